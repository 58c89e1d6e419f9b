/*
 * Runs the firmware upgrade screen for the connected device. It shows the current and offered
 * versions, downloads the firmware file through the presenter, and then passes the file to one of
 * several update engines, chosen by the device's update type and its MCU platform. On the
 * multi-image path, a GATT DFU adapter is initialized and connected, the next image is taken from
 * a queue and configured, and the helper restarts after each image until every image has been
 * sent. The engines report back through shared handlers: failures go through reportError to
 * onUpgradeFailed, and completion goes through notifyOtaFinished, which saves the new version and
 * leaves the screen two seconds later. The upgrading flag is shared state that blocks back
 * navigation while a transfer runs, and resetState clears the per-run DFU fields so that the next
 * attempt starts again from the first image.
 */
package com.cylalia.lib_core.mvp.view.activity;

import ota.OtaSdk;
import ota.XkyDfuManager;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener;
import com.caltenex.ble.ota.jieli.JieliDfuController;
import com.caltenex.ble.ota.sifli.SifliDfuController;
import com.caltenex.ble.scan.bean.CRPScanRecordInfo;
import com.tallaren.mas.api.GxApp;
import com.tallaren.mas.callback.TallarenResolver;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.realsil.sdk.dfu.exception.LoadFileException;
import com.realsil.sdk.dfu.image.FirmwareLoaderX;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.BinParameters;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.JxdOtaController;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.atk_k08_ota.bluetooth.OtaError;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.mvp.presenter.FirmwareDownloadPresenter2;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CommonAlertDialog;

import app.contract.DataView2;
import app.contract.WearPresenter2;

import app.device.WearBleManager;

import com.cylalia.lib_core.tool.FileUtils;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * The presenter reports download results through the DataView2 callbacks
 * onDownloadFirmwareFileSuccess and onDownloadFirmwareFileFail. Most engine callbacks below wrap
 * their view updates in runOnUiThread before touching the buttons and texts.
 */
public class FirmwareXkyUpgradeActivity extends BaseBluetoothDataActivity<WearPresenter2> implements DataView2 {

    private static final String logTag = "FirmwareXkyUpgradeActivity";
    private ImageView backImageView;
    private TextView upgradeTipText;
    private Button startButton;
    private TextView progressText;
    private BluetoothStateReceiver bluetoothStateReceiver;
    /**
     * Set when a download or transfer is requested and cleared on failure, abort, download failure
     * or success. While it is true, onBackPressed and onKeyDown only show the "upgrading" toast
     * instead of leaving.
     */
    private boolean upgrading = false;
    /**
     * When true, the next onConnectSucceeded starts the firmware download and clears the flag.
     * onDownloadFirmwareFileFail also clears it.
     */
    private boolean downloadPending = false;

    private CommonAlertDialog loadingDialog6;

    /**
     * Read from the device adapter data in initSavedState. It chooses the engine in startUpgrade
     * and onDownloadFirmwareFileSuccess. Type 8 also raises the MTU at start, and type 7 makes
     * onDeviceDisconnected do nothing.
     */
    private int firmwareUpdateType;
    private BluetoothAdapter bluetoothAdapter;

    private String version;
    private String fileUrl;

    private FirmwareUpdateBean updateInfo;

    private TextView curValueText;
    private TextView newValueText;
    private TextView descText;


    /**
     * Cleared by resetState and configureDfuFiles. onDfuProcessStarted shows the generic
     * "upgrading" text only while this is false.
     */
    private boolean isDfuRunning;

    private BinInfo binInfo;
    /**
     * Holds FileTypeInfo entries taken from the loaded image. It is kept across images of one run,
     * so each restart of the helper sees the same list and the same indices.
     */
    private List fileTypes;
    private GattDfuAdapter dfuAdapter;
    private DfuConfig dfuConfig;
    private OtaDeviceInfo otaDeviceInfo;
    private String deviceAddress;

    private String firmwarePath;
    private String mac;

    /**
     * Holds every delayed task of the screen: the 2000 ms finish, the 2000 ms Bluetooth retry and
     * the 6000 ms default-error timeout. removeCallbacksAndMessages(null) in onDestroy and in the
     * JX init event drops all of them at once.
     */
    private Handler handler = new Handler();
    /**
     * Number of images in the loaded file. It is also the divisor for overall progress and the
     * stop point in onProcessStateChanged.
     */
    private int fileCount = 0;
    /**
     * Zero-based index of the image being sent. It is incremented after each finished image and
     * reset to 0 by resetState.
     */
    private int currentFileIndex = 0;
    /**
     * Taken from the "isAgain" intent extra. When true, initSavedState starts the upgrade at once,
     * and a finished download reuses the stored device address instead of the current mac.
     */
    private boolean retryMode;
    /**
     * Checked together with upgrading when deciding whether back or key presses are blocked. It is
     * cleared on failure, success and download failure.
     */
    private boolean isStartAtkFirmwarePrepared;
    /**
     * FIFO of indices into fileTypes. Its head is the image being configured, and it is polled
     * when that image finishes, so its size shrinks by one per image.
     */
    private Queue fileOrder;

    /**
     * Hands navigation to AppRouter. The isAgain flag becomes the "isAgain" extra that initData2
     * reads into retryMode.
     */
    public static void launch(Context context, boolean isAgain) {
        AppRouter.getInstance().startFirmwareXkyUpgradeActivity(context, isAgain);
    }

