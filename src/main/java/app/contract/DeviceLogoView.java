/*
 * Declares what a screen implements to receive a device logo request's outcome: a list of
 * ServerDeviceLogoBean on success, or separate no-argument empty and failure signals, plus the
 * refresh, context, loading and toast hooks redeclared from BaseView.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

import com.cylalia.lib_core.http.bean.ServerDeviceLogoBean;

import java.util.List;

public interface DeviceLogoView extends BaseView {
     void onRequestDeviceLogoSuccess(List<ServerDeviceLogoBean> serverDeviceLogoBeans);

     void onRequestDeviceLogoEmpty();
     void onRequestDeviceLogoFail();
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
