/*
 * Plain stand-in for Google Mobile Ads (19.x API): a rewarded ad.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * There is no ad service: a load always succeeds, and showing counts as watched at once (opened,
 * reward earned, closed). Callbacks run on the main thread after the caller returns.
 */
public class RewardedAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdLoaded();
            }
        });
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUserEarnedReward(new RewardItem() {
                });
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdClosed();
            }
        });
    }
}
