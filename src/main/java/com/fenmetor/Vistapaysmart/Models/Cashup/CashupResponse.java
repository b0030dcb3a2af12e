/*
 * Maps a cash-up JSON response onto boxed fields through Gson, extending SyncDeviceResponse. Only
 * getters are provided, so the values come solely from deserialization.
 */
package com.fenmetor.Vistapaysmart.Models.Cashup;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Syncing.SyncDeviceResponse;

public class CashupResponse extends SyncDeviceResponse {

    /**
     * Gson can build the object through this no-argument constructor.
     */
    public CashupResponse(){}

    /**
     * Double rather than double, so a key missing from the JSON leaves null, and callers who unbox
     * it get a NullPointerException.
     */
    @SerializedName("openingBalance")
    private Double  OpeningBalance;

    @SerializedName("closingBalance")
    private Double ClosingBalance;

    @SerializedName("fee")
    private Double fee;

    @SerializedName("commission")
    private Double commission;

    @SerializedName("reversals")
    private Double reversals;

    @SerializedName("salesLessCommissionAndFees")
    private Double salesLessCommissionAndFees;

    @SerializedName("deposits")
    private Double deposits;

    @SerializedName("date")
    private String date;

    public Double getOpeningBalance() {
        return OpeningBalance;
    }

    public Double getClosingBalance() {
        return ClosingBalance;
    }

    public Double getFee() {
        return fee;
    }

    public Double getCommission() {
        return commission;
    }

    public Double getReversals() {
        return reversals;
    }

    public Double getSalesLessCommissionAndFees() {
        return salesLessCommissionAndFees;
    }

    public Double getDeposits() {
        return deposits;
    }

    public String getDate() {
        return date;
    }
}
