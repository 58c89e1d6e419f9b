package n9;

/**
 * Stand-in for Nordic Android-BLE-Library: the data-sent callback under its obfuscated name.
 */
public interface d_2 extends sent.DataSentCallback {
}
