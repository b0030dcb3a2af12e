/*
 * Collects a municipal tax or electricity bill payment for a customer, posts it to the server and
 * stores the returned PDF. onCreate binds the views, picks the labels and account number by
 * SalesActivity.selectedType, loads the customer named by the "Token" extra and builds the two
 * date dialogs. onClick checks the fields in order and hands off to the submit method for the same
 * type. That method sends a BillRequestModel; on a 200 reply with a body it shows success,
 * relabels the submit button HOME, writes the PDF under a Sales folder and opens it. The button
 * text holds the screen's state: once it reads HOME, the next tap leaves for MainActivity.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Bill.BillRequestModel;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerModel;
import com.fenmetor.Vistapaysmart.Models.Other.RoundedImageView;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MunicipalFormActivity extends BaseActivity implements BaseInterface {
    TextView tv_leftIcon, tv_emailIcon, tv_mobileIcon, tv_successIcon, tv_printIcon, tv_title,tv_billHint;
    TextView tv_name, tv_mobile, tv_email, tv_ref,tv_fromDate,tv_toDate;
    EditText et_identityNumber, et_address, et_municipalTaxNumber,et_amount;
    Button bnt_submit;
    ScrollView sv_form;
    LinearLayout ll_afterResult, ll_form;
    RoundedImageView iv_profile;
    CardView cv_success;
    DatePickerDialog dpd_fromDate,dpd_toDate;
    /**
     * Set only by the date dialogs' listeners and null until a date is picked; onClick checks the
     * matching text views, not these fields, and both go into the bill request as they stand.
     */
    Date fromDate,toDate;
    /**
     * Starts as the empty model from init and is replaced by the customer loaded in
     * getCustomerById; its id and first name go into each bill request.
     */
    public CustomerModel selectedCustomer;
    String selectedFilePath=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_municipal_form);
        // init must run first because the branch below writes to views and to selectedCustomer.
        // Here selectedCustomer is still the empty model from init; setData fills the account
        // number again once the customer arrives.
        init();
        // Only "Municipal" and "Electricity" change the title, hint and prefilled account; any
        // other value keeps the municipal title set in init and leaves the account field as the
        // layout has it.
        if (SalesActivity.selectedType.equals("Municipal")){
            tv_title.setText(getResources().getString(R.string.MunicipalFormActivity_title));
            tv_billHint.setHint(getResources().getString(R.string.municipalTaxNumber));
            et_municipalTaxNumber.setText(selectedCustomer.getMunicipalTaxAccountNumber());
        }else if (SalesActivity.selectedType.equals("Electricity")){
            tv_title.setText(getResources().getString(R.string.ElectricityFormActivity_title));
            tv_billHint.setHint(getResources().getString(R.string.ElectricityNumber));
            et_municipalTaxNumber.setText(selectedCustomer.getElectricityAccountNumber());

        }
        // The customer id arrives as a string extra and is parsed to an int here; the request runs
        // asynchronously, so the fields fill in only when setData runs from its callback.
        if (getIntent().hasExtra("Token"))
            getCustomerById(Integer.parseInt(getIntent().getStringExtra("Token")));

        // The dialogs have to exist before the user taps a date view, since onClick calls show on
        // them directly.
        setDatePickers();
    }
    /**
     * Shows the progress dialog, then fetches the customer with the session cookie; a 200 reply
     * carrying a result swaps in that customer and refills the form through setData, and other
     * codes go to handleResultCode. onResponse dismisses the dialog after either branch.
     */
    private void getCustomerById(int id) {
        if (!pd.isShowing()) pd.show();
        Call<HttpResponseMessage<CustomerModel>> mService = apiService.getByIdRequest(id, Authentication.getCookie());
        try {
            mService.enqueue(new Callback<HttpResponseMessage<CustomerModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<CustomerModel>> call, Response<HttpResponseMessage<CustomerModel>> response) {
                    try {
                        if (response.code() == 200) {
                            // A 200 reply with no body or no result leaves the empty customer and
                            // the form unchanged.
                            if (response.body() != null && response.body().getResult() != null){
                                selectedCustomer = response.body().getResult();
                                setData();
                            }
                        } else {

                            handleResultCode(getApplicationContext(), "getByIdRequest", response);
                        }
                    } catch (Exception e) {

                        handleException(getApplicationContext(), "getByIdRequest", e);
                    }
                    if (pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<CustomerModel>> call, Throwable t) {
                    // On a network failure selectedCustomer stays the empty model, so the name,
                    // mobile and email views keep what the layout gave them.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "getByIdRequest", t);
                }
            });

        } catch (Exception e) {
            handleException(getApplicationContext(), "getByIdRequest", e);
        }
    }
    private void setData() {
        tv_name.setText(selectedCustomer.getFirstName());
        tv_mobile.setText(selectedCustomer.getMobileNumber());
        tv_email.setText(selectedCustomer.getEmailAddress());
        if (selectedCustomer.getAddresses()!=null && selectedCustomer.getAddresses().size()>0)
            et_address.setText(selectedCustomer.getAddresses().get(0).getAddressLine1());
        if (selectedCustomer.getIdentities()!=null && selectedCustomer.getIdentities().size()>0)
            et_identityNumber.setText(selectedCustomer.getIdentities().get(0).getIdentityNumber());
        if (SalesActivity.selectedType.equals("Municipal"))
            et_municipalTaxNumber.setText(selectedCustomer.getMunicipalTaxAccountNumber());
        else if (SalesActivity.selectedType.equals("Electricity"))
            et_municipalTaxNumber.setText(selectedCustomer.getElectricityAccountNumber());
    }
    /**
     * Binds the views, sets icon fonts and registers this activity as the click handler for
     * submit, back and both date views, so those taps land in onClick. It also hides the result
     * panel and success card and creates the empty customer, which lets onCreate read
     * selectedCustomer before the fetch returns.
     */
    @Override
    public void init() {
        selectedCustomer=new CustomerModel();
        tv_leftIcon = findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.MunicipalFormActivity_title));
        sv_form = findViewById(R.id.sv_form);
        et_amount=findViewById(R.id.et_amount);
        et_municipalTaxNumber = findViewById(R.id.et_municipalTaxNumber);
        et_identityNumber = findViewById(R.id.et_identityNumber);
        et_address = findViewById(R.id.et_address);
        bnt_submit = (Button) findViewById(R.id.btn_submit);
        bnt_submit.setOnClickListener(this);
        ll_form = findViewById(R.id.ll_form);
        ll_afterResult = findViewById(R.id.ll_afterResult);
        ll_afterResult.setVisibility(View.GONE);
        cv_success = findViewById(R.id.cv_success);
        cv_success.setVisibility(View.GONE);
        tv_printIcon = findViewById(R.id.tv_printIcon);
        tv_printIcon.setTypeface(faFont);
        tv_successIcon = findViewById(R.id.tv_successIcon);
        tv_successIcon.setTypeface(faFont);
        tv_ref = findViewById(R.id.tv_ref);
        iv_profile = findViewById(R.id.iv_profile);
        iv_profile.setImageResource(R.drawable.im);
        tv_name = findViewById(R.id.tv_name);
        tv_email = findViewById(R.id.tv_email);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_mobileIcon = findViewById(R.id.tv_mobileIcon);
        tv_emailIcon = findViewById(R.id.tv_emailIcon);
        tv_mobileIcon.setTypeface(faFont);
        tv_emailIcon.setTypeface(faFont);
        tv_fromDate = findViewById(R.id.tv_fromDate);
        tv_toDate = findViewById(R.id.tv_toDate);
        tv_fromDate.setOnClickListener(this);
        tv_toDate.setOnClickListener(this);
        tv_billHint = findViewById(R.id.tv_billHint);
    }
    /**
     * Builds the from and to dialogs, both opening on today's date. Each listener keeps the picked
     * day as a Date and shows it with BaseActivity.dateFormatter; the Date is read only when the
     * form is submitted.
     */
    private void setDatePickers() {
        try{
            final Calendar newCalendar = Calendar.getInstance();
            dpd_fromDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // The picker's month is zero-based, as Calendar.set expects, so March arrives
                    // as monthOfYear 2. Hour, minute and second stay those of the moment the day
                    // was picked, since getInstance starts from now.
                    newDate.set(year, monthOfYear, dayOfMonth);
                    fromDate=newDate.getTime();
                    tv_fromDate.setText(BaseActivity.dateFormatter.format(newDate.getTime()));
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            dpd_toDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    toDate=newDate.getTime();
                    tv_toDate.setText(BaseActivity.dateFormatter.format(newDate.getTime()));
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        }catch(Exception e){

            e.printStackTrace();
        }
    }
    /**
     * Sends the municipal bill and saves the returned PDF. onClick has already made sure the
     * amount is numeric text such as "150.50", which BigDecimal reads.
     */
    private void submitMunicipalForm() {
        if (!pd.isShowing()) pd.show();
        // Arguments in constructor order: amount, customer id, an empty string, from date, trimmed
        // identity number, first name, to date, trimmed account number, and a random UUID made
        // anew on each submit, so a repeated tap sends a different value.
        BillRequestModel billRequestModel=new BillRequestModel(new BigDecimal(et_amount.getText().toString()),selectedCustomer.getId(),"",fromDate,
                et_identityNumber.getText().toString().trim(),selectedCustomer.getFirstName(),toDate,et_municipalTaxNumber.getText().toString().trim(), UUID.randomUUID().toString());
        // Sent with the stored session cookie; the reply body is taken as raw bytes, not parsed.
        Call<ResponseBody> mService = apiService.payMunicipalBillRequest(billRequestModel,Authentication.getCookie());
        try {
            mService.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Only a 200 with a body counts as success; a 200 without a body just
                        // dismisses the dialog, and any other code goes to handleResultCode with
                        // no success card.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // These two steps come before reading and saving the bytes; moving
                                // them after would make a save error look like a failed payment in
                                // the catch block.
                                successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 1,
                                        getResources().getString(R.string.formSubmitted));
                                bnt_submit.setText(getResources().getString(R.string.HOME));
                                // Reads the whole PDF into memory at once.
                                byte[] decodedString =response.body().bytes();
                                // The folder sits at the external storage root; mkdir creates only
                                // this last level.
                                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Sales/");
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }
                                // The name carries the current time in
                                // Constants.APP_DATE_TIME_FORMAT, as "MunicipalBill <time>.pdf";
                                // two saves that format to the same text share one file, and the
                                // later overwrites it since FileOutputStream truncates by default.
                                SimpleDateFormat formatter = new SimpleDateFormat(Constants.APP_DATE_TIME_FORMAT);
                                Date SystemDate = new Date();
                                String Timestamp = formatter.format(SystemDate);
                                String fileName = "MunicipalBill " + Timestamp + ".pdf";
                                File tempFile = new File(dir, fileName);
                                FileOutputStream fos = new FileOutputStream(tempFile.getAbsolutePath());
                                fos.write(decodedString);
                                fos.close();
                                // Opens the saved PDF through viewFile from the base activity.
                                viewFile(MunicipalFormActivity.this,tempFile.getAbsolutePath(),"");
                            }
                        } else {
                            handleResultCode(getApplicationContext(), "payMunicipalBillRequest", response);
                        }
                    } catch (Exception e) {

                        // A failure after the payment went through, such as saving the PDF, keeps
                        // the success shown: the button already reads HOME then.
                        if (!bnt_submit.getText().toString().equals(getResources().getString(R.string.HOME)))
                            successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 0,
                                    getResources().getString(R.string.formNotSubmitted));
                        handleException(getApplicationContext(), "payMunicipalBillRequest", e);
                    }
                    if (pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "payMunicipalBillRequest", t);
                    successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 0,
                            getResources().getString(R.string.formNotSubmitted));
                }
            });

        } catch (Exception e) {
            handleException(getApplicationContext(), "payMunicipalBillRequest", e);
            successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 0,
                    getResources().getString(R.string.formNotSubmitted));
        }
    }
    /**
     * Same flow as submitMunicipalForm against the electricity endpoint; the differences are the
     * request shape and the file prefix.
     */
    private void submitElectricityForm() {
        if (!pd.isShowing()) pd.show();
        // This overload passes null where the municipal request has its account number and adds
        // the trimmed electricity account number as a tenth argument after the UUID.
        BillRequestModel billRequestModel=new BillRequestModel(new BigDecimal(et_amount.getText().toString()),
                selectedCustomer.getId(),"",fromDate,
                et_identityNumber.getText().toString().trim(),
                selectedCustomer.getFirstName(),toDate,null, UUID.randomUUID().toString(),et_municipalTaxNumber.getText().toString().trim());
        Call<ResponseBody> mService = apiService.payElectricityBillRequest(billRequestModel,Authentication.getCookie());
        try {
            mService.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 1,
                                        getResources().getString(R.string.formSubmitted));
                                bnt_submit.setText(getResources().getString(R.string.HOME));
                                byte[] decodedString =response.body().bytes();
                                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Sales/");
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }
                                SimpleDateFormat formatter = new SimpleDateFormat(Constants.APP_DATE_TIME_FORMAT);
                                Date SystemDate = new Date();
                                String Timestamp = formatter.format(SystemDate);
                                // The ElectricityBill prefix keeps these PDFs apart from municipal
                                // ones in the same Sales folder.
                                String fileName = "ElectricityBill " + Timestamp + ".pdf";
                                File tempFile = new File(dir, fileName);
                                FileOutputStream fos = new FileOutputStream(tempFile.getAbsolutePath());
                                fos.write(decodedString);
                                fos.close();
                                viewFile(MunicipalFormActivity.this,tempFile.getAbsolutePath(),"");
                            }
                        } else {
                            handleResultCode(getApplicationContext(), "payElectricityBillRequest", response);
                        }
                    } catch (Exception e) {

                        // A failure after the payment went through, such as saving the PDF, keeps
                        // the success shown: the button already reads HOME then.
                        if (!bnt_submit.getText().toString().equals(getResources().getString(R.string.HOME)))
                            successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 0,
                                    getResources().getString(R.string.formNotSubmitted));
                        handleException(getApplicationContext(), "payElectricityBillRequest", e);
                    }
                    if (pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "payElectricityBillRequest", t);
                    successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 0,
                            getResources().getString(R.string.formNotSubmitted));
                }
            });

        } catch (Exception e) {
            handleException(getApplicationContext(), "payElectricityBillRequest", e);
            successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 0,
                    getResources().getString(R.string.formNotSubmitted));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        animate(sv_form, R.anim.zoom_in);
    }

    /**
     * Each click first clears field errors in the form and hides the success card, then dispatches
     * on the view id.
     */
    @Override
    public void onClick(View v) {
        hideErrors(findViewById(R.id.ll_form));
        cv_success.setVisibility(View.GONE);

        switch (v.getId()) {
            case R.id.btn_submit:
                // After a successful payment the button reads HOME, and this tap goes to
                // MainActivity with "Municipal" as the extra instead of submitting again.
                if (bnt_submit.getText().toString().equals(getResources().getString(R.string.HOME))) {
                    intentWithExtra(MainActivity.class, "Municipal");
                } else {

                    // Fields are checked in screen order, and the first empty one gets focus and
                    // the error. matches("") is true only for empty text, so whitespace passes. The
                    // amount must also be a number that BigDecimal reads, so "." counts as empty.
                    if (et_municipalTaxNumber.getText().toString().matches("")) {
                        et_municipalTaxNumber.requestFocus();
                        et_municipalTaxNumber.setError(getResources().getString(R.string.REQUIRED));
                    } else if (et_identityNumber.getText().toString().matches("")) {
                        et_identityNumber.requestFocus();
                        et_identityNumber.setError(getResources().getString(R.string.REQUIRED));
                    } else if (et_address.getText().toString().matches("")) {
                        et_address.requestFocus();
                        et_address.setError(getResources().getString(R.string.REQUIRED));
                    }  else if (tv_fromDate.getText().toString().matches("")) {
                        tv_fromDate.requestFocus();
                        tv_fromDate.setError(getResources().getString(R.string.REQUIRED));
                    }else if (tv_toDate.getText().toString().matches("")) {
                        tv_toDate.requestFocus();
                        tv_toDate.setError(getResources().getString(R.string.REQUIRED));
                    } else if (!et_amount.getText().toString().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)")) {
                        et_amount.requestFocus();
                        et_amount.setError(getResources().getString(R.string.REQUIRED));
                    }else {
                        // With any other type nothing is sent and no error shows.
                        if (SalesActivity.selectedType.equals("Municipal")){
                            submitMunicipalForm();
                        }else if (SalesActivity.selectedType.equals("Electricity")){
                            submitElectricityForm();
                        }
                    }
                }
                break;
            case R.id.tv_fromDate:
                dpd_fromDate.show();
                break;
            case R.id.tv_toDate:
                dpd_toDate.show();
                break;
            case R.id.tv_leftIcon:
                animate(sv_form, R.anim.zoom_out);
                // onBackPressed waits for slide_animation_duration so the zoom-out can play before
                // the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;
        }
    }
}
