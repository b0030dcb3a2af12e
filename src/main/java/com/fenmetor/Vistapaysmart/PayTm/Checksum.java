/*
 * Gson model of the server-built parameter set that PayTMActivity copies, field by field, into the
 * Paytm SDK order map. Each @SerializedName gives the exact JSON key, mixed casing included, that
 * the response must use. A key that is missing from the JSON leaves its field null, or 0 for
 * ordeR_ID.
 */
package com.fenmetor.Vistapaysmart.PayTm;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Checksum {
    @SerializedName("mid")
    private String mid;
    @SerializedName("channeL_ID")
    private String channeL_ID;
    @SerializedName("industrY_TYPE_ID")
    private String industrY_TYPE_ID;
    @SerializedName("website")
    private String website;
    @SerializedName("cusT_ID")
    private String cusT_ID;
    @SerializedName("mobilE_NO")
    private String mobilE_NO;
    @SerializedName("email")
    private String email;
    /**
     * BigDecimal keeps the amount's exact digits and scale, so 150.50 goes back out as the text
     * "150.50" for TXN_AMOUNT rather than being rounded as a double might be.
     */
    @SerializedName("txN_AMOUNT")
    private BigDecimal txN_AMOUNT;
    /**
     * Being an int, the value reaches the SDK as its decimal text, for example 1042 becomes
     * "1042". PaymentResponse carries its own order ID as a String, which the status polls use.
     */
    @SerializedName("ordeR_ID")
    private int ordeR_ID;
    @SerializedName("callbacK_URL")
    private String callbacK_URL;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getChanneL_ID() {
        return channeL_ID;
    }

    public void setChanneL_ID(String channeL_ID) {
        this.channeL_ID = channeL_ID;
    }

    public String getIndustrY_TYPE_ID() {
        return industrY_TYPE_ID;
    }

    public void setIndustrY_TYPE_ID(String industrY_TYPE_ID) {
        this.industrY_TYPE_ID = industrY_TYPE_ID;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobilE_NO() {
        return mobilE_NO;
    }

    public void setMobilE_NO(String mobilE_NO) {
        this.mobilE_NO = mobilE_NO;
    }

    public String getCusT_ID() {
        return cusT_ID;
    }

    public void setCusT_ID(String cusT_ID) {
        this.cusT_ID = cusT_ID;
    }

    public int getOrdeR_ID() {
        return ordeR_ID;
    }

    public void setOrdeR_ID(int ordeR_ID) {
        this.ordeR_ID = ordeR_ID;
    }

    public BigDecimal getTxN_AMOUNT() {
        return txN_AMOUNT;
    }

    public void setTxN_AMOUNT(BigDecimal txN_AMOUNT) {
        this.txN_AMOUNT = txN_AMOUNT;
    }

    public String getCallbacK_URL() {
        return callbacK_URL;
    }

    public void setCallbacK_URL(String callbacK_URL) {
        this.callbacK_URL = callbacK_URL;
    }
}
