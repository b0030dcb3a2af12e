/*
 * Carries emailAddress, mobileNumber, otp, otpId and newPassword for a forgot-password request;
 * the constructor sets every field and nothing in this class reads them back.
 */
package com.fenmetor.Vistapaysmart.Models.Password;

public class ForgotPWRequestModel {

    String emailAddress;
    String otp, newPassword, mobileNumber;
    int otpId;

    /**
     * Parameter order differs from field order: newPassword comes second and otp third, and both
     * are Strings, so swapping them still compiles.
     */
    public ForgotPWRequestModel(String emailAddress, String newPassword, String otp, int otpId, String mobileNumber) {
        this.emailAddress = emailAddress;
        this.otp = otp;
        this.otpId = otpId;
        this.newPassword = newPassword;
        this.mobileNumber = mobileNumber;
    }
}
