/*
 * Runs a three-step sign-up: personal details, then an OTP, then a password. The current step is
 * read from the label of btn_signup, which is the only step state kept. createOTP moves the screen
 * from step one to step two. The OTP step only checks that the field is filled and then shows the
 * password step. The final press sends everything to verifyOTP, together with the otpId and id
 * that createOTP stored in createOTPResponse. When verification succeeds, the mobile number and
 * password are saved to preferences and LoginActivity is opened.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmetor.Vistapaysmart.Models.Login.User;
import com.fenmetor.Vistapaysmart.Models.Login.verifyOtpResponse;
import com.fenmetor.Vistapaysmart.Models.Other.Utils;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity implements BaseInterface {

    EditText et_name, et_mobile, et_emailId, et_newPW, et_confirmPW, et_OTP, et_referrerId;
    TextView tv_leftIcon, tv_title;
    LinearLayout ll_personal, ll_OTP, ll_PW;
    ScrollView sv;
    RadioButton rb_1, rb_2, rb_3;
    RadioGroup rg;
    /**
     * Filled from the createOTP reply. The final step reads its otpId and id, so that step relies
     * on createOTP having succeeded in this same activity instance. Until then it is an empty
     * User.
     */
    User createOTPResponse = new User();
    Button btn_signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        init();
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.SignUpActivity_title));
        sv = (ScrollView) findViewById(R.id.sv);
        et_name = (EditText) findViewById(R.id.et_name);
        et_emailId = (EditText) findViewById(R.id.et_emailId);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        btn_signup = (Button) findViewById(R.id.btn_signup);
        btn_signup.setOnClickListener(this);
        ll_personal = (LinearLayout) findViewById(R.id.ll_personal);
        ll_OTP = (LinearLayout) findViewById(R.id.ll_OTP);
        ll_PW = (LinearLayout) findViewById(R.id.ll_PW);
        et_newPW = (EditText) findViewById(R.id.et_newPW);
        et_confirmPW = (EditText) findViewById(R.id.et_confirmPW);
        et_OTP = (EditText) findViewById(R.id.et_OTP);
        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        // The radio group is disabled, so the three buttons act as a step indicator that only code
        // moves: rb_1 here, rb_2 after createOTP, and rb_3 at the password step.
        rb_1.setChecked(true);
        rg = (RadioGroup) findViewById(R.id.rg);
        rg.setEnabled(false);
        et_referrerId = (EditText) findViewById(R.id.et_referrerId);
        // Fills in a referrer code saved earlier under "referrer", when there is one.
        if (pref.getString("referrer", null) != null)
            et_referrerId.setText(pref.getString("referrer", ""));
    }

    /**
     * Asks the server to issue an OTP for the details from step one, then switches the screen to
     * the OTP step once the reply arrives.
     */
    private void createOTP(User user) {
        try {
            if (!pd.isShowing()) {
                pd.show();
            }
            Call<HttpResponseMessage<User>> mService = apiService.createOTP(user);
            mService.enqueue(new Callback<HttpResponseMessage<User>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<User>> call, Response<HttpResponseMessage<User>> response) {
                    try {
                        if (response.code() == 200) {
                            // Keeps the whole result for the final step. A reply with no body
                            // throws here and is handled by the catch below.
                            createOTPResponse = response.body().getResult();
                            ll_personal.setVisibility(View.GONE);
                            ll_PW.setVisibility(View.GONE);
                            ll_OTP.setVisibility(View.VISIBLE);
                            animate(ll_OTP, R.anim.slide_from_right);
                            // Changing the label is what moves the next onClick into the
                            // confirmOTP branch.
                            btn_signup.setText(getString(R.string.confirmOTP));
                            rb_2.setChecked(true);
                        } else {
                            handleResultCode(getApplicationContext(), "createOTP", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "createOTP", e);
                    }
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<User>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "createOTP", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "createOTP", e);
        }
    }

    /**
     * Sends the combined sign-up data and ends the activity on any 200 reply, whether verification
     * succeeded or not.
     */
    private void verifyOTP(User user) {
        try {
            if (!pd.isShowing()) {
                pd.show();
            }
            Call<HttpResponseMessage<verifyOtpResponse>> mService = apiService.verifyOTP(user);
            mService.enqueue(new Callback<HttpResponseMessage<verifyOtpResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<verifyOtpResponse>> call, Response<HttpResponseMessage<verifyOtpResponse>> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body().getResult().getSucceeded()){
                                // store credentials
                                editor.putString("UN", et_mobile.getText().toString().trim()).apply();
                                editor.putString("PW", et_confirmPW.getText().toString().trim()).apply();
                                intentWithExtra(LoginActivity.class, "Signup");
                                finish();
                            } else {
                                // An unsuccessful verification closes the whole sign-up, so the
                                // user has to start again from step one.
                                Toast.makeText(SignUpActivity.this, getString(R.string.FAILED), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            // Status codes other than 200 leave the screen on the password step so
                            // it can be tried again.
                            handleResultCode(getApplicationContext(), "verifyOTP", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "verifyOTP", e);
                    }
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<verifyOtpResponse>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "verifyOTP", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "verifyOTP", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        animate(sv, R.anim.zoom_in);
    }

    @Override
    public void onClick(View v) {
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.btn_signup:
                // The three labels are compared case-insensitively. The btn_signup, confirmOTP and
                // btn_done strings must therefore differ from each other even when case is
                // ignored, or a press would run the wrong step.
                if (btn_signup.getText().toString().equalsIgnoreCase(getString(R.string.btn_signup))) {
                    // Clears old errors only inside the container of the current step.
                    hideErrors(findViewById(R.id.ll_personal));
                    // Checks run in order, and only the first field that fails gets focus and an
                    // error. The mobile number must be exactly 10 characters after trimming, so
                    // "98765 43210" (11 characters) is rejected.
                    if (et_mobile.getText().toString().trim().matches("")) {
                        et_mobile.requestFocus();
                        et_mobile.setError(getResources().getString(R.string.REQUIRED));
                    } else if (et_mobile.getText().toString().trim().length() != 10) {
                        et_mobile.requestFocus();
                        et_mobile.setError("Please enter 10 digit mobile number");
                    } else if (et_emailId.getText().toString().trim().matches("")) {
                        et_emailId.requestFocus();
                        et_emailId.setError(getResources().getString(R.string.REQUIRED));
                    } else if (!Utils.isValidEmail(et_emailId.getText().toString().trim())) {
                        et_emailId.requestFocus();
                        et_emailId.setError(getResources().getString(R.string.INVALID));
                    } else if (et_emailId.getText().toString().trim().length() < 8) {
                        et_emailId.requestFocus();
                        et_emailId.setError("Please use 8 or more characters");
                    } else if (et_referrerId.getText().toString().trim().matches("")) {
                        et_referrerId.requestFocus();
                        et_referrerId.setError(getResources().getString(R.string.REQUIRED));
                    } else {
                        // The OTP request carries only the mobile number, the email address and
                        // the referrer code.
                        User user = new User();
                        user.setMobileNumber(et_mobile.getText().toString().trim());
                        user.setEmailAddress(et_emailId.getText().toString().trim());
                        user.setReferrerCode(et_referrerId.getText().toString().trim());
                        if (isConnected()) {
                            createOTP(user);
                        } else {
                            justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                        }
                    }
                } else if (btn_signup.getText().toString().equalsIgnoreCase(getString(R.string.confirmOTP))) {
                    hideErrors(findViewById(R.id.ll_OTP));
                    // The OTP is only checked for being non-empty here and is not sent until the
                    // password step.
                    if (et_OTP.getText().toString().trim().matches("")) {
                        et_OTP.requestFocus();
                        et_OTP.setError(getResources().getString(R.string.REQUIRED));
                    } else {
                        ll_personal.setVisibility(View.GONE);
                        ll_OTP.setVisibility(View.GONE);
                        ll_PW.setVisibility(View.VISIBLE);
                        animate(ll_PW, R.anim.slide_from_right);
                        btn_signup.setText(getString(R.string.btn_done));
                        rb_3.setChecked(true);
                    }
                } else if (btn_signup.getText().toString().equalsIgnoreCase(getString(R.string.btn_done))) {
                    hideErrors(findViewById(R.id.ll_PW));
                    if (et_newPW.getText().toString().trim().matches("")) {
                        et_newPW.requestFocus();
                        et_newPW.setError(getResources().getString(R.string.REQUIRED));
                    } else if (et_confirmPW.getText().toString().trim().matches("")) {
                        et_confirmPW.requestFocus();
                        et_confirmPW.setError(getResources().getString(R.string.REQUIRED));
                    } else if (!et_newPW.getText().toString().trim().equals(et_confirmPW.getText().toString().trim())) {
                        et_confirmPW.requestFocus();
                        et_confirmPW.setError(getResources().getString(R.string.PwNotMatched));
                    } else {
                        // Builds the request from the step-one fields, the OTP typed in step two,
                        // the otpId and id from the createOTP reply, and the confirmed password.
                        User user = new User();
                        user.setMobileNumber(et_mobile.getText().toString().trim());
                        user.setEmailAddress(et_emailId.getText().toString().trim());
                        user.setOtpId(createOTPResponse.getOtpId());
                        user.setId(createOTPResponse.getId());
                        user.setOtpNumber(et_OTP.getText().toString().trim());
                        user.setPassword(et_confirmPW.getText().toString().trim());
                        user.setStatusId(1);
                        user.setIsUser(true);
                        if (isConnected()) {
                            verifyOTP(user);
                        } else {
                            justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                        }
                    }
                }
                break;

            case R.id.tv_leftIcon:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
