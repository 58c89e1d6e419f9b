/*
 * Shows a watch-face market screen with a looping banner, a list of themed dial groups and four
 * category tiles that open list or custom screens. Loading starts in initData through the
 * presenter, and its callbacks fill the banner and list or report download results. Tapping a dial
 * either asks the presenter to download its file (type 0) or, if the file is already in the app's
 * download folder, checks for duplicates and a connected device and then pushes it to the watch
 * through AtkDfuController with an InstallProgressDialog showing progress. The host activity must
 * be a DialManageActivity, because the handlers cast requireActivity() to it for the screen type,
 * dial position and installed dial list.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialBannerAdapter;
import com.cylalia.lib_core.adapter.DialThemeHomeAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerWatchFaceIndexBean;
import com.cylalia.lib_core.mvp.presenter.HomeContentPresenter;
import com.cylalia.lib_core.mvp.view.activity.DialManageActivity;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomActivity;
import com.cylalia.lib_core.mvp.view.activity.DialThemeDialFaceListActivity;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.InstallProgressDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;

import app.contract.HealthDataView5;
import app.contract.AppView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.device.WearBleManager;

public class DialMarketFragment extends BaseBluetoothDataFragment<HealthDataView5> implements AppView {
    private Banner banner;
    private final DialThemeHomeAdapter themeHomeAdapter = new DialThemeHomeAdapter();
    private final DialBannerAdapter bannerAdapter = new DialBannerAdapter();
    /**
     * Last dial tapped in the theme list, overwritten on every tap; the install callbacks work
     * from a captured copy instead.
     */
    private WatchFaceData watchFaceData;
    /**
     * Created lazily on the first install of an already downloaded file and reused for later
     * installs.
     */
    private InstallProgressDialog progressDialog;
    /**
     * Theme group of the last tapped dial, set together with watchFaceData.
     */
    private ServerThemeHomeBean themeHomeBean;

    /**
     * Local path of the dial file being pushed, taken from the download folder.
     */
    private String dialFilePath;

    @Override
    public boolean needsEventBus() {
        return super.needsEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_market;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        // The banner is tied to the fragment lifecycle through addBannerLifecycleObserver, and the
        // fragment itself is the click listener for the four tiles, which onViewClicked tells
        // apart by view id.
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        banner = rootView.findViewById(R.id.banner);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(themeHomeAdapter);
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(context))
                .isAutoLoop(true)
                .setPageTransformer(new ScaleInTransformer());


        rootView.findViewById(R.id.layout_new_product).setOnClickListener(this);
        rootView.findViewById(R.id.layout_recommend).setOnClickListener(this);
        rootView.findViewById(R.id.layout_dynamic).setOnClickListener(this);
        rootView.findViewById(R.id.layout_custom).setOnClickListener(this);

        initItemListener();
    }

    @Override
    protected HealthDataView5 createPresenter() {
        return new HomeContentPresenter(this);
    }

    @Override
    protected void initData() {
        // Both requests report back asynchronously, through onResponseBanners* and
        // onResponseThemeHome* respectively.
        presenter.getBanners();
        presenter.requestThemeHome();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResponseBannersFail() {
        showToast("获取失败");
    }

    @Override
    public void onResponseBannersSuccess(List bannerBeans) {
        // A null or empty result hides the banner completely instead of leaving an empty slot.
        if (bannerBeans == null || bannerBeans.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            bannerAdapter.setDatas(bannerBeans);
        }
    }

    @Override
    public void onResponseWatchFaceIndex(ServerWatchFaceIndexBean indexBean) {

    }

    @Override
    public void onDownloadFirmwareFileProgress(final int progress) {

    }

    @Override
    public void onDownloadFirmwareFileSuccess(String path) {
        // The download callback may run off the main thread, so the adapter is refreshed on the UI
        // thread to show the new download state. It is skipped when the fragment is no longer
        // attached.
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //刷新adapter
                themeHomeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDialUploadSuccess() {

    }

    @Override
    public void onDialUploadFail() {

    }

    @Override
    public void onResponseWatchFaceIndexFail() {

    }

    @Override
    public void onDownloadFirmwareFileFail() {
        //隐藏progressDialog
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    // Progress is reset to 0 before dismissing so a reused dialog does not start
                    // from the old value.
                    progressDialog.setProgress(0);
                    progressDialog.dismiss();
                }
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }

    @Override
    public void onResponseThemeHomeSuccess(List<ServerThemeHomeBean> beans) {
        // Replaces the list contents with the groups returned by the server.
        themeHomeAdapter.setData(beans);
    }

    @Override
    public void onResponseThemeHomeFail() {

    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        // The same source type goes to every tile except the dynamic one, which passes the dial
        // position instead; the numbers 1, 2 and 3 select the category that
        // DialThemeDialFaceListActivity lists.
        int sourceType = ((DialManageActivity) requireActivity()).getSourceType();
        //当前已安装的表盘
        ArrayList dialList = ((DialManageActivity) requireActivity()).getSelectedDials();
        int id = v.getId();
        if (id == R.id.layout_new_product) {
            DialThemeDialFaceListActivity.startWithType(context, 1, sourceType, dialList);
        } else if (id == R.id.layout_recommend) {
            DialThemeDialFaceListActivity.startWithType(context, 2, sourceType, dialList);
        } else if (id == R.id.layout_dynamic) {
            sourceType = ((DialManageActivity) requireActivity()).getDialPosition();
            DialThemeDialFaceListActivity.startWithType(context, 3, sourceType, dialList);
        } else if (id == R.id.layout_custom) {
            DialMarketCustomActivity.launch(context, sourceType);
        }

    }


    private void initItemListener() {
        themeHomeAdapter.setListener(new DialThemeHomeAdapter.ThemeActionListener() {
            @Override
            public void onItem(int groupPosition, int position, WatchFaceData dial, ServerThemeHomeBean data, int type) {
                watchFaceData = dial;
                themeHomeBean = data;
                // Type 1 is the install action and type 0 the download action; any other type does
                // nothing beyond storing the dial and theme.
                if (type == 1) {
                    ArrayList<DataEntity> selectedDials = ((DialManageActivity) requireActivity()).getSelectedDials();
                    for (DataEntity dialEntity : selectedDials) {
                        // The check reads the tapped dial, not the loop entry, so a dial of type
                        // "custom" skips every comparison and is never reported as already
                        // installed.
                        if ("custom".equals(watchFaceData.getType())) {
                            continue;
                        }
                        // Compares slot 2 of each installed entry with the dial number, e.g. an
                        // entry holding 1005 and a dial numbered "1005" give the toast and stop; a
                        // non-numeric number makes parseInt throw NumberFormatException.
                        if ((long) dialEntity.dataArray[2] == Integer.parseInt(dial.getNo())) {
                            showToast(getString(R.string.string_dial_tip_existed));
                            return;
                        }
                    }
                    //安装
                    //下载表盘资源
                    //弹窗提示安装

                    String file = dial.getFile();

                    //判断文件是否已经下载完成
                    File downloadDir = new File(FileUtils.getFilePath(context, Environment.DIRECTORY_DOWNLOADS, "dial"));
                    FileUtils.createDir(downloadDir);
                    // The local name is the last path segment of the remote file, e.g.
                    // "x/y/a12.bin" gives "a12.bin" inside the "dial" download folder; if no such
                    // file exists the install tap does nothing.
                    String[] split = file.split("/");
                    String fileName = split[split.length - 1];
                    File downloadedFile = new File(downloadDir, fileName);
                    if (downloadedFile.exists()) {
                        dialFilePath = downloadedFile.getPath();
                        // The dialog is prepared with its ready state and preview before the
                        // connection check, but it is only shown once a transfer starts.
                        if (progressDialog == null)
                            progressDialog = new InstallProgressDialog(requireActivity());
                        progressDialog.setInstallReady();
                        progressDialog.loadImage(dial.getPreview());
                        // An empty MAC is treated as no connected watch, and the install stops
                        // with a toast.
                        if (TextUtils.isEmpty(UserOperationManager.get().getMac())) {
                            showToast(getString(R.string.bluetooth_is_not_connect));
                            return;
                        }
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setProgress(0);
                        // Only device types 9 and 10 start a transfer here; other types show no
                        // dialog.
                        if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                            // The screen is kept on for the transfer and released again in both
                            // onSuccess and showPushFailed.
                            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            // The screen value goes to the transfer and is later stored as the
                            // dial's position index on success.
                            int screen = ((DialManageActivity) requireActivity()).getSourceType();
                            final WatchFaceData installDial = watchFaceData;
                            final ServerThemeHomeBean installTheme = themeHomeBean;
                            // Dynamic dials are sent with mode 3 and all others with mode 2, along
                            // with the dial number parsed as an int.
                            AtkDfuController.getInstance().startDialFile(dialFilePath, screen, "dynamic".equals(watchFaceData.getType()) ? 3 : 2, Integer.parseInt(watchFaceData.getNo()), new AtkDfuController.OtaCallback() {
                                @Override
                                public void onProgressChanged(int percent, int current, int total) {
                                    // Callbacks touch the dialog and window, so each one is posted
                                    // to the UI thread.
                                    requireActivity().runOnUiThread(() -> showProgress(percent));
                                }

                                @Override
                                public void onError(int errorCode) {
                                    requireActivity().runOnUiThread(() -> showPushFailed(errorCode));
                                    // After a failed push the DFU flags are cleared and the device
                                    // is reconnected so normal communication can resume.
                                    requestDfuReset();
                                }

                                @Override
                                public void onSuccess() {
                                    requireActivity().runOnUiThread(() -> {
                                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        progressDialog.setProgress(100);
                                    });
                                    // This uses the dial and theme captured when the transfer
                                    // started, not the most recently tapped ones.
                                    if (installDial == null || installTheme == null) return;
                                    installDial.setPos_index(screen);
                                    // The installed dial is saved through the presenter and then
                                    // reported to the server with the dial and theme ids and
                                    // numbers.
                                    presenter.saveDial(installDial);
                                    presenter.dialInstallSucceedUpload(installDial.getId(), installDial.getNo(), installTheme.getId(), installTheme.getNo());
                                }

                                @Override
                                public void onStarted() {
                                }

                                private void showPushFailed(int errorCode) {
                                    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    showToast(getString(R.string.string_dial_push_fail_tip, errorCode));
                                    progressDialog.dismiss();
                                }

                                private void showProgress(int percent) {
                                    progressDialog.setProgress(percent);
                                }
                            });
                            // Shown only after startDialFile has been called, so it appears only
                            // on the device-type branch.
                            progressDialog.show();
                        }
                    }
                } else if (type == 0) {
                    //下载
                    presenter.downloadFirmwareFile(dial.getFile());
                }
            }

            @Override
            public void onMore(ServerThemeHomeBean data) {
                int type = ((DialManageActivity) requireActivity()).getSourceType();
                ArrayList list = ((DialManageActivity) requireActivity()).getSelectedDials();
                // In Chinese the title is always the Chinese name; in other languages it is the
                // theme name, or the English name when that is empty.
                String name = data.getThemeName();
                //如果theme name为空，则默认使用英文名
                if (TextUtils.isEmpty(name))
                    name = data.getEnName();
                DialThemeDialFaceListActivity.startWithTheme(context, data.getId(), data.getNo(), LanguageUtils.isChinese() ? data.getCnName() : name, type, list);
            }
        });
    }

    private void requestDfuReset() {
        // Posted to the UI thread because it is called from the transfer error callback.
        requireActivity().runOnUiThread(this::resetDfuState);
    }

    private void resetDfuState() {
        // The running flag and the persisted "dfu_mode_dial" setting are cleared before
        // reconnecting, so the new connection is not treated as a dial transfer still in progress.
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        SPUtils.put(context, "dfu_mode_dial", Boolean.FALSE);
        DeviceConnectManager.getInstance().connect();
    }
}
