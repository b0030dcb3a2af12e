// Stand-in for the Paytm payment gateway SDK (billing, not served as a package here): only what the app calls.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

/**
 * A gateway that takes no money: every transaction it starts ends cancelled, unpaid.
 */
public class PaytmPGService {
    PaytmOrder order;

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksum,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.params.get("ORDER_ID"));
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Payment not completed");
        callback.onTransactionCancel("Payment not completed", response);
    }
}
