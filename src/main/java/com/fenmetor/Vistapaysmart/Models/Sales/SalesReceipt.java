/*
 * Carries the printable details of one sale: operator and product text, reference, serial and
 * token numbers, amount, fee and VAT as doubles, plus date, card number, reprint flag and the
 * SaleResult outcome. Derived values come only from these stored parts. getTotal sums amount, VAT
 * and fee, and the print methods pass each figure to Utils.priceToString for display.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

import com.fenmetor.Vistapaysmart.Models.Other.Utils;

public class SalesReceipt {
    private String operator;
    private String product;
    private String catalogue;
    private String referenceNr;
    private String serialNr;
    private String tokenNr;
    private String expiry;
    private String instructions;
    private String currency;

    /**
     * Money is held as double, so sums can pick up binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004 before formatting.
     */
    private double amount;
    private double fee;
    private double vat;

    private String advert;

    private String cardNr;
    private String salesDate;
    private boolean reprint;

    /**
     * result stays null until setResult is called, so a freshly built receipt has no outcome.
     */
    private SaleResult result;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(String catalogue) {
        this.catalogue = catalogue;
    }

    public String getReferenceNr() {
        return referenceNr;
    }

    public void setReferenceNr(String referenceNr) {
        this.referenceNr = referenceNr;
    }

    public String getSerialNr() {
        return serialNr;
    }

    public void setSerialNr(String serialNr) {
        this.serialNr = serialNr;
    }

    public String getTokenNr() {
        return tokenNr;
    }

    public void setTokenNr(String tokenNr) {
        this.tokenNr = tokenNr;
    }

    public String getAdvert() {
        return advert;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Adds all three charges: with amount 10.0, VAT 1.5 and fee 0.5 it returns 12.0.
     */
    public double getTotal() {
        return getAmount() + getVat() + getFee();
    }

    public String printAmount() {
        return Utils.priceToString(getAmount());
    }

    public String printFee() {
        return Utils.priceToString(getFee());
    }

    public String printVat() {
        return Utils.priceToString(getVat());
    }

    public String printTotal() {
        return Utils.priceToString(getTotal());
    }

    /**
     * Gives the price including VAT but not the fee, so with the figures above it formats 11.5,
     * and printTotal differs from this by exactly the fee.
     */
    public String printPriceIncl() {
        return Utils.priceToString(getAmount() + getVat());
    }
    
    /**
     * Keeps the first ten characters of the stored expiry text; a null expiry throws
     * NullPointerException, and text shorter than ten characters throws
     * StringIndexOutOfBoundsException.
     */
    public String printExpiry() {
        return getExpiry().substring(0, 10);
    }

    public String getCardNr() {
        return cardNr;
    }

    public void setCardNr(String cardNr) {
        this.cardNr = cardNr;
    }

    public String getSalesDate() {
        return salesDate;
    }

    /**
     * The parameter is named saleDate but fills salesDate, and the date is kept as the given text
     * without parsing.
     */
    public void setSalesDate(String saleDate) {
        this.salesDate = saleDate;
    }

    public boolean isReprint() {
        return reprint;
    }

    public void setReprint(boolean reprint) {
        this.reprint = reprint;
    }

    public SaleResult getResult() {
        return result;
    }

    public void setResult(SaleResult result) {
        this.result = result;
    }
}
