package ble.scan;

/**
 * The raw advertisement bytes of a scanned device.
 */
public class BleScanRecord {

    private final byte[] bytes;

    public BleScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
