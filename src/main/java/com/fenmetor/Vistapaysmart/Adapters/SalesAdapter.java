/*
 * Renders one card per device sales report entry. A card shows the date range, the product name
 * and the sales count. It also shows commission, total and cost of sales, each prefixed with the
 * currency constant and a space. The caller chooses the layout, which must contain every id looked
 * up here. A row whose product name is Total, ignoring case, gets a silver card background.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Sales.DeviceEntitySalesReportResponseDto;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class SalesAdapter extends ArrayAdapter<DeviceEntitySalesReportResponseDto> {

    List<DeviceEntitySalesReportResponseDto> sales = new ArrayList<>();
    private int layoutResource;
    Context context;
    TextView tv_date, tv_name,tv_count,tv_commission,tv_costOfSale,tv_total;
    CardView cv_item;

    public SalesAdapter(Context context, int resource, List<DeviceEntitySalesReportResponseDto> sales) {
        super(context, resource, sales);
        // Kept for inflation. If the caller's layout lacks any looked-up id, findViewById returns
        // null and the first use of that view throws.
        layoutResource = resource;
        this.sales = sales;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        try {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // A new view is inflated on every call. Rows other than Total therefore always start
            // with the layout's default card color and need no reset.
            view = layoutInflater.inflate(layoutResource, null, true);

            cv_item = (CardView) view.findViewById(R.id.cv_item);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_commission = (TextView) view.findViewById(R.id.tv_commission);
            tv_costOfSale = (TextView) view.findViewById(R.id.tv_costOfSale);
            tv_total = (TextView) view.findViewById(R.id.tv_total);

            // getItem reads from the same list that was passed to super in the constructor.
            DeviceEntitySalesReportResponseDto saleItem = getItem(position);

            // Each date is cut to its first ten characters. A null date, or one shorter than ten,
            // throws and is printed, and the row is returned with its layout defaults.
            tv_date.setText(saleItem.getStartDate().substring(0,10)+" - "+saleItem.getEndDate().substring(0,10));

            tv_name.setText(saleItem.getProductName());

            tv_count.setText(String.valueOf(saleItem.getSalesCount()));
            tv_commission.setText(Constants.CURRENCY+" "+ saleItem.getCommission().toString());
            tv_total.setText(Constants.CURRENCY+" "+saleItem.getTotalSales().toString());
            tv_costOfSale.setText(Constants.CURRENCY+" "+saleItem.getCostOfSales().toString());

            // Highlight the summary row
            if (saleItem.getProductName().equalsIgnoreCase("Total"))
            {
                cv_item.setCardBackgroundColor(context.getResources().getColor(R.color.silver));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }
}
