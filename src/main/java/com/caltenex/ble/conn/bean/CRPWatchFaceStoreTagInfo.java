package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * A tag of the watch face store with the faces under it.
 */
public class CRPWatchFaceStoreTagInfo {
    private int tagId;
    private String tagName;
    private List<WatchFaceBean> list;

    public CRPWatchFaceStoreTagInfo(int tagId, String tagName, List<WatchFaceBean> list) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.list = list;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public List<WatchFaceBean> getList() {
        return list;
    }

    /**
     * A store watch face: id, file size, download count, preview picture and name.
     */
    public static class WatchFaceBean {
        private Integer id;
        private Long size;
        private int download;
        private String preview;
        private String name;

        public WatchFaceBean(Integer id, Long size, int download, String preview, String name) {
            this.id = id;
            this.size = size;
            this.download = download;
            this.preview = preview;
            this.name = name;
        }

        public Integer getId() {
            return id;
        }

        public Long getSize() {
            return size;
        }

        public int getDownload() {
            return download;
        }

        public String getPreview() {
            return preview;
        }

        public String getName() {
            return name;
        }
    }
}
