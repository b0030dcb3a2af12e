/*
 * Payload inside the email-verification reply, carrying the client id, the email address and the
 * OTP.
 */
package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

public class OtpSent {
    /**
     * ClientID is a primitive int, so it reads 0 when the JSON leaves it out.
     */
    @SerializedName("ClientID")
    public int ClientID;
    @SerializedName("EmailId")
    public String EmailId;
    /**
     * The OTP is held as text, so leading zeros in a string value survive.
     */
    @SerializedName("OtpNumber")
    public String OtpNumber;

    public int getClientID() {
        return ClientID;
    }

    public void setClientID(int clientID) {
        ClientID = clientID;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getOtpNumber() {
        return OtpNumber;
    }

    public void setOtpNumber(String otpNumber) {
        OtpNumber = otpNumber;
    }
}
