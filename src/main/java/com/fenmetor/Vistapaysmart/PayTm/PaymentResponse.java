/*
 * Gson model of the makePaymentRequest result. It holds the server-built Checksum fields, the hash
 * sent to Paytm as CHECKSUMHASH, and the String order ID that PayTMActivity polls with, which must
 * be numeric on the referral path.
 */
package com.fenmetor.Vistapaysmart.PayTm;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("checksumObject")
    Checksum checksumObject;
    @SerializedName("checksum")
    String checksum;
    @SerializedName("orderId")
    String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Checksum getChecksumObject() {
        return checksumObject;
    }

    public void setChecksumObject(Checksum checksumObject) {
        this.checksumObject = checksumObject;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
