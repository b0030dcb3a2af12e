/*
 * Holds the result of a verification call as one boxed flag, which stays null when the JSON omits
 * the succeeded key.
 */
package com.fenmetor.Vistapaysmart.Models.Login;

import com.google.gson.annotations.SerializedName;

public class verifyOtpResponse {
    @SerializedName("succeeded")
    Boolean succeeded;

    public Boolean getSucceeded() {
        return succeeded;
    }

    public void setSucceeded(Boolean succeeded) {
        this.succeeded = succeeded;
    }
}
