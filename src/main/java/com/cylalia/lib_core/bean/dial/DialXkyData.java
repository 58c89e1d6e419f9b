/*
 * Serializable bean describing one dial: two Long ids, an edit flag, a name, an upgrade file
 * string, three image strings, and the widths and heights of the background and thumbnail.
 * Implementing Serializable lets Java serialization write an instance whole. Every field is a
 * plain value with a getter and a setter and no checks.
 */
package com.cylalia.lib_core.bean.dial;

import java.io.Serializable;

public class DialXkyData implements Serializable {
    /**
     * Boxed Long, as is id, so an absent value reads as null, whereas the int sizes below read 0
     * when unset.
     */
    private Long adapterId;
    private boolean editable;
    private Long id;
    private String name;
    private String upgradeFile;

    /**
     * The three image fields are independent strings; nothing here ties frontImage to frontImage1
     * or to appDisplayImage.
     */
    private String appDisplayImage;

    private String frontImage;

    private String frontImage1;
    /**
     * No range check: negative or zero sizes are stored as given.
     */
    private int backgroundWidth;
    private int backgroundHeight;
    private int thumbnailWidth;
    private int thumbnailHeight;

    public String getUpgradeFile() {
        return upgradeFile;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Long getAdapterId() {
        return adapterId;
    }

    public void setAdapterId(Long adapterId) {
        this.adapterId = adapterId;
    }

    public String getAppDisplayImage() {
        return appDisplayImage;
    }

    public void setAppDisplayImage(String appDisplayImage) {
        this.appDisplayImage = appDisplayImage;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public String getFrontImage1() {
        return frontImage1;
    }

    public void setFrontImage1(String frontImage1) {
        this.frontImage1 = frontImage1;
    }

    public void setUpgradeFile(String upgradeFile) {
        this.upgradeFile = upgradeFile;
    }

    public int getBackgroundWidth() {
        return backgroundWidth;
    }

    public void setBackgroundWidth(int backgroundWidth) {
        this.backgroundWidth = backgroundWidth;
    }

    public int getBackgroundHeight() {
        return backgroundHeight;
    }

    public void setBackgroundHeight(int backgroundHeight) {
        this.backgroundHeight = backgroundHeight;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
