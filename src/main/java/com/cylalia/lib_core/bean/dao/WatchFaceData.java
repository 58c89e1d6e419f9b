package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room row for one watch face: its server data (number, name, preview, file, price) and, for the
 * user, whether it was bought and in which slot of the watch it is installed.
 */
@Entity(tableName = "watchFaceTable")
public class WatchFaceData implements Serializable {

    /**
     * 0 until Room inserts the row; an insert turns 0 into a new key.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * Number of the face on the server and on the watch.
     */
    @ColumnInfo(name = "no")
    private String no;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "dynamic", defaultValue = "false")
    private boolean dynamic;

    /**
     * Preview image URL.
     */
    @ColumnInfo(name = "preview")
    private String preview;

    @ColumnInfo(name = "type")
    private String type;

    /**
     * Download URL of the face file.
     */
    @ColumnInfo(name = "file")
    private String file;

    @ColumnInfo(name = "fileName", defaultValue = "''")
    private String fileName;

    @ColumnInfo(name = "fileSize")
    private long fileSize;

    @ColumnInfo(name = "md5")
    private String md5;

    @ColumnInfo(name = "free", defaultValue = "false")
    private boolean free;

    /**
     * Price in the local currency.
     */
    @ColumnInfo(name = "amount", defaultValue = "0")
    private long amount;

    @ColumnInfo(name = "usdAmount", defaultValue = "0")
    private long usdAmount;

    @ColumnInfo(name = "buyed", defaultValue = "false")
    private boolean buyed;

    @ColumnInfo(name = "installs")
    private int installs;

    /**
     * Slot of the face on the watch.
     */
    @ColumnInfo(name = "pos_index")
    private long pos_index;

    @ColumnInfo(name = "updateTime")
    private String updateTime;

    /**
     * Id of the user the record belongs to.
     */
    @ColumnInfo(name = "mid", defaultValue = "0")
    private int mid;

    @ColumnInfo(name = "devicePlan", defaultValue = "0")
    private int devicePlan;

    @ColumnInfo(name = "number", defaultValue = "0")
    private int number;

    @ColumnInfo(name = "flag", defaultValue = "0")
    private int flag;

    @ColumnInfo(name = "couponType", defaultValue = "0")
    private int couponType;

    @ColumnInfo(name = "currency", defaultValue = "'¥'")
    private String currency;

    @ColumnInfo(name = "couponCount", defaultValue = "0")
    private int couponCount;

    @Ignore
    public WatchFaceData() {
    }

    public WatchFaceData(long id, String no, String name, boolean dynamic, String preview, String type, String file, long fileSize, String md5, boolean free, long amount, long usdAmount, boolean buyed, int installs, long pos_index, String updateTime, int mid, int devicePlan, int number, int flag, int couponType, String currency) {
        this.id = id;
        this.no = no;
        this.name = name;
        this.dynamic = dynamic;
        this.preview = preview;
        this.type = type;
        this.file = file;
        this.fileSize = fileSize;
        this.md5 = md5;
        this.free = free;
        this.amount = amount;
        this.usdAmount = usdAmount;
        this.buyed = buyed;
        this.installs = installs;
        this.pos_index = pos_index;
        this.updateTime = updateTime;
        this.mid = mid;
        this.devicePlan = devicePlan;
        this.number = number;
        this.flag = flag;
        this.couponType = couponType;
        this.currency = currency;
    }

    /**
     * A face installed in slot pos_index of the watch, known only by its number.
     */
    @Ignore
    public WatchFaceData(int pos_index, long no) {
        this.pos_index = pos_index;
        this.no = String.valueOf(no);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getUsdAmount() {
        return usdAmount;
    }

    public void setUsdAmount(long usdAmount) {
        this.usdAmount = usdAmount;
    }

    public boolean isBuyed() {
        return buyed;
    }

    public void setBuyed(boolean buyed) {
        this.buyed = buyed;
    }

    public int getInstalls() {
        return installs;
    }

    public void setInstalls(int installs) {
        this.installs = installs;
    }

    public long getPos_index() {
        return pos_index;
    }

    public void setPos_index(long pos_index) {
        this.pos_index = pos_index;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getDevicePlan() {
        return devicePlan;
    }

    public void setDevicePlan(int devicePlan) {
        this.devicePlan = devicePlan;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }
}
