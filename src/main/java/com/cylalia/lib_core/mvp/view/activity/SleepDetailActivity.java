/*
 * Shows sleep data for a date in one of four views (day, week, month and year), switched by a
 * radio group. initSavedState reads the date, creates all four fragments with that date as an
 * argument, adds them hidden to one container and then selects the day view. Switching never
 * recreates fragments: showFragment hides all four and shows the chosen one in a single
 * transaction. refreshFragments lets a fragment push a new date to all four views. The bar style
 * depends on AppConfig2.connected.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.mvp.Lifecycle2;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.mvp.view.fragment.SleepDayFragment;
import com.cylalia.lib_core.mvp.view.fragment.SleepMonthFragment;
import com.cylalia.lib_core.mvp.view.fragment.SleepWeekFragment;
import com.cylalia.lib_core.mvp.view.fragment.SleepYearFragment;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Date;

public class SleepDetailActivity extends BaseActivity {
    private final String tag = SleepDetailActivity.class.getSimpleName();
    /**
     * 进入
     */
    public static void startActivity(Context context, String date) {
        // Launching is delegated to AppRouter. readDateExtra reads a String extra named "date"
        // from whatever intent started this screen.
        AppRouter.getInstance().startSleepDetailActivity(context, date);
    }

    private SleepDayFragment dayFragment;
    private SleepWeekFragment weekFragment;
    private SleepMonthFragment monthFragment;
    private SleepYearFragment yearFragment;
    private FragmentManager fragmentManager;
    private ImageView backButton;
    private RadioGroup periodGroup;
    private RadioButton dayRadio;

    private String date;

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initData2() {
        backButton = findViewById(R.id.iv_back);
        periodGroup = findViewById(R.id.rg_sleep);
        dayRadio = findViewById(R.id.rb_day);
        backButton.setOnClickListener(this);
        // Maps each radio id to a fragment position. The listener needs fragmentManager and the
        // fragments, which initFragments creates later, in initSavedState.
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_day) {
                    showFragment(0);
                } else if (checkedId == R.id.rb_week) {
                    showFragment(1);
                } else if (checkedId == R.id.rb_month) {
                    showFragment(2);
                } else if (checkedId == R.id.rb_year) {
                    showFragment(3);
                }
            }
        });
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    /**
     * 根据其他fragment刷新此界面
     */
    public void refreshFragments(BaseBluetoothDataFragment baseBluetoothDataFragment, String date){
        // Forwards the same source fragment and date to all four views, each through its own
        // method. All four must already exist, so this works only after initFragments has run.
        dayFragment.onDateChangedByOther(baseBluetoothDataFragment, date);
        weekFragment.scrollToDate(baseBluetoothDataFragment, date);
        monthFragment.syncDateWith(baseBluetoothDataFragment, date);
        yearFragment.selectDate(baseBluetoothDataFragment, date);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {//关闭
            finish();
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_detail;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readDateExtra();
        initFragments();
        // initFragments runs before this, so the change listener finds the fragments ready.
        // showFragment(0) is also called directly, so the day view shows even when the button was
        // already checked and no change event fires.
        dayRadio.setChecked(true);
        showFragment(0);
    }

    private void readDateExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            // When an intent is present, the date comes from the extra and is null if that extra
            // is absent. Only a missing intent falls back to today's date from DateUtils.
            date = intent.getStringExtra("date");
        } else {
            date = DateUtils.formatDate(new Date());
        }
    }

    private void initFragments() {
        //创建fragment，并把日期传入
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        //1-创建fragment
        dayFragment = new SleepDayFragment();
        weekFragment = new SleepWeekFragment();
        monthFragment = new SleepMonthFragment();
        yearFragment = new SleepYearFragment();
        fragmentManager = getSupportFragmentManager();
        //2-添加参数
        dayFragment.setArguments(bundle);
        weekFragment.setArguments(bundle);
        monthFragment.setArguments(bundle);
        yearFragment.setArguments(bundle);
        //3-添加并全部隐藏
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After the activity is recreated, the fragment manager may already hold fragments in this
        // container. Removing them first stops the restored ones from stacking under the four new
        // instances.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored != null && restored.getId() == R.id.rl_container) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.rl_container, dayFragment);
        transaction.add(R.id.rl_container, weekFragment);
        transaction.add(R.id.rl_container, monthFragment);
        transaction.add(R.id.rl_container, yearFragment);
        // All four start hidden, so showFragment alone decides which single view is visible.
        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);
        transaction.commit();
    }

    private void showFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);
        // A position outside 0 to 3 matches no case and leaves all four hidden.
        switch (position) {
            case 0:
                transaction.show(dayFragment);
                break;
            case 1:
                transaction.show(weekFragment);
                break;
            case 2:
                transaction.show(monthFragment);
                break;
            case 3:
                transaction.show(yearFragment);
                break;
        }
        transaction.commit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // When connected, the bar shows light icons on a dark navigation bar color and is fitted
        // to the toolbar. Otherwise it shows dark icons on a white navigation bar.
        if (AppConfig2.connected) {
            immersionBar
                    .titleBar(toolbar)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_dark_navigationbar)
                    .navigationBarDarkIcon(false);
        } else {
            immersionBar
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_write)
                    .navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }

}
