/*
 * One offer read by Gson; amount, detail and validity all stay strings, so any numeric use of the
 * amount needs parsing first.
 */
package com.fenmetor.Vistapaysmart.Models.Recharge;

import com.google.gson.annotations.SerializedName;

public class OfferModel {
    @SerializedName("amount")
    String amount;
    @SerializedName("detail")
    String detail;
    @SerializedName("validity")
    String validity;

    public String getAmount() {
        return amount;
    }

    public String getDetail() {
        return detail;
    }

    public String getValidity() {
        return validity;
    }
}
