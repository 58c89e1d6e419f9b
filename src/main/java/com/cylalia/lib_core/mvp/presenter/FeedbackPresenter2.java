/*
 * Uploads a feedback image and submits a feedback request through AmazonFeedbackRepository,
 * reporting each outcome to UploadView5. Both calls read the current token from
 * UserOperationManager at call time. Success is judged by BaseEntity.isSuccess rather than by the
 * stream completing. A non-success response and a stream error lead to the same fail callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.amz.AmazonFeedbackReq;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.AmazonFeedbackContract;
import app.contract.AmazonFeedbackPresenter;
import app.contract.UploadView5;
import app.mvp.BasePresenter;
import repository.AmazonFeedbackRepository;

import java.io.File;

public class FeedbackPresenter2 extends BasePresenter implements AmazonFeedbackContract {

    public FeedbackPresenter2(UploadView5 view) {
        super(view);
    }

    @Override
    protected AmazonFeedbackPresenter createModel() {
        // Becomes `model`, cast to AmazonFeedbackPresenter by both request methods.
        return new AmazonFeedbackRepository(context);
    }

    @Override
    public void uploadImage(File imgFile) {
        addDisposable(((AmazonFeedbackPresenter) model).uploadImage(UserOperationManager.get().getToken(), imgFile)
                .compose(RxSchedulers.<BaseEntity<String>>ioToMainThread())//设置在主线程（ui线程）中接收数据并显示到ui控件上。
                .subscribe(
                        this::handleUploadResult,
                        this::handleUploadError));
    }

    @Override
    public void add(AmazonFeedbackReq amazonFeedbackReq) {
        addDisposable(((AmazonFeedbackPresenter) model).add(UserOperationManager.get().getToken(), amazonFeedbackReq)
                .compose(RxSchedulers.<BaseEntity>ioToMainThread())//设置在主线程（ui线程）中接收数据并显示到ui控件上。
                .subscribe(
                        this::handleAddResult,
                        this::handleAddError));
    }

    private void handleAddResult(BaseEntity result) {
        // A non-success response and a thrown error both route through notifyAddFail, so they look
        // identical to the view.
        if (result.isSuccess()) {
            ((UploadView5) view).onResponseAddSuccess();
        } else {
            notifyAddFail();
        }
    }

    private void handleAddError(Throwable throwable) {
        notifyAddFail();
    }

    /**
     * Shared failure path for add; it is skipped when the view is gone.
     */
    private void notifyAddFail() {
        if (view != null) {
            ((UploadView5) view).onResponseAddFail();
        }
    }

    private void handleUploadResult(BaseEntity<String> result) {
        if (result.isSuccess()) {
            // The response's String data is handed to the view as the uploaded image URL.
            String url = result.getData();
            if (view != null) {
                ((UploadView5) view).onResponseUploadSuccess(url);
            }
        } else {
            if (view != null) {
                ((UploadView5) view).onResponseUploadFail();
            }
        }
    }

    private void handleUploadError(Throwable throwable) {
        if (view != null) {
            ((UploadView5) view).onResponseUploadFail();
        }
    }
}
