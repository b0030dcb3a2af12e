/*
 * Collects a customer's KYC details (two identity numbers, an optional camera photo or picked file
 * for each, and one bank account) and submits them. init wires the clickable views to onClick,
 * setDefaultTypes fixes the lookup ids for the two identity slots, and setData pre-fills fields
 * from the shared Container.customerModel. Camera and gallery clicks record in selectedType which
 * slot they fill and then request permissions; onRequestPermissionsResult starts capture or
 * pickPdfFile, and onActivityResult reads selectedType to store the result in the first or second
 * slot. On submit, onClick validates the form, writes into Container.customerModel at fixed list
 * positions and sends it through AsyncCall; onTaskFinish replaces the shared model with the server
 * result and moves on.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.OperatorAdapter;
import com.fenmetor.Vistapaysmart.Models.Customer.BankModel;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerModel;
import com.fenmetor.Vistapaysmart.Models.Customer.DocumentModel;
import com.fenmetor.Vistapaysmart.Models.Customer.IdentityModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.ResponseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the click listener that init registers on every view and as the ResponseInterface
 * that AsyncCall reports to, so onClick and onTaskFinish are where user actions and server replies
 * enter.
 */
public class KYCActivity extends BaseActivity implements BaseInterface, ResponseInterface {

    Button btn_CompleteKYC;
    TextView tv_leftIcon;
    TextView tv_title;
    TextView tv_identityType;
    TextView tv_cameraIcon_identity, tv_galleryIcon_identity;
    TextView tv_cameraIcon_identity1, tv_galleryIcon_identity1;
    /**
     * Absolute path of the file the camera app writes into. capture sets it before launching the
     * camera, and onActivityResult reads it back, because the camera result carries no path of its
     * own when EXTRA_OUTPUT is used.
     */
    private String mCurrentPhotoPath;
    TextView tv_selectedIdentity;
    ImageView iv_identity;
    TextView tv_cancelIdentityIcon;

    TextView tv_selectedIdentity1;
    ImageView iv_identity1;
    TextView tv_cancelIdentityIcon1;

    TextView tv_accountType;


    EditText et_accountNumber, et_bankName, et_branchName, et_branchCode;
    EditText et_identityNumber;
    EditText et_identityNumber1;
    /**
     * Lookup id of the chosen bank account type. It comes from the existing record in setData or
     * from a popup pick, and stays 0 if neither happened.
     */
    int accountType;



    /**
     * Requested together for both the camera and the gallery flows. onRequestPermissionsResult
     * only inspects grantResults[0], which here is the write-storage result.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    TextView tv_identityType1;

    /**
     * Routes the next camera or file result: "IdentityType" means the first slot and
     * "Secondary_token" the second. Any other value, including the initial empty string, stores
     * the result in neither slot.
     */
    String selectedType = "";
    String popupType = "";

    /**
     * The first slot holds a picked file path in identityFile and/or a Base64 PNG from the camera
     * in identityImage. On submit the file is applied second, so it replaces the photo when both
     * are set.
     */
    String identityFile;
    String identityImage;
    /**
     * Lookup ids for the first slot's identity and document types, filled by setDefaultTypes.
     * identityType1 and documentId1 below do the same for the second slot.
     */
    int identityType;
    int documentId;
    int identityType1;
    int documentId1;
    String identityFile1;
    String identityImage1;



