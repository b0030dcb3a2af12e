/*
 * Runs a two-stage password reset driven by one button and the shared fields `stage` and `OtpId`.
 * In stage 1, onClick checks the mobile number and validateUser sends it with the session cookie.
 * A successful reply stores the returned OtpId, locks the number field, reveals the OTP and
 * password section and moves to stage 2. In stage 2, onClick checks the OTP and the two password
 * entries, and resetPassword sends them with OtpId and the number. A successful reply shows an
 * alert that navigates to LoginActivity.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Login.User;
import com.fenmetor.Vistapaysmart.Models.Password.ForgotPWRequestModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPWActivity extends BaseActivity implements BaseInterface {

    Button btn_forgotPW_resetPW;
    TextView tv_forgotPW_leftIcon;
    EditText et_Otp, et_newPW, et_confirmPW, et_mobileNo;
    LinearLayout ll_Otp;
    TextView tv_title;
    /**
     * 1 means the mobile number is being entered and 2 means the OTP and new password are being
     * entered; only a successful validateUser reply sets it to 2, and no shown code sets it back
     * to 1.
     */
    int stage = 1;
    /**
     * Filled from the validateUser reply and passed back unchanged in the reset request built in
     * onClick.
     */
    int OtpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        init();
    }

    @Override
    public void init() {
        btn_forgotPW_resetPW = findViewById(R.id.btn_forgotPW_resetPW);
        // The button and the back icon both send their clicks to this activity's onClick, which
        // branches on the view id.
        btn_forgotPW_resetPW.setOnClickListener(this);

        tv_forgotPW_leftIcon = findViewById(R.id.tv_forgotPW_leftIcon);
        tv_forgotPW_leftIcon.setTypeface(mdFont);
        tv_forgotPW_leftIcon.setOnClickListener(this);

        btn_forgotPW_resetPW.setEnabled(true);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.forgotPW_title));

        ll_Otp = findViewById(R.id.ll_Otp);

        et_Otp = findViewById(R.id.et_Otp);
        et_newPW = findViewById(R.id.et_newPW);
        et_confirmPW = findViewById(R.id.et_confirmPW);
        et_mobileNo = findViewById(R.id.et_mobileNo);

    }

    private void validateUser(User user) {
        try {
            // Shows the progress dialog only if it is not already up, so repeated taps don't show
            // it twice; onResponse dismisses it.
            if (!pd.isShowing()) pd.show();
            Call<HttpResponseMessage<User>> mService = apiService.ValidateMobileNumber(user, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<User>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<User>> call, Response<HttpResponseMessage<User>> response) {
                    try {

                        //check for 200 then proced
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getResult() !=null){
                                    // Stage changes before the UI does, so the next button tap
                                    // runs the stage-2 checks instead of validating the number
                                    // again.
                                    stage = 2;
                                    User user = response.body().getResult();
                                    OtpId = user.getOtpId();
                                    // The reset request reads et_mobileNo again, so locking the
                                    // field keeps the sent number the same as the one this OtpId
                                    // came back for.
                                    et_mobileNo.setEnabled(false);
                                    btn_forgotPW_resetPW.setText(getResources().getString(R.string.btnResetPW));
                                    ll_Otp.setVisibility(View.VISIBLE);
                                    animate(ll_Otp, R.anim.slide_from_bottom);
                                }
                                else{
                                    alertToast(getResources().getString(R.string.passwordNotChanged));
                                }
                            }
                            else {
                                alertToast(getResources().getString(R.string.passwordNotChanged));
                            }

                        } else {
                            handleResultCode(getApplicationContext(), "validateEmailRequest", response);
                        }

                    } catch (Exception ex) {
                        handleException(getApplicationContext(), "validateEmailRequest", ex);
                    }
                    // Sits outside the try, so the dialog is dismissed both after normal handling
                    // and after a caught exception.
                    if (pd.isShowing()) pd.dismiss();

                }

                @Override
                public void onFailure(Call<HttpResponseMessage<User>> call, Throwable t) {
                    // Cancels the call and passes the throwable to handleTthrowable.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "validateEmailRequest", t);
                }
            });
        } catch (Exception ex) {
            handleException(getApplicationContext(), "validateEmailRequest", ex);
        }
    }

    private void resetPassword(ForgotPWRequestModel forgotPWRequestModel) {
        Call<HttpResponseMessage<User>> mService = apiService.resetPWRequest(forgotPWRequestModel);
        try {
            mService.enqueue(new Callback<HttpResponseMessage<User>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<User>> call, Response<HttpResponseMessage<User>> response) {
                    try {

                        //check for 200 then proced
                        if (response.code() == 200) {
                            if (response.body() != null) {

                                // The body's success flag decides the outcome: true shows
                                // passwordAlert and navigates to LoginActivity, false shows the
                                // passwordNotChanged toast.
                                if (response.body().isSuccess()) {
                                    alertOKWithNavigation(getString(R.string.passwordAlert), LoginActivity.class);
                                }
                                else{
                                    alertToast(getResources().getString(R.string.passwordNotChanged));
                                }
                            }
                            else {
                                alertToast(getResources().getString(R.string.passwordNotChanged));
                            }

                        } else {
                            handleResultCode(getApplicationContext(), "resetPWRequest", response);
                        }

                    } catch (Exception ex) {
                        handleException(getApplicationContext(), "resetPWRequest", ex);
                    }
                    if (pd.isShowing()) pd.dismiss();

                }

                @Override
                public void onFailure(Call<HttpResponseMessage<User>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "resetPWRequest", t);
                }
            });
        } catch (Exception ex) {
            handleException(getApplicationContext(), "resetPWRequest", ex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forgotPW_resetPW:
                if (stage == 1) {
                    // matches("") is true only for an empty string, so after trim() this catches
                    // both empty and spaces-only input.
                    if (et_mobileNo.getText().toString().trim().matches("")) {
                        et_mobileNo.setError(getResources().getString(R.string.REQUIRED));
                        et_mobileNo.requestFocus();
                    } else if (et_mobileNo.getText().toString().trim().length() != 10) {
                        et_mobileNo.setError("Please enter 10 digit mobile number");
                        et_mobileNo.requestFocus();
                    } else {
                        // When offline, no request is made and the NETWORK_FAILURE alert is shown
                        // instead.
                        if (isConnected()) {
                            validateUser(new User(et_mobileNo.getText().toString().trim()));
                        } else {
                            justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                        }
                    }
                } else if (stage == 2) {
                    // Checks run in order: OTP, new password, confirmation, then whether the two
                    // match. The first failure gets the error and focus, and the later checks are
                    // skipped.
                    if (et_Otp.getText().toString().trim().matches("")) {
                        et_Otp.setError(getResources().getString(R.string.REQUIRED));
                        et_Otp.requestFocus();
                    } else if (et_newPW.getText().toString().trim().matches("")) {
                        et_newPW.setError(getResources().getString(R.string.REQUIRED));
                        et_newPW.requestFocus();
                    } else if (et_confirmPW.getText().toString().trim().matches("")) {
                        et_confirmPW.setError(getResources().getString(R.string.REQUIRED));
                        et_confirmPW.requestFocus();
                    } else if (!et_newPW.getText().toString().trim().equals(et_confirmPW.getText().toString().trim())) {
                        et_confirmPW.setError(getResources().getString(R.string.PwNotMatched));
                        et_confirmPW.requestFocus();
                    } else {
                        if (isConnected()) {
                            // Arguments in order: an empty string, the confirmed password, the
                            // OTP, the OtpId from stage 1, and the locked mobile number.
                            resetPassword(new ForgotPWRequestModel("", et_confirmPW.getText().toString().trim(), et_Otp.getText().toString().trim(), OtpId, et_mobileNo.getText().toString().trim()));
                        } else {
                            justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                        }
                    }
                }
                break;

            case R.id.tv_forgotPW_leftIcon:
                onBackPressed();
                break;
        }
    }
}
