/*
 * Shows the customer profile held in the shared Container.customerModel, lets the user edit first
 * and last name, confirms the e-mail address through a one-time-code round trip, and saves the
 * profile. setData fills the fields from the shared model, shows the mobile number as verified and
 * the e-mail as not verified. The first press of btn_verify_mail sends the address to get a code,
 * and a later press with the same address sends the typed code. Save checks the name and mobile
 * fields, then sends the model through AsyncCall and leaves for AddressActivity. Every server step
 * replaces Container.customerModel with the model the server returns, so later steps read that
 * copy.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Customer.CustomerModel;
import com.fenmetor.Vistapaysmart.Models.Other.Utils;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.ResponseInterface;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ResponseInterface so that the save request, started with responseInterface, reports
 * its result back through onTaskFinish.
 */
public class PersonalDetailsActivity extends BaseActivity implements BaseInterface, ResponseInterface {

    TextView tv_leftIcon, tv_title, tv_verifiedIcon_mobile, tv_verifiedIcon_mail, tv_verifiedText_mail, tv_verifiedText_mobile;
    EditText et_FName, et_LName, et_emailId, et_mobile, et_OTP;
    LinearLayout ll_main, ll_OTP;
    Button btn_save, btn_verify_mail;
    /**
     * isPostVerifyButton false means btn_verify_mail requests an OTP; true means it submits the
     * typed OTP, unless the address was edited since, which requests a new OTP for it. Nothing in
     * this class sets it back to false.
     */
    boolean isEmailVerified, isMobileVerified, isPostVerifyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        // init must run before setData, because setData writes into the views that init looks up.
        // In the other order, the first setText would throw, the catch in setData would print it,
        // and the fields would stay empty.
        init();
        setData();
    }

    @Override
    public void init() {
        // Registers this activity as the receiver that onClick passes to AsyncCall, so the
        // CreateCustomer result arrives in onTaskFinish.
        responseInterface = this;

        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.profileDetails));

        et_FName = (EditText) findViewById(R.id.et_FName);
        et_LName = (EditText) findViewById(R.id.et_LName);
        et_emailId = (EditText) findViewById(R.id.et_emailId);
        // Focus starts on the e-mail field, the only value the user is asked to verify on this
        // screen.
        et_emailId.requestFocus();
        et_mobile = (EditText) findViewById(R.id.et_mobile);

        et_OTP = (EditText) findViewById(R.id.et_OTP);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        ll_main = (LinearLayout) findViewById(R.id.ll_main);

        tv_verifiedIcon_mobile = (TextView) findViewById(R.id.tv_verifiedIcon_mobile);
        tv_verifiedIcon_mobile.setTypeface(faFont);

        tv_verifiedIcon_mail = (TextView) findViewById(R.id.tv_verifiedIcon_mail);
        tv_verifiedIcon_mail.setTypeface(faFont);

        tv_verifiedText_mail = (TextView) findViewById(R.id.tv_verifiedText_mail);

        tv_verifiedText_mobile = (TextView) findViewById(R.id.tv_verifiedText_mobile);

        ll_OTP = (LinearLayout) findViewById(R.id.ll_OTP);

        btn_verify_mail = (Button) findViewById(R.id.btn_verify_mail);
        btn_verify_mail.setOnClickListener(this);

    }

    /**
     * Posts the model with its current address, and on a 200 reply whose body has a non-null
     * result, stores that result as the shared model. It then slides in the code panel and
     * switches btn_verify_mail into confirm mode. A non-200 reply goes to handleResultCode, and
     * exceptions go to handleException.
     */
    private void CreateOTPtoVerifyEmailAddress(CustomerModel customerModel) {

        try {

            // The guard keeps a dialog that is already showing from being shown again.
            if (!pd.isShowing())
                pd.show();

            Call<HttpResponseMessage<CustomerModel>> mService = apiService.CreateOTPtoVerifyEmailAddress(customerModel);

            mService.enqueue(new Callback<HttpResponseMessage<CustomerModel>>() {

                @Override
                public void onResponse(Call<HttpResponseMessage<CustomerModel>> call, Response<HttpResponseMessage<CustomerModel>> response) {

                    try {
                        if (response.code() == 200) {

                            if (response.body() != null) {

                                if (response.body().getResult() != null) {
                                    // The server's copy replaces the shared model, so the address
                                    // check in onClick later compares the field against the
                                    // address this reply carries.
                                    Container.customerModel = response.body().getResult();

                                    ll_OTP.setVisibility(View.VISIBLE);
                                    animate(ll_OTP, R.anim.slide_from_right);
                                    isPostVerifyButton = true;
                                    btn_verify_mail.setText(getResources().getString(R.string.confirmOTP));
                                }

                            }

                        } else
                            handleResultCode(getApplicationContext(), "CreateOTPtoVerifyEmailAddress", response);

                    } catch (Exception e) {
                        handleException(getApplicationContext(), "CreateOTPtoVerifyEmailAddress", e);
                    }

                    // Sits after the try/catch so that the dialog closes whether the body was
                    // handled or an exception was thrown.
                    if (pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<CustomerModel>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "CreateOTPtoVerifyEmailAddress", t);
                }
            });


        } catch (Exception e) {
            handleException(getApplicationContext(), "CreateOTPtoVerifyEmailAddress", e);
        }
    }

    /**
     * Sends the model carrying the typed code. Only a result with status 2 changes anything: the
     * code panel closes and the e-mail is shown as verified. Any other status leaves the panel
     * open and the button in confirm mode, so the user can type the code again.
     */
    private void VerifyEmailAddress(CustomerModel customerModel) {

        try {

            if (!pd.isShowing())
                pd.show();

            Call<HttpResponseMessage<CustomerModel>> mService = apiService.VerifyEmailAddress(customerModel);

            mService.enqueue(new Callback<HttpResponseMessage<CustomerModel>>() {

                @Override
                public void onResponse(Call<HttpResponseMessage<CustomerModel>> call, Response<HttpResponseMessage<CustomerModel>> response) {

                    try {
                        if (response.code() == 200) {

                            if (response.body() != null) {

                                if (response.body().getResult() != null) {

                                    // user status 2: the e-mail address has been confirmed
                                    if (response.body().getResult().getUserStatusTypeId() == 2) {
                                        Container.customerModel = response.body().getResult();

                                        ll_OTP.setVisibility(View.GONE);
                                        animate(ll_OTP, R.anim.slide_to_right);
                                        isEmailVerified = true;
                                        tv_verifiedIcon_mail.setText(getResources().getString(R.string.fa_check_circle_o));
                                        tv_verifiedIcon_mail.setTextColor(getResources().getColor(R.color.green));
                                        tv_verifiedText_mail.setText(getResources().getString(R.string.verified));
                                        // Once the address is confirmed, the field is locked and
                                        // the verify button is hidden, so the address cannot be
                                        // edited or sent again from this screen.
                                        et_emailId.setEnabled(false);
                                        btn_verify_mail.setVisibility(View.GONE);
                                    }
                                }
                            }

                        } else
                            handleResultCode(getApplicationContext(), "CreateOTPtoVerifyEmailAddress", response);

                    } catch (Exception e) {
                        handleException(getApplicationContext(), "CreateOTPtoVerifyEmailAddress", e);
                    }

                    if (pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<CustomerModel>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "CreateOTPtoVerifyEmailAddress", t);
                }
            });


        } catch (Exception e) {
            handleException(getApplicationContext(), "CreateOTPtoVerifyEmailAddress", e);
        }
    }

    /**
     * Copies names, mobile and e-mail from the shared model into the fields. If the model is null
     * or a getter throws, the exception is printed and the remaining steps are skipped.
     */
    private void setData() {
        try {

            et_FName.setText(Container.customerModel.getFirstName());
            et_LName.setText(Container.customerModel.getLastName());
            et_mobile.setText(Container.customerModel.getMobileNumber());
            et_emailId.setText(Container.customerModel.getEmailAddress());

            tv_verifiedIcon_mobile.setText(getResources().getString(R.string.fa_check_circle_o));
            tv_verifiedIcon_mobile.setTextColor(getResources().getColor(R.color.green));
            tv_verifiedText_mobile.setText(getResources().getString(R.string.verified));
            // The mobile number is always locked and marked as verified here. If an exception
            // stops setData before the flag is set, isMobileVerified stays false and every save
            // attempt fails with not_verified.
            et_mobile.setEnabled(false);
            isMobileVerified = true;

            // The e-mail always starts as not verified, whatever the loaded model holds.
            tv_verifiedIcon_mail.setText(getResources().getString(R.string.fa_times_circle_o));
            tv_verifiedIcon_mail.setTextColor(getResources().getColor(R.color.Red));
            tv_verifiedText_mail.setText(getResources().getString(R.string.not_verified));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, including the back icon.
        hideSoftKeyboard();

        switch (v.getId()) {


            case R.id.btn_save: {

                // Clears the errors left under ll_main by the last attempt before checking the
                // fields again.
                hideErrors(findViewById(R.id.ll_main));

                // The text is trimmed before matches(""), so a field holding only spaces counts as
                // empty. The checks run in order and stop at the first failure, which takes focus
                // and shows the error.
                if (et_FName.getText().toString().trim().matches("")) {
                    et_FName.requestFocus();
                    et_FName.setError(getResources().getString(R.string.REQUIRED));
                    break;
                } else if (et_LName.getText().toString().trim().matches("")) {
                    et_LName.requestFocus();
                    et_LName.setError(getResources().getString(R.string.REQUIRED));
                    break;
                } else if (et_mobile.getText().toString().trim().matches("")) {
                    et_mobile.requestFocus();
                    et_mobile.setError(getResources().getString(R.string.REQUIRED));
                    break;
                } else if (!isMobileVerified) {
                    et_mobile.requestFocus();
                    et_mobile.setError(getResources().getString(R.string.not_verified));
                    break;
                } else
                    try {

                        disableView_Temporarily(btn_save);

                        // Only the names are copied from the fields. The mobile number comes from
                        // the model, because its field is disabled, and the address is written
                        // only by the verify branch.
                        Container.customerModel.setFirstName(et_FName.getText().toString().trim());
                        Container.customerModel.setLastName(et_LName.getText().toString().trim());


                        // Replaces a null address, bank account, document or identity list with an
                        // empty one, so CreateCustomer never receives null for these four
                        // collections.
                        if (Container.customerModel.getAddresses() == null)
                            Container.customerModel.setAddresses(new ArrayList<>());
                        if (Container.customerModel.getBankAccountDetails() == null)
                            Container.customerModel.setBankAccountDetails(new ArrayList<>());
                        if (Container.customerModel.getDocumentList() == null)
                            Container.customerModel.setDocumentList(new ArrayList<>());
                        if (Container.customerModel.getIdentities() == null)
                            Container.customerModel.setIdentities(new ArrayList<>());

                        // The tag "CreateCustomer" given here is the case that onTaskFinish
                        // matches to handle the reply.
                        new AsyncCall<>().start(responseInterface, "CreateCustomer", apiService.CreateCustomer(Container.customerModel, Authentication.getCookie()));

                    } catch (Exception e) {
                        handleException(getApplicationContext(), "CreateCustomer", e);
                    }
                break;
            }
            case R.id.btn_verify_mail: {

                if (et_emailId.getText().toString().trim().matches("")) {
                    et_emailId.requestFocus();
                    et_emailId.setError(getResources().getString(R.string.REQUIRED));
                    break;
                } else if (!Utils.isValidEmail(et_emailId.getText().toString().trim())) {
                    et_emailId.requestFocus();
                    et_emailId.setError(getResources().getString(R.string.INVALID));
                    break;
                } else if (isPostVerifyButton && et_emailId.getText().toString().trim().equalsIgnoreCase(Container.customerModel.getEmailAddress())) {


                    Container.customerModel.setOtpNumber(et_OTP.getText().toString().trim());

                    if (isConnected()) {
                        disableView_Temporarily(btn_verify_mail);
                        VerifyEmailAddress(Container.customerModel);
                    } else justAlert(getResources().getString(R.string.NETWORK_FAILURE));

                } else {

                    // The address is written into the shared model before the connection check, so
                    // it is kept even when the network alert is shown and no request is sent.
                    Container.customerModel.setEmailAddress(et_emailId.getText().toString().trim());

                    if (isConnected()) {
                        disableView_Temporarily(btn_verify_mail);
                        CreateOTPtoVerifyEmailAddress(Container.customerModel);
                    } else justAlert(getResources().getString(R.string.NETWORK_FAILURE));

                }
                break;
            }
            case R.id.tv_leftIcon: {
                // The back icon behaves the same as the system back action.
                onBackPressed();
                break;
            }
        }
    }

    /**
     * Only the "CreateCustomer" type is handled, and any other type is ignored. The result is cast
     * to CustomerModel and stored as the shared model before the screen moves on.
     */
    @Override
    public void onTaskFinish(String type, HttpResponseMessage responseMessage) {

        switch (type) {

            case "CreateCustomer": {

                Container.customerModel = (CustomerModel) responseMessage.getResult();

                intentWithoutBackSatack(AddressActivity.class);
                // finish() removes this screen from the back stack, so returning from
                // AddressActivity does not show it again.
                finish();

                break;

            }
        }

    }
}
