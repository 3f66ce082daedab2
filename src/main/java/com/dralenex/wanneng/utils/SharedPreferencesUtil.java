package com.dralenex.wanneng.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. init(Context) must run first (SampleApplication does it); getInstance()
 * returns null before that.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private SharedPreferences prefs;

    private SharedPreferencesUtil(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPreferencesUtil(context.getApplicationContext());
    }

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Null when the key is not stored.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
