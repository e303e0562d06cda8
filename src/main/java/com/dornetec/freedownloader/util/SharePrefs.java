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

    private final SharedPreferences prefs;

    private SharePrefs(Context context) {
        prefs = context.getSharedPreferences("freedownloader_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The context keeps one preferences object per file, so a light wrapper per call is enough.
     */
    public static SharePrefs getInstance(Context context) {
        return new SharePrefs(context);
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
