/*
 * Gson-mapped bank account details: an account type id plus the account number, bank name, branch
 * code and branch name. Each field has a getter and setter and is bound to the JSON key in its
 * annotation.
 */
package com.fenmetor.Vistapaysmart.Models.Customer;

import com.google.gson.annotations.SerializedName;

public class BankModel {
    /**
     * An int, so a missing or unset type reads as 0.
     */
    @SerializedName("accountTypeId")
    int accountTypeId;
    /**
     * The account number and branch code are held as strings, so leading zeros are kept exactly as
     * given.
     */
    @SerializedName("accountNumber")
    String accountNumber;
    @SerializedName("bankName")
    String bankName;
    @SerializedName("branchCode")
    String branchCode;
    @SerializedName("branchName")
    String branchName;

    public int getAccountTypeId() {
        return accountTypeId;
    }

    public void setAccountTypeId(int accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
