/*
 * Gson reply wrapping the sales order history list; the getter returns that list itself, null when
 * the key is missing.
 */
package com.fenmetor.Vistapaysmart.Models.RecentSales;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RecentSalesResponse {
    @SerializedName("salesOrderHistoryList")
    List<SalesOrderHistoryModel> salesOrderHistoryList;

    public List<SalesOrderHistoryModel> getSalesOrderHistoryList() {
        return salesOrderHistoryList;
    }
}
