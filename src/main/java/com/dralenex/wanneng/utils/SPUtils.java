package com.dralenex.wanneng.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static preference access typed by the value's class (String, Integer, Boolean, Float or Long);
 * it uses the same file as SharedPreferencesUtil.
 */
public class SPUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * The stored value read as the default's type, e.g. get(context, "ERROR_DATA", "") gives a
     * String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences prefs = getPrefs(context);
        if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        }
        return prefs.getString(key, (String) defaultObject);
    }
}
