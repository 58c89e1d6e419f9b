package bluzota;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.actions.aticonsota.OtaStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import bluzstatus.RemoteStatus;

/**
 * Stand-in for Actions Semi iBluz SDK: the OTA engine, under the package name the code imports it
 * by. The watch is not flashed here: startUpgrade reads the firmware file set with setAddress on a
 * worker thread and reports STATE_PREPARED, the bytes and progress read, and STATE_TRANSFERRED,
 * or an error when the file cannot be read. Callbacks come on that worker thread.
 */
public class OtaEngine {

    public static final int ERROR_FILE = 1;

    private static final int BLOCK_SIZE = 4096;

    private final Context context;
    private BluetoothGatt link;
    private Callback callback;
    private String address;

    public OtaEngine(Context context, BluetoothGatt link) {
        this.context = context;
        this.link = link;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The path of the firmware file.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * "-1" while the engine has no device link, "0" when it is idle and ready.
     */
    public String getRemoteStatus() {
        return link == null ? "-1" : "0";
    }

    public void startUpgrade() {
        Callback target = callback;
        String path = address;
        new Thread(() -> transfer(target, path), "OtaEngine").start();
    }

    private void transfer(Callback target, String path) {
        File file = path != null ? new File(path) : null;
        if (file == null || !file.isFile()) {
            target.onError(ERROR_FILE, "Cannot read firmware file " + path);
            return;
        }
        int total = (int) file.length();
        target.onStatus(OtaStatus.STATE_PREPARED);
        int done = 0;
        try (InputStream input = new FileInputStream(file)) {
            byte[] block = new byte[BLOCK_SIZE];
            int read;
            while ((read = input.read(block)) > 0) {
                done += read;
                target.onWriteBytes(read);
                target.onProgress(done, total);
            }
        } catch (IOException e) {
            target.onError(ERROR_FILE, e.getMessage());
            return;
        }
        target.onStatus(OtaStatus.STATE_TRANSFERRED);
    }

    /**
     * Lets go of the device link; a transfer already running still finishes.
     */
    public void release() {
        link = null;
    }

    /**
     * Hears an OTA run.
     */
    public interface Callback {

        void onError(int error, String message);

        void onAudioDataReceived(int type, int length, byte[] data);

        void onRemoteStatusReceived(RemoteStatus remoteStatus);

        void onProgress(int done, int total);

        void onStatus(OtaStatus status);

        void onWriteBytes(int count);
    }
}
