/*
 * Keeps one watch face record: the id from the dial request, the face's n value, the device type,
 * a name, an app image path, an upgrade file path, background and thumbnail sizes, and whether the
 * face can be edited. It can be built empty, with every field in one call, or from a DialXkyData.
 * The DialXkyData supplies everything except the local id, the device type and the n value, and
 * the last two of those come from the caller.
 */
package com.lanremex.WearPro.bean.dao;

import com.lanremex.WearPro.bean.dial.DialXkyData;

public class ClockDialData {

    /**
     * The local id is boxed, so it stays null when the DialXkyData constructor is used, since that
     * constructor never sets it.
     */
    private Long id;

    private Long originId;          // 与请求表盘接口返回的 id 对应

    private int number;             // 表盘的 n 值

    private int devicePlan;         // 设备类型

    private String name;            // 表盘名称

    private String appDisplayImage; // app 端图片路径

    private String upgradeFile;     // 升级包压缩文件路径

    /**
     * Background and thumbnail sizes are plain ints with no check, and each defaults to 0 when not
     * set.
     */
    private int backgroundWidth;    // 背景图像宽度

    private int backgroundHeight;   // 背景图像高度

    private int thumbnailWidth;     // 背景缩略图像宽度

    private int thumbnailHeight;    // 背景缩略图像高度

    private boolean editable;       // 表盘内容是否可编辑

    public String getAppDisplayImage() {
        return appDisplayImage;
    }

    public int getBackgroundHeight() {
        return backgroundHeight;
    }

    public int getBackgroundWidth() {
        return backgroundWidth;
    }

    public int getDevicePlan() {
        return devicePlan;
    }

    /**
     * Returns the same field as isEditable.
     */
    public boolean getEditable() {
        return editable;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public Long getOriginId() {
        return originId;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public String getUpgradeFile() {
        return upgradeFile;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setAppDisplayImage(String appDisplayImage) {
        this.appDisplayImage = appDisplayImage;
    }

    public void setBackgroundHeight(int backgroundHeight) {
        this.backgroundHeight = backgroundHeight;
    }

    public void setBackgroundWidth(int backgroundWidth) {
        this.backgroundWidth = backgroundWidth;
    }

    public void setDevicePlan(int devicePlan) {
        this.devicePlan = devicePlan;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOriginId(Long originId) {
        this.originId = originId;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setUpgradeFile(String upgradeFile) {
        this.upgradeFile = upgradeFile;
    }

    /**
     * Here number comes before devicePlan, the reverse of the DialXkyData constructor. Both are
     * ints, so mixing up the order compiles but stores swapped values.
     */
    public ClockDialData(Long id, Long originId, int number, int devicePlan, String name, String appDisplayImage, String upgradeFile, int backgroundWidth, int backgroundHeight, int thumbnailWidth, int thumbnailHeight, boolean editable) {
        this.id = id;
        this.originId = originId;
        this.number = number;
        this.devicePlan = devicePlan;
        this.name = name;
        this.appDisplayImage = appDisplayImage;
        this.upgradeFile = upgradeFile;
        this.backgroundWidth = backgroundWidth;
        this.backgroundHeight = backgroundHeight;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.editable = editable;
    }

    public ClockDialData() {
    }

    /**
     * The dialData is used right away, so passing null throws a NullPointerException. Its id goes
     * into originId, not into id.
     */
    public ClockDialData(int devicePlan, int number, DialXkyData dialData) {
        this.originId = dialData.getId();
        this.name = dialData.getName();
        this.appDisplayImage = dialData.getAppDisplayImage();
        // Sizes are copied one field at a time, so any field not listed here is not carried over
        // from dialData.
        this.backgroundHeight = dialData.getBackgroundHeight();
        this.backgroundWidth = dialData.getBackgroundWidth();
        this.thumbnailHeight = dialData.getThumbnailHeight();
        this.thumbnailWidth = dialData.getThumbnailWidth();
        this.devicePlan = devicePlan;
        this.number = number;
        this.editable = dialData.isEditable();
        this.upgradeFile = dialData.getUpgradeFile();
    }


}
