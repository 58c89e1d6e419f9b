package no.nordicsemi.android.ble.data;

import java.util.Arrays;

/**
 * Stand-in for Nordic Android-BLE-Library: the default splitter. It cuts a value into pieces of at
 * most maxLength bytes (MTU - 3).
 */
public class DefaultMtuSplitter implements DataSplitter {

    @Override
    public byte[] chunk(byte[] message, int index, int maxLength) {
        int offset = index * maxLength;
        if (offset >= message.length) {
            return null;
        }
        return Arrays.copyOfRange(message, offset, Math.min(message.length, offset + maxLength));
    }
}
