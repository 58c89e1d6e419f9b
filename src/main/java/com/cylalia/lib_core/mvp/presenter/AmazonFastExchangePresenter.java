/*
 * Sends two requests for the Amazon fast-exchange flow: an image upload and an exchange
 * submission. Each outcome goes back to the attached UploadView4. Both requests send the token
 * from UserOperationManager through the ExchangePresenter model built by createModel. Both switch
 * threads with RxSchedulers.ioToMainThread before their handlers run, and both are registered with
 * addDisposable.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.amz.AmazonFastExchangeReq;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.ExchangePresenter;
import app.contract.UploadView4;
import app.contract.UploadView3;

import repository.AmazonFastExchangeRepository;

import java.io.File;

import app.mvp.BasePresenter;

public class AmazonFastExchangePresenter extends BasePresenter implements UploadView3 {

    public AmazonFastExchangePresenter(UploadView4 view) {
        super(view);
    }

    @Override
    protected ExchangePresenter createModel() {
        // The request methods cast model to ExchangePresenter, which relies on this return type.
        return new AmazonFastExchangeRepository(context);
    }

    @Override
    public void uploadImage(File file) {
        // Server replies go to handleUploadResult, and errors raised by the request go to
        // handleUploadError.
        addDisposable(((ExchangePresenter) model).uploadImage(UserOperationManager.get().getToken(), file).compose(RxSchedulers.ioToMainThread()).subscribe(baseEntity -> {
            handleUploadResult(baseEntity);
        }, throwable -> {
            handleUploadError(throwable);
        }));
    }

    /**
     * On success, the uploaded file's string data from the reply is passed straight to the ((UploadView4) view).
     */
    private void handleUploadResult(BaseEntity<String> baseEntity) {
        if (baseEntity.isSuccess()) {
            String s = baseEntity.getData();
            ((UploadView4) view).onResponseUploadSuccess(s);
        } else {
            if (view != null) {
                ((UploadView4) view).onResponseUploadFail();
            }
        }
    }

    /**
     * The throwable is ignored, so every error ends in the same fail callback as a rejected reply.
     */
    private void handleUploadError(Throwable throwable) {
        if (view != null) {
            ((UploadView4) view).onResponseUploadFail();
        }
    }

    @Override
    public void add(AmazonFastExchangeReq amazonFastExchangeReq) {
        addDisposable(((ExchangePresenter) model).add(UserOperationManager.get().getToken(), amazonFastExchangeReq).compose(RxSchedulers.ioToMainThread()).subscribe(baseEntity -> {
            handleAddResult(baseEntity);
        }, throwable -> {
            handleAddError(throwable);
        }));
    }

    /**
     * A success reply with no view attached still goes through notifyAddFail, which then does
     * nothing. A rejected reply and a thrown error (handleAddError) end in the same fail callback.
     */
    private void handleAddResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            if (view != null) {
                ((UploadView4) view).onResponseAddSuccess();
            } else {
                notifyAddFail();
            }
        } else {
            notifyAddFail();
        }
    }

    private void handleAddError(Throwable throwable) {
        notifyAddFail();
    }

    private void notifyAddFail() {
        if (view != null) {
            ((UploadView4) view).onResponseAddFail();
        }
    }
}
