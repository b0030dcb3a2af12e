/*
 * Runs the quick-quote module's screens under Robolectric against a local quote stub server, from
 * the vehicle year through make, model, variant, mileage, province and suburb to the details form
 * and the premiums list. The server starts once per test class's first run and its URL reaches the
 * app through a system property, while each test clears the module's static picks. Screens are
 * chained by next, which builds each screen from the intent the previous one started. Lists loaded
 * from the network are awaited by waitFor, which idles the main looper while polling.
 * chooseVehicleAndArea takes a test as far as the form, and submit fills it in and sends it.
 */
package com.fenmetor.Vistapaysmart.quote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Quote.Activity.BaseActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.MainActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.MakeActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.MileageActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.ModelActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.Premiums;
import com.fenmetor.Vistapaysmart.Quote.Activity.ProvinceActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.RegistrionActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.SuburbActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.VariantActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.VechicleDetails;
import com.fenmetor.Vistapaysmart.Quote.ClassName.ThreeStrings;
import com.fenmetor.Vistapaysmart.Quote.Others.Container;
import com.fenmetor.Vistapaysmart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.quote.QuoteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quick quote through its screens, against the quote stub server. */
@RunWith(RobolectricTestRunner.class)
public class QuickQuoteTest {
    /**
     * Static, so the stub server outlives each test instance; it is started only when still null.
     */
    private static QuoteServer server;
    /**
     * Set by premiums, so a test can reach the list's row views after the rows were read.
     */
    private Premiums premiumsScreen;

    @Before
    public void freshApp() throws Exception {
        if (server == null) {
            server = QuoteServer.start();
            // The app reads the quote server's address from this property.
            System.setProperty("vistapaysmart.quote.url", server.url());
        }
        // The module keeps its picks in statics; a new app process starts without them.
        BaseActivity.selectedYear = null;
        // The saved list position is reset together with the year.
        BaseActivity.selectedPosition = 0;
    }

    @Test
    public void quotesTheCarWithEveryInsurer() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = home.findViewById(R.id.lv_main);
        // Row 0 of the home menu opens the vehicle screen; a real row view is passed because the
        // click listener may read it.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        VechicleDetails details = next(home, VechicleDetails.class);

        // The rows each picker listed are not needed here, so a throwaway map is passed.
        RegistrionActivity form = chooseVehicleAndArea(details, "2024", "Toyota", "Hilux", "2.8 GD-6 Legend",
                "0 - 500 km per month", null, "Gauteng", "san", "Sandton - 2196", new HashMap<>());
        List<ThreeStrings> rows = premiums(form, "8001015009087");

