/*
 * Declares the callbacks a screen implements for an offline map request: BaseView's loading, toast
 * and refresh methods again, plus success and failure pairs for the map result and for a download.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.map.OfflineMap;

import app.mvp.BaseView;

public interface OfflineMapView2 extends BaseView {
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

    void onResponseMapGenerSuccess(OfflineMap bean);

    void onResponseMapGenerFail(String msg);

    void onDownloadSuccess(String path);

    void onDownloadFail(String log);
}
