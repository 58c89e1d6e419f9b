package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * Watch-face market home page (watchFace/index).
 */
public class ServerWatchFaceIndexBean {
    private int watchFaceCouponCount;
    private List<BannerBean> banners;
    private List<ServerThemeHomeBean> themes;

    public int getWatchFaceCouponCount() {
        return watchFaceCouponCount;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public List<ServerThemeHomeBean> getThemes() {
        return themes;
    }
}
