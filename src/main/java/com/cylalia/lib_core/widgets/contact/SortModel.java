/*
 * Contact plus a sort letter and a SortToken that is created non-null with each instance. The
 * constructors pass straight through to Contact, so the number stripping and ID rules are
 * unchanged.
 */
package com.cylalia.lib_core.widgets.contact;

import java.io.Serializable;

public class SortModel extends Contact implements Serializable {

    public String sortLetters;
    public SortToken sortToken = new SortToken();

    @Override
    public String toString() {
        return "SortModel [sortLetters=" + sortLetters + ", sortToken="
                + sortToken.toString() + ",contactID=" + contactID + "]";
    }

    public SortModel(String name, String number, String sortKey) {
        super(name, number, sortKey);
    }

    public SortModel(String name, String number, String sortKey, long contactID) {
        super(name, number, sortKey, contactID);
    }
}
