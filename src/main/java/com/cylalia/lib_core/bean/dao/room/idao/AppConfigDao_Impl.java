/*
 * Stores and reads app configuration records in the SQLite table AppConfigDataTable through Room,
 * implementing the AppConfigDao interface. The constructor builds four reusable statement holders
 * over one shared RoomDatabase: an insert-or-replace writer, a delete-by-id writer, an
 * update-by-id writer and a statement that deletes every row. Each public write method runs inside
 * a single transaction, so a batch either commits whole or rolls back at the first exception.
 * getAll runs a plain SELECT and turns each cursor row back into a new AppConfigData object, one
 * column at a time. Writers and reader agree on 37 columns: id and timestamp are numeric and every
 * other column is text.
 */
package com.cylalia.lib_core.bean.dao.room.idao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylalia.lib_core.bean.dao.AppConfigData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All state is final and set in the constructor. Each method runs synchronously on the caller's
 * thread and returns only once SQLite has finished, so these calls block for the whole database
 * round trip.
 */
@SuppressWarnings("unchecked")
public final class AppConfigDao_Impl implements AppConfigDao {
  /**
   * The one database that every adapter and query goes through; its transaction calls frame each
   * write, and its open connection compiles the statements.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 37 columns with INSERT OR REPLACE; the adapter keeps one compiled statement and
   * rebinds it for each entity in a batch.
   */
  private final EntityInsertionAdapter<AppConfigData> __insertionAdapterOfAppConfigData;

