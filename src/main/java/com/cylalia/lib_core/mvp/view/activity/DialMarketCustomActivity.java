/*
 * Lets the user build a custom watch face from a cropped background image, a style and a position,
 * preview it, and push it to the connected watch. Picking a background unlocks the style tab, and
 * a style unlocks the position tab. Style and position lists are refiltered from the server list
 * whenever the other changes, and the chosen bean and background list are persisted as JSON.
 * Install takes a snapshot of the preview, uploads the background with the bean id, downloads the
 * returned file and pushes it over one of two DFU paths picked by device type. installingState is
 * shared with the three adapters and blocks edits while a push runs.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialCustomItemAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialCustomUploadResp;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.WatchFaceCustomBean;
import com.cylalia.lib_core.mvp.presenter.DialfaceCustomPresenter;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.DrawableUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.ImageSelectDialog;
import com.yalantis.ucrop.UCrop;

import app.contract.HealthDataRequestPresenter;
import app.contract.HealthDataView7;

import app.device.WearBleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表盘
 */
public class DialMarketCustomActivity extends BaseBluetoothDataActivity<HealthDataRequestPresenter> implements HealthDataView7 {
    private final static String TAG = DialMarketCustomActivity.class.getSimpleName();
    private ImageView ivBg;
    private ImageView ivPointer;
    private ImageView ivTip;
    private AppCompatTextView tvInstall;
    private ConstraintLayout layoutShow;
    private ProgressBar progressBar;
    /**
     * Tab headers; index 0 is background, 1 style, 2 position, matching tabRecyclerViews and the
     * values of currentTab.
     */
    private final LinearLayoutCompat[] tabLayouts = new LinearLayoutCompat[3];
    private final RecyclerView[] tabRecyclerViews = new RecyclerView[3];
    /**
     * Starts at 0, so the first updateTabs call shows the background list.
     */
    private int currentTab;

    //背景
    private final DialCustomItemAdapter bgAdapter = new DialCustomItemAdapter();
    //风格
    private final DialCustomItemAdapter styleAdapter = new DialCustomItemAdapter();
    //位置
    private final DialCustomItemAdapter locationAdapter = new DialCustomItemAdapter();

    /**
     * Serializes the background path list and the selected bean for SPUtils under the "dail"
     * group.
     */
    private final Gson gson = new Gson();
    /**
     * Full list from queryDialfaceCustomData; null until the response arrives, and both filter
     * methods return early while it is null.
     */
    private List<WatchFaceCustomBean> customDialList; // 表盘定制
    /**
     * Same instance handed to locationAdapter in initSavedState, so filterLocationBeans mutates it
     * in place and only needs notifyDataSetChanged.
     */
    private final List<WatchFaceCustomBean> locationBeans = new ArrayList<>(); // 位置列表
    /**
     * Same instance handed to styleAdapter, refilled in place by filterStyleBeans.
     */
    private final List<WatchFaceCustomBean> styleBeans = new ArrayList<>(); // 风格列表

    /**
     * Bean whose id is sent with the upload; install is only started while this is non-null.
     */
    private WatchFaceCustomBean selectedBean; // 表盘信息
    /**
     * Set only by applyBackground and cleared when the last selected background is deleted; empty
     * blocks the style and position tabs.
     */
    private String backgroundPath; // 背景
    /**
     * Filter key for filterLocationBeans; null leaves the position list unchanged.
     */
    private String groupNo; // 风格
    /**
     * Filter key for "time" beans in filterStyleBeans, which defaults it to "bottom" when null.
     */
    private String location; // 位置
    /**
     * Shared with the three adapters and read by checkInstalling, onMessageEvent and
     * installCheckRunnable; true from the install click until success, failure or reset.
     */
    private MutableLiveData<Boolean> installingState = new MutableLiveData<>(); // 是否正在安装
    /**
     * Captured from layoutShow on the install click and written to disk as the preview once the
     * push finishes.
     */
    private Bitmap drawingBitmap; // 表盘预览截图
    /**
     * Read from the "post_index" extra (default 0); names the preview file and is stored in the
     * saved WatchFaceData.
     */
    private int postIndex;
    /**
     * Id from the upload response, saved as the WatchFaceData number after a successful push.
     */
    private long dialId;

    /**
     * Camera output target created in initListeners; request 101 in onActivityResult crops from
     * this Uri.
     */
    private Uri cameraOutputUri;
    /**
     * Read once when the activity is constructed; when null the preview and thumbnails use the
     * round shape and cropping uses a 1:1 ratio.
     */
    WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();