    /**
     * Drops the cached image info, file list, config and queue, so the next configureDfuFiles
     * reloads the file and rebuilds the order from the first image. It is called on failure, on
     * abort and on success.
     */
    private void resetState() {
        binInfo = null;
        fileTypes = null;
        dfuConfig = null;
        otaDeviceInfo = null;
        isDfuRunning = false;
        fileCount = 0;
        currentFileIndex = 0;
        fileOrder = null;
    }

    /**
     * Builds the DFU config for the current image. It loads and caches the image info and file
     * list on first use, then sets the file indicator bit mask either for the single image or for
     * the head of fileOrder. It needs deviceAddress and, for the IC check, the otaDeviceInfo read
     * at STATE_PREPARED. If loading fails, binInfo stays null and the caller reports the default
     * error.
     */
    private void configureDfuFiles() {
        // Without an address no config can be built. binInfo then stays null, so startDfuHelper's
        // prepared branch reports the default error.
        if (deviceAddress == null || "".equals(deviceAddress)) {
            return;
        }

        // Copies the SDK's reference sort order and reverses it in place by swapping from both
        // ends toward the middle. For example, {a, b, c, d} becomes {d, c, b, a}. The copy keeps
        // the SDK's shared array unchanged.
        int[] ints = BinParameters.SORT_REFERENCE_ALL;
        int[] newInts = Arrays.copyOf(ints, ints.length);
        for (int i = 0, j = newInts.length - 1; i < j; i++, j--) {
            int temp = newInts[i];
            newInts[i] = newInts[j];
            newInts[j] = temp;  // 交换数组中的元素
        }
        Arrays.toString(newInts);
        // The reversed array is passed as the sort reference, so images are ordered by the
        // reversed reference list.
        getDfuConfig().setBinParameters(new BinParameters.Builder()
                .filePath(firmwarePath)
                .sort(true, newInts)
                .build());

        getDfuConfig().setAddress(deviceAddress);

        // Work mode 0 and file location 0 go with setting filePath directly to the downloaded
        // firmwarePath.
        getDfuConfig().setOtaWorkMode(0);
        getDfuConfig().setFileLocation(0);
        getDfuConfig().setFilePath(firmwarePath);
        // suffix for image file
        getDfuConfig().setFileSuffix("bin");

        // battery check
        getDfuConfig().setBatteryCheckEnabled(true);
        // With battery checking on, the adapter uses this threshold. The low-battery error code
        // 269 ends up in onUpgradeFailed, which then shows the low-battery tip.
        getDfuConfig().setLowBatteryThreshold(30);

        // version check
        getDfuConfig().setVersionCheckEnabled(false);

        try {
            // Loaded only once per run. Later images reuse the same binInfo until resetState
            // clears it.
            if (binInfo == null) {

                // The IC check uses otaDeviceInfo, which is why this method runs only after the
                // adapter reached the prepared state. Section-size and version checks are turned
                // off for loading.
                LoadParams loadParams = new LoadParams.Builder()
                        .with(this)
                        .setFilePath(firmwarePath)
                        .setFileSuffix("bin")
                        .setOtaDeviceInfo(otaDeviceInfo)
                        .setIcCheckEnabled(true)
                        .setSectionSizeCheckEnabled(false)
                        .setVersionCheckEnabled(false)
                        .build();

                binInfo = FirmwareLoaderX.loadImageBinInfo(loadParams);

            }

            if (binInfo != null) {
                // The file list is cached the same way as binInfo, so indices stored in fileOrder
                // stay valid across images.
                if (fileTypes == null) {
                    fileTypes = DfuAdapter.getSupportedFileContents(binInfo);
                }
                // With no supported contents, the indicator becomes -1 and fileCount stays as it
                // was.
                if (fileTypes.size() <= 0) {
                    getDfuConfig().setFileIndicator(-1);
                    return;
                }

                fileCount = fileTypes.size();
                // A single image selects only its own bit. For example, bit number 2 gives
                // indicator 1 << 2 = 4.
                if (fileCount == 1) {
                    FileTypeInfo file = (FileTypeInfo) fileTypes.get(0);
                    getDfuConfig().setFileIndicator(1 << file.getBitNumber());
                } else {
                    isDfuRunning = false;
                    if (currentFileIndex <= fileCount) {
                        // queue every image in order, with the App Image last
                        if (fileOrder == null) {
                            fileOrder = new ArrayDeque<>();
                            int appImageIndex = 0;
                            for (int i = 0; i < fileCount; i++) {
                                FileTypeInfo o = (FileTypeInfo) fileTypes.get(i);
                                String name = o.getName();

                                if ("App Image".equals(name)) {
                                    appImageIndex = i;
                                } else {
                                    fileOrder.add(i);
                                }
                            }
                            fileOrder.add(appImageIndex);
                        }
                        // peek, not poll: the head stays in place until onProcessStateChanged sees
                        // the one-image-done code and polls it, so a restart configures the next
                        // image.
                        Integer integer = (Integer) fileOrder.peek();
                        if (integer != null) {
                            // The mask is 1 shifted by the image's bit number. A bit number of 31
                            // gives Integer.MIN_VALUE, which is not above 0, so the indicator
                            // falls back to -1.
                            int devOps = 1 << ((FileTypeInfo) fileTypes.get(integer)).getBitNumber();
                            if (devOps > 0) {
                                getDfuConfig().setFileIndicator(devOps);
                            } else {
                                getDfuConfig().setFileIndicator(-1);
                            }
                            Logger.d(logTag, "configureDevOps = " + integer + ", " + fileCount);
                        }
                    }
                }
            }
        } catch (LoadFileException e) {
            Logger.w(logTag, "load file error = " + e.getMessage());
        }
    }

