/*
 * Lists cart lines, each with a struck-through price, an offer price, a quantity label, a quantity
 * spinner and minus and plus icons. The constructor builds one shared list of allowed quantities
 * from the inventory response held in Container, and every holder's spinner uses it. Quantity
 * changes from the spinner or the icons are not applied here but handed to
 * CartActivity.selectQuantity with the row position, so the context passed in must be a
 * CartActivity. Product name and short description come from Container.selectedProductMenu, so
 * every row shows the same product text.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Activities.CartActivity;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderCustomerModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

    private List<SalesOrderCustomerModel> items;
    Context context;
    /**
     * Holds the allowed quantities 1 to n, where n is the smaller of MAX_LIMIT_OF_PRODUCT and the
     * available stock count; index q-1 holds quantity q.
     */
    List<Integer> quantityList = new ArrayList<>();


    public CartAdapter(Context context, List<SalesOrderCustomerModel> items) {
        this.context = context;
        this.items = items;
        quantityList = new ArrayList<>();
        // Example: with a limit of 10 and 4 in stock the list is [1, 2, 3, 4], and with 25 in
        // stock it runs from 1 to 10. A stock count of 0 or less leaves it empty.
        if (Constants.MAX_LIMIT_OF_PRODUCT > Container.checkAvailableInventoryResponseModel.getAvailbleStockCount()) {
            for (int i = 0; i < Container.checkAvailableInventoryResponseModel.getAvailbleStockCount(); i++) {
                quantityList.add(i + 1);
            }
        } else {
            for (int i = 0; i < Constants.MAX_LIMIT_OF_PRODUCT; i++) {
                quantityList.add(i + 1);
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_actualPrice, tv_offerPrice, tv_plusIcon, tv_minusIcon, tv_qty, tv_closeIcon, tv_productName, tv_miniDescription;
        Spinner spinner_qty;

        public MyViewHolder(View view) {
            super(view);

            tv_actualPrice = (TextView) view.findViewById(R.id.tv_actualPrice);
            tv_offerPrice = (TextView) view.findViewById(R.id.tv_offerPrice);
            tv_plusIcon = (TextView) view.findViewById(R.id.tv_plusIcon);
            tv_plusIcon.setTypeface(BaseActivity.faFont);
            tv_minusIcon = (TextView) view.findViewById(R.id.tv_minusIcon);
            tv_minusIcon.setTypeface(BaseActivity.faFont);
            tv_closeIcon = (TextView) view.findViewById(R.id.tv_closeIcon);
            tv_closeIcon.setTypeface(BaseActivity.faFont);
            tv_qty = (TextView) view.findViewById(R.id.tv_qty);
            tv_productName = (TextView) view.findViewById(R.id.tv_productName);
            tv_miniDescription = (TextView) view.findViewById(R.id.tv_miniDescription);
            tv_minusIcon.setOnClickListener(this);
            tv_plusIcon.setOnClickListener(this);

            spinner_qty = (Spinner) view.findViewById(R.id.spinner_qty);

            // The spinner adapter wraps quantityList itself, which the constructor has already
            // filled before any holder is created.
            ArrayAdapter<Integer> qtyAdapter = new ArrayAdapter<Integer>(context, android.R.layout.simple_spinner_item, quantityList);
            qtyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_qty.setAdapter(qtyAdapter);

            // A spinner pick sends the chosen quantity value, not its index, to CartActivity for
            // this row.
            spinner_qty.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ((CartActivity) context).selectQuantity(getAdapterPosition(), quantityList.get(spinner_qty.getSelectedItemPosition()));
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

        @Override
        public void onClick(View v) {

            Integer qty;
            switch (v.getId()) {

                case R.id.tv_minusIcon:
                    qty = items.get(getAdapterPosition()).getQuantity();
                    // Minus stops at 1: a quantity of 1 is left as is and CartActivity is not
                    // called.
                    if (qty > 1) {
                        qty = qty - 1;
                        ((CartActivity) context).selectQuantity(getAdapterPosition(), qty);
                    }
                    break;

                case R.id.tv_plusIcon:
                    qty = items.get(getAdapterPosition()).getQuantity();
                    qty = qty + 1;
                    ((CartActivity) context).selectQuantity(getAdapterPosition(), qty);
                    break;
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_adapter_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            SalesOrderCustomerModel item = items.get(position);
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags.
            holder.tv_actualPrice.setPaintFlags(holder.tv_actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // struck-through price is the line total plus 30%
            holder.tv_actualPrice.setText(Constants.CURRENCY + String.valueOf((item.getUnitPrice().multiply(new BigDecimal(item.getQuantity()))).intValue() + (item.getUnitPrice().multiply(new BigDecimal(item.getQuantity())).intValue()) * 30 / 100));
            // The offer price prints the full BigDecimal product, so 4.50 times 3 shows as 13.50.
            holder.tv_offerPrice.setText(Constants.CURRENCY + item.getUnitPrice().multiply(new BigDecimal(item.getQuantity())));
            holder.tv_qty.setText(String.valueOf(item.getQuantity()));
            // indexOf maps the quantity to its spinner position; for example, quantity 3 sits at
            // index 2.
            holder.spinner_qty.setSelection(quantityList.indexOf(item.getQuantity()));
            holder.tv_productName.setText(Container.selectedProductMenu.getName());
            holder.tv_miniDescription.setText(Container.selectedProductMenu.getMiniDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
