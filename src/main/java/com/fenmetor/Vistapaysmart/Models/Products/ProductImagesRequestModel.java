/*
 * Request pairing a productId with the screen dimensions that images are fetched for.
 */
package com.fenmetor.Vistapaysmart.Models.Products;

public class ProductImagesRequestModel {
    int productId;
    ScreenDimensionModel ScreenDimension;

    public ProductImagesRequestModel(int productId, ScreenDimensionModel screenDimension) {
        this.productId = productId;
        this.ScreenDimension = screenDimension;
    }
}
