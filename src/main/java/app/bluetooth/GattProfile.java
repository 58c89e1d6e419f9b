package app.bluetooth;

import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;

import java.util.List;

/**
 * A service the phone's GATT server offers to the watch: the services to add, the callback that
 * answers the watch's requests, and the server once it is open.
 */
public interface GattProfile {

    BluetoothGattServerCallback getGattServerCallback();

    List getHardCodeProfileServices();

    void setBluetoothGattServer(BluetoothGattServer server);
}
