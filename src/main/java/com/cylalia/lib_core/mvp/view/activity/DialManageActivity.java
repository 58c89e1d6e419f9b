/*
 * Switches between a my-dial tab and a market tab inside fl_contain, with two text tabs whose
 * selected state follows the shown one. It also holds a dial position, a source type and a list of
 * selected dials, exposed through public getters and setters to code that has a reference to this
 * activity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.mvp.view.fragment.DialManageFragment;
import com.cylalia.lib_core.mvp.view.fragment.DialMarketFragment;

import app.contract.SyncRequester;
import app.contract.WearView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘管理
 */
public class DialManageActivity extends BaseBluetoothDataActivity<SyncRequester> implements WearView {
    /**
     * Position 0 is DialManageFragment and 1 is DialMarketFragment. The index doubles as the
     * fragment tag.
     */
    private final Fragment[] fragments = {new DialManageFragment(), new DialMarketFragment()};
    private TextView myDialTab;
    private TextView marketTab;
    /**
     * Starts at 0, so the first showTab(0) hides and then shows the same fragment in one
     * transaction, which leaves it shown.
     */
    private int currentTab;
    private int dialPosition;
    private int sourceType;
    /**
     * Null until setSelectedDials is called. The getter hands back the stored reference as it is.
     */
    private ArrayList selectedDials;

    public int getDialPosition() {
        return dialPosition;
    }

    public int getSourceType() {
        return sourceType;
    }

    public ArrayList getSelectedDials() {
        return selectedDials;
    }

    /**
     * Exactly one tab view is selected at a time, matching currentTab.
     */
    private void updateTabSelection() {
        myDialTab.setSelected(currentTab == 0);
        marketTab.setSelected(currentTab == 1);
    }

    @Override
    protected void initData2() {
        super.initData2();
        myDialTab = findViewById(R.id.tv_my_dial);
        marketTab = findViewById(R.id.tv_dial_market);
        myDialTab.setOnClickListener(this);
        marketTab.setOnClickListener(this);
        // Opens the my-dial tab first, which also sets the initial tab selection.
        showTab(0);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected SyncRequester createPresenter() {
        return null;
    }

    @Override
    public void onResponseAdapterDialfaceSuccess(List list, List list1) {

    }

    @Override
    public void onResponseAdapterDialfaceFail() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_manage;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
    }

    public void showTab(int position) {
        FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
        // Fragments are added on their first show under their position as tag. Later calls only
        // hide and show them.
        if (!fragments[position].isAdded() && getSupportFragmentManager().findFragmentByTag(String.valueOf(position)) == null) {
            transition.add(R.id.fl_contain, fragments[position], String.valueOf(position));
        }
        transition.hide(fragments[currentTab]);
        transition.show(fragments[position]).commitAllowingStateLoss();
        currentTab = position;
        // Runs after currentTab changes so the highlighted tab matches the fragment just shown.
        updateTabSelection();
    }

    public void setDialPosition(int dialPosition) {
        this.dialPosition = dialPosition;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSelectedDials(ArrayList selectedDials) {
        this.selectedDials = selectedDials;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_my_dial) {
            showTab(0);
        } else if (id == R.id.tv_dial_market) {
            showTab(1);
        }
    }

}
