/*
 * Stores and reads Weight rows in the SQLite table weightTable through the RoomDatabase given to
 * the constructor. The constructor prepares insert-or-replace, delete-by-id, update-by-id and
 * delete-every-row statements, and each write method runs one inside its own transaction, so a
 * batch commits or rolls back as a whole. getAll reads only the rows with a given mid and rebuilds
 * each Weight from its columns, looked up by name. Every method first asserts that no suspending
 * transaction is active.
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

import com.cylalia.lib_core.bean.dao.Weight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightDao_Impl implements WeightDao {
  // Single database handle shared by every adapter, statement and transaction in this class.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a Weight that conflicts with a stored row (for example, the same id)
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<Weight> __insertionAdapterOfWeight;

  private final EntityDeletionOrUpdateAdapter<Weight> __deletionAdapterOfWeight;

  private final EntityDeletionOrUpdateAdapter<Weight> __updateAdapterOfWeight;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WeightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeight = new EntityInsertionAdapter<Weight>(__db) {
      @Override
      public String createQuery() {
        // The column list sets bind positions 1 to 6 used in bind below; the two must change
        // together.
        return "INSERT OR REPLACE INTO `weightTable` (`id`,`sId`,`mid`,`timestamp`,`dateTimes`,`weight`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Weight value) {
        // A null id is bound as SQL NULL, because unboxing it for bindLong would throw
        // NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getSId());
        stmt.bindLong(3, value.getMid());
        stmt.bindLong(4, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateTimes());
        }
        // The float weight is widened to double for binding, but getAll reads it back with
        // getFloat. For example, 70.1f is stored as about 70.0999984741 and read back as 70.1f.
        stmt.bindDouble(6, value.getWeight());
      }
    };
    this.__deletionAdapterOfWeight = new EntityDeletionOrUpdateAdapter<Weight>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `weightTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Weight value) {
        // A null id makes the WHERE test id = NULL, which matches no row, so nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfWeight = new EntityDeletionOrUpdateAdapter<Weight>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and update() then rolls back the whole
        // batch because setTransactionSuccessful is skipped.
        return "UPDATE OR ABORT `weightTable` SET `id` = ?,`sId` = ?,`mid` = ?,`timestamp` = ?,`dateTimes` = ?,`weight` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Weight value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getSId());
        stmt.bindLong(3, value.getMid());
        stmt.bindLong(4, value.getTimestamp());
        if (value.getDateTimes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateTimes());
        }
        stmt.bindDouble(6, value.getWeight());
        // Position 7 is the WHERE id, separate from position 1 which rewrites id. Both get the
        // same value, so the row keeps its id.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM weightTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Weight... weight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes in within one transaction; if any insert throws, endTransaction rolls
      // back the earlier ones too.
      __insertionAdapterOfWeight.insert(weight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Weight... weight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handleMultiple is dropped, so deleting entities with no
      // matching row passes silently.
      __deletionAdapterOfWeight.handleMultiple(weight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Weight... weight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWeight.handleMultiple(weight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Weight> weight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same path as insert(), taking a List; an empty list commits an empty transaction.
      __insertionAdapterOfWeight.insert(weight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<Weight> weight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes only the listed entities, by id, whereas the no-argument deleteAll clears the
      // table.
      __deletionAdapterOfWeight.handleMultiple(weight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after endTransaction, so it returns for reuse even if
    // the delete throws.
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
  public List<Weight> getAll(final int mid) {
    // Filters on mid, so rows stored with other mid values are never returned.
    final String _sql = "SELECT * FROM weightTable WHERE mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query are both released in finally, even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column name throws IllegalArgumentException here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "sId");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // Presized to the row count; no matching rows gives an empty list, not null.
      final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Weight _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpSId;
        // sId and mid are read as int, the same types bind stored them with bindLong.
        _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        _item = new Weight(_tmpId,_tmpSId,_tmpMid,_tmpTimestamp,_tmpDateTimes,_tmpWeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every Weight field maps to a SQLite type without a custom
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
