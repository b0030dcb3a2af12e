/*
 * Holds one vehicle's quote data as a flat object that Gson maps to and from JSON: each field's
 * SerializedName gives its JSON key, and Gson reads and writes the fields directly by reflection.
 * The accessors only copy values in and out of those same public fields, with no validation,
 * defaults or derived values, so callers see exactly what Gson produced. The field types decide
 * the edge cases: reference types (Integer, Boolean, Double, String, Date) are null when a key is
 * missing, while primitive int and boolean fields fall back to 0 and false and are always written
 * on output. No call order is required; an instance can start empty and be filled by setters, or
 * be created by Gson.
 */
package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Every field is public and also has a getter and setter that touch that same field, so code that
 * assigns fields directly and code that calls setters change one shared state; getter names play
 * no part in the JSON mapping.
 */
public class QQVehicle {

    /**
     * The string inside each SerializedName is the exact, case-sensitive JSON key for the field
     * below it, so renaming the Java field leaves the wire format alone, while editing the
     * annotation changes which incoming key is matched.
     */
    @SerializedName("ReferenceNumber")
    public String ReferenceNumber;

    /**
     * Kept as text: a JSON number sent here is read by Gson as its digits, so 150000 becomes
     * "150000", and callers must parse it before doing arithmetic.
     */
    @SerializedName("InsuredValue")
    public String InsuredValue;

    /**
     * A boxed Integer, so a missing key or JSON null leaves it null; assigning getId() to an int
     * in that case throws NullPointerException during unboxing.
     */
    @SerializedName("Id")
    public Integer Id;

    @SerializedName("ExcessBuyBackOptionId")
    public String ExcessBuyBackOptionId;

    @SerializedName("ClientID")
    public Integer ClientID;

    /**
     * Boolean wrappers like this one have three states: true, false, and null when the key was
     * absent. The primitive boolean fields further down cannot hold null.
     */
    @SerializedName("CarTrackOption")
    public Boolean CarTrackOption;

    @SerializedName("CarHireOptionId")
    public Integer CarHireOptionId;

    @SerializedName("AccessoryID")
    public Integer AccessoryID;

    /**
     * A primitive: Gson leaves it at false when the key is missing or null, and a default Gson
     * instance always writes it back out, so the receiver cannot tell an unset flag from an
     * explicit false.
     */
    @SerializedName("VehicleFinanced")
    public boolean VehicleFinanced;

    /**
     * The Saver_ flags all behave like VehicleFinanced above: they default to false and are always
     * serialized.
     */
    @SerializedName("Saver_TotalLoss")
    public boolean Saver_TotalLoss;

    @SerializedName("Saver_ThirdPartyLiability")
    public boolean Saver_ThirdPartyLiability;

    @SerializedName("Saver_Assist")
    public boolean Saver_Assist;

    @SerializedName("Saver_AccidentOption")
    public boolean Saver_AccidentOption;

    @SerializedName("Saver_AccidentCover")
    public boolean Saver_AccidentCover;

    @SerializedName("RadioCover")
    public boolean RadioCover;

    /**
     * Two readers return this value, isIncludeTheftExcessBuster and getIncludeTheftExcessBuster;
     * both return the same field unchanged.
     */
    @SerializedName("IncludeTheftExcessBuster")
    public boolean IncludeTheftExcessBuster;

    @SerializedName("VehiclePaintTypeId")
    public String VehiclePaintTypeId;

    @SerializedName("CanopyCoverIncluded")
    public Boolean CanopyCoverIncluded;

    /**
     * The text format for this Date comes from the date handling configured on the Gson instance,
     * not from this class; a string that handling cannot parse makes deserialization fail with
     * JsonSyntaxException.
     */
    @SerializedName("LogDate")
    public Date LogDate;

    @SerializedName("QQVehicleAddress")
    public String QQVehicleAddress;

    @SerializedName("QQVehicleDriver")
    public String QQVehicleDriver;

    /**
     * An int, unlike the boolean cover flags around it: Gson needs a whole JSON number here, so 1
     * parses, while 1.5 or true fails, and an absent key leaves 0.
     */
    @SerializedName("SoundCover")
    public int SoundCover;


