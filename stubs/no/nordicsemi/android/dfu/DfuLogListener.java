package no.nordicsemi.android.dfu;

/**
 * Stand-in for Nordic Android-DFU-Library: hears the log lines of a firmware update.
 */
public interface DfuLogListener {

    void onLogEvent(String deviceAddress, int level, String message);
}
