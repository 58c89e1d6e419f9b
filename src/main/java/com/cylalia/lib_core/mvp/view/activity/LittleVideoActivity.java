/*
 * Shows the activity_little_video layout without a toolbar. It does no saved-state or data setup,
 * and createPresenter returns null, so it has no presenter.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;

import app.mvp.Lifecycle2;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;

public class LittleVideoActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_little_video;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }


    @Override
    protected void initData2() {

    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }


    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }
}
