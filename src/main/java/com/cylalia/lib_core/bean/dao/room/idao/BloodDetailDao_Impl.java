package com.cylalia.lib_core.bean.dao.room.idao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylalia.lib_core.bean.dao.BloodDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class maps BloodDetailData to bloodDetailTable. The column order in the SQL strings must match the bind
 * positions and the constructor argument order used in the read loops.
 */
@SuppressWarnings("unchecked")
public final class BloodDetailDao_Impl implements BloodDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BloodDetailData> __insertionAdapterOfBloodDetailData;

  public BloodDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodDetailData = new EntityInsertionAdapter<BloodDetailData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bloodDetailTable` (`id`,`bloodDetailTimestamp`,`timestamp`,`dateTimes`,`macAddress`,`SBP`,`DBP`,`upload`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BloodDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getBloodDetailTimestamp());
        stmt.bindLong(3, value.getTimestamp());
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
        stmt.bindLong(6, value.getSBP());
        stmt.bindLong(7, value.getDBP());
        final int _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
  }

  @Override
  public void insertAll(final List<BloodDetailData> bloodDetailData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodDetailData.insert(bloodDetailData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BloodDetailData> query(final long bloodDetailTimestamp) {
    final String _sql = "SELECT * FROM bloodDetailTable WHERE bloodDetailTimestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bloodDetailTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBloodDetailTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodDetailTimestamp");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "SBP");
      final int _cursorIndexOfDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "DBP");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<BloodDetailData> _result = new ArrayList<BloodDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BloodDetailData _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpBloodDetailTimestamp;
        _tmpBloodDetailTimestamp = _cursor.getLong(_cursorIndexOfBloodDetailTimestamp);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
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
        final int _tmpSBP;
        _tmpSBP = _cursor.getInt(_cursorIndexOfSBP);
        final int _tmpDBP;
        _tmpDBP = _cursor.getInt(_cursorIndexOfDBP);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item = new BloodDetailData(_tmpId,_tmpBloodDetailTimestamp,_tmpTimestamp,_tmpDateTimes,_tmpMacAddress,_tmpSBP,_tmpDBP,_tmpUpload);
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
