/*
 * Bundles a file's content type, content string, name and receipt id, all set only through the
 * constructor, with no accessors.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

public class fileRequestModel {

    String contentType;
    String fileContent;
    String fileName;
    int scanReceiptId;

    public fileRequestModel(String contentType, String fileContent, String fileName, int scanReceiptId) {
        this.contentType = contentType;
        this.fileContent = fileContent;
        this.fileName = fileName;
        this.scanReceiptId = scanReceiptId;
    }
}
