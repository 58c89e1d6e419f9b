package com.realsil.sdk.dfu.model;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: the progress of an OTA transfer.
 */
public class DfuProgressInfo {

    private final int progress;
    private final int currentFileIndex;
    private final int maxFileCount;

    public DfuProgressInfo(int progress, int currentFileIndex, int maxFileCount) {
        this.progress = progress;
        this.currentFileIndex = currentFileIndex;
        this.maxFileCount = maxFileCount;
    }

    /**
     * Percent of the current file sent, 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }
}
