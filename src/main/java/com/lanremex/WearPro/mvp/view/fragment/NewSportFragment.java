/*
 * Hosts a tabbed pager of sport pages, one SportAllDataFragment per tab, plus a button that opens
 * sport history. initData finds the views and registers the history button; loadData then builds
 * the titles, the pages and the adapter, and links the TabLayout to the ViewPager. No presenter is
 * created, and the SportView and tab listener callbacks are empty.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.SportViewPagerAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.module.contract.SportPresenter;
import com.lanremex.WearPro.module.contract.SportView;
import com.lanremex.WearPro.mvp.view.activity.SportHistoryActivity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class NewSportFragment extends BaseBluetoothDataFragment<SportPresenter> implements SportView, OnTabSelectListener {

    private TabLayout sportTabLayout;
    private ViewPager sportViewPager;
    private final ArrayList<Fragment> pageFragments = new ArrayList<>();

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Returns null, so this page runs with no presenter.
     */
    @Override
    protected SportPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        sportViewPager = rootView.findViewById(R.id.sport_viewPager);
        sportTabLayout = rootView.findViewById(R.id.sport_slidingTabLayout);
        rootView.findViewById(R.id.sport_history).setOnClickListener(this);
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_F8FAFF);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    protected void onFragmentHidden() {

    }

    @Override
    protected void loadData() {
        // Titles and page fragments are paired by index in the adapter, e.g. the second title
        // string_walk goes with newInstance(3) and the fourth string_climb with newInstance(4).
        String[] pageTitles = {
                getString(R.string.string_run),
                getString(R.string.string_walk),
                getString(R.string.string_cycling),
                getString(R.string.string_climb),
        };
        pageFragments.add(SportAllDataFragment.newInstance(0));
        pageFragments.add(SportAllDataFragment.newInstance(3));
        pageFragments.add(SportAllDataFragment.newInstance(5));
        pageFragments.add(SportAllDataFragment.newInstance(4));
        SportViewPagerAdapter myViewPagerAdapter = new SportViewPagerAdapter(getChildFragmentManager(), pageTitles, pageFragments);

        for (String s : pageTitles) {
            sportTabLayout.addTab(sportTabLayout.newTab().setText(s));
        }
        // Links tab selection and page swipes; false turns off automatic tab refresh when the
        // adapter's data changes.
        sportTabLayout.setupWithViewPager(sportViewPager, false);
        sportViewPager.setAdapter(myViewPagerAdapter);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.sport_history) {
            SportHistoryActivity.start(context);
        }
    }

    /**
     * Both tab-select callbacks are empty, so selection does nothing beyond the linked tabs and
     * pager.
     */
    @Override
    public void b(int position) {

    }

    @Override
    public void d(int position) {

    }

    /**
     * SportView callbacks are left empty; this page shows no sport data itself.
     */
    @Override
    public void onSportDataReady() {

    }

    @Override
    public void showSportData(List<SportDetailData> sportDetailData) {

    }
}
