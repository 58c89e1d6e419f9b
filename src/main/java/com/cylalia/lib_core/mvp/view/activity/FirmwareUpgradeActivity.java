/*
 * Runs a firmware upgrade for the bound wearable. It reads the pending update from preferences,
 * downloads the file through the presenter, and then takes one of three paths. For device type 4
 * it runs BleDfuHelper locally. For device type 7 it starts the DFU service at the bound address.
 * Otherwise it tells the device to enter DFU mode and scans for a "DfuTarg" advertiser at the
 * bound address plus one. The flags upgrading, failed, downloadPending, dfuProcessing and
 * upgradeRequested are shared by the download, scan, DFU and Bluetooth-state callbacks; they set
 * the button text, block the back key and choose between downloading and rescanning. Each scan is
 * limited by a 60-second timeout task, and success saves the new version and leaves the page after
 * 2000 ms.
 */
package com.cylalia.lib_core.mvp.view.activity;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.mvp.presenter.FirmwareDownloadPresenter;
import com.cylalia.lib_core.mvp.view.service.DfuService;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CommonAlertDialog;

import app.contract.AppPresenter;
import app.contract.ResponseView;

import app.ota.BleDfuHelper;
import app.ota.BleDfuListener;

import app.device.WearBleManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import no.nordicsemi.android.dfu.DfuLogListener;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Firmware upgrade page.
 */
