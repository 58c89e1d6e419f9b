/*
 * Declares the basic screen callbacks (context, loading, toasts and refresh) by restating seven
 * BaseView methods with @Override, adding none of its own.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

/**
 * 刷新界面
 */
public interface RefreshableView extends BaseView {
    @Override
    Context getViewContext();

    @Override
    void hideLoading();

    @Override
    void onRefreshData();

    @Override
    void showFailToast(String msg);

    @Override
    void showLoading();

    @Override
    void showSuccessToast(String msg);

    @Override
    void showToast(String msg);
}
