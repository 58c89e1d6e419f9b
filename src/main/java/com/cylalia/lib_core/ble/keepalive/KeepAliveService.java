/*
 * Keeps the app process alive by running as a foreground service, and receives Bluetooth scan
 * results delivered by intent. onCreate registers a notification channel keyed by the package name
 * and promotes the service to the foreground with that channel's notification. Each start command
 * then reads the scan error code, the callback type and the result list from the intent extras.
 * For every result without an error, it reads the device address.
 */
package com.cylalia.lib_core.ble.keepalive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * 开启前台Service保活
 */

public class KeepAliveService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app's package name is used as the channel id, so every launch targets the same
        // channel; re-creating an existing channel does not add a duplicate.
        String CHANNEL_ID = MyApp.getInstance().getPackageName();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "Channel One", NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(KeepAliveService.this.getResources(), R.mipmap.ic_launcher))
                .build();
        // Notification id 2323 is non-zero, as startForeground requires, and calling it in
        // onCreate promotes the service before any start command is handled.
        startForeground(2323, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 蓝牙扫描返回数据
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent can arrive when the system restarts a sticky service, and it carries no
        // scan data.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if (action == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        boolean hasError = false;
        // The -1 default means the extra is absent; any other value marks a failed scan, and the
        // result list is then not read.
        int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
        if (errorCode != -1) {
            hasError = true;
        }
        // Also defaults to -1 when the intent does not carry this extra.
        int callbackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1);
        if (!hasError) {
            // The list is cast to the Nordic scanner library's ScanResult type; if the extra is
            // missing, the method returns early.
            List<ScanResult> scanResults = (List<ScanResult>) intent.getSerializableExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
            if (scanResults == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            for (ScanResult result : scanResults) {
                BluetoothDevice device = result.getDevice();
                String deviceAddress = device.getAddress();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
