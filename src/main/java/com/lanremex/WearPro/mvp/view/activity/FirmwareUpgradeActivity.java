/*
 * Downloads a firmware package for the bound wearable and installs it over Bluetooth LE, with the
 * start button also serving as the status display. A click or an automatic start calls
 * startUpgrade, which asks the presenter to download; onDownloadFirmwareFileSuccess then picks a
 * route: FirmwareDownloader when the connect state is 4, otherwise a DFU service run, started
 * either directly or after onLeScan finds the DFU target. The flags upgrading, upgradeFailed,
 * scanTimedOut and dfuInProgress are shared by all callbacks, which mostly switch to the UI thread
 * before touching them. They decide whether back navigation is blocked and whether a retry rescans
 * or downloads again. The DFU listeners and the Bluetooth state receiver are registered in
 * initView and released in onDestroy.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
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

import sdk.device.ota.transfer.DownloadCallback;
import sdk.device.ota.transfer.FirmwareDownloader;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.common.AppDataManager;
import com.lanremex.WearPro.common.BluetoothHelper;
import com.lanremex.WearPro.common.MessageEvent;
import com.lanremex.WearPro.presenter.contract.FirmwareUpgradePresenter;
import com.lanremex.WearPro.presenter.contract.FirmwareUpgradeView;
import com.lanremex.WearPro.presenter.impl.FirmwareUpgradePresenterImpl;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.NetworkUtil;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.http.bean.FirmwareUpdateBean;
import com.lanremex.WearPro.mvp.view.service.DfuService;
import com.lanremex.WearPro.widgets.CommonDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import no.nordicsemi.android.dfu.DfuLogListener;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 固件升级界面
 */
