package com.dralenex.wanneng.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralenex.utils.CommonUtils;

public class NetworkUtils {

    /**
     * True when the active network is available (the same check netlibs makes before a request).
     */
    public static boolean isAvailable(Context context) {
        return CommonUtils.isNetWorkAvailable(context);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
