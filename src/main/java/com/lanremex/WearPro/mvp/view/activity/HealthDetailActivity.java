/*
 * Shows a day, week and month tab bar for one kind of health data, chosen by the integer "type"
 * extra that start puts into the intent. initViews reads the type and sets the selected tab text
 * colour. initData then sets the matching title and gives the SegmentTabLayout one
 * HealthDetailFragment per tab. Back presses, from either the key or the back view, go to a single
 * listener registered through setOnFragmentBackListener.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.presenter.impl.HealthDetailPresenter;
import com.lanremex.WearPro.mvp.view.fragment.HealthDetailFragment;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

/**
 * 健康数据详情页
 */

public class HealthDetailActivity extends BaseActivity {

    private SegmentTabLayout tabLayout;
    /**
     * Data kind code from the intent. Values 101 to 105 pick the step, sleep, heart, blood and
     * oxygen titles and colours, and the code is also passed to every fragment. initData relies on
     * initViews having set it first.
     */
    private int type;
    /**
     * Only one listener is held. Each setOnFragmentBackListener call replaces the previous one,
     * and null turns the forwarding off.
     */
    private HealthDetailActivity.FragmentBackListener fragmentBackListener;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HealthDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_detail;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the type defaults to 101. With no intent at all it stays 0, which
            // matches no case here or in initData, leaving the default colour and no title.
            type = intent.getIntExtra("type", 101);
        }
        tabLayout = (SegmentTabLayout) findViewById(R.id.health_detail_tabLayout);
        switch (type) {
            case 101:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_step_tab_text_active));
                break;
            case 102:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_sleep_tab_text_active));
                break;
            case 103:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_heart_tab_text_active));
                break;
            case 104:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_pressure_tab_text_active));
                break;
            case 105:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_oxygen_tab_text_active));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                if (fragmentBackListener != null) {
                    fragmentBackListener.onBack();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed whether or not a listener exists, so the superclass onKeyDown
        // never sees it. With no listener, the key does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragmentBackListener != null) {
                fragmentBackListener.onBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnFragmentBackListener(HealthDetailActivity.FragmentBackListener listener) {
        fragmentBackListener = listener;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (type == 101) {
            setTitleText(getString(R.string.string_step));
        } else if (type == 102) {
            setTitleText(getString(R.string.string_sleep));
        } else if (type == 103) {
            setTitleText(getString(R.string.string_heart));
        } else if (type == 104) {
            setTitleText(getString(R.string.string_blood));
        } else if (type == 105) {
            setTitleText(getString(R.string.string_oxygen));
        }
        // Fragment i is built with index i, and the three tab titles line up with it by position:
        // 0 is day, 1 is week and 2 is month. All three are shown in health_detail_frameLayout.
        ArrayList<Fragment> list = new ArrayList<>(3);
        list.add(HealthDetailFragment.newInstance(type, 0));
        list.add(HealthDetailFragment.newInstance(type, 1));
        list.add(HealthDetailFragment.newInstance(type, 2));
        tabLayout.setTabData(new String[]{getString(R.string.string_day), getString(R.string.string_week), getString(R.string.string_month)}, this, R.id.health_detail_frameLayout, list);
        // Opens on the day tab.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected HealthDetailPresenter createPresenter() {
        return null;
    }

    public interface FragmentBackListener {
        void onBack();
    }
}
