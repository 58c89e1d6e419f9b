package com.cylalia.lib_core.tool;

/**
 * Payment setting of the payment screens: t offers the third payment option.
 */
public abstract class o_2 {
    public static boolean t = false;
}
