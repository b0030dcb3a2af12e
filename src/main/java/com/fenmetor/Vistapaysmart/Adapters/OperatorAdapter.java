/*
 * Builds rows for a picker whose items are model objects of different types, showing each one's
 * name. The from string given at construction fixes the type every item is cast to. ProvinceType
 * is used for "circle", OperatorCodes for "operator" and ProductModel for "simType". BaseModel is
 * used for the District, State, City, Country, AddressType, IdentityType, Secondary_token and
 * AccountType keys. Only "operator" makes the row icon visible. An item that doesn't match the
 * type its key implies throws ClassCastException, which is printed, and the row is returned
 * without a name.
 */
package com.fenmetor.Vistapaysmart.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Recharge.OperatorCodes;
import com.fenmetor.Vistapaysmart.Models.Recharge.ProvinceType;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class OperatorAdapter extends ArrayAdapter<Object>
{
    /**
     * Typed Object, so each element's real type is fixed by from and checked only at the cast in
     * getView.
     */
    private List<Object> items = new ArrayList<>();
    private Activity context;
    /**
     * Matched by a case-sensitive string switch, so "district" matches no case. A null value makes
     * the switch throw NullPointerException, which the catch prints.
     */
    String from = "";

    public OperatorAdapter(Activity context, List<Object> items, String from)
    {
        super(context, R.layout.popup_operatot_adapter_item, items);
        this.context = context;
        this.items = items;
        this.from = from;
    }

    public View getView(final int position, View view, ViewGroup parent)
    {
        View rowView = null;
        try
        {
            LayoutInflater inflater = context.getLayoutInflater();
            // A new row is inflated every call, and the recycled view argument is not reused.
            rowView = inflater.inflate(R.layout.popup_operatot_adapter_item, null, true);
            ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
            TextView tv_name = (TextView) rowView.findViewById(R.id.tv_name);

            switch (from)
            {
                case "circle":
                    ProvinceType provinceType = (ProvinceType) items.get(position);
                    tv_name.setText(provinceType.getName());
                    break;
                case "operator":
                    OperatorCodes operatorCodes = (OperatorCodes) items.get(position);
                    // Other keys leave the icon with the visibility the layout gives it.
                    icon.setVisibility(View.VISIBLE);
                    tv_name.setText(operatorCodes.getName());
                    break;
                case "simType":
                    ProductModel productModel = (ProductModel) items.get(position);
                    tv_name.setText(productModel.getName());
                    break;
                // Every BaseModel key casts the item and shows getName in the same way. Supporting
                // another BaseModel key needs only one more case label here.
                case "District":
                    BaseModel district = (BaseModel) items.get(position);
                    tv_name.setText(district.getName());
                    break;
                case "State":
                    BaseModel state = (BaseModel) items.get(position);
                    tv_name.setText(state.getName());
                    break;
                case "City":
                    BaseModel city = (BaseModel) items.get(position);
                    tv_name.setText(city.getName());
                    break;
                case "Country":
                    BaseModel country = (BaseModel) items.get(position);
                    tv_name.setText(country.getName());
                    break;
                case "AddressType":
                    BaseModel addrType = (BaseModel) items.get(position);
                    tv_name.setText(addrType.getName());
                    break;
                case "IdentityType":
                    BaseModel idType = (BaseModel) items.get(position);
                    tv_name.setText(idType.getName());
                    break;
                case "Secondary_token":
                    BaseModel secToken = (BaseModel) items.get(position);
                    tv_name.setText(secToken.getName());
                    break;
                case "AccountType":
                    BaseModel accountType = (BaseModel) items.get(position);
                    tv_name.setText(accountType.getName());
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
