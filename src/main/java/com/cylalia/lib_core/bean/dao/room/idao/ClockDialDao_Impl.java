package com.cylalia.lib_core.bean.dao.room.idao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylalia.lib_core.bean.dao.ClockDialData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class maps ClockDialData to clockDialTable. The column order in the SQL strings must match the bind
 * positions and the constructor argument order used in the read loops.
 */
@SuppressWarnings("unchecked")
public final class ClockDialDao_Impl implements ClockDialDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClockDialData> __insertionAdapterOfClockDialData;

  private final EntityDeletionOrUpdateAdapter<ClockDialData> __deletionAdapterOfClockDialData;

  public ClockDialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClockDialData = new EntityInsertionAdapter<ClockDialData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `clockDialTable` (`id`,`originId`,`number`,`devicePlan`,`name`,`appDisplayImage`,`upgradeFile`,`backgroundWidth`,`backgroundHeight`,`thumbnailWidth`,`thumbnailHeight`,`editable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClockDialData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getOriginId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOriginId());
        }
        stmt.bindLong(3, value.getNumber());
        stmt.bindLong(4, value.getDevicePlan());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getAppDisplayImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppDisplayImage());
        }
        if (value.getUpgradeFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpgradeFile());
        }
        stmt.bindLong(8, value.getBackgroundWidth());
        stmt.bindLong(9, value.getBackgroundHeight());
        stmt.bindLong(10, value.getThumbnailWidth());
        stmt.bindLong(11, value.getThumbnailHeight());
        final int _tmp = value.getEditable() ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    this.__deletionAdapterOfClockDialData = new EntityDeletionOrUpdateAdapter<ClockDialData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `clockDialTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClockDialData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<ClockDialData> clockDialData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClockDialData.insert(clockDialData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<ClockDialData> clockDialData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClockDialData.handleMultiple(clockDialData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ClockDialData> query(final int devicePlan, final int number) {
    final String _sql = "SELECT * FROM clockDialTable WHERE devicePlan = ? AND number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, devicePlan);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDevicePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlan");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAppDisplayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "appDisplayImage");
      final int _cursorIndexOfUpgradeFile = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeFile");
      final int _cursorIndexOfBackgroundWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundWidth");
      final int _cursorIndexOfBackgroundHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundHeight");
      final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailWidth");
      final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailHeight");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
      final List<ClockDialData> _result = new ArrayList<ClockDialData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClockDialData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getLong(_cursorIndexOfOriginId);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpDevicePlan;
        _tmpDevicePlan = _cursor.getInt(_cursorIndexOfDevicePlan);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAppDisplayImage;
        if (_cursor.isNull(_cursorIndexOfAppDisplayImage)) {
          _tmpAppDisplayImage = null;
        } else {
          _tmpAppDisplayImage = _cursor.getString(_cursorIndexOfAppDisplayImage);
        }
        final String _tmpUpgradeFile;
        if (_cursor.isNull(_cursorIndexOfUpgradeFile)) {
          _tmpUpgradeFile = null;
        } else {
          _tmpUpgradeFile = _cursor.getString(_cursorIndexOfUpgradeFile);
        }
        final int _tmpBackgroundWidth;
        _tmpBackgroundWidth = _cursor.getInt(_cursorIndexOfBackgroundWidth);
        final int _tmpBackgroundHeight;
        _tmpBackgroundHeight = _cursor.getInt(_cursorIndexOfBackgroundHeight);
        final int _tmpThumbnailWidth;
        _tmpThumbnailWidth = _cursor.getInt(_cursorIndexOfThumbnailWidth);
        final int _tmpThumbnailHeight;
        _tmpThumbnailHeight = _cursor.getInt(_cursorIndexOfThumbnailHeight);
        final boolean _tmpEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEditable);
        _tmpEditable = _tmp != 0;
        _item = new ClockDialData(_tmpId,_tmpOriginId,_tmpNumber,_tmpDevicePlan,_tmpName,_tmpAppDisplayImage,_tmpUpgradeFile,_tmpBackgroundWidth,_tmpBackgroundHeight,_tmpThumbnailWidth,_tmpThumbnailHeight,_tmpEditable);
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
