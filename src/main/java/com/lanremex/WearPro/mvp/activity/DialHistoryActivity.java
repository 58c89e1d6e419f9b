/*
 * Hosts two fragments in one container, DialHistoryPayFragment at index 0 and
 * DialHistoryFreeFragment at index 1, switching between them by hiding and showing rather than
 * replacing. Each fragment is added under its index as a string tag. After the activity is
 * recreated, switchTab finds the restored instances by those tags and puts them in the array in
 * place of the new ones. The radio group drives tab changes and the back control finishes the
 * screen.
 */
package com.lanremex.WearPro.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.mvp.fragment.DialHistoryFreeFragment;
import com.lanremex.WearPro.mvp.fragment.DialHistoryPayFragment;
import com.cylalia.lib_core.base.BaseActivity;

import presenter.BasePresenter;

// 表盘历史
public class DialHistoryActivity extends BaseActivity {

    /**
     * Starts at 0, so the first switchTab(0) hides and then shows the same fragment in one
     * transaction, leaving it visible.
     */
    private int currentIndex;
    /**
     * New instances are made for each activity instance; switchTab swaps in any restored fragments
     * found by tag.
     */
    private final Fragment[] fragments = new Fragment[]{
            new DialHistoryPayFragment(),
            new DialHistoryFreeFragment()
    };
    private RadioGroup radioGroup;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_history;
    }

    @Override
    protected void initView() {
        radioGroup = findViewById(R.id.rg_dial);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Shows tab 0 before the change listener is attached; this does not change which radio
        // button is checked.
        switchTab(0);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The my-dial button selects index 0; any other checked id selects index 1.
                if (checkedId == R.id.tv_my_dial) {
                    switchTab(0);
                } else {
                    switchTab(1);
                }
            }
        });
    }

    @Override
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.tv_my_dial) {
            switchTab(1);
        } else if (id == R.id.tv_dial_market) {
            switchTab(0);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public void switchTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 使用恢复的 Fragment，并隐藏非目标的 Fragment
        for (int i = 0; i < fragments.length; i++) {
            // Restored fragments other than the target are hidden, so after recreation two
            // restored fragments are never shown at once.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
                if (i != position) {
                    transaction.hide(restored);
                }
            }
        }
        // 如果未添加则添加
        if (!fragments[position].isAdded() && getSupportFragmentManager().findFragmentByTag(String.valueOf(position)) == null) {
            transaction.add(R.id.fl_contain, fragments[position], String.valueOf(position));
        }
        // 隐藏当前 Fragment，显示目标 Fragment
        transaction.hide(fragments[currentIndex]);
        // Commits even after state has been saved, accepting that this switch may be lost if the
        // activity is later restored.
        transaction.show(fragments[position]).commitAllowingStateLoss();
        currentIndex = position;
        // 回调
        onTabSwitched();
    }

    private void onTabSwitched() {

    }

    @Override
    public boolean isOptionEnabled() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DialHistoryActivity.class));
    }

}
