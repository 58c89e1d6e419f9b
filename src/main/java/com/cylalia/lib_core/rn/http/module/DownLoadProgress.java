/*
 * Holds one download's progress: vid, url, total and downloaded sizes, a progress fraction, the
 * finished file's path and an int state, with getters, setters and a toString of every field. The
 * totalFileSize, tmpFileSize and progress fields have the same names as the parameters of
 * DownloadListener.onProgress, and localPath matches the path that onFinish receives.
 */
package com.cylalia.lib_core.rn.http.module;

public class DownLoadProgress {
    private String vid;

    private String url;

    /**
     * 文件总大小
     */
    private long totalFileSize;

    /**
     * 已下载部分文件大小
     */
    private long tmpFileSize;

    /**
     * 下载进度百分比
     */
    private float progress;

    /**
     * 下载完成存储路径
     */
    private String localPath;

    /**
     * Its values are not defined in this class; it is 0 until set.
     */
    private int state;

    public String getLocalPath() {
        return localPath;
    }

    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public long getTmpFileSize() {
        return tmpFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTmpFileSize(long tmpFileSize) {
        this.tmpFileSize = tmpFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        // Strings are quoted and null fields print as null.
        return "DownLoadProgress{" +
                "vid='" + vid + '\'' +
                ", url='" + url + '\'' +
                ", totalFileSize=" + totalFileSize +
                ", tmpFileSize=" + tmpFileSize +
                ", progress=" + progress +
                ", localPath='" + localPath + '\'' +
                ", state=" + state +
                '}';
    }
}
