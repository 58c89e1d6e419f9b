/*
 * Declares a notification-list view with two new callbacks, one receiving NotificationPackBean
 * items and one for an empty result. It also restates BaseView members for refresh, context,
 * loading and toasts with @Override.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.notification.NotificationPackBean;

import app.mvp.BaseView;

import java.util.List;

public interface NotificationView2 extends BaseView {

    /**
     * 刷新数据
     */
    @Override
    void onRefreshData();

    /**
     * 通知列表数据
     */
    void onResponseNotificationList(List<NotificationPackBean> notificationPackList);

    /**
     * 获取为空
     */
    void onResponseNotificationEmpty();

    @Override
    Context getViewContext();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String messageId);

    @Override
    void showSuccessToast(String messageId);

    @Override
    void showFailToast(String messageId);
}
