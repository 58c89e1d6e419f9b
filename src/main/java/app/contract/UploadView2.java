/*
 * Extends BaseView with six upload result callbacks, pairing a failure method with a success
 * method for general, log and track uploads.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

public interface UploadView2 extends BaseView {
    @Override
    void showLoading();

    /**
     * This method and onUploadTracksSuccess are the only new callbacks that take no String
     * argument.
     */
    void onUploadFail();

    void onUploadSuccess(String data);

    void onUploadLogFail(String data);

    void onUploadLogSuccess(String data);

    void onUploadTracksFail(String data);

    void onUploadTracksSuccess();

    @Override
    void onRefreshData();

    @Override
    void hideLoading();

    @Override
    void showToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    Context getViewContext();

    @Override
    void showFailToast(String errorMsg);
}
