/*
 * Hosts a two-tab dial store screen inside one container view, with the market list at index 0 and
 * the user's own dials at index 1. initData2 wires the two tab labels and the back button to
 * onClickView, which calls switchTab. switchTab hides and shows fragments in one transaction and
 * then marks the matching tab label as selected. Status and navigation bar colours depend on the
 * shared AppConfig2.connected flag at the moment initImmersionBar runs.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.mvp.view.fragment.DialMarket2Fragment;
import com.cylalia.lib_core.mvp.view.fragment.DialMineFragment;
import com.cylalia.lib_core.tool.AppConfig2;

import app.mvp.Lifecycle2;

/**
 * 表盘商城主界面（表盘市场 + 我的表盘切换）
 */
public class DialStoreMainActivity extends BaseActivity {

    /**
     * Each array index is both the tab number and, as a string, the fragment tag. Entries may be
     * replaced by instances the FragmentManager already holds.
     */
    private final Fragment[] fragments = {new DialMarket2Fragment(), new DialMineFragment()};
    /**
     * Index of the tab shown last. switchTab hides it before showing the new one, and
     * updateTabSelection reads it.
     */
    private int currentIndex = 0;

    private TextView marketTab, myDialTab;

    public static void start(Context context) {
        Intent intent = new Intent(context, DialStoreMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_store_main;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initData2() {
        marketTab = findViewById(R.id.tv_dial_market);
        myDialTab = findViewById(R.id.tv_my_dial);
        marketTab.setOnClickListener(this);
        myDialTab.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Starts on the market tab and marks its label as selected.
        switchTab(0);
    }

    public void switchTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After the activity is recreated, the manager still holds the old fragments under
            // tags "0" and "1". Swapping them into the array keeps a second copy from being added.
            Fragment existing = fm.findFragmentByTag(String.valueOf(i));
            if (existing != null) {
                fragments[i] = existing;
            }
            if (i != index && fragments[i].isAdded()) {
                ft.hide(fragments[i]);
            }
        }
        if (!fragments[index].isAdded()) {
            if (fm.findFragmentByTag(String.valueOf(index)) == null) {
                ft.add(R.id.fl_contain, fragments[index], String.valueOf(index));
            }
        }
        // If index equals currentIndex, the fragment is hidden and shown again in the same
        // transaction, so it stays visible. commitAllowingStateLoss lets the switch commit even
        // after state is saved, but then the switch is not kept in that saved state.
        ft.hide(fragments[currentIndex]).show(fragments[index]).commitAllowingStateLoss();
        currentIndex = index;
        updateTabSelection();
    }

    private void updateTabSelection() {
        marketTab.setSelected(currentIndex == 0);
        myDialTab.setSelected(currentIndex == 1);
    }

    @Override
    public void onClickView(View view) {
        if (view.getId() == R.id.tv_my_dial) {
            switchTab(1);
        } else if (view.getId() == R.id.tv_dial_market) {
            switchTab(0);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // When the flag is set, the bars are dark with light icons; otherwise the navigation bar
        // is light with dark icons.
        if (AppConfig2.connected) {
            immersionBar.statusBarColor(R.color.black)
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
