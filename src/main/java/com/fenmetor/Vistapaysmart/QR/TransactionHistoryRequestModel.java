/*
 * Request body for the transactions of logUserId between two dates, set once in the constructor;
 * Gson serializes the java.util.Date fields in the date format of the Gson instance that writes
 * them.
 */
package com.fenmetor.Vistapaysmart.QR;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TransactionHistoryRequestModel {
    @SerializedName("startDate")
    Date startDate;

    @SerializedName("endDate")
    Date endDate;

    @SerializedName("logUserId")
    int logUserId;

    public TransactionHistoryRequestModel(Date startDate, Date endDate, int logUserId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.logUserId = logUserId;
    }
}
