/*
 * Plain holder that pairs a file path with an int icon value and has a toString that prints both.
 */
package com.cylalia.lib_core.bean.dial;

public class DialData {
    private String filePath;

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getmIcon() {
        return this.mIcon;
    }

    public void setmIcon(int mIcon) {
        this.mIcon = mIcon;
    }

    private int mIcon;

    @Override
    public String toString() {
        return "DialData{" +
                "filePath='" + filePath + '\'' +
                ", mIcon=" + mIcon +
                '}';
    }

    /**
     * This is the only constructor, so both values must be given up front; the setters can replace
     * them later.
     */
    public DialData(String filePath, int mIcon) {
        this.filePath = filePath;
        this.mIcon = mIcon;
    }

}
