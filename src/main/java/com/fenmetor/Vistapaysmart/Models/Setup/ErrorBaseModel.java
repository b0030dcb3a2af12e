/*
 * Gson-mapped error body whose only field is the server's "message" value.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

import com.google.gson.annotations.SerializedName;

public class ErrorBaseModel {
    public ErrorBaseModel() {
    }

    @SerializedName("message")
    public String message;


    public String getMessage() {
        return message;
    }
}
