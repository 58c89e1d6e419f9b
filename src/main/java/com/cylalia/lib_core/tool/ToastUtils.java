package com.cylalia.lib_core.tool;

/**
 * @describe 提示工具类
 */
public abstract class ToastUtils {

    public static void showToast(String message) {
        AppUtils.showToast(message);
    }
}
