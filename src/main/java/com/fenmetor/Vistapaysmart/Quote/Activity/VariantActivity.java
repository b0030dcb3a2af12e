/*
 * Shows the distinct vehicle variants for the currently selected year, make and model, fetched
 * from a remote service, and lets the user filter them or go back and change an earlier choice.
 * onCreate wires the views in init, then Spinner_variant posts the selection asynchronously and
 * fills list_variant, which backs the list adapter. Header taps first clear the shared selection
 * fields that depend on the value being changed (model, variant, mileage id) and then move to the
 * make, model or details screen. Picking a year from the pop-up list clears those fields and
 * restarts at make selection. The filter flag and the icon fonts are static, so every instance of
 * this activity shares them.
 */
package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Quote.Adapters.VariantTextviewAdapter;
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
import retrofit2.HttpException;
import retrofit2.Response;

public class VariantActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Icon fonts loaded from assets in init; static, so each new instance reloads them and
     * overwrites the shared values.
     */
    public static Typeface faFont;
    public static Typeface mdFont;
    /**
     * Year results copied from Container.year each time the year header is tapped; the pop-up list
     * is built from it.
     */
    public static List<YearResult> year3;
    /**
     * Static, so the filter bar's open/closed state carries over to the next instance of this
     * activity.
     */
    public static Boolean isll_filterVisible = false;
    Button buttonmodel;

    TextView textViewset, tv_variant_arrowback, tv_variant_homeicon, tv_arrow_left, tv_variant_lefticon, tv_variant_lefticon1, tv_variant_lefticon3, tv_variant_lefticon4, tv_variant_header_selectevariaent_count, tv_header_varient_filter, tv_SearchIcon_varient, tv_ClearIcon_varient;
    ArrayAdapter<String> stringArrayAdapter;
    TextView tv_variant_year, tv_variant_make, tv_variant_model;
    RelativeLayout relativeLayoutheadervariant;
    /**
     * The backing list for variantTextviewAdapter; refilled in place by the service response so
     * the adapter sees the new rows.
     */
    List<String> list_variant = new ArrayList<>();
    /**
     * Year names for the pop-up; cleared and rebuilt on every tap of the year header.
     */
    List<String> list_year3 = new ArrayList<>();
    ListView listViewvariant;
    VariantTextviewAdapter variantTextviewAdapter;
    ProgressDialog progressDialog;
    RelativeLayout relativeLayouttext, varient_ll_filter_searchbar;
    EditText et_Search_varient;
    HorizontalScrollView horizontalScrollView;

    public VariantActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variant_q);


        progressDialog = new ProgressDialog(this);
        // Spinner_variant uses progressDialog and the views found in init, so both must be set up
        // before it runs.
        init();


        Spinner_variant();
        // The header shows the same selection values that Spinner_variant sends in its request.
        tv_variant_year.setText(selectedYear);
        tv_variant_make.setText(selectedMake);
        tv_variant_model.setText(selectedModel);
    }

    public void init() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();


        faFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        mdFont = Typeface.createFromAsset(getAssets(), "fonts/MaterialIcons-Regular.ttf");
        listViewvariant = findViewById(R.id.variantListview);
        // The adapter holds list_variant itself, so clearing and adding to that list followed by
        // notifyDataSetChanged refreshes the rows.
        variantTextviewAdapter = new VariantTextviewAdapter(this, R.layout.variant_adapter_q, list_variant);
        listViewvariant.setAdapter(variantTextviewAdapter);
        relativeLayouttext = (RelativeLayout) findViewById(R.id.relativelayouttextview);
        tv_variant_arrowback = (TextView) findViewById(R.id.tv_variant_arrowback);
        tv_variant_arrowback.setTypeface(mdFont);
        tv_variant_arrowback.setOnClickListener(this);


        tv_variant_homeicon = (TextView) findViewById(R.id.tv_variant_home);
        tv_variant_homeicon.setTypeface(faFont);
        tv_variant_homeicon.setOnClickListener(this);
        tv_variant_year = findViewById(R.id.tv_year_variant_headerview);
        tv_variant_year.setOnClickListener(this);
        tv_variant_make = findViewById(R.id.tv_make_variant_header);
        tv_variant_make.setOnClickListener(this);
        tv_variant_lefticon = (TextView) findViewById(R.id.tv_variant_lefticon);
        tv_variant_lefticon.setTypeface(faFont);
        tv_variant_lefticon1 = (TextView) findViewById(R.id.tv_variant_lefticon1);
        tv_variant_lefticon1.setTypeface(faFont);
        tv_variant_lefticon3 = (TextView) findViewById(R.id.tv_variant_lefticon2);
        tv_variant_lefticon3.setTypeface(faFont);
        tv_variant_lefticon4 = (TextView) findViewById(R.id.tv_variant_lefticon3);
        tv_variant_lefticon4.setTypeface(faFont);
        horizontalScrollView = findViewById(R.id.Hsv_variantheader);
        tv_variant_model = (TextView) findViewById(R.id.tv_variant_header_model);
        tv_variant_model.setOnClickListener(this);
        tv_variant_header_selectevariaent_count = (TextView) findViewById(R.id.tv_variant_header_selectevariaent_count);

        tv_header_varient_filter = (TextView) findViewById(R.id.tv_header_varient_filter);
        tv_header_varient_filter.setTypeface(faFont);
        tv_header_varient_filter.setOnClickListener(this);

        tv_SearchIcon_varient = (TextView) findViewById(R.id.tv_SearchIcon_varient);
        tv_SearchIcon_varient.setTypeface(faFont);
        tv_ClearIcon_varient = (TextView) findViewById(R.id.tv_ClearIcon_varient);
        tv_ClearIcon_varient.setTypeface(faFont);

        varient_ll_filter_searchbar = (RelativeLayout) findViewById(R.id.varient_ll_filter_searchbar);
        et_Search_varient = (EditText) findViewById(R.id.et_Search_varient);
        tv_ClearIcon_varient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_Search_varient.getText().clear();

            }
        });

        et_Search_varient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Builds a new list on each keystroke instead of changing list_variant, so
                // clearing the search brings back every variant.
                List<String> Filtereditems = new ArrayList<>();

                // Empty search text shows the full list; the clear icon triggers this path by
                // emptying the field.
                if (s.toString().length() == 0) {
                    Filtereditems.addAll(list_variant);
                } else {

                    // Case-insensitive substring match using the device locale, e.g. "gt" matches
                    // "1.6 GTi" but not "1.4 Trendline".
                    for (String item : list_variant) {
                        if (item.toLowerCase(Locale.getDefault()).contains(s.toString().toLowerCase(Locale.getDefault())))
                            Filtereditems.add(item);
                    }
                }

                // Attaches a fresh adapter over the filtered copy, replacing
                // variantTextviewAdapter on the list view.
                listViewvariant.setAdapter(new VariantTextviewAdapter(VariantActivity.this, R.layout.variant_adapter_q, Filtereditems));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        listViewvariant.setDivider(null);
        // Scroll the header breadcrumb to its right end once it has been laid out
        horizontalScrollView.postDelayed(new Runnable() {

            @Override
            public void run() {
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 3000);

    }

    @Override
    public void onBackPressed() {
        // Leaving this screen drops the variant and mileage id chosen here, while the year, make
        // and model stay set.
        selectedVariant = "";
        MileageID = "";
        super.onBackPressed();
    }

    private void Spinner_variant() {

        // The header breadcrumb stays hidden until the response arrives and the count has been
        // written.
        horizontalScrollView.setVisibility(View.GONE);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        // Taps outside the dialog cannot dismiss it while the request is running.
        progressDialog.setCanceledOnTouchOutside(false);

        Request request = new Request();
        request.setRegYear(selectedYear);
        request.setMake(selectedMake);
        request.setModel(selectedModel);
        // Retrofit builds the service from RestClient.get2(); enqueue runs the call on a
        // background thread and delivers the result to these callbacks.
        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
        Call<List<MMcodeResponce>> mService = apiService.getmmcode(request);
        try {
            mService.enqueue(new retrofit2.Callback<List<MMcodeResponce>>() {
                @Override
                public void onResponse(Call<List<MMcodeResponce>> call, Response<List<MMcodeResponce>> response) {
                    List<MMcodeResponce> mMcodeResponce = response.body();
                    // Retrofit gives a null body for non-success HTTP codes and empty bodies, so
                    // those cases are sent to onFailure as an HttpException.
                    if (mMcodeResponce == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    list_variant.clear();
                    // Counts raw records, including repeated and null variants. For example,
                    // variants A, A, B, null, C give three rows but a header of "Select Variant
                    // (5)".
                    VarientCount = mMcodeResponce.size();
                    // Keeps only non-null variant names, in first-seen order, with no repeats;
                    // contains makes this a linear scan per record.
                    for (int i = 0; i < mMcodeResponce.size(); i++) {
                        if (mMcodeResponce.get(i).getVariant() != null)
                            if (!list_variant.contains(mMcodeResponce.get(i).getVariant())) {
                                list_variant.add(mMcodeResponce.get(i).getVariant());
                            }
                    }
                    variantTextviewAdapter.notifyDataSetChanged();
                    String vehicle = "Select Variant" + " " + "(" + VarientCount + ")";
                    tv_variant_header_selectevariaent_count.setText(vehicle);
                    horizontalScrollView.setVisibility(View.VISIBLE);

                    progressDialog.dismiss();
                }


                @Override
                public void onFailure(Call<List<MMcodeResponce>> call, Throwable t) {

                    // Dismisses the spinner before throwableAlert shows the error, so the dialog
                    // does not cover the message.
                    call.cancel();
                    progressDialog.dismiss();
                    throwableAlert(t);
                }

            });

        } catch (Exception exp) {
            // Only catches exceptions thrown while enqueuing; errors from the callbacks happen
            // later, outside this block.
            exp.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_varient_filter:
                // The flag is read before it is flipped, so a true flag hides the bar and then
                // becomes false.
                if (isll_filterVisible) {
                    varient_ll_filter_searchbar.setVisibility(View.GONE);
                } else {
                    varient_ll_filter_searchbar.setVisibility(View.VISIBLE);
                }
                isll_filterVisible = !isll_filterVisible;
                break;

            case R.id.tv_make_variant_header:
                // Changing the make makes the model, variant and mileage id invalid, so all three
                // are cleared before leaving.
                selectedVariant = "";
                selectedModel = "";
                MileageID = "";
                intentTo(MakeActivity.class);
                break;

            case R.id.tv_variant_arrowback:
                // The back arrow and the model header behave the same: they drop the variant and
                // mileage id and reopen model selection.
                selectedVariant = "";
                MileageID = "";
                intentTo(ModelActivity.class);
                break;

            case R.id.tv_variant_header_model:
                selectedVariant = "";
                MileageID = "";
                intentTo(ModelActivity.class);
                break;

            case R.id.tv_variant_home:
                // Home keeps the year, make, model and variant selection and only clears the
                // mileage id.
                MileageID = "";
                intentTo(VechicleDetails.class);
                break;

            case R.id.tv_year_variant_headerview:

                // Container.year must already hold results here; the list is built from its
                // getResult() entries.
                year3 = Container.year.getResult();
                final AlertDialog alertbox = new AlertDialog.Builder(this).create();

                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = layoutInflater.inflate(R.layout.custom, null);

                ListView listView2 = (ListView) layout.findViewById(R.id.listView1);
                list_year3.clear();

                // Each pass adds one name, re-sorts in descending string order and attaches a new
                // adapter, so only the last adapter remains. Names "2019", "2021", "2020" end up
                // as "2021", "2020", "2019".
                for (int i = 0; i < year3.size(); i++) {

                    list_year3.add(year3.get(i).getName());
                    Collections.sort(list_year3);
                    Collections.reverse(list_year3);

                    ArrayAdapter<String> itemsAdapter =
                            new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_year3) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getView(position, convertView, parent);
                                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                                    // Forces white text on each row of the default list item
                                    // layout for the dark custom dialog.
                                    textView.setTextColor(Color.WHITE);
                                    return view;
                                }
                            };
                    listView2.setAdapter(itemsAdapter);
                }


                alertbox.setView(layout);
                alertbox.show();

                // These attributes are read after show() from the dialog's window, then changed
                // and written back.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(alertbox.getWindow().getAttributes());
                // Width is in pixels, and x/y move the dialog from its gravity position: 170 to
                // the left and 100 down.
                lp.width = 300;
                lp.x = -170;
                lp.y = 100;

                alertbox.getWindow().setAttributes(lp);


                listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        selectedPosition = position;
                        String name = (String) parent.getItemAtPosition(position);
                        tv_variant_year.setText(name);
                        // The adapter is backed by list_year3, so this equals the tapped name. A
                        // new year invalidates model, variant and mileage id, so the flow restarts
                        // at make selection.
                        selectedYear = list_year3.get(selectedPosition);
                        tv_variant_year.setText(selectedYear);
                        selectedModel = "";
                        selectedVariant = "";
                        MileageID = "";
                        intentTo(MakeActivity.class);

                        alertbox.dismiss();
                    }
                });


                break;

        }
    }
}
