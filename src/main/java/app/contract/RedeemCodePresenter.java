/*
 * Presenter contract whose redeem call returns a typed Flowable, so its result reaches callers
 * only through a subscription; onDestroy comes from Destroyable.
 */
package app.contract;

import app.mvp.Destroyable;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.RedeemCodeResult;

import io.reactivex.Flowable;

public interface RedeemCodePresenter extends Destroyable {
    Flowable<BaseEntity<RedeemCodeResult>> redeem(String code, int content, int appDevice, String devicesUnitsType, String wearDeviceCode);

    @Override
    void onDestroy();
}
