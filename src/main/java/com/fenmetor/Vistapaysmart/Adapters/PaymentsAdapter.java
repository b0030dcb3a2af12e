/*
 * Shows ScanPaymentModel entries as cards with a date, a currency-prefixed amount, a reference and
 * a bank name. Each getView inflates a new card, reads the item through ArrayAdapter.getItem and
 * fills the text views. A null item leaves the card as the layout defines it. Exceptions are
 * printed, and the partly filled card is returned.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Other.ScanPaymentModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentsAdapter extends ArrayAdapter<ScanPaymentModel>
{
    private List<ScanPaymentModel> originalList = new ArrayList<>();
    Context context;
    CardView cv_item;
    TextView tv_dateValue, tv_amount_value, tv_referenceNo_value, tv_bankBranch_value;

    public PaymentsAdapter(Activity activity, List<ScanPaymentModel> scanPaymentModels)
    {
        super(activity, R.layout.payments_adapter_item, scanPaymentModels);
        context = activity;
        originalList = scanPaymentModels;
    }

    public View getView(int position, View view, ViewGroup viewGroup)
    {
        View v = view;
        try
        {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            v = mInflater.inflate(R.layout.payments_adapter_item, null, true);
            cv_item = (CardView) v.findViewById(R.id.cv_item);
            tv_dateValue = (TextView) v.findViewById(R.id.tv_dateValue);
            tv_amount_value = (TextView) v.findViewById(R.id.tv_amount_value);
            tv_referenceNo_value = (TextView) v.findViewById(R.id.tv_referenceNo_value);
            tv_bankBranch_value = (TextView) v.findViewById(R.id.tv_bankBranch_value);
            ScanPaymentModel scanPaymentModel = getItem(position);
            if (scanPaymentModel != null)
            {
                // A date of 10 or more characters keeps only its first 10. A 19-character
                // timestamp is cut to its first 10 characters. Null or shorter dates leave the
                // field unchanged.
                if (scanPaymentModel.getDate() != null && scanPaymentModel.getDate().length() > 9)
                {
                    tv_dateValue.setText(scanPaymentModel.getDate().substring(0, 10));
                }
                // setScale(2, ROUND_HALF_EVEN) rounds to two decimals, with ties going to the even
                // digit: 10.125 becomes 10.12 and 10.135 becomes 10.14. A null amount throws here
                // and skips the reference and bank fields.
                tv_amount_value.setText(Constants.CURRENCY+" "+scanPaymentModel.getAmount().setScale(2, BigDecimal.ROUND_HALF_EVEN));
                tv_referenceNo_value.setText(scanPaymentModel.getReference());
                tv_bankBranch_value.setText(scanPaymentModel.getBankName());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return v;
    }
}
