/*
 * Shows the dial market page: a banner carousel and a list of dial themes, both requested from the
 * presenter on lazy first load and pushed back through the view callbacks. A dial tap either asks
 * the presenter to download the dial file (type 0) or installs an already downloaded file onto the
 * connected watch through DialInstaller (type 1), showing progress in a reused
 * DownloadProgressDialog. The tapped dial and theme are stored in fields that the asynchronous
 * install callbacks read later. Every navigation path casts the host to DialManageActivity to read
 * the install slot and the list of installed dials, so the fragment must be hosted there.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.DialBannerAdapter;
import com.lanremex.WearPro.adapter.DialThemeHomeAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.DataEntity;
import com.lanremex.WearPro.bean.dao.WatchFaceData;
import com.lanremex.WearPro.device.DeviceInfoManager;
import com.lanremex.WearPro.ble.BluetoothStateManager;
import com.lanremex.WearPro.ble.DfuManager;
import com.lanremex.WearPro.ble.DialInstaller;
import com.lanremex.WearPro.presenter.contract.DialMarketPresenter;
import com.lanremex.WearPro.presenter.contract.DialMarketView;
import com.lanremex.WearPro.presenter.impl.DialMarketPresenterImpl;
import com.lanremex.WearPro.util.FileUtils;
import com.lanremex.WearPro.util.LanguageUtils;
import com.lanremex.WearPro.util.SharedPrefUtils;
import com.lanremex.WearPro.http.bean.BannerBean;
import com.lanremex.WearPro.http.bean.ServerThemeHomeBean;
import com.lanremex.WearPro.mvp.view.activity.DialManageActivity;
import com.lanremex.WearPro.mvp.view.activity.DialMarketCustomActivity;
import com.lanremex.WearPro.mvp.view.activity.DialThemeDialFaceListActivity;
import com.lanremex.WearPro.widgets.DownloadProgressDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialMarketFragment extends BaseBluetoothDataFragment<DialMarketPresenter> implements DialMarketView {

    private final DialThemeHomeAdapter themeAdapter = new DialThemeHomeAdapter();
    private final DialBannerAdapter bannerAdapter = new DialBannerAdapter();
    private Banner bannerView;
    private DownloadProgressDialog progressDialog;
    /**
     * Overwritten on every dial tap and read by the install callbacks, so a second tap during a
     * running install replaces the values the first install's onSuccess reports.
     */
    private WatchFaceData selectedWatchFace;
    private ServerThemeHomeBean selectedTheme;
    /**
     * Local path of the dial file handed to DialInstaller; set only when the file already exists
     * on disk.
     */
    private String pendingFilePath;

    /**
     * Wires theme-list taps: dial actions lead to a download or an install, and "more" opens the
     * full dial list for a theme.
     */
    private void setupThemeListener() {
        themeAdapter.setListener(new DialThemeHomeAdapter.OnThemeClickListener() {
            @Override
            public void onDialAction(int position, int sec, WatchFaceData dial, ServerThemeHomeBean theme, int type) {
                selectedWatchFace = dial;
                selectedTheme = theme;
                // Type 1 installs a dial file that is already on disk, type 0 requests its
                // download; any other type does nothing beyond storing the selection.
                if(type==1){
                    ArrayList<DataEntity> list = ((DialManageActivity)requireActivity()).getDataList();
                    // Rejects a non-custom dial whose number matches element 2 of any installed
                    // entry; custom dials skip the check and may be installed again.
                    for (DataEntity item: list) {
                        if (!"custom".equals(selectedWatchFace.getType())){
                            if ((long)item.dataArray[2]==dial.getNo()){
                                showToast(getString(R.string.string_dial_tip_existed));
                                return;
                            }
                        }
                    }
                    String downloadUrl = dial.getFile();
                    File downloadDir = new File(FileUtils.getStorageDir(context, Environment.DIRECTORY_DOWNLOADS, "dial"));
                    FileUtils.createDir(downloadDir);
                    // The local name is the last URL segment, e.g. a file URL ending in
                    // "/faces/abc.bin" is looked up as "abc.bin" inside the "dial" download
                    // directory.
                    String[] url = downloadUrl.split("/");
                    File file = new File(downloadDir, url[url.length-1]);
                    // When the file is not on disk this branch does nothing; the file has to come
                    // through a type 0 download first.
                    if (file.exists()){
                        pendingFilePath = file.getPath();
                        // Created once and reused, so reset() clears the state left by the
                        // previous install before the new preview and progress are set.
                        if (progressDialog==null){
                            progressDialog = new DownloadProgressDialog(requireActivity());
                        }
                        progressDialog.reset();
                        progressDialog.setPreview(dial.getPreview());
                        // An empty connected address means no watch is connected, so only a toast
                        // is shown.
                        if (!TextUtils.isEmpty(BluetoothStateManager.getInstance().getConnectedAddress())) {
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setProgress(0);
                            // Only a device type of 0x09 starts an install; for other types the
                            // dialog is prepared but never shown and nothing is sent.
                            if (DeviceInfoManager.getInstance().getDeviceType() == 0x09) {
                                // Keeps the display awake for the whole transfer; onSuccess and
                                // onFailure both clear the flag.
                                requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                int slot = ((DialManageActivity) requireActivity()).getMarketPageIndex();
                                String installTip = "安装位置:" + slot;
                                // Dynamic dials pass 3 as the install kind and every other type
                                // passes 2, together with the slot and the dial number cast to
                                // int.
                                DialInstaller.getInstance().install(pendingFilePath, slot, "dynamic".equals(selectedWatchFace.getType())?3:2, (int) selectedWatchFace.getNo(), new DialInstaller.InstallCallback() {
                                    @Override
                                    public void onProgress(int percentage, int totalPackets, int packetIndex) {
                                        // Progress arrives off the main thread, so the dialog
                                        // update is posted to the UI thread.
                                        requireActivity().runOnUiThread(() -> progressDialog.setProgress(percentage));
                                    }

                                    @Override
                                    public void onSuccess() {
                                        progressDialog.setProgress(100);
                                        requireActivity().runOnUiThread(() -> requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
                                        if (selectedWatchFace != null && selectedTheme != null) {
                                            // The slot is stored on the dial before the presenter
                                            // persists it, so the saved record matches the
                                            // position just written to the watch.
                                            selectedWatchFace.setPos_index(slot);
                                            presenter.updateWatchFace(selectedWatchFace);
                                            presenter.recordInstall(
                                                    selectedWatchFace.getId(),
                                                    selectedWatchFace.getNo(),
                                                    selectedTheme.getId(),
                                                    selectedTheme.getNo()
                                            );
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        requireActivity().runOnUiThread(() -> {
                                            showToast(getString(R.string.string_dial_push_fail_tip, errorCode));
                                            progressDialog.dismiss();
                                            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        });
                                        // Runs after the UI cleanup is queued and itself posts to
                                        // the UI thread, so the DFU flags are reset after the
                                        // dialog is dismissed.
                                        exitDfuMode();
                                    }
                                });
                                progressDialog.show();
                            }
                        }else {
                            showToast(getString(R.string.bluetooth_is_not_connect));
                        }
                    }
                }else if (type==0){
                    // The presenter reports the result through onDownloadFailed or its other view
                    // callbacks.
                    presenter.downloadDial(dial.getFile());
                }
            }

            @Override
            public void onMoreClick(ServerThemeHomeBean secModel) {
                // Uses the market page slot and the installed list so the opened list can target
                // the same slot and mark dials already installed.
                int slot = ((DialManageActivity)requireActivity()).getMarketPageIndex();
                ArrayList<DataEntity> oldList = ((DialManageActivity)requireActivity()).getDataList();
                // The theme name is chosen by the device language: the Chinese name when
                // LanguageUtils reports Chinese, otherwise the English one.
                DialThemeDialFaceListActivity.startWithType(
                        context, secModel.getId(), secModel.getNo(),
                        LanguageUtils.isChinese()?secModel.getCnName():secModel.getEnName(),
                        slot, oldList
                );
            }
        });
    }

    /**
     * Clears DFU mode in the manager and in shared preferences, then releases the manager, all on
     * the UI thread.
     */
    private void exitDfuMode() {
        requireActivity().runOnUiThread(() -> {
            DfuManager.getInstance().setDfuMode(false);
            SharedPrefUtils.put(context, "dfu_mode_dial", false);
            DfuManager.getInstance().release();
        });
    }

    @Override
    public boolean shouldShowBluetoothTip() {
        return super.shouldShowBluetoothTip();
    }

    @Override
    public void onRequestFailed() {
        showToast("获取失败");
    }

    @Override
    protected void loadInitialData() {
        // Both requests run together; their results arrive separately through showThemes and
        // showBanners, and failures through onRequestFailed.
        presenter.fetchThemes();
        presenter.fetchBanners();
    }

    @Override
    protected void onDataRefresh() {

    }

    @Override
    public void onDownloadFailed() {
        // May be called off the main thread, so the dialog and toast work is posted; the dialog
        // exists only after an earlier install attempt, hence the null check.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setProgress(0);
                    progressDialog.dismiss();
                }
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }

    @Override
    protected DialMarketPresenter createPresenter() {
        return new DialMarketPresenterImpl(this);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Enables lazy loading, so loadInitialData runs on first display rather than at creation.
        return true;
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // 设置共同沉浸式样式
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_write);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_market;
    }

    @Override
    public void showThemes(List<ServerThemeHomeBean> themes) {
        themeAdapter.setThemes(themes);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        bannerView = rootView.findViewById(R.id.banner);
        // The theme list is vertical; the adapter and its listener are the fields created with the
        // fragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(themeAdapter);
        // 初始化头部轮播图
        bannerView.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(context))
                .isAutoLoop(true)
                .setPageTransformer(new ScaleInTransformer());

        // 按钮点击事件
        rootView.findViewById(R.id.layout_new_product).setOnClickListener(this);
        rootView.findViewById(R.id.layout_recommend).setOnClickListener(this);
        rootView.findViewById(R.id.layout_dynamic).setOnClickListener(this);
        rootView.findViewById(R.id.layout_custom).setOnClickListener(this);

        // Listener setup comes after the adapter is attached to the RecyclerView.
        setupThemeListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Slot and installed list are read up front for every click; the dynamic case replaces the
        // slot with the "my page" index.
        int slot = ((DialManageActivity)requireActivity()).getMarketPageIndex();
        ArrayList<DataEntity> oldList = ((DialManageActivity)requireActivity()).getDataList();
        switch (v.getId()) {
            case R.id.layout_new_product: // 新品
                DialThemeDialFaceListActivity.startWithId(context, 1, slot, oldList);
                break;
            case R.id.layout_recommend: // 精选
                DialThemeDialFaceListActivity.startWithId(context, 2, slot, oldList);
                break;
            case R.id.layout_dynamic: // 动态
                slot = ((DialManageActivity)requireActivity()).getMyPageIndex();
                DialThemeDialFaceListActivity.startWithId(context,3, slot, oldList);
                break;
            case R.id.layout_custom: // 自定义
                DialMarketCustomActivity.launch(context, slot);
                break;
        }
    }

    @Override
    public void showBanners(List<BannerBean> bannerItem) {
        // A null or empty banner list hides the carousel instead of showing an empty pager.
        if (bannerItem == null || bannerItem.size()==0) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            bannerAdapter.setDatas(bannerItem);
        }
    }

    @Override
    public void refreshThemes(String section) {
        // Only triggers a redraw of the adapter's existing data, posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                themeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onNetworkChanged() {

    }

    @Override
    public void onBluetoothStateChanged() {

    }

    @Override
    protected void onPageHidden() {

    }

    @Override
    public void onDialogDismiss() {

    }
}
