/*
 * Shows the user's main and reward wallet balances, but only after PIN verification, and can print
 * the balance once over Bluetooth. onCreate starts PinVerificationActivity for a result; on
 * RESULT_OK with a network connection, onActivityResult calls walletRequest, and any other result
 * closes the screen. A successful response is stored in walletResponse and setData fills the
 * views, builds the Wallet used for printing and reveals the content and print icon. The isPrinted
 * flag blocks a second print and makes onBackPressed close the Bluetooth connection.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Other.Utils;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Wallet.Wallet;
import com.fenmetor.Vistapaysmart.Models.Wallet.WalletResponse;
import com.fenmetor.Vistapaysmart.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends BaseActivity implements BaseInterface{
    TextView tv_title, tv_leftIcon, tv_balance, tv_rewardBalance, tv_printIcon;
    LinearLayout ll_wallet;
    CardView cv_wallet;
    /**
     * Stays null until a 200 response carries a non-null result; setData reads it.
     */
    WalletResponse walletResponse;
    /**
     * Non-null only after setData has run, which is what the print handler checks before printing.
     */
    Wallet wallet;
    /**
     * Set to true only when printWallet returns without an IOException; it blocks a reprint and
     * triggers closeBT on leaving.
     */
    Boolean isPrinted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        init();
        // The balance is only requested after the PIN has been verified
        intentForResult(PinVerificationActivity.class, Constants.PIN_VERIFICATION_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored here.
        if(requestCode == Constants.PIN_VERIFICATION_REQUEST){
            // Any result other than RESULT_OK, including a cancelled PIN entry, finishes the
            // wallet screen.
            if(resultCode== RESULT_OK){
                if(isConnected())
                    walletRequest();
                else
                    justAlert(getResources().getString(R.string.NETWORK_FAILURE));
            }
            else
                finish();
        }
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.WalletActivity_title));

        tv_balance = (TextView) findViewById(R.id.tv_balance);

        tv_printIcon = (TextView) findViewById(R.id.tv_printIcon);
        tv_printIcon.setTypeface(faFont);
        tv_printIcon.setOnClickListener(this);
        ll_wallet = (LinearLayout) findViewById(R.id.ll_wallet);
        // The content stays hidden until setData reveals and animates it.
        ll_wallet.setVisibility(View.GONE);
        tv_rewardBalance = (TextView) findViewById(R.id.tv_rewardBalance);
        cv_wallet = (CardView) findViewById(R.id.cv_wallet);
        cv_wallet.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // closeBT is only attempted after a successful print; an IOException from it is printed
        // and back navigation still proceeds.
        if(isPrinted){
            try {
                closeBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.cv_wallet:
                // Tapping the balance card opens WalletStatementActivity.
                intentTo(WalletStatementActivity.class);
                break;
            case R.id.tv_leftIcon:
                animate(ll_wallet, R.anim.zoom_out);
                final Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() { onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;
            case R.id.tv_printIcon:
                // Printing needs findBT to return true, then openBT to return true, then
                // printWallet to finish; if any step fails, isPrinted stays false and the icon can
                // be tapped again.
                if(wallet!=null){
                    if(!isPrinted){
                        if(findBT())
                            try {
                                if(openBT())
                                    try {
                                        printWallet(wallet);
                                        isPrinted = true;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                    }else{
                        alertToast(getResources().getString(R.string.ALREADY_PRINTED));
                    }
                }else{
                    alertToast(getResources().getString(R.string.failedtogetWallet));

                }
                break;

        }
    }

    private void setData(){
        // Both amounts are formatted with Utils.priceToString before display.
        tv_balance.setText(Utils.priceToString(walletResponse.getAmount()));
        tv_rewardBalance.setText(Utils.priceToString(walletResponse.getRewardAmount()));
        // The printable Wallet holds the username from the login response and the main balance
        // only; the reward balance is not copied into it.
        wallet = new Wallet();
        wallet.setUsername(Container.loginResponse.getUser().getUserName());
        wallet.setBalance(walletResponse.getAmount());
        // The container is made visible before the zoom-in so the animation has something to show.
        ll_wallet.setVisibility(View.VISIBLE);
        animate(ll_wallet, R.anim.zoom_in);
        tv_printIcon.setVisibility(View.VISIBLE);
        animate(tv_printIcon, R.anim.slide_from_left);
    }

    private void walletRequest(){
        try{
            // Uses the shared apiService and authenticates the request with the stored session
            // cookie.
            Call<HttpResponseMessage<WalletResponse>> mService = apiService.requestWalletBalance(Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<WalletResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<WalletResponse>> call, Response<HttpResponseMessage<WalletResponse>> response) {
                    try{
                        // For a 200: a non-null result goes to setData, otherwise the server's
                        // error message is toasted, and if there is neither (or no body) the
                        // generic FAILED text is shown.
                        if(response.code()==200){
                            if(response.body()!=null){
                                if(response.body().getResult()!=null) {
                                    walletResponse = response.body().getResult();
                                    setData();
                                }
                                else if(response.body().getErrorMessage()!=null)
                                {
                                    alertToast(response.body().getErrorMessage());
                                }
                                else
                                    alertToast(getResources().getString(R.string.FAILED));

                            }else{
                                alertToast(getResources().getString(R.string.FAILED));
                            }
                        }else{
                            // Non-200 codes are handed to handleResultCode under the tag
                            // "requestWalletBalance".
                            handleResultCode(getApplicationContext(), "requestWalletBalance", response);
                        }
                    }catch (Exception ex){
                        handleException(getApplicationContext(), "requestWalletBalance", ex);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<WalletResponse>> call, Throwable t) {
                    // On a network failure the call is cancelled and the throwable is passed to
                    // handleTthrowable.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "requestWalletBalance", t);
                }
            });
        }catch (Exception ex) {
            // This catch covers exceptions raised while building or enqueuing the call, before any
            // callback runs.
            handleException(getApplicationContext(), "requestWalletBalance", ex);
        }
    }

}
