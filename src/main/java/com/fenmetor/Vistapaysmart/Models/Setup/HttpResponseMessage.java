/*
 * Generic envelope: result holds the payload typed by T, while success, false when the key is
 * missing, and errorMessage report the outcome.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

import com.google.gson.annotations.SerializedName;

/**
 * The wrapper of every reply of the sales backend.
 */
public class HttpResponseMessage<T> {
    @SerializedName("result")
    T result;
    @SerializedName("success")
    boolean success;
    @SerializedName("errorMessage")
    String errorMessage;

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
