package com.fenmetor.Vistapaysmart.Models.Setup;

import com.google.gson.annotations.SerializedName;

/**
 * The error body of a 400 or 401 reply.
 */
public class ErrorMessageModel {
    @SerializedName("errorMessage")
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
