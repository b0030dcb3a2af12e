/*
 * Captures one bank account for the customer and submits it with the shared customer record. A
 * popup picker sets the account type id from Container.BankAccountType. The save button checks
 * five fields in order, puts a single BankModel into Container.customerModel and sends it as
 * CreateCustomer. onTaskFinish stores the returned customer; unlike the address screen, nothing
 * navigates after the result arrives.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.OperatorAdapter;
import com.fenmetor.Vistapaysmart.Models.Customer.BankModel;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.ResponseInterface;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class BankActivity extends BaseActivity implements BaseInterface, ResponseInterface {

    TextView tv_leftIcon, tv_title;

    Button btn_save;

    EditText et_accountNumber, et_bankName, et_branchCode, et_branchName;

    TextView tv_accountType;

    /**
     * Set before showPopup is called; the item handler reads its from argument instead of this
     * field.
     */
    String popupType = "";

    /**
     * Picked account type id, 0 until a type is chosen from the popup.
     */
    int accountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        init();
    }

    @Override
    public void init() {
        // Routes the CreateCustomer result back to onTaskFinish in this class.
        responseInterface = this;

        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.BankAccount_Title));

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        et_accountNumber = (EditText) findViewById(R.id.et_accountNumber);
        et_bankName = (EditText) findViewById(R.id.et_bankName);
        et_branchCode = (EditText) findViewById(R.id.et_branchCode);
        et_branchName = (EditText) findViewById(R.id.et_branchName);

        tv_accountType = (TextView) findViewById(R.id.tv_accountType);

        tv_accountType.setOnClickListener(this);
    }

    /**
     * Position i indexes Container.BankAccountType directly, which matches because the displayed list
     * is a full copy of it in the same order.
     */
    private void showPopup(final List<Object> list, final String from) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_operator);
        ListView lv_popup = (ListView) dialog.findViewById(R.id.lv_operator);
        lv_popup.setAdapter(new OperatorAdapter(this, list, from));
        lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (dialog.isShowing())
                    dialog.dismiss();
                switch (from) {
                    case "AccountType":
                        // The label and the id both come from the same row, which keeps them in
                        // step.
                        tv_accountType.setText(Container.BankAccountType.get(i).getName());
                        accountType = Container.BankAccountType.get(i).getId();
                        break;
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed before any click is handled.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;
            case R.id.tv_accountType:
                List<Object> typeList = new ArrayList<>();
                typeList.addAll(Container.BankAccountType);
                popupType = "AccountType";
                showPopup(typeList, popupType);
                break;
            case R.id.btn_save:
                // Old error markers are cleared so only the first failing field is flagged.
                hideErrors(findViewById(R.id.ll_main));
                // Checks stop at the first field that is empty or only whitespace. The type is
                // checked by its label, which in this class is only set by the picker together
                // with accountType.
                if (tv_accountType.getText().toString().trim().matches("")) {
                    tv_accountType.requestFocus();
                    tv_accountType.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_accountNumber.getText().toString().trim().matches("")) {
                    et_accountNumber.requestFocus();
                    et_accountNumber.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_bankName.getText().toString().trim().matches("")) {
                    et_bankName.requestFocus();
                    et_bankName.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_branchCode.getText().toString().trim().matches("")) {
                    et_branchCode.requestFocus();
                    et_branchCode.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_branchName.getText().toString().trim().matches("")) {
                    et_branchName.requestFocus();
                    et_branchName.setError(getResources().getString(R.string.REQUIRED));
                } else {
                    try {
                        disableView_Temporarily(btn_save);
                        // A new model is built on each save rather than editing a stored bank
                        // entry.
                        BankModel bankModel = new BankModel();
                        bankModel.setAccountTypeId(accountType);
                        bankModel.setAccountNumber(et_accountNumber.getText().toString().trim());
                        bankModel.setBankName(et_bankName.getText().toString().trim());
                        bankModel.setBranchCode(et_branchCode.getText().toString().trim());
                        bankModel.setBranchName(et_branchName.getText().toString().trim());
                        // This is the shared model itself, not a copy, so the single-entry list
                        // replaces any earlier bank details in Container.customerModel before the
                        // request is sent.
                        CustomerModel customerModel = Container.customerModel;
                        List<BankModel> bankModels = new ArrayList<>();
                        bankModels.add(bankModel);
                        customerModel.setBankAccountDetails(bankModels);
                        // Addresses, documents and identities already in the shared model are sent
                        // unchanged; the call is tagged CreateCustomer.
                        new AsyncCall<>().start(responseInterface,
                                "CreateCustomer", apiService.CreateCustomer(customerModel, Authentication.getCookie()));
                    } catch (Exception ex) {
                        // Failures while building or starting the call go to handleException with
                        // the same tag.
                        handleException(getApplicationContext(), "CreateCustomer", ex);
                    }
                }
                break;
        }
    }

    @Override
    public void onTaskFinish(String type, HttpResponseMessage response) {
        switch (type) {
            case "CreateCustomer":
                // The returned customer replaces the shared model, and the screen stays open
                // afterwards.
                Container.customerModel = (CustomerModel) response.getResult();
                break;
        }
    }
}
