/*
 * Adds two Gson-mapped flags, isModified and saveChanges, to the inherited error list and success
 * flag, so one payload carries change state and outcome together; both flags are primitives and
 * default to false.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

import com.google.gson.annotations.SerializedName;

public class MessageBase extends ServiceMessageBase {

    public MessageBase()
    {

    }

    @SerializedName("isModified")
    public boolean isModified;

    @SerializedName("saveChanges")
    public boolean saveChanges;

    public boolean isModified() {
        return isModified;
    }

    public void setModified(boolean modified) {
        isModified = modified;
    }

    public boolean isSaveChanges() {
        return saveChanges;
    }

    public void setSaveChanges(boolean saveChanges) {
        this.saveChanges = saveChanges;
    }
}
