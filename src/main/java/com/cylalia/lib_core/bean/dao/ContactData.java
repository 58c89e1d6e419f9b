package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * Because the index is unique, a second row with the same mid, phoneNumber and contactName is
 * rejected or handled by the DAO's conflict strategy. order and contactID may differ freely.
 */
@Entity(tableName = "contactTable", indices = @Index(value = {"mid", "phoneNumber", "contactName"}, unique = true))
public class ContactData implements Comparable<ContactData> {

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @ColumnInfo(name = "mid")
    private int mid;
    @ColumnInfo(name = "order")
    private int order;
    @ColumnInfo(name = "phoneNumber")
    private String phoneNumber;
    @ColumnInfo(name = "contactName")
    private String contactName;
    @ColumnInfo(name = "contactID")
    private long contactID;

    @Ignore
    public ContactData() {
    }

    public ContactData(Long id, int mid, int order, String phoneNumber, String contactName, long contactID) {
        this.id = id;
        this.mid = mid;
        this.order = order;
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
        this.contactID = contactID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactData that = (ContactData) o;
        // Matches on mid, contactName, phoneNumber and contactID, while hashCode uses only the
        // first three, so equal objects always share a hash. id and order are ignored, so a
        // contact moved to another order still equals its old copy.
        return (Integer.valueOf(mid).equals(that.mid)&& Objects.equals(contactName, that.contactName) &&
                Objects.equals(phoneNumber, that.phoneNumber) && contactID ==that.contactID);
    }

    public long getContactID() {
        return contactID;
    }

    public String getContactName() {
        return contactName;
    }

    public Long getId() {
        return id;
    }

    public int getMid() {
        return mid;
    }

    public int getOrder() {
        return order;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mid, phoneNumber, contactName);
    }

    public void setContactID(long contactID) {
        this.contactID = contactID;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    // Descending by order
    @Override
    public int compareTo(ContactData o) {
        // Example: this.order 2 and o.order 5 give 3, so this sorts after o, and orders [2, 5, 1]
        // sort to [5, 2, 1].
        return o.getOrder() - this.order;
    }

}
