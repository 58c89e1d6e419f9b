/*
 * Verifies an order number for an AmzVerifyView using the stored shop ID, merchant ID and user
 * token. verifyOrder calls the OrderRepository model only when both IDs are set. Missing IDs, a
 * failed response and a stream error all lead to handleVerifyFail, which calls
 * onResponseVerifyFail when a view is present.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.AmzOrderBean;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.AmzOrderModel;
import app.contract.OrderCallback;
import app.contract.AmzVerifyView;

import app.repository.OrderRepository;

import app.mvp.BasePresenter;

public class OrderVerifyPresenter extends BasePresenter implements OrderCallback {
    public OrderVerifyPresenter(AmzVerifyView view) {
        super(view);
    }

    @Override
    protected AmzOrderModel createModel() {
        return new OrderRepository(context);
    }

    @Override
    public void verifyOrder(String orderNo) {
        long shopId = UserOperationManager.get().getAmazonShopId();
        long adminId = UserOperationManager.get().getAmazonMerchantId();
        String token = UserOperationManager.get().getToken();
        // -1 marks an unset ID. If either ID is -1, no request is made and the failure callback
        // runs at once on the calling thread.
        if(shopId != -1 && adminId != -1) {
            addDisposable(((AmzOrderModel) model).verifyOrder(token,adminId,shopId,orderNo)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(this::handleVerifyResult,this::handleVerifyError));
        }else {
            handleVerifyFail();
        }
    }

    private void handleVerifyError(Throwable e) {
        handleVerifyFail();
    }

    private void handleVerifyResult(BaseEntity<AmzOrderBean> bean) {
        if(bean.isSuccess()){
            // With no view, handleVerifyFail is reached but also calls nothing, so the result is
            // simply dropped.
            if(view!= null){
                ((AmzVerifyView) view).onResponseVerifySuccess(bean.getData());
            }else {
                handleVerifyFail();
            }
        }else {
            handleVerifyFail();
        }
    }

    /**
     * Every failure path meets here, so the null-view guard lives in one place.
     */
    private void handleVerifyFail() {
        if(view!=null){
            ((AmzVerifyView) view).onResponseVerifyFail();
        }
    }
}
