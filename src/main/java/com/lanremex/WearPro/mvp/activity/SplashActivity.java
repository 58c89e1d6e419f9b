/*
 * Splash screen that decides, once app configuration has loaded, whether to show a full-screen
 * splash ad or go straight to the main screen. onConfigLoaded applies the ad switches and then
 * either requests an ad or opens the main activity. Warm starts always request an ad; cold starts
 * request one only when the configured interval since the last ad has passed. The ad loader's
 * callbacks, the skip and VIP buttons, and onPause/onResume all lead into jumpWhenCanClick. That
 * method uses canJumpImmediately so the splash is left only while it is in the foreground.
 * initSavedState reads the warm flag from the launching intent before any of this runs.
 */
package com.lanremex.WearPro.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.mvp.ActivityStack;

import com.lanremex.WearPro.MyApp;
import com.google.gson.Gson;
import com.renrotor.sdk.UNADSplashAdLoader;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import loader.ImageLoader;

public class SplashActivity extends com.cylalia.lib_core.mvp.view.activity.SplashActivity {
    /**
     * onPause sets this false and onResume sets it true. A jump requested while it is false is not
     * lost: the request sets it to true, and the next onResume performs the jump.
     */
    public boolean canJumpImmediately = false;
    UNADSplashAdLoader adLoader;
    private FrameLayout adContainer;
    /**
     * True when the splash was launched through startActivity with warm=true. Warm starts skip the
     * cold-start interval check and request an ad whenever ads are on.
     */
    private boolean warmStart = false;
    private int adTimeoutMillis = 5000;
    private CountDownTimer countDownTimer;

    @Override
    protected void initData2() {
        super.initData2();

        adContainer = findViewById(R.id.container);

    }


    /**
     * On the Huawei build the global ad switch comes from the stored huawei_ad_switch preference.
     * The device_appRemoveAd preference then overrides it to off. Every branch ends in exactly one
     * call, either requestAdDelayed or openMainActivityDelayed.
     */
    @Override
    protected void onConfigLoaded(AppConfigData data) {
        if ("WearPro_huawei".equalsIgnoreCase(AppConfig2.appName)) {
            AppConfig2.weiboInstalled = (boolean) SPUtils.getUserPreference(context, "huawei_ad_switch", false);
        }
        boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
        if (appRemoveAd) {
            AppConfig2.weiboInstalled = false;
        }

        if (AppConfig2.weiboInstalled) {
            if (warmStart) {
                requestAdDelayed();
            } else {
                if (null != data) {
                    String adConfig = data.getAdConfig();
                    if (null != adConfig) {
                        Gson gson = new Gson();
                        AdTotalConfig adTotalConfig = gson.fromJson(adConfig, AdTotalConfig.class);
                        if (null != adTotalConfig) {
                            AdConfig adAppColdStart = adTotalConfig.getAdAppColdStart();
                            if (null != adAppColdStart) {
                                AdItemConfig bjmob = adAppColdStart.getBjmob();
                                if (null != bjmob && bjmob.isEnable()) {
                                    // nextTime is in seconds and is compared with the milliseconds
                                    // since ad_time, the moment the last splash ad was received.
                                    // Example: nextTime 300 and a last ad 200000 ms ago gives
                                    // 200000 < 300000, so the main screen opens; after 300000 ms
                                    // or more, an ad is requested. With no stored ad_time, the
                                    // default 0 makes the difference the whole current epoch time,
                                    // so the first cold start requests an ad.
                                    long nextTime = adAppColdStart.getNextTime();
                                    long time = (long) SPUtils.getUserPreference(context, "ad_time", 0L);
                                    long time2 = System.currentTimeMillis();
                                    long sec = time2 - time;
                                    Logger.logInfo("hq", "Cold：sec = " + nextTime + " diff = " + sec);

                                    if (sec >= nextTime * 1000L) {
                                        requestAdDelayed();
                                    } else {
                                        openMainActivityDelayed();
                                    }
                                } else {
                                    openMainActivityDelayed();
                                }
                            } else {
                                openMainActivityDelayed();
                            }
                        } else {
                            openMainActivityDelayed();
                        }
                    } else {
                        openMainActivityDelayed();
                    }
                } else {
                    openMainActivityDelayed();
                }
            }
        } else {
            openMainActivityDelayed();
        }
    }

