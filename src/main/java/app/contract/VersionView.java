/*
 * Callback set for an app version check: success carries a ServerAppVersionBean and failure
 * carries no detail. The other members redeclare the BaseView loading, toast, refresh and context
 * hooks.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.http.bean.ServerAppVersionBean;

import app.mvp.BaseView;

/**
 * 数据请求和处理Service的View
 */
public interface VersionView extends BaseView {

    void onResponseVersionSuccess(ServerAppVersionBean versionBean);

    void onResponseVersionFail();

    @Override
    void onRefreshData();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String string);

    @Override
    void showSuccessToast(String string);

    @Override
    void showFailToast(String string);

    @Override
    Context getViewContext();
}
