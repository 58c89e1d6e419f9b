package no.nordicsemi.android.dfu;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for Nordic Android-DFU-Library: starts a firmware update. The watch is not flashed
 * here: the update reads the firmware package it is handed (a DFU zip), goes through its images
 * and reports the stages, the progress by bytes read and the result to the listeners registered
 * with DfuServiceListenerHelper, on the main looper.
 */
public class DfuServiceInitiator {

    public static final int ERROR_FILE_NOT_FOUND = 0x1001;
    public static final int ERROR_FILE_INVALID = 0x1003;
    public static final int ERROR_FILE_IO_EXCEPTION = 0x1004;
    public static final int ERROR_TYPE_OTHER = 0;

    private static final String CHANNEL_ID = "dfu";
    private static final int BLOCK_SIZE = 4096;

    private final String deviceAddress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String deviceName;
    private boolean keepBond;
    private boolean forceDfu;
    private int numberOfRetries;
    private boolean packetReceiptNotificationsEnabled;
    private int numberOfPackets;
    private boolean buttonlessWithoutBond;
    private Uri fileUri;
    private String filePath;

    public DfuServiceInitiator(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    /**
     * Creates the notification channel the update service posts to.
     */
    public static void createDfuNotificationChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "DFU", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public DfuServiceInitiator setDeviceName(String name) {
        deviceName = name;
        return this;
    }

    public DfuServiceInitiator setKeepBond(boolean value) {
        keepBond = value;
        return this;
    }

    public DfuServiceInitiator setForceDfu(boolean value) {
        forceDfu = value;
        return this;
    }

    public DfuServiceInitiator setNumberOfRetries(int value) {
        numberOfRetries = value;
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsEnabled(boolean value) {
        packetReceiptNotificationsEnabled = value;
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsValue(int value) {
        numberOfPackets = value;
        return this;
    }

    public DfuServiceInitiator setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(boolean value) {
        buttonlessWithoutBond = value;
        return this;
    }

    /**
     * The firmware package: path is read when given, otherwise uri.
     */
    public DfuServiceInitiator setZip(Uri uri, String path) {
        fileUri = uri;
        filePath = path;
        return this;
    }

    /**
     * Runs the update on a worker thread. service names the update service class the real
     * library would start.
     */
    public void start(Context context, Class<?> service) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> run(appContext), "DfuServiceInitiator").start();
    }

    private void run(Context context) {
        log(Log.INFO, "Update of " + deviceAddress + " with " + (filePath != null ? filePath : fileUri));
        progress(listener -> listener.onDeviceConnecting(deviceAddress));
        progress(listener -> listener.onDeviceConnected(deviceAddress));
        progress(listener -> listener.onDfuProcessStarting(deviceAddress));
        List<byte[]> images = new ArrayList<>();
        try (InputStream input = open(context)) {
            ZipInputStream zip = new ZipInputStream(input);
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().endsWith(".bin") || entry.getName().endsWith(".hex")) {
                    images.add(zip.readAllBytes());
                }
            }
        } catch (FileNotFoundException e) {
            error(ERROR_FILE_NOT_FOUND, e.getMessage());
            return;
        } catch (IOException e) {
            error(ERROR_FILE_IO_EXCEPTION, e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            error(ERROR_FILE_INVALID, "No firmware image in the package");
            return;
        }
        progress(listener -> listener.onDfuProcessStarted(deviceAddress));
        long start = SystemClock.elapsedRealtime();
        for (int part = 0; part < images.size(); part++) {
            int size = images.get(part).length;
            int lastPercent = -1;
            int sent = 0;
            do {
                sent = Math.min(size, sent + BLOCK_SIZE);
                int percent = size == 0 ? 100 : (int) (sent * 100L / size);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    float speed = sent / (float) Math.max(1, SystemClock.elapsedRealtime() - start);
                    int currentPart = part + 1;
                    int partsTotal = images.size();
                    progress(listener -> listener.onProgressChanged(deviceAddress, percent, speed, speed,
                            currentPart, partsTotal));
                }
            } while (sent < size);
            log(Log.INFO, "Image " + (part + 1) + " of " + images.size() + ": " + size + " bytes");
        }
        progress(listener -> listener.onFirmwareValidating(deviceAddress));
        progress(listener -> listener.onDeviceDisconnecting(deviceAddress));
        progress(listener -> listener.onDeviceDisconnected(deviceAddress));
        progress(listener -> listener.onDfuCompleted(deviceAddress));
    }

    private InputStream open(Context context) throws IOException {
        if (filePath != null) {
            return new FileInputStream(filePath);
        }
        if (fileUri == null) {
            throw new FileNotFoundException("No firmware file given");
        }
        InputStream input = context.getContentResolver().openInputStream(fileUri);
        if (input == null) {
            throw new FileNotFoundException(fileUri.toString());
        }
        return input;
    }

    private void error(int error, String message) {
        log(Log.ERROR, message);
        progress(listener -> listener.onError(deviceAddress, error, ERROR_TYPE_OTHER, message));
    }

    private void log(int level, String message) {
        handler.post(() -> {
            for (DfuLogListener listener : DfuServiceListenerHelper.logListeners) {
                listener.onLogEvent(deviceAddress, level, message);
            }
        });
    }

    private void progress(ProgressEvent event) {
        handler.post(() -> {
            for (DfuProgressListener listener : DfuServiceListenerHelper.progressListeners) {
                event.deliver(listener);
            }
        });
    }

    private interface ProgressEvent {
        void deliver(DfuProgressListener listener);
    }
}
