/*
 * Base payload with a Gson-mapped error list and a success flag that starts true until something
 * sets it otherwise.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceMessageBase {

    public ServiceMessageBase()
    {
    }

    @SerializedName("errorMessages")
    public ArrayList<String> errorMessages = new ArrayList<>();

    @SerializedName("operationSuccessful")
    public boolean operationSuccessful = true;

    /**
     * Joins the errors, each followed by a newline, so errors a and b give "a\nb\n" and an empty
     * list gives "".
     */
    public String getErrorMessage() {
        String message = "";
        for (String msg : errorMessages)
        {
            message += msg + "\n";
        }
        return message;
    }

    public boolean isOperationSuccessful() {
        return operationSuccessful;
    }

    public void setOperationSuccessful(boolean operationSuccessful) {
        this.operationSuccessful = operationSuccessful;
    }
}
