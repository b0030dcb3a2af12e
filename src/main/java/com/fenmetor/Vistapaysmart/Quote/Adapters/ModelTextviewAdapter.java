/*
 * The same row binding as the make list, for models: each string of the caller's list fills a
 * model_adapter_q row, and a tap stores the model in BaseActivity's static selections before
 * moving on to the variant screen.
 */
package com.fenmetor.Vistapaysmart.Quote.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Quote.Activity.BaseActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.ModelActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.VariantActivity;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Models of the selected make. Tapping a row records the choice and opens VariantActivity.
 */
public class ModelTextviewAdapter extends ArrayAdapter<String>
{
    List<String> items= new ArrayList<>();
    Context context;

    public ModelTextviewAdapter(Context context, int resource, List<String> items)
    {
        // resource only serves ArrayAdapter's own view creation, which getView replaces with
        // model_adapter_q.
        super(context, resource, items);
        // Keeps the caller's own list, which the superclass also counts, so get(position) stays in
        // range when the caller adds rows later.
        this.items= items;
        this.context=context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A recycled row arrives in convertView holding an earlier position's text and listener,
        // so both are set again below, not only on inflation.
        View v= convertView;
        if (v==null)
        {
            LayoutInflater vi= LayoutInflater.from(getContext());
            v= vi.inflate(R.layout.model_adapter_q,null);
        }
        if (v!=null)
        {
            final TextView textview= (TextView) v.findViewById(R.id.tv_modeltext);
            final TextView textview1= (TextView) v.findViewById(R.id.model_button);

            RelativeLayout relativeLayout =(RelativeLayout) v.findViewById(R.id.relativelayout_modeladapter);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Read from the label at click time, not from position, so it matches what the
                    // recycled row shows.
                    BaseActivity.selectedModel= textview.getText().toString();
                    // The make stays; a new model clears only the variant and mileage, which
                    // belonged to the previous model.
                    BaseActivity.selectedVariant= "";
                    BaseActivity.MileageID= "";
                    Intent intent = new Intent(context, VariantActivity.class);
                    context.startActivity(intent);

                }
            });
            textview.setText(items.get(position));
            textview.setTextColor(Color.BLACK);
            textview1.setTextColor(Color.BLACK);
            textview1.setTypeface(ModelActivity.faFont);
        }
        return v;
    }
}
