/*
 * Shows the watch faces returned by the presenter's "my watch faces" query, called with the flag
 * false, in a three-column pull-to-refresh grid. createPresenter ties a DialfacePresenter to this
 * view, initWidgets connects the grid, adapter and refresh listener, and both initData and
 * onRefresh request the list. Every list callback swaps the adapter contents, sets the empty view
 * from the list size, and finishes the refresh. Purchase-update events patch the bought flag of a
 * listed item in place, and a tapped item opens its detail screen only while a network is
 * connected.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialStoreListAdapter2;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.mvp.presenter.DialfacePresenter;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.widgets.InstallProgressDialog;

import app.refresh.contract.RefreshLayout;

import app.contract.WatchPresenter;
import app.contract.DataView3;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DialHistoryPayFragment extends BaseBluetoothDataFragment<WatchPresenter> implements DataView3, OnRefreshListener
{
    /**
     * A single adapter lives as long as the fragment; setDatas swaps its list on each load, and
     * onMessageEvent edits the items from getWatchFaces directly.
     */
    private final DialStoreListAdapter2 adapter = new DialStoreListAdapter2();
    private SmartRefreshLayout refreshLayout;
    /**
     * Stores the path passed to onDownloadFirmwareFileSuccess.
     */
    private String firmwarePath;
    /**
     * It is shown for an empty result and set INVISIBLE for a non-empty one, keeping its space in
     * the layout.
     */
    private RelativeLayout emptyView;
    private InstallProgressDialog progressDialog;


    @Override
    protected int getLayoutId()
    {
        // This layout differs from the free-history fragment's layout, but the view ids it looks
        // up are the same.
        return R.layout.fragment_dial_history;
    }

    @Override
    protected WatchPresenter createPresenter()
    {
        return new DialfacePresenter(this);
    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState)
    {
        emptyView = rootView.findViewById(R.id.rl_empty);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        refreshLayout = rootView.findViewById(R.id.store_refreshLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // With load-more off, results always replace the grid rather than extending it.
        refreshLayout.setEnableLoadMore(false);
        initAdapterListener();
    }


    @Override
    public boolean needsEventBus()
    {
        // Returns true since onMessageEvent consumes ReceivedDataEvent posts for this fragment.
        return true;
    }

    @Override
    protected void initData()
    {
        // The initial load and pull-to-refresh share this method and so the same result callbacks.
        loadMyWatchFaces();
    }

    @Override
    protected void onInvisible()
    {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout)
    {
        // 从服务器加载数据
        loadMyWatchFaces();
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent dataEvent)
    {
        if (dataEvent == null)
        {
            return;
        }
        // Events of other types fall through untouched; for this type the data must be a
        // WatchFaceData for the cast to succeed.
        if ("receive_dial_buy_update".equals(dataEvent.getType()))
        {
            WatchFaceData facePay = (WatchFaceData) dataEvent.getData();
            List<WatchFaceData> myWatchFaces = adapter.getWatchFaces();
            // Only the first item with the same id is updated; with no match the list and grid are
            // left alone.
            for (WatchFaceData watchFace : myWatchFaces)
            {
                if (watchFace.getId() == facePay.getId())
                {
                    watchFace.setBuyed(facePay.isBuyed());
                    // A full redraw is used since the matched position is not kept.
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    private void initAdapterListener()
    {
        adapter.setListener(new DialStoreListAdapter2.DialStoreItemListener()
        {
            @Override
            public void onItem(WatchFaceData watchFaceData, int position)
            {
                // When offline, a toast is shown instead of navigating.
                if (NetworkUtils.isNetworkConnected(context))
                {
                    AppRouter.getInstance().startDialDetailsActivity(context, watchFaceData);
                }
                else
                {
                    showToast(getString(R.string.string_connect_net));
                }
            }
        });
    }

    private void loadMyWatchFaces()
    {
        // Passing false is what sets this query apart from the free-history fragment, which passes
        // true.
        presenter.queryMyWatchFaces(false);
    }


    @Override
    public void onDownloadFirmwareFileSuccess(String path)
    {
        firmwarePath = path;
        // The download callback may arrive off the main thread, so dialog work is posted to the UI
        // thread. The path is stored before posting. It is skipped when the fragment is no longer
        // attached.
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                progressDialog.setInstallReady();
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileFail()
    {
        // Dialog dismissal and the toast run on the UI thread, matching the success callback.
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                progressDialog.dismiss();
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileProgress(int progress)
    {

    }

    @Override
    public void onResponseThemeDialfaceSuccess(ServerThemeHomeBean data)
    {
        // An empty or null theme name makes the English name be used instead.
        String themeName = TextUtils.isEmpty(data.getThemeName()) ? data.getEnName() : data.getThemeName();
        // An empty list shows the empty view, and a list of five hides it.
        if (data.getWatchFaces().size() > 0)
        {
            emptyView.setVisibility(View.INVISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(data.getWatchFaces());
        // The refresh ends as successful here, while the matching failure callbacks report false.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResponseThemeDialfaceFail()
    {
        // A failed load keeps whatever list and empty-view state were already displayed.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onResponsePayMyWatchFacesSuccess(List<WatchFaceData> watchFaces)
    {
        if (watchFaces.size() > 0)
        {
            emptyView.setVisibility(View.INVISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Even an empty list is handed to the adapter, so stale items are cleared.
        adapter.setDatas(watchFaces);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResponsePayMyWatchFacesFail()
    {
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onResponseDialfacePagerSuccess(DialBean data)
    {

    }

    @Override
    public void onResponseDialfacePagerFail()
    {

    }

    @Override
    public void onResponseDialfaceTypeSuccess(List<WatchFaceData> watchFaces)
    {
        if (watchFaces.size() > 0)
        {
            emptyView.setVisibility(View.INVISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(watchFaces);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResponseDialfaceTypeFail()
    {
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onDialUploadSuccess()
    {

    }

    @Override
    public void onDialUploadFail()
    {

    }

    /**
     * This callback applies the same size check, data swap and successful refresh finish as the
     * other list callbacks.
     */
    @Override
    public void onDownloadRecord(List<WatchFaceData> watchFaces)
    {
        if (watchFaces.size() > 0)
        {
            emptyView.setVisibility(View.INVISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(watchFaces);
        refreshLayout.finishRefresh(true);
    }
}
