/*
 * Hosts four BloodSugarDayFragment instances, built with the launch date and period indexes 0 to 3
 * (day, week, month, year), stacked in R.id.rl_container with only one visible at a time.
 * initData2 finds the views and wires the back button and the period radio group. initSavedState
 * then reads the date, creates or recovers the fragments and shows the day one. Every period
 * switch goes through showFragment, which hides all four and shows the chosen one in a single
 * transaction.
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
import com.cylalia.lib_core.mvp.view.fragment.BloodSugarDayFragment;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Date;

import app.mvp.Lifecycle2;

public class BloodSugarDetailActivity extends BaseActivity {

    private final String tag = BloodSugarDetailActivity.class.getSimpleName();

    private ImageView backButton;
    private RadioGroup periodGroup;
    private RadioButton dayButton;

    private String date;
    private BloodSugarDayFragment dayFragment;
    private BloodSugarDayFragment weekFragment;
    private BloodSugarDayFragment monthFragment;
    private BloodSugarDayFragment yearFragment;

    private FragmentManager fragmentManager;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    // Passes the same period and date on to every fragment.
    public void refreshFragments(int period, String date) {
        // All four fields are dereferenced without a null check, so this must only be called after
        // initFragments has run.
        dayFragment.scrollToDate(period, date);
        weekFragment.scrollToDate(period, date);
        monthFragment.scrollToDate(period, date);
        yearFragment.scrollToDate(period, date);
    }

    @Override
    protected void initData2() {
        backButton = findViewById(R.id.iv_back);
        periodGroup = findViewById(R.id.rg_sleep);
        dayButton = findViewById(R.id.rb_day);
        backButton.setOnClickListener(this);
        // Maps each radio id to the index showFragment expects (day 0, week 1, month 2, year 3),
        // and any other id is ignored. The listener also fires when initSavedState checks the day
        // button, if it was not already checked.
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_day) {
                    showFragment(0);
                } else if (i == R.id.rb_week) {
                    showFragment(1);
                } else if (i == R.id.rb_month) {
                    showFragment(2);
                } else if (i == R.id.rb_year) {
                    showFragment(3);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_sugar_detail;
    }

    @Override
    protected void initSavedState(Bundle bundle) {
        // Order matters here: date must be set before initFragments hands it to new fragments, and
        // dayButton is looked up in initData2, so that method must already have run.
        loadDate();
        initFragments();
        dayButton.setChecked(true);
        // Shows the day view directly as well, because setChecked raises no change event when the
        // day button is already checked.
        showFragment(0);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    private void loadDate() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the extra written by startActivity below; today's date, formatted by
            // DateUtils, is used only when there is no intent.
            date = intent.getStringExtra("date");
        } else {
            date = DateUtils.formatDate(new Date());
        }
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // A fragment tagged period_0 means the manager restored the fragments after the activity
        // was recreated. The other three are then looked up by their tags and reused instead of
        // being added again, so they keep their earlier arguments rather than the current date.
        dayFragment = (BloodSugarDayFragment) fragmentManager.findFragmentByTag("period_0");
        if (dayFragment != null) {
            weekFragment = (BloodSugarDayFragment) fragmentManager.findFragmentByTag("period_1");
            monthFragment = (BloodSugarDayFragment) fragmentManager.findFragmentByTag("period_2");
            yearFragment = (BloodSugarDayFragment) fragmentManager.findFragmentByTag("period_3");
            return;
        }
        dayFragment = BloodSugarDayFragment.newInstance(date, 0);
        weekFragment = BloodSugarDayFragment.newInstance(date, 1);
        monthFragment = BloodSugarDayFragment.newInstance(date, 2);
        yearFragment = BloodSugarDayFragment.newInstance(date, 3);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // These tags are what the lookup above relies on; all four start hidden, and showFragment
        // picks the visible one.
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

    private void showFragment(int period) {
        // Hiding all four first leaves exactly one visible for periods 0 to 3, and any other value
        // leaves every fragment hidden. For example, showFragment(2) hides all four, then shows
        // monthFragment, in one commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);
        switch (period) {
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

    /**
     * Builds an explicit intent carrying the date under the key that loadDate reads.
     */
    public static void startActivity(Context context, String date) {
        Intent intent = new Intent();
        intent.setClass(context, BloodSugarDetailActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // AppConfig2.connected picks the bar style. When set, the status bar gets light icons and
        // a dark navigation bar, with the status bar inset applied to toolbar. Otherwise it gets
        // dark icons on the color_write navigation bar.
        if (AppConfig2.connected) {
            immersionBar.titleBar(toolbar)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_dark_navigationbar)
                    .navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_write)
                    .navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }
}
