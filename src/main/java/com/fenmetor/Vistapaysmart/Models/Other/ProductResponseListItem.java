/*
 * Maps one product entry from JSON through Gson, mixing primitive ints, boxed Booleans, Strings
 * and BigDecimal prices, and exposes each field through plain getters and setters with no checks
 * or derived values. Because the fields are public, reading them directly or through an accessor
 * has the same effect. When a key is missing, ints stay at 0 and the other fields stay null.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ProductResponseListItem {

    /**
     * Primitive int, so an absent id reads as 0, and callers cannot tell a missing id from a real
     * 0.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("approvalStatusId")
    public int approvalStatusId;

    /**
     * Boxed Boolean with three states: true, false, or null when the key is missing; unboxing a
     * null into a boolean throws NullPointerException.
     */
    @SerializedName("isBundle")
    public Boolean isBundle;

    @SerializedName("isBundleOnlyProduct")
    public Boolean isBundleOnlyProduct;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("productCode")
    public String productCode;

    @SerializedName("enableSerialNumberTracking")
    public Boolean enableSerialNumberTracking;

    @SerializedName("barcode")
    public String barcode;

    @SerializedName("promotionalProduct")
    public Boolean promotionalProduct;

    @SerializedName("isFormProduct")
    public Boolean isFormProduct;

    @SerializedName("useVatOnPricing")
    public Boolean useVatOnPricing;

    /**
     * Gson builds BigDecimal from the JSON number text, so prices keep their exact decimal digits
     * instead of passing through double rounding; these fields stay null when absent.
     */
    @SerializedName("warehouseWholesalePriceExcl")
    public BigDecimal warehouseWholesalePriceExcl;

    @SerializedName("merchantCostPriceExcl")
    public BigDecimal merchantCostPriceExcl;

    @SerializedName("recommendedRetailPriceExcl")
    public BigDecimal recommendedRetailPriceExcl;

    /**
     * Like id, this is a primitive int and reads 0 when absent.
     */
    @SerializedName("paymentTermId")
    public int paymentTermId;

    /**
     * Stays null when the key is absent, unlike the int fields around it.
     */
    @SerializedName("commission")
    public BigDecimal commission;

    /**
     * Also a primitive int that reads 0 when the key is missing.
     */
    @SerializedName("productTypeId")
    public int productTypeId;

    @SerializedName("deleted")
    public Boolean deleted;

    /**
     * Every accessor only reads or writes its public field, with no validation, copying or
     * defaults.
     */
    public BigDecimal getWarehouseWholesalePriceExcl() {
        return warehouseWholesalePriceExcl;
    }

    public void setWarehouseWholesalePriceExcl(BigDecimal warehouseWholesalePriceExcl) {
        this.warehouseWholesalePriceExcl = warehouseWholesalePriceExcl;
    }

    public BigDecimal getMerchantCostPriceExcl() {
        return merchantCostPriceExcl;
    }

    public void setMerchantCostPriceExcl(BigDecimal merchantCostPriceExcl) {
        this.merchantCostPriceExcl = merchantCostPriceExcl;
    }

    public BigDecimal getRecommendedRetailPriceExcl() {
        return recommendedRetailPriceExcl;
    }

    public void setRecommendedRetailPriceExcl(BigDecimal recommendedRetailPriceExcl) {
        this.recommendedRetailPriceExcl = recommendedRetailPriceExcl;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    public int getPaymentTermId() {
        return paymentTermId;
    }

    public void setPaymentTermId(int paymentTermId) {
        this.paymentTermId = paymentTermId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApprovalStatusId() {
        return approvalStatusId;
    }

    public void setApprovalStatusId(int approvalStatusId) {
        this.approvalStatusId = approvalStatusId;
    }

    /**
     * These accessors drop the is prefix of the isBundle field; Gson maps the field itself through
     * its annotation, so renaming them does not change the JSON key.
     */
    public Boolean getBundle() {
        return isBundle;
    }

    public void setBundle(Boolean bundle) {
        isBundle = bundle;
    }

    public Boolean getBundleOnlyProduct() {
        return isBundleOnlyProduct;
    }

    public void setBundleOnlyProduct(Boolean bundleOnlyProduct) {
        isBundleOnlyProduct = bundleOnlyProduct;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Boolean getEnableSerialNumberTracking() {
        return enableSerialNumberTracking;
    }

    public void setEnableSerialNumberTracking(Boolean enableSerialNumberTracking) {
        this.enableSerialNumberTracking = enableSerialNumberTracking;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Boolean getPromotionalProduct() {
        return promotionalProduct;
    }

    public void setPromotionalProduct(Boolean promotionalProduct) {
        this.promotionalProduct = promotionalProduct;
    }

    /**
     * Same naming pattern as getBundle: the accessor drops the prefix while the isFormProduct key
     * comes from the field annotation.
     */
    public Boolean getFormProduct() {
        return isFormProduct;
    }

    public void setFormProduct(Boolean formProduct) {
        isFormProduct = formProduct;
    }

    public Boolean getUseVatOnPricing() {
        return useVatOnPricing;
    }

    public void setUseVatOnPricing(Boolean useVatOnPricing) {
        this.useVatOnPricing = useVatOnPricing;
    }
}
