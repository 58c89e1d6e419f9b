package no.nordicsemi.android.ble.data;

/**
 * Stand-in for Nordic Android-BLE-Library: cuts an outgoing value into the chunks a write request
 * sends one after another.
 */
public interface DataSplitter {

    /**
     * Returns the chunk with the given index, or null when the message has no more chunks.
     */
    byte[] chunk(byte[] message, int index, int maxLength);
}
