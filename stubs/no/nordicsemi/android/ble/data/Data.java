package no.nordicsemi.android.ble.data;

/**
 * Stand-in for Nordic Android-BLE-Library: a value read, notified or written, as bytes.
 */
public class Data {

    private final byte[] value;

    public Data(byte[] value) {
        this.value = value;
    }

    /**
     * The bytes of the value.
     */
    public byte[] getValue() {
        return value;
    }

    /**
     * "(0x) 01-02-0A", or "" when the value is empty.
     */
    @Override
    public String toString() {
        if (value == null || value.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder("(0x) ");
        for (int i = 0; i < value.length; i++) {
            if (i > 0) {
                builder.append('-');
            }
            builder.append(String.format("%02X", value[i]));
        }
        return builder.toString();
    }
}
