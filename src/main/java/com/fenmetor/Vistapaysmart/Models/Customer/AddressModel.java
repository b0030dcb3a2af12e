/*
 * A Gson-mapped postal and contact address. Each field is bound to the JSON key named in its
 * annotation, so renaming a field keeps the wire format, but changing an annotation string changes
 * it. Location is given as numeric ids for city, suburb, province and country, with an address
 * type id alongside.
 */
package com.fenmetor.Vistapaysmart.Models.Customer;

import com.google.gson.annotations.SerializedName;

public class AddressModel {
    /**
     * Has a getter but no setter, so in the shown code it is filled only when Gson parses a
     * response; an address built locally keeps 0.
     */
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("mobileNumber")
    String mobileNumber;
    @SerializedName("emailAddress")
    String emailAddress;
    @SerializedName("addressLine1")
    String addressLine1;
    @SerializedName("addressLine2")
    String addressLine2;
    @SerializedName("addressLine3")
    String addressLine3;
    @SerializedName("postalCode")
    String postalCode;
    /**
     * Primitive ints default to 0, both for new objects and for JSON that omits the key, so 0 here
     * cannot be told apart from an unset id.
     */
    @SerializedName("cityId")
    int cityId;
    @SerializedName("suburbId")
    int suburbId;
    @SerializedName("provinceId")
    int provinceId;
    @SerializedName("countryId")
    int countryId;
    @SerializedName("addressTypeId")
    int addressTypeId;
    /**
     * Write-only here, like entityId: it is set before sending, and there is no getter to read it
     * back.
     */
    @SerializedName("customerContactAddress")
    boolean customerContactAddress;
    @SerializedName("entityId")
    int entityId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getSuburbId() {
        return suburbId;
    }

    public void setSuburbId(int suburbId) {
        this.suburbId = suburbId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getAddressTypeId() {
        return addressTypeId;
    }

    public void setAddressTypeId(int addressTypeId) {
        this.addressTypeId = addressTypeId;
    }

    public void setCustomerContactAddress(boolean customerContactAddress) {
        this.customerContactAddress = customerContactAddress;
    }

    /**
     * Sets entityId, which Gson writes under the "entityId" key; there is no matching getter.
     */
    public void setEtityId(int entityId) {
        this.entityId = entityId;
    }
}
