/*
 * Maps TemperatureData objects to and from rows of temperatureTable through a Room database. The
 * constructor builds four statements once: an insert, a delete by id, an update by id, and a
 * delete of every row. The write methods reuse them, and each write runs inside a transaction that
 * commits only when the whole batch succeeds. The read methods bind their filter values, run a
 * SELECT * query and look up the fifteen column positions once. They then turn each cursor row
 * into a new TemperatureData, passing its values in the same order the insert binds them.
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

import com.cylalia.lib_core.bean.dao.TemperatureData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TemperatureDao_Impl implements TemperatureDao {
  /**
   * Database shared by every adapter and method; all transactions and queries go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; its INSERT OR REPLACE means a row that breaks a uniqueness
   * constraint replaces the conflicting row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<TemperatureData> __insertionAdapterOfTemperatureData;

  /**
   * Deletes by id alone; the other fields of the passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter<TemperatureData> __deletionAdapterOfTemperatureData;

  /**
   * Rewrites every column of the row whose id matches the passed object's id.
   */
  private final EntityDeletionOrUpdateAdapter<TemperatureData> __updateAdapterOfTemperatureData;

  /**
   * One compiled DELETE statement reused across deleteAll() calls; each acquire must be paired
   * with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement adapters; no SQL runs until one of the DAO methods is called.
   */
  public TemperatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemperatureData = new EntityInsertionAdapter<TemperatureData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: position 1 is id and position 15
        // is upload.
        return "INSERT OR REPLACE INTO `temperatureTable` (`id`,`mid`,`macAddress`,`detailTimestamp`,`timestamp`,`dateTimes`,`bodyTemp`,`shellTemp`,`avgTemp`,`maxTemp`,`minTemp`,`avgShellTemp`,`maxShellTemp`,`minShellTemp`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureData value) {
        // id is a boxed Long that may be null, so it is bound as SQL NULL instead of being
        // unboxed, which would throw a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // mid and both timestamps are primitives, so they are bound directly with no null case.
        stmt.bindLong(2, value.getMid());
        // macAddress and dateTimes are the only string fields; null is kept as SQL NULL so it
        // reads back as null.
        if (value.getMacAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMacAddress());
        }
        stmt.bindLong(4, value.getDetailTimestamp());
        stmt.bindLong(5, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        // The eight temperature values are bound as doubles at positions 7 to 14, in the same
        // order as the column list.
        stmt.bindDouble(7, value.getBodyTemp());
        stmt.bindDouble(8, value.getShellTemp());
        stmt.bindDouble(9, value.getAvgTemp());
        stmt.bindDouble(10, value.getMaxTemp());
        stmt.bindDouble(11, value.getMinTemp());
        stmt.bindDouble(12, value.getAvgShellTemp());
        stmt.bindDouble(13, value.getMaxShellTemp());
        stmt.bindDouble(14, value.getMinShellTemp());
        // upload is stored as 1 for true and 0 for false; the readers treat any nonzero value as
        // true.
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    this.__deletionAdapterOfTemperatureData = new EntityDeletionOrUpdateAdapter<TemperatureData>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and NULL = NULL is not true in SQL, so deleting an object with a
        // null id removes no row.
        return "DELETE FROM `temperatureTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTemperatureData = new EntityDeletionOrUpdateAdapter<TemperatureData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, which rolls back the callers' whole
        // transaction; there are sixteen placeholders, the fifteen SET values followed by the
        // WHERE id.
        return "UPDATE OR ABORT `temperatureTable` SET `id` = ?,`mid` = ?,`macAddress` = ?,`detailTimestamp` = ?,`timestamp` = ?,`dateTimes` = ?,`bodyTemp` = ?,`shellTemp` = ?,`avgTemp` = ?,`maxTemp` = ?,`minTemp` = ?,`avgShellTemp` = ?,`maxShellTemp` = ?,`minShellTemp` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureData value) {
        // Positions 1 to 15 repeat the insert binding exactly, so any column change has to be made
        // in both adapters.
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
        stmt.bindLong(4, value.getDetailTimestamp());
        stmt.bindLong(5, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        stmt.bindDouble(7, value.getBodyTemp());
        stmt.bindDouble(8, value.getShellTemp());
        stmt.bindDouble(9, value.getAvgTemp());
        stmt.bindDouble(10, value.getMaxTemp());
        stmt.bindDouble(11, value.getMinTemp());
        stmt.bindDouble(12, value.getAvgShellTemp());
        stmt.bindDouble(13, value.getMaxShellTemp());
        stmt.bindDouble(14, value.getMinShellTemp());
        final int _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // Position 16 is the WHERE id and takes the same id as position 1, so the row keeps its
        // id; a null id matches nothing and the update changes no row.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed regardless of its mid or upload value.
        final String _query = "DELETE FROM temperatureTable";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps to a primitive, a boxed Long, a boolean or a String, none of
   * which needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes each given object by its id inside one transaction; if any delete throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the earlier deletes too. An
   * empty array commits an empty transaction.
   */
  @Override
  public void delete(final TemperatureData... t) {
    // Room's guard, which throws if this blocking call is made from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the count of deleted rows, which is dropped here, so objects with
      // no matching row are skipped without notice.
      __deletionAdapterOfTemperatureData.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on an exception; the transaction commits only when it was marked successful just
      // above.
      __db.endTransaction();
    }
  }

  /**
   * List form of delete with the same all-or-nothing transaction; rows are chosen by each
   * element's id.
   */
  @Override
  public void deleteAll(final List<TemperatureData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTemperatureData.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads the whole table in one pass into a new list; an empty table gives an empty list, never
   * null. The query has no ORDER BY, so the row order is whatever SQLite returns.
   */
  @Override
  public List<TemperatureData> getAll() {
    final String _sql = "SELECT * FROM temperatureTable";
    // Takes a pooled query object sized for zero arguments; the finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument passes no cancellation signal, so this read cannot be cancelled partway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgShellTemp");
      final int _cursorIndexOfMaxShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShellTemp");
      final int _cursorIndexOfMinShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minShellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Sized to the row count up front, so adding rows never grows the list.
      final List<TemperatureData> _result = new ArrayList<TemperatureData>(_cursor.getCount());
      // Each pass builds one object; the loop ends when moveToNext moves past the last row.
      while(_cursor.moveToNext()) {
        final TemperatureData _item;
        final Long _tmpId;
        // isNull is checked first so that a NULL id stays null in the boxed Long instead of being
        // read as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        // mid is read as an int, matching the int parameter of the filtering methods.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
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
        final double _tmpBodyTemp;
        _tmpBodyTemp = _cursor.getDouble(_cursorIndexOfBodyTemp);
        final double _tmpShellTemp;
        _tmpShellTemp = _cursor.getDouble(_cursorIndexOfShellTemp);
        final double _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
        final double _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
        final double _tmpMinTemp;
        _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
        final double _tmpAvgShellTemp;
        _tmpAvgShellTemp = _cursor.getDouble(_cursorIndexOfAvgShellTemp);
        final double _tmpMaxShellTemp;
        _tmpMaxShellTemp = _cursor.getDouble(_cursorIndexOfMaxShellTemp);
        final double _tmpMinShellTemp;
        _tmpMinShellTemp = _cursor.getDouble(_cursorIndexOfMinShellTemp);
        final boolean _tmpUpload;
        final int _tmp;
        // Any nonzero integer becomes true; for example a stored 1 gives true and a stored 0 gives
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        // The constructor arguments follow the same fifteen-column order that the insert binds.
        _item = new TemperatureData(_tmpId,_tmpMid,_tmpMacAddress,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpBodyTemp,_tmpShellTemp,_tmpAvgTemp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgShellTemp,_tmpMaxShellTemp,_tmpMinShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on a normal return and on an exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts every given object in one transaction, so a failure on any one of them rolls back the
   * others. Because of INSERT OR REPLACE, an object whose key matches an existing row overwrites
   * that row.
   */
  @Override
  public void insert(final TemperatureData... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This overload returns nothing, so the row ids given to inserted rows are not reported back
      // to the caller.
      __insertionAdapterOfTemperatureData.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insert with the same all-or-nothing transaction.
   */
  @Override
  public void insertAll(final List<TemperatureData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemperatureData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows whose timestamp and mid both equal the arguments; for example timestamp 1000
   * and mid 3 skips a row with timestamp 1000 and mid 4. detailTimestamp takes no part in the
   * match.
   */
  @Override
  public List<TemperatureData> query(final long timestamp, final int mid) {
    final String _sql = "SELECT * FROM temperatureTable WHERE timestamp = ? AND mid = ?";
    // Two placeholders, so the pooled query is acquired for two arguments; positions 1 and 2
    // follow the order of the ? marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    // The int mid is widened to long for binding.
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here on, the row mapping and cleanup are the same as in getAll().
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgShellTemp");
      final int _cursorIndexOfMaxShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShellTemp");
      final int _cursorIndexOfMinShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minShellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<TemperatureData> _result = new ArrayList<TemperatureData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemperatureData _item;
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
        final double _tmpBodyTemp;
        _tmpBodyTemp = _cursor.getDouble(_cursorIndexOfBodyTemp);
        final double _tmpShellTemp;
        _tmpShellTemp = _cursor.getDouble(_cursorIndexOfShellTemp);
        final double _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
        final double _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
        final double _tmpMinTemp;
        _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
        final double _tmpAvgShellTemp;
        _tmpAvgShellTemp = _cursor.getDouble(_cursorIndexOfAvgShellTemp);
        final double _tmpMaxShellTemp;
        _tmpMaxShellTemp = _cursor.getDouble(_cursorIndexOfMaxShellTemp);
        final double _tmpMinShellTemp;
        _tmpMinShellTemp = _cursor.getDouble(_cursorIndexOfMinShellTemp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new TemperatureData(_tmpId,_tmpMid,_tmpMacAddress,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpBodyTemp,_tmpShellTemp,_tmpAvgTemp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgShellTemp,_tmpMaxShellTemp,_tmpMinShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rewrites each object's row by id in one transaction; objects with no matching id change
   * nothing, and a constraint failure aborts the statement and rolls back the whole batch.
   */
  @Override
  public void update(final TemperatureData... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTemperatureData.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table in one transaction, using the shared prepared statement instead of a
   * new query each time.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in the finally
    // block, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Overload that keeps only the rows with the given mid, using the same mapping and cleanup as
   * getAll().
   */
  @Override
  public List<TemperatureData> getAll(final int mid) {
    final String _sql = "SELECT * FROM temperatureTable WHERE mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    // The mid filter is applied by SQLite, so only the matching rows reach the cursor and the
    // loop.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgShellTemp");
      final int _cursorIndexOfMaxShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShellTemp");
      final int _cursorIndexOfMinShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minShellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<TemperatureData> _result = new ArrayList<TemperatureData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemperatureData _item;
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
        final double _tmpBodyTemp;
        _tmpBodyTemp = _cursor.getDouble(_cursorIndexOfBodyTemp);
        final double _tmpShellTemp;
        _tmpShellTemp = _cursor.getDouble(_cursorIndexOfShellTemp);
        final double _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
        final double _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
        final double _tmpMinTemp;
        _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
        final double _tmpAvgShellTemp;
        _tmpAvgShellTemp = _cursor.getDouble(_cursorIndexOfAvgShellTemp);
        final double _tmpMaxShellTemp;
        _tmpMaxShellTemp = _cursor.getDouble(_cursorIndexOfMaxShellTemp);
        final double _tmpMinShellTemp;
        _tmpMinShellTemp = _cursor.getDouble(_cursorIndexOfMinShellTemp);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new TemperatureData(_tmpId,_tmpMid,_tmpMacAddress,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpBodyTemp,_tmpShellTemp,_tmpAvgTemp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgShellTemp,_tmpMaxShellTemp,_tmpMinShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Keeps the rows with the given upload flag whose avgTemp, minTemp and maxTemp are all strictly
   * above noZero. With upload false and noZero 0, a row stored with upload 0, avgTemp 36.5,
   * maxTemp 37.0 and minTemp 0.0 is left out, because 0.0 > 0 is false.
   */
  @Override
  public List<TemperatureData> query(final boolean upload, final int noZero) {
    final String _sql = "SELECT * FROM temperatureTable WHERE upload = ? AND avgTemp > ? AND minTemp > ? AND maxTemp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The boolean is turned into 1 or 0 to match how the insert stores upload.
    final int _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The same noZero value is bound three times, once for each temperature comparison in the SQL,
    // at positions 2, 3 and 4.
    _statement.bindLong(_argIndex, noZero);
    _argIndex = 3;
    _statement.bindLong(_argIndex, noZero);
    _argIndex = 4;
    _statement.bindLong(_argIndex, noZero);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfBodyTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTemp");
      final int _cursorIndexOfShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "shellTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgShellTemp");
      final int _cursorIndexOfMaxShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShellTemp");
      final int _cursorIndexOfMinShellTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minShellTemp");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<TemperatureData> _result = new ArrayList<TemperatureData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemperatureData _item;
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
        final double _tmpBodyTemp;
        _tmpBodyTemp = _cursor.getDouble(_cursorIndexOfBodyTemp);
        final double _tmpShellTemp;
        _tmpShellTemp = _cursor.getDouble(_cursorIndexOfShellTemp);
        final double _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
        final double _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
        final double _tmpMinTemp;
        _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
        final double _tmpAvgShellTemp;
        _tmpAvgShellTemp = _cursor.getDouble(_cursorIndexOfAvgShellTemp);
        final double _tmpMaxShellTemp;
        _tmpMaxShellTemp = _cursor.getDouble(_cursorIndexOfMaxShellTemp);
        final double _tmpMinShellTemp;
        _tmpMinShellTemp = _cursor.getDouble(_cursorIndexOfMinShellTemp);
        final boolean _tmpUpload;
        // Named _tmp_1 because _tmp already holds the bound upload value earlier in this method.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item = new TemperatureData(_tmpId,_tmpMid,_tmpMacAddress,_tmpDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpBodyTemp,_tmpShellTemp,_tmpAvgTemp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgShellTemp,_tmpMaxShellTemp,_tmpMinShellTemp,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in the other readers, the cursor is closed and the pooled query released whether
      // mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
