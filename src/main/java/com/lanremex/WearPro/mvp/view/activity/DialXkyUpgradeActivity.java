/*
 * Shows a three-column grid of watch-face entries. When the user confirms one, the presenter
 * downloads its file, and onDownloadSuccess pushes it to the connected watch by a route chosen
 * from the DeviceManager device type: RtkDialManager for type 7, TjdDialManager for type 6,
 * FirmwareDownloader for type 4, FirmwareManager for type 9, and the GATT DFU adapter for any
 * other type. The shown callbacks end in onPushSuccess or resetUpgradeState. Both clear the
 * upgrading flag, BluetoothHelper's dial-upgrading flag and the "dfu_mode_dial" preference,
 * dismiss the shared progress dialog and reconnect Bluetooth.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ota.sdk.core.upgrade.DownloadCallback;
import ota.sdk.core.upgrade.FirmwareDownloader;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.Decoration.DialDecoration;
import com.lanremex.WearPro.adapter.DialXkyAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dial.DialXkyData;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.bluetooth.AppDataManager;
import com.lanremex.WearPro.bluetooth.BluetoothHelper;
import com.lanremex.WearPro.bluetooth.FirmwareManager;
import com.lanremex.WearPro.bluetooth.TjdDialManager;
import com.lanremex.WearPro.bluetooth.RtkDialManager;
import com.lanremex.WearPro.module.contract.DialXkyUpgradePresenter;
import com.lanremex.WearPro.module.contract.DialXkyUpgradeView;
import com.lanremex.WearPro.module.presenter.DialXkyUpgradePresenterImpl;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.NetworkUtil;
import com.lanremex.WearPro.util.SpUtils;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 表盘升级界面
 */
public class DialXkyUpgradeActivity extends BaseBluetoothDataActivity<DialXkyUpgradePresenter> implements DialXkyUpgradeView, DialXkyAdapter.OnChildItemClickListener, RtkDialManager.OnRtkDialUpgradeListener, TjdDialManager.OnTjdDialUpgradeListener {

    static final String TAG = DialXkyUpgradeActivity.class.getSimpleName();

    private DialXkyAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews. onDialListSuccess refills this same
     * instance, so the adapter sees new entries once it is notified.
     */
    private List<DialXkyData> dialList = new ArrayList<>();

    /**
     * Created during construction on the main thread, so it runs the delayed reconnect there. Its
     * pending callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * One dialog is reused by the download step and by every push route. It is created lazily and
     * set to null in onDestroy, which is why callbacks check it for null.
     */
    AlertDialog progressDialog;
    /**
     * Used only by the type 4 route. It is created on first use, reused for later pushes and
     * released in onDestroy.
     */
    private FirmwareDownloader upgradeHelper;
    /**
     * Set only by the DFU and FirmwareDownloader routes. While it is true, onKeyDown swallows the
     * back key.
     */
    private boolean upgrading;

