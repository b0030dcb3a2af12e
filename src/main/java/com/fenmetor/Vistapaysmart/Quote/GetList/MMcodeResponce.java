package com.fenmetor.Vistapaysmart.Quote.GetList;

import com.google.gson.annotations.SerializedName;

/**
 * One vehicle row of the GetMMCode reply, which is a bare JSON array of these.
 */
public class MMcodeResponce {
    @SerializedName("Make")
    public String Make;
    @SerializedName("Model")
    public String Model;
    @SerializedName("Variant")
    public String Variant;
    @SerializedName("MMCode")
    public String MMCode;

    public String getMake() {
        return Make;
    }

    public String getModel() {
        return Model;
    }

    public String getVariant() {
        return Variant;
    }

    public String getMMCode() {
        return MMCode;
    }
}
