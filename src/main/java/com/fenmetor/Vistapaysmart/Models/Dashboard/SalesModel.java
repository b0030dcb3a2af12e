/*
 * Holds one sale row for the dashboard, with its text fields and its value filled by Gson from the
 * matching JSON keys.
 */
package com.fenmetor.Vistapaysmart.Models.Dashboard;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class SalesModel {
    @SerializedName("referenceNumber")
    public String referenceNumber;
    @SerializedName("location")
    public String location;
    /**
     * BigDecimal keeps the decimal value exactly as parsed, with no binary rounding. Compare
     * values with compareTo, because equals also compares scale, so 5.0 and 5.00 are not equal
     * under it.
     */
    @SerializedName("productValue")
    public BigDecimal productValue;
    /**
     * The date stays as the raw string from the JSON. Nothing here parses it or checks its format.
     */
    @SerializedName("salesDate")
    public String salesDate;
    @SerializedName("supplierName")
    public String supplierName;
    @SerializedName("userName")
    public String userName;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getLocation() {
        return location;
    }

    public BigDecimal getProductValue() {
        return productValue;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getUserName() {
        return userName;
    }
}
