/*
 * Gson reads this node from the catalogue reply, with nested subProducts and productImages as its
 * children; the two-argument constructor builds a node by hand with only id and name. value and
 * hasChilds have setters, so callers can change them after parsing.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import com.fenmetor.Vistapaysmart.Models.Products.ProductImagesModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the product catalogue (Product/GetTreeList). A root has no parent id.
 */
public class ProductModel {
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    /**
     * Integer rather than int, so a missing or null parentId stays null, which is how a root is
     * told apart.
     */
    @SerializedName("parentId")
    Integer parentId;
    @SerializedName("supplierId")
    int supplierId;
    @SerializedName("value")
    int value;
    @SerializedName("filePath")
    String filePath;
    @SerializedName("mainDescription")
    String mainDescription;
    @SerializedName("miniDescription")
    String miniDescription;
    @SerializedName("hasChilds")
    public boolean hasChilds;
    /**
     * Both lists start empty, so a node parsed without these keys, or built by hand, iterates as
     * having none.
     */
    @SerializedName("subProducts")
    List<ProductModel> subProducts = new ArrayList<>();
    @SerializedName("productImages")
    List<ProductImagesModel> productImages = new ArrayList<>();

    public ProductModel() {
    }

    public ProductModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getParentId() {
        return parentId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMainDescription() {
        return mainDescription;
    }

    public String getMiniDescription() {
        return miniDescription;
    }

    /**
     * Autoboxes the primitive field, so this never returns null.
     */
    public Boolean getHasChilds() {
        return hasChilds;
    }

    public void setHasChilds(boolean hasChilds) {
        this.hasChilds = hasChilds;
    }

    public List<ProductModel> getSubProducts() {
        return subProducts;
    }

    public List<ProductImagesModel> getProductImages() {
        return productImages;
    }
}
