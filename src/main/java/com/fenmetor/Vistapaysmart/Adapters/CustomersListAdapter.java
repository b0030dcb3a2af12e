/*
 * Draws one card per customer with first name, email and mobile number, beside icon glyphs set in
 * BaseActivity.faFont. The status icon is colored green for customers whose isDeleted flag is
 * false and red otherwise. Row data comes through ArrayAdapter.getItem from the list handed to the
 * constructor.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerResult;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class CustomersListAdapter extends ArrayAdapter<CustomerResult> {

    private List<CustomerResult> originalList = new ArrayList<>();
    Context context;
    /**
     * These view fields are reassigned on every getView call and hold only the most recently built
     * row.
     */
    TextView tv_FName,tv_email,tv_mobile,tv_UserIcon,tv_mobileIcon,tv_emailIcon,tv_status;
    CardView cv_item;

    public CustomersListAdapter(Activity context, List<CustomerResult> list) {
        super(context, R.layout.customers_adapter_item, list);
        this.context = context;
        originalList = list;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        try {
            // The convertView passed in is replaced, so each call returns a freshly inflated row.
            v = LayoutInflater.from(getContext()).inflate(R.layout.customers_adapter_item, null, true);
            tv_FName = (TextView) v.findViewById(R.id.tv_FName);
            tv_email = (TextView) v.findViewById(R.id.tv_email);
            tv_mobile = (TextView) v.findViewById(R.id.tv_mobile);
            tv_UserIcon = (TextView) v.findViewById(R.id.tv_UserIcon);
            tv_mobileIcon = (TextView) v.findViewById(R.id.tv_mobileIcon);
            tv_emailIcon = (TextView) v.findViewById(R.id.tv_emailIcon);
            tv_status = (TextView) v.findViewById(R.id.tv_status);
            tv_UserIcon.setTypeface(BaseActivity.faFont);
            tv_mobileIcon.setTypeface(BaseActivity.faFont);
            tv_emailIcon.setTypeface(BaseActivity.faFont);
            tv_status.setTypeface(BaseActivity.faFont);


            CustomerResult item = getItem(position);

            // A null item leaves the row with the layout's default texts and status color.
            if (item != null) {

                tv_FName.setText(item.getFirstName());
                tv_email.setText(item.getEmailAddress());
                tv_mobile.setText(item.getMobileNumber());

                // Example: isDeleted false gives a green status icon, and true gives a red one.
                if(item.isDeleted==false)
                    tv_status.setTextColor(context.getResources().getColor(R.color.green));
                else
                    tv_status.setTextColor(context.getResources().getColor(R.color.Red));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return v;
    }
}
