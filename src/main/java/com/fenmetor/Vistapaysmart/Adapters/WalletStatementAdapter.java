/*
 * Binds each wallet statement entry to a list row showing its date, a signed and coloured amount,
 * and the balance. The list given to the constructor backs both the base adapter and the items
 * field. getView reads entries through getItem, so rows follow that list's order and contents.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Wallet.walletStatementDetails;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WalletStatementAdapter extends ArrayAdapter<walletStatementDetails> {


    private List<walletStatementDetails> items = new ArrayList<walletStatementDetails>();
    Context context;
    /**
     * These views are shared by all rows and overwritten on every getView call, so they only point
     * at the last row built.
     */
    TextView tv_date , tv_amount, tv_desc;


    public WalletStatementAdapter(Activity context, List<walletStatementDetails> objects) {
        super(context, R.layout.wallet_statement_adapter_item, objects);
        this.context = context;
        this.items = objects;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        try
        {
            // A new row is inflated on each call even when convertView is given, so the returned
            // view never reuses the recycled one.
            row = LayoutInflater.from(getContext()).inflate(R.layout.wallet_statement_adapter_item, null, true);

            tv_date = row.findViewById(R.id.tv_date);
            tv_amount = row.findViewById(R.id.tv_amount);
            tv_desc = row.findViewById(R.id.tv_desc);

            walletStatementDetails item = getItem(position);
            if (item != null) {


                // Only the first ten characters are shown; a date shorter than ten characters
                // leaves the layout's default text in place.
                if (item.getDate() != null && item.getDate().length() > 9) {
                        tv_date.setText(item.getDate().substring(0, 10));
                }
               if(item.getBalanceAmount() != null)
                  tv_desc.setText("Balance: " +Constants.CURRENCY + item.getBalanceAmount());

               // a zero credit amount marks the entry as a debit
               int res = 2;
               // A null credit leaves res at 2, which takes the credit branch: the amount text
               // stays unset but the colour still turns green.
               if(item.getCreditAmount() != null)
                res = item.getCreditAmount().compareTo(new BigDecimal(0));

                // BigDecimal compareTo ignores scale, so a credit of 0.00 counts as zero here,
                // while a negative credit takes the credit branch.
                if(res == 0 )
                {
                    if(item.getDebitAmount() != null)
                    tv_amount.setText(" - " + Constants.CURRENCY +item.getDebitAmount());

                    tv_amount.setTextColor(context.getResources().getColor(R.color.Red));
                }
                else
                {
                    if(item.getCreditAmount() != null)
                    tv_amount.setText(" + " + Constants.CURRENCY +item.getCreditAmount());
                    tv_amount.setTextColor(context.getResources().getColor(R.color.green));
                }




            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return row;
    }
}
