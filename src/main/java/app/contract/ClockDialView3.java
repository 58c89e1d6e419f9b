/*
 * Declares the screen callbacks for two separate requests, one for clock-dial entries and one for
 * dial groups, each with its own fail, empty and success method. The rest of the members redeclare
 * the loading, toast, refresh and context hooks from BaseView.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.http.bean.ServerClockDialBean;
import com.cylalia.lib_core.http.bean.ServerClockDialGroupBean;

import java.util.List;

import app.mvp.BaseView;

/**
 * 数据请求和处理Service的View
 */
public interface ClockDialView3 extends BaseView {

    void onRequestClockDialFail();

    void onRequestClockDialEmpty();

    void onRequestClockDialSuccess(List<ServerClockDialBean> bannerList);

    void onRequestClockDialGroupFail();

    void onRequestClockDialGroupEmpty();

    void onRequestClockDialGroupSuccess(List<ServerClockDialGroupBean> bannerList);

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
