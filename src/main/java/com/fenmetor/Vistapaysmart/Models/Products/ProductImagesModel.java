/*
 * Gson-mapped record of one product image, adding productId, screenResolutionTypeId and filePath
 * to whatever BannerModel holds.
 */
package com.fenmetor.Vistapaysmart.Models.Products;

import com.google.gson.annotations.SerializedName;

public class ProductImagesModel extends BannerModel {

    /**
     * Primitive int, so a missing productId key leaves 0 rather than null.
     */
    @SerializedName("productId")
    int productId;

    @SerializedName("screenResolutionTypeId")
    int screenResolutionTypeId;

    /** The picture's address; null when the server sends none. */
    @SerializedName("filePath")
    String filePath;

    /**
     * filePath has no setter, unlike the two ids below, so outside this package only
     * deserialization fills it.
     */
    public String getFilePath() {
        return filePath;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getScreenResolutionTypeId() {
        return screenResolutionTypeId;
    }

    public void setScreenResolutionTypeId(int screenResolutionTypeId) {
        this.screenResolutionTypeId = screenResolutionTypeId;
    }
}
