/*
 * Reads and writes WeightPlan rows of `weightPlanTable` through Room for the WeightPlanDao
 * interface. The constructor prepares, once, three entity adapters and one shared statement, all
 * tied to the given RoomDatabase: insert-or-replace, delete by id, update by id, and delete every
 * row. Each write method asserts it is not inside a suspending transaction, then runs its adapter
 * inside begin/setTransactionSuccessful/end. endTransaction sits in `finally`, so a failure part
 * way rolls back the whole batch. getAll runs a query filtered by `mid` and builds one WeightPlan
 * per cursor row.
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

import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WeightPlanDao_Impl implements WeightPlanDao {
  /**
   * Single database instance shared by every adapter and statement below, and used by each method
   * to open transactions and run queries.
   */
  private final RoomDatabase __db;

  /**
   * Its SQL is INSERT OR REPLACE, so inserting an object whose id already exists replaces that row
   * instead of failing with a conflict.
   */
  private final EntityInsertionAdapter<WeightPlan> __insertionAdapterOfWeightPlan;

  /**
   * Matches rows by primary key only; the other fields of the passed object play no part in the
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter<WeightPlan> __deletionAdapterOfWeightPlan;

  /**
   * Matches on id and rewrites every column; OR ABORT makes a constraint violation abort the
   * statement, which throws and so rolls back the enclosing transaction.
   */
  private final EntityDeletionOrUpdateAdapter<WeightPlan> __updateAdapterOfWeightPlan;

  /**
   * One compiled statement reused across deleteAll() calls; each acquire() must be paired with
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WeightPlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeightPlan = new EntityInsertionAdapter<WeightPlan>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders are positional, so the bind indexes below must follow this
        // column order exactly.
        return "INSERT OR REPLACE INTO `weightPlanTable` (`id`,`sId`,`mid`,`startTime`,`endTime`,`actualEndTime`,`weight`,`targetWeight`,`finalWeight`,`planTime`,`consumeCal`,`intakeCal`,`recommendedExercise`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightPlan value) {
        // The id is a nullable Long, so null is bound as SQL NULL rather than unboxed, which would
        // throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getSId());
        stmt.bindLong(3, value.getMid());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
        stmt.bindLong(6, value.getActualEndTime());
        stmt.bindDouble(7, value.getWeight());
        stmt.bindDouble(8, value.getTargetWeight());
        stmt.bindDouble(9, value.getFinalWeight());
        stmt.bindLong(10, value.getPlanTime());
        stmt.bindLong(11, value.getConsumeCal());
        stmt.bindLong(12, value.getIntakeCal());
        // Apart from id, recommendedExercise is the only column given a null check; it is written
        // as NULL when absent.
        if (value.getRecommendedExercise() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRecommendedExercise());
        }
        stmt.bindLong(14, value.getStatus());
      }
    };
    this.__deletionAdapterOfWeightPlan = new EntityDeletionOrUpdateAdapter<WeightPlan>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `weightPlanTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightPlan value) {
        // With a null id the clause becomes `id` = NULL, which is never true in SQL, so that
        // object deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfWeightPlan = new EntityDeletionOrUpdateAdapter<WeightPlan>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the fourteen SET values, then the id again for the WHERE clause.
        return "UPDATE OR ABORT `weightPlanTable` SET `id` = ?,`sId` = ?,`mid` = ?,`startTime` = ?,`endTime` = ?,`actualEndTime` = ?,`weight` = ?,`targetWeight` = ?,`finalWeight` = ?,`planTime` = ?,`consumeCal` = ?,`intakeCal` = ?,`recommendedExercise` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightPlan value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getSId());
        stmt.bindLong(3, value.getMid());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
        stmt.bindLong(6, value.getActualEndTime());
        stmt.bindDouble(7, value.getWeight());
        stmt.bindDouble(8, value.getTargetWeight());
        stmt.bindDouble(9, value.getFinalWeight());
        stmt.bindLong(10, value.getPlanTime());
        stmt.bindLong(11, value.getConsumeCal());
        stmt.bindLong(12, value.getIntakeCal());
        if (value.getRecommendedExercise() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRecommendedExercise());
        }
        stmt.bindLong(14, value.getStatus());
        // Index 15 repeats the id for WHERE, so the row is found by its current key and the key
        // itself is written back unchanged; a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed whatever its `mid`.
        final String _query = "DELETE FROM weightPlanTable";
        return _query;
      }
    };
  }

  /**
   * Room asks for the type converters this DAO needs; none are used, so an immutable empty list is
   * returned.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final WeightPlan... data) {
    // Room throws here if the call happens inside a suspending transaction, where these blocking
    // transaction calls are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element inside the one transaction; if any element throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the earlier deletes too.
      __deletionAdapterOfWeightPlan.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing delete as delete(WeightPlan...), taking a List instead of varargs.
   */
  @Override
  public void deleteAll(final List<WeightPlan> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWeightPlan.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WeightPlan> getAll(final int mid) {
    final String _sql = "SELECT * FROM weightPlanTable  WHERE mid = ?";
    // The pooled query is sized for one argument, the `mid` bound at index 1 just below; it must
    // be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the row loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "sId");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTargetWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWeight");
      final int _cursorIndexOfFinalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "finalWeight");
      final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "planTime");
      final int _cursorIndexOfConsumeCal = CursorUtil.getColumnIndexOrThrow(_cursor, "consumeCal");
      final int _cursorIndexOfIntakeCal = CursorUtil.getColumnIndexOrThrow(_cursor, "intakeCal");
      final int _cursorIndexOfRecommendedExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedExercise");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Capacity comes from the row count; a `mid` with no rows yields an empty list, never null.
      final List<WeightPlan> _result = new ArrayList<WeightPlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeightPlan _item;
        final Long _tmpId;
        // Only id and recommendedExercise are checked for NULL, matching the two nullable values
        // bound on write.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpSId;
        _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final long _tmpActualEndTime;
        _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
        final float _tmpWeight;
        // The three weights are written with bindDouble but read back as float.
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        final float _tmpTargetWeight;
        _tmpTargetWeight = _cursor.getFloat(_cursorIndexOfTargetWeight);
        final float _tmpFinalWeight;
        _tmpFinalWeight = _cursor.getFloat(_cursorIndexOfFinalWeight);
        final int _tmpPlanTime;
        _tmpPlanTime = _cursor.getInt(_cursorIndexOfPlanTime);
        final int _tmpConsumeCal;
        _tmpConsumeCal = _cursor.getInt(_cursorIndexOfConsumeCal);
        final int _tmpIntakeCal;
        _tmpIntakeCal = _cursor.getInt(_cursorIndexOfIntakeCal);
        final String _tmpRecommendedExercise;
        if (_cursor.isNull(_cursorIndexOfRecommendedExercise)) {
          _tmpRecommendedExercise = null;
        } else {
          _tmpRecommendedExercise = _cursor.getString(_cursorIndexOfRecommendedExercise);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // Arguments follow the WeightPlan constructor's parameter order, which must agree with the
        // column reads above.
        _item = new WeightPlan(_tmpId,_tmpSId,_tmpMid,_tmpStartTime,_tmpEndTime,_tmpActualEndTime,_tmpWeight,_tmpTargetWeight,_tmpFinalWeight,_tmpPlanTime,_tmpConsumeCal,_tmpIntakeCal,_tmpRecommendedExercise,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final WeightPlan... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted with the INSERT OR REPLACE statement, all inside one transaction.
      __insertionAdapterOfWeightPlan.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<WeightPlan> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeightPlan.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WeightPlan... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element runs the update once; an element whose id matches no row changes nothing and
      // does not throw.
      __updateAdapterOfWeightPlan.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in `finally` after
    // endTransaction, so it goes back to the shared slot even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned by this call but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
