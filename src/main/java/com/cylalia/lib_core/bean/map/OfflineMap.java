/*
 * A plain description of one offline map: display name, local path, a type code, an md5 text,
 * download URL, uncompressed and compressed sizes, creation time, a watch-sync flag, a centre
 * coordinate array, a list of strings named macs, and a watch-side path. Every field is read and
 * written through simple accessors with no checks or derived values, so an instance carries only
 * what callers set. toString prints every field, expanding the centre array's contents.
 */
package com.cylalia.lib_core.bean.map;

import java.util.Arrays;
import java.util.List;

public class OfflineMap {
    /**
     * Values meant for the type field; setType accepts any int, so nothing limits type to these
     * three.
     */
    public static final int TYPE_NOT_SYNCED = 0;
    public static final int TYPE_SYNCHRONIZED = 1;
    public static final int TYPE_SUBTITLE = 2;
    private String name;
    private String path;
    private int type;
    private String md5;
    private String downloadUrl;
    private long uncompressedSize;
    private long compressedSize;
    private long creatTime;
    /**
     * Exposed as the bean property "syncWatch" through isSyncWatch and setSyncWatch.
     */
    private boolean isSyncWatch;
    /**
     * toString prints this with Arrays.toString, so a null array shows as "null" and a filled one
     * as its values, e.g. "[1.5, 2.5]".
     */
    private double[] centerLatlng;
    private List<String> macs;
    private String watchPath;

    public double[] getCenterLatlng() {
        return centerLatlng;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<String> getMacs() {
        return macs;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public long getUncompressedSize() {
        return uncompressedSize;
    }

    public boolean isSyncWatch() {
        return isSyncWatch;
    }

    public void setCenterLatlng(double[] centerLatlng) {
        this.centerLatlng = centerLatlng;
    }

    public void setCompressedSize(long compressedSize) {
        this.compressedSize = compressedSize;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMacs(List<String> macs) {
        this.macs = macs;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSyncWatch(boolean syncWatch) {
        isSyncWatch = syncWatch;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUncompressedSize(long uncompressedSize) {
        this.uncompressedSize = uncompressedSize;
    }
    public String getWatchPath() {
        return watchPath;
    }

    public void setWatchPath(String watchPath) {
        this.watchPath = watchPath;
    }

    @Override
    public String toString() {
        // macs is printed with the list's own toString, and a null list or null string field
        // prints as "null".
        return "OfflineMap{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", type=" + type +
                ", md5='" + md5 + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", uncompressedSize=" + uncompressedSize +
                ", compressedSize=" + compressedSize +
                ", creatTime=" + creatTime +
                ", isSyncWatch=" + isSyncWatch +
                ", centerLatlng=" + Arrays.toString(centerLatlng) +
                ", macs=" + macs +
                ", watchPath=" + watchPath +
                '}';
    }
}
