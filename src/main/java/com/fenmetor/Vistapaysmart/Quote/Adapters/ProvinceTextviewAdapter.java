/*
 * Shows province names as tappable rows. The constructor copies the names into two lists of its
 * own, and rows take their text from the filtered copy by position. A tap looks up the tapped name
 * in ProvinceActivity's province list, stores the index of the match in
 * BaseActivity.selectedProvinceId, and opens SuburbActivity.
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
import com.fenmetor.Vistapaysmart.Quote.Activity.ProvinceActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.SuburbActivity;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceTextviewAdapter extends ArrayAdapter<String>
{
    /**
     * Both lists are copies made in the constructor, so later changes to the caller's list do not
     * reach them.
     */
    List<String> Original_items= new ArrayList<>();
    /**
     * Rows read their text from this list, so it must hold at least as many entries as the base
     * adapter reports.
     */
    List<String> Filtereditems= new ArrayList<>();
    Context context;

    public ProvinceTextviewAdapter(Context context, int resource, List<String> items)
    {
        super(context, resource, items);
        this.Original_items.addAll(items);
        this.context=context;
        this.Filtereditems.addAll(items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View v= convertView;
        if (v==null)
        {
            LayoutInflater vi= LayoutInflater.from(getContext());
            v= vi.inflate(R.layout.province_adapter_q,null);
        }
        if (v!=null)
        {
            final TextView textview= (TextView) v.findViewById(R.id.tv_province);
            TextView textview1= (TextView) v.findViewById(R.id.provience_button);
            RelativeLayout relativeLayout =(RelativeLayout) v.findViewById(R.id.relativelayout_provienceadapter);
            // The listener is replaced on every bind, so a recycled row acts on the name it
            // currently shows.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String chosen= textview.getText().toString();
                    // Stores the index of the tapped name in the full province list, which the
                    // suburb search and the quote read, not the row of this filtered list.
                    for (int i = 0; i < ProvinceActivity.Province.size(); i++) {
                        // Matching is exact and case-sensitive, and the first equal name wins. If
                        // no name matches, the id keeps whatever value it held before.
                        if (ProvinceActivity.Province.get(i).getName().equals(chosen)) {
                            BaseActivity.selectedProvinceId= i;
                            break;
                        }
                    }
                    System.out.println("Choosen Country = : "+chosen);
                    // The SuburbActivity intent is built from the adapter's context but is started
                    // from the tapped view's context.
                    Context context1= v.getContext();
                    Intent intent= new Intent(context, SuburbActivity.class);
                    context1.startActivity(intent);

                }
            });
            textview.setText(Filtereditems.get(position));
            textview.setTextColor(Color.BLACK);
            textview1.setTextColor(Color.BLACK);
            textview1.setTypeface(ProvinceActivity.faFont);
        }
        return v;
    }
}
