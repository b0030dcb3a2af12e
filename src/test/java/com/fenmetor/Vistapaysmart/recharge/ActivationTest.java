/*
 * Tests account activation for an agent in status 7. After sign-in the dashboard leads to the
 * package offer screen, where a package is picked. PaymentActivity then opens with the "Referral"
 * token, and the fee is paid from the wallet and reward balances or partly through the Paytm test
 * gateway. setUp resets the shared server and puts agent 1 into status 7, and tearDown clears the
 * gateway's paid flag. openPackages must run before pay, which clicks on the screen it returns.
 * Success is read from server state: status 4, one recorded sale and reduced balances.
 */
package com.fenmetor.Vistapaysmart.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.LoginActivity;
import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.OfferPackagesActivity;
import com.fenmetor.Vistapaysmart.Activities.PaymentActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.sales.SalesRoutes;
import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * Both fields are refilled before every test because the server returned by Servers.sales() is
     * reset there.
     */
    SalesServer server;
    State.Agent agent;

    /** Agent 1, approved and waiting for the registration fee (status 7). */
    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        agent = server.state.agentById(1);
        // Status 7 is what makes sign-in lead to the package offer rather than straight to the
        // normal dashboard.
        server.state.setStatus(agent, 7);
    }

    @After
    public void tearDown() {
        // The paid flag is static on the gateway, so leaving it true would let a later test's
        // Paytm step succeed unexpectedly.
        PaytmTestGateway.setPaid(false);
    }

    /** Signing in, the dashboard offers the packages; waits for them and the fee. */
    static OfferPackagesActivity openPackages() {
        Agent.dashboard("9876543210", "secret1");
        OfferPackagesActivity offer = Robolectric.buildActivity(OfferPackagesActivity.class, Servers.started(OfferPackagesActivity.class)).setup().get();
        // The list and the hint fill in from server replies; the hint containing 499 (the fee)
        // marks that the fee request has also come back.
        Servers.waitFor(() -> ((ListView) offer.findViewById(R.id.lv_complementaryProducts)).getAdapter() != null
                && text(offer.findViewById(R.id.tv_hint)).contains("499"));
        return offer;
    }

    /**
     * The parameter is Object so any findViewById result can be passed; a view that is not a
     * TextView fails with ClassCastException.
     */
    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Pay on the packages screen, then PaymentActivity ("Referral") with its delivery details loaded. */
    static PaymentActivity pay(OfferPackagesActivity offer) {
        offer.findViewById(R.id.btn_pay).performClick();
        Intent toPayment = Servers.started(PaymentActivity.class);
        // "Referral" is the token that marks this payment as the registration fee, as opposed to
        // "Recharge" in RechargeTest.
        assertEquals("Referral", toPayment.getStringExtra("Token"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        // The delivery date on the shared Container model is set once the payment screen has
        // loaded its details, so it serves as the ready signal.
        Servers.waitFor(() -> Container.salesOrderCustomerModel.getExpectedDeliveryDate() != null);
        return payment;
    }

    @Test
    public void feePaidFromTheWalletsActivatesTheAccount() {
        OfferPackagesActivity offer = openPackages();
        assertTrue(text(offer.findViewById(R.id.tv_deliveryAddress)).startsWith("12 MG Road"));
        ListView packages = offer.findViewById(R.id.lv_complementaryProducts);
        assertEquals(2, packages.getAdapter().getCount());
        // The row view is built directly and clicked, so the row's own click handler picks the
        // package; row 1 is the one recorded as "Business package" below.
        packages.getAdapter().getView(1, null, packages).performClick();

        PaymentActivity payment = pay(offer);
        payment.findViewById(R.id.cb_wallet).performClick();
        payment.findViewById(R.id.cb_reward).performClick();
        // Both boxes must be ticked before the hint says the balances cover the fee; paying
        // earlier would not reach the success dialog.
        Servers.waitFor(() -> text(payment.findViewById(R.id.tv_balanceHint)).equals("You can proceed to pay"));
        payment.findViewById(R.id.btn_pay).performClick();
        Servers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(done.findViewById(android.R.id.message)).startsWith("Package Submited sucessfully!"));
        assertEquals(4, agent.statusId);
        assertEquals("Business package", server.state.sales.get(0).productName);
        // BigDecimal equals also compares scale, so the expected balances keep two decimals
        // exactly as the server stores them.
        assertEquals(new BigDecimal("4550.90"), agent.wallet);
        assertEquals(new BigDecimal("450.10"), agent.reward);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's OK button is expected to start the login screen.
        Servers.started(LoginActivity.class);
    }

    @Test
    public void skipOrAFeeLeftToPaytm() {
        // Skip goes back to the dashboard
        OfferPackagesActivity offer = openPackages();
        offer.findViewById(R.id.btn_skip).performClick();
        // Skip is expected to go back to MainActivity with the "Login" token.
        assertEquals("Login", Servers.started(MainActivity.class).getStringExtra("Token"));

        // wallets short of the fee: the rest goes to Paytm, which the stand-in leaves unpaid
        agent.wallet = new BigDecimal("100.00");
        agent.reward = BigDecimal.ZERO;
        PaymentActivity payment = pay(offer);
        payment.findViewById(R.id.cb_wallet).performClick();
        Servers.waitFor(() -> text(payment.findViewById(R.id.tv_balanceHint)).startsWith("Remaing to pay"));
        assertEquals("Remaing to pay " + Constants.CURRENCY + "399.00", text(payment.findViewById(R.id.tv_balanceHint)));
        ListView modes = payment.findViewById(R.id.lv_paymentMode);
        // The first payment mode is the one expected to open PayTMActivity when Pay is pressed.
        modes.getAdapter().getView(0, null, modes).performClick();
        // Clearing toasts first means the wait below sees only a toast raised by this failed
        // payment.
        ShadowToast.reset();
        payment.findViewById(R.id.btn_pay).performClick();
        PayTMActivity paytm = Robolectric.buildActivity(PayTMActivity.class, Servers.started(PayTMActivity.class)).setup().get();
        Servers.waitFor(() -> paytm.isFinishing() && ShadowToast.getLatestToast() != null);
        // The payment attempt is logged on the server even when unpaid, but the status stays 7 and
        // no sale is recorded.
        Servers.waitFor(() -> !server.state.area(SalesRoutes.Data.class).payments.isEmpty());
        assertEquals(7, agent.statusId);
        assertEquals(0, server.state.sales.size());

        // paid (test gateway only): the fee is taken once and the account is active
        PaytmTestGateway.setPaid(true);
        // The same PaymentActivity is reused for the retry, so the second attempt starts from the
        // state the failed one left.
        payment.findViewById(R.id.btn_pay).performClick();
        Robolectric.buildActivity(PayTMActivity.class, Servers.started(PayTMActivity.class)).setup();
        assertEquals("Referral", Servers.started(MainActivity.class).getStringExtra("Token"));
        assertEquals(4, agent.statusId);
        assertEquals(1, server.state.sales.size());
        // Only one sale exists and the wallet's 100.00 is used up, so the fee was taken once
        // despite two attempts.
        assertEquals(new BigDecimal("0.00"), agent.wallet);
    }
}
