package com.cylalia.lib_core.adapter.dial;

/**
 * One hand style for a custom dial, as the device describes it: the style number sent to the
 * watch and the picture shown for it.
 */
public class DialPointerItem {

    private final int pointer;
    private final String imageUrl;

    public DialPointerItem(int pointer, String imageUrl) {
        this.pointer = pointer;
        this.imageUrl = imageUrl;
    }

    public int getPointer() {
        return pointer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The picture of the hands, shown in the style pager.
     */
    public String getPointerUrl() {
        return imageUrl;
    }
}
