/*
 * Stores and reads sleep records in the SQLite table sleepTable through the Room library,
 * implementing SleepDao. The constructor builds one insertion adapter, a delete adapter, an update
 * adapter and two reusable delete statements, all tied to the database passed in, and the methods
 * reuse them on every call. Each write runs inside its own transaction that commits only if the
 * adapter or statement returns without throwing, so a failure rolls back that call's changes. Each
 * read binds its filter values, if any, into a pooled query and turns every cursor row into a
 * SleepData through the same fourteen-column mapping. It then closes the cursor and releases the
 * query in a finally block.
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

import com.cylalia.lib_core.bean.dao.SleepData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every SleepDao method over one RoomDatabase. The adapters and statements are created
 * once per instance and hold no row data between calls, so each call depends only on its arguments
 * and the table contents.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDao_Impl implements SleepDao {
  // Database that every adapter, shared statement and query in this class runs against. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls wrap every write so that
  // each call commits or rolls back as one unit.
  private final RoomDatabase __db;

  // Reused by both insert and insertAll. It binds all fourteen fields of a SleepData, in table
  // column order, into one INSERT OR REPLACE per element.
  private final EntityInsertionAdapter<SleepData> __insertionAdapterOfSleepData;

  // Shared by delete(SleepData...) and deleteAll(List), which differ only in the container they
  // pass. It matches rows only on the id column, so the other fields of the objects passed in play
  // no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<SleepData> __deletionAdapterOfSleepData;

  // Used by update. It rewrites all fourteen columns of the row whose id equals the object's id,
  // including columns the caller did not change.
  private final EntityDeletionOrUpdateAdapter<SleepData> __updateAdapterOfSleepData;

  // Compiled DELETE keyed on timestamp and mid. delete(long, int) reuses it across calls through
  // acquire and release instead of compiling the SQL each time.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // DELETE with no WHERE clause, used by deleteAll() to empty the whole table in one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and shared statement against the given database. None of them runs SQL
  // here. Each only supplies query text and, for adapters, how to bind a SleepData, for the DAO
  // methods to call later.
  public SleepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepData = new EntityInsertionAdapter<SleepData>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the placeholder positions used in bind below, so both
        // must change together. Under OR REPLACE, a record that clashes with an existing row on a
        // key or unique constraint replaces that row instead of raising an error.
        return "INSERT OR REPLACE INTO `sleepTable` (`id`,`mid`,`macAddress`,`timestamp`,`dateTimes`,`fallSleepTime`,`deepSleepDuration`,`lightSleepDuration`,`awakeDuration`,`awakeTime`,`awakeCount`,`totalSleepDuration`,`sleepDetailTimestamp`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepData value) {
        // A null id is bound as SQL NULL. Passing the null Long straight to bindLong would fail
        // while unboxing it to a long.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // mid, timestamp, the three durations, awakeCount, totalSleepDuration and
        // sleepDetailTimestamp are bound as integers without a null check, so these columns always
        // receive a number from this adapter.
        stmt.bindLong(2, value.getMid());
        // Each text field is tested first and written with bindNull when absent, so a missing MAC
        // address, date string or time string is stored as SQL NULL.
        if (value.getMacAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMacAddress());
        }
        stmt.bindLong(4, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateTimes());
        }
        if (value.getFallSleepTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFallSleepTime());
        }
        stmt.bindLong(7, value.getDeepSleepDuration());
        stmt.bindLong(8, value.getLightSleepDuration());
        stmt.bindLong(9, value.getAwakeDuration());
        if (value.getAwakeTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAwakeTime());
        }
        stmt.bindLong(11, value.getAwakeCount());
        stmt.bindLong(12, value.getTotalSleepDuration());
        stmt.bindLong(13, value.getSleepDetailTimestamp());
        final int _tmp;
        // The boolean is stored as an integer, with true as 1 and false as 0. The readers turn it
        // back with a nonzero test, and query(boolean, int) binds its argument the same way.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(14, _tmp);
      }
    };
    this.__deletionAdapterOfSleepData = new EntityDeletionOrUpdateAdapter<SleepData>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row. For an object with a null id, NULL is bound here, and
        // because `id` = NULL is never true in SQL, deleting such an object removes nothing.
        return "DELETE FROM `sleepTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSleepData = new EntityDeletionOrUpdateAdapter<SleepData>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT, a constraint violation cancels this statement with an exception. That
        // exception also skips setTransactionSuccessful in update, so the whole batch rolls back.
        // Positions 1 to 14 carry the new values and position 15 carries the id that selects the
        // row.
        return "UPDATE OR ABORT `sleepTable` SET `id` = ?,`mid` = ?,`macAddress` = ?,`timestamp` = ?,`dateTimes` = ?,`fallSleepTime` = ?,`deepSleepDuration` = ?,`lightSleepDuration` = ?,`awakeDuration` = ?,`awakeTime` = ?,`awakeCount` = ?,`totalSleepDuration` = ?,`sleepDetailTimestamp` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        if (value.getMacAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMacAddress());
        }
        stmt.bindLong(4, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateTimes());
        }
        if (value.getFallSleepTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFallSleepTime());
        }
        // The number fields are bound the same way as in the insertion adapter, so updated rows
        // store the same kinds of values as inserted ones.
        stmt.bindLong(7, value.getDeepSleepDuration());
        stmt.bindLong(8, value.getLightSleepDuration());
        stmt.bindLong(9, value.getAwakeDuration());
        if (value.getAwakeTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAwakeTime());
        }
        stmt.bindLong(11, value.getAwakeCount());
        stmt.bindLong(12, value.getTotalSleepDuration());
        stmt.bindLong(13, value.getSleepDetailTimestamp());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // The WHERE id comes from the same getter as the SET id at position 1, so a matched row
        // keeps its id. An object with a null id matches no row and is skipped without error.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the timestamp and placeholder 2 the mid, bound in that order in
        // delete(long, int). Only rows matching both values are removed.
        final String _query = "DELETE FROM sleepTable WHERE timestamp = ?  AND mid = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in sleepTable. Any future filter would have to be added here and bound
        // in deleteAll().
        final String _query = "DELETE FROM sleepTable";
        return _query;
      }
    };
  }

  // Every column maps directly to an integer or text binding, so this DAO declares no type
  // converters and returns an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final SleepData... sleepData) {
    // Refuses to run this blocking call inside a suspending transaction. The check comes before
    // beginTransaction, so nothing is left open when it throws.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handleMultiple runs the id-keyed DELETE once for each element, and an empty array runs
      // nothing and commits with no change. An exception part way through skips the next line, so
      // endTransaction rolls back the deletions already made in this call.
      this.__deletionAdapterOfSleepData.handleMultiple(sleepData);
      this.__db.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so the transaction is always closed. It commits only if
      // setTransactionSuccessful was reached.
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<SleepData> sleepData) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Takes the same path as delete(SleepData...) but with a List. Every element is deleted by
      // id within one transaction, so either all matching rows go or none do.
      this.__deletionAdapterOfSleepData.handleMultiple(sleepData);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<SleepData> getAll() {
    // Returns every row with no filter and no ORDER BY, so the list comes back in whatever order
    // SQLite produces.
    final String _sql = "SELECT * FROM sleepTable";
    // Takes a pooled query object with zero argument slots. It must be returned with release,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // Runs the SELECT and returns a cursor positioned before the first row. Passing null supplies
    // no cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, so the mapping does not depend
      // on the column order of SELECT *. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The list is given the cursor's row count as its initial capacity so it does not grow while
      // filling. An empty table yields an empty list, never null.
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final Long _tmpId;
        // A NULL id becomes a null Long rather than 0, so a row without an id stays
        // distinguishable from one with id 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        // Numeric columns are read without a null check, matching the binders, which always write
        // a number to them.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        // macAddress, dateTimes, fallSleepTime and awakeTime are each checked with isNull, so
        // absent text comes back as null, as it was bound.
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero integer reads as true. For example, a stored 1 gives true and a stored 0
        // gives false.
        _tmpUpload = _tmp != 0;
        // Constructor arguments follow the table's column order. Adding or reordering a column
        // means changing this call, both binders and the other five readers together.
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even when
      // a column lookup or a row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final SleepData... sleepData) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Binds and executes the INSERT OR REPLACE once per element. If one element throws, the next
      // line is skipped and the earlier rows from this call are rolled back.
      this.__insertionAdapterOfSleepData.insert(sleepData);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SleepData> sleepData) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Same transaction pattern as insert(SleepData...) for a List. An empty list inserts nothing
      // and commits.
      this.__insertionAdapterOfSleepData.insert(sleepData);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<SleepData> query(final int mid) {
    // Selects every record whose mid equals the argument, in no defined order.
    final String _sql = "SELECT * FROM sleepTable where mid = ?";
    // Reserves one argument slot, filled at position 1 with the mid before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int mid is widened to long for binding, which leaves its value unchanged.
    _statement.bindLong(_argIndex, mid);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Uses the same index lookup as getAll. The SQL still selects every column, so all fourteen
      // names must be present.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final Long _tmpId;
        // The row mapping repeats getAll field for field, so a row read here equals the same row
        // read through getAll.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // For example, a record inserted with getUpload() true has 1 in the column and comes back
        // with upload true.
        _tmpUpload = _tmp != 0;
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool on both success and failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SleepData> queryStartTime(final long startTime, final int mid) {
    // timestamp >= ? includes the start bound itself. For example, startTime 1000 returns rows
    // stamped 1000 and later for that mid, with no upper limit.
    final String _sql = "SELECT * FROM sleepTable WHERE timestamp >= ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding order follows the placeholders, with startTime at position 1 and mid at position 2.
    // Swapping them would compare timestamp against the mid.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Capacity comes from the number of rows that passed the filter, not the size of the table.
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero value in upload maps to true, the same rule as in every reader.
        _tmpUpload = _tmp != 0;
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final SleepData... sleepData) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Updates each element by id within one transaction. The count of changed rows from
      // handleMultiple is not returned, so an element whose id matches no row goes unreported.
      this.__updateAdapterOfSleepData.handleMultiple(sleepData);
      this.__db.setTransactionSuccessful();
    } finally {
      // Closes the transaction whether or not the update succeeded. A thrown abort leaves the
      // table as it was before this call.
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final long timestamp, final int mid) {
    // Checks for a suspending transaction before taking the shared statement, so a failed check
    // leaves the statement unclaimed.
    this.__db.assertNotSuspendingTransaction();
    // acquire returns a compiled statement for the DELETE. release in the finally block must
    // follow so later calls can reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction begins, with timestamp at position 1 and mid at
    // position 2 as in the SQL.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mid);
    this.__db.beginTransaction();
    try {
      // Removes every row whose timestamp and mid both match. Finding no match is not an error,
      // and the number of rows removed is discarded.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // The statement is released after endTransaction, also on failure, so the next delete(long,
      // int) can take it again.
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // Takes the compiled table-wide DELETE. It needs no arguments, so it runs right after the
    // transaction begins.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // Deletes every row in one statement, leaving an empty table, or rolls back entirely if it
      // throws.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released in finally so the shared statement is never left claimed after an exception.
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SleepData> query(final long timestamp, final int mid) {
    // Exact match on both timestamp and mid. A List is returned, so any number of matching rows,
    // including none, come back.
    final String _sql = "SELECT * FROM sleepTable WHERE timestamp = ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    // Mid fills the second placeholder, after the timestamp at the first, in the same order as the
    // SQL.
    _statement.bindLong(_argIndex, mid);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final Long _tmpId;
        // The id is read as a nullable Long, as in the other readers.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // The same nonzero test for upload as in getAll.
        _tmpUpload = _tmp != 0;
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SleepData> query(final long startTime, final long endTime, final int mid) {
    // BETWEEN includes both ends. For example, startTime 100 and endTime 200 return rows stamped
    // 100, 200 and everything in between for that mid. If startTime is greater than endTime, no
    // row matches.
    final String _sql = "SELECT * FROM sleepTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // mid is bound first because it is the first placeholder in this SQL. In the other
    // two-argument queries, timestamp comes first instead.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    // endTime fills position 3. Both bounds are bound as given, without swapping or adjusting
    // them.
    _statement.bindLong(_argIndex, endTime);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Capacity comes from the number of rows inside the range for the given mid.
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // The same nonzero test for upload as in the other readers.
        _tmpUpload = _tmp != 0;
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SleepData> query(final boolean upload, final int minTotalSleepDuration) {
    // The totalSleepDuration > ? test is strict. For example, with minTotalSleepDuration 0, rows
    // whose total is exactly 0 are left out while rows of 1 or more are included. No mid filter
    // applies, so records for every mid are returned.
    final String _sql = "SELECT * FROM sleepTable WHERE upload = ? AND totalSleepDuration > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // The boolean argument is turned into 1 or 0 the same way the binders store upload, so the
    // equality test matches the stored rows.
    _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The threshold is bound at position 2, after the upload flag, in the same order as the SQL.
    _statement.bindLong(_argIndex, minTotalSleepDuration);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfFallSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleepTime");
      final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepDuration");
      final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepDuration");
      final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeDuration");
      final int _cursorIndexOfAwakeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeTime");
      final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awakeCount");
      final int _cursorIndexOfTotalSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSleepDuration");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final String _tmpFallSleepTime;
        if (_cursor.isNull(_cursorIndexOfFallSleepTime)) {
          _tmpFallSleepTime = null;
        } else {
          _tmpFallSleepTime = _cursor.getString(_cursorIndexOfFallSleepTime);
        }
        final int _tmpDeepSleepDuration;
        _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
        final int _tmpLightSleepDuration;
        _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
        final int _tmpAwakeDuration;
        _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
        final String _tmpAwakeTime;
        if (_cursor.isNull(_cursorIndexOfAwakeTime)) {
          _tmpAwakeTime = null;
        } else {
          _tmpAwakeTime = _cursor.getString(_cursorIndexOfAwakeTime);
        }
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        final int _tmpTotalSleepDuration;
        _tmpTotalSleepDuration = _cursor.getInt(_cursorIndexOfTotalSleepDuration);
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final boolean _tmpUpload;
        // Named _tmp_1 because _tmp already holds the bound upload argument in this method's
        // scope.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        // Nonzero means true. Since the filter matched upload = 1 or 0, every returned record has
        // upload equal to the argument.
        _tmpUpload = _tmp_1 != 0;
        _item = new SleepData(_tmpId,_tmpMid,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpFallSleepTime,_tmpDeepSleepDuration,_tmpLightSleepDuration,_tmpAwakeDuration,_tmpAwakeTime,_tmpAwakeCount,_tmpTotalSleepDuration,_tmpSleepDetailTimestamp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled query on every exit path, including exceptions thrown
      // while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }
}
