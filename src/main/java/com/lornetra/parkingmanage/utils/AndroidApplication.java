package com.lornetra.parkingmanage.utils;

import android.app.Application;

/**
 * The app's Application: builds the shared HTTP client once at start-up.
 */
public class AndroidApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GetRetrofitService.init(this);
    }
}
