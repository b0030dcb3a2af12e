/*
 * Lists the customer's stored addresses and offers an add action plus a proceed button that only
 * closes the screen. The list is bound in onResume from Container.customerModel, and as a side
 * effect the first address is written to Container.selectedAddress.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.AddressAdapter;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;

public class AddressListActivity extends BaseActivity implements BaseInterface {
    TextView tv_leftIcon, tv_title, tv_addIcon;

    Button btn_proceed;

    RecyclerView rv_addresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on each resume picks up addresses added on the add screen. With no addresses,
        // the adapter is not set and Container.selectedAddress keeps its earlier value.
        if (Container.customerModel.getAddresses() != null && Container.customerModel.getAddresses().size() > 0) {
            rv_addresses.setAdapter(new AddressAdapter(this, Container.customerModel.getAddresses()));
            // The first address is taken as the selection here, replacing any earlier choice.
            Container.selectedAddress = Container.customerModel.getAddresses().get(0);
        }
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("addresses");

        tv_addIcon = (TextView) findViewById(R.id.tv_addIcon);
        tv_addIcon.setTypeface(faFont);
        tv_addIcon.setOnClickListener(this);

        btn_proceed = (Button) findViewById(R.id.btn_proceed);
        btn_proceed.setOnClickListener(this);

        rv_addresses = (RecyclerView) findViewById(R.id.rv_addresses);
        rv_addresses.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;
            case R.id.tv_addIcon:
                disableView_Temporarily(tv_addIcon);
                // The add screen is opened with the extra value Add.
                intentWithExtra(AddAddressActivity.class, "Add");
                break;
            case R.id.btn_proceed:
                // Proceed only closes this screen; the selection was already written in onResume.
                finish();
                break;
        }
    }
}
