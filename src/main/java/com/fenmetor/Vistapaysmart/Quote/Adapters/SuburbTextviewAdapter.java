/*
 * Lists suburb entries as tappable rows over the caller's list. A tap stores the row position in
 * BaseActivity.selectedSuburb and the row's text in SuburbActivity.selectedPostalcode, both
 * static, then opens VechicleDetails. The Intent carries no extras, so the choice travels only
 * through those fields.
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
import com.fenmetor.Vistapaysmart.Quote.Activity.SuburbActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.VechicleDetails;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class SuburbTextviewAdapter extends ArrayAdapter<String>
{

    List<String> items= new ArrayList<>();
    Context context;
    public SuburbTextviewAdapter(Context context, int resource, List<String> items)
    {
        super(context, resource, items);
        // Keeps the caller's list itself, which is the same one the base adapter counts.
        this.items= items;
        this.context=context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View v= convertView;
        if (v==null)
        {
            LayoutInflater vi= LayoutInflater.from(getContext());
            v= vi.inflate(R.layout.suburb_adapter_q,null);
        }
        if (v!=null)
        {
            final TextView textview= (TextView) v.findViewById(R.id.tv_suburbtext);
            TextView textview1= (TextView) v.findViewById(R.id.suburb_button);
            RelativeLayout relativeLayout =(RelativeLayout) v.findViewById(R.id.relativelayout_surbubadapter);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Position is the row index in items and matches what the row displays,
                    // because each bind below sets both the listener and the text for the same
                    // position.
                    BaseActivity.selectedSuburb= position;
                    String chosen= textview.getText().toString();
                    System.out.println("Choosen Country = : "+chosen);
                    SuburbActivity.selectedPostalcode= chosen;
                    // This local shadows the field. The Intent below names the field through
                    // SuburbTextviewAdapter.this, while the launch uses the tapped view's context.
                    Context context = v.getContext();
                    Intent intent= new Intent(SuburbTextviewAdapter.this.context, VechicleDetails.class);
                    context.startActivity(intent);
                }
            });
            textview.setText(items.get(position));
            textview.setTextColor(Color.BLACK);
            textview1.setTextColor(Color.BLACK);
            textview1.setTypeface(SuburbActivity.faFont);

        }

        return v;
    }
}
