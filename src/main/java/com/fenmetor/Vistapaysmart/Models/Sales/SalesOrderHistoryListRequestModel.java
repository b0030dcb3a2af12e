/*
 * Holds the page size and page number for one paged history request.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

public class SalesOrderHistoryListRequestModel {

    int PageSize;
    int PageNumber;

    public SalesOrderHistoryListRequestModel(int pageSize, int pageNumber){
        this.PageSize = pageSize;
        this.PageNumber = pageNumber;
    }
}
