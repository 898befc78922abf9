/*
 * Hands the application to AudienceNetworkInitializeHelper.initialize when the process starts.
 */
package com.app.cleaner.masterclass;

import android.app.Application;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkInitializeHelper.initialize(this);
    }
}
