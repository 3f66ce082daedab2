/*
 * Shows a banner ad and, once the user agrees, a rewarded video, then reports through the activity
 * result whether the reward was earned. onCreate wires the cancel and watch buttons and loads the
 * banner. The watch button swaps the prompt for a loading view and calls jlAd, which loads a
 * RewardedAd and calls showAd once it has loaded. Earning the reward finishes with
 * RESULT_CANCELED; the cancel button, an early close and the back paths finish with RESULT_OK. The
 * static mActivity marks the instance that runs this flow.
 */
package com.dralenex.wanneng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.wanneng.utils.ManifestUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class JiliAdActivity extends Activity {
    /**
     * Static, so only one instance runs the ad flow at a time; every exit path here clears it
     * before finish(), and onDestroy clears it for an instance the system ends (rotation).
     */
    private static Activity mActivity = null;
    private LinearLayout exl_ll_tishi_kanguanggao;
    private TextView exl_tv_kanguagngaojiesuo;
    private LinearLayout exl_tv_loading_ad;
    private TextView exl_tv_cancel_ad;
    private TextView exl_tv_goto_ad;
    private RewardedAd rewardedAd;
    /**
     * Set by onUserEarnedReward so the close callback that follows does not finish a second time
     * with RESULT_OK.
     */
    private boolean isAdFinish = false;
    /**
     * Stays false until a rewarded ad has loaded; onBackPressed checks it.
     */
    private boolean isAdLoadingFinish = false;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("exl", "mActivity：" + mActivity);
        // A second launch while another instance holds mActivity finishes at once with RESULT_OK,
        // without the layout or any ad.
        if (mActivity != null && !mActivity.equals(JiliAdActivity.this)) {
            setResult(Activity.RESULT_OK, new Intent());
            JiliAdActivity.this.finish();
            return;
        }
        setContentView(R.layout.activity_jili_ad);


        exl_ll_tishi_kanguanggao = findViewById(R.id.exl_ll_tishi_kanguanggao);
        exl_tv_kanguagngaojiesuo = findViewById(R.id.exl_tv_kanguagngaojiesuo);
        exl_tv_loading_ad = findViewById(R.id.exl_tv_loading_ad);
        exl_tv_cancel_ad = findViewById(R.id.exl_tv_cancel_ad);
        exl_tv_cancel_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                mActivity = null;
                JiliAdActivity.this.finish();
            }
        });
        exl_tv_goto_ad = findViewById(R.id.exl_tv_goto_ad);
        exl_tv_goto_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exl_tv_kanguagngaojiesuo.setVisibility(View.GONE);
                exl_ll_tishi_kanguanggao.setVisibility(View.GONE);
                exl_tv_loading_ad.setVisibility(View.VISIBLE);
                jlAd();
            }
        });
        // The early return above keeps a duplicate from reaching this line, so only the first
        // instance claims the slot.
        mActivity = JiliAdActivity.this;
        hfAd();
    }


    private void hfAd() {
        // The banner load is issued right after initialize, without waiting for the completion
        // callback, which is empty here.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    private void jlAd() {
        // The unit id comes from the BD_GP_JLID meta-data entry; a new RewardedAd is built on each
        // call because a failed load calls jlAd again.
        String gpId = ManifestUtils.getStringFromMateData(this, "BD_GP_JLID");
        Log.e("exl", "jlad:" + gpId);
        rewardedAd = new RewardedAd(this,gpId);
        isAdLoadingFinish = false;
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Log.e("exl", "激励视频加载成功");
                isAdLoadingFinish =true;
                showAd();
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                Log.e("exl", "激励视频加载失败");
                // Retries at once, with no counter or delay; each retry builds a fresh RewardedAd.
                jlAd();
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    private void showAd() {
        isAdFinish = false;
        RewardedAdCallback adCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {

            }

            @Override
            public void onRewardedAdClosed() {
                // After a reward the activity is already finishing with RESULT_CANCELED, so the
                // close event that follows is ignored.
                if (isAdFinish) {
                    return;
                }
                Log.e("exl", "廣告半途關閉");
                exl_tv_kanguagngaojiesuo.setVisibility(View.VISIBLE);
                exl_ll_tishi_kanguanggao.setVisibility(View.VISIBLE);
                exl_tv_loading_ad.setVisibility(View.GONE);
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                mActivity = null;
                JiliAdActivity.this.finish();
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                Log.e("exl", "廣告觀看完畢");
                isAdFinish = true;
                Intent intent = new Intent();
                // The caller must read RESULT_CANCELED as "reward earned", which reverses the
                // usual meaning of the two codes.
                setResult(Activity.RESULT_CANCELED, intent);
                mActivity = null;
                JiliAdActivity.this.finish();
                // User earned reward.
            }

            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
                // Ad failed to display.
            }
        };
        rewardedAd.show(JiliAdActivity.this, adCallback);
    }

    @Override
    protected void onDestroy() {
        // Only the instance holding the slot clears it, so a duplicate that finished early in
        // onCreate cannot release the first instance's claim.
        if (mActivity == JiliAdActivity.this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Before any rewarded ad has loaded, back leaves with RESULT_OK and the super call runs as
        // well. Once an ad has loaded, only the super call runs, and mActivity is left for
        // onDestroy to clear.
        if (!isAdLoadingFinish) {
            exl_tv_kanguagngaojiesuo.setVisibility(View.VISIBLE);
            exl_ll_tishi_kanguanggao.setVisibility(View.VISIBLE);
            exl_tv_loading_ad.setVisibility(View.GONE);
            setResult(Activity.RESULT_OK, new Intent());
            mActivity = null;
            JiliAdActivity.this.finish();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down itself and leaves with RESULT_OK whether or not an ad has
        // loaded.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 处理事件
            exl_tv_kanguagngaojiesuo.setVisibility(View.VISIBLE);
            exl_ll_tishi_kanguanggao.setVisibility(View.VISIBLE);
            exl_tv_loading_ad.setVisibility(View.GONE);
            setResult(Activity.RESULT_OK, new Intent());
            mActivity = null;
            JiliAdActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
