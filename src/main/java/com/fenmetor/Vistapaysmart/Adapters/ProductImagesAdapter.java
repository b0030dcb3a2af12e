/*
 * Feeds a RecyclerView with one ImageView per entry in the given list. onCreateViewHolder builds a
 * bare ImageView in code, with no layout file, and onBindViewHolder has Picasso load that entry's
 * file path into it.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenmetor.Vistapaysmart.Models.Products.ProductImagesModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The product's pictures on the product details screen.
 */
public class ProductImagesAdapter extends RecyclerView.Adapter<ProductImagesAdapter.ViewHolder> {
    Activity context;
    List<ProductImagesModel> images;

    public ProductImagesAdapter(Activity context, List<ProductImagesModel> images) {
        this.context = context;
        // The list is stored by reference, not copied, so later changes to the caller's list are
        // what getItemCount and onBindViewHolder read.
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ImageView(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = images.get(position).getFilePath();
        // A null or whitespace-only path starts no load, and the view is left as it was.
        if (path != null && !path.trim().isEmpty()) {
            Picasso.with(context).load(path).into((ImageView) holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Adds nothing to the base holder; the ImageView is reached through itemView with a cast.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
