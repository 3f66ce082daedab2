/*
 * Stand-in for the niuyue common library's NetWorkUtils: a small working replacement written from
 * this app's callers.
 */
package com.app.niuyue.common.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Needs the ACCESS_NETWORK_STATE permission.
 */
public class NetWorkUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
