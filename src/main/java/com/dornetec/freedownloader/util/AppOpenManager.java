/*
 * Keeps at most one app-open ad and shows it when an activity of the app starts. The constructor
 * registers for activity lifecycle events and starts the first load. A successful load stores the
 * ad, and a failed load leaves the field null. On each activity start, a ready ad is shown and
 * dropped, and a new load begins. So each ad shows once, and any activity that starts before the
 * next load finishes shows none.
 */
package com.dornetec.freedownloader.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dornetec.freedownloader.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad at start and shows it when an activity starts, then loads the next one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final Application app;
    private AppOpenAd appOpenAd;

    public AppOpenManager(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    private void loadAd() {
        AppOpenAd.load(app, app.getString(R.string.adMobAppOpenId), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (appOpenAd != null) {
            appOpenAd.show(activity);
            // The field is cleared before the next load so that a second activity start can't show
            // the same ad again.
            appOpenAd = null;
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
