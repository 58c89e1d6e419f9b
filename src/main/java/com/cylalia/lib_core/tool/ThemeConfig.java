package com.cylalia.lib_core.tool;

/**
 * @describe 主题设置
 */
public abstract class ThemeConfig {
    public static boolean isDarkTheme = false;
}