    /**
     * Delegates to AppRouter; initSavedState reads the index back from the "post_index" extra.
     */
    public static void launch(Context context, int postIndex) {
        AppRouter.getInstance().startDialMarketCustomActivity(context, postIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_market_custom;
    }

    @Override
    protected void initData2() {
        // Views are bound after the base setup, and initSavedState also touches ivBg and the
        // adapters.
        super.initData2();
        setToolbarTitle(getString(R.string.string_dial_picture));
        ivBg = findViewById(R.id.iv_bg);
        ivPointer = findViewById(R.id.iv_pointer);
        ivTip = findViewById(R.id.iv_tip);
        tvInstall = findViewById(R.id.tv_install);
        layoutShow = findViewById(R.id.layout_show);
        progressBar = findViewById(R.id.pb_install);

        tabLayouts[0] = findViewById(R.id.layout_tab_bg);
        tabLayouts[1] = findViewById(R.id.layout_tab_style);
        tabLayouts[2] = findViewById(R.id.layout_tab_location);

        tabRecyclerViews[0] = findViewById(R.id.rv_list0);
        tabRecyclerViews[1] = findViewById(R.id.rv_list1);
        tabRecyclerViews[2] = findViewById(R.id.rv_list2);
        // Each of the three lists is a three-column grid.
        tabRecyclerViews[0].setLayoutManager(new GridLayoutManager(this, 3));
        tabRecyclerViews[1].setLayoutManager(new GridLayoutManager(this, 3));
        tabRecyclerViews[2].setLayoutManager(new GridLayoutManager(this, 3));

        // View types 1, 2 and 3 select the background, style and position item layouts in the
        // shared adapter class.
        bgAdapter.setViewType(1);
        styleAdapter.setViewType(2);
        locationAdapter.setViewType(3);
        // Seeds the state with false before the adapters and checkInstalling start reading it.
        installingState.postValue(false);
        bgAdapter.setStateLiveData(installingState);
        styleAdapter.setStateLiveData(installingState);
        locationAdapter.setStateLiveData(installingState);
        tabRecyclerViews[0].setAdapter(bgAdapter);
        tabRecyclerViews[1].setAdapter(styleAdapter);
        tabRecyclerViews[2].setAdapter(locationAdapter);

        // Install stays disabled until a style or position bean has been chosen.
        tvInstall.setEnabled(false);
        updateLoadingMessage(getString(R.string.string_installing));
        updateTabs();
        initListeners();
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Restores the last background choice and background list, then starts the server query
        // for style data.
        postIndex = getIntent().getIntExtra("post_index", 0);
        String savedBg = (String) SPUtils.getPreference(context, "dail", "dial_custom_bg", "");
        String savedListJson = (String) SPUtils.getPreference(context, "dail", "dial_custom_default_list", "");
        // Gson returns null for the empty default string, which the null check below turns into an
        // empty list.
        List<String> bgList = gson.fromJson(savedListJson, new TypeToken<List<String>>() {}.getType());
        if (bgList == null) {
            bgList = new ArrayList<>();
        }
        // 找到上次选中的背景，找不到时默认第一个
        int selectedIndex = 0;
        for (int i = 0; i < bgList.size(); i++) {
            if (savedBg.equals(bgList.get(i))) {
                selectedIndex = i;
                break;
            }
        }
        // Preselects only when the list has that index and the adapter has no selection yet. For
        // example, with three saved paths and the saved one at index 2, item 2 is selected and
        // loaded; with an empty list nothing is selected and the blank shape below stays.
        if (bgList.size() > selectedIndex && bgAdapter.getSelectedIndex() == -1) {
            bgAdapter.setSelectedPosition(selectedIndex);
            applyBackground(bgList.get(selectedIndex));
        }
        // The selection is set before the data so the first bind already shows it.
        bgAdapter.setDatas(bgList);
        styleAdapter.setCustomBeans(styleBeans);
        locationAdapter.setCustomBeans(locationBeans);
        // Asynchronous; results arrive in onResponseDialfaceCustomSuccess, which restores the
        // saved bean and fills the style and position lists.
        presenter.queryDialfaceCustomData();
        // For a non-round watch the blank preview is a black rounded rectangle 185dp high, with
        // width and corner radius scaled from the watch size. For example, a 240x280 watch with
        // corners 40, at 555px for 185dp, gives width 240/280*555 = 475 and radius 555*40/280 =
        // 79.
        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
            float size = AppUtils.dipToPixels(185);
            ivBg.setImageDrawable(DrawableUtils.createRoundRect((int) (watchInfo.getWidth() / (float) watchInfo.getHeight() * size), (int) size, (int) (size * (watchInfo.getCorners() / (float) watchInfo.getHeight())), "#000000", 0, getResources().getColor(R.color.black)));
        } else {
            float size = AppUtils.dipToPixels(185);
            ivBg.setImageDrawable(DrawableUtils.createCircle((int) size, (int) size, "#000000", 0, getResources().getColor(R.color.black)));
        }
        // One drawable shaped like the watch is shared as the item background of all three lists.
        GradientDrawable itemBackground = DrawableUtils.createWatchShape(this, watchInfo);
        bgAdapter.setBackground(itemBackground);
        styleAdapter.setBackground(itemBackground);
        locationAdapter.setBackground(itemBackground);
    }

