/*
 * Stores, changes and reads sleep records in the sleepDetailTable SQLite table through Room. The
 * constructor builds one adapter or shared statement per write operation, all tied to the same
 * RoomDatabase. Each write method wraps its work in a transaction that is marked successful only
 * after the statement runs, so an exception rolls the whole call back. The two read methods turn
 * each cursor row into a SleepDetailData, using the same columns the adapters write. Every public
 * method first checks that it is not being called from inside a suspending (coroutine)
 * transaction.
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

import com.cylalia.lib_core.bean.dao.SleepDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDetailDao_Impl implements SleepDetailDao {
  // Single database handle shared by every adapter and statement below, so their writes join the
  // transactions opened on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SleepDetailData> __insertionAdapterOfSleepDetailData;

  private final EntityDeletionOrUpdateAdapter<SleepDetailData> __deletionAdapterOfSleepDetailData;

  private final EntityDeletionOrUpdateAdapter<SleepDetailData> __updateAdapterOfSleepDetailData;

  // Shared statements are compiled once and reused; each use must acquire the statement and later
  // release it so the next caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SleepDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order here fixes the placeholder indexes used in bind: index 1 is id and index 10
    // is upload. OR REPLACE means a new row that clashes on a unique key, such as the same id,
    // replaces the existing row instead of failing.
    this.__insertionAdapterOfSleepDetailData = new EntityInsertionAdapter<SleepDetailData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sleepDetailTable` (`id`,`sleepDetailTimestamp`,`beginTime`,`beginDateTimes`,`macAddress`,`sleepBeginMode`,`endTime`,`endDateTimes`,`sleepDuration`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepDetailData value) {
        // A null id is bound as SQL NULL instead of throwing, so a record without an id can still
        // be passed in.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getSleepDetailTimestamp());
        stmt.bindLong(3, value.getBeginTime());
        if (value.getBeginDateTimes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeginDateTimes());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMacAddress());
        }
        stmt.bindLong(6, value.getSleepBeginMode());
        stmt.bindLong(7, value.getEndTime());
        if (value.getEndDateTimes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndDateTimes());
        }
        stmt.bindLong(9, value.getSleepDuration());
        // The boolean is stored as an integer, true as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__deletionAdapterOfSleepDetailData = new EntityDeletionOrUpdateAdapter<SleepDetailData>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only and ignores every other field. If the id is null, the bound NULL
        // makes `id = NULL` never true, so nothing is removed.
        return "DELETE FROM `sleepDetailTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSleepDetailData = new EntityDeletionOrUpdateAdapter<SleepDetailData>(__db) {
      @Override
      public String createQuery() {
        // Eleven values are bound: the ten new column values, then the id again at index 11 for
        // the WHERE clause. OR ABORT makes a constraint clash fail this statement with an
        // exception instead of replacing rows.
        return "UPDATE OR ABORT `sleepDetailTable` SET `id` = ?,`sleepDetailTimestamp` = ?,`beginTime` = ?,`beginDateTimes` = ?,`macAddress` = ?,`sleepBeginMode` = ?,`endTime` = ?,`endDateTimes` = ?,`sleepDuration` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getSleepDetailTimestamp());
        stmt.bindLong(3, value.getBeginTime());
        if (value.getBeginDateTimes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeginDateTimes());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMacAddress());
        }
        stmt.bindLong(6, value.getSleepBeginMode());
        stmt.bindLong(7, value.getEndTime());
        if (value.getEndDateTimes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndDateTimes());
        }
        stmt.bindLong(9, value.getSleepDuration());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // The id is bound a second time to select the target row; a null id matches no row, so
        // that record changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given timestamp, which may be more than one.
        final String _query = "DELETE FROM sleepDetailTable WHERE sleepDetailTimestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sleepDetailTable";
        return _query;
      }
    };
  }

  // Empty because every column maps directly to a long, int, String or 0/1 integer, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SleepDetailData... t) {
    __db.assertNotSuspendingTransaction();
    // The whole varargs array goes through one transaction, so if any row fails, none of the rows
    // written earlier in the call are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSleepDetailData.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SleepDetailData> ts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as insert but takes a List; an empty list runs no statement and commits an empty
      // transaction.
      __insertionAdapterOfSleepDetailData.insert(ts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SleepDetailData... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-based DELETE once per element; an element whose id matches no
      // row removes nothing and raises no error.
      __deletionAdapterOfSleepDetailData.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<SleepDetailData> ts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSleepDetailData.handleMultiple(ts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SleepDetailData... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated separately by id inside one transaction; a clash aborts and rolls
      // back the whole call.
      __updateAdapterOfSleepDetailData.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long sleepDetailTimestamp) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block after the transaction ends, so it goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binds the timestamp to the only placeholder; for example 42 removes every row whose
    // sleepDetailTimestamp equals 42.
    _stmt.bindLong(_argIndex, sleepDetailTimestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SleepDetailData> getAll() {
    final String _sql = "SELECT * FROM sleepDetailTable";
    // Takes a pooled query object sized for zero arguments; it is handed back in the finally block
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly instead of first being copied into memory; no
    // cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
      final int _cursorIndexOfBeginDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfSleepBeginMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepBeginMode");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimes");
      final int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDuration");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<SleepDetailData> _result = new ArrayList<SleepDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDetailData _item;
        final Long _tmpId;
        // Only the nullable fields (id and the three strings) are checked with isNull; the long
        // and int columns are read directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final long _tmpBeginTime;
        _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
        final String _tmpBeginDateTimes;
        if (_cursor.isNull(_cursorIndexOfBeginDateTimes)) {
          _tmpBeginDateTimes = null;
        } else {
          _tmpBeginDateTimes = _cursor.getString(_cursorIndexOfBeginDateTimes);
        }
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final int _tmpSleepBeginMode;
        _tmpSleepBeginMode = _cursor.getInt(_cursorIndexOfSleepBeginMode);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpEndDateTimes;
        if (_cursor.isNull(_cursorIndexOfEndDateTimes)) {
          _tmpEndDateTimes = null;
        } else {
          _tmpEndDateTimes = _cursor.getString(_cursorIndexOfEndDateTimes);
        }
        final long _tmpSleepDuration;
        _tmpSleepDuration = _cursor.getLong(_cursorIndexOfSleepDuration);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        _tmpUpload = _tmp != 0;
        // Arguments are passed in the same order as the table's columns.
        _item = new SleepDetailData(_tmpId,_tmpSleepDetailTimestamp,_tmpBeginTime,_tmpBeginDateTimes,_tmpMacAddress,_tmpSleepBeginMode,_tmpEndTime,_tmpEndDateTimes,_tmpSleepDuration,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SleepDetailData> query(final long sleepDetailTimestamp) {
    // Same row mapping as getAll, limited to rows whose sleepDetailTimestamp equals the argument;
    // no match gives an empty list.
    final String _sql = "SELECT * FROM sleepDetailTable WHERE sleepDetailTimestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the timestamp to the single placeholder before the query runs; the pooled object is
    // released in finally.
    _statement.bindLong(_argIndex, sleepDetailTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSleepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDetailTimestamp");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
      final int _cursorIndexOfBeginDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfSleepBeginMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepBeginMode");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimes");
      final int _cursorIndexOfSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepDuration");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<SleepDetailData> _result = new ArrayList<SleepDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDetailData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpSleepDetailTimestamp;
        _tmpSleepDetailTimestamp = _cursor.getLong(_cursorIndexOfSleepDetailTimestamp);
        final long _tmpBeginTime;
        _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
        final String _tmpBeginDateTimes;
        if (_cursor.isNull(_cursorIndexOfBeginDateTimes)) {
          _tmpBeginDateTimes = null;
        } else {
          _tmpBeginDateTimes = _cursor.getString(_cursorIndexOfBeginDateTimes);
        }
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final int _tmpSleepBeginMode;
        _tmpSleepBeginMode = _cursor.getInt(_cursorIndexOfSleepBeginMode);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpEndDateTimes;
        if (_cursor.isNull(_cursorIndexOfEndDateTimes)) {
          _tmpEndDateTimes = null;
        } else {
          _tmpEndDateTimes = _cursor.getString(_cursorIndexOfEndDateTimes);
        }
        final long _tmpSleepDuration;
        _tmpSleepDuration = _cursor.getLong(_cursorIndexOfSleepDuration);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new SleepDetailData(_tmpId,_tmpSleepDetailTimestamp,_tmpBeginTime,_tmpBeginDateTimes,_tmpMacAddress,_tmpSleepBeginMode,_tmpEndTime,_tmpEndDateTimes,_tmpSleepDuration,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
