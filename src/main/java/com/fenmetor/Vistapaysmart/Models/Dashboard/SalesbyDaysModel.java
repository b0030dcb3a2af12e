/*
 * Pairs a sales count with a date-range type number.
 */
package com.fenmetor.Vistapaysmart.Models.Dashboard;

import com.google.gson.annotations.SerializedName;

public class SalesbyDaysModel {
    @SerializedName("count")
    public int count;
    @SerializedName("dateRangeTypeId")
    public int dateRangeTypeId;

    /**
     * Gson does not need this constructor. With no no-arg constructor present, Gson allocates the
     * object without running any constructor and sets the fields straight from the JSON.
     */
    public SalesbyDaysModel(int count, int dateRangeTypeId) {
        this.count = count;
        this.dateRangeTypeId = dateRangeTypeId;
    }

    public int getCount() {
        return count;
    }

    public int getDateRangeTypeId() {
        return dateRangeTypeId;
    }
}
