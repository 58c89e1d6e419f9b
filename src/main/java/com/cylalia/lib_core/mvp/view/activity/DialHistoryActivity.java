/*
 * Shows dial history in two fragment tabs inside fl_contain. When AppConfig2.hasNewVersion is set,
 * a radio group lets the user switch tabs and tab 0 opens first. Otherwise the group is hidden, a
 * plain title is shown and tab 1 opens. showTab adds each fragment on first use, tagged with its
 * index, and hides the previously shown one. Status and navigation bar colours follow
 * AppConfig2.connected.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.mvp.view.fragment.DialHistoryFreeFragment;
import com.cylalia.lib_core.mvp.view.fragment.DialHistoryPayFragment;
import com.cylalia.lib_core.tool.AppConfig2;

import app.mvp.Lifecycle2;

/**
 * 表盘历史
 */
public class DialHistoryActivity extends BaseActivity {
    /**
     * The index is both the tab position and the fragment tag. Entries are swapped for fragments
     * found under those tags, so a restored activity reuses the manager's instances.
     */
    private final Fragment[] fragments = {new DialHistoryPayFragment(), new DialHistoryFreeFragment()};
    private AppCompatTextView titleView;
    private RadioGroup tabGroup;
    /**
     * Starts at 0, so the first showTab call hides fragments[0] before showing the requested tab.
     */
    private int currentTab;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DialHistoryActivity.class));
    }

    @Override
    protected void initData2() {
        tabGroup = findViewById(R.id.rg_dial);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        if (AppConfig2.hasNewVersion) {
            tabGroup.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            showTab(0);
        } else {
            tabGroup.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            showTab(1);
        }

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, including -1 when the check is cleared, shows tab 1.
                if (checkedId == R.id.tv_my_dial) {
                    showTab(0);
                } else {
                    showTab(1);
                }
            }
        });
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_history;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected void initImmersionBar() {
        // When connected, the bars use the toolbar colour with light icons; otherwise they are
        // white with dark icons.
        immersionBar = ImmersionBar.with(this);
        if (AppConfig2.connected) {
            immersionBar.statusBarColor(R.color.color_toolbar_bg).statusBarDarkFont(false).navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }
        immersionBar.fitsSystemWindows(true).init();
    }

    public void showTab(int position) {
        FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
        // After a restore the fragments held under the tags are used, and all but the target are
        // hidden.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
                if (i != position) {
                    transition.hide(restored);
                }
            }
        }
        // A fragment is added only when neither this instance nor another fragment under the same
        // tag is already in the manager, so a tab is never added twice.
        if (!fragments[position].isAdded() && getSupportFragmentManager().findFragmentByTag(String.valueOf(position)) == null) {
            transition.add(R.id.fl_contain, fragments[position], String.valueOf(position));
        }
        transition.hide(fragments[currentTab]);
        // commitAllowingStateLoss lets the switch go through even after state is saved; such a
        // change can be lost if the activity is then recreated.
        transition.show(fragments[position]).commitAllowingStateLoss();
        // currentTab must be updated after the commit so the next call hides the tab shown now.
        currentTab = position;
        onTabShown();
    }

    private void onTabShown() {
    }

    /**
     * Handles the back icon registered in initData2, plus taps on the two tab views by id.
     */
    @Override
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.tv_my_dial) {
            showTab(1);
        } else if (id == R.id.tv_dial_market) {
            showTab(0);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }
}
