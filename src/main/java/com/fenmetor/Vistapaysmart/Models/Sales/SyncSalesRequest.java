/*
 * Extends SyncRequest with a list of SyncSalesDto records that Gson writes under the key sales.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Syncing.SyncRequest;

import java.util.ArrayList;
import java.util.List;

public class SyncSalesRequest extends SyncRequest {
    /**
     * Sets an empty list first, so callers can add records straight away without a null check.
     */
    public SyncSalesRequest() {
        this.setSales(new ArrayList<>());
    }
    @SerializedName("sales")
    private List<SyncSalesDto> sales;

    public List<SyncSalesDto> getSales() {
        return sales;
    }

    public void setSales(List<SyncSalesDto> sales) {
        this.sales = sales;
    }

}
