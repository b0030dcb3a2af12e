/*
 * Wraps a list of sales report entries that Gson reads from the JSON key messageObject.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SalesReports {
    /**
     * The list starts empty, so a response lacking this key yields an empty list rather than null.
     */
    @SerializedName("messageObject")
    public List<DeviceEntitySalesReportResponseDto> messageObject = new ArrayList<>();

    public List<DeviceEntitySalesReportResponseDto> getMessageObject() {
        return messageObject;
    }

    public void setMessageObject(List<DeviceEntitySalesReportResponseDto> messageObject) {
        this.messageObject = messageObject;
    }
}
