/*
 * Describes one driver of a vehicle as a Gson-mapped data record holding personal details, licence
 * data, home location and risk and history answers, each under the exact JSON key in its
 * SerializedName annotation. Most answers are Integer ids or Boolean flags, so any of them can be
 * null when its key is missing. The class does no lookup, range check or conversion on these
 * values. Apart from LogDate, the dates are plain Strings, so the JSON text is kept as is and
 * never parsed or validated. Accessors only read or write their own field and never affect one
 * another.
 */
package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The implicit constructor leaves every field null; nothing sets values in bulk, so each value
 * comes from Gson or a setter.
 */
public class QQVehicleDriver {

    /**
     * This is a boxed Integer, so it stays null when the key is missing, and unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("Id")
    public Integer Id;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Deleted")
    public Boolean Deleted;
    @SerializedName("SequenceNo")
    public String SequenceNo;
    @SerializedName("LogUserId")
    public Integer LogUserId;
    /**
     * This is the only Date-typed field here; Gson converts it using its configured date format,
     * unlike the String date fields below.
     */
    @SerializedName("LogDate")
    public Date LogDate;
    //Driver details
    @SerializedName("VehicleID")
    public Integer VehicleID;
    @SerializedName("TitleId")
    public Integer TitleId;
    @SerializedName("Initials")
    public String Initials;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("LastName")
    public String LastName;
    @SerializedName("GenderId")
    public Integer GenderId;
    /**
     * The date of birth is kept as raw text with no enforced format, so anything that needs a real
     * date has to parse it first.
     */
    @SerializedName("DateOfBirth")
    public String DateOfBirth;
    /**
     * This is a String here, while QQVehicleAddress maps the same key to an int, so only this
     * class keeps the exact text, including any leading zeros.
     */
    @SerializedName("IdentityNo")
    public String IdentityNo;
    @SerializedName("MobilePhone")
    public String MobilePhone;
    @SerializedName("EmailId")
    public String EmailId;
    @SerializedName("LicenseTypeId")
    public Integer LicenseTypeId;
    @SerializedName("LicenseCodeId")
    public Integer LicenseCodeId;
    /**
     * This key is separate from LicenseCodeId above, and the two are stored independently with
     * nothing keeping them equal.
     */
    @SerializedName("DriversLicenseCodeId")
    public Integer DriversLicenseCodeId;
    /**
     * The keys LincenseCardValidUntil here and LicenseCardValidUntil two fields down fill two
     * separate fields. Setting one never updates the other, so code reading the expiry must use
     * the spelling the JSON actually carried.
     */
    @SerializedName("LincenseCardValidUntil")
    public String LincenseCardValidUntil;
    @SerializedName("LicenseCardValidFrom")
    public String LicenseCardValidFrom;
    @SerializedName("LicenseCardValidUntil")
    public String LicenseCardValidUntil;
    /**
     * This key is a String here but a Date in QQVehicleAddress; no parsing happens in this class.
     */
    @SerializedName("DateOfLicenseFirstIssued")
    public String DateOfLicenseFirstIssued;
    //Driver Location
    @SerializedName("DriverAddress1")
    public String DriverAddress1;
    @SerializedName("AreaId")
    public Integer AreaId;
    @SerializedName("AreaTypeId")
    public Integer AreaTypeId;
    /**
     * The key is spelled SurburbId and must match the JSON exactly, or the field stays null.
     */
    @SerializedName("SurburbId")
    public Integer SurburbId;
    @SerializedName("ProvinceId")
    public Integer ProvinceId;
    @SerializedName("PostalCode")
    public String PostalCode;
    //Driver Characteristics
    @SerializedName("MaritalStatusId")
    public Integer MaritalStatusId;
    @SerializedName("ClaimFreeYearsId")
    public Integer ClaimFreeYearsId;
    @SerializedName("EmployementStatusId")
    public Integer EmployementStatusId;
    @SerializedName("WorkingSectorId")
    public Integer WorkingSectorId;
    @SerializedName("InsuranceCompanyId")
    public Integer InsuranceCompanyId;
    @SerializedName("RegularDriverOfTheCarId")
    public Integer RegularDriverOfTheCarId;
    @SerializedName("CarHireTypeId")
    public Integer CarHireTypeId;
    /**
     * This flag and ComprehensiveInsuranceDurationId are independent; nothing clears the duration
     * when the flag is false or null.
     */
    @SerializedName("ComprehensiveInsurance")
    public Boolean ComprehensiveInsurance;
    @SerializedName("ComprehensiveInsuranceDurationId")
    public Integer ComprehensiveInsuranceDurationId;
    @SerializedName("FirstTimeInsurance")
    public Boolean FirstTimeInsurance;
    /**
     * CoverForTheLast3Months and CoverForTheLast39Days are two unrelated flags; setting one does
     * not imply or change the other.
     */
    @SerializedName("CoverForTheLast3Months")
    public Boolean CoverForTheLast3Months;
    @SerializedName("CoverForTheLast39Days")
    public Boolean CoverForTheLast39Days;
    /**
     * This is an Integer with no bounds check, so null, zero or negative values are all kept as
     * received.
     */
    @SerializedName("NoOfLossesInLast2Years")
    public Integer NoOfLossesInLast2Years;
    @SerializedName("LastStolenClaimId")
    public Integer LastStolenClaimId;
    @SerializedName("LastAccidentClaimId")
    public Integer LastAccidentClaimId;
    @SerializedName("ITCCheck")
    public Boolean ITCCheck;
    @SerializedName("TypeOfDriverId")
    public Integer TypeOfDriverId;
    @SerializedName("AccessControlId")
    public Integer AccessControlId;
    @SerializedName("IdentityDocTypeId")
    public Integer IdentityDocTypeId;

