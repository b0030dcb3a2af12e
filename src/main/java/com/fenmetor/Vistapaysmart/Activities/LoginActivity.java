/*
 * Runs the sign-in screen: it checks the user name and password fields, posts a login request
 * through Retrofit and handles the server's reply. On success it saves the credentials in
 * preferences and sets the shared bearer value in Authentication.cookie. It then fetches app
 * settings, lookup lists and the push token registration, loads the customer through SupportClass,
 * and finally signs in to Firebase, which opens ValidationActivity. State is shared through static
 * holders (Container, Authentication, Constants) and inherited BaseActivity fields, so the cookie
 * must be set before the follow-up calls that read it.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenmetor.Vistapaysmart.Models.Configuration.AppSettingsResponse;
import com.fenmetor.Vistapaysmart.Models.Login.LoginRequest;
import com.fenmetor.Vistapaysmart.Models.Login.LoginResponse;
import com.fenmetor.Vistapaysmart.Models.Other.Logger;
import com.fenmetor.Vistapaysmart.Models.Other.TokenRequest;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.ErrorMessageModel;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself as the click listener for its buttons and as the touch listener
 * for the password-reveal icon; init, from BaseInterface, does the wiring.
 */
public class LoginActivity extends BaseActivity implements BaseInterface, View.OnTouchListener {
    EditText et_userName, et_password;
    Button btn_login,btn_register;
    ImageView iv_logo;
    TextView tv_forgotPW, tv_viewIcon;

