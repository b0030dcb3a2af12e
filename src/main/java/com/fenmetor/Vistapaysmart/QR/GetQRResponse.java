/*
 * Gson-mapped holder for a QR lookup reply, carrying the qrcode string plus userId and logUserId,
 * read through getters only and with no setters.
 */
package com.fenmetor.Vistapaysmart.QR;

import com.google.gson.annotations.SerializedName;

public class GetQRResponse {
    @SerializedName("qrcode")
    String qrcode;

    @SerializedName("userId")
    int userId;
    @SerializedName("logUserId")


    int logUserId;

    public int getUserId() {
        return userId;
    }

    public int getLogUserId() {
        return logUserId;
    }
    public String getQrcode() {
        return qrcode;
    }
}
