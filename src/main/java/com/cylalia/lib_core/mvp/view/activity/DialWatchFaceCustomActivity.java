/*
 * Lets the user build a custom watch face and push it to the connected watch. A background image
 * comes from the camera or the photo picker, is cropped with UCrop to the watch's aspect ratio,
 * and is previewed as a circle or a rounded rectangle. Number and style overlays are drawn from
 * the selections held by the list adapter. The save button captures the background view and sends
 * it through FileTransferManager. After a firmware download, the file is pushed through
 * AtkDfuController for device types 9 and 10, or through the Realsil GattDfuAdapter for type 3.
 * During a transfer the DeviceConnectManager dial-DFU flag and the "dfu_mode_dial" user preference
 * are set, and they are cleared again on success or error.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.dial.DialWatchFaceCustomAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialCustomUploadResp;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.DialfaceCustomPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.CustomDialUtils;
import com.cylalia.lib_core.tool.DrawableUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.ImageSelectDialog;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.yalantis.ucrop.UCrop;

import app.contract.HealthDataRequestPresenter;
import app.contract.HealthDataView7;

import java.io.File;
import java.util.List;

import app.device.WearBleManager;

/**
 * Implements the presenter's view callbacks; only onDownloadFirmwareFileSuccess does work, and the
 * other callbacks are empty.
 */
public class DialWatchFaceCustomActivity extends BaseBluetoothDataActivity<HealthDataRequestPresenter> implements HealthDataView7{
    private static final String tag = DialWatchFaceCustomActivity.class.getSimpleName();
    private AppCompatImageView backgroundView;
    private AppCompatImageView numberView;
    private AppCompatImageView upStyleView;
    private AppCompatImageView downStyleView;
    private AppCompatImageView backView2;
    private AppCompatTextView installText;
    private ConstraintLayout showLayout;
    private ProgressBar installProgress;
    private AppCompatTextView selectView;
    private RecyclerView listView;
    private AppCompatButton saveButton;

    private int postIndex;
    private final Gson gson = new Gson();
    /**
     * Starts as false, so the auto-unboxing getValue() checks never see null. All writes go
     * through postValue, so a read made right after a post can still return the old value until
     * the main thread runs the posted update.
     */
    private MutableLiveData<Boolean> installingLiveData = new MutableLiveData<>(false);
    private InstallDialog confirmDialog;
    /**
     * Read once, when the activity is constructed. Every branch below treats null as a round
     * watch: 50dp margins, a 1:1 crop and a circular preview.
     */
    WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();


