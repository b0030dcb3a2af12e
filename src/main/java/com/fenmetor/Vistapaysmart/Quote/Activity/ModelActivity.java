/*
 * Lists the distinct model names for the selected year and make, taken from the MMcode endpoint
 * with only those two fields set. The header shows the count of rows returned. A search field
 * filters the model list by case-insensitive substring, building a new adapter on every text
 * change while list_model stays unchanged as the source. A filter icon shows or hides the search
 * bar, tracked by a static flag. The header taps and back key clear dependent selections the same
 * way as on the mileage screen.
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

import com.fenmetor.Vistapaysmart.Quote.Adapters.ModelTextviewAdapter;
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

public class ModelActivity extends BaseActivity implements View.OnClickListener{
    RelativeLayout relativeLayoutheader;
    public static List<YearResult> year2;
    Button buttonmodel;
    ListView listViewmodel;
    TextView tv_model_arrowback,tv_SearchIcon_model,tv_ClearIcon_model,textmakeset;
    EditText et_Search_model;
    HorizontalScrollView horizontalScrollView;
    TextView tv_model_lefticon,tv_model_lefticon1,tv_model_lefticon3;
    /**
     * Distinct model names in first-seen order; the source for both the main adapter and every
     * filtered adapter.
     */
    List<String> list_model = new ArrayList<>();
    List<String> list_year2 = new ArrayList<>();
    List<String> list_make = new ArrayList<>();
    public static Typeface mdFont,faFont;
    ArrayAdapter<String> stringArrayAdapter;
    RelativeLayout relativeLayoutmodel;
    ProgressDialog progressDialog;
    /**
     * Static, so its value is shared across instances of this screen, and the next filter tap
     * reads whatever the last toggle left.
     */
    public static Boolean isll_filterVisible = false;
    TextView tv_model_year, tv_model_make ,tv_model_homeicon,tv_header_modelfilter,tv_model_header_modelcount;
    ModelTextviewAdapter modelTextviewAdapter;
    RelativeLayout Rl_model_filtersearchbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_q);
        progressDialog = new ProgressDialog(this);

        // init must run before Spinner_Model, because the callback uses the adapter, the count
        // view and the scroll view assigned there.
        init();

        Spinner_Model();
        tv_model_year.setText(selectedYear);
        tv_model_make.setText(selectedMake);
    }

    public void init() {
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().hide();
        }
        faFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        mdFont = Typeface.createFromAsset(getAssets(), "fonts/MaterialIcons-Regular.ttf");

        listViewmodel = (ListView) findViewById(R.id.modelListview);
        modelTextviewAdapter = new ModelTextviewAdapter(this, R.layout.model_adapter_q, list_model);
        listViewmodel.setAdapter(modelTextviewAdapter);
        relativeLayoutmodel = (RelativeLayout) findViewById(R.id.relativelayouttextviewmodel);
        tv_model_arrowback = (TextView) findViewById(R.id.tv_model_arrowback);
        tv_model_arrowback.setTypeface(mdFont);
        tv_model_arrowback.setOnClickListener(this);

        tv_model_homeicon = (TextView) findViewById(R.id.tv_model_home);
        tv_model_homeicon.setTypeface(faFont);
        tv_model_homeicon.setOnClickListener(this);

        tv_model_year = (TextView) findViewById(R.id.tv_year_model_headerview);
        tv_model_year.setOnClickListener(this);
        tv_model_make = (TextView) findViewById(R.id.tv_model_header);
        tv_model_make.setOnClickListener(this);
        tv_model_lefticon = (TextView) findViewById(R.id.tv_model_lefticon);
        tv_model_lefticon.setTypeface(faFont);
        tv_model_lefticon1 = (TextView) findViewById(R.id.tv_model_lefticon1);
        tv_model_lefticon1.setTypeface(faFont);
        tv_model_lefticon3 = (TextView) findViewById(R.id.tv_model_lefticon2);
        tv_model_lefticon3.setTypeface(faFont);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv);
        tv_model_header_modelcount = (TextView)findViewById(R.id.tv_model_header_modelcount);
        tv_header_modelfilter = (TextView)findViewById(R.id.tv_header_modelfilter);
        tv_header_modelfilter.setTypeface(faFont);
        tv_header_modelfilter.setOnClickListener(this);

        Rl_model_filtersearchbar = (RelativeLayout)findViewById(R.id.model_ll_filter_searchbar);
        tv_SearchIcon_model = (TextView)findViewById(R.id.tv_SearchIcon_model);
        tv_SearchIcon_model.setTypeface(faFont);
        // The clear icon gets several listeners in a row; the anonymous one set last replaces the
        // earlier ones, so a tap clears the search text and does not reach onClick.
        tv_SearchIcon_model.setOnClickListener(this);
        tv_ClearIcon_model = (TextView)findViewById(R.id.tv_ClearIcon_model);
        tv_ClearIcon_model.setTypeface(faFont);
        tv_ClearIcon_model.setOnClickListener(this);

        tv_ClearIcon_model.setOnClickListener(this);
        et_Search_model= (EditText)findViewById(R.id.et_Search_model);
        tv_ClearIcon_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_Search_model.getText().clear();
            }
        });
        et_Search_model.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                List<String> Filtereditems = new ArrayList<String>();

                // Empty text copies every model; otherwise both sides are lower-cased with the
                // default locale, so "cor" matches "Corolla".
                if(text.toString().length()==0){
                    Filtereditems.addAll(list_model);
                }else {
                    for (String wp: list_model) {
                        if (wp.toLowerCase(Locale.getDefault()).contains(text.toString().toLowerCase(Locale.getDefault()))) {
                            Filtereditems.add(wp);
                        }
                    }}
                // The list view receives a new adapter over the filtered copy; list_model is never
                // trimmed, so clearing the text restores all rows.
                listViewmodel.setAdapter(new ModelTextviewAdapter(ModelActivity.this, R.layout.model_adapter_q, Filtereditems));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Removing the divider leaves row separation to the adapter's layout.
        listViewmodel.setDivider(null);

        // Scroll the header breadcrumb to its right end once it has been laid out
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(horizontalScrollView.FOCUS_RIGHT);
            }
        }, 3000);
    }
    @Override
    public void onBackPressed() {
        // Back clears model, variant and mileage, keeping year and make.
        selectedModel = "";
        selectedVariant = "";
        MileageID = "";
        super.onBackPressed();
    }
    private void Spinner_Model() {
        horizontalScrollView.setVisibility(View.GONE);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);

        // Only year and make are set, so the reply holds one row per vehicle and many rows share a
        // model.
        final Request request = new Request();
        request.setRegYear(selectedYear);
        request.setMake(selectedMake);

        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
        Call<List<MMcodeResponce>> mService = apiService.getmmcode(request);

        try {
            mService.enqueue(new retrofit2.Callback<List<MMcodeResponce>>() {
                @Override
                public void onResponse(Call<List<MMcodeResponce>> call, Response<List<MMcodeResponce>> response) {
                    List<MMcodeResponce> mMcodeResponce = response.body();
                    if (mMcodeResponce == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // ModelCount counts every returned row, not distinct models: 12 rows over 3
                    // models shows "Select Model (12)" while the list has 3 entries.
                    ModelCount = mMcodeResponce.size();

                    for (int i = 0; i < response.body().size(); i++) {

                        // contains keeps each model once, at its first position in the reply.
                        if (!list_model.contains(response.body().get(i).getModel())) {
                            list_model.add(response.body().get(i).getModel());
                        }}
                    modelTextviewAdapter.notifyDataSetChanged();
                    String vehicle = "Select Model (" + ModelCount + ")";
                    tv_model_header_modelcount.setText(vehicle);
                    horizontalScrollView.setVisibility(View.VISIBLE);
                    // Dismissed only on success; on failure the dismissal happens in onFailure,
                    // including the HttpException route for a null body.
                    progressDialog.dismiss();
                }
                @Override
                public void onFailure(Call<List<MMcodeResponce>> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                    throwableAlert(t);
                    progressDialog.dismiss();
                }
            });
        } catch (Exception exp) {
            // Only synchronous exceptions from enqueue are caught here; callback errors are
            // handled in onFailure.
            exp.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A make tap clears model, variant and mileage before intentTo is called with the make
            // screen.
            case R.id.tv_model_header:
                selectedModel = "";
                selectedVariant = "";
                MileageID = "";
                intentTo(MakeActivity.class);
                break;
            case R.id.tv_year_model_headerview:
                // Years come from the result cached in Container.year.
                year2 = Container.year.getResult();
                final AlertDialog alertbox = new AlertDialog.Builder(this).create();
                LayoutInflater inflater;
                inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View layout = inflater.inflate(R.layout.custom, null);
                final ListView listView = layout.findViewById(R.id.listView1);
                list_year2.clear();
                // Each pass adds a name, re-sorts descending by string, and sets a new adapter;
                // after the last pass the dialog shows every year, newest first.
                for (int i = 0; i < year2.size(); i++) {
                    list_year2.add(year2.get(i).getName());
                    Collections.sort(list_year2);
                    Collections.reverse(list_year2);
                    ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_year2) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View view = super.getView(position, convertView, parent);
                            TextView textView = view.findViewById(android.R.id.text1);
                            textView.setTextColor(Color.WHITE);
                            return view;
                        }
                    };
                    listView.setAdapter(itemsAdapter);
                }
                alertbox.setView(layout);
                alertbox.show();
                // Attributes are overridden after show(): width 300 pixels, offset x = -170 and y
                // = 100.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(alertbox.getWindow().getAttributes());
                lp.width = 300;
                lp.x = -170;
                lp.y = 100;
                alertbox.getWindow().setAttributes(lp);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        selectedPosition = position;
                        final String item = (String) parent.getItemAtPosition(position);
                        tv_model_year.setText(item);

                        // list_year2 is the same sorted list the adapter shows, so the tapped
                        // position maps to the displayed year.
                        selectedYear = list_year2.get(selectedPosition);
                        tv_model_year.setText(selectedYear);
                        // Unlike the mileage screen, the year pick here leaves selectedMake as it
                        // is and clears only model, variant and mileage.
                        selectedModel = "";
                        selectedVariant = "";
                        MileageID = "";
                        intentTo(MakeActivity.class);
                        alertbox.dismiss();
                    }
                });
                break;

            // The arrow clears the same fields as the make tap and also calls intentTo with the
            // make screen.
            case R.id.tv_model_arrowback:
                selectedModel = "";
                selectedVariant = "";
                MileageID = "";
                intentTo(MakeActivity.class);
                break;

            case R.id.tv_model_home:
                // The home icon clears variant and mileage but keeps the model choice.
                selectedVariant = "";
                MileageID = "";
                intentTo(VechicleDetails.class);
                break;

            case R.id.tv_header_modelfilter:
                // The bar's visibility is set from the current flag, then the flag flips, so each
                // tap alternates between shown and hidden.
                if (isll_filterVisible) {
                    Rl_model_filtersearchbar.setVisibility(View.GONE);
                } else {
                    Rl_model_filtersearchbar.setVisibility(View.VISIBLE);
                }
                isll_filterVisible = !isll_filterVisible;
                break;
        }
    }
}
