/*
 * Holds four bank deposit status codes, from Requested 1 to Initialized 4, in instance fields,
 * each read through its own getter.
 */
package com.fenmetor.Vistapaysmart.Enums;

public class BankDepositStatusEnum {

    int Requested = 1;

    int Approved = 2;

    int Rejected = 3;

    int Initialized = 4;

    public int getRequested() {
        return Requested;
    }

    public int getApproved() {
        return Approved;
    }

    public int getRejected() {
        return Rejected;
    }

    public int getInitialized() {
        return Initialized;
    }
}
