/*
 * Shows a plan result screen whose next button only closes it. It has no presenter and reads no
 * Intent extras.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;

import app.mvp.Lifecycle2;

/**
 * Describe:课程计划结果
 */

public class PlanResultActivity extends BaseActivity {
    private Button nextButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_result;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData2() {
        nextButton = (Button) findViewById(R.id.btn_next);

        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_next) {
            finish();
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // No presenter is created, so this screen sends no requests.
        return null;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PlanResultActivity.class);
        context.startActivity(intent);
    }
}
