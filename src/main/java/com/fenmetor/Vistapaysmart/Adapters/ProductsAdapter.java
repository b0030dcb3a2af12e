/*
 * Shows product tiles in a RecyclerView, each with a name, a coming-soon label and an icon loaded
 * through Picasso. Binding hides the label only for names that match, ignoring case, one of four
 * fixed names. It loads the icon from the product's file path, or falls back to the logo drawable.
 * A tile tap stores the holder's adapter position and, when it is inside the list, calls
 * onProductselect on the context cast to MainActivity.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Models.Other.CatalogueAdapterModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.MyViewHolder>
{
    private List<ProductModel> products = new ArrayList<>();
    /**
     * Written only by onClick and never read when binding, so taps don't change how tiles are
     * drawn.
     */
    Integer selectedPosition = null;
    private Context mContext;
    private List<CatalogueAdapterModel> catalogueAdapterModels;

    public ProductsAdapter(Context context, List<ProductModel> products)
    {
        this.products = products;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView tv_name, tv_comingSoon;
        ImageView iv_icon;

        public MyViewHolder(View view)
        {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_comingSoon = (TextView) view.findViewById(R.id.tv_comingSoon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            try
            {
                // This is -1 while the adapter is mid-update; the range check below then skips the
                // callback. A context that is not a MainActivity throws ClassCastException, which
                // is caught and printed, and the tap has no effect.
                selectedPosition = getAdapterPosition();

                if (selectedPosition >= 0 && selectedPosition < products.size())
                {
                    ((MainActivity) mContext).onProductselect(selectedPosition);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ProductsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent with attach false applies the row layout's parameters without adding
        // the row to the parent yet.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_adapter_item, parent, false);

        return new ProductsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductsAdapter.MyViewHolder holder, final int position)
    {
        try
        {
            ProductModel catalogueProductMenuDto = products.get(position);

            if (catalogueProductMenuDto != null)
            {
                holder.tv_name.setText(catalogueProductMenuDto.getName());

                // "air time" matches and hides the label, while "Airtime" does not and shows it. A
                // null name throws here, which is caught, so the icon is not loaded for that row.
                if (catalogueProductMenuDto.getName().equalsIgnoreCase("Air Time") || catalogueProductMenuDto.getName().equalsIgnoreCase("Stationery") || catalogueProductMenuDto.getName().equalsIgnoreCase("VistaPackage") || catalogueProductMenuDto.getName().equalsIgnoreCase("Groceries"))
                {
                    holder.tv_comingSoon.setVisibility(View.GONE);
                }
                else
                {
                    holder.tv_comingSoon.setVisibility(View.VISIBLE);
                }

                // matches("") is true only for an empty string, so null, empty or whitespace-only
                // paths skip loading. The icon then shows the layout's logo.
                if (catalogueProductMenuDto.getFilePath() != null && !catalogueProductMenuDto.getFilePath().trim().matches(""))
                {
                    // fit() resizes the image to the ImageView's measured size, so the load waits
                    // until the view has been laid out.
                    Picasso.with(mContext)
                            .load(catalogueProductMenuDto.getFilePath())
                            .fit()
                            .into(holder.iv_icon);
                }
                else
                {
                    // Cancelling first stops a pending load started for the holder's previous
                    // product from replacing the logo later.
                    Picasso.with(mContext).cancelRequest(holder.iv_icon);
                    holder.iv_icon.setImageResource(R.drawable.logo);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        return products.size();
    }
}
