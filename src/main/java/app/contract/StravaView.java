/*
 * View contract for a Strava authorization screen: a success callback carrying the access token, a
 * failure callback with no detail, plus the loading, toast and refresh hooks restated from
 * BaseView.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

public interface StravaView extends BaseView {
    void onResponseStravaSuccess(String accessToken);

    void onResponseStravaFail();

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
     * 显示Toast
     */
    @Override
    void showToast(String msg);

    /**
     * 显示成功Toast
     */
    @Override
    void showSuccessToast(String msg);

    /**
     * 显示失败Toast
     */
    @Override
    void showFailToast(String msg);

    /**
     * 刷新数据
     */
    @Override
    void onRefreshData();

}
