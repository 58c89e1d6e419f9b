/*
 * Stores WatchFaceData objects as rows of the watchFaceTable SQLite table through Room, and reads
 * them back as lists. Each write method opens a transaction on the shared RoomDatabase and hands
 * its entities to a prepared statement adapter or to the shared delete-everything statement. It
 * commits only if no exception escapes, so a batch that fails leaves the table as it was. The
 * insert and update adapters bind the same 24 columns in the same order, and the delete adapter
 * binds only the id. The three read methods run a SELECT, look up every column index by name once,
 * then turn each cursor row into a WatchFaceData through a 22-argument constructor plus two
 * setters.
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

import com.cylalia.lib_core.bean.dao.WatchFaceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every public method runs synchronously on the caller's thread. Each first asserts that no
 * suspending transaction is active.
 */
@SuppressWarnings("unchecked")
public final class WatchFaceDao_Impl implements WatchFaceDao {
  /**
   * The database that every statement, transaction and query in this class runs against; all four
   * statement holders below are built on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binder. Its insert overloads take an array or an
   * iterable and bind and execute each element in turn.
   */
  private final EntityInsertionAdapter<WatchFaceData> __insertionAdapterOfWatchFaceData;

  /**
   * Deletes rows matched only by id; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<WatchFaceData> __deletionAdapterOfWatchFaceData;

  /**
   * Rewrites all 24 columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<WatchFaceData> __updateAdapterOfWatchFaceData;

  /**
   * Reusable parameterless statement that empties the whole table. Callers must acquire it before
   * use and release it afterwards so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all four statement holders against the same database, so each write method only wraps a
   * prepared adapter in a transaction.
   */
  public WatchFaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert binder writes an entity's fields to placeholders 1 through 24 and is reused for
    // every element of a batch.
    this.__insertionAdapterOfWatchFaceData = new EntityInsertionAdapter<WatchFaceData>(__db) {
      @Override
      public String createQuery() {
        // Columns and placeholders appear in the same order as bind indices 1 to 24 below, so
        // adding or reordering a column means changing this string and every bind index together.
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with id 0 is inserted
        // with a NULL id instead of 0. OR REPLACE makes a row that conflicts on a unique key be
        // deleted and replaced by the new one rather than failing.
        return "INSERT OR REPLACE INTO `watchFaceTable` (`id`,`no`,`name`,`dynamic`,`preview`,`type`,`file`,`fileName`,`fileSize`,`md5`,`free`,`amount`,`usdAmount`,`buyed`,`installs`,`pos_index`,`updateTime`,`mid`,`devicePlan`,`number`,`flag`,`couponType`,`currency`,`couponCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchFaceData value) {
        // The id is bound as it is; the SQL, not this method, maps 0 to NULL.
        stmt.bindLong(1, value.getId());
        // A null String is bound as SQL NULL because bindString rejects null. Every String column
        // below follows the same pattern.
        if (value.getNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNo());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; the readers below turn any nonzero
        // value back into true.
        _tmp = value.isDynamic() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getPreview() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreview());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFile());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
        // Numeric fields have no null branch; each one is always written as a number.
        stmt.bindLong(9, value.getFileSize());
        if (value.getMd5() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMd5());
        }
        final int _tmp_1;
        _tmp_1 = value.isFree() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.getAmount());
        stmt.bindLong(13, value.getUsdAmount());
        final int _tmp_2;
        _tmp_2 = value.isBuyed() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        stmt.bindLong(15, value.getInstalls());
        stmt.bindLong(16, value.getPos_index());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUpdateTime());
        }
        stmt.bindLong(18, value.getMid());
        // The int-valued fields from here through index 22 are widened to long for bindLong, which
        // keeps every int value exactly.
        stmt.bindLong(19, ((long) value.getDevicePlan()));
        stmt.bindLong(20, ((long) value.getNumber()));
        stmt.bindLong(21, ((long) value.getFlag()));
        stmt.bindLong(22, ((long) value.getCouponType()));
        if (value.getCurrency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCurrency());
        }
        // couponCount is written here even though the readers set it through a setter rather than
        // the constructor.
        stmt.bindLong(24, value.getCouponCount());
      }
    };
    this.__deletionAdapterOfWatchFaceData = new EntityDeletionOrUpdateAdapter<WatchFaceData>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so an entity whose id has no row deletes nothing.
        return "DELETE FROM `watchFaceTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchFaceData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWatchFaceData = new EntityDeletionOrUpdateAdapter<WatchFaceData>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort the statement and throw. Inside the
        // write methods' transactions, that rolls back the whole batch. The id appears twice: as
        // the first SET value and as the WHERE key at index 25.
        return "UPDATE OR ABORT `watchFaceTable` SET `id` = ?,`no` = ?,`name` = ?,`dynamic` = ?,`preview` = ?,`type` = ?,`file` = ?,`fileName` = ?,`fileSize` = ?,`md5` = ?,`free` = ?,`amount` = ?,`usdAmount` = ?,`buyed` = ?,`installs` = ?,`pos_index` = ?,`updateTime` = ?,`mid` = ?,`devicePlan` = ?,`number` = ?,`flag` = ?,`couponType` = ?,`currency` = ?,`couponCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchFaceData value) {
        // Same 24 bindings in the same order as the insert binder; any column change must be made
        // in both.
        stmt.bindLong(1, value.getId());
        if (value.getNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNo());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        _tmp = value.isDynamic() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getPreview() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreview());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFile());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
        stmt.bindLong(9, value.getFileSize());
        if (value.getMd5() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMd5());
        }
        final int _tmp_1;
        _tmp_1 = value.isFree() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.getAmount());
        stmt.bindLong(13, value.getUsdAmount());
        final int _tmp_2;
        _tmp_2 = value.isBuyed() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        stmt.bindLong(15, value.getInstalls());
        stmt.bindLong(16, value.getPos_index());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUpdateTime());
        }
        stmt.bindLong(18, value.getMid());
        stmt.bindLong(19, ((long) value.getDevicePlan()));
        stmt.bindLong(20, ((long) value.getNumber()));
        stmt.bindLong(21, ((long) value.getFlag()));
        stmt.bindLong(22, ((long) value.getCouponType()));
        if (value.getCurrency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCurrency());
        }
        stmt.bindLong(24, value.getCouponCount());
        // Index 25 fills the WHERE clause with the same id as index 1, so the row keeps its id and
        // only its other columns change. An entity whose id matches no row updates nothing.
        stmt.bindLong(25, value.getId());
      }
    };
    // Backs the no-argument deleteAll; it has no parameters, so an acquired statement can be
    // executed at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watchFaceTable";
        return _query;
      }
    };
  }

  /**
   * Inserts every given entity inside one transaction. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls all of them back. An empty array
   * commits an empty transaction.
   */
  @Override
  public void insert(final WatchFaceData... datas) {
    // Fails fast when called inside a suspending transaction, before any blocking work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One statement is bound and executed once per array element.
      __insertionAdapterOfWatchFaceData.insert(datas);
      // Success must be marked after the last write and before endTransaction; endTransaction in
      // the finally block commits only if this line ran.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Works like insert but takes a list. Elements are bound in iteration order, so under OR REPLACE
   * a later element that shares a key with an earlier one replaces it.
   */
  @Override
  public void insertAll(final List<WatchFaceData> profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchFaceData.insert(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by its id in one transaction.
   */
  @Override
  public void delete(final WatchFaceData... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element and returns the total rows affected, which
      // this method discards.
      __deletionAdapterOfWatchFaceData.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the no-argument overload of the same name, this removes only the rows whose ids appear
   * in the list, all in one transaction.
   */
  @Override
  public void deleteAll(final List<WatchFaceData> profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWatchFaceData.handleMultiple(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity's row by id in one transaction. A conflict on any element rolls back the
   * whole batch, not just the element that failed.
   */
  @Override
  public void update(final WatchFaceData... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWatchFaceData.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table with one statement, whatever ids it holds.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction. It is held for the whole transaction and returned even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this call returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row with no filter and no ORDER BY, so the list order is whatever SQLite returns.
   */
  @Override
  public List<WatchFaceData> getAll() {
    final String _sql = "SELECT * FROM watchFaceTable";
    // Takes a pooled query holder sized for zero arguments; the finally block releases it once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the caller's thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once per query, so the loop does not depend on the
      // table's physical column order. getColumnIndexOrThrow throws if any listed column is absent
      // from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDynamic = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUsdAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "usdAmount");
      final int _cursorIndexOfBuyed = CursorUtil.getColumnIndexOrThrow(_cursor, "buyed");
      final int _cursorIndexOfInstalls = CursorUtil.getColumnIndexOrThrow(_cursor, "installs");
      final int _cursorIndexOfPosIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_index");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDevicePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlan");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfCouponType = CursorUtil.getColumnIndexOrThrow(_cursor, "couponType");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCouponCount = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCount");
      // The row count presizes the list; the loop still adds exactly one item per row.
      final List<WatchFaceData> _result = new ArrayList<WatchFaceData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchFaceData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNo;
        // Each nullable text column is checked with isNull first, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfNo)) {
          _tmpNo = null;
        } else {
          _tmpNo = _cursor.getString(_cursorIndexOfNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpDynamic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDynamic);
        // Any nonzero stored value reads as true: 1 or 2 give true, and 0 gives false.
        _tmpDynamic = _tmp != 0;
        final String _tmpPreview;
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final boolean _tmpFree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFree);
        _tmpFree = _tmp_1 != 0;
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        final long _tmpUsdAmount;
        _tmpUsdAmount = _cursor.getLong(_cursorIndexOfUsdAmount);
        final boolean _tmpBuyed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBuyed);
        _tmpBuyed = _tmp_2 != 0;
        final int _tmpInstalls;
        // installs is read as an int while pos_index below is read as a long, matching the local
        // types passed to the constructor.
        _tmpInstalls = _cursor.getInt(_cursorIndexOfInstalls);
        final long _tmpPos_index;
        _tmpPos_index = _cursor.getLong(_cursorIndexOfPosIndex);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpDevicePlan;
        _tmpDevicePlan = _cursor.getInt(_cursorIndexOfDevicePlan);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpCouponType;
        _tmpCouponType = _cursor.getInt(_cursorIndexOfCouponType);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        // The constructor takes 22 values in this exact order and leaves out fileName and
        // couponCount. Those two are read and set on the built object afterwards, so the argument
        // order here must track the constructor's parameters.
        _item = new WatchFaceData(_tmpId,_tmpNo,_tmpName,_tmpDynamic,_tmpPreview,_tmpType,_tmpFile,_tmpFileSize,_tmpMd5,_tmpFree,_tmpAmount,_tmpUsdAmount,_tmpBuyed,_tmpInstalls,_tmpPos_index,_tmpUpdateTime,_tmpMid,_tmpDevicePlan,_tmpNumber,_tmpFlag,_tmpCouponType,_tmpCurrency);
        // fileName's index was looked up above with the others; only its value is read after
        // construction.
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final int _tmpCouponCount;
        _tmpCouponCount = _cursor.getInt(_cursorIndexOfCouponCount);
        // couponCount reaches the entity only through this setter.
        _item.setCouponCount(_tmpCouponCount);
        _result.add(_item);
      }
      // A table with no rows yields an empty list, not null.
      return _result;
    } finally {
      // The cursor is closed first, then the query holder goes back to the pool; both run even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows that match all four values exactly. The Java parameters arrive as mid,
   * devicePlan, number, flag, but binding follows the order of the SQL.
   */
  @Override
  public List<WatchFaceData> query(final int mid, final int devicePlan, final int number,
      final int flag) {
    final String _sql = "SELECT * FROM watchFaceTable WHERE devicePlan = ? AND mid = ? AND number = ? AND flag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // devicePlan goes to placeholder 1 and mid to placeholder 2 because the WHERE clause names
    // devicePlan first. Swapping these two binds would match the wrong rows. For example, query(5,
    // 2, 1, 0) binds 2, 5, 1, 0.
    _statement.bindLong(_argIndex, devicePlan);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, number);
    _argIndex = 4;
    _statement.bindLong(_argIndex, flag);
    // The assertion runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping from here down match getAll line for line, so any change to
      // the entity or table must be made in all three readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDynamic = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUsdAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "usdAmount");
      final int _cursorIndexOfBuyed = CursorUtil.getColumnIndexOrThrow(_cursor, "buyed");
      final int _cursorIndexOfInstalls = CursorUtil.getColumnIndexOrThrow(_cursor, "installs");
      final int _cursorIndexOfPosIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_index");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDevicePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlan");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfCouponType = CursorUtil.getColumnIndexOrThrow(_cursor, "couponType");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCouponCount = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCount");
      final List<WatchFaceData> _result = new ArrayList<WatchFaceData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchFaceData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNo;
        if (_cursor.isNull(_cursorIndexOfNo)) {
          _tmpNo = null;
        } else {
          _tmpNo = _cursor.getString(_cursorIndexOfNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpDynamic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDynamic);
        _tmpDynamic = _tmp != 0;
        final String _tmpPreview;
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final boolean _tmpFree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFree);
        _tmpFree = _tmp_1 != 0;
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        final long _tmpUsdAmount;
        _tmpUsdAmount = _cursor.getLong(_cursorIndexOfUsdAmount);
        final boolean _tmpBuyed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBuyed);
        _tmpBuyed = _tmp_2 != 0;
        final int _tmpInstalls;
        _tmpInstalls = _cursor.getInt(_cursorIndexOfInstalls);
        final long _tmpPos_index;
        _tmpPos_index = _cursor.getLong(_cursorIndexOfPosIndex);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpDevicePlan;
        _tmpDevicePlan = _cursor.getInt(_cursorIndexOfDevicePlan);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpCouponType;
        _tmpCouponType = _cursor.getInt(_cursorIndexOfCouponType);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        // Same constructor order as in getAll, followed by the same two setters.
        _item = new WatchFaceData(_tmpId,_tmpNo,_tmpName,_tmpDynamic,_tmpPreview,_tmpType,_tmpFile,_tmpFileSize,_tmpMd5,_tmpFree,_tmpAmount,_tmpUsdAmount,_tmpBuyed,_tmpInstalls,_tmpPos_index,_tmpUpdateTime,_tmpMid,_tmpDevicePlan,_tmpNumber,_tmpFlag,_tmpCouponType,_tmpCurrency);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final int _tmpCouponCount;
        _tmpCouponCount = _cursor.getInt(_cursorIndexOfCouponCount);
        _item.setCouponCount(_tmpCouponCount);
        _result.add(_item);
      }
      // When no row matches the four values, the result is an empty list.
      return _result;
    } finally {
      // Resources are freed in the same order as in getAll.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like the four-argument query but has no devicePlan filter, so it returns rows for every
   * devicePlan value whose mid, number and flag match. Here the Java order and the SQL order
   * agree: mid, number and flag bind to 1, 2 and 3.
   */
  @Override
  public List<WatchFaceData> query(final int mid, final int number, final int flag) {
    final String _sql = "SELECT * FROM watchFaceTable WHERE mid = ? AND number = ? AND flag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    _argIndex = 3;
    _statement.bindLong(_argIndex, flag);
    // Checked before the cursor is opened, as in the other readers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Mapping repeats the other two readers exactly; keep all three in step when the table
      // changes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDynamic = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUsdAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "usdAmount");
      final int _cursorIndexOfBuyed = CursorUtil.getColumnIndexOrThrow(_cursor, "buyed");
      final int _cursorIndexOfInstalls = CursorUtil.getColumnIndexOrThrow(_cursor, "installs");
      final int _cursorIndexOfPosIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_index");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDevicePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlan");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfCouponType = CursorUtil.getColumnIndexOrThrow(_cursor, "couponType");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCouponCount = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCount");
      final List<WatchFaceData> _result = new ArrayList<WatchFaceData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchFaceData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNo;
        if (_cursor.isNull(_cursorIndexOfNo)) {
          _tmpNo = null;
        } else {
          _tmpNo = _cursor.getString(_cursorIndexOfNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpDynamic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDynamic);
        _tmpDynamic = _tmp != 0;
        final String _tmpPreview;
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final boolean _tmpFree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFree);
        _tmpFree = _tmp_1 != 0;
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        final long _tmpUsdAmount;
        _tmpUsdAmount = _cursor.getLong(_cursorIndexOfUsdAmount);
        final boolean _tmpBuyed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBuyed);
        _tmpBuyed = _tmp_2 != 0;
        final int _tmpInstalls;
        _tmpInstalls = _cursor.getInt(_cursorIndexOfInstalls);
        final long _tmpPos_index;
        _tmpPos_index = _cursor.getLong(_cursorIndexOfPosIndex);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final int _tmpDevicePlan;
        _tmpDevicePlan = _cursor.getInt(_cursorIndexOfDevicePlan);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpCouponType;
        _tmpCouponType = _cursor.getInt(_cursorIndexOfCouponType);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        // Constructor arguments follow the same 22-value order used by the other readers.
        _item = new WatchFaceData(_tmpId,_tmpNo,_tmpName,_tmpDynamic,_tmpPreview,_tmpType,_tmpFile,_tmpFileSize,_tmpMd5,_tmpFree,_tmpAmount,_tmpUsdAmount,_tmpBuyed,_tmpInstalls,_tmpPos_index,_tmpUpdateTime,_tmpMid,_tmpDevicePlan,_tmpNumber,_tmpFlag,_tmpCouponType,_tmpCurrency);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final int _tmpCouponCount;
        _tmpCouponCount = _cursor.getInt(_cursorIndexOfCouponCount);
        _item.setCouponCount(_tmpCouponCount);
        _result.add(_item);
      }
      // With no matching rows, the caller gets an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no Room type converters. Every column maps directly to a Java
   * long, int, boolean or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
