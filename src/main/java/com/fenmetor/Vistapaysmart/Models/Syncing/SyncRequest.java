/*
 * Identifies one sync call with an entity number, a UUID for the sync run and a device identifier,
 * each mapped to its JSON key. SyncInventoryItemsRequest extends it with the inventory list.
 */
package com.fenmetor.Vistapaysmart.Models.Syncing;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SyncRequest {
    @SerializedName("entityId")
    private int entityId;
    /**
     * Gson writes and reads a UUID as its string form.
     */
    @SerializedName("syncId")
    private UUID syncId;
    @SerializedName("devId")
    private String devId;


    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public UUID getSyncId() {
        return syncId;
    }

    public void setSyncId(UUID syncId) {
        this.syncId = syncId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

}
