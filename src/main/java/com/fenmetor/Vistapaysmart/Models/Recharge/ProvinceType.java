/*
 * Named entry with an id, via BaseModel, plus an operatorCode int that Gson fills from the
 * operatorCode key.
 */
package com.fenmetor.Vistapaysmart.Models.Recharge;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseModel;

public class ProvinceType extends BaseModel {

    @SerializedName("operatorCode")
    int operatorCode;

    public int getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(int operatorCode) {
        this.operatorCode = operatorCode;
    }

    /**
     * Leaves operatorCode at 0 until setOperatorCode is called or deserialization fills it.
     */
    public ProvinceType(String name, int id) {
        super(name, id);
    }
}
