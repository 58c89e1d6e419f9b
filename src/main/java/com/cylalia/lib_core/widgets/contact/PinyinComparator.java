package com.cylalia.lib_core.widgets.contact;

import java.util.Comparator;

/**
 * Orders contacts by their index letter, "#" after Z, and within one letter by the spelt-out name.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.sortLetters == null ? "#" : o1.sortLetters;
        String l2 = o2.sortLetters == null ? "#" : o2.sortLetters;
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        return o1.sortToken.wholeSpell.compareToIgnoreCase(o2.sortToken.wholeSpell);
    }
}
