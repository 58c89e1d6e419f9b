package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room row for one exchange with the AI assistant: a question and its answer, or an image with its
 * local and network path.
 */
@Entity(tableName = "aiTable")
public class AIData implements Serializable {

    /** type of a question-and-answer record. */
    public static final int TYPE_Q_AND_A = 0;

    /**
     * Null until Room inserts the row and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * The question.
     */
    @ColumnInfo(name = "q", defaultValue = "''")
    private String q;

    /**
     * The answer.
     */
    @ColumnInfo(name = "a", defaultValue = "''")
    private String a;

    @ColumnInfo(name = "timeStamp", defaultValue = "0")
    private long timeStamp;

    /**
     * Id of the user the record belongs to.
     */
    @ColumnInfo(name = "mid", defaultValue = "0")
    private int mid;

    @ColumnInfo(name = "localImagePath", defaultValue = "''")
    private String localImagePath;

    @ColumnInfo(name = "netImagePath", defaultValue = "''")
    private String netImagePath;

    @ColumnInfo(name = "imageType", defaultValue = "0")
    private int imageType;

    /**
     * TYPE_Q_AND_A for a question and answer.
     */
    @ColumnInfo(name = "type", defaultValue = "0")
    private int type;

    @ColumnInfo(name = "mac", defaultValue = "''")
    private String mac;

    @Ignore
    public AIData() {
    }

    public AIData(Long id, String q, String a, long timeStamp, int mid, String localImagePath, String netImagePath, int imageType, int type, String mac) {
        this.id = id;
        this.q = q;
        this.a = a;
        this.timeStamp = timeStamp;
        this.mid = mid;
        this.localImagePath = localImagePath;
        this.netImagePath = netImagePath;
        this.imageType = imageType;
        this.type = type;
        this.mac = mac;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getNetImagePath() {
        return netImagePath;
    }

    public void setNetImagePath(String netImagePath) {
        this.netImagePath = netImagePath;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
