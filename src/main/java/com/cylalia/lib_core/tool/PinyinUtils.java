/*
 * Converts a string to toneless lowercase pinyin one character at a time with pinyin4j. Characters
 * above code 128 are looked up; the rest are copied unchanged.
 */
package com.cylalia.lib_core.tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public abstract class PinyinUtils{
    private static final String TAG = "j1";

    /**
     * 汉字转拼音
     *
     * @return String
     */
    public static String toPinyin(String str) {
        StringBuilder pinyin = new StringBuilder();
        // A null argument throws NullPointerException here.
        char[] arr = str.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char ch : arr) {
            if (ch > 128) {
                try {
                    String[] py = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                    // A character with several readings uses only the first one. A character with
                    // no reading, such as a non-Chinese symbol above 128, is kept as is. For
                    // example, "中a" becomes "zhonga".
                    if (py != null && py.length > 0) {
                        pinyin.append(py[0]);
                    } else {
                        pinyin.append(ch);
                    }
                } catch (Exception e) {
                    // On a conversion error the character is dropped from the output and a warning
                    // is logged.
                    Logger.logWarning(TAG, "convert to pinyin error:"+e.getMessage());
                }
            } else {
                pinyin.append(ch);
            }
        }
        return pinyin.toString();
    }
}
