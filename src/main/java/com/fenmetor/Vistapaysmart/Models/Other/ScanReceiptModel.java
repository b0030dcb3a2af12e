/*
 * Groups a list of deposit records with a user name under the bankDeposits and userName keys; the
 * setter stores the list reference itself, so later changes to that list show up in this model.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScanReceiptModel {
    @SerializedName("bankDeposits")
    public List<ScanPaymentModel> bankDeposits;

    @SerializedName("userName")
    public String userName;

    public List<ScanPaymentModel> getBankDeposits() {
        return bankDeposits;
    }

    public void setBankDeposits(List<ScanPaymentModel> bankDeposits) {
        this.bankDeposits = bankDeposits;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
