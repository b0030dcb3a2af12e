/*
 * One history row read by Gson: status, reference and date as strings, and the cr and dr amounts
 * as BigDecimal.
 */
package com.fenmetor.Vistapaysmart.QR;

import com.google.gson.annotations.SerializedName;
import java.math.BigDecimal;

public class TransactionHistoryResponseModel {
    @SerializedName("transactionStatus")
    String transactionStatus;
    @SerializedName("referenceNumber")
    String referenceNumber;
    @SerializedName("transactionDate")
    String transactionDate;
    /**
     * A key left out of the reply leaves that amount null, so check before calling BigDecimal
     * methods on it.
     */
    @SerializedName("cr")
    BigDecimal cr;
    @SerializedName("dr")
    BigDecimal dr;

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public BigDecimal getCr() {
        return cr;
    }

    public BigDecimal getDr() {
        return dr;
    }
}
