/*
 * Shows customer addresses in a RecyclerView where one row is marked as chosen by a radio button
 * and an edit link can be switched on for every row. Each row's click handler first records the
 * tapped position in a static field of the Quote BaseActivity. It then either stores the chosen
 * address in Container, flips the shared edit flag, or opens AddAddressActivity for that position.
 * Every click ends with notifyDataSetChanged, so onBindViewHolder redraws all rows from the two
 * adapter fields selectedAddressPosition and isEditable.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.AddAddressActivity;
import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Models.Customer.AddressModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {

    private List<AddressModel> originalList = new ArrayList<>();
    private Activity context;
    /**
     * Shared by all rows: when true every row shows its edit link, and tapping any address text
     * flips it.
     */
    boolean isEditable = false;
    /**
     * Index of the row drawn as checked. It starts at 0, so the first row shows checked before any
     * tap, while Container.selectedAddress is only assigned by a radio tap.
     */
    int selectedAddressPosition = 0;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_address, tv_edit;
        RadioButton rb;

        public MyViewHolder(View view) {
            super(view);

            tv_address = (TextView) view.findViewById(R.id.tv_address);
            rb = (RadioButton) view.findViewById(R.id.rb);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            tv_edit.setTypeface(BaseActivity.faFont);
            tv_address.setOnClickListener(this);
            tv_edit.setOnClickListener(this);
            rb.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            try {
                // The static position is written first because the radio and edit branches both
                // read it back, and AddAddressActivity receives it as the Position extra.
                com.fenmetor.Vistapaysmart.Quote.Activity.BaseActivity.selectedPosition = getAdapterPosition();
                switch (v.getId()) {

                    case R.id.rb:
                        Container.selectedAddress = originalList.get(com.fenmetor.Vistapaysmart.Quote.Activity.BaseActivity.selectedPosition);
                        selectedAddressPosition = com.fenmetor.Vistapaysmart.Quote.Activity.BaseActivity.selectedPosition;
                        break;


                    case R.id.tv_address:
                        isEditable = isEditable ? false : true;
                        break;

                    case R.id.tv_edit:
                        Intent intent = new Intent(context, AddAddressActivity.class);
                        // The Token value View together with the row index tells
                        // AddAddressActivity which stored address to open.
                        intent.putExtra("Token", "View");
                        intent.putExtra("Position", com.fenmetor.Vistapaysmart.Quote.Activity.BaseActivity.selectedPosition);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        break;

                }

                // Rebinding every row is what moves the check mark off the previously chosen row
                // and shows or hides the edit links everywhere.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public AddressAdapter(Activity context, List<AddressModel> items) {
        this.context = context;
        this.originalList = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_adapter_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            AddressModel item = originalList.get(position);
            holder.tv_address.setText(SupportClass.getFullAddressString(item));
            // Only the row matching selectedAddressPosition is checked. The else branch is needed
            // because a recycled holder keeps the checked state of the row it showed before.
            if (selectedAddressPosition == position)
                holder.rb.setChecked(true);
            else
                holder.rb.setChecked(false);
            if (isEditable)
                holder.tv_edit.setVisibility(View.VISIBLE);
            else
                holder.tv_edit.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return originalList.size();
    }


}
