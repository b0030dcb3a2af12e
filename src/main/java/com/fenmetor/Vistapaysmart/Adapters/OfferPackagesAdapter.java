/*
 * Shows package names in a RecyclerView as checkbox cards with single-choice selection.
 * selectedPosition starts at 0, so the first row is checked before any tap. A checkbox tap stores
 * the holder's adapter position and reports it to the hosting OfferPackagesActivity when it lies
 * in the list. It then rebinds every row, so only the stored position stays checked. The context
 * must be an OfferPackagesActivity, or the cast in the click handler throws.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.OfferPackagesActivity;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class OfferPackagesAdapter extends RecyclerView.Adapter<OfferPackagesAdapter.MyViewHolder>
{
    /**
     * The caller's list instance; getItemCount and onBindViewHolder read it directly.
     */
    public List<String> items = new ArrayList<>();
    Activity context;
    /**
     * Index of the checked row; 0 until the first tap changes it.
     */
    Integer selectedPosition = 0;

    public OfferPackagesAdapter(Activity context, List<String> items)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public OfferPackagesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // With a null parent, the item layout's root layout parameters are not applied to the
        // inflated view.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_packages_adapter_item, null);

        return new OfferPackagesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OfferPackagesAdapter.MyViewHolder holder, final int position)
    {
        final String item = items.get(position);
        holder.cb_packName.setText(item);
        // Background by position: 0 is orange, 1 is colorPrimary, 2 is green, and 3 onward are
        // grey.
        switch (position)
        {
            case 0:
                holder.rl_offercard.setBackgroundColor(ContextCompat.getColor(context,R.color.orange));
                break;
            case 1:
                holder.rl_offercard.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
                break;
            case 2:
                holder.rl_offercard.setBackgroundColor(ContextCompat.getColor(context,R.color.green));
                break;
            default:
                holder.rl_offercard.setBackgroundColor(ContextCompat.getColor(context,R.color.grey));
        }

        // The checkbox is set in both directions because a rebound holder otherwise keeps the
        // checked state of the row it showed before.
        if (selectedPosition != null && selectedPosition == position)
        {
            holder.cb_packName.setChecked(true);
        }
        else
        {
            holder.cb_packName.setChecked(false);
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView does not hand a
     * holder built for one position to another.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        CheckBox cb_packName;
        RelativeLayout rl_offercard;
        TextView tv_count;
        ImageView iv_icon;

        public MyViewHolder(View view)
        {
            super(view);
            cb_packName = (CheckBox) view.findViewById(R.id.cb_packName);
            rl_offercard = (RelativeLayout) view.findViewById(R.id.rl_offercard);
            cb_packName.setOnClickListener(this);
        }

        public void onClick(View v)
        {
            // getAdapterPosition returns -1 while the adapter is mid-update. That value is still
            // stored and the callback is skipped, so after the refresh no row is checked.
            selectedPosition = getAdapterPosition();
            if(selectedPosition >= 0 && selectedPosition < items.size())
            {
                ((OfferPackagesActivity) context).onSelect(selectedPosition);
            }
            // Rebinds all rows so the previously checked box is cleared and the tapped one is
            // checked.
            notifyDataSetChanged();
        }
    }
}
