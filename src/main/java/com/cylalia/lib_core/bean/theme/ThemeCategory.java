package com.cylalia.lib_core.bean.theme;

import java.util.List;

/**
 * One category of the theme store with its title and its themes.
 */
public class ThemeCategory {
    private String title;
    private List<ThemeInfo> themeSkins;

    public List<ThemeInfo> getThemeSkins() {
        return themeSkins;
    }

    public String getTitle() {
        return title;
    }
}
