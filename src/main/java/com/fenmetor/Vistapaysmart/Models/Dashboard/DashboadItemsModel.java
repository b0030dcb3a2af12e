/*
 * Groups the two dashboard lists that Gson parses from one JSON object. Either list is null when
 * its key is absent from the response.
 */
package com.fenmetor.Vistapaysmart.Models.Dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboadItemsModel {
    @SerializedName("sales")
    public List<SalesModel> sales;
    @SerializedName("salesbyDays")
    public List<SalesbyDaysModel> salesbyDays;

    public List<SalesModel> getSales() {
        return sales;
    }

    public List<SalesbyDaysModel> getSalesbyDays() {
        return salesbyDays;
    }
}
