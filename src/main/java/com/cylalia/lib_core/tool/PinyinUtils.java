package com.cylalia.lib_core.tool;

import m9.c_2;

public abstract class PinyinUtils{
    private static final String TAG = "j1";

    /**
     * 汉字转拼音
     *
     * @return String
     */
    public static String toPinyin(String str) {
        StringBuilder pinyin = new StringBuilder();
        char[] arr = str.toCharArray();
        m9.b_2 format = new m9.b_2();
        format.e(m9.a_2.c);
        format.f(c_2.c);
        for (char ch : arr) {
            // Code points up to 128 are copied unchanged. Higher ones are converted, using only
            // element 0 of the result.
            if (ch > 128) {
                try {
                    pinyin.append(l9.c_2.c(ch, format)[0]);
                } catch (Exception e) {
                    Logger.logWarning(TAG, "convert to pinyin error:"+e.getMessage());
                }
            } else {
                pinyin.append(ch);
            }
        }
        return pinyin.toString();
    }
}
