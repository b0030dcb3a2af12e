/*
 * Builds one list row per profile entry, showing its icon glyph, title and value, and a badge
 * marked verified or not verified. The badge's glyph, color and label come from resources. The
 * constructor gives the same list to ArrayAdapter, which uses it for the row count, while getView
 * reads each row's item from that list by position. Every call inflates a new row and ignores the
 * view passed in, so nothing from an earlier row carries over.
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
import com.fenmetor.Vistapaysmart.Models.Users.ProfileModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends ArrayAdapter<ProfileModel>  {

    /**
     * These hold the views of the row built most recently. Each getView call overwrites them, so
     * they mean something only inside that call.
     */
    TextView tv_icon,tv_title,tv_subtitle,tv_verifiedIcon,tv_verifiedText;
    RadioButton rb;

    private List<ProfileModel> originalList = new ArrayList<>();
    private Activity context;


    public ProfileAdapter(Activity activityContext, List<ProfileModel> profileItems) {
        super(activityContext, R.layout.profile_adapter_item, profileItems);
        this.context = activityContext;
        this.originalList = profileItems;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        try {

            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(R.layout.profile_adapter_item, null, true);

            tv_icon = (TextView) rowView.findViewById(R.id.tv_icon);
            tv_title = (TextView) rowView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) rowView.findViewById(R.id.tv_subtitle);
            tv_verifiedIcon = (TextView) rowView.findViewById(R.id.tv_verifiedIcon);
            tv_verifiedText = (TextView) rowView.findViewById(R.id.tv_verifiedText);

            // Both icon views use BaseActivity's shared font so the glyph strings render as icons,
            // not as plain characters.
            tv_icon.setTypeface(BaseActivity.faFont);
            tv_verifiedIcon.setTypeface(BaseActivity.faFont);


            ProfileModel item = originalList.get(position);
            tv_icon.setText(item.getIcon());
            tv_title.setText(item.getTitle());
            tv_subtitle.setText(item.getValue());

            // Both branches set the same three properties, so each row shows exactly one badge
            // state.
            if (item.isVerified())
            {
                tv_verifiedIcon.setText(context.getResources().getString(R.string.fa_check_circle_o));
                tv_verifiedIcon.setTextColor(context.getResources().getColor(R.color.green));
                tv_verifiedText.setText(context.getResources().getString(R.string.verified));
            }
            else
            {
                tv_verifiedIcon.setText(context.getResources().getString(R.string.fa_times_circle_o));
                tv_verifiedIcon.setTextColor(context.getResources().getColor(R.color.Red));
                tv_verifiedText.setText(context.getResources().getString(R.string.not_verified));
            }

        }
        catch (Exception ex)
        {
            // An exception, such as a position outside the list, is printed and the half-filled
            // row is returned. If inflation itself failed, the view passed in is returned
            // unchanged.
            ex.printStackTrace();
        }

        return rowView;
    }
}
