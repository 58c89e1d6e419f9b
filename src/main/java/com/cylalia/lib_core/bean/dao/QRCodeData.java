/*
 * Holds one QR-code record as a row of the Room table qrCodeTable, with id, mid, type, index,
 * category, width, height, checksum and text fields. Objects can be built empty, from a
 * MyQRCodeResp, or by Room through the eleven-argument constructor, which is the only one it does
 * not ignore. equals and hashCode look at mid, type and category only, while sorting uses index.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.cylalia.lib_core.http.bean.MyQRCodeResp;

@Entity(tableName = "qrCodeTable")
public class QRCodeData implements Comparable<QRCodeData> {

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @ColumnInfo(name = "mid")
    private int mid;
    @ColumnInfo(name = "type")
    private int type;
    @ColumnInfo(name = "index")
    private int index;
    @ColumnInfo(name = "qrCodeText")
    private String qrCodeText;
    @ColumnInfo(name = "width")
    private int width;
    @ColumnInfo(name = "height")
    private int height;
    @ColumnInfo(name = "data")
    private String data;
    @ColumnInfo(name = "remark")
    private String remark;
    @ColumnInfo(name = "checksum")
    private int checksum;

    /**
     * Both ignored constructors also set -1, so an object built in code starts with the same
     * category as the column default; without that it would start at 0.
     */
    @ColumnInfo(name = "category", defaultValue = "-1")
    private int category;

    @Ignore
    public QRCodeData() {
        category = -1;
    }

    /**
     * Copies buffer, width, height and checksum from the response into data, width, height and
     * checksum. mid, type and index stay 0 and the text fields stay null. Until mid and type are
     * set, every such object equals every other one with category -1.
     */
    @Ignore
    public QRCodeData(MyQRCodeResp myQRCodeResp) {
        this.category = -1;
        this.data = myQRCodeResp.getBuffer();
        this.width = myQRCodeResp.getWidth();
        this.height = myQRCodeResp.getHeight();
        this.checksum = myQRCodeResp.getCheckSum();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QRCodeData that = (QRCodeData) o;
        // Example: two objects with mid 3, type 1 and category -1 but index 0 and 2 are equal, so
        // a HashSet keeps just one of them.
        return Integer.valueOf(mid).equals(that.mid) &&
                Integer.valueOf(type).equals(that.type) &&
                Integer.valueOf(category).equals(that.category);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, combined as ((mid * 31) + type) * 31 + category. For mid
        // 1, type 2 and category -1 this gives 33 * 31 - 1 = 1022.
        int result = mid;
        result = 31 * result + type;
        result = 31 * result + category;
        return result;
    }

    public int getCategory() {
        return category;
    }

    public int getChecksum() {
        return checksum;
    }

    public String getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getMid() {
        return mid;
    }

    public String getQrCodeText() {
        return qrCodeText;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setQrCodeText(String qrCodeText) {
        this.qrCodeText = qrCodeText;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "QRCodeData{" +
                "id=" + id +
                ", mid=" + mid +
                ", type=" + type +
                ", index=" + index +
                ", qrCodeText='" + qrCodeText + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", data='" + data + '\'' +
                ", remark='" + remark + '\'' +
                ", checksum=" + checksum +
                ", category=" + category +
                '}';
    }

    @Override
    public int compareTo(QRCodeData o) {
        // Ascending by index: index 1 against index 3 gives -2, so the first sorts ahead.
        return this.index - o.getIndex();
    }

    public QRCodeData(Long id, int mid, int type, int index, String qrCodeText, int width, int height, String data, String remark, int checksum, int category) {
        this.id = id;
        this.mid = mid;
        this.type = type;
        this.index = index;
        this.qrCodeText = qrCodeText;
        this.width = width;
        this.height = height;
        this.data = data;
        this.remark = remark;
        this.checksum = checksum;
        this.category = category;
    }
}
