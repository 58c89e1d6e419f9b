/*
 * Lets the user pick a session length from 1 to 90 on a wheel and starts SleepBreathActivity with
 * it. initData2 finds the back button, the wheel and the start button and wires up the clicks.
 * initSavedState then styles and fills the wheel, so it relies on wheelView already being set. On
 * start, onClick maps the wheel's current index back to its value through the options list and
 * passes that number on as the minutes extra.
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
import com.cylalia.lib_core.widgets.pickerview.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import adapter.ListWheelAdapter;

public class SleepAdjustSetActivity extends BaseActivity {
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SleepAdjustSetActivity.class);
        context.startActivity(intent);
    }

    private ImageButton backButton;//回退按钮view
    private WheelView wheelView;
    private Button nextButton;//开始按钮view


    /**
     * Holds the Integers 1 to 90 in order, so index i holds the value i + 1. It is built in
     * initSavedState and read in onClick.
     */
    List options;//滚轮值对应的时间值

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initData2() {
        backButton = findViewById(R.id.ib_back);
        wheelView = findViewById(R.id.options1);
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
            // Example: if the wheel sits on index 29, options.get(29) is 30, so a 30-minute
            // session starts.
            int tag = (int) options.get(wheelView.getCurrentItem());
            SleepBreathActivity.startActivity(context, tag);
        }
    }


    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_adjust_set;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        wheelView.setDividerColor(getResources().getColor(R.color.cl_adjust_thumb));
        wheelView.setTextColorOut(getResources().getColor(R.color.cl_adjust_wheel));
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));

        // Non-cyclic, so the wheel stops at 1 and at 90 instead of wrapping around.
        wheelView.setCyclic(false);
        options = new ArrayList();
        for (int i = 1; i <= 90; i++) {
            options.add(i);
        }
        // The wheel is filled from options in order, so its current item index is the same
        // position onClick looks up in options.
        ListWheelAdapter adapter = new ListWheelAdapter(options);
        wheelView.setAdapter(adapter);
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
