/*
 * Cuts outgoing data into consecutive slices of at most the MTU size, forcing 20 bytes when the
 * shared manager reports device type 1, for the BLE library's split writes.
 */
package app.device;

import no.nordicsemi.android.ble.data.DataSplitter;

public class DeviceChunker implements DataSplitter {

    public DeviceChunker() {
    }

    @Override
    public byte[] chunk(byte[] rawData, int chunkIndex, int mtuSize) {
        if (WearBleManager.getInstance().getDeviceType() == 1) {
            mtuSize = 20;
        }
        int length = mtuSize;
        // Example: 45 bytes at 20 per chunk gives sizes 20, 20 and 5 for indices 0 to 2; index 3
        // gives -15 and returns null.
        int offset = chunkIndex * length;
        int chunkSize = Math.min(length, rawData.length - offset);
        if (chunkSize <= 0) {
            return null;
        }
        byte[] result = new byte[chunkSize];
        System.arraycopy(rawData, offset, result, 0, chunkSize);
        return result;
    }
}
