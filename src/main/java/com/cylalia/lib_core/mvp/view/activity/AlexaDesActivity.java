/*
 * Shows a description screen whose content comes from its layout; the guide, home and login
 * screens open it through startActivity. initData2 wires the back icon so that a click on it
 * finishes the screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;

import app.contract.UpdateView;

public class AlexaDesActivity extends BaseActivity {

    private ImageView ivBack;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlexaDesActivity.class));
    }

    @Override
    protected UpdateView createPresenter() {
        return null;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alexa_des;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_alexa));
    }


    @Override
    protected void initData2() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

    }


    /**
     * Returns false, so the base class treats the toolbar as hidden. That leaves the layout's own
     * iv_back icon, wired in initData2, as the in-screen way to leave.
     */
    @Override
    public boolean isToolbarVisible() {
        return false;
    }
}
