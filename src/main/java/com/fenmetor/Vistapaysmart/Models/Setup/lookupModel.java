/*
 * Gson-mapped lookup entry: an id and name, plus parent country, province and city ids.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

import com.google.gson.annotations.SerializedName;

public class lookupModel {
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


}
