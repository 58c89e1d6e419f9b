/*
 * Shows step statistics for a given date across day, week, month and year views. Four
 * StepDayFragment instances, one per period 0 to 3, share one container. All are added once and
 * toggled by hide and show as the radio group changes. Fragments are looked up by the tag
 * "step_<period>" before being created, so a recreated activity reuses existing ones instead of
 * stacking duplicates. refreshFragments passes one scroll request on to all four views.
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
import com.cylalia.lib_core.mvp.view.fragment.StepDayFragment;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Date;

import app.mvp.Lifecycle2;

public class StepDetailActivity extends BaseActivity {

    private final String tag = StepDetailActivity.class.getSimpleName();

    protected StepDayFragment dayFragment;
    protected StepDayFragment weekFragment;
    protected StepDayFragment monthFragment;
    protected StepDayFragment yearFragment;
    protected FragmentManager fragmentManager;
    protected String date;
    private ImageView backImage;
    private RadioGroup sleepGroup;
    private RadioButton dayRadio;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_detail;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Order matters here. The date must be resolved before new fragments are built with it,
        // and setupFragments assigns the fragment fields that showPeriod uses.
        resolveDate();
        setupFragments();
        dayRadio.setChecked(true);
        showPeriod(0);
    }

    /**
     * With an intent present but no "date" extra, date stays null and is passed to the fragments
     * as null.
     */
    private void resolveDate() {
        Intent intent = getIntent();
        if (intent != null) {
            date = intent.getStringExtra("date");
        } else {
            date = DateUtils.formatDate(new Date());
        }
    }

    @Override
    protected void initData2() {
        backImage = (ImageView) findViewById(R.id.iv_back);
        sleepGroup = (RadioGroup) findViewById(R.id.rg_sleep);
        dayRadio = (RadioButton) findViewById(R.id.rb_day);
        backImage.setOnClickListener(this);

        sleepGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_day) {//日
                    showPeriod(0);
                } else if (checkedId == R.id.rb_week) {//周
                    showPeriod(1);
                } else if (checkedId == R.id.rb_month) {//月
                    showPeriod(2);
                } else if (checkedId == R.id.rb_year) {//年
                    showPeriod(3);
                }
            }
        });

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * All four fragments are hidden in the same transaction that adds them, so nothing is visible
     * until showPeriod runs.
     */
    protected void setupFragments() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        dayFragment = findOrAddFragment(transaction, 0);
        weekFragment = findOrAddFragment(transaction, 1);
        monthFragment = findOrAddFragment(transaction, 2);
        yearFragment = findOrAddFragment(transaction, 3);

        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);
        transaction.commit();
    }

    private StepDayFragment findOrAddFragment(FragmentTransaction transaction, int period) {
        // The tag includes the period, for example "step_2" for the month view. Restored fragments
        // keep the date they were first created with.
        StepDayFragment fragment = (StepDayFragment) fragmentManager.findFragmentByTag("step_" + period);
        if (fragment == null) {
            fragment = StepDayFragment.newInstance(date, period);
            transaction.add(R.id.rl_container, fragment, "step_" + period);
        }
        return fragment;
    }

    /**
     * Both arguments go unchanged to every period's fragment, including the hidden ones.
     */
    public void refreshFragments(int param1, String param2) {
        dayFragment.scrollToDate(param1, param2);
        weekFragment.scrollToDate(param1, param2);
        monthFragment.scrollToDate(param1, param2);
        yearFragment.scrollToDate(param1, param2);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /***
     * @param tabIndex 0:日
     *                 1:周
     *                 2:月
     *                 3:年
     */
    private void showPeriod(final int tabIndex) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(dayFragment);
        transaction.hide(weekFragment);
        transaction.hide(monthFragment);
        transaction.hide(yearFragment);

        switch (tabIndex) {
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
     * Launching goes through AppRouter, which supplies the date this screen reads in resolveDate.
     */
    public static void startActivity(Context context, String date) {
        AppRouter.getInstance()
                .startStepDetailActivity(context, date);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Replaces the bar set up by the superclass call. The titleBar padding for the toolbar is
        // applied only in the connected style.
        immersionBar = ImmersionBar.with(this);
        if (AppConstants.connected) {
            immersionBar.titleBar(toolbar).statusBarDarkFont(false).navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }
}
