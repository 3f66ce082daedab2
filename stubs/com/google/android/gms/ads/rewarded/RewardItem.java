/*
 * Plain stand-in for Google Mobile Ads (19.x API): the reward a user earned by watching a rewarded
 * ad.
 */
package com.google.android.gms.ads.rewarded;

/**
 * This app reads nothing from it, so it has no members.
 */
public interface RewardItem {
}
