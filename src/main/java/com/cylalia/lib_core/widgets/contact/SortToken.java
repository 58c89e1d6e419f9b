package com.cylalia.lib_core.widgets.contact;

import java.io.Serializable;

/**
 * A contact name spelt for searching: the initial of each word, and every word spelt out in full.
 * Both start empty and are built up by appending.
 */
public class SortToken implements Serializable {

    public String simpleSpell = "";
    public String wholeSpell = "";

    @Override
    public String toString() {
        return "SortToken [simpleSpell=" + simpleSpell + ", wholeSpell=" + wholeSpell + "]";
    }
}
