/*
 * Request carrying an int scale and a deviceTypeId, both set once in the constructor.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

public class ImageRequestModel {

    int scale, deviceTypeId;

    public ImageRequestModel(int scale, int deviceTypeId) {
        this.scale = scale;
        this.deviceTypeId = deviceTypeId;
    }
}
