/*
 * Stores and loads StepDetailData objects in the SQLite table stepDetailTable through Room. Writes
 * bind an object's fields to numbered statement parameters, and reads rebuild objects column by
 * column from a cursor. The constructor wires an insert adapter, a delete-by-id adapter, an update
 * adapter and two reusable bulk-delete statements to the single RoomDatabase it receives. Each
 * write method asserts it is not inside a suspending transaction and runs inside
 * begin/setSuccessful/end, so a whole batch commits or rolls back together. The three read methods
 * share one cursor-to-object mapping and differ only in their WHERE clause.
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

import com.cylalia.lib_core.bean.dao.StepDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StepDetailDao_Impl implements StepDetailDao {
  // Shared by every adapter and statement below; all transactions and queries go through this one
  // database.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row whose key matches an existing row replaces that row instead
  // of failing the insert.
  private final EntityInsertionAdapter<StepDetailData> __insertionAdapterOfStepDetailData;

  // Matches rows by id alone; no other column takes part in deletion through this adapter.
  private final EntityDeletionOrUpdateAdapter<StepDetailData> __deletionAdapterOfStepDetailData;

  // Rewrites all ten columns of the row whose id matches, binding the id twice: once in SET and
  // once in WHERE.
  private final EntityDeletionOrUpdateAdapter<StepDetailData> __updateAdapterOfStepDetailData;

  // Reusable statement for deleting by stepDetailTimestamp, acquired and released around each call
  // to delete(long).
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement with no parameters that empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StepDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepDetailData = new EntityInsertionAdapter<StepDetailData>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders follow this column order, so bind below must fill indexes 1 to 10
        // in exactly the same sequence.
        return "INSERT OR REPLACE INTO `stepDetailTable` (`id`,`stepDetailTimestamp`,`timestamp`,`dateTimes`,`macAddress`,`hour`,`realStep`,`realCalorie`,`realDistance`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepDetailData value) {
        // The id is a boxed Long, so a null is bound as SQL NULL rather than unboxed, which would
        // throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Primitive fields cannot be null and are bound directly without a check.
        stmt.bindLong(2, value.getStepDetailTimestamp());
        stmt.bindLong(3, value.getTimestamp());
        // The String columns dateTimes and macAddress may be null and get NULL in that case.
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
        stmt.bindLong(6, value.getHour());
        stmt.bindLong(7, value.getRealStep());
        // Calories and distance are stored as floating-point REAL values.
        stmt.bindDouble(8, value.getRealCalorie());
        stmt.bindDouble(9, value.getRealDistance());
        final int _tmp;
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__deletionAdapterOfStepDetailData = new EntityDeletionOrUpdateAdapter<StepDetailData>(__db) {
      @Override
      public String createQuery() {
        // In SQL, "id = NULL" is never true, so an object whose id is null deletes nothing.
        return "DELETE FROM `stepDetailTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfStepDetailData = new EntityDeletionOrUpdateAdapter<StepDetailData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; the calling update method then skips
        // setTransactionSuccessful and the whole batch rolls back.
        return "UPDATE OR ABORT `stepDetailTable` SET `id` = ?,`stepDetailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`macAddress` = ?,`hour` = ?,`realStep` = ?,`realCalorie` = ?,`realDistance` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getStepDetailTimestamp());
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
        stmt.bindLong(6, value.getHour());
        stmt.bindLong(7, value.getRealStep());
        stmt.bindDouble(8, value.getRealCalorie());
        stmt.bindDouble(9, value.getRealDistance());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Parameter 11 is the WHERE key; it carries the same id as parameter 1, so the matched row
        // keeps its id.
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
        // Removes every row sharing the given stepDetailTimestamp, which may be zero, one or many
        // rows.
        final String _query = "DELETE FROM stepDetailTable WHERE stepDetailTimestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM stepDetailTable";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a primitive, String, Long or
  // boolean and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final StepDetailData... stepDetailData) {
    // Guards against calling this blocking method from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete-by-id statement once per element. An empty array deletes
      // nothing but still commits an empty transaction.
      __deletionAdapterOfStepDetailData.handleMultiple(stepDetailData);
      __db.setTransactionSuccessful();
    } finally {
      // In finally, endTransaction commits only if setTransactionSuccessful was reached; if any
      // element threw, every delete in the batch is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<StepDetailData> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStepDetailData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StepDetailData> getAll() {
    final String _sql = "SELECT * FROM stepDetailTable";
    // Takes a pooled query object with zero bind arguments; it must go back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false returns the cursor directly instead of copying it into memory, and null means
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name makes the SELECT * column order irrelevant; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfRealStep = CursorUtil.getColumnIndexOrThrow(_cursor, "realStep");
      final int _cursorIndexOfRealCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "realCalorie");
      final int _cursorIndexOfRealDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "realDistance");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Sizes the list to the row count so adding the rows never triggers a resize.
      final List<StepDetailData> _result = new ArrayList<StepDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpId;
        // The isNull check keeps a NULL id as null, so it is not confused with an id of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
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
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpRealStep;
        _tmpRealStep = _cursor.getInt(_cursorIndexOfRealStep);
        final double _tmpRealCalorie;
        _tmpRealCalorie = _cursor.getDouble(_cursorIndexOfRealCalorie);
        final double _tmpRealDistance;
        _tmpRealDistance = _cursor.getDouble(_cursorIndexOfRealDistance);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any non-zero stored value becomes true. For example, 1 gives true and 0 gives false.
        _tmpUpload = _tmp != 0;
        // The constructor arguments must stay in this exact order to match StepDetailData's
        // parameter list.
        final StepDetailData _item = new StepDetailData(_tmpId,_tmpStepDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpHour,_tmpRealStep,_tmpRealCalorie,_tmpRealDistance,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if mapping throws, for
      // example on a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final StepDetailData... stepDetailData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted with INSERT OR REPLACE inside one transaction, so a failure on
      // any element rolls back all of them.
      __insertionAdapterOfStepDetailData.insert(stepDetailData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<StepDetailData> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as insert(StepDetailData...), but for a List.
      __insertionAdapterOfStepDetailData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StepDetailData> query(final long timestamp) {
    // Exact match on stepDetailTimestamp; the rows are mapped exactly as in getAll.
    final String _sql = "SELECT * FROM stepDetailTable WHERE stepDetailTimestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, so this fills the single "?" placeholder.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfRealStep = CursorUtil.getColumnIndexOrThrow(_cursor, "realStep");
      final int _cursorIndexOfRealCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "realCalorie");
      final int _cursorIndexOfRealDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "realDistance");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Capacity is the matching row count, which is zero when no row has this timestamp, giving
      // an empty list rather than null.
      final List<StepDetailData> _result = new ArrayList<StepDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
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
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpRealStep;
        _tmpRealStep = _cursor.getInt(_cursorIndexOfRealStep);
        final double _tmpRealCalorie;
        _tmpRealCalorie = _cursor.getDouble(_cursorIndexOfRealCalorie);
        final double _tmpRealDistance;
        _tmpRealDistance = _cursor.getDouble(_cursorIndexOfRealDistance);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        // Builds each object the same way as getAll, column for column.
        final StepDetailData _item = new StepDetailData(_tmpId,_tmpStepDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpHour,_tmpRealStep,_tmpRealCalorie,_tmpRealDistance,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepDetailData> queryDateTimeIsNotNull(final long timestamp) {
    // The extra IS NOT NULL filter guarantees that every returned object has a non-null
    // getDateTimes, even though the mapping below still checks for NULL.
    final String _sql = "SELECT * FROM stepDetailTable WHERE stepDetailTimestamp = ? AND dateTimes IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStepDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfRealStep = CursorUtil.getColumnIndexOrThrow(_cursor, "realStep");
      final int _cursorIndexOfRealCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "realCalorie");
      final int _cursorIndexOfRealDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "realDistance");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<StepDetailData> _result = new ArrayList<StepDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStepDetailTimestamp;
        _tmpStepDetailTimestamp = _cursor.getLong(_cursorIndexOfStepDetailTimestamp);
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
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpRealStep;
        _tmpRealStep = _cursor.getInt(_cursorIndexOfRealStep);
        final double _tmpRealCalorie;
        _tmpRealCalorie = _cursor.getDouble(_cursorIndexOfRealCalorie);
        final double _tmpRealDistance;
        _tmpRealDistance = _cursor.getDouble(_cursorIndexOfRealDistance);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        final StepDetailData _item = new StepDetailData(_tmpId,_tmpStepDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpHour,_tmpRealStep,_tmpRealCalorie,_tmpRealDistance,_tmpUpload);
        _result.add(_item);
      }
      // Returns an empty list when no row both matches the timestamp and has a dateTimes value.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final StepDetailData... stepDetailData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element updates the row with its own id. An element whose id matches no row changes
      // nothing and raises no error.
      __updateAdapterOfStepDetailData.handleMultiple(stepDetailData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired, then bound, and only then is the transaction opened.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is ignored, so a timestamp
      // matching no row is silently accepted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends so the next call can reuse it,
      // whether the delete succeeded or threw.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row in stepDetailTable in one statement, unlike deleteAll(List), which
      // deletes only the given objects by id.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
