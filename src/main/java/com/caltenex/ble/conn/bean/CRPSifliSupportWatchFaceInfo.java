package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * Watch faces of a Sifli watch: the face type it takes and the faces installed.
 */
public class CRPSifliSupportWatchFaceInfo {
    private int type;
    private List<WatchFace> list;

    public CRPSifliSupportWatchFaceInfo(int type, List<WatchFace> list) {
        this.type = type;
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public List<WatchFace> getList() {
        return list;
    }

    /**
     * An installed watch face.
     */
    public static class WatchFace {
        private int id;

        public WatchFace(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
