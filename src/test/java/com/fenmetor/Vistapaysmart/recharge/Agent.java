package com.fenmetor.Vistapaysmart.recharge;

import android.widget.EditText;

import com.fenmetor.Vistapaysmart.Activities.LoginActivity;
import com.fenmetor.Vistapaysmart.Activities.ValidationActivity;
import com.fenmetor.Vistapaysmart.Models.Sales.ImageRequestModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Setup.ApiInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.Client;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.robolectric.Robolectric;

/** Signs in through the sign-in screen and opens a dashboard tile the way the dashboard does. */
class Agent {
    static void signIn(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Servers.started(ValidationActivity.class);
        Servers.waitFor(() -> Container.PaymentType.size() > 0 && userName.equals(Container.customerModel.getMobileNumber()));
    }

    /** The catalogue root of that name, as Product/GetTreeList gives it, chosen as the dashboard tile. */
    static void openTile(String name) throws Exception {
        for (ProductModel root : Client.get().create(ApiInterface.class)
                .getTreeList(new ImageRequestModel(3, 2), Authentication.getCookie()).execute().body().getResult()) {
            if (root.getName().equals(name)) Container.selectedParentProduct = root;
        }
    }
}
