/*
 * Carries the stock results assigned to a device, as SyncStockResponseItem entries, together with
 * the sync flags from SyncDeviceResponse.
 */
package com.fenmetor.Vistapaysmart.Models.stock;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Syncing.SyncDeviceResponse;

import java.util.ArrayList;
import java.util.List;

public class AssignInventoryItemsResponse extends SyncDeviceResponse {
    @SerializedName("stockResults")
    private List<SyncStockResponseItem> stockResults;

    /**
     * Gson calls this no-argument constructor, so a reply without "stockResults" keeps an empty
     * list rather than null.
     */
    public AssignInventoryItemsResponse() {
        this.setStockResults(new ArrayList<>());
    }

    public List<SyncStockResponseItem> getStockResults() {
        return stockResults;
    }

    public void setStockResults(List<SyncStockResponseItem> stockResults) {
        this.stockResults = stockResults;
    }

}
