/*
 * Decodes and holds one map entry reported in a little-endian byte record: a one-byte index, a
 * one-byte type, a four-byte unsigned size, one-byte path and name lengths, then the path bytes
 * and the name bytes. pack checks the lengths, copies the byte fields and hands them to the
 * validating constructor, which derives pathLen and nameLen from the arrays and keeps its own
 * copies. The other constructor sets only subTitle and leaves path and name null. Setters store
 * values without the constructor's checks, so pathLen and nameLen change only through their own
 * setters.
 */
package com.cylalia.lib_core.bean.map;

import com.cylalia.lib_core.tool.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class WatchMap {
    private static final String TAG = "WatchMap";
    /**
     * Kept in 0..255 by the validating constructor, matching the single unsigned byte pack reads.
     */
    private int index; // 手表侧map索引
    private int mapType; // 地图类型（0：拷贝 1：推送）
    private long mapSize; // 地图大小（4字节无符号数）
    private int pathLen; // 地图路径名长度（1字节无符号数）
    private int nameLen; // 地图名长度（1字节无符号数）
    private byte[] path; // 地图路径名
    private byte[] name; // 地图名（UTF8编码）

    private String subTitle;//手机自定义显示标题

    /**
     * Index, type and size stay 0 and path and name stay null; toString guards those nulls, but
     * getPathString and getNameString do not.
     */
    public WatchMap(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns null when the header or the byte fields are too short; extra bytes after the name
     * are ignored.
     */
    public static WatchMap pack(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        // The fixed header is 8 bytes: index 1 + type 1 + size 4 + path length 1 + name length 1.
        if (bb.remaining() < 8) {
            Logger.logWarning(TAG, "数据小于基本长度");
            return null;
        }

        // 读取基本字段
        int index = bb.get() & 0xFF;
        int mapType = bb.get() & 0xFF;
        // Masking keeps the size unsigned: bytes FF FF FF FF read as int -1 and become 4294967295.
        long mapSize = bb.getInt() & 0xFFFFFFFFL;
        int pathLen = bb.get() & 0xFF;
        int nameLen = bb.get() & 0xFF;

        // 检查剩余数据长度
        if (bb.remaining() < pathLen + nameLen) {
            Logger.logWarning(TAG, "数据长度短于地图名长度和名字长度");
            return null;
        }

        // 读取字节数据
        byte[] path = new byte[pathLen];
        bb.get(path);
        byte[] name = new byte[nameLen];
        bb.get(name);

        // A type byte other than 0 or 1 passes the length checks here but makes the constructor
        // throw IllegalArgumentException, so pack can end in an exception as well as null.
        return new WatchMap(index, mapType, mapSize, path, name);
    }

    public int getIndex() {
        return index;
    }

    public long getMapSize() {
        return mapSize;
    }

    public int getMapType() {
        return mapType;
    }

    public byte[] getName() {
        return name;
    }

    public int getNameLen() {
        return nameLen;
    }

    public String getNameString() {
        return new String(name, StandardCharsets.UTF_8);
    }

    public byte[] getPath() {
        return path;
    }

    public int getPathLen() {
        return pathLen;
    }

    public String getPathString() {
        return new String(path, StandardCharsets.UTF_8);
    }
    public String getSubTitle() {
        return subTitle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMapSize(long mapSize) {
        this.mapSize = mapSize;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setName(byte[] name) {
        this.name = name;
    }

    public void setNameLen(int nameLen) {
        this.nameLen = nameLen;
    }

    public void setPath(byte[] path) {
        this.path = path;
    }

    public void setPathLen(int pathLen) {
        this.pathLen = pathLen;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    @Override
    public String toString() {
        return "WatchMap{" +
                "index=" + index +
                ", mapType=" + (mapType == 0 ? "拷贝" : "推送") +
                ", mapSize=" + mapSize +
                ", pathLen=" + pathLen +
                ", nameLen=" + nameLen +
                ", path='" + (path == null ? null : getPathString()) + '\'' +
                ", name='" + (name == null ? null : getNameString()) + '\'' +
                '}';
    }

    /**
     * The checks keep every field within the widths pack reads: one byte for index and each
     * length, four unsigned bytes for the size.
     */
    public WatchMap(int index, int mapType, long mapSize, byte[] path, byte[] name) {
        // 参数校验
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("index must be between 0 and 255");
        }
        if (mapType < 0 || mapType > 1) {
            throw new IllegalArgumentException("mapType must be 0 or 1");
        }
        if (mapSize < 0 || mapSize > 0xFFFFFFFFL) {
            throw new IllegalArgumentException("mapSize must be between 0 and 4294967295");
        }
        if (path == null) {
            throw new IllegalArgumentException("path cannot be null");
        }
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        if (path.length > 255) {
            throw new IllegalArgumentException("path length cannot exceed 255");
        }
        if (name.length > 255) {
            throw new IllegalArgumentException("name length cannot exceed 255");
        }

        this.index = index;
        this.mapType = mapType;
        this.mapSize = mapSize;
        this.pathLen = path.length;
        this.nameLen = name.length;
        this.path = path.clone(); // 防御性拷贝
        this.name = name.clone(); // 防御性拷贝

    }
}
