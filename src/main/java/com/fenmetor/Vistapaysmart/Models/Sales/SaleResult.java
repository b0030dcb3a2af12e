/*
 * Names the possible outcomes of a sale, stored as a SalesReceipt's result.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

public enum SaleResult {
	Success,
	NoStock,
	NoConnectivity,
	Error
}
