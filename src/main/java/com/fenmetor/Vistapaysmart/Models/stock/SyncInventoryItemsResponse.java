/*
 * Returns DeviceInventoryItemDto entries from the server under "inventoryItems", plus the
 * forceRemoveStock and busySyncing flags from SyncDeviceResponse. Its list matches the one in the
 * request type.
 */
package com.fenmetor.Vistapaysmart.Models.stock;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Syncing.SyncDeviceResponse;

import java.util.ArrayList;
import java.util.List;

public class SyncInventoryItemsResponse extends SyncDeviceResponse {
    @SerializedName("inventoryItems")
    private List<DeviceInventoryItemDto> inventoryItems;

    /**
     * Gson uses this constructor, so a reply without "inventoryItems" leaves an empty list instead
     * of null.
     */
    public SyncInventoryItemsResponse() {
        this.setInventoryItems(new ArrayList<>());
    }

    public List<DeviceInventoryItemDto> getInventoryItems() {
        return inventoryItems;
    }

    public void setInventoryItems(List<DeviceInventoryItemDto> inventoryItems) {
        this.inventoryItems = inventoryItems;
    }



}
