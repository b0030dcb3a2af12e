/*
 * Builds navigation drawer rows from DrawerItem entries, each an icon glyph in BaseActivity.faFont
 * beside a name. A divider line is shown under fixed positions and under the sign-out item, whose
 * icon is also drawn red.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Models.Other.DrawerItem;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends ArrayAdapter<DrawerItem> {

    private List<DrawerItem> originalList = new ArrayList<>();
    private Activity context;

    public DrawerAdapter(Activity context, List<DrawerItem> drawerItems) {
        super(context, R.layout.drawer_adapter_item, drawerItems);
        this.context = context;
        this.originalList = drawerItems;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Stays null if inflation throws, in which case null is returned.
        View rowView = null;
        try {
            rowView = context.getLayoutInflater().inflate(R.layout.drawer_adapter_item, null, true);
            TextView tv_Icon = (TextView) rowView.findViewById(R.id.tv_Icon);
            TextView tv_name = (TextView) rowView.findViewById(R.id.tv_name);
            TextView tv_detail = (TextView) rowView.findViewById(R.id.tv_detail);
            View v_divider = (View) rowView.findViewById(R.id.v_divider);
            tv_Icon.setTypeface(BaseActivity.faFont);
            tv_detail.setTypeface(BaseActivity.faFont);

            DrawerItem drawerItem = originalList.get(position);
            tv_Icon.setText(drawerItem.getIcon());
            tv_name.setText(drawerItem.getName());

            // Positions 7 and 11 are the eighth and twelfth items, counting from zero.
            if (position == 7 || position == 11)
                v_divider.setVisibility(View.VISIBLE);
            else
                v_divider.setVisibility(View.GONE);

            // The sign-out row is found by comparing its icon text with the fa_sign_out string,
            // ignoring case. This runs after the position check, so it forces the divider on
            // wherever that row sits.
            if (drawerItem.getIcon().equalsIgnoreCase(context.getResources().getString(R.string.fa_sign_out))) {
                v_divider.setVisibility(View.VISIBLE);
                tv_Icon.setTextColor(context.getResources().getColor(R.color.Red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return rowView;

    }
}
