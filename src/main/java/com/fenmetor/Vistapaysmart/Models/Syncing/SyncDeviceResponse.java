/*
 * Carries a forceRemoveStock flag, which Gson reads from the JSON key of the same name, and a
 * busySyncing flag that starts false; the other response types here inherit both through this
 * class.
 */
package com.fenmetor.Vistapaysmart.Models.Syncing;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Other.MessageBase;

public class SyncDeviceResponse extends MessageBase {
    public boolean isForceRemoveStock() {
        return forceRemoveStock;
    }

    public void setForceRemoveStock(boolean forceRemoveStock) {
        this.forceRemoveStock = forceRemoveStock;
    }

    @SerializedName("forceRemoveStock")
    private boolean forceRemoveStock;

    private boolean busySyncing = false;

    public boolean isBusySyncing() {
        return busySyncing;
    }

    public void setBusySyncing(boolean busySyncing) {
        this.busySyncing = busySyncing;
    }
}
