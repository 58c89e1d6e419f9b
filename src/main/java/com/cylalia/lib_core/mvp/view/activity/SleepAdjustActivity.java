/*
 * Shows the first screen of the sleep-adjust flow, with a back button that closes it and a start
 * button that opens SleepAdjustSetActivity without extras. initData2 looks up both buttons and
 * routes their clicks to onClick. onClick passes the click to BaseActivity first, then tells the
 * two buttons apart by view id. No presenter is created, no saved state is restored, and the bars
 * get dark icons on a white navigation bar.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import app.mvp.Lifecycle2;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;

public class SleepAdjustActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SleepAdjustActivity.class);
        context.startActivity(intent);
    }

    private ImageButton backButton;//回退按钮view
    private Button nextButton;//开始按钮view

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initData2() {
        backButton = findViewById(R.id.ib_back);
        nextButton = findViewById(R.id.btn_next);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ib_back) {//关闭
            finish();
        } else if (id == R.id.btn_next) {//开始
            // Uses the inherited context field. This screen is not finished here, so backing out
            // of the next screen returns to it.
            SleepAdjustSetActivity.startActivity(context);
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_adjust;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true)
                .navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true);
        immersionBar.init();
    }

}
