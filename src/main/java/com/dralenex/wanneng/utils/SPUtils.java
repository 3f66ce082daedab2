package com.dralenex.wanneng.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static preference access for text values; it uses the same file as SharedPreferencesUtil.
 */
public class SPUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        getPrefs(context).edit().putString(key, String.valueOf(object)).apply();
    }

    /**
     * The stored text, e.g. get(context, "ERROR_DATA", "") gives "" when none is stored.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return getPrefs(context).getString(key, (String) defaultObject);
    }
}
