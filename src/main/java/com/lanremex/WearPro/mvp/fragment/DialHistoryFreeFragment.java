/*
 * Shows the watch-face history in a three-column grid, with data from a DialStoreListPresenter
 * that createPresenter builds around this fragment. initView finds the views, attaches the shared
 * adapter and installs the tap listener; initData then calls requestDialList, and onPullRefresh
 * calls it again. The presenter answers through the DialStoreListView callbacks: each success
 * hands its list to the adapter and shows the empty view when that list has no items, and each
 * failure only passes false to the refresh layout. Tapping a dial starts a DialManager download,
 * and buy-update events patch the purchase flag of a dial already listed.
 */
package com.lanremex.WearPro.mvp.fragment;

import presenter.DialStoreListPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.adapter.DialStoreListAdapter2;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.DialManager;
import com.cylalia.lib_core.common.EventMessage;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.widgets.LoadingDialog;

import util.DialFeatureConfig;
import util.NetworkUtil;

import java.util.Iterator;
import java.util.List;

import listener.PullRefreshListener;

import contract.DialStoreListPresenterContract;
import contract.DialStoreListView;

public class DialHistoryFreeFragment extends BaseBluetoothDataFragment<DialStoreListPresenterContract> implements DialStoreListView, PullRefreshListener {

    /**
     * Set VISIBLE when the latest list given to the adapter is empty and INVISIBLE otherwise, so
     * it keeps its layout space either way.
     */
    private RelativeLayout emptyView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created once with the fragment and reused by every reload; each load callback,
     * onMoreWatchFacesLoaded included, passes its whole list to setDatas.
     */
    private final DialStoreListAdapter2 adapter = new DialStoreListAdapter2();
    /**
     * Built in initView, so the download callbacks that show or dismiss it rely on initView having
     * already run.
     */
    private LoadingDialog progressDialog;
    /**
     * Holds the theme string from the latest onDialDownloadStart.
     */
    private String pendingTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_history_free;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onDeviceStateChanged(int state) {

    }

    @Override
    public void onHistoryWatchFacesLoaded(List<WatchFaceData> watchFaceDataList) {
        // Without the paid-dial flag only free dials are listed
        if (!DialFeatureConfig.paidDialsEnabled) {
            Iterator<WatchFaceData> iter = watchFaceDataList.iterator();
            while (iter.hasNext()) {
                WatchFaceData bean = iter.next();
                if (!bean.isFree()) {
                    iter.remove();
                }
            }

        }
        // Checked after filtering, so a history of only paid dials with the flag off shows the
        // empty view.
        if (watchFaceDataList.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(watchFaceDataList);
        refreshLayout.d(true);
    }

    @Override
    public void onThemeLoaded(ServerThemeHomeBean serverThemeHomeBean) {
        if (TextUtils.isEmpty(serverThemeHomeBean.getThemeName())) {
            serverThemeHomeBean.getEnName();
        }

        // The theme's watch faces go to the adapter unfiltered, unlike the history callback.
        if (serverThemeHomeBean.getWatchFaces().size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(serverThemeHomeBean.getWatchFaces());
        refreshLayout.d(true);
    }

    @Override
    public void onWatchFacesLoaded(List<WatchFaceData> watchFaceDataList) {
        if (watchFaceDataList.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(watchFaceDataList);
        refreshLayout.d(true);
    }

    @Override
    public void onMoreWatchFacesLoaded(List<WatchFaceData> watchFaceDataList) {
        if (watchFaceDataList.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.setDatas(watchFaceDataList);
        refreshLayout.d(true);
    }

    @Override
    public void onDeviceDisconnected() {

    }

    @Override
    public void onDeviceConnected() {
    }

    @Override
    public void onThemeLoadFailed() {
        refreshLayout.d(false);
    }

    @Override
    public void onWatchFacesLoadFailed() {
        refreshLayout.d(false);
    }

    @Override
    public void onHistoryLoadFailed() {
        refreshLayout.d(false);
    }

    @Override
    public void onDialDownloadFailed() {
        // Posted to the UI thread so the dialog and toast are only touched there, whatever thread
        // reports the failure; getActivity() is used directly, so the fragment must still be
        // attached.
        getActivity().runOnUiThread(() -> {
            progressDialog.dismiss();
            showToast(getString(R.string.string_dial_download_file_fail));

        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Runs after the base setup, so this fitted window with dark status-bar text on
        // color_write is applied last.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_write).statusBarDarkFont(true).init();
    }

    @Override
    public void onDialDownloadStart(String theme) {
        pendingTitle = theme;
        // Same UI-thread rule as onDialDownloadFailed; the stored theme is set before the dialog
        // is posted.
        getActivity().runOnUiThread(() -> progressDialog.show());
    }

    @Override
    protected void initData() {
        requestDialList();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        emptyView = rootView.findViewById(R.id.rl_empty);
        RecyclerView rv_list = rootView.findViewById(R.id.rv_list);
        refreshLayout = rootView.findViewById(R.id.store_refreshLayout);
        // Three dials per row.
        rv_list.setLayoutManager(new GridLayoutManager(context, 3));
        rv_list.setAdapter(adapter);
        refreshLayout.a(this);
        refreshLayout.b(false);
        progressDialog = new LoadingDialog(getActivity());
        initListener();
    }

    @Override
    protected DialStoreListPresenterContract createPresenter() {
        return new DialStoreListPresenter(this);
    }

    private void initListener() {
        // Only the tapped bean goes to DialManager; without a network connection no download
        // starts and string_connect_net is shown instead.
        adapter.setListener((bean, position) -> {
            boolean b = NetworkUtil.isNetworkAvailable(context);
            if (b) {
                DialManager.getInstance().downloadDial(context, bean);

            } else {
                showToast(getString(R.string.string_connect_net));
            }
        });
    }

    private void requestDialList() {
        // Passes true, while DialHistoryPayFragment passes false to the same presenter method.
        presenter.loadHistoryWatchFaces(true);
    }

    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        // Only receive_dial_buy_update messages are handled, and their data must be a
        // WatchFaceData or the cast throws.
        if (eventMessage != null && "receive_dial_buy_update".equals(eventMessage.getType())) {
            WatchFaceData bean = (WatchFaceData) eventMessage.getData();

            // Stops at the first item with a matching id, copies its buyed flag and redraws the
            // list; for ids 3, 7, 9 and an event for 7, only item 7 changes, and an unknown id
            // changes nothing.
            for (WatchFaceData item : adapter.getWatchFaces()) {
                if (item.getId() == bean.getId()) {
                    item.setBuyed(bean.isBuyed());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public boolean isHistoryList() {
        return true;
    }

    @Override
    public void onPullRefresh(@NonNull refresh.PullRefreshLayout refreshLayout) {
        requestDialList();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