    int identityTypeId_Aadhar = 3;
    int identityTypeId_Pan = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kyc);

        // init must run before setData, because setData writes into the views that init looks up.
        // setDefaultTypes must run before any submission reads the type ids.
        init();
        setDefaultTypes();
        setData();
        // The screen may be recreated while the camera or the picker is in front.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
            // The two-argument getString falls back to "" for a missing or null value, so the
            // equalsIgnoreCase calls in onActivityResult never run on null.
            selectedType = savedInstanceState.getString("selectedType", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the two keys onCreate reads back, so a photo or file result arriving after
        // recreation still finds its file and its slot.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        outState.putString("selectedType", selectedType);
    }

    /**
     * Fills the identity numbers from list positions 0 and 1 and the bank fields from the first
     * account. The size checks leave a field blank when its entry is missing, so an empty or
     * one-element list is handled. Images, files and identity types are not restored here.
     */
    private void setData() {

        if (Container.customerModel.getIdentities() != null) {

            if (Container.customerModel.getIdentities().size() > 0) {
                et_identityNumber.setText(Container.customerModel.getIdentities().get(0).getIdentityNumber());
            }

            if (Container.customerModel.getIdentities().size() > 1) {
                et_identityNumber1.setText(Container.customerModel.getIdentities().get(1).getIdentityNumber());
            }
        }


        if (Container.customerModel.getBankAccountDetails() != null && Container.customerModel.getBankAccountDetails().size() > 0) {
            // The label is resolved from the stored account type id. accountType is set as well,
            // so submitting without reopening the popup keeps the same id.
            tv_accountType.setText(SupportClass.getLookupName(Container.BankAccountType, Container.customerModel.getBankAccountDetails().get(0).getAccountTypeId()));
            accountType = Container.customerModel.getBankAccountDetails().get(0).getAccountTypeId();
            et_accountNumber.setText(Container.customerModel.getBankAccountDetails().get(0).getAccountNumber());
            et_bankName.setText(Container.customerModel.getBankAccountDetails().get(0).getBankName());
            et_branchCode.setText(Container.customerModel.getBankAccountDetails().get(0).getBranchCode());
            et_branchName.setText(Container.customerModel.getBankAccountDetails().get(0).getBranchName());
        }
    }

    /**
     * Resolves ids by name from the lookup lists in Container. Slot one is tied to "Aadhaar" and
     * "AadharCard", and slot two to "PAN" and "PANCard". onClick has no branch that changes these
     * values, so every submission uses them.
     */
    private void setDefaultTypes() {
        identityType = SupportClass.getLookupId(Container.identityType, "Aadhaar");
        identityType1 = SupportClass.getLookupId(Container.identityType, "PAN");

        documentId = SupportClass.getLookupId(Container.DocumentType, "AadharCard");
        documentId1 = SupportClass.getLookupId(Container.DocumentType, "PANCard");
    }

    @Override
    public void init() {
        // Assigned before any AsyncCall is started, so the "CreateCustomer" reply reaches
        // onTaskFinish.
        responseInterface = this;

        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("KYC Details");


        btn_CompleteKYC = (Button) findViewById(R.id.btn_CompleteKYC);
        btn_CompleteKYC.setOnClickListener(this);


        tv_cameraIcon_identity = (TextView) findViewById(R.id.tv_cameraIcon_identity);
        tv_cameraIcon_identity.setTypeface(faFont);
        tv_cameraIcon_identity.setOnClickListener(this);

        tv_galleryIcon_identity = (TextView) findViewById(R.id.tv_galleryIcon_identity);
        tv_galleryIcon_identity.setTypeface(faFont);
        tv_galleryIcon_identity.setOnClickListener(this);

        tv_identityType = (TextView) findViewById(R.id.tv_identityType);
        tv_identityType.setOnClickListener(this);

        tv_selectedIdentity = (TextView) findViewById(R.id.tv_selectedIdentity);
        // Tapping the shown file name opens the picked file; see the tv_selectedIdentity case in
        // onClick.
        tv_selectedIdentity.setOnClickListener(this);
        iv_identity = (ImageView) findViewById(R.id.iv_identity);


        tv_cameraIcon_identity1 = (TextView) findViewById(R.id.tv_cameraIcon_identity1);
        tv_cameraIcon_identity1.setTypeface(faFont);
        tv_cameraIcon_identity1.setOnClickListener(this);

        tv_galleryIcon_identity1 = (TextView) findViewById(R.id.tv_galleryIcon_identity1);
        tv_galleryIcon_identity1.setTypeface(faFont);
        tv_galleryIcon_identity1.setOnClickListener(this);

        tv_identityType1 = (TextView) findViewById(R.id.tv_identityType1);
        tv_identityType1.setOnClickListener(this);

        tv_selectedIdentity1 = (TextView) findViewById(R.id.tv_selectedIdentity1);
        tv_selectedIdentity1.setOnClickListener(this);
        iv_identity1 = (ImageView) findViewById(R.id.iv_identity1);

        tv_cancelIdentityIcon = (TextView) findViewById(R.id.tv_cancelIdentityIcon);
        tv_cancelIdentityIcon.setTypeface(faFont);
        tv_cancelIdentityIcon.setOnClickListener(this);

        tv_cancelIdentityIcon1 = (TextView) findViewById(R.id.tv_cancelIdentityIcon1);
        tv_cancelIdentityIcon1.setTypeface(faFont);
        tv_cancelIdentityIcon1.setOnClickListener(this);

        et_identityNumber = (EditText) findViewById(R.id.et_identityNumber);
        et_identityNumber1 = (EditText) findViewById(R.id.et_identityNumber1);

        et_accountNumber = (EditText) findViewById(R.id.et_accountNumber);
        et_bankName = (EditText) findViewById(R.id.et_bankName);
        et_branchCode = (EditText) findViewById(R.id.et_branchCode);
        et_branchName = (EditText) findViewById(R.id.et_branchName);

        tv_accountType = (TextView) findViewById(R.id.tv_accountType);
        tv_accountType.setOnClickListener(this);

    }

    //Popup show
    private void showPopup(final List<Object> data, final String from) {

        // Shows data in a list dialog through OperatorAdapter, and `from` selects how a tapped row
        // is applied. The row index is used directly on Container.BankAccountType, so the list
        // passed in must keep that list's order. onClick builds it with addAll for that reason.
        final Dialog dialog;

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_operator);

        ListView lv_popup = (ListView) dialog.findViewById(R.id.lv_operator);
        lv_popup.setAdapter(new OperatorAdapter(this, data, from));

        lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The dialog is closed first, then the choice is applied.
                if (dialog.isShowing())
                    dialog.dismiss();

                switch (from) {

                    case "AccountType":
                        // Example: tapping the third row gives i = 2, and both the label and
                        // accountType are taken from Container.BankAccountType.get(2).
                        tv_accountType.setText(Container.BankAccountType.get(i).getName());
                        accountType = Container.BankAccountType.get(i).getId();
                        break;

                }

            }
        });

        // Full width, with height sized to the rows. This is applied to the window before show.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

    }


    private void capture() {

        // Nothing happens when no app can handle the capture intent, because the whole body is
        // guarded by resolveActivity.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = SupportClass.createImageFile();
                // The path must be stored before the camera starts, since onActivityResult can
                // only find the photo through this field.
                mCurrentPhotoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                // Error occurred while creating the File
                alertToast(ex.getMessage());
            }

            if (photoFile != null) {

                // Below API 24 a plain file URI is handed to the camera. From API 24 on, a file
                // URI passed to another app raises FileUriExposedException, so a FileProvider
                // content URI is used instead.
                if (Build.VERSION.SDK_INT < 24)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                else
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.fenmetor.Vistapaysmart.provider", photoFile));
                startActivityForResult(cameraIntent, Constants.CAMERA_REQUEST);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {

            // MY_PERMISSIONS_REQUEST_CAMERA follows a camera click and DOCUMENTS_REQUEST follows a
            // gallery click. Both must match the codes passed to requestPermissions in onClick.
            case Constants.MY_PERMISSIONS_REQUEST_CAMERA:

                // Only the first result is checked, so the flow continues when that permission is
                // granted even if another in the array was refused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    capture();
                } else {
                    alertToast(getResources().getString(R.string.permissionDenied));
                }
                break;

            case Constants.DOCUMENTS_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickPdfFile();
                } else {
                    alertToast(getResources().getString(R.string.permissionDenied));
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two results: a picked file, which is stored as a path, and a camera photo, which
        // is stored as Base64. selectedType decides which slot receives either one.
        super.onActivityResult(requestCode, resultCode, data);


        //For Pdf file select.
        if (requestCode == Constants.PICK_FILE_PDF_REQUEST && resultCode == RESULT_OK) {

            // The picked file's path comes from the "result_file_path" string extra of the
            // returned intent.
            String uriString = data.getStringExtra("result_file_path");

            if (selectedType.equalsIgnoreCase("Secondary_token")) {

                identityFile1 = uriString;
                if (identityFile1 != null) {
                    // The display name is the last path segment: "/storage/docs/id.pdf" splits
                    // into ["", "storage", "docs", "id.pdf"], and "id.pdf" is shown.
                    String separated[] = identityFile1.split("/");
                    String lastOne = separated[separated.length - 1];
                    tv_selectedIdentity1.setText(lastOne);
                    // The gallery icon is hidden and the cancel icon is shown. The cancel click in
                    // onClick reverses this and clears the path.
                    tv_galleryIcon_identity1.setVisibility(View.GONE);
                    tv_cancelIdentityIcon1.setVisibility(View.VISIBLE);

                }

            } else if (selectedType.equalsIgnoreCase("IdentityType")) {

                identityFile = uriString;
                if (identityFile != null) {
                    String separated[] = identityFile.split("/");
                    String lastOne = separated[separated.length - 1];
                    tv_selectedIdentity.setText(lastOne);
                    tv_galleryIcon_identity.setVisibility(View.GONE);
                    tv_cancelIdentityIcon.setVisibility(View.VISIBLE);
                }
            }

        }


        // CAMERA_REQUEST must match the request code used in capture().
        if (requestCode == Constants.CAMERA_REQUEST && resultCode == RESULT_OK) {

            // Asks the media scanner to index the new photo so it appears in gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(mCurrentPhotoPath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            final File file = new File(mCurrentPhotoPath);
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // The photo is scaled to exactly 150 by 200 whatever its shape. A 3000x4000 photo
            // keeps its ratio, while a 4000x3000 one is squeezed to the same size.
            myBitmap = Bitmap.createScaledBitmap(myBitmap, 150, 200, true);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // PNG is lossless, so the quality value of 100 has no effect. The resulting bytes are
            // what gets Base64-encoded for upload.
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();

            if (selectedType.equalsIgnoreCase("Secondary_token")) {

                // Base64.DEFAULT inserts line breaks into the encoded text. The same encoding is
                // used for picked files on submit.
                identityImage1 = Base64.encodeToString(byteArray, Base64.DEFAULT);

                iv_identity1.setImageBitmap(myBitmap);
                iv_identity1.setVisibility(View.VISIBLE);

            } else if (selectedType.equalsIgnoreCase("IdentityType")) {

                identityImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

                iv_identity.setImageBitmap(myBitmap);
                iv_identity.setVisibility(View.VISIBLE);

            }


        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.btn_CompleteKYC:
                // Earlier error marks under ll_main are cleared so that only the first failing
                // field below is flagged.
                hideErrors(findViewById(R.id.ll_main));

                // The checks run in order, and only the first empty field gets focus and an error.
                // matches("") is true only for an empty string, and since the text is trimmed
                // first, input made only of spaces counts as empty.
                if (et_identityNumber.getText().toString().trim().matches("")) {
                    et_identityNumber.requestFocus();
                    et_identityNumber.setError(getResources().getString(R.string.REQUIRED), getResources().getDrawable(R.drawable.logo));
                } else if (et_identityNumber1.getText().toString().trim().matches("")) {
                    et_identityNumber1.requestFocus();
                    et_identityNumber1.setError(getResources().getString(R.string.REQUIRED), getResources().getDrawable(R.drawable.logo));

                }

                else if (tv_accountType.getText().toString().trim().matches("")) {
                    tv_accountType.requestFocus();
                    tv_accountType.setError(getResources().getString(R.string.REQUIRED));
                }

                else if (et_accountNumber.getText().toString().trim().matches("")) {
                    et_accountNumber.requestFocus();
                    et_accountNumber.setError(getResources().getString(R.string.REQUIRED));
                }

                else if (et_bankName.getText().toString().trim().matches("")) {
                    et_bankName.requestFocus();
                    et_bankName.setError(getResources().getString(R.string.REQUIRED));
                }

                else if (et_branchCode.getText().toString().trim().matches("")) {
                    et_branchCode.requestFocus();
                    et_branchCode.setError(getResources().getString(R.string.REQUIRED));
                }

                else if (et_branchName.getText().toString().trim().matches("")) {
                    et_branchName.requestFocus();
                    et_branchName.setError(getResources().getString(R.string.REQUIRED));
                }


                else {

                    try {
                        disableView_Temporarily(btn_CompleteKYC);

                        IdentityModel identityModel = new IdentityModel();
                        IdentityModel identityModel1 = new IdentityModel();

                        BankModel bankModel = new BankModel();

                        DocumentModel documentModel = new DocumentModel();
                        DocumentModel documentModel1 = new DocumentModel();

                        // Existing entries at positions 0 and 1 are reused, so fields this form
                        // does not set carry over. A null list is replaced with an empty one so
                        // the size, set and add calls below work.
                        if (Container.customerModel.getIdentities() != null) {

                            if (Container.customerModel.getIdentities().size() > 0) {
                                identityModel = Container.customerModel.getIdentities().get(0);
                            }

                            if (Container.customerModel.getIdentities().size() > 1) {
                                identityModel1 = Container.customerModel.getIdentities().get(1);
                            }
                        } else
                            Container.customerModel.setIdentities(new ArrayList<>());



                        if (Container.customerModel.getBankAccountDetails() != null) {
                            if (Container.customerModel.getBankAccountDetails().size() > 0) {
                                bankModel = Container.customerModel.getBankAccountDetails().get(0);
                           }
                        } else
                            Container.customerModel.setBankAccountDetails(new ArrayList<>());



                        if (Container.customerModel.getDocumentList() != null) {

                            if (Container.customerModel.getDocumentList().size() > 0) {
                                documentModel = Container.customerModel.getDocumentList().get(0);
                            }

                            if (Container.customerModel.getDocumentList().size() > 1) {
                                documentModel1 = Container.customerModel.getDocumentList().get(1);
                            }
                        } else
                            Container.customerModel.setDocumentList(new ArrayList<>());


                        // The identity types always come from setDefaultTypes, while the numbers
                        // come from the form.
                        identityModel.setIdentityTypeId(identityType);
                        identityModel.setIdentityNumber(et_identityNumber.getText().toString().trim());

                        identityModel1.setIdentityTypeId(identityType1);
                        identityModel1.setIdentityNumber(et_identityNumber1.getText().toString().trim());

                        documentModel.setDocumentTypeId(documentId);
                        documentModel.setName(tv_selectedIdentity.getText().toString().trim());
                        // A camera image is applied first and a picked file second, so the file's
                        // contents win when both are present. With neither, FileContent keeps
                        // whatever the reused model already held.
                        if (identityImage != null) documentModel.setFileContent(identityImage);
                        if (identityFile != null) documentModel.setFileContent(Base64.encodeToString(SupportClass.readBytesFromFile(identityFile), Base64.DEFAULT));

                        documentModel1.setDocumentTypeId(documentId1);
                        documentModel1.setName(tv_selectedIdentity1.getText().toString().trim());
                        if (identityImage1 != null) documentModel1.setFileContent(identityImage1);
                        if (identityFile1 != null) documentModel1.setFileContent(Base64.encodeToString(SupportClass.readBytesFromFile(identityFile1), Base64.DEFAULT));


                        bankModel.setAccountTypeId(accountType);
                        bankModel.setAccountNumber(et_accountNumber.getText().toString().trim());
                        bankModel.setBankName(et_bankName.getText().toString().trim());
                        bankModel.setBranchCode(et_branchCode.getText().toString().trim());
                        bankModel.setBranchName(et_branchName.getText().toString().trim());


                        // Writes back by position: set when the index exists, otherwise add. With
                        // an empty list, the first model is added at 0, the size becomes 1, and
                        // the second model is then added at 1. With one entry, index 0 is replaced
                        // and index 1 is added.
                        if (Container.customerModel.getIdentities().size() > 0) {
                            Container.customerModel.getIdentities().set(0, identityModel);
                        } else
                            Container.customerModel.getIdentities().add(identityModel);

                        if (Container.customerModel.getIdentities().size() > 1) {
                            Container.customerModel.getIdentities().set(1, identityModel1);
                        } else
                            Container.customerModel.getIdentities().add(identityModel1);


                        if (Container.customerModel.getDocumentList().size() > 0) {
                            Container.customerModel.getDocumentList().set(0, documentModel);
                        } else
                            Container.customerModel.getDocumentList().add(documentModel);


                        if (Container.customerModel.getDocumentList().size() > 1) {
                            Container.customerModel.getDocumentList().set(1, documentModel1);
                        } else
                            Container.customerModel.getDocumentList().add(documentModel1);


                        if (Container.customerModel.getBankAccountDetails().size() > 0) {
                            Container.customerModel.getBankAccountDetails().set(0, bankModel);
                        } else
                            Container.customerModel.getBankAccountDetails().add(bankModel);


                        // Sends the whole shared customer model with the session cookie. The
                        // "CreateCustomer" tag is what onTaskFinish switches on.
                        new AsyncCall().start(responseInterface, "CreateCustomer", apiService.CreateCustomer(Container.customerModel, Authentication.getCookie()));

                    } catch (Exception e) {
                        // Any exception thrown while building, encoding or sending is reported
                        // under the same tag.
                        handleException(getApplicationContext(), "CreateCustomer", e);
                    }


                }
                break;

            case R.id.tv_leftIcon:
                onBackPressed();
                break;


            case R.id.tv_cameraIcon_identity:

                // The slot is recorded before the permission request, because the later result
                // callbacks rely only on selectedType. From API 23 on, capture runs from
                // onRequestPermissionsResult; below that it runs directly.
                selectedType = "IdentityType";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, permissions, Constants.MY_PERMISSIONS_REQUEST_CAMERA);
                } else
                    capture();
                break;


            case R.id.tv_galleryIcon_identity:

                selectedType = "IdentityType";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, permissions, Constants.DOCUMENTS_REQUEST);
                } else
                    pickPdfFile();
                break;


            case R.id.tv_cameraIcon_identity1:
                selectedType = "Secondary_token";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, permissions, Constants.MY_PERMISSIONS_REQUEST_CAMERA);
                } else
                    capture();
                break;


            case R.id.tv_galleryIcon_identity1:
                selectedType = "Secondary_token";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, permissions, Constants.DOCUMENTS_REQUEST);
                } else
                    pickPdfFile();
                break;

            case R.id.tv_selectedIdentity:

                // Only a picked file can be opened this way. A camera image lives in identityImage
                // and has no path here.
                if (identityFile != null) {
                    File file = new File(identityFile);
                    viewFile(getApplicationContext(), file.getAbsolutePath(), "");
                }
                break;

            case R.id.tv_selectedIdentity1:

                if (identityFile1 != null) {
                    File file = new File(identityFile1);
                    viewFile(getApplicationContext(), file.getAbsolutePath(), "");
                }
                break;


            case R.id.tv_accountType:

                // Copied into a List<Object> for the adapter in the same order as
                // Container.BankAccountType, which the index lookup in showPopup relies on.
                List<Object> typeList = new ArrayList<>();
                typeList.addAll(Container.BankAccountType);
                popupType = "AccountType";
                showPopup(typeList, "AccountType");
                break;

            case R.id.tv_cancelIdentityIcon:
                // Only the picked file is cleared. identityImage is left as it is, so a photo
                // captured earlier still goes with the submission.
                tv_galleryIcon_identity.setVisibility(View.VISIBLE);
                identityFile = null;
                tv_selectedIdentity.setText("");
                tv_cancelIdentityIcon.setVisibility(View.GONE);
                break;


            case R.id.tv_cancelIdentityIcon1:
                tv_galleryIcon_identity1.setVisibility(View.VISIBLE);
                identityFile1 = null;
                tv_selectedIdentity1.setText("");
                tv_cancelIdentityIcon1.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * On "CreateCustomer", the server's result replaces the shared customer model,
     * ScanPaymentActivity is opened with "Signup", and this screen finishes so that Back does not
     * return to it.
     */
    @Override
    public void onTaskFinish(String type, HttpResponseMessage response) {

        switch (type) {


            case "CreateCustomer":

                Container.customerModel = (CustomerModel) response.getResult();
                intentWithExtra(ScanPaymentActivity.class, "Signup");
                finish();
                break;

        }

    }
}