        Map<String, Double> premium = new HashMap<>();
        for (ThreeStrings row : rows) {
            // The premium must be an R, a whole part with no leading zero and two decimals:
            // "R1234.56" passes, "R0" and "R12.5" fail; the value is the failure message.
            assertTrue(row.getRight(), row.getRight().matches("R[1-9][0-9]*\\.[0-9]{2}"));
            // The centre value has the same form but without decimals.
            assertTrue(row.getCentre(), row.getCentre().matches("R[1-9][0-9]*"));
            // Keyed by insurer with the leading R dropped; seven rows giving seven names also
            // proves no insurer is listed twice.
            premium.put(row.getLeft(), Double.valueOf(row.getRight().substring(1)));
        }
        assertEquals(new HashSet<>(Arrays.asList("SAU", "Affinity", "ANG", "FFW", "King Price", "T Unity", "T verseker")),
                premium.keySet());
    }

    @Test
    public void checksIdDeclinesAMinorAndFiltersTheVehicleByYear() throws Exception {
        // shown collects the rows each picker listed so the year filter can be checked.
        VechicleDetails details = Robolectric.buildActivity(VechicleDetails.class).setup().get();
        Map<String, List<String>> shown = new HashMap<>();
        RegistrionActivity form = chooseVehicleAndArea(details, "2015", "Toyota", "Corolla", "1.6 Prestige",
                "501 - 1 000 km per month", "west", "Western Cape", "7600", "Stellenbosch - 7600", shown);
        // Only vehicles built in 2015: no Haval (2021 on), no Hilux or Fortuner (2016 on), no 1.2T Corolla.
        assertEquals(Arrays.asList("BMW", "Ford", "Hyundai", "Kia", "Nissan", "Toyota", "Volkswagen"), shown.get("make"));
        // Only one model and two variants of that make fit the chosen year.
        assertEquals(Arrays.asList("Corolla"), shown.get("model"));
        assertEquals(Arrays.asList("1.6 Prestige", "1.8 Exclusive"), shown.get("variant"));

        EditText id = form.findViewById(R.id.et_TellUs_identityno);
        id.setText("8001015009088");
        // An ID differing from a valid one only in its last digit makes the date field show
        // "invalid id"; a valid ID fills in the birth date, here 2010/01/01.
        assertEquals("invalid id", text(form, R.id.edit_date_picker));
        id.setText("1001015009084");
        assertEquals("2010/01/01", text(form, R.id.edit_date_picker));

        // The valid ID is for a driver under 18, so every insurer's row carries R0 and the age
        // message.
        List<ThreeStrings> rows = premiums(form, "1001015009084");
        for (ThreeStrings row : rows) {
            assertEquals("R0", row.getRight());
            assertEquals("The driver must be at least 18 years old.", row.getMiddle());
        }
        ListView list = premiumsScreen.findViewById(R.id.listView);
        // A fresh row view is built from the adapter to reach its error icon, which opens a popup
        // with the message.
        View row = list.getAdapter().getView(0, null, list);
        View errorIcon = row.findViewById(R.id.leftTextView1);
        assertEquals(View.VISIBLE, errorIcon.getVisibility());
        errorIcon.performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The driver must be at least 18 years old.", ((TextView) popup.findViewById(R.id.tv_showerror)).getText().toString());
    }

    @Test
    public void yearArrowsAndPickerGiveTheVehicleTheShownYear() throws Exception {
        VechicleDetails details = Robolectric.buildActivity(VechicleDetails.class).setup().get();
        waitFor("years", () -> !text(details, R.id.tv__vechicle_year).isEmpty());
        // The left arrow steps one year back; the label and the static vehicle's year must move
        // together.
        details.findViewById(R.id.tv_arrow_left).performClick();
        assertEquals("2023", text(details, R.id.tv__vechicle_year));
        assertEquals("2023", BaseActivity.qqVehicle.getYear());
        details.findViewById(R.id.tv_arrow_left).performClick();
        // Left then right comes back to 2023, so the arrows undo each other.
        details.findViewById(R.id.tv_arrow_right).performClick();
        assertEquals("2023", text(details, R.id.tv__vechicle_year));
        assertEquals("2023", BaseActivity.qqVehicle.getYear());

        details.findViewById(R.id.tv__vechicle_year).performClick();
        ListView years = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView1);
        // Row 9 of the year dialog is 2015 here.
        years.performItemClick(null, 9, 9);
        assertEquals("2015", text(details, R.id.tv__vechicle_year));
        assertEquals("2015", BaseActivity.qqVehicle.getYear());
    }

    @Test
    public void formStopsABadIdOrAVehicleNotMadeThatYearAndEditsTheBirthDate() throws Exception {
        VechicleDetails details = Robolectric.buildActivity(VechicleDetails.class).setup().get();
        RegistrionActivity form = chooseVehicleAndArea(details, "2024", "Toyota", "Hilux", "2.8 GD-6 Legend",
                "0 - 500 km per month", null, "Gauteng", "san", "Sandton - 2196", new HashMap<>());
        EditText id = form.findViewById(R.id.et_TellUs_identityno);
        // A bad ID sets an error on the field, and nothing is started.
        submit(form, "8001015009088");
        assertEquals("invalid id", String.valueOf(id.getError()));
        assertNull(shadowOf(form).getNextStartedActivity());

        id.setText("8001015009087");
        form.findViewById(R.id.edit_date_picker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so (1980, 0, 2) is 2 January 1980, shown unpadded as
        // "1980/1/2"; the license date shows "1999/01/01".
        picker.updateDate(1980, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the handlers the button click posted before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1980/1/2|1999/01/01", text(form, R.id.edit_date_picker).trim() + "|" + text(form, R.id.DateofLicenseFirstIssued));

        // A year picked on the make screen keeps the vehicle chosen for another year.
        VechicleDetails again = Robolectric.buildActivity(VechicleDetails.class).setup().get();
        waitFor("years", () -> !text(again, R.id.tv__vechicle_year).isEmpty());
        // The vehicle picked earlier in this test is still held in the module's statics; only the
        // year is changed here.
        again.findViewById(R.id.relativelayout_make_model).performClick();
        MakeActivity makes = next(again, MakeActivity.class);
        // Waits for the makes to load before the year header is used.
        rows(makes, R.id.makeListview);
        makes.findViewById(R.id.tv_yearheaderview).performClick();
        ListView years = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView1);
        years.performItemClick(null, 9, 9);
        makes.findViewById(R.id.tv_arrowback).performClick();
        VechicleDetails back = next(makes, VechicleDetails.class);
        // Cleared so submit's wait on MMCODE passes only after the form has looked it up again.
        Container.MMCODE = null;
        back.findViewById(R.id.btn__next).performClick();
        RegistrionActivity hilux2015 = next(back, RegistrionActivity.class);
        submit(hilux2015, "8001015009087");
        // For a vehicle not made in the picked year the lookup gives an empty code, and the form
        // starts nothing.
        assertTrue(Container.MMCODE.isEmpty());
        assertNull(shadowOf(hilux2015).getNextStartedActivity());
    }

    private RegistrionActivity chooseVehicleAndArea(VechicleDetails details, String year, String make, String model,
                                                    String variant, String mileage, String provinceSearch, String province,
                                                    String suburbSearch, String suburb, Map<String, List<String>> shown)
            throws Exception {
        waitFor("years", () -> !text(details, R.id.tv__vechicle_year).isEmpty());
        // Clicks left up to 20 times to reach the year; the bound stops an unreachable year from
        // looping forever, and the assert reports it.
        for (int i = 0; i < 20 && !year.equals(text(details, R.id.tv__vechicle_year)); i++) {
            details.findViewById(R.id.tv_arrow_left).performClick();
        }
        assertEquals(year, text(details, R.id.tv__vechicle_year));

        details.findViewById(R.id.relativelayout_make_model).performClick();
        MakeActivity makes = next(details, MakeActivity.class);
        shown.put("make", rows(makes, R.id.makeListview));
        // tap finds the row by its text and clicks that row's view.
        tap(makes, R.id.makeListview, R.id.relativelayout_makeadapter, make);
        ModelActivity models = next(makes, ModelActivity.class);
        shown.put("model", rows(models, R.id.modelListview));
        tap(models, R.id.modelListview, R.id.relativelayout_modeladapter, model);
        VariantActivity variants = next(models, VariantActivity.class);
        shown.put("variant", rows(variants, R.id.variantListview));
        tap(variants, R.id.variantListview, R.id.relativelayout_variantadapter, variant);
        MileageActivity mileages = next(variants, MileageActivity.class);
        // The mileage rows are awaited before tapping; their row view uses the make adapter's id.
        rows(mileages, R.id.mileageListview);
        tap(mileages, R.id.mileageListview, R.id.relativelayout_makeadapter, mileage);

        VechicleDetails back = next(mileages, VechicleDetails.class);
        back.findViewById(R.id.relativelayout_province).performClick();
        ProvinceActivity provinces = next(back, ProvinceActivity.class);
        rows(provinces, R.id.Province_Listview);
        // A province search is typed only when given, which filters the list before the tap.
        if (provinceSearch != null) {
            ((EditText) provinces.findViewById(R.id.et_Search)).setText(provinceSearch);
        }
        tap(provinces, R.id.Province_Listview, R.id.relativelayout_provienceadapter, province);
        SuburbActivity suburbs = next(provinces, SuburbActivity.class);
        ((EditText) suburbs.findViewById(R.id.et_edittext_suburb)).setText(suburbSearch);
        // The search icon runs the suburb lookup for the typed text.
        suburbs.findViewById(R.id.tv_suburb_icon).performClick();
        rows(suburbs, R.id.suburb_listview);
        tap(suburbs, R.id.suburb_listview, R.id.relativelayout_surbubadapter, suburb);

        VechicleDetails ready = next(suburbs, VechicleDetails.class);
        // The five summary fields are joined with '|' so a mismatch shows all of them at once; the
        // province field shows province and suburb joined by " - ".
        assertEquals(make + "|" + model + "|" + variant + "|" + mileage + "|" + province + " - " + suburb,
                text(ready, R.id.tv_select_make_model) + "|" + text(ready, R.id.tv_model_select) + "|"
                        + text(ready, R.id.tv_variant_select) + "|" + text(ready, R.id.tv_maileage_select) + "|"
                        + text(ready, R.id.tv_province));
        // Cleared so the form's own lookup sets MMCODE again before submit goes on.
        Container.MMCODE = null;
        ready.findViewById(R.id.btn__next).performClick();
        return next(ready, RegistrionActivity.class);
    }

    /**
     * Sends the form, opens Premiums and waits for exactly seven rows; a missing insurer makes the
     * wait time out.
     */
    private List<ThreeStrings> premiums(RegistrionActivity form, String idNumber) throws Exception {
        submit(form, idNumber);
        premiumsScreen = next(form, Premiums.class);
        ListView list = premiumsScreen.findViewById(R.id.listView);
        waitFor("seven quotes", () -> list.getAdapter().getCount() == 7);
        List<ThreeStrings> rows = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            rows.add((ThreeStrings) list.getAdapter().getItem(i));
        }
        return rows;
    }

    private static void submit(RegistrionActivity form, String idNumber) throws Exception {
        // Waits until the three spinners are past position 0 and MMCODE is set, all of which the
        // form fills in after its own loads.
        waitFor("form lists", () -> selected(form, R.id.spinner_Title) > 0 && selected(form, R.id.spinner__TellUs_MaritalStatus) > 0
                && selected(form, R.id.spinner__TellUs_Claim_Free_year) > 0 && Container.MMCODE != null);
        ((EditText) form.findViewById(R.id.et_TellUs_firstName)).setText("Thandi");
        ((EditText) form.findViewById(R.id.et_TellUs_LastName)).setText("Mokoena");
        ((EditText) form.findViewById(R.id.et_TellUs_PhoneNumber)).setText("0821234567");
        ((EditText) form.findViewById(R.id.et_TellUs_email)).setText("thandi@example.com");
        ((EditText) form.findViewById(R.id.et_TellUs_identityno)).setText(idNumber);
        // The rest of the form is filled the same for every test; only the ID number varies.
        form.findViewById(R.id.button_please_tell_us).performClick();
    }

    /**
     * Takes the next started intent, checks it targets the expected screen and builds that screen;
     * the message names the screen that started nothing.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for a non-empty adapter, then reads every item as a String.
     */
    private static List<String> rows(Activity screen, int listId) throws Exception {
        ListView list = screen.findViewById(listId);
        waitFor("rows of " + screen.getClass().getSimpleName(), () -> list.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /**
     * getView with no recycled view builds a fresh row, and the click goes to its inner view rowId
     * rather than through the list's item click.
     */
    private static void tap(Activity screen, int listId, int rowId, String text) {
        ListView list = screen.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i))) {
                adapter.getView(i, null, list).findViewById(rowId).performClick();
                return;
            }
        }
        // Fails when no row's text matches.
        throw new AssertionError(text + " not listed");
    }

    private static int selected(Activity screen, int spinnerId) {
        return ((Spinner) screen.findViewById(spinnerId)).getSelectedItemPosition();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // A 10-second deadline; the failure message names what was being awaited.
        long end = System.currentTimeMillis() + 10000;
        // The looper is idled before each check, so callbacks posted by finished server calls run
        // and update the views.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // The 20 ms sleep lets background requests progress between checks.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
