package com.kathline.barcode;

/**
 * Drawable resource IDs. ic_switch_camera_white_48dp shares its name with nothing in R$mipmap.
 */
public final class R$drawable {
    public static int ic_switch_camera_white_48dp = 2131231229;
    public static int toggle_style = 2131232730;
}
