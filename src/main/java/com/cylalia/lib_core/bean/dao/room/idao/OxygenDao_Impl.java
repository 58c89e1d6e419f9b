/*
 * Maps OxygenData objects to rows of the oxygenTable SQLite table through Room, and maps rows back
 * again. The constructor prepares the insert, delete-by-id, update-by-id and clear-table
 * statements against one shared RoomDatabase. Each write method wraps its statement in a
 * transaction, so a batch either commits whole or not at all. Each read method binds its arguments
 * into a pooled query, walks the cursor and rebuilds every row into a new OxygenData, turning the
 * stored upload integer back into a boolean. Statements and cursors are released in finally
 * blocks, even when a step throws.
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

import com.cylalia.lib_core.bean.dao.OxygenData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OxygenDao_Impl implements OxygenDao {
  // Database every adapter and query below runs against. The transaction begin/end calls in the
  // write methods all go through this one object, so nested calls on the same thread join the
  // outer transaction.
  private final RoomDatabase __db;

  // Binds all eleven columns of an OxygenData into an INSERT OR REPLACE. It is used by both the
  // varargs insert and the list-based insertAll.
  private final EntityInsertionAdapter<OxygenData> __insertionAdapterOfOxygenData;

  // Deletes by the id column only; the other fields of the passed object are ignored when
  // matching.
  private final EntityDeletionOrUpdateAdapter<OxygenData> __deletionAdapterOfOxygenData;

  // Rewrites every column of the row whose id equals the object's id. It binds twelve parameters:
  // the eleven values and then the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<OxygenData> __updateAdapterOfOxygenData;

  // Reusable compiled statement that empties the table. It must be acquired before each use and
  // released afterwards so the same compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OxygenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOxygenData = new EntityInsertionAdapter<OxygenData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a primary key or unique constraint is removed and
        // the new one is written in its place, instead of the insert failing. The placeholder
        // order here must match the bind indexes 1 to 11 below.
        return "INSERT OR REPLACE INTO `oxygenTable` (`id`,`mid`,`oxygenDetailTimestamp`,`macAddress`,`timestamp`,`dateTimes`,`maxOxygen`,`minOxygen`,`avgOxygen`,`oxygen`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OxygenData value) {
        // The id is a boxed Long that may be null, so it is bound as SQL NULL rather than unboxed.
        // Unboxing a null here would throw a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // mid, the timestamps and the four oxygen values come from primitive getters, so they are
        // always bound as integers and never as NULL.
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getOxygenDetailTimestamp());
        // Strings are bound as NULL when absent, because bindString does not accept a null value.
        if (value.getMacAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMacAddress());
        }
        stmt.bindLong(5, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        stmt.bindLong(7, value.getMaxOxygen());
        stmt.bindLong(8, value.getMinOxygen());
        stmt.bindLong(9, value.getAvgOxygen());
        stmt.bindLong(10, value.getOxygen());
        final int _tmp;
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false; the
        // readers below reverse this with a nonzero test.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfOxygenData = new EntityDeletionOrUpdateAdapter<OxygenData>(__db) {
      @Override
      public String createQuery() {
        // With a null id the parameter becomes NULL, and "id = NULL" is never true in SQL, so such
        // an object deletes nothing.
        return "DELETE FROM `oxygenTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OxygenData value) {
        // Only index 1 exists in the delete query, so only the id is bound.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfOxygenData = new EntityDeletionOrUpdateAdapter<OxygenData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail this statement and throw, rather than replacing
        // another row. The id appears both in SET and in WHERE, so an update never moves a row to
        // a different key.
        return "UPDATE OR ABORT `oxygenTable` SET `id` = ?,`mid` = ?,`oxygenDetailTimestamp` = ?,`macAddress` = ?,`timestamp` = ?,`dateTimes` = ?,`maxOxygen` = ?,`minOxygen` = ?,`avgOxygen` = ?,`oxygen` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OxygenData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Indexes 2 to 11 follow the SET list order exactly; reordering columns in the query
        // without matching these indexes would write values into the wrong columns.
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getOxygenDetailTimestamp());
        if (value.getMacAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMacAddress());
        }
        stmt.bindLong(5, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        stmt.bindLong(7, value.getMaxOxygen());
        stmt.bindLong(8, value.getMinOxygen());
        stmt.bindLong(9, value.getAvgOxygen());
        stmt.bindLong(10, value.getOxygen());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Index 12 is the WHERE id = ? parameter. A null id binds NULL, which matches no row, so
        // such an update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row for every mid is removed.
        final String _query = "DELETE FROM oxygenTable";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to a primitive, String, Long or boolean
  // handled directly in the bind and read code, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(OxygenData... data) {
    // Room throws here if the calling thread holds a coroutine-based transaction, since a blocking
    // call inside one could deadlock. Every method in this class starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in turn inside the open transaction. If one insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the earlier ones too.
      __insertionAdapterOfOxygenData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Always called, even after an exception. Without setTransactionSuccessful having run, this
      // rolls back instead of committing.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(OxygenData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per object and, per Room, counts the rows changed;
      // that count is discarded here because the method returns void.
      __deletionAdapterOfOxygenData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(OxygenData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object updates only the row with its own id. Objects whose id is absent from the
      // table are silently skipped rather than inserted.
      __updateAdapterOfOxygenData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends.
    // That ordering keeps the shared statement out of other callers' hands while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing returns the compiled statement for reuse. Skipping this would force a fresh
      // statement to be compiled on every later call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<OxygenData> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same path as the varargs insert, but it takes a List. An empty list opens and commits a
      // transaction that writes nothing.
      __insertionAdapterOfOxygenData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<OxygenData> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the id of each element, all inside one transaction, so a failure part way
      // through leaves the table unchanged.
      __deletionAdapterOfOxygenData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OxygenData> getAll(int mid) {
    // Returns only the rows whose mid equals the argument, in whatever order SQLite yields them,
    // since there is no ORDER BY.
    final String _sql = "SELECT * FROM oxygenTable WHERE mid = ?";
    // Takes a pooled query object with room for one argument; it must be released in the finally
    // block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as returned rather than a copied one, and null means no
    // cancellation signal. The query therefore runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, so a schema mismatch fails fast here instead of reading wrong
      // data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The list is sized from the row count up front; an empty result yields an empty list, never
      // null.
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        // Only id, macAddress and dateTimes are checked for NULL, matching the nullable fields on
        // the write side; the other columns are read straight into primitives.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero stored value reads back as true: 1 gives true and 0 gives false, while a
        // stray 2 would also give true.
        _tmpUpload = _tmp != 0;
        // Argument order here must match the OxygenData constructor and the column order used on
        // the write side.
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws, so neither
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OxygenData> getAll() {
    // Zero arguments, so the pooled query needs no bound slots; every row in the table, for all
    // mid values, is returned.
    final String _sql = "SELECT * FROM oxygenTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // An empty table yields an empty list.
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OxygenData> query(boolean upload, int oxygenThreshold) {
    // All three comparisons are strict, so a row qualifies only if its average, minimum and
    // maximum all exceed the threshold. With a threshold of 90, a row with min 90, avg 95 and max
    // 98 is excluded because 90 > 90 is false.
    final String _sql = "SELECT * FROM oxygenTable WHERE upload = ? AND avgOxygen > ? AND minOxygen > ? AND maxOxygen > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is converted with the same 1/0 rule used when rows are stored, so query(true,
    // ...) matches rows written with upload true.
    _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The same threshold fills three placeholders, one for each of the avgOxygen, minOxygen and
    // maxOxygen comparisons.
    _statement.bindLong(_argIndex, oxygenThreshold);
    _argIndex = 3;
    _statement.bindLong(_argIndex, oxygenThreshold);
    _argIndex = 4;
    _statement.bindLong(_argIndex, oxygenThreshold);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        // The variable is named _tmp_1 because _tmp already holds the bound upload argument in
        // this method's scope.
        _tmpUpload = _tmp_1 != 0;
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OxygenData> query(long now, int mid) {
    // Exact-equality match on timestamp, so a row is returned only if its stored timestamp equals
    // now to the same unit, together with a matching mid.
    final String _sql = "SELECT * FROM oxygenTable WHERE timestamp = ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder order follows the SQL text: the timestamp comes first and mid second, unlike
    // getAll(int), where mid is the only argument.
    _statement.bindLong(_argIndex, now);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OxygenData> query(long now, long lastTime, int mid) {
    // BETWEEN is inclusive at both ends and needs the lower bound first. With now = 100 and
    // lastTime = 200, rows at 100 and 200 are included, while passing now = 200 and lastTime = 100
    // matches nothing.
    final String _sql = "SELECT * FROM oxygenTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    // now fills the lower bound and lastTime the upper bound of the BETWEEN, after mid at index 1.
    _statement.bindLong(_argIndex, now);
    _argIndex = 3;
    _statement.bindLong(_argIndex, lastTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OxygenData> queryStartTime(long now, int mid) {
    // Returns the rows of one mid with timestamp at or after now, with no upper limit; a row whose
    // timestamp equals now is included.
    final String _sql = "SELECT * FROM oxygenTable WHERE timestamp >= ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // now binds to the >= comparison and mid to the equality, following their order in the SQL
    // text.
    _statement.bindLong(_argIndex, now);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfOxygenDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygenDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOxygen");
      final int _cursorIndexOfMinOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "minOxygen");
      final int _cursorIndexOfAvgOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOxygen");
      final int _cursorIndexOfOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "oxygen");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // As in the other readers, no ORDER BY is applied, so callers needing chronological order
      // must sort the result themselves.
      final List<OxygenData> _result = new ArrayList<OxygenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OxygenData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpOxygenDetailTimestamp;
        _tmpOxygenDetailTimestamp = _cursor.getLong(_cursorIndexOfOxygenDetailTimestamp);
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
        final int _tmpMaxOxygen;
        _tmpMaxOxygen = _cursor.getInt(_cursorIndexOfMaxOxygen);
        final int _tmpMinOxygen;
        _tmpMinOxygen = _cursor.getInt(_cursorIndexOfMinOxygen);
        final int _tmpAvgOxygen;
        _tmpAvgOxygen = _cursor.getInt(_cursorIndexOfAvgOxygen);
        final int _tmpOxygen;
        _tmpOxygen = _cursor.getInt(_cursorIndexOfOxygen);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // The same nonzero rule as the other readers turns the stored integer into the boolean
        // field.
        _tmpUpload = _tmp != 0;
        _item = new OxygenData(_tmpId,_tmpMid,_tmpOxygenDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxOxygen,_tmpMinOxygen,_tmpAvgOxygen,_tmpOxygen,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close and release run in this order in every reader: the cursor first, then the pooled
      // query it was built from.
      _cursor.close();
      _statement.release();
    }
  }
}
