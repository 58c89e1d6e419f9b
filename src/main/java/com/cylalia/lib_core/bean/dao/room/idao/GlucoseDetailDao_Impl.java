/*
 * Implements the glucose detail data-access interface on a Room database, mapping
 * GlucoseDetailData objects to rows of glucoseDetailTable and back. The constructor builds an
 * insertion adapter, separate delete and update adapters and a shared delete-all statement, all
 * bound to the same database. Each write method hands its entities to one of these inside a
 * transaction that commits only if no exception escapes. Each read method runs a SELECT, finds
 * column indexes by name and rebuilds one object per row. Every public method first asserts that
 * it is not inside a suspending transaction.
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

import com.cylalia.lib_core.bean.dao.GlucoseDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GlucoseDetailDao_Impl implements GlucoseDetailDao {
  /**
   * Source of every transaction and query here; each adapter and the shared statement are built
   * against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so an entity whose id already exists overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<GlucoseDetailData> __insertionAdapterOfGlucoseDetailData;

  private final EntityDeletionOrUpdateAdapter<GlucoseDetailData> __deletionAdapterOfGlucoseDetailData;

  private final EntityDeletionOrUpdateAdapter<GlucoseDetailData> __updateAdapterOfGlucoseDetailData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GlucoseDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlucoseDetailData = new EntityInsertionAdapter<GlucoseDetailData>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the 1-based parameter positions that bind() fills below.
        return "INSERT OR REPLACE INTO `glucoseDetailTable` (`id`,`glucoseDetailTimestamp`,`timestamp`,`dateTimes`,`macAddress`,`glucose`,`upload`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlucoseDetailData value) {
        // getId returns a boxed Long, so a missing id is bound as SQL NULL instead of causing an
        // unboxing exception.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getGlucoseDetailTimestamp());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateTimes());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMacAddress());
        }
        stmt.bindLong(6, value.getGlucose());
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfGlucoseDetailData = new EntityDeletionOrUpdateAdapter<GlucoseDetailData>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; since NULL never equals anything in SQL, an entity with a
        // null id deletes no row.
        return "DELETE FROM `glucoseDetailTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlucoseDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGlucoseDetailData = new EntityDeletionOrUpdateAdapter<GlucoseDetailData>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value (position 1) and as the match key (position 8),
        // both from the same getId call, so an update never moves a row to another id. OR ABORT
        // makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `glucoseDetailTable` SET `id` = ?,`glucoseDetailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`macAddress` = ?,`glucose` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlucoseDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getGlucoseDetailTimestamp());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateTimes());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMacAddress());
        }
        stmt.bindLong(6, value.getGlucose());
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Position 8 is the WHERE key; a null id matches no row, so such an update changes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    // Holds one compiled DELETE that is reused between calls; each use must pair acquire with
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM glucoseDetailTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GlucoseDetailData... entities) {
    // The whole batch runs in one transaction, so if any entity fails, the earlier ones in the
    // same call are rolled back as well.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlucoseDetailData.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GlucoseDetailData... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once per entity; the affected-row count it returns is
      // discarded, so entities with no matching row pass silently.
      __deletionAdapterOfGlucoseDetailData.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GlucoseDetailData... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-entity loop as delete; rows that match no id are skipped without error.
      __updateAdapterOfGlucoseDetailData.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<GlucoseDetailData> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGlucoseDetailData.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<GlucoseDetailData> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insert, with the same REPLACE behaviour and all-or-nothing batch.
      __insertionAdapterOfGlucoseDetailData.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every row in the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<GlucoseDetailData> getAll() {
    final String _sql = "SELECT * FROM glucoseDetailTable";
    // The second argument is the number of bind slots; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so the mapping holds even if the table's column
      // order differs; a missing column throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGlucoseDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "glucose");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Capacity is preset to the row count; an empty table yields an empty list, never null.
      final List<GlucoseDetailData> _result = new ArrayList<GlucoseDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpId;
        // Only id, dateTimes and macAddress are checked for NULL, matching the nullable fields
        // that the insert binds as NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpGlucoseDetailTimestamp;
        _tmpGlucoseDetailTimestamp = _cursor.getLong(_cursorIndexOfGlucoseDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final int _tmpGlucose;
        _tmpGlucose = _cursor.getInt(_cursorIndexOfGlucose);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // For example, a stored 1 gives true and 0 gives false.
        _tmpUpload = _tmp != 0;
        _result.add(new GlucoseDetailData(_tmpId,_tmpGlucoseDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpGlucose,_tmpUpload));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps them from leaking when
      // row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GlucoseDetailData> query(final long measureTimestamp) {
    final String _sql = "SELECT * FROM glucoseDetailTable WHERE glucoseDetailTimestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind positions are 1-based, so the single placeholder is slot 1.
    _statement.bindLong(_argIndex, measureTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGlucoseDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "glucose");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<GlucoseDetailData> _result = new ArrayList<GlucoseDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpGlucoseDetailTimestamp;
        _tmpGlucoseDetailTimestamp = _cursor.getLong(_cursorIndexOfGlucoseDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final int _tmpGlucose;
        _tmpGlucose = _cursor.getInt(_cursorIndexOfGlucose);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _result.add(new GlucoseDetailData(_tmpId,_tmpGlucoseDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpGlucose,_tmpUpload));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All fields map to SQLite integer or text values directly, so no type converters are needed and
   * the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