    /**
     * Created lazily. After resetState sets it to null, the next call starts from a fresh config.
     */
    private DfuConfig getDfuConfig() {
        if (dfuConfig == null) {
            dfuConfig = new DfuConfig();
        }
        return dfuConfig;
    }

    /**
     * Common failure entry for every engine. The mac and type values are only logged. The error
     * code is passed to onUpgradeFailed on the UI thread, so callers on any thread may use this
     * method.
     */
    public void reportError(final String mac, final int type, final int errorCode) {
        Logger.i(logTag, "onError = " + mac + ",type:" + type + "," + errorCode);
        runOnUiThread(() -> onUpgradeFailed(errorCode));
    }

    /**
     * Starts the pending download only if downloadPending was set. Otherwise a connection changes
     * nothing on this screen.
     */
    @Override
    public void onConnectSucceeded() {
        super.onConnectSucceeded();
        runOnUiThread(() -> {
            if (downloadPending) {
                upgrading = true;
                downloadPending = false;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_download_firmware_file));


                if (presenter != null) {
                    presenter.downloadFirmwareFile(
                            version, fileUrl);
                }
            }
        });
    }

    /**
     * Reads the stored firmware info and fills the version views. Both curValueText and
     * newValueText must already be bound by initData2. It also enables the start button, starts
     * the upgrade right away in retry mode, and raises the MTU for update type 8.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.firmware_version));

        UserOperationManager instance = UserOperationManager.get();
        DeviceAdapterData deviceAdapterData = instance.getDeviceAdapterData();
        // Without device adapter data there is no update type to dispatch on, so the screen
        // closes.
        if (deviceAdapterData == null) {
            finish();
            return;
        }
        int deviceType2 = WearBleManager.getInstance().getDeviceType();
        // The stored FIRMWARE_CODE must be a decimal integer string, defaulting to "0". Otherwise
        // Integer.parseInt throws.
        String firmware_code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        presenter.updateFirmwareVersion(deviceType2, Integer.parseInt(firmware_code));

        firmwareUpdateType = deviceAdapterData.getNewFwUpdate();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mac = UserOperationManager.get().getMac();
        dfuAdapter = GattDfuAdapter.getInstance(context);

        String titleTip = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        // Stored update info is JSON parsed with Gson. A malformed value is only printed, leaving
        // updateInfo null, version and fileUrl unset and the version views untouched.
        String firmwareInfo = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
        if (!TextUtils.isEmpty(firmwareInfo)) {
            try {
                Gson gson = new Gson();
                updateInfo = gson.fromJson(firmwareInfo, FirmwareUpdateBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (updateInfo != null) {
            version = updateInfo.getVersion();
            fileUrl = updateInfo.getFile();

            curValueText.setText(titleTip);
            newValueText.setText(version);
            String description = updateInfo.getDescription();
            descText.setText(description != null ? description : "");
        }

        if (fileUrl == null || TextUtils.isEmpty(fileUrl)) {
            startButton.setEnabled(false);
        } else {
            startButton.setEnabled(true);
        }

        startButton.setText(getString(R.string.string_start_upgrade_firmware));
        upgradeTipText.setText(getString(R.string.string_upgrade_firmware_tip));
        upgradeTipText.setVisibility(View.VISIBLE);
        startButton.setEnabled(true);

        // A retry skips the start button and goes straight through startUpgrade, including its
        // Bluetooth check.
        if (retryMode) {
            startUpgrade();
        }

        // Only the type 8 engine gets the 517-byte MTU before the transfer.
        if (firmwareUpdateType == 8) {
            WearBleManager.getInstance().setMtuTo517();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_upgrade;
    }

    @Override
    protected WearPresenter2 createPresenter() {
        return new FirmwareDownloadPresenter2(this);
    }

    @Override
    protected void initImmersionBar() {
        // Light status and navigation icons on a dark bar while connected, and dark icons on a
        // white bar otherwise.
        if (AppConfig2.isConnected) {
            ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(
                    R.color.color_dark_navigationbar).navigationBarDarkIcon(false).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(
                    R.color.color_write).navigationBarDarkIcon(true).init();
        }
    }

    @Override
    protected void initData2() {
        super.initData2();
        // Keeps the screen awake for the whole visit, so a long transfer is not interrupted by the
        // screen turning off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        backImageView = findViewById(R.id.iv_back);
        upgradeTipText = findViewById(R.id.firmware_upgrade_tip);
        startButton = findViewById(R.id.firmware_upgrade_start);
        progressText = findViewById(R.id.firmware_upgrade_progress);

        curValueText = findViewById(R.id.tv_cur_value);
        newValueText = findViewById(R.id.tv_new_value);
        descText = findViewById(R.id.tv_des);

        // Listens only for adapter state changes. It is unregistered in onDestroy.
        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, intentFilter);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives false, so a normal launch is not a retry.
            retryMode = intent.getBooleanExtra("isAgain", false);
        }

        backImageView.setOnClickListener(this);
        startButton.setOnClickListener(this);

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // While a transfer is active, leaving is refused with a toast. Otherwise the screen closes
        // and DeviceConnectManager reconnects the device.
        if (upgrading || isStartAtkFirmwarePrepared) {
            Toast.makeText(context, getString(R.string.string_is_upgrading_firmware),
                    Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
            DeviceConnectManager.getInstance().connect();
        }
    }

    /**
     * Handles the device's answer to the upgrade request made for type 11, as well as refreshed
     * update info from the server.
     */
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);

        String type = event.getType();

        if ("receive_jx_firmware_init".equals(type)) {


            // This event's data must be a Byte, and unboxing fails otherwise.
            byte code = (Byte) event.getData();
            // Cancels the 6000 ms default-error timeout posted after requestUpgrade. It also drops
            // any other delayed task on the handler.
            handler.removeCallbacksAndMessages(null);
            // An answer that arrives when no upgrade was requested is ignored.
            if (upgrading) {

                DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                if (deviceAdapterData != null && deviceAdapterData.isUninstallWx()) {
                    // The results of the exit request are ignored. Both callbacks return 0, and
                    // the JX upgrade below starts without waiting for them.
                    GxApp.exit("com.lanremex.wxReply", new TallarenResolver() {
                        @Override
                        public Integer onSuccess(JSONObject object) {
                            return 0;
                        }

                        @Override
                        public Integer onFailed(JSONObject object) {
                            return 0;
                        }
                    });
                }


                // Code 0 starts the JX transfer. Code 1 maps to ERROR_RESERVED_2008, which
                // onUpgradeFailed shows with the low-battery tip. Any other code maps to
                // ERROR_RESERVED_2009.
                if (code == 0) {
                    JxdOtaController.getInstance().setUpgrading(true);
                    JxdOtaController.getInstance().beginUpgrade(this, firmwarePath, new JxdOtaController.OtaListener() {
                        @Override
                        public void prepared() {
                            startButton.setText(getString(R.string.string_upgrade_firmware_ready));
                            DeviceConnectManager.getInstance().setDfuRunning(true);
                        }

                        @Override
                        public void start() {
                            startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, "0%"));
                            upgradeTipText.setText(getString(R.string.string_upgrade_firmware_tip));
                        }

                        @Override
                        public void upgradeProgressChanged(int progress, int total, int percent) {
                            startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, percent + "%"));
                            upgradeTipText.setText(getString(R.string.string_upgrade_firmware_tip));
                        }

                        @Override
                        public void otaFinish() {
                            // Clears the stored firmware flag and disconnects before the shared
                            // success handling, and only after that clears the controller's
                            // upgrading mark.
                            SPUtils.putValue(context, "FIRMWARE_INFO", "IS_FIRMWARE", false);
                            WearBleManager.getInstance().disconnectDevice();
                            notifyOtaFinished();
                            JxdOtaController.getInstance().setUpgrading(false);
                        }

                        @Override
                        public void error(int error) {
                            reportError(UserOperationManager.get().getMac(), WearBleManager.getInstance().getDeviceType(), error);
                            JxdOtaController.getInstance().setUpgrading(false);
                        }
                    });
                } else if (code == 1) {
                    reportError(UserOperationManager.get().getMac(), WearBleManager.getInstance().getDeviceType(), JxdOtaController.ERROR_RESERVED_2008);
                } else {
                    reportError(UserOperationManager.get().getMac(), WearBleManager.getInstance().getDeviceType(), JxdOtaController.ERROR_RESERVED_2009);
                }


            }
        } else if ("receive_firmware_update_info_success".equals(type)) {
            FirmwareUpdateBean data = (FirmwareUpdateBean) event.getData();
            if (data != null) {
                version = data.getVersion();
                fileUrl = data.getFile();
                newValueText.setText(version);
                String description = data.getDescription();
                descText.setText(description != null ? description : "");
            }
        }
    }

    /**
     * Resets all run state and the shared DFU and dfu_mode flags, and re-enables the start button
     * so the user can try again. The tip text depends on whether Bluetooth is still on.
     */
    private void onUpgradeFailed(int error) {
        resetState();
        progressText.setText("");
        isStartAtkFirmwarePrepared = false;
        upgrading = false;
        DeviceConnectManager.getInstance().setDfuRunning(false);
        SPUtils.putUserValue(context, "dfu_mode", false);
        startButton.setEnabled(true);
        if (!bluetoothAdapter.isEnabled()) {
            startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
            upgradeTipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
        } else {
            startButton.setText(getString(R.string.string_upgrade_firmware_fail2));
            // 269 is the low battery error of the DFU adapter
            if (error == 269 || error == JxdOtaController.ERROR_RESERVED_2008) {
                upgradeTipText.setText(getString(R.string.string_low_battery_to_upgrade_firmware));
            }
        }
    }

    /**
     * Shared success path for every engine. It resets state, disables the button so the upgrade
     * cannot be started twice, and schedules the return to the previous screen.
     */
    private void notifyOtaFinished() {
        Logger.i(logTag, "otaFinished");
        resetState();
        progressText.setText("");
        DeviceConnectManager.getInstance().setDfuRunning(false);

        upgrading = false;
        isStartAtkFirmwarePrepared = false;

        startButton.setEnabled(false);
        startButton.setText(getString(R.string.string_upgrade_firmware_success));
        Toast.makeText(context, getString(R.string.string_upgrade_firmware_success), Toast.LENGTH_SHORT).show();
        // The offered version becomes the stored current version. The saved device address is
        // emptied, so a later retry does not reuse this device's address.
        SPUtils.getEditor(context, "FIRMWARE_INFO").putString("FIRMWARE_VERSION", version)
                .putString("FIRMWARE_DEVICE_ADDRESS", "").apply();
        SPUtils.putUserValue(context, "dfu_mode", false);

        // Waits 2000 ms so the success text and toast stay visible before leaving.
        handler.postDelayed(this::finishAfterSuccess, 2000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.firmware_upgrade_start) {
            // The upgrade needs the network for the download, so without a connection only a toast
            // is shown.
            if (NetworkUtils.isNetworkConnected(this)) {
                startUpgrade();
            } else {
                Toast.makeText(context, getString(R.string.string_connect_net),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.back || id == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * Drops pending delayed tasks so nothing runs after destroy. It then unregisters the receiver,
     * aborts the DFU adapter only if it was initialized, closes it, and releases the other
     * engines.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver);
        }
        if (loadingDialog6 != null) {
            loadingDialog6.dismiss2();
            loadingDialog6 = null;
        }

        if (dfuAdapter != null) {
            if (dfuAdapter.isInitalized()) {
                dfuAdapter.abort();
            }
            dfuAdapter.close();
        }

        JxdOtaController.getInstance().setUpgrading(false);

        AtkDfuController.getInstance().cancel();


        XkyDfuManager.getInstance().release();
        JxdOtaController.getInstance().unregisterDeviceReceiver();
    }

    /**
     * Called from the prepared state of the DFU helper. It marks the upgrade as running and locks
     * the start button.
     */
    public void onDeviceConnected(String address) {
        Logger.i(logTag, "onDeviceConnected = " + address);

        runOnUiThread(() -> {
            upgrading = true;
            startButton.setEnabled(false);
        });
    }

    public void onDeviceDisconnected(String address) {
        Logger.i(logTag, "onDeviceDisconnected = " + address);
        // Disconnects are ignored for update type 7.
        if (firmwareUpdateType == 7) {
            return;
        }
        // A disconnect keeps upgrading true and the button disabled, showing the connect-failed
        // text. Leaving then still requires a later failure, abort or success.
        runOnUiThread(() -> {
            upgrading = true;
            startButton.setEnabled(false);
            Logger.d(logTag, "onDeviceDisconnected");

            startButton.setText(getString(R.string.connect_fail));
        });
    }

    /**
     * Resets the run state and flags. The start button's text and enabled state are left as they
     * were.
     */
    public void onDfuAborted(String address) {
        Logger.i(logTag, "onDfuAborted = " + address);
        runOnUiThread(() -> {

            resetState();
            progressText.setText("");
            upgrading = false;
            DeviceConnectManager.getInstance().setDfuRunning(false);
            SPUtils.putUserValue(context, "dfu_mode", false);
        });
    }

    public void onDfuProcessStarted(String address) {
        Logger.i(logTag, "onDfuProcessStarted = " + address);
        runOnUiThread(() -> {
            upgrading = true;
            startButton.setEnabled(false);
            // The generic text is shown only while isDfuRunning is false, which configureDfuFiles
            // and resetState always set.
            if (!isDfuRunning) {
                startButton.setText(getString(R.string.string_upgrade_firmware_ing));
            }
        });
    }

    public void onDfuProcessStarting(String address) {
        Logger.i(logTag, "onDfuProcessStarting = " + address);
        runOnUiThread(() -> {
            upgrading = true;
            startButton.setEnabled(false);
        });
    }


    /**
     * Converts adapter progress into button and counter text. The second pair of setText calls
     * replaces the first, so what stays on screen is the count from this activity's own file index
     * and the overall percentage across all images.
     */
    public void onDfuProgressChanged(final String address, final DfuProgressInfo progressInfo) {
        runOnUiThread(() -> {
            int progress = progressInfo.getProgress();
            int reportedFileIndex = progressInfo.getCurrentFileIndex();


            progressText.setText(getString(R.string.string_upgrade_firmware_send_file, Math.min(reportedFileIndex + 1, progressInfo.getMaxFileCount()), progressInfo.getMaxFileCount()));
            startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, progress + "%"));
            upgradeTipText.setText(getString(R.string.string_upgrade_firmware_tip));


            // Math.min keeps the counter at or below the total. For example, with index 2 of 3
            // images it shows 3 of 3.
            progressText.setText(getString(R.string.string_upgrade_firmware_send_file, Math.min(currentFileIndex + 1, fileCount), fileCount));
            int max = fileCount;
            // A single-image run leaves fileCount at 0 if the file list was empty. Using 1 avoids
            // a division by zero.
            if (max == 0) {
                max = 1;
            }

            // Overall percent is (finished images × 100 + current image percent) / images. For
            // example, fileCount 3, currentFileIndex 1 and progress 50 give (100 + 50) / 3 = 50%.
            startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, ((currentFileIndex * 100 + progress) / max) + "%"));
            upgradeTipText.setText(getString(R.string.string_upgrade_firmware_tip));
        });
    }

    @Override
    public void onDownloadFirmwareFileFail() {
        runOnUiThread(() -> {
            Logger.d(logTag, "onDownloadFirmwareFileFail");
            // Clears every running flag so back navigation works again, and enables the button
            // with the download-failed text.
            upgrading = false;
            downloadPending = false;
            isStartAtkFirmwarePrepared = false;

            startButton.setEnabled(true);
            startButton.setText(getString(R.string.string_download_firmware_file_fail));
        });
    }

    /**
     * Generic failure with code ERROR_RESERVED_2010, used when the file cannot be read, the image
     * info cannot be loaded, or the type 11 device does not answer in time.
     */
    private void reportDefaultError() {
        reportError(UserOperationManager.get().getMac(), WearBleManager.getInstance().getDeviceType(), JxdOtaController.ERROR_RESERVED_2010);

    }

    @Override
    public void onDownloadFirmwareFileSuccess(String filePath) {
        // Dispatches the downloaded file by order of checks: type 11, type 8, retry mode, type 7,
        // then the default GATT path. Because retry mode is checked before type 7, a type 7 retry
        // also goes through startDfuHelper.
        runOnUiThread(() -> {
            Logger.i(logTag, "onDownloadFirmwareFileSuccess = " + filePath);
            startButton.setText(getString(R.string.string_upgrade_firmware_ready));
            firmwarePath = filePath;
            DeviceConnectManager.getInstance().setDfuRunning(true);

            if (firmwareUpdateType == 11) {
                WearBleManager.getInstance().getAlexaAckSender().requestUpgrade();
                // Only asks the device to enter upgrade mode. The transfer begins when the
                // "receive_jx_firmware_init" event arrives, and if it does not arrive within 6000
                // ms the default error is reported.
                handler.postDelayed(this::reportDefaultError, 6000);


            } else if (firmwareUpdateType == 8) {
                // The whole file is read into memory for the engine. A read failure shows a toast
                // and ends the run through the default error.
                try {
                    byte[] bytes = FileUtils.readBytes(filePath);
                    XkyDfuManager.getInstance().setFirmwareData(bytes);
                } catch (Exception e) {
                    showToast("升级文件读取出错");
                    reportDefaultError();
                    return;
                }


                // The engine is prepared, its status and queue are cleared, and the packet size is
                // set before the ready check. The listener is attached and the OTA started only if
                // the engine reports ready.
                XkyDfuManager.getInstance().prepareOta();
                XkyDfuManager.getInstance().resetStatus();
                XkyDfuManager.getInstance().clearQueue();
                XkyDfuManager.getInstance().setPacketSize(0xFFFF);


                if (XkyDfuManager.getInstance().isReady()) {
                    XkyDfuManager.getInstance().setOtaListener(new OtaCallback(FirmwareXkyUpgradeActivity.this));

                    XkyDfuManager.getInstance().resetFirmwareParse();
                    XkyDfuManager.getInstance().startOta();
                }

            } else if (retryMode) {
                // A retry reuses the address saved by the previous attempt, which
                // notifyOtaFinished empties after a success.
                deviceAddress = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", "");
                startDfuHelper();
                SPUtils.putUserValue(context, "dfu_mode", true);

            } else if (firmwareUpdateType == 7) {
                AtkDfuController.getInstance().startFromFile(filePath, AtkDfuController.MODE_MUSIC, new AtkDfuCallback(FirmwareXkyUpgradeActivity.this));

            } else {
                // With an empty mac nothing is started, and the screen stays in the ready state.
                if (!TextUtils.isEmpty(mac)) {
                    deviceAddress = mac;
                    // Saved so that a retry launch can reconnect to the same device.
                    SPUtils.putValue(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", deviceAddress);

                    startDfuHelper();
                    SPUtils.putUserValue(context, "dfu_mode", true);
                }
            }
        });
    }

    /**
     * Entry point for the button, retry mode and the Bluetooth retry. It stops with the
     * Bluetooth-off message if the adapter is off, starts a download for most update types, and
     * for types 6 and 10 hands everything to the platform's own controller.
     */
    private void startUpgrade() {
        if (!bluetoothAdapter.isEnabled()) {
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
            upgradeTipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
            return;
        }
        // These types download first, and the engine is chosen only when the download succeeds in
        // onDownloadFirmwareFileSuccess.
        if (firmwareUpdateType != 6 && firmwareUpdateType != 10) {
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_download_firmware_file));
            if (presenter != null) {
                upgrading = true;
                presenter.downloadFirmwareFile(version, fileUrl);
            }
            return;
        }

        // For types 6 and 10 the stored MCU platform picks the controller, and each controller
        // downloads and installs by itself. If the platform matches neither, nothing happens and
        // upgrading is not set.
        int mcuPlatform = (Integer) SPUtils.getUserValue(context, SPUtils.KEY_MCU_PLATFORM, 0);
        if (mcuPlatform == CRPScanRecordInfo.McuPlatform.PLATFORM_SIFLI.getValue()) {
            upgrading = true;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_download_firmware_file));
            SifliDfuController controller = new SifliDfuController();
            SPUtils.putUserValue(context, "dfu_mode", true);
            controller.setUpgradeListener(new CRPBleFirmwareUpgradeListener() {
                @Override
                public void onError(int errorType, String errorMsg) {
                    runOnUiThread(() -> {
                        reportError(UserOperationManager.get().getMac(), WearBleManager.getInstance().getDeviceType(), errorType);
                        // dfu_mode is cleared here as well as in onUpgradeFailed, which
                        // reportError already reaches through the UI thread.
                        SPUtils.putUserValue(context, "dfu_mode", false);
                    });
                }

                @Override
                public void onFirmwareDownloadComplete() {
                    startButton.setText(getString(R.string.string_upgrade_firmware_ready));
                    DeviceConnectManager.getInstance().setDfuRunning(true);
                }

                @Override
                public void onFirmwareDownloadStarting() {
                }

                @Override
                public void onUpgradeAborted() {
                    runOnUiThread(() -> {
                        // An abort is treated as failure code -200.
                        reportError(UserOperationManager.get().getMac(), WearBleManager.getInstance().getDeviceType(), -200);
                        SPUtils.putUserValue(context, "dfu_mode", false);
                    });
                }

                @Override
                public void onUpgradeCompleted() {
                    SPUtils.putValue(context, "FIRMWARE_INFO", "IS_FIRMWARE", false);
                    notifyOtaFinished();
                }

                @Override
                public void onUpgradeProgressChanged(int percent, float speed) {
                    startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, percent + "%"));
                    upgradeTipText.setText(getString(R.string.string_upgrade_firmware_tip));
                }

                @Override
                public void onUpgradeProgressStarting(boolean started) {
                }
            });
            // The Sifli controller is given the device mac, while the Jieli controller below is
            // started without an address.
            controller.start(UserOperationManager.get().getMac());
            return;
        }
        if (mcuPlatform == CRPScanRecordInfo.McuPlatform.PLATFORM_JIELI.getValue()) {
            upgrading = true;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_download_firmware_file));
            JieliDfuController controller = new JieliDfuController();
            SPUtils.putUserValue(context, "dfu_mode", true);
            controller.setUpgradeListener(new CRPBleFirmwareUpgradeListener() {
                @Override
                public void onError(int errorType, String errorMsg) {
                    reportError(UserOperationManager.get().getMac(), WearBleManager.getInstance().getDeviceType(), errorType);
                }

                @Override
                public void onFirmwareDownloadComplete() {
                    startButton.setText(getString(R.string.string_upgrade_firmware_ready));
                    DeviceConnectManager.getInstance().setDfuRunning(true);
                }

                @Override
                public void onFirmwareDownloadStarting() {
                }

                @Override
                public void onUpgradeAborted() {
                    reportError(UserOperationManager.get().getMac(), WearBleManager.getInstance().getDeviceType(), -200);
                }

                @Override
                public void onUpgradeCompleted() {
                    runOnUiThread(() -> {
                        SPUtils.putValue(context, "FIRMWARE_INFO", "IS_FIRMWARE", false);
                        notifyOtaFinished();
                    });
                }

                @Override
                public void onUpgradeProgressChanged(int percent, float speed) {
                    startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, percent + "%"));
                    upgradeTipText.setText(getString(R.string.string_upgrade_firmware_tip));
                }

                @Override
                public void onUpgradeProgressStarting(boolean started) {
                }
            });
            controller.start();
        }
    }

    /**
     * Adapter from the XKY OTA listener to this screen. Only the all-finished, progress, error and
     * start events reach the activity, and the other events are ignored.
     */
    private static class OtaCallback implements OtaSdk.OtaListener {
        final FirmwareXkyUpgradeActivity activity;

        OtaCallback(FirmwareXkyUpgradeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onOtaOneFinish() {
        }

        @Override
        public void onOtaAllFinish() {
            // Only completion of the whole transfer counts as success, and finishing one part does
            // nothing.
            activity.notifyOtaFinished();
        }

        @Override
        public void onOtaPause() {
        }

        @Override
        public void onOtaContinue() {
        }

        @Override
        public void onOtaStop() {
        }

        @Override
        public void onOtaProgress(int progress) {
            activity.startButton.setText(activity.getString(R.string.string_upgrade_firmware_ing_progress, progress + "%"));
            activity.upgradeTipText.setText(activity.getString(R.string.string_upgrade_firmware_tip));

        }

        @Override
        public void onOtaError(OtaError error) {
            activity.showToast("ota失败");
            // The engine's own error code is passed on, so onUpgradeFailed shows the low-battery
            // tip only if that code is 269 or 2008.
            activity.reportError(UserOperationManager.get().getMac(), WearBleManager.getInstance().getDeviceType(), error.getErrorCode());
        }

        @Override
        public void onOtaStart() {
            DeviceConnectManager.getInstance().setDfuRunning(true);
            activity.startButton.setEnabled(false);
        }

        @Override
        public void onOtaReady() {
        }

        @Override
        public void onReceiveVersion(int version) {
        }

        @Override
        public void onTWSDisconnected() {
        }

        @Override
        public void onReceiveIsTWS(boolean isTWS) {
        }

        @Override
        public void onReceiveTWSConnected(boolean isConnected) {
        }

        @Override
        public void onReceiveChannel(boolean isLeft) {
        }

    }

    /**
     * Tracks the adapter being switched on or off during the upgrade and retries startUpgrade two
     * seconds after either change.
     */
    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing state extra is treated as STATE_OFF.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        runOnUiThread(this::onBluetoothOff);
                        break;
                    default:
                        // Intermediate states such as turning on or off return early, so no retry
                        // is scheduled for them.
                        return;
                }
                // Runs for both ON and OFF. After OFF, the retry finds the adapter disabled and
                // shows the Bluetooth-off text again.
                handler.postDelayed(this::onBluetoothRetry, 2000);
            }
        }

        private void onBluetoothRetry() {
            runOnUiThread(() -> startUpgrade());
        }

        private void onBluetoothOff() {
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
            upgradeTipText.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key while a transfer is active, not only back, so the system never sees
        // it.
        if (upgrading || isStartAtkFirmwarePrepared) {
            Toast.makeText(context, getString(R.string.string_is_upgrading_firmware), Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter from the ATK controller callbacks to the same start, progress, success and error
     * handlers that the GATT path uses. Errors are reported with type 0.
     */
    private class AtkDfuCallback implements AtkDfuController.OtaCallback {
        final FirmwareXkyUpgradeActivity activity;

        AtkDfuCallback(FirmwareXkyUpgradeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStarted() {
            activity.onDfuProcessStarted(activity.deviceAddress);
        }

        @Override
        public void onProgressChanged(int progress, int currentFile, int fileCount) {
            activity.showProgress(progress, currentFile, fileCount);
        }

        @Override
        public void onSuccess() {
            activity.notifyOtaFinished();
        }

        @Override
        public void onError(int errorCode) {
            activity.reportError(activity.deviceAddress, 0, errorCode);
        }
    }

    /**
     * Shows the controller's own file counter and percentage on the UI thread. The counter is
     * clamped so that a file index equal to the count shows "count of count".
     */
    private void showProgress(int progress, int currentFile, int fileCount) {
        FirmwareXkyUpgradeActivity.this.runOnUiThread(() -> {
            progressText.setText(getString(R.string.string_upgrade_firmware_send_file, Math.min(currentFile + 1, fileCount), fileCount));
            startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, progress + "%"));
            upgradeTipText.setText(getString(R.string.string_upgrade_firmware_tip));
        });
    }

    /**
     * Starts one image pass of the GATT DFU. It initializes the adapter, connects on
     * STATE_INIT_OK, configures and starts the current image on STATE_PREPARED, and restarts
     * itself when one image is done until every image has been sent.
     */
    private void startDfuHelper() {
        // The connect parameters allow three reconnect attempts. The builder is captured here and
        // built only once the adapter reports init OK.
        ConnectParams.Builder building = new ConnectParams.Builder().address(this.deviceAddress)
                .reconnectTimes(3);
        this.dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {


            @Override
            public void onError(int type, int errorCode) {
                super.onError(type, errorCode);
                Logger.d(logTag, "onError" + type + ", " + errorCode);
                // The pair type 0 and code 0 is not treated as an error, and the run continues.
                if (type == 0 && errorCode == 0) {
                    return;
                }
                reportError(FirmwareXkyUpgradeActivity.this.deviceAddress, type, errorCode);
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo info) {
                super.onTargetInfoChanged(info);
                Logger.d(logTag, "onTargetInfoChanged");
            }

            @Override
            public void onStateChanged(int oldState) {
                super.onStateChanged(oldState);

                // 258: init ok, 527: prepared, 4097/4098: disconnected, 8192/8193: aborted
                if (oldState == 258) {
                    Logger.d(logTag, "STATE_INIT_OK");
                    dfuAdapter.connectDevice(building.build());
                } else if (oldState == 527) {
                    Logger.d(logTag, "STATE_PREPARED");

                    // Order matters: the device info must be read before configureDfuFiles,
                    // because the image load's IC check and the protocol type both depend on it.
                    onDeviceConnected(deviceAddress);
                    otaDeviceInfo = dfuAdapter.getOtaDeviceInfo();
                    getDfuConfig().setAddress(deviceAddress);
                    if (otaDeviceInfo != null) {
                        getDfuConfig().setProtocolType(otaDeviceInfo.getProtocolType());
                    } else {
                        // With no device info, protocol type 0 is used.
                        getDfuConfig().setProtocolType(0);
                    }
                    onDfuProcessStarting(deviceAddress);
                    configureDfuFiles();
                    // A null binInfo means the file could not be loaded or there was no address,
                    // so the run ends with the default error.
                    if (binInfo == null) {
                        reportDefaultError();
                        return;
                    }

                    // The start text is shown only when the adapter accepts the procedure.
                    if (dfuAdapter.startOtaProcedure(getDfuConfig(), otaDeviceInfo, true)) {
                        onDfuProcessStarted(deviceAddress);
                    }
                } else if (oldState == 4097 || oldState == 4098) {
                    onDeviceDisconnected(deviceAddress);
                } else if (oldState == 8192 || oldState == 8193) {
                    onDfuAborted(deviceAddress);
                } else if (oldState == 269) {
                    // nothing to do for this state
                } else {
                    Logger.d(logTag, "onStateChanged state:" + oldState);
                }
            }

            @Override
            public void onProcessStateChanged(int errCode, Throughput throughput) {
                super.onProcessStateChanged(errCode, throughput);
                runOnUiThread(() -> {
                    // 258: all images done, 524: one image done
                    if (errCode == 258) {
                        notifyOtaFinished();
                    } else if (errCode == 524) {
                        // Removes the finished image so the next configureDfuFiles peeks at the
                        // following one.
                        if (fileOrder != null) {
                            fileOrder.poll();
                        }

                        // For example, with 3 images the third completion raises the index to 3,
                        // which is at least fileCount, so the run finishes. Earlier completions
                        // re-run the helper for the next image.
                        currentFileIndex++;
                        if (currentFileIndex >= fileCount) {
                            notifyOtaFinished();
                        } else {
                            startDfuHelper();
                        }
                    }
                    Logger.d(logTag, "onProcessStateChanged: " + errCode);

                });
            }

            @Override
            public void onProgressChanged(DfuProgressInfo info) {
                super.onProgressChanged(info);
                Logger.d(logTag, info.getProgress() + "%");
                onDfuProgressChanged(deviceAddress, info);
            }
        });

    }

    /**
     * 回到原来的界面
     */
    private void finishAfterSuccess() {
        // Announces success to other screens first. The back press then leaves, because upgrading
        // is already false, and reconnects the device.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_firmware_upgrade_success"));
        onBackPressed();
    }


}
