/*
 * Builds the parameters for a report request. The constructor sets all four values at once, and
 * there are no setters.
 */
package com.fenmetor.Vistapaysmart.Models.EOD;

public class ReportRequest {
    int reportType;
    int productId;
    int reportFormat;
    int dateRangeType;

    public ReportRequest(int reportType, int productId, int reportFormat, int dateRangeType) {
        this.reportType = reportType;
        this.productId = productId;
        this.reportFormat = reportFormat;
        this.dateRangeType = dateRangeType;
    }

    public int getReportType() {
        return reportType;
    }

    public int getProductId() {
        return productId;
    }

    public int getReportFormat() {
        return reportFormat;
    }

    public int getDateRangeType() {
        return dateRangeType;
    }
}
