/*
 * Drives the deposit screens under Robolectric against the sales stub server, and checks both what
 * the server stores and what the form shows afterwards. Each test starts from a reset server and a
 * signed-in agent, with an app installed to answer the image-capture intent so the form has a
 * camera to start. The deposits field is the server's own list, so tests poll it with
 * Servers.waitFor until an upload lands instead of reading it at once. newDeposit and
 * viewFirstListed reach the form through the receipts list, so it is built from the intent that
 * screen started.
 */
package com.fenmetor.Vistapaysmart.deposits;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.fenmetor.Vistapaysmart.Activities.ImageDisplayActivity;
import com.fenmetor.Vistapaysmart.Activities.ScanPaymentActivity;
import com.fenmetor.Vistapaysmart.Activities.ScanPaymentListActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.fenmetor.Vistapaysmart.onboarding.OnboardingTest;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import server.sales.DepositRoutes;
import server.sales.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositsTest {
    /**
     * Reset in setUp, so a deposit from one test is not seen by the next.
     */
    SalesServer server;
    /**
     * The server's deposit list, read after uploads; the last test clears it to stand for a record
     * removed on the server.
     */
    List<DepositRoutes.Deposit> deposits;

    @Before
    public void setUp() {
        server = Servers.sales();
        // Reset comes before the deposit area is read, so the list taken next belongs to the fresh
        // state and starts empty.
        server.reset();
        deposits = server.state.area(DepositRoutes.Data.class).deposits;
        // Without a handler for ACTION_IMAGE_CAPTURE the form would have no camera app to start,
        // and the tests read that camera intent.
        Servers.installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "test.camera");
        // Signs in before any screen is built; the list and form screens load their data for this
        // agent.
        Servers.signIn("9876543210", "secret1");
    }

    /** Opens the + of the receipts list and fills the deposit form. */
    static ScanPaymentActivity newDeposit(String amount, String reference) {
        // The form is reached the way an agent reaches it: the list's add icon is clicked and
        // ScanPaymentActivity is built from the intent that click started, so the list's extras
        // reach the form.
        ScanPaymentListActivity list = Robolectric.buildActivity(ScanPaymentListActivity.class).setup().get();
        list.findViewById(R.id.tv_addIcon).performClick();
        ScanPaymentActivity form = Robolectric.buildActivity(ScanPaymentActivity.class, Servers.started(ScanPaymentActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) form.findViewById(R.id.et_ref)).setText(reference);
        ((EditText) form.findViewById(R.id.et_bank)).setText("HDFC");
        // Only amount and reference vary per caller; the photo box is left unticked so callers can
        // still choose to add a receipt.
        return form;
    }

    /**
     * Opens the list, waits for its rows, clicks row 0 and builds the form from the started
     * intent; the "View" token check makes sure the caller gets a stored deposit, not a
     * new-deposit form.
     */
    static ScanPaymentActivity viewFirstListed() {
        ScanPaymentListActivity list = Robolectric.buildActivity(ScanPaymentListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_scanPayments);
        // The adapter stays null until the list's server call returns, and a click before that
        // would find no rows.
        Servers.waitFor(() -> rows.getAdapter() != null);
        shadowOf(rows).performItemClick(0);
        Intent view = Servers.started(ScanPaymentActivity.class);
        assertEquals("View", view.getStringExtra("Token"));
        return Robolectric.buildActivity(ScanPaymentActivity.class, view).setup().get();
    }

    @Test
    public void aDepositWithItsReceiptPhotoIsRecordedListedAndViewed() throws Exception {
        ScanPaymentActivity form = newDeposit("1500", "UTR7788");
        ((CheckBox) form.findViewById(R.id.cb_scanPayment)).setChecked(true);
        // Ticking the box asks for permissions; grant answers that request, and only then does
        // takePhoto find a camera intent to answer.
        OnboardingTest.grant(form);
        OnboardingTest.takePhoto(form);
        // Tapping the preview opens ImageDisplayActivity with a non-null Token extra.
        form.findViewById(R.id.iv_payment).performClick();
        assertNotNull(Servers.started(ImageDisplayActivity.class).getStringExtra("Token"));
        form.findViewById(R.id.btn_paymentUpload).performClick();
        // Both the record and its image are awaited together, because the upload finishes
        // asynchronously.
        Servers.waitFor(() -> deposits.size() == 1 && deposits.get(0).image != null);
        assertEquals("UTR7788", deposits.get(0).referenceNumber);

        ScanPaymentActivity view = viewFirstListed();
        // The stored amount may come back with a decimal part; the regex strips a trailing ".0" or
        // ".00", so "1500.00" becomes "1500" before the compare.
        assertEquals("1500", ((EditText) view.findViewById(R.id.et_amount)).getText().toString().replaceAll("\\.0+$", ""));
        // In view mode the amount field is read-only.
        assertFalse(view.findViewById(R.id.et_amount).isEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_payment).getVisibility());
    }

    @Test
    public void aDepositWithoutAPhotoIsRecordedWithoutImage() {
        // The photo box is never ticked, so nothing is attached.
        newDeposit("200", "UTR0002").findViewById(R.id.btn_paymentUpload).performClick();
        Servers.waitFor(() -> deposits.size() == 1);
        assertNull(deposits.get(0).image);
        ScanPaymentActivity view = viewFirstListed();
        assertEquals("UTR0002", ((EditText) view.findViewById(R.id.et_ref)).getText().toString());
        // With no stored image, the view hides the preview entirely.
        assertEquals(View.GONE, view.findViewById(R.id.iv_payment).getVisibility());
    }

    @Test
    public void theCameraWaitsForItsPermissionAndAMissingPhotoIsSkipped() {
        ScanPaymentActivity form = newDeposit("300", "UTR0003");
        CheckBox photo = form.findViewById(R.id.cb_scanPayment);
        photo.setChecked(true);
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only the CAMERA slot is
        // denied; with three permissions and CAMERA second, the results are {0, -1, 0}.
        int[] cameraDenied = new int[request.requestedPermissions.length];
        cameraDenied[Arrays.asList(request.requestedPermissions).indexOf(Manifest.permission.CAMERA)] = PackageManager.PERMISSION_DENIED;
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, cameraDenied);
        // Whatever the form started for a result after the denial must not be the camera.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
        assertEquals(form.getString(R.string.permissionDenied), ShadowToast.getTextOfLatestToast());

        // the camera app ends with OK but wrote no photo, which decodes to nothing as on a device:
        // the form is sent without one
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Unticking and ticking again makes the form ask for permissions anew, so grant answers a
        // fresh request.
        photo.setChecked(false);
        photo.setChecked(true);
        OnboardingTest.grant(form);
        // RESULT_OK arrives, but no file was written at EXTRA_OUTPUT; with invalid image data
        // refused, the decode gives no bitmap.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, form.findViewById(R.id.iv_payment).getVisibility());
        form.findViewById(R.id.btn_paymentUpload).performClick();
        Servers.waitFor(() -> deposits.size() == 1);
        assertNull(deposits.get(0).image);
    }

    @Test
    public void aPhotoTakenWhileTheFormIsRecreatedIsKept() throws Exception {
        ScanPaymentActivity form = newDeposit("700", "UTR0007");
        ((CheckBox) form.findViewById(R.id.cb_scanPayment)).setChecked(true);
        OnboardingTest.grant(form);
        // The camera intent is taken before the form is dropped; its EXTRA_OUTPUT names the file
        // the restored form must read back.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // the system saves the form and drops it while the camera app takes the photo
        Bundle state = new Bundle();
        // Saves the form's state the way the system does before destroying it; the new instance
        // below is set up from this bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(form, state);
        String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // For a path such as "/root/data/x.png", cutting at the second '/' leaves "/data/x.png",
        // the real file the camera writes.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", new File(path.substring(path.indexOf('/', 1))));

        // The new instance gets the old intent and saved bundle; the camera result goes to it, and
        // the photo shows only if the output path survived in the saved state.
        ScanPaymentActivity again = Robolectric.buildActivity(ScanPaymentActivity.class, form.getIntent()).setup(state).get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_payment).getVisibility());
        again.findViewById(R.id.btn_paymentUpload).performClick();
        Servers.waitFor(() -> deposits.size() == 1 && deposits.get(0).image != null);
        assertEquals("UTR0007", deposits.get(0).referenceNumber);
    }

    @Test
    public void aListThatComesBackEmptyShowsNoRows() {
        newDeposit("400", "UTR0004").findViewById(R.id.btn_paymentUpload).performClick();
        Servers.waitFor(() -> deposits.size() == 1);
        // The controller is kept so the same list can be paused and resumed later.
        ActivityController<ScanPaymentListActivity> list = Robolectric.buildActivity(ScanPaymentListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.lv_scanPayments);
        // The row count reaches 1 only after the list's fetch returns.
        Servers.waitFor(() -> rows.getCount() == 1);

        // the deposit is gone from the server when the agent comes back to the list
        deposits.clear();
        // Pause and resume make the list load again; the test needs the adapter to drop to zero
        // rows rather than keep the old one.
        list.pause().resume();
        Servers.waitFor(() -> rows.getCount() == 0);
    }
}
