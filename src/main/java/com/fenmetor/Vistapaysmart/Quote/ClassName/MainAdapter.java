/*
 * Fills a list view from MainAdapterModel items. Each row shows an icon string and a title,
 * inflated from main_adapter_item_q.
 */
package com.fenmetor.Vistapaysmart.Quote.ClassName;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Quote.Activity.BaseActivity;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends ArrayAdapter<MainAdapterModel> {
    /**
     * These fields are shared across getView calls and hold only the views of the row bound most
     * recently.
     */
    TextView tv_icon,tv_iconTitle;
    private Activity context;
    private List<MainAdapterModel> items = new ArrayList<MainAdapterModel>();

    public MainAdapter(Activity context, List<MainAdapterModel> items) {
        super(context, R.layout.main_adapter_item_q, items);

        this.context = context;
        this.items = items;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call; the recycled view passed in is not reused.
        View rowView = inflater.inflate(R.layout.main_adapter_item_q, null, true);

        tv_icon = (TextView) rowView.findViewById(R.id.tv_icon1);
        // The icon text is drawn in the static typeface BaseActivity.faFont, which every row
        // shares.
        tv_icon.setTypeface(BaseActivity.faFont);
        tv_iconTitle = (TextView) rowView.findViewById(R.id.tv_iconTitle);
        // The position indexes the same list handed to super, so the adapter's count and these
        // lookups stay aligned.
        MainAdapterModel model = items.get(position);
        tv_icon.setText(model.getIcon());
        tv_iconTitle.setText(model.getTitle());

        return rowView;
    }
}
