/*
 * Shows one image per product, loaded through Picasso. A tap goes to the screen named by the token
 * given to the constructor, SalesActivity or SalesReportByProduct, matched ignoring case. The
 * callback receives the tapped product and its position. Only the token chooses the receiver, and
 * the context must be an instance of that screen for the cast to succeed.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenmetor.Vistapaysmart.Activities.SalesActivity;
import com.fenmetor.Vistapaysmart.Activities.SalesReportByProduct;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_flow extends RecyclerView.Adapter<RecyclerAdapter_flow.MyViewHolder> {
    private List<ProductModel> products = new ArrayList<>();
    private Context mContext;
    Integer selectedPosition = null;
    /**
     * Holds the constructor's token. A value that matches neither name makes a tap only record the
     * position and rebind.
     */
    String from = "";


    public RecyclerAdapter_flow(Context context, List<ProductModel> products, String Token) {
        this.products = products;
        this.mContext = context;
        this.from = Token;
    }

    @Override
    public RecyclerAdapter_flow.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapter_item_flow, null);
        return new RecyclerAdapter_flow.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerAdapter_flow.MyViewHolder holder, final int position) {
        try {
            ProductModel catalogueProductMenuDto = products.get(position);

            // Only a null path is skipped here, and the icon cleared; a thrown exception is logged.
            if (catalogueProductMenuDto.getFilePath() != null)
                Picasso.with(mContext).load(catalogueProductMenuDto.getFilePath()).fit().into(holder.iv_icon);
            else {
                // Cancelling stops a load started for this view's earlier product from landing
                // after the icon is cleared.
                Picasso.with(mContext).cancelRequest(holder.iv_icon);
                holder.iv_icon.setImageDrawable(null);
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
     * Each holder keeps its icon view and listens for taps on the whole item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_icon;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {

                // This is -1 for a holder that is no longer bound, and products.get then throws in
                // the dispatch below.
                selectedPosition = getAdapterPosition();
                notifyDataSetChanged();

                // Dispatch the click to the screen this adapter was created for
                if (from.equalsIgnoreCase("SalesActivity"))
                    ((SalesActivity) mContext).onClickFlowItem(products.get(selectedPosition), selectedPosition);

                else if (from.equalsIgnoreCase("SalesReport"))
                    ((SalesReportByProduct) mContext).onClickFlowItem(products.get(selectedPosition), selectedPosition);

            } catch (Exception ex) {
                // A failed cast or lookup is printed, and the tap has no further effect.
                ex.printStackTrace();

            }
        }
    }
}
