/*
 * Routes the user on from an empty placeholder layout according to the status type in the stored
 * login response, then finishes itself so it is not kept on the back stack.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;

import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;

public class ValidationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);
        if(Container.loginResponse.getUserStatusType()!=null)
        {
            // Users below status 3 still have to complete their personal details
            if(Container.loginResponse.getUserStatusType().getId() < 3)
            {
                intentTo(PersonalDetailsActivity.class);
            }else{
                // Status ids of 3 and above open MainActivity, passing "Login" through
                // intentWithExtra.
                intentWithExtra(MainActivity.class, "Login");
            }
            finish();
        }

    }

}
