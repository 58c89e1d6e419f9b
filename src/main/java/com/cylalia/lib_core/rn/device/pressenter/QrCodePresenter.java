/*
 * Static helpers over qRCodeDao for the current uid. They fetch QRCodeData either for one type or
 * through the uid-only query, and they save an item only after deleting the rows that
 * clearQRCodeData finds for its type.
 */
package com.cylalia.lib_core.rn.device.pressenter;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;

import java.util.List;

public class QrCodePresenter {
  private static final String TAG = "QrCodePresenter";
  protected static AppDatabase getDB(Context context) {
    return AppDatabase.getInstance(context);
  }

  public static List<QRCodeData> getQRCodeDataFromDao(Context context, Integer type) {
    // A null type falls through to the query that takes only the uid.
    if (type != null) {
      List<QRCodeData> datas = getDB(context).qRCodeDao().query(type, UserOperationManager.get().getUid());
      return datas;
    }
    List<QRCodeData> datas = getDB(context).qRCodeDao().query(UserOperationManager.get().getUid());
    return datas;
  }

  public static void saveQRCodeDataToDao(Context context, QRCodeData qrCodeData) {
    // Clearing runs before insert2, so the rows matched for this type are replaced rather than
    // added to.
    clearQRCodeData(context, qrCodeData.getType());
    getDB(context).qRCodeDao().insert2(qrCodeData);
  }

  public static void clearQRCodeData(Context context, int type) {
    List<QRCodeData> datas = getDB(context).qRCodeDao().query(UserOperationManager.get().getUid(), type);
    getDB(context).qRCodeDao().deleteAll(datas);
  }
}
