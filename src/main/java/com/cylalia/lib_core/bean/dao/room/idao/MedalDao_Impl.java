/*
 * Stores and reads MedalData rows in the medalTable SQLite table through a RoomDatabase. The
 * constructor builds an insertion adapter, a deletion adapter, an update adapter and a shared
 * delete-all statement. Each pairs a fixed SQL string with a bind method that copies the entity
 * fields into positional parameters in the SQL's column order. Every write method checks that no
 * suspending transaction is active, opens a transaction, runs its adapter or statement, marks
 * success and ends the transaction in finally, so a batch either commits whole or rolls back.
 * Every read method binds its filters to a pooled query, maps each cursor row back into a new
 * MedalData by column name, and closes the cursor and releases the query in finally.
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

import com.cylalia.lib_core.bean.dao.MedalData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unchecked and deprecation warnings are silenced for the whole class. All state is final and is
 * set once in the constructor. The one database instance passed in is shared by every adapter,
 * statement and query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MedalDao_Impl implements MedalDao {
  // The database that every statement runs against. It also owns the transactions that the write
  // methods open and end.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MedalData> __insertionAdapterOfMedalData;

  private final EntityDeletionOrUpdateAdapter<MedalData> __deletionAdapterOfMedalData;

  private final EntityDeletionOrUpdateAdapter<MedalData> __updateAdapterOfMedalData;

  // A reusable DELETE-all statement. It must be acquired before use and released afterwards, as
  // deleteAll() does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MedalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a new row that hits a uniqueness conflict, such as an existing id,
    // replaces the old row instead of failing. So insert also acts as an upsert by id.
    this.__insertionAdapterOfMedalData = new EntityInsertionAdapter<MedalData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `medalTable` (`id`,`mid`,`type`,`iconId`,`sportType`,`unitType`,`dateTime`,`recordTime`,`upload`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedalData value) {
        // A null id is bound as SQL NULL rather than unboxed, which would throw. The column list
        // fixes parameter positions 1 to 9, so the bind indexes must follow it exactly.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getIconId());
        stmt.bindLong(5, value.getSportType());
        stmt.bindLong(6, value.getUnitType());
        // dateTime is the only text column, and it may be null. A null string is bound as NULL,
        // not as an empty string.
        if (value.getDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateTime());
        }
        stmt.bindLong(8, value.getRecordTime());
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false. The read
        // methods turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    // Deletes match on id alone. With a null id, the WHERE clause compares against NULL, which SQL
    // never treats as equal, so that object deletes nothing.
    this.__deletionAdapterOfMedalData = new EntityDeletionOrUpdateAdapter<MedalData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `medalTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedalData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT rewrites all nine columns of the row found by its current id. If a
    // constraint fails, the statement throws. The calling transaction then ends without being
    // marked successful, and the whole batch rolls back.
    this.__updateAdapterOfMedalData = new EntityDeletionOrUpdateAdapter<MedalData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `medalTable` SET `id` = ?,`mid` = ?,`type` = ?,`iconId` = ?,`sportType` = ?,`unitType` = ?,`dateTime` = ?,`recordTime` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedalData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getIconId());
        stmt.bindLong(5, value.getSportType());
        stmt.bindLong(6, value.getUnitType());
        if (value.getDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateTime());
        }
        stmt.bindLong(8, value.getRecordTime());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // Parameter 10 is the WHERE key and takes the same id as parameter 1, so the row keeps its
        // key. A null id here matches no row, and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    // Clears every row of medalTable regardless of mid. Nothing is bound.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM medalTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MedalData... ht) {
    // This is Room's guard that rejects this blocking call while a suspending transaction is
    // active. It runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects in the array share one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
      // written. An empty array opens and commits an empty transaction.
      __insertionAdapterOfMedalData.insert(ht);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MedalData> healthTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same single-transaction rule as insert, applied to a List. The adapter walks the list
      // in order, so with duplicate ids the later element wins under REPLACE. For example, id 5
      // with type 1 followed by id 5 with type 2 leaves type 2.
      __insertionAdapterOfMedalData.insert(healthTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MedalData... ht) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and returns the total rows affected, which
      // this method discards. Objects whose id is absent from the table are skipped silently.
      __deletionAdapterOfMedalData.handleMultiple(ht);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<MedalData> healthTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The List form of delete uses the same deletion adapter, so it removes rows only by id.
      // This differs from the no-argument deleteAll below, which empties the table.
      __deletionAdapterOfMedalData.handleMultiple(healthTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MedalData... ht) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object updates the row with its own id. An object whose id has no row changes nothing
      // and raises no error, so update never inserts.
      __updateAdapterOfMedalData.handleMultiple(ht);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins. It is given back in the finally block
    // after endTransaction, so it returns to the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MedalData> getAll(final int mid) {
    // Rows come in descending recordTime: stored values 100, 300 and 200 are returned as 300, 200,
    // 100. Only mid filters the rows. A mid with no rows gives an empty list, never null.
    final String _sql = "SELECT * FROM medalTable WHERE mid = ? ORDER BY recordTime DESC";
    // The pooled query is sized for one argument. It must be released after the cursor closes, as
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of columns from SELECT * does not matter. A
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unitType");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // Capacity is set from the row count, so the list does not need to grow while filling.
      final List<MedalData> _result = new ArrayList<MedalData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedalData _item;
        final Long _tmpId;
        // id and dateTime are the only columns checked for NULL, matching the nullable Long and
        // String fields. The int and long columns are read directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIconId;
        _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        final int _tmpUnitType;
        _tmpUnitType = _cursor.getInt(_cursorIndexOfUnitType);
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any non-zero stored value counts as uploaded: 1 reads as true and 0 reads as false.
        _tmpUpload = _tmp != 0;
        // Arguments are passed by position, so their order must match the parameter order of the
        // MedalData constructor.
        _item = new MedalData(_tmpId,_tmpMid,_tmpType,_tmpIconId,_tmpSportType,_tmpUnitType,_tmpDateTime,_tmpRecordTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so neither is left
      // open or held from the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MedalData> query(final int mid, final String dataTime, final int iconId) {
    // Rows must match mid, dateTime and iconId together. dateTime is compared as text with no
    // parsing, so stored and given values must match character for character.
    final String _sql = "SELECT * FROM medalTable WHERE mid = ? AND dateTime = ?  AND iconId = ?";
    // There are three placeholders. The _argIndex sequence 1, 2, 3 follows their order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    // A null dataTime is bound as NULL. Since "dateTime = NULL" is never true in SQL, such a call
    // returns an empty list, even for rows whose dateTime is null.
    if (dataTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataTime);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, iconId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unitType");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<MedalData> _result = new ArrayList<MedalData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedalData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIconId;
        _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        final int _tmpUnitType;
        _tmpUnitType = _cursor.getInt(_cursorIndexOfUnitType);
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new MedalData(_tmpId,_tmpMid,_tmpType,_tmpIconId,_tmpSportType,_tmpUnitType,_tmpDateTime,_tmpRecordTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MedalData> query(final int mid, final String dataTime, final int unitType,
      final int iconId) {
    // Adds unitType to the previous filter. The four arguments are bound in SQL order: mid,
    // dateTime, unitType, iconId.
    final String _sql = "SELECT * FROM medalTable WHERE mid = ? AND dateTime = ? AND unitType= ?  AND iconId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    // The same NULL rule as the three-argument query applies: a null dataTime yields no rows.
    if (dataTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataTime);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, unitType);
    _argIndex = 4;
    _statement.bindLong(_argIndex, iconId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unitType");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<MedalData> _result = new ArrayList<MedalData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedalData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIconId;
        _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        final int _tmpUnitType;
        _tmpUnitType = _cursor.getInt(_cursorIndexOfUnitType);
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new MedalData(_tmpId,_tmpMid,_tmpType,_tmpIconId,_tmpSportType,_tmpUnitType,_tmpDateTime,_tmpRecordTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MedalData> query(final int mid, final int iconId) {
    // Filters on mid and iconId only, with no ORDER BY. Row order is whatever SQLite returns, so
    // callers must not rely on it, unlike getAll.
    final String _sql = "SELECT * FROM medalTable WHERE mid = ? AND iconId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, iconId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unitType");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<MedalData> _result = new ArrayList<MedalData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedalData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIconId;
        _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        final int _tmpUnitType;
        _tmpUnitType = _cursor.getInt(_cursorIndexOfUnitType);
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new MedalData(_tmpId,_tmpMid,_tmpType,_tmpIconId,_tmpSportType,_tmpUnitType,_tmpDateTime,_tmpRecordTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MedalData> query(final int mid, final int unitType, final int iconId) {
    // The mixed-case "And" is the same SQL keyword. This overload and query(int, String, int) both
    // take three arguments. They differ only in whether the second one is an int unitType or a
    // String dataTime.
    final String _sql = "SELECT * FROM medalTable WHERE mid = ? AND unitType= ? And iconId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, unitType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, iconId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unitType");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<MedalData> _result = new ArrayList<MedalData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedalData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIconId;
        _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        final int _tmpUnitType;
        _tmpUnitType = _cursor.getInt(_cursorIndexOfUnitType);
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new MedalData(_tmpId,_tmpMid,_tmpType,_tmpIconId,_tmpSportType,_tmpUnitType,_tmpDateTime,_tmpRecordTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is read and bound as an int, long, Long, boolean or
  // String. So no type converters are registered for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
