/*
 * Request that wraps a ReprintSalesOrderRequestDto together with an int reportFormat; Gson writes
 * the wrapped object nested under the salesOrderRequestModel key.
 */
package com.fenmetor.Vistapaysmart.Models.RecentSales;

import com.google.gson.annotations.SerializedName;

public class DownloadSalesOrderModel {

    @SerializedName("reportFormat")
    int reportFormat;

    @SerializedName("salesOrderRequestModel")
    ReprintSalesOrderRequestDto salesOrderRequestModel;

    /**
     * Both values are fixed here, since the class has getters but no setters.
     */
    public DownloadSalesOrderModel(int reportFormat, ReprintSalesOrderRequestDto salesOrderRequestModel) {
        this.reportFormat = reportFormat;
        this.salesOrderRequestModel = salesOrderRequestModel;
    }

    public int getReportFormat() {
        return reportFormat;
    }

    public ReprintSalesOrderRequestDto getSalesOrderRequestModel() {
        return salesOrderRequestModel;
    }
}
