/*
 * Creates an AppOpenManager with the application when the process starts, keeping no reference to
 * it.
 */
package com.dornetec.freedownloader.util;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
