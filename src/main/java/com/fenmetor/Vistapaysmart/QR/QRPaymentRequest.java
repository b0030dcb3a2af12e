/*
 * Request body for a QR payment, set once through the constructor and serialized by Gson;
 * CreditAmount keeps its capitalized JSON key "CreditAmount" while the other keys are camel-case.
 */
package com.fenmetor.Vistapaysmart.QR;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class QRPaymentRequest {

    @SerializedName("beneficiaryReferenceNumber")
    String beneficiaryReferenceNumber;

    /**
     * BigDecimal keeps the amount exact in the JSON, so no binary floating-point rounding enters
     * the credit value.
     */
    @SerializedName("CreditAmount")
    BigDecimal CreditAmount;

    @SerializedName("paymentTypeId")
    int paymentTypeId;

    @SerializedName("transactionTypeId")
    int transactionTypeId;

    public BigDecimal getCreditAmount() {
        return CreditAmount;
    }


    public QRPaymentRequest(String beneficiaryReferenceNumber, BigDecimal creditAmount, int paymentTypeId, int transactionTypeId) {
        this.beneficiaryReferenceNumber = beneficiaryReferenceNumber;
        this.CreditAmount = creditAmount;
        this.paymentTypeId = paymentTypeId;
        this.transactionTypeId = transactionTypeId;
    }
}
