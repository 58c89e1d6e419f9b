/*
 * Shows heart data for one date in four `HeartDayFragment` instances with periods 0 to 3, all
 * stacked in one container. The radio group picks which period is visible. `initSavedState` reads
 * the date, reuses or creates the fragments by tag and shows period 0. It uses `dayButton`, which
 * `initData2` assigns. `updateFragments` passes a type and date on to all four fragments.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.mvp.view.fragment.HeartDayFragment;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Date;

import app.mvp.Lifecycle2;

public class HeartDetailActivity extends BaseActivity {
    private final String tag = HeartDetailActivity.class.getSimpleName();

    private ImageView backButton;
    private RadioButton dayButton;
    private RadioGroup sleepGroup;

    private HeartDayFragment dayFragment;
    private HeartDayFragment weekFragment;
    private HeartDayFragment monthFragment;
    private HeartDayFragment yearFragment;

    private FragmentManager fragmentManager;
    private String date;

    /**
     * The date comes from the "date" extra; if the intent has no such extra, `date` is null. The
     * current date formatted by `DateUtils` is used only when there is no intent at all.
     */
    private void initDate() {
        Intent intent = getIntent();
        if (intent != null) {
            date = intent.getStringExtra("date");
        } else {
            date = DateUtils.format(new Date());
        }
    }

    @Override
    protected void initData2() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        sleepGroup = findViewById(R.id.rg_sleep);
        dayButton = findViewById(R.id.rb_day);
        backButton.setOnClickListener(this);
        // Each radio id maps to the period index that matches the fragment tags "period_0" to
        // "period_3"; unknown ids change nothing.
        sleepGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_day) {
                    switchPeriod(0);
                } else if (checkedId == R.id.rb_week) {
                    switchPeriod(1);
                } else if (checkedId == R.id.rb_month) {
                    switchPeriod(2);
                } else if (checkedId == R.id.rb_year) {
                    switchPeriod(3);
                }
            }
        });
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * The bar style depends on `AppConfig2.connected`. When it is true, the toolbar is fitted
     * under the status bar with light font and icons on a dark navigation colour; otherwise the
     * font and icons are dark.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar =ImmersionBar.with(this);
        if (AppConfig2.connected) {
            immersionBar.titleBar(toolbar).statusBarDarkFont(false).navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }

        immersionBar.init();
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // This screen has no presenter.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_detail;

    }

    /**
     * The order matters. The date must be read before the fragments are created with it, and the
     * fragments must exist before `switchPeriod` hides and shows them.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        initDate();
        setupFragments();
        dayButton.setChecked(true);
        // Called directly as well, because `setChecked` raises no change event if the day button
        // was already checked.
        switchPeriod(0);
    }

    /**
     * If the fragment manager already holds "period_0", all four fragments are looked up by tag
     * instead of being added twice. Only the day fragment is checked, so the other three are
     * assumed to be present with it. New fragments are added hidden, and `switchPeriod` reveals
     * one.
     */
    private void setupFragments() {
        fragmentManager = getSupportFragmentManager();
        dayFragment = (HeartDayFragment) fragmentManager.findFragmentByTag("period_0");
        if (dayFragment != null) {
            weekFragment = (HeartDayFragment) fragmentManager.findFragmentByTag("period_1");
            monthFragment = (HeartDayFragment) fragmentManager.findFragmentByTag("period_2");
            yearFragment = (HeartDayFragment) fragmentManager.findFragmentByTag("period_3");
            return;
        }
        dayFragment = HeartDayFragment.newInstance(date, 0);
        weekFragment = HeartDayFragment.newInstance(date, 1);
        monthFragment = HeartDayFragment.newInstance(date, 2);
        yearFragment = HeartDayFragment.newInstance(date, 3);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.rl_container, dayFragment, "period_0");
        transaction.add(R.id.rl_container, weekFragment, "period_1");
        transaction.add(R.id.rl_container, monthFragment, "period_2");
        transaction.add(R.id.rl_container, yearFragment, "period_3");
        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);
        transaction.commit();

    }

    /**
     * Hides every fragment and then shows only the one for the given type; a type outside 0 to 3
     * leaves all four hidden.
     */
    private void switchPeriod(int type) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);
        switch (type) {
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
            default:
                break;
        }
        transaction.commit();

    }

    /**
     * Each of the four fragments receives the same type and date.
     */
    public void updateFragments(int type, String date) {
        dayFragment.syncSelectedDate(type, date);
        weekFragment.syncSelectedDate(type, date);
        monthFragment.syncSelectedDate(type, date);
        yearFragment.syncSelectedDate(type, date);
    }

    /**
     * Launching goes through `AppRouter`.
     */
    public static void startActivity(Context context, String date) {
        AppRouter.getInstance().startHeartDetailActivity(context, date);
    }

    @Override
    public void onClick(View v) {
        // Besides the base class's own handling, a tap on the back icon closes the screen.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