    /**
     * Created once in setupListeners and reused for every camera capture. The camera writes its
     * photo here, and onActivityResult hands the same URI to cropImage.
     */
    private Uri cameraOutputUri;
    /**
     * Path of the image currently shown in backgroundView, set by showDialPreview and read when
     * the install button is clicked.
     */
    private String imagePath;
    /**
     * Holds showLayout's drawing-cache bitmap, captured on the install click. The success paths
     * write it to the preview file before destroying the cache.
     */
    private Bitmap previewBitmap;
    private DialWatchFaceCustomAdapter adapter = new DialWatchFaceCustomAdapter();
    /**
     * Registered during field initialisation, which satisfies the rule that result launchers must
     * be registered before the activity reaches STARTED. The picker delivers null when the user
     * cancels, and onImagePicked ignores that case.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> onImagePicked(uri)
    );
    /**
     * Built lazily by showInstallProgress and reused for every later progress update.
     */
    private ProgressDialogBuilder progressDialog;
    /**
     * Posted by both success paths and also driven by the "connected" event. The flag check makes
     * it a no-op once the install UI has already been reset.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            if (installingLiveData.getValue()) {
                resetInstallUi();
            }
        }
    };
    /**
     * Every value is re-read from the adapter's first sub-adapter: numberView from its icon table
     * at the style index, upStyleView from matrix[style][type], and downStyleView from
     * matrix[style][opacity]. The indexes must be in range for those tables, or the array access
     * throws. The chosen colour is applied with SRC_IN, which keeps each drawable's alpha shape
     * and replaces its colour.
     */
    private void refreshStyleViews() {
        numberView.setImageResource(adapter.getAdapters().get(0).getFontStyleIcons()[adapter.getStyleIndex()]);
        upStyleView.setImageResource(adapter.getAdapters().get(0).getFontStyleMatrix()[adapter.getStyleIndex()][adapter.getTypeIndex()]);
        downStyleView.setImageResource(adapter.getAdapters().get(0).getFontStyleMatrix()[adapter.getStyleIndex()][adapter.getOpacity()]);
        String colorHex = adapter.getAdapters().get(0).getColors()[adapter.getColorIndex()];
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // recognised colour.
        int color = Color.parseColor(colorHex);
        numberView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        upStyleView.setColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.SRC_IN);
        downStyleView.setColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.SRC_IN);


        int index = adapter.getShapeIndex();
        int top = 0;
        int bottom = 0;
        // Non-round watches shift the number up, with a 30dp top and 70dp bottom margin. Round
        // watches, or a null watchInfo, centre it with 50dp on each side.
        if(null != watchInfo && !"round".equals(watchInfo.getType())){
            top =  (int) AppUtils.dipToPixels(30);
            bottom = (int) AppUtils.dipToPixels(70);
        }else{
            top = (int) AppUtils.dipToPixels(50);
            bottom = (int) AppUtils.dipToPixels(50);
        }
        adapter.getAdapters().get(0).applyMarginForPosition(numberView,index,top,bottom);
    }

    /**
     * Does nothing if either URI is null. The storage check only shows a toast, and the crop still
     * starts. The aspect ratio and the maximum output size both come from the watch's pixel size:
     * a 240x280 watch gives a 240:280 frame with output capped at 240x280. UCrop returns its
     * result to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void cropImage(Uri sourceUri, Uri destUri) {
        if (sourceUri == null || destUri == null) {
            return;
        }
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            showToast(getString(R.string.no_external_storage));
        }
        // Hides the grid and the bottom controls, so only the frame can be moved. The output is
        // encoded as JPEG whatever extension the destination name carries.
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        UCrop.of(sourceUri, destUri)
                .withAspectRatio(null != watchInfo ? watchInfo.getWidth() : 1, null != watchInfo ? watchInfo.getHeight() : 1)
                .withMaxResultSize(null != watchInfo ? watchInfo.getWidth() : (int) LocaleUtils.toPixels(100), null != watchInfo ? watchInfo.getHeight() : (int) LocaleUtils.toPixels(100))
                .withOptions(options)
                .start(this);
    }

    /**
     * Safe to call before any progress was shown, because the dialog is only created by
     * showInstallProgress.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds Pictures/<uid>/customDialCache/dial_<postIndex>.png under the app's external
     * directory; postIndex 2, for example, gives dial_2.png. Reusing a slot reuses the same file
     * name. The file is created empty here, so the path exists when saveDial records it, before
     * the bitmap is written.
     */
    private String makePreviewPath() {
        File directory = new File(FileUtils.getExternalSubDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "customDialCache");
        FileUtils.ensureDir(directory);
        File fullPath = new File(directory, "dial_" + postIndex + ".png");
        FileUtils.touchFile(fullPath);
        return fullPath.getPath();
    }

    /**
     * Directory named "dail" under the same per-user Pictures folder. Both crop entry points write
     * their destination files here.
     */
    private File getCustomDialDir() {
        File dialDir = new File(FileUtils.getExternalSubDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "dail");
        FileUtils.ensureDir(dialDir);
        return dialDir;
    }

    /**
     * Must run after the views are bound, because it attaches click listeners to them. The
     * activity itself handles every click in onClick.
     */
    private void setupListeners() {
        installText.setOnClickListener(this);
        selectView.setOnClickListener(this);
        backView2.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // The millisecond timestamp makes the temp file name unique to this screen instance. Later
        // captures overwrite the same file.
        cameraOutputUri = FileUtils.createTempFileUri(context, System.currentTimeMillis() + ".png");
        adapter.setListener((stylePos, colorPos, shapePos, styleIconPos, twinkleFlag, brightnessLevel, fontStyle) ->
                onStyleChanged(stylePos, colorPos, shapePos, styleIconPos, twinkleFlag, brightnessLevel, fontStyle));
    }

    /**
     * Unlike finishInstall, this version also clears keep-screen-on and shows the success toast.
     * It does not touch the DFU flag or the preference, which the success paths clear themselves.
     */
    private void resetInstallUi() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        installingLiveData.postValue(false);
        installText.setSelected(false);
        installText.setClickable(true);
        installText.setEnabled(true);
        installProgress.setProgress(100);
        installText.setText(getString(R.string.string_app_install));
        showToast(getString(R.string.string_dial_push_success));
    }

    /**
     * Returns true, and shows a toast, while an install is in progress. Image selection and save
     * both use it to refuse a second operation.
     */
    private boolean checkInstalling() {
        if (installingLiveData.getValue()) {
            showToast(getString(R.string.string_dial_tip_installing));
            return true;
        }
        return false;
    }

    /**
     * The parameters are ignored; refreshStyleViews reads the current indexes straight from the
     * adapter.
     */
    private void onStyleChanged(int stylePos, int colorPos, int shapePos,
                                int styleIconPos, int twinkleFlag,
                                int brightnessLevel, int fontStyle) {
        refreshStyleViews();
    }

    /**
     * A null URI means the user cancelled. When the URI resolves to a real file, cropping uses a
     * file URI; otherwise the original content URI is passed on.
     */
    private void onImagePicked(Uri uri) {
        if (uri != null) {
            Uri destUri = Uri.fromFile(new File(getCustomDialDir(), "customDail" + System.currentTimeMillis() + ".png"));
            File actualFile = BitmapUtils.getFileFromUri(context, uri);
            Uri srcUri = (actualFile != null) ? Uri.fromFile(actualFile) : uri;
            cropImage(srcUri, destUri);
        }
    }

    /**
     * Error code 269 gets the low-battery message, and every other code gets the generic
     * push-failure toast.
     */
    private void onPushFailed(int errCode) {
        if (errCode == 269) {
            showToast(getString(R.string.string_dial_push_low_battery_tip));
        } else {
            showToast(getString(R.string.string_dial_push_fail));
        }
    }

    /**
     * Touches views, so it has to run on the main thread; finishInstallAsync ensures this. It
     * restores the install button, clears the dial-DFU flag and the preference, then asks
     * DeviceConnectManager to reconnect.
     */
    private void finishInstall() {
        installingLiveData.postValue(false);
        installText.setSelected(false);
        installText.setClickable(true);
        installText.setEnabled(true);
        installProgress.setProgress(100);
        installText.setText(getString(R.string.string_app_install));
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        DeviceConnectManager.getInstance().connect();
    }

    /**
     * May be reached from a DFU callback thread. The toast and the screen flag are posted to the
     * UI thread first, and finishInstallAsync then posts the UI reset after them.
     */
    private void onDfuError(int errCode) {
        runOnUiThread(() -> {
            onPushFailed(errCode);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
        finishInstallAsync();
    }

    /**
     * Called from the Realsil process callback. The view reset goes through showLayout.post rather
     * than running inline. The dial record is saved with the preview path before the bitmap is
     * written on a background thread.
     */
    private void onDialPushSuccess() {
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        DeviceConnectManager.getInstance().connect();
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        showLayout.post(resetRunnable);

        String previewPath = makePreviewPath();
        WatchFaceData watchFaceData = new WatchFaceData();
        watchFaceData.setPos_index(postIndex);
        watchFaceData.setPreview(previewPath);
        watchFaceData.setType("custom");
        presenter.saveDial(watchFaceData);

        new Thread(new Runnable() {
            public void run() {
                BitmapUtils.saveBitmap(previewBitmap, previewPath);
                // The cache is destroyed only after saveBitmap returns, because previewBitmap is
                // that drawing-cache bitmap.
                runOnUiThread(() -> showLayout.destroyDrawingCache());
            }
        }).start();
    }

    private void finishInstallAsync() {
        runOnUiThread(this::finishInstall);
    }


    /**
     * The camera writes to cameraOutputUri and returns under request code 101. A failure to start
     * it, such as having no camera activity available, is reported as a toast.
     */
    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }



    /**
     * Restricted to images. The system photo picker needs no storage permission, so none is
     * requested here.
     */
    private void pickImage() {
        pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    /**
     * 根据设备类型加载表盘预览（圆形/圆角矩形）
     */
    private void showDialPreview(String imagePath) {
        // Keeps the path for the install click. Non-round watches are drawn with the watch's
        // corner radius at its pixel size. Round watches load as an uncached circle, so a newly
        // cropped file at the same path is not served from cache. A preview is needed before
        // install is allowed.
        this.imagePath = imagePath;
        if (null != watchInfo && !"round".equals(watchInfo.getType())) {
            ImageLoader.getInstance(context).loadRoundUrlSized(
                    imagePath, backgroundView, watchInfo.getCorners(),
                    watchInfo.getWidth(),
                    watchInfo.getHeight()
            );
        } else {
            ImageLoader.getInstance(context).loadCircleUrlNoCache(imagePath, backgroundView);
        }
        installText.setEnabled(true);
    }

    /**
     * The dialog is built once and reused. Its confirm action only dismisses it.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new InstallDialog(this);
            confirmDialog.setListener(new InstallDialog.ConfirmListener() {
                public void confirm() {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Created non-cancelable, so the user cannot dismiss it while a transfer runs. Exceptions from
     * show() are only printed, so a failure to show never stops the progress updates.
     */
    private void showInstallProgress(int progress) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder(this).build();
            progressDialog.setCancelable(false);
        }
        progressDialog.setProgress(progress);
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the dial-DFU flag first, then initialises the Realsil adapter. The state callbacks then
     * drive the sequence: when init succeeds (258), it connects with three reconnect attempts;
     * when the device is prepared (527), it configures and starts the OTA.
     */
    private void pushDialFile(String filePath) {
        // This local variable shadows the style adapter field inside this method and its callback.
        GattDfuAdapter adapter = GattDfuAdapter.getInstance(context);
        String address = UserOperationManager.get().getMac();
        DeviceConnectManager.getInstance().setDialDfuRunning(true);
        // Only the builder is created here. build() is called when the init-ok state arrives.
        ConnectParams.Builder paramsBuilder = new ConnectParams.Builder()
                .address(address).reconnectTimes(3);

        adapter.initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                switch (state) {
                    case 258:
                        Logger.logTagged(tag, "STATE_INIT_OK");
                        adapter.connectDevice(paramsBuilder.build());
                        break;
                    case 527:
                        Logger.logTagged(tag, "STATE_PREPARED");
                        DeviceInfo otaDeviceInfo = adapter.getOtaDeviceInfo();
                        DfuConfig dfuConfig = new DfuConfig();
                        dfuConfig.setAddress(address);
                        dfuConfig.setOtaWorkMode(0);
                        dfuConfig.setFileLocation(0);
                        dfuConfig.setFilePath(filePath);
                        dfuConfig.setFileSuffix("bin");
                        // Falls back to protocol type 0 when the adapter has no device info yet.
                        if (otaDeviceInfo != null) {
                            dfuConfig.setProtocolType(otaDeviceInfo.getProtocolType());
                        } else {
                            dfuConfig.setProtocolType(0);
                        }
                        // With the battery check enabled and a threshold of 30, the SDK checks the
                        // watch battery against that threshold before transferring.
                        dfuConfig.setBatteryCheckEnabled(true);
                        dfuConfig.setLowBatteryThreshold(30);
                        // The preference is set only after the device is prepared, right before
                        // the OTA starts.
                        SPUtils.putUserValue(context, "dfu_mode_dial", true);
                        adapter.startOtaProcedure(dfuConfig);
                        break;
                    case 4097:
                    case 4098:
                        showToast(getString(R.string.connect_fail));
                        break;
                    case 8192:
                    case 8193:
                        Logger.logTagged(tag, "dfu abort");
                        break;
                    default:
                        Logger.logTagged(tag, "onStateChanged state:" + state);
                        break;
                }
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
                super.onTargetInfoChanged(otaDeviceInfo);
                Logger.logTagged(tag, "onTargetInfoChanged");
            }

            @Override
            public void onProcessStateChanged(int state, Throughput throughput) {
                super.onProcessStateChanged(state, throughput);
                // State 258 here is a process state passed to onProcessStateChanged, separate from
                // the 258 handled in onStateChanged, and it triggers the success path.
                if (state == 258) {
                    onDialPushSuccess();
                }
                Logger.logTagged(tag, "onProcessStateChanged: " + state);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
                super.onProgressChanged(dfuProgressInfo);
                // The SDK may report progress off the main thread, so view updates are posted.
                runOnUiThread(() -> updateProgress(dfuProgressInfo));
            }

            private void updateProgress(DfuProgressInfo info) {
                installProgress.setProgress(info.getProgress());
                installText.setText(getString(R.string.string_app_dial_pushing) + info.getProgress() + "%");
            }

            @Override
            public void onError(int errorCode, int internalCode) {
                super.onError(errorCode, internalCode);
                Logger.logTagged(tag, "onError" + errorCode + ", " + internalCode);
                // The internal code, not errorCode, is forwarded, so the low-battery test in
                // onPushFailed compares the internal code against 269.
                onDfuError(internalCode);
            }
        });
    }

    /**
     * Delegates to AppRouter, which owns the intent used to start this screen.
     */
    public static void launch(Context context){
        AppRouter.getInstance().startDialWatchFaceCustomActivity(context);
    }

    @Override
    protected void initData2() {
        // Binds the views and sets up the list before refreshStyleViews, which reads resource
        // tables from the adapter's first sub-adapter; that list must not be empty.
        super.initData2();
        setToolbarTitle(getString(R.string.string_dial_picture));
        backgroundView = findViewById(R.id.iv_bg);
        numberView = findViewById(R.id.iv_num);
        upStyleView = findViewById(R.id.iv_up_style);
        downStyleView = findViewById(R.id.iv_down_style);
        backView2 = findViewById(R.id.iv_back);
        installText = findViewById(R.id.tv_install);
        showLayout = findViewById(R.id.layout_show);
        installProgress = findViewById(R.id.pb_install);
        selectView = findViewById(R.id.iv_selet);
        listView = findViewById(R.id.rv_list);
        saveButton = findViewById(R.id.btn_save);
        installingLiveData.postValue(false);
        // Stays disabled until showDialPreview has loaded an image.
        installText.setEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        refreshStyleViews();
        updateLoadingMessage(getString(R.string.string_installing));
        setupListeners();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected HealthDataRequestPresenter createPresenter() {
        return new DialfaceCustomPresenter(this);
    }

    /**
     * Request code 101 returns from the camera and crops the shared capture URI. Code 103 carries
     * a picked image URI. UCrop results fall into the last branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri destUri = Uri.fromFile(new File(getCustomDialDir(), "customDail" + System.currentTimeMillis() + ".png"));
            cropImage(cameraOutputUri, destUri);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            // A missing data URI ends handling without cropping.
            if (data == null || data.getData() == null) {
                return;
            }
            Uri destUri = Uri.fromFile(new File(getCustomDialDir(), "customDail" + System.currentTimeMillis() + ".png"));
            Uri originalUri = data.getData();
            File actualFile = BitmapUtils.getFileFromUri(context, originalUri);
            Uri srcUri = (actualFile != null) ? Uri.fromFile(actualFile) : originalUri;
            cropImage(srcUri, destUri);
        } else {
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                // The cropped file's path is stored under the "dail" preference group as
                // "dial_custom_bg", then previewed.
                Uri resultUri = UCrop.getOutput(data);
                String path = resultUri.getPath();
                SPUtils.putValue(context, "dail", "dial_custom_bg", path);
                showDialPreview(path);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Logger.logLine("photo cut error");
            }
        }
    }

    /**
     * While DeviceConnectManager reports an upgrade in progress, leaving is blocked and an
     * informational dialog is shown. The dialog's only button just closes it.
     */
    @Override
    public void onBackPressed() {
        if (DeviceConnectManager.getInstance().isUpgrading()) {
            new MaterialAlertDialogBuilder(context)
                    .setTitle(getString(R.string.string_tip))
                    .setMessage(getString(R.string.string_dial_push_prevent_tip))
                    .setPositiveButton(getString(R.string.string_good), null)
                    .create().show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Routes every click listener set in setupListeners. The install branch captures showLayout
     * before any checks, so previewBitmap is refreshed even when Bluetooth checks fail.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_install) {
            showLayout.buildDrawingCache();
            previewBitmap = showLayout.getDrawingCache();
            if (!DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                showToast(getString(R.string.please_open_bluetooth));
                return;
            }
            // Installing requires the Bluetooth adapter to be on and WearBleManager to report
            // STATE_CONNECTED; otherwise a toast is shown and nothing changes.
            if (WearBleManager.getInstance().getConnectState() != BluetoothProfile.STATE_CONNECTED) {
                showToast(getString(R.string.please_connect_device_first));
                return;
            }
            // Marks the install as running and blocks further taps. checkInstalling reads this
            // flag to refuse image changes.
            installingLiveData.postValue(true);
            installText.setClickable(false);
            installText.setSelected(true);
            installText.setText(getString(R.string.string_installing));
            ImageUtils.loadScaledJpeg(imagePath, 0.74f);
            ImageUtils.loadScaledJpeg(imagePath, 1.0f);

        } else if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.iv_selet) {
            // The first option starts the camera only after the CAMERA permission is granted. The
            // second opens the picker, which needs no permission.
            if (!checkInstalling()) {
                new ImageSelectDialog(this, new ImageSelectDialog.ImageSelectListener() {
                    @Override
                    public void onFirstSelect() {
                        PermissionManager.getInstance().requestPermissions(DialWatchFaceCustomActivity.this, () -> {openCamera();}, Manifest.permission.CAMERA);
                    }

                    @Override
                    public void onSecondSelect() {
                        pickImage();
                    }
                }).show();
            }
        } else if (viewId == R.id.btn_save) {
            // Needs the same Bluetooth checks as the install branch. Re-entry is guarded by
            // disabling saveButton rather than by installingLiveData.
            if (!DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                showToast(getString(R.string.please_open_bluetooth));
                return;
            }
            if (WearBleManager.getInstance().getConnectState() != BluetoothProfile.STATE_CONNECTED) {
                showToast(getString(R.string.please_connect_device_first));
                return;
            }
            if (!checkInstalling()) {
                // 截取背景视图，并按两种尺寸压缩
                String path = CustomDialUtils.captureViewToFile(context, backgroundView);
                // Two JPEG scalings of the captured view are made, at 0.643 and at full size, and
                // both are handed to the transfer along with the adapter's current style, colour,
                // shape, type and opacity indexes.
                Object[] mid = ImageUtils.loadScaledJpeg(path, 0.643f);
                Object[] hi = ImageUtils.loadScaledJpeg(path, 1.0f);
                saveButton.setEnabled(false);
                // Flag and preference are set before the transfer starts, and both completion
                // callbacks clear them.
                DeviceConnectManager.getInstance().setDialDfuRunning(true);
                SPUtils.putUserValue(context, "dfu_mode_dial", true);
                FileTransferManager.getInstance().sendFile(
                        mid, hi,
                        adapter.getStyleIndex(), adapter.getColorIndex(),
                        adapter.getShapeIndex(), adapter.getTypeIndex(),
                        adapter.getOpacity(),
                        new FileTransferManager.TransferCallback() {
                            @Override public void onStarted() {}

                            @Override
                            public void onProgressChanged(int progress, int ts, int totalChunks,int currentChunk) {
                                // When already on the main thread, runOnUiThread runs its block
                                // immediately. The inner block therefore updates the dialog and
                                // the save text before the progress bar is set.
                                runOnUiThread(() -> {
                                    runOnUiThread(() -> {
                                        int progressPercent = progress;
                                        showInstallProgress(progressPercent);
                                        saveButton.setText(getString(R.string.string_installing));
                                    });
                                    installProgress.setProgress(progress);
                                    installText.setText(getString(R.string.string_app_dial_pushing) + progress + "%");
                                });
                            }
                            @Override
                            public void onSuccess(String filePath) {
                                saveButton.setText(getString(R.string.string_save));
                                saveButton.setEnabled(true);
                                dismissProgressDialog();
                                DeviceConnectManager.getInstance().setDialDfuRunning(false);
                                SPUtils.putUserValue(context, "dfu_mode_dial", false);
                                showConfirmDialog();
                            }
                            @Override
                            public void onError(int code) {
                                // Mirrors the success cleanup, then lets FileTransferManager show
                                // a message for the error code.
                                saveButton.setText(getString(R.string.string_save));
                                saveButton.setEnabled(true);
                                dismissProgressDialog();
                                DeviceConnectManager.getInstance().setDialDfuRunning(false);
                                SPUtils.putUserValue(context, "dfu_mode_dial", false);
                                FileTransferManager.getInstance().showError(code, "error " + code);
                            }
                        });
            }
        }
    }

    //=========接口回调处理=========//
    @Override
    public void onDialUploadFail() {
    }

    /**
     * No-op; this screen ignores the upload and download-progress callbacks.
     */
    @Override
    public void onDialUploadSuccess() {
    }

    @Override
    public void onDownloadFirmwareFileFail() {
    }

    @Override
    public void onDownloadFirmwareFileProgress(int progress) {
    }
    /**
     * 固件文件下载成功回调
     * <ul>
     *   <li>根据设备类型调用对应的 OTA 升级入口</li>
     * </ul>
     *
     * @param path 本地固件文件路径
     */
    @Override
    public void onDownloadFirmwareFileSuccess(String path) {
        // Runs on the main thread. It resets progress to 0%, keeps the screen on during the push
        // and sets the dial-DFU flag. Device types 9 and 10 use AtkDfuController and return early.
        // Type 3 uses pushDialFile. Any other type starts no push.
        runOnUiThread(new Runnable() {
            public void run() {
                installText.setText(getString(R.string.string_app_dial_pushing) + "0%");
                installProgress.setProgress(0);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                DeviceConnectManager.getInstance().setDialDfuRunning(true);
                int deviceType = WearBleManager.getInstance().getDeviceType();
                if (deviceType == 9 || deviceType == 10) {
                    AtkDfuController.getInstance().startFromFile(path, AtkDfuController.MODE_FILE, new AtkDfuController.OtaCallback() {
                        public void onStarted() {
                        }

                        public void onProgressChanged(int progress, int total, int sentInt) {
                            runOnUiThread(() -> updateProgress(progress));
                        }

                        // Mirrors onDialPushSuccess, except that the UI reset is posted on
                        // installText after a 100 ms delay.
                        public void onSuccess() {
                            DeviceConnectManager.getInstance().setDialDfuRunning(false);
                            DeviceConnectManager.getInstance().connect();
                            installText.postDelayed(resetRunnable, 100L);
                            String previewPath = makePreviewPath();
                            WatchFaceData watchFaceData = new WatchFaceData();
                            watchFaceData.setPos_index(postIndex);
                            watchFaceData.setPreview(previewPath);
                            watchFaceData.setType("custom");
                            presenter.saveDial(watchFaceData);

                            new Thread(new Runnable() {
                                public void run() {
                                    BitmapUtils.saveBitmap(previewBitmap, previewPath);
                                    runOnUiThread(() -> showLayout.destroyDrawingCache());
                                }
                            }).start();
                        }

                        // Shows the generic failure toast for every code, then resets the install
                        // UI and DFU state on the main thread.
                        public void onError(int code) {
                            runOnUiThread(() -> {
                                showToast(getString(R.string.string_dial_push_fail));
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            });
                            finishInstallAsync();
                        }
                    });
                    // The return skips the type-3 branch, so only one transfer path starts.
                    return;
                }
                if (deviceType == 3) {
                    pushDialFile(path);
                }
            }

            // 将 OTA 进度回调同步到界面：
            // - 更新进度条进度显示
            // - 更新安装按钮文案（例如"正在推送 xx%"）
            private void updateProgress(int percent) {
                // Sets the bar and the button text to the same percentage, for example "pushing
                // 45%", with the prefix taken from string resources.
                installProgress.setProgress(percent);
                installText.setText(getString(R.string.string_app_dial_pushing) + percent + "%");
            }
        });
    }


    /**
     * Sends the back key through onBackPressed so the upgrade guard applies, and returns true to
     * consume the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // A "connected" event after a push cancels the pending loading for resetRunnable, then
        // resets the UI if the install flag is still set. This also covers the reconnect requested
        // by the success paths.
        if("connected".equals(event.getType())) {
            cancelLoading(resetRunnable);
            if (installingLiveData.getValue()) {
                resetInstallUi();
            }
        }
    }

    @Override
    public void onResponseDialfaceCustomFail() {

    }

    @Override
    public void onResponseDialfaceCustomSuccess(List dialStyles) {

    }

    @Override
    public void onUpLoadImageFail() {

    }

    @Override
    public void onUpLoadImageSuccess(DialCustomUploadResp data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_watchface_custom;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // postIndex defaults to 0 when the intent has no "post_index" extra. It names the preview
        // file and is stored in the saved WatchFaceData.
        postIndex = getIntent().getIntExtra("post_index", 0);
        String imgareUrl = CustomDialUtils.getDefaultBackgroundPath(context);
        showDialPreview(imgareUrl);
        adapter.setFontFamily(imgareUrl);
        // The rounded-rect placeholder is border pixels high. Its width is scaled by width/height
        // and its corner radius by corners/height, both in float to avoid integer division. With
        // border 555 on a 240x280 watch with 40 corners, it is 475 wide with a 79 radius.
        if(null != watchInfo && !"round".equals(watchInfo.getType())){
            float border = AppUtils.dipToPixels(185);
            Drawable drawable = DrawableUtils.createRoundRect(
                    (int) (border * ((float) watchInfo.getWidth() / (float) watchInfo.getHeight())),
                    (int) border,
                    (int) (border * ((float) watchInfo.getCorners() / (float) watchInfo.getHeight())),
                    "#000000",0, getResources().getColor(R.color.black));
            backgroundView.setImageDrawable(drawable);
        }else{
            float border = AppUtils.dipToPixels(185);
            Drawable drawable = DrawableUtils.createCircle((int) border, (int) border, "#000000",0, getResources().getColor(R.color.black));
            backgroundView.setImageDrawable(drawable);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // Dark bars with light icons when AppConfig2.connected is true, light bars with dark icons
        // otherwise. Nothing is applied until init() is called.
        if (AppConfig2.connected) {
            immersionBar
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_dark_navigationbar)
                    .navigationBarDarkIcon(false);
        } else {
            immersionBar
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_write)
                    .navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }
}
