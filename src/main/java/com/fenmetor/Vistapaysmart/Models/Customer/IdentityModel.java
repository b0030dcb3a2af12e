/*
 * A Gson-mapped identity entry: a numeric identity type, the identity number and an expiry date.
 * Each is bound to its JSON key and has a getter and setter.
 */
package com.fenmetor.Vistapaysmart.Models.Customer;

import com.google.gson.annotations.SerializedName;

public class IdentityModel {
    @SerializedName("identityTypeId")
    int identityTypeId;
    @SerializedName("identityNumber")
    String identityNumber;
    /**
     * Kept as a plain string, so no date format is checked or converted here.
     */
    @SerializedName("expiryDate")
    String expiryDate;

    public int getIdentityTypeId() {
        return identityTypeId;
    }

    public void setIdentityTypeId(int identityTypeId) {
        this.identityTypeId = identityTypeId;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
