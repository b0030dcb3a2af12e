/*
 * Gson-mapped sale result holding the sold inventory items, the sales order reference and the sale
 * date string.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleResponse {

    /**
     * Null when the key is absent; the getter returns the stored list without copying it.
     */
    @SerializedName("inventoryItems")
    private List<SaleResponseItem> inventoryItems;

    @SerializedName("salesOrderReference")
    private String salesOrderReference;

    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("salesDate")
    private String salesDate;

    public List<SaleResponseItem> getInventoryItems() {
        return inventoryItems;
    }

    public void setInventoryItems(List<SaleResponseItem> inventoryItems) {
        this.inventoryItems = inventoryItems;
    }

    public String getSalesOrderReference() {
        return salesOrderReference;
    }

    public void setSalesOrderReference(String salesOrderReference) {
        this.salesOrderReference = salesOrderReference;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }
}
