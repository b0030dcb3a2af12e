/*
 * Lets the user change their PIN. The form checks that the old, new and confirmation fields are
 * filled and that the new and confirmation values match. If the device is online, it then sends
 * the old and new PIN through apiService along with Authentication.getCookie(). A 200 reply is
 * shown in a dialog whose OK button fires the back icon, so the screen zooms out and closes.
 * Non-200 codes, thrown exceptions and network failures go to the BaseActivity handlers instead.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Password.PINRequestModel;
import com.fenmetor.Vistapaysmart.Models.Password.PWResponseModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePinActivity extends BaseActivity implements BaseInterface {

    /**
     * tv_leftIcon is the back control. Its click path is also reused by the result dialog, so both
     * exits share the same zoom-out animation and delay.
     */
    TextView tv_leftIcon, tv_title;
    EditText et_oldPIN, et_newPIN, et_confirmPIN;
    Button btn_changePIN;
    ScrollView sv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        init();
        // Runs after init so the form opens without the soft keyboard covering it.
        hideSoftKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays on every resume, not only on first creation, so the zoom-in also shows when the
        // user returns from another screen.
        animate(sv, R.anim.zoom_in);
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.ChangePINActivity_title));

        et_oldPIN = (EditText) findViewById(R.id.et_oldPIN);
        et_newPIN = (EditText) findViewById(R.id.et_newPIN);
        et_confirmPIN = (EditText) findViewById(R.id.et_confirmPIN);
        btn_changePIN = (Button) findViewById(R.id.btn_changePIN);
        btn_changePIN.setOnClickListener(this);

        sv = (ScrollView) findViewById(R.id.sv);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before either branch, so errors and dialogs are not hidden behind
        // it.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.btn_changePIN:
                hideErrors(findViewById(R.id.ll_changePIN));
                // Trimming before matches("") treats whitespace-only input as empty. The checks
                // run top to bottom and stop at the first failure, so only one field is marked at
                // a time.
                if (et_oldPIN.getText().toString().trim().matches("")) {
                    et_oldPIN.requestFocus();
                    et_oldPIN.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_newPIN.getText().toString().trim().matches("")) {
                    et_newPIN.requestFocus();
                    et_newPIN.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_confirmPIN.getText().toString().trim().matches("")) {
                    et_confirmPIN.requestFocus();
                    et_confirmPIN.setError(getResources().getString(R.string.REQUIRED));
                } else if (!et_newPIN.getText().toString().trim().equals(et_confirmPIN.getText().toString().trim())) {
                    et_confirmPIN.requestFocus();
                    et_confirmPIN.setError(getResources().getString(R.string.PwNotMatched));
                } else if (isConnected()) {
                    // The confirmation value is sent as the new PIN; the check above guarantees it
                    // equals the trimmed new PIN.
                    changePin(new PINRequestModel(et_oldPIN.getText().toString().trim(),
                            et_confirmPIN.getText().toString().trim()));
                } else
                    justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                break;
            case R.id.tv_leftIcon:
                animate(sv, R.anim.zoom_out);
                // onBackPressed waits slide_animation_duration so the zoom_out animation can play
                // before the activity leaves.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;
        }
    }

    /**
     * Shows a single-button message. Pressing OK simulates a tap on the back icon, so every reply
     * shown here ends by closing this screen.
     */
    public void setAlertDialogPIN(String msg) {
        AlertDialog.Builder alertDialog_logout = new AlertDialog.Builder(this);
        alertDialog_logout.setMessage(msg);
        alertDialog_logout.setNeutralButton(getResources().getString(R.string.buttonOK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_leftIcon.performClick();
                    }
                });
        alertDialog_logout.show();
    }

    private void changePin(PINRequestModel pinRequestModel) {
        try {
            Call<HttpResponseMessage<PWResponseModel>> mService = apiService.changePIN(pinRequestModel, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<PWResponseModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<PWResponseModel>> call, Response<HttpResponseMessage<PWResponseModel>> response) {
                    try {
                        // Only a 200 reply with a non-null body, a non-null result and isSuccess()
                        // true counts as changed. Every other 200 case shows the same not-changed
                        // message.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    if (response.body().getResult().isSuccess()) {
                                        setAlertDialogPIN(getResources().getString(R.string.pinAlert));
                                    } else {
                                        setAlertDialogPIN(getResources().getString(R.string.pinNotChanged));
                                    }
                                } else {
                                    setAlertDialogPIN(getResources().getString(R.string.pinNotChanged));
                                }
                            } else {
                                setAlertDialogPIN(getResources().getString(R.string.pinNotChanged));
                            }
                        } else
                            handleResultCode(getApplicationContext(), "changePIN", response);
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "changePIN", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<PWResponseModel>> call, Throwable t) {
                    // Cancels the failed call before reporting the throwable, so the call is not
                    // left active.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "changePIN", t);
                }
            });
        } catch (Exception e) {
            // Covers exceptions raised while building or enqueueing the call itself, before any
            // callback runs.
            handleException(getApplicationContext(), "changePIN", e);
        }
    }
}
