/*
 * Holds the vid and url of one download request, with getters, setters and a toString of both.
 */
package com.cylalia.lib_core.rn.http.module;

/**
 * 参数：vid、url-下载路径
 */
public class DownloadFileBean {
    private String vid;
    /**
     * Per the class note, this is the download path.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        return "DownloadFileBean{" +
                "vid='" + vid + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
