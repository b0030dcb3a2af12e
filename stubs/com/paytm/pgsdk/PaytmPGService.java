// Stand-in for the Paytm payment gateway SDK (billing, not served as a package here): only what the app calls.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A gateway that takes no money: every transaction it starts ends cancelled, unpaid, and the user
 * is told so. Only test code (a helper in the same package under src/test) can set {@link #paid};
 * then the gateway reports the payment to the merchant's CALLBACK_URL, as a real gateway calls the
 * merchant back, and answers the app with a success response.
 */
public class PaytmPGService {
    /** Set only by test code. */
    static boolean paid;
    PaytmOrder order;

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksum,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
        if (paid && callMerchantBack()) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("RESPMSG", "Txn Success");
            callback.onTransactionResponse(response);
            return;
        }
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Payment not completed");
        Toast.makeText(context, "Payment not completed", Toast.LENGTH_LONG).show();
        callback.onTransactionCancel("Payment not completed", response);
    }

    /** Posts the transaction result to the order's CALLBACK_URL; true when the merchant took it. */
    private boolean callMerchantBack() {
        final boolean[] ok = new boolean[1];
        Thread post = new Thread(() -> {
            try {
                String form = "ORDERID=" + enc(order.params.get("ORDER_ID")) + "&TXNAMOUNT=" + enc(order.params.get("TXN_AMOUNT"))
                        + "&STATUS=TXN_SUCCESS&CHECKSUMHASH=" + enc(order.params.get("CHECKSUMHASH"));
                HttpURLConnection c = (HttpURLConnection) new URL(order.params.get("CALLBACK_URL")).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
                ok[0] = c.getResponseCode() == 200;
                c.disconnect();
            } catch (Exception e) {
                ok[0] = false;
            }
        });
        post.start();
        try {
            post.join();
        } catch (InterruptedException e) {
            return false;
        }
        return ok[0];
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
