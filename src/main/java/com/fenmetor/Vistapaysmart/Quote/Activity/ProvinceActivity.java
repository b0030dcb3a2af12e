/*
 * Loads the province list from the REST service once the screen opens, shows each distinct
 * province name in a list, and narrows that list as the user types in the search field. init()
 * must run before Spinner_Provice() because the request callbacks use the views it looks up. A
 * successful response is stored in Container.provinces and in the static Province list, where
 * SuburbActivity later reads it. The filter icon shows or hides the search bar, and the back arrow
 * opens VechicleDetails.
 */
package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmetor.Vistapaysmart.Quote.Adapters.ProvinceTextviewAdapter;
import com.fenmetor.Vistapaysmart.Quote.Api.ApiInterface;
import com.fenmetor.Vistapaysmart.Quote.Api.RestClient;
import com.fenmetor.Vistapaysmart.Quote.GetList.Year;
import com.fenmetor.Vistapaysmart.Quote.GetList.YearResult;
import com.fenmetor.Vistapaysmart.Quote.Others.Container;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProvinceActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_provience, textView, tv_arrow_left_provience, textView_provience, tv_filtericon_provience;
    /**
     * Static icon fonts, reloaded on each init(), that let the icon TextViews draw their text as
     * glyphs.
     */
    public static Typeface faFont, mdFont;
    EditText editsearch;
    String[] items;

    /**
     * Full, unfiltered list of province names behind the list view; the search filter always reads
     * from here and never changes it.
     */
    List<String> list_provience = new ArrayList<>();

    ListView listView;

    /**
     * Static, so its value outlives this activity instance; each filter-icon tap reads it to pick
     * the search bar's next visibility and then flips it.
     */
    public static Boolean isll_filterVisible = false;

    Button button;

    ProgressDialog progressDialog;

    ProvinceTextviewAdapter provinceTextviewAdapter;

    RelativeLayout relativeLayoutprovience, rl_provience_actionbar, relative_search_bar_provience;


    /**
     * Raw result list from the last successful fetch, the same list object as
     * Container.provinces.getResult(); it keeps duplicates, so its positions can differ from the
     * deduplicated rows in list_provience.
     */
    public static List<YearResult> Province;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_q);

        // Created before Spinner_Provice(), which shows it immediately.
        progressDialog = new ProgressDialog(this);
        init();
        // Starts the network fetch; the list stays empty until the response arrives.
        Spinner_Provice();
    }

    public void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        faFont = Typeface.createFromAsset(this.getAssets(), "fonts/fontawesome-webfont.ttf");
        mdFont = Typeface.createFromAsset(this.getAssets(), "fonts/MaterialIcons-Regular.ttf");
        editsearch = findViewById(R.id.et_Search);
        tv_provience = findViewById(R.id.tv_SearchIcon);
        tv_provience.setTypeface(faFont);
        textView_provience = findViewById(R.id.tv_ClearIcon);

        relativeLayoutprovience = findViewById(R.id.relativelayouttextviewprovience);

        textView_provience.setTypeface(faFont);

        listView = findViewById(R.id.Province_Listview);

        // Bound to the still-empty list_provience; the response callback later replaces this
        // adapter.
        provinceTextviewAdapter = new ProvinceTextviewAdapter(this, R.layout.province_adapter_q, list_provience);

        listView.setAdapter(provinceTextviewAdapter);
        tv_arrow_left_provience = findViewById(R.id.tv_back_leftIcon_provience);
        tv_arrow_left_provience.setTypeface(mdFont);
        tv_arrow_left_provience.setOnClickListener(this);

        tv_filtericon_provience = findViewById(R.id.filtericon_filter);
        tv_filtericon_provience.setTypeface(faFont);
        tv_filtericon_provience.setOnClickListener(this);

        rl_provience_actionbar = findViewById(R.id.rl_provience_actionbar);
        rl_provience_actionbar.setOnClickListener(this);
        relative_search_bar_provience = findViewById(R.id.relative_search_bar_provience);
        relative_search_bar_provience.setOnClickListener(this);

        // Clearing the text fires onTextChanged with length 0, which restores the full list.
        textView_provience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editsearch.getText().clear();
            }
        });

        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Builds a fresh list on every keystroke with a case-insensitive substring match
                // in the default locale, e.g. typing "AP" keeps a row named "Cape".
                List<String> Filtereditems = new ArrayList<>();
                if (s.toString().length() == 0) {
                    Filtereditems.addAll(list_provience);

                } else {


                    for (String item : list_provience) {
                        if (item.toLowerCase(Locale.getDefault()).contains(s.toString().toLowerCase(Locale.getDefault()))) {
                            Filtereditems.add(item);
                        }


                    }
                }


                // Swaps in a new adapter instead of editing list_provience, so the full list is
                // still there for the next change in the search text.
                listView.setAdapter(new ProvinceTextviewAdapter(ProvinceActivity.this, R.layout.province_adapter_q, Filtereditems));

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });

        listView.setDivider(null);

    }

    private void Spinner_Provice() {
        // Hides the banner and action bar until data arrives, so no empty screen is shown while
        // loading.
        relativeLayoutprovience.setVisibility(View.GONE);
        rl_provience_actionbar.setVisibility(View.GONE);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        // Touches outside the dialog no longer dismiss it; the callbacks below dismiss it on every
        // path.
        progressDialog.setCanceledOnTouchOutside(false);

        ApiInterface apiService =
                RestClient.get2().create(ApiInterface.class);

        Call<Year> mService = apiService.getProvince();
        try {

            mService.enqueue(new Callback<Year>() {
                @Override
                public void onResponse(Call<Year> call, Response<Year> response) {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so this covers
                    // server errors as well as empty replies.
                    if (response.body() == null) {
                        progressDialog.dismiss();
                        Toast.makeText(ProvinceActivity.this, "error occured", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Container.provinces = response.body();
                    Province = Container.provinces.getResult();
                    // Adds each name only once, e.g. two results both named "North" give a single
                    // row.
                    for (int i = 0; i < Province.size(); i++) {

                        if (!list_provience.contains(Province.get(i).getName())) {

                            list_provience.add(Province.get(i).getName());

                        }
                    }


                    relativeLayoutprovience.setVisibility(View.VISIBLE);
                    rl_provience_actionbar.setVisibility(View.VISIBLE);
                    // The banner slides in, then the delayed task below hides it after 4000 ms;
                    // the action bar stays visible.
                    relativeLayoutprovience.startAnimation(AnimationUtils.loadAnimation(ProvinceActivity.this.getApplicationContext(), R.anim.slide_from_left));
                    listView.setAdapter(new ProvinceTextviewAdapter(ProvinceActivity.this, R.layout.province_adapter_q, list_provience));

                    relativeLayoutprovience.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            relativeLayoutprovience.setVisibility(View.GONE);
                        }
                    }, 4000);

                    progressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<Year> call, Throwable t) {
                    // Runs on network errors and timeouts; the dialog must be dismissed here too
                    // or it would block the screen.
                    call.cancel();
                    progressDialog.dismiss();

                    Toast.makeText(ProvinceActivity.this, "Time out o. Please try again later", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception ex) {
            // Catches only exceptions raised while queuing the call; failures inside the callbacks
            // happen later, outside this try.
            Toast.makeText(ProvinceActivity.this, "error occured", Toast.LENGTH_LONG).show();


            progressDialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_back_leftIcon_provience:

                // Back arrow goes to the vehicle details screen through BaseActivity's intentTo.
                intentTo(VechicleDetails.class);
                break;
            case R.id.filtericon_filter:
                if (isll_filterVisible) {
                    relative_search_bar_provience.setVisibility(View.GONE);

                } else {
                    relative_search_bar_provience.setVisibility(View.VISIBLE);
                }


                isll_filterVisible = !isll_filterVisible;
                break;


        }


    }
}
