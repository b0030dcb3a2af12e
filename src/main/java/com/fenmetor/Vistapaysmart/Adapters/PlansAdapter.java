/*
 * Lists recharge plans, one row per OfferModel, each showing validity, detail and a
 * currency-prefixed amount. Tapping a row's container passes the from string and the tapped
 * OfferModel to RechargePlansActivity.selectItem. The context must be that activity, or the cast
 * throws at tap time, outside the try block.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.RechargePlansActivity;
import com.fenmetor.Vistapaysmart.Models.Recharge.OfferModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class PlansAdapter extends ArrayAdapter<OfferModel>
{
    private List<OfferModel> items = new ArrayList<>();
    private Activity context;
    /**
     * Not used for display; it is only forwarded unchanged to selectItem on each tap.
     */
    String from;
    LinearLayout ll_item;
    TextView tv_validity, tv_amount, tv_details, tv_data, tv_tt;

    public PlansAdapter(Activity context, List<OfferModel> items,String from)
    {
        super(context, R.layout.plans_adapter_item, items);
        this.context = context;
        this.items = items;
        this.from = from;
    }

    public View getView(final int position, View view, ViewGroup parent)
    {
        View rowView = view;
        try
        {
            LayoutInflater inflater = context.getLayoutInflater();
            // A new row is inflated every call, and the recycled view argument is ignored.
            rowView = inflater.inflate(R.layout.plans_adapter_item, null, true);
            ll_item = (LinearLayout) rowView.findViewById(R.id.ll_item);
            tv_validity = (TextView) rowView.findViewById(R.id.tv_validity);
            tv_amount = (TextView) rowView.findViewById(R.id.tv_amount);
            tv_details = (TextView) rowView.findViewById(R.id.tv_details);

            // items.get(position) runs at tap time, so the tap selects whatever the list holds at
            // that index when it happens.
            ll_item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ((RechargePlansActivity) context).selectItem(from,items.get(position));
                }
            });

            OfferModel offerModel = items.get(position);
            tv_validity.setText(offerModel.getValidity());
            tv_details.setText(offerModel.getDetail());
            // The amount is appended directly after Constants.CURRENCY, with no space between
            // them.
            tv_amount.setText(Constants.CURRENCY + offerModel.getAmount());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowView;
    }

}
