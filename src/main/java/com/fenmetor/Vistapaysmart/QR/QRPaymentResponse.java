/*
 * Gson target for a QR payment result: status, time and id as strings, plus the beneficiary's
 * closing balance and the payee's opening and closing balances as BigDecimal. Only getters exist,
 * so the values come solely from deserialization.
 */
package com.fenmetor.Vistapaysmart.QR;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class QRPaymentResponse {
    @SerializedName("transactionStatus")
    String transactionStatus;
    @SerializedName("beneficiaryClosingBalance")
    BigDecimal beneficiaryClosingBalance;
    /**
     * The time stays the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("transactionTime")
    String transactionTime;
    @SerializedName("payeeOpeningBalance")
    BigDecimal payeeOpeningBalance;
    @SerializedName("payeeClosingBalance")
    BigDecimal payeeClosingBalance;
    @SerializedName("transactionId")
    String transactionId;

    public BigDecimal getPayeeOpeningBalance() {
        return payeeOpeningBalance;
    }
    public BigDecimal getPayeeClosingBalance() {
        return payeeClosingBalance;
    }
    public String getTransactionId() {
        return transactionId;
    }
    public BigDecimal getBeneficiaryClosingBalance() {
        return beneficiaryClosingBalance;
    }

    public String getTransactionTime() {
        return transactionTime;
    }
    public String getTransactionStatus() {
        return transactionStatus;
    }

}
