package com.cylalia.lib_core.tool;

/**
 * @describe 主题设置
 */
public abstract class ThemeUtils {
    public static boolean isDarkMode = false;
}
