package com.dornetec.freedownloader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file shared by the whole app: login cookies and flags.
 */
public class SharePrefs {

    public static final String USERID = "userId";
    public static final String SESSIONID = "sessionId";
    public static final String COOKIES = "cookies";
    public static final String CSRF = "csrf";
    public static final String ISINSTALOGIN = "isInstaLogin";

    private static SharePrefs instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private SharePrefs(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("freedownloader_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A process has one application context; a new one (as each Robolectric test makes) gets a
     * new instance, so no test reads a previous application's file.
     */
    public static SharePrefs getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SharePrefs(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
