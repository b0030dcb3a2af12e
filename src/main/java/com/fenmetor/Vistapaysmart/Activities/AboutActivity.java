/*
 * Shows the about screen with the app version and server address, and lets the user upload the
 * stored device log. A tap on the submit button checks the network, shows the progress dialog and
 * disables the button. It then passes the collected log, the user id and the version to submitLog,
 * which hands them to submitLogApi for an asynchronous Retrofit call. The response handler shows a
 * toast and clears the log only on a confirmed success, then closes the dialog and re-enables the
 * button. The back icon plays a zoom-out and leaves once the animation time has passed.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Other.Logger;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.log.DeviceLogModel;
import com.fenmetor.Vistapaysmart.R;

import retrofit2.Call;
import retrofit2.Response;

public class AboutActivity extends BaseActivity implements BaseInterface {
  TextView tv_leftIcon, txtAppVersion, txtRestURI, tv_title,
    txtDeviceId;

  Button btnSubmitLog;

  ScrollView sv_about;

  /**
   * Set by setUi to the same text shown on screen and sent with each log upload, so the displayed
   * and uploaded versions agree.
   */
  String VersionCode = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    init();
    setUi();
  }

  @Override public void init() {
    tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
    tv_leftIcon.setTypeface(mdFont);
    tv_leftIcon.setOnClickListener(this);

    tv_title = (TextView) findViewById(R.id.tv_title);
    tv_title.setText(getResources().getString(R.string.AboutActivity_title));

    btnSubmitLog = (Button) findViewById(R.id.btnSubmitLog);
    btnSubmitLog.setOnClickListener(this);

    txtAppVersion = (TextView) findViewById(R.id.txtApplicationVersion);
    txtRestURI = (TextView) findViewById(R.id.txtServerApi);
    txtDeviceId = (TextView) findViewById(R.id.txtDeviceId);
    sv_about = (ScrollView) findViewById(R.id.sv_about);
  }

  public void setUi() {
    txtRestURI.setText("https://sales.devservices.example".trim());
    txtAppVersion.setText("1.7");
    VersionCode = "1.7";
  }

  /**
   * Wraps submitLogApi so that a thrown exception undoes what onClick set up: the dialog closes,
   * the button comes back and the user sees an error toast.
   */
  public void submitLog(DeviceLogModel deviceLogModel) {

    try {
      submitLogApi(deviceLogModel);
    } catch (Exception e) {
      if (pd.isShowing()) pd.dismiss();
      btnSubmitLog.setEnabled(true);
      alertToast(getResources().getString(R.string.errorSubmitLog));
      Logger.e(getClass(), "submitLog-req", e);
    }
  }

  private void submitLogApi(final DeviceLogModel deviceLogModel) {

    try {
      Call<HttpResponseMessage<Object>> mService =
        apiService.submitLog(deviceLogModel, Authentication.getCookie());

      mService.enqueue(new retrofit2.Callback<HttpResponseMessage<Object>>() {

        @Override public void onResponse(Call<HttpResponseMessage<Object>> call,
          Response<HttpResponseMessage<Object>> response) {
          try {
            // Only status 200 counts; a 200 whose body or result is null, or whose isSuccess is
            // false, shows no message and keeps the log.
            if (response.code() == 200) {
              if (response.body() != null && response.body().getResult() != null) {

                if (response.body().isSuccess()) {

                  alertToast(getResources().getString(R.string.successSubmitLog));
                  // Cleared only after the server confirms success, so a failed upload leaves the
                  // entries in place for the next attempt.
                  Logger.ClearLog();

                }
              }
            } else {
              handleResultCode(getApplicationContext(), "submitLog", response);
            }
          } catch (Exception e) {
            alertToast(getResources().getString(R.string.errorSubmitLog));
            handleException(getApplicationContext(), "submitLog", e);
          }
          // Reached after success, non-200 codes and caught exceptions alike, so the progress
          // dialog always closes and the button works again once a response arrives.
          if (pd.isShowing()) pd.dismiss();
          btnSubmitLog.setEnabled(true);
        }

        @Override public void onFailure(Call<HttpResponseMessage<Object>> call, Throwable t) {
          call.cancel();
          handleTthrowable(getApplicationContext(), "submitLog", t);
          btnSubmitLog.setEnabled(true);
        }
      });
    } catch (Exception e) {
      handleException(getApplicationContext(), "submitLog", e);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    animate(sv_about, R.anim.zoom_in);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnSubmitLog:
        if (isConnected()) {
          // The dialog is shown only if it is not already up, and the button stays disabled until
          // a callback or the catch in submitLog enables it again.
          if (!pd.isShowing()) pd.show();
          btnSubmitLog.setEnabled(false);
          String deviceLog = Logger.GetLogs();
          submitLog(
            new DeviceLogModel(Container.loginResponse.getUser().getId(), 5, deviceLog, VersionCode));
        } else {
          justAlert(getResources().getString(R.string.NETWORK_FAILURE));
        }
        break;
      case R.id.tv_leftIcon:
        animate(sv_about, R.anim.zoom_out);
        // Waits the animation's duration before going back so the zoom-out finishes on screen.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            onBackPressed();
          }
        }, getResources().getInteger(R.integer.slide_animation_duration));
        break;
    }
  }
}
