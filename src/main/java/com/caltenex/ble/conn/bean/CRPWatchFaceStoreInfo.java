package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * One page of the watch face store.
 */
public class CRPWatchFaceStoreInfo {
    private List<WatchFaceBean> list;

    public CRPWatchFaceStoreInfo(List<WatchFaceBean> list) {
        this.list = list;
    }

    public List<WatchFaceBean> getList() {
        return list;
    }

    /**
     * A store watch face: id, preview picture and file address.
     */
    public static class WatchFaceBean {
        private int id;
        private String preview;
        private String file;

        public WatchFaceBean(int id, String preview, String file) {
            this.id = id;
            this.preview = preview;
            this.file = file;
        }

        public int getId() {
            return id;
        }

        public String getPreview() {
            return preview;
        }

        public String getFile() {
            return file;
        }
    }
}
