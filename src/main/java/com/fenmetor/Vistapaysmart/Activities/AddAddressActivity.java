/*
 * Adds a new customer address or edits an existing one, depending on the Token extra: "Add" starts
 * with empty fields, and "View" fills them from the entry at the Position extra in
 * Container.customerModel's address list. Location is picked in a cascade of popups, from country
 * to state to district to city, each filtered by the id chosen one level up and kept in the int
 * fields, with 0 meaning not chosen. Submitting checks the required fields in order, builds an
 * AddressModel and sends it with CreateorUpdateCustomerAddress. On success it reloads the
 * customer, shows a snackbar and closes two seconds later.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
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
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddAddressActivity extends BaseActivity implements BaseInterface {

  TextView tv_leftIcon, tv_title, tv_nationality, tv_state, tv_district, tv_city;
  Button btn_addAddress;
  EditText et_name, et_mobileNo, et_emailId, et_flatNo, et_locality, et_landmark, et_pincodeo;
  LinearLayout ll;
  String Token = "";
  String popupType = "";
  /**
   * Boxed so that null can mean no Position extra was given; when it is null in "View" mode,
   * submit builds a new address just as "Add" mode does.
   */
  Integer selectedPosition;
  /**
   * Ids of the picked entries: tv_state, tv_district and tv_city are backed by
   * Container.proivince, Container.city and Container.suburb, with nationality from
   * Container.country. A value of 0 means nothing is picked and blocks the popup of the next level
   * down.
   */
  int nationality, state, district, city;
  /**
   * Filtered lists last shown in each popup; a click index from the popup is looked up in the same
   * list, so each list must match what was passed to showPopup.
   */
  List<Object> CorrespondinStates = new ArrayList<>();
  List<Object> CorrespondinDistricts = new ArrayList<>();
  List<Object> CorrespondinCities = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_address);
    init();
    // With no Token or any other value, the title and button keep their layout text, and a submit
    // matches neither case in onClick, so nothing is sent.
    if (getIntent().hasExtra("Token")) {
      Token = getIntent().getStringExtra("Token");
      switch (Token) {
        case "Add":
          tv_title.setText("Add address");
          btn_addAddress.setText("Add");
          break;
        case "View":
          tv_title.setText("Update address");
          btn_addAddress.setText("Update");
          if (getIntent().hasExtra("Position")) {
            selectedPosition = getIntent().getIntExtra("Position", 0);
          }
          if (selectedPosition != null) {
            setData(selectedPosition);
          }
          break;
      }
    }
  }

  @Override public void init() {
    tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
    tv_leftIcon.setTypeface(mdFont);
    tv_leftIcon.setOnClickListener(this);

    tv_title = (TextView) findViewById(R.id.tv_title);

    btn_addAddress = (Button) findViewById(R.id.btn_addAddress);
    btn_addAddress.setOnClickListener(this);

    et_name = (EditText) findViewById(R.id.et_name);
    et_mobileNo = (EditText) findViewById(R.id.et_mobileNo);
    et_emailId = (EditText) findViewById(R.id.et_emailId);
    et_locality = (EditText) findViewById(R.id.et_locality);
    et_flatNo = (EditText) findViewById(R.id.et_flatNo);
    et_pincodeo = (EditText) findViewById(R.id.et_pincodeo);
    et_landmark = (EditText) findViewById(R.id.et_landmark);

    tv_state = (TextView) findViewById(R.id.tv_state);
    tv_district = (TextView) findViewById(R.id.tv_district);
    tv_city = (TextView) findViewById(R.id.tv_city);
    tv_district.setOnClickListener(this);
    tv_state.setOnClickListener(this);
    tv_city.setOnClickListener(this);

    ll = (LinearLayout) findViewById(R.id.ll);

    tv_nationality = (TextView) findViewById(R.id.tv_nationality);
    tv_nationality.setOnClickListener(this);
  }

  /**
   * Fills the form only if the address list exists and pos is inside it; with two addresses, for
   * example, pos 2 is skipped and all fields stay empty with every id at 0. The text views get
   * names from the Container lookups while the int fields keep the ids that buildRequest sends.
   */
  private void setData(int pos) {
    if (Container.customerModel.getAddresses() != null &&
        Container.customerModel.getAddresses().size() > pos) {
      et_name.setText(Container.customerModel.getAddresses().get(pos).getName());
      et_mobileNo.setText(Container.customerModel.getAddresses().get(pos).getMobileNumber());
      et_emailId.setText(Container.customerModel.getAddresses().get(pos).getEmailAddress());
      et_flatNo.setText(Container.customerModel.getAddresses().get(pos).getAddressLine1());
      et_locality.setText(Container.customerModel.getAddresses().get(pos).getAddressLine2());
      et_landmark.setText(Container.customerModel.getAddresses().get(pos).getAddressLine3());
      et_pincodeo.setText(Container.customerModel.getAddresses().get(pos).getPostalCode());
      tv_city.setText(SupportClass.getLookupName(Container.suburb,
        Container.customerModel.getAddresses().get(pos).getSuburbId()));
      tv_district.setText(SupportClass.getLookupName(Container.city,
        Container.customerModel.getAddresses().get(pos).getCityId()));
      tv_state.setText(SupportClass.getLookupName(Container.proivince,
        Container.customerModel.getAddresses().get(pos).getProvinceId()));
      tv_nationality.setText(SupportClass.getLookupName(Container.country,
        Container.customerModel.getAddresses().get(pos).getCountryId()));
      city = Container.customerModel.getAddresses().get(pos).getSuburbId();
      district = Container.customerModel.getAddresses().get(pos).getCityId();
      state = Container.customerModel.getAddresses().get(pos).getProvinceId();
      nationality = Container.customerModel.getAddresses().get(pos).getCountryId();
    }
  }

  /**
   * A null pos builds a new address marked as the customer's contact address; otherwise it starts
   * from the stored address at pos, so fields the form does not set carry over.
   */
  private void buildRequest(Integer pos) {
    AddressModel addressModel;
    if (pos == null) {
      addressModel = new AddressModel();
      addressModel.setCustomerContactAddress(true);
    } else {
      // Editing works on a copy, so the model held in Container changes only by the reload after
      // the server stored the address.
      addressModel = new Gson().fromJson(new Gson().toJson(Container.customerModel.getAddresses().get(pos)), AddressModel.class);
    }

    addressModel.setName(et_name.getText().toString().trim());
    addressModel.setMobileNumber(et_mobileNo.getText().toString().trim());
    addressModel.setEmailAddress(et_emailId.getText().toString().trim());
    addressModel.setAddressLine1(et_flatNo.getText().toString().trim());
    addressModel.setAddressLine2(et_locality.getText().toString().trim());
    addressModel.setAddressLine3(et_landmark.getText().toString().trim());
    addressModel.setPostalCode(et_pincodeo.getText().toString().trim());
    addressModel.setProvinceId(state);
    addressModel.setSuburbId(city);
    addressModel.setCityId(district);
    addressModel.setAddressTypeId(1);
    addressModel.setCountryId(nationality);
    // Ties the address to the customer held in Container.
    addressModel.setEtityId(Container.customerModel.getId());

    CreateorUpdateCustomerAddress(addressModel);
  }

  private void CreateorUpdateCustomerAddress(AddressModel addressModel) {
    try {
      Call<HttpResponseMessage<List<AddressModel>>> mService =
        apiService.CreateorUpdateCustomerAddress(addressModel, Authentication.getCookie());

      mService.enqueue(new retrofit2.Callback<HttpResponseMessage<List<AddressModel>>>() {
        @Override public void onResponse(Call<HttpResponseMessage<List<AddressModel>>> call,
          Response<HttpResponseMessage<List<AddressModel>>> response) {
          try {
            // Only a 200 with a non-null body and result counts as stored; a 200 without them
            // leaves the screen open with no message.
            if (response.code() == 200) {
              if (response.body() != null && response.body().getResult() != null) {
                SupportClass.GetCustomerByUserId();
                switch (Token) {
                  case "Add":
                    showSnackbar(btn_addAddress, "Added");
                    break;
                  case "View":
                    showSnackbar(btn_addAddress, "Updated");
                    break;
                }

                // The two-second delay keeps the snackbar visible before the screen closes.
                new Handler().postDelayed(new Runnable() {
                  @Override public void run() {
                    finish();
                  }
                }, 2000);
              }
            } else {
              handleResultCode(getApplicationContext(), "CreateorUpdateCustomerAddress", response);
            }
          } catch (Exception e) {
            handleException(getApplicationContext(), "CreateorUpdateCustomerAddress", e);
          }
        }

        @Override public void onFailure(Call<HttpResponseMessage<List<AddressModel>>> call, Throwable t) {
          call.cancel();
          handleTthrowable(getApplicationContext(), "CreateorUpdateCustomerAddress", t);
        }
      });
    } catch (Exception e) {
      handleException(getApplicationContext(), "CreateorUpdateCustomerAddress", e);
    }
  }

  /**
   * Opens a list dialog of items and, on a click, applies the item at that index for the level
   * named by from. Each choice resets every level below it to empty text and id 0, so a district
   * left over from an earlier state cannot remain; picking a new country, for example, clears
   * state, district and city.
   */
  private void showPopup(List<Object> items, final String from) {
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.popup_operator);
    ListView lv_popup = (ListView) dialog.findViewById(R.id.lv_operator);
    lv_popup.setAdapter(new OperatorAdapter(this, items, from));
    lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (dialog.isShowing()) dialog.dismiss();
        switch (from) {
          case "Country":
            // Indexing Container.country directly works because the popup list was copied from it
            // in the same order in onClick.
            tv_nationality.setText(Container.country.get(i).getName());
            nationality = Container.country.get(i).getId();
            tv_state.setText("");
            state = 0;
            tv_district.setText("");
            district = 0;
            tv_city.setText("");
            city = 0;
            break;
          case "State":
            BaseModel stateModel = (BaseModel) CorrespondinStates.get(i);
            tv_state.setText(stateModel.getName());
            state = stateModel.getId();
            tv_district.setText("");
            district = 0;
            tv_city.setText("");
            city = 0;
            break;
          case "District":
            BaseModel districtModel = (BaseModel) CorrespondinDistricts.get(i);
            tv_district.setText(districtModel.getName());
            district = districtModel.getId();
            tv_city.setText("");
            city = 0;
            break;
          case "City":
            BaseModel cityModel = (BaseModel) CorrespondinCities.get(i);
            tv_city.setText(cityModel.getName());
            city = cityModel.getId();
            break;
        }
      }
    });
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.show();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_leftIcon:
        onBackPressed();
        break;
      case R.id.tv_city:
        // Each level's Container list is copied into a List<Object> for the filter and the
        // adapter, and its popup opens only when the parent id is set; otherwise a snackbar names
        // the missing parent.
        List<Object> cityList = new ArrayList<>();
        cityList.addAll(Container.suburb);
        popupType = "City";
        if (district != 0) {
          CorrespondinCities.clear();
          CorrespondinCities = getCities(district, cityList);
          showPopup(CorrespondinCities, "City");
        } else {
          showSnackbar(tv_state, "Please select District");
        }
        break;
      case R.id.tv_district:
        List<Object> districtList = new ArrayList<>();
        districtList.addAll(Container.city);
        popupType = "District";
        if (state != 0) {
          CorrespondinDistricts.clear();
          CorrespondinDistricts = getDistricts(state, districtList);
          showPopup(CorrespondinDistricts, "District");
        } else {
          showSnackbar(tv_state, "Please select State");
        }
        break;
      case R.id.tv_state:
        List<Object> stateList = new ArrayList<>();
        stateList.addAll(Container.proivince);
        popupType = "State";
        if (nationality != 0) {
          CorrespondinStates.clear();
          CorrespondinStates = getStates(nationality, stateList);
          showPopup(CorrespondinStates, "State");
        } else {
          showSnackbar(tv_state, "Please select Nationality");
        }
        break;
      case R.id.tv_nationality:
        List<Object> countryList = new ArrayList<>();
        countryList.addAll(Container.country);
        popupType = "Country";
        showPopup(countryList, "Country");
        break;
      case R.id.btn_addAddress:
        hideErrors(findViewById(R.id.ll));
        // Checks run in order and stop at the first empty field, which gets focus and an error, so
        // one click reports one field; email and landmark are optional. Nationality has no check
        // of its own, but in "Add" mode a state can only be picked after a country.
        if (et_name.getText().toString().trim().matches("")) {
          et_name.requestFocus();
          et_name.setError(getResources().getString(R.string.REQUIRED));
        } else if (et_mobileNo.getText().toString().trim().matches("")) {
          et_mobileNo.requestFocus();
          et_mobileNo.setError(getResources().getString(R.string.REQUIRED));
        } else if (et_flatNo.getText().toString().trim().matches("")) {
          et_flatNo.requestFocus();
          et_flatNo.setError(getResources().getString(R.string.REQUIRED));
        } else if (et_locality.getText().toString().trim().matches("")) {
          et_locality.requestFocus();
          et_locality.setError(getResources().getString(R.string.REQUIRED));
        } else if (tv_city.getText().toString().trim().matches("")) {
          tv_city.requestFocus();
          tv_city.setError(getResources().getString(R.string.REQUIRED));
        } else if (tv_district.getText().toString().trim().matches("")) {
          tv_district.requestFocus();
          tv_district.setError(getResources().getString(R.string.REQUIRED));
        } else if (tv_state.getText().toString().trim().matches("")) {
          tv_state.requestFocus();
          tv_state.setError(getResources().getString(R.string.REQUIRED));
        } else if (et_pincodeo.getText().toString().trim().matches("")) {
          et_pincodeo.requestFocus();
          et_pincodeo.setError(getResources().getString(R.string.REQUIRED));
        } else {
          disableView_Temporarily(btn_addAddress);
          // Token decides between creating an address (null position) and updating the one at
          // selectedPosition.
          switch (Token) {
            case "Add":
              buildRequest(null);
              break;
            case "View":
              buildRequest(selectedPosition);
              break;
          }
        }
        break;
    }
  }

  /**
   * Keeps, in input order, the items whose country id equals parent; for parent 3 only entries
   * with country id 3 remain, and no match gives an empty popup. Every item must be a BaseModel or
   * the cast throws.
   */
  private List<Object> getStates(int parent, List<Object> items) {
    List<Object> baseList = new ArrayList<>();
    for (Object item : items) {
      BaseModel baseModel = (BaseModel) item;
      if (baseModel.getCountryId() == parent) {
        baseList.add(item);
      }
    }
    return baseList;
  }

  /**
   * Same filter on province id, giving the districts of the chosen state.
   */
  private List<Object> getDistricts(int parent, List<Object> items) {
    List<Object> baseList = new ArrayList<>();
    for (Object item : items) {
      BaseModel baseModel = (BaseModel) item;
      if (baseModel.getProvinceId() == parent) {
        baseList.add(item);
      }
    }
    return baseList;
  }

  /**
   * Same filter on city id, giving the entries shown as cities for the chosen district id.
   */
  private List<Object> getCities(int parent, List<Object> items) {
    List<Object> baseList = new ArrayList<>();
    for (Object item : items) {
      BaseModel baseModel = (BaseModel) item;
      if (baseModel.getCityId() == parent) {
        baseList.add(item);
      }
    }
    return baseList;
  }
}
