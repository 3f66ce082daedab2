/*
 * Plain stand-in for Google Mobile Ads (19.x API): events of an InterstitialAd.
 */
package com.google.android.gms.ads;

/**
 * Override the ones wanted.
 */
public abstract class AdListener {

    /**
     * The ad has loaded and can be shown.
     */
    public void onAdLoaded() {
    }
}
