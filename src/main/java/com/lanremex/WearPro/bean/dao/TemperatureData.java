package com.lanremex.WearPro.bean.dao;

import com.lanremex.WearPro.db.DaoSession;
import com.lanremex.WearPro.db.TemperatureDataDao;
import com.lanremex.WearPro.db.TemperatureDetailDataDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Summary temperature row mapped by greenDAO. Its detail readings are found by detailTimestamp,
 * not by id, so rows with the same detailTimestamp get the same detail list.
 */
public class TemperatureData {

    private Long id; //主键

    private int mid;

    private String macAddress;//设备mac地址

    private long detailTimestamp;//体温时间戳，用于查询详细体温

    private long timestamp;//体温时间戳

    private String dateTimes; //日期时间字符串
    private double bodyTemp;//体表温
    private double shellTemp;//核心温度
    private double avgTemp;//体表平均温
    private double maxTemp;//体表最大温
    private double minTemp;//体表最小温
    private double avgShellTemp;//核心平均温
    private double maxShellTemp;//核心最大温
    private double minShellTemp;//核心最小温

    private boolean upload;//是否上传

    public void setMaxTemp(double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public double getMaxTemp() {
        return this.maxTemp;
    }

    public void setMinTemp(double minTemp) {
        this.minTemp = minTemp;
    }

    public double getMinTemp() {
        return this.minTemp;
    }

    public void setMaxShellTemp(double maxShellTemp) {
        this.maxShellTemp = maxShellTemp;
    }

    public double getMaxShellTemp() {
        return this.maxShellTemp;
    }

    public void setMinShellTemp(double minShellTemp) {
        this.minShellTemp = minShellTemp;
    }

    public double getMinShellTemp() {
        return this.minShellTemp;
    }

    /**
     * Returns the same flag as isUpload(); both accessors read one field.
     */
    public boolean getUpload() {
        return this.upload;
    }

    public boolean isUpload() {
        return this.upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient TemperatureDataDao myDao;

    /**
     * Cached to-many result. Null means not loaded yet; getTempDetailData() loads it from the
     * database on first access.
     */
    private List<TemperatureDetailData> tempDetailData;

    public void setShellTemp(double shellTemp) {
        this.shellTemp = shellTemp;
    }

    public double getShellTemp() {
        return this.shellTemp;
    }

    public double getBodyTemp() {
        return this.bodyTemp;
    }

    public void setBodyTemp(double bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDetailTimestamp() {
        return this.detailTimestamp;
    }

    public void setDetailTimestamp(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getMid() {
        return this.mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getAvgTemp() {
        return this.avgTemp;
    }

    public void setAvgTemp(double avgTemp) {
        this.avgTemp = avgTemp;
    }

    public double getAvgShellTemp() {
        return this.avgShellTemp;
    }

    public void setAvgShellTemp(double avgShellTemp) {
        this.avgShellTemp = avgShellTemp;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Throws until __setDaoSession has attached a session. A new or detached instance has no
        // DAO, and refresh and update below behave the same way.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<TemperatureDetailData> getTempDetailData() {
        // The query runs outside the lock, so two first calls may both query. The inner null check
        // keeps only the first result, and both callers return that list.
        if (tempDetailData == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached instance cannot load the relation, even when detailTimestamp is set.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TemperatureDetailDataDao targetDao = daoSession.getTemperatureDetailDataDao();
            List<TemperatureDetailData> tempDetailDataNew = targetDao
                    ._queryTemperatureData_TempDetailData(detailTimestamp);
            synchronized (this) {
                if (tempDetailData == null) {
                    tempDetailData = tempDetailDataNew;
                }
            }
        }
        return tempDetailData;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTempDetailData() {
        // Only clears the cache. The next getTempDetailData() queries again with the current
        // detailTimestamp.
        tempDetailData = null;
    }

    /**
     * Replaces the cached list in memory only; nothing is written to the detail table.
     */
    public void setTempDetailData(List<TemperatureDetailData> tempDetailData) {
        this.tempDetailData = tempDetailData;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and delete, refresh and update
        // then throw DaoException.
        myDao = daoSession != null ? daoSession.getTemperatureDataDao() : null;
    }

    /**
     * Arguments follow the field declaration order. Eight adjacent doubles share one type, so a
     * swapped pair still compiles and puts the value in the wrong field without any error.
     */
    public TemperatureData(Long id, int mid, String macAddress, long detailTimestamp, long timestamp, String dateTimes, double bodyTemp,
            double shellTemp, double avgTemp, double maxTemp, double minTemp, double avgShellTemp, double maxShellTemp, double minShellTemp,
            boolean upload) {
        this.id = id;
        this.mid = mid;
        this.macAddress = macAddress;
        this.detailTimestamp = detailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.bodyTemp = bodyTemp;
        this.shellTemp = shellTemp;
        this.avgTemp = avgTemp;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.avgShellTemp = avgShellTemp;
        this.maxShellTemp = maxShellTemp;
        this.minShellTemp = minShellTemp;
        this.upload = upload;
    }

    public TemperatureData() {
    }
}
