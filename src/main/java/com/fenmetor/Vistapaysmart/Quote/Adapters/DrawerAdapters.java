/*
 * Fills a navigation drawer list where each row shows an item's icon text beside its name, with
 * the icon drawn in the font held by VechicleDetails. Rows are read by position from the list
 * given to the constructor, which is also the list the base ArrayAdapter counts, so getCount and
 * getView stay in step.
 */
package com.fenmetor.Vistapaysmart.Quote.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Quote.Activity.VechicleDetails;
import com.fenmetor.Vistapaysmart.Quote.ClassName.DrawerListItems;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapters extends ArrayAdapter<DrawerListItems>
{
    private Activity context;
    private List<DrawerListItems> originalList = new ArrayList<DrawerListItems>();

    public DrawerAdapters(Activity context, List<DrawerListItems> drawerItems) {
        super(context, R.layout.drawer_adapter_item, drawerItems);
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so later changes to that list show in
        // the rows once the adapter redraws.
        originalList=drawerItems;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        View rowView= inflater.inflate(R.layout.drawer_adapter_item, null, true);
        TextView tv_Icon= (TextView) rowView.findViewById(R.id.tv_Icon);
        TextView tv_name= (TextView) rowView.findViewById(R.id.tv_name);
        tv_Icon.setTypeface(VechicleDetails.faFont);

        // Position indexes the same list the base adapter counts, so every row the list asks for
        // is in range.
        DrawerListItems drawerListItems= originalList.get(position);

        tv_Icon.setText(drawerListItems.getIcon());
        tv_name.setText(drawerListItems.getName());


        return rowView;
    }



}
