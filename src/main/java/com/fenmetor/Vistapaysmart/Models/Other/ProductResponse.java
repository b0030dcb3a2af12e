/*
 * Wraps the product items that Gson reads from the messageObjectList key; the list is null, not
 * empty, when that key is missing from the JSON.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductResponse {
    @SerializedName("messageObjectList")
    public List<ProductResponseListItem> messageObjectList;

    public List<ProductResponseListItem> getMessageObjectList() {
        return messageObjectList;
    }

    public void setMessageObjectList(List<ProductResponseListItem> messageObjectList) {
        this.messageObjectList = messageObjectList;
    }

}
