/*
 * Shows end-of-day sales rows with product, quantity, total amount and commission, the money
 * values in Constants.CURRENCY rounded to two places. getView fills the adapter's four text
 * fields, then setColor and setStyle restyle those same fields, so the helpers must run after the
 * fields are assigned for the row being built. A row whose product is exactly Total is drawn brown
 * and bold italic, and any other row is drawn black italic.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.EOD.SoldItem;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EndOfDayListAdapter extends ArrayAdapter<SoldItem> {


    private Context context;
    private LayoutInflater mInflater;
    List<SoldItem> soldItems = new ArrayList<>();
    TextView txtEodProduct,txtEodQuantity,txtEodTotal,txtEodCommission;

    /**
     * resourceId is passed to ArrayAdapter, but getView always inflates eod_list_item.
     */
    public EndOfDayListAdapter(Context context, int resourceId, List<SoldItem> items) {
        super(context, resourceId, items);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        soldItems=items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewToUse =null;
        try {
             // convertView is not reused, so styling set here never carries over from another row.
             viewToUse = mInflater.inflate(R.layout.eod_list_item, null);
            txtEodProduct = (TextView) viewToUse.findViewById(R.id.txtEodProduct);
            txtEodQuantity = (TextView) viewToUse.findViewById(R.id.txtEodQuantity);
            txtEodTotal = (TextView) viewToUse.findViewById(R.id.txtEodTotal);
            txtEodCommission = (TextView) viewToUse.findViewById(R.id.txtEodCommission);
            TextView tv_parent = (TextView) viewToUse.findViewById(R.id.tv_parent);

            SoldItem rowItem = soldItems.get(position);

            txtEodProduct.setText(rowItem.getProduct());
            txtEodQuantity.setText(String.valueOf(rowItem.getQuantity()));
            // HALF_EVEN rounding: 12.345 shows as 12.34 and 12.355 as 12.36.
            txtEodTotal.setText(Constants.CURRENCY + rowItem.getAmount().setScale(2, BigDecimal.ROUND_HALF_EVEN));
            txtEodCommission.setText(Constants.CURRENCY + rowItem.getCommission().setScale(2, BigDecimal.ROUND_HALF_EVEN));

            // The match is case sensitive. A null product throws here and is caught below, which
            // returns the row filled but unstyled.
            switch (rowItem.getProduct()) {
                case "Total":
                     setColor(ContextCompat.getColor(context, R.color.brown_medium));
                     setStyle(Typeface.BOLD_ITALIC);
                     break;
                default:
                    setColor(ContextCompat.getColor(context, R.color.colorBlack));
                     setStyle(Typeface.ITALIC);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewToUse;
    }

    /**
     * Applies one color to all four text fields of the row last filled by getView.
     */
    private void setColor(int color) {
        txtEodProduct.setTextColor(color);
        txtEodQuantity.setTextColor(color);
        txtEodTotal.setTextColor(color);
        txtEodCommission.setTextColor(color);
    }

    /**
     * With a null typeface Android takes the default family in the given style, for example bold
     * italic for the Total row.
     */
    private void setStyle(int typeface) {
        txtEodProduct.setTypeface(null, typeface);
        txtEodQuantity.setTypeface(null, typeface);
        txtEodTotal.setTypeface(null, typeface);
        txtEodCommission.setTypeface(null, typeface);
    }



}
