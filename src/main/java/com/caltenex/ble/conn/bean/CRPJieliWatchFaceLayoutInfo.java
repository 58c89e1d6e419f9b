package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPPhotoWatchFaceDisplayMode;
import com.caltenex.ble.conn.type.CRPVideoWatchFaceDisplayMode;
import com.caltenex.ble.conn.type.CRPWatchFaceType;

/**
 * Layout of a Jieli custom watch face: kind, pointer, photo or video display mode, element color and the elements.
 */
public class CRPJieliWatchFaceLayoutInfo {
    private CRPWatchFaceType watchFaceType;
    private boolean showPointer;
    private CRPPhotoWatchFaceDisplayMode photoDisplayMode;
    private byte fixedPhotoIndex;
    private CRPVideoWatchFaceDisplayMode videoDisplayMode;
    private int elementColor;
    private ElementBean[] elementArray;

    public CRPJieliWatchFaceLayoutInfo(CRPWatchFaceType watchFaceType, boolean showPointer, CRPPhotoWatchFaceDisplayMode photoDisplayMode, byte fixedPhotoIndex, CRPVideoWatchFaceDisplayMode videoDisplayMode, int elementColor, ElementBean[] elementArray) {
        this.watchFaceType = watchFaceType;
        this.showPointer = showPointer;
        this.photoDisplayMode = photoDisplayMode;
        this.fixedPhotoIndex = fixedPhotoIndex;
        this.videoDisplayMode = videoDisplayMode;
        this.elementColor = elementColor;
        this.elementArray = elementArray;
    }

    public CRPWatchFaceType getWatchFaceType() {
        return watchFaceType;
    }

    public boolean isShowPointer() {
        return showPointer;
    }

    public CRPPhotoWatchFaceDisplayMode getPhotoDisplayMode() {
        return photoDisplayMode;
    }

    public byte getFixedPhotoIndex() {
        return fixedPhotoIndex;
    }

    public CRPVideoWatchFaceDisplayMode getVideoDisplayMode() {
        return videoDisplayMode;
    }

    public int getElementColor() {
        return elementColor;
    }

    public ElementBean[] getElementArray() {
        return elementArray;
    }

    /**
     * One element of the face: its type and position.
     */
    public static class ElementBean {
        private byte type;
        private short x;
        private short y;

        public ElementBean(byte type, short x, short y) {
            this.type = type;
            this.x = x;
            this.y = y;
        }

        public byte getType() {
            return type;
        }

        public short getX() {
            return x;
        }

        public short getY() {
            return y;
        }
    }
}
