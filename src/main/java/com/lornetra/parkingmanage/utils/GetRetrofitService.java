/*
 * Builds the Retrofit client for the RetrofitService API: init creates one shared OkHttp client,
 * and each getRetrofitService call reads the current root URL from stored settings and wraps it in
 * a fresh Retrofit with Gson parsing and RxJava Observable results.
 */
package com.lornetra.parkingmanage.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetRetrofitService{
    private static final String TAG = "GetRetrofitService";
    private static OkHttpClient client;
    public static final int TIMEOUT = 10;

    /**
     * Must run before getRetrofitService, which hands this static client to Retrofit; all three
     * timeouts come from AppConstants.TIMEOUT.
     */
    public static void init(AndroidApplication androidApplication) {
        client = new OkHttpClient.Builder()
                .connectTimeout(AppConstants.TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(AppConstants.TIMEOUT,TimeUnit.SECONDS).
                readTimeout(AppConstants.TIMEOUT,TimeUnit.SECONDS).
                build();
    }
    public static RetrofitService getRetrofitService(Context context) {
        // A new Retrofit is built per call, so a newly saved root URL takes effect on the next
        // call; an empty stored value falls back to ROOTURL.
        String retrofitRootUrl = (String) SPUtils.get(context, AppConstants.ROOTURLKEY, AppConstants.ROOTURL);
        if (TextUtils.isEmpty(retrofitRootUrl))
            retrofitRootUrl=AppConstants.ROOTURL;
        Log.d(TAG, "getRetrofitService: "+retrofitRootUrl);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(retrofitRootUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        return retrofit.create(RetrofitService.class);
    }


}
