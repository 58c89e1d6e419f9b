package n9;

/**
 * Stand-in for Nordic Android-BLE-Library: the data-received callback under its obfuscated name.
 */
public interface c_2 extends received.DataReceivedCallback {
}
