/*
 * Help screen that shows the activity_gps_help layout without a presenter and sets a fixed toolbar
 * title in initData2.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;

import app.mvp.Lifecycle2;

public class GPSHelpActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gps_help;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initData2() {
        setToolbarTitle("常见问题");
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }
}
