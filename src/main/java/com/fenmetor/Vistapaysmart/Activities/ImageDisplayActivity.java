/*
 * Decodes the image at the path passed under Constants.TOKEN into a full-size bitmap and shows it
 * in the one ImageView; a path that cannot be decoded leaves the view empty.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;

/**
 * Shows the image file whose path comes as Token, full size.
 */
public class ImageDisplayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        ImageView iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(Constants.TOKEN)));
    }
}
