/*
 * Shows dials from the presenter in a three-column grid. After the user confirms one, it downloads
 * the dial's file and pushes it to the watch. The transfer path is chosen from WearBleManager's
 * device type. All paths share one non-cancelable progress dialog. Their failure callbacks lead to
 * resetUpgradeState and their success callbacks to finishUpgrade. Both clear the upgrading flag,
 * DeviceConnectManager's dial-DFU flag and the stored "dfu_mode_dial" preference, then reconnect.
 * Presenter and transfer callbacks are mostly posted with runOnUiThread. onDestroy detaches the
 * controller listeners and closes the DFU helpers.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.Decoration.DialDecoration;
import com.cylalia.lib_core.adapter.DialXkyAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.RtkDialController;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.DialUpgradeManager;
import com.cylalia.lib_core.mvp.presenter.DialPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;

import app.contract.AppPresenter2;
import app.contract.WearDataView3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ota.BleDfuListener;
import app.ota.BleDfuHelper;

import app.device.WearBleManager;

public class DialXkyUpgradeActivity extends BaseBluetoothDataActivity<AppPresenter2> implements WearDataView3, DialXkyAdapter.ChildItemClickListener, RtkDialController.RtkDialUpgradeListener, DialUpgradeManager.DialUpgradeListener {
    private static final String TAG = "DialXkyUpgradeActivity";

    /**
     * Passed to DialXkyAdapter in initData2 and refilled in place by updateDialList before
     * notifyDataSetChanged.
     */
    private List dialList = new ArrayList();
    private DialXkyAdapter dialAdapter;
    /**
     * One progress dialog reused across pushes. showUpgradeDialog creates it lazily and onDestroy
     * sets it to null, which is why the callbacks check it for null.
     */
    private AlertDialog upgradeDialog;
    /**
     * Created with the activity and used only for the delayed reconnect in finishUpgrade.
     * onDestroy clears its queue so that reconnect cannot fire after the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Set by the GATT DFU prepared state and by the BleDfuHelper state callback. While it is true,
     * onKeyDown consumes the back key.
     */
    private boolean upgrading;
    /**
     * Read from UserOperationManager when the download finishes. The GATT DFU path uses it as both
     * the connect address and the OTA address.
     */
    private String deviceMac;
    private GattDfuAdapter dfuAdapter;
    private BleDfuHelper dfuHelper;

    /**
     * Without a network connection only a toast is shown. Otherwise the entry's upgrade file goes
     * to the presenter, which answers through onDownloadFirmwareFileSuccess or
     * onDownloadFirmwareFileFail.
     */
    private void startUpgradeDial(int position) {
        if (NetworkUtils.isNetworkConnected(this)) {
            DialXkyData data = (DialXkyData) dialList.get(position);
            if (data != null) {
                // The dialog is created only when absent so one instance is kept. The message is
                // set either way because a reused dialog may still show the previous push's
                // progress.
                if (upgradeDialog == null) {
                    showUpgradeDialog(getString(R.string.string_app_version_updating));
                }
                upgradeDialog.setMessage(getString(R.string.string_app_version_updating));
                upgradeDialog.show();

                presenter.downloadFirmwareFile(data.getUpgradeFile());
            }
        } else {
            showToast(getString(R.string.string_connect_net));
        }
    }

    /**
     * Stores a non-cancelable dialog in upgradeDialog. Neither the back key nor an outside touch
     * closes it, so only the reset, finish, download-failure, no-MAC and destroy paths dismiss it.
     */
    private void showUpgradeDialog(CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.string_dial_upgrade_tip);
        builder.setMessage(message);
        builder.setCancelable(false);
        upgradeDialog = builder.create();
        upgradeDialog.setCanceledOnTouchOutside(false);
    }

    private CharSequence buildProgressMessage(int progress) {
        // Device types 6 and 7 show only the progress line. All other types get the push tip, a
        // newline, then the progress line; progress 40 yields the tip followed by the formatted
        // 40.
        if (6 == WearBleManager.getInstance().getDeviceType() || 7 == WearBleManager.getInstance().getDeviceType()) {
            return getString(R.string.string_dial_upgrade_progress_message, progress);
        }
        return getString(R.string.string_dial_push_tip) + "\n"
                + getString(R.string.string_dial_upgrade_progress_message, progress);
    }

    private void confirmUpgrade(int position, DialogInterface dialog, int which) {
        // The confirmation dialog is closed before startUpgradeDial shows the progress dialog.
        dialog.dismiss();
        startUpgradeDial(position);
    }

    private void onFirmwareDownloadFailed() {
        // Runs on the UI thread through onDownloadFirmwareFileFail. It hides the progress dialog
        // that startUpgradeDial left open.
        upgrading = false;
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        showToast(getString(R.string.string_download_firmware_file_fail));
    }

    private void onFirmwareDownloaded(String dialPath) {
        // An empty MAC stops the flow with a not-connected toast, before DeviceConnectManager's
        // dial-DFU flag is set.
        deviceMac = UserOperationManager.get().getMac();
        Logger.logInfo(TAG, "onDownloadFirmwareFileSuccess = " + dialPath + "," + deviceMac);
        if (!TextUtils.isEmpty(deviceMac)) {
            // Set before any transfer starts; resetUpgradeState and finishUpgrade clear it again.
            DeviceConnectManager.getInstance().setDialDfuRunning(true);
            // Types 7 and 6 show the dialog here at 0%. Type 4 and the default path show it inside
            // their own methods. Types 9 and 10 start without showing it here.
            if (7 == WearBleManager.getInstance().getDeviceType() || 6 == WearBleManager.getInstance().getDeviceType()) {
                if (upgradeDialog == null) {
                    showUpgradeDialog(buildProgressMessage(0));
                }
                upgradeDialog.setMessage(buildProgressMessage(0));
                upgradeDialog.show();

                if (7 == WearBleManager.getInstance().getDeviceType()) {
                    // The listener is registered before the package is loaded, and onDestroy sets
                    // it back to null.
                    RtkDialController.getInstance().setOnRtkDialUpgradeListener(this);
                    RtkDialController.getInstance().loadDialPackage(dialPath);
                } else if (6 == WearBleManager.getInstance().getDeviceType()) {
                    DialUpgradeManager.getInstance().setOnTjdDialUpgradeListener(this);
                    // Same pattern as the type-7 branch: listener first, then start, with
                    // onDestroy detaching it.
                    DialUpgradeManager.getInstance().startUpgrade(this, dialPath, false, 0, 0);
                }
            } else if (4 == WearBleManager.getInstance().getDeviceType()) {
                upgradeWithBleDfu(dialPath);
            } else if (9 == WearBleManager.getInstance().getDeviceType() || 10 == WearBleManager.getInstance().getDeviceType()) {
                // Each push gets a new AtkUpgradeListener, which relays the controller's callbacks
                // back into this activity.
                AtkDfuController.getInstance().startFromFile(dialPath, AtkDfuController.MODE_FILE, new AtkUpgradeListener(this));
            } else {
                upgradeWithDfu(dialPath);
            }
        } else {
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
            showToast(getString(R.string.bluetooth_is_not_connect));
        }
    }

    private void updateDialList(List dialXkyList) {
        // The contents are replaced but the list object is kept, so the instance handed to the
        // adapter in initData2 is the one refilled.
        dialList.clear();
        dialList.addAll(Collections.unmodifiableList(dialXkyList));
        dialAdapter.notifyDataSetChanged();
    }

    private void showPushFailure(int resultCode) {
        // 269: 设备电量过低
        if (resultCode == 269) {
            showToast(getString(R.string.string_dial_push_low_battery_tip));
        } else {
            // Every other code is formatted into the generic failure message; code 5 shows that
            // message with 5.
            showToast(getString(R.string.string_dial_push_fail_tip, resultCode));
        }
    }

    /**
     * Undoes every flag the push set and reconnects at once. The message goes back to 0% so that
     * the next show of the reused dialog starts clean. It touches the dialog, so callers outside
     * the UI thread use resetUpgradeStateOnUi.
     */
    private void resetUpgradeState() {
        upgrading = false;
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
            upgradeDialog.setMessage(buildProgressMessage(0));
        }
        DeviceConnectManager.getInstance().connect();
    }

    /**
     * Performs the same cleanup as resetUpgradeState plus a success toast. The reconnect is
     * delayed by 2000 ms through the handler instead of running at once.
     */
    private void finishUpgrade() {
        showToast(getString(R.string.string_dial_push_success));
        upgrading = false;
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
            upgradeDialog.setMessage(buildProgressMessage(0));
        }
        handler.postDelayed(() -> DeviceConnectManager.getInstance().connect(), 2000);
    }

    private void onPushError(int resultCode) {
        // Shared failure route for the GATT DFU and BleDfuHelper listeners: the toast and the
        // reset are each posted to the UI thread.
        runOnUiThread(() -> showPushFailure(resultCode));
        resetUpgradeStateOnUi();
    }

    private void notifyUpgradeSuccess() {
        finishUpgradeOnUi();
    }

    private void resetUpgradeStateOnUi() {
        // Transfer callbacks and AtkUpgradeListener reach the reset through this wrapper so the
        // dialog work runs on the UI thread.
        runOnUiThread(this::resetUpgradeState);
    }

    private void finishUpgradeOnUi() {
        runOnUiThread(this::finishUpgrade);
    }

    private void loadFirmwareInfo() {
        // The list is requested only when a firmware code is stored; otherwise the grid stays
        // empty. parseInt expects the stored value to be a decimal integer.
        String firmware_code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "");
        int type = WearBleManager.getInstance().getDeviceType();
        if (firmware_code != null && !"".equals(firmware_code)) {
            int firmwareCode = Integer.parseInt(firmware_code);
            presenter.getDialXkyList(type, firmwareCode);
        }
    }

    /**
     * 通过 Realtek GATT DFU 推送表盘文件
     */
    private void upgradeWithDfu(String path) {
        if (upgradeDialog == null) {
            showUpgradeDialog(buildProgressMessage(0));
        }
        upgradeDialog.setMessage(buildProgressMessage(0));
        upgradeDialog.show();
        // Allows up to three reconnect attempts. The builder is kept and built only after the
        // adapter reports initialization.
        ConnectParams.Builder builder = new ConnectParams.Builder().address(deviceMac).reconnectTimes(3);
        // initialize starts the sequence. onStateChanged then drives it: it calls connectDevice
        // after initialization and startOtaProcedure once the device is prepared.
        dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {

            @Override
            public void onError(int type, int errorCode) {
                super.onError(type, errorCode);
                Logger.logTagged(TAG, "onError" + type + ", " + errorCode);
                onPushError(errorCode);
            }

            @Override
            public void onProcessStateChanged(int state, Throughput throughput) {
                super.onProcessStateChanged(state, throughput);
                // Here only process state 258 is treated as completion and routed to
                // finishUpgrade; other states are just logged.
                if (state == 258) {
                    notifyUpgradeSuccess();
                }
                Logger.logTagged(TAG, "onProcessStateChanged: " + state);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo progressInfo) {
                super.onProgressChanged(progressInfo);
                Logger.logTagged(TAG, progressInfo.getProgress() + "%");
                // Progress is posted to the UI thread because it updates the dialog.
                runOnUiThread(() -> showProgress(progressInfo));
            }

            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                // Connecting is attempted only after this initialization state, using the builder
                // prepared above.
                if (state == 258) {
                    Logger.logTagged(TAG, "STATE_INIT_OK");
                    dfuAdapter.connectDevice(builder.build());
                } else if (state == 527) {
                    Logger.logTagged(TAG, "STATE_PREPARED");
                    DeviceInfo deviceInfo = dfuAdapter.getOtaDeviceInfo();
                    DfuConfig dfuConfig = new DfuConfig();
                    dfuConfig.setAddress(deviceMac);
                    dfuConfig.setOtaWorkMode(0);
                    dfuConfig.setFileLocation(0);
                    dfuConfig.setFilePath(path);
                    dfuConfig.setFileSuffix("bin");
                    if (deviceInfo != null) {
                        dfuConfig.setProtocolType(deviceInfo.getProtocolType());
                    } else {
                        dfuConfig.setProtocolType(0);
                    }
                    dfuConfig.setBatteryCheckEnabled(true);
                    // Enables the adapter's battery check with a threshold of 30 before any data
                    // is sent.
                    dfuConfig.setLowBatteryThreshold(30);
                    // Marked just before the OTA starts. Both end routes clear these again, and
                    // onKeyDown blocks back while upgrading is true.
                    SPUtils.putUserValue(context, "dfu_mode_dial", true);
                    upgrading = true;
                    dfuAdapter.startOtaProcedure(dfuConfig);
                } else if (state == 4097 || state == 4098) {
                    showToast(getString(R.string.connect_fail));
                    resetUpgradeStateOnUi();
                } else if (state == 8192 || state == 8193) {
                    Logger.logTagged(TAG, "dfu abort");
                    resetUpgradeStateOnUi();
                } else {
                    Logger.logTagged(TAG, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
                super.onTargetInfoChanged(otaDeviceInfo);
                Logger.logTagged(TAG, "onTargetInfoChanged");
            }

            private void showProgress(DfuProgressInfo progressInfo) {
                // Runs on the UI thread through onProgressChanged and is skipped once onDestroy
                // has set the dialog to null.
                if (upgradeDialog != null) {
                    upgradeDialog.setMessage(buildProgressMessage(progressInfo.getProgress()));
                }
            }
        });
    }

    public static void launch(Context context) {
        AppRouter.getInstance().startDialXkyUpgradeActivity(context);
    }

    /**
     * These package-level accessors let AtkUpgradeListener read the dialog and trigger the
     * UI-thread reset and finish while the members stay private.
     */
    static AlertDialog getUpgradeDialog(DialXkyUpgradeActivity activity) {
        return activity.upgradeDialog;
    }

    static CharSequence getProgressMessage(DialXkyUpgradeActivity activity, int progress) {
        return activity.buildProgressMessage(progress);
    }

    static void resetUpgradeStateFrom(DialXkyUpgradeActivity activity) {
        activity.resetUpgradeStateOnUi();
    }

    static void finishUpgradeFrom(DialXkyUpgradeActivity activity) {
        activity.finishUpgradeOnUi();
    }

    static String getTag() {
        return TAG;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.dial_push));
        // The GATT DFU adapter is obtained here so it exists before any push can reach
        // upgradeWithDfu.
        dfuAdapter = GattDfuAdapter.getInstance(context);
        loadFirmwareInfo();
    }

    @Override
    protected void initData2() {
        super.initData2();
        // The screen-on flag holds for as long as this activity's window is shown, which covers
        // the whole push.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RecyclerView lv = findViewById(R.id.dial_xky_upgrade_recyclerView);
        dialAdapter = new DialXkyAdapter(this, dialList);
        dialAdapter.setOnChildItemClickListener(this);
        // Three columns; dialList is the adapter's data source.
        lv.setLayoutManager(new GridLayoutManager(this, 3));
        lv.addItemDecoration(new DialDecoration(this));
        lv.setAdapter(dialAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_xky_upgrade;
    }

    @Override
    protected AppPresenter2 createPresenter() {
        return new DialPresenter(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reconnects after the normal back handling. onKeyDown intercepts the back key while
        // upgrading is true.
        DeviceConnectManager.getInstance().connect();
    }

    @Override
    public void onUpgradeTjdDialSuccess() {
        finishUpgradeOnUi();
    }

    @Override
    public void onUpgradeTjdDialProgress(int progress) {
        Logger.logTagged(this.getClass().getSimpleName(), "onUpgradeTjdDialProgress = " + progress);
        // Posted to the UI thread, like the GATT DFU path.
        runOnUiThread(() -> {
            if (upgradeDialog != null) {
                upgradeDialog.setMessage(buildProgressMessage(progress));
            }
        });
    }

    @Override
    public void onUpgradeTjdDialError() {
        // Failure on the type-6 path: a generic toast, then the reset posted to the UI thread.
        showToast(getString(R.string.string_dial_push_fail));
        resetUpgradeStateOnUi();
    }

    @Override
    public void onChildItemClick(List data, int position, View view) {
        // Nothing is offered unless Bluetooth reports a connected state. Editable dials open
        // DialXkyCustomActivity instead of a push. Other dials ask for confirmation, and only the
        // positive button leads to startUpgradeDial.
        if (WearBleManager.getInstance().getConnectState() == BluetoothProfile.STATE_CONNECTED) {
            if (position <= dialList.size()) {
                DialXkyData dialXkyData = (DialXkyData) dialList.get(position);
                if (dialXkyData.isEditable()) {
                    DialXkyCustomActivity.start(context, dialXkyData);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The dark style is chosen by AppConfig2.connected, separately from the Bluetooth
                // check above.
                if (AppConfig2.connected) {
                    builder = new AlertDialog.Builder(context, R.style.darkTheme);
                }
                builder.setTitle(R.string.string_dial_upgrade_tip);
                builder.setMessage(R.string.string_dial_upgrade_message);
                builder.setPositiveButton(R.string.sure, (dialog, which) -> confirmUpgrade(position, dialog, which)
                );
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                // This local confirmation dialog shadows the upgradeDialog field, which remains
                // the progress dialog.
                AlertDialog upgradeDialog = builder.create();
                upgradeDialog.show();
            }
        } else {
            showToast(getString(R.string.please_connect_device_first));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed reconnect from finishUpgrade. It then detaches the singleton
        // controllers' listeners so they stop calling this activity, and closes both DFU helpers.
        // Nulling the dialog makes later callbacks that check for null skip their updates.
        handler.removeCallbacksAndMessages(null);
        if (dfuHelper != null) {
            dfuHelper.release();
        }
        RtkDialController.getInstance().setOnRtkDialUpgradeListener(null);
        DialUpgradeManager.getInstance().setOnTjdDialUpgradeListener(null);
        if (dfuAdapter != null) {
            dfuAdapter.close();
        }
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        upgradeDialog = null;
    }

    @Override
    public void onDownloadFirmwareFileFail() {
        // Presenter results are posted to the UI thread before any dialog or adapter work.
        runOnUiThread(this::onFirmwareDownloadFailed);
    }

    @Override
    public void onDownloadFirmwareFileSuccess(String dialPath) {
        runOnUiThread(() -> onFirmwareDownloaded(dialPath));
    }

    @Override
    public void onRequestDialListFail() {
        // A failed list request is only logged, so the grid keeps whatever it showed before.
        runOnUiThread(() -> Logger.logTagged(TAG, "onRequestDialListFail"));
    }

    @Override
    public void onRequestDialListSuccess(List infoList) {
        runOnUiThread(() -> updateDialList(infoList));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the GATT DFU and BleDfuHelper paths set upgrading, so this block applies to those
        // pushes.
        if (keyCode == KeyEvent.KEYCODE_BACK && upgrading) {
            showToast(getString(R.string.string_is_upgrading_firmware));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpgradeRtkDialSuccess() {
        finishUpgradeOnUi();
    }

    @Override
    public void onUpgradeRtkDialProgress(int progress) {
        Logger.logTagged(this.getClass().getSimpleName(), "onUpgradeRtkDialProgress = " + progress);
        runOnUiThread(() -> {
            if (upgradeDialog != null) {
                upgradeDialog.setMessage(buildProgressMessage(progress));
            }
        });
    }

    @Override
    public void onUpgradeRtkDialError() {
        // Failure on the type-7 path: a generic toast, then the reset posted to the UI thread.
        showToast(getString(R.string.string_dial_push_fail));
        resetUpgradeStateOnUi();
    }

    /**
     * 通过 BleDfuHelper 推送表盘文件
     */
    private void upgradeWithBleDfu(String path) {
        if (upgradeDialog == null) {
            showUpgradeDialog(buildProgressMessage(0));
        }
        // The message is not set here. A reused dialog keeps its last text until a state callback
        // sets it to 0%.
        upgradeDialog.show();
        // One helper is reused across pushes and released in onDestroy, while its listener is
        // replaced on each push.
        if (null == dfuHelper) {
            dfuHelper = new BleDfuHelper(this);
        }
        dfuHelper.setUpgradeListener(new BleDfuListener() {
            @Override
            public void onError(int errorType, int errorCode) {
                onPushError(errorCode);
                Logger.logInfo(TAG, "onError errorType = " + errorType + " ; errorCode = " + errorCode);
            }

            @Override
            public void onProgressChanged(int progress) {
                upgradeDialog.setMessage(buildProgressMessage(progress));
                Logger.logTagged(TAG, "onProgressChanged = " + progress);
            }

            @Override
            public void onStateChanged(int status, boolean s) {
                // States 1 to 4 mark the push as running and reset the message to 0%; any other
                // state is only logged.
                if (status == 1 || status == 2 || status == 3 || status == 4) {
                    upgrading = true;
                    upgradeDialog.setMessage(buildProgressMessage(0));
                }
                Logger.logInfo(TAG, "onStateChanged = " + status);
            }

            @Override
            public void onSuccess() {
                Logger.logWarning(TAG, "onSuccess");
                notifyUpgradeSuccess();
            }
        });
        // prepare is called on the helper before startUpgrade is given the downloaded path.
        dfuHelper.prepare();
        dfuHelper.startUpgrade(path, (byte) 0);
    }

}
