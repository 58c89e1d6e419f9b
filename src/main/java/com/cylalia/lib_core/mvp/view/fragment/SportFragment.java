/*
 * Hosts a sport screen whose ViewPager holds a course page and, only when AppConfig2.soundEnabled
 * is set, a second sport page. The pager and a radio group are kept in step in both directions.
 * Each page is created once and reused when initData runs again. selectCourseTab and
 * selectSportTab can be called before the pager is looked up: the request is stored and then
 * applied at the end of initData.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DiscoverAdapter;
import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.mvp.view.activity.PlanListActivity;
import com.cylalia.lib_core.tool.AppConfig2;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Lifecycle2;

/**
 * 运动页面
 */
public class SportFragment extends BaseFragment{


    private RadioGroup discoverGroup;
    private RadioButton discoverRadio;
    private RadioButton planRadio;

    private ViewPager discoverPager;

    private DiscoverAdapter discoverAdapter;
    /**
     * Pages handed to the adapter. The list is cleared and refilled on each initData.
     */
    private List fragments = new ArrayList();
    private CourseFragment courseFragment;
    private NewSportFragment4 sportFragment;
    /**
     * Set when a tab was requested while discoverPager was still null. It is applied to the pager
     * and cleared in initData.
     */
    private boolean pendingSelect;
    private int pendingTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initView() {
        setUserVisibleHint(true);
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        discoverGroup = rootView.findViewById(R.id.rg_discover);
        discoverRadio = rootView.findViewById(R.id.rb_discover);
        planRadio = rootView.findViewById(R.id.rb_plan);
        discoverPager = rootView.findViewById(R.id.vp_discover);
        // The plan button is shown only under the same flag that adds the second page.
        planRadio.setVisibility(AppConfig2.soundEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        String[] titles = new String[]{getString(R.string.app_course), getString(R.string.string_sport)};
        fragments.clear();
        if (courseFragment == null) {
            courseFragment = new CourseFragment();
        }
        fragments.add(courseFragment);
        if (AppConfig2.soundEnabled) {
            if (sportFragment == null) {
                sportFragment = new NewSportFragment4();
            }
            fragments.add(sportFragment);
        }
        discoverAdapter = new DiscoverAdapter(getChildFragmentManager(), titles, fragments);
        discoverPager.setAdapter(discoverAdapter);
        discoverPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 checks the plan radio; any other page checks the discover radio.
                if (position == 1) {
                    discoverRadio.setChecked(false);
                    planRadio.setChecked(true);
                } else {
                    discoverRadio.setChecked(true);
                    planRadio.setChecked(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        discoverGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any checked id other than the discover button selects page 1.
                if (id == R.id.rb_discover) {
                    discoverPager.setCurrentItem(0);
                } else {
                    discoverPager.setCurrentItem(1);
                }
            }
        });
        if (pendingSelect) {
            discoverPager.setCurrentItem(pendingTab);
            pendingSelect = false;
            pendingTab = 0;
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ib_discover_more) {
            PlanListActivity.startActivity(context);
        }
    }

    public void selectCourseTab() {
        // Before the views exist, the choice is stored instead and applied later in initData.
        if (discoverPager != null) {
            discoverPager.setCurrentItem(0);
        } else {
            pendingSelect = true;
            pendingTab = 0;
        }
    }

    public void selectSportTab() {
        if (discoverPager != null) {
            discoverPager.setCurrentItem(1);
        } else {
            pendingSelect = true;
            pendingTab = 1;
        }
    }
}