    /**
     * Both storage permissions go out in one request, but onRequestPermissionsResult checks only
     * the first result, WRITE_EXTERNAL_STORAGE.
     */
    String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Request code echoed back to onRequestPermissionsResult, which switches on it to recognise
     * this request.
     */
    public final int MY_PERMISSIONS_REQUEST_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView and before performClick below, because the click handler
        // reads the views that init looks up and fills.
        init();
        // Runtime prompts exist only from API 23; on older versions the manifest grants the
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST_STORAGE);
        }
        hideSoftKeyboard();
        // log in right away when opened from sign-up
        if (getIntent().hasExtra("Token") && getIntent().getStringExtra("Token").equalsIgnoreCase("Signup")) {
            // The simulated click runs the normal onClick validation, so it proceeds only if init
            // filled both fields from the saved UN and PW entries; otherwise the REQUIRED errors
            // are shown.
            btn_login.performClick();
        }

    }

    /**
     * Last step of a successful login. Firebase email/password sign-in runs asynchronously, and
     * the listener is bound to this activity, so it is removed if the activity stops. Failure
     * shows loginFailed; success opens ValidationActivity with Token "Login".
     */
    public void login_firebase(String User, String PW) {
        mAuth.signInWithEmailAndPassword(User, PW)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), LoginActivity.this.getResources().getString(R.string.loginFailed), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ValidationActivity.class);
                            intent.putExtra("Token", "Login");
                            startActivity(intent);
                            overridePendingTransitionEnter();
                        }
                    }
                });
    }

    /**
     * Must be called after Authentication.cookie is set, since the request carries it; login calls
     * it only after a successful response.
     */
    public void GetApplicationSettings() {
        try {
            Call<HttpResponseMessage<AppSettingsResponse>> mService = apiService.GetApplicationSettings(Authentication.cookie);
            mService.enqueue(new Callback<HttpResponseMessage<AppSettingsResponse>>() {
                                 @Override
                                 public void onResponse(Call<HttpResponseMessage<AppSettingsResponse>> call, Response<HttpResponseMessage<AppSettingsResponse>> response) {
                                     try {
                                         // Only a 200 with a result replaces
                                         // Container.appSettingsResponse; any other reply is
                                         // ignored and earlier settings stay in place.
                                         if (response.code() == 200 && response.body() != null && response.body().getResult() != null) {
                                             Container.appSettingsResponse = response.body().getResult();
                                             // Each setting is overridden only when present, so a
                                             // null field leaves the existing Constants value. A
                                             // currency of "USD" becomes "USD " with a trailing
                                             // space so an amount can be appended directly.
                                             if (Container.appSettingsResponse.getCurrency() != null)
                                                 Constants.CURRENCY = Container.appSettingsResponse.getCurrency() + " ";
                                             if (Container.appSettingsResponse.getDateFormat() != null)
                                                 Constants.APP_DATE_FORMAT = Container.appSettingsResponse.getDateFormat();
                                         }
                                     } catch (Exception e) {
                                         handleException(getApplicationContext(), "GetApplicationSettings", e);
                                     }
                                 }

                                 @Override
                                 public void onFailure(Call<HttpResponseMessage<AppSettingsResponse>> call, Throwable t) {
                                     // The failed call is cancelled before the error is handed to
                                     // the shared handler.
                                     call.cancel();
                                     handleTthrowable(getApplicationContext(), "GetApplicationSettings", t);
                                 }
                             }
            );
        } catch (Exception e) {
            // Catches errors raised while building or enqueueing the call, as opposed to errors in
            // the callback.
            handleException(getApplicationContext(), "GetApplicationSettings", e);
        }
    }

    /**
     * Looks up every view and attaches listeners; findViewById returns null before setContentView,
     * so calling this earlier would fail on the first setOnClickListener.
     */
    @Override
    public void init() {
        et_userName = (EditText) findViewById(R.id.et_userName);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_forgotPW = (TextView) findViewById(R.id.tv_forgotPW);
        tv_forgotPW.setOnClickListener(this);
        tv_viewIcon = (TextView) findViewById(R.id.tv_viewIcon);
        tv_viewIcon.setTypeface(faFont);
        // A touch listener rather than a click listener, because onTouch needs both press and
        // release to show and re-mask the password.
        tv_viewIcon.setOnTouchListener(this);
        btn_register  = (Button)findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);

        // restore saved username and password from sharedPreference
        et_userName.setText(pref.getString("UN", ""));
        // Reads the same UN and PW keys that login writes after a successful response; with no
        // saved entry the fields stay empty.
        et_password.setText(pref.getString("PW", ""));
    }

    @Override
    public void onClick(View v) {
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.btn_login:
                // Clears errors left from an earlier attempt before the fields are checked again.
                hideErrors(findViewById(R.id.ll_login));

                // matches("") on trimmed text is true only for empty or whitespace-only input. The
                // user name is checked first, so at most one error is shown per click.
                if (et_userName.getText().toString().trim().matches("")) {
                    et_userName.requestFocus();
                    et_userName.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_password.getText().toString().trim().matches("")) {
                    et_password.requestFocus();
                    et_password.setError(getResources().getString(R.string.REQUIRED));

                } else {
                    // Without a connection no request is sent and only the network alert appears.
                    if (isConnected()) {
                        // disable btn temporarily
                        disableView_Temporarily(btn_login);
                        // Both values are trimmed before sending, so leading or trailing spaces
                        // typed in the password are not sent.
                        login(new LoginRequest(et_userName.getText().toString().trim(), et_password.getText().toString().trim()));
                    } else {
                        justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                    }
                }
                break;
            case R.id.tv_forgotPW:
                intentTo(ForgotPWActivity.class);
                break;
            case R.id.btn_register:
                intentTo(SignUpActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * A cancelled permission dialog delivers an empty grantResults array, which lands in the
     * denied branch and shows the permissionDenied toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    alertToast(getResources().getString(R.string.permissionDenied));
                }
        }
    }


    /**
     * Sends the login request asynchronously and handles three outcomes: a 200 reply, which may
     * still carry a rejection, an error status code, or a transport failure in onFailure.
     */
    private void login(final LoginRequest loginRequest) {
        try {
            // disable btn during request processing
            disableView_Temporarily(btn_login);
            // The isShowing guard stops pd.show being called twice if a request is already in
            // progress.
            if (!pd.isShowing()) pd.show();
            Call<HttpResponseMessage<LoginResponse>> mService = apiService.loginRequest(loginRequest);
            mService.enqueue(new Callback<HttpResponseMessage<LoginResponse>>() {

                                 @Override
                                 public void onResponse(Call<HttpResponseMessage<LoginResponse>> call, Response<HttpResponseMessage<LoginResponse>> response) {
                                     try {
                                         if (response.code() == 200) {
                                             // Container.loginResponse is a static shared with
                                             // other screens; it is replaced only when the body
                                             // carries a result.
                                             if (response.body() != null && response.body().getResult() != null)
                                                 Container.loginResponse = response.body().getResult();
                                             if (Container.loginResponse != null) {
                                                 // A response with neither an access token nor a user
                                                 // counts as rejected; the server's message is
                                                 // preferred, with the generic loginFailed text as
                                                 // fallback.
                                                 if (Container.loginResponse.getAccessToken() == null && Container.loginResponse.getUser() == null) {
                                                     if (Container.loginResponse.getMessage() != null) {
                                                         alertToast(Container.loginResponse.getMessage());
                                                     } else {
                                                         alertToast(getResources().getString(R.string.loginFailed));
                                                     }
                                                 } else {
                                                         // Saved so init can prefill the fields next time;
                                                         // apply writes to disk asynchronously.
                                                         editor.putString("UN", loginRequest.getUserName()).apply();
                                                         editor.putString("PW", loginRequest.getPassword()).apply();

                                                         // Set before the follow-up calls below, since
                                                         // GetApplicationSettings sends this value with its
                                                         // request.
                                                         Authentication.cookie = "Bearer " + Container.loginResponse.getAccessToken();

                                                     // The settings, lookup lists and token registration
                                                     // run only with a connection, but the customer load
                                                     // and Firebase sign-in below run either way.
                                                     if (isConnected()) {
                                                         GetApplicationSettings();
                                                         // Twelve lookup lists are requested by type name,
                                                         // one call each.
                                                         SupportClass.getAll("PaymentType");
                                                         SupportClass.getAll("AddressType");
                                                         SupportClass.getAll("ProvinceType");
                                                         SupportClass.getAll("CityType");
                                                         SupportClass.getAll("IdentityType");
                                                         SupportClass.getAll("CountryType");
                                                         SupportClass.getAll("SuburbType");
                                                         SupportClass.getAll("TransactionType");
                                                         SupportClass.getAll("TransactionStatusType");
                                                         SupportClass.getAll("PeriodType");
                                                         SupportClass.getAll("DocumentType");
                                                         SupportClass.getAll("BankAccountType");
                                                         // Push Notification Token Registration
                                                         String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                                                         if (refreshedToken != null ) {
                                                             SupportClass.registerToken(new TokenRequest(refreshedToken,"Android",null,false ,null));
                                                         }

                                                     }
                                                     // user is authenticated by api – then login to firebase, once the
                                                     // customer the next screens show has loaded
                                                     final String email = Container.loginResponse.getUser().getEmailAddress();
                                                     // The email is copied into a final local because the
                                                     // anonymous Runnable can only capture effectively
                                                     // final values. The Runnable, which triggers the
                                                     // Firebase sign-in, is handed to GetCustomerByUserId
                                                     // to run.
                                                     SupportClass.GetCustomerByUserId(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             login_firebase(email, "password");
                                                         }
                                                     });

                                                 }
                                             } else {
                                                 alertToast(getResources().getString(R.string.loginFailed));

                                             }
                                         } else {
                                             // 400 and 401 replies carry a JSON body that is
                                             // parsed into ErrorMessageModel. If it has no
                                             // message, nothing is shown. errorBody().string()
                                             // consumes the stream, so it is read once per case.
                                             switch (response.code()) {
                                                 case 400:
                                                     if (response.errorBody() != null) {
                                                         Gson gson = new GsonBuilder().create();
                                                         ErrorMessageModel errorMessageModel = gson.fromJson(response.errorBody().string(), ErrorMessageModel.class);
                                                         if (errorMessageModel.getErrorMessage() != null)
                                                             alertToast(errorMessageModel.getErrorMessage());
                                                     }
                                                     break;
                                                 case 401:
                                                     if (response.errorBody() != null) {
                                                         Gson gson = new GsonBuilder().create();
                                                         ErrorMessageModel errorMessageModel = gson.fromJson(response.errorBody().string(), ErrorMessageModel.class);
                                                         if (errorMessageModel.getErrorMessage() != null)
                                                             alertToast(errorMessageModel.getErrorMessage());
                                                     }
                                                     break;
                                                 // 403 shows a fixed NOT_AUTHORIZED text, and every
                                                 // other status shows TECHNICAL_PROBLEM.
                                                 case 403:
                                                     alertToast(getResources().getString(R.string.NOT_AUTHORIZED));
                                                     break;
                                                 default:
                                                     alertToast(getResources().getString(R.string.TECHNICAL_PROBLEM));
                                                     break;
                                             }
                                         }


                                     } catch (Exception e) {
                                         // Covers errors inside the callback, including malformed
                                         // error bodies that Gson cannot parse; the user sees
                                         // loginFailed.
                                         if (pd.isShowing()) pd.dismiss();
                                         alertToast(getResources().getString(R.string.loginFailed));
                                         e.printStackTrace();
                                         Logger.e(this.getClass(), "Login-onRes", e);
                                     }
                                     // Runs after both the normal path and the catch; the
                                     // isShowing guard makes the second dismiss after the catch a
                                     // no-op.
                                     if (pd.isShowing()) pd.dismiss();
                                 }

                                 @Override
                                 public void onFailure(Call<HttpResponseMessage<LoginResponse>> call, Throwable t) {
                                     call.cancel();
                                     // Transport-level failures such as timeouts or no route go to
                                     // the shared handler under the "loginRequest" tag.
                                     handleTthrowable(getApplicationContext(), "loginRequest", t);
                                 }
                             }
            );
        } catch (Exception e) {
            // Errors raised before the call is enqueued are reported here with the same
            // loginFailed toast.
            if (pd.isShowing()) pd.dismiss();
            alertToast(getResources().getString(R.string.loginFailed));
            Logger.e(getClass(), "Login", e);
        }
    }

    /**
     * Press-and-hold reveal: ACTION_DOWN shows the password as plain text and ACTION_UP masks it
     * again. Returning true on DOWN claims the gesture so the matching UP reaches this listener.
     * All other actions and views return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        switch (v.getId()) {
            case R.id.tv_viewIcon:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        result = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        result = true;

                }
                break;
        }
        return result;
    }
}
