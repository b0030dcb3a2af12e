/*
 * Checks a split payment where the wallet covers part of the order and Paytm the rest. setUp cuts
 * the agent's wallet to 50.00 and has PaytmTestGateway report payments as paid. tearDown clears
 * that static flag, so later tests see an unpaid result by default. After checkout the test
 * follows PayTMActivity back into PaymentActivity and checks the recorded sale, the wallet and the
 * stock.
 */
package com.fenmetor.Vistapaysmart.sales;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.PaymentActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.PayTm.PayTMActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.paytm.pgsdk.PaytmTestGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import server.sales.SalesServer;

import static com.fenmetor.Vistapaysmart.sales.Shop.text;
import static org.junit.Assert.assertEquals;

/** Job 2: the wallet does not cover the order, the rest goes through Paytm (made paid by the test). */
@RunWith(RobolectricTestRunner.class)
public class PaytmPaymentTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        server.state.agents.get(0).wallet = new BigDecimal("50.00");
        PaytmTestGateway.setPaid(true);
        Shop.signIn("9876543210", "secret1");
    }

    @After
    public void tearDown() {
        PaytmTestGateway.setPaid(false);
    }

    @Test
    public void payTheRestThroughPaytm() throws Exception {
        PaymentActivity pay = Shop.checkout(Shop.toCart("Stationery", new String[]{"Pens", "Gel pen (5)"}, 0));
        pay.findViewById(R.id.cb_wallet).performClick();
        // 75 + 40 delivery, 50 from the wallet
        Servers.waitFor(() -> text(pay, R.id.tv_balanceHint).equals("Remaing to pay " + Constants.CURRENCY + "65.00"));
        // PayTM is chosen as the mode for the remaining 65.00.
        Shop.tap(pay.findViewById(R.id.lv_paymentMode), "PayTM");
        pay.findViewById(R.id.btn_pay).performClick();

        // Paying with a remaining balance opens PayTMActivity.
        Shop.next(PayTMActivity.class);
        // The flow comes back to PaymentActivity with Token set to PayTm, and building that intent
        // completes the order.
        Intent back = Servers.started(PaymentActivity.class);
        assertEquals("PayTm", back.getStringExtra("Token"));
        Robolectric.buildActivity(PaymentActivity.class, back).setup();
        Dialog summary = Shop.summary();

        assertEquals(1, server.state.sales.size());
        assertEquals(server.state.sales.get(0).reference, ((TextView) summary.findViewById(R.id.tv_ref)).getText().toString());
        // The 50.00 wallet is fully used. Gel pen stock falls from 3 to 2.
        assertEquals(0, server.state.agents.get(0).wallet.signum());
        assertEquals(2, server.state.product(212).stock);
    }
}
