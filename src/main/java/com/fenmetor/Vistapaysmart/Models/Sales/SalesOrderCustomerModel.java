/*
 * Holds one customer's sales order as a mutable bean. It covers the buyer (customer id, mobile
 * number, payment type), what is bought (amount, circle and operator codes, unit price, quantity,
 * recharge flag), delivery details, and how the sale amount is split across wallets. Callers build
 * it with either constructor and then fill the rest through setters. No method computes or
 * validates anything, so each value is exactly what was last set.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import java.math.BigDecimal;
import java.util.Date;

public class SalesOrderCustomerModel {

    /**
     * orderId starts null because neither constructor sets it, so it stays null until setOrderId
     * is called.
     */
    String orderId;
    int customerId;
    String mobileNumber;
    /**
     * paymentType is a primitive int while the three-argument constructor takes an Integer, so
     * passing null there throws NullPointerException on unboxing; left unset, it reads as 0.
     */
    int paymentType;
    /**
     * These Integer fields stay null until set, unlike the primitive fields, which default to 0 or
     * false; their getters then return null, and unboxing that into an int throws.
     */
    Integer amount;
    Integer circleCode;
    Integer operatorCode;
    /**
     * unitPrice and quantity are stored separately and no method multiplies them, so any line
     * total is worked out by the caller.
     */
    BigDecimal unitPrice;
    Integer quantity;
    /**
     * The accessors are named isRecharge and setRecharge, so bean tools that read accessors see a
     * property called recharge, while tools that read fields see isRecharge.
     */
    boolean isRecharge;
    BigDecimal deliveryCharge;
    /**
     * The getter hands back this same Date object, so a caller that mutates it also changes the
     * stored delivery date.
     */
    Date expectedDeliveryDate;
    int deliveryAddressId;
    boolean isOtherOptionRequired;

    /**
     * These five amounts are independent fields, and nothing here ties the wallet shares or the
     * remainder to saleAmount, so a caller that splits a payment must keep their sum consistent
     * itself.
     */
    BigDecimal amountRemainedToBeDeducted;
    BigDecimal amountToBeDeductedFromWallet;
    BigDecimal amountToBeDeductedFromRewardWallet;
    BigDecimal amountToBeDeductedFromPINSWallet;
    BigDecimal saleAmount;

    public BigDecimal getAmountToBeDeductedFromPINSWallet() {
        return amountToBeDeductedFromPINSWallet;
    }

    public void setAmountToBeDeductedFromPINSWallet(BigDecimal amountToBeDeductedFromPINSWallet) {
        this.amountToBeDeductedFromPINSWallet = amountToBeDeductedFromPINSWallet;
    }

    public BigDecimal getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(BigDecimal saleAmount) {
        this.saleAmount = saleAmount;
    }

    public boolean isRecharge() {
        return isRecharge;
    }

    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }

    public BigDecimal getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(BigDecimal deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public Date getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(Date expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public int getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(int deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public boolean isOtherOptionRequired() {
        return isOtherOptionRequired;
    }

    public void setOtherOptionRequired(boolean otherOptionRequired) {
        isOtherOptionRequired = otherOptionRequired;
    }

    public BigDecimal getAmountRemainedToBeDeducted() {
        return amountRemainedToBeDeducted;
    }

    public void setAmountRemainedToBeDeducted(BigDecimal amountRemainedToBeDeducted) {
        this.amountRemainedToBeDeducted = amountRemainedToBeDeducted;
    }

    public BigDecimal getAmountToBeDeductedFromWallet() {
        return amountToBeDeductedFromWallet;
    }

    public void setAmountToBeDeductedFromWallet(BigDecimal amountToBeDeductedFromWallet) {
        this.amountToBeDeductedFromWallet = amountToBeDeductedFromWallet;
    }

    public BigDecimal getAmountToBeDeductedFromRewardWallet() {
        return amountToBeDeductedFromRewardWallet;
    }

    public void setAmountToBeDeductedFromRewardWallet(BigDecimal amountToBeDeductedFromRewardWallet) {
        this.amountToBeDeductedFromRewardWallet = amountToBeDeductedFromRewardWallet;
    }

    /**
     * Leaves every reference field null and every primitive at 0 or false, for callers that fill
     * the model entirely through setters.
     */
    public SalesOrderCustomerModel(){

    }

    /**
     * Sets only the buyer fields; all order, delivery and wallet fields still need their setters.
     */
    public SalesOrderCustomerModel(int customerId, String mobileNumber, Integer paymentType){
        this.customerId = customerId;
        this.mobileNumber = mobileNumber;
        this.paymentType = paymentType;
    }
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(Integer circleCode) {
        this.circleCode = circleCode;
    }

    public Integer getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(Integer operatorCode) {
        this.operatorCode = operatorCode;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

}
