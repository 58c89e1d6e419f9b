package com.cylalia.lib_core.tool;

import android.content.Context;

/**
 * @describe 支付应用安装检测
 */
public abstract class AppInstallUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    public static boolean isWeChatInstalled(Context context) {
        return AppUtils.isPackageInstalled(context, WECHAT);
    }

    public static boolean isWechatInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isWxInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isAliPayInstalled(Context context) {
        return AppUtils.isPackageInstalled(context, ALIPAY);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAliPayInstalled(context);
    }

    public static boolean isAliInstalled(Context context) {
        return isAliPayInstalled(context);
    }
}
