/*
 * Runs a device firmware upgrade screen. After network and storage-permission checks, it asks the
 * presenter to download the target firmware. When the download succeeds, it either hands the file
 * to FirmwareManager (device type 9) or connects to the device through GattDfuAdapter and pushes
 * the image. SDK callbacks are passed through runOnUiThread to small handlers that update the
 * button, tip and progress text. A bin holding several images is sent one image per SDK run:
 * binInfo, fileTypes and fileQueue survive between runs, and each finished image re-runs
 * initDfuAdapter until fileIndex reaches fileCount.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.d.AppDataManager;
import com.lanremex.WearPro.d.BluetoothHelper;
import com.lanremex.WearPro.d.FirmwareManager;
import com.lanremex.WearPro.d.MessageEvent;
import com.lanremex.WearPro.f.a.FirmwarePresenter;
import com.lanremex.WearPro.f.a.FirmwareView;
import com.lanremex.WearPro.f.c.FirmwarePresenterImpl;
import com.lanremex.WearPro.g.Logger;
import com.lanremex.WearPro.g.NetworkUtil;
import com.lanremex.WearPro.g.SpUtils;
import com.lanremex.WearPro.http.bean.FirmwareUpdateBean;
import com.lanremex.WearPro.widgets.CommonDialog;
import com.google.gson.Gson;
import com.realsil.sdk.dfu.exception.LoadFileException;
import com.realsil.sdk.dfu.image.FirmwareLoaderX;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class FirmwareXkyUpgradeActivity extends BaseBluetoothDataActivity<FirmwarePresenter> implements FirmwareView {

    private static final String TAG = FirmwareXkyUpgradeActivity.class.getSimpleName();

    private TextView versionText;
    private TextView tipText;
    private TextView progressText;
    private Button startButton;

    /**
     * Set from the launching intent's "isAgain" extra. When true, initData starts the download at
     * once, and onDownloadSuccess takes the device address from preferences instead of
     * AppDataManager.
     */
    private boolean isAgain;
    private String firmwareVersion;
    private String firmwareFile;
    /**
     * Address the DFU SDK connects to. It is filled in onDownloadSuccess and read by
     * initDfuAdapter and prepareFirmwareImage, which does nothing while it is null or empty.
     */
    String deviceAddress;
    private String savedAddress;
    private CommonDialog progressDialog;
    private FirmwareUpdateBean firmwareInfo;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothStateReceiver receiver;
    private Handler handler = new Handler();
    /**
     * While either flag is true, the back button and every key press are refused with a toast.
     */
    private boolean isUpgrading;
    private boolean isBusy;
    /**
     * When true, onBluetoothConnected starts the download and clears the flag, so the download
     * runs once per setting.
     */
    private boolean pendingDownload;
    /**
     * Local path of the downloaded bin. It is kept across resetUpgradeState, so every image of a
     * multi-image file is read from it.
     */
    private String firmwarePath;


    /**
     * Opens the screen; passing isAgain true makes it start the download as soon as it opens.
     */
    public static void start(Context context, boolean isAgain) {
        Intent starter = new Intent(context, FirmwareXkyUpgradeActivity.class);
        starter.putExtra("isAgain", isAgain);
        context.startActivity(starter);
    }

    /**
     * Keeps the display on for the whole transfer. The Bluetooth receiver registered here is
     * unregistered in onDestroy.
     */
    @Override
    protected void initViews() {
        super.initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        versionText = findViewById(R.id.firmware_upgrade_version);
        tipText = findViewById(R.id.firmware_upgrade_tip);
        startButton = findViewById(R.id.firmware_upgrade_start);
        progressText = findViewById(R.id.firmware_upgrade_progress);
        receiver = new BluetoothStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, intentFilter);
        Intent intent = getIntent();
        if (intent != null) {
            isAgain = intent.getBooleanExtra("isAgain", false);
        }
        startButton.setOnClickListener(this);
    }

    /**
     * Per-upgrade image state cleared by resetUpgradeState. fileTypes are the images the SDK finds
     * in binInfo, fileQueue holds their indices in send order, fileIndex counts images already
     * sent and fileCount is their total.
     */
    private List<FileTypeInfo> fileTypes;
    private boolean multiFile;
    private Queue<Integer> fileQueue;
    private int fileIndex;
    private int fileCount = 0;


    private DfuConfig dfuConfig;
    private BinInfo binInfo;
    /**
     * Clears everything cached for one upgrade, so the next prepareFirmwareImage reloads the bin
     * and rebuilds the queue; firmwarePath and deviceAddress stay. It is called after errors,
     * aborts and success, but not between images of a multi-image upgrade, where the queue must
     * persist.
     */
    private void resetUpgradeState() {
        binInfo = null;
        fileTypes = null;
        dfuConfig = null;
        otaDeviceInfo = null;
        multiFile = false;
        fileCount = 0;
        fileIndex = 0;
        fileQueue = null;
    }

    private OtaDeviceInfo otaDeviceInfo;
    /**
     * Fills the shared DfuConfig and picks which image of the bin the next SDK run sends, by
     * setting a file indicator bitmask with one bit set. The bin is parsed once and cached in
     * binInfo. A LoadFileException is only logged, and the config keeps whatever indicator it had.
     */
    private void prepareFirmwareImage() {
        if (deviceAddress == null || "".equals(deviceAddress)) {
            return;
        }
        getDfuConfig().setAddress(deviceAddress);
        getDfuConfig().setOtaWorkMode(0);
        getDfuConfig().setFileLocation(0);
        getDfuConfig().setFilePath(firmwarePath);
        getDfuConfig().setFileSuffix("bin");
        // Battery and version checks are delegated to the SDK, with a battery threshold of 30.
        getDfuConfig().setBatteryCheckEnabled(true);
        getDfuConfig().setLowBatteryThreshold(30);
        getDfuConfig().setVersionCheckEnabled(true);

        try {
            // Parsed only when not cached, so later runs of a multi-image upgrade reuse the same
            // bin. otaDeviceInfo, read in the STATE_PREPARED callback, is passed in for the IC and
            // version checks.
            if (binInfo == null) {
                binInfo = FirmwareLoaderX.loadImageBinInfo(new LoadParams.Builder()
                        .with(this)
                        .setFilePath(firmwarePath)
                        .setFileSuffix("bin")
                        .setOtaDeviceInfo(otaDeviceInfo)
                        .setIcCheckEnabled(true)
                        .setSectionSizeCheckEnabled(false)
                        .setVersionCheckEnabled(true)
                        .build());
            }
            if (binInfo != null) {
                if (fileTypes == null) {
                    fileTypes = DfuAdapter.getSupportedFileContents(binInfo);
                }
                // When the bin has no supported image, -1 is set as the indicator and no queue is
                // built.
                if (fileTypes.size() <= 0) {
                    getDfuConfig().setFileIndicator(-1);
                    return;
                }
                fileCount = fileTypes.size();
                // With one image, its bit number becomes the mask directly: bit number 3 gives 1
                // << 3 = 8. multiFile stays false.
                if (fileCount == 1) {
                    FileTypeInfo fileTypeInfo = fileTypes.get(0);
                    int fileIndicator = (1 << fileTypeInfo.getBitNumber());
                    getDfuConfig().setFileIndicator(fileIndicator);
                    return;
                }
                multiFile = true;
                // Guard for an index past the end; onFileProgressChanged finishes once fileIndex
                // equals fileCount, before another run reaches this point.
                if (fileIndex > fileCount) {
                    return;
                }
                if (fileQueue == null) {
                    // queue every image, with the "App Image" placed last
                    fileQueue = new ArrayDeque<>();
                    // Example: images named [App Image, Patch, Config] give appIndex 0 and the
                    // queue [1, 2, 0].
                    int appIndex = 0;
                    for (int i = 0; i < fileCount; i++) {
                        FileTypeInfo fileInfo = fileTypes.get(i);
                        if ("App Image".equals(fileInfo.getName())) {
                            appIndex = i;
                        } else {
                            fileQueue.add(i);
                        }
                    }
                    fileQueue.add(appIndex);
                }
                // peek leaves the head in place; the head is removed in onFileProgressChanged only
                // once that image has been sent.
                Integer index = fileQueue.peek();
                if (index == null) {
                    return;
                }
                FileTypeInfo fileTypeInfo = fileTypes.get(index);
                int fileIndicator = (1 << fileTypeInfo.getBitNumber());

                // A bit number of 31 shifts into the sign bit and gives a negative int, which
                // falls back to -1.
                if (fileIndicator > 0) {
                    getDfuConfig().setFileIndicator(fileIndicator);
                } else {
                    getDfuConfig().setFileIndicator(-1);
                }
                Logger.debug(TAG, "configureDevOps = " + index + ", " + fileCount);
            }

        } catch (LoadFileException e) {
            Logger.error(TAG,"load file error = "+e.getMessage());
        }
    }

    /**
     * Lazily creates the config shared by prepareFirmwareImage and the STATE_PREPARED callback.
     * After resetUpgradeState, a fresh config is built on next use.
     */
    private DfuConfig getDfuConfig() {
        if (dfuConfig == null) {
            dfuConfig = new DfuConfig();
        }
        return dfuConfig;
    }


    /**
     * Starts the download when pendingDownload is set. The work is posted to the UI thread because
     * it changes views.
     */
    @Override
    public void onBluetoothConnected() {
        super.onBluetoothConnected();
        runOnUiThread(() -> {
            if (pendingDownload) {
                isUpgrading = true;
                pendingDownload = false;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_download_firmware_file));
                BasePresenter presenter = this.presenter;
                if (presenter != null) {
                    ((FirmwarePresenter) presenter).downloadFirmware(firmwareVersion, firmwareFile);
                }
            }
        });
    }

    /**
     * After the activity finishes, BluetoothHelper is told the upgrade screen closed.
     * onOtaFinished also ends here after its delay.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BluetoothHelper.getInstance().onUpgradeScreenClosed();
    }

    /**
     * Back is refused during an upgrade. Start needs a network and WRITE_EXTERNAL_STORAGE; a
     * denial and a permission error show the same toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!isUpgrading && !isBusy) {
                    onBackPressed();
                } else {
                    Toast.makeText(context, getString(R.string.string_is_upgrading_firmware), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.firmware_upgrade_start:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                downloadFirmware();
                            } else {
                                Toast.makeText(context, getString(R.string.string_allow_storage_permissions), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(context, getString(R.string.string_allow_storage_permissions), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    Toast.makeText(context, getString(R.string.string_connect_net), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Removes pending delayed work, so neither the Bluetooth-state retry nor the post-success
     * close runs on a destroyed activity. It then aborts a running DFU transfer before closing the
     * adapter, and releases FirmwareManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (dfuAdapter != null) {
            if (dfuAdapter.isInitalized()) {
                dfuAdapter.abort();
            }
            dfuAdapter.close();
        }
        FirmwareManager.getInstance().release();
    }

    /**
     * Obtained once in initData and reused for every image run of a multi-image upgrade.
     */
    private GattDfuAdapter dfuAdapter;


    /**
     * Returning true consumes the key, back included, while isBusy or isUpgrading is set.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //忙 || 升级中
        if (isBusy || isUpgrading) {
            Toast.makeText(context, getString(R.string.string_is_upgrading_firmware), Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reacts only to the adapter turning off or on; any other state returns early. In both cases
     * downloadFirmware runs 2000 ms later and checks isEnabled again, so "off" keeps the
     * Bluetooth-disabled text while "on" restarts the download.
     */
    private class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        runOnUiThread(() -> {
                            startButton.setEnabled(false);
                            startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
                            tipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
                        });
                        break;
                    case BluetoothAdapter.STATE_ON:
                        break;
                    default:
                        return;
                }
                handler.postDelayed(() -> {
                    runOnUiThread(FirmwareXkyUpgradeActivity.this::downloadFirmware);
                }, 2000);
            }
        }
    }


    /**
     * Branches on device type: type 9 passes the file to FirmwareManager, and other devices go
     * through GattDfuAdapter. BluetoothHelper is flagged as upgrading before either branch.
     */
    @Override
    public void onDownloadSuccess(String filePath) {
        runOnUiThread(() -> {
            Logger.info(TAG, "onDownloadFirmwareFileSuccess = " + filePath);
            startButton.setText(getString(R.string.string_upgrade_firmware_ready));
            firmwarePath = filePath;
            BluetoothHelper.getInstance().setUpgrading(true);
            if (isAgain) {
                // Reuses the address stored by the first attempt. That address is cleared in
                // onOtaFinished, so an empty value means there is nothing to resume, and the
                // adapter is not started.
                deviceAddress = (String) SpUtils.get(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", "");
                if (!TextUtils.isEmpty(deviceAddress)) {
                    initDfuAdapter();
                }
            } else {
                if (com.lanremex.WearPro.c.DeviceManager.getInstance().getDeviceType() == 9) {
                    FirmwareManager.getInstance().startUpgrade(filePath, FirmwareManager.UPGRADE_TYPE, new FirmwareUpgradeCallback(this));
                } else {
                    if (!TextUtils.isEmpty(savedAddress)) {
                        deviceAddress = savedAddress;
                        // Persisted before the adapter starts, so a later isAgain launch can
                        // reconnect to the same device. dfu_mode is set true here and back to
                        // false on error, abort and success.
                        SpUtils.put(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", deviceAddress);
                        initDfuAdapter();
                        SpUtils.put(context, "dfu_mode", true);
                    }
                }
            }
        });
    }

    /**
     * min clamps the shown file number to the total: index 2 with 2 files would read 3/2 but shows
     * 2/2.
     */
    final void showSendProgress(int index, int currentFileIndex, int maxFileCount) {
        runOnUiThread(() -> {
            progressText.setText(getString(R.string.string_upgrade_firmware_send_file, Math.min(currentFileIndex + 1, maxFileCount), maxFileCount));
            String format = getString(R.string.string_upgrade_firmware_ing_progress, index + "%");
            startButton.setText(format);
            tipText.setText(getString(R.string.string_upgrade_firmware_tip));
        });
    }

    /**
     * Clears the flags and re-enables the button so the user can try again.
     */
    @Override
    public void onDownloadFailed() {
        runOnUiThread(() -> {
            isUpgrading = false;
            pendingDownload = false;
            isBusy = false;
            startButton.setEnabled(true);
            startButton.setText(getString(R.string.string_download_firmware_file_fail));
        });
    }


    @Override
    protected FirmwarePresenter createPresenter() {
        return new FirmwarePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_upgrade;
    }

    /**
     * Reads the current version and the JSON FirmwareUpdateBean saved under FIRMWARE_INFO. If
     * nothing is stored or parsing fails, firmwareFile stays null and Start stays disabled.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(getString(R.string.firmware_version));
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        savedAddress = AppDataManager.getInstance().getDeviceAddress();
        dfuAdapter = GattDfuAdapter.getInstance(context);
        String version = (String) SpUtils.get(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        String service = (String) SpUtils.get(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
        if (!TextUtils.isEmpty(service)) {
            try {
                firmwareInfo = new Gson().fromJson(service, FirmwareUpdateBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (firmwareInfo != null) {
            firmwareVersion = firmwareInfo.getVersion();
            firmwareFile = firmwareInfo.getFile();
            versionText.setText(getString(R.string.string_firmware_upgrade_message, version, firmwareVersion));
        }
        if (firmwareFile == null || TextUtils.isEmpty(firmwareFile)) {
            startButton.setEnabled(false);
        } else {
            startButton.setEnabled(true);
        }
        startButton.setText(getString(R.string.string_start_upgrade_firmware));
        tipText.setText(getString(R.string.string_upgrade_firmware_tip));
        tipText.setVisibility(View.VISIBLE);
        if (isAgain) {
            downloadFirmware();
        }
    }

    /**
     * Starts the presenter download only while Bluetooth is on; otherwise it shows the
     * Bluetooth-disabled text, and the receiver calls back here after the adapter changes state.
     * isUpgrading is set only when a presenter exists.
     */
    private void downloadFirmware() {
        if (bluetoothAdapter.isEnabled()) {
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_download_firmware_file));
            BasePresenter presenter = this.presenter;
            if (presenter != null) {
                isUpgrading = true;
                ((FirmwarePresenter) presenter).downloadFirmware(firmwareVersion, firmwareFile);
            }
        } else {
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
            tipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
        }
    }

    /**
     * Starts one SDK run. On state 258 (logged STATE_INIT_OK) it connects with up to three
     * reconnects; on 527 (logged STATE_PREPARED) it configures and starts the OTA. It is called
     * again for each following image of a multi-image bin.
     */
    private void initDfuAdapter() {
        ConnectParams.Builder connectParamsBuilder = new ConnectParams.Builder()
                .address(deviceAddress)
                .reconnectTimes(3);

        dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {

            @Override
            public void onError(int type, int errorCode) {
                super.onError(type, errorCode);
                Logger.debug(TAG, "onError" + type + ", " + errorCode);
                handleError(deviceAddress, type, errorCode);
            }

            @Override
            public void onProcessStateChanged(int previousState, Throughput throughput) {
                super.onProcessStateChanged(previousState, throughput);
                // A process state of 258 is routed to onFileProgressChanged, which moves on to the
                // next image or finishes.
                if (previousState == 258) {
                    onFileProgressChanged(deviceAddress);
                }
                Logger.debug(TAG, "onProcessStateChanged: " + previousState);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo progressInfo) {
                super.onProgressChanged(progressInfo);
                Logger.debug(TAG, progressInfo.getProgress() + "%");
                updateProgress(deviceAddress, progressInfo);
            }

            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 258) {
                    Logger.debug(TAG, "STATE_INIT_OK");
                    dfuAdapter.connectDevice(connectParamsBuilder.build());
                } else if (state == 527) {
                    Logger.debug(TAG, "STATE_PREPARED");
                    onDeviceConnected(deviceAddress);
                    // The device info read here feeds both the protocol type below and the bin
                    // checks in prepareFirmwareImage, so it must be fetched before either.
                    otaDeviceInfo = dfuAdapter.getOtaDeviceInfo();

                    getDfuConfig().setAddress(deviceAddress);
                    if (otaDeviceInfo != null) {
                        getDfuConfig().setProtocolType(otaDeviceInfo.getProtocolType());
                    } else {
                        getDfuConfig().setProtocolType(0);
                    }
                    onDfuProcessStarting(deviceAddress);
                    prepareFirmwareImage();
                    // onDfuProcessStarted only runs if the SDK accepted the start. A refused start
                    // goes through handleError so the screen can be retried.
                    boolean ret = dfuAdapter.startOtaProcedure(getDfuConfig(), otaDeviceInfo, true);
                    if (ret) {
                        onDfuProcessStarted(deviceAddress);
                    } else {
                        handleError(deviceAddress, 0, 0);
                    }
                } else if (state == 4097 || state == 4098) {
                    onDeviceDisconnected(deviceAddress);
                } else if (state == 8192
                        || state == 8193) {
                    onDfuAborted(deviceAddress);
                } else if (state != 269) {
                    Logger.debug(TAG, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
                super.onTargetInfoChanged(deviceInfo);
                Logger.debug(TAG,"onTargetInfoChanged");
            }
        });
    }


    /**
     * In multi-image mode the SDK sees one image per run, so the file number and percentage are
     * rebuilt from fileIndex and fileCount. With 3 images, fileIndex 1 and 50%, the total is (100
     * + 50) / 3 = 50%. The divisor falls back to 1 when fileCount is 0.
     */
    public void updateProgress(@NonNull String deviceAddress, DfuProgressInfo progressInfo) {
        runOnUiThread(() -> {
            int progress = progressInfo.getProgress();
            progressText.setText(getString(R.string.string_upgrade_firmware_send_file,
                    Math.min(progressInfo.getCurrentFileIndex() + 1, progressInfo.getMaxFileCount()), progressInfo.getMaxFileCount()));
            startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, progress + "%"));
            tipText.setText(getString(R.string.string_upgrade_firmware_tip));
            if (multiFile) {
                progressText.setText(getString(R.string.string_upgrade_firmware_send_file,
                        Math.min(fileIndex + 1, fileCount), fileCount));

                int divisor = fileCount == 0 ? 1 : fileCount;

                int totalProgress = (fileIndex * 100 + progress) / divisor;
                startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, totalProgress + "%"));
            } else {
                progressText.setText(getString(R.string.string_upgrade_firmware_send_file,
                        Math.min(progressInfo.getCurrentFileIndex() + 1, progressInfo.getMaxFileCount()), progressInfo.getMaxFileCount()));
                startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, progress + "%"));
            }
            tipText.setText(getString(R.string.string_upgrade_firmware_tip));
        });
    }

    /**
     * Resets per-upgrade state, clears dfu_mode and re-enables Start for another try. With
     * Bluetooth off it shows the disabled text; otherwise a general failure, plus the low-battery
     * tip for error code 269. Refusals from startOtaProcedure arrive as 0, 0 and get the general
     * text.
     */
    public void handleError(@NonNull String deviceAddress, int type, int errorCode) {
        Logger.info(TAG, "onError = " + deviceAddress + type + "," + errorCode);
        runOnUiThread(() -> {
            resetUpgradeState();
            progressText.setText("");
            isBusy = false;
            isUpgrading = false;
            BluetoothHelper.getInstance().setUpgrading(false);
            SpUtils.put(context, "dfu_mode", false);
            startButton.setEnabled(true);
            if (!bluetoothAdapter.isEnabled()) {
                startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
                tipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
            } else {
                startButton.setText(getString(R.string.string_upgrade_firmware_fail2));
                if (errorCode == 269) {
                    tipText.setText(getString(R.string.string_low_battery_to_upgrade_firmware));
                }
            }
        });
    }

    public void onDeviceConnected(@NonNull String deviceAddress) {
        Logger.info(TAG, "onDeviceConnected = " + deviceAddress);
        runOnUiThread(() -> {
            isUpgrading = true;
            startButton.setEnabled(false);
        });
    }

    /**
     * Connected, starting and started all lock the screen. Only this one sets the in-progress
     * text, and only for a single image, because updateProgress supplies the text in multi-image
     * mode.
     */
    public void onDfuProcessStarted(@NonNull String deviceAddress) {
        Logger.info(TAG, "onDfuProcessStarted = " + deviceAddress);
        runOnUiThread(() -> {
            isUpgrading = true;
            startButton.setEnabled(false);
            if (!multiFile) {
                startButton.setText(getString(R.string.string_upgrade_firmware_ing));
            }
        });
    }

    public void onDfuProcessStarting(@NonNull String deviceAddress) {
        Logger.info(TAG, "onDfuProcessStarting = " + deviceAddress);
        runOnUiThread(() -> {
            isUpgrading = true;
            startButton.setEnabled(false);
        });
    }

    /**
     * Device type 9 upgrades through FirmwareManager, so disconnects from this adapter are ignored
     * for it. Other devices keep the screen locked and show the connect-failed text.
     */
    public void onDeviceDisconnected(@NonNull String deviceAddress) {
        Logger.info(TAG, "onDeviceDisconnected = " + deviceAddress);
        if (com.lanremex.WearPro.c.DeviceManager.getInstance().getDeviceType() == 9) {
            return;
        }
        runOnUiThread(() -> {
            isUpgrading = true;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.connect_fail));
        });
    }

    /**
     * Clears state and flags like handleError, but leaves the button's text and enabled state as
     * they were.
     */
    public void onDfuAborted(@NonNull String deviceAddress) {
        Logger.info(TAG, "onDfuAborted = " + deviceAddress);
        runOnUiThread(() -> {
            resetUpgradeState();
            progressText.setText("");
            isUpgrading = false;
            BluetoothHelper.getInstance().setUpgrading(false);
            SpUtils.put(context, "dfu_mode", false);
        });
    }

    /**
     * poll drops the finished image, so the next prepareFirmwareImage peeks the following one.
     * With 3 images, the first two completions re-run initDfuAdapter; the third makes fileIndex 3,
     * equal to fileCount, and finishes.
     */
    public void onFileProgressChanged(@NonNull String deviceAddress) {
        Logger.info(TAG, "otaFileProgressChanged = " + deviceAddress);
        runOnUiThread(() -> {
            if (multiFile) {
                fileQueue.poll();
                fileIndex++;
                if (fileIndex == fileCount) {
                    onOtaFinished();
                } else {
                    initDfuAdapter();
                }
            } else {
                onOtaFinished();
            }
        });
    }


    /**
     * Runs on the UI thread from onFileProgressChanged. It stores the new version as current and
     * clears the saved device address, so an isAgain launch will not resume. Start stays disabled,
     * and after 2000 ms a success MessageEvent is built for EventBus and the screen closes.
     */
    final void onOtaFinished() {
        Logger.info(TAG, "otaFinished");
        resetUpgradeState();
        progressText.setText("");
        BluetoothHelper.getInstance().setUpgrading(false);
        isUpgrading = false;
        isBusy = false;
        startButton.setEnabled(false);
        startButton.setText(getString(R.string.string_upgrade_firmware_success));
        Toast.makeText(context, getString(R.string.string_upgrade_firmware_success), Toast.LENGTH_SHORT).show();
        SpUtils.edit(context, "FIRMWARE_INFO").putString("FIRMWARE_VERSION", firmwareVersion).putString("FIRMWARE_DEVICE_ADDRESS", "").apply();
        SpUtils.put(context, "dfu_mode", false);
        handler.postDelayed(() -> {
            EventBus.c().b(new MessageEvent("receive_firmware_upgrade_success"));
            onBackPressed();
        }, 2000);
    }

}
