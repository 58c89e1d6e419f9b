/*
 * Lets the user pick a sport mode based on the type extra. Type 0, or no extra, shows the
 * inherited sliding tab strip over a two-page ViewPager of SportSelectFragment pages built with 2
 * and 1 and titled outdoor run and indoor run. Types 3, 4 and 5 hide the tabs and place one
 * fragment for walking, climbing or cycling in the content container under a toolbar title. No
 * presenter is created and the data callbacks have empty bodies.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportViewPagerAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.mvp.view.fragment.SportSelectFragment;

import app.contract.WearPresenter3;
import app.contract.HealthDataView12;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Sport select activity.
 */
public class SportSelectActivity extends BaseBluetoothDataActivity<WearPresenter3> implements HealthDataView12 {

    private ViewPager viewPager;
    private RelativeLayout contentLayout4;
    /**
     * This is 0 when the extra is missing, which selects the two-page run layout.
     */
    private int sportType = 0;

    @Override
    protected void initData2() {
        super.initData2();
        viewPager = (ViewPager) findViewById(R.id.sport_viewPager);
        contentLayout4 = (RelativeLayout) findViewById(R.id.sport_content);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_select;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            sportType = intent.getIntExtra("type", 0);
        }
        if (sportType == 0) { // 跑步调用
            toolbarTitle.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.VISIBLE);
            contentLayout4.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            // 设置标题
            String[] strings = {
                    getString(R.string.string_outdoor_run),
                    getString(R.string.string_indoor_run) };
            // Fragments are added in the same order as the titles, so page 0 is outdoor (2) and
            // page 1 is indoor (1).
            ArrayList fragments = new ArrayList<>();
            fragments.add(SportSelectFragment.newInstance(2));
            fragments.add(SportSelectFragment.newInstance(1));

            SportViewPagerAdapter myFragmentAdapter = new SportViewPagerAdapter(getSupportFragmentManager(),
                    strings, fragments);
            viewPager.setAdapter(myFragmentAdapter);

            // The tab strip gets the same titles and fragments as the adapter, so each tab lines
            // up with its page.
            slidingTabLayout.setViewPager(viewPager, strings, this, fragments);
        } else {
            // For types other than 3, 4 and 5 the content container is shown, but no fragment is
            // placed and the toolbar title is left unchanged.
            toolbarTitle.setVisibility(View.VISIBLE);
            slidingTabLayout.setVisibility(View.GONE);
            contentLayout4.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            // 标题
            if (sportType == 3) { // 步行
                toolbarTitle.setText(getString(R.string.string_walk));
                SportSelectFragment outdoorRunFragment = SportSelectFragment.newInstance(3);
                // replace leaves a single fragment in sport_content, tagged with the localized
                // title.
                getSupportFragmentManager().beginTransaction().replace(R.id.sport_content,
                        outdoorRunFragment, getString(R.string.string_walk)).commit();
            } else if (sportType == 4) { //  爬山
                toolbarTitle.setText(getString(R.string.string_climb));
                SportSelectFragment outdoorRunFragment = SportSelectFragment.newInstance(4);
                getSupportFragmentManager().beginTransaction().replace(R.id.sport_content,
                        outdoorRunFragment, getString(R.string.string_climb)).commit();
            } else if (sportType == 5) { //  骑车
                toolbarTitle.setText(getString(R.string.string_cycling));
                SportSelectFragment outdoorRunFragment = SportSelectFragment.newInstance(5);
                getSupportFragmentManager().beginTransaction().replace(R.id.sport_content,
                        outdoorRunFragment, getString(R.string.string_cycling)).commit();
            }
        }
    }

    @Override
    protected WearPresenter3 createPresenter() {
        // No presenter is created; the HealthDataView12 callbacks below have empty bodies, and no
        // data is requested here.
        return null;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onResponseAllSportData(List data) {
    }

    @Override
    public void onResponseAllSportEmptyData() {
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData appConfigData) {
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }
}
