/*
 * Holds the filters for a wallet statement query: a day span, start and end dates, a report
 * format, and a page size and page number. It is built in one call through the six-argument
 * constructor. Because it extends SyncDeviceResponse, the sync flags are part of the same
 * serialized object. Its fields are package-private, and Gson writes them under capitalized JSON
 * keys.
 */
package com.fenmetor.Vistapaysmart.Models.Wallet;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Syncing.SyncDeviceResponse;

import java.util.Date;

public class WalletStatementRequest extends SyncDeviceResponse {

    /**
     * DaySpan is a primitive, so it always appears in the JSON, as 0 when the caller passes 0.
     */
    @SerializedName("DaySpan")
    int DaySpan;

    @SerializedName("InputStartDate")
    Date InputStartDate;

    @SerializedName("InputEndDate")
    Date  InputEndDate;

    /**
     * The wrapper type Integer lets the format and paging values be null. By default Gson omits
     * null fields, so a caller can pass null to leave them out of the body.
     */
    @SerializedName("ReportFormat")
    Integer ReportFormat;

    @SerializedName("PageSize")
    Integer  PageSize;

    @SerializedName("PageNumber")
    Integer  PageNumber;


    public WalletStatementRequest(int DaySpan, Date InputStartDate, Date InputEndDate, Integer ReportFormat, Integer  PageSize, Integer PageNumber) {
        this.DaySpan = DaySpan;
        this.InputStartDate = InputStartDate;
        this.InputEndDate = InputEndDate;
        this.ReportFormat = ReportFormat;
        this. PageSize =  PageSize;
        this. PageNumber = PageNumber;
    }

    public int getDaySpan() {
        return DaySpan;
    }

    public void setDaySpan(int daySpan) {
        DaySpan = daySpan;
    }

    public Date getInputStartDate() {
        return InputStartDate;
    }

    public void setInputStartDate(Date inputStartDate) {
        InputStartDate = inputStartDate;
    }

    public Date getInputEndDate() {
        return InputEndDate;
    }

    public void setInputEndDate(Date inputEndDate) {
        InputEndDate = inputEndDate;
    }

    public Integer getReportFormat() {
        return ReportFormat;
    }

    public void setReportFormat(Integer reportFormat) {
        ReportFormat = reportFormat;
    }

    public Integer getPageSize() {
        return  PageSize;
    }

    public void setPageSize(Integer pageSize) {
        this. PageSize = pageSize;
    }

    public Integer getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        PageNumber = pageNumber;
    }



}
