package com.cylalia.lib_core.manager;

import com.cylalia.lib_core.common.FileTransferManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends a dial file to the watch over the file transfer channel (platform 9 watches).
 */
public class DialFileTransferManager {

    /** A dial file. */
    public static final int TYPE_DIAL = 1;

    /** Reported when the file cannot be read. */
    private static final int ERROR_READ = -1;

    private static volatile DialFileTransferManager instance;

    private DialFileTransferManager() {
    }

    public static DialFileTransferManager getInstance() {
        if (instance == null) {
            synchronized (DialFileTransferManager.class) {
                if (instance == null) {
                    instance = new DialFileTransferManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param type what the file is, TYPE_DIAL
     */
    public void transferFile(String path, int type, FileTransferManager.TransferCallback callback) {
        byte[] data;
        try {
            data = readFile(new File(path));
        } catch (IOException e) {
            callback.onError(ERROR_READ);
            return;
        }
        FileTransferManager.getInstance().uploadBytes(data, callback);
    }

    private static byte[] readFile(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return data;
    }
}
