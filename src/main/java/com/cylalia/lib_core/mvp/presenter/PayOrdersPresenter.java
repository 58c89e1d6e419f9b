/*
 * Requests the user's paid orders for the current device and passes the list, or a failure, to a
 * PayOrdersView2. payMyOrders gathers the token, the user id, the stored firmware code and the
 * device type, then calls MyOrderRepository. The two private handlers report back to the view.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.PayOrdersView;
import app.contract.PayOrdersView2;
import app.contract.PayPresenter;

import app.device.WearBleManager;

import app.repository.MyOrderRepository;

import java.util.List;

import app.mvp.BasePresenter;

public class PayOrdersPresenter extends BasePresenter implements PayOrdersView {

    public PayOrdersPresenter(PayOrdersView2 view) {
        super(view);
    }

    @Override
    protected PayPresenter createModel() {
        return new MyOrderRepository(context);
    }

    @Override
    public void payMyOrders() {
        String token = UserOperationManager.get().getToken();
        int uid = UserOperationManager.get().getUid();
        // The firmware code is read as a string that defaults to "0" and is parsed with
        // Integer.parseInt before the request. A stored value that is not a number therefore
        // throws NumberFormatException here, and no request is made.
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceTypeCode = WearBleManager.getInstance().getDeviceType();

        addDisposable(((PayPresenter) model).payMyOrders(token, String.valueOf(uid), deviceTypeCode, Integer.parseInt(firmwareCode))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handlePayMyOrdersResult, this::handlePayMyOrdersError)
        );
    }

    private void handlePayMyOrdersResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            List payOrdersData = (List) baseEntity.getData();
            // A null list counts as failure, while an empty list still goes to the success
            // callback.
            if (payOrdersData != null && view != null){
                ((PayOrdersView2)view).onResponsePayMyOrdersSuccess(payOrdersData);
            } else if (view != null){
                ((PayOrdersView2)view).onResponsePayMyOrdersFail();
            }
        } else {
            if (view != null){
                ((PayOrdersView2)view).onResponsePayMyOrdersFail();
            }
        }
    }

    private void handlePayMyOrdersError(Throwable throwable) {
        if (view != null) ((PayOrdersView2)view).onResponsePayMyOrdersFail();
    }
}
