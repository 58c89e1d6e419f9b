package com.caltenex.ble.sifli.dfu;

import android.content.Context;

import com.caltenex.ble.util.BleLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Reads the firmware image files of an upgrade.
 */
public class FileProcess {

    private FileProcess() {
    }

    /**
     * Reads every image; null when one cannot be read. The context and mode are kept for the
     * caller's signature; files are read from their paths.
     */
    public static ArrayList<OTAFile> getImageFile(ArrayList<DFUImagePath> imagePaths, Context context, int mode) {
        ArrayList<OTAFile> files = new ArrayList<>();
        for (DFUImagePath imagePath : imagePaths) {
            File file = new File(imagePath.getPath());
            try {
                files.add(new OTAFile(imagePath.getImageId(), file.getPath(), file.getName(), Files.readAllBytes(file.toPath())));
            } catch (IOException e) {
                BleLog.e("cannot read image " + file + ": " + e.getMessage());
                return null;
            }
        }
        return files;
    }

    /**
     * Size of the file in bytes, 0 when it does not exist.
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
