package com.cylalia.lib_core.tool;

/**
 * Language of the phone for the payment screens.
 */
public abstract class y0_2 {

    public static String A() {
        return LanguageUtils.getLanguage();
    }
}
