package app.bluetooth;

import android.bluetooth.BluetoothGattServerCallback;

import com.cylalia.lib_core.MyApp;

import java.util.List;

import app.timeformat.TimeFormatHelper;
import app.timesync.TimeSyncFactory;

/**
 * Holds the callbacks of the phone's GATT server and starts the server on its own looper thread
 * (GattServerStartThread). commandOne and commandTwo answer the time and time format services;
 * the other slots are free.
 */
public class DeviceCommandSender {

    private static volatile DeviceCommandSender instance;

    BluetoothGattServerCallback commandOne;
    BluetoothGattServerCallback commandTwo;
    BluetoothGattServerCallback commandThree;
    BluetoothGattServerCallback commandFour;
    List<BluetoothGattServerCallback> extraCommands;
    GattServerManager gattManager;
    private GattServerStartThread startThread;

    private DeviceCommandSender() {
    }

    public static DeviceCommandSender getInstance() {
        if (instance == null) {
            synchronized (DeviceCommandSender.class) {
                if (instance == null) {
                    instance = new DeviceCommandSender();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the GATT server if it is not running yet. The notification setting does not change
     * the time services the server offers.
     */
    public synchronized void sendCommand(MyApp app, int config) {
        if (startThread != null) {
            return;
        }
        commandOne = TimeSyncFactory.getTimeSyncService(app).getGattServerCallback();
        commandTwo = TimeFormatHelper.getTimeFormatManager(app).getGattServerCallback();
        startThread = new GattServerStartThread(this, app);
        startThread.start();
    }

    /**
     * Reopens the server so the watch reads the services again; starts it first if it is not
     * running.
     */
    public synchronized void updateNotifyConfig(MyApp app, int config) {
        if (gattManager == null) {
            sendCommand(app, config);
            return;
        }
        gattManager.restartServer();
    }
}
