/*
 * Lets the user set a sport goal on three tabs (distance, duration, heat) before a countdown
 * starts. Each tab's SetSportGoalFragment reports changes through onChangeValue, which stores a
 * type code and a value. The start button opens a keep-alive dialog. Its "later" button passes
 * goalType, the stored code and the value to SportCountdownActivity and closes this screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportViewPagerAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.mvp.view.fragment.SetSportGoalFragment;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CommonAlertDialog;

import java.util.ArrayList;

import app.mvp.Lifecycle2;

import keepalive.KeepAliveHelper;

public class SetSportGoalActivity extends BaseActivity implements SetSportGoalFragment.OnValueChangeListener {
    /**
     * Read from the "type" extra in initSavedState, default 0. It is passed to each fragment and
     * to the countdown.
     */
    private int goalType = 0;

    private String goalValue = "";
    /**
     * Holds the type of the last value change and starts at 1001, the code of the first fragment.
     * With no change, the countdown gets 1001 and an empty value.
     */
    private int requestCode = 1001;

    private CommonAlertDialog permissionDialog;
    /**
     * The dialog cannot be cancelled, so the user must choose either the settings guide or
     * starting now.
     */
    private void showBackgroundLocationDialog() {
        permissionDialog = new CommonAlertDialog(context).build();
        permissionDialog.setTitle(getString(R.string.string_tip));
        permissionDialog.setMessage(getString(R.string.string_go_to_background_location_tip));
        permissionDialog.setPositiveButton(getString(R.string.string_go_to_set), this::openKeepAliveSettings);
        permissionDialog.setNegativeButton(getString(R.string.string_later), this::startCountdownAndFinish);
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }
    /**
     * Only opens the keep-alive guide and closes the dialog. No countdown starts, so the user must
     * tap the start button again.
     */
    private void openKeepAliveSettings(View v) {
        KeepAliveHelper.showGuide(this, getString(R.string.app_keepAlive));
        permissionDialog.dismiss2();
    }
    private void startCountdownAndFinish(View v) {

        SportCountdownActivity.startCountdown(this, goalType,requestCode, goalValue);
        permissionDialog.dismiss2();
        finish();
    }

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    public static void start(Context context, int goalType){
        AppRouter.getInstance().startSetSportGoalActivity(context, goalType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_sport_goal;
    }
    @Override
    protected void initData2() {
        viewPager = (ViewPager) findViewById(R.id.set_goal_viewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.set_goal_slidingTabLayout);
        findViewById(R.id.set_sport_goal_start_sport).setOnClickListener(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setToolbarTitle(getString(R.string.string_set_goal));
        if (intent != null)
            goalType = intent.getIntExtra("type", 0);

        String[] tabs = {getString(R.string.string_distance), getString(R.string.string_duration),
                getString(R.string.string_heat)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments follow the order of tabs. Each one gets goalType and its own code, 1001 to
        // 1003.
        fragments.add(SetSportGoalFragment.newInstance(goalType, 1001));
        fragments.add(SetSportGoalFragment.newInstance(goalType, 1002));
        fragments.add(SetSportGoalFragment.newInstance(goalType, 1003));

        SportViewPagerAdapter viewPagerAdapter = new SportViewPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager, tabs, this, fragments);
    }

    @Override
    public void onChangeValue(int type, String value) {
        this.requestCode = type;
        this.goalValue = value;
        Logger.logInfo(this.getClass().getSimpleName(), "type = "+type+" ; value = "+value);
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        if(view.getId() == R.id.set_sport_goal_start_sport){
            // 显示弹窗
            showBackgroundLocationDialog();
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }
}
