package com.kathline.barcode;

/**
 * Layout resource IDs. Pass settings_style to an inflater by field rather than by its raw number.
 */
public final class R$layout {
    public static int settings_style = 2131493996;
}
