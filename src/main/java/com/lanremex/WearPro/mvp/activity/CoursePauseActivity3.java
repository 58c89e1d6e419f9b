/*
 * A course pause screen with its own layout and the toolbar hidden. The static startActivity
 * launches it with the rest time, name and cover. initSavedState hides the banner container for
 * VIP or ad-free users and otherwise requests a 300 by 200 banner.
 */
package com.lanremex.WearPro.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.SPUtils;

public class CoursePauseActivity3 extends com.cylalia.lib_core.mvp.view.activity.CoursePauseActivity3 {

    private FrameLayout bannerContainer;
    private long pauseStartTime = 0;
    private boolean paused = false;

    /**
     * Starts the screen for a result with request code 1, so the caller receives the outcome in
     * onActivityResult under that code. The cover travels in the extra keyed url, not cover.
     */
    public static void startActivity(Activity context, Integer restTime, String name, String cover) {
        Intent intent = new Intent();
        intent.setClass(context, CoursePauseActivity3.class);
        intent.putExtra("restTime", restTime);
        intent.putExtra("name", name);
        intent.putExtra("url", cover);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void initData2() {
        super.initData2();

        bannerContainer = findViewById(R.id.banner_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_pause3;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initSavedState(Bundle savedState) {
        super.initSavedState(savedState);
        // Relies on bannerContainer from initData2, so initData2 must run first. Only VIP status
        // and the remove-ad preference decide here; weiboInstalled is not consulted.
        boolean isVip = UserOperationManager.get().isVip();
        boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
        if (isVip || appRemoveAd) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            loadBannerAd("YOUR_PAUSE_BANNER_AD_UNIT_ID", 300,200);
        }
    }

    private void loadBannerAd(String adUnitId, int width, int height) {
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

}
