/*
 * Shows blood-oxygen details for one date through four Spo2DayFragment instances, created with
 * periods 0 to 3, stacked in rl_container. initData2 binds the views and maps the day, week, month
 * and year radio buttons to those periods. initSavedState then reads the date, adds the fragments
 * or re-finds them, and shows period 0. Switching periods only hides and shows fragments, so each
 * one keeps its state. updateFragments pushes a new selection to all four at once.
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
import com.cylalia.lib_core.mvp.view.fragment.Spo2DayFragment;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Date;

import app.mvp.Lifecycle2;

public class Spo2DetailActivity extends BaseActivity {

    private final String tag = Spo2DetailActivity.class.getSimpleName();

    private ImageView backImage;
    private RadioGroup periodGroup;
    private RadioButton dayButton;

    /**
     * This date is passed to every fragment. It is null when the launching intent carries no
     * "date" extra.
     */
    private String date;
    private Spo2DayFragment dayFragment;
    private Spo2DayFragment weekFragment;
    private Spo2DayFragment monthFragment;
    private Spo2DayFragment yearFragment;

    private FragmentManager fragmentManager;

    /**
     * The formatted today fallback is used only when there is no intent. An intent without the
     * extra leaves date null.
     */
    private void initDate() {
        Intent intent = getIntent();
        if (intent != null) {
            date = intent.getStringExtra("date");
        } else {
            date = DateUtils.formatDate(new Date());
        }
    }

    /**
     * After recreation the FragmentManager restores the tagged fragments, so they are looked up
     * instead of added again, which would stack duplicates in the container. Checking period_0
     * alone relies on all four having been added together.
     */
    private void addPeriodFragments() {
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("period_0") != null) {
            dayFragment = (Spo2DayFragment) fragmentManager.findFragmentByTag("period_0");
            weekFragment = (Spo2DayFragment) fragmentManager.findFragmentByTag("period_1");
            monthFragment = (Spo2DayFragment) fragmentManager.findFragmentByTag("period_2");
            yearFragment = (Spo2DayFragment) fragmentManager.findFragmentByTag("period_3");
            return;
        }
        // The second argument, 0 to 3, matches both the tag suffix and the position used by
        // showPeriod.
        dayFragment = Spo2DayFragment.newInstance(this.date, 0);
        weekFragment = Spo2DayFragment.newInstance(this.date, 1);
        monthFragment = Spo2DayFragment.newInstance(this.date, 2);
        yearFragment = Spo2DayFragment.newInstance(this.date, 3);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.rl_container, dayFragment, "period_0");
        transaction.add(R.id.rl_container, weekFragment, "period_1");
        transaction.add(R.id.rl_container, monthFragment, "period_2");
        transaction.add(R.id.rl_container, yearFragment, "period_3");

        // All four start hidden, and initSavedState makes one visible through showPeriod.
        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);
        transaction.commit();
    }

    /**
     * Hiding all four before showing one, inside a single transaction, keeps exactly one visible.
     * A position outside 0 to 3 leaves all of them hidden.
     */
    private void showPeriod(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);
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

    public static void startActivity(Context context, String date) {
        AppRouter.getInstance().startSpo2DetailActivity(context, date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spo2_detail;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // When AppConfig2.connected is set, the bars get light icons and the dark navigation
        // color. Otherwise they get dark icons on color_write.
        immersionBar = ImmersionBar.with(this);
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

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void initData2() {
        backImage = findViewById(R.id.iv_back);
        periodGroup = findViewById(R.id.rg_sleep);
        dayButton = findViewById(R.id.rb_day);

        backImage.setOnClickListener(this);
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_day) {
                    showPeriod(0);
                } else if (checkedId == R.id.rb_week) {
                    showPeriod(1);
                } else if (checkedId == R.id.rb_month) {
                    showPeriod(2);
                } else if (checkedId == R.id.rb_year) {
                    showPeriod(3);
                }
            }
        });
    }

    /**
     * The order matters here. The date must exist before the fragments are created, and the
     * fragments must exist before showPeriod. dayButton must already be bound by initData2.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        initDate();
        addPeriodFragments();
        // Checking rb_day fires the group listener only if the checked state actually changes. The
        // explicit showPeriod(0) shows the day view either way.
        dayButton.setChecked(true);
        showPeriod(0);
    }

    /**
     * All four fragments get the same type and date, visible or not. addPeriodFragments must have
     * run first or these fields are null.
     */
    public void updateFragments(int type, String date) {
        dayFragment.selectDate(type, date);
        weekFragment.selectDate(type, date);
        monthFragment.selectDate(type, date);
        yearFragment.selectDate(type, date);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
