/*
 * Read-only Gson model of a receiver's account (id, user name, email, mobile number and a numeric
 * status id), filled by deserialization and read through getters.
 */
package com.fenmetor.Vistapaysmart.QR;

import com.google.gson.annotations.SerializedName;

public class ReceiverDetailsModel {
    @SerializedName("id")
    int id;

    @SerializedName("userName")
    String userName;

    @SerializedName("emailAddress")
    String emailAddress;

    @SerializedName("mobileNumber")
    String mobileNumber;

    /**
     * Kept as the raw integer from the JSON; no mapping to named states happens here.
     */
    @SerializedName("statusId")
    int statusId;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }


    public int getStatusId() {
        return statusId;
    }

}
