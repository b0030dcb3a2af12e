/*
 * Gson reply holding one status flag, read as false when the key is absent.
 */
package com.fenmetor.Vistapaysmart.Models.Vista;

import com.google.gson.annotations.SerializedName;

public class ComplementoryTransactionResponseModel {
    @SerializedName("status")
    boolean status;

    public boolean isStatus() {
        return status;
    }
}
