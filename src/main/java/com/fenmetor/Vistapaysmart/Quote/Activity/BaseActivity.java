package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.widget.Toast;

import com.fenmetor.Vistapaysmart.Quote.Premiums.QQClient;
import com.fenmetor.Vistapaysmart.Quote.Premiums.QQPremiums;
import com.fenmetor.Vistapaysmart.Quote.Premiums.QQResult;
import com.fenmetor.Vistapaysmart.Quote.Premiums.QQVehicle;
import com.fenmetor.Vistapaysmart.Quote.Premiums.QQVehicleAddress;
import com.fenmetor.Vistapaysmart.Quote.Premiums.QQVehicleDriver;

/**
 * Base of the quote screens. The selections are static, so they carry over from one screen to the
 * next; the qq* objects are the quote request that setRuest() starts afresh.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until VechicleDetails has loaded the years, which then picks the newest.
     */
    public static String selectedYear;
    public static String selectedMake = "", selectedModel = "", selectedVariant = "";
    /**
     * The mileage description shown; selectpostion is its row in Container.malige.
     */
    public static String MileageID = "";
    public static int selectpostion;
    public static int selectedPosition;
    /**
     * Index into Container.provinces; selectedSuburb is an index into Container.suburb, null when
     * no suburb is chosen.
     */
    public static int selectedProvinceId;
    public static Integer selectedSuburb;
    public static int SelectedPostion;
    public static Typeface faFont, mdFont;
    public static String firstname, lastname, mobilenumber, gmail;

    public static QQClient qqClient;
    public static QQVehicle qqVehicle;
    public static QQVehicleDriver qqVehicleDriver;
    public static QQVehicleAddress qqVehicleAddress;
    public static QQPremiums qqPremiums;
    public static QQResult qqResult;

    int Makecount, ModelCount, VarientCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        faFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        mdFont = Typeface.createFromAsset(getAssets(), "fonts/MaterialIcons-Regular.ttf");
    }

    public void intentTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts a new quote request: Registrion fills these objects and Premiums sends them.
     */
    public void setRuest() {
        qqClient = new QQClient();
        qqVehicle = new QQVehicle();
        qqVehicleDriver = new QQVehicleDriver();
        qqVehicleAddress = new QQVehicleAddress();
        qqPremiums = new QQPremiums();
        qqResult = new QQResult();
    }

    public void throwableAlert(Throwable t) {
        new AlertDialog.Builder(this)
                .setTitle("ERROR")
                .setMessage(t.getMessage())
                .setPositiveButton("OK", null)
                .show();
    }

    public void alertOKWithNavigation(String msg, final Class<?> cls) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        intentTo(cls);
                    }
                })
                .show();
    }

    public void alertToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
