package com.cylalia.lib_core.bean.theme;

import java.util.List;

/**
 * Theme store home of themeSkin/index: the banners and the categories.
 */
public class ThemeData {
    private List<ThemeBanner> banners;
    private List<ThemeCategory> category;

    public List<ThemeBanner> getBanners() {
        return banners;
    }

    public List<ThemeCategory> getCategory() {
        return category;
    }
}