    private GattDfuAdapter dfuAdapter;
    /**
     * Read again on each onDownloadSuccess. The DFU route uses it for both the connect parameters
     * and the DfuConfig.
     */
    private String deviceAddress;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DialXkyUpgradeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_xky_upgrade;
    }

    @Override
    protected DialXkyUpgradePresenter createPresenter() {
        return new DialXkyUpgradePresenterImpl(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(getString(R.string.dial_push));
        // Fetched once here. initialize is called again for each push in startDfuUpgrade.
        dfuAdapter = GattDfuAdapter.getInstance(context);
        restoreFirmwareCode();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps the display from sleeping while this screen is visible, including during a long
        // push.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RecyclerView recyclerView = findViewById(R.id.dial_xky_upgrade_recyclerView);
        adapter = new DialXkyAdapter(this, dialList);
        adapter.setOnChildItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new DialDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 向设备推送文件成功回调
     */
    final void onPushSuccess() {
        // Wrapped in runOnUiThread so the Rtk, Tjd and DFU callbacks can call this from any
        // thread.
        runOnUiThread(() -> {
            showToast(getString(R.string.string_dial_push_success));
            upgrading = false;
            BluetoothHelper.getInstance().setDialUpgrading(false);
            SpUtils.put(context, "dfu_mode_dial", false);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                // After dismissing, the message is reset to 0%, so the next show of the reused
                // dialog starts from zero.
                progressDialog.setMessage(buildProgressMessage(0));
            }
            // Reconnects after 2000 ms, while resetUpgradeState reconnects at once. If the
            // activity is destroyed first, onDestroy drops this runnable.
            handler.postDelayed(() -> {
                BluetoothHelper.getInstance().reconnect();
            }, 2000);
        });
    }

    /**
     * 读取已保存的固件版本号并交给 presenter
     */
    private void restoreFirmwareCode() {
        String firmwareCodeStr = (String) SpUtils.get(
                context,
                "FIRMWARE_INFO",
                "FIRMWARE_CODE",
                "");
        int productType = DeviceManager.getInstance().getDeviceType();
        // With no stored code the presenter receives nothing, and the read productType goes
        // unused.
        if (firmwareCodeStr == null || "".equals(firmwareCodeStr)) {
            return;
        }
        // The stored string must be a decimal integer for parseInt to accept it.
        int firmwareCode = Integer.parseInt(firmwareCodeStr);
        presenter.updateFirmwareCode(productType, firmwareCode);
    }

    /**
     * Back presses and outside touches cannot close this dialog, so only code dismisses it.
     */
    private void createProgressDialog(CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.string_dial_upgrade_tip);
        builder.setMessage(message);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Runs as a callback chain. initialize reports state 258, which triggers connectDevice. State
     * 527 builds the DfuConfig and starts the OTA procedure. Process state 258 is routed to
     * onUpgradeSuccess, and onError is routed to onUpgradeError.
     */
    private void startDfuUpgrade(String filePath) {
        if (progressDialog == null) {
            createProgressDialog(buildProgressMessage(0));
        }
        progressDialog.setMessage(buildProgressMessage(0));
        progressDialog.show();
        // Holds the target address and 3 reconnect attempts. It is built only when the adapter
        // reports state 258.
        ConnectParams.Builder paramsBuilder = (new ConnectParams.Builder()).address(deviceAddress).reconnectTimes(3);
        dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {
            public void onError(int errorType, int errorCode) {
                super.onError(errorType, errorCode);
                Logger.d(TAG, "onError" + errorType + ", " + errorCode);
                onUpgradeError(errorCode);
            }

            public void onProcessStateChanged(int processState, Throughput extraInfo) {
                super.onProcessStateChanged(processState, extraInfo);
                // Process state 258 is treated as a completed push and ends in onPushSuccess.
                if (processState == 258) {
                    onUpgradeSuccess();
                }
                Logger.d(TAG, "onProcessStateChanged: " + processState);
            }

            public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
                super.onProgressChanged(dfuProgressInfo);
                Logger.d(TAG, dfuProgressInfo.getProgress() + "%");
                // Progress arrives from the DFU callback and is posted to the UI thread before the
                // dialog is updated.
                runOnUiThread(() -> {
                    if (progressDialog != null) {
                        progressDialog.setMessage(buildProgressMessage(dfuProgressInfo.getProgress()));
                    }
                });
            }

            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 258) { //STATE_INIT_OK
                    Logger.d(TAG, "STATE_INIT_OK");
                    dfuAdapter.connectDevice(paramsBuilder.build());
                } else if (state == 527) { //STATE_PREPARED
                    Logger.d(TAG, "STATE_PREPARED");
                    // The protocol type is taken from the device info the adapter reports, and
                    // falls back to 0 when it is null.
                    DeviceInfo deviceInfo = dfuAdapter.getOtaDeviceInfo();
                    DfuConfig dfuConfig = new DfuConfig();
                    dfuConfig.setAddress(deviceAddress);
                    dfuConfig.setOtaWorkMode(0);
                    dfuConfig.setFileLocation(0);
                    dfuConfig.setFilePath(filePath);
                    dfuConfig.setFileSuffix("bin");
                    if (deviceInfo != null) {
                        dfuConfig.setProtocolType(deviceInfo.getProtocolType());
                    } else {
                        dfuConfig.setProtocolType(0);
                    }
                    dfuConfig.setBatteryCheckEnabled(true);
                    dfuConfig.setLowBatteryThreshold(30);

                    // The preference and flag are set just before the OTA starts, so onPushSuccess
                    // or resetUpgradeState can clear them when the outcome arrives.
                    SpUtils.put(context, "dfu_mode_dial", true);
                    upgrading = true;
                    dfuAdapter.startOtaProcedure(dfuConfig);
                } else if (state == 4097 || state == 4098) {
                    // States 4097 and 4098 only raise the connect-failure toast.
                    showToast(getString(R.string.connect_fail));
                } else if (state == 8192 || state == 8193) {
                    // States 8192 and 8193 are only logged.
                    Logger.d(TAG, "dfu abort");
                } else
                    Logger.d(TAG, "onStateChanged state:" + state);
            }

            public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
                super.onTargetInfoChanged(otaDeviceInfo);
                Logger.d(TAG, "onTargetInfoChanged");
            }
        });
    }

    private void startHelperUpgrade(String filePath) {
        // The dialog is shown with whatever message it last held. onStateChanged resets it to 0%
        // once a download type arrives.
        if (progressDialog == null) {
            createProgressDialog(buildProgressMessage(0));
        }
        progressDialog.show();
        if (upgradeHelper == null)
            upgradeHelper = new FirmwareDownloader(this);
        // The callback is replaced on every call, so only the latest push reports into this
        // activity.
        upgradeHelper.setCallback(new DownloadCallback() {
            @Override
            public void onSuccess() {
                Logger.i(TAG, "onSuccess");
                onUpgradeSuccess();
            }

            @Override
            public void onStateChanged(int downloadType, boolean switchToImageB) {
                // Download types 1 to 4 mark the push as running and reset the dialog to 0%. Any
                // other type is only logged.
                if (downloadType == 1
                        || downloadType == 2
                        || downloadType == 3
                        || downloadType == 4) {
                    upgrading = true;
                    progressDialog.setMessage(buildProgressMessage(0));
                }
                Logger.e(TAG, "onStateChanged = " + downloadType);
            }

            @Override
            public void onProgressChanged(int progress) {
                progressDialog.setMessage(buildProgressMessage(progress));
                Logger.d(TAG, "onProgressChanged = " + progress);
            }

            @Override
            public void onError(int errorType, int errorCode) {
                onUpgradeError(errorCode);
                Logger.e(TAG, "onError errorType = " + errorType + " ; errorCode = " + errorCode);
            }
        });
        // init is called before start. start takes the file path and a byte argument of 0.
        upgradeHelper.init();
        upgradeHelper.start(filePath, (byte) 0);
    }

    private void onUpgradeSuccess() {
        onPushSuccess();
    }

    /**
     * The toast is posted to the UI thread. resetUpgradeState then does the rest of the cleanup on
     * its own UI-thread post.
     */
    private void onUpgradeError(int errorCode) {
        runOnUiThread(() -> {
            // Error code 269 gets the low-battery tip. Any other code is formatted into the
            // generic failure tip, so the user sees the number.
            if (errorCode == 269) {
                showToast(getString(R.string.string_dial_push_low_battery_tip));
            } else {
                showToast(getString(R.string.string_dial_push_fail_tip, errorCode));
            }
        });
        resetUpgradeState();
    }

    /**
     * Device types 6 and 7 get only the progress line. Other types get the push tip, a line break,
     * then the progress line. For example, progress 40 on type 4 gives the tip, then the progress
     * message filled with 40.
     */
    private CharSequence buildProgressMessage(int progress) {
        if (6 == DeviceManager.getInstance().getDeviceType() || 7 == DeviceManager.getInstance().getDeviceType()) {
            return getString(R.string.string_dial_upgrade_progress_message, progress);
        }
        return getString(R.string.string_dial_push_tip)
                + "\n"
                +
                getString(R.string.string_dial_upgrade_progress_message, progress);
    }

    @Override
    public void onTjdProgress(int progress) {
        // Called by TjdDialManager after this activity registers as its listener in
        // onDownloadSuccess. The dialog update is posted to the UI thread.
        Logger.d(DialXkyUpgradeActivity.class.getSimpleName(), "onUpgradeTjdDialProgress = " + progress);
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.setMessage(buildProgressMessage(progress));
            }
        });
    }

    @Override
    public void onTjdUpgradeSuccess() {
        onPushSuccess();
    }

    @Override
    public void onTjdPushFail() {
        // The failure toast is shown directly. resetUpgradeState then clears the flags, dismisses
        // the dialog and reconnects.
        showToast(getString(R.string.string_dial_push_fail));
        resetUpgradeState();
    }

    @Override
    public void onRtkProgress(int progress) {
        // The same path as onTjdProgress, used for the type 7 route through RtkDialManager.
        Logger.d(DialXkyUpgradeActivity.class.getSimpleName(), "onUpgradeRtkDialProgress = " + progress);
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.setMessage(buildProgressMessage(progress));
            }
        });
    }

    @Override
    public void onRtkUpgradeSuccess() {
        onPushSuccess();
    }

    @Override
    public void onRtkPushFail() {
        // Fails the same way as onTjdPushFail.
        showToast(getString(R.string.string_dial_push_fail));
        resetUpgradeState();
    }


    /**
     * 重置升级相关数值
     */
    final void resetUpgradeState() {
        runOnUiThread(() -> {
            upgrading = false;
            BluetoothHelper.getInstance().setDialUpgrading(false);
            SpUtils.put(context, "dfu_mode_dial", false);
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.setMessage(buildProgressMessage(0));
            }
            BluetoothHelper.getInstance().reconnect();
        });
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        runOnUiThread(() -> {
            // The address is read fresh at this point. An empty address stops the push with a
            // not-connected toast.
            deviceAddress = AppDataManager.getInstance().getDeviceAddress();
            Logger.e(TAG, "onDownloadFirmwareFileSuccess = " + filePath + "," + deviceAddress);
            if (!TextUtils.isEmpty(deviceAddress)) {
                // BluetoothHelper is marked as dial-upgrading before any route starts. Both end
                // paths set it back to false.
                BluetoothHelper.getInstance().setDialUpgrading(true);
                if (DeviceManager.getInstance().getDeviceType() == 7 || DeviceManager.getInstance().getDeviceType() == 6) {
                    // Types 6 and 7 show the dialog here because their managers report only
                    // progress, not a start state.
                    if (progressDialog == null) {
                        createProgressDialog(buildProgressMessage(0));
                    }
                    progressDialog.setMessage(buildProgressMessage(0));
                    progressDialog.show();
                    if (DeviceManager.getInstance().getDeviceType() == 7) {
                        // The listener is registered before pushDial, so early callbacks reach
                        // this activity. onDestroy clears it again.
                        RtkDialManager.getInstance().setOnRtkDialUpgradeListener(this);
                        RtkDialManager.getInstance().pushDial(filePath);
                    } else if (DeviceManager.getInstance().getDeviceType() == 6) {
                        TjdDialManager.getInstance().setOnTjdDialUpgradeListener(this);
                        TjdDialManager.getInstance().pushDial(this, filePath, false, 0, 0);
                    }
                } else if (DeviceManager.getInstance().getDeviceType() == 4) {
                    startHelperUpgrade(filePath);
                } else if (DeviceManager.getInstance().getDeviceType() == 9) {
                    // Type 9 passes TYPE_DIAL and a DialPushCallback wrapping this activity.
                    FirmwareManager.getInstance().startUpgrade(filePath, FirmwareManager.TYPE_DIAL, new DialPushCallback(this));
                } else {
                    // Any device type not matched above falls through to the GATT DFU route.
                    startDfuUpgrade(filePath);
                }
            } else {
                showToast(getString(R.string.bluetooth_is_not_connect));
            }
        });
    }

    @Override
    public void onDownloadFail() {
        // Only upgrading and the dialog are reset. BluetoothHelper's flag and the preference are
        // set only after a successful download, so they are still unset here.
        runOnUiThread(() -> {
            upgrading = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            showToast(getString(R.string.string_download_firmware_file_fail));
        });
    }

    @Override
    public void onDialListFail() {
        runOnUiThread(() -> {
            Logger.d(TAG, "onRequestDialListFail");
        });
    }

    @Override
    public void onDialListSuccess(List<DialXkyData> dialDataList) {
        runOnUiThread(() -> {
            dialList.clear();
            // Copies the presenter's entries into the adapter's own list instance rather than
            // swapping the reference.
            dialList.addAll(Collections.unmodifiableList(dialDataList));
            adapter.notifyDataSetChanged();
        });
    }


    @Override
    public void onChildItemClick(List<DialXkyData> dataList, int position, View childView) {
        // Only connection state 2 lets an entry be opened. Any other state shows the connect-first
        // toast.
        if (DeviceManager.getInstance().getConnectionState() == 2) {
            if (position <= dialList.size()) {
                // The entry is looked up in the activity's dialList, not in the dataList argument.
                DialXkyData data = dialList.get(position);
                // Editable entries open the custom editor. Other entries ask for confirmation
                // before downloading.
                if (data.isEditable()) {
                    DialXkyCustomActivity.start(context, data);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.string_dial_upgrade_tip);
                    builder.setMessage(R.string.string_dial_upgrade_message);
                    builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                        dialog.dismiss();
                        requestStorageAndUpgrade(position);
                    });
                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.create().show();
                }
            }
        } else {
            showToast(getString(R.string.please_connect_device_first));
        }
    }

    /**
     * 权限校验后下载表盘文件
     *
     * @param position
     */
    private void requestStorageAndUpgrade(int position) {
        if (NetworkUtil.isConnected(DialXkyUpgradeActivity.this)) {
            RxPermissions rxPermission = new RxPermissions(DialXkyUpgradeActivity.this);
            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                // The entry is re-read from dialList when permission is granted,
                                // so it reflects the list at that moment.
                                DialXkyData data = dialList.get(position);
                                if (data != null) {
                                    if (progressDialog == null) {
                                        createProgressDialog(getString(R.string.string_app_version_updating));
                                    }
                                    progressDialog.setMessage(getString(R.string.string_app_version_updating));
                                    progressDialog.show();
                                    presenter.downloadDialFile(data.getUpgradeFile());
                                }
                            } else {
                                showToast(getString(R.string.string_allow_storage_permissions));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A permission stream error is reported the same way as a denial.
                            showToast(getString(R.string.string_allow_storage_permissions));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            showToast(getString(R.string.string_connect_net));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen by the back action also triggers a Bluetooth reconnect.
        BluetoothHelper.getInstance().reconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 2 s reconnect. The listeners are cleared so the manager singletons
        // stop calling this destroyed activity.
        handler.removeCallbacksAndMessages(null);
        RtkDialManager.getInstance().setOnRtkDialUpgradeListener(null);
        TjdDialManager.getInstance().setOnTjdDialUpgradeListener(null);
        if (upgradeHelper != null) {
            upgradeHelper.release();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Setting the field to null makes the null checks in late callbacks skip the dialog.
        progressDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While upgrading, the back key is consumed and a toast explains why.
        if (keyCode == KeyEvent.KEYCODE_BACK && upgrading) {
            showToast(getString(R.string.string_is_upgrading_firmware));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
