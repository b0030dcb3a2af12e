/*
 * Request body for the make-and-model lookup calls. Gson writes the five fields under capitalised
 * keys. With Gson's default settings, any field left null is omitted from the JSON.
 */
package com.fenmetor.Vistapaysmart.Quote.GetList;

import com.google.gson.annotations.SerializedName;

public class Request {
    /**
     * JSON keys are case-sensitive, so "Make" and "make" would be different keys.
     */
    @SerializedName("Make")
    public String Make;
    @SerializedName("Model")
    public String Model;
    /**
     * The year and mileage are sent as JSON strings, not numbers.
     */
    @SerializedName("RegYear")
    public String RegYear;
    @SerializedName("Mileage")
    public String Mileage;
    @SerializedName("Variant")
    public String Variant;

    public String getRegYear() {
        return RegYear;
    }
    public void setRegYear(String regYear) {
        RegYear = regYear;
    }

    public String getMileage() {
        return Mileage;
    }
    public void setMileage(String mileage) {
        Mileage = mileage;
    }

    public String getVariant() {
        return Variant;
    }
    public void setVariant(String variant) {
        Variant = variant;
    }

    public String getMake() {
        return Make;
    }
    public void setMake(String make) {
        Make = make;
    }

    public String getModel() {
        return Model;
    }
    public void setModel(String model) {
        Model = model;
    }
}
