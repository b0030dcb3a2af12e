/*
 * Read-only history entry for one sales order, filled by Gson; it carries the product, reference,
 * seller, value, sale and log dates, and print and view counts.
 */
package com.fenmetor.Vistapaysmart.Models.RecentSales;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class SalesOrderHistoryModel {

    @SerializedName("productId")
    int productId;

    @SerializedName("salesOrderId")
    int salesOrderId;

    @SerializedName("productName")
    String productName;

    /**
     * The key is referenceNumber here while RecentSalesModel reads refNumber, so JSON for one
     * class does not fill this field in the other.
     */
    @SerializedName("referenceNumber")
    String referenceNumber;

    /**
     * saleDate and logDate stay raw strings; note the key is saleDate, not salesDate as in
     * RecentSalesModel.
     */
    @SerializedName("saleDate")
    String saleDate;

    @SerializedName("salesMan")
    String salesMan;

    @SerializedName("salesValue")
    BigDecimal salesValue;

    @SerializedName("logDate")
    String logDate;

    /**
     * Counts are primitive ints, so a missing key reads as 0; the key here is printCount, where
     * RecentSalesModel uses reprintCount.
     */
    @SerializedName("printCount")
    int printCount;

    @SerializedName("viewCount")
    int viewCount;

    public String getProductName() {
        return productName;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getSalesMan() {
        return salesMan;
    }

    public BigDecimal getSalesValue() {
        return salesValue;
    }

    public String getLogDate() {
        return logDate;
    }

    public int getProductId() {
        return productId;
    }

    public int getSalesOrderId() {
        return salesOrderId;
    }

    public int getPrintCount() {
        return printCount;
    }

    public int getViewCount() {
        return viewCount;
    }
}
