/*
 * Holds one vehicle's address and parking details as a plain data record that Gson fills from
 * JSON, or writes to JSON, using the exact key in each field's SerializedName annotation. The
 * fields fall into home, night, day, car-park, access-control and over-night groups, mostly
 * numeric ids plus free-text address and postal-code strings. Every accessor only reads or writes
 * its own field, so no method checks, converts or links values. The day and night groups are
 * independent: setting one never copies into the other. All fields are public, so callers and Gson
 * can skip the accessors with the same effect.
 */
package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The implicit no-argument constructor leaves every object field null and IdentityNo at 0 until a
 * setter or deserialization fills them.
 */
public class QQVehicleAddress {

    /**
     * This is a boxed Integer, so an id missing from the JSON stays null, and unboxing it, as in
     * int id = getId(), would throw NullPointerException.
     */
    @SerializedName("Id")
    public Integer Id;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Deleted")
    public Boolean Deleted;
    /**
     * Unlike the other numeric fields this is a primitive int, so it can never be null: an absent
     * key leaves 0, which reads the same as a real 0. QQVehicleDriver maps the same key to a
     * String.
     */
    @SerializedName("IdentityNo")
    public int IdentityNo;
    @SerializedName("SequenceNo")
    public String SequenceNo;
    @SerializedName("LogUserId")
    public Integer LogUserId;
    /**
     * Gson turns this Date to and from text using the date format of the Gson instance doing the
     * work, so the wire format is decided there, not in this class.
     */
    @SerializedName("LogDate")
    public Date LogDate;
    //home
    @SerializedName("AreaId")
    public Integer AreaId;
    /**
     * The JSON key carries a Day prefix although the field sits with the home group, and Gson
     * matches keys by exact text, so changing the annotation changes which JSON value lands here.
     */
    @SerializedName("DayAreaTypeId")
    public Integer DayAreaTypeId;
    @SerializedName("ProvinceId")
    public Integer ProvinceId;
    @SerializedName("SuburbId")
    public Integer SuburbId;
    @SerializedName("PostalCode")
    public String PostalCode;
    //Night
    @SerializedName("NightAddress")
    public String NightAddress;
    @SerializedName("NightAreaId")
    public Integer NightAreaId;
    @SerializedName("NightProvinceId")
    public Integer NightProvinceId;
    /**
     * The key is spelled NightSurburbId, while the home group uses SuburbId. The annotation text
     * must match the JSON exactly, or the field is left null.
     */
    @SerializedName("NightSurburbId")
    public Integer NightSurburbId;
    @SerializedName("NightPostalCode")
    public String NightPostalCode;
    //Day
    @SerializedName("DayAddress")
    public String DayAddress;
    @SerializedName("DayAreaId")
    public Integer DayAreaId;
    @SerializedName("DaySurburbId")
    public Integer DaySurburbId;
    @SerializedName("DayProvinceId")
    public Integer DayProvinceId;
    @SerializedName("DayPostalCode")
    public String DayPostalCode;
    //Carpark
    @SerializedName("DayParkingSame")
    public Boolean DayParkingSame;
    @SerializedName("DayParkingLocationId")
    public Integer DayParkingLocationId;
    //NightCarPark
    @SerializedName("NightParkingLocationId")
    public Integer NightParkingLocationId;
    /**
     * Although named as an id, this is held as a String, unlike the Integer location ids around
     * it, so it is copied to and from JSON as text.
     */
    @SerializedName("NightParkingAddressId")
    public String NightParkingAddressId;
    //When car is parked
    @SerializedName("WhenCarParkedId")
    public Integer WhenCarParkedId;
    @SerializedName("DayParkingAddressId")
    public String DayParkingAddressId;
    //AccessControl
    @SerializedName("DayAccessControlId")
    public Integer DayAccessControlId;
    @SerializedName("NightAccessControlId")
    public Integer NightAccessControlId;
    //overNightAccess
    @SerializedName("OverNightParkingFacilitiesId")
    public Integer OverNightParkingFacilitiesId;
    @SerializedName("VehicleID")
    public Integer VehicleID;
    /**
     * These two lowercase-keyed strings are carried as given, with no link in this class to
     * DaySurburbId or NightSurburbId.
     */
    @SerializedName("vehDaySuburbSearch")
    public String vehDaySuburbSearch;
    @SerializedName("vehNightSuburbSearch")
    public String vehNightSuburbSearch;
    /**
     * This key is held as a Date here, while QQVehicleDriver keeps a field with the same key as a
     * String. The same JSON value is therefore parsed by Gson in this class but kept as raw text
     * there.
     */
    @SerializedName("DateOfLicenseFirstIssued")
    public Date DateOfLicenseFirstIssued;

    /**
     * Returns only the home postal code; the day and night codes are separate fields with their
     * own getters.
     */
    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVehDaySuburbSearch() {
        return vehDaySuburbSearch;
    }

    public void setVehDaySuburbSearch(String vehDaySuburbSearch) {
        this.vehDaySuburbSearch = vehDaySuburbSearch;
    }

    public String getVehNightSuburbSearch() {
        return vehNightSuburbSearch;
    }

    public void setVehNightSuburbSearch(String vehNightSuburbSearch) {
        this.vehNightSuburbSearch = vehNightSuburbSearch;
    }

    public Integer getNightParkingLocationId() {
        return NightParkingLocationId;
    }

    public void setNightParkingLocationId(Integer nightParkingLocationId) {
        NightParkingLocationId = nightParkingLocationId;
    }

    public Integer getLogUserId() {
        return LogUserId;
    }

