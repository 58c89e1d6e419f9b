/*
 * Shows the watch-face history in a three-column grid backed by a DialStoreListPresenter that
 * createPresenter builds around this fragment. initView looks up the views, creates the loading
 * dialog, attaches the shared adapter and installs the tap listener; initData then calls
 * requestDialList, which onPullRefresh repeats. Presenter callbacks feed the adapter and toggle
 * the empty view on success, and pass false to the refresh layout on failure. A tap starts a
 * DialManager download, and buy-update events copy a new purchase flag onto the listed dial with
 * the same id.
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
import com.lanremex.WearPro.adapter.DialStoreListAdapter2;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

public class DialHistoryPayFragment extends BaseBluetoothDataFragment<DialStoreListPresenterContract> implements DialStoreListView, PullRefreshListener {

    /**
     * VISIBLE only when the last list sent to the adapter is empty; INVISIBLE otherwise, keeping
     * its space in the layout.
     */
    private RelativeLayout emptyView;
    private SmartRefreshLayout refreshLayout;
    /**
     * One adapter for the fragment's lifetime; every load callback hands its full list to
     * setDatas.
     */
    private final DialStoreListAdapter2 adapter = new DialStoreListAdapter2();
    /**
     * Created in initView, before the list is set up, and only shown or dismissed from UI-thread
     * posts.
     */
    private LoadingDialog progressDialog;
    /**
     * Keeps the theme from the most recent onDialDownloadStart.
     */
    private String pendingTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_history;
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
        // Uses the filtered size: three paid dials with paidDialsEnabled false leave zero items
        // and show the empty view.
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

        // No paid-status filtering on this path; every watch face of the theme is listed.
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
        // Dismissal and toast run on the UI thread regardless of the calling thread; getActivity()
        // is dereferenced directly, so the fragment must be attached.
        getActivity().runOnUiThread(() -> {
            progressDialog.dismiss();
            showToast(getString(R.string.string_dial_download_file_fail));

        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Called after super so these status-bar settings override the base ones.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_write).statusBarDarkFont(true).init();
    }

    @Override
    public void onDialDownloadStart(String theme) {
        pendingTitle = theme;
        // Records the theme first, then shows the dialog on the UI thread.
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
        progressDialog = new LoadingDialog(getActivity());
        // Three columns per row.
        rv_list.setLayoutManager(new GridLayoutManager(context, 3));
        rv_list.setAdapter(adapter);
        refreshLayout.a(this);
        refreshLayout.b(false);
        initListener();
    }

    @Override
    protected DialStoreListPresenterContract createPresenter() {
        return new DialStoreListPresenter(this);
    }

    private void initListener() {
        adapter.setListener((bean, position) -> {
            // With no network the tap only shows string_connect_net; otherwise the tapped bean is
            // handed to DialManager.
            boolean b = NetworkUtil.isNetworkAvailable(context);
            if (b) {
                DialManager.getInstance().downloadDial(context, bean);

            } else {
                showToast(getString(R.string.string_connect_net));
            }
        });
    }

    private void requestDialList() {
        // Passes false, where DialHistoryFreeFragment passes true to the same method.
        presenter.loadHistoryWatchFaces(false);
    }

    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        if (eventMessage != null && "receive_dial_buy_update".equals(eventMessage.getType())) {
            // Data of a receive_dial_buy_update message must be a WatchFaceData, or the cast
            // throws.
            WatchFaceData bean = (WatchFaceData) eventMessage.getData();

            // The first item with the same id takes the event's buyed flag and the whole list is
            // redrawn; if no id matches, nothing changes.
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
