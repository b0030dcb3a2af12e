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
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    SalesServer server;
    State.Agent agent;

    /** Agent 1, approved and waiting for the registration fee (status 7), with a delivery address. */
    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        agent = server.state.agentById(1);
        server.state.setStatus(agent, 7);
        JsonObject address = new JsonObject();
        address.addProperty("id", server.state.newId());
        address.addProperty("addressLine1", "12 MG Road");
        address.addProperty("postalCode", "560001");
        agent.customer.getAsJsonArray("addresses").add(address);
        Agent.signIn("9876543210", "secret1");
    }

    static OfferPackagesActivity openPackages() {
        OfferPackagesActivity offer = Robolectric.buildActivity(OfferPackagesActivity.class).setup().get();
        Servers.waitFor(() -> ((ListView) offer.findViewById(R.id.lv_complementaryProducts)).getAdapter() != null
                && ((TextView) offer.findViewById(R.id.tv_hint)).getText().toString().contains("499"));
        return offer;
    }

    @Test
    public void feePaidFromTheWalletsActivatesTheAccount() {
        OfferPackagesActivity offer = openPackages();
        assertEquals("12 MG Road, ", ((TextView) offer.findViewById(R.id.tv_deliveryAddress)).getText().toString().substring(0, 12));
        ListView packages = offer.findViewById(R.id.lv_complementaryProducts);
        assertEquals(2, packages.getAdapter().getCount());
        packages.getAdapter().getView(1, null, packages).performClick();
        offer.findViewById(R.id.btn_pay).performClick();

        Intent toPayment = Servers.started(PaymentActivity.class);
        assertEquals("Referral", toPayment.getStringExtra("Token"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        Servers.waitFor(() -> payment.findViewById(R.id.cb_wallet).isEnabled());
        payment.findViewById(R.id.cb_wallet).performClick();
        payment.findViewById(R.id.cb_reward).performClick();
        Servers.waitFor(() -> ((TextView) payment.findViewById(R.id.tv_balanceHint)).getText().toString().equals("You can proceed to pay"));
        payment.findViewById(R.id.btn_pay).performClick();
        Servers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().startsWith("Package Submited sucessfully!"));
        assertEquals(4, agent.statusId);
        State.Sale sale = server.state.sales.get(0);
        assertEquals("Business package", sale.productName);
        assertEquals(new BigDecimal("4550.90"), agent.wallet);
        assertEquals(new BigDecimal("450.10"), agent.reward);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Servers.started(LoginActivity.class);
    }

    @Test
    public void skipOrAnUnpaidFeeLeavesTheAccountWaiting() {
        OfferPackagesActivity offer = openPackages();
        offer.findViewById(R.id.btn_skip).performClick();
        assertEquals("Login", Servers.started(MainActivity.class).getStringExtra("Token"));
        assertEquals(7, agent.statusId);
    }
}
