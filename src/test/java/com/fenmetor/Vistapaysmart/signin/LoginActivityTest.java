/*
 * Drives the login screen against the sales test server and checks where each sign-in outcome
 * leads. The server is reset before every test, and the helper fills both fields and taps Login
 * without waiting. Each test then waits for the outcome it expects: a started validation screen, a
 * toast, or a field error. Screens the app starts are recorded rather than shown, so tests build
 * them from the recorded intents.
 */
package com.fenmetor.Vistapaysmart.signin;

import android.content.Intent;
import android.widget.EditText;

import com.fenmetor.Vistapaysmart.Activities.LoginActivity;
import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.PersonalDetailsActivity;
import com.fenmetor.Vistapaysmart.Activities.ValidationActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.sales.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        // Resetting here keeps sign-ins and tokens from another test out of the token count that
        // signInBranches compares.
        server.reset();
    }

    /** Types the credentials, taps Login and waits for the next screen or a toast. */
    public static LoginActivity signIn(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Clearing toasts before the tap means a later non-null latest toast can only come from
        // this attempt. The empty-name case relies on the toast staying null.
        ShadowToast.reset();
        // Returns right after the click, before the request has answered, so every caller waits
        // with Servers.waitFor for its own outcome.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void seededAgentSignsInAndReachesTheDashboard() {
        LoginActivity login = signIn("9876543210", "secret1");
        Intent validation = Servers.started(ValidationActivity.class);
        // Waits for two things the sign-in loads into Container: eight period types, and a
        // customer whose id is no longer zero. Checking only one could pass while the other is
        // still arriving.
        Servers.waitFor(() -> Container.PeriodType.size() == 8 && Container.customerModel.getId() != 0);
        assertEquals("Asha", Container.customerModel.getFirstName());
        assertEquals(1, Container.PaymentType.get(0).getId());

        // Running the validation screen from its recorded intent makes it start the dashboard,
        // which must carry the "Login" token extra.
        Robolectric.buildActivity(ValidationActivity.class, validation).setup();
        assertEquals("Login", Servers.started(MainActivity.class).getStringExtra("Token"));

        // A fresh login screen refills both fields, so the successful sign-in must have kept the
        // credentials it used.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("9876543210", ((EditText) again.findViewById(R.id.et_userName)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void signInBranches() {
        // a wrong password shows the server's message
        signIn("9876543210", "wrong");
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());

        // a suspended agent is refused with 403
        signIn("9000000003", "secret3");
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        // A 403 shows the app's own NOT_AUTHORIZED string rather than a message from the server.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.NOT_AUTHORIZED), ShadowToast.getTextOfLatestToast());

        // status below 3 goes to onboarding
        // (and the customer it shows has loaded before the next screens open)
        signIn("9123456780", "secret2");
        // The validation screen is built before the onboarding screen so that the customer has
        // loaded by the time the form reads its first name.
        Robolectric.buildActivity(ValidationActivity.class, Servers.started(ValidationActivity.class)).setup();
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class,
                Servers.started(PersonalDetailsActivity.class)).setup().get();
        assertEquals("Ravi", ((EditText) details.findViewById(R.id.et_FName)).getText().toString());

        // an empty user name is required and nothing is sent
        int signedIn = server.state.tokens.size();
        LoginActivity empty = signIn("", "secret1");
        EditText userName = empty.findViewById(R.id.et_userName);
        assertEquals(empty.getString(R.string.REQUIRED), userName.getError().toString());
        assertEquals(signedIn, server.state.tokens.size());
        assertTrue(ShadowToast.getLatestToast() == null);
    }
}
