/*
 * Tests the limits a sale keeps, in order, within one test against a freshly reset server. An
 * out-of-stock product cannot be added, the cart quantity is capped at the stock, and the server
 * refuses the order once stock drops below that quantity. Then a small wallet with a small reward
 * balance leaves an amount that must go through Paytm. Server state is edited directly between
 * steps, and each refusal is checked by a toast or screen text and an empty sales list.
 */
package com.fenmetor.Vistapaysmart.sales;

import android.content.Intent;

import com.fenmetor.Vistapaysmart.Activities.CartActivity;
import com.fenmetor.Vistapaysmart.Activities.PaymentActivity;
import com.fenmetor.Vistapaysmart.Activities.ProductDetailsActivity;
import com.fenmetor.Vistapaysmart.Activities.SalesActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.PayTm.PayTMActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.sales.SalesServer;

import static com.fenmetor.Vistapaysmart.sales.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the sale rests on: stock limit, wallet split, a wallet too small, Paytm unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SalesRulesTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        Shop.signIn("9876543210", "secret1");
    }

    @Test
    public void stockLimitWalletSplitSmallWalletAndUnpaidPaytm() throws Exception {
        // out of stock: add to cart is disabled
        server.state.product(22).stock = 0;
        // The stock is set before the catalogue opens, so the details screen reads 0 from the
        // server.
        SalesActivity sales = Shop.catalogue("Stationery");
        Shop.tap(sales.findViewById(R.id.rv_product), "A4 notebook");
        sales.findViewById(R.id.btn_salesGo).performClick();
        ProductDetailsActivity details = Shop.next(ProductDetailsActivity.class);
        Servers.waitFor(() -> text(details, R.id.tv_stockMsg).equals("Out of stock"));
        assertFalse(details.findViewById(R.id.btn_addToCart).isEnabled());

        // 6 asked on the details screen, 3 in stock: the cart holds 3 (75 × 3 + 40)
        CartActivity cart = Shop.toCart("Stationery", new String[]{"Pens", "Gel pen (5)"}, 5);
        // Container.salesOrderCustomerModel carries the quantity the cart holds after the cap.
        assertEquals(3, (int) Container.salesOrderCustomerModel.getQuantity());
        assertEquals("Total : " + Constants.CURRENCY + "265", text(cart, R.id.tv_total));

        // one sold elsewhere meanwhile: the server refuses the order
        server.state.product(212).stock = 2;
        // The cart still asks for 3, but the server now has 2.
        PaymentActivity pay = Shop.checkout(cart);
        pay.findViewById(R.id.cb_wallet).performClick();
        Servers.waitFor(() -> text(pay, R.id.tv_balanceHint).equals("You can proceed to pay"));
        // The toasts are cleared, so the one read after Pay comes from this tap.
        ShadowToast.reset();
        pay.findViewById(R.id.btn_pay).performClick();
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Only 2 of Gel pen (5) left in stock", ShadowToast.getTextOfLatestToast());
        // The refused order leaves no sale recorded.
        assertTrue(server.state.sales.isEmpty());

        server.state.agents.get(0).wallet = new BigDecimal("50.00");
        server.state.agents.get(0).reward = new BigDecimal("5.00");
        // One blue ball pen: 50 + 40 delivery = 90.
        PaymentActivity split = Shop.checkout(Shop.toCart("Stationery", new String[]{"Pens", "Blue ball pen (10)"}, 0));

        // the reward wallet covers 10% of 90 at most, here only its balance of 5
        split.findViewById(R.id.cb_reward).performClick();
        Servers.waitFor(() -> text(split, R.id.tv_deduct_amount_from_reward).equals(Constants.CURRENCY + "5.00"));
        // the wallet is too small: 35 remains and Pay asks for a payment mode
        split.findViewById(R.id.cb_wallet).performClick();
        // 90 − 5 from the reward wallet = 85, and the 50.00 wallet leaves 35.00.
        Servers.waitFor(() -> text(split, R.id.tv_balanceHint).equals("Remaing to pay " + Constants.CURRENCY + "35.00"));
        split.findViewById(R.id.btn_pay).performClick();
        // The prompt is looked up in the activity's whole view tree.
        Servers.waitFor(() -> Shop.find(split.getWindow().getDecorView(), "Please choose payment mode") != null);

        // Paytm (the stand-in) leaves it unpaid: the user is told, and the screen ends
        Shop.tap(split.findViewById(R.id.lv_paymentMode), "PayTM");
        split.findViewById(R.id.btn_pay).performClick();
        // The toasts are cleared after the tap, so the toast checked below comes from
        // PayTMActivity's own setup.
        ShadowToast.reset();
        Intent started = Servers.started(PayTMActivity.class);
        // Only the 35.00 left after both wallets goes to Paytm.
        assertEquals("35.00", started.getStringExtra("Amount"));
        PayTMActivity paytm = Robolectric.buildActivity(PayTMActivity.class, started).setup().get();
        assertTrue(paytm.isFinishing());
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.sales.isEmpty());
        // After the unpaid attempt the wallet still holds 50.00, and no sale exists.
        assertEquals(new BigDecimal("50.00"), server.state.agents.get(0).wallet);
    }
}
