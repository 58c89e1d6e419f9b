package com.cylalia.lib_core.http.bean;

import com.cylalia.lib_core.bean.dao.WatchFaceData;

import java.util.List;

/**
 * A watch-face theme with its faces (watchFace/theme, watchFace/index).
 */
public class ServerThemeHomeBean {
    private int id;
    private String no;
    private String themeName;
    private String cnName;
    private String enName;
    private List<WatchFaceData> watchFaces;

    public int getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public List<WatchFaceData> getWatchFaces() {
        return watchFaces;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setWatchFaces(List<WatchFaceData> watchFaces) {
        this.watchFaces = watchFaces;
    }
}
