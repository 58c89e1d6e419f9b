package com.cylalia.lib_core.http.bean;

/**
 * One song offered for the watch; downFlag and syncFlag are kept by the app.
 */
public class MusicInfo {
    private String songName;
    private String author;
    private String file;
    private int fileSize;
    private boolean downFlag;
    private boolean syncFlag;

    public String getSongName() {
        return songName;
    }

    public String getAuthor() {
        return author;
    }

    public String getFile() {
        return file;
    }

    public int getFileSize() {
        return fileSize;
    }

    public boolean isDownFlag() {
        return downFlag;
    }

    public boolean isSyncFlag() {
        return syncFlag;
    }

    public void setDownFlag(boolean downFlag) {
        this.downFlag = downFlag;
    }

    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }
}
