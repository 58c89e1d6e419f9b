/*
 * Offers a single static entry point that empties the watchFaceDao of the AppDatabase obtained
 * from the Context; no uid is passed to deleteAll.
 */
package com.cylalia.lib_core.rn.device.pressenter;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.room.AppDatabase;

public class WatchFacePresenter {
  private static final String TAG = "WatchFacePresenter";
  protected static AppDatabase getDB(Context context) {
    return AppDatabase.getInstance(context);
  }

  /**
   * 清除所有表盘数据
   */
  public static void clearDialData(Context context) {
    getDB(context).watchFaceDao().deleteAll();
  }
}
