/*
 * Holds the report file returned in a JSON response as one string, taken from the fileContent key.
 * Nothing here decodes it.
 */
package com.fenmetor.Vistapaysmart.Models.EOD;

import com.google.gson.annotations.SerializedName;

public class PrintReportResponse {
    @SerializedName("fileContent")
    String fileContent;

    public String getFileContent() {
        return fileContent;
    }
}
