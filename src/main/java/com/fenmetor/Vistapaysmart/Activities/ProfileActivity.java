/*
 * Shows the logged-in user's name, rows of contact details from Container.customerModel, and an
 * image decoded from a file path passed as the "Token" extra. onCreate binds the views, fills the
 * list, and then loads the image only when that extra exists. onResume zooms the scroll view in.
 * The back icon zooms it out and goes back once the animation time has passed.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.ProfileAdapter;
import com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.Models.Users.ProfileModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseActivity implements BaseInterface {

    ScrollView sv_profile;
    ListView lv_profile;
    ExpandableListView expandableListView_profile;
    ImageView iv_QR;
    TextView tv_name, tv_title, tv_leftIcon;

    /**
     * setDetails clears this list before refilling it, so calling it again does not duplicate the
     * rows.
     */
    List<ProfileModel> profileDataList = new ArrayList<ProfileModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        init();

        setDetails();

        if (getIntent().hasExtra("Token")) {
            setImage(getIntent().getStringExtra("Token"));
        }
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.ProfileActivity_title));
        sv_profile = (ScrollView) findViewById(R.id.sv_profile);
        lv_profile = (ListView) findViewById(R.id.lv_profile);

        // The same view id is fetched again under the ExpandableListView type so that setExpanded
        // can be called. lv_profile and this field point to one view.
        expandableListView_profile = (ExpandableListView) findViewById(R.id.lv_profile);
        expandableListView_profile.setExpanded(true);

        iv_QR = (ImageView) findViewById(R.id.iv_QR);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    private void setImage(String path) {
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds false, decodeFile returns the full bitmap rather than only
            // its size.
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inPurgeable = true;

            // decodeFile returns null for a path it cannot decode, and the ImageView is then given
            // no image.
            Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);

            iv_QR.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The address row is shown only when the customer has an address. Any null in the login or
     * customer data throws on the way. The exception is caught, so the adapter is never set and
     * the list stays empty.
     */
    private void setDetails() {
        try {
            tv_name.setText(Container.loginResponse.getUser().getUserName());

            profileDataList.clear();

            // The rows are added in a fixed order: phone, email, a fixed "Aadhar" row, and then
            // the optional address. The adapter shows them in that order.
            profileDataList.add(new ProfileModel(
                    getResources().getString(R.string.fa_phone),
                    "",
                    Container.customerModel.getMobileNumber(),
                    true));
            profileDataList.add(new ProfileModel(
                    getResources().getString(R.string.fa_envelope),
                    "",
                    Container.customerModel.getEmailAddress(),
                    false));

            profileDataList.add(new ProfileModel(
                    getResources().getString(R.string.fa_address_card_o),
                    "",
                    "Aadhar",
                    true));

            // Only the first address is shown, even when the customer has several.
            if (Container.customerModel.getAddresses() != null && Container.customerModel.getAddresses().size() > 0) {
                profileDataList.add(new ProfileModel(
                        getResources().getString(R.string.fa_maps),
                        "",
                        SupportClass.getFullAddressString(Container.customerModel.getAddresses().get(0)),
                        true));
            }

            lv_profile.setAdapter(new ProfileAdapter(ProfileActivity.this, profileDataList));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including a return from another screen, so the zoom-in plays
        // each time.
        animate(sv_profile, R.anim.zoom_in);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                animate(sv_profile, R.anim.zoom_out);

                // The delay, taken from slide_animation_duration, lets the zoom-out play before
                // onBackPressed closes the screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;
        }
    }
}
