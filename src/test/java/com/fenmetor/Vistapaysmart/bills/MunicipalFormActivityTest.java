/*
 * Pays bills through MunicipalFormActivity for a customer placed on the sales server, once for
 * Electricity and once for Municipal. The first test fills the form and picks dates through the
 * real DatePickerDialog. It then follows the payment to a PDF receipt under external storage, a
 * view intent for that receipt, the debited wallet and the recorded sale. The second test shows
 * that an amount of "." is refused and that a sale still goes through when the receipt folder
 * cannot be created. The tile tapped before opening the form decides which bill type the form
 * shows.
 */
package com.fenmetor.Vistapaysmart.bills;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.fenmetor.Vistapaysmart.Activities.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import server.sales.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MunicipalFormActivityTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
    }

    /** Opens a date picker of the form and sets the date. */
    static void date(MunicipalFormActivity form, int label, int year, int month, int day) {
        // Tapping a date label shows the picker as the latest dialog.
        form.findViewById(label).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 9 is October and 0 is January.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's date callback run before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anElectricityBillIsPaidAndItsReceiptOpened() throws Exception {
        JsonObject priya = Bills.customer(server, "Priya", "Nair", "9822222222");
        Bills.signIn();
        Bills.tile("Electricity");
        Intent opened = new Intent().putExtra("Token", priya.get("id").getAsString());
        MunicipalFormActivity form = Robolectric.buildActivity(MunicipalFormActivity.class, opened).setup().get();
        // The form loads the customer asynchronously; once the name appears, the load has
        // finished.
        Servers.waitFor(() -> Bills.text(form, R.id.tv_name).equals("Priya"));
        assertEquals(form.getString(R.string.ElectricityFormActivity_title), Bills.text(form, R.id.tv_title));
        // The address comes from the customer's first addressLine1.
        assertEquals("12 Market Road", Bills.text(form, R.id.et_address));

        Bills.type(form, R.id.et_municipalTaxNumber, "EL-445566");
        date(form, R.id.tv_fromDate, 2026, 9, 1);
        date(form, R.id.tv_toDate, 2026, 9, 31);
        Bills.type(form, R.id.et_amount, "150.50");
        form.findViewById(R.id.btn_submit).performClick();
        // The submit button's text turning into Home marks a completed payment.
        Servers.waitFor(() -> Bills.text(form, R.id.btn_submit).equals(form.getString(R.string.HOME)));

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Sales").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("ElectricityBill "));
        // ISO-8859-1 maps every byte to one character, so the binary PDF can be searched as text.
        String pdf = new String(Files.readAllBytes(saved[0].toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-"));
        // Month 9 from the pickers shows as 10 in the receipt's ISO dates.
        assertTrue(pdf.contains("Account number: EL-445566") && pdf.contains("Period: 2026-10-01 to 2026-10-31")
                && pdf.contains("Amount: 150.50") && pdf.contains("Address: 12 Market Road"));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // 4849.50 is 5000.00 less the 150.50 paid.
        assertEquals(new BigDecimal("4849.50"), server.state.agents.get(0).wallet);
        assertEquals(7, server.state.sales.get(0).productId);

        form.findViewById(R.id.btn_submit).performClick();
        // Pressing Home returns to the dashboard with Token Municipal.
        assertEquals("Municipal", Servers.started(MainActivity.class).getStringExtra("Token"));

        // the account number paid is the customer's from now on
        MunicipalFormActivity again = Robolectric.buildActivity(MunicipalFormActivity.class, opened).setup().get();
        // Reopening the same customer's form pre-fills the account number that was just paid.
        Servers.waitFor(() -> Bills.text(again, R.id.et_municipalTaxNumber).equals("EL-445566"));
    }

    @Test
    public void aMunicipalBillNeedsANumberAndStaysPaidWhenItsReceiptCannotBeSaved() throws Exception {
        JsonObject ravi = Bills.customer(server, "Ravi", "Kumar", "9833333333");
        Bills.signIn();
        Bills.tile("Municipal");
        MunicipalFormActivity form = Robolectric.buildActivity(MunicipalFormActivity.class, new Intent().putExtra("Token", ravi.get("id").getAsString())).setup().get();
        Servers.waitFor(() -> Bills.text(form, R.id.tv_name).equals("Ravi"));
        Bills.type(form, R.id.et_municipalTaxNumber, "MT-1001");
        date(form, R.id.tv_fromDate, 2026, 0, 1);
        date(form, R.id.tv_toDate, 2026, 0, 31);

        // an amount that is not a number counts as missing
        Bills.type(form, R.id.et_amount, ".");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.REQUIRED), ((EditText) form.findViewById(R.id.et_amount)).getError().toString());

        // the Sales folder cannot be made, so the receipt is not saved, yet the bill is paid
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Sales").createNewFile());
        Bills.type(form, R.id.et_amount, "99");
        form.findViewById(R.id.btn_submit).performClick();
        Servers.waitFor(() -> Bills.text(form, R.id.btn_submit).equals(form.getString(R.string.HOME)));
        assertEquals(1, server.state.sales.size());
        // The success text still shows, even though no receipt was written.
        assertEquals(form.getString(R.string.formSubmitted), Bills.text(form, R.id.tv_success_text_sale));
    }
}
