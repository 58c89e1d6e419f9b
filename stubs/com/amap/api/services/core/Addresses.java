package com.amap.api.services.core;

import android.location.Address;

/** Stand-in for the AMap search SDK: text of a framework Address, for the search stand-ins. */
public final class Addresses {

    private Addresses() {
    }

    /** The address lines joined with ", ". */
    public static String lines(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(address.getAddressLine(i));
        }
        return sb.toString();
    }
}
