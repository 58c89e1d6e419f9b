/*
 * Gives the theme screens a shared base: it creates a ThemePresenter bound to the activity and
 * supplies empty defaults for the layout, the setup hooks and the four theme-data callbacks.
 * Subclasses override only the callbacks they need.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;

import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.theme.ThemeData;
import com.cylalia.lib_core.bean.theme.ThemeMineData;
import com.cylalia.lib_core.mvp.presenter.ThemePresenter;

import app.contract.ThemeView;
import app.contract.ThemeView2;

public class ThemeBaseActivity extends BaseActivity<ThemeView> implements ThemeView2 {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected ThemeView createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // callbacks below.
        return new ThemePresenter(this);
    }

    @Override
    public void onResponseThemeData(ThemeData data) {

    }

    @Override
    public void onResponseThemeDataFail() {

    }

    @Override
    public void onResponseThemeMineData(ThemeMineData data) {

    }

    @Override
    public void onResponseThemeMineDataFail() {

    }

}
