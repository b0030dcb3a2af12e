/*
 * One company's quote line: company id, name, premium, excess and an exception message. All values
 * are filled by Gson from the matching capitalised JSON keys.
 */
package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

public class PremiumsResult {
    /**
     * CompanyId is a primitive int, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("CompanyId")
    public int CompanyId;
    @SerializedName("ExceptionMsg")
    public String ExceptionMsg;
    @SerializedName("Excess")
    public String Excess;
    @SerializedName("Name")
    public String Name;
    /**
     * Premium and Excess are Strings, so any arithmetic or sorting on them needs parsing first; a
     * blank or non-numeric value would make that parse fail.
     */
    @SerializedName("Premium")
    public String Premium;

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getExceptionMsg() {
        return ExceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        ExceptionMsg = exceptionMsg;
    }

    public String getExcess() {
        return Excess;
    }

    public void setExcess(String excess) {
        Excess = excess;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPremium() {
        return Premium;
    }

    public void setPremium(String premium) {
        Premium = premium;
    }
}
