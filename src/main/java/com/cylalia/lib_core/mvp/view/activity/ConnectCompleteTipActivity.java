/*
 * Shows a tip after a device is connected, with one button that closes the screen and one that
 * opens the permission settings screen. It has no presenter; both buttons use the activity as
 * click listener and clicks are routed through onClickView.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;

import app.mvp.Lifecycle2;

public class ConnectCompleteTipActivity extends BaseActivity {
    private View completeButton;

    @Override
    protected Lifecycle2 createPresenter() {
        // Returns null because the screen loads no data.
        return null;
    }

    private View setButton;

    public static void start(Activity activity){
        Intent intent = new Intent(activity,ConnectCompleteTipActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_complete_tip;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_permission_setting));
    }

    @Override
    protected void initData2() {
        completeButton=findViewById(R.id.btn_complete);
        setButton=findViewById(R.id.btn_set);
        completeButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        // Completing only closes this screen; the settings button opens PermissionSettingActivity
        // and leaves this one on the back stack.
        if (id == R.id.btn_complete) {
            finish();
        } else if (id == R.id.btn_set) {
            PermissionSettingActivity.launch(this);
        }
    }
}