    public void setLogUserId(Integer logUserId) {
        LogUserId = logUserId;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference also
     * changes this record.
     */
    public Date getLogDate() {
        return LogDate;
    }

    /**
     * Stores the caller's Date reference without copying it, so later changes to that object show
     * up here.
     */
    public void setLogDate(Date logDate) {
        LogDate = logDate;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Boolean getDeleted() {
        return Deleted;
    }

    public void setDeleted(Boolean deleted) {
        Deleted = deleted;
    }

    public Integer getDayParkingLocationId() {
        return DayParkingLocationId;
    }

    public void setDayParkingLocationId(Integer dayParkingLocationId) {
        DayParkingLocationId = dayParkingLocationId;
    }

    public Integer getDayAccessControlId() {
        return DayAccessControlId;
    }

    public void setDayAccessControlId(Integer dayAccessControlId) {
        DayAccessControlId = dayAccessControlId;
    }

    public String getDayAddress() {
        return DayAddress;
    }

    public void setDayAddress(String dayAddress) {
        DayAddress = dayAddress;
    }

    public Integer getDayAreaId() {
        return DayAreaId;
    }

    public void setDayAreaId(Integer dayAreaId) {
        DayAreaId = dayAreaId;
    }

    public String getDayParkingAddressId() {
        return DayParkingAddressId;
    }

    public void setDayParkingAddressId(String dayParkingAddressId) {
        DayParkingAddressId = dayParkingAddressId;
    }

    /**
     * Returns the raw Boolean, which may be null if the flag was never set.
     */
    public Boolean getDayParkingSame() {
        return DayParkingSame;
    }

    /**
     * Only stores the flag. Setting it to true does not copy any night parking or address values
     * into the day fields.
     */
    public void setDayParkingSame(Boolean dayParkingSame) {
        DayParkingSame = dayParkingSame;
    }

    public String getDayPostalCode() {
        return DayPostalCode;
    }

    public void setDayPostalCode(String dayPostalCode) {
        DayPostalCode = dayPostalCode;
    }

    public Integer getDayProvinceId() {
        return DayProvinceId;
    }

    public void setDayProvinceId(Integer dayProvinceId) {
        DayProvinceId = dayProvinceId;
    }

    public Integer getDaySurburbId() {
        return DaySurburbId;
    }

    public void setDaySurburbId(Integer daySurburbId) {
        DaySurburbId = daySurburbId;
    }

    public Integer getNightAccessControlId() {
        return NightAccessControlId;
    }

    public void setNightAccessControlId(Integer nightAccessControlId) {
        NightAccessControlId = nightAccessControlId;
    }

    public String getNightAddress() {
        return NightAddress;
    }

    public void setNightAddress(String nightAddress) {
        NightAddress = nightAddress;
    }

    public Integer getNightAreaId() {
        return NightAreaId;
    }

    public void setNightAreaId(Integer nightAreaId) {
        NightAreaId = nightAreaId;
    }

    public String getNightParkingAddressId() {
        return NightParkingAddressId;
    }

    public void setNightParkingAddressId(String nightParkingAddressId) {
        NightParkingAddressId = nightParkingAddressId;
    }

    public String getNightPostalCode() {
        return NightPostalCode;
    }

    public void setNightPostalCode(String nightPostalCode) {
        NightPostalCode = nightPostalCode;
    }

    public Integer getNightProvinceId() {
        return NightProvinceId;
    }

    public void setNightProvinceId(Integer nightProvinceId) {
        NightProvinceId = nightProvinceId;
    }

    public Integer getNightSurburbId() {
        return NightSurburbId;
    }

    public void setNightSurburbId(Integer nightSurburbId) {
        NightSurburbId = nightSurburbId;
    }

    public Integer getOverNightParkingFacilitiesId() {
        return OverNightParkingFacilitiesId;
    }

    public void setOverNightParkingFacilitiesId(Integer overNightParkingFacilitiesId) {
        OverNightParkingFacilitiesId = overNightParkingFacilitiesId;
    }

    public Integer getVehicleID() {
        return VehicleID;
    }

    public void setVehicleID(Integer vehicleID) {
        VehicleID = vehicleID;
    }

    public Integer getWhenCarParkedId() {
        return WhenCarParkedId;
    }

    public void setWhenCarParkedId(Integer whenCarParkedId) {
        WhenCarParkedId = whenCarParkedId;
    }

    public Integer getDayAreaTypeId() {
        return DayAreaTypeId;
    }

    public void setDayAreaTypeId(Integer dayAreaTypeId) {
        DayAreaTypeId = dayAreaTypeId;
    }

    public Date getDateOfLicenseFirstIssued() {
        return DateOfLicenseFirstIssued;
    }

    public void setDateOfLicenseFirstIssued(Date dateOfLicenseFirstIssued) {
        DateOfLicenseFirstIssued = dateOfLicenseFirstIssued;
    }

    public Integer getAreaId() {
        return AreaId;
    }

    public void setAreaId(Integer areaId) {
        AreaId = areaId;
    }

    public Integer getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(Integer provinceId) {
        ProvinceId = provinceId;
    }

    public Integer getSuburbId() {
        return SuburbId;
    }

    public void setSuburbId(Integer suburbId) {
        SuburbId = suburbId;
    }

    public String getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        SequenceNo = sequenceNo;
    }

    /**
     * Returns the primitive, so a record that never received an identity number yields 0 rather
     * than null.
     */
    public int getIdentityNo() {
        return IdentityNo;
    }

    public void setIdentityNo(int identityNo) {
        IdentityNo = identityNo;
    }
}
