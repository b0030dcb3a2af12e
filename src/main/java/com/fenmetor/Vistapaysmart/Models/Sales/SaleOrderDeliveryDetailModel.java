/*
 * Declares a type with no fields, constructors or methods of its own.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

public class SaleOrderDeliveryDetailModel {
}
