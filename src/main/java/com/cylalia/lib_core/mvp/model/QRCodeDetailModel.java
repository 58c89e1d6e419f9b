/*
 * Looks up QR code records for the current user in the local database, either by type or by
 * category type and category id.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.QRCodeDetailDataSource;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

public class QRCodeDetailModel extends BluetoothDataModel implements QRCodeDetailDataSource {

    public QRCodeDetailModel(Context context) {
        super(context);
    }

    @Override
    public Flowable requestQRCode(int type) {
        // The query runs when this method is called, and Flowable.just only emits the result that
        // was already fetched.
        return Flowable.just(getDatabase().qRCodeDao().query(type, UserOperationManager.get().getUid()));
    }

    @Override
    public Flowable requestQRCode(int categoryType, int categoryId) {
        // The uid is passed first here, ahead of the category type and id.
        return Flowable.just(getDatabase().qRCodeDao().queryCategoryType(UserOperationManager.get().getUid(), categoryType, categoryId));
    }
}
