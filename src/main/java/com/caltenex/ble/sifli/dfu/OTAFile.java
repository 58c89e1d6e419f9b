package com.caltenex.ble.sifli.dfu;

/**
 * A firmware image read into memory, with its image id and where it came from.
 */
public class OTAFile {

    private final int imageID;
    private final String filePath;
    private final String fileName;
    private final byte[] fileData;

    public OTAFile(int imageID, String filePath, String fileName, byte[] fileData) {
        this.imageID = imageID;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileData = fileData;
    }

    public int getImageID() {
        return imageID;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public int getFileLength() {
        return fileData.length;
    }
}
