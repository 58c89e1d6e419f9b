package com.cylalia.lib_core.bean.banner;

/**
 * Banner of the health page for the bound device (adapter/banners): picture address and link.
 */
public class BannerItem {
    private String pic;
    private String link;

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }
}
