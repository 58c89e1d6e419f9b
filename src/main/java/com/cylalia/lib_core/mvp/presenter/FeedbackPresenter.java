/*
 * Sends user feedback, lists past feedback records and their items, and uploads images and log
 * files, relaying each outcome to a FeedbackAndDataView. Every public call has the same shape:
 * call the FeedbackServiceImpl model, move the work to IO with results on the main thread, and
 * register the subscription through addDisposable. A successful BaseEntity then maps to the
 * matching success callback, and a failed entity or thrown error maps to the matching fail
 * callback. Upload responses hand the server's data back to the view as a string.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.help.FeedbackInfo;
import com.cylalia.lib_core.bean.help.FeedbackRecord;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.FeedBack;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.WearApi;
import app.contract.FeedBackView;
import app.contract.FeedbackAndDataView;

import app.repository.FeedbackServiceImpl;

import java.io.File;
import java.util.List;

/**
 * 反馈
 */
public class FeedbackPresenter extends BluetoothDataPresenter implements FeedBackView {

    public FeedbackPresenter(FeedbackAndDataView view) {
        super(view);
    }

    @Override
    protected WearApi createModel() {
        // The repository returned here becomes the model that every request below casts to
        // WearApi.
        return new FeedbackServiceImpl(context);
    }

    @Override
    public void addFeedBack(FeedBack feedBack) {
        // The FeedBack object is passed to the model as given; no token or user id is added here.
        addDisposable(
                ((WearApi) model).addFeedBack(feedBack)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleAddFeedBackResponse, this::handleAddFeedBackError)
        );
    }

    private void handleAddFeedBackResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            if (view != null) {
                ((FeedbackAndDataView) view).onAddFeedBackSuccess();
            }
        } else {
            if (view != null) {
                ((FeedbackAndDataView) view).onAddFeedBackFail();
            }
        }
    }

    private void handleAddFeedBackError(Throwable error) {
        if (view != null) {
            ((FeedbackAndDataView) view).onAddFeedBackFail();
        }
    }

    @Override
    public void queryFeedBack() {
        addDisposable(
                ((WearApi) model).queryFeedBack()
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleFeedbackDataResponse, this::handleFeedbackDataError)
        );
    }

    private void handleFeedbackDataResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            // A successful entity must carry a FeedbackRecord. If its data is null, this is
            // reported as failure, while a record whose list is null or empty is still passed on
            // as data.
            FeedbackRecord data = (FeedbackRecord) baseEntity.getData();
            if (data != null) {
                // The record is logged under the tag "hq" even when no view is attached.
                Logger.logInfo("hq", data.toString());
                if (view != null) {
                    List<FeedbackInfo> list = data.getList();
                    ((FeedbackAndDataView) view).onResponseFeedbackData(list);
                }
            } else {
                if (view != null) {
                    ((FeedbackAndDataView) view).onResponseFeedbackFail();
                }
            }
        } else {
            if (view != null) {
                ((FeedbackAndDataView) view).onResponseFeedbackFail();
            }
        }
    }

    private void handleFeedbackDataError(Throwable error) {
        // The logged message may be null for errors thrown without one.
        Logger.logInfo("hq", error.getMessage());
        if (view != null) {
            ((FeedbackAndDataView) view).onResponseFeedbackFail();
        }
    }

    @Override
    public void queryFeedBackInfo(int id) {
        addDisposable(
                ((WearApi) model).queryFeedBackInfo(id)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleFeedbackItemResponse, this::handleFeedbackItemError)
        );
    }

    private void handleFeedbackItemResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            if (view != null) {
                ((FeedbackAndDataView) view).onResponseFeedbackItem((List) baseEntity.getData());
            }
        } else {
            if (view != null) {
                ((FeedbackAndDataView) view).onResponseFeedbackItemFail();
            }
        }
    }

    private void handleFeedbackItemError(Throwable error) {
        Logger.logInfo("hq", error.getMessage());
        if (view != null) {
            ((FeedbackAndDataView) view).onResponseFeedbackItemFail();
        }
    }

    @Override
    public void uploadImage(File file) {
        addDisposable(
                ((WearApi) model).uploadImage(file)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleUploadImageResponse, this::handleUploadImageError)
        );
    }

    private void handleUploadImageResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            // A successful image upload is expected to carry the uploaded file's URL as a String.
            String url = (String) baseEntity.getData();
            ((FeedbackAndDataView) view).onUploadSuccess(url);
        } else {
            if (view != null) {
                ((FeedbackAndDataView) view).onUploadFail();
            }
        }
    }

    private void handleUploadImageError(Throwable error) {
        if (view != null) {
            ((FeedbackAndDataView) view).onUploadFail();
        }
    }

    @Override
    public void uploadLogFile(File file) {
        addDisposable(
                ((WearApi) model).uploadLogFile(file)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleUploadLogResponse, this::handleUploadLogError)
        );
    }

    private void handleUploadLogResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            // As with images, the success data is read as the uploaded log file's URL string.
            String fileUrl = (String) baseEntity.getData();
            ((FeedbackAndDataView) view).onUploadLogSuccess(fileUrl);
        } else {
            if (view != null) {
                ((FeedbackAndDataView) view).onUploadLogFail(baseEntity.toString());
            }
        }
    }

    private void handleUploadLogError(Throwable error) {
        if (view != null) {
            ((FeedbackAndDataView) view).onUploadLogFail(error.getMessage());
        }
    }

}