    @Override
    protected HealthDataRequestPresenter createPresenter() {
        // The presenter calls back into the HealthDataView7 methods below.
        return new DialfaceCustomPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the camera capture started by openCamera; each crop writes a new
        // timestamped PNG in the "dail" folder.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Uri destinationUri = Uri.fromFile(new File(getDailDir(), "customDail" + System.currentTimeMillis() + ".png"));
            startCrop(cameraOutputUri, destinationUri);
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // When the returned content Uri can be resolved to a file, the crop reads that file
            // instead.
            if (data != null && data.getData() != null) {
                Uri destinationUri = Uri.fromFile(new File(getDailDir(), "customDail" + System.currentTimeMillis() + ".png"));
                Uri originalUri = data.getData();
                File file = BitmapUtils.getFileFromUri(context, originalUri);
                if (file != null) {
                    originalUri = Uri.fromFile(file);
                }
                startCrop(originalUri, destinationUri);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            bgAdapter.getDatas().add(resultUri.getPath());
            if (bgAdapter.getSelectedIndex() == -1) {
                bgAdapter.setSelectedPosition(0);
                applyBackground(resultUri.getPath());
            }
            // The full list is persisted after every addition so initSavedState can restore it.
            SPUtils.putValue(context, "dail", "dial_custom_default_list", gson.toJson(bgAdapter.getDatas()));
            bgAdapter.notifyDataSetChanged();
            // When no style has been chosen yet and style data has loaded, the first style bean
            // becomes the default and is persisted, which enables install.
            if (groupNo == null && !styleBeans.isEmpty()) {
                selectedBean = styleBeans.get(0);
                SPUtils.putValue(context, "dail", "dial_custom_info", gson.toJson(selectedBean));
                location = selectedBean.getLocation();
                groupNo = selectedBean.getGroupNo();
                tvInstall.setEnabled(true);
                ImageLoader.getInstance(context).loadImageSkipCache(selectedBean.getFrontImage1(), ivPointer);
                filterStyleBeans();
                filterLocationBeans();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger.logLine("photo cut error");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed so the push guard applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while DeviceConnectManager reports an upgrade; the dialog only
        // dismisses.
        if (DeviceConnectManager.getInstance().isUpgrading()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(getString(R.string.string_tip))
                    .setMessage(getString(R.string.string_dial_push_prevent_tip))
                    .setPositiveButton(getString(R.string.string_good), null)
                    .create().show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_tab_bg) {
            currentTab = 0;
            updateTabs();
        } else if (v.getId() == R.id.layout_tab_style) {
            // The style tab needs a background first.
            if (TextUtils.isEmpty(backgroundPath)) {
                showToast(getString(R.string.string_dial_tip_choose_background));
                return;
            }
            currentTab = 1;
            updateTabs();
        } else if (v.getId() == R.id.layout_tab_location) {
            // The position tab needs both a background and a style selection.
            if (TextUtils.isEmpty(backgroundPath)) {
                showToast(getString(R.string.string_dial_tip_choose_background));
                return;
            }
            if (styleAdapter.getSelectedIndex() == -1) {
                showToast(getString(R.string.string_dial_tip_choose_style));
                return;
            }
            currentTab = 2;
            updateTabs();
        } else if (v.getId() == R.id.tv_install) {
            // The preview snapshot is taken before any check, so a later retry takes a new one.
            layoutShow.buildDrawingCache();
            drawingBitmap = layoutShow.getDrawingCache();
            if (selectedBean != null) {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                if (!DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                    showToast(getString(R.string.please_open_bluetooth));
                    return;
                }
                // Only connect state 2 lets the install proceed.
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    showToast(getString(R.string.please_connect_device_first));
                    return;
                }
                // Marks installing so checkInstalling and the adapters block edits, and makes the
                // button non-clickable until a reset.
                installingState.postValue(true);
                tvInstall.setClickable(false);
                tvInstall.setSelected(true);
                tvInstall.setText(getString(R.string.string_uploading));
                // Starts the chain upload, onUpLoadImageSuccess, file download,
                // onDownloadFirmwareFileSuccess, then the push.
                presenter.createDialface(backgroundPath, selectedBean.getId());
            }
        } else if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // A reconnect after the push drops any pending check and, if still installing, counts as
        // success; the same outcome as the timed check posted by startInstall or the file-mode
        // success handler.
        if ("connected".equals(event.getType())) {
            cancelLoading(installCheckRunnable);
            //如果处于已连接状态，且正在安装中，就直接安装成功
            if (installingState.getValue()) {
                onInstallSuccess();
            }
        }
    }

    @Override
    public void onResponseDialfaceCustomSuccess(List<WatchFaceCustomBean> data) {
        customDialList = data;
        String customInfo = (String) SPUtils.getPreference(context, "dail", "dial_custom_info", "");
        if (!TextUtils.isEmpty(customInfo)) {
            // The saved bean is restored only when a background was restored, since install needs
            // both.
            if (backgroundPath != null) {
                selectedBean = gson.fromJson(customInfo, WatchFaceCustomBean.class);
                location = selectedBean.getLocation();
                groupNo = selectedBean.getGroupNo();
                ImageLoader.getInstance(context).loadImageSkipCache(selectedBean.getFrontImage1(), ivPointer);
                tvInstall.setEnabled(true);
            }
        }
        // Position filtering runs first, so with no saved location it does not set a position
        // selection; filterStyleBeans then defaults the location to "bottom".
        filterLocationBeans();
        filterStyleBeans();
    }

    /**
     * The lists stay empty and no message is shown.
     */
    @Override
    public void onResponseDialfaceCustomFail() {

    }

    @Override
    public void onUpLoadImageSuccess(DialCustomUploadResp resp) {
        tvInstall.setText(getString(R.string.string_downloading));
        // Kept for the WatchFaceData saved after a successful push.
        dialId = resp.getId();
        // Progress and result arrive in the onDownloadFirmwareFile callbacks.
        presenter.downloadFirmwareFile(resp.getFile());
    }

    @Override
    public void onUpLoadImageFail() {
        // Restores the idle button state so the user can retry.
        installingState.postValue(false);
        tvInstall.setSelected(false);
        tvInstall.setClickable(true);
        tvInstall.setEnabled(true);
        tvInstall.setText(getString(R.string.string_app_install));
        showToast(getString(R.string.string_dial_upload_fail));
    }

    @Override
    public void onDownloadFirmwareFileSuccess(String filePath) {
        // Wrapped in runOnUiThread because the download callback may arrive off the main thread.
        runOnUiThread(() -> {
            tvInstall.setText(getString(R.string.string_app_dial_pushing) + "0%");
            progressBar.setProgress(0);
            // Keeps the screen on during the push; it is cleared on success, error or reset.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            DeviceConnectManager.getInstance().setDialDfuRunning(true);
            // Device types 9 and 10 push with AtkDfuController in file mode, type 3 over the GATT
            // DFU adapter.
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                AtkDfuController.getInstance().startFromFile(
                        filePath,
                        AtkDfuController.MODE_FILE,
                        new AtkDfuController.OtaCallback() {
                            @Override
                            public void onStarted() {

                            }

                            @Override
                            public void onProgressChanged(int progress, int zone, int target) {
                                // Progress callbacks are moved to the UI thread before touching
                                // views.
                                runOnUiThread(() -> {
                                    progressBar.setProgress(progress);
                                    tvInstall.setText(getString(R.string.string_app_dial_pushing) + progress + "%");
                                });
                            }

                            @Override
                            public void onError(int errorCode) {
                                // The toast and flag change run on the UI thread, then
                                // resetInstallStateOnUi clears the DFU flags and reconnects.
                                runOnUiThread(() -> {
                                    showToast(getString(R.string.string_dial_push_fail));
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                });
                                resetInstallStateOnUi();
                            }

                            @Override
                            public void onSuccess() {
                                // Ends DFU mode and reconnects before the success check.
                                DeviceConnectManager.getInstance().setDialDfuRunning(false);
                                DeviceConnectManager.getInstance().connect();
                                // Posted on tvInstall so the check runs on the main thread 100 ms
                                // later, with no loading dialog unlike startInstall.
                                tvInstall.postDelayed(installCheckRunnable, 100);
                                // The preview path is fixed per slot, so a later install to the
                                // same slot overwrites the image.
                                String previewPath = createCustomDialCachePath();
                                WatchFaceData watchFaceData = new WatchFaceData();
                                watchFaceData.setNo(String.valueOf(dialId));
                                watchFaceData.setPos_index(postIndex);
                                watchFaceData.setPreview(previewPath);
                                watchFaceData.setType("custom");
                                presenter.saveDial(watchFaceData);
                                // The PNG is written off the main thread; the drawing cache is
                                // only released on the UI thread after the write.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapUtils.saveBitmap(drawingBitmap, previewPath);
                                        runOnUiThread(() -> layoutShow.destroyDrawingCache());
                                    }
                                }).start();

                            }
                        });
            } else if (WearBleManager.getInstance().getDeviceType() == 3) {
                pushDialViaBle(filePath);
            }
        });
    }

    private final Runnable installCheckRunnable = new Runnable() {
        @Override
        public void run() {
            //如果处于已连接状态，且正在安装中，就直接安装成功
            if (installingState.getValue()) {
                onInstallSuccess();
            }
        }
    };

    @Override
    public void onDownloadFirmwareFileFail() {
        // The download failure may arrive off the main thread, so the reset of the button is
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installingState.postValue(false);
                tvInstall.setSelected(false);
                tvInstall.setClickable(true);
                tvInstall.setEnabled(true);
                tvInstall.setText(getString(R.string.string_app_install));
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Download progress reuses the same bar that later shows push progress.
                progressBar.setProgress(progress);
                tvInstall.setText(getString(R.string.string_downloading) + progress + "%");
            }
        });
    }

    /**
     * No UI change for this callback.
     */
    @Override
    public void onDialUploadSuccess() {

    }

    /**
     * No UI change for this callback.
     */
    @Override
    public void onDialUploadFail() {

    }

    private void startCrop(Uri sourceUri, Uri destinationUri) {
        // The storage check only warns; cropping still starts.
        if (sourceUri != null && destinationUri != null) {
            String storageState = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
                showToast(getString(R.string.no_external_storage));
            }
            // The crop UI shows only the frame, with a 10px stroke and no grid or bottom controls,
            // and writes PNG.
            UCrop.Options options = new UCrop.Options();
            //是否显示裁剪网格
            options.setShowCropGrid(false);
            //是否隐藏下面的控制布局
            options.setHideBottomControls(true);
            //裁剪框线宽
            options.setCropFrameStrokeWidth(10);
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            // Aspect ratio follows the watch width and height (1:1 without watch info) and the
            // result is capped at 100 scaled pixels per side; the result comes back to
            // onActivityResult with UCrop.REQUEST_CROP.
            UCrop.of(sourceUri, destinationUri)
                    .withAspectRatio(watchInfo != null ? watchInfo.getWidth() : 1f, watchInfo != null ? watchInfo.getHeight() : 1f)
                    .withMaxResultSize((int) LanguageUtils.scaleToPixels(100f), (int) LanguageUtils.scaleToPixels(100f))
                    .withOptions(options)
                    .start(this);
        }
    }

    private String createCustomDialCachePath() {
        // One file per slot under Pictures/<uid>/customDialCache, for example dial_2.png when
        // postIndex is 2; the directory and an empty file are created if missing.
        File file = new File(FileUtils.getPublicSubDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "customDialCache");
        FileUtils.ensureDirectory(file);
        File picture = new File(file, "dial_" + postIndex + ".png");
        FileUtils.ensureFileExists(picture);
        return picture.getPath();
    }

    /**
     * 根据当前的风格分组，筛选可选位置的表盘
     */
    private void filterLocationBeans() {
        // Keeps only beans from customDialList whose groupNo matches, then reselects the entry for
        // the current location.
        if (customDialList == null) return;
        if (groupNo != null) {
            locationBeans.clear();
            for (WatchFaceCustomBean bean : customDialList) {
                if (groupNo.equals(bean.getGroupNo())) {
                    locationBeans.add(bean);
                }
            }
        }
        // The position selection is looked up again because the list contents may have changed.
        if (location != null) {
            locationAdapter.setSelectedPosition(locationAdapter.findIndexByLocation(location));
        }
        locationAdapter.notifyDataSetChanged();
    }

    /**
     * 过滤不同风格表盘
     */
    private void filterStyleBeans() {
        // Only "time" beans are filtered by location; beans of any other type are always kept. For
        // example, with time/bottom, time/top and one non-time bean and location "bottom", the
        // list becomes the time/bottom bean plus the non-time bean.
        if (customDialList == null) return;
        // Defaulting here also changes the location field that later filters and the position tab
        // read.
        if (location == null) {
            location = "bottom";
        }
        styleBeans.clear();
        for (WatchFaceCustomBean bean : customDialList) {
            if ("time".equals(bean.getType())) {
                if (location.equals(bean.getLocation())) {
                    styleBeans.add(bean);
                }
            } else {
                styleBeans.add(bean);
            }
        }

        // Reselects the style whose group matches the current groupNo in the refilled list.
        if (groupNo != null) {
            styleAdapter.setSelectedPosition(styleAdapter.findIndexByGroupNo(groupNo));
        }
        styleAdapter.notifyDataSetChanged();
    }

    private File getDailDir() {
        // Crop outputs go to Pictures/<uid>/dail, created on first use.
        File file = new File(FileUtils.getPublicSubDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "dail");
        FileUtils.ensureDirectory(file);
        return file;
    }

    private void initListeners() {
        // The three tab headers and the install button all go through onClick.
        tvInstall.setOnClickListener(this);
        for (LinearLayoutCompat tabLayout : tabLayouts) {
            tabLayout.setOnClickListener(this);
        }
        // 初始化相机输出 Uri
        cameraOutputUri = FileUtils.createTempUri(context, System.currentTimeMillis() + ".png");
        // Each background action is refused while a push runs.
        bgAdapter.setCustomListener(new DialCustomItemAdapter.CustomItemListener() {
            @Override
            public void selectImage() {
                if (checkInstalling()) return;
                ImageSelectDialog imageSelectDialog = new ImageSelectDialog(DialMarketCustomActivity.this, new ImageSelectDialog.ImageSelectListener() {
                    @Override
                    public void onFirstSelect() {
                        // The camera opens only after CAMERA permission is granted.
                        PermissionManager.getInstance().requestPermissions(DialMarketCustomActivity.this, this::launchCamera, Manifest.permission.CAMERA);
                    }

                    @Override
                    public void onSecondSelect() {
                        // The photo picker result goes to onPictureSelected.
                        pickImage();
                    }

                    private void launchCamera() {
                        openCamera();
                    }
                });
                imageSelectDialog.show();
            }

            @Override
            public void onItem(String selectedItem) {
                if (checkInstalling()) return;
                // The chosen path is persisted so initSavedState can reselect it.
                SPUtils.putValue(context, "dail", "dial_custom_bg", selectedItem);
                applyBackground(selectedItem);
            }

            @Override
            public void delete(String deletedItem) {
                if (checkInstalling()) return;
                // The path of the selected item is read before removal, because removing shifts
                // later indices.
                File fileTemp = new File(deletedItem);
                List<String> datas = bgAdapter.getDatas();
                int selectedIndex = bgAdapter.getSelectedIndex();
                String currentSelectedPath = datas.get(selectedIndex);
                datas.remove(deletedItem);
                // Deleting another item keeps the same image selected at its new index. For
                // example, [a,b,c] with c selected at 2: deleting a leaves [b,c] and c is
                // reselected at 1.
                if (!deletedItem.equals(currentSelectedPath)) {// 重新定位原先选中的背景
                    for (int i = 0; i < datas.size(); i++) {
                        if (currentSelectedPath.equals(datas.get(i))) {
                            bgAdapter.setSelectedPosition(i);
                            break;
                        }
                    }
                } else {
                    // Deleting the selected last item moves the selection back one; for example,
                    // [a,b] with b selected becomes [a] with a selected. Deleting the only item
                    // sets the selection to -1.
                    if (selectedIndex >= datas.size()) {
                        bgAdapter.setSelectedPosition(selectedIndex - 1);
                    }
                    // With no selection left, the preview returns to the blank watch shape and the
                    // background, style and position choices are cleared, disabling install.
                    if (bgAdapter.getSelectedIndex() == -1) {
                        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
                            float size = AppUtils.dipToPixels(185);
                            ivBg.setImageDrawable(DrawableUtils.createRoundRect((int) (watchInfo.getWidth() / (float) watchInfo.getHeight() * size), (int) size, (int) (size * (watchInfo.getCorners() / (float) watchInfo.getHeight())), "#000000", 0, getResources().getColor(R.color.black)));
                        } else {
                            float size = AppUtils.dipToPixels(185);
                            ivBg.setImageDrawable(DrawableUtils.createCircle((int) size, (int) size, "#000000", 0, getResources().getColor(R.color.black)));
                        }

                        ivPointer.setImageResource(0);
                        ivTip.setVisibility(View.VISIBLE);
                        backgroundPath = null;
                        groupNo = null;
                        location = null;
                        tvInstall.setEnabled(false);
                    } else {
                        // Otherwise the item now at the selected index becomes the background.
                        String currentPath = datas.get(bgAdapter.getSelectedIndex());
                        applyBackground(currentPath);
                    }
                }
                // The list is persisted before the image file is removed from disk.
                SPUtils.putValue(context, "dail", "dial_custom_default_list", gson.toJson(bgAdapter.getDatas()));
                bgAdapter.notifyDataSetChanged();
                if (fileTemp.isFile()) {
                    fileTemp.delete();
                }
            }
        });
        styleAdapter.setGroupListener(new DialCustomItemAdapter.GroupClickListener() {

            @Override
            public void onItem(int position, WatchFaceCustomBean selectedBean, String selectedGroupNo) {
                // A style choice replaces the selected bean, persists it, takes its location and
                // enables install.
                if (checkInstalling()) return;
                DialMarketCustomActivity.this.selectedBean = selectedBean;
                SPUtils.putValue(context, "dail", "dial_custom_info", gson.toJson(DialMarketCustomActivity.this.selectedBean));
                groupNo = selectedGroupNo;
                location = selectedBean.getLocation();
                tvInstall.setEnabled(true);
                ImageLoader.getInstance(context).loadImageSkipCache(selectedBean.getFrontImage1(), ivPointer);
                // The position tab is shown only for "time" styles; other styles have no position
                // choice.
                tabLayouts[2].setVisibility("time".equals(selectedBean.getType()) ? View.VISIBLE : View.INVISIBLE);
                if ("time".equals(selectedBean.getType())) {
                    filterLocationBeans();
                }
            }
        });
        locationAdapter.setLocationListener(new DialCustomItemAdapter.LocationClickListener() {

            @Override
            public void onItem(int position, WatchFaceCustomBean selectedBean, String selectedLocation) {
                // A position choice swaps in the bean for that position in the same group and
                // refilters the style list for the new location.
                if (checkInstalling()) return;
                DialMarketCustomActivity.this.selectedBean = selectedBean;
                SPUtils.putValue(context, "dail", "dial_custom_info", gson.toJson(DialMarketCustomActivity.this.selectedBean));
                location = selectedLocation;
                groupNo = selectedBean.getGroupNo();
                tvInstall.setEnabled(true);
                ImageLoader.getInstance(context).loadImageSkipCache(selectedBean.getFrontImage1(), ivPointer);
                filterStyleBeans();
            }
        });
    }

    private boolean checkInstalling() {
        // Shows a toast and returns true while installing, so callers can return early.
        if (installingState.getValue()) {
            showToast(getString(R.string.string_dial_tip_installing));
            return true;
        }
        return false;
    }

    // 相册选择结果回调
    final ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onPictureSelected);

    private void onPictureSelected(Uri uri) {
        // PickVisualMedia passes null when the user cancels, which is ignored.
        if (uri != null) {
            Uri destinationUri = Uri.fromFile(new File(getDailDir(), "customDail" + System.currentTimeMillis() + ".png"));
            File file = BitmapUtils.getFileFromUri(context, uri);
            if (file != null) uri = Uri.fromFile(file);
            startCrop(uri, destinationUri);
        }
    }

    private void applyBackground(String selectedItem) {
        // Also clears the hint icon; rounded-rectangle watches load the image sized to the watch,
        // round ones as an uncached circle.
        backgroundPath = selectedItem;
        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
            ImageLoader.getInstance(context).loadRoundUrlSized(selectedItem, ivBg, watchInfo.getCorners(), watchInfo.getWidth(), watchInfo.getHeight());
        } else {
            ImageLoader.getInstance(context).loadCircleUrlNoCache(selectedItem, ivBg);
        }
        ivTip.setVisibility(View.GONE);
    }

    private void updateTabs() {
        // Selects the header and shows only the list for currentTab; the others are GONE.
        for (int i = 0; i < tabLayouts.length; i++) {
            tabLayouts[i].setSelected(currentTab == i);
            tabRecyclerViews[i].setVisibility(currentTab == i ? View.VISIBLE : View.GONE);
        }
    }

    private void openCamera() {
        try {
            // The camera writes the photo to cameraOutputUri, and request 101 sends it to cropping
            // in onActivityResult; a launch failure only shows a toast.
            Intent eCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            eCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
            startActivityForResult(eCameraIntent, 101);
        } catch (Exception e) {
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }

    private void pickImage() {
        // Restricts the system photo picker to images.
        imagePickerLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    private void onInstallSuccess() {
        // Shared final step of both push paths: idle button, full progress bar and a success
        // toast.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        installingState.postValue(false);
        tvInstall.setSelected(false);
        tvInstall.setClickable(true);
        tvInstall.setEnabled(true);
        progressBar.setProgress(100);
        tvInstall.setText(getString(R.string.string_app_install));
        showToast(getString(R.string.string_dial_push_success));
    }

    private void onInstallFail(final int err) {
        // 269：电量过低
        if (err == 269) {
            showToast(getString(R.string.string_dial_push_low_battery_tip));
        } else {
            showToast(getString(R.string.string_dial_push_fail));
        }
    }

    /**
     * 统一恢复安装状态，必须在 UI 线程调用
     */
    private void resetInstallState() {
        // Besides the button state, ends DFU mode, clears the "dfu_mode_dial" user flag and
        // reconnects to the watch.
        installingState.postValue(false);
        tvInstall.setSelected(false);
        tvInstall.setClickable(true);
        tvInstall.setEnabled(true);
        progressBar.setProgress(100);
        tvInstall.setText(getString(R.string.string_app_install));
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        DeviceConnectManager.getInstance().connect();
    }

    /**
     * 安装失败时在 UI 线程弹 Toast，并在 UI 线程恢复状态
     */
    private void onInstallError(final int err) {
        // The toast runs on the UI thread, then resetInstallStateOnUi restores state because this
        // is reached from DFU callbacks.
        runOnUiThread(() -> {
            onInstallFail(err);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
        resetInstallStateOnUi();
    }

    /**
     * 推送完成后：恢复连接状态、保存表盘数据和预览图
     */
    private void startInstall() {
        // Called from the GATT process callback once the push completes; clears DFU mode and
        // reconnects first.
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        DeviceConnectManager.getInstance().connect();
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        // 60s 后仍处于安装中则视为安装成功
        showLoadingThen(installCheckRunnable, 60000);
        // Records the dial for this slot and writes the preview image in the background, as in the
        // file-mode success path.
        final String previewPath = createCustomDialCachePath();
        WatchFaceData watchFaceData = new WatchFaceData();
        watchFaceData.setNo(String.valueOf(dialId));
        watchFaceData.setPos_index(postIndex);
        watchFaceData.setPreview(previewPath);
        watchFaceData.setType("custom");
        presenter.saveDial(watchFaceData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.saveBitmap(drawingBitmap, previewPath);
                runOnUiThread(() -> layoutShow.destroyDrawingCache());
            }
        }).start();
    }

    /**
     * 在 UI 线程上恢复状态（供后台线程回调使用）
     */
    private void resetInstallStateOnUi() {
        // Lets the DFU callbacks reset views without being on the main thread.
        runOnUiThread(this::resetInstallState);
    }

    private void pushDialViaBle(String path) {
        final String filePath = path;
        // Flow: initialize, state 258 connects to the watch MAC, state 527 builds the DfuConfig
        // and starts OTA, and process state 258 calls startInstall.
        final GattDfuAdapter mDfuAdapter = GattDfuAdapter.getInstance(context);
        final String mac = UserOperationManager.get().getMac();

        // Marked before connecting; cleared again in startInstall or resetInstallState.
        DeviceConnectManager.getInstance().setDialDfuRunning(true);
        // The DFU connection to the stored MAC retries up to 3 times.
        ConnectParams.Builder builder = new ConnectParams.Builder().address(mac).reconnectTimes(3);
        mDfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {

            @Override
            public void onError(int type, int err) {
                super.onError(type, err);
                Logger.logTagged(TAG, "onError" + type + ", " + err);
                // Errors go through onInstallError, which shows the low-battery text for code 269.
                onInstallError(err);
            }

            @Override
            public void onProcessStateChanged(int state, Throughput throughput) {
                super.onProcessStateChanged(state, throughput);
                // This is the process-state callback, separate from the adapter-state 258 handled
                // in onStateChanged.
                if (state == 258) {
                    startInstall();
                }
                Logger.logTagged(TAG, "onProcessStateChanged: " + state);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo progressInfo) {
                super.onProgressChanged(progressInfo);
                // The progress UI is updated on the main thread.
                runOnUiThread(() -> updateProgress(progressInfo));
            }

            private void updateProgress(DfuProgressInfo progressInfo) {
                progressBar.setProgress(progressInfo.getProgress());
                tvInstall.setText(getString(R.string.string_app_dial_pushing) + progressInfo.getProgress() + "%");
            }

            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 258) {
                    Logger.logTagged(TAG, "STATE_INIT_OK");
                    // Connects only after the adapter reports it is initialized.
                    mDfuAdapter.connectDevice(builder.build());
                } else if (state == 527) {
                    Logger.logTagged(TAG, "STATE_PREPARED");
                    // The protocol type comes from the watch info when available, otherwise 0.
                    DeviceInfo deviceInfo = mDfuAdapter.getOtaDeviceInfo();
                    final DfuConfig config = new DfuConfig();
                    config.setAddress(mac);
                    config.setOtaWorkMode(0);
                    config.setFileLocation(0);
                    config.setFilePath(filePath);
                    config.setFileSuffix("bin");
                    if (deviceInfo != null) {
                        config.setProtocolType(deviceInfo.getProtocolType());
                    } else {
                        config.setProtocolType(0);
                    }
                    // Battery check is on with a threshold of 30; a refusal arrives through
                    // onError.
                    config.setBatteryCheckEnabled(true);
                    config.setLowBatteryThreshold(30);
                    // The flag is stored before the OTA starts and cleared by startInstall or
                    // resetInstallState.
                    SPUtils.putUserValue(context, "dfu_mode_dial", true);
                    mDfuAdapter.startOtaProcedure(config);
                } else if (state == 4097 || state == 4098) {
                    // 连接失败
                    showToast(getString(R.string.connect_fail));
                } else if (state == 8192 || state == 8193) {
                    Logger.logTagged(TAG, "dfu abort");
                } else {
                    Logger.logTagged(TAG, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo targetInfo) {
                super.onTargetInfoChanged(targetInfo);
                // Only logged; the push does not use this callback.
                Logger.logTagged(TAG, "onTargetInfoChanged");
            }
        });
    }
}
