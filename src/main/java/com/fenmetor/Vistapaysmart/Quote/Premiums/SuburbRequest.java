package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

/**
 * Suburb search within one province; the same text goes in PostCode and Name.
 */
public class SuburbRequest {
    @SerializedName("ProvinceId")
    public Integer ProvinceId;
    @SerializedName("PostCode")
    public String PostCode;
    @SerializedName("Name")
    public String Name;

    public void setProvinceId(Integer provinceId) {
        ProvinceId = provinceId;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public void setName(String name) {
        Name = name;
    }
}
