/*
 * Gson reply holding one value, kept as a string, so callers parse any amount.
 */
package com.fenmetor.Vistapaysmart.Models.Vista;

import com.google.gson.annotations.SerializedName;

public class RegistrationFeeAmountResponseModel {
    @SerializedName("value")
    String value;

    public String getValue() {
        return value;
    }
}
