/*
 * Binds a product list to a RecyclerView, showing each product's name and an image loaded through
 * Picasso, in a list or grid layout. The layout depends on MainActivity.isList at the moment each
 * holder is created. Tapping a row records its position as selected, passes the product to the
 * hosting SalesActivity, and rebinds every row so the tick mark moves to that row. Tapping the
 * coming-soon label instead opens a popup anchored to the label. The selected position is the only
 * state that binding and clicks share.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.SalesActivity;
import com.fenmetor.Vistapaysmart.Models.Other.CatalogueAdapterModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
    private List<ProductModel> products = new ArrayList<>();
    private Context mContext;
    /**
     * Null until the first row tap. Binding compares it with each position to decide which single
     * row shows the tick.
     */
    Integer selectedPosition = null;

    RotateAnimation anim;
    String from;

    private List<CatalogueAdapterModel> catalogueAdapterModels;

    public RecyclerAdapter(Context context, List<ProductModel> products) {
        this.products = products;
        this.mContext = context;
        this.from = from;
    }

    @Override
    public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;


        // The layout is fixed when a holder is created, so changing isList later leaves existing
        // holders in their old layout.
        if (MainActivity.isList) {

            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapter_item, null);

        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapter_item_grid, null);
        }


        return new RecyclerAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerAdapter.MyViewHolder holder, final int position) {
        try {
            ProductModel catalogueProductMenuDto = products.get(position);
            holder.tv_name.setText(catalogueProductMenuDto.getName());

            // The label is hidden on every bind, so a recycled holder never keeps it visible.
            holder.tv_comingSoon.setVisibility(View.GONE);

            // The null check must come first, because comparing with the int position unboxes
            // selectedPosition, and unboxing null throws.
            if ((selectedPosition != null && selectedPosition == position)) {
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.tv_tick.setVisibility(View.VISIBLE);


            } else {
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                // The tick must be hidden here, because a recycled holder may still show a tick
                // left from another position.
                holder.tv_tick.setVisibility(View.GONE);

            }

            // Null, empty or whitespace-only paths start no load, and the image view is cleared.
            if (catalogueProductMenuDto.getFilePath() != null && !catalogueProductMenuDto.getFilePath().trim().matches("")) {
                Picasso.with(mContext).load(catalogueProductMenuDto.getFilePath()).fit().into(holder.iv_icon);
            } else {
                // Cancelling first stops a load started for an earlier binding of this recycled
                // view from filling it after it has been cleared.
                Picasso.with(mContext).cancelRequest(holder.iv_icon);
                holder.iv_icon.setImageDrawable(null);
            }

        } catch (Exception ex) {
            // The exception is printed, and the holder keeps whatever the earlier steps had set.
            ex.printStackTrace();

        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Finds the row's views once per holder and listens for taps on both the whole row and the
     * coming-soon label. onClick tells the two apart by view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        TextView tv_name, tv_tick, tv_detail, tv_comingSoon;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_tick = (TextView) view.findViewById(R.id.tv_tick);
            tv_tick.setTypeface(BaseActivity.faFont);

            tv_comingSoon = (TextView) view.findViewById(R.id.tv_comingSoon);
            tv_comingSoon.setTypeface(BaseActivity.faFont);


            // tv_detail is looked up only in list mode, so it stays null in grid holders and must
            // not be used without this check.
            if (MainActivity.isList) {
                tv_detail = (TextView) view.findViewById(R.id.tv_detail);
                tv_detail.setTypeface(BaseActivity.faFont);
            }

            view.setOnClickListener(this);
            tv_comingSoon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {


                // Each tap on the label builds a new PopupWindow from R.layout.popup, sized to its
                // content.
                if (v.getId() == R.id.tv_comingSoon) {
                    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                    View popupView = layoutInflater.inflate(R.layout.popup, null);
                    final PopupWindow popupWindow = new PopupWindow(mContext);


                    popupWindow.setContentView(popupView);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                    // A focusable popup receives key events, so the back key closes the popup
                    // rather than acting on the screen.
                    popupWindow.setFocusable(true);

                    // Closes the popup window when touch outside.
                    popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button_style));

                    // Show anchored to the clicked view

                    popupWindow.showAsDropDown(v);

                } else {


                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is
                    // no longer bound to data, and the range check below filters that out.
                    selectedPosition = getAdapterPosition();

                    // The cast needs the context to be a SalesActivity. Any other context throws,
                    // the exception is printed, and notifyDataSetChanged is skipped.
                    if (selectedPosition >= 0 && selectedPosition < products.size()) {
                        ((SalesActivity) mContext).onClickCalled(products.get(selectedPosition));
                    }

                    // Rebinding every row is what moves the tick: the old row is redrawn without
                    // it and the new row with it.
                    notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
    }
}
