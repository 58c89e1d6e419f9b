/*
 * Lets the user turn WeChat sport syncing on or off, using a boolean user preference under
 * SPUtils.wxSportSyncSwitchKey. initData2 loads the stored value into the switch, defaulting to
 * off, and every toggle writes the new state back at once. There is no presenter, and the
 * alternate background is used while AppConfig2.connected is true.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.SwitchButton;

import app.mvp.Lifecycle2;

public class WXSportSyncActivity extends BaseActivity {
    private SwitchButton syncSwitch;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_sport_sync;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WXSportSyncActivity.class));
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_wx_sport));

        syncSwitch = findViewById(R.id.sb_wx_sport_sync);

        // The value is set on the switch before the listener is attached, so loading it does not
        // trigger a write.
        boolean wxSportSyncSwitch = (boolean) SPUtils.getUserPreference(context, SPUtils.wxSportSyncSwitchKey, false);
        syncSwitch.setChecked(wxSportSyncSwitch);

        syncSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 微信运动同步开关
            saveSyncSwitch(buttonView, isChecked);
        });
    }

    private void saveSyncSwitch(SwitchButton switchButton, boolean b) {
        // Only the checked state is saved; the switch argument is not used.
        SPUtils.putUserValue(context, SPUtils.wxSportSyncSwitchKey, b);
    }

    @Override
    protected boolean isAltBackground() {
        // The background choice follows the current connection flag each time this is asked.
        if (AppConfig2.connected) {
            return true;
        }
        return false;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }
}
