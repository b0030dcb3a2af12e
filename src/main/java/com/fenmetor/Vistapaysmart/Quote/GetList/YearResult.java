package com.fenmetor.Vistapaysmart.Quote.GetList;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a list lookup: Name for most lists, Description for mileage, PostCode for suburbs.
 */
public class YearResult {
    @SerializedName("Id")
    public Integer Id;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Description")
    public String Description;
    @SerializedName("PostCode")
    public String PostCode;

    public Integer getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getPostCode() {
        return PostCode;
    }
}
