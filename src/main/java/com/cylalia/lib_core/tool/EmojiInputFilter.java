package com.cylalia.lib_core.tool;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji and other symbol characters from typed or pasted text.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int type = Character.getType(codePoint);
            boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                    || (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) || codePoint == 0x200D || codePoint == 0xFE0F;
            if (emoji) {
                changed = true;
            } else {
                kept.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return changed ? kept.toString() : null;
    }
}
