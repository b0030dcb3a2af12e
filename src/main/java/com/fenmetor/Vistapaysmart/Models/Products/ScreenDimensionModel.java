/*
 * Width and height pair of ints, set only through the constructor.
 */
package com.fenmetor.Vistapaysmart.Models.Products;

public class ScreenDimensionModel {

    int width, height;

    public ScreenDimensionModel(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
