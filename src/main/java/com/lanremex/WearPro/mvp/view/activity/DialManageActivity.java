/*
 * Hosts two tab fragments in one container, with two tab labels that switch between them. The
 * array position of each fragment is its tab index, and that index, as a string, is also its
 * fragment-manager tag. switchTab() keeps the array, the attached fragments and the selected label
 * in step, and initViews() opens tab 0. The page indexes and data list are only stored here and
 * returned through the setters and getters.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.DataEntity;
import com.lanremex.WearPro.bean.dao.WatchFaceData;
import com.lanremex.WearPro.navigation.DialNavigator;
import com.lanremex.WearPro.presenter.dial.DialPresenter;
import com.lanremex.WearPro.presenter.dial.DialView;
import com.lanremex.WearPro.mvp.view.fragment.DialManageFragment;
import com.lanremex.WearPro.mvp.view.fragment.DialMarketFragment;

import java.util.ArrayList;
import java.util.List;

public class DialManageActivity extends BaseBluetoothDataActivity<DialPresenter> implements DialView {

    /**
     * Held only for callers: this class sets and returns these values but never uses them itself.
     */
    private int marketPageIndex, myPageIndex;

    private TextView myDialTab, marketTab;

    /**
     * Defaults to 0, so the first switchTab(0) hides and then shows the same fragment in one
     * transaction, which leaves it shown.
     */
    private int selectedTab;

    /**
     * Position here defines the tab: 0 is the "my dial" tab and 1 is the market tab, matching
     * updateTabState() and onClick().
     */
    private final Fragment[] fragments = new Fragment[]{
            new DialManageFragment(),
            new DialMarketFragment()
    };

    private ArrayList<DataEntity> dialList;

    public static void start(Context context) {
        DialNavigator.getInstance().openDialManage(context);
    }

    /**
     * Exactly one label is selected for index 0 or 1.
     */
    private void updateTabState() {
        myDialTab.setSelected(selectedTab == 0);
        marketTab.setSelected(selectedTab == 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        myDialTab = findViewById(R.id.tv_my_dial);
        marketTab = findViewById(R.id.tv_dial_market);
        myDialTab.setOnClickListener(this);
        marketTab.setOnClickListener(this);
        switchTab(0);
    }

    public int getMyPageIndex() {
        return myPageIndex;
    }

    public int getMarketPageIndex() {
        return marketPageIndex;
    }

    /**
     * index must be 0 or 1, or the array access throws. For example, the first switch from 0 to 1
     * finds no fragment tagged "1", adds the market fragment with that tag, hides fragment 0 and
     * shows fragment 1.
     */
    public void switchTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Use the fragments the manager restored, if any, so hide and show act on attached instances,
        // and hide each one, since a restored fragment may still be shown
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
                transaction.hide(restored);
            }
        }
        // Add the fragment only once, tagged with its tab index
        if (!fragments[index].isAdded() && getSupportFragmentManager().findFragmentByTag(String.valueOf(index)) == null)
            transaction.add(R.id.fl_contain, fragments[index], String.valueOf(index));
        // Hides the tab being left, including a fresh instance that the tag lookup above did not
        // find.
        transaction.hide(fragments[selectedTab]);
        // Allowing state loss lets a tab switch after the state is saved go through without an
        // exception, but such a change may not survive recreation.
        transaction.show(fragments[index]).commitAllowingStateLoss();
        // Recorded after the transaction is built, so the next call hides this tab.
        selectedTab = index;
        updateTabState();
    }

    @Override
    public void showEmpty() {

    }

    public ArrayList<DataEntity> getDataList() {
        return dialList;
    }

    public void setMyPageIndex(int myPageIndex) {
        this.myPageIndex = myPageIndex;
    }

    public void setMarketPageIndex(int marketPageIndex) {
        this.marketPageIndex = marketPageIndex;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any other clicked view gets only the base class handling.
        switch (v.getId()) {
            case R.id.tv_my_dial:
                switchTab(0);
                break;
            case R.id.tv_dial_market:
                switchTab(1);
                break;
        }
    }

    @Override
    public void showDialData(List<WatchFaceData> dialRecommendList, List<WatchFaceData> dialMarketList) {
    }

    public void setDataList(ArrayList<DataEntity> dialList) {
        this.dialList = dialList;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_manage;
    }

    @Override
    protected DialPresenter createPresenter() {
        return null;
    }
}
