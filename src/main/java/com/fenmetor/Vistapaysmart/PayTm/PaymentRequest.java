/*
 * The constructor fills all three fields and each setter replaces one, so a request can be changed
 * before sending; Gson writes the fields under the keys shown.
 */
package com.fenmetor.Vistapaysmart.PayTm;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Body of Salesorder/MakePayment: the amount to collect through Paytm.
 */
public class PaymentRequest {
    /**
     * BigDecimal keeps the scale it was built with, e.g. new BigDecimal("10.50") goes out as
     * 10.50.
     */
    @SerializedName("amount")
    BigDecimal amount;
    @SerializedName("mobileNumber")
    String mobileNumber;
    @SerializedName("paymentType")
    int paymentType;

    public PaymentRequest(BigDecimal amount, String mobileNumber, int paymentType) {
        this.amount = amount;
        this.mobileNumber = mobileNumber;
        this.paymentType = paymentType;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
