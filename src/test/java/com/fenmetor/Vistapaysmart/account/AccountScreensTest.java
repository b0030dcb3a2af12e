/*
 * Runs the account screens under Robolectric against the shared stub sales server, which is reset
 * before each test. The helpers open screens the way the app does: fromDrawer taps a drawer row
 * and builds the next activity from the intent the app started, so the screen gets the same extras
 * it would get in use. Each wait goes through Servers.waitFor, which idles the main looper,
 * because replies are delivered on the main thread. The tests also read and edit server.state
 * directly, both to seed data and to check what the app sent.
 */
package com.fenmetor.Vistapaysmart.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.AboutActivity;
import com.fenmetor.Vistapaysmart.Activities.AccountsActivity;
import com.fenmetor.Vistapaysmart.Activities.ChangePinActivity;
import com.fenmetor.Vistapaysmart.Activities.CustomerCareActivity;
import com.fenmetor.Vistapaysmart.Activities.ExperimentsActivity;
import com.fenmetor.Vistapaysmart.Activities.ForgotPWActivity;
import com.fenmetor.Vistapaysmart.Activities.HelpActivity;
import com.fenmetor.Vistapaysmart.Activities.LoginActivity;
import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.PinVerificationActivity;
import com.fenmetor.Vistapaysmart.Activities.ProfileActivity;
import com.fenmetor.Vistapaysmart.Activities.SignUpActivity;
import com.fenmetor.Vistapaysmart.Activities.UpdateActivity;
import com.fenmetor.Vistapaysmart.Activities.ValidationActivity;
import com.fenmetor.Vistapaysmart.Activities.WalletActivity;
import com.fenmetor.Vistapaysmart.Models.Other.DrawerItem;
import com.fenmetor.Vistapaysmart.Models.Other.Logger;
import com.fenmetor.Vistapaysmart.Models.Setup.Client;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import server.sales.AccountScreensRoutes;
import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens, driven as the app opens them, against the stub sales server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Servers.sales() starts the server only once per JVM, so every test in this class shares this
     * one instance.
     */
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        // Needed because the server is shared. Without it, state would carry over between tests:
        // changePin stores PIN 4321, and refusals expects the seeded 1234 to still be in place.
        server.reset();
        // Clears toasts left by an earlier test, so that toast() waits for one raised by this
        // test.
        ShadowToast.reset();
    }

    /**
     * Returns the last OTP the stub issued for that mobile number; refusals asserts that it is
     * null when no request was sent.
     */
    String otp(String mobile) {
        return server.state.area(AccountScreensRoutes.Data.class).lastOtp(mobile);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Signs in on the sign-in screen and waits until the app has the agent and the customer. */
    static void signIn(String user, String password) {
        Servers.signIn(user, password);
    }

    /** Signs in and opens the dashboard the way ValidationActivity does for an active agent. */
    static MainActivity dashboard() {
        signIn("9876543210", "secret1");
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Token", "Login")).setup().get();
    }

    /** Taps the dashboard drawer's row of that name and opens the screen it starts. */
    static <T extends Activity> T fromDrawer(MainActivity main, int name, Class<T> screen) {
        // Compares each drawer row's name with the string resource and clicks every row that
        // matches. There is no break, so if two rows had the same name, both would be clicked.
        ListView drawer = main.findViewById(R.id.lv_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((DrawerItem) drawer.getAdapter().getItem(i)).getName().equals(main.getString(name))) {
                // Builds a fresh row view through the adapter and passes i as both the position
                // and the id, as a real tap on that row would.
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            }
        }
        // Servers.started skips other started intents and returns the first one for this class.
        // Building the screen from that intent gives it the extras the app put there.
        return Robolectric.buildActivity(screen, Servers.started(screen)).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String toast() {
        // Waits for any toast, and fails after the ten seconds that waitFor allows.
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Reset so that the next toast() call waits for a new toast instead of returning this one
        // again.
        ShadowToast.reset();
        return text;
    }

    static android.support.v7.app.AlertDialog alert() {
        // Only a support AlertDialog that is still showing counts; a dialog of another type, or
        // one already dismissed, keeps the wait going.
        Servers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void registerFromTheSignInScreen() {
        // Starts registration from the sign-in screen, so SignUpActivity is built from the intent
        // the app started, not from a blank one.
        click(open(LoginActivity.class), R.id.btn_register);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, Servers.started(SignUpActivity.class)).setup().get();
        type(signUp, R.id.et_mobile, "9555000111");
        type(signUp, R.id.et_emailId, "new.agent@vista.test");
        type(signUp, R.id.et_referrerId, "VPS0000001");
        // The same button moves the form through three stages: send the details, confirm the OTP,
        // and set the password. Only the first stage is followed by a wait, because the OTP row
        // appears only after the server replies.
        click(signUp, R.id.btn_signup);
        Servers.waitFor(() -> signUp.findViewById(R.id.ll_OTP).getVisibility() == View.VISIBLE);
        type(signUp, R.id.et_OTP, otp("9555000111"));
        click(signUp, R.id.btn_signup);
        type(signUp, R.id.et_newPW, "newpass1");
        type(signUp, R.id.et_confirmPW, "newpass1");
        click(signUp, R.id.btn_signup);

        Intent login = Servers.started(LoginActivity.class);
        // The sign-in screen is started with Token set to "Signup", and the step below relies on
        // that extra.
        assertEquals("Signup", login.getStringExtra("Token"));
        State.Agent agent = server.state.agentByUserName("9555000111");
        assertEquals(1, agent.statusId);
        // The test expects the referrer code typed above, VPS0000001, to be stored as referrer id
        // 1.
        assertEquals(Integer.valueOf(1), agent.referrerId);
        // the sign-in screen signs the new agent in with the saved credentials
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        Servers.started(ValidationActivity.class);
        // Matching the signed-in user id with the new agent's id shows that the automatic sign-in
        // used the new account and not the seeded one.
        assertEquals(agent.id, Container.loginResponse.getUser().getId());
    }

    @Test
    public void resetAForgottenPassword() {
        click(open(LoginActivity.class), R.id.tv_forgotPW);
        ForgotPWActivity forgot = Robolectric.buildActivity(ForgotPWActivity.class, Servers.started(ForgotPWActivity.class)).setup().get();
        type(forgot, R.id.et_mobileNo, "9876543210");
        click(forgot, R.id.btn_forgotPW_resetPW);
        // The OTP and new-password fields appear only after the server accepts the mobile number,
        // so the form must wait for them.
        Servers.waitFor(() -> forgot.findViewById(R.id.ll_Otp).getVisibility() == View.VISIBLE);
        type(forgot, R.id.et_Otp, otp("9876543210"));
        type(forgot, R.id.et_newPW, "fresh99");
        type(forgot, R.id.et_confirmPW, "fresh99");
        click(forgot, R.id.btn_forgotPW_resetPW);
        // Confirming the dialog is what leads back to the sign-in screen.
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        Servers.started(LoginActivity.class);

        LoginActivity old = open(LoginActivity.class);
        type(old, R.id.et_userName, "9876543210");
        type(old, R.id.et_password, "secret1");
        click(old, R.id.btn_login);
        // The old password is now refused, with the toast text the server returns; the signIn call
        // below then succeeds with the new password or times out.
        assertEquals("Invalid user name or password", toast());
        signIn("9876543210", "fresh99");
    }

    @Test
    public void changePin() {
        ChangePinActivity change = fromDrawer(dashboard(), R.string.dash_drawer_change_pin, ChangePinActivity.class);
        // 1234 is the seeded agent's PIN; refusals checks that it is still 1234 after a rejected
        // change.
        type(change, R.id.et_oldPIN, "1234");
        type(change, R.id.et_newPIN, "4321");
        type(change, R.id.et_confirmPIN, "4321");
        click(change, R.id.btn_changePIN);
        assertEquals(change.getString(R.string.pinAlert), message(alert()));
        // The check is made on the server's stored agent, not only on the dialog, so it proves the
        // new PIN was actually sent.
        assertEquals("4321", server.state.agentByUserName("9876543210").pin);
    }

    @Test
    public void verifyThePinForTheCaller() {
        signIn("9876543210", "secret1");
        // After sign-in, WalletActivity asks for PIN verification through startActivityForResult.
        // Building the PIN screen from that exact intent lets its result go to the wallet as its
        // caller.
        ShadowActivity.IntentForResult forPin = shadowOf(open(WalletActivity.class)).getNextStartedActivityForResult();
        PinVerificationActivity pin = Robolectric.buildActivity(PinVerificationActivity.class, forPin.intent).setup().get();
        type(pin, R.id.et_profilePin, "1234");
        click(pin, R.id.btn_profilePinConfirm);
        // Verification is asynchronous, so the test waits for the screen to finish before it reads
        // the result code.
        Servers.waitFor(pin::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
    }

    @Test
    public void profileShowsTheCachedCustomer() {
        JsonObject address = new JsonObject();
        address.addProperty("addressLine1", "12 MG Road");
        address.addProperty("cityId", 1);
        address.addProperty("provinceId", 1);
        address.addProperty("postalCode", "560001");
        JsonArray addresses = new JsonArray();
        addresses.add(address);
        // The address is seeded before dashboard() signs in, because sign-in caches the customer;
        // any change made later would not be seen by the profile screen.
        server.state.agentByUserName("9876543210").customer.add("addresses", addresses);
        ProfileActivity profile = fromDrawer(dashboard(), R.string.dash_drawer_profile, ProfileActivity.class);
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        ListView rows = profile.findViewById(R.id.lv_profile);
        String[] values = new String[rows.getAdapter().getCount()];
        for (int i = 0; i < values.length; i++) {
            // Each row view is built through the adapter, because a ListView that has not been
            // laid out has no child views to read.
            values[i] = ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_subtitle)).getText().toString();
        }
        // The address row joins the address line, the city and province names looked up from ids 1
        // and 1, and the postal code, with commas and a closing full stop.
        assertEquals(Arrays.asList("9876543210", "agent.one@vista.test", "Aadhar", "12 MG Road, Bengaluru Urban, Karnataka, 560001."),
                Arrays.asList(values));
        assertNotNull(((BitmapDrawable) ((android.widget.ImageView) profile.findViewById(R.id.iv_QR)).getDrawable()).getBitmap());
    }

    @Test
    public void profileOfACustomerWithoutAnAddressShowsTheOtherRows() {
        // With an empty address list the profile still gets an adapter, but only three rows are
        // expected: the address row is left out.
        server.state.agentByUserName("9876543210").customer.add("addresses", new JsonArray());
        ProfileActivity profile = fromDrawer(dashboard(), R.string.dash_drawer_profile, ProfileActivity.class);
        ListView rows = profile.findViewById(R.id.lv_profile);
        assertNotNull(rows.getAdapter());
        assertEquals(3, rows.getAdapter().getCount());
    }

    @Test
    public void sendTheDeviceLog() {
        MainActivity main = dashboard();
        // Logs an entry before the send, so the test can check that the uploaded text contains it.
        Logger.e(AccountScreensTest.class, "printer not found");
        AboutActivity about = fromDrawer(main, R.string.dash_drawer_about, AboutActivity.class);
        click(about, R.id.btnSubmitLog);
        assertEquals(about.getString(R.string.successSubmitLog), toast());

        AccountScreensRoutes.DeviceLog log = server.state.area(AccountScreensRoutes.Data.class).logs.get(0);
        // 1 is the user id the test expects for the agent that dashboard() signs in.
        assertEquals(1, log.userId);
        assertTrue(log.log.contains("printer not found"));
        // An empty result means the local log is cleared after a successful upload.
        assertEquals("", Logger.GetLogs());
    }

    @Test
    public void theLogCanBeSentAgainAfterAnAnswerOrAFailure() throws IOException {
        AboutActivity about = fromDrawer(dashboard(), R.string.dash_drawer_about, AboutActivity.class);
        click(about, R.id.btnSubmitLog);
        assertEquals(about.getString(R.string.successSubmitLog), toast());
        // After a reply the button is enabled again, so the log can be sent a second time.
        assertTrue(about.findViewById(R.id.btnSubmitLog).isEnabled());

        // a server that cannot be reached
        int closed;
        // Binding port 0 gets a free port, and try-with-resources closes the socket, so
        // connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String url = System.getProperty(Client.BASE_URL_SETTING);
        // Only requests the app builds after this change use the dead URL. The finally block
        // restores the original URL even when an assertion fails, so later tests in this JVM still
        // reach the stub.
        System.setProperty(Client.BASE_URL_SETTING, "http://127.0.0.1:" + closed + "/");
        try {
            AboutActivity offline = open(AboutActivity.class);
            click(offline, R.id.btnSubmitLog);
            assertEquals(offline.getString(R.string.TECHNICAL_PROBLEM), toast());
            // The failure path must also dismiss the progress dialog that the screen exposes as
            // pd.
            assertFalse(offline.pd.isShowing());
            assertTrue(offline.findViewById(R.id.btnSubmitLog).isEnabled());
        } finally {
            System.setProperty(Client.BASE_URL_SETTING, url);
        }
    }

    @Test
    public void selfUpdateHandsThePackageToTheInstaller() throws Exception {
        UpdateActivity update = fromDrawer(dashboard(), R.string.dash_drawer_update, UpdateActivity.class);
        click(update, R.id.btn_update);
        Intent[] install = new Intent[1];
        Servers.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents other than ACTION_VIEW are passed over until the installer intent arrives.
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The package is handed over as a content URI from the app's file provider, with read
        // permission granted to the installer.
        assertEquals("com.fenmetor.Vistapaysmart.provider", install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), install[0].getData().getLastPathSegment());
        // The downloaded file in the public Downloads folder, named after the URI's last path
        // segment, must match the bytes the stub served.
        assertArrayEquals(server.state.area(AccountScreensRoutes.Data.class).apk, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void informationScreensShowTheirContent() {
        MainActivity main = dashboard();
        // For these two screens the test only checks that they open from the drawer without
        // failing.
        fromDrawer(main, R.string.dash_drawer_accounts, AccountsActivity.class);
        fromDrawer(main, R.string.dash_drawer_customer_care, CustomerCareActivity.class);

        HelpActivity help = fromDrawer(main, R.string.dash_drawer_help, HelpActivity.class);
        ListView rows = help.findViewById(R.id.lv_help);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(help.getString(R.string.emailItem),
                ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_name)).getText().toString());

        ExperimentsActivity experiments = fromDrawer(main, R.string.dash_drawer_experiments, ExperimentsActivity.class);
        click(experiments, R.id.button);
        assertEquals(View.VISIBLE, experiments.findViewById(R.id.text).getVisibility());
    }

    @Test
    public void refusals() {
        // sign-up: an invalid mobile or e-mail is refused before any request; a wrong OTP fails
        SignUpActivity signUp = open(SignUpActivity.class);
        // An eight-digit number is rejected on the device, and an error is set on the field.
        type(signUp, R.id.et_mobile, "95550001");
        type(signUp, R.id.et_emailId, "new.agent@vista.test");
        type(signUp, R.id.et_referrerId, "VPS0000001");
        click(signUp, R.id.btn_signup);
        assertNotNull(((EditText) signUp.findViewById(R.id.et_mobile)).getError());
        type(signUp, R.id.et_mobile, "9555000111");
        // An e-mail address with no dot after the @ is rejected as INVALID. The null OTP checked
        // below confirms that neither of these attempts reached the server.
        type(signUp, R.id.et_emailId, "new.agent@vista");
        click(signUp, R.id.btn_signup);
        assertEquals(signUp.getString(R.string.INVALID), ((EditText) signUp.findViewById(R.id.et_emailId)).getError().toString());
        assertNull(otp("9555000111"));
        type(signUp, R.id.et_emailId, "new.agent@vista.test");
        click(signUp, R.id.btn_signup);
        Servers.waitFor(() -> signUp.findViewById(R.id.ll_OTP).getVisibility() == View.VISIBLE);
        // Chooses a code certain to differ from the issued one: 111111 if the OTP happens to be
        // 000000, and 000000 otherwise.
        type(signUp, R.id.et_OTP, otp("9555000111").equals("000000") ? "111111" : "000000");
        click(signUp, R.id.btn_signup);
        type(signUp, R.id.et_newPW, "newpass1");
        type(signUp, R.id.et_confirmPW, "newpass1");
        click(signUp, R.id.btn_signup);
        assertEquals(signUp.getString(R.string.FAILED), toast());
        // A wrong OTP ends with the FAILED toast, and no agent is created.
        assertNull(server.state.agentByUserName("9555000111"));

        // forgot password: an unknown mobile number is refused
        ForgotPWActivity forgot = open(ForgotPWActivity.class);
        type(forgot, R.id.et_mobileNo, "9000000099");
        click(forgot, R.id.btn_forgotPW_resetPW);
        // The server refuses the unknown number, and the OTP fields stay hidden.
        assertEquals("Mobile number is not registered", toast());
        assertEquals(View.GONE, forgot.findViewById(R.id.ll_Otp).getVisibility());

        // PIN: a wrong old PIN is not changed; a wrong PIN is not verified and Back cancels
        signIn("9876543210", "secret1");
        ChangePinActivity change = open(ChangePinActivity.class);
        type(change, R.id.et_oldPIN, "9999");
        type(change, R.id.et_newPIN, "4321");
        type(change, R.id.et_confirmPIN, "4321");
        click(change, R.id.btn_changePIN);
        // A wrong old PIN produces the not-changed dialog and leaves the stored PIN at 1234.
        assertEquals(change.getString(R.string.pinNotChanged), message(alert()));
        assertEquals("1234", server.state.agentByUserName("9876543210").pin);

        PinVerificationActivity pin = open(PinVerificationActivity.class);
        type(pin, R.id.et_profilePin, "9999");
        click(pin, R.id.btn_profilePinConfirm);
        TextView outcome = pin.findViewById(R.id.tv_success_text_sale_pin);
        // The wrong-PIN text appears only after the server replies. The screen stays open for
        // another try, and Back then returns RESULT_CANCELED.
        Servers.waitFor(() -> pin.getString(R.string.wrongPin).equals(outcome.getText().toString()));
        assertFalse(pin.isFinishing());
        pin.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pin).getResultCode());
    }
}
