/*
 * Receives a wallet statement with a total count, a list of walletStatementDetails rows, a user
 * name and an account balance. The balance is a BigDecimal, so Gson parses the JSON number exactly
 * rather than through a double.
 */
package com.fenmetor.Vistapaysmart.Models.Wallet;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class WalletStatementResponse {
    @SerializedName("totalCount")
    int totalCount ;
    /**
     * Gson uses the List's generic element type to build each row, so the lowercase class name
     * walletStatementDetails must stay in step with this declaration.
     */
    @SerializedName("walletStatementDetails")
    List<walletStatementDetails> walletStatementDetails ;
    @SerializedName("userName")
    String userName ;
    @SerializedName("accountBalance")
    BigDecimal accountBalance ;


    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<walletStatementDetails> getWalletStatementDetails() {
        return walletStatementDetails;
    }

    public void setWalletStatementDetails(List<walletStatementDetails> walletStatementDetails) {
        this.walletStatementDetails = walletStatementDetails;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(BigDecimal accountBalance) {
        this.accountBalance = accountBalance;
    }
}
