/*
 * Asks for the user's profile PIN, checks it with the server, and hands the outcome back to the
 * calling activity as a result code. Confirm rejects an empty PIN, then sends it with the session
 * cookie through checkProfilePinRequest. A successful reply shows a verified card and returns
 * RESULT_OK, while a failed check shows a wrong-PIN card and keeps the screen open. The back icon,
 * the system back action and a success each end through afterVerification, which closes the
 * dialog, sets the result and finishes. Holding the eye icon shows the PIN as plain text.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clicks arrive through onClick, and touches on the eye icon arrive through onTouch, which reveals
 * the PIN only while the icon is held down.
 */
public class PinVerificationActivity extends BaseActivity implements BaseInterface, View.OnTouchListener {
    TextView tv_leftIcon, tv_title, tv_viewIcon;
    EditText et_profilePin;
    Button btn_profilePinConfirm;
    CardView cv_success_pin;
    ScrollView sv_pinVerification;

    /**
     * Starts as RESULT_CANCELED; only a successful server check changes it to RESULT_OK.
     */
    int resultStatus = Activity.RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_verification);
        init();
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.PINVerification_title));

        btn_profilePinConfirm = (Button) findViewById(R.id.btn_profilePinConfirm);
        btn_profilePinConfirm.setOnClickListener(this);

        sv_pinVerification = (ScrollView) findViewById(R.id.sv_pinVerification);
        et_profilePin = (EditText) findViewById(R.id.et_profilePin);
        cv_success_pin = (CardView) findViewById(R.id.cv_success_pin);
        cv_success_pin.setVisibility(View.GONE);

        tv_viewIcon = (TextView) findViewById(R.id.tv_viewIcon);
        tv_viewIcon.setTypeface(faFont);

        // A touch listener is used instead of a click listener so that the PIN stays visible only
        // between pressing and releasing the icon.
        tv_viewIcon.setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The zoom animation plays again each time the activity resumes, not only on first launch.
        animate(sv_pinVerification, R.anim.zoom_in);
    }

    /**
     * Sends the PIN and the session cookie. A 200 reply whose body reports success sets RESULT_OK
     * and finishes at once. A reply with success false, or with no body, shows the wrongPin card
     * with flag 0, and the screen stays open for another try.
     */
    private void verifyPIN(String pin) {

        try {

            if (!pd.isShowing())
                pd.show();

            Call<HttpResponseMessage<Object>> mService = apiService.checkProfilePinRequest(pin, Authentication.getCookie());

            mService.enqueue(new Callback<HttpResponseMessage<Object>>() {

                @Override
                public void onResponse(Call<HttpResponseMessage<Object>> call, Response<HttpResponseMessage<Object>> response) {

                    try {
                        if (response.code() == 200) {

                            if (response.body() != null) {

                                if (response.body().isSuccess()) {

                                    successrAlert(cv_success_pin, R.id.tv_success_text_sale_pin, R.id.tv_success_textIcon_sale_pin, 1, getResources().getString(R.string.verified));

                                    // Must be set before afterVerification, because that method
                                    // passes resultStatus to setResult. In the reverse order, the
                                    // caller would receive RESULT_CANCELED even after a correct
                                    // PIN.
                                    resultStatus = Activity.RESULT_OK;
                                    afterVerification();

                                } else
                                    successrAlert(cv_success_pin, R.id.tv_success_text_sale_pin, R.id.tv_success_textIcon_sale_pin, 0, getResources().getString(R.string.wrongPin));

                            } else
                                successrAlert(cv_success_pin, R.id.tv_success_text_sale_pin, R.id.tv_success_textIcon_sale_pin, 0, getResources().getString(R.string.wrongPin));

                        } else
                            handleResultCode(getApplicationContext(), "checkProfilePinRequest", response);

                    } catch (Exception e) {
                        handleException(getApplicationContext(), "checkProfilePinRequest", e);
                    }

                    if (pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<Object>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "checkProfilePinRequest", t);
                }
            });


        } catch (Exception e) {
            handleException(getApplicationContext(), "checkProfilePinRequest", e);
        }
    }

    @Override
    public void onBackPressed() {
        afterVerification();
    }

    private void afterVerification() {

        if (pd.isShowing())
            pd.dismiss();

        // The empty Intent carries no extras, so the caller learns only the result code.
        setResult(resultStatus, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {

        hideSoftKeyboard();
        // Hides the card from the previous attempt before any new check.
        cv_success_pin.setVisibility(View.GONE);

        switch (v.getId()) {

            case R.id.btn_profilePinConfirm: {


                // The PIN is trimmed before matches(""), so a PIN of only spaces is rejected as
                // required.
                if (et_profilePin.getText().toString().trim().matches("")) {
                    et_profilePin.requestFocus();
                    et_profilePin.setError(getResources().getString(R.string.REQUIRED));
                    break;
                } else if (isConnected()) {
                    disableView_Temporarily(btn_profilePinConfirm);
                    verifyPIN(et_profilePin.getText().toString().trim());
                } else
                    justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                break;
            }

            case R.id.tv_leftIcon: {
                afterVerification();
                break;
            }

        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (view.getId()) {


            case R.id.tv_viewIcon: {
                // Returning true on ACTION_DOWN keeps the icon receiving the rest of the gesture,
                // so ACTION_UP arrives and masks the PIN again. Other actions fall through to
                // false and change nothing.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        et_profilePin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        et_profilePin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        return true;
                    }

                }
                return false;
            }

            default:
                return false;
        }
    }
}
