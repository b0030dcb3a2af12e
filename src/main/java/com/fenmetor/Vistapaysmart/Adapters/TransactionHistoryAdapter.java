/*
 * Shows one card per transaction with its status, reference, date and a signed, colored amount.
 * The credit value decides the sign and color. A credit equal to zero shows the debit with a minus
 * in red. Every other case shows the credit with a plus in green. Each call inflates a new row and
 * reads its item through ArrayAdapter.getItem.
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

import com.fenmetor.Vistapaysmart.QR.TransactionHistoryResponseModel;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryAdapter extends ArrayAdapter<TransactionHistoryResponseModel>{

    /**
     * These are overwritten on every getView call and refer only to the row being built.
     */
    TextView tv_status_value,tv_referenceNo_value,tv_amount_value,tv_dateValue;
    CardView cv_item;


    private List<TransactionHistoryResponseModel> originalList = new ArrayList<>();
     Context context;


    public TransactionHistoryAdapter(Activity activityContext, List<TransactionHistoryResponseModel> transactions) {
        super(activityContext, R.layout.transaction_history_adapter_item, transactions);
        this.context = activityContext;
        this.originalList = transactions;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        try {


            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(R.layout.transaction_history_adapter_item, null, true);

            cv_item = (CardView) rowView.findViewById(R.id.cv_item);
            tv_status_value = (TextView) rowView.findViewById(R.id.tv_status_value);
            tv_referenceNo_value = (TextView) rowView.findViewById(R.id.tv_referenceNo_value);
            tv_amount_value = (TextView) rowView.findViewById(R.id.tv_amount_value);
            tv_dateValue = (TextView) rowView.findViewById(R.id.tv_dateValue);


            TransactionHistoryResponseModel item = getItem(position);

            if (item != null)
            {
                if (item.getTransactionStatus() != null)
                {
                    tv_status_value.setText(item.getTransactionStatus());
                }

                if (item.getReferenceNumber() != null)
                {
                    tv_referenceNo_value.setText(item.getReferenceNumber());
                }


                if (item.getTransactionDate() != null)
                {
                    // Only the first ten characters are kept. A shorter string throws and is
                    // printed, which leaves the amount unset, because the amount is filled
                    // afterwards.
                    tv_dateValue.setText(item.getTransactionDate().substring(0,10));
                }

                // A zero credit marks the entry as a debit
                int res = 2;

                // res starts at 2, outside compareTo's -1 to 1 results. A null credit therefore
                // falls through to the else branch, which colors the amount green but sets no
                // amount text.
                if (item.getCr() != null)
                {
                    // compareTo ignores scale, so a credit of 0.00 counts as zero just as 0 does,
                    // where equals would treat the two as different.
                    res = item.getCr().compareTo(new BigDecimal(0));
                }

                // Only a credit of exactly zero comes here. A negative credit such as -5 compares
                // as -1 and is shown in green as " + -5".
                if (res == 0)
                {
                    if (item.getDr() != null)
                    {
                        // A null debit leaves the amount text empty but still colors it red.
                        tv_amount_value.setText(" - "+item.getDr());
                    }

                    tv_amount_value.setTextColor(context.getResources().getColor(R.color.Red));
                }
                else
                {
                    if (item.getCr() != null)
                    {
                        tv_amount_value.setText(" + "+item.getCr());
                    }

                    tv_amount_value.setTextColor(context.getResources().getColor(R.color.green));
                }
            }

        }
        catch (Exception ex)
        {
            // The exception is printed, and the row is returned with whatever fields were already
            // set.
            ex.printStackTrace();
        }


        return rowView;
    }

}
