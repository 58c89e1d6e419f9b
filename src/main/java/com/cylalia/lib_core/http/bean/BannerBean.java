package com.cylalia.lib_core.http.bean;

/**
 * Banner of the watch-face market.
 */
public class BannerBean {
    private int type;
    private int typeUnionId;
    private String pic;
    private String link;

    public int getType() {
        return type;
    }

    public int getTypeUnionId() {
        return typeUnionId;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
