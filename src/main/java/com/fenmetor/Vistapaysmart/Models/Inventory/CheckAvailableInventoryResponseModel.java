/*
 * Read-only Gson mapping of a stock check reply. The count is read from the JSON key
 * "availbleStockCount" exactly as written and is 0 if that key is absent.
 */
package com.fenmetor.Vistapaysmart.Models.Inventory;

import com.google.gson.annotations.SerializedName;

public class CheckAvailableInventoryResponseModel {
    @SerializedName("message")
    String message;
    @SerializedName("availbleStockCount")
    int availbleStockCount;

    public String getMessage() {
        return message;
    }

    public int getAvailbleStockCount() {
        return availbleStockCount;
    }
}
