package com.caltenex.ble.conn.bean;

import java.io.File;

/**
 * A watch face file to send and the chip family it is built for.
 */
public class CRPWatchFaceInfo {
    private File file;
    private WacthFaceType type;

    public CRPWatchFaceInfo(File file, WacthFaceType type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public WacthFaceType getType() {
        return type;
    }

    /**
     * Chip family the watch face file is built for.
     */
    public enum WacthFaceType {
        SIFLI, JIELI
    }
}
