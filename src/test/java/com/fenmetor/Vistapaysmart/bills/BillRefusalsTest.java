/*
 * Checks three refusals on the bill path against the in-process sales server. The add-customer
 * screen rejects an empty first name without starting anything. The municipal form rejects a
 * missing amount. A form opened for an unknown customer id reports that id and refuses the bill.
 * After each step the test asserts server state, so a refusal that still reached the server would
 * show up as an extra customer, a sale or a changed wallet.
 */
package com.fenmetor.Vistapaysmart.bills;

import android.content.Intent;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.CustomerAddActivity;
import com.fenmetor.Vistapaysmart.Activities.MunicipalFormActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.sales.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillRefusalsTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        // Reset clears what earlier tests left, so the customer count checked below is exactly the
        // one added here.
        server.reset();
    }

    @Test
    public void missingFieldsAndUnknownCustomersAreRefused() {
        JsonObject priya = Bills.customer(server, "Priya", "Nair", "9822222222");
        Bills.signIn();
        // The search screen's add icon starts CustomerAddActivity, whose started intent is used to
        // build the screen next.
        Bills.tile("Municipal").findViewById(R.id.tv_addIcon).performClick();
        String required = RuntimeEnvironment.getApplication().getString(R.string.REQUIRED);

        // a new customer without a first name is refused before any request
        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class, Servers.started(CustomerAddActivity.class)).setup().get();
        Bills.type(add, R.id.et_FName, "");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(required, ((TextView) add.findViewById(R.id.et_FName)).getError().toString());
        // No activity was started, so the save did not go on to the bill form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, server.state.customers.size());

        // a bill without an amount is not sent
        MunicipalFormActivity form = Robolectric.buildActivity(MunicipalFormActivity.class,
                new Intent().putExtra("Token", priya.get("id").getAsString())).setup().get();
        Servers.waitFor(() -> Bills.text(form, R.id.tv_name).equals("Priya"));
        Bills.type(form, R.id.et_municipalTaxNumber, "MT-1001");
        // Dates are typed straight into the labels instead of using the picker, so only the amount
        // is missing.
        Bills.type(form, R.id.tv_fromDate, "01-10-2026");
        Bills.type(form, R.id.tv_toDate, "31-10-2026");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(required, ((TextView) form.findViewById(R.id.et_amount)).getError().toString());

        // an unknown customer is not found, and a bill for no customer is refused
        ShadowToast.reset();
        MunicipalFormActivity unknown = Robolectric.buildActivity(MunicipalFormActivity.class, new Intent().putExtra("Token", "999")).setup().get();
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No customer with id 999", ShadowToast.getTextOfLatestToast());
        for (int field : new int[]{R.id.et_municipalTaxNumber, R.id.et_identityNumber, R.id.et_address, R.id.tv_fromDate, R.id.tv_toDate, R.id.et_amount}) {
            // Every field is filled, with 80 as the amount, so the refusal comes from the missing
            // customer and not from field validation.
            Bills.type(unknown, field, field == R.id.et_amount ? "80" : "x");
        }
        ShadowToast.reset();
        unknown.findViewById(R.id.btn_submit).performClick();
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The submit reports id 0 rather than 999, and no sale is recorded.
        assertEquals("No customer with id 0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state.sales.size());
        // The wallet still holds 5000.00, while a paid 150.50 bill leaves 4849.50 in another test,
        // so nothing was debited here.
        assertEquals(new BigDecimal("5000.00"), server.state.agents.get(0).wallet);
    }
}
