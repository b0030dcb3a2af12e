/*
 * Sends the device's inventory items as DeviceInventoryItemDto entries, together with the entity
 * number, sync UUID and device id inherited from SyncRequest.
 */
package com.fenmetor.Vistapaysmart.Models.stock;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Syncing.SyncRequest;

import java.util.ArrayList;
import java.util.List;

public class SyncInventoryItemsRequest extends SyncRequest {
    @SerializedName("inventoryItems")
    private List<DeviceInventoryItemDto> inventoryItems;

    /**
     * The list starts empty, so callers can add items through getInventoryItems() without a null
     * check.
     */
    public SyncInventoryItemsRequest() {
        this.setInventoryItems(new ArrayList<>());
    }

    public List<DeviceInventoryItemDto> getInventoryItems() {
        return inventoryItems;
    }

    public void setInventoryItems(List<DeviceInventoryItemDto> inventoryItems) {
        this.inventoryItems = inventoryItems;
    }



}
