/*
 * Lets the user pick a distance, duration or heat goal and then go on to SportCountdownActivity.
 * initData builds one SetSportGoalFragment per tab, with goal kinds 1001, 1002 and 1003 in the
 * same order as the tab titles. A fragment reports its choice through onGoalSelected, which stores
 * it. The start button opens a dialog whose negative button starts the countdown with the stored
 * goal and closes this page. Its positive button opens keep-alive settings and leaves the page
 * open.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.SportViewPagerAdapter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.util.keepalive.KeepAliveHelper;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.mvp.view.fragment.SetSportGoalFragment;
import com.lanremex.WearPro.widgets.CommonDialog;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * desc   : 设置运动目标
 */

public class SetSportGoalActivity extends BaseActivity implements SetSportGoalFragment.GoalSelectListener {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Read from the "type" extra in initData, 0 when absent; it is passed to every fragment and to
     * SportCountdownActivity.
     */
    private int goalType = 0;
    private CommonDialog tipDialog;
    /**
     * Goal kind and value used when the countdown starts; until a fragment calls onGoalSelected
     * they stay 1001, the first tab's kind, and an empty string.
     */
    private int selectedType = 1001;
    private String selectedValue = "";

    private void showTipDialog() {
        // A new dialog is built on each tap; setCancelable(false) below means back or outside taps
        // do not close it, so the user must press one of the two buttons.
        tipDialog = new CommonDialog(context);
        tipDialog.init();
        tipDialog.setTitle(getString(R.string.string_tip));
        tipDialog.setContent(getString(R.string.string_go_to_background_location_tip));

        // Dismisses without finishing, so the page is still there on return and the start button
        // can be tapped again.
        tipDialog.setPositiveButton(getString(R.string.string_go_to_set), v -> {
            KeepAliveHelper.openSettings(this, getString(R.string.app_keepAlive));
            tipDialog.dismiss();
        });

        tipDialog.setNegativeButton(getString(R.string.string_later), v -> {
            // Starts the countdown with whatever goal was last reported, then closes this page.
            SportCountdownActivity.start(this, goalType, selectedType, selectedValue);
            tipDialog.dismiss();
            finish();
        });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    public static void start(Context activity, int type) {
        Intent intent = new Intent(activity, SetSportGoalActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        viewPager = findViewById(R.id.set_goal_viewPager);
        tabLayout = findViewById(R.id.set_goal_slidingTabLayout);
        findViewById(R.id.set_sport_goal_start_sport).setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.set_sport_goal_start_sport) {
            // 页面在对话框中选择后再关闭
            showTipDialog();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setTitleText(getString(R.string.string_set_goal));
        if (intent != null) {
            goalType = intent.getIntExtra("type", 0);
        }

        String[] strings = {getString(R.string.string_distance), getString(R.string.string_duration),
                getString(R.string.string_heat)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Kinds 1001, 1002 and 1003 follow the title order distance, duration, heat, so tab i
        // shows fragment i.
        fragments.add(SetSportGoalFragment.newInstance(goalType, 1001));
        fragments.add(SetSportGoalFragment.newInstance(goalType, 1002));
        fragments.add(SetSportGoalFragment.newInstance(goalType, 1003));
        SportViewPagerAdapter adapter = new SportViewPagerAdapter(getSupportFragmentManager(), strings, fragments);
        viewPager.setAdapter(adapter);
        // The tab layout gets the same titles and fragments as the adapter, keeping tabs and pages
        // aligned.
        tabLayout.setViewPager(viewPager, strings, this, fragments);
    }

    @Override
    public void onGoalSelected(int type, String selectedString) {
        // Only the latest report is kept: picking a distance and then a duration leaves 1002 and
        // the duration value.
        this.selectedType = type;
        this.selectedValue = selectedString;
        Logger.i(SetSportGoalActivity.class.getSimpleName(), "type = " + type + " ; value = " + selectedString);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This page uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_sport_goal;
    }
}
