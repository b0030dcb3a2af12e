/*
 * One parking log entry read by Gson from the backend's JSON; id and fromDateTime are filled too,
 * but only the reference number and amount have getters.
 */
package com.fenmetor.Vistapaysmart.Models.Parking;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ParkingLogModel {
    @SerializedName("id")
    int id;
    @SerializedName("customerReferenceNumber")
    String customerReferenceNumber;
    @SerializedName("fromDateTime")
    String fromDateTime;
    @SerializedName("amount")
    BigDecimal amount;

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
