/*
 * A Gson-mapped outgoing document holding a type id, a name and the file content. It has setters
 * only and no getters, so it is built in code to be serialized.
 */
package com.fenmetor.Vistapaysmart.Models.Customer;

import com.google.gson.annotations.SerializedName;

public class DocumentModel {
    @SerializedName("documentTypeId")
    int documentTypeId;
    @SerializedName("name")
    String name;
    @SerializedName("fileContent")
    String fileContent;

    public void setDocumentTypeId(int documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The document itself, Base64-encoded: the photo or the picked file.
     */
    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
