package com.dralenex.wanneng.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's manifest reader: getStringFromMateData comes from com.dralenex.utils.ManifestUtils
 * (a missing key gives "null"); this class adds the version name.
 */
public class ManifestUtils extends com.dralenex.utils.ManifestUtils {

    /**
     * The manifest's versionName, or "" when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
