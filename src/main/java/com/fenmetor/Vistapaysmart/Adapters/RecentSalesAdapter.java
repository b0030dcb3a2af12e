/*
 * Builds one list row per sales history entry. A row shows the date, the product with its
 * currency-prefixed value, the reference number, and the view and print counts beside icon-font
 * glyphs. The list given to the constructor supplies both ArrayAdapter's count and the lookups in
 * getView. Every call inflates a new row and ignores the view passed in.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Models.RecentSales.SalesOrderHistoryModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class RecentSalesAdapter extends ArrayAdapter<SalesOrderHistoryModel>{

    /**
     * These are overwritten on every getView call and refer only to the row being built.
     */
    TextView tv_dateValue,tv_product,tv_referenceNo_value,tv_eyeIcon,tv_printIcon,tv_views,tv_prints;

    private List<SalesOrderHistoryModel> originalList = new ArrayList<>();
    private Activity context;


    public RecentSalesAdapter(Activity activityContext, List<SalesOrderHistoryModel> recentSalesModels) {
        super(activityContext, R.layout.recent_sales_adapter_item, recentSalesModels);
        this.context = activityContext;
        this.originalList = recentSalesModels;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Starts as null, so if inflation throws, the method returns null.
        View rowView = null;

        try {

            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(R.layout.recent_sales_adapter_item, null, true);

            tv_dateValue = (TextView) rowView.findViewById(R.id.tv_dateValue);
            tv_product = (TextView) rowView.findViewById(R.id.tv_product);
            tv_referenceNo_value = (TextView) rowView.findViewById(R.id.tv_referenceNo_value);
            tv_eyeIcon = (TextView) rowView.findViewById(R.id.tv_eyeIcon);
            tv_views = (TextView) rowView.findViewById(R.id.tv_views);
            tv_printIcon = (TextView) rowView.findViewById(R.id.tv_printIcon);
            tv_prints = (TextView) rowView.findViewById(R.id.tv_prints);

            tv_eyeIcon.setTypeface(BaseActivity.faFont);
            tv_printIcon.setTypeface(BaseActivity.faFont);


            SalesOrderHistoryModel item = originalList.get(position);

            // Only dates longer than ten characters are shown, cut to their first ten. A null or
            // shorter date leaves the layout's default text.
            if (item.getSaleDate()!=null && item.getSaleDate().length() > 10) {
                tv_dateValue.setText(item.getSaleDate().substring(0, 10));
            }

            if (item.getProductName()!=null) {
                // The value is appended through string concatenation. A product named Milk with
                // value 25 and a currency constant C shows "Milk - C25", with no space after the
                // currency.
                tv_product.setText(item.getProductName()+" - "+ Constants.CURRENCY+item.getSalesValue());
            }


            if (item.getReferenceNumber()!=null ) {
                tv_referenceNo_value.setText(item.getReferenceNumber());
            }


            // The counts go through String.valueOf so they are shown as text, not passed to the
            // setText overload that reads an int as a resource id.
            tv_views.setText(String.valueOf(item.getViewCount()));
            tv_prints.setText(String.valueOf(item.getPrintCount()));

        }
        catch (Exception ex)
        {
            // The exception is printed and the partly filled row is returned.
            ex.printStackTrace();
        }

        return rowView;
    }
}
