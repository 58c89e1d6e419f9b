package com.kathline.barcode;

/**
 * Color resource IDs. They are non-final like every class here, so look them up through the field,
 * not a stored number.
 */
public final class R$color {
    public static int viewfinder_corner = 2131101943;
    public static int viewfinder_frame = 2131101944;
    public static int viewfinder_laser = 2131101945;
    public static int viewfinder_mask = 2131101946;
    public static int viewfinder_text_color = 2131101948;
}
