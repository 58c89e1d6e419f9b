package com.cylalia.lib_core.widgets.contact;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin (without tone marks), so contact names sort and search by
 * letter. Other characters are kept; Latin letters lose their accents.
 */
public class CharacterParser {

    private static volatile CharacterParser instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            synchronized (CharacterParser.class) {
                if (instance == null) {
                    instance = new CharacterParser();
                }
            }
        }
        return instance;
    }

    /**
     * The pinyin of each Chinese character, run together: "李明" gives "liming".
     */
    public String getSpelling(String chs) {
        if (chs == null) {
            return "";
        }
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
