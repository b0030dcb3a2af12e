/*
 * Request naming a sales order by id plus an actionType code; both ints are set in the constructor
 * and read back through getters, with no setters.
 */
package com.fenmetor.Vistapaysmart.Models.RecentSales;

import com.google.gson.annotations.SerializedName;

public class ReprintSalesOrderRequestDto {

    @SerializedName("salesOrderId")
    int salesOrderId;

    @SerializedName("actionType")
    int actionType;

    public ReprintSalesOrderRequestDto(int salesOrderId, int actionType) {
        this.salesOrderId = salesOrderId;
        this.actionType = actionType;
    }

    public int getSalesOrderId() {
        return salesOrderId;
    }

    public int getActionType() {
        return actionType;
    }
}
