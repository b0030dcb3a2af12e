/*
 * Lists mileage choices as tappable rows. A tap records the row's position and text in static
 * fields of BaseActivity, then opens VechicleDetails with the extra "from" set to "Mileage". Rows
 * are recycled: a passed-in view is reused and is inflated only when null. Every bind replaces the
 * click listener, so a reused row reports its current position and text.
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
import com.fenmetor.Vistapaysmart.Quote.Activity.MakeActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.VechicleDetails;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class MileageTextviewAdapter extends ArrayAdapter<String>
{
    /**
     * This is the same list object given to the base adapter, so getView and getCount read one
     * list.
     */
    List<String> items= new ArrayList<>();
    Context context;

    public MileageTextviewAdapter(Context context, int resource, List<String> items)
    {
        super(context, resource, items);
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
            v= vi.inflate(R.layout.mileage_adapter_q,null);
        }
        if (v!=null)
        {
            final TextView textview= (TextView) v.findViewById(R.id.tv_mileage);
            final TextView textview1= (TextView) v.findViewById(R.id.mileage_button);

            RelativeLayout relativeLayout =(RelativeLayout) v.findViewById(R.id.relativelayout_makeadapter);
            // The label is read at tap time, so it is the text set by the latest bind below, which
            // is the string in items at this position.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    BaseActivity.selectpostion=position;
                    String chosen= textview.getText().toString();
                    System.out.println("Choosen Country = : "+chosen);
                    BaseActivity.MileageID= chosen;
                    // The "from" extra marks this launch of VechicleDetails as coming from the
                    // mileage list.
                    Intent intentEditJob = new Intent(context, VechicleDetails.class);
                    intentEditJob.putExtra("from", "Mileage");
                    context.startActivity(intentEditJob);

                }
            });
            textview.setText(items.get(position));
            textview.setTextColor(Color.BLACK);
            textview1.setTextColor(Color.BLACK);
            textview1.setTypeface(MakeActivity.faFont);
        }
        return v;
    }
}
