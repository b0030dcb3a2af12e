/*
 * One statement line read by Gson: a date string and credit, debit and balance as BigDecimal, so
 * amounts keep the decimals sent; an absent amount is null, not zero.
 */
package com.fenmetor.Vistapaysmart.Models.Wallet;

import com.google.gson.annotations.SerializedName;
import java.math.BigDecimal;

public class walletStatementDetails {
    @SerializedName("date")
    String date;
    @SerializedName("creditAmount")
    BigDecimal creditAmount;
    @SerializedName("debitAmount")
    BigDecimal debitAmount;
    @SerializedName("balanceAmount")
    BigDecimal balanceAmount;

    public String getDate() {
        return date;
    }

    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    public BigDecimal getDebitAmount() {
        return debitAmount;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }
}
