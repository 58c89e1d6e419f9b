package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.data.DataSplitter;
import no.nordicsemi.android.ble.data.DefaultMtuSplitter;

/**
 * Stand-in for Nordic Android-BLE-Library: the characteristic write request. With a splitter the
 * value goes out in chunks of at most MTU - 3 bytes, each written after the previous one was
 * acknowledged by the GATT; the data-sent callback hears the whole value at the end.
 */
public class WriteRequest extends Request {

    final BluetoothGattCharacteristic characteristic;
    final byte[] data;
    DataSplitter splitter;
    DataSentCallback sentCallback;
    int chunkIndex;

    WriteRequest(BleManager manager, BluetoothGattCharacteristic characteristic, byte[] data) {
        super(manager);
        this.characteristic = characteristic;
        this.data = data != null ? data : new byte[0];
    }

    public WriteRequest split(DataSplitter value) {
        splitter = value;
        return this;
    }

    /**
     * The default splitter, unless one was given already.
     */
    public WriteRequest split() {
        if (splitter == null) {
            splitter = new DefaultMtuSplitter();
        }
        return this;
    }

    public WriteRequest with(DataSentCallback callback) {
        sentCallback = callback;
        return this;
    }

    public WriteRequest fail(FailCallback callback) {
        failCallback = callback;
        return this;
    }

    @Override
    void start(BleManager manager) {
        manager.startWrite(this);
    }
}
