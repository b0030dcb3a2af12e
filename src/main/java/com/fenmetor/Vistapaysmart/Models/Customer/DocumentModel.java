package com.fenmetor.Vistapaysmart.Models.Customer;

import com.google.gson.annotations.SerializedName;

public class DocumentModel {
    @SerializedName("documentTypeId")
    int documentTypeId;
    @SerializedName("name")
    String name;

    public void setDocumentTypeId(int documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