public class FirmwareUpgradeActivity extends BaseBluetoothDataActivity<AppPresenter> implements ResponseView, BluetoothAdapter.LeScanCallback, DfuProgressListener, DfuLogListener {
    private static final String TAG = "FirmwareUpgradeActivity";
    private ImageView backView;
    private BluetoothAdapter bluetoothAdapter;
    private TextView tipView;
    private TextView curValueView;
    private TextView newValueView;
    private CommonAlertDialog dialog;
    /**
     * Parsed from the JSON stored under FIRMWARE_INFO_SERVICE; it stays null when nothing is
     * stored or parsing throws, so version and fileUrl stay null and the start button is disabled.
     */
    private FirmwareUpdateBean updateInfo;
    private String version;
    /**
     * Created with the activity, so its looper is the main thread; it carries the scan timeout and
     * the delayed exit, and onDestroy drops everything it still holds.
     */
    private Handler handler = new Handler();
    /**
     * Read from the launch intent's "isAgain" extra; when true the stored DFU address is reused
     * and the upgrade starts without a tap.
     */
    private boolean againFlag;
    private String fileUrl;
    private BluetoothStateReceiver stateReceiver;
    private String firmwarePath;
    /**
     * Set when a scan times out; startUpgrade then scans again instead of downloading, and
     * startDownload downloads again after a reconnect. Cleared when the DFU target is found or a
     * download fails.
     */
    private boolean downloadPending;
    /**
     * Set by the first startUpgrade call and never cleared here; it decides whether a Bluetooth
     * on/off change calls startUpgrade again or only restores the start button.
     */
    private boolean upgradeRequested;
    /**
     * Together with failed, this makes the back key and the back view show the "upgrading" toast
     * instead of leaving.
     */
    private boolean upgrading;
    private Button startButton;
    /**
     * Bind mac address
     */
    private String bindAddress;
    /**
     * Firmware upgrade mac address.
     */
    private String dfuAddress;
    /**
     * Whether in upgrading process.
     */
    private boolean dfuProcessing;
    /**
     * Counts DFU errors reported while Bluetooth is on; it is read before being incremented, so
     * errors one to four show the normal tip and the fifth (count 4 > 3) shows the max-attempts
     * tip.
     */
    private int failCount;
    /**
     * A single Runnable instance, so removeCallbacks(scanTimeoutTask) cancels exactly the timeout
     * that startScanWithTimeout or scanForDfuDevice posted.
     */
    private Runnable scanTimeoutTask = () -> postScanTimeout();
    /**
     * Set by a DFU error; startUpgrade and the scan timeout then rescan for the DFU target instead
     * of downloading, and leaving the page stays blocked.
     */
    private boolean failed;
    /**
     * Receives events from the BleDfuHelper path used for device type 4, and updates the same
     * flags and button as the service callbacks below.
     */
    private BleDfuListener progressCallback = new BleDfuListener() {
        @Override
        public void onProgressChanged(int progress) {
            dfuProcessing = true;
            upgrading = true;
            // 0 and 100 get fixed texts; any other value is formatted as a percentage, e.g. 42
            // shows as "42%".
            if (progress == 0) {
                startButton.setText(getString(R.string.string_upgrade_firmware_ing));
            } else if (progress == 100) {
                startButton.setText(getString(R.string.string_upgrade_firmware_success));
            } else
                startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, progress + "%"));
        }

        // Errors from the helper change no flags, so upgrading stays true and the back key stays
        // blocked.
        @Override
        public void onError(int errorCode, int errorState) {

        }

        @Override
        public void onStateChanged(int stateCode, boolean errorFlag) {
            // Only state codes 1 to 4 lock the button and show the ready text; any other code
            // leaves the UI as it is.
            if (stateCode == 1 || stateCode == 2 || stateCode == 3 || stateCode == 4) {
                upgrading = true;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_upgrade_firmware_ready));
            }
        }

        // onBackPressed also asks DeviceConnectManager to reconnect after the event is posted.
        private void onSuccessDelayedExit() {
            EventBus.getDefault().post(new ReceivedDataEvent("receive_firmware_upgrade_success"));
            onBackPressed();
        }

        @Override
        public void onSuccess() {
            DeviceConnectManager.getInstance().setDfuRunning(false);
            dfuProcessing = false;
            upgrading = false;
            failed = false;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_success));
            Toast.makeText(context, getString(R.string.string_upgrade_firmware_success), Toast.LENGTH_SHORT).show();
            // Saves the new version as the current one and clears the stored DFU address, so a
            // later retry launch finds no stale target.
            SPUtils.getEditor(context, FIRMWARE_INFO).putString(FIRMWARE_VERSION, version).putString(FIRMWARE_DEVICE_ADDRESS, "").apply();
            SPUtils.putUserValue(context, "dfu_mode", false);
            // The exit runs 2000 ms later; if the activity is destroyed first,
            // removeCallbacksAndMessages in onDestroy drops it.
            handler.postDelayed(() -> onSuccessDelayedExit(), 2000);
        }
    };
    private BleDfuHelper dfuController;
    /**
     * FIRMWARE_INFO names the preferences file; FIRMWARE_VERSION and FIRMWARE_DEVICE_ADDRESS are
     * keys in it, next to the FIRMWARE_INFO_SERVICE key read in initSavedState.
     */
    private static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
    private static final String FIRMWARE_DEVICE_ADDRESS = "FIRMWARE_DEVICE_ADDRESS";
    private static final String FIRMWARE_INFO = "FIRMWARE_INFO";

    @Override
    protected void initData2() {
        super.initData2();
        // Keeps the screen on while this page is open, which covers download, scan and transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        backView = findViewById(R.id.iv_back);
        tipView = findViewById(R.id.firmware_upgrade_tip);
        curValueView = findViewById(R.id.tv_cur_value);
        newValueView = findViewById(R.id.tv_new_value);
        startButton = findViewById(R.id.firmware_upgrade_start);
        //Register for DFU message callback
        DfuServiceListenerHelper.registerProgressListener(this, this);
        // Both listeners are unregistered in onDestroy; until then every Nordic DFU event below
        // reaches this activity.
        DfuServiceListenerHelper.registerLogListener(this, this);
        stateReceiver = new BluetoothStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Watches adapter on/off so the upgrade can resume or report a Bluetooth-off error; it is
        // unregistered in onDestroy.
        registerReceiver(stateReceiver, intentFilter);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves againFlag false, so a normal launch waits for a tap unless
            // the update is forced.
            againFlag = intent.getBooleanExtra("isAgain", false);
        }
        backView.setOnClickListener(this);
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
    protected AppPresenter createPresenter() {
        return new FirmwareDownloadPresenter(this);
    }

    /**
     * @see ResponseView#onDownloadFirmwareFileSuccess(String)
     */
    @Override
    public void onDownloadFirmwareFileSuccess(String filePath) {
        // The presenter may call back off the main thread, so all view and flag changes are posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.logInfo(TAG, "onDownloadFirmwareFileSuccess = " + filePath);
                startButton.setText(getString(R.string.string_upgrade_firmware_ready));
                firmwarePath = filePath;
                // Marked before any path is chosen; it is cleared again on success, in the rebind
                // dialog, or when a scan times out without a prior failure.
                DeviceConnectManager.getInstance().setDfuRunning(true);
                if (WearBleManager.getInstance().getDeviceType() == 4) {
                    startLocalDfu();
                } else {
                    if (againFlag) {
                        //Retry: reuse the stored DFU address
                        dfuAddress = (String) SPUtils.getPreference(context, FIRMWARE_INFO, FIRMWARE_DEVICE_ADDRESS, "");
                        // The retry path only scans; onLeScan starts the DFU service once the
                        // stored address advertises as "DfuTarg". An empty stored address matches
                        // no device.
                        startScanWithTimeout();
                    } else {
                        // With no bound address nothing is started, and the button keeps the ready
                        // text.
                        if (!TextUtils.isEmpty(bindAddress)) {
                            SPUtils.putUserValue(context, "dfu_mode", true);
                            if (WearBleManager.getInstance().getDeviceType() == 7) {
                                // For device type 7 the DFU target is the bound address itself;
                                // the app's own connection is dropped before the DFU service is
                                // started on it.
                                dfuAddress = bindAddress;
                                WearBleManager.getInstance().disconnectDevice();
                                // No bond kept, up to 3 retries, packet receipt notifications off,
                                // and buttonless secure DFU enabled; onLeScan uses the same
                                // settings plus the advertised name.
                                final DfuServiceInitiator starter = new DfuServiceInitiator(bindAddress)
                                        .setKeepBond(false)
                                        .setForceDfu(false)
                                        .setNumberOfRetries(3)
                                        .setPacketsReceiptNotificationsEnabled(false)
                                        .setPacketsReceiptNotificationsValue(12)
                                        .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
                                starter.setZip(Uri.fromFile(new File(firmwarePath)), firmwarePath);
                                // From Android O a notification channel must exist before the DFU
                                // service posts its notification.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    DfuServiceInitiator.createDfuNotificationChannel(context);
                                }
                                starter.start(context, DfuService.class);
                            } else {
                                //DFU target is expected at the bound address + 1
                                dfuAddress = incrementMacAddress(bindAddress);
                                // Stored so a later launch with isAgain can scan for the same
                                // target.
                                SPUtils.putValue(context, FIRMWARE_INFO, FIRMWARE_DEVICE_ADDRESS, dfuAddress);
                                // No scan is started here; scanForDfuDevice runs when the base
                                // class reports onConnectFailed.
                                WearBleManager.getInstance().getSendCommand().enterDfuMode(null);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * @see ResponseView#onDownloadFirmwareFileFail()
     */
    @Override
    public void onDownloadFirmwareFileFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resetting upgrading and downloadPending makes the next tap download again and
                // allows leaving the page.
                upgrading = false;
                downloadPending = false;
                failed = false;//Firmware download failed, need to start download again
                startButton.setEnabled(true);
                startButton.setText(getString(R.string.string_download_firmware_file_fail));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the success exit and the rebind dialog's exit button come through here and
        // reconnect the device; the iv_back view calls finish() and skips this.
        DeviceConnectManager.getInstance().connect();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.firmware_upgrade_start) {
            // The download needs network, so without it only a toast is shown.
            if (NetworkUtils.isNetworkConnected(this)) {
                startUpgrade();
            } else {
                Toast.makeText(context, getString(R.string.string_connect_net), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.back) {
            // The same guard as onKeyDown: while upgrading or after a failure the page cannot be
            // left through this view.
            if (upgrading || failed) {
                Toast.makeText(context, getString(R.string.string_is_upgrading_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // bluetoothAdapter is set in initSavedState; stopping the scan here ends any scan still
        // running with this callback.
        bluetoothAdapter.stopLeScan(this);
        DfuServiceListenerHelper.unregisterProgressListener(this, this);
        DfuServiceListenerHelper.unregisterLogListener(this, this);
        if (stateReceiver != null) unregisterReceiver(stateReceiver);
        if (dialog != null) {
            dialog.dismiss2();
            dialog = null;
        }
        // dfuController exists only after startLocalDfu, so only the device type 4 path releases
        // it.
        if (dfuController != null)
            dfuController.release();
    }

    @Override
    public void onDeviceConnected(String deviceAddress) {
        Logger.logInfo(TAG, "onDeviceConnected = " + deviceAddress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stopping the scan and the timeout here keeps onScanTimeout from re-enabling the
                // button during the DFU connection.
                bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
                handler.removeCallbacks(scanTimeoutTask);
                upgrading = true;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.connect_success));
            }
        });
    }

    @Override
    public void onDeviceConnecting(String deviceAddress) {
        Logger.logInfo(TAG, "onDeviceConnecting = " + deviceAddress);
    }

    @Override
    public void onDeviceDisconnected(String deviceAddress) {
        Logger.logInfo(TAG, "onDeviceDisconnected = " + deviceAddress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dfuProcessing = false;
                // upgrading stays true, so leaving stays blocked; clearing dfuProcessing lets
                // scanForDfuDevice scan again on the next onConnectFailed.
                upgrading = true;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.connect_fail));
            }
        });
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
        Logger.logInfo(TAG, "onDeviceDisconnecting = " + deviceAddress);
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
        Logger.logInfo(TAG, "onDfuAborted = " + deviceAddress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only dfuProcessing is cleared; the button text and the other flags keep their
                // last values.
                dfuProcessing = false;
            }
        });
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
        Logger.logInfo(TAG, "onDfuCompleted = " + deviceAddress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same steps as progressCallback.onSuccess, for the Nordic DFU service path.
                DeviceConnectManager.getInstance().setDfuRunning(false);
                dfuProcessing = false;
                upgrading = false;
                failed = false;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_upgrade_firmware_success));
                Toast.makeText(context, getString(R.string.string_upgrade_firmware_success), Toast.LENGTH_SHORT).show();
                SPUtils.getEditor(context, FIRMWARE_INFO).putString(FIRMWARE_VERSION, version).putString(FIRMWARE_DEVICE_ADDRESS, "").apply();
                SPUtils.putUserValue(context, "dfu_mode", false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_firmware_upgrade_success"));
                        onBackPressed();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onDfuProcessStarted(String deviceAddress) {
        Logger.logInfo(TAG, "onDfuProcessStarted = " + deviceAddress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starting and started both stop the scan and the timeout, so a timeout cannot
                // reset the button during the transfer.
                dfuProcessing = true;
                bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
                handler.removeCallbacks(scanTimeoutTask);
                upgrading = true;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_upgrade_firmware_ing));
            }
        });
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
        Logger.logInfo(TAG, "onDfuProcessStarting = " + deviceAddress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dfuProcessing = true;
                bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
                handler.removeCallbacks(scanTimeoutTask);
                upgrading = true;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_upgrade_firmware_ing));
            }
        });
    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
        Logger.logInfo(TAG, "onEnablingDfuMode = " + deviceAddress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the UI is locked; the scan and the timeout are left running.
                upgrading = true;
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.string_upgrade_firmware_ing));
            }
        });
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
        Logger.logInfo(TAG, "onError = " + deviceAddress + " ; " + message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dfuProcessing = false;
                failed = true;
                upgrading = false;
                startButton.setEnabled(false);
                // With Bluetooth off no rescan starts; BluetoothStateReceiver calls startUpgrade
                // again once the adapter state changes.
                if (!bluetoothAdapter.isEnabled()) {
                    startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
                    tipView.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
                } else {
                    startButton.setText(getString(R.string.string_upgrade_firmware_fail_upgrade));
                    // failCount is read before the increment below, so the fifth error is the
                    // first to show the max-attempts tip.
                    if (failCount > 3) {
                        tipView.setText(getString(R.string.string_upgrade_firmware_fail_to_max_three_time));
                    } else {
                        tipView.setText(getString(R.string.string_upgrade_firmware_fail_tip));
                    }
                    //Upgrade failure, continue to scan the device, and trigger upgrade if the device is found during scanning
                    startScanWithTimeout();
                    failCount++;
                }
            }
        });
    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
        Logger.logInfo(TAG, "onFirmwareValidating = " + deviceAddress);
    }

    /**
     * Used only for device type 4: the helper gets progressCallback, is initialised, and then
     * flashes the downloaded file.
     */
    private void startLocalDfu() {
        dfuController = new BleDfuHelper(this);
        dfuController.setListener(progressCallback);
        dfuController.init();
        // Uri.parse followed by getPath returns the path part, so both a plain path and a file URI
        // give a filesystem path.
        String filePath = Uri.parse(firmwarePath).getPath();
        dfuController.start(filePath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key while upgrading or failed keeps the user on the page;
            // otherwise the default handling runs.
            if (upgrading || failed) {
                Toast.makeText(context, getString(R.string.string_is_upgrading_firmware), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null || device.getAddress() == null)
            return;
        // Unnamed devices are skipped because the DFU match below needs a name containing
        // "DfuTarg".
        if (TextUtils.isEmpty(device.getAddress()) || device.getName() == null || TextUtils.isEmpty(device.getName()))
            return;
        Logger.logTagged(TAG, "onLeScan = " + device.getAddress() + " ; dfu = " + dfuAddress + " ; bind = " + bindAddress);
        // An advertisement under the bound address ends this attempt with the rebind dialog, so it
        // is checked before the DFU match. bindAddress is dereferenced here, so a scan must only
        // run once it is set; dfuAddress may still be unset.
        if (bindAddress.equals(device.getAddress())) {
            Logger.logInfo(TAG, "Find bind address");
            bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
            handler.removeCallbacks(scanTimeoutTask);
            showRebindDialog();
            return;
        }

        // The address must equal dfuAddress and the advertised name must contain "DfuTarg"; the
        // same address under a different name is ignored.
        if (device.getAddress().equals(dfuAddress) &&
                !TextUtils.isEmpty(device.getName()) &&
                device.getName().contains("DfuTarg")) {
            Logger.logInfo(TAG, "Find dfu address");
            // Clearing failed and downloadPending means a later timeout or tap follows the normal
            // path rather than the retry path.
            failed = false;
            downloadPending = false;
            bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
            handler.removeCallbacks(scanTimeoutTask);
            final DfuServiceInitiator starter = new DfuServiceInitiator(dfuAddress)
                    .setDeviceName(device.getName())
                    .setKeepBond(false)
                    .setForceDfu(false)
                    .setNumberOfRetries(3)
                    .setPacketsReceiptNotificationsEnabled(false)
                    .setPacketsReceiptNotificationsValue(12)
                    .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
            starter.setZip(Uri.fromFile(new File(firmwarePath)), firmwarePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DfuServiceInitiator.createDfuNotificationChannel(context);
            }
            starter.start(context, DfuService.class);
        }
    }

    /**
     * Seeing the bound device advertise normally abandons this attempt. It clears the flags, the
     * stored DFU address and "dfu_mode", asks for a reconnect, and shows a dialog that can only be
     * closed through its exit button.
     */
    private void showRebindDialog() {
        DeviceConnectManager.getInstance().setDfuRunning(false);
        upgrading = false;
        failed = false;
        SPUtils.putValue(context, FIRMWARE_INFO, FIRMWARE_DEVICE_ADDRESS, "");
        SPUtils.putUserValue(context, "dfu_mode", false);
        DeviceConnectManager.getInstance().connect();
        dialog = new CommonAlertDialog(this)
                .build();
        dialog.setTitle(getString(R.string.string_tip));
        dialog.setMessage(getString(R.string.string_upgrade_firmware_to_reconnect_bind_device));
        dialog.resetLayout();
        dialog.setNegativeButton(getString(R.string.string_exit), this::onExitClick);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Exiting goes through onBackPressed, so the reconnect request is sent again.
     */
    private void onExitClick(View view) {
        onBackPressed();
    }

    @Override
    public void onLogEvent(String deviceAddress, int level, String message) {
        Logger.logTagged(TAG, "onLogEvent message = " + message);
    }

    @Override
    public void onProgressChanged(String deviceAddress, final int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        Logger.logInfo(TAG, "onProgressChanged = " + deviceAddress + " ; " + percent);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dfuProcessing = true;
                startButton.setText(getString(R.string.string_upgrade_firmware_ing_progress, percent + "%"));
                tipView.setText(getString(R.string.string_upgrade_firmware_tip));
            }
        });
    }

    /**
     * Adds one to the last two hex characters and keeps the rest. For example "…:0F" gives 15 + 1
     * = 16, which becomes "10", and "…:09" gives 10, which becomes "A" and is padded to "0A".
     * "…:FF" gives 256, which becomes "100" and is cut to "00", while the earlier bytes stay
     * unchanged.
     */
    private String incrementMacAddress(String macAddress) {
        // The input is assumed to have at least two characters, and the last two must parse as
        // hex, or parseInt throws.
        String oldMacHeader = macAddress.substring(0, macAddress.length() - 2);
        String oldMacLatest = macAddress.substring(macAddress.length() - 2);

        int oldMacLatestLong = Integer.parseInt(oldMacLatest, 16);

        oldMacLatestLong += 1;

        String newMacLatest = Integer.toHexString(oldMacLatestLong).toUpperCase();
        // Length 3 occurs only for 0x100 (from FF); length 1 covers values up to 0xF after the
        // increment.
        if (newMacLatest.length() == 3) {
            newMacLatest = newMacLatest.substring(1, 3);
        } else if (newMacLatest.length() == 1) {
            newMacLatest = "0" + newMacLatest;
        }

        String newMac = oldMacHeader + newMacLatest;
        return newMac;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_upgrade;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.firmware_version));
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bindAddress = UserOperationManager.get().getMac();
        String curValue = (String) SPUtils.getPreference(context, FIRMWARE_INFO, FIRMWARE_VERSION, "");
        String serviceInfo = (String) SPUtils.getPreference(context, FIRMWARE_INFO, "FIRMWARE_INFO_SERVICE", "");
        if (!TextUtils.isEmpty(serviceInfo)) {
            try {
                // A malformed JSON string is caught here, so updateInfo stays null and the
                // new-version label is left unset.
                updateInfo = new Gson().fromJson(serviceInfo, FirmwareUpdateBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (updateInfo != null) {
            version = updateInfo.getVersion();
            fileUrl = updateInfo.getFile();
            curValueView.setText(curValue);
            newValueView.setText(version);
        }
        // A null or empty file URL leaves the start button disabled, since there is nothing to
        // download.
        if (fileUrl == null || TextUtils.isEmpty(fileUrl)) {
            startButton.setEnabled(false);
        } else {
            startButton.setEnabled(true);
        }
        startButton.setText(getString(R.string.string_start_upgrade_firmware));
        tipView.setText(getString(R.string.string_upgrade_firmware_tip));
        tipView.setVisibility(View.VISIBLE);
        // A retry launch or a forced update starts without a tap, using the same steps as the
        // button.
        if (againFlag || (updateInfo != null && updateInfo.isForceUpdate())) {
            startUpgrade();
        }
    }

    /**
     * With Bluetooth on: after a failure it rescans, after a scan timeout (downloadPending) it
     * scans again, and otherwise it downloads. With Bluetooth off it shows the Bluetooth-off
     * message and waits for the state receiver.
     */
    private void startUpgrade() {
        upgradeRequested = true;
        if (bluetoothAdapter.isEnabled()) {
            if (failed) {
                startScanWithTimeout();
            } else {
                upgrading = true;
                if (downloadPending) {
                    startButton.setEnabled(false);
                    startButton.setText(getString(R.string.string_firmware_device_connecting));
                    startScanWithTimeout();
                } else {
                    startButton.setEnabled(false);
                    startButton.setText(getString(R.string.string_download_firmware_file));
                    // With no presenter nothing is downloaded, and the button stays disabled with
                    // the download text.
                    if (presenter != null)
                        presenter.downloadFirmwareFile(version, fileUrl);
                }
            }
        } else {
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
            tipView.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
        }
    }

    @Override
    public void onConnectSucceeded() {
        super.onConnectSucceeded();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startDownload();
            }
        });
    }

    @Override
    public void onConnecting() {
        super.onConnecting();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showConnecting();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // AppConfig2.connected chooses between light and dark bar icons and the navigation bar
        // colour.
        if (AppConfig2.connected)
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_dark_navigationbar)
                    .navigationBarDarkIcon(false)
                    .init();
        else
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_write)
                    .navigationBarDarkIcon(true)
                    .init();
    }

    @Override
    public void onConnectFailed() {
        super.onConnectFailed();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanForDfuDevice();
            }
        });
    }

    private void scanForDfuDevice() {
        // No scan while a DFU transfer is in progress or for device type 4, whose upgrade runs
        // through BleDfuHelper.
        if (!dfuProcessing && WearBleManager.getInstance().getDeviceType() != 4) {
            bluetoothAdapter.startLeScan(this);
            handler.postDelayed(scanTimeoutTask, 60 * 1000);
        }
    }

    private void postScanTimeout() {
        // The handler already runs on the main thread, so runOnUiThread calls onScanTimeout
        // directly.
        runOnUiThread(this::onScanTimeout);
    }

    private void onScanTimeout() {
        // downloadPending is set so the next startUpgrade or reconnect scans or downloads again
        // rather than resuming a dead scan.
        upgrading = false;
        downloadPending = true;
        bluetoothAdapter.stopLeScan(FirmwareUpgradeActivity.this);
        // After a failure the scan restarts in 60-second rounds, until the target or the bound
        // device is seen or the page is destroyed.
        if (failed) {
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_upgrade_firmware_fail_upgrade));
            startScanWithTimeout();
        } else {
            // Without a failure the DFU-running mark is cleared and the user may tap again.
            DeviceConnectManager.getInstance().setDfuRunning(false);
            startButton.setEnabled(true);
            startButton.setText(getString(R.string.string_start_upgrade_firmware));
        }
        tipView.setText(getString(R.string.string_is_not_scan_firmware_device));
    }

    private void startScanWithTimeout() {
        // Uses this activity as the LeScanCallback; onLeScan below handles the results.
        bluetoothAdapter.startLeScan(this);
        //Stop scanning if nothing is found within 60 seconds
        handler.postDelayed(scanTimeoutTask, 60 * 1000);
    }
    
    /**
     * Launches this page through AppRouter, passing the isAgain flag that later selects the retry
     * path.
     */
    public static void start(Context context, boolean isAgain) {
        AppRouter.getInstance().startFirmwareUpgradeActivity(context, isAgain);
    }

    /**
     * Inner receiver, so it uses the activity's handler, flags and views directly.
     */
    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra counts as STATE_OFF.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                switch (state) {
                    // Both STATE_OFF and STATE_ON schedule startUpgrade after 2000 ms, once the
                    // user has started the upgrade; before that, the start button comes back
                    // when Bluetooth is on. When Bluetooth is off, startUpgrade finds the adapter
                    // disabled and shows the Bluetooth-off message again. Intermediate states are
                    // ignored.
                    case BluetoothAdapter.STATE_OFF:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handler.removeCallbacks(scanTimeoutTask);
                                startButton.setEnabled(false);
                                startButton.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable));
                                tipView.setText(getString(R.string.string_upgrade_firmware_fail_from_bt_not_enable_tip));
                            }
                        });
                        // falls through: retry after a short delay
                    case BluetoothAdapter.STATE_ON:
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (upgradeRequested) {
                                            startUpgrade();
                                        } else if (bluetoothAdapter.isEnabled()) {
                                            startButton.setEnabled(!TextUtils.isEmpty(fileUrl));
                                            startButton.setText(getString(R.string.string_start_upgrade_firmware));
                                            tipView.setText(getString(R.string.string_upgrade_firmware_tip));
                                        }
                                    }
                                });
                            }
                        }, 2000);
                        break;
                }
            }
        }
    }

    /**
     * Runs only when a scan has timed out; it clears downloadPending, locks the button and asks
     * the presenter for the file again.
     */
    private void startDownload() {
        if (downloadPending) {
            upgrading = true;
            downloadPending = false;
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_download_firmware_file));
            if (presenter != null)
                presenter.downloadFirmwareFile(version, fileUrl);
        }
    }

    /**
     * Shows the connecting text only after a scan timeout; otherwise the current button text is
     * kept.
     */
    private void showConnecting() {
        if (downloadPending) {
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.string_firmware_device_connecting));
        }
    }
}
