/*
 * Pairs an int pointer value with an image string for a custom watch face, built either empty and
 * then filled by setters, or in one step by the two-argument constructor.
 */
package com.cylalia.lib_core.bean.ext;

import androidx.annotation.NonNull;

// 自定义表盘
public class CustomWatchFace {
    // int 指针
    private int pointer;
    private String image;

    /**
     * Leaves pointer at 0 and image null until the setters run.
     */
    public CustomWatchFace() {
    }

    public String getImage() {
        return image;
    }

    public int getPointer() {
        return pointer;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPointer(int pointer) {
        this.pointer = pointer;
    }

    @NonNull
    @Override
    public String toString() {
        return "CustomWatchFace{" +
                "pointer=" + pointer +
                ", image='" + image + '\'' +
                '}';
    }

    public CustomWatchFace(int pointer, String image) {
        this.pointer = pointer;
        this.image = image;
    }
}
