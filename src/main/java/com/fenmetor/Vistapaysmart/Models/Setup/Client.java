package com.fenmetor.Vistapaysmart.Models.Setup;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the sales backend. The base URL is the setting "vistapaysmart.api.url" (a system
 * property) and ends in "/", because the paths in ApiInterface have no leading "/". Replies are
 * handed to the callbacks on the main thread.
 */
public class Client {
    public static final String BASE_URL_SETTING = "vistapaysmart.api.url";
    public static final String DEFAULT_BASE_URL = "https://sales.devservices.example/";

    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static String baseUrl() {
        return System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
    }

    public static Retrofit get() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    /**
     * The application package Vistapaysmart.apk is served from the same host.
     */
    public static Retrofit getApk() {
        return get();
    }
}
