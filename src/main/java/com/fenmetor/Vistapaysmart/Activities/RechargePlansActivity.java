/*
 * Shows mobile recharge plans in seven swipeable tabs and hands back the plan the user picks.
 * onCreate builds a SectionsPagerAdapter sized by FragmentTitleList and links it to the TabLayout,
 * which takes its labels from getPageTitle. Each page is a PlaceholderFragment that reads its
 * position from its arguments and copies the matching list out of the static
 * RechargeActivity.rechargePlanResponse into a PlansAdapter. A pick goes through selectItem, which
 * stores the plan in the static Container.selectedPlan and closes with RESULT_OK, so the caller
 * reads the plan from Container, not from the result Intent.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.PlansAdapter;
import com.fenmetor.Vistapaysmart.Models.Recharge.OfferModel;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class RechargePlansActivity extends BaseActivity implements BaseInterface {

    /**
     * Tab labels in page order. Its size sets the page count, so indexes 0 to 6 must line up with
     * the cases in PlaceholderFragment.onCreateView, and each label matches the typeofPlan string
     * that its case sets.
     */
    final List<String> FragmentTitleList = new ArrayList<String>() {
        {
            add("Top up");
            add("FTT");
            add("3G/4G");
            add("SMS");
            add("Local/STD/ISD");
            add("Roaming");
            add("Other");
        }
    };
    TextView tv_leftIcon, tv_title;
    TabLayout tabLayout;
    /**
     * Static, so every page shares it: each onCreateView overwrites it before passing the current
     * value into that page's PlansAdapter, and afterwards it holds the value of the page built
     * last.
     */
    static String typeofPlan = "";

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_plans);

        // binding/initializing views and controls
        init();

        // Create the adapter that will return a fragment for each of the
        // plan sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The adapter is set before the TabLayout is linked below, so the tabs are built from its
        // titles as soon as setupWithViewPager runs.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.RechargePlansActivity_title));
    }

    /**
     * Finishes without calling setResult, so the caller gets RESULT_CANCELED and
     * Container.selectedPlan keeps its old value; the header's left icon takes this same path.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;
        }
    }

    /**
     * The result Intent carries no extras, so the chosen offer reaches the caller only through the
     * static Container.selectedPlan, which it should read after getting RESULT_OK.
     */
    public void selectItem(String from, OfferModel selecteditem) {
        setResult(RESULT_OK, new Intent());
        Container.selectedPlan = selecteditem;
        finish();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Only the page position goes into the arguments bundle, so onCreateView can read it back
         * even after the framework re-creates the fragment.
         */
        public static PlaceholderFragment newInstance(Context context,
                                                      int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_recharge_plans, container, false);
            ListView lv_plans = (ListView) rootView.findViewById(R.id.lv_plans);
            // A fresh list for each view, so the adapter holds a copy of the response list rather
            // than the list itself.
            List<OfferModel> items = new ArrayList<>();

            // Each position from 0 to 6 picks one list of rechargePlanResponse, which
            // RechargeActivity must already have set. A null list leaves items empty, so the page
            // shows no rows; any other position leaves items empty and typeofPlan unchanged.
            // Example: position 2 sets "3G/4G" and copies getThreeGResponses().
            switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
                case 0:
                    typeofPlan = "Top up";
                    if (RechargeActivity.rechargePlanResponse.getTopUpResponses() != null)
                        items.addAll(RechargeActivity.rechargePlanResponse.getTopUpResponses());
                    break;
                case 1:
                    typeofPlan = "FTT";
                    if (RechargeActivity.rechargePlanResponse.getFullTTResponses() != null)
                        items.addAll(RechargeActivity.rechargePlanResponse.getFullTTResponses());
                    break;
                case 2:
                    typeofPlan = "3G/4G";
                    if (RechargeActivity.rechargePlanResponse.getThreeGResponses() != null)
                        items.addAll(RechargeActivity.rechargePlanResponse.getThreeGResponses());
                    break;
                case 3:
                    typeofPlan = "SMS";
                    if (RechargeActivity.rechargePlanResponse.getSmsResponses() != null)
                        items.addAll(RechargeActivity.rechargePlanResponse.getSmsResponses());
                    break;
                case 4:
                    typeofPlan = "Local/STD/ISD";
                    if (RechargeActivity.rechargePlanResponse.getLscResponses() != null)
                        items.addAll(RechargeActivity.rechargePlanResponse.getLscResponses());
                    break;
                case 5:
                    typeofPlan = "Roaming";
                    if (RechargeActivity.rechargePlanResponse.getRmgResponses() != null)
                        items.addAll(RechargeActivity.rechargePlanResponse.getRmgResponses());
                    break;
                case 6:
                    typeofPlan = "Other";
                    if (RechargeActivity.rechargePlanResponse.getOtrResponses() != null)
                        items.addAll(RechargeActivity.rechargePlanResponse.getOtrResponses());
                    break;
            }

            // The cast holds because these fragments are hosted by RechargePlansActivity;
            // typeofPlan is read right after the switch has set it for this page.
            lv_plans.setAdapter(new PlansAdapter((Activity) getContext(), items, typeofPlan));
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The page position doubles as the section number that onCreateView switches on.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(RechargePlansActivity.this, position);
        }

        @Override
        public int getCount() {
            // One page per plan type.
            return FragmentTitleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return FragmentTitleList.get(position);
        }
    }
}
