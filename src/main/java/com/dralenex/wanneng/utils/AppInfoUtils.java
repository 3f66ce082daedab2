/*
 * Reads values from the application's manifest meta-data through the package manager, and returns
 * null or 0 when a value cannot be read.
 */
package com.dralenex.wanneng.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfoUtils {

    public static String getStringFromMateData(Context context, String mateDataName) {
        PackageManager packageManager = context.getPackageManager();
        String result = null;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle applicationMetaData = applicationInfo.metaData;
            // Null is returned when the app has no meta-data bundle, when the key is absent, or
            // when the package lookup fails.
            if (null != applicationMetaData) {
                if (null != applicationMetaData.getString(mateDataName)) {
                    result = "" + applicationMetaData.getString(mateDataName);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getIntFromMateData(Context context, String mateDataName) {
        PackageManager packageManager = context.getPackageManager();
        int dataInt = 0;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle applicationMetaData = applicationInfo.metaData;
            // A null meta-data bundle throws here and is caught below. Bundle.getInt also gives 0
            // for a missing or non-integer key, so every failure path returns 0.
            dataInt = applicationMetaData.getInt(mateDataName);
        } catch (Exception e) {
        }
        return dataInt;
    }
}
