/*
 * A Gson-mapped user object, used both when reading a signed-in user and when building requests.
 * The no-argument constructor gives an empty object to fill through setters. The one-argument
 * constructor starts from a mobile number alone.
 */
package com.fenmetor.Vistapaysmart.Models.Login;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, and the body of the sign-up and password requests.
 */
public class User {
    @SerializedName("id")
    int id;
    @SerializedName("userName")
    String userName;
    @SerializedName("emailAddress")
    String emailAddress;
    @SerializedName("mobileNumber")
    String mobileNumber;
    /**
     * Serialized under the "password" key whenever it is set, so any User sent with a password
     * carries it in the request body.
     */
    @SerializedName("password")
    String password;
    @SerializedName("referrerCode")
    String referrerCode;
    /**
     * Under Gson's default settings, primitive fields such as otpId, statusId and isUser are
     * always written, as 0 or false when never set. Null strings are left out.
     */
    @SerializedName("otpId")
    int otpId;
    @SerializedName("otpNumber")
    String otpNumber;
    @SerializedName("statusId")
    int statusId;
    /**
     * setIsUser writes this field, and there is no getter for it.
     */
    @SerializedName("isUser")
    boolean isUser;

    public User() {
    }

    public User(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOtpId() {
        return otpId;
    }

    public void setOtpId(int otpId) {
        this.otpId = otpId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferrerCode(String referrerCode) {
        this.referrerCode = referrerCode;
    }

    public void setOtpNumber(String otpNumber) {
        this.otpNumber = otpNumber;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setIsUser(boolean isUser) {
        this.isUser = isUser;
    }
}
