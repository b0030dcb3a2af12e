/*
 * A form for recording a bank payment by its amount, reference and bank, with an optional photo of
 * the receipt. Ticking the checkbox asks for storage and camera permissions, then opens the
 * camera. The camera writes into the file at mCurrentPhotoPath, and onActivityResult shrinks that
 * photo and keeps it as Base64 in fileStream. The upload button checks the required fields and
 * sends the receipt. When a photo exists and the server returns a nonzero id, a second call sends
 * the image tied to that id. In "View" mode the form instead shows, read-only, the payment that
 * ScanPaymentListActivity put in its static selectedScanPayment.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenmetor.Vistapaysmart.Models.Other.ScanPaymentModel;
import com.fenmetor.Vistapaysmart.Models.Other.fileRequestModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanPaymentActivity extends BaseActivity implements BaseInterface
        , CompoundButton.OnCheckedChangeListener {

    TextView tv_leftIcon, tv_title;
    EditText et_amount, et_ref, et_bank;
    ScrollView sv_scanPayment;
    Button btn_paymentUpload;
    CheckBox cb_scanPayment;
    /**
     * Base64 text of the shrunk photo, or null when there is none. Whether it is null decides the
     * flag sent with the receipt and whether uploadFile runs afterwards.
     */
    String fileStream = null;
    ImageView iv_payment;
    DatePickerDialog dpd_date;
    Date dateOfPayment;
    String selectedDate;

    /**
     * Path of the file the camera is told to write to; onActivityResult reads the photo back from
     * here.
     */
    private String mCurrentPhotoPath;
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * True only when the intent's token is "Signup"; it is sent inside the receipt model.
     */
    boolean isRegistration;
    /**
     * Starts as "" so the equals checks in onCreate and the upload callback work when no "Token"
     * extra was passed.
     */
    String token = "";
    /**
     * Path opened when the preview image is tapped; while it is null, a tap does nothing.
     */
    String selectedFilePath = null;
    LinearLayout ll_scanPayment,ll_cb_scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_payment);
        init();
        // The camera writes to mCurrentPhotoPath, which must outlive a recreation while it is open.
        if (savedInstanceState != null)
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");

        // "Add", "Status" and a missing token all leave an empty, editable form; only "Signup" and
        // "View" change anything.
        if (getIntent().hasExtra("Token")) {
            token = getIntent().getStringExtra("Token");
            if(!token.equals("Add")) {
                if(token.equals("Signup")){
                    isRegistration = true;
                }
               else if (token.equals("Status")){

               }
               else if (token.equals("View")){
                    // View mode locks every child of the form and hides the checkbox and upload
                    // button, so the shown payment cannot be edited or sent again.
                    disableChilds(ll_scanPayment);
                    ll_cb_scan.setVisibility(View.GONE);
                    btn_paymentUpload.setVisibility(View.GONE);
                   setData();
               }
            }
        }
    }
    /**
     * Fills the form from the static selection made in the list screen, so it only has data when
     * that screen set one before opening this one.
     */
    private void setData() {
        et_amount.setText(ScanPaymentListActivity.selectedScanPayment.getAmount().toString());
        et_ref.setText(ScanPaymentListActivity.selectedScanPayment.getReference());
        et_bank.setText(ScanPaymentListActivity.selectedScanPayment.getBankName());
        if (ScanPaymentListActivity.selectedScanPayment.getFileStream() != null) {
            try {
                // The stored image is decoded and written to a new file so that the preview tap
                // can hand ImageDisplayActivity a file path.
                byte[] decodedString = Base64.decode(ScanPaymentListActivity.selectedScanPayment.getFileStream(), Base64.DEFAULT);
                File file = SupportClass.createImageFile();
                mCurrentPhotoPath = file.getAbsolutePath();

                FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
                fos.write(decodedString);
                fos.close();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at half size in each dimension, e.g. an 800x600 image becomes 400x300.
                options.inSampleSize = 2;
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                iv_payment.setImageBitmap(myBitmap);
                iv_payment.setVisibility(View.VISIBLE);
                // Set only after the write and decode succeed; an IOException leaves the preview
                // hidden and the tap inert.
                selectedFilePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void init() {

        // Every lookup here needs the layout set in onCreate first, and setData needs these fields
        // already bound.
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.ScanPaymentActivity_title));
        sv_scanPayment = (ScrollView) findViewById(R.id.sv_scanPayment);
        et_amount = (EditText) findViewById(R.id.et_amount);
        et_ref = (EditText) findViewById(R.id.et_ref);
        et_bank = (EditText) findViewById(R.id.et_bank);
        btn_paymentUpload = (Button) findViewById(R.id.btn_paymentUpload);
        btn_paymentUpload.setOnClickListener(this);
        cb_scanPayment = (CheckBox) findViewById(R.id.cb_scanPayment);
        cb_scanPayment.setOnCheckedChangeListener(this);
        iv_payment = (ImageView) findViewById(R.id.iv_payment);
        iv_payment.setOnClickListener(this);
        ll_scanPayment = (LinearLayout)findViewById(R.id.ll_scanPayment);
        ll_cb_scan = (LinearLayout)findViewById(R.id.ll_cb_scan) ;
    }

    /**
     * Sends the receipt first and the image only after the server has created it, because the
     * image upload needs the receipt id from the reply.
     */
    private void uploadPayment() {
        try {
            if (!pd.isShowing()) {
                pd.show();
            }
            // Captured as a final value for the callback; it is true exactly when a photo was
            // taken and the checkbox was not unticked afterwards.
            final Boolean iscontainsData = fileStream != null;
            // Non-numeric amount text makes new BigDecimal throw; the outer catch turns that into
            // the "not uploaded" toast, and no request is sent.
            ScanPaymentModel scanPaymentModel = new ScanPaymentModel
                    (new BigDecimal(et_amount.getText().toString()), et_ref.getText().toString(),
                            null, et_bank.getText().toString(), iscontainsData, null,isRegistration);

            Call<HttpResponseMessage<ScanPaymentModel>> mService =
                    apiService.CreatePaymentReceiptRequest(scanPaymentModel, Authentication.getCookie());

            mService.enqueue(new Callback<HttpResponseMessage<ScanPaymentModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<ScanPaymentModel>> call, Response<HttpResponseMessage<ScanPaymentModel>> response) {
                    try {
                        if (response.code() == 200) {
                            Log.i("list", new Gson().toJson(response.body()));
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    // An id of 0 is treated as no receipt created, so no image is
                                    // attached.
                                    if (iscontainsData && (response.body().getResult().getId() != 0)) {
                                        uploadFile(response.body().getResult().getId());
                                    }
                                    // The image upload is only enqueued here; navigation goes
                                    // ahead without waiting for it.
                                    if (token.equals("Signup")) {
                                        SupportClass.GetCustomerByUserId();
                                        intentWithExtra(MainActivity.class, "Bank");
                                    } else {
                                        onBackPressed();
                                    }
                                } else {
                                    alertToast(getResources().getString(R.string.toastNotUploaded));
                                }
                            } else {
                                alertToast(getResources().getString(R.string.toastNotUploaded));
                            }
                        } else {
                            handleResultCode(getApplicationContext(), "CreatePaymentReceiptRequest", response);
                        }
                    } catch (Exception e) {
                        alertToast(getResources().getString(R.string.toastNotUploaded));
                        handleException(getApplicationContext(), "CreatePaymentReceiptRequest", e);
                    }
                    // Runs after every branch above, including the caught exception, so the
                    // progress dialog closes on any HTTP response.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                @Override
                public void onFailure(Call<HttpResponseMessage<ScanPaymentModel>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "CreatePaymentReceiptRequest", t);
                    alertToast(getResources().getString(R.string.toastNotUploaded));
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "CreatePaymentReceiptRequest", e);
            alertToast(getResources().getString(R.string.toastNotUploaded));
        }
    }

    private void uploadFile(int receiptRequestId) {
        try {
            if (!pd.isShowing()) {
                pd.show();
            }
            // Pairs the Base64 image with the current time in the app's date-time format and the
            // receipt id it belongs to.
            fileRequestModel fileRequest = new fileRequestModel(
                    "image/jpg",
                    fileStream,
                    new SimpleDateFormat(Constants.APP_DATE_TIME_FORMAT).format(new Date()),
                    receiptRequestId);

            Call<ResponseBody> mService =
                    apiService.uploadScanReceiptRequest(fileRequest,
                            Authentication.getCookie());

            mService.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A 200 needs no further action; only other codes are passed to the shared
                        // error handler.
                        if (response.code() == 200) {
                        } else {
                            handleResultCode(getApplicationContext(), "uploadScanReceiptRequest", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "uploadScanReceiptRequest", e);
                    }
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "uploadScanReceiptRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "uploadScanReceiptRequest", e);
        }
    }

    /**
     * Opens on today's date and stores the picked day both as a Date and as text in the app's
     * date-time format.
     */
    private void showDatePicker() {

        Calendar newCalendar = Calendar.getInstance();
        dpd_date = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                // Month indexes from the dialog and from Calendar both start at 0, so they pass
                // through unchanged. The time of day stays that of the moment the date was picked.
                newDate.set(year, monthOfYear, dayOfMonth);
                dateOfPayment = newDate.getTime();
                selectedDate = new SimpleDateFormat(Constants.APP_DATE_TIME_FORMAT).format(newDate.getTime());

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        dpd_date.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        animate(sv_scanPayment, R.anim.zoom_in);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so the photo path survives recreation while the
        // camera is open.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public void onClick(View v) {
        // Clears earlier field errors so only the first failing field shows one.
        hideErrors(findViewById(R.id.ll_scanPayment));
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                animate(sv_scanPayment, R.anim.zoom_out);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;
            case R.id.btn_paymentUpload:
                // matches("") is true only for empty text, so whitespace passes. Amount is checked
                // before reference, and the bank name is never required.
                if (et_amount.getText().toString().matches("")) {
                    et_amount.requestFocus();
                    et_amount.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_ref.getText().toString().matches("")) {
                    et_ref.requestFocus();
                    et_ref.setError(getResources().getString(R.string.REQUIRED));
                } else {
                    // Connectivity is checked before any request so an offline tap shows a network
                    // alert instead.
                    if (isConnected()) {
                        uploadPayment();
                    } else {
                        justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                    }
                }
                break;
            case R.id.iv_payment:
                if (selectedFilePath != null) {
                    intentWithExtra(ImageDisplayActivity.class, selectedFilePath);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // This is the request code used in onCheckedChanged. The first entry, the storage write
            // permission, and the third, the camera, decide whether the camera opens.
            case Constants.MY_PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    capture();
                } else {
                    alertToast(getResources().getString(R.string.permissionDenied));
                }
                break;
        }
    }

    private void capture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to take a picture, nothing happens and the checkbox stays ticked.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = SupportClass.createImageFile();
                mCurrentPhotoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                alertToast(ex.getMessage());
            }
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT < 24) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(this, "com.fenmetor.Vistapaysmart.provider", photoFile));
                }
                // CAMERA_REQUEST is the request code that onActivityResult checks.
                startActivityForResult(cameraIntent, Constants.CAMERA_REQUEST);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.CAMERA_REQUEST && resultCode == RESULT_OK) {

            // Tells the media scanner about the new photo file so it appears to other apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File mediaFile = new File(mCurrentPhotoPath);
            Uri contentUri = Uri.fromFile(mediaFile);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            File photoFile = new File(mCurrentPhotoPath);

            // Decodes at the largest reduction that still covers 150x200, so the full-size photo
            // is never held in memory. No picture in the file, such as when the camera wrote none,
            // leaves the form as a cancelled capture does.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
            // For example, a 3000x4000 photo gives min(20, 20) = 20, so it decodes as 150x200. A
            // 100x100 photo gives 0, which max raises to 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth / 150, options.outHeight / 200));
            options.inJustDecodeBounds = false;
            Bitmap photo = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
            if (photo == null) {
                alertToast(getResources().getString(R.string.toastNotUploaded));
                return;
            }
            // Forces exactly 150x200 whatever the photo's shape, so a landscape photo is stretched
            // to portrait.
            Bitmap myBitmap = Bitmap.createScaledBitmap(photo,150,200,true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect.
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream .toByteArray();
            // DEFAULT mode inserts line breaks in the Base64 text; this string is what uploadFile
            // sends.
            fileStream = Base64.encodeToString(byteArray, Base64.DEFAULT);
            iv_payment.setImageBitmap(myBitmap);
            iv_payment.setVisibility(View.VISIBLE);
            selectedFilePath = photoFile.getAbsolutePath();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Reads the checkbox itself, which matches isChecked. Each tick starts a new capture,
        // replacing any earlier photo.
        if (cb_scanPayment.isChecked()) {
            // Before Android M, permissions are granted at install, so the camera opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this,
                        permissions,
                        Constants.MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                capture();
            }
        } else {
            // Unticking drops the photo from the upload, but the preview and selectedFilePath stay
            // as they were.
            fileStream = null;
        }

    }

}
