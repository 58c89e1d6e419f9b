package com.lanremex.WearPro.bean.dao;

import com.lanremex.WearPro.db.BloodDataDao;
import com.lanremex.WearPro.db.BloodDetailDataDao;
import com.lanremex.WearPro.db.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Blood pressure summary for one measurement. Its detail rows are linked by bloodDetailTimestamp,
 * not by id.
 */
public class BloodData {

    private Long id;

    private int mid;                    // 血压测试capture Id，第几次测量

    /**
     * This is the link key: getBloodDetails loads the BloodDetailData rows matching this value.
     * Changing it does not reload a list already cached, so call resetBloodDetails afterwards.
     */
    private long bloodDetailTimestamp;  // 血压测试历史详情（按分钟）的 timestamp

    private String dateTimes;           // 血压测试历史详情（按分钟）的 date, times

    private String macAddress;          // 设备名(MAC)

    private long timestamp;             // 记录时间戳

    private int maxSBP;                 // 收缩压最大值

    private int minSBP;                 // 收缩压最小值

    private int avgSBP;                 // 收缩压平均值

    private int maxDBP;                 // 舒张压最大值

    private int minDBP;                 // 舒张压最小值

    private int avgDBP;                 // 舒张压平均值

    private boolean upload;             // 是否需要同步到服务器

    /**
     * Cached detail list. Null means not loaded yet, so the next getBloodDetails queries again.
     */
    private List<BloodDetailData> bloodDetails;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient BloodDataDao myDao;

    public int getAvgDBP() {
        return avgDBP;
    }

    public int getAvgSBP() {
        return avgSBP;
    }

    public long getBloodDetailTimestamp() {
        return bloodDetailTimestamp;
    }

    public String getDateTimes() {
        return dateTimes;
    }

    public Long getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getMaxDBP() {
        return maxDBP;
    }

    public int getMaxSBP() {
        return maxSBP;
    }

    public int getMid() {
        return mid;
    }

    public int getMinDBP() {
        return minDBP;
    }

    public int getMinSBP() {
        return minSBP;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the same field as isUpload.
     */
    public boolean getUpload() {
        return upload;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public void setBloodDetailTimestamp(long bloodDetailTimestamp) {
        this.bloodDetailTimestamp = bloodDetailTimestamp;
    }

    /**
     * This only replaces the cached list. Nothing in this method writes the rows anywhere.
     */
    public void setBloodDetails(List<BloodDetailData> bloodDetails) {
        this.bloodDetails = bloodDetails;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMaxDBP(int maxDBP) {
        this.maxDBP = maxDBP;
    }

    public void setMaxSBP(int maxSBP) {
        this.maxSBP = maxSBP;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMinDBP(int minDBP) {
        this.minDBP = minDBP;
    }

    public void setMinSBP(int minSBP) {
        this.minSBP = minSBP;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isUpload() {
        return upload;
    }

    /**
     * The details list and the DAO session are not set here. The entity stays detached, and
     * delete, refresh and update throw until __setDaoSession runs.
     */
    public BloodData(Long id, int mid, long bloodDetailTimestamp, String dateTimes, String macAddress, long timestamp, int maxSBP, int minSBP, int avgSBP, int maxDBP, int minDBP, int avgDBP, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.bloodDetailTimestamp = bloodDetailTimestamp;
        this.dateTimes = dateTimes;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.maxSBP = maxSBP;
        this.minSBP = minSBP;
        this.avgSBP = avgSBP;
        this.maxDBP = maxDBP;
        this.minDBP = minDBP;
        this.avgDBP = avgDBP;
        this.upload = upload;
    }

    public BloodData() {
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Returns null while the entity is detached from a DAO session.
     */
    public List<BloodDetailData> getBloodDetails() {
        if (bloodDetails == null) {
            // Copying to a local keeps the check and the use on the same session, even if
            // __setDaoSession swaps it meanwhile.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A detached entity returns null rather than an empty list, so callers must handle
                // null.
                return null;
            }
            BloodDetailDataDao targetDao = daoSession.getBloodDetailDataDao();
            // The query runs outside the lock, so two threads may both query. The recheck below
            // keeps whichever result was stored first and drops the other.
            List<BloodDetailData> bloodDetailsNew = targetDao._queryBloodData_BloodDetails(bloodDetailTimestamp);
            synchronized (this) {
                if (bloodDetails == null) {
                    bloodDetails = bloodDetailsNew;
                }
            }
        }
        return bloodDetails;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh
     * result.
     */
    public synchronized void resetBloodDetails() {
        // Synchronized on the same monitor as the cache assignment in getBloodDetails, so a reset
        // cannot interleave with it.
        bloodDetails = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached
     * to an entity context.
     */
    public void delete() {
        // Without a DAO there is nothing to delete through, so this throws DaoException instead.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached
     * to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached
     * to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears myDao, which detaches the entity again.
        myDao = daoSession != null ? daoSession.getBloodDataDao() : null;
    }

    /**
     * This reads the cached field directly and never triggers the detail query. An unloaded list
     * prints as null.
     */
    @Override
    public String toString() {
        return "BloodData{" +
                "id=" + id +
                ", mid=" + mid +
                ", bloodDetailTimestamp=" + bloodDetailTimestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", timestamp=" + timestamp +
                ", maxSBP=" + maxSBP +
                ", minSBP=" + minSBP +
                ", avgSBP=" + avgSBP +
                ", maxDBP=" + maxDBP +
                ", minDBP=" + minDBP +
                ", avgDBP=" + avgDBP +
                ", upload=" + upload +
                ", bloodDetails=" + bloodDetails +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }
}
