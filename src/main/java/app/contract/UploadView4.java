/*
 * Declares a view contract on BaseView: it redeclares the loading, toast and refresh methods from
 * the parent and adds callbacks for add and upload results.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

public interface UploadView4 extends BaseView {

    @Override
    Context getViewContext();

    /**
     * 显示加载框
     */
    @Override
    void showLoading();

    /**
     * 隐藏加载框
     */
    @Override
    void hideLoading();

    /**
     * 显示一个通用的toast，后台返回的 message
     */
    @Override
    void showToast(String message);

    /**
     * 显示一个成功的toast
     */
    @Override
    void showSuccessToast(String message);

    /**
     * 显示一个失败的toast
     */
    @Override
    void showFailToast(String message);

    @Override
    void onRefreshData();




    void onResponseAddSuccess();

    void onResponseAddFail();

    /**
     * Success passes picUrl as a String, while onResponseUploadFail passes no detail.
     */
    void onResponseUploadSuccess(String picUrl);

    void onResponseUploadFail();

}
