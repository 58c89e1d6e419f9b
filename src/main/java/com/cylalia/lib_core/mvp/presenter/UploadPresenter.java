/*
 * Uploads an image, a log file or track data through the UploadModel returned by createModel, and
 * reports each outcome to an UploadView2. Each upload is an Rx stream composed with
 * RxSchedulers.ioToMainThread, registered with addDisposable, and split into a success handler and
 * an error handler. Both a server-side failure and a thrown error end in that upload's fail
 * callback. For tracks, the server's code is first turned into a localized message.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.UploadModel;
import app.contract.UploadView;
import app.contract.UploadView2;
import app.mvp.BasePresenter;
import app.repository.FileUploadRepository;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import java.io.File;

public class UploadPresenter extends BasePresenter implements UploadView {

    public UploadPresenter(UploadView2 view) {
        super(view);
    }

    @Override
    protected UploadModel createModel() {
        // FileUploadRepository is the model behind all three uploads, cast to UploadModel at each
        // use.
        return new FileUploadRepository(context);
    }

    @Override
    public void uploadImage(File file) {
        addDisposable(((UploadModel) model).uploadImage(file).compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handleUploadImage, this::handleUploadImageError));

    }

    private void handleUploadImage(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            // The success payload is taken to be a String and passed unchanged to the view.
            String data = (String) baseEntity.getData();
            ((UploadView2) view).onUploadSuccess(data);
        } else {
            if (view != null) {
                ((UploadView2) view).onUploadFail();
            }
        }
    }

    private void handleUploadImageError(Throwable throwable) {
        if (view != null) {
            ((UploadView2) view).onUploadFail();
        }
    }

    @Override
    public void uploadLogFile(File file) {
        addDisposable(((UploadModel) model).uploadLogFile(file).compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handleUploadLog, this::handleUploadLogError));
    }

    private void handleUploadLog(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            String data = (String) baseEntity.getData();
            ((UploadView2) view).onUploadLogSuccess(data);
        } else {
            // The failure text is the entity's toString, while the error handler below passes the
            // throwable's message instead.
            if (view != null) {
                ((UploadView2) view).onUploadLogFail(baseEntity.toString());
            }
        }
    }

    private void handleUploadLogError(Throwable throwable) {
        if (view != null) {
            ((UploadView2) view).onUploadLogFail(throwable.getMessage());
        }
    }

    @Override
    public void uploadTracks(long time, String trackType, String msec, int dates, String dtd,
                             int devType, long endTime, String eTag) {
        // All eight track arguments are passed to the model unchanged and in the same order.
        addDisposable(((UploadModel) model).uploadTracks(time, trackType, msec, dates, dtd, devType, endTime,
                eTag).compose(RxSchedulers.ioToMainThread()).subscribe(this::handleUploadTracks,
                this::handleUploadTracksError));
    }

    private void handleUploadTracks(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            ((UploadView2) view).onUploadTracksSuccess();
        } else {

            // Codes 40005 to 40009 each select their own resource, app_upload_error1 to
            // app_upload_error5; for example, 40007 gives app_upload_error3. Any other code, for
            // example 500, keeps string_default_retry.
            int code = baseEntity.getCode();
            String errorCode = AppUtils.getString2(R.string.string_default_retry);
            if (code == 40005) {
                errorCode = AppUtils.getString2(R.string.app_upload_error1);
            } else if (code == 40006) {
                errorCode = AppUtils.getString2(R.string.app_upload_error2);
            } else if (code == 40007) {
                errorCode = AppUtils.getString2(R.string.app_upload_error3);
            } else if (code == 40008) {
                errorCode = AppUtils.getString2(R.string.app_upload_error4);
            } else if (code == 40009) {
                errorCode = AppUtils.getString2(R.string.app_upload_error5);
            }

            if (view != null) {
                ((UploadView2) view).onUploadTracksFail(errorCode);
            }

        }
    }

    private void handleUploadTracksError(Throwable throwable) {
        // A thrown error passes getMessage, which can be null, in place of a localized message.
        if (view != null) {
            ((UploadView2) view).onUploadTracksFail(throwable.getMessage());
        }
    }

}
