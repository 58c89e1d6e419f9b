/*
 * Scans for Bluetooth devices through DeviceManager, lists them strongest signal first, and
 * connects the one the user taps. Each result reaching onDeviceFound is queued to a background
 * ScanThread. The thread polls the queue and posts each event to the main thread, where it is
 * merged into the shared list by address, the list is re-sorted, and a handler message refreshes
 * the adapter. A scan starts only with Bluetooth on and location permissions granted, and the
 * timeout task ends it after 20 s. Callbacks and the thread set up in initViews are released in
 * onDestroy, and a successful connection finishes the screen with result code 1001.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.ScanDeviceAdapter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.ble.DeviceManager;
import com.lanremex.WearPro.ble.callback.ConnectionCallback;
import com.lanremex.WearPro.ble.callback.DeviceStateCallback;
import com.lanremex.WearPro.ble.model.AppPacket;
import com.lanremex.WearPro.ble.model.DeviceConnectEvent;
import com.lanremex.WearPro.manager.BluetoothHelper;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.module.contract.IScanDevicePresenter;
import com.lanremex.WearPro.module.contract.IScanDeviceView;
import com.lanremex.WearPro.module.presenter.ScanDevicePresenter;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.SpUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ScanDeviceActivity extends BaseActivity<IScanDevicePresenter> implements IScanDeviceView, ScanDeviceAdapter.ScanDeviceItemListener, ConnectionCallback, DeviceStateCallback {
    private ObjectAnimator rotateAnimator;

    private ScanDeviceAdapter adapter;

    private TextView descText;
    /**
     * Backs the adapter, and is read and changed only on the main thread: merges are posted
     * through the handler, and toolbar clears run in click handlers.
     */
    private List<DeviceConnectEvent> devices = new ArrayList<>();

    private ScanThread scanThread;

    /**
     * Any message triggers a full refresh, whatever its contents. The same handler also runs the
     * scan timeout, the delayed rescan and ScanThread's merge runnables, so
     * removeCallbacksAndMessages(null) in onDestroy cancels all of them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Posted on the main handler when a scan starts, and removed again by stopScan. Besides
     * stopping the scan, it hides the spinner and shows the scan button again.
     */
    private Runnable scanTimeoutTask = () -> {
        DeviceManager.getInstance().stopScan();  // 扫描超时一定要调用停止扫描的方法
        runOnUiThread(() -> {
            toolbarRightImage.setVisibility(View.GONE);
            rotateAnimator.cancel();
            toolbarRight.setVisibility(View.VISIBLE);
            descText.setText(getString(R.string.scan_device));
        });
    };


    public static void start2(final Context context) {
        Intent intent = new Intent(context, ScanDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_F8FAFF);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_device;
    }

    @Override
    protected IScanDevicePresenter createPresenter() {
        return new ScanDevicePresenter(this);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.bind_device));
        toolbarRightImage.setVisibility(View.VISIBLE);
        toolbarRightImage.setImageResource(R.mipmap.icon_loading);
        toolbarRight.setText(getString(R.string.string_scan));
        descText = (TextView) findViewById(R.id.scan_device_desc);
        toolbarRight.setOnClickListener(this);
        toolbarRightImage.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.scan_device_recyclerView);
        adapter = new ScanDeviceAdapter(this, devices);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        DeviceManager.getInstance().addConnectionCallback((ConnectionCallback) this);
        scanThread = new ScanThread();
        scanThread.start();
        rotateAnimator = ObjectAnimator.ofFloat(toolbarRightImage, "rotation", 0f, 360f);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(1000);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRightImage.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        startScan();
    }

    @Override
    public boolean allowBack() {
        return true;
    }

    @Override
    protected void stopScan() {
        super.stopScan();
        descText.setText(getString(R.string.scan_device));
        DeviceManager.getInstance().stopScan();
        handler.removeCallbacks(scanTimeoutTask);
        rotateAnimator.cancel();
        toolbarRightImage.setVisibility(View.GONE);
        toolbarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code of the Bluetooth settings screen opened from startScan. After
        // returning, whatever the result, a scan is retried 1 s later, and the dialog appears
        // again if Bluetooth is still off.
        if (requestCode == 1001) {
            handler.postDelayed(this::startScan, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A rescan starts from an empty list, so devices found earlier are shown again only if
        // they are found again.
        if (v.getId() == R.id.toolbar_right) {
            devices.clear();
            adapter.notifyDataSetChanged();
            startScan();
        }
    }

    @Override
    public void onItemClick(List<DeviceConnectEvent> deviceConnectEvents, int position) {
        showLoading();
        stopScan();
        DeviceManager.getInstance().stopScan();
        DeviceManager.getInstance().setDeviceType(deviceConnectEvents.get(position).getDeviceType());
        DeviceManager.getInstance().connect(deviceConnectEvents.get(position).getDevice());
        String deviceName = deviceConnectEvents.get(position).getName();
        if ("Smart WatchT".equals(deviceName)) {
            deviceName = deviceName.replace("T", "");
        }
        SpUtils.edit(context).putBoolean("audio_ble_connect", false).putString("ra_firmware_cu", "").
                putString("ra_dial", "").
                putString("deviceName", deviceName == null ? "N/A" : deviceName).apply();
    }

    private void startScan() {
        // With Bluetooth off, nothing is scanned. On a KONKA device only a toast appears;
        // elsewhere a dialog that cannot be dismissed appears, and its confirm button opens
        // Bluetooth settings under request code 1001. With Bluetooth on, the scan, spinner and
        // timeout start only in the callback that runs after the two location permissions are
        // granted.
        BluetoothAdapter adapter = BluetoothHelper.getInstance().getBluetoothAdapter();
        if (!adapter.isEnabled()) {
            if ("KONKA".equalsIgnoreCase(Build.MANUFACTURER)) {
                showToast(getString(R.string.please_open_bluetooth));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.string_tip);
                builder.setMessage(R.string.please_open_bluetooth);
                builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                    Intent enableBtIntent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                    startActivityForResult(enableBtIntent, 1001);
                });
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            return;

        }
        String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        PermissionManager.getInstance().requestPermissions(this, () -> {
            DeviceManager.getInstance().startScan((DeviceStateCallback) this);
            descText.setText(getString(R.string.scan_device_ing));
            toolbarRightImage.setVisibility(View.VISIBLE);
            toolbarRight.setVisibility(View.GONE);
            rotateAnimator.start();
            handler.postDelayed(scanTimeoutTask, 20_000);     // 扫描时长
        }, permissions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanThread != null) {
            scanThread.stopThread();
            scanThread.interrupt();
        }
        rotateAnimator.cancel();
        handler.removeCallbacksAndMessages(null);
        DeviceManager.getInstance().stopScan();
        DeviceManager.getInstance().removeCallback(this);
    }

    @Override
    public void onPacketReceived(AppPacket appPacket) {

    }

    @Override
    public void onNotifyValue(String serviceUUID, String characteristicValue) {

    }

    @Override
    public void onDataReceived(byte[] data) {

    }

    @Override
    public void onReconnect() {

    }

    @Override
    public void onDeviceFound(DeviceConnectEvent event) {
        if (event.getDevice() == null || TextUtils.isEmpty(event.getDevice().getAddress())) {
            return;
        }
        if (scanThread == null) {
            scanThread = new ScanThread();
            scanThread.start();
        }
        scanThread.enqueue(event);
    }

    @Override
    public void onScanPaused() {

    }

    @Override
    public void onConnectSuccess(BluetoothDevice bluetoothDevice) {
        dismissLoading();
        showToast(getString(R.string.connect_success));
        setResult(1001, getIntent());
        finish();
    }

    @Override
    public void onConnectFailed(BluetoothDevice bluetoothDevice) {
        dismissLoading();
        showToast(getString(R.string.connect_fail));
    }

    @Override
    public void onDeviceBonded(BluetoothDevice device) {

    }

    @Override
    public void onDeviceBonding(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {

    }

    /**
     * 扫描结果数据处理线程
     */
    private class ScanThread extends Thread {

        /**
         * LinkedList is not thread-safe. Results are queued from the scan callback and taken on
         * ScanThread, so every access locks on this queue.
         */
        private final Queue<DeviceConnectEvent> pendingDevices = new LinkedList<>();
        /**
         * Cleared by stopThread. The loop checks it before each poll.
         */
        private boolean running = true;

        ScanThread() {
            Logger.d(ScanThread.class.getSimpleName(), "ScanDeviceThread is run");
        }

        /**
         * Returns null when the queue is empty, so the caller can tell "nothing yet" from an
         * event.
         */
        private DeviceConnectEvent pollDevice() {
            synchronized (pendingDevices) {
                if (pendingDevices.peek() == null) {
                    return null;
                }
                return pendingDevices.poll();
            }
        }

        void enqueue(DeviceConnectEvent device) {
            synchronized (pendingDevices) {
                pendingDevices.add(device);
            }
        }

        @Override
        public void run() {
            super.run();
            // Each pass takes at most one event. The merge for it is posted to the main thread
            // rather than done here.
            while (running) {
                DeviceConnectEvent foundDevice = pollDevice();
                if (foundDevice != null) {
                    // The list is only touched on the main thread, where the adapter reads it.
                    handler.post(() -> {
                    // An event whose address matches a listed device is neither added nor
                    // re-sorted, and no refresh is sent, so a known device keeps its first RSSI.
                    // Addresses are compared only when both are non-empty.
                    boolean isFound = false, isSort = true;
                    for (int i = 0; i < devices.size(); i++) {
                        DeviceConnectEvent event = devices.get(i);
                        if (!TextUtils.isEmpty(event.getDevice().getAddress()) &&
                                foundDevice.getDevice().getAddress() != null &&
                                !TextUtils.isEmpty(foundDevice.getDevice().getAddress())
                        ) {
                            if (event.getDevice().getAddress().equals(foundDevice.getDevice().getAddress())) {
                                isFound = true;
                                isSort = false;
                                break;
                            }
                        }
                    }
                    if (!isFound) {
                        devices.add(foundDevice);
                    }
                    if (isSort) {
                        // RSSI values are negative dBm, and o2 - o1 puts higher values first.
                        // Example: listed -60 and -80, new -70: the order becomes -60, -70, -80.
                        Collections.sort(devices, (o1, o2) -> o2.getRssi() - o1.getRssi());
                        // The handler ignores obj. Sending any message is enough to refresh the
                        // adapter.
                        Message message = Message.obtain();
                        message.obj = foundDevice;
                        handler.sendMessage(message);
                    }
                    });
                }
            }
        }

        /**
         * Clears pending events under the lock, so none is merged after shutdown. interrupt is
         * called separately in onDestroy.
         */
        void stopThread() {
            synchronized (pendingDevices) {
                pendingDevices.clear();
            }
            running = false;
            Logger.i(ScanThread.class.getSimpleName(), "ScanDeviceThread is stop");
        }
    }
}