    /**
     * Both buttons first clear the ad container, hide the ad layout and cancel the timer. The VIP
     * button then opens the VIP screen and closes the splash. The timer button acts as a skip and
     * goes through jumpWhenCanClick, so it still respects the foreground rule.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id1 = v.getId();
        if (id1 == R.id.rl_join_vip) {
            if (containerLayout != null && !isFinishing()) {
                containerLayout.removeAllViews();
            }
            adLayout.setVisibility(View.INVISIBLE);
            cancelTimer();
            AppRouter.getInstance().startVipActivity(context);
            finish();
        } else if (id1 == R.id.tv_timer) {
            if (containerLayout != null && !isFinishing()) {
                containerLayout.removeAllViews();
            }
            adLayout.setVisibility(View.INVISIBLE);
            cancelTimer();
            jumpWhenCanClick();
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adLoader is only assigned when an ad is requested, so it stays null when the splash went
        // straight to the main screen.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logTagged("BeiZisDemo", "onPause canJumpImmediately== " + canJumpImmediately);
        canJumpImmediately = false;
    }

    /**
     * The first resume finds the flag false and only arms it. A later resume that finds it already
     * true means a jump was requested while paused, for example an ad dismissal arriving then, so
     * the jump is carried out now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.logTagged("BeiZisDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    /**
     * In the foreground, this finishes the splash when MainActivity is already on the activity
     * stack, or opens it when it is not. Otherwise it only sets the flag, so onResume completes
     * the jump later.
     */
    private void jumpWhenCanClick() {
        Logger.logTagged("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            Activity mainActivity = ActivityStack.getInstance().getActivity(MainActivity.class);
            if (mainActivity != null) {
                this.finish();
            } else {
                openMainActivityNow();
            }

        } else {
            canJumpImmediately = true;
        }
    }

    private void requestAd() {
        Logger.logInfo("hq", "requestAd");
        String posId = "YOUR_SPLASH_AD_UNIT_ID";
        loadSplashAd(posId);
    }

    /**
     * Posting with a 1 ms delay runs requestAd on a later turn of handler5's message loop instead
     * of inside onConfigLoaded.
     */
    private void requestAdDelayed() {
        handler5.postDelayed(() -> requestAd(), 1);
    }


    /**
     * The ad is placed in the base class's containerLayout, the same view the button handlers
     * clear. When an ad is received, its time is stored on the application object and in the
     * ad_time preference read by onConfigLoaded's cold-start check, and then it is shown. On a
     * load error the splash finishes if MainActivity already exists; otherwise it opens the main
     * screen.
     */
    private void loadSplashAd(String unitId) {
        try {
            Logger.logInfo("hq", "requestAd3");
            adLoader = new UNADSplashAdLoader(this, unitId, containerLayout, 3000, true, R.mipmap.ic_launcher, R.mipmap.ic_launcher, new UNADSplashAdLoader.UNADSplashADListener() {
                @Override
                public void onADClicked() {
                    Logger.logInfo("hq", "onADClicked");
                }

                @Override
                public void onADDismissed() {
                    Logger.logInfo("hq", "onADDismissed");
                    SplashActivity.this.jumpWhenCanClick();
                }

                @Override
                public void onADError(UnadError error) {
                    Logger.logInfo("hq", "onADError " + error.getMessage());
                    Activity mainActivity = ActivityStack.getInstance().getActivity(MainActivity.class);
                    if (mainActivity != null) {
                        SplashActivity.this.finish();
                    } else {
                        openMainActivityDelayed();
                    }
                }

                @Override
                public void onADPresent() {
                    Logger.logInfo("hq", "onADPresent");
                }

                @Override
                public void onADReceive(long l) {
                    Logger.logInfo("hq", "onADReceive");
                    long time = System.currentTimeMillis();
                    ((MyApp) getApplication()).setLastAdTime(time);
                    SPUtils.putUserValue(context, "ad_time", time);
                    adLoader.showAD();
                }

                @Override
                public void onADTick(long l) {
                    Logger.logInfo("hq", "onADTick");
                }
            });
            adLoader.loadAndShow();

        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Launches the splash with the warm flag that initSavedState reads back.
     * FLAG_ACTIVITY_NEW_TASK lets it be started from a non-Activity context.
     */
    public static void startActivity(Context context, boolean warm) {
        Intent intent = new Intent();
        intent.putExtra("warm", warm);
        intent.setClass(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The warm flag is read before the base class setup runs. The skin_path preference holds
     * ThemeInfo JSON; when its locationPack is non-empty, the skin is loaded through ImageLoader.
     * Any exception while parsing or loading is caught and ignored, so the splash still starts.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            warmStart = intent.getBooleanExtra("warm", false);
        }
        super.initSavedState(savedInstanceState);
        try {
            String skinPath = (String) SPUtils.getUserPreference(this.context, "skin_path", "");
            if (!TextUtils.isEmpty(skinPath)) {
                Gson gson = new Gson();
                ThemeInfo themeInfo = gson.fromJson(skinPath, ThemeInfo.class);
                if (!TextUtils.isEmpty(themeInfo.getLocationPack())) {
                    ImageLoader.getInstance().loadSkin(themeInfo.getLocationPack());
                }
            }
        } catch (Exception e) {
        }
    }

}
