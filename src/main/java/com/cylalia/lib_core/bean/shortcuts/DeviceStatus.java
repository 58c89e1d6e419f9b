package com.cylalia.lib_core.bean.shortcuts;

/**
 * One switch of the device page's status grid (calls, SMS, app notifications, call audio,
 * earphones): its id, the string and drawable resource ids it shows, and whether it is on. The
 * drawable is swapped together with the state.
 */
public class DeviceStatus {
    private int id;
    private int nameId;
    private int imgId;
    private boolean open;

    public int getId() {
        return id;
    }

    public int getImgId() {
        return imgId;
    }

    public int getNameId() {
        return nameId;
    }

    public boolean isOpen() {
        return open;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
