/*
 * Screen for picking a vehicle make for a chosen registration year. onCreate builds the views in
 * init, then Spinner_make sends selectedYear to the getmmcode service and, on a 200 reply, fills
 * list_make with the distinct makes in sorted order. The search box filters that list by substring
 * as the user types. The year header opens a dialog of years from Container.year, and a choice
 * there updates selectedYear and reloads the makes; selectedYear and the other selection fields
 * are not declared in this class.
 */
package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Quote.Adapters.MakeTextviewAdapter;
import com.fenmetor.Vistapaysmart.Quote.Api.ApiInterface;
import com.fenmetor.Vistapaysmart.Quote.Api.RestClient;
import com.fenmetor.Vistapaysmart.Quote.GetList.MMcodeResponce;
import com.fenmetor.Vistapaysmart.Quote.GetList.Request;
import com.fenmetor.Vistapaysmart.Quote.GetList.YearResult;
import com.fenmetor.Vistapaysmart.Quote.Others.Container;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MakeActivity extends BaseActivity implements View.OnClickListener {

    EditText editsearch;
    ArrayAdapter<String> stringArrayAdapter;
    MakeTextviewAdapter makeTextviewAdapter;
    /**
     * Static, so the year list taken from Container.year stays reachable after the activity is
     * gone; it is reassigned each time the year dialog opens.
     */
    public static List<YearResult> year1;
    TextView tv_Make, textView_Provience, tv_home, tv_yearheader, tv_right_icon, tv_header_filter, tv_arrowback, textViewclearicon, textmakeyear, tv_right_icon2, tv_make_headercount;
    RelativeLayout relativeLayoutMake, rv_headerBar, relativeLayoutmake, relativeLayoutmakeserach;
    /**
     * Holds the distinct makes from the last successful load; the first adapter wraps this same
     * list instance, and the search filter always reads from it rather than from what the list
     * view currently shows.
     */
    List<String> list_make = new ArrayList<>();
    /**
     * Year names shown in the dialog; the item click indexes into this list, so its order must
     * match the adapter's.
     */
    List<String> list_year1 = new ArrayList<>();
    public static Typeface mdFont, faFont;
    ListView listView;
    Button button;
    ProgressDialog progressDialog;

    /**
     * Static, so the filter toggle's state outlives the activity and is shared by all instances,
     * while the view's own visibility comes from the layout each time it is inflated.
     */
    public static Boolean isll_filterVisible = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_q);
        // Created before Spinner_make runs because that method shows this dialog immediately.
        this.progressDialog = new ProgressDialog(this);
        init();
        Spinner_make();
        // Spinner_make returns before any reply arrives, so this shows the current year at once; a
        // successful reply sets it again.
        tv_yearheader.setText(selectedYear);
    }

    public void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        faFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        mdFont = Typeface.createFromAsset(getAssets(), "fonts/MaterialIcons-Regular.ttf");
        editsearch = (EditText) findViewById(R.id.et_Search);
        tv_Make = (TextView) findViewById(R.id.tv_SearchIcon);
        tv_Make.setTypeface(faFont);
        textView_Provience = (TextView) findViewById(R.id.tv_ClearIcon);
        relativeLayoutMake = (RelativeLayout) findViewById(R.id.relative_search_bar);
        textView_Provience.setTypeface(faFont);
        listView = (ListView) findViewById(R.id.makeListview);

        // The adapter starts out over the empty list_make; later loads and filtering replace it
        // with new adapters instead of notifying this one.
        makeTextviewAdapter = new MakeTextviewAdapter(MakeActivity.this, R.layout.make_adapter_q, list_make);
        listView.setAdapter(makeTextviewAdapter);
        listView = (ListView) findViewById(R.id.makeListview);
        listView.setDivider(null);
        relativeLayoutmake = (RelativeLayout) findViewById(R.id.relativelayouttextviewmake);
        relativeLayoutmakeserach = (RelativeLayout) findViewById(R.id.ll_filter);
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_home.setTypeface(faFont);
        tv_home.setOnClickListener(this);

        tv_right_icon = (TextView) findViewById(R.id.tv_rightarrow_header);
        tv_right_icon.setTypeface(faFont);

        tv_right_icon2 = (TextView) findViewById(R.id.tv_rightarrow_header2);
        tv_right_icon2.setTypeface(faFont);

        tv_header_filter = (TextView) findViewById(R.id.tv_header_filter);
        tv_header_filter.setTypeface(faFont);
        tv_header_filter.setOnClickListener(this);

       tv_arrowback = (TextView) findViewById(R.id.tv_arrowback);
        tv_arrowback.setTypeface(mdFont);
        tv_arrowback.setOnClickListener(this);


        textViewclearicon = (TextView) findViewById(R.id.tv_ClearIcon);

        rv_headerBar = (RelativeLayout) findViewById(R.id.rv_headerbar);

        tv_yearheader = (TextView) findViewById(R.id.tv_yearheaderview);
        tv_yearheader.setOnClickListener(this);
        tv_make_headercount = (TextView) findViewById(R.id.tv_make_headercount);
        tv_yearheader = (TextView) findViewById(R.id.tv_yearheaderview);
        tv_yearheader.setOnClickListener(this);

        textViewclearicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editsearch.getText().clear();
            }
        });

        textViewclearicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editsearch.getText().clear();
            }
        });

        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int before, int count, int after) {
            }

            // called whenever the search text changes; filters the make list
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A fresh list per keystroke leaves list_make intact, so deleting characters
                // widens the results again.
                List<String> Filtereditems = new ArrayList<>();

                // Empty text restores every make; otherwise matching is a case-insensitive
                // substring test in the default locale, e.g. typing "yo" keeps "Toyota" but drops
                // "Honda".
                if (s.toString().length() == 0) {
                    Filtereditems.addAll(list_make);
                } else {
                    for (String item : list_make) {
                        if (item.toLowerCase(Locale.getDefault()).contains(s.toString().toLowerCase(Locale.getDefault()))) {
                            Filtereditems.add(item);
                        }
                    }
                }

                listView.setAdapter(new MakeTextviewAdapter(MakeActivity.this, R.layout.make_adapter_q, Filtereditems));


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        listView.setDivider(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    // loads the makes available for the selected year

    private void Spinner_make() {
        // The header bar stays hidden until a 200 reply fills it, so a failed or non-200 load
        // leaves it gone.
        rv_headerBar.setVisibility(View.GONE);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        Request request = new Request();
        request.setRegYear(selectedYear);
        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
        Call<List<MMcodeResponce>> mService = apiService.getmmcode(request);
        try {


            // enqueue runs the call asynchronously and delivers onResponse or onFailure later, so
            // this method returns while the dialog is still showing.
            mService.enqueue(new Callback<List<MMcodeResponce>>() {
                @Override
                public void onResponse(Call<List<MMcodeResponce>> call, Response<List<MMcodeResponce>> response) {
                    try {
                        Log.i("FFW", String.valueOf(response.code()));
                        // Only status 200 updates the list; any other code keeps the previous
                        // makes and the hidden header, and only the dialog is dismissed.
                        if (response.code() == 200) {
                            list_make.clear();
                            List<MMcodeResponce> mMcodeResponce = response.body();
                            // Makecount counts returned records, not distinct makes: five records
                            // naming three makes give "Select Make (5)" above three rows.
                            Makecount = mMcodeResponce.size();
                            for (int i = 0; i < mMcodeResponce.size(); i++) {
                                // The contains check keeps one row per make, since several records
                                // can share a make.
                                if (!list_make.contains(response.body().get(i).getMake())) {
                                    list_make.add(response.body().get(i).getMake());
                                }
                            }
                            Collections.sort(list_make);
                            String vehicle = "Select Make (" + Makecount + ")";
                            tv_make_headercount.setText(vehicle);
                            tv_yearheader.setText(selectedYear);
                            rv_headerBar.setVisibility(View.VISIBLE);
                            listView.setAdapter(new MakeTextviewAdapter(MakeActivity.this, R.layout.make_adapter_q, list_make));
                        }
                    }catch (Exception e) {
                        // A null body throws inside this try; the exception is only printed, and
                        // the dismissal below still runs.
                        e.printStackTrace();
                    }
                    // Placed after the try-catch so every onResponse path (success, non-200 or
                    // exception) closes the dialog.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<List<MMcodeResponce>> call, Throwable t) {
                    // Network and conversion failures land here; the dialog is dismissed before
                    // throwableAlert receives the cause.
                    call.cancel();
                    progressDialog.dismiss();
                    throwableAlert(t);
                }

            });

        } catch (Exception exp) {
            // Catches only exceptions thrown synchronously while enqueueing; errors during the
            // call arrive through onFailure instead.
            exp.printStackTrace();
           progressDialog.dismiss();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.makeListview:

                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;

            case R.id.tv_home:
                // Model, variant and mileage are cleared before leaving, while selectedYear is
                // kept.
                selectedModel = "";
                selectedVariant = "";
                MileageID = "";
                intentTo(VechicleDetails.class);
                break;

            case R.id.tv_header_filter:

                // Flips ll_filter between GONE and VISIBLE; because the flag starts false, the
                // first tap after the class loads shows it.
                if (isll_filterVisible) {
                    relativeLayoutmakeserach.setVisibility(View.GONE);
                } else {
                    relativeLayoutmakeserach.setVisibility(View.VISIBLE);
                }
                isll_filterVisible = !isll_filterVisible;
                break;

            case R.id.tv_arrowback:
                intentTo(VechicleDetails.class);
                break;

            case R.id.tv_yearheaderview:
                // The year picker opens only once Container.year holds a loaded result.
                if (Container.year == null) {
                    break;
                }
                year1 = Container.year.getResult();
                final AlertDialog alertbox = new AlertDialog.Builder(this).create();
                LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater2.inflate(R.layout.custom, null);

                ListView listView2 = (ListView) layout.findViewById(R.id.listView1);
                list_year1.clear();
                for (int i = 0; i < year1.size(); i++) {
                    list_year1.add(year1.get(i).getName());
                    // Sorting and then reversing gives descending string order, e.g. "2019",
                    // "2021", "2020" become "2021", "2020", "2019"; this runs after each added
                    // name and a new adapter is set on each pass, so the last pass shows the full
                    // list.
                    Collections.sort(list_year1);
                    Collections.reverse(list_year1);
                    ArrayAdapter <String> itemsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_year1) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // Get the Item from ListView
                            View view = super.getView(position, convertView, parent);

                            // Initialize a TextView for ListView each Item
                            TextView tv = (TextView) view.findViewById(android.R.id.text1);


                            // Set the text color of TextView (ListView Item)
                            tv.setTextColor(Color.WHITE);

                            return view;
                        }
                    };

                    listView2.setAdapter(itemsAdapter);
                }

                alertbox.setView(layout);
                alertbox.show();
                // The attributes are copied from the already shown window and only the width and
                // the x and y offsets change, so the dialog keeps its other layout parameters; the
                // width is in pixels.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(alertbox.getWindow().getAttributes());
                lp.width = 300;
                lp.x = -170;
                lp.y = 100;
                alertbox.getWindow().setAttributes(lp);
                listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes list_year1 directly because the adapter was built over
                        // that same list in the same order.
                        selectedPosition = position;
                        String selectedText = (String) parent.getItemAtPosition(position);
                        tv_yearheader.setText(selectedText);

                        selectedYear = list_year1.get(selectedPosition);
                        // Reloading with the new selectedYear clears and refills list_make once a
                        // 200 reply arrives.
                        Spinner_make();
                        tv_yearheader.setText(selectedYear);
                        alertbox.dismiss();
                    }
                });

                break;

    }
    }
}
