/*
 * Reacts to changes of the system 12/24-hour setting by refreshing the manager's cached format
 * and, when a client has subscribed, pushing the new value to it.
 */
package app.timeformat;

import android.bluetooth.BluetoothGattCharacteristic;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Time format change observer
 */
class TimeFormatObserver extends ContentObserver {
    final TimeFormatManager manager;

    TimeFormatObserver(TimeFormatManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public void onChange(boolean selfChange) {
        int newFormat = manager.readTimeFormat();

        // Repeated onChange calls with an unchanged setting send nothing.
        if (newFormat != manager.timeFormat) {
            manager.timeFormat = newFormat;

            // A notification goes out only when notifications are enabled, a device is connected
            // and the characteristic has been built; false requests a notification rather than an
            // indication.
            if (manager.notificationsEnabled &&
                    manager.connectedDevice != null &&
                    manager.timeCharacteristic != null) {
                manager.timeCharacteristic.setValue(manager.timeFormat,
                        BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                manager.gattServer.notifyCharacteristicChanged(manager.connectedDevice,
                        manager.timeCharacteristic, false);
            }
        }
    }
}
