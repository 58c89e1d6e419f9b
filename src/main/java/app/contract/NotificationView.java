/*
 * Declares a view with attach and detach hooks plus one request for notification-app data.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface NotificationView extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    /**
     * 请求通知应用数据
     */
    void requestNotificationAppData();
}
