/*
 * Draws a list of premium quotes with one insurer per row, built from ThreeStrings items. Each row
 * shows a numbered insurer label, the centre text and the premium text, plus an error icon that
 * appears only for certain premiums. Tapping the error icon records the row position in
 * BaseActivity.SelectedPostion and opens a dialog showing the item's middle text. Tapping
 * elsewhere on the row asks the list to redraw. Rows are recycled and their listeners are replaced
 * on each bind, so a reused row acts on its current item.
 */
package com.fenmetor.Vistapaysmart.Quote.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Quote.Activity.BaseActivity;
import com.fenmetor.Vistapaysmart.Quote.Activity.Premiums;
import com.fenmetor.Vistapaysmart.Quote.ClassName.ThreeStrings;
import com.fenmetor.Vistapaysmart.Quote.Premiums.PremiumsResult;
import com.fenmetor.Vistapaysmart.R;

import java.util.List;

public class ThreeHorizontalTextViewsAdapter extends ArrayAdapter<ThreeStrings>
{

    private PopupWindow mPopupWindow;
    private PopupWindow mPopupWindow1;
    private PopupWindow mPopupWindow2;
    private PopupWindow mPopupWindow3;
    private PopupWindow mPopupWindow4;
    private Context mContext;
    private int layoutResource;
    PremiumsResult premiumsResult;
    TextView textViewicon,textViewcenter,textViewright,textViewleft;

    /**
     * Only the layout id is kept, and rows are inflated from it whenever no view is passed in.
     */
    public ThreeHorizontalTextViewsAdapter(Context mContext, int layoutResource, List<ThreeStrings> threeStringsList)
    {
        super(mContext, layoutResource, threeStringsList);
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View view = convertView;
        if (view==null)
        {
            LayoutInflater layoutInflater= LayoutInflater.from(getContext());
            view = layoutInflater.inflate(layoutResource,null);
        }
        // getItem reads the list given to the base adapter. A null item leaves the row as it was
        // returned, with any old texts and listeners still in place.
        ThreeStrings threeStrings = getItem(position);
        if (threeStrings!=null)
        {
             TextView leftTextView = (TextView) view.findViewById(R.id.leftTextView);
             TextView rightTextView = (TextView) view.findViewById(R.id.rightTextView);
             TextView centreTextView = (TextView) view.findViewById(R.id.centreTextView);
             TextView iconTextView = (TextView) view.findViewById(R.id.icon1);
             TextView carTextview  = (TextView) view.findViewById(R.id.caricon1);
             final TextView tv_error= (TextView) view.findViewById(R.id.leftTextView1);
            tv_error.setTypeface(Premiums.faFont);
             carTextview.setTypeface(Premiums.faFont);

            // Premiums starting with "R0" show the error icon
            if(threeStrings.getRight().startsWith("R0")) {
                tv_error.setVisibility(View.VISIBLE);
            }
            else
            {
                tv_error.setVisibility(View.GONE);
             }

            if(leftTextView!=null){
                // Labels are one-based with no space added, so position 0 shows "Insurer1" and
                // position 4 shows "Insurer5".
                leftTextView.setText("Insurer"+String.valueOf(position+1));
            }
            if (rightTextView!=null){
                rightTextView.setText(threeStrings.getRight());
            }
            if (centreTextView != null)
            {
                centreTextView.setText(threeStrings.getCentre());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // This only triggers a redraw of the visible rows; no selection is stored.
                    notifyDataSetChanged();

                }
            });
            tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The position is stored before the dialog opens, so code reading
                    // SelectedPostion sees the row whose error icon was tapped.
                    BaseActivity.SelectedPostion=position;
                    View layout;
                    LayoutInflater layoutInflater
                            = (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    layout = layoutInflater.inflate(R.layout.custom_layout_q, null);
                    // The dialog is built on the row's root view context and shows a fresh
                    // inflation of custom_layout_q on each tap.
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(v.getRootView().getContext());
                    TextView tv_showerror;
                    tv_showerror = (TextView) layout.findViewById(R.id.tv_showerror);
                    if (tv_showerror!=null){
                        // threeStrings is captured at bind time, so the message is the middle text
                        // of the item this row showed when it was last bound.
                        tv_showerror.setText(threeStrings.getMiddle());
                    }
                    alertbox.setView(layout);

                    // The OK handler does nothing itself, and AlertDialog closes the dialog when
                    // the button is pressed.
                    alertbox.setNeutralButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    alertbox.show();
                }
            });
            leftTextView.setTextColor(Color.BLACK);
            rightTextView.setTextColor(Color.BLACK);
        }
        return view;
    }
    /**
     * A rectangular gradient background with a border: the three colors run from top to bottom,
     * and the stroke width and color come from the arguments.
     */
    public class SomeDrawable extends GradientDrawable
    {
        public SomeDrawable(int pStartColor, int pCenterColor, int pEndColor, int pStrokeWidth, int pStrokeColor, float bottomLeftRadius, float topRightRadius)
        {
            super(Orientation.TOP_BOTTOM, new int[] {pStartColor, pCenterColor, pEndColor});
            setStroke(pStrokeWidth, pStrokeColor);
            setShape(GradientDrawable.RECTANGLE);
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the left corners are rounded by 50 pixels and the right corners are square.
            setCornerRadii(new float[] {50, 50, 0, 0, 0, 0, 50, 50});

        }
    }
}
