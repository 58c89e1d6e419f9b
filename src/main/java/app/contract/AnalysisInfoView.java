/*
 * View contract extending BaseView that adds a success callback carrying a ServerAnalysisInfo and
 * a failure callback with no argument; every other member redeclares a BaseView method.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

import com.cylalia.lib_core.http.bean.ServerAnalysisInfo;

public interface AnalysisInfoView extends BaseView {
     void onResponseGetAnalysisInfoSuccess(ServerAnalysisInfo data);
     void onResponseGetAnalysisInfoFail();
     @Override
     void showFailToast(String msg);
     @Override
     Context getViewContext();
     @Override
     void showLoading();
     @Override
     void hideLoading();
     @Override
     void showToast(String msg);
     @Override
     void onRefreshData();

     @Override
     void showSuccessToast(String message);
}
