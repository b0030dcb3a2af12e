/*
 * Searches suburbs inside the province the user picked earlier and lists the matches as "name -
 * postcode" rows. Tapping the search icon hides the keyboard and posts a SuburbRequest built from
 * the typed text and the province id. That id is looked up in Container.provinces, which
 * ProvinceActivity fills, at index selectedProvinceId, so that data must be loaded before any
 * search. Each response replaces the previous rows and is stored in Container.suburb and the
 * static Suburb list. The back arrow returns to ProvinceActivity.
 */
package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmetor.Vistapaysmart.Quote.Adapters.SuburbTextviewAdapter;
import com.fenmetor.Vistapaysmart.Quote.Api.ApiInterface;
import com.fenmetor.Vistapaysmart.Quote.Api.RestClient;
import com.fenmetor.Vistapaysmart.Quote.GetList.Year;
import com.fenmetor.Vistapaysmart.Quote.GetList.YearResult;
import com.fenmetor.Vistapaysmart.Quote.Others.Container;
import com.fenmetor.Vistapaysmart.Quote.Premiums.SuburbRequest;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuburbActivity extends BaseActivity implements View.OnClickListener {

    Button buttonsearch;

    EditText editTextsearch;

    ProgressDialog progressDialog;

    SuburbTextviewAdapter suburbTextviewAdapter;

    TextView textView, textView_surb_icon, tv_back_leftIcon_suburb, tv_filter_suburb;
    public static Typeface faFont, mdFont;

    public static String selectedPostalcode;

    ArrayAdapter<String> stringArrayAdapter;

    /**
     * Display rows for the current search; cleared and rebuilt on each response.
     */
    List<String> list_suburb = new ArrayList<>();
    List<String> list_make = new ArrayList<>();

    ListView listViewsuburb;

    RelativeLayout ll_filter, relativeLayoutsuburb, rl_suburb_actionbar;

    /**
     * Raw results of the latest search, the same list object as Container.suburb.getResult().
     */
    public static List<YearResult> Suburb;

    public static Boolean isll_filterVisible = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suburb_q);
        progressDialog = new ProgressDialog(this);
        // No request is sent at creation; the list stays empty until the search icon is tapped.
        init();

    }

    public void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        faFont = Typeface.createFromAsset(this.getAssets(), "fonts/fontawesome-webfont.ttf");
        mdFont = Typeface.createFromAsset(this.getAssets(), "fonts/MaterialIcons-Regular.ttf");


        textView_surb_icon = findViewById(R.id.tv_suburb_icon);
        textView_surb_icon.setTypeface(faFont);
        listViewsuburb = findViewById(R.id.suburb_listview);

        suburbTextviewAdapter = new SuburbTextviewAdapter(this, R.layout.suburb_adapter_q, list_suburb);

        listViewsuburb.setAdapter(suburbTextviewAdapter);

        textView_surb_icon.setOnClickListener(this);
        editTextsearch = findViewById(R.id.et_edittext_suburb);
        listViewsuburb.setDivider(null);

        relativeLayoutsuburb = findViewById(R.id.relativelayouttextviewsuburb);
        tv_back_leftIcon_suburb = findViewById(R.id.tv_back_leftIcon_suburb);
        tv_back_leftIcon_suburb.setTypeface(mdFont);
        tv_back_leftIcon_suburb.setOnClickListener(this);

        rl_suburb_actionbar = findViewById(R.id.rl_suburb_actionbar);
        rl_suburb_actionbar.setOnClickListener(this);
        ll_filter = findViewById(R.id.ll_filter);
        ll_filter.setOnClickListener(this);

        // The banner slides in on open and the delayed task hides it after 4000 ms.
        relativeLayoutsuburb.startAnimation(AnimationUtils.loadAnimation(SuburbActivity.this.getApplicationContext(), R.anim.slide_from_left));
        relativeLayoutsuburb.postDelayed(new Runnable() {
            @Override
            public void run() {
                relativeLayoutsuburb.setVisibility(View.GONE);
            }
        }, 4000);

    }

    private void spinner_Suburb() {
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);


        SuburbRequest suburbRequest = new SuburbRequest();
        // Requires Container.provinces to hold a loaded response and selectedProvinceId to be a
        // valid position in its result list; otherwise this line throws before any request is
        // made.
        suburbRequest.setProvinceId(Container.provinces.getResult().get(selectedProvinceId).getId());
        // The one search box fills both the postcode and name fields of the request.
        suburbRequest.setPostCode(editTextsearch.getText().toString());
        suburbRequest.setName(editTextsearch.getText().toString());
        ApiInterface apiService =
                RestClient.get2().create(ApiInterface.class);

        Call<Year> mService = apiService.getSuburb(suburbRequest);
        try {

            mService.enqueue(new Callback<Year>() {
                @Override
                public void onResponse(Call<Year> call, Response<Year> response) {
                    if (response.body() == null) {
                        progressDialog.dismiss();
                        Toast.makeText(SuburbActivity.this, "error occured", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Container.suburb = response.body();

                    Suburb = Container.suburb.getResult();

                    // Clearing first makes each search replace the previous rows rather than add
                    // to them.
                    list_suburb.clear();
                    for (int i = 0; i < Suburb.size(); i++) {

                        if (!list_suburb.contains(Suburb.get(i).getName())) {

                            // Row text joins name and postcode, e.g. name "Foo" with postcode
                            // "1234" gives "Foo - 1234".
                            list_suburb.add(Suburb.get(i).getName() + " - " + Suburb.get(i).getPostCode());

                        }

                    }
                    // A new adapter is bound so the list view shows the rebuilt rows.
                    listViewsuburb.setAdapter(new SuburbTextviewAdapter(SuburbActivity.this, R.layout.suburb_adapter_q, list_suburb));

                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<Year> call, Throwable t) {
                    // Network errors and timeouts end here; the dialog is dismissed so the user
                    // can search again.
                    call.cancel();
                    progressDialog.dismiss();

                    Toast.makeText(SuburbActivity.this, "Time out o. Please try again later", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            });


        } catch (Exception ex) {
            // Only exceptions thrown while queuing the call reach here; callback failures are
            // handled above.
            Toast.makeText(SuburbActivity.this, "error occured", Toast.LENGTH_LONG).show();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_back_leftIcon_suburb:

                intentTo(ProvinceActivity.class);

                break;
            case R.id.tv_suburb_icon:
                // Hides the soft keyboard so the results and progress dialog are not covered
                // before the search starts.
                InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(view.getWindowToken(), 0);

                spinner_Suburb();
                break;
        }


    }
}
