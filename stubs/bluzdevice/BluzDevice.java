package bluzdevice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for Actions Semi iBluz SDK: a device the OTA engine works on, under the package name
 * the code imports it by. It also hears the notifications and write acknowledgements of its
 * characteristics (ota.BleDeviceListener).
 */
public interface BluzDevice extends ota.BleDeviceListener {

    /**
     * Binds to the service and characteristics named by "keyServiceUUID",
     * "keyWriteCharacteristicUUID" and "keyReadCharacteristicUUID" on an open GATT link.
     */
    void connectServiceAndCharacteristic(HashMap<String, UUID> keys, BluetoothGatt gatt, ConnectListener listener);

    /**
     * The link the OTA engine works over, or null while not bound.
     */
    BluetoothGatt getIO();

    void closeNotify();

    void disconnect(BluetoothDevice device);

    void cancelDiscovery();

    boolean isEnabled();

    void enable();

    void setIsRunning(boolean running);

    void setStressMode(boolean stressMode);

    void release();

    /**
     * Hears whether the binding to the device's service worked.
     */
    interface ConnectListener {

        void onServiceConnected();

        void onServiceConnectFail();
    }
}
