/*
 * Walks a seeded agent through the onboarding screens under Robolectric against the sales stub
 * server, and after each step checks the agent's stored record: its status id, customer JSON and
 * deposits. Each test resets the server, finds the agent by user name and installs an app for the
 * image-capture intent; many then set a starting status with setStatus and sign in through signIn.
 * Input goes through small helpers: type and text for fields, pick for the lookup dialogs, and
 * grant and takePhoto for the permission and camera round trip, which DepositsTest also calls.
 * Server work is asynchronous, so results are polled with Servers.waitFor.
 */
package com.fenmetor.Vistapaysmart.onboarding;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.AddressActivity;
import com.fenmetor.Vistapaysmart.Activities.BankActivity;
import com.fenmetor.Vistapaysmart.Activities.KYCActivity;
import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.PersonalDetailsActivity;
import com.fenmetor.Vistapaysmart.Activities.ScanPaymentActivity;
import com.fenmetor.Vistapaysmart.Activities.ValidationActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import server.sales.CustomerRoutes;
import server.sales.DepositRoutes;
import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding of the seeded new agent 2 (status 1): details, address, KYC, registration deposit, bank. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    SalesServer server;
    /**
     * The server-side record of the agent, read directly to check what each screen saved.
     */
    State.Agent agent;

    @Before
    public void setUp() {
        server = Servers.sales();
        // Reset comes before the lookup, so the agent object is the one in the fresh state that
        // the screens will change.
        server.reset();
        agent = server.state.agentByUserName("9123456780");
        // Gives the KYC and deposit screens an app that answers the camera intent.
        Servers.installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "test.camera");
    }

    @Test
    public void personalDetailsVerifyTheEmailAndSave() {
        // The login result is turned into a ValidationActivity, and the details screen is built
        // from whatever that screen started.
        Robolectric.buildActivity(ValidationActivity.class, signIn()).setup();
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class,
                Servers.started(PersonalDetailsActivity.class)).setup().get();
        // The details screen opens prefilled from the seeded customer.
        assertEquals("Ravi", text(details, R.id.et_FName));

        type(details, R.id.et_emailId, "ravi.kumar@vista.test");
        details.findViewById(R.id.btn_verify_mail).performClick();
        // The OTP row appears only after the server has sent a code; the same button then sends
        // the typed code for checking.
        Servers.waitFor(() -> details.findViewById(R.id.ll_OTP).getVisibility() == View.VISIBLE);
        // The code is read from the server's store, where the agent would get it from the e-mail.
        type(details, R.id.et_OTP, otp());
        details.findViewById(R.id.btn_verify_mail).performClick();
        Servers.waitFor(() -> text(details, R.id.tv_verifiedText_mail).equals(details.getString(R.string.verified)));
        // Verifying the e-mail moves the agent from status 1 to 2 and stores the address.
        assertEquals(2, agent.statusId);
        assertEquals("ravi.kumar@vista.test", agent.emailAddress);

        type(details, R.id.et_FName, "Ravindra");
        details.findViewById(R.id.btn_save).performClick();
        // Saving the details moves on to the address screen and writes the new first name into the
        // customer JSON.
        Servers.started(AddressActivity.class);
        assertEquals("Ravindra", agent.customer.get("firstName").getAsString());
    }

    @Test
    public void anEmailEditedAfterItsOtpWasSentIsVerifiedItself() {
        signIn();
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        type(details, R.id.et_emailId, "ravi.old@vista.test");
        details.findViewById(R.id.btn_verify_mail).performClick();
        Servers.waitFor(() -> details.findViewById(R.id.ll_OTP).getVisibility() == View.VISIBLE);
        // The e-mail is changed after its code was sent, so the first verify press below does not
        // mark the new address verified.
        type(details, R.id.et_emailId, "ravi.kumar@vista.test");
        type(details, R.id.et_OTP, otp());
        details.findViewById(R.id.btn_verify_mail).performClick();
        // pd is the screen's progress dialog; it closing means the server's answer has been
        // handled.
        Servers.waitFor(() -> !details.pd.isShowing());
        assertEquals(details.getString(R.string.not_verified), text(details, R.id.tv_verifiedText_mail));
        // The code is read again from the server for this second round, which does verify the
        // edited address.
        type(details, R.id.et_OTP, otp());
        details.findViewById(R.id.btn_verify_mail).performClick();
        Servers.waitFor(() -> text(details, R.id.tv_verifiedText_mail).equals(details.getString(R.string.verified)));
        // The stored address is the edited one, not the one the first code was sent to.
        assertEquals("ravi.kumar@vista.test", agent.emailAddress);
    }

    @Test
    public void addressIsSavedWithTheCascadingLookups() {
        signIn();
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // pick's row is a position in the dialog's list; each pick loads the next level's list
        // from the chosen parent.
        pick(address.findViewById(R.id.tv_addressType), 1);
        type(address, R.id.et_addressLine1, "12 MG Road");
        type(address, R.id.et_addressLine2, "2nd floor");
        type(address, R.id.et_addressLine3, "Near the park");
        pick(address.findViewById(R.id.tv_nationality), 0);
        pick(address.findViewById(R.id.tv_state), 0);
        pick(address.findViewById(R.id.tv_district), 0);
        pick(address.findViewById(R.id.tv_city), 1);
        type(address, R.id.et_pincode, "560066");
        address.findViewById(R.id.btn_save).performClick();
        // Saving the address opens the KYC screen.
        Servers.started(KYCActivity.class);

        JsonObject saved = agent.customer.getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("12 MG Road", saved.get("addressLine1").getAsString());
        // Lookup ids are saved, not names; the expected values follow the order of the keys read
        // here, not the order of the picks.
        assertEquals(Arrays.asList(2, 1, 1, 2, 1), Arrays.asList(saved.get("addressTypeId").getAsInt(), saved.get("countryId").getAsInt(),
                saved.get("provinceId").getAsInt(), saved.get("suburbId").getAsInt(), saved.get("cityId").getAsInt()));
        // The city field shows the name of the picked row.
        assertEquals("Whitefield", ((TextView) address.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void kycSendsIdentitiesDocumentsAndBank() throws IOException {
        // setStatus writes the status directly, so the test starts at KYC without the e-mail
        // steps.
        server.state.setStatus(agent, 2); // e-mail verified (job 1)
        signIn();
        KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class).setup().get();
        type(kyc, R.id.et_identityNumber, "1234 5678 9012");
        type(kyc, R.id.et_identityNumber1, "ABCDE1234F");
        // The camera icon for the first identity asks for permissions; grant answers them, then
        // takePhoto supplies the picture.
        kyc.findViewById(R.id.tv_cameraIcon_identity).performClick();
        grant(kyc);
        takePhoto(kyc);
        // The gallery icon for the second identity also asks for CAMERA among its permissions, or
        // grant would fail.
        kyc.findViewById(R.id.tv_galleryIcon_identity1).performClick();
        grant(kyc);
        File pan = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pan.pdf");
        Files.write(pan.toPath(), "%PDF-1.4 PAN card".getBytes());
        // The picker result carries the file path under "result_file_path"; the screen then shows
        // only the file's name.
        shadowOf(kyc).receiveResult(shadowOf(kyc).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result_file_path", pan.getAbsolutePath()));
        assertEquals("pan.pdf", text(kyc, R.id.tv_selectedIdentity1));
        // pick returns the names it listed; row 1 is the second account type, saved below as type
        // id 2.
        assertEquals(Arrays.asList("Savings", "Current"), pick(kyc.findViewById(R.id.tv_accountType), 1));
        type(kyc, R.id.et_accountNumber, "001122334455");
        type(kyc, R.id.et_bankName, "SBI");
        type(kyc, R.id.et_branchCode, "SBIN0001");
        type(kyc, R.id.et_branchName, "Whitefield");
        kyc.findViewById(R.id.btn_CompleteKYC).performClick();
        // Completing KYC opens the deposit form with the "Signup" token.
        assertEquals("Signup", Servers.started(ScanPaymentActivity.class).getStringExtra("Token"));

        JsonObject c = agent.customer;
        // Identity 1 is the second number typed, stored with type id 2.
        assertEquals("ABCDE1234F", c.getAsJsonArray("identities").get(1).getAsJsonObject().get("identityNumber").getAsString());
        assertEquals(2, c.getAsJsonArray("identities").get(1).getAsJsonObject().get("identityTypeId").getAsInt());
        // Document 0 is the photo; only its presence is checked. Document 1 must equal the PDF's
        // bytes.
        assertTrue(content(c, 0).length > 0);
        assertArrayEquals(Files.readAllBytes(pan.toPath()), content(c, 1));
        assertEquals(2, c.getAsJsonArray("bankAccountDetails").get(0).getAsJsonObject().get("accountTypeId").getAsInt());
        // Completing KYC moves the agent to status 3.
        assertEquals(3, agent.statusId);
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsKept() throws IOException {
        server.state.setStatus(agent, 2); // e-mail verified (job 1)
        signIn();
        ActivityController<KYCActivity> kyc = Robolectric.buildActivity(KYCActivity.class).setup();
        kyc.get().findViewById(R.id.tv_cameraIcon_identity).performClick();
        grant(kyc.get());
        // recreate() rebuilds the screen between the permission grant and the camera result;
        // takePhoto delivers the result to the new instance, which shows the photo only if it kept
        // the output path.
        takePhoto(kyc.recreate().get());
        // kyc.get() now returns the recreated instance.
        assertEquals(View.VISIBLE, kyc.get().findViewById(R.id.iv_identity).getVisibility());
    }

    @Test
    public void registrationDepositWithReceiptOpensTheDashboard() throws IOException {
        server.state.setStatus(agent, 3); // KYC done (job 3)
        signIn();
        // The "Signup" token marks a registration deposit, the same token KYC puts on the intent
        // when it opens this form.
        Intent signup = new Intent(RuntimeEnvironment.getApplication(), ScanPaymentActivity.class).putExtra("Token", "Signup");
        ScanPaymentActivity deposit = Robolectric.buildActivity(ScanPaymentActivity.class, signup).setup().get();
        type(deposit, R.id.et_amount, "500");
        type(deposit, R.id.et_ref, "UTR0001");
        type(deposit, R.id.et_bank, "SBI");
        ((CheckBox) deposit.findViewById(R.id.cb_scanPayment)).setChecked(true);
        grant(deposit);
        takePhoto(deposit);
        deposit.findViewById(R.id.btn_paymentUpload).performClick();
        // After upload the app opens MainActivity with the "Bank" token, without waiting for the
        // server.
        assertEquals("Bank", Servers.started(MainActivity.class).getStringExtra("Token"));

        List<DepositRoutes.Deposit> deposits = server.state.area(DepositRoutes.Data.class).deposits;
        // Waits for the stored image and for the app's cached customer model to reach status 7,
        // matching the server check below.
        Servers.waitFor(() -> deposits.get(0).image != null && Container.customerModel.getUserStatusTypeId() == 7);
        DepositRoutes.Deposit d = deposits.get(0);
        // Each field is compared as a string; toPlainString gives "500" where a BigDecimal holding
        // 5E+2 would print "5E+2" with toString.
        assertEquals(Arrays.asList("500", "UTR0001", "SBI", "1", "true"), Arrays.asList(d.amount.toPlainString(),
                d.referenceNumber, d.bankName, String.valueOf(d.status), String.valueOf(d.isRegistration)));
        assertEquals(7, agent.statusId);
    }

    @Test
    public void bankAccountIsEditedWithTheBankAccountTypes() {
        signIn();
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        assertEquals(Arrays.asList("Savings", "Current"), pick(bank.findViewById(R.id.tv_accountType), 1));
        type(bank, R.id.et_accountNumber, "998877");
        type(bank, R.id.et_bankName, "HDFC");
        type(bank, R.id.et_branchCode, "HDFC0002");
        type(bank, R.id.et_branchName, "Indiranagar");
        bank.findViewById(R.id.btn_save).performClick();
        // Both the app's cached model and the server record must show one account before the saved
        // values are checked.
        Servers.waitFor(() -> Container.customerModel.getBankAccountDetails().size() == 1
                && agent.customer.getAsJsonArray("bankAccountDetails").size() == 1);
        JsonObject saved = agent.customer.getAsJsonArray("bankAccountDetails").get(0).getAsJsonObject();
        assertEquals("998877", saved.get("accountNumber").getAsString());
        assertEquals(2, saved.get("accountTypeId").getAsInt());
    }

    @Test
    public void onboardingBranches() {
        signIn();
        // a wrong e-mail OTP leaves the address unverified and the OTP row open for another try
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        details.findViewById(R.id.btn_verify_mail).performClick();
        Servers.waitFor(() -> details.findViewById(R.id.ll_OTP).getVisibility() == View.VISIBLE);
        // A code sure to be wrong: "000000", unless that is the real code, in which case "111111".
        type(details, R.id.et_OTP, otp().equals("000000") ? "111111" : "000000");
        details.findViewById(R.id.btn_verify_mail).performClick();
        Servers.waitFor(() -> !details.pd.isShowing());
        assertEquals(details.getString(R.string.not_verified), text(details, R.id.tv_verifiedText_mail));
        // After a wrong code the OTP row stays open and the status stays at 1.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_OTP).getVisibility());
        assertEquals(1, agent.statusId);

        // a missing required field is flagged and nothing is sent
        type(details, R.id.et_LName, " ");
        // A last name of only a space counts as missing.
        details.findViewById(R.id.btn_save).performClick();
        assertEquals(details.getString(R.string.REQUIRED), ((EditText) details.findViewById(R.id.et_LName)).getError().toString());
        // Built without an intent, so the form has no Token extra; only the amount is filled, so
        // the empty reference is flagged and nothing is stored.
        ScanPaymentActivity deposit = Robolectric.buildActivity(ScanPaymentActivity.class).setup().get();
        type(deposit, R.id.et_amount, "500");
        deposit.findViewById(R.id.btn_paymentUpload).performClick();
        assertEquals(deposit.getString(R.string.REQUIRED), ((EditText) deposit.findViewById(R.id.et_ref)).getError().toString());
        assertTrue(server.state.area(DepositRoutes.Data.class).deposits.isEmpty());

        // the lookups' cascade: a state needs a country, states follow the country, a new country clears below it
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The latest dialog before the click; if it is still the latest after, the state picker
        // did not open without a country.
        Dialog before = ShadowDialog.getLatestDialog();
        address.findViewById(R.id.tv_state).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        // Row 1 is the second country; its state, district and city lists have one entry each.
        pick(address.findViewById(R.id.tv_nationality), 1);
        assertEquals(Arrays.asList("Gauteng"), pick(address.findViewById(R.id.tv_state), 0));
        assertEquals(Arrays.asList("Johannesburg"), pick(address.findViewById(R.id.tv_district), 0));
        assertEquals(Arrays.asList("Sandton"), pick(address.findViewById(R.id.tv_city), 0));
        // Switching back to the first country clears state, district and city.
        pick(address.findViewById(R.id.tv_nationality), 0);
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(text(address, R.id.tv_state), text(address, R.id.tv_district), text(address, R.id.tv_city)));
        // A row of -1 only reads the list without tapping a row.
        assertEquals(Arrays.asList("Karnataka", "Maharashtra"), pick(address.findViewById(R.id.tv_state), -1));

        // KYC keeps the stored account type when it is not picked again
        JsonObject account = new JsonObject();
        account.addProperty("accountTypeId", 2);
        account.addProperty("accountNumber", "5566");
        // The account is added straight into the server record, and GetCustomerByUserId then
        // refreshes the app's cached customer from it.
        agent.customer.getAsJsonArray("bankAccountDetails").add(account);
        com.fenmetor.Vistapaysmart.Models.Setup.SupportClass.GetCustomerByUserId();
        Servers.waitFor(() -> Container.customerModel.getBankAccountDetails().size() == 1);
        KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class).setup().get();
        // KYC prefills the account type from the cached model: type id 2 is shown as "Current".
        assertEquals("Current", text(kyc, R.id.tv_accountType));
        type(kyc, R.id.et_identityNumber, "1234 5678 9012");
        type(kyc, R.id.et_identityNumber1, "ABCDE1234F");
        type(kyc, R.id.et_bankName, "SBI");
        type(kyc, R.id.et_branchCode, "SBIN0001");
        type(kyc, R.id.et_branchName, "Whitefield");
        // Neither the account type nor the account number is entered again, yet the saved type id
        // must still be 2.
        kyc.findViewById(R.id.btn_CompleteKYC).performClick();
        Servers.started(ScanPaymentActivity.class);
        assertEquals(2, agent.customer.getAsJsonArray("bankAccountDetails").get(0).getAsJsonObject().get("accountTypeId").getAsInt());
    }

    /** Signs agent 2 in through the login screen and waits for its customer and lookups; returns the ValidationActivity intent. */
    private static Intent signIn() {
        return Servers.signIn("9123456780", "secret2");
    }

    private String otp() {
        // The otps store is indexed by the customer's id, taken from the agent's customer JSON.
        return server.state.area(CustomerRoutes.Data.class).otps.get(agent.customer.get("id").getAsInt()).otpNumber;
    }

    /** Opens the picker behind the view, returns the names it lists and taps the row (none when row < 0). */
    private static List<String> pick(View picker, int row) {
        picker.performClick();
        // The picker dialog holds its rows in lv_operator, and each item is a BaseModel whose name
        // is collected.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_operator);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((BaseModel) list.getAdapter().getItem(i)).getName());
        // The click passes no view; position and id are both the row.
        if (row >= 0) list.performItemClick(null, row, row);
        return names;
    }

    /** Answers the screen's last permission request with every permission granted; the camera needs CAMERA. */
    public static void grant(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Fails the test if the screen asked for permissions without CAMERA.
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // A new int array is all zeros, which is PERMISSION_GRANTED for every slot.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Plays the camera: writes a photo into the file the screen handed over and returns RESULT_OK. */
    public static void takePhoto(Activity screen) throws IOException {
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT is the URI the screen made for its photo file; only its path is used here.
        String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // the provider's root-path gives /<root name>/<absolute file path>
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", new File(path.substring(path.indexOf('/', 1))));
        // The result carries an empty Intent, so the screen has to read the photo from the file it
        // chose, not from the result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    private static byte[] content(JsonObject customer, int document) {
        // The MIME decoder accepts line breaks inside the base64 text of fileContent.
        return Base64.getMimeDecoder().decode(customer.getAsJsonArray("documentList").get(document).getAsJsonObject().get("fileContent").getAsString());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
