package no.nordicsemi.android.dfu;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Nordic Android-DFU-Library: keeps the listeners that hear every update started with
 * DfuServiceInitiator in this process.
 */
public final class DfuServiceListenerHelper {

    static final List<DfuProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    static final List<DfuLogListener> logListeners = new CopyOnWriteArrayList<>();

    private DfuServiceListenerHelper() {
    }

    public static void registerProgressListener(Context context, DfuProgressListener listener) {
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
        progressListeners.remove(listener);
    }

    public static void registerLogListener(Context context, DfuLogListener listener) {
        if (!logListeners.contains(listener)) {
            logListeners.add(listener);
        }
    }

    public static void unregisterLogListener(Context context, DfuLogListener listener) {
        logListeners.remove(listener);
    }
}
