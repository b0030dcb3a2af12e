package com.fenmetor.Vistapaysmart.deposits;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.fenmetor.Vistapaysmart.Activities.ImageDisplayActivity;
import com.fenmetor.Vistapaysmart.Activities.ScanPaymentActivity;
import com.fenmetor.Vistapaysmart.Activities.ScanPaymentListActivity;
import com.fenmetor.Vistapaysmart.Activities.ValidationActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.fenmetor.Vistapaysmart.onboarding.OnboardingTest;
import com.fenmetor.Vistapaysmart.signin.LoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.sales.DepositRoutes;
import server.sales.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositsTest {
    SalesServer server;
    List<DepositRoutes.Deposit> deposits;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        deposits = server.state.area(DepositRoutes.Data.class).deposits;
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        LoginActivityTest.signIn("9876543210", "secret1");
        Servers.started(ValidationActivity.class);
    }

    /** Opens the + of the receipts list and fills the deposit form. */
    static ScanPaymentActivity newDeposit(String amount, String reference) {
        ScanPaymentListActivity list = Robolectric.buildActivity(ScanPaymentListActivity.class).setup().get();
        list.findViewById(R.id.tv_addIcon).performClick();
        ScanPaymentActivity form = Robolectric.buildActivity(ScanPaymentActivity.class, Servers.started(ScanPaymentActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) form.findViewById(R.id.et_ref)).setText(reference);
        ((EditText) form.findViewById(R.id.et_bank)).setText("HDFC");
        return form;
    }

    static ScanPaymentActivity viewFirstListed() {
        ScanPaymentListActivity list = Robolectric.buildActivity(ScanPaymentListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_scanPayments);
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
        OnboardingTest.grant(form);
        OnboardingTest.takePhoto(form);
        form.findViewById(R.id.iv_payment).performClick();
        assertNotNull(Servers.started(ImageDisplayActivity.class).getStringExtra("Token"));
        form.findViewById(R.id.btn_paymentUpload).performClick();
        Servers.waitFor(() -> deposits.size() == 1 && deposits.get(0).image != null);
        assertEquals("UTR7788", deposits.get(0).referenceNumber);

        ScanPaymentActivity view = viewFirstListed();
        assertEquals("1500", ((EditText) view.findViewById(R.id.et_amount)).getText().toString().replaceAll("\\.0+$", ""));
        assertFalse(view.findViewById(R.id.et_amount).isEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_payment).getVisibility());
    }

    @Test
    public void aDepositWithoutAPhotoIsRecordedWithoutImage() {
        newDeposit("200", "UTR0002").findViewById(R.id.btn_paymentUpload).performClick();
        Servers.waitFor(() -> deposits.size() == 1);
        assertNull(deposits.get(0).image);
        ScanPaymentActivity view = viewFirstListed();
        assertEquals("UTR0002", ((EditText) view.findViewById(R.id.et_ref)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.iv_payment).getVisibility());
    }
}
