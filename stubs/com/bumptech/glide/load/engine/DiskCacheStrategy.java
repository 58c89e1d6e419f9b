/**
 * Stand-in for Glide 4's DiskCacheStrategy: what a request would keep on disk. The stand-in keeps
 * nothing on disk, so the choice is only carried along.
 */
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {

    public static final DiskCacheStrategy ALL = new DiskCacheStrategy("ALL");

    public static final DiskCacheStrategy NONE = new DiskCacheStrategy("NONE");

    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy("RESOURCE");

    private final String name;

    private DiskCacheStrategy(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