    /**
     * Declared as Boolean, so the JSON value must be true, false or null; a bare JSON number does
     * not parse into this field.
     */
    @SerializedName("RadioCoverValueId")
    public Boolean RadioCoverValueId;

    @SerializedName("VehicleKilometerId")
    public int VehicleKilometerId;

    @SerializedName("VoluntaryExcessId")
    public String VoluntaryExcessId;

    /**
     * A primitive, so a vehicle record without this key reads as false rather than null.
     */
    @SerializedName("Deleted")
    public boolean Deleted;

    /**
     * A separate key from AccessoriesValue below; a payload that uses only one of them leaves the
     * other null.
     */
    @SerializedName("AccessoryValue")
    public String AccessoryValue;

    @SerializedName("Vehicletype")
    public String Vehicletype;

    @SerializedName("VehicleDescription")
    public String VehicleDescription;

    @SerializedName("LogUserId")
    public Integer LogUserId;

    @SerializedName("ProductId")
    public String ProductId;

    /**
     * Integer counterpart of AccessoryValue. Fractional amounts such as 1200.50 are rejected by
     * Gson's integer parsing.
     */
    @SerializedName("AccessoriesValue")
    public Integer AccessoriesValue;

    @SerializedName("BrandNewOrSecondHand")
    public Boolean BrandNewOrSecondHand;

    @SerializedName("CarHire")
    public String CarHire;

    @SerializedName("CarHireCategoryId")
    public Integer CarHireCategoryId;

    @SerializedName("CarHirePeriodId")
    public Integer CarHirePeriodId;

    @SerializedName("ColourId")
    public Integer ColourId;

    @SerializedName("EngineNumber")
    public String EngineNumber;

    @SerializedName("ExcessWaiver")
    public Boolean ExcessWaiver;

    @SerializedName("FinanceHouseId")
    public Integer FinanceHouseId;

    @SerializedName("IsImmobiliser")
    public Boolean IsImmobiliser;

    @SerializedName("IsTrackingARequirement")
    public Boolean IsTrackingARequirement;

    @SerializedName("IsTrackingSent")
    public Boolean IsTrackingSent;

    @SerializedName("LicensePlate")
    public String LicensePlate;

    @SerializedName("MMCode")
    public String MMCode;

    @SerializedName("Make")
    public String Make;

    @SerializedName("MileageId")
    public Integer MileageId;

    @SerializedName("Model")
    public String Model;

    @SerializedName("Tracking")
    public Boolean Tracking;

    @SerializedName("TrackingCompanyId")
    public Integer TrackingCompanyId;

    @SerializedName("TrackingProductId")
    public Integer TrackingProductId;

    @SerializedName("TypeOfUseId")
    public Integer TypeOfUseId;

    @SerializedName("VINNumber")
    public String VINNumber;

    @SerializedName("Variant")
    public String Variant;

    @SerializedName("Year")
    public String Year;

    @SerializedName("CoverTypeId")
    public Integer CoverTypeId;

    @SerializedName("InsuredOptionId")
    public Integer InsuredOptionId;

    /**
     * A primitive int, so the value must be a whole number between -2,147,483,648 and
     * 2,147,483,647. 250000 parses, 3000000000 overflows and fails, 250000.50 fails, and a missing
     * key yields 0, not null.
     */
    @SerializedName("RetailValue")
    public int RetailValue;

    @SerializedName("RegistrationNo")
    public String RegistrationNo;

    @SerializedName("MonthlyMileageId")
    public Integer MonthlyMileageId;

    @SerializedName("VehicleConditionId")
    public Integer VehicleConditionId;

    @SerializedName("HailCover")
    public Boolean HailCover;

    @SerializedName("WindscreenCover")
    public Boolean WindscreenCover;

    @SerializedName("CarHireIncluded")
    public Boolean CarHireIncluded;

    @SerializedName("TrackingDeviceInstalled")
    public Boolean TrackingDeviceInstalled;

    @SerializedName("CreditShortFall")
    public Boolean CreditShortFall;

    @SerializedName("HasKingsCab")
    public Boolean HasKingsCab;

    /**
     * Unlike the boxed CarHireOptionId, CarHireCategoryId and CarHirePeriodId, this one is never
     * null; an absent key shows up as 0.
     */
    @SerializedName("CarHireTypeId")
    public int CarHireTypeId;

