package app.bluetooth;

import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.timeformat.TimeFormatHelper;
import app.timesync.TimeSyncFactory;

/**
 * The phone's GATT server for the watch: offers the services of the time profiles and relays the
 * watch's requests to the registered callbacks. Services are added one at a time; the handler
 * adds the next one when the previous one was added (message 2) or did not answer in time
 * (message 3). retryCount is the index of the next service to add.
 */
public class GattServerManager {

    private static final String TAG = "GattServerManager";
    private static final long ADD_SERVICE_TIMEOUT_MS = 3000L;

    final Context context;
    final BluetoothManager bluetoothManager;
    final Handler handler;
    final List<GattProfile> profiles = new ArrayList<>();
    final List<BluetoothGattService> services = new ArrayList<>();
    BluetoothGattServer gattServer;
    List<BluetoothGattServerCallback> callbacks;
    String connectedAddress;
    int retryCount;

    private GattServerManager(Context context, BluetoothManager bluetoothManager) {
        this.context = context;
        this.bluetoothManager = bluetoothManager;
        this.handler = new GattServerHandler(this);
        profiles.add(TimeSyncFactory.getTimeSyncService(context));
        profiles.add(TimeFormatHelper.getTimeFormatManager(context));
    }

    /**
     * Null when the phone has no Bluetooth. Must run on a thread with a looper, which the
     * handler binds to.
     */
    public static GattServerManager create(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return null;
        }
        return new GattServerManager(context.getApplicationContext(), bluetoothManager);
    }

    public void setCallbacks(List<BluetoothGattServerCallback> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Asks the handler to open the server (message 0).
     */
    public void startServer() {
        handler.sendEmptyMessage(0);
    }

    /**
     * Asks the handler to close and reopen the server (message 1).
     */
    public void restartServer() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Opens the server, hands it to the profiles and starts adding their services. Services
     * without a UUID (the code does not show every one) are left out.
     */
    void openGattServer() {
        gattServer = bluetoothManager.openGattServer(context, new GattServerCallbackRelay(this));
        if (gattServer == null) {
            Log.e(TAG, "openGattServer failed");
            return;
        }
        services.clear();
        for (GattProfile profile : profiles) {
            profile.setBluetoothGattServer(gattServer);
            for (Object service : profile.getHardCodeProfileServices()) {
                BluetoothGattService gattService = (BluetoothGattService) service;
                if (gattService.getUuid() == null) {
                    Log.w(TAG, "service without UUID left out");
                    continue;
                }
                services.add(gattService);
            }
        }
        retryCount = 0;
        scheduleRetry();
    }

    void resetGattServer() {
        openGattServer();
    }

    /**
     * Adds the service at retryCount, if any is left, and arms the add timeout (message 3).
     */
    void scheduleRetry() {
        if (gattServer == null || retryCount >= services.size()) {
            return;
        }
        gattServer.addService(services.get(retryCount));
        handler.sendEmptyMessageDelayed(3, ADD_SERVICE_TIMEOUT_MS);
    }
}
