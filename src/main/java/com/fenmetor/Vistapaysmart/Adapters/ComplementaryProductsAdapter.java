/*
 * Lists complementary products as a single-choice list, each row showing an arrow glyph, the
 * product name, its price and a radio button. Tapping a row records it in selectedPosition,
 * reports the index to OfferPackagesActivity through onSelect, and redraws the list so only that
 * row is checked. The first row is checked until another is tapped.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Activities.OfferPackagesActivity;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class ComplementaryProductsAdapter extends ArrayAdapter<ProductModel> {

    private List<ProductModel> originalList = new ArrayList<>();
    private Activity context;
    /**
     * These view fields are overwritten on each getView call and so point at the last row built;
     * each row's own views are used only within that call.
     */
    TextView tv_icon, tv_title, tv_subtitle;
    RadioButton rb;
    int selectedPosition = 0;
    String from;

    public ComplementaryProductsAdapter(Activity context, List<ProductModel> products, String from) {
        super(context, R.layout.complementary_products_adapter_item, products);
        this.context = context;
        this.originalList = products;
        this.from = from;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        View rowView = view;
        try {
            // A fresh view is inflated on every call, and the recycled view is ignored. Checked
            // state is therefore set from selectedPosition alone.
            rowView = context.getLayoutInflater().inflate(R.layout.complementary_products_adapter_item, null, true);
            tv_icon = (TextView) rowView.findViewById(R.id.tv_icon);
            tv_title = (TextView) rowView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) rowView.findViewById(R.id.tv_subtitle);
            rb = (RadioButton) rowView.findViewById(R.id.rb);
            tv_icon.setTypeface(BaseActivity.faFont);

            ProductModel product = originalList.get(position);
            tv_icon.setText(context.getResources().getString(R.string.fa_angle_right));
            tv_title.setText(product.getName());
            tv_subtitle.setText(Constants.CURRENCY + String.valueOf(product.getValue()));

            // The listener captures the final position, which is why the parameter is declared
            // final. The click casts context to OfferPackagesActivity, so this adapter needs that
            // activity as its host.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    // The size check keeps onSelect from receiving an index beyond the current
                    // list.
                    if (position < originalList.size())
                        ((OfferPackagesActivity) context).onSelect(position);
                    notifyDataSetChanged();
                }
            });

            if (selectedPosition == position)
                rb.setChecked(true);
            else
                rb.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return rowView;

    }
}