    /**
     * LoanValue, InterestRate and DepositValue are Double wrappers that accept fractional JSON
     * numbers such as 11.75. Nothing here ties them to VehicleFinanced, so any of them can be null
     * while that flag is true.
     */
    @SerializedName("LoanValue")
    public Double LoanValue;

    /**
     * The field keeps whatever Date reference was set or parsed; nothing in this class copies it.
     */
    @SerializedName("LoanStartDate")
    public Date LoanStartDate;

    @SerializedName("InterestRate")
    public Double InterestRate;

    /**
     * A primitive int, so an unfinanced vehicle or a payload without this key carries 0 here.
     */
    @SerializedName("FinanceTerm")
    public int FinanceTerm;

    @SerializedName("DepositValue")
    public Double DepositValue;

    @SerializedName("ImmobiliserId")
    public int ImmobiliserId;

    /**
     * A whole-number percentage: 12 parses, while 12.5 fails under Gson's integer parsing, and an
     * absent key gives 0.
     */
    @SerializedName("BalloonPaymentPercentage")
    public int BalloonPaymentPercentage;

    /**
     * These lowercase keys must match exactly: a payload that sends "PPTrackingDevice" is not
     * matched, and the field stays null.
     */
    @SerializedName("pptrackingdevice")
    public String pptrackingdevice;

    @SerializedName("ppimmobiliserId")
    public int ppimmobiliserId;

    /**
     * Defaults to 0 when the key is missing, so a zero here may mean either no losses or no data.
     */
    @SerializedName("numloss2year")
    public int numloss2year;

    /**
     * Each accessor below passes its value straight through with no checks or conversion, so a
     * setter accepts null for any wrapper or reference type.
     */
    public String getInsuredValue() {
        return InsuredValue;
    }

