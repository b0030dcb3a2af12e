/*
 * Collects a person's details for a quote, checks them, and copies them into the shared qqClient,
 * qqVehicle, qqVehicleDriver and qqVehicleAddress objects before starting Premiums. The copy also
 * takes in the vehicle, suburb, province and mileage selections. onCreate binds the views and
 * starts four asynchronous Retrofit calls: one fetches the MM code list for the selected vehicle,
 * and three fill the title, marital status and claim-free-years spinners, each with a placeholder
 * at position 0. Typing a 13-digit identity number tests its check digit and, on success, derives
 * a birth date and a licence-issue date from it; tapping either date field lets one shared date
 * picker overwrite that field. The submit handler validates fields in a fixed order and maps each
 * spinner position back to its loaded list by subtracting one, so it relies on the loads having
 * finished and on an MM code being present.
 */
package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmetor.Vistapaysmart.Quote.Api.ApiInterface;
import com.fenmetor.Vistapaysmart.Quote.Api.RestClient;
import com.fenmetor.Vistapaysmart.Quote.GetList.MMcodeResponce;
import com.fenmetor.Vistapaysmart.Quote.GetList.Request;
import com.fenmetor.Vistapaysmart.Quote.GetList.Year;
import com.fenmetor.Vistapaysmart.Quote.GetList.YearResult;
import com.fenmetor.Vistapaysmart.Quote.Others.Container;
import com.fenmetor.Vistapaysmart.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrionActivity extends BaseActivity {
    Button button_tel_us_back;
    Button button_tell_us;
    /**
     * Bound to the same view id as textViewdateofbirth, so both names refer to one widget.
     */
    EditText editText_dateofbirth;
    EditText editText_firstname;
    EditText editText_identity;
    EditText editText_lastname;
    EditText editText_email;
    EditText editText_phonenumber;
    RelativeLayout relativeLayouthide;
    Spinner spinner_Tittle;
    Spinner spinner_MaritalStatus;
    Spinner spinner_ClaimFreeYears;
    String dob_var;
    EditText editTextdata_issued;
    /**
     * The date field whose tap opened the date picker; the picker writes its date there.
     */
    EditText dateField;
    TextView textViewDateOfBirth;
    TextView textViewEmail;
    ProgressDialog progressDialog;
    TextView tvListItem;
    /**
     * Static, so every instance shares it; init reloads it from assets each time it runs.
     */
    public static Typeface mdFont, faFont;
    /**
     * Response list from the MMCode call; null until that call succeeds, and the submit handler
     * refuses to continue while it is null or empty.
     */
    List<MMcodeResponce> MMcode;
   /**
    * Preselected spinner index, written in turn by all three spinner loaders; each loader sets it
    * just before its own setSelection call. If a loader finds no matching id, it keeps whatever
    * value an earlier loader left.
    */
   int position;
    String dateStr = "04/05/2010";
    Date dateObject;
    Date due_date,invoice_date;
    /**
     * Initialised here to the moment of construction and shifted by two years in onCreate.
     */
    Calendar licenseValidUntil = Calendar.getInstance();
    Calendar licenseValidFrom = Calendar.getInstance();
    SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * A parse in a field initializer can throw the checked ParseException, which is why the
     * constructor must declare it.
     */
    java.util.Date dateObj = curFormater.parse(dateStr);
    SimpleDateFormat postFormater = new SimpleDateFormat("MMMM dd, yyyy");


    TextView textViewdateofbirth;
    TextView tv_profile_leftIcon;
    /**
     * Server items in the order received. Spinner position p maps to element p - 1 because each
     * adapter list carries a placeholder at index 0. Being static, the latest load replaces them
     * for every instance.
     */
    public static List<YearResult> Tittle;
    public static List<YearResult> MaritalStatus;
    public static List<YearResult> ClaimFree;



    /**
     * Adapter backing lists: index 0 holds a placeholder label and index i holds the name of
     * element i - 1 of the matching server list.
     */
    List<String> list_title = new ArrayList<>();
    List<String> list_MaritalStatus = new ArrayList<>();
    List<String> list_ClaimFreeYears = new ArrayList<>();

    /**
     * After loading, these hold the whole marital status and claim-free responses.
     */
    Year list_MaritalStatusList = new Year();
    Year list_ClaimFreeYearsList = new Year();


    String regexStr = "^[0-9]$";


    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats the licence card dates at submit as four-digit year, two-digit month and two-digit
     * day joined by hyphens.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
    DatePickerDialog dpd;


    private int pYear;
    private int pMonth;
    private int pDay;

    /**
     * Used only as the integer key that SelectDate passes to showDialog and that onCreateDialog
     * matches.
     */
    static final int DATE_DIALOG_ID = android.R.attr.datePickerDialogTheme;
    /**
     * Initial date for the picker: SelectDate sets it to today and pickerListener overwrites it
     * with the chosen date.
     */
    public static int year;
    public static int month;
    public static int day;


    /**
     * Declares ParseException only because the dateObj field initializer can throw it; the body
     * does nothing.
     */
    public RegistrionActivity() throws ParseException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrion_q);
        progressDialog = new ProgressDialog(RegistrionActivity.this);
        // init must come first because it binds the views that the loaders' callbacks fill. MMCode
        // then requests the vehicle code. All four calls return asynchronously, so their results
        // can arrive in any order.
        init();
        MMCode();

        // licenseValidUntil ends up two years after the moment the screen is created and
        // licenseValidFrom two years before it.
        // At submit they become the licence card valid-until and valid-from values.
        licenseValidUntil.setTime(Calendar.getInstance().getTime());
        licenseValidUntil.add(Calendar.YEAR, +2);
        licenseValidFrom.setTime(Calendar.getInstance().getTime());
        licenseValidFrom.add(Calendar.YEAR, -2);

        // Prefills only empty fields, using the same four values the submit handler assigns from
        // these fields.
        if (editText_firstname.getText().toString().isEmpty()) {
            editText_firstname.setText(firstname);
        }
        if (editText_lastname.getText().toString().isEmpty()) {
            editText_lastname.setText(lastname);
        }
        if (editText_phonenumber.getText().toString().isEmpty()) {
            editText_phonenumber.setText(mobilenumber);
        }
        if (editText_email.getText().toString().isEmpty()) {
            editText_email.setText(gmail);
        }
        }

    public void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The back icon view uses this icon font, so its text renders as a glyph.
        mdFont= Typeface.createFromAsset(this.getAssets(),"fonts/MaterialIcons-Regular.ttf");


        spinner_Tittle = (Spinner) findViewById(R.id.spinner_Title);
        spinner_MaritalStatus = (Spinner) findViewById(R.id.spinner__TellUs_MaritalStatus);
        spinner_ClaimFreeYears = (Spinner) findViewById(R.id.spinner__TellUs_Claim_Free_year);


        editText_firstname = (EditText) findViewById(R.id.et_TellUs_firstName);
        editText_firstname.clearFocus();
        tvListItem = (TextView) findViewById(R.id.tvInvisibleError);
        editText_lastname = (EditText) findViewById(R.id.et_TellUs_LastName);
        textViewdateofbirth = (TextView) findViewById(R.id.edit_date_picker);
        editText_identity = (EditText) findViewById(R.id.et_TellUs_identityno);
        editText_email = (EditText) findViewById(R.id.et_TellUs_email);
        editText_dateofbirth = (EditText) findViewById(R.id.edit_date_picker);
        editText_phonenumber = (EditText) findViewById(R.id.et_TellUs_PhoneNumber);
        editTextdata_issued = (EditText) findViewById(R.id.DateofLicenseFirstIssued);
        button_tell_us = (Button) findViewById(R.id.button_please_tell_us);
        relativeLayouthide = (RelativeLayout) findViewById(R.id.activity_register);
        tv_profile_leftIcon = (TextView) findViewById(R.id.tv_profile_leftIcon);
        tv_profile_leftIcon.setTypeface(mdFont);



        // Re-evaluates the identity number after every edit. Only at exactly 13 characters is the
        // check digit tested and are the date fields filled.
        editText_identity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears any error left by a failed submit as soon as the user edits.
                editText_identity.setError(null);
                if (editText_identity.getText().toString().length() == 13) {
                    if (isValidId(editText_identity.getText().toString())) {
                        customView(editText_identity, Color.WHITE, getResources().getColor(R.color.LightGreen));
                        editText_identity.setError(null);
                        // getDOB yields a year/month/day string, which ageAt needs because it
                        // reads the year from the first four characters. For example,
                        // 8804125800083 passes isValidId, the birth field becomes 1988/04/12 and
                        // the licence field 2007/04/12.
                        editText_dateofbirth.setText(getDOB(editText_identity.getText().toString()));
                        editTextdata_issued.setText(ageAt(editText_dateofbirth.getText().toString()));
                    } else {
                        // These texts are non-empty, so later taps on either date field still open
                        // the picker, since the taps refuse only empty fields.
                        editText_dateofbirth.setText("invalid id");
                        editTextdata_issued.setText("invalid Date");
                    }

                } else {
                    // Any length other than 13 ends with a white background and a red border;
                    // customView replaces the ShapeDrawable background set just before it.
                    editText_identity.setBackgroundColor(Color.parseColor("#ffffff"));
                    ShapeDrawable rectShapeDrawable = new ShapeDrawable();
                    Paint paint = rectShapeDrawable.getPaint();
                    paint.setColor(Color.WHITE);
                    editText_identity.setBackgroundDrawable(rectShapeDrawable);

                    customView(editText_identity, Color.WHITE, Color.RED);
                    editText_identity.setError(null);

                }
            }
        });

        // The picker opens only when this field is non-empty, which normally follows a
        // 13-character identity entry. While it is empty, the tap instead outlines the identity
        // field in red and moves focus there.
        editTextdata_issued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText_identity.setError(null);
                if(editTextdata_issued.getText().toString().isEmpty())
                {
                    customView(editText_identity, Color.WHITE, Color.RED);
                    editText_identity.setError(null);
                    editText_identity.requestFocus();
                }else {
                    // Tells pickerListener which field receives the chosen date; it must be set
                    // before the dialog opens.
                    dateField = editTextdata_issued;
                    SelectDate();
                }
            }
        });

        // Same rule as the licence date field. Both handlers open the same dialog, and its
        // listener writes to the field that opened it.
        editText_dateofbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editText_dateofbirth.getText().toString().isEmpty())
                {
                    customView(editText_identity, Color.WHITE, Color.RED);
                    editText_identity.setError(null);
                    editText_identity.requestFocus();
                }else {
                    dateField = editText_dateofbirth;
                    SelectDate();
                }
            }
        });
        button_tell_us.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Clears errors from the previous tap so that only the first failing check below
                // shows one.
                editText_firstname.setError(null);
                editText_lastname.setError(null);
                editText_phonenumber.setError(null);
                editText_email.setError(null);

                // The checks run in this order and stop at the first failure, so at most one error
                // or toast shows per tap. Position 0 is the placeholder, meaning nothing was
                // chosen; -1 means the list has not loaded.
                if (spinner_Tittle.getSelectedItemPosition() <= 0) {

                    Toast.makeText(RegistrionActivity.this, "selected title", Toast.LENGTH_SHORT).show();

                } else if (editText_firstname.getText().toString().trim().isEmpty()) {
                    editText_firstname.requestFocus();
                    editText_firstname.setError("This Field is required");
                } else if (!editText_firstname.getText().toString().matches("^[\\p{L} .'-]+$"))
                {
                    editText_firstname.setError("only alphabates");
                } else if (editText_lastname.getText().toString().trim().isEmpty()) {
                    editText_lastname.setError("This Field is required");
                } else if (!editText_lastname.getText().toString().matches("^[\\p{L} .'-]+$"))
                {
                    editText_lastname.setError("only alphabates");
                } else if (editText_phonenumber.getText().toString().trim().isEmpty()) {
                    editText_phonenumber.setError("This Field is required");
                }else if(editText_phonenumber.getText().toString().trim().length() != 10 || !editText_phonenumber.getText().toString().startsWith("0")){
                    editText_phonenumber.setError("invalid number");

                }

                else if (editText_email.getText().toString().isEmpty()) {
                    editText_email.setError("This Field is required");
                }
                else if (!isValidMail(editText_email.getText().toString().trim())) {
                    editText_email.requestFocus();
                    editText_email.setError("Invalid Email");
                } else if (editText_identity.getText().toString().isEmpty()) {
                    editText_identity.setError("This Field is required");
                } else if (editText_identity.getText().toString().length() != 13 || !isValidId(editText_identity.getText().toString())) {
                    editText_identity.setError("invalid id");
                } else if (spinner_MaritalStatus.getSelectedItemPosition() <= 0) {

                    Toast.makeText(RegistrionActivity.this, "selected MaritalStatus", Toast.LENGTH_SHORT).show();
                } else if (spinner_ClaimFreeYears.getSelectedItemPosition() <= 0) {

                    Toast.makeText(RegistrionActivity.this, "selected ClaimFreeYears", Toast.LENGTH_SHORT).show();
                } else if (MMcode == null || MMcode.isEmpty()) {
                    Toast.makeText(RegistrionActivity.this, "error occured", Toast.LENGTH_SHORT).show();
                } else {


                    // These assignments are what onCreate later uses to prefill the same fields.
                    firstname = editText_firstname.getText().toString();
                    lastname = editText_lastname.getText().toString();
                    mobilenumber = editText_phonenumber.getText().toString();
                    gmail = editText_email.getText().toString();
                    qqVehicle.setYear(selectedYear);
                    qqVehicle.setMake(selectedMake);
                    qqVehicle.setModel(selectedModel);
                    qqVehicle.setVariant(selectedVariant);
                    // selectpostion, selectedProvinceId and selectedSuburb serve as indexes into
                    // the Container lists, so those lists must still hold the data the selections
                    // were made from.
                    qqVehicle.setMileageId(Container.malige.getResult().get(selectpostion).getId());
                    qqClient.setDateOfBirth(editText_dateofbirth.getText().toString());
                    qqVehicleAddress.setDayProvinceId(Container.provinces.getResult().get(selectedProvinceId).getId());
                    qqVehicleAddress.setDayPostalCode(Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqVehicleAddress.setDaySurburbId(Container.suburb.getResult().get(selectedSuburb).getId());
                    qqVehicleAddress.setDayPostalCode(Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqVehicleDriver.setPostalCode(Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqVehicleAddress.setNightPostalCode(Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqVehicleAddress.setNightSurburbId(Container.suburb.getResult().get(selectedSuburb).getId());
                    qqVehicleAddress.setVehDaySuburbSearch(Container.suburb.getResult().get(selectedSuburb).getName() + " - " + Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqVehicleAddress.setVehNightSuburbSearch(Container.suburb.getResult().get(selectedSuburb).getName());
                    qqVehicleDriver.setProvinceId(Container.provinces.getResult().get(selectedProvinceId).getId());
                    qqVehicleDriver.setMobilePhone(editText_phonenumber.getText().toString());
                    // Minus one undoes the placeholder offset: spinner position 2 reads Tittle
                    // element 1. The marital status and claim-free lookups below use the same
                    // rule.
                    qqClient.setTitleId(Tittle.get(spinner_Tittle.getSelectedItemPosition() - 1).getId());
                    qqClient.setFirstName(firstname);
                    qqClient.setLastName(lastname);
                    qqClient.setIdentityNo(editText_identity.getText().toString());
                    qqClient.setMailingPostalCode(Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqClient.setMailingSuburbId(Container.suburb.getResult().get(selectedSuburb).getId());
                    qqClient.setSuburbSearch(Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqVehicle.setMonthlyMileageId(Container.malige.getResult().get(selectpostion).getId());
                    qqClient.setMailingProvinceId(Container.provinces.getResult().get(selectedProvinceId).getId());
                    qqVehicleDriver.setIdentityNo(editText_identity.getText().toString());
                    // Sends the field text as shown, which may be getDOB/ageAt output or the
                    // picker's unpadded format.
                    qqVehicleDriver.setDateOfLicenseFirstIssued(editTextdata_issued.getText().toString());
                    qqClient.setEmailAddress(gmail);
                    qqVehicleDriver.setDateOfBirth(editText_dateofbirth.getText().toString());
                    qqClient.setMaritalStatusId(MaritalStatus.get(spinner_MaritalStatus.getSelectedItemPosition() - 1).getId());
                    qqClient.setClaimFreeyears(ClaimFree.get(spinner_ClaimFreeYears.getSelectedItemPosition() - 1).getId());
                    qqClient.setSuburbId(Container.suburb.getResult().get(selectedSuburb).getId());
                    qqClient.setPostalCode(Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqClient.setProvinceId(Container.provinces.getResult().get(selectedProvinceId).getId());
                    qqVehicleDriver.setIdentityNo(editText_identity.getText().toString());
                    qqVehicle.setVehicleDescription(selectedMake);
                    qqVehicle.setMMCode(MMcode.get(0).getMMCode());
                    // Any int value, negative ones included, so the reference can look like
                    // "-48213".
                    qqClient.setReferenceNumber(String.valueOf(new Random().nextInt()));
                    qqVehicle.setMileageId(Container.malige.getResult().get(selectpostion).getId());
                    qqClient.setSuburbSearch(Container.suburb.getResult().get(selectedSuburb).getName() + " - " + Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    // Validation guarantees that lastname has at least one character, so
                    // substring(0, 1) stays in range.
                    String initial = lastname.substring(0, 1);
                    qqVehicleDriver.setInitials(initial);
                    qqClient.setMailingSuburbSearch(Container.suburb.getResult().get(selectedSuburb).getName() + " - " + Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqClient.setInitials(initial);
                    qqVehicleDriver.setMaritalStatusId(MaritalStatus.get(spinner_MaritalStatus.getSelectedItemPosition() - 1).getId());
                    qqVehicleDriver.setTitleId(Tittle.get(spinner_Tittle.getSelectedItemPosition() - 1).getId());
                    qqClient.setMailingPostalCode(Container.suburb.getResult().get(selectedSuburb).getPostCode());
                    qqClient.setDateOfLicenseFirstIssued(editTextdata_issued.getText().toString());
                    // Valid-from and valid-until are the two-year offsets set in onCreate,
                    // formatted with sdf.
                    qqVehicleDriver.setLicenseCardValidFrom(sdf.format(licenseValidFrom.getTime()));
                    qqVehicleDriver.setLicenseCardValidUntil(sdf.format(licenseValidUntil.getTime()));
                    qqVehicleDriver.setSurburbId(Container.suburb.getResult().get(selectedSuburb).getId());

                    // No finish call follows, so this screen stays on the back stack behind
                    // Premiums.
                    Intent intent = new Intent(RegistrionActivity.this,Premiums.class);
                    startActivity(intent);
                }
            }
        });
        tv_profile_leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves like the system back button.
                onBackPressed();
            }
        });

        Calendar newCalendar = Calendar.getInstance();
        // The listener stores the picked day in invoice_date. Calendar.getInstance keeps the
        // current time of day, because set only replaces year, month and day.
        dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                invoice_date = newDate.getTime();
                Calendar c = Calendar.getInstance();
                int currentYear = c.get(Calendar.YEAR);

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Selections are read only at submit through getSelectedItemPosition, so these three
        // listeners take no action.
        spinner_MaritalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_Tittle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_ClaimFreeYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Starts after the spinners are bound, since the callbacks set adapters on them. Only the
        // title load shows the progress dialog.
        spinner_Tittle();
        spinner_MaritalStatus();
        spinner_ClaimFreeYears();
    }

    private void MMCode() {
        // Builds the lookup from the year, make, model and variant selected earlier.
        Request request = new Request();
        request.setRegYear(selectedYear);
        request.setMake(selectedMake);
        request.setModel(selectedModel);
        request.setVariant(selectedVariant);


        ApiInterface apiService =
                RestClient.get2().create(ApiInterface.class);
        Call<List<MMcodeResponce>> mService = apiService.getmmcode(request);
        try {
            mService.enqueue(new Callback<List<MMcodeResponce>>() {
                @Override
                public void onResponse(Call<List<MMcodeResponce>> call, Response<List<MMcodeResponce>> response) {
                    try {

                        // The body is stored both in Container.MMCODE and in this activity's
                        // field. A null or empty body makes get(0) throw, which the catch turns
                        // into a toast, and submit then stays blocked.
                        Container.MMCODE = response.body();
                        MMcode = Container.MMCODE;
                        Log.i("MMCode", MMcode.get(0).getMMCode());
                        qqVehicle.setMMCode(MMcode.get(0).getMMCode());


                    } catch (Exception e) {
                        Toast.makeText(RegistrionActivity.this, "error occured", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<List<MMcodeResponce>> call, Throwable t) {
                    // Network failures and timeouts land here. The toast is the only feedback, and
                    // nothing retries.
                    call.cancel();
                    Toast.makeText(RegistrionActivity.this, "Time out o. Please try again later", Toast.LENGTH_LONG).show();

                }

            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
        }


    }

    private void SelectDate() {
        String date = editTextdata_issued.getText().toString();


        // Launch Date Picker Dialog
        Calendar c = Calendar.getInstance();
        // Resets the picker's starting date to today in the static fields that onCreateDialog
        // reads.
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Activity's managed dialogs call onCreateDialog only the first time an id is shown, then
        // reuse that dialog. The date set above therefore applies when the dialog is first
        // created.
        showDialog(DATE_DIALOG_ID);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID:
                // pickerListener writes into whichever field dateField names at the moment a date
                // is chosen.
                dialog = new DatePickerDialog(this, pickerListener, year, month, day);
                break;
        }
        return dialog;
    }


    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                              int selectedDay) {

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            // Show selected date
            dateField.setText(new StringBuilder().append(year)
                    .append("/").append(month + 1).append("/").append(day)
                    .append(" "));

        }
    };


    public static void customView(View v, int backgroundColor, int borderColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Eight values give x and y radii for each of the four corners; all zeros give square
        // corners.
        shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        shape.setColor(backgroundColor);
        // The stroke width is in pixels, so the border is one pixel regardless of screen density.
        shape.setStroke(1, borderColor);
        v.setBackgroundDrawable(shape);
    }

    // Checks the last digit of a 13-digit identity number against the checksum of the first 12
    private Boolean isValidId(String id) {


        // Assumes at least 13 characters. Any non-digit among the first 12 makes Integer.parseInt
        // throw NumberFormatException, which this method does not catch.
        String birthMonth = id.substring(3, 4);
        Integer bMonth = Integer.parseInt(id.substring(3, 4));
        // Adds the digits at even indexes 0, 2, 4, 6, 8 and 10. For 880412580008 that is
        // 8+0+1+5+0+0 = 14.
        int oddsum = Integer.parseInt(id.substring(0, 1)) + Integer.parseInt(id.substring(2, 3)) + Integer.parseInt(id.substring(4, 5)) + Integer.parseInt(id.substring(6, 7)) + Integer.parseInt(id.substring(8, 9)) + Integer.parseInt(id.substring(10, 11));
        // Joins the digits at odd indexes 1 to 11 into one number, e.g. 842808. Six digits always
        // fit in an int, and so does the doubled value.
        int even = Integer.parseInt(id.substring(1, 2) + id.substring(3, 4) + id.substring(5, 6) + id.substring(7, 8) + id.substring(9, 10) + id.substring(11, 12));

        // Doubles that number and sums the digits of the result: 842808 × 2 = 1685616, whose
        // digits sum to 33.
        even = even * 2;
        String evenstring = String.valueOf(even);
        int evensum = 0;
        for (int a = 0; a < evenstring.length(); a++) {
            evensum = evensum + Integer.parseInt(evenstring.substring(a, a + 1));
        }
        int sum = oddsum + evensum;
        // The check digit is the amount that lifts the total to the next multiple of ten: 14 + 33
        // = 47 gives 3. A total already divisible by ten gives 10, which the branch below turns
        // into 0.
        int sub = 10 - (sum % 10);

        if (sub > 9) {
            return id.substring(12, 13).equalsIgnoreCase("0") ? true : false;
        } else {
            return id.substring(12, 13).equalsIgnoreCase(String.valueOf(sub)) ? true : false;
        }
    }

    private String getDOB(String DOB) {
        String year = null;
        String month = null;
        String date = null;
        // Reads the first six characters as two-digit year, month and day. Shorter input leaves
        // them null, and parsing the year then throws.
        if (DOB.length() > 5) {
            year = DOB.substring(0, 2);
            month = DOB.substring(2, 4);
            date = DOB.substring(4, 6);
        }
        // For example, an ID starting "880412" yields "1988/04/12"; a two-digit year not after
        // this year's is read as 20YY, so "100412" yields "2010/04/12".
        return (Integer.parseInt(year) <= Calendar.getInstance().get(Calendar.YEAR) % 100 ? "20" : "19") + year + "/" + month + "/" + date;
    }

    // Returns the given date with its year moved forward by 19
    public String ageAt(String Dob) {
        // Expects a four-digit year at the start and keeps the rest unchanged, so "1988/04/12"
        // becomes "2007/04/12". Text such as "invalid id" throws NumberFormatException.
        String finalYear = String.valueOf(Integer.parseInt(Dob.substring(0, 4)) + 19);
        Dob = finalYear + Dob.substring(4, Dob.length());
        return Dob;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void spinner_Tittle() {
        // The dialog is modal for the title load only; every outcome below dismisses it.
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        ApiInterface apiService =
                RestClient.get2().create(ApiInterface.class);

        Call<Year> mService = apiService.getTitle();
        try {
            mService.enqueue(new Callback<Year>() {
                @Override
                public void onResponse(Call<Year> call, Response<Year> response) {
                    try {

                        Year year = response.body();
                        Tittle = year.getResult();
                        list_title.clear();
                        // The placeholder at index 0 is why submit treats position 0 as no choice
                        // and subtracts one when reading Tittle.
                        list_title.add("title");
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            list_title.add(response.body().getResult().get(i).getName());
                        }
                        // Preselects the item whose id is 1, shifted by one for the placeholder.
                        // For ids [3, 1, 2] that yields position 2.
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            if (Tittle.get(i).getId() == 1) {
                                position = i + 1;
                                break;
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RegistrionActivity.this, android.R.layout.simple_spinner_item, list_title);
                        spinner_Tittle.setAdapter(adapter);
                        spinner_Tittle.setSelection(position);
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(RegistrionActivity.this, "error occured", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Year> call, Throwable t) {
                    // Failure or timeout: the dialog is dismissed so the screen is usable again,
                    // but the spinner keeps no items and title validation will keep failing.
                    call.cancel();
                    progressDialog.dismiss();
                    Toast.makeText(RegistrionActivity.this, "Time out o. Please try again later", Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }

    }

    /**
     * Same flow as the title loader, without the progress dialog.
     */
    private void spinner_MaritalStatus() {

        ApiInterface apiService =
                RestClient.get2().create(ApiInterface.class);

        Call<Year> mService = apiService.getMaritalStatus();
        try {
            mService.enqueue(new Callback<Year>() {
                @Override
                public void onResponse(Call<Year> call, Response<Year> response) {
                    try {

                        Year year = response.body();
                        MaritalStatus = year.getResult();
                        list_MaritalStatus.clear();
                        list_MaritalStatus.add("MaritalStutus");
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            list_MaritalStatus.add(response.body().getResult().get(i).getName());
                            // After the loop it holds the whole response; the assignment repeats
                            // with the same body on every pass.
                            list_MaritalStatusList = response.body();
                        }

                        // Preselects the marital status whose id is 1.
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            if (MaritalStatus.get(i).getId() == 1) {
                                position = i + 1;
                                break;
                            }
                        }


                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RegistrionActivity.this, android.R.layout.simple_spinner_item, list_MaritalStatus);
                        spinner_MaritalStatus.setAdapter(adapter);
                        spinner_MaritalStatus.setSelection(position);

                    } catch (Exception e) {
                        Toast.makeText(RegistrionActivity.this, "error occured", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<Year> call, Throwable t) {
                    call.cancel();
                    Toast.makeText(RegistrionActivity.this, "Time out o. Please try again later", Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as the marital status loader, but it preselects the item whose id is 2.
     */
    private void spinner_ClaimFreeYears() {
        ApiInterface apiService =
                RestClient.get2().create(ApiInterface.class);

        Call<Year> mService = apiService.getClaimFreeYears();
        try {
            mService.enqueue(new Callback<Year>() {
                @Override
                public void onResponse(Call<Year> call, Response<Year> response) {
                    try {

                        Year year = response.body();
                        ClaimFree = year.getResult();
                        list_ClaimFreeYears.clear();
                        list_ClaimFreeYears.add("ClaimFreeYears");
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            list_ClaimFreeYears.add(response.body().getResult().get(i).getName());
                            list_ClaimFreeYearsList = response.body();
                        }
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            // For ids [1, 2, 3] this sets position to 2, which the placeholder
                            // offset maps back to element 1.
                            if (ClaimFree.get(i).getId() == 2) {
                                position = i + 1;
                                break;
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RegistrionActivity.this, android.R.layout.simple_spinner_item, list_ClaimFreeYears);
                        spinner_ClaimFreeYears.setAdapter(adapter);
                        spinner_ClaimFreeYears.setSelection(position);
                    } catch (Exception e) {
                        Toast.makeText(RegistrionActivity.this, "error occured", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<Year> call, Throwable t) {
                    call.cancel();
                    Toast.makeText(RegistrionActivity.this, "Time out o. Please try again later", Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
        }
    }
}
