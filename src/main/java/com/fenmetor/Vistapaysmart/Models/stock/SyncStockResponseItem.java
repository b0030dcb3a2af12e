/*
 * One stock item read by Gson: a product id plus serial, pin, card number, expiry, instructions
 * and advert, all kept as received.
 */
package com.fenmetor.Vistapaysmart.Models.stock;

import com.google.gson.annotations.SerializedName;

public class SyncStockResponseItem {
    /**
     * id and productId are boxed, so missing keys give null, and unboxing them into long or int
     * then throws.
     */
    @SerializedName("id")
    Long id;
    @SerializedName("productId")
    Integer productId;
    @SerializedName("serialNumber")
    String serialNumber;
    @SerializedName("pinCode")
    String pinCode;
    @SerializedName("cardNumber")
    String cardNumber;
    /**
     * The expiration date stays a string; nothing here parses it.
     */
    @SerializedName("expirationDate")
    String expirationDate;
    @SerializedName("instructions")
    String instructions;
    @SerializedName("advert")
    String advert;

    public Long getId() {
        return id;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getAdvert() {
        return advert;
    }
}
