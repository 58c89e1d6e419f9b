package com.cylalia.lib_core.bean.dial;

/**
 * One entry of the dial market's menu: its type (the list it opens) and the drawable and string
 * resource ids it shows.
 */
public class DialOpt {
    private int type;
    private int imgId;
    private int textId;

    public int getImgId() {
        return imgId;
    }

    public int getTextId() {
        return textId;
    }

    public int getType() {
        return type;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
