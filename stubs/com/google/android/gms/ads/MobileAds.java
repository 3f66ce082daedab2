/*
 * Plain stand-in for Google Mobile Ads (19.x API): there is no ad service to start, so
 * initialization completes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Not the SDK; it only lets the app's ad code run.
 */
public class MobileAds {

    /**
     * Tells listener on the main thread, after the caller returns, that initialization is done.
     */
    public static void initialize(Context context,
            final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
