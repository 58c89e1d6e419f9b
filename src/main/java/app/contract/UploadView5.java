/*
 * Declares callbacks for an add step and an upload step: add success or failure, upload failure,
 * and upload success carrying the remote URL string, plus BaseView's refresh, context, loading and
 * toast hooks.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

public interface UploadView5 extends BaseView {


    void onResponseAddSuccess();

    void onResponseAddFail();

    void onResponseUploadFail();

    void onResponseUploadSuccess(String remoteUrl);

    @Override
    void onRefreshData();

    @Override
    Context getViewContext();
    @Override
    void showLoading();
    @Override
    void hideLoading();
    @Override
    void showToast(String s);
    @Override
    void showFailToast(String s);
    @Override
    void showSuccessToast(String s);
}
