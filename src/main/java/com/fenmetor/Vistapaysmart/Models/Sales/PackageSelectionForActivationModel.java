/*
 * Request choosing a product, a delivery address id, an expected delivery date and a mobile number
 * for activation.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import java.util.Date;

public class PackageSelectionForActivationModel {

    int ProductId;
    int DeliveryAddressId;
    Date ExpectedDeliveryDate;
    String MobileNumber;

    public PackageSelectionForActivationModel(int productId, int deliveryAddressId, Date expectedDeliveryDate, String mobileNumber) {
        this.ProductId = productId;
        this.DeliveryAddressId = deliveryAddressId;
        // Stores the caller's Date object itself, so changing that Date later changes this request
        // too.
        this.ExpectedDeliveryDate = expectedDeliveryDate;
        this.MobileNumber = mobileNumber;
    }
}
