/*
 * Collects the customer's first address and submits it with the rest of the customer record.
 * setData copies the stored address into the fields and id variables. Each picker opens a popup
 * list, and the tapped row position is mapped back to an id. The save button validates the form,
 * writes the first address of Container.customerModel and sends the whole model as CreateCustomer.
 * Country, state, district and city form a cascade: each level's list is filtered by the id picked
 * one level up, and picking a level resets every level below it. onTaskFinish replaces the shared
 * customer model with the server result and moves on to KYCActivity.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.OperatorAdapter;
import com.fenmetor.Vistapaysmart.Models.Customer.AddressModel;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.ResponseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements BaseInterface, ResponseInterface {

    LinearLayout ll_main;

    TextView tv_leftIcon, tv_title;

    EditText et_pincode;

    Button btn_save;

    TextView tv_nationality, tv_addressType, tv_city, tv_district, tv_state;

    EditText et_addressLine1, et_addressLine2, et_addressLine3;

    /**
     * Tag of the popup last opened; the item handler reads the from argument passed to showPopup
     * rather than this field.
     */
    String popupType = "";

    /**
     * Selected lookup ids, where 0 means nothing has been chosen. The names are shifted against
     * the model: city holds the suburb id, district the city id, state the province id and
     * nationality the country id.
     */
    int nationality, state, district, city, addressType;

    /**
     * Filtered lists currently shown in the State, District and City popups. A tapped row position
     * indexes these lists, so each must be the exact list instance handed to showPopup.
     */
    List<Object> CorrespondinStates = new ArrayList<>(), CorrespondinDistricts = new ArrayList<>(), CorrespondinCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // init must run before setData, which writes into the views that init looks up.
        init();
        setData();
    }

    @Override
    public void init() {
        // The save step passes responseInterface to AsyncCall, so the CreateCustomer result comes
        // back to onTaskFinish in this activity.
        responseInterface = this;

        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.addressDetails));

        et_pincode = (EditText) findViewById(R.id.et_pincode);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        ll_main = (LinearLayout) findViewById(R.id.ll_main);

        tv_nationality = (TextView) findViewById(R.id.tv_nationality);

        et_addressLine1 = (EditText) findViewById(R.id.et_addressLine1);
        et_addressLine2 = (EditText) findViewById(R.id.et_addressLine2);
        et_addressLine3 = (EditText) findViewById(R.id.et_addressLine3);

        tv_addressType = (TextView) findViewById(R.id.tv_addressType);

        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_district = (TextView) findViewById(R.id.tv_district);
        tv_city = (TextView) findViewById(R.id.tv_city);

        tv_addressType.setOnClickListener(this);
        tv_nationality.setOnClickListener(this);
        tv_district.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        tv_city.setOnClickListener(this);
    }

    private void setData() {
        // Only the first stored address is loaded; with a null or empty list every field stays
        // blank and every id stays 0.
        if (Container.customerModel.getAddresses() != null && Container.customerModel.getAddresses().size() > 0) {
            et_addressLine1.setText(Container.customerModel.getAddresses().get(0).getAddressLine1());
            et_addressLine2.setText(Container.customerModel.getAddresses().get(0).getAddressLine2());
            et_addressLine3.setText(Container.customerModel.getAddresses().get(0).getAddressLine3());
            et_pincode.setText(Container.customerModel.getAddresses().get(0).getPostalCode());
            // Labels are resolved from the stored id through the matching lookup list; for
            // example, the suburb id is looked up in Container.suburb and its name is shown in the
            // city field.
            tv_city.setText(SupportClass.getLookupName(Container.suburb, Container.customerModel.getAddresses().get(0).getSuburbId()));
            tv_district.setText(SupportClass.getLookupName(Container.city, Container.customerModel.getAddresses().get(0).getCityId()));
            tv_state.setText(SupportClass.getLookupName(Container.proivince, Container.customerModel.getAddresses().get(0).getProvinceId()));
            tv_nationality.setText(SupportClass.getLookupName(Container.country, Container.customerModel.getAddresses().get(0).getCountryId()));
            tv_addressType.setText(SupportClass.getLookupName(Container.addressType, Container.customerModel.getAddresses().get(0).getAddressTypeId()));

            // Copying the ids means a save without reselecting keeps the stored values. It also
            // lets the state, district and city pickers filter from the stored country, province
            // and city ids.
            city = Container.customerModel.getAddresses().get(0).getSuburbId();
            district = Container.customerModel.getAddresses().get(0).getCityId();
            state = Container.customerModel.getAddresses().get(0).getProvinceId();
            nationality = Container.customerModel.getAddresses().get(0).getCountryId();
            addressType = Container.customerModel.getAddresses().get(0).getAddressTypeId();
        }


    }

    private void showPopup(final List<Object> list, final String from) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_operator);
        ListView lv_popup = (ListView) dialog.findViewById(R.id.lv_operator);
        lv_popup.setAdapter(new OperatorAdapter(this, list, from));
        lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog is closed before the choice is applied, whichever row was tapped.
                if (dialog.isShowing())
                    dialog.dismiss();
                BaseModel baseModel;
                switch (from) {
                    // Country and AddressType rows index the Container lists directly, which lines
                    // up because onClick passes an unfiltered copy of each list in the same order.
                    case "Country":
                        tv_nationality.setText(Container.country.get(i).getName());
                        nationality = Container.country.get(i).getId();
                        // Clearing the lower levels blanks their labels, so validation at save
                        // refuses the form until state, district and city are picked again for the
                        // new country.
                        tv_state.setText("");
                        state = 0;
                        tv_district.setText("");
                        district = 0;
                        tv_city.setText("");
                        city = 0;
                        break;
                    case "State":
                        // Row i comes from the filtered list. For example, if only provinces 4 and
                        // 9 belong to the chosen country, i = 1 yields province 9.
                        baseModel = (BaseModel) CorrespondinStates.get(i);
                        tv_state.setText(baseModel.getName());
                        state = baseModel.getId();
                        tv_district.setText("");
                        district = 0;
                        tv_city.setText("");
                        city = 0;
                        break;
                    case "District":
                        baseModel = (BaseModel) CorrespondinDistricts.get(i);
                        tv_district.setText(baseModel.getName());
                        district = baseModel.getId();
                        tv_city.setText("");
                        city = 0;
                        break;
                    case "City":
                        baseModel = (BaseModel) CorrespondinCities.get(i);
                        tv_city.setText(baseModel.getName());
                        city = baseModel.getId();
                        break;
                    case "AddressType":
                        tv_addressType.setText(Container.addressType.get(i).getName());
                        addressType = Container.addressType.get(i).getId();
                        break;
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click before the view id is dispatched.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;
            case R.id.tv_nationality:
                List<Object> countryList = new ArrayList<>();
                countryList.addAll(Container.country);
                popupType = "Country";
                showPopup(countryList, popupType);
                break;
            case R.id.tv_state:
                List<Object> stateList = new ArrayList<>();
                stateList.addAll(Container.proivince);
                popupType = "State";
                // A state list is only shown once a country id is set; the same rule applies one
                // level down for district and for city.
                if (nationality != 0) {
                    CorrespondinStates.clear();
                    // getStates returns a new list, which replaces the field so that the popup and
                    // its item handler share the same instance.
                    CorrespondinStates = getStates(nationality, stateList);
                    showPopup(CorrespondinStates, popupType);
                } else {
                    showSnackbar(tv_state, "Please select Nationality");
                }
                break;
            case R.id.tv_district:
                List<Object> districtList = new ArrayList<>();
                districtList.addAll(Container.city);
                popupType = "District";
                if (state != 0) {
                    CorrespondinDistricts.clear();
                    CorrespondinDistricts = getDistricts(state, districtList);
                    showPopup(CorrespondinDistricts, popupType);
                } else {
                    showSnackbar(tv_state, "Please select State");
                }
                break;
            case R.id.tv_city:
                List<Object> cityList = new ArrayList<>();
                cityList.addAll(Container.suburb);
                popupType = "City";
                if (district != 0) {
                    CorrespondinCities.clear();
                    CorrespondinCities = getCities(district, cityList);
                    showPopup(CorrespondinCities, popupType);
                } else {
                    showSnackbar(tv_state, "Please select District");
                }
                break;
            case R.id.tv_addressType:
                List<Object> addressTypeList = new ArrayList<>();
                addressTypeList.addAll(Container.addressType);
                popupType = "AddressType";
                showPopup(addressTypeList, popupType);
                break;
            case R.id.btn_save:
                // Earlier error markers are cleared first, so only the field found below is
                // flagged.
                hideErrors(findViewById(R.id.ll_main));
                // Checks run in a fixed order and stop at the first field that is empty or only
                // whitespace, focusing it and showing the REQUIRED message. The request is sent
                // only when all nine fields pass. Pickers are checked by their label text, not by
                // their id.
                if (tv_addressType.getText().toString().trim().matches("")) {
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
                } else {
                    try {
                        disableView_Temporarily(btn_save);
                        AddressModel addressModel = new AddressModel();
                        // With no address list, a new one is created. With a non-empty list, the
                        // first AddressModel is edited in place; otherwise the fresh model built
                        // above is used.
                        if (Container.customerModel.getAddresses() != null) {
                            if (Container.customerModel.getAddresses().size() > 0)
                                addressModel = Container.customerModel.getAddresses().get(0);
                        } else
                            Container.customerModel.setAddresses(new ArrayList<>());

                        // The picker ids go into the model with the shifted mapping noted on the
                        // fields: city to suburb, district to city, state to province.
                        addressModel.setAddressTypeId(addressType);
                        addressModel.setAddressLine1(et_addressLine1.getText().toString().trim());
                        addressModel.setAddressLine2(et_addressLine2.getText().toString().trim());
                        addressModel.setAddressLine3(et_addressLine3.getText().toString().trim());
                        addressModel.setSuburbId(city);
                        addressModel.setCityId(district);
                        addressModel.setProvinceId(state);
                        addressModel.setCountryId(nationality);
                        addressModel.setPostalCode(et_pincode.getText().toString().trim());
                        // The model becomes entry 0. Setting it changes nothing when it was edited
                        // in place, and an empty list gets it appended.
                        if (Container.customerModel.getAddresses().size() > 0)
                            Container.customerModel.getAddresses().set(0, addressModel);
                        else
                            Container.customerModel.getAddresses().add(addressModel);
                        // The request goes out with empty bank account, document and identity
                        // lists, whatever the shared model held before.
                        Container.customerModel.setBankAccountDetails(new ArrayList<>());
                        Container.customerModel.setDocumentList(new ArrayList<>());
                        Container.customerModel.setIdentities(new ArrayList<>());
                        // The call is tagged CreateCustomer, and onTaskFinish switches on the same
                        // tag.
                        new AsyncCall<>().start(responseInterface,
                                "CreateCustomer", apiService.CreateCustomer(Container.customerModel, Authentication.getCookie()));
                    } catch (Exception ex) {
                        // Any exception while building or starting the request is passed to
                        // handleException under the same tag.
                        handleException(getApplicationContext(), "CreateCustomer", ex);
                    }
                }
                break;
        }
    }

    /**
     * Keeps the entries whose city id equals the given id. onClick passes the district field,
     * which holds a city id, together with a copy of the suburb list.
     */
    private List<Object> getCities(int city, List<Object> cityList) {
        List<Object> baseList = new ArrayList<>();
        for (Object object : cityList) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCityId() == city)
                baseList.add(object);
        }
        return baseList;
    }

    /**
     * Keeps the entries whose province id matches. An id with no matches yields an empty list and
     * so an empty popup.
     */
    private List<Object> getDistricts(int province, List<Object> districtList) {
        List<Object> baseList = new ArrayList<>();
        for (Object object : districtList) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getProvinceId() == province)
                baseList.add(object);
        }
        return baseList;
    }

    /**
     * Example: for country 5 and provinces with country ids 5, 7 and 5, the first and third are
     * returned in that order.
     */
    private List<Object> getStates(int country, List<Object> stateList) {
        List<Object> baseList = new ArrayList<>();
        for (Object object : stateList) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCountryId() == country)
                baseList.add(object);
        }
        return baseList;
    }

    @Override
    public void onTaskFinish(String type, HttpResponseMessage response) {
        switch (type) {
            case "CreateCustomer":
                // The server result replaces the shared customer model, so later screens read the
                // saved record.
                Container.customerModel = (CustomerModel) response.getResult();
                // KYCActivity is opened through intentWithoutBackSatack, and this screen is then
                // finished.
                intentWithoutBackSatack(KYCActivity.class);
                finish();
                break;
        }
    }
}
