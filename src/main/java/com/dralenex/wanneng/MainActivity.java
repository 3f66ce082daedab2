/*
 * Splash screen that starts the app's networking and ads, then opens MainHomeActivity after five
 * seconds. initView sets the splash background and starts an interstitial ad plus the timer. It
 * then branches on a stored first-start flag: a first start registers the install through
 * initJhApp, while later starts only set the shared request parameters and prefetch the
 * recommendation data. initCommonParams fills BaseNetData before either post is built. The
 * presenter and model type arguments go to BaseActivity, and initPresenter does nothing here.
 */
package com.dralenex.wanneng;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.dralenex.netlibs.BaseData;
import com.dralenex.netlibs.BaseNetData;
import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.AppConstant;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.app.BaseInfo;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.main.activity.MainHomeActivity;
import com.dralenex.wanneng.utils.ManifestUtils;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<ShuCheng_tuijian_Presenter, Shucheng_Tuijian_Model> {
    /**
     * Delay in milliseconds before the timer opens the home screen.
     */
    private final int SPLASH_DISPLAY_LENGHT = 5000;
    private FrameLayout frame;
    private InterstitialAd mInterstitialAd;
    private Timer timer;
    /**
     * Default for the first-start lookup, so a missing preference counts as a first start;
     * initView then stores false.
     */
    private boolean isFirstStartApp = true;
    private int cnt = 0;

    @Override
    public void initView() {
        frame = findViewById(R.id.frame);
        frame.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash));
        initStartTime();
        if (SharedPreferencesUtil.getInstance().getBoolean("is_first_start_app", isFirstStartApp)) {
            initJhApp();
            isFirstStartApp = false;
            SharedPreferencesUtil.getInstance().putBoolean("is_first_start_app", isFirstStartApp);
        } else {
            initCommonParams();
            yujiazaiShuCheng();
        }
    }

    private void initStartTime() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The interstitial is created only after MobileAds finishes initializing, using
                // the unit id from the BD_GP_CYID meta-data entry, and it is shown over the splash
                // as soon as it loads.
                mInterstitialAd = new InterstitialAd(MainActivity.this);
                String cyId = ManifestUtils.getStringFromMateData(MainActivity.this,"BD_GP_CYID");
                Log.e("exl","cyId:"+cyId);
                mInterstitialAd.setAdUnitId(cyId);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mInterstitialAd.show();
                    }
                });
            }
        });
        if (timer == null) {
            timer = new Timer();
        }
        // The task runs on the Timer's background thread after 5000 ms, then ends that thread and
        // clears timer. Leaving the splash before then cancels it (onDestroy).
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(MainActivity.this, MainHomeActivity.class));
                finish();
                timer.cancel();
                timer = null;
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    private void yujiazaiShuCheng() {
        ExlHttpClient.getInstance().post()
                .url(ApiConstants.BASEURL)
                .addParams("ac", "index")
                .build()
                .execute(this, new Callback<NewRecommendBean>(NewRecommendBean.class) {
                    @Override
                    protected void onNext(NewRecommendBean newRecommendBean) {
                        Log.e("exl", "预加载成功");
                        // The prefetched recommendations are kept in memory in BaseInfo and also
                        // saved as JSON under RECOMMEND_HISTORY. onError ignores failures, so both
                        // are left unchanged.
                        BaseInfo.ShuCheng_Tuijian = newRecommendBean;
                        SharedPreferencesUtil.getInstance().putString("RECOMMEND_HISTORY", new Gson().toJson(newRecommendBean));
                    }

                    @Override
                    protected void onError(int code, String msg) {

                    }
                });
    }

    private void initJhApp() {
        // Reuses a stored device mark and creates one with AppConstant.getUUID only when none is
        // stored, then writes it back under the same key that initCommonParams reads.
        String mark = SharedPreferencesUtil.getInstance().getString("", "");
        mark = TextUtils.isEmpty(mark) ? AppConstant.getUUID(this) : mark;
        SharedPreferencesUtil.getInstance().putString("", mark);
        // Runs after the mark is saved, so BaseNetData.map holds the stored mark.
        initCommonParams();
        ExlHttpClient.getInstance()
                .post()
                .url(ApiConstants.BASEURL)
                .addParams("ac", "app_statistics")
                .build()
                .execute(this, new Callback<BaseData>(BaseData.class) {
                    @Override
                    protected void onNext(BaseData baseData) {
                        // Status is compared as the text "200". Retry trace: the first failure
                        // moves cnt from 0 to 1 and retries, the second moves it from 1 to 2 and
                        // retries, and the third resets it to 0 and stops, so there are at most
                        // three posts.
                        if (baseData.getStatus().equals("200")) {
                            Log.e("exl", "激活成功");
                        } else {
                            // 激活失败时最多重试两次
                            if (cnt < 2) {
                                cnt++;
                                // Each retry re-enters initJhApp, which also sends the prefetch
                                // post again.
                                initJhApp();
                            } else {
                                cnt = 0;
                            }
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {

                    }
                });
        // The prefetch is sent right after the statistics post, without waiting for its answer.
        yujiazaiShuCheng();
    }

    /**
     * The map is rebuilt on each call and assigned as a whole, replacing any earlier map in
     * BaseNetData.
     */
    private void initCommonParams() {
        Map<String, String> parmas = new ArrayMap<>();
        parmas.put("sys_version", Build.VERSION.RELEASE);
        parmas.put("version", ManifestUtils.getVersionName(this));
        parmas.put("lang", getString(R.string.exl_language));
        parmas.put("mark", SharedPreferencesUtil.getInstance().getString("", ""));
        parmas.put("catid", ManifestUtils.getStringFromMateData(this, "catid"));
        BaseNetData.map = parmas;
        // APP_KEY is read through com.dralenex.utils.ManifestUtils; the other values use
        // com.dralenex.wanneng.utils.ManifestUtils.
        BaseNetData.KEY = com.dralenex.utils.ManifestUtils.getStringFromMateData(this, "APP_KEY");
    }


    @Override
    public void initPresenter() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
