package com.caltenex.ble.sifli.dfu;

import java.util.Comparator;

/**
 * Orders images by image id, so they are sent in id order.
 */
public class OTAImageComparator implements Comparator<OTAFile> {

    @Override
    public int compare(OTAFile first, OTAFile second) {
        return Integer.compare(first.getImageID(), second.getImageID());
    }
}
