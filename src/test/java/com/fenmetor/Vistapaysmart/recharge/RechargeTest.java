/*
 * Tests the mobile recharge screen, reached from the dashboard's Air Time tile. openRecharge
 * returns only once the operator and circle popups list 4 and 5 rows, which come from the server.
 * The first test enters a number, which fills operator and circle, then picks a plan from the
 * third tab of the plans screen. It feeds that screen's result back and pays from the wallet, then
 * checks the summary dialog and the recorded sale. The second test checks the mobile and amount
 * validation errors, and that no PaymentActivity starts and no sale is recorded.
 */
package com.fenmetor.Vistapaysmart.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.PaymentActivity;
import com.fenmetor.Vistapaysmart.Activities.RechargeActivity;
import com.fenmetor.Vistapaysmart.Activities.RechargePlansActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
    }

    /** The dashboard's Air Time tile; waits until the screen's operator and circle lists have loaded. */
    static RechargeActivity openRecharge() {
        Agent.tile(Agent.dashboard("9876543210", "secret1"), "Air Time");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, Servers.started(RechargeActivity.class)).setup().get();
        // popupRows opens and dismisses a popup on every poll, so the wait keeps retrying until
        // both server lists have arrived.
        Servers.waitFor(() -> popupRows(recharge, R.id.tv_operator) == 4 && popupRows(recharge, R.id.tv_circle) == 5);
        return recharge;
    }

    static int popupRows(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The operator and circle popups both hold their rows in a list with the id lv_operator.
        int rows = ((ListView) popup.findViewById(R.id.lv_operator)).getAdapter().getCount();
        popup.dismiss();
        return rows;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rechargeWithAPlanPickedFromTheTabs() {
        RechargeActivity recharge = openRecharge();
        assertEquals("Prepaid", text(recharge, R.id.tv_simType));
        ((EditText) recharge.findViewById(R.id.et_mobile)).setText("9812345678");
        // The plans link appears only after a 10-digit number has been looked up, which also fills
        // operator and circle.
        Servers.waitFor(() -> recharge.findViewById(R.id.tv_viewPlans).getVisibility() == View.VISIBLE);
        assertEquals("Airtel", text(recharge, R.id.tv_operator));
        assertEquals("Tamil Nadu", text(recharge, R.id.tv_circle));

        // view plans: the 3G/4G tab, first row
        recharge.findViewById(R.id.tv_viewPlans).performClick();
        ShadowActivity.IntentForResult forPlans = shadowOf(recharge).getNextStartedActivityForResult();
        // The plans result is routed by this request code; a different code would leave the amount
        // empty.
        assertEquals(Constants.PLAN_REQUEST, forPlans.requestCode);
        RechargePlansActivity plans = Robolectric.buildActivity(RechargePlansActivity.class, forPlans.intent).setup().get();
        TabLayout tabs = plans.findViewById(R.id.tabs);
        assertEquals(7, tabs.getTabCount());
        tabs.getTabAt(2).select();
        // The condition is already true, so this only gives the tab switch whatever turn waitFor
        // grants before the fragments are read.
        Servers.waitFor(() -> true);
        ListView rows = null;
        for (Fragment page : plans.getSupportFragmentManager().getFragments()) {
            // The ViewPager keeps neighbouring pages alive, so the visible one is picked by its
            // user-visible hint; if none matches, rows stays null and the click below throws.
            if (page.getUserVisibleHint()) rows = page.getView().findViewById(R.id.lv_plans);
        }
        assertEquals("3G/4G", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // The click goes to the row's inner ll_item, whose handler sets the result and finishes
        // the plans screen.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_item).performClick();
        assertTrue(plans.isFinishing());
        // Robolectric matches the result to the recharge screen's pending request by the intent,
        // delivering amount 209 and the plan detail.
        shadowOf(recharge).receiveResult(forPlans.intent, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        assertEquals("209", ((EditText) recharge.findViewById(R.id.et_amount)).getText().toString());
        assertEquals("1.5 GB/day", text(recharge, R.id.tv_planDetails));

        // Recharge → payment from the wallet → the order
        recharge.findViewById(R.id.btn_Recharge).performClick();
        Intent toPayment = Servers.started(PaymentActivity.class);
        assertEquals("Recharge", toPayment.getStringExtra("Token"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        Servers.waitFor(() -> payment.findViewById(R.id.cb_wallet).isEnabled());
        payment.findViewById(R.id.cb_wallet).performClick();
        Servers.waitFor(() -> text(payment, R.id.tv_balanceHint).equals("You can proceed to pay"));
        payment.findViewById(R.id.btn_pay).performClick();
        Servers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ref) != null);
        Dialog summary = ShadowDialog.getLatestDialog();

        State.Sale sale = server.state.sales.get(0);
        assertEquals("9812345678", ((TextView) summary.findViewById(R.id.tv_productName)).getText().toString());
        assertEquals(sale.reference, ((TextView) summary.findViewById(R.id.tv_ref)).getText().toString());
        assertEquals("9812345678", sale.mobileNumber);
        // Product 11 is the same id that ReprintTest's sales use, which are shown there as
        // Prepaid.
        assertEquals(11, sale.productId);
        assertTrue(sale.pinCode != null && sale.serialNumber != null);
        // After the 209 recharge is paid from the wallet, the wallet must hold exactly 4791.00,
        // scale included.
        assertEquals(new BigDecimal("4791.00"), server.state.agentById(1).wallet);
    }

    @Test
    public void rechargeRefusedBeforeAnyOrder() {
        RechargeActivity recharge = openRecharge();
        EditText mobile = recharge.findViewById(R.id.et_mobile);
        EditText amount = recharge.findViewById(R.id.et_amount);
        String invalid = recharge.getString(R.string.INVALID), required = recharge.getString(R.string.REQUIRED);

        // 11 digits: FindPlan answers the server's rule, and Recharge refuses the number
        ShadowToast.reset();
        // Eleven digits trigger the number lookup, whose toast repeats the server's 10-digit rule.
        mobile.setText("98123456789");
        amount.setText("50");
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("A mobile number has 10 digits", ShadowToast.getTextOfLatestToast());
        recharge.findViewById(R.id.btn_Recharge).performClick();
        assertEquals(invalid, mobile.getError().toString());

        // fewer than 10 digits
        mobile.setText("98123");
        recharge.findViewById(R.id.btn_Recharge).performClick();
        assertEquals(invalid, mobile.getError().toString());

        // a good number but no amount
        mobile.setText("9812345678");
        amount.setText("");
        // Waiting for Airtel lets the lookup for the good number finish, so the only error left on
        // Recharge is the empty amount.
        Servers.waitFor(() -> text(recharge, R.id.tv_operator).equals("Airtel"));
        recharge.findViewById(R.id.btn_Recharge).performClick();
        assertEquals(required, amount.getError().toString());

        Servers.waitFor(() -> true);
        Intent next;
        // Every activity started during this test is drained, and none may be PaymentActivity.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(!next.getComponent().getClassName().equals(PaymentActivity.class.getName()));
        }
        assertEquals(0, server.state.sales.size());
    }
}
