/*
 * Holds one receipt as ready-to-print strings: the constructor sets all nine fields and only
 * getters follow, so nothing is recomputed when it is printed again.
 */
package com.fenmetor.Vistapaysmart.Models.Sales;

/**
 * The last receipt, kept in the preference "Reprint" for printing again.
 */
public class ReprintModel {
    String product;
    String price;
    String fee;
    String total;
    String date;
    String pin;
    String serialNumber;
    String reference;
    String message;

    /**
     * Order matters because every parameter is a String: swapping price and fee, or pin and
     * serialNumber, still compiles and prints the wrong values.
     */
    public ReprintModel(String product, String price, String fee, String total, String date, String pin, String serialNumber, String reference, String message) {
        this.product = product;
        this.price = price;
        this.fee = fee;
        this.total = total;
        this.date = date;
        this.pin = pin;
        this.serialNumber = serialNumber;
        this.reference = reference;
        this.message = message;
    }

    public String getProduct() {
        return product;
    }

    public String getPrice() {
        return price;
    }

    public String getFee() {
        return fee;
    }

    public String getTotal() {
        return total;
    }

    public String getDate() {
        return date;
    }

    public String getPin() {
        return pin;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getReference() {
        return reference;
    }

    public String getMessage() {
        return message;
    }
}
