/*
 * Gson-mapped operator entry that adds an int code and separate prepaid and postpaid recharge code
 * strings to the name and id passed up to BaseModel.
 */
package com.fenmetor.Vistapaysmart.Models.Recharge;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseModel;

public class OperatorCodes extends BaseModel {

    /**
     * Primitive int, so a missing code key reads as 0.
     */
    @SerializedName("code")
    int code;

    @SerializedName("prepaidRechargeCode")
    String prepaidRechargeCode;

    @SerializedName("postpaidRechargeCode")
    String postpaidRechargeCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPrepaidRechargeCode() {
        return prepaidRechargeCode;
    }

    public void setPrepaidRechargeCode(String prepaidRechargeCode) {
        this.prepaidRechargeCode = prepaidRechargeCode;
    }

    public String getPostpaidRechargeCode() {
        return postpaidRechargeCode;
    }

    public void setPostpaidRechargeCode(String postpaidRechargeCode) {
        this.postpaidRechargeCode = postpaidRechargeCode;
    }

    /**
     * Passes only name and id to the superclass; code stays 0 and both recharge code strings stay
     * null until set or deserialized.
     */
    public OperatorCodes(String name, int id) {
        super(name, id);
    }
}
