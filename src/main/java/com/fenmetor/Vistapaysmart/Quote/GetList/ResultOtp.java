/*
 * Response of the email-verification call. Gson fills Result from the JSON "Result" object as an
 * OtpSent holding the client id, email and OTP.
 */
package com.fenmetor.Vistapaysmart.Quote.GetList;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Quote.Premiums.OtpSent;

public class ResultOtp {
    @SerializedName("Result")
    public OtpSent Result;

    public OtpSent getResult() {
        return Result;
    }

    public void setResult(OtpSent result) {
        Result = result;
    }
}