    public void setInsuredValue(String insuredValue) {
        InsuredValue = insuredValue;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getExcessBuyBackOptionId() {
        return ExcessBuyBackOptionId;
    }

    public void setExcessBuyBackOptionId(String excessBuyBackOptionId) {
        ExcessBuyBackOptionId = excessBuyBackOptionId;
    }

    public Integer getClientID() {
        return ClientID;
    }

    public void setClientID(Integer clientID) {
        ClientID = clientID;
    }

    public Boolean getCarTrackOption() {
        return CarTrackOption;
    }

    public void setCarTrackOption(Boolean carTrackOption) {
        CarTrackOption = carTrackOption;
    }

    public Integer getCarHireOptionId() {
        return CarHireOptionId;
    }

    public void setCarHireOptionId(Integer carHireOptionId) {
        CarHireOptionId = carHireOptionId;
    }

    public Integer getAccessoryID() {
        return AccessoryID;
    }

    public void setAccessoryID(Integer accessoryID) {
        AccessoryID = accessoryID;
    }

    /**
     * Returns the primitive directly; it can never be null.
     */
    public boolean isVehicleFinanced() {
        return VehicleFinanced;
    }

    public void setVehicleFinanced(boolean vehicleFinanced) {
        VehicleFinanced = vehicleFinanced;
    }

    /**
     * This getter uses the get prefix, while the other Saver_ getters use is; only the method name
     * differs, and the value returned is the field itself.
     */
    public boolean getSaver_TotalLoss() {
        return Saver_TotalLoss;
    }

    public void setSaver_TotalLoss(boolean saver_TotalLoss) {
        Saver_TotalLoss = saver_TotalLoss;
    }

    public boolean isSaver_ThirdPartyLiability() {
        return Saver_ThirdPartyLiability;
    }

    public void setSaver_ThirdPartyLiability(boolean saver_ThirdPartyLiability) {
        Saver_ThirdPartyLiability = saver_ThirdPartyLiability;
    }

    public boolean isSaver_Assist() {
        return Saver_Assist;
    }

    public void setSaver_Assist(boolean saver_Assist) {
        Saver_Assist = saver_Assist;
    }

    public boolean isSaver_AccidentOption() {
        return Saver_AccidentOption;
    }

    public void setSaver_AccidentOption(boolean saver_AccidentOption) {
        Saver_AccidentOption = saver_AccidentOption;
    }

    public boolean isSaver_AccidentCover() {
        return Saver_AccidentCover;
    }

    public void setSaver_AccidentCover(boolean saver_AccidentCover) {
        Saver_AccidentCover = saver_AccidentCover;
    }

    public boolean isRadioCover() {
        return RadioCover;
    }

    public void setRadioCover(boolean radioCover) {
        RadioCover = radioCover;
    }

    /**
     * Same value as getIncludeTheftExcessBuster further down; either accessor can be called.
     */
    public boolean isIncludeTheftExcessBuster() {
        return IncludeTheftExcessBuster;
    }


    public String getVehiclePaintTypeId() {
        return VehiclePaintTypeId;
    }

    public void setVehiclePaintTypeId(String vehiclePaintTypeId) {
        VehiclePaintTypeId = vehiclePaintTypeId;
    }

    /**
     * Second reader of IncludeTheftExcessBuster, kept alongside isIncludeTheftExcessBuster; both
     * stay in step because they read one field.
     */
    public boolean getIncludeTheftExcessBuster() {
        return IncludeTheftExcessBuster;
    }

    public void setIncludeTheftExcessBuster(boolean includeTheftExcessBuster) {
        IncludeTheftExcessBuster = includeTheftExcessBuster;
    }

    public Boolean getCanopyCoverIncluded() {
        return CanopyCoverIncluded;
    }

    public void setCanopyCoverIncluded(Boolean canopyCoverIncluded) {
        CanopyCoverIncluded = canopyCoverIncluded;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this
     * vehicle's LogDate too.
     */
    public Date getLogDate() {
        return LogDate;
    }

    /**
     * Stores the caller's Date reference as is; later changes the caller makes to that object show
     * up here.
     */
    public void setLogDate(Date logDate) {
        LogDate = logDate;
    }

    public String getQQVehicleAddress() {
        return QQVehicleAddress;
    }

    public void setQQVehicleAddress(String QQVehicleAddress) {
        this.QQVehicleAddress = QQVehicleAddress;
    }

    public String getQQVehicleDriver() {
        return QQVehicleDriver;
    }

    public void setQQVehicleDriver(String QQVehicleDriver) {
        this.QQVehicleDriver = QQVehicleDriver;
    }

    public int getSoundCover() {
        return SoundCover;
    }

    public void setSoundCover(int soundCover) {
        SoundCover = soundCover;
    }


    /**
     * May return null when the key was absent, so a caller that needs a plain boolean must check
     * first.
     */
    public Boolean getRadioCoverValueId() {
        return RadioCoverValueId;
    }

    public void setRadioCoverValueId(Boolean radioCoverValueId) {
        RadioCoverValueId = radioCoverValueId;
    }

    public int getVehicleKilometerId() {
        return VehicleKilometerId;
    }

    public void setVehicleKilometerId(int vehicleKilometerId) {
        VehicleKilometerId = vehicleKilometerId;
    }

    public String getVoluntaryExcessId() {
        return VoluntaryExcessId;
    }

    public void setVoluntaryExcessId(String voluntaryExcessId) {
        VoluntaryExcessId = voluntaryExcessId;
    }

    /**
     * Never null; an absent key reads as false.
     */
    public boolean getDeleted() {
        return Deleted;
    }

    public void setDeleted(boolean deleted) {
        Deleted = deleted;
    }

    public String getAccessoryValue() {
        return AccessoryValue;
    }

    public void setAccessoryValue(String accessoryValue) {
        AccessoryValue = accessoryValue;
    }


    public String getVehicletype() {
        return Vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        Vehicletype = vehicletype;
    }

    public String getVehicleDescription() {
        return VehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        VehicleDescription = vehicleDescription;
    }

    public Integer getLogUserId() {
        return LogUserId;
    }

    public void setLogUserId(Integer logUserId) {
        LogUserId = logUserId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public Integer getAccessoriesValue() {
        return AccessoriesValue;
    }

    public void setAccessoriesValue(Integer accessoriesValue) {
        AccessoriesValue = accessoriesValue;
    }

    public Boolean getBrandNewOrSecondHand() {
        return BrandNewOrSecondHand;
    }

    public void setBrandNewOrSecondHand(Boolean brandNewOrSecondHand) {
        BrandNewOrSecondHand = brandNewOrSecondHand;
    }

    public String getCarHire() {
        return CarHire;
    }

    public void setCarHire(String carHire) {
        CarHire = carHire;
    }

    public Integer getCarHireCategoryId() {
        return CarHireCategoryId;
    }

    public void setCarHireCategoryId(Integer carHireCategoryId) {
        CarHireCategoryId = carHireCategoryId;
    }

    public Integer getCarHirePeriodId() {
        return CarHirePeriodId;
    }

    public void setCarHirePeriodId(Integer carHirePeriodId) {
        CarHirePeriodId = carHirePeriodId;
    }

    public Integer getColourId() {
        return ColourId;
    }

    public void setColourId(Integer colourId) {
        ColourId = colourId;
    }

    public String getEngineNumber() {
        return EngineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        EngineNumber = engineNumber;
    }

    public Boolean getExcessWaiver() {
        return ExcessWaiver;
    }

    public void setExcessWaiver(Boolean excessWaiver) {
        ExcessWaiver = excessWaiver;
    }

    public Integer getFinanceHouseId() {
        return FinanceHouseId;
    }

    public void setFinanceHouseId(Integer financeHouseId) {
        FinanceHouseId = financeHouseId;
    }

    /**
     * Reads and writes the IsImmobiliser field. The JSON key stays "IsImmobiliser" because it
     * comes from the field's annotation, not from these method names.
     */
    public Boolean getImmobiliser() {
        return IsImmobiliser;
    }

    public void setImmobiliser(Boolean immobiliser) {
        IsImmobiliser = immobiliser;
    }

    /**
     * Maps to the IsTrackingARequirement field and its key of the same name.
     */
    public Boolean getTrackingARequirement() {
        return IsTrackingARequirement;
    }

    public void setTrackingARequirement(Boolean trackingARequirement) {
        IsTrackingARequirement = trackingARequirement;
    }

    /**
     * Maps to the IsTrackingSent field; it can return null.
     */
    public Boolean getTrackingSent() {
        return IsTrackingSent;
    }

    public void setTrackingSent(Boolean trackingSent) {
        IsTrackingSent = trackingSent;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
    }

    public String getMMCode() {
        return MMCode;
    }

    public void setMMCode(String MMCode) {
        this.MMCode = MMCode;
    }

    public String getMake() {
        return Make;
    }

    public void setMake(String make) {
        Make = make;
    }

    public Integer getMileageId() {
        return MileageId;
    }

    public void setMileageId(Integer mileageId) {
        MileageId = mileageId;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public Boolean getTracking() {
        return Tracking;
    }

    public void setTracking(Boolean tracking) {
        Tracking = tracking;
    }

    public Integer getTrackingCompanyId() {
        return TrackingCompanyId;
    }

    public void setTrackingCompanyId(Integer trackingCompanyId) {
        TrackingCompanyId = trackingCompanyId;
    }

    public Integer getTrackingProductId() {
        return TrackingProductId;
    }

    public void setTrackingProductId(Integer trackingProductId) {
        TrackingProductId = trackingProductId;
    }

    public Integer getTypeOfUseId() {
        return TypeOfUseId;
    }

    public void setTypeOfUseId(Integer typeOfUseId) {
        TypeOfUseId = typeOfUseId;
    }

    public String getVINNumber() {
        return VINNumber;
    }

    public void setVINNumber(String VINNumber) {
        this.VINNumber = VINNumber;
    }

    public String getVariant() {
        return Variant;
    }

    public void setVariant(String variant) {
        Variant = variant;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public Integer getCoverTypeId() {
        return CoverTypeId;
    }

    public void setCoverTypeId(Integer coverTypeId) {
        CoverTypeId = coverTypeId;
    }

    public Integer getInsuredOptionId() {
        return InsuredOptionId;
    }

    public void setInsuredOptionId(Integer insuredOptionId) {
        InsuredOptionId = insuredOptionId;
    }

    /**
     * Always returns an int, with 0 when the key was missing.
     */
    public int getRetailValue() {
        return RetailValue;
    }

    public void setRetailValue(int retailValue) {
        RetailValue = retailValue;
    }

    public String getRegistrationNo() {
        return RegistrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        RegistrationNo = registrationNo;
    }

    public Integer getMonthlyMileageId() {
        return MonthlyMileageId;
    }

    public void setMonthlyMileageId(Integer monthlyMileageId) {
        MonthlyMileageId = monthlyMileageId;
    }

    public Integer getVehicleConditionId() {
        return VehicleConditionId;
    }

    public void setVehicleConditionId(Integer vehicleConditionId) {
        VehicleConditionId = vehicleConditionId;
    }

    public Boolean getHailCover() {
        return HailCover;
    }

    public void setHailCover(Boolean hailCover) {
        HailCover = hailCover;
    }

    public Boolean getWindscreenCover() {
        return WindscreenCover;
    }

    public void setWindscreenCover(Boolean windscreenCover) {
        WindscreenCover = windscreenCover;
    }

    public Boolean getCarHireIncluded() {
        return CarHireIncluded;
    }

    public void setCarHireIncluded(Boolean carHireIncluded) {
        CarHireIncluded = carHireIncluded;
    }

    public Boolean getTrackingDeviceInstalled() {
        return TrackingDeviceInstalled;
    }

    public void setTrackingDeviceInstalled(Boolean trackingDeviceInstalled) {
        TrackingDeviceInstalled = trackingDeviceInstalled;
    }

    public Boolean getCreditShortFall() {
        return CreditShortFall;
    }

    public void setCreditShortFall(Boolean creditShortFall) {
        CreditShortFall = creditShortFall;
    }

    public Boolean getHasKingsCab() {
        return HasKingsCab;
    }

    public void setHasKingsCab(Boolean hasKingsCab) {
        HasKingsCab = hasKingsCab;
    }

    public int getCarHireTypeId() {
        return CarHireTypeId;
    }

    public void setCarHireTypeId(int carHireTypeId) {
        CarHireTypeId = carHireTypeId;
    }

    /**
     * May be null; assigning the result to a double without a check throws NullPointerException.
     */
    public Double getLoanValue() {
        return LoanValue;
    }

    public void setLoanValue(Double loanValue) {
        LoanValue = loanValue;
    }

    /**
     * Returns the shared Date reference, not a copy; mutating it changes this vehicle's stored
     * loan start date.
     */
    public Date getLoanStartDate() {
        return LoanStartDate;
    }

    public void setLoanStartDate(Date loanStartDate) {
        LoanStartDate = loanStartDate;
    }

    public Double getInterestRate() {
        return InterestRate;
    }

    public void setInterestRate(Double interestRate) {
        InterestRate = interestRate;
    }

    public int getFinanceTerm() {
        return FinanceTerm;
    }

    public void setFinanceTerm(int financeTerm) {
        FinanceTerm = financeTerm;
    }

    public Double getDepositValue() {
        return DepositValue;
    }

    public void setDepositValue(Double depositValue) {
        DepositValue = depositValue;
    }

    public int getImmobiliserId() {
        return ImmobiliserId;
    }

    public void setImmobiliserId(int immobiliserId) {
        ImmobiliserId = immobiliserId;
    }

    /**
     * Returns the whole-number percentage, with 0 when absent.
     */
    public int getBalloonPaymentPercentage() {
        return BalloonPaymentPercentage;
    }

    public void setBalloonPaymentPercentage(int balloonPaymentPercentage) {
        BalloonPaymentPercentage = balloonPaymentPercentage;
    }

    public String getPptrackingdevice() {
        return pptrackingdevice;
    }

    public void setPptrackingdevice(String pptrackingdevice) {
        this.pptrackingdevice = pptrackingdevice;
    }

    /**
     * A primitive getter, so it never returns null.
     */
    public int getPpimmobiliserId() {
        return ppimmobiliserId;
    }

    public void setPpimmobiliserId(int ppimmobiliserId) {
        this.ppimmobiliserId = ppimmobiliserId;
    }

    public int getNumloss2year() {
        return numloss2year;
    }

    public void setNumloss2year(int numloss2year) {
        this.numloss2year = numloss2year;
    }

    /**
     * Returns the reference string as received; a default Gson instance leaves this key out of the
     * JSON it writes when the value is null.
     */
    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        ReferenceNumber = referenceNumber;
    }
}
