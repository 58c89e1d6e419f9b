/*
 * Implements GlucoseDao on a Room database. Writes go through reusable insert, delete and update
 * adapters that turn GlucoseData objects into rows of glucoseTable. Reads bind their arguments to
 * parameterized SELECT queries and map each row back into a new GlucoseData. Every write runs in
 * its own transaction, which is marked successful only after all elements are processed, so an
 * exception rolls back the whole batch. Every read maps the eleven columns by name and then closes
 * the cursor and releases the pooled query in a finally block. The database handle and the
 * statements built in the constructor are the only state shared between calls.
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

import com.cylalia.lib_core.bean.dao.GlucoseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Final implementation tied to one RoomDatabase; the unchecked suppression covers the raw
 * Collections.EMPTY_LIST that getRequiredConverters returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GlucoseDao_Impl implements GlucoseDao {
  // All adapters and shared statements below are built on this database, so they share its
  // connections and its transaction state.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement that binds one GlucoseData per execution; insert and
  // insertAll both use it.
  private final EntityInsertionAdapter<GlucoseData> __insertionAdapterOfGlucoseData;

  // Matches rows by id only, so every other field of the passed objects is ignored; delete and the
  // list form of deleteAll both use it.
  private final EntityDeletionOrUpdateAdapter<GlucoseData> __deletionAdapterOfGlucoseData;

  // Rewrites all eleven columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<GlucoseData> __updateAdapterOfGlucoseData;

  // Statement with no arguments that empties the table; it is acquired and released around each
  // call to the no-argument deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter and shared statement once, so their SQL is fixed for the life of this
  // object and the compiled statements are reused across calls instead of being prepared each
  // time.
  public GlucoseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlucoseData = new EntityInsertionAdapter<GlucoseData>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with a key or unique constraint, SQLite deletes the existing row and
        // inserts this one. Re-inserting an object with an id already in the table therefore
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `glucoseTable` (`id`,`mid`,`glucoseDetailTimestamp`,`macAddress`,`timestamp`,`dateTimes`,`maxGlucose`,`minGlucose`,`avgGlucose`,`glucose`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlucoseData value) {
        // Placeholders are numbered from 1 in the same order as the column list in createQuery;
        // reordering columns in the SQL without renumbering here would store values in the wrong
        // columns. A null id is bound as SQL NULL, so the table definition decides the stored id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getGlucoseDetailTimestamp());
        // Only id, macAddress and dateTimes get a null check; the remaining fields are bound
        // directly with bindLong.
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
        stmt.bindLong(7, value.getMaxGlucose());
        stmt.bindLong(8, value.getMinGlucose());
        stmt.bindLong(9, value.getAvgGlucose());
        stmt.bindLong(10, value.getGlucose());
        final int _tmp;
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfGlucoseData = new EntityDeletionOrUpdateAdapter<GlucoseData>(__db) {
      @Override
      public String createQuery() {
        // Comparing with a bound NULL is never true in SQL, so an object whose id is null deletes
        // nothing.
        return "DELETE FROM `glucoseTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlucoseData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGlucoseData = new EntityDeletionOrUpdateAdapter<GlucoseData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. The calling
        // method then skips setTransactionSuccessful, so every update in that batch is rolled
        // back.
        return "UPDATE OR ABORT `glucoseTable` SET `id` = ?,`mid` = ?,`glucoseDetailTimestamp` = ?,`macAddress` = ?,`timestamp` = ?,`dateTimes` = ?,`maxGlucose` = ?,`minGlucose` = ?,`avgGlucose` = ?,`glucose` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlucoseData value) {
        // Placeholders 1 to 11 fill the SET list and 12 fills the WHERE clause. Both receive the
        // same id, so the row keeps its key and only the other ten columns change.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getGlucoseDetailTimestamp());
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
        stmt.bindLong(7, value.getMaxGlucose());
        stmt.bindLong(8, value.getMinGlucose());
        stmt.bindLong(9, value.getAvgGlucose());
        stmt.bindLong(10, value.getGlucose());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // With a null id the WHERE clause matches no row, so the update changes nothing.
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
        // There is no WHERE clause and no argument, so every row of the table is removed.
        final String _query = "DELETE FROM glucoseTable";
        return _query;
      }
    };
  }

  // Returns an empty list because every field is bound with bindLong or bindString directly, with
  // no custom type conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public void insert(GlucoseData... widgets) {
    // Room's guard that this blocking call is not made from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // All entities share one transaction. If any insert throws, setTransactionSuccessful is never
    // reached and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element; an empty array writes
      // nothing and commits an empty transaction.
      __insertionAdapterOfGlucoseData.insert(widgets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GlucoseData... widgets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete for each element and returns the total number of rows
      // removed, which is discarded here.
      __deletionAdapterOfGlucoseData.handleMultiple(widgets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<GlucoseData> glucoseMainsEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGlucoseData.handleMultiple(glucoseMainsEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<GlucoseData> glucoseMainsEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlucoseData.insert(glucoseMainsEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(GlucoseData... widgets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Objects whose id matches no row are skipped without error, and the caller never sees the
      // affected-row count.
      __updateAdapterOfGlucoseData.handleMultiple(widgets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No entity is involved, so this uses the shared statement instead of an adapter. It is
    // acquired before the transaction begins and released in the finally block after the
    // transaction ends, so the statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of removed rows that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<GlucoseData> getAll() {
    final String _sql = "SELECT * FROM glucoseTable";
    // Takes a query object from Room's shared pool, sized here for zero arguments; the finally
    // block must release it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // immediately if a column is missing instead of letting the loop read a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfGlucoseDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "maxGlucose");
      final int _cursorIndexOfMinGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "minGlucose");
      final int _cursorIndexOfAvgGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "avgGlucose");
      final int _cursorIndexOfGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "glucose");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The list is presized to the cursor's row count; an empty table gives an empty list, not
      // null.
      final List<GlucoseData> _result = new ArrayList<GlucoseData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GlucoseData _item;
        final Long _tmpId;
        // id and the two text columns are checked for SQL NULL so that they become Java null; the
        // numeric columns are read without that check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpGlucoseDetailTimestamp;
        _tmpGlucoseDetailTimestamp = _cursor.getLong(_cursorIndexOfGlucoseDetailTimestamp);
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
        final int _tmpMaxGlucose;
        _tmpMaxGlucose = _cursor.getInt(_cursorIndexOfMaxGlucose);
        final int _tmpMinGlucose;
        _tmpMinGlucose = _cursor.getInt(_cursorIndexOfMinGlucose);
        final int _tmpAvgGlucose;
        _tmpAvgGlucose = _cursor.getInt(_cursorIndexOfAvgGlucose);
        final int _tmpGlucose;
        _tmpGlucose = _cursor.getInt(_cursorIndexOfGlucose);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any non-zero stored value counts as true: 1 gives true and 0 gives false.
        _tmpUpload = _tmp != 0;
        // Arguments follow the constructor's order: id, mid, glucoseDetailTimestamp, macAddress,
        // timestamp, dateTimes, max, min, avg, glucose, upload. Swapping two of the int arguments
        // would still compile but would mix up the values.
        _item = new GlucoseData(_tmpId,_tmpMid,_tmpGlucoseDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxGlucose,_tmpMinGlucose,_tmpAvgGlucose,_tmpGlucose,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the mapping finishes or throws, so the cursor is never left open and the
      // pooled query is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GlucoseData> getAll(int mid) {
    // Filters on mid alone; a mid with no rows gives an empty list.
    final String _sql = "SELECT * FROM glucoseTable WHERE mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int mid is widened to long for binding at placeholder 1.
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfGlucoseDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "maxGlucose");
      final int _cursorIndexOfMinGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "minGlucose");
      final int _cursorIndexOfAvgGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "avgGlucose");
      final int _cursorIndexOfGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "glucose");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Mapping is the same as in getAll(); only the WHERE clause and the bound arguments differ.
      final List<GlucoseData> _result = new ArrayList<GlucoseData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GlucoseData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpGlucoseDetailTimestamp;
        _tmpGlucoseDetailTimestamp = _cursor.getLong(_cursorIndexOfGlucoseDetailTimestamp);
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
        final int _tmpMaxGlucose;
        _tmpMaxGlucose = _cursor.getInt(_cursorIndexOfMaxGlucose);
        final int _tmpMinGlucose;
        _tmpMinGlucose = _cursor.getInt(_cursorIndexOfMinGlucose);
        final int _tmpAvgGlucose;
        _tmpAvgGlucose = _cursor.getInt(_cursorIndexOfAvgGlucose);
        final int _tmpGlucose;
        _tmpGlucose = _cursor.getInt(_cursorIndexOfGlucose);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new GlucoseData(_tmpId,_tmpMid,_tmpGlucoseDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxGlucose,_tmpMinGlucose,_tmpAvgGlucose,_tmpGlucose,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GlucoseData> query(long timestamp, int mid) {
    // Exact match on timestamp: with timestamp 1000, a row stored with 1001 is not returned even
    // if its mid matches.
    final String _sql = "SELECT * FROM glucoseTable WHERE timestamp = ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows the placeholder order in the SQL, timestamp first and then mid.
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfGlucoseDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "maxGlucose");
      final int _cursorIndexOfMinGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "minGlucose");
      final int _cursorIndexOfAvgGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "avgGlucose");
      final int _cursorIndexOfGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "glucose");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Without an ORDER BY, several rows sharing the same timestamp and mid come back in no
      // guaranteed order.
      final List<GlucoseData> _result = new ArrayList<GlucoseData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GlucoseData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpGlucoseDetailTimestamp;
        _tmpGlucoseDetailTimestamp = _cursor.getLong(_cursorIndexOfGlucoseDetailTimestamp);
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
        final int _tmpMaxGlucose;
        _tmpMaxGlucose = _cursor.getInt(_cursorIndexOfMaxGlucose);
        final int _tmpMinGlucose;
        _tmpMinGlucose = _cursor.getInt(_cursorIndexOfMinGlucose);
        final int _tmpAvgGlucose;
        _tmpAvgGlucose = _cursor.getInt(_cursorIndexOfAvgGlucose);
        final int _tmpGlucose;
        _tmpGlucose = _cursor.getInt(_cursorIndexOfGlucose);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new GlucoseData(_tmpId,_tmpMid,_tmpGlucoseDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxGlucose,_tmpMinGlucose,_tmpAvgGlucose,_tmpGlucose,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GlucoseData> queryStartTime(long timestamp, int mid) {
    // The lower bound is inclusive and there is no upper limit. With timestamp 1000, rows at 1000
    // and later for that mid are returned.
    final String _sql = "SELECT * FROM glucoseTable WHERE timestamp >= ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfGlucoseDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "maxGlucose");
      final int _cursorIndexOfMinGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "minGlucose");
      final int _cursorIndexOfAvgGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "avgGlucose");
      final int _cursorIndexOfGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "glucose");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Presized like the other readers; a start time later than every stored row gives an empty
      // list.
      final List<GlucoseData> _result = new ArrayList<GlucoseData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GlucoseData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpGlucoseDetailTimestamp;
        _tmpGlucoseDetailTimestamp = _cursor.getLong(_cursorIndexOfGlucoseDetailTimestamp);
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
        final int _tmpMaxGlucose;
        _tmpMaxGlucose = _cursor.getInt(_cursorIndexOfMaxGlucose);
        final int _tmpMinGlucose;
        _tmpMinGlucose = _cursor.getInt(_cursorIndexOfMinGlucose);
        final int _tmpAvgGlucose;
        _tmpAvgGlucose = _cursor.getInt(_cursorIndexOfAvgGlucose);
        final int _tmpGlucose;
        _tmpGlucose = _cursor.getInt(_cursorIndexOfGlucose);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new GlucoseData(_tmpId,_tmpMid,_tmpGlucoseDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxGlucose,_tmpMinGlucose,_tmpAvgGlucose,_tmpGlucose,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GlucoseData> query(long timestampLow, long timestampHigh, int mid) {
    // BETWEEN includes both bounds. With low 100 and high 200, rows at 100, 150 and 200 match. If
    // low is greater than high, no row matches.
    final String _sql = "SELECT * FROM glucoseTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // mid is bound first here because its placeholder comes first in this SQL, unlike the
    // two-argument query, where timestamp comes first.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestampLow);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timestampHigh);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfGlucoseDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "maxGlucose");
      final int _cursorIndexOfMinGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "minGlucose");
      final int _cursorIndexOfAvgGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "avgGlucose");
      final int _cursorIndexOfGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "glucose");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Row mapping is the same as in the other readers, so a change to the columns must be
      // repeated in each of them.
      final List<GlucoseData> _result = new ArrayList<GlucoseData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GlucoseData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpGlucoseDetailTimestamp;
        _tmpGlucoseDetailTimestamp = _cursor.getLong(_cursorIndexOfGlucoseDetailTimestamp);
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
        final int _tmpMaxGlucose;
        _tmpMaxGlucose = _cursor.getInt(_cursorIndexOfMaxGlucose);
        final int _tmpMinGlucose;
        _tmpMinGlucose = _cursor.getInt(_cursorIndexOfMinGlucose);
        final int _tmpAvgGlucose;
        _tmpAvgGlucose = _cursor.getInt(_cursorIndexOfAvgGlucose);
        final int _tmpGlucose;
        _tmpGlucose = _cursor.getInt(_cursorIndexOfGlucose);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new GlucoseData(_tmpId,_tmpMid,_tmpGlucoseDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxGlucose,_tmpMinGlucose,_tmpAvgGlucose,_tmpGlucose,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GlucoseData> query(boolean upload, int value) {
    // SQLite matches column names case-insensitively, so avgglucose, minglucose and maxglucose
    // refer to avgGlucose, minGlucose and maxGlucose. All three comparisons are strict: with value
    // 0, a row whose minGlucose is 0 is excluded even if the other two are positive.
    final String _sql = "SELECT * FROM glucoseTable WHERE upload = ? AND avgglucose > ? AND minglucose > ? AND maxglucose > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp;
    // The boolean becomes 1 or 0, matching how the insert adapter stores upload.
    _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The same threshold is bound to all three comparison placeholders, 2 through 4.
    _statement.bindLong(_argIndex, value);
    _argIndex = 3;
    _statement.bindLong(_argIndex, value);
    _argIndex = 4;
    _statement.bindLong(_argIndex, value);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfGlucoseDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseDetailTimestamp");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMaxGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "maxGlucose");
      final int _cursorIndexOfMinGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "minGlucose");
      final int _cursorIndexOfAvgGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "avgGlucose");
      final int _cursorIndexOfGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "glucose");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<GlucoseData> _result = new ArrayList<GlucoseData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GlucoseData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpGlucoseDetailTimestamp;
        _tmpGlucoseDetailTimestamp = _cursor.getLong(_cursorIndexOfGlucoseDetailTimestamp);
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
        final int _tmpMaxGlucose;
        _tmpMaxGlucose = _cursor.getInt(_cursorIndexOfMaxGlucose);
        final int _tmpMinGlucose;
        _tmpMinGlucose = _cursor.getInt(_cursorIndexOfMinGlucose);
        final int _tmpAvgGlucose;
        _tmpAvgGlucose = _cursor.getInt(_cursorIndexOfAvgGlucose);
        final int _tmpGlucose;
        _tmpGlucose = _cursor.getInt(_cursorIndexOfGlucose);
        final boolean _tmpUpload;
        final int _tmp_1;
        // This variable has its own name because _tmp is already declared in this method's scope
        // for the bound upload argument, and Java forbids redeclaring it in the loop.
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item = new GlucoseData(_tmpId,_tmpMid,_tmpGlucoseDetailTimestamp,_tmpMacAddress,_tmpTimestamp,_tmpDateTimes,_tmpMaxGlucose,_tmpMinGlucose,_tmpAvgGlucose,_tmpGlucose,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in the other readers, the cursor is closed and the pooled query released even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
