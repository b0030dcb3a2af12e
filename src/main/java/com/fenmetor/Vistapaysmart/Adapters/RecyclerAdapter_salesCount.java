/*
 * Fills a list of name and count rows from untyped objects, choosing their class by the mode
 * string. In "Sales Count" mode each item is a SalesbyDaysModel, shown as its count and a
 * date-range label. In "Recent Sales" mode each item is a SalesModel, shown as its product value
 * and supplier name. The mode is fixed at construction, so every element must be of the class that
 * mode casts to.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Dashboard.SalesModel;
import com.fenmetor.Vistapaysmart.Models.Dashboard.SalesbyDaysModel;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_salesCount extends RecyclerView.Adapter<RecyclerAdapter_salesCount.MyViewHolder> {
    /**
     * Elements are cast when bound. An element of the wrong class makes the cast throw, which is
     * printed, and the recycled row keeps whatever it showed before.
     */
    private List<Object> products = new ArrayList<>();
    private Context mContext;
    int selectedPosition;
    String from = "";


    public RecyclerAdapter_salesCount(Context context, List<Object> productMenuResponseDtos, String from) {
        this.products = productMenuResponseDtos;
        this.mContext = context;
        this.from = from;
    }

    @Override
    public RecyclerAdapter_salesCount.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapter_sales_count_item, null);
        return new RecyclerAdapter_salesCount.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerAdapter_salesCount.MyViewHolder holder, final int position) {
        try {

            // Mode names are compared with equals, so case and spacing must match exactly. Any
            // other string binds nothing.
            if (from.equals("Sales Count")) {

                SalesbyDaysModel item = (SalesbyDaysModel) products.get(position);
                holder.tv_count.setText(String.valueOf(item.getCount()));

                // Ids 1 to 8 map to fixed English labels. Any other id sets the count but leaves
                // the name as the recycled holder last showed it.
                switch (item.getDateRangeTypeId()) {
                    case 1:
                        holder.tv_name.setText("Total");
                        break;
                    case 2:
                        holder.tv_name.setText("Today");
                        break;
                    case 3:
                        holder.tv_name.setText("Last 3 days");
                        break;
                    case 4:
                        holder.tv_name.setText("This week");
                        break;
                    case 5:
                        holder.tv_name.setText("Last week");
                        break;
                    case 6:
                        holder.tv_name.setText("This month");
                        break;
                    case 7:
                        holder.tv_name.setText("Last month");
                        break;
                    case 8:
                        holder.tv_name.setText("Last 3 months");
                        break;

                }
            } else if (from.equals("Recent Sales")) {

                SalesModel item = (SalesModel) products.get(position);
                // A whole amount shows without decimals (12.00 shows 12), one with paise to two
                // decimals (12.50 shows 12.50).
                BigDecimal value = item.getProductValue();
                // 1200 strips to 1.2E+3 with scale -2, so it shows as the integer 1200. 12.345
                // keeps scale 3 and is set to two places with HALF_EVEN: the dropped 5 rounds
                // toward the even digit, giving 12.34, while 12.355 gives 12.36. A null value
                // throws and is printed.
                holder.tv_count.setText(String.valueOf(value.stripTrailingZeros().scale() <= 0 ? value.toBigInteger() : value.setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                holder.tv_name.setText(item.getSupplierName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Finds the name and count views once and registers the holder for taps on the whole item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        TextView tv_name, tv_count, tv_expandIcon;

        public MyViewHolder(View view) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_count = (TextView) view.findViewById(R.id.tv_count);




            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }


    }
}
