/*
 * Reads the logged-in user's stored QR codes from the local database, filtered by category alone
 * or by category and code type.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.common.UserOperationManager;

import app.contract.HealthRxService;

import io.reactivex.Flowable;

public class QRCodeRepository extends ApiServiceBase implements HealthRxService {
    public QRCodeRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable requestQRCode(int category) {
        // The query runs when the method is called, with the uid read at that moment; the Flowable
        // only emits the result.
        return Flowable.just(getDatabase().qRCodeDao().query(category, UserOperationManager.get().getUid()));
    }

    @Override
    public Flowable requestQRCode(int category, int codeType) {
        // This query takes uid first, then category and codeType.
        return Flowable.just(getDatabase().qRCodeDao().queryCategoryType(UserOperationManager.get().getUid(), category, codeType));
    }
}
