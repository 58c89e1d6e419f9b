package com.kathline.barcode;

/**
 * Mipmap resource IDs. This is a separate type from drawable, so these are not interchangeable
 * with drawable IDs.
 */
public final class R$mipmap {
    public static int ic_settings_white_24dp = 2131690091;
    public static int ic_switch_camera_white_48dp_inset = 2131690126;
    public static int ico_wechat = 2131690146;
}
