package com.cylalia.lib_core.bean.dao.room.idao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylalia.lib_core.bean.dao.AppNotifyRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class maps AppNotifyRecord to AppNotifyRecordTable. The column order in the SQL strings must match the bind
 * positions and the constructor argument order used in the read loops.
 */
@SuppressWarnings("unchecked")
public final class AppNotifyRecordDao_Impl implements AppNotifyRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppNotifyRecord> __insertionAdapterOfAppNotifyRecord;

  public AppNotifyRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppNotifyRecord = new EntityInsertionAdapter<AppNotifyRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppNotifyRecordTable` (`id`,`mid`,`releaseTime`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppNotifyRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMid());
        stmt.bindLong(3, value.getReleaseTime());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
  }

  @Override
  public void insert(final AppNotifyRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppNotifyRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AppNotifyRecord> query(final int mid, final long releaseTime) {
    final String _sql = "SELECT * FROM AppNotifyRecordTable WHERE mid = ? AND releaseTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, releaseTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseTime");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<AppNotifyRecord> _result = new ArrayList<AppNotifyRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppNotifyRecord _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final long _tmpReleaseTime;
        _tmpReleaseTime = _cursor.getLong(_cursorIndexOfReleaseTime);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new AppNotifyRecord(_tmpId,_tmpMid,_tmpReleaseTime,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
