/*
 * Describes one sale record for syncing, carrying qty, prId, saleRef, invId, billAmount and
 * salesDate. Gson binds each field to the JSON key named in its annotation.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import com.google.gson.annotations.SerializedName;

public class SyncSalesDto {

    /**
     * Each key equals its field name, so renaming a field leaves the JSON unchanged as long as the
     * annotation stays.
     */
    @SerializedName("qty")
    private int qty;
    @SerializedName("prId")
    private int prId;

    @SerializedName("saleRef")
    private String saleRef;
    /**
     * invId is a long, so values beyond the int range fit; billAmount is a double, and salesDate
     * is kept as unparsed text.
     */
    @SerializedName("invId")
    private long invId;
    @SerializedName("billAmount")
    private double billAmount;
    @SerializedName("salesDate")
    private String salesDate;
    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getPrId() {
        return prId;
    }

    public void setPrId(int prId) {
        this.prId = prId;
    }

    public String getSaleRef() {
        return saleRef;
    }

    public void setSaleRef(String saleRef) {
        this.saleRef = saleRef;
    }

    public long getInvId() {
        return invId;
    }

    public void setInvId(long invId) {
        this.invId = invId;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

}
