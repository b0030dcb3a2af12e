/*
 * Runs a whole purchase as the agent. Shop helpers walk the catalogue into the cart, and the
 * product's picture is checked on the details screen. Checkout pays first from the reward wallet
 * and then from the main wallet. The sales server's state is then read directly to confirm the
 * quantity, stock, balances and sale reference shown on the summary dialog. Last, the invoice PDF
 * downloaded from the summary is checked for that reference and the total.
 */
package com.fenmetor.Vistapaysmart.sales;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenmetor.Vistapaysmart.Activities.CartActivity;
import com.fenmetor.Vistapaysmart.Activities.PaymentActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.Duration;

import server.sales.SalesServer;
import server.sales.State;

import static com.fenmetor.Vistapaysmart.sales.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: catalogue → details → cart → payment from the wallets → summary → invoice download. */
@RunWith(RobolectricTestRunner.class)
public class BuyProductTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        Shop.signIn("9876543210", "secret1");
    }

    @Test
    public void buyWithDeliveryAndDownloadTheInvoice() throws Exception {
        // The last argument 2 gives a cart quantity of 3, as the sale's quantity check below
        // confirms.
        CartActivity cart = Shop.toCart("Stationery", new String[]{"Pens", "Blue ball pen (10)"}, 2);
        // 3 × 50 + 40 delivery within the state
        assertEquals("Total : " + Constants.CURRENCY + "190", text(cart, R.id.tv_total));
        // the product's picture, served by the sales server, reaches the details screen's picture row
        RecyclerView pictures = Shop.details.findViewById(R.id.rv_productImages);
        // Each poll advances the main looper by 20 ms, so the image load posted to it can finish
        // and set a bitmap.
        Servers.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return pictures.getChildCount() == 1 && ((ImageView) pictures.getChildAt(0)).getDrawable() instanceof BitmapDrawable;
        });
        assertEquals(64, ((BitmapDrawable) ((ImageView) pictures.getChildAt(0)).getDrawable()).getBitmap().getWidth());

        PaymentActivity pay = Shop.checkout(cart);
        pay.findViewById(R.id.cb_reward).performClick();
        // The reward wallet covers 19.00 of the 190 total, which is 10% of it.
        Servers.waitFor(() -> text(pay, R.id.tv_deduct_amount_from_reward).equals(Constants.CURRENCY + "19.00"));
        pay.findViewById(R.id.cb_wallet).performClick();
        Servers.waitFor(() -> text(pay, R.id.tv_balanceHint).equals("You can proceed to pay"));
        // The main wallet pays the rest: 190 − 19 = 171.00.
        assertEquals(Constants.CURRENCY + "171.00", text(pay, R.id.tv_deduct_amount_from_wallet));
        pay.findViewById(R.id.btn_pay).performClick();
        Dialog summary = Shop.summary();

        // The server state is read directly; the first agent and the first sale are the ones this
        // purchase touched after the reset.
        State.Agent agent = server.state.agents.get(0);
        State.Sale sale = server.state.sales.get(0);
        assertEquals(3, sale.quantity);
        assertEquals(37, server.state.product(211).stock);
        // Balances after the deductions shown on screen: 171.00 from the wallet and 19.00 from the
        // reward wallet.
        assertEquals(new BigDecimal("4829.00"), agent.wallet);
        assertEquals(new BigDecimal("481.00"), agent.reward);
        assertEquals(sale.reference, ((android.widget.TextView) summary.findViewById(R.id.tv_ref)).getText().toString());

        summary.findViewById(R.id.tv_downloadIcon).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_pdf).performClick();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Servers.waitFor(() -> downloads.listFiles() != null && downloads.listFiles().length == 1);
        // ISO-8859-1 maps every byte to one char, so the binary PDF reads without decoding errors
        // and its text markers can be searched.
        String pdf = new String(Files.readAllBytes(downloads.listFiles()[0].toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF") && pdf.contains(sale.reference) && pdf.contains("Total: 190"));
        // Downloading the invoice counts as one print of the sale.
        assertEquals(1, sale.printCount);
    }
}
