/*
 * Carries the delivery and payment figures for one sales order as Gson parses them from JSON. Each
 * field pairs with a getter and a setter, so other code can read the parsed values or change them.
 */
package com.fenmetor.Vistapaysmart.Models.Delivery;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DeliveryDetailsResponse {
    /**
     * The numbers here are boxed Integer rather than int. A key missing from the JSON therefore
     * leaves null, and unboxing that null into an int throws NullPointerException.
     */
    @SerializedName("salesOrderId")
    Integer salesOrderId;
    @SerializedName("salesOrderReference")
    String salesOrderReference;
    /**
     * The money amounts are BigDecimal so they keep exact decimal values. Use compareTo rather
     * than equals to compare them, because equals also checks scale.
     */
    @SerializedName("productValue")
    BigDecimal productValue;
    @SerializedName("saleAmount")
    BigDecimal saleAmount;
    @SerializedName("walletBalance")
    BigDecimal walletBalance;

    /**
     * The expected delivery date is kept as the raw JSON string and is not parsed here.
     */
    @SerializedName("expectedDeliveryDate")
    String expectedDeliveryDate;
    @SerializedName("quantity")
    Integer quantity;
    @SerializedName("unitPrice")
    BigDecimal unitPrice;
    @SerializedName("totalPrice")
    BigDecimal totalPrice;
    /**
     * deliveryCharges and deliveryCharge are separate fields, each filled only from its own exact
     * key. Code that reads one never sees a value sent under the other key, so pick the field that
     * matches the key the server sends.
     */
    @SerializedName("deliveryCharges")
    BigDecimal deliveryCharges;
    @SerializedName("deliveryCharge")
    BigDecimal deliveryCharge;
/**
 * The odd indentation of this annotation changes nothing, because it still applies to the field
 * declared below it.
 */
@SerializedName("amountToBeDeductedFromRewardWallet")
    BigDecimal amountToBeDeductedFromRewardWallet;

    /**
     * The reward wallet balance is read and written here before its field is declared further
     * down. Java resolves fields across the whole class, and Gson is not affected by where a field
     * sits.
     */
    public BigDecimal getRewardWalletBalance() {
        return rewardWalletBalance;
    }

    public void setRewardWalletBalance(BigDecimal rewardWalletBalance) {
        this.rewardWalletBalance = rewardWalletBalance;
    }

    @SerializedName("rewardWalletBalance")
    BigDecimal rewardWalletBalance;

    public BigDecimal getAmountToBeDeductedFromRewardWallet() {
        return amountToBeDeductedFromRewardWallet;
    }

    public void setAmountToBeDeductedFromRewardWallet(BigDecimal amountToBeDeductedFromRewardWallet) {
        this.amountToBeDeductedFromRewardWallet = amountToBeDeductedFromRewardWallet;
    }

    public BigDecimal getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(BigDecimal walletBalance) {
        this.walletBalance = walletBalance;
    }

    public Integer getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Integer salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public String getSalesOrderReference() {
        return salesOrderReference;
    }

    public void setSalesOrderReference(String salesOrderReference) {
        this.salesOrderReference = salesOrderReference;
    }

    public BigDecimal getProductValue() {
        return productValue;
    }

    public void setProductValue(BigDecimal productValue) {
        this.productValue = productValue;
    }

    public BigDecimal getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(BigDecimal saleAmount) {
        this.saleAmount = saleAmount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public BigDecimal getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(BigDecimal deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public BigDecimal getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(BigDecimal deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }
}
