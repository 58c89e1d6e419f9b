package com.cylalia.lib_core.bean.dao.room.idao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylalia.lib_core.bean.dao.AIData;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class maps AIData to aiTable. The column order in the SQL strings must match the bind
 * positions and the constructor argument order used in the read loops.
 * The queries are Flowables that run again whenever aiTable changes.
 */
@SuppressWarnings("unchecked")
public final class AIDao_Impl implements AIDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AIData> __insertionAdapterOfAIData;

  public AIDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIData = new EntityInsertionAdapter<AIData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `aiTable` (`id`,`q`,`a`,`timeStamp`,`mid`,`localImagePath`,`netImagePath`,`imageType`,`type`,`mac`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AIData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getQ() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQ());
        }
        if (value.getA() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getA());
        }
        stmt.bindLong(4, value.getTimeStamp());
        stmt.bindLong(5, value.getMid());
        if (value.getLocalImagePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalImagePath());
        }
        if (value.getNetImagePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNetImagePath());
        }
        stmt.bindLong(8, value.getImageType());
        stmt.bindLong(9, value.getType());
        if (value.getMac() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMac());
        }
      }
    };
  }

  /**
   * Inserts when subscribed, in one transaction.
   */
  @Override
  public Completable insert(final AIData data) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAIData.insert(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the user's records, newest first, and again after every change to aiTable.
   */
  @Override
  public Flowable<List<AIData>> getAllbyDesc(final int mid) {
    final String _sql = "SELECT * FROM aiTable WHERE mid = ? ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    return RxRoom.createFlowable(__db, false, new String[] {"aiTable"}, new Callable<List<AIData>>() {
      @Override
      public List<AIData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
          final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "a");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
          final int _cursorIndexOfNetImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "netImagePath");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final List<AIData> _result = new ArrayList<AIData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AIData _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpQ;
            if (_cursor.isNull(_cursorIndexOfQ)) {
              _tmpQ = null;
            } else {
              _tmpQ = _cursor.getString(_cursorIndexOfQ);
            }
            final String _tmpA;
            if (_cursor.isNull(_cursorIndexOfA)) {
              _tmpA = null;
            } else {
              _tmpA = _cursor.getString(_cursorIndexOfA);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpMid;
            _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
            }
            final String _tmpNetImagePath;
            if (_cursor.isNull(_cursorIndexOfNetImagePath)) {
              _tmpNetImagePath = null;
            } else {
              _tmpNetImagePath = _cursor.getString(_cursorIndexOfNetImagePath);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            _item = new AIData(_tmpId,_tmpQ,_tmpA,_tmpTimeStamp,_tmpMid,_tmpLocalImagePath,_tmpNetImagePath,_tmpImageType,_tmpType,_tmpMac);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<AIData>> getAllbyDesc(final int mid, final int count) {
    final String _sql = "SELECT * FROM aiTable WHERE mid = ? ORDER BY timeStamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    return RxRoom.createFlowable(__db, false, new String[] {"aiTable"}, new Callable<List<AIData>>() {
      @Override
      public List<AIData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
          final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "a");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
          final int _cursorIndexOfNetImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "netImagePath");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final List<AIData> _result = new ArrayList<AIData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AIData _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpQ;
            if (_cursor.isNull(_cursorIndexOfQ)) {
              _tmpQ = null;
            } else {
              _tmpQ = _cursor.getString(_cursorIndexOfQ);
            }
            final String _tmpA;
            if (_cursor.isNull(_cursorIndexOfA)) {
              _tmpA = null;
            } else {
              _tmpA = _cursor.getString(_cursorIndexOfA);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpMid;
            _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
            }
            final String _tmpNetImagePath;
            if (_cursor.isNull(_cursorIndexOfNetImagePath)) {
              _tmpNetImagePath = null;
            } else {
              _tmpNetImagePath = _cursor.getString(_cursorIndexOfNetImagePath);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            _item = new AIData(_tmpId,_tmpQ,_tmpA,_tmpTimeStamp,_tmpMid,_tmpLocalImagePath,_tmpNetImagePath,_tmpImageType,_tmpType,_tmpMac);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<AIData>> getAllbyDesc(final int mid, final int type, final int count) {
    final String _sql = "SELECT * FROM aiTable WHERE mid = ? AND type = ? ORDER BY timeStamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    return RxRoom.createFlowable(__db, false, new String[] {"aiTable"}, new Callable<List<AIData>>() {
      @Override
      public List<AIData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
          final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "a");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
          final int _cursorIndexOfNetImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "netImagePath");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final List<AIData> _result = new ArrayList<AIData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AIData _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpQ;
            if (_cursor.isNull(_cursorIndexOfQ)) {
              _tmpQ = null;
            } else {
              _tmpQ = _cursor.getString(_cursorIndexOfQ);
            }
            final String _tmpA;
            if (_cursor.isNull(_cursorIndexOfA)) {
              _tmpA = null;
            } else {
              _tmpA = _cursor.getString(_cursorIndexOfA);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpMid;
            _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
            }
            final String _tmpNetImagePath;
            if (_cursor.isNull(_cursorIndexOfNetImagePath)) {
              _tmpNetImagePath = null;
            } else {
              _tmpNetImagePath = _cursor.getString(_cursorIndexOfNetImagePath);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            _item = new AIData(_tmpId,_tmpQ,_tmpA,_tmpTimeStamp,_tmpMid,_tmpLocalImagePath,_tmpNetImagePath,_tmpImageType,_tmpType,_tmpMac);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
