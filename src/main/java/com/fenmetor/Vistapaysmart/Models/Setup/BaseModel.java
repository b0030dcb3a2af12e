/*
 * A lookup row read by Gson; id and name are shared by every lookup, while the country, province
 * and city ids read 0 when absent.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

import com.google.gson.annotations.SerializedName;

/**
 * One lookup row (Lookup/GetAll) and the base of other id-and-name models.
 */
public class BaseModel {
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("countryId")
    int countryId;
    @SerializedName("provinceId")
    int provinceId;
    @SerializedName("cityId")
    int cityId;
    /**
     * Boxed, so a reply without walletType gives null, not false.
     */
    @SerializedName("walletType")
    Boolean walletType;

    public BaseModel() {
    }

    /**
     * Takes name before id, the reverse of the field order.
     */
    public BaseModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public Boolean getWalletType() {
        return walletType;
    }
}
