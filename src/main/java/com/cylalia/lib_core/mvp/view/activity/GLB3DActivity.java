/*
 * Activity that shows the activity_glb3d_activity layout without a presenter, because
 * createPresenter returns null, and does no setup in initData2 or initSavedState.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;

import app.mvp.Lifecycle2;

public class GLB3DActivity extends BaseActivity {
    public static void startActivity(Context context) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glb3d_activity;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }
}
