/*
 * Builds one card row per MainAdapterModel, inflating the layout id given to the constructor on
 * every getView call. Each row shows the model's icon text in the shared faFont typeface and the
 * model's title. The card's background color comes from the row's position, not from the model.
 * When the layout is main_adapter_item_list, the row's expand icon is also set to mdFont. Any
 * exception while building a row is printed, and getView returns whatever row exists at that
 * point, which is null if inflation itself failed.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Models.Other.MainAdapterModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends ArrayAdapter<MainAdapterModel>
{
    /**
     * Same list instance the superclass holds, so getView indexes the items the ArrayAdapter
     * counts.
     */
    private List<MainAdapterModel> items = new ArrayList<>();
    private Activity context;
    /**
     * Overwritten on every getView call, so these point only at the most recently built row.
     */
    CardView cv_mainItem;
    TextView tv_icon,tv_iconTitle, tv_expandIcon;
    /**
     * Layout resource for every row; it also decides whether the expand icon is looked up.
     */
    int layout;

    public MainAdapter(Activity context, int layout, List<MainAdapterModel> items)
    {
        super(context, layout, items);
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    public View getView(final int position, View view, ViewGroup parent)
    {
        // A new row is inflated on each call, and the recycled view argument is ignored.
        View rowView = null;
        try
        {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(layout, null, true);
            tv_icon = rowView.findViewById(R.id.tv_icon);
            tv_icon.setTypeface(BaseActivity.faFont);
            tv_iconTitle = rowView.findViewById(R.id.tv_iconTitle);
            cv_mainItem = (CardView) rowView.findViewById(R.id.cv_mainItem);

            MainAdapterModel mainAdapterModel = items.get(position);
            tv_icon.setText(mainAdapterModel.getIcon());
            tv_iconTitle.setText(mainAdapterModel.getTitle());

            // Only the list layout is expected to contain tv_expandIcon, so the lookup is limited
            // to it.
            if (layout == R.layout.main_adapter_item_list)
            {
                tv_expandIcon = rowView.findViewById(R.id.tv_expandIcon);
                tv_expandIcon.setTypeface(BaseActivity.mdFont);
            }

            // Colors follow list order. Positions 0 to 5 each get their own color, and position 6
            // onward share brown_medium, so reordering the items changes which entry gets which
            // color.
            switch (position)
            {
                case 0:
                    cv_mainItem.setCardBackgroundColor(ContextCompat.getColor(context,R.color.salesColor));
                    break;
                case 1:
                    cv_mainItem.setCardBackgroundColor(ContextCompat.getColor(context,R.color.walletColor));
                    break;
                case 2:
                    cv_mainItem.setCardBackgroundColor(ContextCompat.getColor(context,R.color.cashupColor));
                    break;
                case 3:
                    cv_mainItem.setCardBackgroundColor(ContextCompat.getColor(context,R.color.EodColor));
                    break;
                case 4:
                    cv_mainItem.setCardBackgroundColor(ContextCompat.getColor(context,R.color.salesbyproducts));
                    break;
                case 5:
                    cv_mainItem.setCardBackgroundColor(ContextCompat.getColor(context,R.color.salesbyEntity));
                    break;
                default:
                    cv_mainItem.setCardBackgroundColor(ContextCompat.getColor(context,R.color.brown_medium));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowView;
    }
}
