/*
 * Builds a JSON body naming an order, a product and a delivery address by their integer ids. All
 * three are set once in the constructor, and the class has no getters or setters.
 */
package com.fenmetor.Vistapaysmart.Models.Vista;

import com.google.gson.annotations.SerializedName;

public class ComplementoryProductSalesEvent {
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("productId")
    private int productId;
    @SerializedName("deliveryAddressId")
    private int deliveryAddressId;

    public ComplementoryProductSalesEvent(int orderId
             ,int productId
            ,int deliveryAddressId)
    {
        this.orderId =orderId;
        this.productId =productId;
        this.deliveryAddressId =deliveryAddressId;

    }
}
