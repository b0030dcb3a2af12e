/*
 * Screen that downloads a new APK from the server when the update button is pressed, saves it to
 * the public Downloads folder and hands it to the system package installer through a FileProvider
 * URI. init wires the views and routes both clicks to onClick, which either starts update() or
 * animates the screen out and goes back once the animation delay has passed. update() shows the
 * progress dialog, enqueues a Retrofit call carrying the session cookie, and does its work in the
 * response callback. Non-200 responses, exceptions and network failures all go to the shared
 * handlers under the tag "apkUpdate".
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Setup.ApiInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Client;
import com.fenmetor.Vistapaysmart.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateActivity extends BaseActivity implements BaseInterface {
    LinearLayout ll_update;
    TextView tv_title, tv_leftIcon;
    Button btn_update;
    TextView tv_currentVersion, tv_newVersion;
    ScrollView sv_update;
    /**
     * Picks the container that the back icon animates out: ll_update while false, sv_update while
     * true; it starts false.
     */
    Boolean isUpdateAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // init has to run after setContentView because its findViewById lookups need the inflated
        // layout.
        init();
        setData();
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.UpdateActivity_title));

        btn_update = (Button) findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);

        tv_currentVersion = (TextView) findViewById(R.id.tv_currentVersion);
        tv_newVersion = (TextView) findViewById(R.id.tv_newVersion);
        sv_update = (ScrollView) findViewById(R.id.sv_update);
        ll_update = (LinearLayout) findViewById(R.id.ll_update);
        // ll_update is the container shown by default, so it is the zoom-out target when
        // isUpdateAvailable is false.
        ll_update.setVisibility(View.VISIBLE);
    }

    private void setData() {

    }


    private void update() {
        try{
            // The isShowing check avoids calling show a second time when the button is tapped
            // again while a download is still pending.
            if(!pd.isShowing())
                pd.show();
            // The client comes from Client.getApk() rather than the shared apiService, and the
            // request is authenticated with the stored session cookie.
            ApiInterface apiService = Client.getApk().create(ApiInterface.class);
            Call<ResponseBody> mService = apiService.getapkFile(Authentication.getCookie());
            // enqueue runs the request asynchronously; Retrofit on Android delivers onResponse and
            // onFailure on the main thread, so startActivity and the dialog calls happen there.
            mService.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try{
                        // Only an exact 200 leads to a download; any other code, including other
                        // 2xx codes, is passed to handleResultCode.
                        if(response.code()==200){
                            InputStream is = response.body().byteStream();

                            // Save the downloaded APK into the public Downloads folder
                            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            // mkdir creates only the last directory level, not any missing
                            // parents.
                            if (!dir.exists()) {
                                dir.mkdir();
                            }
                            File outputFile = new File(dir,"test.apk");
                            // An earlier download saved under the same name is removed before the
                            // new bytes are written.
                            if (outputFile.exists()) {
                                outputFile.delete();
                            }
                            try {
                                FileOutputStream fos = new FileOutputStream(outputFile);

                                // The body is copied in 1024-byte chunks until read returns -1,
                                // and len limits each write, so a 2500-byte body is written as
                                // 1024, 1024 and 452 bytes.
                                byte[] buffer = new byte[1024];
                                int len = 0;
                                while ((len = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                }

                                is.close();
                                fos.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                            // The authority string must match the FileProvider declared for the
                            // app, and the APK MIME type lets the package installer take the
                            // content URI.
                            promptInstall.setDataAndType(FileProvider.getUriForFile(UpdateActivity.this, "com.fenmetor.Vistapaysmart.provider", outputFile), "application/vnd.android.package-archive");
                            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content
                            // URI, which it cannot open without this grant.
                            promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(promptInstall);
                        }
                        else{
                            handleResultCode(getApplicationContext(), "apkUpdate", response);
                        }
                    }catch (Exception ex){
                        handleException(getApplicationContext(), "apkUpdate", ex);
                    }
                    // The dialog is dismissed after success, a non-200 code or a caught exception,
                    // since all three paths end here.
                    if(pd.isShowing())
                        pd.dismiss();
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "apkUpdate", t);
                }

            });

        }catch (Exception ex) {
            // This catch covers failures that happen synchronously while building the client or
            // the call, before any callback runs.
            handleException(getApplicationContext(), "apkUpdate", ex);
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_update:
                update();
                break;
            case R.id.tv_leftIcon:
                View view = ll_update;
                if(isUpdateAvailable)
                    view = sv_update;
                animate(view, R.anim.zoom_out);
                // postDelayed waits for the length of the slide_animation_duration resource, so
                // the zoom-out can play before onBackPressed leaves the screen.
                final Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() { onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;

        }
    }
}
