/*
 * Stores blood-pressure readings as rows of the SQLite table bloodTable through Room and reads
 * them back as BloodData lists. The constructor builds four reusable statement helpers over one
 * RoomDatabase: an insert-or-replace adapter, a delete-by-id adapter, an update-by-id adapter and
 * a shared delete-everything statement. Each write method checks it is not inside a suspending
 * transaction, opens a transaction, runs its helper, marks success and ends the transaction in
 * finally, so an exception rolls back the whole batch. Each read method binds its arguments by
 * 1-based position, maps the 13 columns of every cursor row into a BloodData, and closes the
 * cursor and releases the statement in finally.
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

import com.cylalia.lib_core.bean.dao.BloodData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodDao_Impl implements BloodDao {
  // The single database every adapter, statement and query runs against; its transaction is what
  // makes each multi-row write all-or-nothing.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means that inserting an entity whose id already exists overwrites that row
  // instead of failing on the key conflict.
  private final EntityInsertionAdapter<BloodData> __insertionAdapterOfBloodData;

  // Deletes match on the id column alone, so the other fields of the passed entity play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<BloodData> __deletionAdapterOfBloodData;

  // UPDATE OR ABORT makes a constraint conflict abort the statement with an exception, which then
  // skips setTransactionSuccessful and rolls back the enclosing batch.
  private final EntityDeletionOrUpdateAdapter<BloodData> __updateAdapterOfBloodData;

  // Compiled once and handed out through acquire/release, so repeated deleteAll() calls reuse the
  // same prepared statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the statement helpers; no SQL runs here, and each helper compiles its query lazily
  // when first used.
  public BloodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodData = new EntityInsertionAdapter<BloodData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used by bind below: id is 1, mid
        // 2, bloodDetailTimestamp 3 and so on up to upload at 13, so adding or reordering a column
        // means changing both this text and every bind index.
        return "INSERT OR REPLACE INTO `bloodTable` (`id`,`mid`,`bloodDetailTimestamp`,`dateTimes`,`macAddress`,`timestamp`,`maxSBP`,`minSBP`,`avgSBP`,`maxDBP`,`minDBP`,`avgDBP`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BloodData value) {
        // id is a boxed Long, so a missing id is bound as SQL NULL rather than being turned into
        // 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // mid and bloodDetailTimestamp come from primitive getters, so they can never be null and
        // need no null check.
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getBloodDetailTimestamp());
        // dateTimes and macAddress are nullable strings; the check keeps a null from reaching
        // bindString and stores NULL in the column instead.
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
        // The int pressure values are widened to long for bindLong, which loses nothing because
        // every int fits in a long.
        stmt.bindLong(6, value.getTimestamp());
        stmt.bindLong(7, value.getMaxSBP());
        stmt.bindLong(8, value.getMinSBP());
        stmt.bindLong(9, value.getAvgSBP());
        stmt.bindLong(10, value.getMaxDBP());
        stmt.bindLong(11, value.getMinDBP());
        stmt.bindLong(12, value.getAvgDBP());
        final int _tmp;
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false; every
        // read path turns it back with a non-zero test.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    // Reuses the same helper type as updates; only one value, the id, is bound per entity.
    this.__deletionAdapterOfBloodData = new EntityDeletionOrUpdateAdapter<BloodData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bloodTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BloodData value) {
        // A null id binds NULL, and in SQL `id = NULL` is never true, so an entity without an id
        // deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Rewrites all 13 columns of the row whose id matches, taking every value from the passed
    // entity.
    this.__updateAdapterOfBloodData = new EntityDeletionOrUpdateAdapter<BloodData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `bloodTable` SET `id` = ?,`mid` = ?,`bloodDetailTimestamp` = ?,`dateTimes` = ?,`macAddress` = ?,`timestamp` = ?,`maxSBP` = ?,`minSBP` = ?,`avgSBP` = ?,`maxDBP` = ?,`minDBP` = ?,`avgDBP` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BloodData value) {
        // Positions 1 to 13 follow the same order and null handling as the insert adapter, so both
        // write paths store identical column values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getBloodDetailTimestamp());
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
        stmt.bindLong(6, value.getTimestamp());
        stmt.bindLong(7, value.getMaxSBP());
        stmt.bindLong(8, value.getMinSBP());
        stmt.bindLong(9, value.getAvgSBP());
        stmt.bindLong(10, value.getMaxDBP());
        stmt.bindLong(11, value.getMinDBP());
        stmt.bindLong(12, value.getAvgDBP());
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // Position 14 is the WHERE key and reuses the entity's own id, so the id column is set to
        // the value it already has; with a null id the WHERE clause matches nothing and no row
        // changes.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    // Has no placeholders, so nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bloodTable";
        return _query;
      }
    };
  }

  // An empty list tells Room this DAO needs no type converter classes, since every field is stored
  // as a plain integer or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // handleMultiple runs the delete once per element, all inside one transaction; if any delete
  // throws, endTransaction runs without success and none of the removals persist. An empty array
  // commits an empty transaction.
  @Override
  public void delete(final BloodData... blood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBloodData.handleMultiple(blood);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same behaviour as the varargs delete, taking a List; the name differs from the no-argument
  // deleteAll(), which clears the whole table instead.
  @Override
  public void deleteAll(final List<BloodData> blood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBloodData.handleMultiple(blood);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of the table for all mid values; with no ORDER BY clause the list order is
  // whatever SQLite produces.
  @Override
  public List<BloodData> getAll() {
    final String _sql = "SELECT * FROM bloodTable";
    // The statement comes from a shared pool and must be returned with release(), which the
    // finally block at the end does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from within a suspending transaction, before any query is started.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; the null argument passes no cancellation signal, so
    // the query cannot be cancelled midway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once before the loop, so the column order of SELECT *
      // does not matter, and a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
      final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
      final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
      final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
      final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
      final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Presizes the list to the row count so adding items does not trigger any growth.
      final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BloodData _item;
        final Long _tmpId;
        // The isNull test is needed because reading a NULL with getLong yields 0, which would be
        // indistinguishable from a real id of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        // mid is read without a null test, so a NULL in this column would come back as 0.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpBloodDetailTimestamp;
        _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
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
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpMaxSBP;
        _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
        final int _tmpMinSBP;
        _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
        final int _tmpAvgSBP;
        _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
        final int _tmpMaxDBP;
        _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
        final int _tmpMinDBP;
        _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
        final int _tmpAvgDBP;
        _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
        final boolean _tmpUpload;
        final int _tmp;
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        // Values are passed by position, so their order has to match the BloodData constructor's
        // parameter order exactly; swapping, say, maxSBP and minSBP here would silently swap them
        // in every result.
        _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both normal return and exception, closing the cursor first and then returning the
      // pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  // Every element is inserted with INSERT OR REPLACE in one transaction; if the array holds two
  // entities with the same id, the later one replaces the earlier one's row.
  @Override
  public void insert(final BloodData... blood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodData.insert(blood);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as insert but takes a List; a failure part way leaves none of the list's rows written.
  @Override
  public void insertAll(final List<BloodData> blood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodData.insert(blood);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Matches rows by exact timestamp and mid; for example timestamp 1000 and mid 3 returns only
  // rows whose timestamp is exactly 1000 under mid 3, and an empty list when none match.
  @Override
  public List<BloodData> query(final long timestamp, final int mid) {
    final String _sql = "SELECT * FROM bloodTable WHERE timestamp = ? AND mid = ?";
    // The 2 is the placeholder count, which must equal the number of question marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    // The int mid is widened to long for binding; it is compared against the integer mid column.
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
      final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
      final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
      final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
      final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
      final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
      // Row mapping is the same as in getAll(), including the null tests for id, dateTimes and
      // macAddress and the non-zero test for upload.
      while (_cursor.moveToNext()) {
        final BloodData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpBloodDetailTimestamp;
        _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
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
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpMaxSBP;
        _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
        final int _tmpMinSBP;
        _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
        final int _tmpAvgSBP;
        _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
        final int _tmpMaxDBP;
        _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
        final int _tmpMinDBP;
        _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
        final int _tmpAvgDBP;
        _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup happens whether the loop completes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The lower bound is inclusive and there is no upper bound: with timestamp 1000 and mid 3, rows
  // at 1000, 1500 and any later time for mid 3 are returned.
  @Override
  public List<BloodData> queryStartTime(final long timestamp, final int mid) {
    final String _sql = "SELECT * FROM bloodTable WHERE timestamp >= ? AND mid = ?";
    // Two placeholders, timestamp first and mid second, matching their order in the SQL text.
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
      final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
      final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
      final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
      final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
      final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
      final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
      // Rows are turned into BloodData the same way as in the other queries.
      while (_cursor.moveToNext()) {
        final BloodData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpBloodDetailTimestamp;
        _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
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
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpMaxSBP;
        _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
        final int _tmpMinSBP;
        _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
        final int _tmpAvgSBP;
        _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
        final int _tmpMaxDBP;
        _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
        final int _tmpMinDBP;
        _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
        final int _tmpAvgDBP;
        _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releasing the pooled statement only after closing the cursor keeps the release in the same
      // order as every other read method.
      _cursor.close();
      _statement.release();
    }
  }

  // Each entity updates the row with its id inside one transaction; an entity whose id matches no
  // row changes nothing and raises no error, while a constraint conflict aborts and rolls back the
  // whole call.
  @Override
  public void update(final BloodData... blood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed, but the count is discarded here, so
      // callers cannot tell whether any row matched.
      __updateAdapterOfBloodData.handleMultiple(blood);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row of the table regardless of mid or upload state.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // it goes back to its shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns all rows for one mid; the trailing space in the SQL text has no effect on the query.
  @Override
  public List<BloodData> getAll(final int mid) {
    final String _sql = "SELECT * FROM bloodTable WHERE mid = ? ";
    // One placeholder, bound to mid just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
      final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
      final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
      final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
      final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
      final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
      // Each row goes through the same column-to-field mapping used by the other read methods.
      while (_cursor.moveToNext()) {
        final BloodData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpBloodDetailTimestamp;
        _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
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
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpMaxSBP;
        _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
        final int _tmpMinSBP;
        _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
        final int _tmpAvgSBP;
        _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
        final int _tmpMaxDBP;
        _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
        final int _tmpMinDBP;
        _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
        final int _tmpAvgDBP;
        _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled statement are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // BETWEEN is inclusive on both ends: startTime 100 and endTime 200 return rows at 100, 150 and
  // 200. If startTime is greater than endTime no row can match and the result is empty.
  @Override
  public List<BloodData> query(final long startTime, final long endTime, final int mid) {
    final String _sql = "SELECT * FROM bloodTable WHERE mid = ? AND timestamp BETWEEN ? AND ?";
    // Three placeholders; mid is bound first because it is the first placeholder in the SQL,
    // followed by startTime and endTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
      final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
      final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
      final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
      final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
      final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
      // Mapping is identical to the other queries, so BloodData objects look the same whichever
      // method loaded them.
      while (_cursor.moveToNext()) {
        final BloodData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpBloodDetailTimestamp;
        _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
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
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpMaxSBP;
        _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
        final int _tmpMinSBP;
        _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
        final int _tmpAvgSBP;
        _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
        final int _tmpMaxDBP;
        _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
        final int _tmpMinDBP;
        _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
        final int _tmpAvgDBP;
        _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other read methods.
      _cursor.close();
      _statement.release();
    }
  }

  // Keeps rows whose upload flag equals the given value and whose six pressure columns are all
  // strictly greater than valid; with valid 0, a row whose minDBP is 0 is left out even if every
  // other value is positive.
  @Override
  public List<BloodData> query(final boolean upload, final int valid) {
    final String _sql = "SELECT * FROM bloodTable WHERE upload = ? AND minSBP > ? AND maxSBP > ? AND avgSBP > ? AND minDBP > ? AND maxDBP > ? AND avgDBP > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0, the same encoding the insert and update adapters write.
    _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The same valid value fills placeholders 2 to 7, one per pressure column, in the order
    // minSBP, maxSBP, avgSBP, minDBP, maxDBP, avgDBP.
    _statement.bindLong(_argIndex, valid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, valid);
    _argIndex = 4;
    _statement.bindLong(_argIndex, valid);
    _argIndex = 5;
    _statement.bindLong(_argIndex, valid);
    _argIndex = 6;
    _statement.bindLong(_argIndex, valid);
    _argIndex = 7;
    _statement.bindLong(_argIndex, valid);
    // Arguments are bound before this check, but the check still runs before the query is started.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSBP");
      final int _cursorIndexOfMinSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minSBP");
      final int _cursorIndexOfAvgSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSBP");
      final int _cursorIndexOfMaxDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDBP");
      final int _cursorIndexOfMinDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "minDBP");
      final int _cursorIndexOfAvgDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "avgDBP");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<BloodData> _result = new ArrayList<BloodData>(_cursor.getCount());
      // Rows are mapped into BloodData exactly as in the other read methods.
      while (_cursor.moveToNext()) {
        final BloodData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpBloodDetailTimestamp;
        _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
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
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpMaxSBP;
        _tmpMaxSBP = _cursor.getInt(_cursorIndexOfMaxSBP);
        final int _tmpMinSBP;
        _tmpMinSBP = _cursor.getInt(_cursorIndexOfMinSBP);
        final int _tmpAvgSBP;
        _tmpAvgSBP = _cursor.getInt(_cursorIndexOfAvgSBP);
        final int _tmpMaxDBP;
        _tmpMaxDBP = _cursor.getInt(_cursorIndexOfMaxDBP);
        final int _tmpMinDBP;
        _tmpMinDBP = _cursor.getInt(_cursorIndexOfMinDBP);
        final int _tmpAvgDBP;
        _tmpAvgDBP = _cursor.getInt(_cursorIndexOfAvgDBP);
        final boolean _tmpUpload;
        // Named _tmp_1 because _tmp is already taken in this method by the boolean argument's
        // binding above.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item = new BloodData(_tmpId,_tmpMid,_tmpBloodDetailTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpTimestamp,_tmpMaxSBP,_tmpMinSBP,_tmpAvgSBP,_tmpMaxDBP,_tmpMinDBP,_tmpAvgDBP,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here mirrors every other read path, so the pooled statement is
      // returned even when the loop fails.
      _cursor.close();
      _statement.release();
    }
  }
}