    public Integer getCarHireTypeId() {
        return CarHireTypeId;
    }

    public void setCarHireTypeId(Integer carHireTypeId) {
        CarHireTypeId = carHireTypeId;
    }

    /**
     * Stores the text as given; an invalid or empty date string is accepted unchanged.
     */
    public void setDateOfLicenseFirstIssued(String dateOfLicenseFirstIssued) {
        DateOfLicenseFirstIssued = dateOfLicenseFirstIssued;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public String getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        SequenceNo = sequenceNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getDeleted() {
        return Deleted;
    }

    public void setDeleted(Boolean deleted) {
        Deleted = deleted;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getGenderId() {
        return GenderId;
    }

    public void setGenderId(Integer genderId) {
        GenderId = genderId;
    }

    public Integer getLogUserId() {
        return LogUserId;
    }

    public void setLogUserId(Integer logUserId) {
        LogUserId = logUserId;
    }

    /**
     * Reads only the value that arrived under LicenseCardValidUntil; a value sent under
     * LincenseCardValidUntil is returned by getLincenseCardValidUntil instead.
     */
    public String getLicenseCardValidUntil() {
        return LicenseCardValidUntil;
    }

    public void setLicenseCardValidUntil(String licenseCardValidUntil) {
        LicenseCardValidUntil = licenseCardValidUntil;
    }

    /**
     * Returns the stored mutable Date itself, so changes made through the returned reference
     * change this record.
     */
    public Date getLogDate() {
        return LogDate;
    }

    public void setLogDate(Date logDate) {
        LogDate = logDate;
    }

    public Integer getVehicleID() {
        return VehicleID;
    }

    public void setVehicleID(Integer vehicleID) {
        VehicleID = vehicleID;
    }

    public Integer getComprehensiveInsuranceDurationId() {
        return ComprehensiveInsuranceDurationId;
    }

    public void setComprehensiveInsuranceDurationId(Integer comprehensiveInsuranceDurationId) {
        ComprehensiveInsuranceDurationId = comprehensiveInsuranceDurationId;
    }

    /**
     * Returns the raw Boolean; callers must handle null before treating it as true or false.
     */
    public Boolean getComprehensiveInsurance() {
        return ComprehensiveInsurance;
    }

    public void setComprehensiveInsurance(Boolean comprehensiveInsurance) {
        ComprehensiveInsurance = comprehensiveInsurance;
    }

    public Integer getAccessControlId() {
        return AccessControlId;
    }

    public void setAccessControlId(Integer accessControlId) {
        AccessControlId = accessControlId;
    }

    public Integer getAreaId() {
        return AreaId;
    }

    public void setAreaId(Integer areaId) {
        AreaId = areaId;
    }

    public Integer getAreaTypeId() {
        return AreaTypeId;
    }

    public void setAreaTypeId(Integer areaTypeId) {
        AreaTypeId = areaTypeId;
    }

    public Integer getClaimFreeYearsId() {
        return ClaimFreeYearsId;
    }

    public void setClaimFreeYearsId(Integer claimFreeYearsId) {
        ClaimFreeYearsId = claimFreeYearsId;
    }

    public Boolean getCoverForTheLast3Months() {
        return CoverForTheLast3Months;
    }

    public void setCoverForTheLast3Months(Boolean coverForTheLast3Months) {
        CoverForTheLast3Months = coverForTheLast3Months;
    }

    public Boolean getCoverForTheLast39Days() {
        return CoverForTheLast39Days;
    }

    public void setCoverForTheLast39Days(Boolean coverForTheLast39Days) {
        CoverForTheLast39Days = coverForTheLast39Days;
    }

    public String getDriverAddress1() {
        return DriverAddress1;
    }

    public void setDriverAddress1(String driverAddress1) {
        DriverAddress1 = driverAddress1;
    }

    public Integer getDriversLicenseCodeId() {
        return DriversLicenseCodeId;
    }

    public void setDriversLicenseCodeId(Integer driversLicenseCodeId) {
        DriversLicenseCodeId = driversLicenseCodeId;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public Integer getEmployementStatusId() {
        return EmployementStatusId;
    }

    public void setEmployementStatusId(Integer employementStatusId) {
        EmployementStatusId = employementStatusId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public Boolean getFirstTimeInsurance() {
        return FirstTimeInsurance;
    }

    public void setFirstTimeInsurance(Boolean firstTimeInsurance) {
        FirstTimeInsurance = firstTimeInsurance;
    }

    /**
     * Returns null when the ITCCheck key was absent, so an unchecked if on the result can throw
     * NullPointerException.
     */
    public Boolean getITCCheck() {
        return ITCCheck;
    }

    /**
     * The parameter shares the field's name, so this is required. Without it, the assignment would
     * write the parameter to itself and leave the field unchanged.
     */
    public void setITCCheck(Boolean ITCCheck) {
        this.ITCCheck = ITCCheck;
    }

    public Integer getIdentityDocTypeId() {
        return IdentityDocTypeId;
    }

    public void setIdentityDocTypeId(Integer identityDocTypeId) {
        IdentityDocTypeId = identityDocTypeId;
    }

    public String getIdentityNo() {
        return IdentityNo;
    }

    public void setIdentityNo(String identityNo) {
        IdentityNo = identityNo;
    }

    public String getInitials() {
        return Initials;
    }

    public void setInitials(String initials) {
        Initials = initials;
    }

    public Integer getInsuranceCompanyId() {
        return InsuranceCompanyId;
    }

    public void setInsuranceCompanyId(Integer insuranceCompanyId) {
        InsuranceCompanyId = insuranceCompanyId;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getLicenseCardValidFrom() {
        return LicenseCardValidFrom;
    }

    public void setLicenseCardValidFrom(String licenseCardValidFrom) {
        LicenseCardValidFrom = licenseCardValidFrom;
    }

    public Integer getLicenseCodeId() {
        return LicenseCodeId;
    }

    public void setLicenseCodeId(Integer licenseCodeId) {
        LicenseCodeId = licenseCodeId;
    }

    public Integer getLicenseTypeId() {
        return LicenseTypeId;
    }

    public void setLicenseTypeId(Integer licenseTypeId) {
        LicenseTypeId = licenseTypeId;
    }

    /**
     * Returns the field filled from the LincenseCardValidUntil key, which is independent of
     * getLicenseCardValidUntil.
     */
    public String getLincenseCardValidUntil() {
        return LincenseCardValidUntil;
    }

    public void setLincenseCardValidUntil(String lincenseCardValidUntil) {
        LincenseCardValidUntil = lincenseCardValidUntil;
    }

    public Integer getMaritalStatusId() {
        return MaritalStatusId;
    }

    public void setMaritalStatusId(Integer maritalStatusId) {
        MaritalStatusId = maritalStatusId;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public Integer getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(Integer provinceId) {
        ProvinceId = provinceId;
    }

    public Integer getRegularDriverOfTheCarId() {
        return RegularDriverOfTheCarId;
    }

    public void setRegularDriverOfTheCarId(Integer regularDriverOfTheCarId) {
        RegularDriverOfTheCarId = regularDriverOfTheCarId;
    }

    public Integer getSurburbId() {
        return SurburbId;
    }

    public void setSurburbId(Integer surburbId) {
        SurburbId = surburbId;
    }

    public Integer getTitleId() {
        return TitleId;
    }

    public void setTitleId(Integer titleId) {
        TitleId = titleId;
    }

    public Integer getTypeOfDriverId() {
        return TypeOfDriverId;
    }

    public void setTypeOfDriverId(Integer typeOfDriverId) {
        TypeOfDriverId = typeOfDriverId;
    }

    public Integer getWorkingSectorId() {
        return WorkingSectorId;
    }

    public void setWorkingSectorId(Integer workingSectorId) {
        WorkingSectorId = workingSectorId;
    }

    /**
     * May return null when the key was absent, so arithmetic on the result needs a null check
     * first.
     */
    public Integer getNoOfLossesInLast2Years() {
        return NoOfLossesInLast2Years;
    }

    public void setNoOfLossesInLast2Years(Integer noOfLossesInLast2Years) {
        NoOfLossesInLast2Years = noOfLossesInLast2Years;
    }

    public Integer getLastStolenClaimId() {
        return LastStolenClaimId;
    }

    public void setLastStolenClaimId(Integer lastStolenClaimId) {
        LastStolenClaimId = lastStolenClaimId;
    }

    public Integer getLastAccidentClaimId() {
        return LastAccidentClaimId;
    }

    public void setLastAccidentClaimId(Integer lastAccidentClaimId) {
        LastAccidentClaimId = lastAccidentClaimId;
    }
}
