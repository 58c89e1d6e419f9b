/*
 * Pay-order presenter contract: payMyOrders hands back a Flowable of wrapped order lists for the
 * caller to subscribe to, alongside onDestroy.
 */
package app.contract;

import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.http.BaseEntity;

import app.mvp.Destroyable;
import io.reactivex.Flowable;

import java.util.List;

public interface PayPresenter extends Destroyable {

    Flowable<BaseEntity<List<PayOrder>>> payMyOrders(String isPayed,String currency, int categoryType, int paymentMethod);

    @Override
    void onDestroy();

}
