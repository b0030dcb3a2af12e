/*
 * Holds one cash-up summary for an entity, with plain getters and setters over double amounts and
 * a date string. The print methods pass each amount through Utils.priceToString for display and
 * cut the date to its first ten characters. They read whatever the setters last stored.
 */
package com.fenmetor.Vistapaysmart.Models.Cashup;

import com.fenmetor.Vistapaysmart.Models.Other.Utils;

public class CashupModel {

    /**
     * Fields start at 0, 0.0 and null until set, and no method here relates the balances to each
     * other.
     */
    private int entityId;
    private String date;
    private double openingBalance;
    private double fees;
    private double commission;
    private double deposits;
    private double salesLessCommissionAndFees;
    private double reversals;
    private double closingBalance;

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public double getFees() {
        return fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getDeposits() {
        return deposits;
    }

    public void setDeposits(double deposits) {
        this.deposits = deposits;
    }

    public double getSalesLessCommissionAndFees() {
        return salesLessCommissionAndFees;
    }

    public void setSalesLessCommissionAndFees(double salesLessCommissionAndFees) {
        this.salesLessCommissionAndFees = salesLessCommissionAndFees;
    }

    public double getReversals() {
        return reversals;
    }

    public void setReversals(double reversals) {
        this.reversals = reversals;
    }

    public double getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(double closingBalance) {
        this.closingBalance = closingBalance;
    }

    /**
     * The print methods read through the getters, so a subclass that overrides a getter changes
     * the printed text too.
     */
    public String printOpeningBalance()
    {
        return Utils.priceToString(getOpeningBalance());
    }

    public String printClosingBalance()
    {
        return Utils.priceToString(getClosingBalance());
    }

    public String printFees()
    {
        return Utils.priceToString(getFees());
    }

    public String printCommissions()
    {
        return Utils.priceToString(getCommission());
    }

    public String printDeposits()
    {
        return Utils.priceToString(getDeposits());
    }

    /**
     * Prints salesLessCommissionAndFees, the only amount whose print method name differs from its
     * field.
     */
    public String printSales()
    {
        return Utils.priceToString(getSalesLessCommissionAndFees());
    }

    /**
     * Takes the first ten characters of date; a null date throws NullPointerException, and one
     * shorter than ten throws StringIndexOutOfBoundsException.
     */
    public String printDate()
    {
        return getDate().substring(0,10);
    }

    public String printReversals()
    {
        return Utils.priceToString(getReversals());
    }
}
