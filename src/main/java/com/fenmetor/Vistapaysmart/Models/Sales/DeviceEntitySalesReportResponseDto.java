/*
 * Per-product sales report row read by Gson: product id and name, retail price, a start and end
 * date, sales count, cost of sales, total sales and commission. Fields are private with
 * capitalized names, and each @SerializedName maps a lower-case key onto them. Getters and setters
 * pass values through unchanged, except the two date getters.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DeviceEntitySalesReportResponseDto {
    @SerializedName("productId")
    private int ProductId;

    @SerializedName("productName")
    private String ProductName;

    /**
     * The BigDecimal amounts are null when their key is absent; only the two dates get a fallback.
     */
    @SerializedName("retailPriceIncl")
    private BigDecimal RetailPriceIncl;

    @SerializedName("startDate")
    private String StartDate;

    @SerializedName("endDate")
    private String EndDate;

    @SerializedName("salesCount")
    private int SalesCount;

    @SerializedName("costOfSales")
    private BigDecimal CostOfSales;

    @SerializedName("totalSales")
    private BigDecimal TotalSales;

    @SerializedName("commission")
    private BigDecimal Commission;

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public BigDecimal getRetailPriceIncl() {
        return RetailPriceIncl;
    }

    public void setRetailPriceIncl(BigDecimal retailPriceIncl) {
        RetailPriceIncl = retailPriceIncl;
    }

    /**
     * Returns the fixed string 0000-00-000000 instead of null, so a row without a startDate key,
     * or one after setStartDate(null), still gives callers a non-null string.
     */
    public String getStartDate() {
        return StartDate == null ? "0000-00-000000":StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * Same fallback as getStartDate, applied to the end of the range.
     */
    public String getEndDate() {
        return EndDate == null ? "0000-00-000000":EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getSalesCount() {
        return SalesCount;
    }

    public void setSalesCount(int salesCount) {
        SalesCount = salesCount;
    }

    public BigDecimal getCostOfSales() {
        return CostOfSales;
    }

    public void setCostOfSales(BigDecimal costOfSales) {
        CostOfSales = costOfSales;
    }

    public BigDecimal getTotalSales() {
        return TotalSales;
    }

    public void setTotalSales(BigDecimal totalSales) {
        TotalSales = totalSales;
    }

    public BigDecimal getCommission() {
        return Commission;
    }

    public void setCommission(BigDecimal commission) {
        Commission = commission;
    }
}
