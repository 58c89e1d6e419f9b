package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * One proximity link: keeps the GATT, reads the watch's transmit power once the alert service is
 * found and then polls the signal strength. BleGattCallback fills the fields and posts the
 * messages: 0 state change (arg1), 1 alert service found, 3 read the RSSI again, 4 one RSSI
 * reading (arg1).
 */
class BleDeviceManager {

    BluetoothGatt gatt;
    String deviceAddress;
    boolean ready;
    boolean useDefaultInterval = true;
    final Config config = new Config();
    BluetoothGattCharacteristic mainCharacteristic;
    BluetoothGattCharacteristic valueCharacteristic;
    int txPower;
    int rssi;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.arg1 == BluetoothProfile.STATE_CONNECTED && gatt != null) {
                        gatt.discoverServices();
                    }
                    break;
                case 1:
                    ready = true;
                    if (gatt != null && valueCharacteristic != null) {
                        gatt.readCharacteristic(valueCharacteristic);
                    }
                    sendEmptyMessage(3);
                    break;
                case 3:
                    if (gatt != null && ready) {
                        gatt.readRemoteRssi();
                    }
                    break;
                case 4:
                    rssi = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The transmit power the watch reported, in dBm.
     */
    void onValueRead(int status, int value) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            txPower = value;
        }
    }

    /**
     * Polling settings; rssiInterval (ms) applies when useDefaultInterval is off.
     */
    static class Config {
        int rssiInterval = 1000;
    }
}
