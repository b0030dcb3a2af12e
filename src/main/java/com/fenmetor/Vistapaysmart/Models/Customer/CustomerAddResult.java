/*
 * Carries the outcome of adding a customer, as Gson parses it from JSON. Callers can read the
 * flag, the message and the result number directly or through the getters.
 */
package com.fenmetor.Vistapaysmart.Models.Customer;

import com.google.gson.annotations.SerializedName;

public class CustomerAddResult {
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("result")
    public int result;
    @SerializedName("success")
    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getResult() {
        return result;
    }
}
