/*
 * Gson model of one area record. It carries names for state, district, sub-district and area, plus
 * the code fields that go with them. Each field maps to a JSON key spelled exactly like the field.
 * The fields are public and also have getters and setters, so Gson's direct field writes and code
 * using the accessors see the same state.
 */
package com.fenmetor.Vistapaysmart.Quote.GetList;

import com.google.gson.annotations.SerializedName;

public class Records {

    @SerializedName("area_name_")
    public String area_name_;
    /**
     * The code fields are Strings. Gson's String adapter also accepts JSON numbers and stores
     * their text.
     */
    @SerializedName("mdds_stc")
    public String mdds_stc;
    @SerializedName("state_name")
    public String state_name;
    @SerializedName("mdds_dtc")
    public String mdds_dtc;
    @SerializedName("district_name")
    public String district_name;
    @SerializedName("mdds_sub_dt")
    public String mdds_sub_dt;
    @SerializedName("sub_district_name")
    public String sub_district_name;
    @SerializedName("mdds_plcn")
    public String mdds_plcn;

    /**
     * Each getter and setter pair only reads or writes the public field with the same name and
     * adds no checks.
     */
    public String getArea_name_() {
        return area_name_;
    }
    public void setArea_name_(String area_name_) {
        this.area_name_ = area_name_;
    }

    public String getMdds_stc() {
        return mdds_stc;
    }
    public void setMdds_stc(String mdds_stc) {
        this.mdds_stc = mdds_stc;
    }

    public String getState_name() {
        return state_name;
    }
    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getMdds_dtc() {
        return mdds_dtc;
    }
    public void setMdds_dtc(String mdds_dtc) {
        this.mdds_dtc = mdds_dtc;
    }

    public String getDistrict_name() {
        return district_name;
    }
    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getMdds_sub_dt() {
        return mdds_sub_dt;
    }
    public void setMdds_sub_dt(String mdds_sub_dt) {
        this.mdds_sub_dt = mdds_sub_dt;
    }

    public String getSub_district_name() {
        return sub_district_name;
    }
    public void setSub_district_name(String sub_district_name) {
        this.sub_district_name = sub_district_name;
    }

    public String getMdds_plcn() {
        return mdds_plcn;
    }

    public void setMdds_plcn(String mdds_plcn) {
        this.mdds_plcn = mdds_plcn;
    }
}
