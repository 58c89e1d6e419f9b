/*
 * Maps DeviceAdapterData objects to rows of the SQLite table "DeviceAdapter" through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity into statement parameters 1 to 51, and the two readEntity methods read cursor columns
 * offset+0 to offset+50 back into an entity. All of these rely on one fixed column order, in which
 * column n is bind parameter n+1, cursor column offset+n and Properties ordinal n, so a field
 * added or moved in one place must be changed in all of them. Booleans are stored as 0/1 integers,
 * and the key is the autoincrement "_id", which is copied back into the entity after an insert.
 */
package com.lanremex.WearPro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanremex.WearPro.bean.dao.DeviceAdapterData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DeviceAdapter".
*/
public class DeviceAdapterDataDao extends AbstractDao<DeviceAdapterData, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out literally rather than using
     * this constant, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "DeviceAdapter";

    /**
     * Passes the config and the owning session to AbstractDao, which keeps them and builds its
     * insert, update and query statements from them.
     */
    public DeviceAdapterDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it is
        // harmless to run repeatedly. With false, SQLite raises an error if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of columns here fixes their positions: "_id" is column 0 and "nfc" is column
        // 50. Columns backed by Java primitives (int, boolean) are NOT NULL. TEXT columns and the
        // three Integer-wrapper columns (maxContact, newFwUpdate, newDialCenter) accept NULL.
        // AUTOINCREMENT makes SQLite pick ids that are never reused, even after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"DeviceAdapter\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"createTime\" TEXT," + // 1: createTime
                "\"updateTime\" TEXT," + // 2: updateTime
                "\"number\" INTEGER NOT NULL ," + // 3: number
                "\"devicePlan\" INTEGER NOT NULL ," + // 4: devicePlan
                "\"planType\" INTEGER NOT NULL ," + // 5: planType
                "\"name\" TEXT," + // 6: name
                "\"fwUpdate\" INTEGER NOT NULL ," + // 7: fwUpdate
                "\"findBracelet\" INTEGER NOT NULL ," + // 8: findBracelet
                "\"messagerNotification\" INTEGER NOT NULL ," + // 9: messagerNotification
                "\"alarm\" INTEGER NOT NULL ," + // 10: alarm
                "\"sedentaryReminder\" INTEGER NOT NULL ," + // 11: sedentaryReminder
                "\"targetReachingReminder\" INTEGER NOT NULL ," + // 12: targetReachingReminder
                "\"music\" INTEGER NOT NULL ," + // 13: music
                "\"photo\" INTEGER NOT NULL ," + // 14: photo
                "\"wristScreen\" INTEGER NOT NULL ," + // 15: wristScreen
                "\"reset\" INTEGER NOT NULL ," + // 16: reset
                "\"heart\" INTEGER NOT NULL ," + // 17: heart
                "\"bloodpressure\" INTEGER NOT NULL ," + // 18: bloodpressure
                "\"bloodoxygen\" INTEGER NOT NULL ," + // 19: bloodoxygen
                "\"sport\" INTEGER NOT NULL ," + // 20: sport
                "\"sleep\" INTEGER NOT NULL ," + // 21: sleep
                "\"weatherForecast\" INTEGER NOT NULL ," + // 22: weatherForecast
                "\"notDisturbMode\" INTEGER NOT NULL ," + // 23: notDisturbMode
                "\"dialCenter\" INTEGER NOT NULL ," + // 24: dialCenter
                "\"drinkingWaterReminder\" INTEGER NOT NULL ," + // 25: drinkingWaterReminder
                "\"temperature\" INTEGER NOT NULL ," + // 26: temperature
                "\"heartCheck\" INTEGER NOT NULL ," + // 27: heartCheck
                "\"wechatSport\" INTEGER NOT NULL ," + // 28: wechatSport
                "\"cameraSwitch\" INTEGER NOT NULL ," + // 29: cameraSwitch
                "\"ecg\" INTEGER NOT NULL ," + // 30: ecg
                "\"xFwUpdate\" INTEGER NOT NULL ," + // 31: xFwUpdate
                "\"xDialCenter\" INTEGER NOT NULL ," + // 32: xDialCenter
                "\"goalSetting\" INTEGER NOT NULL ," + // 33: goalSetting
                "\"menstrualAssistant\" INTEGER NOT NULL ," + // 34: menstrualAssistant
                "\"reminderMode\" INTEGER NOT NULL ," + // 35: reminderMode
                "\"maxContact\" INTEGER," + // 36: maxContact
                "\"newFwUpdate\" INTEGER," + // 37: newFwUpdate
                "\"newDialCenter\" INTEGER," + // 38: newDialCenter
                "\"bluetoothCall\" INTEGER NOT NULL ," + // 39: bluetoothCall
                "\"heartStart\" INTEGER NOT NULL ," + // 40: heartStart
                "\"bloodOxygenStart\" INTEGER NOT NULL ," + // 41: bloodOxygenStart
                "\"bloodPressureStart\" INTEGER NOT NULL ," + // 42: bloodPressureStart
                "\"bodyFat\" INTEGER NOT NULL ," + // 43: bodyFat
                "\"bodyWeight\" INTEGER NOT NULL ," + // 44: bodyWeight
                "\"mett\" INTEGER NOT NULL ," + // 45: mett
                "\"fatigue\" INTEGER NOT NULL ," + // 46: fatigue
                "\"weatherSetting\" INTEGER NOT NULL ," + // 47: weatherSetting
                "\"icon\" TEXT," + // 48: icon
                "\"ext\" TEXT," + // 49: ext
                "\"nfc\" INTEGER NOT NULL );"); // 50: nfc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not present makes execSQL fail, so pass true
        // where the table may never have been created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DeviceAdapter\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceAdapterData entity) {
        // Statements are compiled once and reused for many entities, and null fields below are
        // skipped rather than bound. Without clearing, a skipped parameter would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next autoincrement
        // value. A set id writes or replaces that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable String is bound only when present, so null is stored as SQL NULL and
        // readEntity turns it back into null. An empty string stays a distinct value.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
        // number, devicePlan and planType are primitive ints and cannot be null, so they are bound
        // directly into their NOT NULL columns 3 to 5 (parameters 4 to 6).
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getDevicePlan());
        stmt.bindLong(6, entity.getPlanType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        // Each boolean is encoded as 1L or 0L, for example fwUpdate true becomes 1 in column 7.
        // readEntity decodes any non-zero value as true, so the round trip keeps the flag.
        stmt.bindLong(8, entity.getFwUpdate() ? 1L: 0L);
        stmt.bindLong(9, entity.getFindBracelet() ? 1L: 0L);
        stmt.bindLong(10, entity.getMessagerNotification() ? 1L: 0L);
        stmt.bindLong(11, entity.getAlarm() ? 1L: 0L);
        stmt.bindLong(12, entity.getSedentaryReminder() ? 1L: 0L);
        stmt.bindLong(13, entity.getTargetReachingReminder() ? 1L: 0L);
        stmt.bindLong(14, entity.getMusic() ? 1L: 0L);
        stmt.bindLong(15, entity.getPhoto() ? 1L: 0L);
        stmt.bindLong(16, entity.getWristScreen() ? 1L: 0L);
        stmt.bindLong(17, entity.getReset() ? 1L: 0L);
        stmt.bindLong(18, entity.getHeart() ? 1L: 0L);
        stmt.bindLong(19, entity.getBloodpressure() ? 1L: 0L);
        stmt.bindLong(20, entity.getBloodoxygen() ? 1L: 0L);
        stmt.bindLong(21, entity.getSport() ? 1L: 0L);
        stmt.bindLong(22, entity.getSleep() ? 1L: 0L);
        stmt.bindLong(23, entity.getWeatherForecast() ? 1L: 0L);
        stmt.bindLong(24, entity.getNotDisturbMode() ? 1L: 0L);
        stmt.bindLong(25, entity.getDialCenter() ? 1L: 0L);
        stmt.bindLong(26, entity.getDrinkingWaterReminder() ? 1L: 0L);
        stmt.bindLong(27, entity.getTemperature() ? 1L: 0L);
        stmt.bindLong(28, entity.getHeartCheck() ? 1L: 0L);
        stmt.bindLong(29, entity.getWechatSport() ? 1L: 0L);
        stmt.bindLong(30, entity.getCameraSwitch() ? 1L: 0L);
        stmt.bindLong(31, entity.getEcg() ? 1L: 0L);
        stmt.bindLong(32, entity.getXFwUpdate() ? 1L: 0L);
        stmt.bindLong(33, entity.getXDialCenter() ? 1L: 0L);
        stmt.bindLong(34, entity.getGoalSetting() ? 1L: 0L);
        stmt.bindLong(35, entity.getMenstrualAssistant() ? 1L: 0L);
        stmt.bindLong(36, entity.getReminderMode() ? 1L: 0L);
 
        // The Integer wrappers keep null distinct from 0: null leaves parameter 37 unbound (NULL),
        // while 0 is stored as 0. readEntity later checks isNull before getInt to restore the same
        // distinction.
        Integer maxContact = entity.getMaxContact();
        if (maxContact != null) {
            stmt.bindLong(37, maxContact);
        }
 
        Integer newFwUpdate = entity.getNewFwUpdate();
        if (newFwUpdate != null) {
            stmt.bindLong(38, newFwUpdate);
        }
 
        Integer newDialCenter = entity.getNewDialCenter();
        if (newDialCenter != null) {
            stmt.bindLong(39, newDialCenter);
        }
        stmt.bindLong(40, entity.getBluetoothCall() ? 1L: 0L);
        stmt.bindLong(41, entity.getHeartStart() ? 1L: 0L);
        stmt.bindLong(42, entity.getBloodOxygenStart() ? 1L: 0L);
        stmt.bindLong(43, entity.getBloodPressureStart() ? 1L: 0L);
        stmt.bindLong(44, entity.getBodyFat() ? 1L: 0L);
        stmt.bindLong(45, entity.getBodyWeight() ? 1L: 0L);
        stmt.bindLong(46, entity.getMett() ? 1L: 0L);
        stmt.bindLong(47, entity.getFatigue() ? 1L: 0L);
        stmt.bindLong(48, entity.getWeatherSetting() ? 1L: 0L);
 
        // icon and ext use the same null-skipping rule as the other TEXT columns, at parameters 49
        // and 50 (columns 48 and 49).
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(49, icon);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(50, ext);
        }
        // nfc is the last column (50), so it takes parameter 51. Any new column appended after it
        // would take parameter 52 and cursor offset+51.
        stmt.bindLong(51, entity.getNfc() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceAdapterData entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two bodies must stay identical parameter for parameter, or rows written through one path
        // would differ from rows written through the other.
        stmt.clearBindings();
 
        // As in the other overload, a null id stays unbound so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
        // Primitive int fields are bound without a null check, and booleans follow as 1/0 from
        // parameter 8 onward.
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getDevicePlan());
        stmt.bindLong(6, entity.getPlanType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        stmt.bindLong(8, entity.getFwUpdate() ? 1L: 0L);
        stmt.bindLong(9, entity.getFindBracelet() ? 1L: 0L);
        stmt.bindLong(10, entity.getMessagerNotification() ? 1L: 0L);
        stmt.bindLong(11, entity.getAlarm() ? 1L: 0L);
        stmt.bindLong(12, entity.getSedentaryReminder() ? 1L: 0L);
        stmt.bindLong(13, entity.getTargetReachingReminder() ? 1L: 0L);
        stmt.bindLong(14, entity.getMusic() ? 1L: 0L);
        stmt.bindLong(15, entity.getPhoto() ? 1L: 0L);
        stmt.bindLong(16, entity.getWristScreen() ? 1L: 0L);
        stmt.bindLong(17, entity.getReset() ? 1L: 0L);
        stmt.bindLong(18, entity.getHeart() ? 1L: 0L);
        stmt.bindLong(19, entity.getBloodpressure() ? 1L: 0L);
        stmt.bindLong(20, entity.getBloodoxygen() ? 1L: 0L);
        stmt.bindLong(21, entity.getSport() ? 1L: 0L);
        stmt.bindLong(22, entity.getSleep() ? 1L: 0L);
        stmt.bindLong(23, entity.getWeatherForecast() ? 1L: 0L);
        stmt.bindLong(24, entity.getNotDisturbMode() ? 1L: 0L);
        stmt.bindLong(25, entity.getDialCenter() ? 1L: 0L);
        stmt.bindLong(26, entity.getDrinkingWaterReminder() ? 1L: 0L);
        stmt.bindLong(27, entity.getTemperature() ? 1L: 0L);
        stmt.bindLong(28, entity.getHeartCheck() ? 1L: 0L);
        stmt.bindLong(29, entity.getWechatSport() ? 1L: 0L);
        stmt.bindLong(30, entity.getCameraSwitch() ? 1L: 0L);
        stmt.bindLong(31, entity.getEcg() ? 1L: 0L);
        stmt.bindLong(32, entity.getXFwUpdate() ? 1L: 0L);
        stmt.bindLong(33, entity.getXDialCenter() ? 1L: 0L);
        stmt.bindLong(34, entity.getGoalSetting() ? 1L: 0L);
        stmt.bindLong(35, entity.getMenstrualAssistant() ? 1L: 0L);
        stmt.bindLong(36, entity.getReminderMode() ? 1L: 0L);
 
        // Nullable Integer columns 36 to 38 are bound only when non-null, which keeps SQL NULL
        // separate from 0.
        Integer maxContact = entity.getMaxContact();
        if (maxContact != null) {
            stmt.bindLong(37, maxContact);
        }
 
        Integer newFwUpdate = entity.getNewFwUpdate();
        if (newFwUpdate != null) {
            stmt.bindLong(38, newFwUpdate);
        }
 
        Integer newDialCenter = entity.getNewDialCenter();
        if (newDialCenter != null) {
            stmt.bindLong(39, newDialCenter);
        }
        stmt.bindLong(40, entity.getBluetoothCall() ? 1L: 0L);
        stmt.bindLong(41, entity.getHeartStart() ? 1L: 0L);
        stmt.bindLong(42, entity.getBloodOxygenStart() ? 1L: 0L);
        stmt.bindLong(43, entity.getBloodPressureStart() ? 1L: 0L);
        stmt.bindLong(44, entity.getBodyFat() ? 1L: 0L);
        stmt.bindLong(45, entity.getBodyWeight() ? 1L: 0L);
        stmt.bindLong(46, entity.getMett() ? 1L: 0L);
        stmt.bindLong(47, entity.getFatigue() ? 1L: 0L);
        stmt.bindLong(48, entity.getWeatherSetting() ? 1L: 0L);
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(49, icon);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(50, ext);
        }
        // Parameter 51 again maps to column 50, matching the schema's last column.
        stmt.bindLong(51, entity.getNfc() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block. offset lets the block start
        // later in a wider row, for example with offset 5 the id is read from cursor column 5. A
        // NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceAdapterData readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from columns offset+0 to offset+50 in constructor-argument order.
        // For example, with offset 0 "name" comes from column 6 and "nfc" from column 50. Booleans
        // are read with getShort(...) != 0, so a stored 1 gives true and 0 gives false. NOT NULL
        // int columns are read without an isNull check.
        DeviceAdapterData entity = new DeviceAdapterData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // updateTime
            cursor.getInt(offset + 3), // number
            cursor.getInt(offset + 4), // devicePlan
            cursor.getInt(offset + 5), // planType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.getShort(offset + 7) != 0, // fwUpdate
            cursor.getShort(offset + 8) != 0, // findBracelet
            cursor.getShort(offset + 9) != 0, // messagerNotification
            cursor.getShort(offset + 10) != 0, // alarm
            cursor.getShort(offset + 11) != 0, // sedentaryReminder
            cursor.getShort(offset + 12) != 0, // targetReachingReminder
            cursor.getShort(offset + 13) != 0, // music
            cursor.getShort(offset + 14) != 0, // photo
            cursor.getShort(offset + 15) != 0, // wristScreen
            cursor.getShort(offset + 16) != 0, // reset
            cursor.getShort(offset + 17) != 0, // heart
            cursor.getShort(offset + 18) != 0, // bloodpressure
            cursor.getShort(offset + 19) != 0, // bloodoxygen
            cursor.getShort(offset + 20) != 0, // sport
            cursor.getShort(offset + 21) != 0, // sleep
            cursor.getShort(offset + 22) != 0, // weatherForecast
            cursor.getShort(offset + 23) != 0, // notDisturbMode
            cursor.getShort(offset + 24) != 0, // dialCenter
            cursor.getShort(offset + 25) != 0, // drinkingWaterReminder
            cursor.getShort(offset + 26) != 0, // temperature
            cursor.getShort(offset + 27) != 0, // heartCheck
            cursor.getShort(offset + 28) != 0, // wechatSport
            cursor.getShort(offset + 29) != 0, // cameraSwitch
            cursor.getShort(offset + 30) != 0, // ecg
            cursor.getShort(offset + 31) != 0, // xFwUpdate
            cursor.getShort(offset + 32) != 0, // xDialCenter
            cursor.getShort(offset + 33) != 0, // goalSetting
            cursor.getShort(offset + 34) != 0, // menstrualAssistant
            cursor.getShort(offset + 35) != 0, // reminderMode
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // maxContact
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // newFwUpdate
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // newDialCenter
            cursor.getShort(offset + 39) != 0, // bluetoothCall
            cursor.getShort(offset + 40) != 0, // heartStart
            cursor.getShort(offset + 41) != 0, // bloodOxygenStart
            cursor.getShort(offset + 42) != 0, // bloodPressureStart
            cursor.getShort(offset + 43) != 0, // bodyFat
            cursor.getShort(offset + 44) != 0, // bodyWeight
            cursor.getShort(offset + 45) != 0, // mett
            cursor.getShort(offset + 46) != 0, // fatigue
            cursor.getShort(offset + 47) != 0, // weatherSetting
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // icon
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // ext
            cursor.getShort(offset + 50) != 0 // nfc
        );
        // The returned object is new on every call. It is not looked up or shared by this method
        // itself.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceAdapterData entity, int offset) {
        // Overwrites every field of an existing object, including its id, from the same column
        // positions as the constructor path. Nullable columns are set to null when the cursor
        // holds NULL, rather than keeping the object's old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // number, devicePlan and planType come from NOT NULL columns, so getInt is used directly
        // without an isNull guard.
        entity.setNumber(cursor.getInt(offset + 3));
        entity.setDevicePlan(cursor.getInt(offset + 4));
        entity.setPlanType(cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFwUpdate(cursor.getShort(offset + 7) != 0);
        entity.setFindBracelet(cursor.getShort(offset + 8) != 0);
        entity.setMessagerNotification(cursor.getShort(offset + 9) != 0);
        entity.setAlarm(cursor.getShort(offset + 10) != 0);
        entity.setSedentaryReminder(cursor.getShort(offset + 11) != 0);
        entity.setTargetReachingReminder(cursor.getShort(offset + 12) != 0);
        entity.setMusic(cursor.getShort(offset + 13) != 0);
        entity.setPhoto(cursor.getShort(offset + 14) != 0);
        entity.setWristScreen(cursor.getShort(offset + 15) != 0);
        entity.setReset(cursor.getShort(offset + 16) != 0);
        entity.setHeart(cursor.getShort(offset + 17) != 0);
        entity.setBloodpressure(cursor.getShort(offset + 18) != 0);
        entity.setBloodoxygen(cursor.getShort(offset + 19) != 0);
        entity.setSport(cursor.getShort(offset + 20) != 0);
        entity.setSleep(cursor.getShort(offset + 21) != 0);
        entity.setWeatherForecast(cursor.getShort(offset + 22) != 0);
        entity.setNotDisturbMode(cursor.getShort(offset + 23) != 0);
        entity.setDialCenter(cursor.getShort(offset + 24) != 0);
        entity.setDrinkingWaterReminder(cursor.getShort(offset + 25) != 0);
        entity.setTemperature(cursor.getShort(offset + 26) != 0);
        entity.setHeartCheck(cursor.getShort(offset + 27) != 0);
        entity.setWechatSport(cursor.getShort(offset + 28) != 0);
        entity.setCameraSwitch(cursor.getShort(offset + 29) != 0);
        entity.setEcg(cursor.getShort(offset + 30) != 0);
        entity.setXFwUpdate(cursor.getShort(offset + 31) != 0);
        entity.setXDialCenter(cursor.getShort(offset + 32) != 0);
        entity.setGoalSetting(cursor.getShort(offset + 33) != 0);
        entity.setMenstrualAssistant(cursor.getShort(offset + 34) != 0);
        entity.setReminderMode(cursor.getShort(offset + 35) != 0);
        // The isNull guard matters here: getInt on a NULL column would otherwise produce a number
        // instead of the null that was stored.
        entity.setMaxContact(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setNewFwUpdate(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setNewDialCenter(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setBluetoothCall(cursor.getShort(offset + 39) != 0);
        entity.setHeartStart(cursor.getShort(offset + 40) != 0);
        entity.setBloodOxygenStart(cursor.getShort(offset + 41) != 0);
        entity.setBloodPressureStart(cursor.getShort(offset + 42) != 0);
        entity.setBodyFat(cursor.getShort(offset + 43) != 0);
        entity.setBodyWeight(cursor.getShort(offset + 44) != 0);
        entity.setMett(cursor.getShort(offset + 45) != 0);
        entity.setFatigue(cursor.getShort(offset + 46) != 0);
        entity.setWeatherSetting(cursor.getShort(offset + 47) != 0);
        entity.setIcon(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setExt(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // nfc reads column offset+50, the last column of this entity's block, so the cursor must
        // supply all 51 columns starting at offset.
        entity.setNfc(cursor.getShort(offset + 50) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceAdapterData entity, long rowId) {
        // After an insert, the SQLite row id is written back into the entity, so later updates,
        // deletes and hasKey see it as persisted. For example, inserting an entity with a null id
        // into an empty table sets its id to 1. The returned value is used as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceAdapterData entity) {
        // A null entity gives a null key instead of throwing, so callers can pass a possibly
        // missing object.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity type. Rows are
        // matched by the "_id" key.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(DeviceAdapterData entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity. An entity that has not yet been inserted and has no id reports false.
        return entity.getId() != null;
    }
    
    /** properties */
    public static class Properties{
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name, in that order. Query builders use these to refer to columns. The ordinal must
         * equal the column's position in createTable and in the bind and read methods. Id is the
         * only property marked as the primary key, and it maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "createTime");
        public final static Property UpdateTime = new Property(2, String.class, "updateTime", false, "updateTime");
        /**
         * Properties declared with int.class or boolean.class correspond to the NOT NULL columns.
         * Properties declared with String.class, Long.class or Integer.class correspond to columns
         * that may hold NULL.
         */
        public final static Property Number = new Property(3, int.class, "number", false, "number");
        public final static Property DevicePlan = new Property(4, int.class, "devicePlan", false, "devicePlan");
        public final static Property PlanType = new Property(5, int.class, "planType", false, "planType");
        public final static Property Name = new Property(6, String.class, "name", false, "name");
        /**
         * Boolean properties compare against the stored 0/1 integers, so query conditions on them
         * work on those numeric values.
         */
        public final static Property FwUpdate = new Property(7, boolean.class, "fwUpdate", false, "fwUpdate");
        public final static Property FindBracelet = new Property(8, boolean.class, "findBracelet", false, "findBracelet");
        public final static Property MessagerNotification = new Property(9, boolean.class, "messagerNotification", false, "messagerNotification");
        public final static Property Alarm = new Property(10, boolean.class, "alarm", false, "alarm");
        public final static Property SedentaryReminder = new Property(11, boolean.class, "sedentaryReminder", false, "sedentaryReminder");
        public final static Property TargetReachingReminder = new Property(12, boolean.class, "targetReachingReminder", false, "targetReachingReminder");
        public final static Property Music = new Property(13, boolean.class, "music", false, "music");
        public final static Property Photo = new Property(14, boolean.class, "photo", false, "photo");
        public final static Property WristScreen = new Property(15, boolean.class, "wristScreen", false, "wristScreen");
        public final static Property Reset = new Property(16, boolean.class, "reset", false, "reset");
        public final static Property Heart = new Property(17, boolean.class, "heart", false, "heart");
        public final static Property Bloodpressure = new Property(18, boolean.class, "bloodpressure", false, "bloodpressure");
        public final static Property Bloodoxygen = new Property(19, boolean.class, "bloodoxygen", false, "bloodoxygen");
        public final static Property Sport = new Property(20, boolean.class, "sport", false, "sport");
        public final static Property Sleep = new Property(21, boolean.class, "sleep", false, "sleep");
        public final static Property WeatherForecast = new Property(22, boolean.class, "weatherForecast", false, "weatherForecast");
        public final static Property NotDisturbMode = new Property(23, boolean.class, "notDisturbMode", false, "notDisturbMode");
        public final static Property DialCenter = new Property(24, boolean.class, "dialCenter", false, "dialCenter");
        public final static Property DrinkingWaterReminder = new Property(25, boolean.class, "drinkingWaterReminder", false, "drinkingWaterReminder");
        public final static Property Temperature = new Property(26, boolean.class, "temperature", false, "temperature");
        public final static Property HeartCheck = new Property(27, boolean.class, "heartCheck", false, "heartCheck");
        public final static Property WechatSport = new Property(28, boolean.class, "wechatSport", false, "wechatSport");
        public final static Property CameraSwitch = new Property(29, boolean.class, "cameraSwitch", false, "cameraSwitch");
        public final static Property Ecg = new Property(30, boolean.class, "ecg", false, "ecg");
        public final static Property XFwUpdate = new Property(31, boolean.class, "xFwUpdate", false, "xFwUpdate");
        public final static Property XDialCenter = new Property(32, boolean.class, "xDialCenter", false, "xDialCenter");
        public final static Property GoalSetting = new Property(33, boolean.class, "goalSetting", false, "goalSetting");
        public final static Property MenstrualAssistant = new Property(34, boolean.class, "menstrualAssistant", false, "menstrualAssistant");
        public final static Property ReminderMode = new Property(35, boolean.class, "reminderMode", false, "reminderMode");
        /**
         * These three use Integer.class rather than int.class because their columns allow NULL. A
         * query for a missing value must test for null rather than compare with 0.
         */
        public final static Property MaxContact = new Property(36, Integer.class, "maxContact", false, "maxContact");
        public final static Property NewFwUpdate = new Property(37, Integer.class, "newFwUpdate", false, "newFwUpdate");
        public final static Property NewDialCenter = new Property(38, Integer.class, "newDialCenter", false, "newDialCenter");
        public final static Property BluetoothCall = new Property(39, boolean.class, "bluetoothCall", false, "bluetoothCall");
        public final static Property HeartStart = new Property(40, boolean.class, "heartStart", false, "heartStart");
        public final static Property BloodOxygenStart = new Property(41, boolean.class, "bloodOxygenStart", false, "bloodOxygenStart");
        public final static Property BloodPressureStart = new Property(42, boolean.class, "bloodPressureStart", false, "bloodPressureStart");
        public final static Property BodyFat = new Property(43, boolean.class, "bodyFat", false, "bodyFat");
        public final static Property BodyWeight = new Property(44, boolean.class, "bodyWeight", false, "bodyWeight");
        public final static Property Mett = new Property(45, boolean.class, "mett", false, "mett");
        public final static Property Fatigue = new Property(46, boolean.class, "fatigue", false, "fatigue");
        public final static Property WeatherSetting = new Property(47, boolean.class, "weatherSetting", false, "weatherSetting");
        public final static Property Icon = new Property(48, String.class, "icon", false, "icon");
        public final static Property Ext = new Property(49, String.class, "ext", false, "ext");
        /**
         * Nfc closes the list at ordinal 50, matching the 51 columns (0 to 50) in the table
         * definition.
         */
        public final static Property Nfc = new Property(50, boolean.class, "nfc", false, "nfc");
    }; 

}
