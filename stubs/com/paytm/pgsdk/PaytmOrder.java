// Stand-in for the Paytm payment gateway SDK (billing, not served as a package here): only what the app calls.
package com.paytm.pgsdk;

import java.util.HashMap;

/**
 * The order parameters the merchant's server signed.
 */
public class PaytmOrder {
    final HashMap<String, String> params;

    public PaytmOrder(HashMap<String, String> params) {
        this.params = params;
    }
}
