/*
 * Declares view callbacks for a verification-code flow: BaseView display hooks plus success and
 * failure signals for requesting and for checking a code.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

public interface VerifyCodeView2 extends BaseView {

    @Override
    Context getViewContext();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void onRefreshData();

    /**
     * None of these four result callbacks carries a message, so any failure text comes from the
     * implementer.
     */
    void getCodeSuccess();

    void getCodeFail();

    void verifyCodeSuccess();

    void verifyCodeFail();
}
