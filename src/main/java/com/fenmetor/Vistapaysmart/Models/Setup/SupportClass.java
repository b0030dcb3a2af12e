/*
 * Static helpers around the Retrofit API and a few local utilities. GetCustomerByUserId and getAll
 * send asynchronous calls whose callbacks write their results into Container statics. Callers
 * therefore can't read those fields straight after calling, and only GetCustomerByUserId offers a
 * completion hook. getFullAddressString resolves city, suburb and province ids through Container
 * lists that getAll fills, so those entities should be loaded first; otherwise the parts come out
 * blank and are left out. The remaining helpers create image files, read files into bytes and map
 * lookup names to ids and back.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.fenmetor.Vistapaysmart.Models.Customer.AddressModel;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerModel;
import com.fenmetor.Vistapaysmart.Models.Other.TokenRequest;
import com.fenmetor.Vistapaysmart.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportClass {

    /**
     * Built once when the class is initialized and shared by every helper except registerToken,
     * which creates its own instance.
     */
    public static ApiInterface apiService = Client.get().create(ApiInterface.class);

    /**
     * Starts tClass with the token under Constants.TOKEN. The slide animation call comes after
     * startActivity because it applies to the transition just started.
     */
    public static <T> void intentWithExtra(Activity context, Class<T> tClass, String Token) {
        Intent intent = new Intent(context, tClass);
        intent.putExtra(Constants.TOKEN, Token);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Same fetch with no completion callback.
     */
    public static void GetCustomerByUserId() {
        GetCustomerByUserId(null);
    }

    /**
     * Runs then, when given, once the request has finished, whatever its outcome.
     */
    public static void GetCustomerByUserId(final Runnable then) {
        // Cleared before the request, so while it is in flight, and after a failure or a non-200
        // reply, Container.customerModel is an empty object rather than the previous customer.
        Container.customerModel = new CustomerModel();
        try {

            Call<HttpResponseMessage<CustomerModel>> mService = apiService.GetCustomerByUserId(Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<CustomerModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<CustomerModel>> call, Response<HttpResponseMessage<CustomerModel>> response) {

                    try {
                        // Only a 200 reply that has both a body and a result replaces the model;
                        // anything else leaves it blank.
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null) {
                            Container.customerModel = response.body().getResult();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Placed after the try/catch so that then still runs when reading the response
                    // throws.
                    if (then != null) then.run();
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<CustomerModel>> call, Throwable t) {
                    // The failure path runs then too, so callers get exactly one notification per
                    // enqueued request.
                    call.cancel();
                    if (then != null) then.run();
                }
            });
        } catch (Exception ex) {
            // If building or enqueuing the call throws, neither callback fires and then is never
            // run.
            ex.printStackTrace();
        }
    }


    public static void getAll(final String entityName) {
        try {
            // The header is Constants.BEARER followed by the current login access token.
            Call<HttpResponseMessage<List<BaseModel>>> mService = apiService.getAll(entityName, Constants.BEARER + Container.loginResponse.getAccessToken());
            mService.enqueue(new Callback<HttpResponseMessage<List<BaseModel>>>() {

                @Override
                public void onResponse(Call<HttpResponseMessage<List<BaseModel>>> call, Response<HttpResponseMessage<List<BaseModel>>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null) {

                            // Exact, case-sensitive match on entityName decides which Container
                            // list is replaced; a name with no case still makes the request, but
                            // its result is dropped.
                            switch (entityName) {
                                case "AddressType":
                                    Container.addressType = response.body().getResult();
                                    break;
                                case "ProvinceType":
                                    Container.proivince = response.body().getResult();
                                    break;
                                case "CityType":
                                    Container.city = response.body().getResult();
                                    break;
                                case "IdentityType":
                                    Container.identityType = response.body().getResult();
                                    break;
                                case "CountryType":
                                    Container.country = response.body().getResult();
                                    break;
                                case "SuburbType":
                                    Container.suburb = response.body().getResult();
                                    break;

                                case "TransactionType":
                                    Container.TransactionType = response.body().getResult();
                                    break;

                                case "TransactionStatusType":
                                    Container.TransactionStatus = response.body().getResult();
                                    break;
                                case "PeriodType":
                                    Container.PeriodType = response.body().getResult();
                                    break;
                                case "BankAccountType":
                                    Container.BankAccountType = response.body().getResult();
                                    break;
                                case "DocumentType":
                                    Container.DocumentType = response.body().getResult();
                                    break;

                                case "PaymentType":
                                    Container.PaymentType = response.body().getResult();
                                    // The split runs only for a non-empty list; an empty reply
                                    // leaves the wallet and non-wallet lists holding their
                                    // previous contents.
                                    if (Container.PaymentType.size() > 0) {
                                        Container.PaymentType_nonWallet = new ArrayList<>();
                                        Container.PaymentType_wallet = new ArrayList<>();

                                        // Split payment types into wallet and non-wallet lists
                                        for (int i = 0; i < Container.PaymentType.size(); i++) {
                                            // Example: for [A(false), B(true), C(null)], the
                                            // non-wallet list gets A, the wallet list gets B, and
                                            // C stays only in PaymentType.
                                            if (Container.PaymentType.get(i).getWalletType() != null) {
                                                if (!Container.PaymentType.get(i).getWalletType()) {
                                                    Container.PaymentType_nonWallet.add(Container.PaymentType.get(i));
                                                } else {
                                                    Container.PaymentType_wallet.add(Container.PaymentType.get(i));
                                                }
                                            }
                                        }
                                    }
                                    break;


                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<BaseModel>>> call, Throwable t) {
                    // On failure the existing Container list is kept as is, and there is no retry.
                    call.cancel();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The name is "JPEG_" plus a minute-precision timestamp and "_". createTempFile adds its own
     * unique digits before ".jpg", so two calls in the same minute still get different files.
     * mkdir's result isn't checked; if the directory still doesn't exist, createTempFile throws
     * IOException to the caller.
     */
    public static File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat(Constants.APP_DATE_TIME_FORMAT).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        return image;
    }

    /**
     * The array is sized from file.length() and filled by a single read call. For a missing file
     * the length is 0 and the FileNotFoundException is caught, so the caller gets an empty array
     * rather than null.
     */
    public static byte[] readBytesFromFile(String filePath) {

        FileInputStream fileInputStream = null;
        byte[] bytesArray = null;

        try {

            File file = new File(filePath);
            bytesArray = new byte[(int) file.length()];

            //read file into bytes[]
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytesArray);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and the error path so the stream is closed either way.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return bytesArray;

    }

    /**
     * Fire-and-forget: both callbacks are empty, so neither success nor failure is reported to
     * anyone.
     */
    public static void registerToken(TokenRequest tokenRequest) {
        try {
            ApiInterface apiService = Client.get().create(ApiInterface.class);
            Call<Void> mService = apiService.registerToken(tokenRequest, Authentication.getCookie());
            mService.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the id of the first item whose name matches, ignoring case, or 0 if none does. For
     * example, [{1,"Home"},{2,"Work"}] with "work" gives 2, and with "Other" gives 0, so a real id
     * of 0 looks the same as no match.
     */
    public static int getLookupId(List<BaseModel> items, String Name) {
        int id = 0;
        for (int i = 0; i < items.size(); i++) {

            if (items.get(i).getName().equalsIgnoreCase(Name)) {
                id = items.get(i).getId();
                break;
            }

        }

        return id;
    }

    /**
     * Reverse of getLookupId: it returns the first matching item's name, or "" when the id is
     * absent or the list is empty, and getFullAddressString relies on that "" to skip a part.
     */
    public static String getLookupName(List<BaseModel> items, int id) {
        String name = "";
        for (int i = 0; i < items.size(); i++) {

            if (items.get(i).getId() == id) {
                name = items.get(i).getName();
                break;
            }

        }

        return name;
    }


    /**
     * Joins the non-blank parts in order (three address lines, city, suburb, province, postal
     * code), putting ", " after each and "." after the postal code. For example, line1 "12 Main
     * St", a city that resolves to "Springfield" and postal "400001" give "12 Main St,
     * Springfield, 400001.". Without a postal code the result ends in ", ", and an all-blank
     * address gives "".
     */
    public static String getFullAddressString(AddressModel addressModel) {
        String address = "";

        // Trimming before matches("") treats lines that are only spaces as empty.
        if (addressModel.getAddressLine1() != null && !addressModel.getAddressLine1().trim().matches("")) {
            address += addressModel.getAddressLine1() + ", ";
        }

        if (addressModel.getAddressLine2() != null && !addressModel.getAddressLine2().trim().matches("")) {
            address += addressModel.getAddressLine2() + ", ";
        }


        if (addressModel.getAddressLine3() != null && !addressModel.getAddressLine3().trim().matches("")) {
            address += addressModel.getAddressLine3() + ", ";
        }

        // Ids that aren't found, including those in lists not yet loaded by getAll, resolve to ""
        // and are left out.
        String lookupName = getLookupName(Container.city, addressModel.getCityId()).trim();


        if (!lookupName.matches("")) {
            address += lookupName + ", ";
        }

        lookupName = getLookupName(Container.suburb, addressModel.getSuburbId()).trim();

        if (!lookupName.matches("")) {
            address += lookupName + ", ";
        }

        lookupName = getLookupName(Container.proivince, addressModel.getProvinceId()).trim();

        if (!lookupName.matches("")) {
            address += lookupName + ", ";
        }

        if (addressModel.getPostalCode() != null && !addressModel.getPostalCode().trim().matches("")) {
            address += addressModel.getPostalCode() + ".";
        }


        return address;
    }


}
