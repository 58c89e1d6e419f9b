package com.cylalia.lib_core.bean.shortcuts;

/**
 * One shortcut of the home pages. Built-in shortcuts carry an id with drawable and string resource
 * ids; shortcuts from the server's tab settings, read through Gson, carry a type, a name, an icon
 * address and a link instead.
 */
public class HomeOpt {
    private int id;
    private int imgId;
    private int nameId;
    private int type;
    private String name;
    private String icon;
    private String url;

    public HomeOpt(int id, int imgId, int nameId) {
        this.id = id;
        this.imgId = imgId;
        this.nameId = nameId;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public int getNameId() {
        return nameId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
