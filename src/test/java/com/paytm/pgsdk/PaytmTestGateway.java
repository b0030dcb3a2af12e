package com.paytm.pgsdk;

/** Test-only switch of the Paytm stand-in: makes the transactions it starts paid or unpaid. */
public class PaytmTestGateway {
    public static void setPaid(boolean paid) {
        PaytmPGService.paid = paid;
    }
}
