/*
 * Shared base for the agent's screens. onCreate fills the static preferences and icon fonts only
 * when they are still null, then gives each screen its own Retrofit service, FirebaseAuth handle
 * and non-cancelable progress dialog. Network replies go either through AsyncCall, which shows the
 * dialog, enqueues the call and hands a 200 reply with a result to a ResponseInterface, or through
 * a subclass's own callbacks. Both paths fall back on handleResultCode, handleException and
 * handleTthrowable, which dismiss the dialog and turn the failure into a toast. Printing needs
 * findBT and then openBT before any print method writes to the stream, and closeBT afterwards.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmetor.Vistapaysmart.Models.EOD.SoldItem;
import com.fenmetor.Vistapaysmart.Models.Other.Logger;
import com.fenmetor.Vistapaysmart.Models.RecentSales.ReprintSalesOrderRequestDto;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.ApiInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.Client;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.ErrorMessageModel;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.ResponseInterface;
import com.fenmetor.Vistapaysmart.Models.Wallet.Wallet;
import com.fenmetor.Vistapaysmart.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the sales agent's screens: fonts, preferences, the API, the progress dialog, navigation,
 * alerts, error handling, files and the Bluetooth receipt printer.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Icon fonts loaded from assets by the first onCreate; static, so later screens reuse the same
     * Typeface objects instead of reading the assets again.
     */
    public static Typeface faFont, mdFont;
    /**
     * Private preferences store, set by initPreferences, either from the application or from the
     * first onCreate that finds it still null.
     */
    public static SharedPreferences pref;
    /**
     * Set up by the application before any screen or receiver runs.
     */
    public static SharedPreferences.Editor editor;
    /**
     * Static, yet replaced in every onCreate; SimpleDateFormat keeps mutable parsing state, so the
     * shared instance belongs on the main thread.
     */
    public static SimpleDateFormat dateFormatter = new SimpleDateFormat(Constants.APP_DATE_FORMAT, Locale.US);
    public static String selectedCatalogue;

    /**
     * Built per screen in onCreate from the shared Retrofit client, so it is null until
     * super.onCreate has run.
     */
    public ApiInterface apiService;
    public FirebaseAuth mAuth;
    /**
     * One dialog per screen; AsyncCall's success path and all three error handlers dismiss it when
     * it is showing.
     */
    public ProgressDialog pd;
    /**
     * Subclasses point this at themselves (CartActivity does so after init) and pass it to
     * AsyncCall.start as the listener.
     */
    public ResponseInterface responseInterface;

    // Bluetooth receipt printer (serial port profile)
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Bonded device chosen by findBT; openBT dereferences it, so findBT must have returned true
     * first.
     */
    BluetoothDevice mmDevice;
    /**
     * Socket and stream are set by openBT and nulled by closeBT; printLines writes to the stream
     * without checking it.
     */
    BluetoothSocket mmSocket;
    OutputStream mmOutputStream;

    /**
     * Opens the private store and keeps one shared editor on it; callers commit or apply through
     * editor themselves.
     */
    public static void initPreferences(Context context) {
        pref = context.getSharedPreferences("Vistapaysmart", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers a process start in which initPreferences has not yet been called.
        if (pref == null) initPreferences(getApplicationContext());
        // Both fonts are set together, so checking faFont alone is enough.
        if (faFont == null) {
            faFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
            mdFont = Typeface.createFromAsset(getAssets(), "fonts/MaterialIcons-Regular.ttf");
        }
        dateFormatter = new SimpleDateFormat(Constants.APP_DATE_FORMAT, Locale.US);
        apiService = Client.get().create(ApiInterface.class);
        mAuth = FirebaseAuth.getInstance();
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        // Not cancelable: only a dismiss call from a response or error path closes it.
        pd.setCancelable(false);
        Logger.setLoggingLevel(getApplicationContext(), Logger.ERROR);
    }

    // region navigation
    public void intentTo(Class<?> tClass) {
        // Every navigation helper ends with the same slide-in from the right.
        startActivity(new Intent(this, tClass));
        overridePendingTransitionEnter();
    }

    /**
     * Passes one string under Constants.TOKEN; receivers read it with getStringExtra, as
     * ImageDisplayActivity does with a file path.
     */
    public void intentWithExtra(Class<?> tClass, String token) {
        Intent intent = new Intent(this, tClass);
        intent.putExtra(Constants.TOKEN, token);
        startActivity(intent);
        overridePendingTransitionEnter();
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every earlier screen, so Back from the target leaves the
     * app; MainActivity uses it for sign-out.
     */
    public void intentWithoutBackSatack(Class<?> tClass) {
        Intent intent = new Intent(this, tClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransitionEnter();
    }

    public void intentForResult(Class<?> tClass, int requestCode) {
        // The result comes back to the calling subclass's onActivityResult under requestCode.
        startActivityForResult(new Intent(this, tClass), requestCode);
        overridePendingTransitionEnter();
    }

    public void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
    // endregion

    // region alerts
    public void alertToast(String message) {
        // Uses the application context so the toast still shows after this screen finishes.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Only OK closes it, and OK does nothing else.
     */
    public void justAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.buttonOK, null).show();
    }

    public void alertOKWithNavigation(String message, final Class<?> tClass) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.buttonOK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts tClass on top of this screen, which stays on the back stack.
                        intentTo(tClass);
                    }
                }).show();
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows the message in the card's text view and a matching icon; status 0 failed, 1 succeeded,
     * 2 warning.
     */
    public void successrAlert(CardView cardView, int textId, int iconId, int status, String message) {
        // Any status other than 0 or 1 falls through to orange, and any status other than 1 gets
        // the failed icon; e.g. status 2 shows the failed icon in orange.
        TextView text = (TextView) cardView.findViewById(textId);
        TextView icon = (TextView) cardView.findViewById(iconId);
        int color = status == 1 ? R.color.green : status == 0 ? R.color.Red : R.color.orange;
        icon.setTypeface(faFont);
        icon.setText(getResources().getString(status == 1 ? R.string.success_Icon : R.string.failed_Icon));
        icon.setTextColor(ContextCompat.getColor(this, color));
        text.setText(message);
        text.setTextColor(ContextCompat.getColor(this, color));
        // Made visible before the zoom-in starts so the animation plays on a shown view.
        cardView.setVisibility(View.VISIBLE);
        animate(cardView, R.anim.zoom_in);
    }
    // endregion

    // region views
    public void animate(View view, int anim) {
        view.startAnimation(AnimationUtils.loadAnimation(this, anim));
    }

    public void hideErrors(View root) {
        // Walks the tree depth first and clears the error on each EditText; other leaf views are
        // left as they are.
        if (root instanceof EditText) {
            ((EditText) root).setError(null);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                hideErrors(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // Nothing to hide when no view has focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void disableView_Temporarily(final View view) {
        // Stops double taps: the view stays disabled for one second, then a Handler on the calling
        // thread's looper enables it again.
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    public void disableChilds(ViewGroup viewGroup) {
        // Disables every descendant, recursing into nested groups; the group passed in keeps its
        // own state.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(false);
            if (child instanceof ViewGroup) disableChilds((ViewGroup) child);
        }
    }
    // endregion

    // region network and errors
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when the service is missing, no network is active, or the active one is not
        // connected yet.
        return info != null && info.isConnected();
    }

    public void handleException(Context context, String method, Exception e) {
        // Closes any open dialog, logs under the runtime subclass and method name, and shows the
        // generic technical-problem toast.
        if (pd != null && pd.isShowing()) pd.dismiss();
        Logger.e(getClass(), method, e);
        alertToast(getResources().getString(R.string.TECHNICAL_PROBLEM));
    }

    public void handleTthrowable(Context context, String method, Throwable t) {
        if (pd != null && pd.isShowing()) pd.dismiss();
        Logger.e(getClass(), method, t);
        // Only a message containing Constants.UNABLE_TO_RESOLVE_HOST is shown as a network
        // failure; every other throwable, or one with no message, gets the technical-problem text.
        if (t.getMessage() != null && t.getMessage().contains(Constants.UNABLE_TO_RESOLVE_HOST)) {
            alertToast(getResources().getString(R.string.NETWORK_FAILURE));
        } else {
            alertToast(getResources().getString(R.string.TECHNICAL_PROBLEM));
        }
    }

    public void handleResultCode(Context context, String method, Response<?> response) {
        if (pd != null && pd.isShowing()) pd.dismiss();
        try {
            // 400 and 401 show the server's own message; 403 maps to not-authorized, and every
            // other code, including a 200 whose body or result was null, to technical problem.
            switch (response.code()) {
                case 400:
                case 401:
                    if (response.errorBody() != null) {
                        // A missing body or a message field that is null shows nothing; a read or
                        // parse failure is caught below and only logged, with no toast.
                        ErrorMessageModel errorMessageModel = new Gson().fromJson(response.errorBody().string(), ErrorMessageModel.class);
                        if (errorMessageModel != null && errorMessageModel.getErrorMessage() != null)
                            alertToast(errorMessageModel.getErrorMessage());
                    }
                    break;
                case 403:
                    alertToast(getResources().getString(R.string.NOT_AUTHORIZED));
                    break;
                default:
                    alertToast(getResources().getString(R.string.TECHNICAL_PROBLEM));
                    break;
            }
        } catch (Exception e) {
            Logger.e(getClass(), method, e);
        }
    }

    /**
     * Runs a call with the progress dialog up, and hands a 200 reply with a result to the listener
     * on the main thread.
     */
    public class AsyncCall<T> {
        /**
         * The cast lets one Callback type serve calls of any HttpResponseMessage payload;
         * listeners cast getResult to the type they expect, as CartActivity.onTaskFinish does, and
         * tell calls apart by entityName.
         */
        public void start(final ResponseInterface ri, final String entityName, Call<? extends HttpResponseMessage<?>> call) {
            // Overlapping calls share one dialog, and the first of them to finish dismisses it.
            if (!pd.isShowing()) pd.show();
            ((Call<HttpResponseMessage<?>>) call).enqueue(new Callback<HttpResponseMessage<?>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<?>> call, Response<HttpResponseMessage<?>> response) {
                    try {
                        // Success needs all three: status 200, a body and a non-null result;
                        // anything else goes to handleResultCode.
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null) {
                            if (pd.isShowing()) pd.dismiss();
                            // The dialog is closed before the listener runs, so the listener may
                            // show its own dialog or navigate.
                            ri.onTaskFinish(entityName, response.body());
                        } else {
                            handleResultCode(BaseActivity.this, entityName, response);
                        }
                    } catch (Exception e) {
                        // onTaskFinish runs inside this try, so exceptions thrown by the listener
                        // also end up here as a technical problem.
                        handleException(BaseActivity.this, entityName, e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<?>> call, Throwable t) {
                    // No HTTP response reached the app, e.g. the host could not be resolved.
                    handleTthrowable(BaseActivity.this, entityName, t);
                }
            });
        }
    }
    // endregion

    // region files
    public void pickPdfFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        // The chosen document's URI comes back to the subclass's onActivityResult under
        // Constants.PICK_FILE_PDF_REQUEST.
        startActivityForResult(intent, Constants.PICK_FILE_PDF_REQUEST);
    }

    public void viewFile(Context context, String path, String type) {
        File file = new File(path);
        if (type == null || type.isEmpty()) {
            type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".xls") ? "application/vnd.ms-excel" : "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A FileProvider content URI is handed to the viewer instead of a raw path.
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.fenmetor.Vistapaysmart.provider", file), type);
        // The read grant covers only this URI; NEW_TASK lets a context that is not an activity
        // start the viewer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The file stays where it was written; only opening it failed.
            alertToast("No application found to open " + file.getName());
        }
    }

    /**
     * Saves a downloaded report in the Downloads folder (format 1 PDF, 2 Excel) and opens it.
     */
    public void saveFile(Activity activity, byte[] data, int format, String prefix) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The mkdirs result is not checked; a directory that still does not exist shows up as
            // an IOException from the stream below.
            if (!dir.exists()) dir.mkdirs();
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            // Any format other than 2 gets .pdf; e.g. prefix EOD with format 2 becomes EOD_
            // followed by the timestamp and .xls.
            File file = new File(dir, prefix + "_" + stamp + (format == 2 ? ".xls" : ".pdf"));
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
            alertToast("Saved " + file.getName());
            // The empty type makes viewFile choose the MIME type from the extension just written.
            viewFile(activity, file.getAbsolutePath(), "");
        } catch (IOException e) {
            handleException(activity, "saveFile", e);
        }
    }
    // endregion

    // region Bluetooth printer
    public boolean findBT() {
        // Returns true only once a bonded device is stored in mmDevice; each false case either
        // toasts or asks the system to turn Bluetooth on.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            alertToast("No Bluetooth adapter available");
            return false;
        }
        if (!adapter.isEnabled()) {
            // The caller still gets false and has to call findBT again after the user turns
            // Bluetooth on.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0);
            return false;
        }
        Set<BluetoothDevice> paired = adapter.getBondedDevices();
        if (paired == null || paired.isEmpty()) {
            alertToast("No paired printer found");
            return false;
        }
        // Uses the first device the bonded set's iterator yields.
        mmDevice = paired.iterator().next();
        return true;
    }

    public boolean openBT() throws IOException {
        // connect() blocks until the RFCOMM link is up or fails; failures reach the caller as
        // IOException, so the true return only means success.
        mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
        mmSocket.connect();
        mmOutputStream = mmSocket.getOutputStream();
        return true;
    }

    public void closeBT() throws IOException {
        // The stream is closed before its socket; nulling both lets a later openBT start fresh and
        // a repeated closeBT do nothing.
        if (mmOutputStream != null) mmOutputStream.close();
        if (mmSocket != null) mmSocket.close();
        mmOutputStream = null;
        mmSocket = null;
    }

    private void printLines(ArrayList<String> lines) throws IOException {
        StringBuilder text = new StringBuilder();
        // Each entry ends in a line feed and three more follow the last one; e.g. lines A and B
        // send A, newline, B, then four newlines.
        for (String line : lines) text.append(line).append("\n");
        text.append("\n\n\n");
        // Needs the stream that openBT opened; without it mmOutputStream is null.
        mmOutputStream.write(text.toString().getBytes("UTF-8"));
        mmOutputStream.flush();
    }

    /**
     * Prints the receipt and records the print of the sales order on the server.
     */
    public void printReceipt(ArrayList<String> lines, ReprintSalesOrderRequestDto printLog) throws IOException {
        printLines(lines);
        // Runs only after printing succeeded, since a throw from printLines skips it; the reply is
        // ignored and only a failure is logged.
        apiService.GetSalesOrderById(printLog, Authentication.getCookie()).enqueue(new Callback<HttpResponseMessage<SaleResponseMessage>>() {
            @Override
            public void onResponse(Call<HttpResponseMessage<SaleResponseMessage>> call, Response<HttpResponseMessage<SaleResponseMessage>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponseMessage<SaleResponseMessage>> call, Throwable t) {
                Logger.e(BaseActivity.class, "printReceipt", t);
            }
        });
    }

    public void printWallet(Wallet wallet) throws IOException {
        // Five lines: app name, title, current date and time, agent and balance.
        ArrayList<String> lines = new ArrayList<>();
        lines.add(getResources().getString(R.string.app_name));
        lines.add("Wallet balance");
        lines.add(new SimpleDateFormat(Constants.APP_DATE_TIME_FORMAT, Locale.US).format(new Date()));
        lines.add("Agent: " + wallet.getUsername());
        lines.add("Balance: " + Constants.CURRENCY + wallet.getBalance());
        printLines(lines);
    }

    /**
     * Prints the end-of-day report that EndOfDayActivity loaded, one product a line, with the day's
     * total and commission.
     */
    public void printEndOfDay() throws IOException {
        // Reads EndOfDayActivity's static EODItems, so that screen must have loaded them; totals
        // are summed here, not taken from the server.
        ArrayList<String> lines = new ArrayList<>();
        lines.add(getResources().getString(R.string.app_name));
        lines.add("End of day " + new SimpleDateFormat(Constants.APP_DATE_FORMAT, Locale.US).format(new Date()));
        BigDecimal total = BigDecimal.ZERO, commission = BigDecimal.ZERO;
        for (SoldItem item : EndOfDayActivity.EODItems) {
            // Skipping it keeps the summary from being counted again in total and commission.
            if ("Total".equals(item.getProduct())) continue; // the server's summary row
            // Each line rounds to cents while the sums add unrounded amounts; e.g. two items of
            // 1.005 print 1.00 each but the total prints 2.01.
            lines.add(item.getProduct() + " x" + item.getQuantity() + "  " + item.getCurrency()
                    + item.getAmount().setScale(2, BigDecimal.ROUND_HALF_EVEN));
            total = total.add(item.getAmount());
            commission = commission.add(item.getCommission());
        }
        // HALF_EVEN sends a tie to the even cent: 2.345 prints 2.34 and 2.355 prints 2.36.
        lines.add("Total: " + Constants.CURRENCY + total.setScale(2, BigDecimal.ROUND_HALF_EVEN));
        lines.add("Commission: " + Constants.CURRENCY + commission.setScale(2, BigDecimal.ROUND_HALF_EVEN));
        printLines(lines);
    }
    // endregion
}
