/*
 * Runs the vehicle step of a quote, where the user picks a year, then make, model, variant,
 * mileage and a province with suburb, before moving on to RegistrionActivity. onCreate checks the
 * network, finds the views and requests the year list through Retrofit. It then fills the labels
 * from selection fields inherited from BaseActivity, so values set on other screens show up when
 * this screen is created. The year names are kept in Container.year and in list_year, which is
 * sorted in descending order, and selectedPosition indexes list_year for both the arrow buttons
 * and the year dialog. Choosing a new year by any of those paths calls reset, which clears the
 * choices that depend on the year. A single onClick routes every registered tap by view id and
 * shakes the first empty prerequisite row instead of navigating.
 */
package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Quote.Adapters.DrawerAdapters;
import com.fenmetor.Vistapaysmart.Quote.Api.ApiInterface;
import com.fenmetor.Vistapaysmart.Quote.Api.RestClient;
import com.fenmetor.Vistapaysmart.Quote.ClassName.DrawerListItems;
import com.fenmetor.Vistapaysmart.Quote.GetList.Year;
import com.fenmetor.Vistapaysmart.Quote.GetList.YearResult;
import com.fenmetor.Vistapaysmart.Quote.Others.Container;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VechicleDetails extends BaseActivity implements View.OnClickListener {
    RelativeLayout relativeLayoutMakeModel, relativeLayoutProvince, relativeLayoutmodel, relativeLayoutvariant, relativemileage, relativeLayoutSuburb, relativeLayoutdown, relativeLayoutPostal, relativeLayouterror;
    /**
     * Static, so it is shared by every instance and loaded again from the asset each time init
     * runs; the arrows, the select icons and the car icon draw their glyphs with it.
     */
    public static Typeface faFont;
    LinearLayout linearLayoutbutton, linearLayoutangleLeft, linearLayoutangleRight;

    TextView textViewYear, textViewArrowLeft, textViewArrowRight, textViewMakeModel, textViewProvince, textViewbuttonProvinceSelect, textviewicon, textViewmodel, textViewvarieant, textViewmaliage
            , textViewbuttonPostalcodeSelect, textViewSuburb, textViewbuttonSuburbSelect, textViewbuttonAreaSelect, textViewPostalcode, textViewVariantMailage, textViewArea, textViewbackicon, tv_leftIcon;
    Button buttonclear, buttonnext;
    ListView lv_drawer, lv_mainMenu;

    DrawerLayout drawer;
    ProgressDialog progressDialog;
    /**
     * Holds the year names in descending string order, and selectedPosition is an index into it,
     * so the two must change together. For the names 2020, 2019 and 2018, index 0 is 2020.
     */
    List<String> list_year = new ArrayList<>();
    public List<DrawerListItems> drawerListItems = new ArrayList<>();
    String From;
    TextView textViewbuttonModelSelect, textViewbuttonMakeSelect, textViewbuttonVaraientSelect;
    /**
     * Result list from the last year response, read again from Container.year each time the year
     * dialog opens.
     */
    public static List<YearResult> year;
    int currentYearPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vechicle_details_q);

        // A network counts as up only when its NetworkInfo exists and reports connected. The year
        // tap and the left arrow tap repeat this same test.
        ConnectivityManager cm1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork1 = cm1.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isConnected1 = activeNetwork1 != null;
        NetworkInfo activeNetwork2 = cm1.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isConnected2 = activeNetwork2 != null;
        boolean isConnected3 = isConnected1 | isConnected2;
        // The dialog appears unless the Wi-Fi or the mobile network is present and connected; a
        // device without one of them has null NetworkInfo for it. onCreate still runs on, and only
        // the OK button finishes the activity.
        if (isConnected3 == false || (!((isConnected1 && activeNetwork1.isConnected()) | (isConnected2 && activeNetwork2.isConnected())))) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("ERROR");
            alertDialogBuilder.setMessage("SORRY! " +
                    "We Couldn't process further. Please make sure you have internet connection").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    VechicleDetails.this.finish();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
        // Created before Year(), which shows it straight away.
        progressDialog = new ProgressDialog(this);

        setRuest();
        // Order matters here: init finds the views that Year's callback and the label code below
        // write to, and setdrawerList must assign lv_drawer before setItemClickListeners attaches
        // a listener to it.
        init();
        // Only enqueues the request. The year label and selectedPosition are filled later, when
        // Retrofit delivers the response on the main thread.
        Year();
        setdrawerList();
        setItemClickListeners();

        // Each label ends up showing its field's value or nothing. An empty string takes the first
        // branch, and a null field reaches the else branch, where TextView shows null as empty
        // text.
        if (selectedMake != null && selectedMake.equalsIgnoreCase("")) {
            textViewbuttonMakeSelect.setText("");
        } else {
            textViewbuttonMakeSelect.setText(selectedMake);
        }
        if (selectedModel != null && selectedModel.equalsIgnoreCase("")) {
            textViewbuttonModelSelect.setText("");
        } else {
            textViewbuttonModelSelect.setText(selectedModel);
        }
        if (selectedVariant != null && selectedVariant.equalsIgnoreCase("")) {
            textViewbuttonVaraientSelect.setText("");
        } else {
            textViewbuttonVaraientSelect.setText(selectedVariant);
        }

        if (MileageID != null && MileageID.equalsIgnoreCase("")) {
            textViewmaliage.setText("");
        } else {
            textViewmaliage.setText(MileageID);
        }

        // selectedSuburb is a position into Container.suburb's result list, and null means no
        // suburb is chosen. The label joins province name, suburb name and postcode, e.g.
        // "Gauteng - Name - 1234".
        if (selectedSuburb == null) {
            textViewProvince.setText("");
        } else {
            textViewProvince.setText(Container.provinces.getResult().get(selectedProvinceId).getName() + " - " + Container.suburb.getResult().get(selectedSuburb).getName() + " - " + Container.suburb.getResult().get(selectedSuburb).getPostCode());
        }
    }

    /// Easy access all views
    public void init() {

        // The font asset is read on every init. The glyph views below need it set before they are
        // drawn.
        faFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }


        drawer = (DrawerLayout) findViewById(R.id.drawer_layouts);
        textViewArrowLeft = (TextView) findViewById(R.id.tv_arrow_left);
        textViewArrowLeft.setTypeface(faFont);
        textViewArrowRight = (TextView) findViewById(R.id.tv_arrow_right);
        textViewArrowRight.setTypeface(faFont);
        textViewYear = (TextView) findViewById(R.id.tv__vechicle_year);
        textViewYear.setOnClickListener(this);
        textViewMakeModel = (TextView) findViewById(R.id.tv_make_model);
        textViewmodel = (TextView) findViewById(R.id.tv_model);
        textViewvarieant = (TextView) findViewById(R.id.tv_variant);
        textViewmaliage = (TextView) findViewById(R.id.tv_maileage_select);
        textViewProvince = (TextView) findViewById(R.id.tv_province);
        textViewbuttonProvinceSelect = (TextView) findViewById(R.id.tv_province_select);
        textViewbuttonProvinceSelect.setTypeface(faFont);
        textViewbuttonProvinceSelect.setOnClickListener(this);
        textViewArrowRight.setOnClickListener(this);
        textViewArrowLeft.setOnClickListener(this);
        textViewbuttonMakeSelect = (TextView) findViewById(R.id.tv_select_make_model);
        textViewbuttonMakeSelect.setTypeface(faFont);
        textViewVariantMailage = (TextView) findViewById(R.id.tv_variant);
        textViewbuttonMakeSelect.setOnClickListener(this);
        textViewbuttonVaraientSelect = (TextView) findViewById(R.id.tv_variant_select);
        textViewbuttonVaraientSelect.setTypeface(faFont);
        textViewbuttonVaraientSelect.setOnClickListener(this);
        textviewicon = (TextView) findViewById(R.id.caricon);
        textviewicon.setTypeface(faFont);
        textViewbuttonModelSelect = (TextView) findViewById(R.id.tv_model_select);
        relativeLayoutMakeModel = (RelativeLayout) findViewById(R.id.relativelayout_make_model);
        relativeLayoutMakeModel.setOnClickListener(this);
        relativeLayoutvariant = (RelativeLayout) findViewById(R.id.relativelayout_variant);
        relativeLayoutvariant.setOnClickListener(this);
        relativeLayoutmodel = (RelativeLayout) findViewById(R.id.relativelayout_model);
        relativeLayoutmodel.setOnClickListener(this);
        relativemileage = (RelativeLayout) findViewById(R.id.relagtivelayout_maileage);
        relativemileage.setOnClickListener(this);
        relativeLayoutProvince = (RelativeLayout) findViewById(R.id.relativelayout_province);
        relativeLayoutProvince.setOnClickListener(this);
        buttonclear = (Button) findViewById(R.id.btn_clear);
        buttonnext = (Button) findViewById(R.id.btn__next);
        buttonclear.setOnClickListener(this);
        buttonnext.setOnClickListener(this);
        linearLayoutbutton = (LinearLayout) findViewById(R.id.linearlayout_button);
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        // Takes its typeface from the static mdFont of the BaseActivity in the Activities package,
        // not from faFont.
        tv_leftIcon.setTypeface(com.fenmetor.Vistapaysmart.Activities.BaseActivity.mdFont);
        tv_leftIcon.setOnClickListener(this);
    }

    /**
     * Clearing the list first keeps the three entries from doubling if this runs again. Each entry
     * pairs an icon string from resources with a label, and DrawerAdapters renders them.
     */
    private void setdrawerList() {
        drawerListItems.clear();
        drawerListItems.add(new DrawerListItems(getResources().getString(R.string.fa_user), "Login"));
        drawerListItems.add(new DrawerListItems(getResources().getString(R.string.fa_info_circle), "About"));
        drawerListItems.add(new DrawerListItems(getResources().getString(R.string.fa_question_circle), "Help"));
        lv_drawer = (ListView) findViewById(R.id.lv_drawers);
        lv_drawer.setAdapter(new DrawerAdapters(VechicleDetails.this, drawerListItems));
        lv_drawer.invalidateViews();

    }

    /**
     * Any tap on a drawer item closes the drawer toward the start edge before the switch on the
     * tapped position.
     */
    private void setItemClickListeners() {
        // DrawerMenu Click Listener
        lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                drawer.closeDrawer(Gravity.START);

                switch (i) {
                    case 0: {

                        break;
                    }
                    case 1: {

                        break;
                    }
                    case 2: {

                        break;
                    }
                }



            }
        });


    }

    /**
     * Clears the choices that depend on the year: the make, model, variant and mileage labels and
     * fields become empty, and selectedSuburb becomes null. Unlike the clear button, it leaves the
     * province label and selectedProvinceId as they are. The year dialog and both arrows call it
     * after they store the new year.
     */
    public void reset() {
        textViewbuttonMakeSelect.setText("");
        selectedMake = "";
        textViewbuttonModelSelect.setText("");
        selectedModel = "";
        textViewbuttonVaraientSelect.setText("");
        selectedVariant = "";
        textViewmaliage.setText("");
        MileageID = "";
        selectedSuburb = null;


    }

    /**
     * Shows the loading dialog, which outside touches cannot close, then requests the year list. A
     * 200 response fills list_year and sets the shown year. A 401 or any other code passes a
     * message to alertOKWithNavigation.
     */
    private void Year() {

        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);

        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);

        Call<Year> mService = apiService.getYear();

        mService.enqueue(new Callback<Year>() {
            @Override
            public void onResponse(Call<Year> call, Response<Year> response) {
                // Stored before the code check. For a non-2xx response Retrofit's body() is null,
                // which leaves Container.year null, and a later tap on the year label then shows
                // the network error dialog.
                Container.year = response.body();
                if (response.code() == 200) {
                    year = Container.year.getResult();
                    // After the loop list_year is in descending string order. For digit strings of
                    // equal length this is numeric order, so 2018, 2020, 2019 become 2020, 2019,
                    // 2018.
                    for (int i = 0; i < year.size(); i++) {
                        list_year.add(year.get(i).getName());
                        Collections.sort(list_year);
                        Collections.reverse(list_year);


                    }

                    // With no earlier choice, the first entry (the largest name) becomes
                    // selectedYear and is passed to qqVehicle. A year that is already set is kept
                    // and only shown.
                    if (selectedYear == null) {
                        Collections.sort(list_year);
                        Collections.reverse(list_year);
                        textViewYear.setText(list_year.get(0));
                        selectedYear = list_year.get(0);
                        qqVehicle.setYear(selectedYear);

                    } else {
                        textViewYear.setText(selectedYear);
                        qqVehicle.setYear(selectedYear);
                    }
                    // The arrows step from the shown year, whatever index another screen left.
                    selectedPosition = list_year.indexOf(selectedYear);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }


                } else if (response.code() == 401) {
                    alertOKWithNavigation("Your Session has been Expired. You are Re-directed to Login", VechicleDetails.class);


                } else {
                    //handle your other error codes
                    alertOKWithNavigation("Some Technical Problem is Occured. Error was sent to Technical Team", VechicleDetails.class);

                }


            }


            @Override
            public void onFailure(Call<Year> call, Throwable t) {
                // Reached when the request gets no usable response. The spinner closes and a
                // NETWORK_FAILURE alert appears that can't be cancelled; its OK button, which has
                // a null listener, only closes it.
                call.cancel();
                t.printStackTrace();
                progressDialog.dismiss();
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(VechicleDetails.this);
                dlgAlert.setMessage("NETWORK_FAILURE");
                dlgAlert.setTitle("ERROR");
                dlgAlert.setPositiveButton("OK", null);
                dlgAlert.setCancelable(false);
                dlgAlert.create().show();
                dlgAlert.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Routes every click registered in init by view id. Each case ends with break, so no case
        // falls into the next.
        switch (view.getId()) {
            case R.id.tv_leftIcon: {
                onBackPressed();
                break;
            }
            // Clears every selection except the year. Unlike reset, it also blanks the province
            // label and sets selectedProvinceId to 0. Passing null to the mileage label shows it
            // as empty.
            case R.id.btn_clear: {
                textViewbuttonMakeSelect.setText("");
                selectedMake = "";
                textViewbuttonModelSelect.setText("");
                selectedModel = "";
                textViewProvince.setText("");
                selectedProvinceId = 0;
                textViewbuttonVaraientSelect.setText("");
                selectedVariant = "";
                textViewmaliage.setText(null);
                MileageID = "";
                selectedSuburb = null;
                break;
            }
            // The make can be chosen from its label, its select icon or its row, and all three
            // pass MakeActivity to intentTo.
            case R.id.tv_make_model: {
                intentTo(MakeActivity.class);
                break;
            }
            case R.id.relativelayout_province: {
                intentTo(ProvinceActivity.class);
                break;
            }

            case R.id.tv_select_make_model: {
                intentTo(MakeActivity.class);
                break;
            }
            case R.id.relativelayout_make_model: {
                intentTo(MakeActivity.class);
                break;
            }
            // Each later picker needs the earlier ones, checked on the selection fields in order,
            // and the first empty one shakes its row instead of navigating. For example, with a
            // make chosen but no model, tapping the variant row shakes the model row.
            case R.id.relativelayout_model: {
                if (selectedMake.equalsIgnoreCase("")) {
                    relativeLayoutMakeModel.startAnimation(shakeError());

                } else {
                    intentTo(ModelActivity.class);
                }
                break;
            }

            case R.id.relativelayout_variant: {
                if (selectedMake.equalsIgnoreCase("")) {
                    relativeLayoutMakeModel.startAnimation(shakeError());

                } else if (selectedModel.equalsIgnoreCase("")) {
                    relativeLayoutmodel.startAnimation(shakeError());

                } else {
                    intentTo(VariantActivity.class);
                }
                break;
            }
            case R.id.relagtivelayout_maileage: {
                if (selectedMake.equalsIgnoreCase("")) {

                    relativeLayoutMakeModel.startAnimation(shakeError());

                } else if (selectedModel.equalsIgnoreCase("")) {
                    relativeLayoutmodel.startAnimation(shakeError());
                } else if (selectedVariant.equalsIgnoreCase("")) {
                    relativeLayoutvariant.startAnimation(shakeError());
                } else {

                    intentTo(MileageActivity.class);

                }
                break;

            }


            case R.id.tv__vechicle_year: {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork1 = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                boolean isConnected1 = activeNetwork1 != null;
                NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                boolean isConnected2 = activeNetwork2 != null;
                boolean isConnected3 = isConnected1 | isConnected2;
                // The year picker opens only under the same network rule as onCreate, once the
                // years have loaded. The break inside skips the error dialog below, whose OK
                // finishes the activity.
                if (isConnected3 == true && Container.year != null) {
                    if ((isConnected1 && activeNetwork1.isConnected()) | (isConnected2 && activeNetwork2.isConnected())) {

                        year = Container.year.getResult();

                        // The dialog is built again on every tap. list_year is cleared and
                        // refilled from Container.year so that it matches the list shown, and the
                        // adapter draws each item in white.
                        final AlertDialog alertbox = new AlertDialog.Builder(this).create();
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View layout = inflater.inflate(R.layout.custom, null);
                        ListView listView2 = (ListView) layout.findViewById(R.id.listView1);
                        list_year.clear();

                        for (int i = 0; i < year.size(); i++) {
                            list_year.add(year.get(i).getName());
                            Collections.sort(list_year);
                            Collections.reverse(list_year);
                            ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_year) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getView(position, convertView, parent);
                                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                                    textView.setTextColor(Color.WHITE);
                                    return view;
                                }
                            };
                            listView2.setAdapter(itemsAdapter);
                        }
                        alertbox.setView(layout);
                        alertbox.show();
                        // Applied after show. The width is 300 pixels, and the same params are
                        // then moved to the bottom edge, with the dimming behind the dialog turned
                        // off.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(alertbox.getWindow().getAttributes());
                        lp.width = 300;
                        alertbox.getWindow().setAttributes(lp);
                        Window window = alertbox.getWindow();

                        lp.gravity = Gravity.BOTTOM;
                        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        window.setAttributes(lp);

                        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped position can index list_year directly because the
                                // adapter is backed by that list. The new year goes to qqVehicle,
                                // and reset clears the choices made for the old year.
                                selectedPosition = position;
                                String s = (String) parent.getItemAtPosition(position);
                                textViewYear.setText(s);
                                textViewYear.setTextColor(Color.BLACK);

                                selectedYear = list_year.get(selectedPosition);
                                qqVehicle.setYear(selectedYear);

                                textViewYear.setText(selectedYear);

                                reset();

                                alertbox.dismiss();

                            }
                        });

                        break;
                    }
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("ERROR");
                alertDialogBuilder.setMessage("SORRY! " +
                        "We Couldn't process further. Please make sure you have internet connection").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        VechicleDetails.this.finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                break;


            }
            case R.id.tv_arrow_right: {

                // Moves toward index 0, the newest name, and calls reset, with no network check.
                // With the list 2020, 2019, 2018 and position 1, a tap shows 2020, and at index 0
                // the right arrow takes searchbar_bg while the left one stays LightBlack.
                if (selectedPosition > 0) {
                    textViewYear.setText(list_year.get(selectedPosition - 1));
                    selectedPosition--;
                    selectedYear = list_year.get(selectedPosition);
                    qqVehicle.setYear(selectedYear);
                    reset();

                }
                if (selectedPosition > 0) {
                    textViewArrowRight.setTextColor(getResources().getColor(R.color.LightBlack));
                    textViewArrowLeft.setTextColor(getResources().getColor(R.color.LightBlack));
                } else if (selectedPosition <= 0) {
                    textViewArrowRight.setTextColor(getResources().getColor(R.color.searchbar_bg));
                    textViewArrowLeft.setTextColor(getResources().getColor(R.color.LightBlack));

                }


                break;
            }
            case R.id.tv_arrow_left: {

                // Moves toward the last index, the oldest name. If the stored year was not in the
                // list, indexOf left selectedPosition at -1, so a tap shows index 0. The move and
                // reset run before the network check below, so they remain in effect even when the
                // error dialog follows.
                if (selectedPosition < list_year.size() - 1) {
                    textViewYear.setText(list_year.get(selectedPosition + 1));
                    selectedPosition++;
                    selectedYear = list_year.get(selectedPosition);
                    qqVehicle.setYear(selectedYear);
                    reset();
                }
                ConnectivityManager cm2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork1 = cm2.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                boolean isConnected1 = activeNetwork1 != null;
                NetworkInfo activeNetwork2 = cm2.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                boolean isConnected2 = activeNetwork2 != null;
                boolean isConnected3 = isConnected1 | isConnected2;
                if (isConnected3 == true && Container.year != null) {
                    if ((isConnected1 && activeNetwork1.isConnected()) | (isConnected2 && activeNetwork2.isConnected())) {

                        // Compares position < size-1 with whether selectedYear is empty. With a
                        // non-empty year it is true only at the last index: for a size of 3,
                        // position 2 gives false == false, so the left arrow takes searchbar_bg,
                        // while position 1 gives true == false, so both arrows stay LightBlack.
                        boolean condition = selectedPosition < list_year.size() - 1 == selectedYear.equalsIgnoreCase("");

                        if (condition == true) {
                            textViewArrowLeft.setTextColor(getResources().getColor(R.color.searchbar_bg));
                            textViewArrowRight.setTextColor(getResources().getColor(R.color.LightBlack));
                            break;
                        } else {
                            textViewArrowLeft.setTextColor(getResources().getColor(R.color.LightBlack));
                            textViewArrowRight.setTextColor(getResources().getColor(R.color.LightBlack));
                        }
                        break;
                    }
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("ERROR");
                alertDialogBuilder.setMessage("SORRY! " +
                        "We Couldn't process further. Please make sure you have internet connection").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        VechicleDetails.this.finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;

            }
            // An empty make, model, variant, mileage or province label shakes its row and blocks
            // navigation. These checks read the label text, not the selected fields.
            case R.id.btn__next: {
                if (textViewbuttonMakeSelect.getText().toString().isEmpty()) {
                    relativeLayoutMakeModel.startAnimation(shakeError());
                    break;
                } else {
                    if (textViewbuttonModelSelect.getText().toString().isEmpty()) {
                        relativeLayoutmodel.startAnimation(shakeError());
                        break;
                    }
                }
                if (textViewbuttonVaraientSelect.getText().toString().isEmpty()) {
                    relativeLayoutvariant.startAnimation(shakeError());
                    break;
                }

                // An empty province still lets the mileage check run, so when both are empty both
                // rows shake. RegistrionActivity opens only when all five labels hold text.
                if (textViewProvince.getText().toString().isEmpty()) {
                    relativeLayoutProvince.startAnimation(shakeError());
                    if (textViewmaliage.getText().toString().isEmpty()) {
                        relativemileage.startAnimation(shakeError());
                        break;
                    }


                } else if (textViewmaliage.getText().toString().isEmpty()) {
                    relativemileage.startAnimation(shakeError());
                } else {
                    intentTo(RegistrionActivity.class);
                }
                break;
            }


        }
    }

    /**
     * The eight radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
     * corners, so only the top two corners are rounded by 8 pixels. The border is 2 pixels wide in
     * borderColor and replaces the view's background.
     */
    public static void customView(View v, int backgroundColor, int borderColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0});
        shape.setColor(backgroundColor);
        shape.setStroke(2, borderColor);
        v.setBackgroundDrawable(shape);


    }

    /**
     * Returns a new animation on each call, so separate rows can shake at the same time. It slides
     * the view up to 10 pixels to the right and back, and CycleInterpolator(5) repeats this five
     * times within 500 ms, about 100 ms per swing.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(5));
        return shake;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
