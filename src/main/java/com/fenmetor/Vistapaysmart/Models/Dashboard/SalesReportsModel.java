/*
 * Holds one row of a sales report as Gson parses it from JSON, exposing it through getters only.
 */
package com.fenmetor.Vistapaysmart.Models.Dashboard;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class SalesReportsModel {
    /**
     * The cost is a BigDecimal, so an amount such as 10.50 keeps its scale and does not suffer
     * binary rounding.
     */
    @SerializedName("cost")
    public BigDecimal cost;
    @SerializedName("count")
    public int count;
    /**
     * Both range bounds stay as raw strings. Nothing here parses them or checks that fromDate
     * comes before toDate.
     */
    @SerializedName("fromDate")
    public String fromDate;
    @SerializedName("label")
    public String label;
    @SerializedName("serialNo")
    public int serialNo;
    @SerializedName("toDate")
    public String toDate;
    @SerializedName("type")
    public String type;

    public BigDecimal getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getLabel() {
        return label;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public String getToDate() {
        return toDate;
    }

    public String getType() {
        return type;
    }
}
