/*
 * Gson reply carrying only a success flag, false when the key is absent.
 */
package com.fenmetor.Vistapaysmart.Models.Password;

import com.google.gson.annotations.SerializedName;

public class PWResponseModel {
    @SerializedName("success")
    boolean success;

    public boolean isSuccess() {
        return success;
    }
}
