/*
 * Hosts four BpDayFragment instances, built with the launch date and period indexes 0 to 3,
 * stacked in R.id.rl_container with one visible at a time, and lets a radio group switch among
 * them. initData2 wires the views, then initSavedState loads the date, rebuilds the fragments and
 * shows period 0. refreshFragments forwards a period and date to every fragment's selectDate. All
 * switching goes through showFragment's hide-all-then-show-one transaction.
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

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.mvp.view.fragment.BpDayFragment;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Date;

import app.mvp.Lifecycle2;

public class BpDetailActivity extends BaseActivity {

    private final String tag = BpDetailActivity.class.getSimpleName();

    private ImageView backButton;
    private RadioGroup periodGroup;
    private RadioButton dayButton;

    private String date;

    private BpDayFragment dayFragment;
    private BpDayFragment weekFragment;
    private BpDayFragment monthFragment;
    private BpDayFragment yearFragment;
    private FragmentManager fragmentManager;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    // Passes the same period and date on to every fragment.
    public void refreshFragments(int period, String date) {
        // Dereferences all four fields, so it must only be called after initFragments.
        dayFragment.selectDate(period, date);
        weekFragment.selectDate(period, date);
        monthFragment.selectDate(period, date);
        yearFragment.selectDate(period, date);
    }

    @Override
    protected void initData2() {
        backButton = findViewById(R.id.iv_back);
        periodGroup = findViewById(R.id.rg_sleep);
        dayButton = findViewById(R.id.rb_day);
        backButton.setOnClickListener(this);
        // Radio ids map to showFragment indexes: day 0, week 1, month 2, year 3. Unknown ids do
        // nothing.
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
        return R.layout.activity_bp_detail;
    }

    @Override
    protected void initSavedState(Bundle bundle) {
        // date must be loaded before initFragments passes it to newInstance, and dayButton comes
        // from initData2, which has to run first. showFragment(0) covers the case where setChecked
        // raises no change event because the day button was already checked.
        loadDate();
        initFragments();
        dayButton.setChecked(true);
        showFragment(0);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    private void loadDate() {
        Intent intent = getIntent();
        if (intent != null) {
            // Takes the date extra set by startActivity; today's formatted date is a fallback only
            // when there is no intent.
            date = intent.getStringExtra("date");
        } else {
            date = DateUtils.formatDate(new Date());
        }
    }

    private void initFragments() {
        dayFragment = BpDayFragment.newInstance(date, 0);
        weekFragment = BpDayFragment.newInstance(date, 1);
        monthFragment = BpDayFragment.newInstance(date, 2);
        yearFragment = BpDayFragment.newInstance(date, 3);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the manager may still hold BpDayFragment instances restored from
        // before. They are removed in the same transaction that adds the fresh ones, so the
        // container never holds two sets and the new fragments always use the current date.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof BpDayFragment) {
                transaction.remove(restored);
            }
        }
        // No tags are given, since restored fragments are discarded rather than looked up.
        transaction.add(R.id.rl_container, dayFragment);
        transaction.add(R.id.rl_container, weekFragment);
        transaction.add(R.id.rl_container, monthFragment);
        transaction.add(R.id.rl_container, yearFragment);
        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);
        transaction.commit();
    }

    private void showFragment(int period) {
        // One transaction hides everything and shows the chosen period; a value outside 0 to 3
        // leaves all four hidden.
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
     * Puts the date under the key that loadDate reads back.
     */
    public static void startActivity(Context context, String date) {
        Intent intent = new Intent();
        intent.setClass(context, BpDetailActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // AppConfig2.connected selects light icons on a dark navigation bar, with the status bar
        // inset applied to toolbar. Otherwise it uses dark icons on the color_write navigation
        // bar.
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
