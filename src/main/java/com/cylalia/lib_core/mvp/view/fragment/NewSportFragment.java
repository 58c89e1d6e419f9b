/*
 * Shows four sport pages (run, walk, cycling, climb), each a SportAllDataFragment in a ViewPager,
 * under a TabLayout whose tabs use custom icon-and-label views. initData uses the pager and tab
 * fields that initWidgets looks up, so it must run after them. Tab taps and page swipes are wired
 * both ways to keep the two in step. The data and flyco tab callbacks have empty bodies.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.google.android.material.tabs.TabLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportViewPagerAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.AppConfigData;

import app.contract.WearPresenter3;
import app.contract.HealthDataView12;

import java.util.ArrayList;
import java.util.List;

public class NewSportFragment extends BaseBluetoothDataFragment<WearPresenter3> implements HealthDataView12, OnTabSelectListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private final ArrayList fragments=new ArrayList();

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_new_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        viewPager = (ViewPager) rootView.findViewById(R.id.sport_viewPager);
        tabLayout =  (TabLayout)rootView.findViewById(R.id.sport_slidingTabLayout);
        rootView.findViewById(R.id.ib_sport_more).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String[] title= {getString(R.string.string_run), getString(R.string.string_walk), getString(R.string.string_cycling), getString(R.string.string_climb)};

        // one page per tab, in the same order as the titles
        fragments.add(SportAllDataFragment.newInstance(0));
        // The integers passed to newInstance don't follow the tab index: tab 1 gets 3, tab 2 gets
        // 5 and tab 3 gets 4. They go through unchanged.
        fragments.add(SportAllDataFragment.newInstance(3));
        fragments.add(SportAllDataFragment.newInstance(5));
        fragments.add(SportAllDataFragment.newInstance(4));
        // The adapter receives both title and fragments, so the two must keep the same length and
        // order.
        SportViewPagerAdapter  adapter=new SportViewPagerAdapter(getChildFragmentManager(),title,fragments);

        // Tabs are built by hand rather than linked to the pager, so their count follows
        // title.length.
        for(int i = 0;i < title.length;i++) {
            String tabTitle = title[i];
            TabLayout.Tab tab = tabLayout.newTab();


            // With a null parent, the layout_ attributes on the layout's root are not applied at
            // inflation.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_sport_tab,null);
            ImageView imageView = (ImageView)view.findViewById(R.id.iv_logo);
            TextView textView = (TextView)view.findViewById(R.id.tv_sport_type);
            // The icon is chosen by index, and any index from 3 upward gets the climb icon, so a
            // fifth title would show it too.
            if(i==0){
                imageView.setImageResource(R.drawable.sp_sport_run);
            }else if(i==1) {
                imageView.setImageResource(R.drawable.sp_sport_walk);
            }else if(i==2){
                imageView.setImageResource(R.drawable.sp_sport_cycle);
            }else {
                imageView.setImageResource(R.drawable.sp_sport_climb);
            }
            textView.setText(tabTitle);

            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }

        // Adding the first tab to the empty TabLayout selects it, and the pager starts at page 0,
        // so both open on run. The listener below is added afterward, so that first selection
        // doesn't move the pager.
        viewPager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This selects the matching tab. It fires onTabSelected, which asks for the page
                // already shown, so the two listeners don't loop.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected WearPresenter3 createPresenter() {
        return null;
    }

    /**
     * The base handling runs first. The switch has no cases, so no id, including ib_sport_more,
     * gets extra handling here.
     */
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {

        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * These response callbacks do nothing, so data delivered to this fragment leaves the screen
     * unchanged.
     */
    @Override
    public void onResponseAllSportData(List allIdxDataList) {

    }

    @Override
    public void onResponseAllSportEmptyData() {

    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData data) {

    }
}
