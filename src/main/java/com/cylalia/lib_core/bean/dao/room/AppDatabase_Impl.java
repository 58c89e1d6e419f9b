/*
 * Defines a 30-table SQLite schema through Room and runs it. The code creates, validates, drops
 * and empties the tables, registers them for change tracking, and lists the auto-migration steps
 * that bring older files up to version 91. It also hands out one lazily built DAO object per DAO
 * interface. During setup the RoomDatabase superclass calls createOpenHelper and
 * createInvalidationTracker. The open callback then creates or checks the tables, and on each open
 * it stores the connection in mDatabase and starts the tracker before user callbacks run. The DAO
 * getters share this instance's monitor and their volatile cache fields, and the table names
 * repeat in creation, dropping, clearing, tracking and validation, so a table added or renamed
 * must change in all five places.
 */
package com.cylalia.lib_core.bean.dao.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cylalia.lib_core.bean.dao.room.idao.AIDao;
import com.cylalia.lib_core.bean.dao.room.idao.AIDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.AlarmClockDao;
import com.cylalia.lib_core.bean.dao.room.idao.AlarmClockDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.AppConfigDao;
import com.cylalia.lib_core.bean.dao.room.idao.AppConfigDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.AppNotifyRecordDao;
import com.cylalia.lib_core.bean.dao.room.idao.AppNotifyRecordDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.BloodDao;
import com.cylalia.lib_core.bean.dao.room.idao.BloodDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.BloodDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.BloodDetailDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.ClockDialDao;
import com.cylalia.lib_core.bean.dao.room.idao.ClockDialDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.ContactDao;
import com.cylalia.lib_core.bean.dao.room.idao.ContactDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.DeviceAdapterDao;
import com.cylalia.lib_core.bean.dao.room.idao.DeviceAdapterDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.EcgReportDao;
import com.cylalia.lib_core.bean.dao.room.idao.EcgReportDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.GlucoseDao;
import com.cylalia.lib_core.bean.dao.room.idao.GlucoseDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.GlucoseDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.GlucoseDetailDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.HeartDao;
import com.cylalia.lib_core.bean.dao.room.idao.HeartDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.HeartDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.HeartDetailDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.MedalDao;
import com.cylalia.lib_core.bean.dao.room.idao.MedalDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.MusicDao;
import com.cylalia.lib_core.bean.dao.room.idao.MusicDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.OxygenDao;
import com.cylalia.lib_core.bean.dao.room.idao.OxygenDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.OxygenDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.OxygenDetailDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.QRCodeDao;
import com.cylalia.lib_core.bean.dao.room.idao.QRCodeDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.SleepDao;
import com.cylalia.lib_core.bean.dao.room.idao.SleepDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.SleepDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.SleepDetailDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.SportDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.SportDetailDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.SportExtraDao;
import com.cylalia.lib_core.bean.dao.room.idao.SportExtraDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.StepDao;
import com.cylalia.lib_core.bean.dao.room.idao.StepDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.StepDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.StepDetailDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.TemperatureDao;
import com.cylalia.lib_core.bean.dao.room.idao.TemperatureDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.TemperatureDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.TemperatureDetailDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.WatchFaceDao;
import com.cylalia.lib_core.bean.dao.room.idao.WatchFaceDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.WeightDao;
import com.cylalia.lib_core.bean.dao.room.idao.WeightDao_Impl;
import com.cylalia.lib_core.bean.dao.room.idao.WeightPlanDao;
import com.cylalia.lib_core.bean.dao.room.idao.WeightPlanDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final implementation of AppDatabase. Each DAO accessor returns a cached *_Impl object that is
 * constructed with this database. The schema hooks RoomDatabase asks for (open helper,
 * invalidation tracker, migrations, converters, clearing) are filled in here. The annotation
 * silences unchecked and deprecation warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached AIDao_Impl, null until aiDao() is first called. It is volatile so a thread on the
  // unlocked fast path sees a fully constructed object and not a partly initialised one.
  private volatile AIDao _aiDao;

  // Holds the AlarmClockDao_Impl once alarmClockDao() builds it. No code in this class sets it
  // back to null, so it lives as long as this database object.
  private volatile AlarmClockDao _alarmClockDao;

  // Filled lazily by appConfigDao(). It is written only inside that getter's synchronized block
  // and read without a lock on the fast path.
  private volatile AppConfigDao _appConfigDao;

  // A null value means appNotifyRecordDao() has not yet run on this instance. After that first
  // call, the same object goes to every caller.
  private volatile AppNotifyRecordDao _appNotifyRecordDao;

  // clearAllTables deletes rows but leaves this cached BloodDao_Impl in place, so callers can keep
  // using it after a clear.
  private volatile BloodDao _bloodDao;

  // Set at most once, by bloodDetailDao(), while holding the monitor of this database.
  private volatile BloodDetailDao _bloodDetailDao;

  // Shares its guarding lock with the other twenty-nine cache fields, because every getter
  // synchronizes on this.
  private volatile ClockDialDao _clockDialDao;

  // Built on demand by contactDao(). The DAO it holds gets this database as its only constructor
  // argument.
  private volatile ContactDao _contactDao;

  // Cache behind deviceAdapterDao(). Once written it only moves from null to an instance, never
  // the other way.
  private volatile DeviceAdapterDao _deviceAdapterDao;

  // Stays null for the whole lifetime of the database if ecgReportDao() is never called, so no
  // EcgReportDao_Impl is built in that case.
  private volatile EcgReportDao _ecgReportDao;

  // Volatile cache for glucoseDao(). The volatile write makes the object's constructor effects
  // visible to threads that later read the field without locking.
  private volatile GlucoseDao _glucoseDao;

  // Written inside glucoseDetailDao() after the GlucoseDetailDao_Impl constructor returns. If that
  // constructor throws, the field stays null.
  private volatile GlucoseDetailDao _glucoseDetailDao;

  // One HeartDao_Impl per database object. A second AppDatabase_Impl instance keeps its own
  // separate cache.
  private volatile HeartDao _heartDao;

  // Lazily set by heartDetailDao(). Reads outside the lock are allowed because the field is
  // volatile and is only ever assigned once.
  private volatile HeartDetailDao _heartDetailDao;

  // Holds MedalDao_Impl after the first medalDao() call. Clearing tables or reopening the
  // connection does not touch it.
  private volatile MedalDao _medalDao;

  // Cache for musicDao(). It is never read anywhere in this class except inside that getter.
  private volatile MusicDao _musicDao;

  // Null until oxygenDao() runs. The double check in the getter keeps two threads from each
  // storing their own instance here.
  private volatile OxygenDao _oxygenDao;

  // Set once by oxygenDetailDao(), with this database's monitor held.
  private volatile OxygenDetailDao _oxygenDetailDao;

  // Cache for qRCodeDao(). The field name follows the accessor's capitalisation as written.
  private volatile QRCodeDao _qRCodeDao;

  // Lazily created SleepDao_Impl. It is volatile because the getter reads it without
  // synchronization on its fast path.
  private volatile SleepDao _sleepDao;

  // Written only by sleepDetailDao(). Once set, every later call returns this exact object.
  private volatile SleepDetailDao _sleepDetailDao;

  // Cache for sportDetailDao(). The type-converter map pairs SportDetailDao with the converters of
  // this implementation class.
  private volatile SportDetailDao _sportDetailDao;

  // Holds SportExtraDao_Impl once sportExtraDao() has built it. It stays null until then.
  private volatile SportExtraDao _sportExtraDao;

  // Lazily filled by stepDao(). Because it is volatile, a reader never sees the reference before
  // the object it points to has been set up.
  private volatile StepDao _stepDao;

  // Cache behind stepDetailDao(). It is assigned under the database monitor at most once.
  private volatile StepDetailDao _stepDetailDao;

  // Null until temperatureDao() is first called. From then on it holds the single
  // TemperatureDao_Impl for this database.
  private volatile TemperatureDao _temperatureDao;

  // Set once by temperatureDetailDao(). A failed construction leaves it null, so the next call
  // tries again.
  private volatile TemperatureDetailDao _temperatureDetailDao;

  // Holds WatchFaceDao_Impl after watchFaceDao() first runs. Nothing in this class resets it.
  private volatile WatchFaceDao _watchFaceDao;

  // Cache for weightDao(). It is volatile so the unlocked null test in the getter is meaningful
  // across threads.
  private volatile WeightDao _weightDao;

  // Last of the thirty DAO caches. It is filled lazily by weightPlanDao() under the same monitor
  // as the rest.
  private volatile WeightPlanDao _weightPlanDao;

  // Returns the single AIDao_Impl for this database using double-checked locking, so concurrent
  // first callers still share one object. Example: threads A and B both see null. A enters the
  // lock and builds the DAO while B waits. B then re-checks, finds the field set and returns A's
  // instance.
  @Override
  public AIDao aiDao() {
    // Unlocked fast path. Once the volatile field is set, later calls return without ever taking
    // the monitor.
    if (_aiDao != null) {
      return _aiDao;
    } else {
      // The monitor is this database object, the same one every other DAO getter uses, so
      // first-time construction of different DAOs is serialized as well.
      synchronized(this) {
        // The second check inside the lock stops a thread that lost the race from building a
        // second instance and overwriting the first.
        if(_aiDao == null) {
          _aiDao = new AIDao_Impl(this);
        }
        // Returning from inside the block reads the field after any write made under the same
        // lock, so the value handed back here is never null.
        return _aiDao;
      }
    }
  }

  // Builds AlarmClockDao_Impl once, using the same check, lock and recheck sequence as aiDao.
  // After the first call no lock is taken, so synchronization only costs anything while the field
  // is still null.
  @Override
  public AlarmClockDao alarmClockDao() {
    if (_alarmClockDao != null) {
      return _alarmClockDao;
    } else {
      synchronized(this) {
        if(_alarmClockDao == null) {
          _alarmClockDao = new AlarmClockDao_Impl(this);
        }
        return _alarmClockDao;
      }
    }
  }

  // Gives out one AppConfigDao_Impl per database instance. If two threads call this at the same
  // moment on an empty cache, only one constructor call happens, because the second thread
  // re-reads the field after getting the monitor.
  @Override
  public AppConfigDao appConfigDao() {
    if (_appConfigDao != null) {
      return _appConfigDao;
    } else {
      synchronized(this) {
        if(_appConfigDao == null) {
          _appConfigDao = new AppConfigDao_Impl(this);
        }
        return _appConfigDao;
      }
    }
  }

  // Creates AppNotifyRecordDao_Impl lazily. Passing this to the constructor binds the DAO to this
  // database, so the returned object works against the same connection pool and tracker.
  @Override
  public AppNotifyRecordDao appNotifyRecordDao() {
    if (_appNotifyRecordDao != null) {
      return _appNotifyRecordDao;
    } else {
      synchronized(this) {
        if(_appNotifyRecordDao == null) {
          _appNotifyRecordDao = new AppNotifyRecordDao_Impl(this);
        }
        return _appNotifyRecordDao;
      }
    }
  }


  // Creates BloodDao_Impl on first request. The fast path reads the volatile field twice, once to
  // test and once to return. Since the field only goes from null to a value and is never cleared
  // here, both reads see the same object.
  @Override
  public BloodDao bloodDao() {
    if (_bloodDao != null) {
      return _bloodDao;
    } else {
      synchronized(this) {
        if(_bloodDao == null) {
          _bloodDao = new BloodDao_Impl(this);
        }
        return _bloodDao;
      }
    }
  }

  // Returns the cached BloodDetailDao_Impl. A thread that blocks on the monitor because another
  // getter is building a different DAO waits only for that one constructor, then runs its own
  // check.
  @Override
  public BloodDetailDao bloodDetailDao() {
    if (_bloodDetailDao != null) {
      return _bloodDetailDao;
    } else {
      synchronized(this) {
        if(_bloodDetailDao == null) {
          _bloodDetailDao = new BloodDetailDao_Impl(this);
        }
        return _bloodDetailDao;
      }
    }
  }

  // Empties all 30 data tables in one transaction. It then checkpoints the WAL and, if no outer
  // transaction is still open, runs VACUUM to give freed pages back to the file system.
  // room_master_table is not in the list, so the schema identity survives. Because the id columns
  // use AUTOINCREMENT, SQLite keeps each table's highest used id in sqlite_sequence: a table whose
  // last id was 57 gives id 58 to the first row inserted after the clear.
  @Override
  public void clearAllTables() {
    // Room's guard throws when this runs on the main thread, unless main-thread queries were
    // allowed when the database was built. The deletes and the VACUUM below can take a long time
    // on large tables.
    super.assertNotMainThread();
    // Gets the writable connection before the transaction starts. super.beginTransaction goes
    // through the same open helper, so the DELETE statements run inside that transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through RoomDatabase rather than directly on _db lets Room sync
      // its invalidation triggers first. Observers of these tables are then told about the clear
      // once it commits.
      super.beginTransaction();
      // No table declares a foreign key, and every foreign-key set in the validation below is
      // empty, so the order of these DELETE statements carries no constraint.
      _db.execSQL("DELETE FROM `AlarmClockTable`");
      _db.execSQL("DELETE FROM `AppConfigDataTable`");
      _db.execSQL("DELETE FROM `bloodTable`");
      _db.execSQL("DELETE FROM `bloodDetailTable`");
      _db.execSQL("DELETE FROM `clockDialTable`");
      _db.execSQL("DELETE FROM `contactTable`");
      // DeviceAdapter is the only table here whose name lacks a Table suffix. Any name in this
      // list must refer to an existing table: a DELETE on an unknown name throws, and the whole
      // clear rolls back.
      _db.execSQL("DELETE FROM `DeviceAdapter`");
      _db.execSQL("DELETE FROM `ecgReportTable`");
      _db.execSQL("DELETE FROM `heartTable`");
      _db.execSQL("DELETE FROM `heartDetailTable`");
      _db.execSQL("DELETE FROM `oxygenTable`");
      _db.execSQL("DELETE FROM `oxygenDetailTable`");
      _db.execSQL("DELETE FROM `qrCodeTable`");
      _db.execSQL("DELETE FROM `sleepTable`");
      _db.execSQL("DELETE FROM `sleepDetailTable`");
      _db.execSQL("DELETE FROM `sportTable`");
      _db.execSQL("DELETE FROM `sportExtraTable`");
      _db.execSQL("DELETE FROM `stepTable`");
      _db.execSQL("DELETE FROM `stepDetailTable`");
      _db.execSQL("DELETE FROM `temperatureTable`");
      // tempDetailTable is spelled the same way here, in the tracker list, and in the CREATE and
      // DROP statements, even though its DAO and entity use the longer Temperature name.
      _db.execSQL("DELETE FROM `tempDetailTable`");
      _db.execSQL("DELETE FROM `watchFaceTable`");
      _db.execSQL("DELETE FROM `musicTable`");
      _db.execSQL("DELETE FROM `weightTable`");
      _db.execSQL("DELETE FROM `weightPlanTable`");
      _db.execSQL("DELETE FROM `medalTable`");
      _db.execSQL("DELETE FROM `glucoseTable`");
      _db.execSQL("DELETE FROM `glucoseDetailTable`");
      _db.execSQL("DELETE FROM `AppNotifyRecordTable`");
      // aiTable is deleted last, but with no constraints between tables its position in this
      // sequence makes no difference to the result.
      _db.execSQL("DELETE FROM `aiTable`");
      // Success is marked only after the last DELETE. If any statement throws, this line is
      // skipped and endTransaction rolls back every delete, leaving all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed even when a DELETE failed. Ending it through
      // RoomDatabase also lets Room refresh its invalidation tracker once no transaction remains.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this method is called on its own,
      // endTransaction commits, inTransaction() returns false and VACUUM compacts the file. When
      // it is called from inside an outer transaction, the inner end does not close the outer one,
      // inTransaction() stays true and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the shared ClockDialDao_Impl. Java monitors are reentrant, so a nested call from the
  // same thread while it already holds this lock would not deadlock.
  @Override
  public ClockDialDao clockDialDao() {
    if (_clockDialDao != null) {
      return _clockDialDao;
    } else {
      synchronized(this) {
        if(_clockDialDao == null) {
          _clockDialDao = new ClockDialDao_Impl(this);
        }
        return _clockDialDao;
      }
    }
  }

  // Lazily builds ContactDao_Impl. Any other code that synchronizes on this database object would
  // contend with this getter only while the cache is still empty.
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  // Lists the tables Room watches for changes; observers registered on these names are notified
  // when a write touches them. Both maps are empty because this schema declares no FTS shadow
  // tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 30 names match the tables created in createAllTables. A table created but left out of
    // this list would never trigger observers, so a new table must be added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlarmClockTable","AppConfigDataTable","bloodTable","bloodDetailTable","clockDialTable","contactTable","DeviceAdapter","ecgReportTable","heartTable","heartDetailTable","oxygenTable","oxygenDetailTable","qrCodeTable","sleepTable","sleepDetailTable","sportTable","sportExtraTable","stepTable","stepDetailTable","temperatureTable","tempDetailTable","watchFaceTable","musicTable","weightTable","weightPlanTable","medalTable","glucoseTable","glucoseDetailTable","AppNotifyRecordTable","aiTable");
  }

  // Builds the SupportSQLiteOpenHelper that RoomDatabase uses for its connections. A
  // RoomOpenHelper callback wraps the delegate below, which knows how to create, drop, open and
  // validate this schema, and the factory from the configuration turns it into the concrete
  // helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 91 is the schema version recorded in the file, and opening a file with a lower
    // version makes Room look for migration steps. The two strings passed after the delegate are
    // the identity hash, which must equal the literal written into room_master_table below, and a
    // second hash Room also accepts when the identity is checked on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(91) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AlarmClockTable keeps upload, time, type, cycle, alarm_time and remind as nullable TEXT,
        // and mid is the only NOT NULL column besides the key. id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns it when null is inserted and never reuses a deleted
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmClockTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mac` TEXT, `mid` INTEGER NOT NULL, `upload` TEXT, `time` TEXT, `type` TEXT, `cycle` TEXT, `alarm_time` TEXT, `remind` TEXT)");
        // In AppConfigDataTable, contactUrl, latestNewsUrl, discoverMusic and discoverVideo have
        // no default, so an INSERT that leaves them out stores NULL. The TEXT columns from
        // exerciseCourse onward default to the empty string instead. timestamp is NOT NULL without
        // a default and must always be given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfigDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contactUrl` TEXT, `latestNewsUrl` TEXT, `timestamp` INTEGER NOT NULL, `discoverMusic` TEXT, `discoverVideo` TEXT, `exerciseCourse` TEXT DEFAULT '', `dialMarket` TEXT DEFAULT '', `sport` TEXT DEFAULT '', `userManual` TEXT DEFAULT '', `healthScience` TEXT DEFAULT '', `found` TEXT DEFAULT '', `member` TEXT DEFAULT '', `tab` TEXT DEFAULT '', `newTab` TEXT DEFAULT '', `quickHelpSwitch` TEXT DEFAULT '', `adCourseEndInterstitials` TEXT DEFAULT '', `adSportLogDetailInterstitials` TEXT DEFAULT '', `adCoursePlayPauseBanner` TEXT DEFAULT '', `adFoundListBanner` TEXT DEFAULT '', `adAppColdStart` TEXT DEFAULT '', `adAppWarmStart` TEXT DEFAULT '', `memberTwoForOne` TEXT DEFAULT '', `watchFaceCoupon` TEXT DEFAULT '', `adType` TEXT DEFAULT '', `store` TEXT DEFAULT '', `customerService` TEXT DEFAULT '', `adConfig` TEXT DEFAULT '', `huaweiAdSwitch` TEXT DEFAULT '', `videoConversion` TEXT DEFAULT '', `mapsResource` TEXT DEFAULT '', `mapsResourceIntl` TEXT DEFAULT '', `messageReply` TEXT DEFAULT '', `gpsManualZh` TEXT DEFAULT '', `gpsManualEn` TEXT DEFAULT '', `musicDownloadGuideEn` TEXT DEFAULT '', `musicDownloadGuideZh` TEXT DEFAULT '')");
        // In bloodTable every numeric column is NOT NULL with no default, so an INSERT must supply
        // each of them. dateTimes and macAddress are the only nullable columns apart from the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bloodTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `bloodDetailTimestamp` INTEGER NOT NULL, `dateTimes` TEXT, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `maxSBP` INTEGER NOT NULL, `minSBP` INTEGER NOT NULL, `avgSBP` INTEGER NOT NULL, `maxDBP` INTEGER NOT NULL, `minDBP` INTEGER NOT NULL, `avgDBP` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // bloodDetailTable has a bloodDetailTimestamp column with the same name as the one in
        // bloodTable, but no foreign key or index ties them together, so nothing in the schema
        // enforces a match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bloodDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bloodDetailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `macAddress` TEXT, `SBP` INTEGER NOT NULL, `DBP` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // In clockDialTable, originId is the only nullable INTEGER besides id. The width, height
        // and editable columns are NOT NULL without defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clockDialTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `originId` INTEGER, `number` INTEGER NOT NULL, `devicePlan` INTEGER NOT NULL, `name` TEXT, `appDisplayImage` TEXT, `upgradeFile` TEXT, `backgroundWidth` INTEGER NOT NULL, `backgroundHeight` INTEGER NOT NULL, `thumbnailWidth` INTEGER NOT NULL, `thumbnailHeight` INTEGER NOT NULL, `editable` INTEGER NOT NULL)");
        // In contactTable the column `order` is backquoted because ORDER is an SQL keyword.
        // Without the quotes this CREATE would not parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contactTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `order` INTEGER NOT NULL, `phoneNumber` TEXT, `contactName` TEXT, `contactID` INTEGER NOT NULL)");
        // Unique index on (mid, phoneNumber, contactName): a second row with the same three values
        // violates it. SQLite treats NULLs as distinct in unique indexes, so two rows with mid 5,
        // phoneNumber NULL and the same contactName are both accepted.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contactTable_mid_phoneNumber_contactName` ON `contactTable` (`mid`, `phoneNumber`, `contactName`)");
        // In DeviceAdapter, the columns from alarm2 and bloodglucose, and most from wifi onward,
        // carry DEFAULT false or 0, so an INSERT that leaves them out still meets NOT NULL.
        // Earlier flags such as fwUpdate have no default and must be written on every insert.
        // maxContact, newFwUpdate and newDialCenter are nullable INTEGERs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceAdapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createTime` TEXT, `updateTime` TEXT, `number` INTEGER NOT NULL, `devicePlan` INTEGER NOT NULL, `planType` INTEGER NOT NULL, `name` TEXT, `fwUpdate` INTEGER NOT NULL, `findBracelet` INTEGER NOT NULL, `messagerNotification` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `alarm2` INTEGER NOT NULL DEFAULT false, `sedentaryReminder` INTEGER NOT NULL, `targetReachingReminder` INTEGER NOT NULL, `music` INTEGER NOT NULL, `photo` INTEGER NOT NULL, `wristScreen` INTEGER NOT NULL, `reset` INTEGER NOT NULL, `heart` INTEGER NOT NULL, `bloodpressure` INTEGER NOT NULL, `bloodoxygen` INTEGER NOT NULL, `bloodglucose` INTEGER NOT NULL DEFAULT false, `sport` INTEGER NOT NULL, `sleep` INTEGER NOT NULL, `weatherForecast` INTEGER NOT NULL, `notDisturbMode` INTEGER NOT NULL, `dialCenter` INTEGER NOT NULL, `drinkingWaterReminder` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `heartCheck` INTEGER NOT NULL, `wechatSport` INTEGER NOT NULL, `cameraSwitch` INTEGER NOT NULL, `ecg` INTEGER NOT NULL, `dialClassify` INTEGER NOT NULL, `xFwUpdate` INTEGER NOT NULL, `xDialCenter` INTEGER NOT NULL, `goalSetting` INTEGER NOT NULL, `menstrualAssistant` INTEGER NOT NULL, `reminderMode` INTEGER NOT NULL, `maxContact` INTEGER, `newFwUpdate` INTEGER, `newDialCenter` INTEGER, `bluetoothCall` INTEGER NOT NULL, `heartStart` INTEGER NOT NULL, `bloodOxygenStart` INTEGER NOT NULL, `bloodPressureStart` INTEGER NOT NULL, `bodyFat` INTEGER NOT NULL, `bodyWeight` INTEGER NOT NULL, `mett` INTEGER NOT NULL, `fatigue` INTEGER NOT NULL, `weatherSetting` INTEGER NOT NULL, `icon` TEXT, `ext` TEXT, `nfc` INTEGER NOT NULL, `rideCode` INTEGER NOT NULL, `wifi` INTEGER NOT NULL DEFAULT false, `alexa` INTEGER NOT NULL DEFAULT false, `watchMusic` INTEGER NOT NULL DEFAULT 0, `application` INTEGER NOT NULL DEFAULT false, `electricity` INTEGER NOT NULL DEFAULT false, `notifyMultiPacket` INTEGER NOT NULL DEFAULT false, `game` INTEGER NOT NULL DEFAULT false, `gestureControl` INTEGER NOT NULL DEFAULT false, `membership` INTEGER NOT NULL DEFAULT false, `appFound` INTEGER NOT NULL DEFAULT false, `appMember` INTEGER NOT NULL DEFAULT false, `appWatchFaceNonFree` INTEGER NOT NULL DEFAULT false, `appWatchFaceMember` INTEGER NOT NULL DEFAULT false, `appWatchGameMember` INTEGER NOT NULL DEFAULT false, `appHaveFun` INTEGER NOT NULL DEFAULT false, `appRecreational` INTEGER NOT NULL DEFAULT false, `fullBatteryLevel` INTEGER NOT NULL DEFAULT false, `btAudio` INTEGER NOT NULL DEFAULT false, `twsConnect` INTEGER NOT NULL DEFAULT false, `sn` INTEGER NOT NULL DEFAULT false, `store` TEXT DEFAULT '', `transferImg` INTEGER NOT NULL DEFAULT false, `convertVideo` INTEGER NOT NULL DEFAULT false, `networkSharing` INTEGER NOT NULL DEFAULT false, `hasWeatherHour` INTEGER NOT NULL DEFAULT false, `wallet` INTEGER NOT NULL DEFAULT false, `contact` INTEGER NOT NULL DEFAULT false, `appRemoveAd` INTEGER NOT NULL DEFAULT false, `timelyPhoto` INTEGER NOT NULL DEFAULT false, `maps` INTEGER NOT NULL DEFAULT false, `sketch` INTEGER NOT NULL DEFAULT false, `messageReply` INTEGER NOT NULL DEFAULT false, `sportTracks` INTEGER NOT NULL DEFAULT false, `facebook` INTEGER NOT NULL DEFAULT false, `wxVerify` INTEGER NOT NULL DEFAULT false, `cloudTrailRoute` INTEGER NOT NULL DEFAULT false, `uninstallWx` INTEGER NOT NULL DEFAULT false, `musicTransfer` INTEGER NOT NULL DEFAULT false, `customMaps` INTEGER NOT NULL DEFAULT false, `realTimeSync` INTEGER NOT NULL DEFAULT false, `bookTransfer` INTEGER NOT NULL DEFAULT false, `contactSwitch` INTEGER NOT NULL DEFAULT 0)");
        // ecgReportTable keeps details as nullable TEXT, while avgHeart, height, weight and upload
        // are NOT NULL integers with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ecgReportTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `avgHeart` INTEGER NOT NULL, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `details` TEXT, `upload` INTEGER NOT NULL)");
        // heartTable has a detailTimestamp column with the same name as the one in
        // heartDetailTable. The schema has no constraint linking the two.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heartTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `detailTimestamp` INTEGER NOT NULL, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `avgHeart` INTEGER NOT NULL, `maxHeart` INTEGER NOT NULL, `minHeart` INTEGER NOT NULL, `heartRate` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // In heartDetailTable, status is NOT NULL DEFAULT 0, so an INSERT that leaves it out
        // stores 0 instead of failing. The other NOT NULL columns here have no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heartDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `detailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `macAddress` TEXT, `heart` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `upload` INTEGER NOT NULL)");
        // oxygenTable stores max, min and average readings plus a single oxygen value, all as NOT
        // NULL integers. macAddress and dateTimes may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `oxygenTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `oxygenDetailTimestamp` INTEGER NOT NULL, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `maxOxygen` INTEGER NOT NULL, `minOxygen` INTEGER NOT NULL, `avgOxygen` INTEGER NOT NULL, `oxygen` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // oxygenDetailTable is linked to oxygenTable only by the shared column name
        // oxygenDetailTimestamp. Neither table has an index on it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `oxygenDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `oxygenDetailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `macAddress` TEXT, `oxygen` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // In qrCodeTable the column `index` is backquoted because it is a keyword. category
        // defaults to -1, the only negative default in this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qrCodeTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `index` INTEGER NOT NULL, `qrCodeText` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `data` TEXT, `remark` TEXT, `checksum` INTEGER NOT NULL, `category` INTEGER NOT NULL DEFAULT -1)");
        // sleepTable stores fallSleepTime and awakeTime as TEXT, while the three durations,
        // awakeCount and totalSleepDuration are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleepTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `fallSleepTime` TEXT, `deepSleepDuration` INTEGER NOT NULL, `lightSleepDuration` INTEGER NOT NULL, `awakeDuration` INTEGER NOT NULL, `awakeTime` TEXT, `awakeCount` INTEGER NOT NULL, `totalSleepDuration` INTEGER NOT NULL, `sleepDetailTimestamp` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // sleepDetailTable holds begin and end both as INTEGER (beginTime, endTime) and as TEXT
        // (beginDateTimes, endDateTimes). The pairs are independent columns, and nothing in the
        // schema keeps them consistent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleepDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sleepDetailTimestamp` INTEGER NOT NULL, `beginTime` INTEGER NOT NULL, `beginDateTimes` TEXT, `macAddress` TEXT, `sleepBeginMode` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `endDateTimes` TEXT, `sleepDuration` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // In sportTable, distance, speed, maxSpeed, minSpeed and calorie are REAL, and the other
        // numeric columns are INTEGER. The *Details and gps*Arr columns are TEXT. Columns with a
        // DEFAULT may be left out of an INSERT, but pace, duration, stepNumber, cadence, stride,
        // altitude, heart and similar ones must be given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sportTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mac` TEXT, `mid` INTEGER NOT NULL, `distance` REAL NOT NULL, `sportTimes` INTEGER NOT NULL, `dateTimes` TEXT, `sportType` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `speed` REAL NOT NULL DEFAULT 0, `maxSpeed` REAL NOT NULL DEFAULT 0, `minSpeed` REAL NOT NULL DEFAULT 0, `calorie` REAL NOT NULL, `maxPace` INTEGER NOT NULL DEFAULT 0, `minPace` INTEGER NOT NULL DEFAULT 0, `pace` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `stepNumber` INTEGER NOT NULL, `cadence` INTEGER NOT NULL, `maxCadence` INTEGER NOT NULL DEFAULT 0, `minCadence` INTEGER NOT NULL DEFAULT 0, `stride` INTEGER NOT NULL, `maxStride` INTEGER NOT NULL, `minStride` INTEGER NOT NULL, `altitude` INTEGER NOT NULL, `heart` INTEGER NOT NULL, `minHeart` INTEGER NOT NULL DEFAULT 0, `maxHeart` INTEGER NOT NULL DEFAULT 0, `pauseTime` INTEGER NOT NULL, `pauseNumber` INTEGER NOT NULL, `hasDetail` INTEGER NOT NULL, `altitudeDetails` TEXT, `heartDetails` TEXT, `stepFrequencyDetails` TEXT, `strideDetails` TEXT, `paceDetails` TEXT, `calorieDetails` TEXT, `speedDetails` TEXT, `sportTrajectoryDetails` TEXT, `stepDetail` TEXT, `upload` INTEGER NOT NULL, `uploadAnalysis` INTEGER NOT NULL DEFAULT false, `sportIcon` TEXT, `sportIconUrl` TEXT, `heartRateZoneArr` TEXT DEFAULT '', `fatloss` INTEGER NOT NULL DEFAULT 0, `riseHeight` INTEGER NOT NULL DEFAULT 0, `dropHeight` INTEGER NOT NULL DEFAULT 0, `upDistance` INTEGER NOT NULL DEFAULT 0, `maxAltitude` INTEGER NOT NULL DEFAULT 0, `minAltitude` INTEGER NOT NULL DEFAULT 0, `aerobicEffect` INTEGER NOT NULL DEFAULT 0, `anaerobicEffect` INTEGER NOT NULL DEFAULT 0, `recoveryTime` INTEGER NOT NULL DEFAULT 0, `hrRecovery` INTEGER NOT NULL DEFAULT 0, `verSpeed` INTEGER NOT NULL DEFAULT 0, `avgHorSpeed` INTEGER NOT NULL DEFAULT 0, `gpsMinuteArr` TEXT DEFAULT '', `gpsRoundArr` TEXT DEFAULT '', `gpsCoordinateArr` TEXT DEFAULT '', `roundDistance` INTEGER NOT NULL DEFAULT 0, `sport_id` INTEGER NOT NULL DEFAULT 0, `laps` INTEGER NOT NULL DEFAULT 0, `swolf` INTEGER NOT NULL DEFAULT 0, `avgStrokes` INTEGER NOT NULL DEFAULT 0, `swimStyle` INTEGER NOT NULL DEFAULT 0, `poolLength` INTEGER NOT NULL DEFAULT 0, `swimDistance` INTEGER NOT NULL DEFAULT 0, `swimDuration` INTEGER NOT NULL DEFAULT 0, `cycleDistance` INTEGER NOT NULL DEFAULT 0, `cycleDuration` INTEGER NOT NULL DEFAULT 0, `runDistance` INTEGER NOT NULL DEFAULT 0, `runDuration` INTEGER NOT NULL DEFAULT 0, `firstTranDuration` INTEGER NOT NULL DEFAULT 0, `secondTranDuration` INTEGER NOT NULL DEFAULT 0, `swimSportId` INTEGER NOT NULL DEFAULT 0, `cycleSportId` INTEGER NOT NULL DEFAULT 0, `runSportId` INTEGER NOT NULL DEFAULT 0, `analysisStatus` INTEGER NOT NULL DEFAULT 0, `analysisResult` TEXT DEFAULT '', `isUpLoadStrava` INTEGER NOT NULL DEFAULT false, `isUpLoadHealthConnect` INTEGER NOT NULL DEFAULT false)");
        // sportExtraTable repeats mac, mid, sportTimes and dateTimes from sportTable and adds only
        // stepNumber and heart. No index or key joins the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sportExtraTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mac` TEXT, `mid` INTEGER NOT NULL, `sportTimes` INTEGER NOT NULL, `dateTimes` TEXT, `stepNumber` INTEGER NOT NULL, `heart` INTEGER NOT NULL)");
        // In stepTable, totalCalorie and totalDistance are REAL NOT NULL while totalStep is an
        // integer. deviceType is also required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stepTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `mid` INTEGER NOT NULL, `macAddress` TEXT, `totalStep` INTEGER NOT NULL, `totalCalorie` REAL NOT NULL, `totalDistance` REAL NOT NULL, `stepDetailTimestamp` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // stepDetailTable keeps an hour column plus realStep, realCalorie and realDistance. Every
        // number is NOT NULL with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stepDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `stepDetailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `macAddress` TEXT, `hour` INTEGER NOT NULL, `realStep` INTEGER NOT NULL, `realCalorie` REAL NOT NULL, `realDistance` REAL NOT NULL, `upload` INTEGER NOT NULL)");
        // temperatureTable stores eight REAL NOT NULL temperature columns (body, shell and their
        // averages and ranges) next to the integer timestamps.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temperatureTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `macAddress` TEXT, `detailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `bodyTemp` REAL NOT NULL, `shellTemp` REAL NOT NULL, `avgTemp` REAL NOT NULL, `maxTemp` REAL NOT NULL, `minTemp` REAL NOT NULL, `avgShellTemp` REAL NOT NULL, `maxShellTemp` REAL NOT NULL, `minShellTemp` REAL NOT NULL, `upload` INTEGER NOT NULL)");
        // tempDetailTable holds one bodyTemp and one shellTemp reading per row. Both are REAL NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tempDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `detailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `macAddress` TEXT, `bodyTemp` REAL NOT NULL, `shellTemp` REAL NOT NULL, `upload` INTEGER NOT NULL)");
        // watchFaceTable is the only table whose id is also declared NOT NULL, and the validation
        // mirrors that with notNull true for its key. currency defaults to a one-character TEXT
        // literal, and free, buyed and dynamic default to false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watchFaceTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `no` TEXT, `name` TEXT, `dynamic` INTEGER NOT NULL DEFAULT false, `preview` TEXT, `type` TEXT, `file` TEXT, `fileName` TEXT DEFAULT '', `fileSize` INTEGER NOT NULL, `md5` TEXT, `free` INTEGER NOT NULL DEFAULT false, `amount` INTEGER NOT NULL DEFAULT 0, `usdAmount` INTEGER NOT NULL DEFAULT 0, `buyed` INTEGER NOT NULL DEFAULT false, `installs` INTEGER NOT NULL, `pos_index` INTEGER NOT NULL, `updateTime` TEXT, `mid` INTEGER NOT NULL DEFAULT 0, `devicePlan` INTEGER NOT NULL DEFAULT 0, `number` INTEGER NOT NULL DEFAULT 0, `flag` INTEGER NOT NULL DEFAULT 0, `couponType` INTEGER NOT NULL DEFAULT 0, `currency` TEXT DEFAULT '¥', `couponCount` INTEGER NOT NULL DEFAULT 0)");
        // musicTable has no column defaults at all. Every INTEGER here (duration, size, downFlag,
        // syncFlag) must be supplied on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `musicTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `singer` TEXT, `path` TEXT, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `downFlag` INTEGER NOT NULL, `syncFlag` INTEGER NOT NULL)");
        // In weightTable, sId defaults to 0 and weight is REAL NOT NULL. An INSERT may leave out
        // sId but not mid, timestamp or weight.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weightTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sId` INTEGER NOT NULL DEFAULT 0, `mid` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `weight` REAL NOT NULL)");
        // In weightPlanTable, sId, actualEndTime, finalWeight and status default to 0. weight and
        // targetWeight are required REAL values, and recommendedExercise is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weightPlanTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sId` INTEGER NOT NULL DEFAULT 0, `mid` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `actualEndTime` INTEGER NOT NULL DEFAULT 0, `weight` REAL NOT NULL, `targetWeight` REAL NOT NULL, `finalWeight` REAL NOT NULL DEFAULT 0, `planTime` INTEGER NOT NULL, `consumeCal` INTEGER NOT NULL, `intakeCal` INTEGER NOT NULL, `recommendedExercise` TEXT, `status` INTEGER NOT NULL DEFAULT 0)");
        // medalTable stores dateTime as TEXT and recordTime as an INTEGER. type, iconId, sportType
        // and unitType are all required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `medalTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `iconId` INTEGER NOT NULL, `sportType` INTEGER NOT NULL, `unitType` INTEGER NOT NULL, `dateTime` TEXT, `recordTime` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // glucoseTable follows the same layout as oxygenTable: max, min and average plus a single
        // glucose value, all NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `glucoseTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `glucoseDetailTimestamp` INTEGER NOT NULL, `macAddress` TEXT, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `maxGlucose` INTEGER NOT NULL, `minGlucose` INTEGER NOT NULL, `avgGlucose` INTEGER NOT NULL, `glucose` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // glucoseDetailTable is tied to glucoseTable only through the shared column name
        // glucoseDetailTimestamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `glucoseDetailTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `glucoseDetailTimestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `dateTimes` TEXT, `macAddress` TEXT, `glucose` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // AppNotifyRecordTable has the fewest columns in this schema: id, mid, releaseTime and
        // timestamp, the last three NOT NULL without defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppNotifyRecordTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mid` INTEGER NOT NULL, `releaseTime` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // In aiTable every column other than id has a default, so an INSERT that supplies no
        // values at all is accepted and fills '' and 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aiTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `q` TEXT DEFAULT '', `a` TEXT DEFAULT '', `timeStamp` INTEGER NOT NULL DEFAULT 0, `mid` INTEGER NOT NULL DEFAULT 0, `localImagePath` TEXT DEFAULT '', `netImagePath` TEXT DEFAULT '', `imageType` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL DEFAULT 0, `mac` TEXT DEFAULT '')");
        // room_master_table holds the schema identity. It is created here so that a new file
        // contains it when RoomOpenHelper checks it on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed key, even when creation runs again.
        // The hash literal must equal the first string passed to RoomOpenHelper, otherwise the
        // next open finds a mismatch and Room rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '452c28a56cfa065f78475b0cada7ab26')");
      }

      // Drops all 30 data tables. Room calls this on its destructive path, after which it
      // recreates the tables. room_master_table is not dropped, and createAllTables later
      // overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AlarmClockTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AppConfigDataTable`");
        _db.execSQL("DROP TABLE IF EXISTS `bloodTable`");
        _db.execSQL("DROP TABLE IF EXISTS `bloodDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `clockDialTable`");
        _db.execSQL("DROP TABLE IF EXISTS `contactTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceAdapter`");
        _db.execSQL("DROP TABLE IF EXISTS `ecgReportTable`");
        _db.execSQL("DROP TABLE IF EXISTS `heartTable`");
        _db.execSQL("DROP TABLE IF EXISTS `heartDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `oxygenTable`");
        _db.execSQL("DROP TABLE IF EXISTS `oxygenDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `qrCodeTable`");
        _db.execSQL("DROP TABLE IF EXISTS `sleepTable`");
        _db.execSQL("DROP TABLE IF EXISTS `sleepDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `sportTable`");
        _db.execSQL("DROP TABLE IF EXISTS `sportExtraTable`");
        _db.execSQL("DROP TABLE IF EXISTS `stepTable`");
        _db.execSQL("DROP TABLE IF EXISTS `stepDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `temperatureTable`");
        _db.execSQL("DROP TABLE IF EXISTS `tempDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `watchFaceTable`");
        _db.execSQL("DROP TABLE IF EXISTS `musicTable`");
        _db.execSQL("DROP TABLE IF EXISTS `weightTable`");
        _db.execSQL("DROP TABLE IF EXISTS `weightPlanTable`");
        _db.execSQL("DROP TABLE IF EXISTS `medalTable`");
        _db.execSQL("DROP TABLE IF EXISTS `glucoseTable`");
        _db.execSQL("DROP TABLE IF EXISTS `glucoseDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AppNotifyRecordTable`");
        _db.execSQL("DROP TABLE IF EXISTS `aiTable`");
        // Callbacks are told only after all the drops, so they see an empty schema. The null check
        // covers a database built without any callbacks.
        if (mCallbacks != null) {
          // The list size is read once before the loop, so a callback added to the list during
          // iteration would not be called.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to registered
      // callbacks, so code in a callback that seeds data finds all 30 tables already present.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // On every open, the connection is stored in mDatabase before anything else, so the tracker
      // set-up and later RoomDatabase methods work on the current connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Starts the invalidation tracker on this connection before user callbacks run, so a query
        // issued from a callback's onOpen is already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run in the order they appear in mCallbacks, each receiving the same open
            // connection.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration step runs, drops the sync triggers Room installs for FTS tables, so a
      // step can reshape tables without those triggers firing. This schema defines no FTS tables,
      // so normally there are none to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migrations here. The schema is checked separately in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each of the 30 tables on disk with what its entity expects, in a fixed order, and
      // returns at the first mismatch. The message names the table, its entity class, and the
      // expected and found layouts. Room turns a failed result into an exception, so a migration
      // that leaves out a column stops the database from opening instead of failing on a later
      // query.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // AlarmClockTable expects 9 columns; the capacity argument is only a size hint. The Column
        // arguments are name, SQL type, NOT NULL flag, primary-key position (1 for id, 0
        // otherwise) and default text. id is expected to be nullable because its CREATE has no NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsAlarmClockTable = new HashMap<String, TableInfo.Column>(9);
        _columnsAlarmClockTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("upload", new TableInfo.Column("upload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("cycle", new TableInfo.Column("cycle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("alarm_time", new TableInfo.Column("alarm_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmClockTable.put("remind", new TableInfo.Column("remind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean a file where this table has any foreign key or
        // index also fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmClockTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmClockTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmClockTable = new TableInfo("AlarmClockTable", _columnsAlarmClockTable, _foreignKeysAlarmClockTable, _indicesAlarmClockTable);
        // TableInfo.read loads the live layout of the table from the open file. For a migrated
        // file that lacks a column, for example remind, the two objects differ and the check below
        // fails.
        final TableInfo _existingAlarmClockTable = TableInfo.read(_db, "AlarmClockTable");
        if (! _infoAlarmClockTable.equals(_existingAlarmClockTable)) {
          // The first failure wins: tables checked after this one are not examined at all on this
          // call.
          return new RoomOpenHelper.ValidationResult(false, "AlarmClockTable(com.cylalia.lib_core.bean.dao.AlarmClockData).\n"
                  + " Expected:\n" + _infoAlarmClockTable + "\n"
                  + " Found:\n" + _existingAlarmClockTable);
        }
        // AppConfigDataTable expects "''" as the default for every column declared DEFAULT '' and
        // null for the four URL and discover columns that have no default. A migration that adds
        // one of these columns with a different default fails here.
        final HashMap<String, TableInfo.Column> _columnsAppConfigDataTable = new HashMap<String, TableInfo.Column>(37);
        _columnsAppConfigDataTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("contactUrl", new TableInfo.Column("contactUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("latestNewsUrl", new TableInfo.Column("latestNewsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("discoverMusic", new TableInfo.Column("discoverMusic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("discoverVideo", new TableInfo.Column("discoverVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("exerciseCourse", new TableInfo.Column("exerciseCourse", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("dialMarket", new TableInfo.Column("dialMarket", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("sport", new TableInfo.Column("sport", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("userManual", new TableInfo.Column("userManual", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("healthScience", new TableInfo.Column("healthScience", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("found", new TableInfo.Column("found", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("member", new TableInfo.Column("member", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("tab", new TableInfo.Column("tab", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("newTab", new TableInfo.Column("newTab", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("quickHelpSwitch", new TableInfo.Column("quickHelpSwitch", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("adCourseEndInterstitials", new TableInfo.Column("adCourseEndInterstitials", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("adSportLogDetailInterstitials", new TableInfo.Column("adSportLogDetailInterstitials", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("adCoursePlayPauseBanner", new TableInfo.Column("adCoursePlayPauseBanner", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("adFoundListBanner", new TableInfo.Column("adFoundListBanner", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("adAppColdStart", new TableInfo.Column("adAppColdStart", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("adAppWarmStart", new TableInfo.Column("adAppWarmStart", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("memberTwoForOne", new TableInfo.Column("memberTwoForOne", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("watchFaceCoupon", new TableInfo.Column("watchFaceCoupon", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("adType", new TableInfo.Column("adType", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("store", new TableInfo.Column("store", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("customerService", new TableInfo.Column("customerService", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("adConfig", new TableInfo.Column("adConfig", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("huaweiAdSwitch", new TableInfo.Column("huaweiAdSwitch", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("videoConversion", new TableInfo.Column("videoConversion", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("mapsResource", new TableInfo.Column("mapsResource", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("mapsResourceIntl", new TableInfo.Column("mapsResourceIntl", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("messageReply", new TableInfo.Column("messageReply", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("gpsManualZh", new TableInfo.Column("gpsManualZh", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("gpsManualEn", new TableInfo.Column("gpsManualEn", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("musicDownloadGuideEn", new TableInfo.Column("musicDownloadGuideEn", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDataTable.put("musicDownloadGuideZh", new TableInfo.Column("musicDownloadGuideZh", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfigDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppConfigDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfigDataTable = new TableInfo("AppConfigDataTable", _columnsAppConfigDataTable, _foreignKeysAppConfigDataTable, _indicesAppConfigDataTable);
        final TableInfo _existingAppConfigDataTable = TableInfo.read(_db, "AppConfigDataTable");
        if (! _infoAppConfigDataTable.equals(_existingAppConfigDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AppConfigDataTable(com.cylalia.lib_core.bean.dao.AppConfigData).\n"
                  + " Expected:\n" + _infoAppConfigDataTable + "\n"
                  + " Found:\n" + _existingAppConfigDataTable);
        }
        // bloodTable expects 13 columns. Every numeric column carries the NOT NULL flag true and
        // no default, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBloodTable = new HashMap<String, TableInfo.Column>(13);
        _columnsBloodTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("bloodDetailTimestamp", new TableInfo.Column("bloodDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("maxSBP", new TableInfo.Column("maxSBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("minSBP", new TableInfo.Column("minSBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("avgSBP", new TableInfo.Column("avgSBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("maxDBP", new TableInfo.Column("maxDBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("minDBP", new TableInfo.Column("minDBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("avgDBP", new TableInfo.Column("avgDBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodTable = new TableInfo("bloodTable", _columnsBloodTable, _foreignKeysBloodTable, _indicesBloodTable);
        final TableInfo _existingBloodTable = TableInfo.read(_db, "bloodTable");
        if (! _infoBloodTable.equals(_existingBloodTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bloodTable(com.cylalia.lib_core.bean.dao.BloodData).\n"
                  + " Expected:\n" + _infoBloodTable + "\n"
                  + " Found:\n" + _existingBloodTable);
        }
        // bloodDetailTable expects 8 columns, with SBP and DBP written in upper case as in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBloodDetailTable = new HashMap<String, TableInfo.Column>(8);
        _columnsBloodDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("bloodDetailTimestamp", new TableInfo.Column("bloodDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("SBP", new TableInfo.Column("SBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("DBP", new TableInfo.Column("DBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodDetailTable = new TableInfo("bloodDetailTable", _columnsBloodDetailTable, _foreignKeysBloodDetailTable, _indicesBloodDetailTable);
        final TableInfo _existingBloodDetailTable = TableInfo.read(_db, "bloodDetailTable");
        if (! _infoBloodDetailTable.equals(_existingBloodDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bloodDetailTable(com.cylalia.lib_core.bean.dao.BloodDetailData).\n"
                  + " Expected:\n" + _infoBloodDetailTable + "\n"
                  + " Found:\n" + _existingBloodDetailTable);
        }
        // clockDialTable expects originId with the NOT NULL flag false, unlike the other integer
        // columns in this table.
        final HashMap<String, TableInfo.Column> _columnsClockDialTable = new HashMap<String, TableInfo.Column>(12);
        _columnsClockDialTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("originId", new TableInfo.Column("originId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("devicePlan", new TableInfo.Column("devicePlan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("appDisplayImage", new TableInfo.Column("appDisplayImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("upgradeFile", new TableInfo.Column("upgradeFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("backgroundWidth", new TableInfo.Column("backgroundWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("backgroundHeight", new TableInfo.Column("backgroundHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("thumbnailWidth", new TableInfo.Column("thumbnailWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("thumbnailHeight", new TableInfo.Column("thumbnailHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockDialTable.put("editable", new TableInfo.Column("editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClockDialTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClockDialTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClockDialTable = new TableInfo("clockDialTable", _columnsClockDialTable, _foreignKeysClockDialTable, _indicesClockDialTable);
        final TableInfo _existingClockDialTable = TableInfo.read(_db, "clockDialTable");
        if (! _infoClockDialTable.equals(_existingClockDialTable)) {
          return new RoomOpenHelper.ValidationResult(false, "clockDialTable(com.cylalia.lib_core.bean.dao.ClockDialData).\n"
                  + " Expected:\n" + _infoClockDialTable + "\n"
                  + " Found:\n" + _existingClockDialTable);
        }
        // contactTable is the only table whose validation expects an index, which is why its index
        // set is built with one entry.
        final HashMap<String, TableInfo.Column> _columnsContactTable = new HashMap<String, TableInfo.Column>(6);
        _columnsContactTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("contactID", new TableInfo.Column("contactID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactTable = new HashSet<TableInfo.Index>(1);
        // Expects an index with this name, unique, on mid, phoneNumber and contactName in that
        // order, all ascending. A migrated file whose index differs in name, uniqueness or column
        // order fails even if the columns match.
        _indicesContactTable.add(new TableInfo.Index("index_contactTable_mid_phoneNumber_contactName", true, Arrays.asList("mid","phoneNumber","contactName"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoContactTable = new TableInfo("contactTable", _columnsContactTable, _foreignKeysContactTable, _indicesContactTable);
        final TableInfo _existingContactTable = TableInfo.read(_db, "contactTable");
        if (! _infoContactTable.equals(_existingContactTable)) {
          return new RoomOpenHelper.ValidationResult(false, "contactTable(com.cylalia.lib_core.bean.dao.ContactData).\n"
                  + " Expected:\n" + _infoContactTable + "\n"
                  + " Found:\n" + _existingContactTable);
        }
        // DeviceAdapter expects "false" or "0" as the default text wherever the CREATE says
        // DEFAULT false or 0, and null elsewhere. maxContact, newFwUpdate and newDialCenter are
        // expected nullable.
        final HashMap<String, TableInfo.Column> _columnsDeviceAdapter = new HashMap<String, TableInfo.Column>(97);
        _columnsDeviceAdapter.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("devicePlan", new TableInfo.Column("devicePlan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("planType", new TableInfo.Column("planType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("fwUpdate", new TableInfo.Column("fwUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("findBracelet", new TableInfo.Column("findBracelet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("messagerNotification", new TableInfo.Column("messagerNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("alarm2", new TableInfo.Column("alarm2", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("sedentaryReminder", new TableInfo.Column("sedentaryReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("targetReachingReminder", new TableInfo.Column("targetReachingReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("music", new TableInfo.Column("music", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("photo", new TableInfo.Column("photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("wristScreen", new TableInfo.Column("wristScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("reset", new TableInfo.Column("reset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bloodpressure", new TableInfo.Column("bloodpressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bloodoxygen", new TableInfo.Column("bloodoxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bloodglucose", new TableInfo.Column("bloodglucose", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("sport", new TableInfo.Column("sport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("sleep", new TableInfo.Column("sleep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("weatherForecast", new TableInfo.Column("weatherForecast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("notDisturbMode", new TableInfo.Column("notDisturbMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("dialCenter", new TableInfo.Column("dialCenter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("drinkingWaterReminder", new TableInfo.Column("drinkingWaterReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("temperature", new TableInfo.Column("temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("heartCheck", new TableInfo.Column("heartCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("wechatSport", new TableInfo.Column("wechatSport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("cameraSwitch", new TableInfo.Column("cameraSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("ecg", new TableInfo.Column("ecg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("dialClassify", new TableInfo.Column("dialClassify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("xFwUpdate", new TableInfo.Column("xFwUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("xDialCenter", new TableInfo.Column("xDialCenter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("goalSetting", new TableInfo.Column("goalSetting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("menstrualAssistant", new TableInfo.Column("menstrualAssistant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("reminderMode", new TableInfo.Column("reminderMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("maxContact", new TableInfo.Column("maxContact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("newFwUpdate", new TableInfo.Column("newFwUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("newDialCenter", new TableInfo.Column("newDialCenter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bluetoothCall", new TableInfo.Column("bluetoothCall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("heartStart", new TableInfo.Column("heartStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bloodOxygenStart", new TableInfo.Column("bloodOxygenStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bloodPressureStart", new TableInfo.Column("bloodPressureStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bodyFat", new TableInfo.Column("bodyFat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bodyWeight", new TableInfo.Column("bodyWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("mett", new TableInfo.Column("mett", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("fatigue", new TableInfo.Column("fatigue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("weatherSetting", new TableInfo.Column("weatherSetting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("nfc", new TableInfo.Column("nfc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("rideCode", new TableInfo.Column("rideCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("wifi", new TableInfo.Column("wifi", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("alexa", new TableInfo.Column("alexa", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("watchMusic", new TableInfo.Column("watchMusic", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("application", new TableInfo.Column("application", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("electricity", new TableInfo.Column("electricity", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("notifyMultiPacket", new TableInfo.Column("notifyMultiPacket", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("game", new TableInfo.Column("game", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("gestureControl", new TableInfo.Column("gestureControl", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("membership", new TableInfo.Column("membership", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("appFound", new TableInfo.Column("appFound", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("appMember", new TableInfo.Column("appMember", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("appWatchFaceNonFree", new TableInfo.Column("appWatchFaceNonFree", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("appWatchFaceMember", new TableInfo.Column("appWatchFaceMember", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("appWatchGameMember", new TableInfo.Column("appWatchGameMember", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("appHaveFun", new TableInfo.Column("appHaveFun", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("appRecreational", new TableInfo.Column("appRecreational", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("fullBatteryLevel", new TableInfo.Column("fullBatteryLevel", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("btAudio", new TableInfo.Column("btAudio", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("twsConnect", new TableInfo.Column("twsConnect", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("sn", new TableInfo.Column("sn", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // store is the one TEXT column with a default in this table, and the validation expects it
        // as "''".
        _columnsDeviceAdapter.put("store", new TableInfo.Column("store", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("transferImg", new TableInfo.Column("transferImg", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("convertVideo", new TableInfo.Column("convertVideo", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("networkSharing", new TableInfo.Column("networkSharing", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("hasWeatherHour", new TableInfo.Column("hasWeatherHour", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("wallet", new TableInfo.Column("wallet", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("contact", new TableInfo.Column("contact", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("appRemoveAd", new TableInfo.Column("appRemoveAd", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("timelyPhoto", new TableInfo.Column("timelyPhoto", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("maps", new TableInfo.Column("maps", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("sketch", new TableInfo.Column("sketch", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("messageReply", new TableInfo.Column("messageReply", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("sportTracks", new TableInfo.Column("sportTracks", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("facebook", new TableInfo.Column("facebook", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("wxVerify", new TableInfo.Column("wxVerify", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("cloudTrailRoute", new TableInfo.Column("cloudTrailRoute", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("uninstallWx", new TableInfo.Column("uninstallWx", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("musicTransfer", new TableInfo.Column("musicTransfer", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("customMaps", new TableInfo.Column("customMaps", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("realTimeSync", new TableInfo.Column("realTimeSync", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("bookTransfer", new TableInfo.Column("bookTransfer", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAdapter.put("contactSwitch", new TableInfo.Column("contactSwitch", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAdapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceAdapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceAdapter = new TableInfo("DeviceAdapter", _columnsDeviceAdapter, _foreignKeysDeviceAdapter, _indicesDeviceAdapter);
        final TableInfo _existingDeviceAdapter = TableInfo.read(_db, "DeviceAdapter");
        if (! _infoDeviceAdapter.equals(_existingDeviceAdapter)) {
          // The failure message pairs the table name DeviceAdapter with its entity class
          // DeviceAdapterData, which helps to find the entity when a migration leaves the two out
          // of step.
          return new RoomOpenHelper.ValidationResult(false, "DeviceAdapter(com.cylalia.lib_core.bean.dao.DeviceAdapterData).\n"
                  + " Expected:\n" + _infoDeviceAdapter + "\n"
                  + " Found:\n" + _existingDeviceAdapter);
        }
        // ecgReportTable expects 10 columns and no defaults.
        final HashMap<String, TableInfo.Column> _columnsEcgReportTable = new HashMap<String, TableInfo.Column>(10);
        _columnsEcgReportTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("avgHeart", new TableInfo.Column("avgHeart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgReportTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcgReportTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEcgReportTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEcgReportTable = new TableInfo("ecgReportTable", _columnsEcgReportTable, _foreignKeysEcgReportTable, _indicesEcgReportTable);
        final TableInfo _existingEcgReportTable = TableInfo.read(_db, "ecgReportTable");
        if (! _infoEcgReportTable.equals(_existingEcgReportTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ecgReportTable(com.cylalia.lib_core.bean.dao.EcgReportData).\n"
                  + " Expected:\n" + _infoEcgReportTable + "\n"
                  + " Found:\n" + _existingEcgReportTable);
        }
        // heartTable expects 11 columns, all numeric columns NOT NULL and without defaults.
        final HashMap<String, TableInfo.Column> _columnsHeartTable = new HashMap<String, TableInfo.Column>(11);
        _columnsHeartTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("detailTimestamp", new TableInfo.Column("detailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("avgHeart", new TableInfo.Column("avgHeart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("maxHeart", new TableInfo.Column("maxHeart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("minHeart", new TableInfo.Column("minHeart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartTable = new TableInfo("heartTable", _columnsHeartTable, _foreignKeysHeartTable, _indicesHeartTable);
        final TableInfo _existingHeartTable = TableInfo.read(_db, "heartTable");
        if (! _infoHeartTable.equals(_existingHeartTable)) {
          return new RoomOpenHelper.ValidationResult(false, "heartTable(com.cylalia.lib_core.bean.dao.HeartData).\n"
                  + " Expected:\n" + _infoHeartTable + "\n"
                  + " Found:\n" + _existingHeartTable);
        }
        // heartDetailTable expects status with default "0", the only defaulted column in this
        // table.
        final HashMap<String, TableInfo.Column> _columnsHeartDetailTable = new HashMap<String, TableInfo.Column>(8);
        _columnsHeartDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("detailTimestamp", new TableInfo.Column("detailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartDetailTable = new TableInfo("heartDetailTable", _columnsHeartDetailTable, _foreignKeysHeartDetailTable, _indicesHeartDetailTable);
        final TableInfo _existingHeartDetailTable = TableInfo.read(_db, "heartDetailTable");
        if (! _infoHeartDetailTable.equals(_existingHeartDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "heartDetailTable(com.cylalia.lib_core.bean.dao.HeartDetailData).\n"
                  + " Expected:\n" + _infoHeartDetailTable + "\n"
                  + " Found:\n" + _existingHeartDetailTable);
        }
        // oxygenTable expects 11 columns. macAddress and dateTimes are the only nullable ones
        // besides the key.
        final HashMap<String, TableInfo.Column> _columnsOxygenTable = new HashMap<String, TableInfo.Column>(11);
        _columnsOxygenTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("oxygenDetailTimestamp", new TableInfo.Column("oxygenDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("maxOxygen", new TableInfo.Column("maxOxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("minOxygen", new TableInfo.Column("minOxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("avgOxygen", new TableInfo.Column("avgOxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("oxygen", new TableInfo.Column("oxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOxygenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOxygenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOxygenTable = new TableInfo("oxygenTable", _columnsOxygenTable, _foreignKeysOxygenTable, _indicesOxygenTable);
        final TableInfo _existingOxygenTable = TableInfo.read(_db, "oxygenTable");
        if (! _infoOxygenTable.equals(_existingOxygenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "oxygenTable(com.cylalia.lib_core.bean.dao.OxygenData).\n"
                  + " Expected:\n" + _infoOxygenTable + "\n"
                  + " Found:\n" + _existingOxygenTable);
        }
        // oxygenDetailTable expects 7 columns, with oxygen and upload required.
        final HashMap<String, TableInfo.Column> _columnsOxygenDetailTable = new HashMap<String, TableInfo.Column>(7);
        _columnsOxygenDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("oxygenDetailTimestamp", new TableInfo.Column("oxygenDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("oxygen", new TableInfo.Column("oxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOxygenDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOxygenDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOxygenDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOxygenDetailTable = new TableInfo("oxygenDetailTable", _columnsOxygenDetailTable, _foreignKeysOxygenDetailTable, _indicesOxygenDetailTable);
        final TableInfo _existingOxygenDetailTable = TableInfo.read(_db, "oxygenDetailTable");
        if (! _infoOxygenDetailTable.equals(_existingOxygenDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "oxygenDetailTable(com.cylalia.lib_core.bean.dao.OxygenDetailData).\n"
                  + " Expected:\n" + _infoOxygenDetailTable + "\n"
                  + " Found:\n" + _existingOxygenDetailTable);
        }
        // qrCodeTable expects category with default "-1". A migration that adds this column with
        // another default does not pass.
        final HashMap<String, TableInfo.Column> _columnsQrCodeTable = new HashMap<String, TableInfo.Column>(11);
        _columnsQrCodeTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("qrCodeText", new TableInfo.Column("qrCodeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("checksum", new TableInfo.Column("checksum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeTable.put("category", new TableInfo.Column("category", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrCodeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQrCodeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQrCodeTable = new TableInfo("qrCodeTable", _columnsQrCodeTable, _foreignKeysQrCodeTable, _indicesQrCodeTable);
        final TableInfo _existingQrCodeTable = TableInfo.read(_db, "qrCodeTable");
        if (! _infoQrCodeTable.equals(_existingQrCodeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "qrCodeTable(com.cylalia.lib_core.bean.dao.QRCodeData).\n"
                  + " Expected:\n" + _infoQrCodeTable + "\n"
                  + " Found:\n" + _existingQrCodeTable);
        }
        // sleepTable expects 14 columns, with fallSleepTime and awakeTime as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsSleepTable = new HashMap<String, TableInfo.Column>(14);
        _columnsSleepTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("fallSleepTime", new TableInfo.Column("fallSleepTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("deepSleepDuration", new TableInfo.Column("deepSleepDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("lightSleepDuration", new TableInfo.Column("lightSleepDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("awakeDuration", new TableInfo.Column("awakeDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("awakeTime", new TableInfo.Column("awakeTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("awakeCount", new TableInfo.Column("awakeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("totalSleepDuration", new TableInfo.Column("totalSleepDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("sleepDetailTimestamp", new TableInfo.Column("sleepDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepTable = new TableInfo("sleepTable", _columnsSleepTable, _foreignKeysSleepTable, _indicesSleepTable);
        final TableInfo _existingSleepTable = TableInfo.read(_db, "sleepTable");
        if (! _infoSleepTable.equals(_existingSleepTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sleepTable(com.cylalia.lib_core.bean.dao.SleepData).\n"
                  + " Expected:\n" + _infoSleepTable + "\n"
                  + " Found:\n" + _existingSleepTable);
        }
        // sleepDetailTable expects 10 columns, including both integer and text forms of the begin
        // and end times.
        final HashMap<String, TableInfo.Column> _columnsSleepDetailTable = new HashMap<String, TableInfo.Column>(10);
        _columnsSleepDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("sleepDetailTimestamp", new TableInfo.Column("sleepDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("beginDateTimes", new TableInfo.Column("beginDateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("sleepBeginMode", new TableInfo.Column("sleepBeginMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("endDateTimes", new TableInfo.Column("endDateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("sleepDuration", new TableInfo.Column("sleepDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepDetailTable = new TableInfo("sleepDetailTable", _columnsSleepDetailTable, _foreignKeysSleepDetailTable, _indicesSleepDetailTable);
        final TableInfo _existingSleepDetailTable = TableInfo.read(_db, "sleepDetailTable");
        if (! _infoSleepDetailTable.equals(_existingSleepDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sleepDetailTable(com.cylalia.lib_core.bean.dao.SleepDetailData).\n"
                  + " Expected:\n" + _infoSleepDetailTable + "\n"
                  + " Found:\n" + _existingSleepDetailTable);
        }
        // sportTable expects REAL for speed, maxSpeed and minSpeed, each with default "0", and
        // REAL without a default for distance and calorie. The TEXT columns that default to '' are
        // expected with "''".
        final HashMap<String, TableInfo.Column> _columnsSportTable = new HashMap<String, TableInfo.Column>(81);
        _columnsSportTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportTimes", new TableInfo.Column("sportTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportType", new TableInfo.Column("sportType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("speed", new TableInfo.Column("speed", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("maxSpeed", new TableInfo.Column("maxSpeed", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("minSpeed", new TableInfo.Column("minSpeed", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("maxPace", new TableInfo.Column("maxPace", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("minPace", new TableInfo.Column("minPace", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("pace", new TableInfo.Column("pace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("stepNumber", new TableInfo.Column("stepNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("cadence", new TableInfo.Column("cadence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("maxCadence", new TableInfo.Column("maxCadence", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("minCadence", new TableInfo.Column("minCadence", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("stride", new TableInfo.Column("stride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("maxStride", new TableInfo.Column("maxStride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("minStride", new TableInfo.Column("minStride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("altitude", new TableInfo.Column("altitude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("minHeart", new TableInfo.Column("minHeart", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("maxHeart", new TableInfo.Column("maxHeart", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("pauseTime", new TableInfo.Column("pauseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("pauseNumber", new TableInfo.Column("pauseNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("hasDetail", new TableInfo.Column("hasDetail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("altitudeDetails", new TableInfo.Column("altitudeDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("heartDetails", new TableInfo.Column("heartDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("stepFrequencyDetails", new TableInfo.Column("stepFrequencyDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("strideDetails", new TableInfo.Column("strideDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("paceDetails", new TableInfo.Column("paceDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("calorieDetails", new TableInfo.Column("calorieDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("speedDetails", new TableInfo.Column("speedDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportTrajectoryDetails", new TableInfo.Column("sportTrajectoryDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("stepDetail", new TableInfo.Column("stepDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uploadAnalysis, isUpLoadStrava and isUpLoadHealthConnect are expected with the default
        // text "false", as in the CREATE statement.
        _columnsSportTable.put("uploadAnalysis", new TableInfo.Column("uploadAnalysis", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportIcon", new TableInfo.Column("sportIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sportIconUrl", new TableInfo.Column("sportIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("heartRateZoneArr", new TableInfo.Column("heartRateZoneArr", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("fatloss", new TableInfo.Column("fatloss", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("riseHeight", new TableInfo.Column("riseHeight", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("dropHeight", new TableInfo.Column("dropHeight", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("upDistance", new TableInfo.Column("upDistance", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("maxAltitude", new TableInfo.Column("maxAltitude", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("minAltitude", new TableInfo.Column("minAltitude", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("aerobicEffect", new TableInfo.Column("aerobicEffect", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("anaerobicEffect", new TableInfo.Column("anaerobicEffect", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("recoveryTime", new TableInfo.Column("recoveryTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("hrRecovery", new TableInfo.Column("hrRecovery", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("verSpeed", new TableInfo.Column("verSpeed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("avgHorSpeed", new TableInfo.Column("avgHorSpeed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("gpsMinuteArr", new TableInfo.Column("gpsMinuteArr", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("gpsRoundArr", new TableInfo.Column("gpsRoundArr", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("gpsCoordinateArr", new TableInfo.Column("gpsCoordinateArr", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("roundDistance", new TableInfo.Column("roundDistance", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("laps", new TableInfo.Column("laps", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("swolf", new TableInfo.Column("swolf", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("avgStrokes", new TableInfo.Column("avgStrokes", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("swimStyle", new TableInfo.Column("swimStyle", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("poolLength", new TableInfo.Column("poolLength", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("swimDistance", new TableInfo.Column("swimDistance", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("swimDuration", new TableInfo.Column("swimDuration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("cycleDistance", new TableInfo.Column("cycleDistance", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("cycleDuration", new TableInfo.Column("cycleDuration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("runDistance", new TableInfo.Column("runDistance", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("runDuration", new TableInfo.Column("runDuration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("firstTranDuration", new TableInfo.Column("firstTranDuration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("secondTranDuration", new TableInfo.Column("secondTranDuration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("swimSportId", new TableInfo.Column("swimSportId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("cycleSportId", new TableInfo.Column("cycleSportId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("runSportId", new TableInfo.Column("runSportId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("analysisStatus", new TableInfo.Column("analysisStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("analysisResult", new TableInfo.Column("analysisResult", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("isUpLoadStrava", new TableInfo.Column("isUpLoadStrava", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTable.put("isUpLoadHealthConnect", new TableInfo.Column("isUpLoadHealthConnect", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportTable = new TableInfo("sportTable", _columnsSportTable, _foreignKeysSportTable, _indicesSportTable);
        final TableInfo _existingSportTable = TableInfo.read(_db, "sportTable");
        if (! _infoSportTable.equals(_existingSportTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sportTable(com.cylalia.lib_core.bean.dao.SportDetailData).\n"
                  + " Expected:\n" + _infoSportTable + "\n"
                  + " Found:\n" + _existingSportTable);
        }
        // sportExtraTable expects 7 columns and no defaults.
        final HashMap<String, TableInfo.Column> _columnsSportExtraTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSportExtraTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportExtraTable.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportExtraTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportExtraTable.put("sportTimes", new TableInfo.Column("sportTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportExtraTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportExtraTable.put("stepNumber", new TableInfo.Column("stepNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportExtraTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportExtraTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportExtraTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportExtraTable = new TableInfo("sportExtraTable", _columnsSportExtraTable, _foreignKeysSportExtraTable, _indicesSportExtraTable);
        final TableInfo _existingSportExtraTable = TableInfo.read(_db, "sportExtraTable");
        if (! _infoSportExtraTable.equals(_existingSportExtraTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sportExtraTable(com.cylalia.lib_core.bean.dao.SportExtraData).\n"
                  + " Expected:\n" + _infoSportExtraTable + "\n"
                  + " Found:\n" + _existingSportExtraTable);
        }
        // stepTable expects 11 columns, with totalCalorie and totalDistance typed REAL.
        final HashMap<String, TableInfo.Column> _columnsStepTable = new HashMap<String, TableInfo.Column>(11);
        _columnsStepTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("totalStep", new TableInfo.Column("totalStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("totalCalorie", new TableInfo.Column("totalCalorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("totalDistance", new TableInfo.Column("totalDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("stepDetailTimestamp", new TableInfo.Column("stepDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepTable = new TableInfo("stepTable", _columnsStepTable, _foreignKeysStepTable, _indicesStepTable);
        final TableInfo _existingStepTable = TableInfo.read(_db, "stepTable");
        if (! _infoStepTable.equals(_existingStepTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stepTable(com.cylalia.lib_core.bean.dao.StepData).\n"
                  + " Expected:\n" + _infoStepTable + "\n"
                  + " Found:\n" + _existingStepTable);
        }
        // stepDetailTable expects 10 columns, with realCalorie and realDistance typed REAL.
        final HashMap<String, TableInfo.Column> _columnsStepDetailTable = new HashMap<String, TableInfo.Column>(10);
        _columnsStepDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("stepDetailTimestamp", new TableInfo.Column("stepDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("realStep", new TableInfo.Column("realStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("realCalorie", new TableInfo.Column("realCalorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("realDistance", new TableInfo.Column("realDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepDetailTable = new TableInfo("stepDetailTable", _columnsStepDetailTable, _foreignKeysStepDetailTable, _indicesStepDetailTable);
        final TableInfo _existingStepDetailTable = TableInfo.read(_db, "stepDetailTable");
        if (! _infoStepDetailTable.equals(_existingStepDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stepDetailTable(com.cylalia.lib_core.bean.dao.StepDetailData).\n"
                  + " Expected:\n" + _infoStepDetailTable + "\n"
                  + " Found:\n" + _existingStepDetailTable);
        }
        // temperatureTable expects 15 columns; every temperature column is REAL and required.
        final HashMap<String, TableInfo.Column> _columnsTemperatureTable = new HashMap<String, TableInfo.Column>(15);
        _columnsTemperatureTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("detailTimestamp", new TableInfo.Column("detailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("bodyTemp", new TableInfo.Column("bodyTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("shellTemp", new TableInfo.Column("shellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("avgTemp", new TableInfo.Column("avgTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("maxTemp", new TableInfo.Column("maxTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("minTemp", new TableInfo.Column("minTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("avgShellTemp", new TableInfo.Column("avgShellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("maxShellTemp", new TableInfo.Column("maxShellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("minShellTemp", new TableInfo.Column("minShellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatureTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemperatureTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemperatureTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemperatureTable = new TableInfo("temperatureTable", _columnsTemperatureTable, _foreignKeysTemperatureTable, _indicesTemperatureTable);
        final TableInfo _existingTemperatureTable = TableInfo.read(_db, "temperatureTable");
        if (! _infoTemperatureTable.equals(_existingTemperatureTable)) {
          return new RoomOpenHelper.ValidationResult(false, "temperatureTable(com.cylalia.lib_core.bean.dao.TemperatureData).\n"
                  + " Expected:\n" + _infoTemperatureTable + "\n"
                  + " Found:\n" + _existingTemperatureTable);
        }
        // The table is named tempDetailTable, while the failure text names the entity class
        // TemperatureDetailData.
        final HashMap<String, TableInfo.Column> _columnsTempDetailTable = new HashMap<String, TableInfo.Column>(8);
        _columnsTempDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("detailTimestamp", new TableInfo.Column("detailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("bodyTemp", new TableInfo.Column("bodyTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("shellTemp", new TableInfo.Column("shellTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempDetailTable = new TableInfo("tempDetailTable", _columnsTempDetailTable, _foreignKeysTempDetailTable, _indicesTempDetailTable);
        final TableInfo _existingTempDetailTable = TableInfo.read(_db, "tempDetailTable");
        if (! _infoTempDetailTable.equals(_existingTempDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tempDetailTable(com.cylalia.lib_core.bean.dao.TemperatureDetailData).\n"
                  + " Expected:\n" + _infoTempDetailTable + "\n"
                  + " Found:\n" + _existingTempDetailTable);
        }
        // watchFaceTable is the only table whose id is expected with the NOT NULL flag true,
        // matching the explicit NOT NULL in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsWatchFaceTable = new HashMap<String, TableInfo.Column>(24);
        _columnsWatchFaceTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("no", new TableInfo.Column("no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("dynamic", new TableInfo.Column("dynamic", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("free", new TableInfo.Column("free", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("usdAmount", new TableInfo.Column("usdAmount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("buyed", new TableInfo.Column("buyed", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("installs", new TableInfo.Column("installs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("pos_index", new TableInfo.Column("pos_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("devicePlan", new TableInfo.Column("devicePlan", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("number", new TableInfo.Column("number", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("couponType", new TableInfo.Column("couponType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // currency is expected with a quoted one-character default, the same literal as in the
        // CREATE statement.
        _columnsWatchFaceTable.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, "'¥'", TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchFaceTable.put("couponCount", new TableInfo.Column("couponCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchFaceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchFaceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchFaceTable = new TableInfo("watchFaceTable", _columnsWatchFaceTable, _foreignKeysWatchFaceTable, _indicesWatchFaceTable);
        final TableInfo _existingWatchFaceTable = TableInfo.read(_db, "watchFaceTable");
        if (! _infoWatchFaceTable.equals(_existingWatchFaceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "watchFaceTable(com.cylalia.lib_core.bean.dao.WatchFaceData).\n"
                  + " Expected:\n" + _infoWatchFaceTable + "\n"
                  + " Found:\n" + _existingWatchFaceTable);
        }
        // musicTable expects 8 columns and no defaults.
        final HashMap<String, TableInfo.Column> _columnsMusicTable = new HashMap<String, TableInfo.Column>(8);
        _columnsMusicTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTable.put("singer", new TableInfo.Column("singer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTable.put("downFlag", new TableInfo.Column("downFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTable.put("syncFlag", new TableInfo.Column("syncFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicTable = new TableInfo("musicTable", _columnsMusicTable, _foreignKeysMusicTable, _indicesMusicTable);
        final TableInfo _existingMusicTable = TableInfo.read(_db, "musicTable");
        if (! _infoMusicTable.equals(_existingMusicTable)) {
          return new RoomOpenHelper.ValidationResult(false, "musicTable(com.cylalia.lib_core.bean.dao.MusicData).\n"
                  + " Expected:\n" + _infoMusicTable + "\n"
                  + " Found:\n" + _existingMusicTable);
        }
        // weightTable expects sId with default "0". Its entity class is named Weight, as shown in
        // the failure text.
        final HashMap<String, TableInfo.Column> _columnsWeightTable = new HashMap<String, TableInfo.Column>(6);
        _columnsWeightTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightTable.put("sId", new TableInfo.Column("sId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightTable.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightTable = new TableInfo("weightTable", _columnsWeightTable, _foreignKeysWeightTable, _indicesWeightTable);
        final TableInfo _existingWeightTable = TableInfo.read(_db, "weightTable");
        if (! _infoWeightTable.equals(_existingWeightTable)) {
          return new RoomOpenHelper.ValidationResult(false, "weightTable(com.cylalia.lib_core.bean.dao.Weight).\n"
                  + " Expected:\n" + _infoWeightTable + "\n"
                  + " Found:\n" + _existingWeightTable);
        }
        // weightPlanTable expects defaults of "0" on sId, actualEndTime, finalWeight and status,
        // and none elsewhere.
        final HashMap<String, TableInfo.Column> _columnsWeightPlanTable = new HashMap<String, TableInfo.Column>(14);
        _columnsWeightPlanTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("sId", new TableInfo.Column("sId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("actualEndTime", new TableInfo.Column("actualEndTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("targetWeight", new TableInfo.Column("targetWeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("finalWeight", new TableInfo.Column("finalWeight", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("planTime", new TableInfo.Column("planTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("consumeCal", new TableInfo.Column("consumeCal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("intakeCal", new TableInfo.Column("intakeCal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("recommendedExercise", new TableInfo.Column("recommendedExercise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPlanTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightPlanTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightPlanTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightPlanTable = new TableInfo("weightPlanTable", _columnsWeightPlanTable, _foreignKeysWeightPlanTable, _indicesWeightPlanTable);
        final TableInfo _existingWeightPlanTable = TableInfo.read(_db, "weightPlanTable");
        if (! _infoWeightPlanTable.equals(_existingWeightPlanTable)) {
          return new RoomOpenHelper.ValidationResult(false, "weightPlanTable(com.cylalia.lib_core.bean.dao.WeightPlan).\n"
                  + " Expected:\n" + _infoWeightPlanTable + "\n"
                  + " Found:\n" + _existingWeightPlanTable);
        }
        // medalTable expects 9 columns, with dateTime as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsMedalTable = new HashMap<String, TableInfo.Column>(9);
        _columnsMedalTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalTable.put("iconId", new TableInfo.Column("iconId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalTable.put("sportType", new TableInfo.Column("sportType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalTable.put("unitType", new TableInfo.Column("unitType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalTable.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalTable.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedalTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedalTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedalTable = new TableInfo("medalTable", _columnsMedalTable, _foreignKeysMedalTable, _indicesMedalTable);
        final TableInfo _existingMedalTable = TableInfo.read(_db, "medalTable");
        if (! _infoMedalTable.equals(_existingMedalTable)) {
          return new RoomOpenHelper.ValidationResult(false, "medalTable(com.cylalia.lib_core.bean.dao.MedalData).\n"
                  + " Expected:\n" + _infoMedalTable + "\n"
                  + " Found:\n" + _existingMedalTable);
        }
        // glucoseTable expects 11 columns in the same shape as oxygenTable.
        final HashMap<String, TableInfo.Column> _columnsGlucoseTable = new HashMap<String, TableInfo.Column>(11);
        _columnsGlucoseTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("glucoseDetailTimestamp", new TableInfo.Column("glucoseDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("maxGlucose", new TableInfo.Column("maxGlucose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("minGlucose", new TableInfo.Column("minGlucose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("avgGlucose", new TableInfo.Column("avgGlucose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("glucose", new TableInfo.Column("glucose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlucoseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlucoseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlucoseTable = new TableInfo("glucoseTable", _columnsGlucoseTable, _foreignKeysGlucoseTable, _indicesGlucoseTable);
        final TableInfo _existingGlucoseTable = TableInfo.read(_db, "glucoseTable");
        if (! _infoGlucoseTable.equals(_existingGlucoseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "glucoseTable(com.cylalia.lib_core.bean.dao.GlucoseData).\n"
                  + " Expected:\n" + _infoGlucoseTable + "\n"
                  + " Found:\n" + _existingGlucoseTable);
        }
        // glucoseDetailTable expects 7 columns and no defaults.
        final HashMap<String, TableInfo.Column> _columnsGlucoseDetailTable = new HashMap<String, TableInfo.Column>(7);
        _columnsGlucoseDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseDetailTable.put("glucoseDetailTimestamp", new TableInfo.Column("glucoseDetailTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseDetailTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseDetailTable.put("dateTimes", new TableInfo.Column("dateTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseDetailTable.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseDetailTable.put("glucose", new TableInfo.Column("glucose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseDetailTable.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlucoseDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlucoseDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlucoseDetailTable = new TableInfo("glucoseDetailTable", _columnsGlucoseDetailTable, _foreignKeysGlucoseDetailTable, _indicesGlucoseDetailTable);
        final TableInfo _existingGlucoseDetailTable = TableInfo.read(_db, "glucoseDetailTable");
        if (! _infoGlucoseDetailTable.equals(_existingGlucoseDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "glucoseDetailTable(com.cylalia.lib_core.bean.dao.GlucoseDetailData).\n"
                  + " Expected:\n" + _infoGlucoseDetailTable + "\n"
                  + " Found:\n" + _existingGlucoseDetailTable);
        }
        // AppNotifyRecordTable expects just 4 columns, the fewest of any table.
        final HashMap<String, TableInfo.Column> _columnsAppNotifyRecordTable = new HashMap<String, TableInfo.Column>(4);
        _columnsAppNotifyRecordTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifyRecordTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifyRecordTable.put("releaseTime", new TableInfo.Column("releaseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifyRecordTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppNotifyRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppNotifyRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppNotifyRecordTable = new TableInfo("AppNotifyRecordTable", _columnsAppNotifyRecordTable, _foreignKeysAppNotifyRecordTable, _indicesAppNotifyRecordTable);
        final TableInfo _existingAppNotifyRecordTable = TableInfo.read(_db, "AppNotifyRecordTable");
        if (! _infoAppNotifyRecordTable.equals(_existingAppNotifyRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AppNotifyRecordTable(com.cylalia.lib_core.bean.dao.AppNotifyRecord).\n"
                  + " Expected:\n" + _infoAppNotifyRecordTable + "\n"
                  + " Found:\n" + _existingAppNotifyRecordTable);
        }
        // aiTable expects a default on every column except id: "''" for the TEXT columns and "0"
        // for the integers.
        final HashMap<String, TableInfo.Column> _columnsAiTable = new HashMap<String, TableInfo.Column>(10);
        _columnsAiTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiTable.put("q", new TableInfo.Column("q", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiTable.put("a", new TableInfo.Column("a", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiTable.put("localImagePath", new TableInfo.Column("localImagePath", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiTable.put("netImagePath", new TableInfo.Column("netImagePath", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiTable.put("imageType", new TableInfo.Column("imageType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAiTable.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiTable = new TableInfo("aiTable", _columnsAiTable, _foreignKeysAiTable, _indicesAiTable);
        final TableInfo _existingAiTable = TableInfo.read(_db, "aiTable");
        if (! _infoAiTable.equals(_existingAiTable)) {
          return new RoomOpenHelper.ValidationResult(false, "aiTable(com.cylalia.lib_core.bean.dao.AIData).\n"
                  + " Expected:\n" + _infoAiTable + "\n"
                  + " Found:\n" + _existingAiTable);
        }
        // Reached only when all 30 comparisons passed. The message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "452c28a56cfa065f78475b0cada7ab26", "7ae85a5fefdeeea0e70f52ca898ef75f");
    // Builds the helper configuration from the context and name in the Room configuration. Under
    // SupportSQLiteOpenHelper's contract a null name gives an in-memory database. The callback
    // links file events to the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory held by the configuration chooses the concrete helper implementation. This
    // method only returns the helper; the file is opened later, on first access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lazily builds DeviceAdapterDao_Impl. If its constructor throws, the exception leaves the
  // synchronized block, the lock is released and the field stays null, so the next call tries
  // again.
  @Override
  public DeviceAdapterDao deviceAdapterDao() {
    if (_deviceAdapterDao != null) {
      return _deviceAdapterDao;
    } else {
      synchronized(this) {
        if(_deviceAdapterDao == null) {
          _deviceAdapterDao = new DeviceAdapterDao_Impl(this);
        }
        return _deviceAdapterDao;
      }
    }
  }

  // Returns the single EcgReportDao_Impl. The return type is the interface, so callers never
  // depend on the implementation class.
  @Override
  public EcgReportDao ecgReportDao() {
    if (_ecgReportDao != null) {
      return _ecgReportDao;
    } else {
      synchronized(this) {
        if(_ecgReportDao == null) {
          _ecgReportDao = new EcgReportDao_Impl(this);
        }
        return _ecgReportDao;
      }
    }
  }

  // Returns 61 single-version steps, from 30→31 up to 90→91. With only these steps, a file at
  // version 45 reaches 91 through 46 steps, starting with 45→46. A file older than version 30 has
  // no step in this list. New step objects are created on each call.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it.
    return Arrays.asList(new AppDatabase_AutoMigration_30_31_Impl(),
        new AppDatabase_AutoMigration_31_32_Impl(),
        new AppDatabase_AutoMigration_32_33_Impl(),
        new AppDatabase_AutoMigration_33_34_Impl(),
        new AppDatabase_AutoMigration_34_35_Impl(),
        new AppDatabase_AutoMigration_35_36_Impl(),
        new AppDatabase_AutoMigration_36_37_Impl(),
        new AppDatabase_AutoMigration_37_38_Impl(),
        new AppDatabase_AutoMigration_38_39_Impl(),
        new AppDatabase_AutoMigration_39_40_Impl(),
        new AppDatabase_AutoMigration_40_41_Impl(),
        new AppDatabase_AutoMigration_41_42_Impl(),
        new AppDatabase_AutoMigration_42_43_Impl(),
        new AppDatabase_AutoMigration_43_44_Impl(),
        new AppDatabase_AutoMigration_44_45_Impl(),
        new AppDatabase_AutoMigration_45_46_Impl(),
        new AppDatabase_AutoMigration_46_47_Impl(),
        new AppDatabase_AutoMigration_47_48_Impl(),
        new AppDatabase_AutoMigration_48_49_Impl(),
        new AppDatabase_AutoMigration_49_50_Impl(),
        new AppDatabase_AutoMigration_50_51_Impl(),
        new AppDatabase_AutoMigration_51_52_Impl(),
        new AppDatabase_AutoMigration_52_53_Impl(),
        new AppDatabase_AutoMigration_53_54_Impl(),
        new AppDatabase_AutoMigration_54_55_Impl(),
        new AppDatabase_AutoMigration_55_56_Impl(),
        new AppDatabase_AutoMigration_56_57_Impl(),
        new AppDatabase_AutoMigration_57_58_Impl(),
        new AppDatabase_AutoMigration_58_59_Impl(),
        new AppDatabase_AutoMigration_59_60_Impl(),
        new AppDatabase_AutoMigration_60_61_Impl(),
        new AppDatabase_AutoMigration_61_62_Impl(),
        new AppDatabase_AutoMigration_62_63_Impl(),
        new AppDatabase_AutoMigration_63_64_Impl(),
        new AppDatabase_AutoMigration_64_65_Impl(),
        new AppDatabase_AutoMigration_65_66_Impl(),
        new AppDatabase_AutoMigration_66_67_Impl(),
        new AppDatabase_AutoMigration_67_68_Impl(),
        new AppDatabase_AutoMigration_68_69_Impl(),
        new AppDatabase_AutoMigration_69_70_Impl(),
        new AppDatabase_AutoMigration_70_71_Impl(),
        new AppDatabase_AutoMigration_71_72_Impl(),
        new AppDatabase_AutoMigration_72_73_Impl(),
        new AppDatabase_AutoMigration_73_74_Impl(),
        new AppDatabase_AutoMigration_74_75_Impl(),
        new AppDatabase_AutoMigration_75_76_Impl(),
        new AppDatabase_AutoMigration_76_77_Impl(),
        new AppDatabase_AutoMigration_77_78_Impl(),
        new AppDatabase_AutoMigration_78_79_Impl(),
        new AppDatabase_AutoMigration_79_80_Impl(),
        new AppDatabase_AutoMigration_80_81_Impl(),
        new AppDatabase_AutoMigration_81_82_Impl(),
        new AppDatabase_AutoMigration_82_83_Impl(),
        new AppDatabase_AutoMigration_83_84_Impl(),
        new AppDatabase_AutoMigration_84_85_Impl(),
        new AppDatabase_AutoMigration_85_86_Impl(),
        new AppDatabase_AutoMigration_86_87_Impl(),
        new AppDatabase_AutoMigration_87_88_Impl(),
        new AppDatabase_AutoMigration_88_89_Impl(),
        new AppDatabase_AutoMigration_89_90_Impl(),
        new AppDatabase_AutoMigration_90_91_Impl());
  }

  // The empty set means no auto-migration step needs a user-supplied AutoMigrationSpec, so the
  // builder does not have to be given one.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation asks for. Room uses this
  // map to check that those converters were supplied to the builder. All 30 DAO interfaces have an
  // entry, whatever their lists contain.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmClockDao.class, AlarmClockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppConfigDao.class, AppConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodDao.class, BloodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodDetailDao.class, BloodDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClockDialDao.class, ClockDialDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceAdapterDao.class, DeviceAdapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EcgReportDao.class, EcgReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartDao.class, HeartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartDetailDao.class, HeartDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OxygenDao.class, OxygenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OxygenDetailDao.class, OxygenDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlucoseDao.class, GlucoseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlucoseDetailDao.class, GlucoseDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QRCodeDao.class, QRCodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDetailDao.class, SleepDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportDetailDao.class, SportDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportExtraDao.class, SportExtraDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StepDao.class, StepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StepDetailDao.class, StepDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemperatureDao.class, TemperatureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemperatureDetailDao.class, TemperatureDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WatchFaceDao.class, WatchFaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MusicDao.class, MusicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeightDao.class, WeightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeightPlanDao.class, WeightPlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MedalDao.class, MedalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppNotifyRecordDao.class, AppNotifyRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AIDao.class, AIDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the cached GlucoseDao_Impl. The GlucoseDao entry in getRequiredTypeConverters pairs
  // this interface with the converters of the same implementation class.
  @Override
  public GlucoseDao glucoseDao() {
    if (_glucoseDao != null) {
      return _glucoseDao;
    } else {
      synchronized(this) {
        if(_glucoseDao == null) {
          _glucoseDao = new GlucoseDao_Impl(this);
        }
        return _glucoseDao;
      }
    }
  }

  // Builds GlucoseDetailDao_Impl under the database monitor on first use. Afterwards the unlocked
  // read returns it directly.
  @Override
  public GlucoseDetailDao glucoseDetailDao() {
    if (_glucoseDetailDao != null) {
      return _glucoseDetailDao;
    } else {
      synchronized(this) {
        if(_glucoseDetailDao == null) {
          _glucoseDetailDao = new GlucoseDetailDao_Impl(this);
        }
        return _glucoseDetailDao;
      }
    }
  }

  // Single HeartDao_Impl per database. The volatile read on the fast path guarantees that a second
  // thread sees the constructed object and not a half-built one.
  @Override
  public HeartDao heartDao() {
    if (_heartDao != null) {
      return _heartDao;
    } else {
      synchronized(this) {
        if(_heartDao == null) {
          _heartDao = new HeartDao_Impl(this);
        }
        return _heartDao;
      }
    }
  }

  // Lazily creates HeartDetailDao_Impl. While one thread holds the monitor for another DAO's first
  // build, a caller of this method whose field is already set is not blocked, since it returns
  // before the lock.
  @Override
  public HeartDetailDao heartDetailDao() {
    if (_heartDetailDao != null) {
      return _heartDetailDao;
    } else {
      synchronized(this) {
        if(_heartDetailDao == null) {
          _heartDetailDao = new HeartDetailDao_Impl(this);
        }
        return _heartDetailDao;
      }
    }
  }

  // Returns the shared MedalDao_Impl, creating it once inside the synchronized block when the
  // cached field is still null.
  @Override
  public MedalDao medalDao() {
    if (_medalDao != null) {
      return _medalDao;
    } else {
      synchronized(this) {
        if(_medalDao == null) {
          _medalDao = new MedalDao_Impl(this);
        }
        return _medalDao;
      }
    }
  }

  // Builds MusicDao_Impl on demand. The reference stays valid across clearAllTables, because
  // clearing removes rows only.
  @Override
  public MusicDao musicDao() {
    if (_musicDao != null) {
      return _musicDao;
    } else {
      synchronized(this) {
        if(_musicDao == null) {
          _musicDao = new MusicDao_Impl(this);
        }
        return _musicDao;
      }
    }
  }

  // Returns the cached OxygenDao_Impl. Two threads racing on an empty cache both reach the lock,
  // but only the first constructs; the second finds the field set on its recheck.
  @Override
  public OxygenDao oxygenDao() {
    if (_oxygenDao != null) {
      return _oxygenDao;
    } else {
      synchronized(this) {
        if(_oxygenDao == null) {
          _oxygenDao = new OxygenDao_Impl(this);
        }
        return _oxygenDao;
      }
    }
  }

  // Creates OxygenDetailDao_Impl at most once per database object. Each separate AppDatabase_Impl
  // instance has its own copy.
  @Override
  public OxygenDetailDao oxygenDetailDao() {
    if (_oxygenDetailDao != null) {
      return _oxygenDetailDao;
    } else {
      synchronized(this) {
        if(_oxygenDetailDao == null) {
          _oxygenDetailDao = new OxygenDetailDao_Impl(this);
        }
        return _oxygenDetailDao;
      }
    }
  }

  // Returns the single QRCodeDao_Impl. The accessor's name keeps the capitalisation declared in
  // AppDatabase, which this method overrides.
  @Override
  public QRCodeDao qRCodeDao() {
    if (_qRCodeDao != null) {
      return _qRCodeDao;
    } else {
      synchronized(this) {
        if(_qRCodeDao == null) {
          _qRCodeDao = new QRCodeDao_Impl(this);
        }
        return _qRCodeDao;
      }
    }
  }

  // Lazily builds SleepDao_Impl. The lock is taken only while the field is null, so steady-state
  // calls cost one volatile read.
  @Override
  public SleepDao sleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    } else {
      synchronized(this) {
        if(_sleepDao == null) {
          _sleepDao = new SleepDao_Impl(this);
        }
        return _sleepDao;
      }
    }
  }

  // Returns the cached SleepDetailDao_Impl, built once and handed to every later caller.
  @Override
  public SleepDetailDao sleepDetailDao() {
    if (_sleepDetailDao != null) {
      return _sleepDetailDao;
    } else {
      synchronized(this) {
        if(_sleepDetailDao == null) {
          _sleepDetailDao = new SleepDetailDao_Impl(this);
        }
        return _sleepDetailDao;
      }
    }
  }

  // Creates SportDetailDao_Impl on first call. Its converter list is the one registered for
  // SportDetailDao in getRequiredTypeConverters.
  @Override
  public SportDetailDao sportDetailDao() {
    if (_sportDetailDao != null) {
      return _sportDetailDao;
    } else {
      synchronized(this) {
        if(_sportDetailDao == null) {
          _sportDetailDao = new SportDetailDao_Impl(this);
        }
        return _sportDetailDao;
      }
    }
  }

  // Returns the shared SportExtraDao_Impl. The second null test inside the lock keeps a thread
  // that lost a race from replacing the instance another thread has already stored.
  @Override
  public SportExtraDao sportExtraDao() {
    if (_sportExtraDao != null) {
      return _sportExtraDao;
    } else {
      synchronized(this) {
        if(_sportExtraDao == null) {
          _sportExtraDao = new SportExtraDao_Impl(this);
        }
        return _sportExtraDao;
      }
    }
  }

  // Builds StepDao_Impl once under the database monitor and afterwards returns it without locking.
  @Override
  public StepDao stepDao() {
    if (_stepDao != null) {
      return _stepDao;
    } else {
      synchronized(this) {
        if(_stepDao == null) {
          _stepDao = new StepDao_Impl(this);
        }
        return _stepDao;
      }
    }
  }

  // Returns the single StepDetailDao_Impl. The instance is constructed with this database, so it
  // cannot outlive the database in any useful way.
  @Override
  public StepDetailDao stepDetailDao() {
    if (_stepDetailDao != null) {
      return _stepDetailDao;
    } else {
      synchronized(this) {
        if(_stepDetailDao == null) {
          _stepDetailDao = new StepDetailDao_Impl(this);
        }
        return _stepDetailDao;
      }
    }
  }

  // Lazily creates TemperatureDao_Impl. A failed constructor leaves the cache empty and the error
  // reaches the caller.
  @Override
  public TemperatureDao temperatureDao() {
    if (_temperatureDao != null) {
      return _temperatureDao;
    } else {
      synchronized(this) {
        if(_temperatureDao == null) {
          _temperatureDao = new TemperatureDao_Impl(this);
        }
        return _temperatureDao;
      }
    }
  }

  // Returns the cached TemperatureDetailDao_Impl, creating it inside the shared lock only when the
  // volatile field is still null.
  @Override
  public TemperatureDetailDao temperatureDetailDao() {
    if (_temperatureDetailDao != null) {
      return _temperatureDetailDao;
    } else {
      synchronized(this) {
        if(_temperatureDetailDao == null) {
          _temperatureDetailDao = new TemperatureDetailDao_Impl(this);
        }
        return _temperatureDetailDao;
      }
    }
  }

  // Builds WatchFaceDao_Impl on demand. Getters for different DAOs contend only during their own
  // first call, because each takes the same monitor just until its field is set.
  @Override
  public WatchFaceDao watchFaceDao() {
    if (_watchFaceDao != null) {
      return _watchFaceDao;
    } else {
      synchronized(this) {
        if(_watchFaceDao == null) {
          _watchFaceDao = new WatchFaceDao_Impl(this);
        }
        return _watchFaceDao;
      }
    }
  }

  // Returns the shared WeightDao_Impl, created once per database object with the same
  // double-checked pattern as every other accessor here.
  @Override
  public WeightDao weightDao() {
    if (_weightDao != null) {
      return _weightDao;
    } else {
      synchronized(this) {
        if(_weightDao == null) {
          _weightDao = new WeightDao_Impl(this);
        }
        return _weightDao;
      }
    }
  }

  // Last DAO accessor. It creates WeightPlanDao_Impl on first use and from then on returns that
  // cached instance without synchronizing.
  @Override
  public WeightPlanDao weightPlanDao() {
    if (_weightPlanDao != null) {
      return _weightPlanDao;
    } else {
      synchronized(this) {
        if(_weightPlanDao == null) {
          _weightPlanDao = new WeightPlanDao_Impl(this);
        }
        return _weightPlanDao;
      }
    }
  }
}
