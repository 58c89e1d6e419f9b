/*
 * Shows the personal watch-face page with three entries: download history, purchase history and
 * orders. initWidgets registers the fragment as the click listener for the three rows, and
 * onViewClicked opens store list type 5 or 4, or the order list, but only when the network is
 * connected. initData loads nothing, and the presenter callbacks are left empty.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.mvp.presenter.AdapterDialfacePresenter;
import com.cylalia.lib_core.mvp.view.activity.DialOrderListActivity;
import com.cylalia.lib_core.mvp.view.activity.DialStoreListActivity;
import com.cylalia.lib_core.tool.NetworkUtils;

import app.contract.SyncRequester;
import app.contract.WearView;

import java.util.ArrayList;
import java.util.List;

public class DialMineFragment extends BaseBluetoothDataFragment<SyncRequester> implements WearView {

    @Override
    protected SyncRequester createPresenter() {
        return new AdapterDialfacePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_mine;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        rootView.findViewById(R.id.llt_download_history).setOnClickListener(this);
        rootView.findViewById(R.id.llt_purchase_history).setOnClickListener(this);
        rootView.findViewById(R.id.llt_my_order).setOnClickListener(this);
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        int id = v.getId();

        // The network is checked before the view id, so with no connection any click that reaches
        // here shows the toast, even for an id none of the branches match.
        if (NetworkUtils.isNetworkConnected(context)) {
            if (id == R.id.llt_download_history) {
                //下载记录
                DialStoreListActivity.launchByType(context, 5, 0, (ArrayList) null);
            } else if (id == R.id.llt_purchase_history) {
                //购买记录
                DialStoreListActivity.launchByType(context, 4, 0, (ArrayList) null);
            } else if (id == R.id.llt_my_order) {
                //我的订单
                DialOrderListActivity.launch(context);
            }
        } else {
            showToast(getString(R.string.string_connect_net));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResponseAdapterDialfaceSuccess(List apDialFaceProjects, List localDialFaceProjects) {

    }

    @Override
    public void onResponseAdapterDialfaceFail() {

    }
}
