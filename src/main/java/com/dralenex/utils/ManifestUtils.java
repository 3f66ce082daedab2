/*
 * Reads one application meta-data value from the manifest as text, using PackageManager with
 * GET_META_DATA.
 */
package com.dralenex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**.
 * 读取清单 meta-data 的工具类
 */


public class ManifestUtils {

    public static String getStringFromMateData(Context mContext, String key) {
        String value = "";
        PackageManager pm = mContext.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                // Concatenation turns any value into text, so a number comes back as its digits
                // and a missing key as "null"; any lookup failure leaves the initial "".
                value = "" + bundle.get(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
            }
        } catch (Exception e) {

        }
        return value;
    }
}
