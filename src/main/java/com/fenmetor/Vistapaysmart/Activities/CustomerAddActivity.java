/*
 * Shows a customer form seeded from the shared Container data and submits it as a new customer.
 * Text fields come from Container.customerModel, while six pickers fill labels and int ids from
 * the Container lookup lists. On save, onClick checks every field in a fixed order; only a fully
 * filled form reaches buildRequest. buildRequest copies the form and ids into fresh models and
 * hands them to createCustomer. A non-zero result from the server opens MunicipalFormActivity with
 * that result.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.OperatorAdapter;
import com.fenmetor.Vistapaysmart.Models.Customer.AddressModel;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerAddResult;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerModel;
import com.fenmetor.Vistapaysmart.Models.Customer.IdentityModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form for adding a customer. It is pre-filled from the shared Container.customerModel's first
 * address and first identity.
 */
public class CustomerAddActivity extends BaseActivity implements BaseInterface {

    TextView tv_leftIcon, tv_title, tv_nationality, tv_addressType, tv_city, tv_identityType, tv_district, tv_state;
    EditText et_emailId, et_mobile, et_FName, et_LName, et_pincode, et_addressLine1, et_addressLine2, et_addressLine3, et_identityNumber, et_expDate;
    Button btn_save;
    ScrollView sv;
    /**
     * Lookup ids behind the picker labels: city holds a suburb id, district a city id, state a
     * province id and nationality a country id. They stay 0 when setData finds no address or
     * identity, until a picker sets them.
     */
    int city, state, district, identityType, addressType, nationality;
    String popupType = "";
    LinearLayout ll_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_add);
        // setData needs the views bound by init, so the two calls must keep this order.
        init();
        setData();
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.ProfileActivity_title));

        sv = (ScrollView) findViewById(R.id.sv);
        et_FName = (EditText) findViewById(R.id.et_FName);
        et_LName = (EditText) findViewById(R.id.et_LName);
        et_emailId = (EditText) findViewById(R.id.et_emailId);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_pincode = (EditText) findViewById(R.id.et_pincode);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);

        tv_nationality = (TextView) findViewById(R.id.tv_nationality);
        et_addressLine1 = (EditText) findViewById(R.id.et_addressLine1);
        et_addressLine2 = (EditText) findViewById(R.id.et_addressLine2);
        et_addressLine3 = (EditText) findViewById(R.id.et_addressLine3);
        et_identityNumber = (EditText) findViewById(R.id.et_identityNumber);
        et_expDate = (EditText) findViewById(R.id.et_expDate);
        tv_addressType = (TextView) findViewById(R.id.tv_addressType);
        tv_identityType = (TextView) findViewById(R.id.tv_identityType);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_district = (TextView) findViewById(R.id.tv_district);
        tv_city = (TextView) findViewById(R.id.tv_city);

        tv_addressType.setOnClickListener(this);
        tv_nationality.setOnClickListener(this);
        tv_identityType.setOnClickListener(this);
        tv_district.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        tv_city.setOnClickListener(this);
    }

    /**
     * Container.customerModel must be set before this activity starts, since its getters are
     * called without a null check. The address and identity blocks are each skipped when the list
     * is null or empty, so a customer without them opens with blank labels and zero ids.
     */
    private void setData() {
        et_FName.setText(Container.customerModel.getFirstName());
        et_LName.setText(Container.customerModel.getLastName());
        et_mobile.setText(Container.customerModel.getMobileNumber());
        et_emailId.setText(Container.customerModel.getEmailAddress());

        if (Container.customerModel.getAddresses() != null && Container.customerModel.getAddresses().size() > 0) {
            et_addressLine1.setText(Container.customerModel.getAddresses().get(0).getAddressLine1());
            et_addressLine2.setText(Container.customerModel.getAddresses().get(0).getAddressLine2());
            et_addressLine3.setText(Container.customerModel.getAddresses().get(0).getAddressLine3());
            et_pincode.setText(Container.customerModel.getAddresses().get(0).getPostalCode());
            // Each label is resolved from its own lookup list, e.g. the suburb id goes through
            // Container.suburb into tv_city. The raw id is copied to the matching field below so a
            // save without touching the picker still sends it.
            tv_city.setText(SupportClass.getLookupName(Container.suburb, Container.customerModel.getAddresses().get(0).getSuburbId()));
            tv_district.setText(SupportClass.getLookupName(Container.city, Container.customerModel.getAddresses().get(0).getCityId()));
            tv_state.setText(SupportClass.getLookupName(Container.proivince, Container.customerModel.getAddresses().get(0).getProvinceId()));
            tv_nationality.setText(SupportClass.getLookupName(Container.country, Container.customerModel.getAddresses().get(0).getCountryId()));
            tv_addressType.setText(SupportClass.getLookupName(Container.addressType, Container.customerModel.getAddresses().get(0).getAddressTypeId()));
            city = Container.customerModel.getAddresses().get(0).getSuburbId();
            state = Container.customerModel.getAddresses().get(0).getProvinceId();
            district = Container.customerModel.getAddresses().get(0).getCityId();
            nationality = Container.customerModel.getAddresses().get(0).getCountryId();
            addressType = Container.customerModel.getAddresses().get(0).getAddressTypeId();
        }
        if (Container.customerModel.getIdentities() != null && Container.customerModel.getIdentities().size() > 0) {
            et_identityNumber.setText(Container.customerModel.getIdentities().get(0).getIdentityNumber());
            et_expDate.setText(Container.customerModel.getIdentities().get(0).getExpiryDate());
            tv_identityType.setText(SupportClass.getLookupName(Container.identityType, Container.customerModel.getIdentities().get(0).getIdentityTypeId()));
            identityType = Container.customerModel.getIdentities().get(0).getIdentityTypeId();
        }
    }

    /**
     * Writes the trimmed form values into a new customer (id 0, so the server creates one) and
     * then submits it, with the address type and country chosen in the pickers.
     */
    private void buildRequest() {
        // The address and identity are added to the lists returned by the new CustomerModel, so
        // those getters must return a list that accepts add. Exactly one address and one identity
        // are sent.
        CustomerModel customerModel = new CustomerModel();
        customerModel.setFirstName(et_FName.getText().toString().trim());
        customerModel.setLastName(et_LName.getText().toString().trim());
        customerModel.setMobileNumber(et_mobile.getText().toString().trim());
        customerModel.setEmailAddress(et_emailId.getText().toString().trim());

        AddressModel addressModel = new AddressModel();
        addressModel.setAddressLine1(et_addressLine1.getText().toString().trim());
        addressModel.setAddressLine2(et_addressLine2.getText().toString().trim());
        addressModel.setAddressLine3(et_addressLine3.getText().toString().trim());
        addressModel.setPostalCode(et_pincode.getText().toString().trim());
        // Ids come from the int fields set by setData or the pickers, not from the label text. A
        // label typed or set elsewhere would not change what is sent.
        addressModel.setProvinceId(state);
        addressModel.setSuburbId(city);
        addressModel.setCityId(district);
        addressModel.setAddressTypeId(addressType);
        addressModel.setCountryId(nationality);

        IdentityModel identityModel = new IdentityModel();
        identityModel.setExpiryDate(et_expDate.getText().toString().trim());
        identityModel.setIdentityNumber(et_identityNumber.getText().toString().trim());
        identityModel.setIdentityTypeId(identityType);

        customerModel.getAddresses().add(addressModel);
        customerModel.getIdentities().add(identityModel);

        createCustomer(customerModel);
    }

    /**
     * Runs asynchronously; the form stays on screen until the callback decides what to do next.
     */
    private void createCustomer(CustomerModel customerModel) {
        try {
            Call<CustomerAddResult> mService = apiService.createCustomerRequest(customerModel, Authentication.getCookie());
            mService.enqueue(new Callback<CustomerAddResult>() {
                @Override
                public void onResponse(Call<CustomerAddResult> call, Response<CustomerAddResult> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // A 200 reply with a null body or a result of 0 does nothing, with
                                // no message. Any other result is passed on as a string, e.g. 57
                                // becomes "57" for MunicipalFormActivity.
                                if (response.body().getResult() != 0) {
                                    intentWithExtra(MunicipalFormActivity.class, String.valueOf(response.body().getResult()));
                                }
                            }
                        } else
                            handleResultCode(getApplicationContext(), "createCustomerRequest", response);
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "createCustomerRequest", e);
                    }
                }

                @Override
                public void onFailure(Call<CustomerAddResult> call, Throwable t) {
                    // The failed call is cancelled before the throwable is reported.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "createCustomerRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "createCustomerRequest", e);
        }
    }

    /**
     * The list row index i is applied directly to the Container list named by from. This works
     * only because onClick builds items as a copy of that same list in the same order, e.g.
     * "District" shows Container.city and reads Container.city.get(i).
     */
    private void showPopup(final List<Object> items, final String from) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_operator);
        ListView lv_popup = (ListView) dialog.findViewById(R.id.lv_operator);
        lv_popup.setAdapter(new OperatorAdapter(this, items, from));
        lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog is dismissed before the fields are updated. An unknown from key just
                // closes it and leaves all fields unchanged.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (from) {
                    case "District":
                        tv_district.setText(Container.city.get(i).getName());
                        district = Container.city.get(i).getId();
                        break;
                    case "State":
                        tv_state.setText(Container.proivince.get(i).getName());
                        state = Container.proivince.get(i).getId();
                        break;
                    case "City":
                        tv_city.setText(Container.suburb.get(i).getName());
                        city = Container.suburb.get(i).getId();
                        break;
                    case "Country":
                        tv_nationality.setText(Container.country.get(i).getName());
                        nationality = Container.country.get(i).getId();
                        break;
                    case "AddressType":
                        tv_addressType.setText(Container.addressType.get(i).getName());
                        addressType = Container.addressType.get(i).getId();
                        break;
                    case "IdentityType":
                        tv_identityType.setText(Container.identityType.get(i).getName());
                        identityType = Container.identityType.get(i).getId();
                        break;
                    default:
                        break;
                }
            }
        });
        // The window size is set after setContentView and before show, so the popup spans the
        // screen width and is as tall as its list.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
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
            case R.id.btn_save:
                // Sixteen fields are checked in on-screen order, and the first empty one gets
                // focus and the REQUIRED error. All three address lines are mandatory. Picker
                // fields are judged by their label text, so a label filled by setData passes even
                // if the user never opened that picker.
                hideErrors(findViewById(R.id.ll_main));
                if (et_FName.getText().toString().trim().matches("")) {
                    et_FName.requestFocus();
                    et_FName.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_LName.getText().toString().trim().matches("")) {
                    et_LName.requestFocus();
                    et_LName.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_emailId.getText().toString().trim().matches("")) {
                    et_emailId.requestFocus();
                    et_emailId.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_mobile.getText().toString().trim().matches("")) {
                    et_mobile.requestFocus();
                    et_mobile.setError(getResources().getString(R.string.REQUIRED));
                } else if (tv_addressType.getText().toString().trim().matches("")) {
                    tv_addressType.requestFocus();
                    tv_addressType.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_addressLine1.getText().toString().trim().matches("")) {
                    et_addressLine1.requestFocus();
                    et_addressLine1.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_addressLine2.getText().toString().trim().matches("")) {
                    et_addressLine2.requestFocus();
                    et_addressLine2.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_addressLine3.getText().toString().trim().matches("")) {
                    et_addressLine3.requestFocus();
                    et_addressLine3.setError(getResources().getString(R.string.REQUIRED));
                } else if (tv_city.getText().toString().trim().matches("")) {
                    tv_city.requestFocus();
                    tv_city.setError(getResources().getString(R.string.REQUIRED));
                } else if (tv_district.getText().toString().trim().matches("")) {
                    tv_district.requestFocus();
                    tv_district.setError(getResources().getString(R.string.REQUIRED));
                } else if (tv_state.getText().toString().trim().matches("")) {
                    tv_state.requestFocus();
                    tv_state.setError(getResources().getString(R.string.REQUIRED));
                } else if (tv_nationality.getText().toString().trim().matches("")) {
                    tv_nationality.requestFocus();
                    tv_nationality.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_pincode.getText().toString().trim().matches("")) {
                    et_pincode.requestFocus();
                    et_pincode.setError(getResources().getString(R.string.REQUIRED));
                } else if (tv_identityType.getText().toString().trim().matches("")) {
                    tv_identityType.requestFocus();
                    tv_identityType.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_identityNumber.getText().toString().trim().matches("")) {
                    et_identityNumber.requestFocus();
                    et_identityNumber.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_expDate.getText().toString().trim().matches("")) {
                    et_expDate.requestFocus();
                    et_expDate.setError(getResources().getString(R.string.REQUIRED));
                } else {
                    buildRequest();
                }
                break;
            case R.id.tv_leftIcon:
                // Unlike the save path, the back icon here closes the screen immediately, without
                // a zoom-out delay.
                onBackPressed();
                break;
            case R.id.tv_city:
                // Each picker copies its Container list into a List<Object> for OperatorAdapter.
                // The key passed to showPopup must match a case in its switch, or the selection is
                // ignored.
                List<Object> cityList = new ArrayList<>();
                cityList.addAll(Container.suburb);
                popupType = "City";
                showPopup(cityList, "City");
                break;
            case R.id.tv_district:
                List<Object> districtList = new ArrayList<>();
                districtList.addAll(Container.city);
                popupType = "District";
                showPopup(districtList, "District");
                break;
            case R.id.tv_state:
                List<Object> stateList = new ArrayList<>();
                stateList.addAll(Container.proivince);
                popupType = "State";
                showPopup(stateList, "State");
                break;
            case R.id.tv_nationality:
                List<Object> countryList = new ArrayList<>();
                countryList.addAll(Container.country);
                popupType = "Country";
                showPopup(countryList, "Country");
                break;
            case R.id.tv_addressType:
                List<Object> addressTypeList = new ArrayList<>();
                addressTypeList.addAll(Container.addressType);
                popupType = "AddressType";
                showPopup(addressTypeList, "AddressType");
                break;
            case R.id.tv_identityType:
                List<Object> identityTypeList = new ArrayList<>();
                identityTypeList.addAll(Container.identityType);
                popupType = "IdentityType";
                showPopup(identityTypeList, "IdentityType");
                break;
        }
    }


}
