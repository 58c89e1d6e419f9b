/*
 * Declares a destroyable model that verifies an order from device, phone, total and app id,
 * returning an RxJava Flowable.
 */
package app.contract;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.AmzOrderBean;

import app.mvp.Destroyable;
import io.reactivex.Flowable;

public interface AmzOrderModel extends Destroyable{
    @Override
    void onDestroy();

    Flowable<BaseEntity<AmzOrderBean>> verifyOrder(String device, long phone, long total, String appId);
}