  /**
   * Deletes by id alone; no other field of the passed entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<AppConfigData> __deletionAdapterOfAppConfigData;

  /**
   * Rewrites every column of the row whose id matches the entity's id; bind position 38 repeats
   * the id for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<AppConfigData> __updateAdapterOfAppConfigData;

  /**
   * Table-wide delete with no parameters; the holder lends out one cached compiled statement,
   * which must come back through release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Stores the database and builds the adapters without running any SQL; each statement is
   * compiled from its createQuery text only when it is first acquired, so constructing this object
   * touches no database.
   */
  public AppConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means an insert that clashes with a uniqueness constraint, such as the key, first
    // removes the old row and then writes the new one. Inserting an entity with id 3 when row 3
    // exists therefore overwrites every column of row 3, and any field that is null in the new
    // entity becomes NULL.
    this.__insertionAdapterOfAppConfigData = new EntityInsertionAdapter<AppConfigData>(__db) {
      @Override
      public String createQuery() {
        // The 37 column names and 37 placeholders must keep the same order as the bind positions
        // below. A new column means extending the name list, the placeholder count and the binder
        // together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `AppConfigDataTable` (`id`,`contactUrl`,`latestNewsUrl`,`timestamp`,`discoverMusic`,`discoverVideo`,`exerciseCourse`,`dialMarket`,`sport`,`userManual`,`healthScience`,`found`,`member`,`tab`,`newTab`,`quickHelpSwitch`,`adCourseEndInterstitials`,`adSportLogDetailInterstitials`,`adCoursePlayPauseBanner`,`adFoundListBanner`,`adAppColdStart`,`adAppWarmStart`,`memberTwoForOne`,`watchFaceCoupon`,`adType`,`store`,`customerService`,`adConfig`,`huaweiAdSwitch`,`videoConversion`,`mapsResource`,`mapsResourceIntl`,`messageReply`,`gpsManualZh`,`gpsManualEn`,`musicDownloadGuideEn`,`musicDownloadGuideZh`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigData value) {
        // Each nullable field goes through the same test: null is bound as SQL NULL, otherwise the
        // value is bound at its fixed position, so position 1 is id, 2 is contactUrl and so on up
        // to 37. The id is a Long object, which is why it needs the test at all.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getContactUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactUrl());
        }
        if (value.getLatestNewsUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLatestNewsUrl());
        }
        // Passed straight to bindLong with no null test, so this adapter never writes NULL into
        // the timestamp column.
        stmt.bindLong(4, value.getTimestamp());
        if (value.getDiscoverMusic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDiscoverMusic());
        }
        if (value.getDiscoverVideo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDiscoverVideo());
        }
        if (value.getExerciseCourse() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExerciseCourse());
        }
        if (value.getDialMarket() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDialMarket());
        }
        if (value.getSport() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSport());
        }
        if (value.getUserManual() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserManual());
        }
        if (value.getHealthScience() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHealthScience());
        }
        if (value.getFound() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFound());
        }
        if (value.getMember() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMember());
        }
        if (value.getTab() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTab());
        }
        if (value.getNewTab() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNewTab());
        }
        if (value.getQuickHelpSwitch() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuickHelpSwitch());
        }
        if (value.getAdCourseEndInterstitials() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAdCourseEndInterstitials());
        }
        if (value.getAdSportLogDetailInterstitials() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAdSportLogDetailInterstitials());
        }
        if (value.getAdCoursePlayPauseBanner() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAdCoursePlayPauseBanner());
        }
        if (value.getAdFoundListBanner() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAdFoundListBanner());
        }
        if (value.getAdAppColdStart() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAdAppColdStart());
        }
        if (value.getAdAppWarmStart() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAdAppWarmStart());
        }
        if (value.getMemberTwoForOne() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMemberTwoForOne());
        }
        if (value.getWatchFaceCoupon() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getWatchFaceCoupon());
        }
        if (value.getAdType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAdType());
        }
        if (value.getStore() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStore());
        }
        if (value.getCustomerService() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCustomerService());
        }
        if (value.getAdConfig() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAdConfig());
        }
        if (value.getHuaweiAdSwitch() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getHuaweiAdSwitch());
        }
        if (value.getVideoConversion() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getVideoConversion());
        }
        if (value.getMapsResource() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMapsResource());
        }
        if (value.getMapsResourceIntl() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMapsResourceIntl());
        }
        if (value.getMessageReply() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMessageReply());
        }
        if (value.getGpsManualZh() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getGpsManualZh());
        }
        if (value.getGpsManualEn() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getGpsManualEn());
        }
        if (value.getMusicDownloadGuideEn() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMusicDownloadGuideEn());
        }
        if (value.getMusicDownloadGuideZh() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getMusicDownloadGuideZh());
        }
      }
    };
    // Matches on id only. When the entity's id is null it binds NULL, and since `id = NULL` is
    // never true in SQL, that entity deletes nothing and raises no error.
    this.__deletionAdapterOfAppConfigData = new EntityDeletionOrUpdateAdapter<AppConfigData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AppConfigDataTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT stops at a constraint failure, undoes that statement's change and throws.
    // Because update() has not yet marked its transaction successful, the throw also rolls back
    // earlier entities from the same call.
    this.__updateAdapterOfAppConfigData = new EntityDeletionOrUpdateAdapter<AppConfigData>(__db) {
      @Override
      public String createQuery() {
        // 37 SET assignments plus the WHERE placeholder make 38 parameters; the SET list keeps the
        // insert's column order so positions 1 to 37 mean the same columns in both binders.
        return "UPDATE OR ABORT `AppConfigDataTable` SET `id` = ?,`contactUrl` = ?,`latestNewsUrl` = ?,`timestamp` = ?,`discoverMusic` = ?,`discoverVideo` = ?,`exerciseCourse` = ?,`dialMarket` = ?,`sport` = ?,`userManual` = ?,`healthScience` = ?,`found` = ?,`member` = ?,`tab` = ?,`newTab` = ?,`quickHelpSwitch` = ?,`adCourseEndInterstitials` = ?,`adSportLogDetailInterstitials` = ?,`adCoursePlayPauseBanner` = ?,`adFoundListBanner` = ?,`adAppColdStart` = ?,`adAppWarmStart` = ?,`memberTwoForOne` = ?,`watchFaceCoupon` = ?,`adType` = ?,`store` = ?,`customerService` = ?,`adConfig` = ?,`huaweiAdSwitch` = ?,`videoConversion` = ?,`mapsResource` = ?,`mapsResourceIntl` = ?,`messageReply` = ?,`gpsManualZh` = ?,`gpsManualEn` = ?,`musicDownloadGuideEn` = ?,`musicDownloadGuideZh` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigData value) {
        // Positions 1 to 37 mirror the insert binder exactly. For an entity with id 5, the id goes
        // to position 1 as the new value and again to position 38 as the row to match, so the row
        // keeps id 5 and only its other columns change.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getContactUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactUrl());
        }
        if (value.getLatestNewsUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLatestNewsUrl());
        }
        // Like the insert binder, the timestamp always reaches bindLong directly, so an update
        // never sets this column to NULL.
        stmt.bindLong(4, value.getTimestamp());
        if (value.getDiscoverMusic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDiscoverMusic());
        }
        if (value.getDiscoverVideo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDiscoverVideo());
        }
        if (value.getExerciseCourse() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExerciseCourse());
        }
        if (value.getDialMarket() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDialMarket());
        }
        if (value.getSport() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSport());
        }
        if (value.getUserManual() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserManual());
        }
        if (value.getHealthScience() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHealthScience());
        }
        if (value.getFound() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFound());
        }
        if (value.getMember() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMember());
        }
        if (value.getTab() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTab());
        }
        if (value.getNewTab() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNewTab());
        }
        if (value.getQuickHelpSwitch() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuickHelpSwitch());
        }
        if (value.getAdCourseEndInterstitials() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAdCourseEndInterstitials());
        }
        if (value.getAdSportLogDetailInterstitials() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAdSportLogDetailInterstitials());
        }
        if (value.getAdCoursePlayPauseBanner() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAdCoursePlayPauseBanner());
        }
        if (value.getAdFoundListBanner() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAdFoundListBanner());
        }
        if (value.getAdAppColdStart() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAdAppColdStart());
        }
        if (value.getAdAppWarmStart() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAdAppWarmStart());
        }
        if (value.getMemberTwoForOne() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMemberTwoForOne());
        }
        if (value.getWatchFaceCoupon() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getWatchFaceCoupon());
        }
        if (value.getAdType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAdType());
        }
        if (value.getStore() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStore());
        }
        if (value.getCustomerService() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCustomerService());
        }
        if (value.getAdConfig() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAdConfig());
        }
        if (value.getHuaweiAdSwitch() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getHuaweiAdSwitch());
        }
        if (value.getVideoConversion() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getVideoConversion());
        }
        if (value.getMapsResource() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMapsResource());
        }
        if (value.getMapsResourceIntl() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMapsResourceIntl());
        }
        if (value.getMessageReply() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMessageReply());
        }
        if (value.getGpsManualZh() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getGpsManualZh());
        }
        if (value.getGpsManualEn() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getGpsManualEn());
        }
        if (value.getMusicDownloadGuideEn() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMusicDownloadGuideEn());
        }
        if (value.getMusicDownloadGuideZh() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getMusicDownloadGuideZh());
        }
        // The WHERE id is bound last. With a null id no row matches, so updating an entity that
        // was never given an id changes nothing and does not throw.
        if (value.getId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getId());
        }
      }
    };
    // The statement text has no parameters, so an acquired statement needs no binding before it
    // runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppConfigDataTable";
        return _query;
      }
    };
  }

  /**
   * Inserts in argument order inside one transaction. If any row fails, the rows already written
   * in this call are rolled back. An empty array runs no insert but still opens and commits an
   * empty transaction.
   */
  @Override
  public void insert(AppConfigData... data) {
    // Throws IllegalStateException when the thread carries a suspending-transaction context
    // without holding that transaction, so a blocking write cannot run outside it unnoticed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfigData.insert(data);
      // Reached only if every insert returned normally; endTransaction in the finally block then
      // commits, and on an exception it rolls back instead, so no partial batch is left behind.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same flow as insert, but over a List; rows are written in the list's iteration order under one
   * transaction.
   */
  @Override
  public void insertAll(List<AppConfigData> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfigData.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by id inside one transaction. For delete(a, b) where only a's id
   * exists, one row is removed and the call still commits.
   */
  @Override
  public void delete(AppConfigData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity, in array order; the total
      // affected-row count it returns is dropped, so callers cannot tell from here whether any row
      // matched.
      __deletionAdapterOfAppConfigData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the no-argument deleteAll below, this removes only the rows whose ids appear among the
   * list's entities; entities whose ids are not in the table are passed over without error.
   */
  @Override
  public void deleteAll(List<AppConfigData> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppConfigData.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each matching row is rewritten whole, not in part, so a field left null in the entity
   * overwrites stored text with NULL. An id that no row has is not inserted; only insert adds
   * rows.
   */
  @Override
  public void update(AppConfigData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppConfigData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table with one statement inside a transaction; the table and its schema stay in
   * place.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement goes back to its holder even when the delete throws. Without the
    // release, the holder would stay marked busy and every later call would compile a fresh
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count from executeUpdateDelete is discarded, so this method gives no sign
      // of whether the table was already empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row in a new list, which is empty when the table has no rows. There is no ORDER
   * BY, so row order is whatever SQLite yields and callers cannot rely on it.
   */
  @Override
  public List<AppConfigData> getAll() {
    final String _sql = "SELECT * FROM AppConfigDataTable";
    // Borrows a pooled query object declared with zero bind arguments; the finally block releases
    // it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal, so the query cannot be cancelled midway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so mapping does not depend
      // on the physical column order behind SELECT *. getColumnIndexOrThrow throws
      // IllegalArgumentException when a name is absent, so a table lacking any of the 37 columns
      // fails here rather than yielding half-filled objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUrl");
      final int _cursorIndexOfLatestNewsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "latestNewsUrl");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDiscoverMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverMusic");
      final int _cursorIndexOfDiscoverVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverVideo");
      final int _cursorIndexOfExerciseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCourse");
      final int _cursorIndexOfDialMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "dialMarket");
      final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfUserManual = CursorUtil.getColumnIndexOrThrow(_cursor, "userManual");
      final int _cursorIndexOfHealthScience = CursorUtil.getColumnIndexOrThrow(_cursor, "healthScience");
      final int _cursorIndexOfFound = CursorUtil.getColumnIndexOrThrow(_cursor, "found");
      final int _cursorIndexOfMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfNewTab = CursorUtil.getColumnIndexOrThrow(_cursor, "newTab");
      final int _cursorIndexOfQuickHelpSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "quickHelpSwitch");
      final int _cursorIndexOfAdCourseEndInterstitials = CursorUtil.getColumnIndexOrThrow(_cursor, "adCourseEndInterstitials");
      final int _cursorIndexOfAdSportLogDetailInterstitials = CursorUtil.getColumnIndexOrThrow(_cursor, "adSportLogDetailInterstitials");
      final int _cursorIndexOfAdCoursePlayPauseBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "adCoursePlayPauseBanner");
      final int _cursorIndexOfAdFoundListBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "adFoundListBanner");
      final int _cursorIndexOfAdAppColdStart = CursorUtil.getColumnIndexOrThrow(_cursor, "adAppColdStart");
      final int _cursorIndexOfAdAppWarmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "adAppWarmStart");
      final int _cursorIndexOfMemberTwoForOne = CursorUtil.getColumnIndexOrThrow(_cursor, "memberTwoForOne");
      final int _cursorIndexOfWatchFaceCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "watchFaceCoupon");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfCustomerService = CursorUtil.getColumnIndexOrThrow(_cursor, "customerService");
      final int _cursorIndexOfAdConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "adConfig");
      final int _cursorIndexOfHuaweiAdSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "huaweiAdSwitch");
      final int _cursorIndexOfVideoConversion = CursorUtil.getColumnIndexOrThrow(_cursor, "videoConversion");
      final int _cursorIndexOfMapsResource = CursorUtil.getColumnIndexOrThrow(_cursor, "mapsResource");
      final int _cursorIndexOfMapsResourceIntl = CursorUtil.getColumnIndexOrThrow(_cursor, "mapsResourceIntl");
      final int _cursorIndexOfMessageReply = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReply");
      final int _cursorIndexOfGpsManualZh = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsManualZh");
      final int _cursorIndexOfGpsManualEn = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsManualEn");
      final int _cursorIndexOfMusicDownloadGuideEn = CursorUtil.getColumnIndexOrThrow(_cursor, "musicDownloadGuideEn");
      final int _cursorIndexOfMusicDownloadGuideZh = CursorUtil.getColumnIndexOrThrow(_cursor, "musicDownloadGuideZh");
      // Sized from the cursor's row count, so adding rows never needs to grow the list.
      final List<AppConfigData> _result = new ArrayList<AppConfigData>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once and runs zero
      // times on an empty table.
      while (_cursor.moveToNext()) {
        final AppConfigData _item;
        // Each row builds a new object through the no-argument constructor and one setter per
        // column, so AppConfigData must offer both for all 37 fields.
        _item = new AppConfigData();
        final Long _tmpId;
        // This test matters most for id: getLong returns a primitive and cannot give null, so
        // without the check a NULL id could not come back as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpContactUrl;
        if (_cursor.isNull(_cursorIndexOfContactUrl)) {
          _tmpContactUrl = null;
        } else {
          _tmpContactUrl = _cursor.getString(_cursorIndexOfContactUrl);
        }
        _item.setContactUrl(_tmpContactUrl);
        final String _tmpLatestNewsUrl;
        if (_cursor.isNull(_cursorIndexOfLatestNewsUrl)) {
          _tmpLatestNewsUrl = null;
        } else {
          _tmpLatestNewsUrl = _cursor.getString(_cursorIndexOfLatestNewsUrl);
        }
        _item.setLatestNewsUrl(_tmpLatestNewsUrl);
        final long _tmpTimestamp;
        // Read with no null test into a primitive, matching both binders, which always write a
        // long in this column.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpDiscoverMusic;
        if (_cursor.isNull(_cursorIndexOfDiscoverMusic)) {
          _tmpDiscoverMusic = null;
        } else {
          _tmpDiscoverMusic = _cursor.getString(_cursorIndexOfDiscoverMusic);
        }
        _item.setDiscoverMusic(_tmpDiscoverMusic);
        final String _tmpDiscoverVideo;
        if (_cursor.isNull(_cursorIndexOfDiscoverVideo)) {
          _tmpDiscoverVideo = null;
        } else {
          _tmpDiscoverVideo = _cursor.getString(_cursorIndexOfDiscoverVideo);
        }
        _item.setDiscoverVideo(_tmpDiscoverVideo);
        final String _tmpExerciseCourse;
        if (_cursor.isNull(_cursorIndexOfExerciseCourse)) {
          _tmpExerciseCourse = null;
        } else {
          _tmpExerciseCourse = _cursor.getString(_cursorIndexOfExerciseCourse);
        }
        _item.setExerciseCourse(_tmpExerciseCourse);
        final String _tmpDialMarket;
        if (_cursor.isNull(_cursorIndexOfDialMarket)) {
          _tmpDialMarket = null;
        } else {
          _tmpDialMarket = _cursor.getString(_cursorIndexOfDialMarket);
        }
        _item.setDialMarket(_tmpDialMarket);
        final String _tmpSport;
        if (_cursor.isNull(_cursorIndexOfSport)) {
          _tmpSport = null;
        } else {
          _tmpSport = _cursor.getString(_cursorIndexOfSport);
        }
        _item.setSport(_tmpSport);
        final String _tmpUserManual;
        if (_cursor.isNull(_cursorIndexOfUserManual)) {
          _tmpUserManual = null;
        } else {
          _tmpUserManual = _cursor.getString(_cursorIndexOfUserManual);
        }
        _item.setUserManual(_tmpUserManual);
        final String _tmpHealthScience;
        if (_cursor.isNull(_cursorIndexOfHealthScience)) {
          _tmpHealthScience = null;
        } else {
          _tmpHealthScience = _cursor.getString(_cursorIndexOfHealthScience);
        }
        _item.setHealthScience(_tmpHealthScience);
        final String _tmpFound;
        if (_cursor.isNull(_cursorIndexOfFound)) {
          _tmpFound = null;
        } else {
          _tmpFound = _cursor.getString(_cursorIndexOfFound);
        }
        _item.setFound(_tmpFound);
        final String _tmpMember;
        if (_cursor.isNull(_cursorIndexOfMember)) {
          _tmpMember = null;
        } else {
          _tmpMember = _cursor.getString(_cursorIndexOfMember);
        }
        _item.setMember(_tmpMember);
        final String _tmpTab;
        if (_cursor.isNull(_cursorIndexOfTab)) {
          _tmpTab = null;
        } else {
          _tmpTab = _cursor.getString(_cursorIndexOfTab);
        }
        _item.setTab(_tmpTab);
        final String _tmpNewTab;
        if (_cursor.isNull(_cursorIndexOfNewTab)) {
          _tmpNewTab = null;
        } else {
          _tmpNewTab = _cursor.getString(_cursorIndexOfNewTab);
        }
        _item.setNewTab(_tmpNewTab);
        final String _tmpQuickHelpSwitch;
        if (_cursor.isNull(_cursorIndexOfQuickHelpSwitch)) {
          _tmpQuickHelpSwitch = null;
        } else {
          _tmpQuickHelpSwitch = _cursor.getString(_cursorIndexOfQuickHelpSwitch);
        }
        _item.setQuickHelpSwitch(_tmpQuickHelpSwitch);
        final String _tmpAdCourseEndInterstitials;
        if (_cursor.isNull(_cursorIndexOfAdCourseEndInterstitials)) {
          _tmpAdCourseEndInterstitials = null;
        } else {
          _tmpAdCourseEndInterstitials = _cursor.getString(_cursorIndexOfAdCourseEndInterstitials);
        }
        _item.setAdCourseEndInterstitials(_tmpAdCourseEndInterstitials);
        final String _tmpAdSportLogDetailInterstitials;
        if (_cursor.isNull(_cursorIndexOfAdSportLogDetailInterstitials)) {
          _tmpAdSportLogDetailInterstitials = null;
        } else {
          _tmpAdSportLogDetailInterstitials = _cursor.getString(_cursorIndexOfAdSportLogDetailInterstitials);
        }
        _item.setAdSportLogDetailInterstitials(_tmpAdSportLogDetailInterstitials);
        final String _tmpAdCoursePlayPauseBanner;
        if (_cursor.isNull(_cursorIndexOfAdCoursePlayPauseBanner)) {
          _tmpAdCoursePlayPauseBanner = null;
        } else {
          _tmpAdCoursePlayPauseBanner = _cursor.getString(_cursorIndexOfAdCoursePlayPauseBanner);
        }
        _item.setAdCoursePlayPauseBanner(_tmpAdCoursePlayPauseBanner);
        final String _tmpAdFoundListBanner;
        if (_cursor.isNull(_cursorIndexOfAdFoundListBanner)) {
          _tmpAdFoundListBanner = null;
        } else {
          _tmpAdFoundListBanner = _cursor.getString(_cursorIndexOfAdFoundListBanner);
        }
        _item.setAdFoundListBanner(_tmpAdFoundListBanner);
        final String _tmpAdAppColdStart;
        if (_cursor.isNull(_cursorIndexOfAdAppColdStart)) {
          _tmpAdAppColdStart = null;
        } else {
          _tmpAdAppColdStart = _cursor.getString(_cursorIndexOfAdAppColdStart);
        }
        _item.setAdAppColdStart(_tmpAdAppColdStart);
        final String _tmpAdAppWarmStart;
        if (_cursor.isNull(_cursorIndexOfAdAppWarmStart)) {
          _tmpAdAppWarmStart = null;
        } else {
          _tmpAdAppWarmStart = _cursor.getString(_cursorIndexOfAdAppWarmStart);
        }
        _item.setAdAppWarmStart(_tmpAdAppWarmStart);
        final String _tmpMemberTwoForOne;
        if (_cursor.isNull(_cursorIndexOfMemberTwoForOne)) {
          _tmpMemberTwoForOne = null;
        } else {
          _tmpMemberTwoForOne = _cursor.getString(_cursorIndexOfMemberTwoForOne);
        }
        _item.setMemberTwoForOne(_tmpMemberTwoForOne);
        final String _tmpWatchFaceCoupon;
        if (_cursor.isNull(_cursorIndexOfWatchFaceCoupon)) {
          _tmpWatchFaceCoupon = null;
        } else {
          _tmpWatchFaceCoupon = _cursor.getString(_cursorIndexOfWatchFaceCoupon);
        }
        _item.setWatchFaceCoupon(_tmpWatchFaceCoupon);
        final String _tmpAdType;
        if (_cursor.isNull(_cursorIndexOfAdType)) {
          _tmpAdType = null;
        } else {
          _tmpAdType = _cursor.getString(_cursorIndexOfAdType);
        }
        _item.setAdType(_tmpAdType);
        final String _tmpStore;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmpStore = null;
        } else {
          _tmpStore = _cursor.getString(_cursorIndexOfStore);
        }
        _item.setStore(_tmpStore);
        final String _tmpCustomerService;
        if (_cursor.isNull(_cursorIndexOfCustomerService)) {
          _tmpCustomerService = null;
        } else {
          _tmpCustomerService = _cursor.getString(_cursorIndexOfCustomerService);
        }
        _item.setCustomerService(_tmpCustomerService);
        final String _tmpAdConfig;
        if (_cursor.isNull(_cursorIndexOfAdConfig)) {
          _tmpAdConfig = null;
        } else {
          _tmpAdConfig = _cursor.getString(_cursorIndexOfAdConfig);
        }
        _item.setAdConfig(_tmpAdConfig);
        final String _tmpHuaweiAdSwitch;
        if (_cursor.isNull(_cursorIndexOfHuaweiAdSwitch)) {
          _tmpHuaweiAdSwitch = null;
        } else {
          _tmpHuaweiAdSwitch = _cursor.getString(_cursorIndexOfHuaweiAdSwitch);
        }
        _item.setHuaweiAdSwitch(_tmpHuaweiAdSwitch);
        final String _tmpVideoConversion;
        if (_cursor.isNull(_cursorIndexOfVideoConversion)) {
          _tmpVideoConversion = null;
        } else {
          _tmpVideoConversion = _cursor.getString(_cursorIndexOfVideoConversion);
        }
        _item.setVideoConversion(_tmpVideoConversion);
        final String _tmpMapsResource;
        if (_cursor.isNull(_cursorIndexOfMapsResource)) {
          _tmpMapsResource = null;
        } else {
          _tmpMapsResource = _cursor.getString(_cursorIndexOfMapsResource);
        }
        _item.setMapsResource(_tmpMapsResource);
        final String _tmpMapsResourceIntl;
        if (_cursor.isNull(_cursorIndexOfMapsResourceIntl)) {
          _tmpMapsResourceIntl = null;
        } else {
          _tmpMapsResourceIntl = _cursor.getString(_cursorIndexOfMapsResourceIntl);
        }
        _item.setMapsResourceIntl(_tmpMapsResourceIntl);
        final String _tmpMessageReply;
        if (_cursor.isNull(_cursorIndexOfMessageReply)) {
          _tmpMessageReply = null;
        } else {
          _tmpMessageReply = _cursor.getString(_cursorIndexOfMessageReply);
        }
        _item.setMessageReply(_tmpMessageReply);
        final String _tmpGpsManualZh;
        if (_cursor.isNull(_cursorIndexOfGpsManualZh)) {
          _tmpGpsManualZh = null;
        } else {
          _tmpGpsManualZh = _cursor.getString(_cursorIndexOfGpsManualZh);
        }
        _item.setGpsManualZh(_tmpGpsManualZh);
        final String _tmpGpsManualEn;
        if (_cursor.isNull(_cursorIndexOfGpsManualEn)) {
          _tmpGpsManualEn = null;
        } else {
          _tmpGpsManualEn = _cursor.getString(_cursorIndexOfGpsManualEn);
        }
        _item.setGpsManualEn(_tmpGpsManualEn);
        final String _tmpMusicDownloadGuideEn;
        if (_cursor.isNull(_cursorIndexOfMusicDownloadGuideEn)) {
          _tmpMusicDownloadGuideEn = null;
        } else {
          _tmpMusicDownloadGuideEn = _cursor.getString(_cursorIndexOfMusicDownloadGuideEn);
        }
        _item.setMusicDownloadGuideEn(_tmpMusicDownloadGuideEn);
        final String _tmpMusicDownloadGuideZh;
        if (_cursor.isNull(_cursorIndexOfMusicDownloadGuideZh)) {
          _tmpMusicDownloadGuideZh = null;
        } else {
          _tmpMusicDownloadGuideZh = _cursor.getString(_cursorIndexOfMusicDownloadGuideZh);
        }
        _item.setMusicDownloadGuideZh(_tmpMusicDownloadGuideZh);
        // Items are appended in cursor order, one per row.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws: the cursor is closed first and the statement
      // released after, so the pooled query object goes back only once its cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters, since every column maps directly to a long or
   * a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
