/*
 * Scans for BLE devices, lists them sorted by signal strength, and starts a connection either from
 * a tapped list entry or from a MAC address read from a QR code. In normal mode, onScanDevice
 * queues each result to ScanDeviceThread, which posts it to the main thread to be de-duplicated by
 * address, added, sorted and shown. A 20-second timeout task stops the scan and switches from the
 * wave animation to the result view. The QR path runs: camera permission, capture screen (request
 * 100), presenter lookup, then onResponseQRSuccess sets targetMac and rescans so that onScanDevice
 * connects only that device. Either onDeviceReady or a 1001 result from ConnectProgressActivity
 * (request 101) finishes this activity with result 1001.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ScanDeviceAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.ble.blebean.BluetoothLeDevice;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.mvp.presenter.QRCodePresenter2;
import com.cylalia.lib_core.tool.HeaderItemDecoration;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.WaveView;

import app.contract.QRCodeView;
import app.contract.QRCodeView2;

import app.ble.packet.AtkL1Packet;

import app.device.WearBleManager;

import ble.callback.BleConnectionListener;
import ble.callback.BleScanListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ScanDeviceActivity extends BaseActivity<QRCodeView> implements QRCodeView2, ScanDeviceAdapter.OnDeviceClickListener, BleConnectionListener, BleScanListener {
    private RecyclerView recyclerView;
    private WaveView waveView;
    private RelativeLayout scanningLayout, resultLayout;
    private Button scanButton;
    private TextView resultTitle;

    private HeaderItemDecoration headerDecoration;
    private int scanningHeight;

    /**
     * Read from the "isNotFilter" extra in handleIntent and passed to startScanWithFilter. When
     * true, an item click posts a network-sharing event instead of connecting directly.
     */
    private boolean notFilter = false;
    private ScanDeviceAdapter deviceAdapter;
    /**
     * Backing list shared with deviceAdapter. It is changed only on the main thread: by the scan
     * thread's posted runnables and by the rescan button.
     */
    private List<BluetoothLeDevice> devices;

    /**
     * Stays null until a QR lookup succeeds. While it is set and qrPending is false, results with
     * any other address are neither connected nor listed.
     */
    protected String targetMac;           // 扫码模式下等待匹配的目标 MAC
    protected boolean qrPending = true;   // 为 false 时只连接 targetMac 对应的设备

    protected Handler uiHandler;
    protected ScanDeviceThread scanThread;
    protected Runnable scanTimeoutTask;

    public ScanDeviceActivity() {
        this.notFilter = false;
        this.devices = new ArrayList<>();
        this.qrPending = true;

        // All timeout, recheck and list-update posts go through this main-looper handler, so
        // removeCallbacksAndMessages in onDestroy clears them all. Any Message it receives
        // refreshes the whole list.
        this.uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                deviceAdapter.notifyDataSetChanged();
            }
        };
        // The task is bound once so that postDelayed and removeCallbacks refer to the same
        // Runnable. A new method reference each time would never match for removal.
        scanTimeoutTask = this::onScanTimeout;
    }

    /**
     * Stops the wave and shows the result view. The title shows the count (for example, 3 entries
     * gives app_scan_title formatted with 3) or the empty text. The rescan button appears, and the
     * header collapses to 0 so the list moves up under the toolbar.
     */
    private void showScanResult() {
        waveView.stop();
        scanningLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        if (devices != null && devices.size() > 0) {
            resultTitle.setText(getString(R.string.app_scan_title, devices.size()));
        } else {
            resultTitle.setText(getString(R.string.app_scan_empty));
        }

        scanButton.setVisibility(View.VISIBLE);
        headerDecoration.setHeaderHeight(0);
        recyclerView.invalidateItemDecorations();
    }

    /**
     * Only ever posted to uiHandler, so it runs on the main thread, and runOnUiThread then
     * executes showScanResult at once.
     */
    private void onScanTimeout() {
        WearBleManager.getInstance().stopScanDevice();
        runOnUiThread(this::showScanResult);
    }

    private void startScan() {
        // Stops any running scan first, so a rescan from the button, the settings return or a QR
        // target does not overlap an earlier one. A failure here is only logged.
        try {
            WearBleManager.getInstance().stopScanDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Because this activity is passed as the listener, results arrive in
        // onScanDevice(BluetoothLeDevice).
        WearBleManager.getInstance().startScanWithFilter(this, notFilter);

        scanningLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        scanButton.setVisibility(View.GONE);
        // Re-expands the header to the measured height of the scanning layout so the list sits
        // below the wave. scanningHeight stays 0 until the global layout listener in initData2 has
        // run.
        headerDecoration.setHeaderHeight(scanningHeight);
        recyclerView.invalidateItemDecorations();
        waveView.start();
        // After 20000 ms, onScanTimeout ends the scan unless a device pick, the QR button or a
        // matching QR target removes the task first.
        uiHandler.postDelayed(scanTimeoutTask, 20000);
    }

    private void openBluetoothSettings(DialogInterface v, int which) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // Request code 1001 makes onActivityResult call checkBluetoothAndScan again one second
        // after the user returns from the settings screen.
        startActivityForResult(intent, 1001);
    }

    /**
     * Runs from the camera explanation dialog's button. If the permission is granted,
     * QrCameraPermissionCallback opens the capture screen with request 100.
     */
    private void requestCameraPermission(DialogInterface v, int which) {
        com.cylalia.lib_core.common.PermissionManager.getInstance().requestPermissions(
                this,
                new QrCameraPermissionCallback(this),
                Manifest.permission.CAMERA);
    }

    /**
     * Every scan starts here. With Bluetooth on, it requests the location permissions, plus
     * BLUETOOTH_CONNECT and BLUETOOTH_SCAN from API 31 on, and startScan runs only once they are
     * granted. With Bluetooth off, it asks the user to turn Bluetooth on.
     */
    private void checkBluetoothAndScan() {
        if (DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}
                    : new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

            com.cylalia.lib_core.common.PermissionManager.getInstance().requestPermissions(
                    this,
                    this::startScan,
                    permissions);
        } else {
            // For this one matched manufacturer only a toast is shown. Every other device gets a
            // dialog that leads to the Bluetooth settings.
            if ("KONKA".equalsIgnoreCase(Build.MANUFACTURER)) {
                showToast(getString(R.string.please_open_bluetooth));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.string_tip);
                builder.setMessage(R.string.please_open_bluetooth);
                builder.setPositiveButton(R.string.sure, this::openBluetoothSettings);
                AlertDialog dialog = builder.create();
                // Back and outside touches cannot dismiss the dialog, so its settings button is
                // the only way out.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        waveView.stop();
        try {
            WearBleManager.getInstance().stopScanDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        uiHandler.removeCallbacks(scanTimeoutTask);
        startQrScan();
    }

    public static void start4(Context context) {
        AppRouter.getInstance().startScanDeviceActivity(context);
    }

    /**
     * If the camera permission is already granted, opens the capture screen at once. Otherwise an
     * explanation dialog comes first, and its button requests the permission.
     */
    private void startQrScan() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, MyQRCaptureActivity.class);
            startActivityForResult(intent, 100);
        } else {
            new MaterialAlertDialogBuilder(context)
                    .setTitle(getString(R.string.string_permission_camera))
                    .setMessage(getString(R.string.string_permission_camera_des))
                    .setPositiveButton(R.string.sure, this::requestCameraPermission)
                    .create()
                    .show();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra gives false: a filtered scan, and a direct connection on item click.
        this.notFilter = intent.getBooleanExtra("isNotFilter", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_device;
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_add_device));
        toolbarShare.setVisibility(View.VISIBLE);
        toolbarShare.setImageResource(R.mipmap.equipment_scan_icon);
        this.waveView = findViewById(R.id.view);
        this.scanningLayout = findViewById(R.id.rl_scanning);
        this.resultLayout = findViewById(R.id.rl_scan_result);
        this.resultTitle = findViewById(R.id.tv_scan_result_title);
        this.scanButton = findViewById(R.id.btn_scan);

        toolbarShare.setOnClickListener(this);
        scanButton.setOnClickListener(this);

        this.recyclerView = findViewById(R.id.scan_device_recyclerView);
        // Its header height switches between scanningHeight while scanning and 0 when results are
        // shown.
        this.headerDecoration = new HeaderItemDecoration(this.context);
        this.deviceAdapter = new ScanDeviceAdapter(this, this.devices);
        this.deviceAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(deviceAdapter);
        recyclerView.addItemDecoration(headerDecoration);

        WearBleManager.getInstance().registerListener(this);
        this.scanThread = new ScanDeviceThread();
        this.scanThread.start();

        // The scanning layout's height is known only after a layout pass. The listener measures it
        // once, applies it to the header and removes itself, so later layouts do not undo the 0
        // that showScanResult sets.
        scanningLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scanningHeight = scanningLayout.getHeight();
                headerDecoration.setHeaderHeight(scanningHeight);
                recyclerView.invalidateItemDecorations();
                scanningLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected QRCodeView createPresenter() {
        // The presenter is given this activity. Its QRCodeView2 callbacks, onResponseQRSuccess and
        // onResponseQRFail, handle the result of presenter.handleQRCode.
        return new QRCodePresenter2(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Needs waveView, which initData2 sets. The scan starts only after the wave is
        // configured.
        this.waveView.setDuration(5000L);
        this.waveView.setStyle(Paint.Style.FILL);
        this.waveView.setColor(getResources().getColor(R.color.cl_scan));
        this.waveView.setInterpolator(new LinearOutSlowInInterpolator());
        // First scan. The same check runs again on rescan, after the Bluetooth settings screen and
        // after a successful QR lookup.
        checkBluetoothAndScan();
    }

    @Override
    public void onScanDevice(BluetoothLeDevice device) {
        // Results without a device or an address are dropped in both modes.
        if(device.getDevice()!=null && !TextUtils.isEmpty(device.getDevice().getAddress())){

            // 扫码得到目标 MAC 时，只连接该设备
            if(targetMac!=null && !qrPending){
                String mac = device.getDevice().getAddress();
                if(targetMac.equals(mac)){
                    // The stored mac is cleared, and the scanned name is saved, before the connect
                    // screen takes over.
                    SPUtils.putUserValue(context,"mac","");
                    SPUtils.putUserValue(context,"deviceName",device.getDeviceName());
                    // Drops the current connection and any pending connect attempt. The timeout is
                    // removed so that it cannot stop the scan and show results while the
                    // connection is in progress.
                    WearBleManager.getInstance().disconnectDevice();
                    DeviceConnectManager.getInstance().cancelConnecting();
                    uiHandler.removeCallbacks(scanTimeoutTask);

                    SPUtils.putUserValue(MyApp.getInstance(),"audio_ble_connect",Boolean.FALSE);
                    SPUtils.putUserValue(MyApp.getInstance(),"message_reply",Boolean.FALSE);

                    WearBleManager.getInstance().stopScanDevice();
                    WearBleManager.getInstance().setDeviceType(device.getDeviceType());
                    WearBleManager.getInstance().setDeviceSubTypeAndSave(device.getDeviceSubType());

                    // Request 101: a 1001 result from ConnectProgressActivity makes
                    // onActivityResult finish this activity too. The return skips any listing.
                    ConnectProgressActivity.start(this,device.getDeviceName(),device,101);
                    return;
                }
            } else {
                // 普通模式：交给扫描线程去重、排序后展示
                if (scanThread == null) {
                    scanThread = new ScanDeviceThread();
                    scanThread.start();
                }
                scanThread.enqueue(device);
            }
        }
    }

    /**
     * Consumer side of the scan queue. enqueue and pollDevice share the lock on pendingDevices.
     * This thread posts the adding to devices and the sorting to the main thread.
     */
    protected class ScanDeviceThread extends Thread {
        /**
         * Set to false by stopThread; the run loop checks it on each pass.
         */
        private boolean running;
        /**
         * A raw Queue of BluetoothLeDevice, guarded by its own monitor. Duplicates are accepted
         * here and filtered later on the main thread.
         */
        private final Queue pendingDevices;

        public ScanDeviceThread() {
            this.running = true;
            this.pendingDevices = (Queue) new LinkedList();
            Logger.logTagged(this.getClass().getSimpleName(), "ScanDeviceThread is run");
        }

        /**
         * Returns null when the queue is empty. peek and poll sit under one lock, so enqueue
         * cannot run between them.
         */
        private BluetoothLeDevice pollDevice() {
            synchronized (this.pendingDevices) {
                if (this.pendingDevices.peek() != null) {
                    return (BluetoothLeDevice) this.pendingDevices.poll();
                }
            }
            return null;
        }

        public void enqueue(BluetoothLeDevice device) {
            synchronized (this.pendingDevices) {
                this.pendingDevices.add(device);
            }
        }

        /**
         * Drops queued devices, so nothing more is posted once the loop ends. Runnables already
         * posted to uiHandler are cleared by removeCallbacksAndMessages in onDestroy.
         */
        void stopThread() {
            synchronized (this.pendingDevices) {
                this.pendingDevices.clear();
            }
            this.running = false;
            Logger.logInfo(this.getClass().getSimpleName(), "ScanDeviceThread is stop");
        }

        @Override
        public void run() {
            super.run();
            // The loop does not wait: when the queue is empty it polls again at once.
            while (this.running) {
                BluetoothLeDevice device = this.pollDevice();
                if (device != null) {
                    // The adapter reads devices on the main thread, so the list is only changed there.
                    uiHandler.post(() -> {
                    boolean found = false;
                    boolean isNewDevice = true;
                    for (int i = 0; i < devices.size(); ++i) {
                        BluetoothLeDevice existDevice = devices.get(i);
                        // An entry matches only when both addresses are non-empty and equal. A
                        // repeated advertisement from a listed address is then dropped, so the
                        // list keeps the first RSSI seen for it.
                        if (TextUtils.isEmpty(existDevice.getDevice().getAddress()) || device.getDevice().getAddress() == null || TextUtils.isEmpty(device.getDevice().getAddress()) || !existDevice.getDevice().getAddress().equals(device.getDevice().getAddress())) continue;
                        found = true;
                        isNewDevice = false;
                        break;
                    }
                    if (!found) {
                        ScanDeviceActivity.this.devices.add(device);
                    }
                    // isNewDevice is always the opposite of found, so sorting and the refresh
                    // happen only when an entry was added. With v2 minus v1, an RSSI of -40 sorts
                    // before -75.
                    if (isNewDevice) {
                        // 按信号强度从强到弱排序
                        Collections.sort(ScanDeviceActivity.this.devices, (v1, v2) -> v2.getRssi() - v1.getRssi());
                        // A full list refresh follows every change.
                        deviceAdapter.notifyDataSetChanged();
                    }
                    });
                }
            }
        }
    }

    @Override
    public void onItemClick(List devices, int position) {
        WearBleManager.getInstance().stopScanDevice();
        uiHandler.removeCallbacks(scanTimeoutTask);
        if (notFilter) {
            showLoadingForTimeout(30000);
            uiHandler.postDelayed(scanTimeoutTask, 3000);
            ReceivedDataEvent event = new ReceivedDataEvent("cmd_network_sharing", ((BluetoothLeDevice) devices.get(position)).getDevice().getAddress());
            EventBus.getDefault().post(event);
        } else {
            showLoading();
            waveView.stop();
            WearBleManager.getInstance().setDeviceType(((BluetoothLeDevice) devices.get(position)).getDeviceType());
            WearBleManager.getInstance().setDeviceSubTypeAndSave((((BluetoothLeDevice) devices.get(position))).getDeviceSubType());
            BluetoothLeDevice device = (BluetoothLeDevice) devices.get(position);
            String deviceName = device.getDeviceName();
            // Only the exact name "Smart WatchT" is changed. replace removes every T, which in
            // this name is only the last letter, giving "Smart Watch".
            if ("Smart WatchT".equals(deviceName)) deviceName = deviceName.replace("T", "");
            // Resets the per-device preferences before connecting and stores the subtype under
            // mcuPlatformKey. A null name is stored as "N/A".
            SPUtils.getUserEditor(context)
                    .putBoolean("audio_ble_connect", false)
                    .putBoolean("message_reply", false)
                    .putString("ra_firmware_cu", "")
                    .putString("ra_dial", "")
                    .putString("deviceName", deviceName != null ? deviceName : "N/A")
                    .putInt(SPUtils.mcuPlatformKey, (device).getDeviceSubType())
                    .apply();
            ConnectProgressActivity.start(this, deviceName, (BluetoothLeDevice) devices.get(position), 101);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The rescan button empties the list and refreshes it before scanning, so entries from the
        // earlier scan do not mix with the new results.
        if (v.getId() == R.id.btn_scan) {
            devices.clear();
            deviceAdapter.notifyDataSetChanged();
            checkBluetoothAndScan();
        }
    }

    @Override
    public void onConnectFail(BluetoothDevice device) {
        hideLoading();
        showToast(getString(R.string.connect_fail));
    }

    @Override
    public void onConnectSuccess(BluetoothDevice device) {}

    @Override
    public void onConnecting(BluetoothDevice device) {}

    @Override
    public void onDataWrite(byte[] data) {}

    @Override
    public void onDeviceNoSupport(BluetoothDevice device) {}

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        // Reports success to the caller with result 1001 and the original intent.
        hideLoading();
        showToast(getString(R.string.connect_success));
        setResult(1001, getIntent());
        finish();
    }

    @Override
    public void onDisConnect(BluetoothDevice device) {
        // A disconnect while this screen is open is reported the same way as a failed connection.
        hideLoading();
        showToast(getString(R.string.connect_fail));
    }

    @Override
    public void onDisConnecting(BluetoothDevice device) {}

    @Override
    public void onScanDevice(BluetoothDevice device) {}

    @Override
    public void onScanFail(String msg) {}

    @Override
    public void onScanNoSupport() {}

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {}

    @Override
    public void onTJDDataWrite(String packageId, String cmdId) {}

    @Override
    public void onUnknownTypeScanDevice(BluetoothLeDevice device) {}

    @Override
    public void onAlexaDataWrite(AtkL1Packet packet) {}

    @Override
    public void onFRKDataWrite(AtkL1Packet packet) {}

    @Override
    public void onAlreadyScan() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            uiHandler.postDelayed(this::checkBluetoothAndScan, 1000);
        } else if (requestCode == 100 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("RESULT_TYPE") == 1) {
                    String qrCode = bundle.getString("RESULT_STRING");
                    presenter.handleQRCode(qrCode);
                } else if (bundle.getInt("RESULT_TYPE") == 0) {
                    showToast(getString(R.string.string_device_qr_not_supported));
                }
            }
        } else if (requestCode == 101 && resultCode == 1001) {
            setResult(1001, getIntent());
            finish();
        }
    }

    @Override
    public void onResponseQRSuccess(QRCodeResp qrCodeResp) {
        // An already-connected device only gets a toast. Otherwise targetMac is set and qrPending
        // cleared, which switches onScanDevice to match-and-connect mode, and a new scan starts.
        // No code in this class sets qrPending back to true, so later scans here stay in target
        // mode.
        if (qrCodeResp.isConnect()) {
            showToast(getString(R.string.string_device_already_connected));
        } else {
            targetMac = qrCodeResp.getMacAddress();
            qrPending = false;
            checkBluetoothAndScan();
        }
    }

    @Override
    public void onResponseQRFail() {
        showToast(getString(R.string.string_device_qr_not_supported));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanThread != null) {
            scanThread.stopThread();
            scanThread.interrupt();
        }
        waveView.stop();
        uiHandler.removeCallbacksAndMessages(null);
        try {
            WearBleManager.getInstance().stopScanDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WearBleManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        if ("cmd_network_sharing_connect_success".equals(event.getType())) {
            hideLoading();
            showToast("蓝牙连接成功");
        } else if ("cmd_network_sharing_connect_fail".equals(event.getType())) {
            hideLoading();
            showToast("蓝牙连接失败");
        }
    }
}