public class FirmwareUpgradeActivity extends BaseBluetoothDataActivity<FirmwareUpgradePresenter> implements FirmwareUpgradeView,
        BluetoothAdapter.LeScanCallback, DfuProgressListener, DfuLogListener {
    
    /**
     * Log tag used by every Logger call in this activity.
     */
    private static final String TAG = FirmwareUpgradeActivity.class.getSimpleName();
    
    /**
     * Assigned in initData and used for LE scanning and enabled checks; onDestroy calls stopLeScan
     * on it, so it must be set before the activity is destroyed.
     */
    private BluetoothAdapter bluetoothAdapter;
    
    // 固件升级版本号
    private String firmwareVersion;
    
    // 下载的固件的本地存储路径
    private String firmwarePath;
    
    // 绑定手环的地址
    private String bindAddress;
    
    // DFU模式时手环的蓝牙地址
    private String dfuAddress;
    
    /**
     * Shows the current and the new version once initData has parsed the stored update info.
     */
    private TextView versionView;
    
    /**
     * Carries hints and failure reasons, while the button text shows the current step.
     */
    private TextView tipView;
    
    /**
     * Parsed from the JSON stored under FIRMWARE_INFO_SERVICE; it stays null when nothing is
     * stored or parsing fails, and then firmwareVersion and firmwareFile stay null too.
     */
    private FirmwareUpdateBean updateInfo;
    
    /**
     * File reference passed to presenter.downloadFirmware; when it is empty, initData leaves the
     * start button disabled.
     */
    private String firmwareFile;
    
    /**
     * Besides starting an upgrade, its text and enabled state report every step, from downloading
     * through progress, failure and success.
     */
    private Button startButton;
    
    // 是否正在升级
    private boolean upgrading;
    
    // 升级是否失败
    private boolean upgradeFailed;
    
    // 是否扫描超时
    private boolean scanTimedOut;
    
    // 升级失败的次数
    private int failCount;
    
    /**
     * Kept so onDestroy can dismiss it if the activity closes while it is showing.
     */
    private CommonDialog reconnectDialog;
    
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private BluetoothStateReceiver stateReceiver;
    
    /**
     * Posts the 60-second scan timeout, the 2-second close after success and the 2-second retry
     * after a Bluetooth state change; onDestroy clears all of them in one call.
     */
    private Handler handler = new Handler();
    
    // 是否为再次升级
    private boolean isAgain;
    
    // 是否正在传输固件
    private boolean dfuInProgress;
    
    /**
     * Created only on the FirmwareDownloader route, so it stays null on the DFU routes, which is
     * why onDestroy checks it before release.
     */
    private FirmwareDownloader downloader;
    
    /**
     * Progress callbacks for the FirmwareDownloader route; they mirror what the DFU listener
     * methods further down do for the DFU service route.
     */
    private DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void onStateChanged(int productId, boolean isFirmwareUpgrade) {
            // Only product ids 1 to 4 lock the button and mark the upgrade as running; any other
            // id is ignored.
            if (productId == 1
                    || productId == 2
                    || productId == 3
                    || productId == 4) {
                upgrading = true;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_upgrade_firmware_ready));
            }
        }
        @Override
        public void onComplete() {
            // Same completion steps as onDfuCompleted, so both routes leave the same saved state
            // behind.
            BluetoothHelper.getInstance().setUpgrading(false);
            dfuInProgress = false;
            upgrading = false;
            upgradeFailed = false;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_success));
            Toast.makeText(context, getString(R.string.string_upgrade_firmware_success),
                    Toast.LENGTH_SHORT).show();
            // Saving the new version as FIRMWARE_VERSION makes the next initData show it as the
            // current version, and the empty FIRMWARE_DEVICE_ADDRESS leaves a later isAgain launch
            // with no stored DFU target to match.
            SpUtils.getEditor(context, "FIRMWARE_INFO").putString("FIRMWARE_VERSION",
                    firmwareVersion).putString("FIRMWARE_DEVICE_ADDRESS", "").apply();

            // 关闭 DFU 模式
            SpUtils.put(context, "dfu_mode", false);
            // The 2-second delay keeps the success text and toast visible before the event is
            // posted and the screen closes; if onDestroy runs first, it cancels this runnable.
            handler.postDelayed(() -> {
                // 通知固件升级成功并关闭界面
                EventBus.getDefault().post(new MessageEvent("receive_firmware_upgrade_success"));
                onBackPressed();
            }, 2000);
        }
        @Override
        @SuppressLint("StringFormatMatches")
        public void onProgress(int productProgress) {
            dfuInProgress = true;

            upgrading = true;
            // 0 shows the plain upgrading text and 100 shows success; any other value, for example
            // 42, is formatted into the progress string as "42%".
            if (productProgress == 0) {
                startButton.setText(getString(R.string.string_upgrade_firmware_ing));
            }
            else if (productProgress == 100) {
                startButton.setText(getString(R.string.string_upgrade_firmware_success));
            }
            else {
                startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, productProgress+"%"));
            }
        }
        // Per-product transfer progress is not shown; only onProgress updates the button.
        @Override
        public void onTransferProgress(int productId, int productProgress) {
        }
    };
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_upgrade;
    }
    
    @Override
    protected FirmwareUpgradePresenter createPresenter() {
        return new FirmwareUpgradePresenterImpl(this);
    }
    
    @Override
    protected void initView() {
        super.initView();
        // Keeps the screen on while this activity is visible, so a long transfer is not
        // interrupted by the display sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        versionView = findViewById(R.id.firmware_upgrade_version);
        tipView = findViewById(R.id.firmware_upgrade_tip);
        startButton = findViewById(R.id.firmware_upgrade_start);
        
        // Registers this activity for the DFU service's progress and log events; the matching
        // unregister calls are in onDestroy.
        DfuServiceListenerHelper.registerProgressListener(this, this);
        DfuServiceListenerHelper.registerLogListener(this, this);
        
        // 注册蓝牙开关监听
        stateReceiver = new BluetoothStateReceiver();
        // Listens only for adapter on/off changes; BluetoothStateReceiver then reschedules
        // startUpgrade.
        IntentFilter filterStart = new IntentFilter();
        filterStart.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, filterStart);
        
        Intent intent = getIntent();
        if (intent != null) {
            // When true, initData starts the upgrade at once, and a finished download scans for
            // the DFU address saved by an earlier run instead of switching the device into DFU
            // mode.
            isAgain = intent.getBooleanExtra("isAgain", false);
        }
        // Clicks reach onClick, which also handles the back view.
        startButton.setOnClickListener(this);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(getString(R.string.firmware_version));
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bindAddress = AppDataManager.getInstance().getBindAddress();
        // The version installed before this upgrade, shown next to the new one and overwritten on
        // success.
        String firmwareCurrentVersion = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        String updateInfoStr = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
        // A parse failure is only printed, leaving updateInfo null so the screen shows no version
        // and keeps the button disabled.
        if (!TextUtils.isEmpty(updateInfoStr)) {
            try {
                updateInfo = new Gson().fromJson(updateInfoStr, FirmwareUpdateBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 显示固件版本信息
        if (null != updateInfo) {
            firmwareVersion = updateInfo.getVersion();
            firmwareFile = updateInfo.getFile();
            // The format string gets the current version first and the new version second.
            versionView.setText(getString(R.string.string_firmware_upgrade_message,
                    firmwareCurrentVersion, firmwareVersion));
        }
        // 有固件文件时才允许点击升级按钮
        if (firmwareFile != null && !TextUtils.isEmpty(firmwareFile)) {
            // Upgrading is only allowed when the server info provided a file to download.
            startButton.setEnabled(true);
        }
        else {
            startButton.setEnabled(false);
        }
        startButton.setText(getString(R.string.string_start_upgrade_firmware));
        tipView.setText(getString(R.string.string_upgrade_firmware_tip));
        tipView.setVisibility(View.VISIBLE);
        // A relaunch or a forced update starts at once, without the network and storage permission
        // checks that the click path makes.
        if (isAgain || (updateInfo != null && updateInfo.isForceUpdate())) {
            startUpgrade();
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also reached after success, from the reconnect dialog and by the back view, so the
        // helper is released on each of these exits.
        BluetoothHelper.getInstance().release();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Leaving is blocked while an upgrade runs or after a failure; onKeyDown applies
                // the same rule to the hardware back key.
                if (upgrading || upgradeFailed) {
                    Toast.makeText(context, getString(R.string.string_is_upgrading_firmware),
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    onBackPressed();
                }
                break;
            case R.id.firmware_upgrade_start:
                // Network is checked before the storage permission; only a granted permission
                // calls startUpgrade, while a denial or an error shows the same toast.
                if (NetworkUtil.isNetworkAvailable(this)) {
                    new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
            
                        }
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                startUpgrade();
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
        }
    }
    
    @Override
    protected void onDestroy() {
        // After super, pending handler work is cleared with a null token, which removes every
        // posted runnable, so no scan timeout, delayed close or retry touches this activity after
        // it is destroyed.
        super.onDestroy();
        // 移除所有回调和消息
        handler.removeCallbacksAndMessages(null);
        // 停止蓝牙扫描
        bluetoothAdapter.stopLeScan(this);
        DfuServiceListenerHelper.unregisterProgressListener(this, this);
        DfuServiceListenerHelper.unregisterLogListener(this, this);
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
        if (reconnectDialog != null) {
            reconnectDialog.dismiss();
            reconnectDialog = null;
        }
        if (downloader != null) {
            downloader.release();
        }
    }
    
    @Override
    public void onBleDisconnected() {
        super.onBleDisconnected();
        runOnUiThread(() -> {
            // Rescans after a link drop only when no DFU transfer is running and the connect state
            // is not 4, the same value that selects the FirmwareDownloader route.
            if (!dfuInProgress && DeviceManager.getInstance().getConnectState() != 4) {
                bluetoothAdapter.startLeScan(this);
                // Same 60-second limit that startScan posts; scanTimeoutTask ends the scan if
                // nothing matches.
                handler.postDelayed(scanTimeoutTask, 60 * 1000);
            }
        });
    }
    
    @Override
    public void onBleConnected() {
        super.onBleConnected();
        runOnUiThread(() -> {
            // Only a reconnect that follows a scan timeout restarts the download, and clearing
            // scanTimedOut stops later reconnects from downloading again.
            if (scanTimedOut) {
                upgrading = true;
                scanTimedOut = false;
                // 开始下载固件
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_download_firmware_file));
                if (presenter != null) {
                    presenter.downloadFirmware(firmwareVersion, firmwareFile);
                }
            }
        });
    }
    
    @Override
    public void onBleConnecting() {
        super.onBleConnecting();
        runOnUiThread(() -> {
            // The connecting text appears only after a timed-out scan; otherwise the button is
            // left as it is.
            if (scanTimedOut) {
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_firmware_device_connecting));
            }
        });
    }
    
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Devices without both an address and a name are ignored; bindAddress is compared first,
        // so the bound device wins over the DFU target.
        if (device != null && device.getAddress() != null && !TextUtils.isEmpty(device.getAddress()) && device.getName() != null && !TextUtils.isEmpty(device.getName())) {
            Logger.debug(TAG, "onLeScan = " + device.getAddress() + " ; dfu = " + dfuAddress + " ; bind = " + bindAddress);
            // Seeing the bound device under its normal address ends the scan and leads to the
            // reconnect dialog instead of a DFU run.
            if (bindAddress.equals(device.getAddress())) {
                Logger.info(TAG, "Find bind address");
                // 扫描到绑定设备，提示重新连接绑定设备
                bluetoothAdapter.stopLeScan(this);
                handler.removeCallbacks(scanTimeoutTask);
                showReconnectDialog();
            }
            else if (device.getAddress().equals(dfuAddress) && !TextUtils.isEmpty(device.getName()) && device.getName().contains("DfuTarg")) {
                // The DFU target must match both the expected dfuAddress and a name containing
                // "DfuTarg".
                Logger.info(TAG, "Find dfu address");
                upgradeFailed = false;
                scanTimedOut = false;
                bluetoothAdapter.stopLeScan(this);
                handler.removeCallbacks(scanTimeoutTask);
                // Targets the scanned device by address and name, drops the bond, makes up to 3
                // retries, leaves packet receipt notifications off and allows buttonless secure
                // DFU.
                DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(dfuAddress)
                        .setDeviceName(device.getName())
                        .setKeepBond(false)
                        .setForceDfu(false)
                        .setNumberOfRetries(3)
                        .setPacketsReceiptNotificationsEnabled(false)
                        .setPacketsReceiptNotificationsValue(12)
                        .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
                // Uses the package path stored by onDownloadFirmwareFileSuccess, both as the file
                // URI and as the path.
                dfuServiceInitiator.setZip(Uri.fromFile(new File(firmwarePath)), firmwarePath);
                // On Android O and later, the DFU service's notification needs this channel to
                // exist before the service starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DfuServiceInitiator.createDfuNotificationChannel(context);
                }
                dfuServiceInitiator.start(context, DfuService.class);
            }
        }
    }
    
    /**
     * 扫描超时处理
     */
    private Runnable scanTimeoutTask = () -> runOnUiThread(() -> {
        // Runs 60 seconds after a scan starts, unless a device match, DFU start, DFU connection or
        // Bluetooth-off event removes it first. Setting scanTimedOut sends the next startUpgrade
        // to the scan path and lets onBleConnected restart the download.
        upgrading = false;
        scanTimedOut = true;
        bluetoothAdapter.stopLeScan(this);
        // After a failure, the scan restarts right away and the button stays disabled, so scanning
        // repeats every 60 seconds until the target appears; otherwise the helper flag is cleared
        // and the button can start again.
        if (upgradeFailed) {
            // 如果是升级失败，无法点击升级
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_fail_upgrade));
            startScan();
        }
        else {
            BluetoothHelper.getInstance().setUpgrading(false);
            startButton.setEnabled(true);
            startButton.setText(getString(R.string.string_start_upgrade_firmware));
        }
        tipView.setText(getString(R.string.string_is_not_scan_firmware_device));
    });
    
    @Override
    public void onProgressChanged(@NonNull final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
        Logger.info(TAG, "onProgressChanged = " + deviceAddress + " ; " + percent);
        runOnUiThread(() -> {
            // The DFU percent is shown directly, for example 57 becomes "57%"; setting
            // dfuInProgress stops onBleDisconnected from starting a rescan.
            dfuInProgress = true;
            startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, percent+"%"));
            tipView.setText(getString(R.string.string_upgrade_firmware_tip));
        });
    }
    
    @Override
    public void onDeviceConnecting(@NonNull String s) {
        Logger.info(TAG, "onDeviceConnecting = " + s);
    }
    
    @Override
    public void onDeviceConnected(@NonNull String s) {
        Logger.info(TAG, "onDeviceConnected = " + s);
        runOnUiThread(() -> {
            // Once the DFU service reaches the device, the scan and its timeout are stopped so the
            // timeout cannot reset the screen mid-transfer.
            bluetoothAdapter.stopLeScan(this);
            handler.removeCallbacks(scanTimeoutTask);
            upgrading = true;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.connect_success));
        });
    }
    
    @Override
    public void onDfuProcessStarting(@NonNull String s) {
        Logger.info(TAG, "onDfuProcessStarting = " + s);
        runOnUiThread(() -> {
            // Both the starting and the started callbacks do the same work, so it does not matter
            // which one arrives first.
            dfuInProgress = true;
            bluetoothAdapter.stopLeScan(this);
            handler.removeCallbacks(scanTimeoutTask);
            upgrading = true;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_ing));
        });
    }
    
    @Override
    public void onDfuProcessStarted(@NonNull String s) {
        Logger.info(TAG, "onDfuProcessStarted = " + s);
        runOnUiThread(() -> {
            // Repeats the starting step, in case that callback was missed.
            dfuInProgress = true;
            bluetoothAdapter.stopLeScan(this);
            handler.removeCallbacks(scanTimeoutTask);
            upgrading = true;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_ing));
        });
    }
    
    @Override
    public void onEnablingDfuMode(@NonNull String s) {
        Logger.info(TAG, "onEnablingDfuMode = " + s);
        runOnUiThread(() -> {
            // Only the button changes here; scanning and the timeout are left as they are.
            upgrading = true;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_ing));
        });
    }
    
    @Override
    public void onFirmwareValidating(@NonNull String s) {
        Logger.info(TAG, "onFirmwareValidating = " + s);
    }
    
    @Override
    public void onDeviceDisconnecting(@NonNull String s) {
        Logger.info(TAG, "onDeviceDisconnecting = " + s);
    }
    
    @Override
    public void onDeviceDisconnected(@NonNull String s) {
        Logger.info(TAG, "onDeviceDisconnected = " + s);
        runOnUiThread(() -> {
            // Clearing dfuInProgress lets a later onBleDisconnected rescan, while upgrading stays
            // true so back navigation remains blocked.
            dfuInProgress = false;
            upgrading = true;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.connect_fail));
        });
    }
    
    @Override
    public void onDfuCompleted(@NonNull String s) {
        Logger.info(TAG, "onDfuCompleted = " + s);
        runOnUiThread(() -> {
            // Same completion steps as downloadCallback.onComplete: all flags cleared, the new
            // version saved, the DFU address and dfu_mode reset, then the screen closes 2 seconds
            // later.
            BluetoothHelper.getInstance().setUpgrading(false);
            dfuInProgress = false;
            upgrading = false;
            upgradeFailed = false;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_success));
            Toast.makeText(context, getString(R.string.string_upgrade_firmware_success),
                    Toast.LENGTH_SHORT).show();
            SpUtils.getEditor(context, "FIRMWARE_INFO").putString("FIRMWARE_VERSION",
                    firmwareVersion).putString("FIRMWARE_DEVICE_ADDRESS", "").apply();
            // 关闭 DFU 模式
            SpUtils.put(context, "dfu_mode", false);
            handler.postDelayed(() -> {
                // 通知固件升级成功并关闭界面
                EventBus.getDefault().post(new MessageEvent("receive_firmware_upgrade_success"));
                onBackPressed();
            }, 2000);
        });
    }
    
    @Override
    public void onDfuAborted(@NonNull String s) {
        Logger.info(TAG, "onDfuAborted = " + s);
        runOnUiThread(() -> {
            // Only the transfer flag is cleared; the button, upgrading and upgradeFailed keep
            // their current values.
            dfuInProgress = false;
        });
    }
    
    @Override
    public void onError(@NonNull String deviceAddress, final int error, final int errorType, final String message) {
        Logger.info(TAG, "onError = " + deviceAddress + " ; " + message);
        runOnUiThread(() -> {
            dfuInProgress = false;
            // upgradeFailed keeps back navigation blocked and makes both startUpgrade and the scan
            // timeout rescan instead of downloading again.
            upgradeFailed = true;
            upgrading = false;
            startButton.setEnabled(false);
            // With Bluetooth off, no rescan happens here; BluetoothStateReceiver retries once the
            // adapter state changes.
            if (!bluetoothAdapter.isEnabled()) {
                startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
                tipView.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
            }
            else {
                startButton.setText(getString(R.string.string_upgrade_firmware_fail_upgrade));
                // failCount is read before it is incremented: errors one to four see 0 to 3 and
                // show the normal tip, and the fifth error sees 4 and shows the maximum-attempts
                // text.
                if (failCount > 3) {
                    tipView.setText(getString(R.string.string_upgrade_firmware_fail_to_max_three_time));
                }
                else {
                    tipView.setText(getString(R.string.string_upgrade_firmware_fail_tip));
                }
                // Every error with Bluetooth on starts a new scan, whatever the count.
                startScan();
                failCount++;
            }
        });
    }
    
    @Override
    public void onLogEvent(String s, int i, String s1) {
        Logger.debug(TAG, "onLogEvent message = " + s1);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key during an upgrade or after a failure, matching the back view rule
        // in onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK && (upgrading || upgradeFailed)) {
            Toast.makeText(context, getString(R.string.string_is_upgrading_firmware),
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 跳转至固件升级界面
     */
    public static void launch(Context context, boolean b) {
        // The flag is read back as the "isAgain" extra in initView.
        Intent intent = new Intent(context, FirmwareUpgradeActivity.class);
        intent.putExtra("isAgain", b);
        context.startActivity(intent);
    }
    
    @Override
    public void onDownloadFirmwareFileSuccess(String path) {
        runOnUiThread(() -> {
            Logger.info(TAG, "onDownloadFirmwareFileSuccess = " + path);
            startButton.setText(getString(R.string.string_upgrade_firmware_ready));
            // Stored for onLeScan and startFirmwareTransfer, which both install from this path.
            firmwarePath = path;
            // The helper's upgrading flag is cleared again on completion, on a timeout without
            // failure and when the reconnect dialog appears.
            BluetoothHelper.getInstance().setUpgrading(true);

            // Connect state 4 uses the FirmwareDownloader route on the current link; every other
            // state goes through the DFU service.
            if (DeviceManager.getInstance().getConnectState() == 4) {
                startFirmwareTransfer();
            } else {
                if (isAgain) {
                    // A relaunch reuses the DFU address saved by an earlier run and scans for it;
                    // if it was cleared, no device can match it.
                    dfuAddress = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", "");
                    startScan();
                } else {
                    if (!TextUtils.isEmpty(bindAddress)) {
                        // 开启 DFU 模式
                        SpUtils.put(context, "dfu_mode", true);
                        // An empty bindAddress skips this whole block, leaving the button on the
                        // ready text. dfu_mode is set before either branch runs and is cleared on
                        // success or from the reconnect dialog. In state 7, the device is
                        // disconnected and DFU starts directly at the bound address, without the
                        // device name that onLeScan supplies.
                        if (DeviceManager.getInstance().getConnectState() == 7) {
                            dfuAddress = bindAddress;
                            DeviceManager.getInstance().disconnect();
                            // Same options as the onLeScan initiator, but addressed by the bound
                            // address with no device name set.
                            DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(bindAddress)
                                    .setKeepBond(false)
                                    .setForceDfu(false)
                                    .setNumberOfRetries(3)
                                    .setPacketsReceiptNotificationsEnabled(false)
                                    .setPacketsReceiptNotificationsValue(12)
                                    .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
                            dfuServiceInitiator.setZip(Uri.fromFile(new File(firmwarePath)), firmwarePath);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DfuServiceInitiator.createDfuNotificationChannel(context);
                            }
                            dfuServiceInitiator.start(context, DfuService.class);
                        } else {
                            // DFU 模式下的设备地址为绑定地址的下一个地址
                            dfuAddress = nextMacAddress(bindAddress);
                            // Saving the address lets a later isAgain launch find the device in
                            // DFU mode.
                            SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", dfuAddress);
                            // No scan is started here; the scan for dfuAddress begins only when
                            // onBleDisconnected fires.
                            DeviceManager.getInstance().getBleService().sendData((byte[]) null);
                        }
                    }
                }
            }
        });
    }

    /**
     * 开始固件传输
     */
    private void startFirmwareTransfer() {
        // A new downloader is made on each call; init must come before start, and onDestroy
        // releases it.
        downloader = new FirmwareDownloader(this);
        downloader.setCallback(downloadCallback);
        downloader.init();
        // Uri.parse accepts both a file URI and a plain path: for "/sdcard/fw.zip", getPath
        // returns the same string.
        String path = Uri.parse(firmwarePath).getPath();
        downloader.start(path);
    }

    @Override
    public void onDownloadFirmwareFileFail() {
        runOnUiThread(() -> {
            // Clearing all three flags makes the next click go straight back to downloading, and
            // back navigation is allowed again.
            upgrading = false;
            scanTimedOut = false;
            upgradeFailed = false;
            // 固件下载失败，按钮恢复可点击
            startButton.setEnabled(true);
            startButton.setText(getString(R.string.string_download_firmware_file_fail));
        });
    }
    
    private void startScan() {
        // Pairs the LE scan with the 60-second timeout; callers cancel it through
        // handler.removeCallbacks(scanTimeoutTask).
        bluetoothAdapter.startLeScan(this);
        handler.postDelayed(scanTimeoutTask, 60 * 1000);
    }
    
    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra counts as STATE_OFF; the transitional states return early, so no
                // retry is scheduled for them.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
                    case BluetoothAdapter.STATE_ON: // 蓝牙已打开
                        break;
                    case BluetoothAdapter.STATE_OFF:        // 蓝牙已关闭
                        runOnUiThread(() -> {
                            // The pending timeout is dropped so it cannot re-enable the button
                            // while Bluetooth is off.
                            handler.removeCallbacks(scanTimeoutTask);
                            startButton.setEnabled(false);  //  当蓝牙不可用时置灰升级按钮
                            startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
                            tipView.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
                        });
                        break;
                    default:
                        return;
                }
                // Both ON and OFF schedule startUpgrade 2 seconds later: after OFF it finds the
                // adapter disabled and shows the Bluetooth message, and after ON it continues
                // according to the current flags.
                handler.postDelayed(() -> runOnUiThread(() -> startUpgrade()), 2 * 1000);
            }
        }
    }
    
    private void startUpgrade() {
        // With the adapter off, nothing is started; a failed upgrade rescans, a timed-out scan
        // rescans with the connecting text, and otherwise the download starts.
        if (bluetoothAdapter.isEnabled()) {
            if (upgradeFailed) {
                // 升级失败重新扫描
                startScan();
            }
            else {
                // Set before either branch, so back navigation is blocked as soon as an attempt
                // begins.
                upgrading = true;
                if (scanTimedOut) {
                    // 扫描超时，禁用按钮并显示设备连接中
                    startButton.setEnabled(false);
                    startButton.setText(getString(R.string.string_firmware_device_connecting));
                    // 开始扫描
                    startScan();
                }
                else {
                    //开始下载固件
                    startButton.setEnabled(false);
                    // The download result arrives through onDownloadFirmwareFileSuccess or
                    // onDownloadFirmwareFileFail.
                    startButton.setText(getString(R.string.string_download_firmware_file));
                    if (presenter != null) {
                        presenter.downloadFirmware(firmwareVersion, firmwareFile);
                    }
                }
            }
        }
        else {
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
            tipView.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
        }
    }
    
    private void showReconnectDialog() {
        // Resets the upgrade state, clears the saved DFU address and dfu_mode and releases the
        // helper before asking the user to reconnect. The dialog cannot be cancelled, and its
        // single button leaves the screen.
        BluetoothHelper.getInstance().setUpgrading(false);
        upgrading = false;
        upgradeFailed = false;
        // 清除保存的 DFU 设备地址
        SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_DEVICE_ADDRESS", "");

        // 关闭 DFU 模式
        SpUtils.put(context, "dfu_mode", false);
        BluetoothHelper.getInstance().release();

        reconnectDialog = new CommonDialog(this);
        reconnectDialog.build();
        reconnectDialog.setTitle(getString(R.string.string_tip));
        reconnectDialog.setMessage(getString(R.string.string_upgrade_firmware_to_reconnect_bind_device));
        reconnectDialog.setSingleButton();
        reconnectDialog.setPositiveButton(getString(R.string.string_exit), v -> onBackPressed());
        reconnectDialog.setCancelable(false);
        reconnectDialog.show();
    }
    
    /**
     * 获取下一个MAC地址
     *
     * @param mac 绑定手环的物理地址
     */
    private String nextMacAddress(String mac) {
        // 截取掉最后一段
        String address = mac.substring(0, mac.length() - 2);
        // 最后一段按16进制+1
        String lastMac = mac.substring(mac.length() - 2);
        // The last two characters are parsed as hex and increased by one: "…:0F" gives "10",
        // "…:09" gives "A", which is padded to "0A", and "…:FF" gives "100", which is cut to "00".
        // The carry is dropped, so the earlier octets never change. The input needs at least two
        // trailing hex characters, or parseInt throws NumberFormatException.
        String lastAddress = Integer.toHexString(Integer.parseInt(lastMac, 16) + 1).toUpperCase();
        // Only a 3-character result, which happens only after FF, is cut to its last two
        // characters.
        if (lastAddress.length() == 3) {
            // 进位了的话，取后俩位
            lastAddress = lastAddress.substring(1, 3);
        }
        else if (lastAddress.length() == 1) {
            // 补零
            lastAddress = "0" + lastAddress;
        }
        // 设置新的地址
        return address + lastAddress;
    }
}
