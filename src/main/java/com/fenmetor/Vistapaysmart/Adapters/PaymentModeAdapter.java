/*
 * Lists payment modes as rows with an faFont icon, a name, a subtitle and a radio button, with
 * behavior keyed by the from string given at construction. In Recharge, Referral, Product and
 * Transfer, a row tap accepts only position 0. It stores that position in selectedPaymentMode,
 * calls onPaymentSelect on the hosting activity, and refreshes the list so getView redraws each
 * radio button against the stored choice. For Parking and Transfer, row 0's subtitle shows the
 * available balance from the static currentWallet of ParkingActivity or TransferActivity.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Activities.ParkingActivity;
import com.fenmetor.Vistapaysmart.Activities.PaymentActivity;
import com.fenmetor.Vistapaysmart.Activities.TransferActivity;
import com.fenmetor.Vistapaysmart.Models.Other.DrawerItem;
import com.fenmetor.Vistapaysmart.Models.Other.Utils;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentModeAdapter extends ArrayAdapter<DrawerItem>
{
    /**
     * Same list the superclass holds; getView indexes it by position.
     */
    private List<DrawerItem> originalList = new ArrayList<>();
    private Activity context;
    /**
     * Reassigned on every getView call, so these point only at the last row built.
     */
    TextView tv_icon, tv_title, tv_subtitle;
    RadioButton rb;
    String from;
    /**
     * Stays null until the first accepted tap. While it is null, getView leaves every radio button
     * in the layout's default state.
     */
    Integer selectedPaymentMode = null;

    public PaymentModeAdapter(Activity activity, List<DrawerItem> drawerItems, String from)
    {
        super(activity, R.layout.payment_mode_adapter_item, drawerItems);
        context = activity;
        originalList = drawerItems;
        this.from = from;
    }

    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        View rowView = view;
        try
        {
            LayoutInflater inflater = context.getLayoutInflater();
            // A new row is inflated even when a recycled view is passed in. Each row therefore
            // gets a fresh listener bound to its own final position.
            rowView = inflater.inflate(R.layout.payment_mode_adapter_item, null, true);
            tv_icon = rowView.findViewById(R.id.tv_icon);
            tv_title = rowView.findViewById(R.id.tv_title);
            tv_subtitle = rowView.findViewById(R.id.tv_subtitle);
            rb = rowView.findViewById(R.id.rb);

            tv_icon.setTypeface(BaseActivity.faFont);

            DrawerItem drawerItem = originalList.get(position);
            tv_icon.setText(drawerItem.getIcon());
            tv_title.setText(drawerItem.getName());

            // The click runs later, outside this try block. The context must be a PaymentActivity
            // for Recharge, Referral and Product and a TransferActivity for Transfer, or the cast throws at
            // tap time.
            rowView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    switch (from)
                    {
                        // In Recharge, Referral, Product and Transfer, only a tap on position 0 selects
                        // anything. Parking and any other `from` value ignore every tap.
                        case "Recharge":
                        case "Referral":
                            if (position == 0)
                            {
                                selectedPaymentMode = position;

                                // With position fixed at 0 here, this check passes whenever the
                                // list has at least one row.
                                if (position < originalList.size())
                                {
                                    ((PaymentActivity) context).onPaymentSelect(position);
                                }
                                // Redraws every row so only the stored position shows as checked.
                                notifyDataSetChanged();
                            }
                            break;
                        case "Parking":
                            break;

                        case "Product":
                            if (position == 0)
                            {
                                selectedPaymentMode = position;

                                if (position < originalList.size())
                                {
                                    ((PaymentActivity) context).onPaymentSelect(position);
                                }
                                notifyDataSetChanged();
                            }
                            break;
                        case "Transfer":
                            if (position == 0)
                            {
                                selectedPaymentMode = position;

                                if (position < originalList.size())
                                {
                                    ((TransferActivity) context).onPaymentSelect(position);
                                }
                                notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });

            // Both branches set the check explicitly. After row 0 is tapped, row 0 is checked and
            // rows 1 onward are unchecked.
            if (selectedPaymentMode != null)
            {
                if (selectedPaymentMode == position)
                {
                    rb.setChecked(true);
                }
                else
                {
                    rb.setChecked(false);
                }
            }

            // Position 0 hides its subtitle for Recharge and Product, while other rows show it.
            switch (from)
            {
                case "Recharge":
                    if (position == 0)
                    {
                        tv_subtitle.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_subtitle.setVisibility(View.VISIBLE);
                    }
                    break;
                case "Product":
                    if (position == 0)
                    {
                        tv_subtitle.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_subtitle.setVisibility(View.VISIBLE);
                    }
                    break;
                case "Parking":
                case "Transfer":
                    if (position == 0)
                    {
                        // Parking reads ParkingActivity's static balance and Transfer reads
                        // TransferActivity's. A null balance hides the subtitle instead of showing
                        // a label with no amount. Referral has no case in this switch, so its
                        // subtitles keep the layout's visibility.
                        Double currentWallet = from.equals("Parking") ? ParkingActivity.currentWallet : TransferActivity.currentWallet;
                        if (currentWallet != null) {
                            // The text is the available_balance string, then " : ", then
                            // Utils.priceToString applied to the wallet value.
                            tv_subtitle.setText(context.getResources().getString(R.string.available_balance) + " : " + Utils.priceToString(currentWallet.doubleValue()));
                            tv_subtitle.setVisibility(View.VISIBLE);
                        } else {
                            tv_subtitle.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // Rows after 0 show the subtitle with whatever text the layout gives it,
                        // because no text is set here.
                        tv_subtitle.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowView;
    }
}
