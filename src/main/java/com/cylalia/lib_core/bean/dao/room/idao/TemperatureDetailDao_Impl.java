/*
 * Stores and reads TemperatureDetailData rows in the SQLite table tempDetailTable through the
 * RoomDatabase given to the constructor. The constructor builds four reusable statements:
 * insert-or-replace, delete by id, update by id, and delete of every row. Each write method runs
 * one of them inside its own transaction, so a batch is committed whole or rolled back whole if
 * any statement throws. The two read methods map each cursor row back to a TemperatureDetailData
 * by looking up columns by name. Every method first asserts that no suspending transaction is
 * active.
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

import com.cylalia.lib_core.bean.dao.TemperatureDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemperatureDetailDao_Impl implements TemperatureDetailDao {
  // Single database handle; every adapter and statement below is bound to it, and every
  // transaction in this class begins and ends on it.
  private final RoomDatabase __db;

  // Because the SQL uses INSERT OR REPLACE, inserting an entity that conflicts with a stored row
  // (for example, the same id) replaces that row instead of failing.
  private final EntityInsertionAdapter<TemperatureDetailData> __insertionAdapterOfTemperatureDetailData;

  // Matches rows by id alone, so the other fields of the entity passed in play no part in which
  // row is deleted.
  private final EntityDeletionOrUpdateAdapter<TemperatureDetailData> __deletionAdapterOfTemperatureDetailData;

  private final EntityDeletionOrUpdateAdapter<TemperatureDetailData> __updateAdapterOfTemperatureDetailData;

  // Compiled once and reused across calls to deleteAll(); each acquire() must be paired with a
  // release().
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TemperatureDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemperatureDetailData = new EntityInsertionAdapter<TemperatureDetailData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tempDetailTable` (`id`,`detailTimestamp`,`timestamp`,`dateTimes`,`macAddress`,`bodyTemp`,`shellTemp`,`upload`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureDetailData value) {
        // A null id is bound as SQL NULL instead of being unboxed for bindLong, which would throw
        // NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Bind positions 1 to 8 must follow the column order in createQuery; moving one without
        // the other stores values in the wrong columns.
        stmt.bindLong(2, value.getDetailTimestamp());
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
        stmt.bindDouble(6, value.getBodyTemp());
        stmt.bindDouble(7, value.getShellTemp());
        // SQLite has no boolean type, so upload is stored as 1 or 0 and read back in getAll and
        // query as true for any nonzero value.
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfTemperatureDetailData = new EntityDeletionOrUpdateAdapter<TemperatureDetailData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tempDetailTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureDetailData value) {
        // With a null id the SQL test id = NULL never matches, so such an entity deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTemperatureDetailData = new EntityDeletionOrUpdateAdapter<TemperatureDetailData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. Because update() then never reaches
        // setTransactionSuccessful, the whole batch rolls back.
        return "UPDATE OR ABORT `tempDetailTable` SET `id` = ?,`detailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`macAddress` = ?,`bodyTemp` = ?,`shellTemp` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getDetailTimestamp());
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
        stmt.bindDouble(6, value.getBodyTemp());
        stmt.bindDouble(7, value.getShellTemp());
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Position 9 feeds the WHERE clause and position 1 rewrites id. Both get the same value,
        // so the matched row keeps its id, and a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the table.
        final String _query = "DELETE FROM tempDetailTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TemperatureDetailData... temperatureDetailData) {
    // Fails fast if called inside a suspending transaction, where this blocking work cannot run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn inside the one transaction. setTransactionSuccessful is
      // reached only if none throws, so endTransaction either commits all of them or rolls all of
      // them back.
      __insertionAdapterOfTemperatureDetailData.insert(temperatureDetailData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TemperatureDetailData... temperatureDetailData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element. The affected-row count that handleMultiple returns is
      // discarded, so a caller cannot tell whether any row matched.
      __deletionAdapterOfTemperatureDetailData.handleMultiple(temperatureDetailData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TemperatureDetailData... temperatureDetailData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies each element's full field set to the row with the same id. Elements whose id
      // matches no row change nothing, and no error is raised.
      __updateAdapterOfTemperatureDetailData.handleMultiple(temperatureDetailData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TemperatureDetailData> temperatureDetailData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same path as insert(), but takes a List instead of varargs; an empty list opens and
      // commits an empty transaction.
      __insertionAdapterOfTemperatureDetailData.insert(temperatureDetailData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<TemperatureDetailData> delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes only the given entities, matched by id, unlike the no-argument deleteAll that
      // clears the table.
      __deletionAdapterOfTemperatureDetailData.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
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
  public List<TemperatureDetailData> getAll() {
    final String _sql = "SELECT * FROM tempDetailTable";
    // Takes a pooled query object with zero bound arguments; the finally block hands it back with
    // release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in finally, so it is freed even if reading a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The list is presized to the row count; an empty table returns an empty list, never null.
      final List<TemperatureDetailData> _result = new ArrayList<TemperatureDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemperatureDetailData _item;
        final Long _tmpId;
        // Only the columns that may hold NULL are checked with isNull; the primitive fields are
        // read directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpDetailTimestamp;
        _tmpDetailTimestamp = _cursor.getLong(_cursorIndexOfDetailTimestamp);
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
        final double _tmpBodyTemp;
        _tmpBodyTemp = _cursor.getDouble(_cursorIndexOfBodyTemp);
        final double _tmpShellTemp;
        _tmpShellTemp = _cursor.getDouble(_cursorIndexOfShellTemp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // For example, a stored 1 gives true and a stored 0 gives false.
        _tmpUpload = _tmp != 0;
        _item = new TemperatureDetailData(_tmpId,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpBodyTemp,_tmpShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TemperatureDetailData> query(final long detailTimestamp) {
    // Returns every row whose detailTimestamp equals the argument exactly, or an empty list if
    // none match.
    final String _sql = "SELECT * FROM tempDetailTable WHERE detailTimestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is at position 1, counting from 1 as SQLite does.
    _statement.bindLong(_argIndex, detailTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<TemperatureDetailData> _result = new ArrayList<TemperatureDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemperatureDetailData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpDetailTimestamp;
        _tmpDetailTimestamp = _cursor.getLong(_cursorIndexOfDetailTimestamp);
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
        final double _tmpBodyTemp;
        _tmpBodyTemp = _cursor.getDouble(_cursorIndexOfBodyTemp);
        final double _tmpShellTemp;
        _tmpShellTemp = _cursor.getDouble(_cursorIndexOfShellTemp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new TemperatureDetailData(_tmpId,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpBodyTemp,_tmpShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every field maps to a SQLite type without any custom converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
