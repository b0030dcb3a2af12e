/*
 * Sale request built by one of two constructors: a short one for product, customer, entityTypeId
 * and message, and a full one that also sets the bank deposit, resell detail and welcome-pack
 * values.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

public class SaleRequest {
    /**
     * Starts false; the short constructor keeps that, while the long one overwrites it with
     * whatever is passed, including null.
     */
    Boolean IsWelcomePack = false;
    Integer productId;
    Integer ResellProductDetailId;
    SalesOrderCustomerModel salesOrderCustomerModel;
    int entityTypeId;
    String message;
    Integer BankDepositId;
    /**
     * Leaves ResellProductDetailId and BankDepositId null.
     */
    public SaleRequest(Integer productId, SalesOrderCustomerModel salesOrderCustomerModel, int entityTypeId, String message) {
        this.productId = productId;
        this.salesOrderCustomerModel = salesOrderCustomerModel;
        this.entityTypeId = entityTypeId;
        this.message = message;
    }

    /**
     * The first two parameters, bankDepositId then resellProductDetailId, are both Integer, so
     * passing them in swapped order still compiles.
     */
    public SaleRequest(
            Integer bankDepositId,
            Integer resellProductDetailId,
            Boolean isWelcomePack,
            Integer productId,
            String message,
            int entityTypeId,
            SalesOrderCustomerModel salesOrderCustomerModel) {
        BankDepositId = bankDepositId;
        ResellProductDetailId = resellProductDetailId;
        IsWelcomePack = isWelcomePack;
        this.productId = productId;
        this.message = message;
        this.entityTypeId = entityTypeId;
        this.salesOrderCustomerModel = salesOrderCustomerModel;
    }
}
