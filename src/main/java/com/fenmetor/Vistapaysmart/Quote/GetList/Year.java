/*
 * Wrapper returned by most lookup endpoints. Result holds the rows and stays null when the JSON
 * has no "Result" key.
 */
package com.fenmetor.Vistapaysmart.Quote.GetList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Year {
    @SerializedName("Result")
    public List<YearResult> Result;
    public List<YearResult> getResult() {
        return Result;
    }
    public void setResult(List<YearResult> result) {
        Result = result;
    }

}
