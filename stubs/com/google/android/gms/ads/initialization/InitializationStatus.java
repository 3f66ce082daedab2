/*
 * Plain stand-in for Google Mobile Ads (19.x API): the status MobileAds.initialize hands to its
 * listener.
 */
package com.google.android.gms.ads.initialization;

/**
 * This app reads nothing from it, so it has no members.
 */
public interface InitializationStatus {
}
