/*
 * Read-only record of one recent sale, filled by Gson from the key named on each field; it has
 * getters only.
 */
package com.fenmetor.Vistapaysmart.Models.RecentSales;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Suppresses the NullableProblems warning for tools that honour it; the annotation has source
 * retention and no run-time effect.
 */
@SuppressWarnings("NullableProblems")
public class RecentSalesModel {

    @SerializedName("productId")
    int productId;

    @SerializedName("id")
    long id;

    @SerializedName("refNumber")
    String refNumber;

    @SerializedName("productName")
    String productName;

    /**
     * Gson parses the JSON number straight into BigDecimal, so 10.10 keeps scale 2 with no double
     * rounding; null when the key is absent.
     */
    @SerializedName("costOfSales")
    BigDecimal costOfSales;

    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("salesDate")
    String salesDate;

    @SerializedName("viewCount")
    int viewCount;

    @SerializedName("reprintCount")
    int reprintCount;

    public long getId() {
        return id;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductId() {
        return productId;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public BigDecimal getCostOfSales() {
        return costOfSales;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getReprintCount() {
        return reprintCount;
    }
}
