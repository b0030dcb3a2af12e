/*
 * One report row. All five values are set in the constructor and read through getters; there are
 * no setters.
 */
package com.fenmetor.Vistapaysmart.Models.EOD;

import java.math.BigDecimal;

/**
 * One product row of the end-of-day report.
 */
public class SoldItem {
    String product;
    int quantity;
    /**
     * BigDecimal keeps the amount and commission exact, with no binary floating-point rounding.
     * The currency string is kept beside them, and nothing here converts between currencies.
     */
    BigDecimal amount;
    BigDecimal commission;
    String currency;

    public SoldItem(String product, int quantity, BigDecimal amount, BigDecimal commission, String currency) {
        this.product = product;
        this.quantity = quantity;
        this.amount = amount;
        this.commission = commission;
        this.currency = currency;
    }

    public String getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    public String getCurrency() {
        return currency;
    }
}
