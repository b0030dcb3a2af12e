package com.fenmetor.Vistapaysmart.Quote.Api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the quote backend. The base URL is the system property vistapaysmart.quote.url,
 * read when the client is first built; replies are delivered on the main looper.
 */
public class RestClient {
    private static Retrofit retrofit;

    public static Retrofit get2() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("vistapaysmart.quote.url", "https://quote.devservices.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
