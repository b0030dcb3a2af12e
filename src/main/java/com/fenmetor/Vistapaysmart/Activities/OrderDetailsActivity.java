/*
 * Shows the details of the sale held in RecentSalesActivity.selectedRecentSale: its product name,
 * currency-prefixed value and reference number. That static field must be set before this screen
 * opens. If reading it throws, the exception is printed and the text views stay empty. The only
 * action is the back icon.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;

public class OrderDetailsActivity extends BaseActivity implements BaseInterface {


    TextView
            tv_productName,
            tv_amount_value,
            tv_amount_details,
            tv_ref,
            tv_deliveryAddress,
            tv_deliveryDate,
            tv_title, tv_leftIcon;

    ListView lv_debitedFrom;
    ExpandableListView expandableListView_debitedFrom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        init();
        setList();

    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Order Details");

        tv_productName = (TextView) findViewById(R.id.tv_productName);
        tv_amount_value = (TextView) findViewById(R.id.tv_amount_value);
        tv_amount_details = (TextView) findViewById(R.id.tv_amount_details);
        tv_ref = (TextView) findViewById(R.id.tv_ref);

        lv_debitedFrom = (ListView) findViewById(R.id.lv_debitedFrom);
        // Both fields refer to the one view with id lv_debitedFrom, typed once as a ListView and
        // once as the project's ExpandableListView.
        expandableListView_debitedFrom = (ExpandableListView) findViewById(R.id.lv_debitedFrom);

        expandableListView_debitedFrom.setExpanded(true);

        tv_deliveryAddress = (TextView) findViewById(R.id.tv_deliveryAddress);
        tv_deliveryDate = (TextView) findViewById(R.id.tv_deliveryDate);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    private void setList() {
        try {

            tv_productName.setText(RecentSalesActivity.selectedRecentSale.getProductName());
            // The amount is shown as Constants.CURRENCY followed by the sale value's string form.
            tv_amount_value.setText(Constants.CURRENCY + RecentSalesActivity.selectedRecentSale.getSalesValue());
            tv_ref.setText(RecentSalesActivity.selectedRecentSale.getReferenceNumber());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;
        }
    }
}
