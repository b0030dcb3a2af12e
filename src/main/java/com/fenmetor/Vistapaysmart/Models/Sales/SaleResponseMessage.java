/*
 * Detailed result of one sale as read by Gson: order reference and date, product and card details,
 * supplier and advertisement text, payment outcome, the split of the amount across wallet and
 * reward wallet, delivery details and a list of transaction details. Every field has a getter and
 * setter that pass the value through unchanged, except getAmountRemainedToBeDeducted, which never
 * returns null. Primitive fields read as 0 or false when their key is missing, while boxed,
 * string, list and object fields read as null, so each field's type decides which null checks
 * callers need.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class SaleResponseMessage {

    @SerializedName("salesOrderReference")
    private String salesOrderReference;

    @SerializedName("salesDate")
    private String salesDate;

    /**
     * The Java name has a doubled e but the JSON key is productName; Gson goes by the annotation,
     * so renaming the field is harmless as long as the annotation stays.
     */
    @SerializedName("productName")
    private String productNamee;

    @SerializedName("productCode")
    private String productCode;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("pinCode")
    private String pinCode;

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("expirationDate")
    private String expirationDate;

    /**
     * Primitive double, so a missing serviceFee is 0.0 and can't be told from a real zero;
     * productValue below is a boxed Double that is null instead.
     */
    @SerializedName("serviceFee")
    private double serviceFee;

    @SerializedName("supplierMessage")
    private String supplierMessage;

    @SerializedName("advertisement")
    private String advertisement;

    @SerializedName("productValue")
    private Double productValue;

    @SerializedName("salesOrderId")
    private int salesOrderId;

    @SerializedName("result")
    private String result;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("operator")
    private String operator;

    /**
     * Primitive boolean, so a response without paymentStatus reads the same as one that sends
     * false.
     */
    @SerializedName("paymentStatus")
    private boolean paymentStatus;

    @SerializedName("paymentMessage")
    private String paymentMessage;

    @SerializedName("paymentMode")
    private int paymentMode;

    /**
     * Boxed Integer, so an absent code stays null, unlike paymentMode, which falls back to 0.
     */
    @SerializedName("paytmResponseCode")
    private Integer paytmResponseCode;

    /**
     * Unlike the two deduction amounts after it, this one has a zero fallback in its getter.
     */
    @SerializedName("amountRemainedToBeDeducted")
    private BigDecimal amountRemainedToBeDeducted;

    @SerializedName("amountToBeDeductedFromWallet")
    private BigDecimal amountToBeDeductedFromWallet;

    @SerializedName("amountToBeDeductedFromRewardWallet")
    private BigDecimal amountToBeDeductedFromRewardWallet;

    @SerializedName("saleOrderDeliveryDetails")
    private SaleOrderDeliveryDetailModel saleOrderDeliveryDetails;

    @SerializedName("transactionDetailsList")
    private List<TransactionDetailModel> transactionDetailsList;

    /**
     * The field keeps the is prefix to match the JSON key, while the accessors drop it:
     * isOtherOptionRequired() and setOtherOptionRequired(boolean).
     */
    @SerializedName("isOtherOptionRequired")
    private boolean isOtherOptionRequired;

    public SaleOrderDeliveryDetailModel getSaleOrderDeliveryDetails() {
        return saleOrderDeliveryDetails;
    }

    public void setSaleOrderDeliveryDetails(SaleOrderDeliveryDetailModel saleOrderDeliveryDetails) {
        this.saleOrderDeliveryDetails = saleOrderDeliveryDetails;
    }

    /**
     * Returns the stored list, not a copy; null when the key is absent.
     */
    public List<TransactionDetailModel> getTransactionDetailsList() {
        return transactionDetailsList;
    }

    public void setTransactionDetailsList(List<TransactionDetailModel> transactionDetailsList) {
        this.transactionDetailsList = transactionDetailsList;
    }

    public Integer getPaytmResponseCode() {
        return paytmResponseCode;
    }

    public void setPaytmResponseCode(Integer paytmResponseCode) {
        this.paytmResponseCode = paytmResponseCode;
    }

    public boolean isOtherOptionRequired() {
        return isOtherOptionRequired;
    }

    public void setOtherOptionRequired(boolean otherOptionRequired) {
        isOtherOptionRequired = otherOptionRequired;
    }

    public BigDecimal getAmountRemainedToBeDeducted() {
        // Builds a fresh BigDecimal zero on each call when the field is null, so callers can add
        // or compare without a null check; a response without the key gives 0, while one with
        // 12.50 returns that exact value.
        return amountRemainedToBeDeducted == null ? new BigDecimal(0):amountRemainedToBeDeducted;
    }

    public void setAmountRemainedToBeDeducted(BigDecimal amountRemainedToBeDeducted) {
        this.amountRemainedToBeDeducted = amountRemainedToBeDeducted;
    }

    public BigDecimal getAmountToBeDeductedFromWallet() {
        // No fallback here: returns null when the key is absent.
        return amountToBeDeductedFromWallet;
    }

    public void setAmountToBeDeductedFromWallet(BigDecimal amountToBeDeductedFromWallet) {
        this.amountToBeDeductedFromWallet = amountToBeDeductedFromWallet;
    }

    public BigDecimal getAmountToBeDeductedFromRewardWallet() {
        // Same as the wallet amount: null when the key is absent.
        return amountToBeDeductedFromRewardWallet;
    }

    public void setAmountToBeDeductedFromRewardWallet(BigDecimal amountToBeDeductedFromRewardWallet) {
        this.amountToBeDeductedFromRewardWallet = amountToBeDeductedFromRewardWallet;
    }

    public String getSalesOrderReference() {
        return salesOrderReference;
    }

    public void setSalesOrderReference(String salesOrderReference) {
        this.salesOrderReference = salesOrderReference;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    public String getProductNamee() {
        return productNamee;
    }

    public void setProductNamee(String productNamee) {
        this.productNamee = productNamee;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getSupplierMessage() {
        return supplierMessage;
    }

    public void setSupplierMessage(String supplierMessage) {
        this.supplierMessage = supplierMessage;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public int getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(int salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    /**
     * Returns the boxed Double, so unboxing it into a double throws NullPointerException when
     * productValue was absent.
     */
    public Double getProductValue() {
        return productValue;
    }

    public void setProductValue(Double productValue) {
        this.productValue = productValue;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }

    public void setPaymentMessage(String paymentMessage) {
        this.paymentMessage = paymentMessage;
    }

    /**
     * Plain int with no fallback logic; 0 means the key was absent or sent as 0.
     */
    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public boolean isPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(boolean paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * result is returned exactly as sent; nothing in this class interprets it.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
