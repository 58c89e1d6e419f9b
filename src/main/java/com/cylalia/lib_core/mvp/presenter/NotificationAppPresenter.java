/*
 * Builds a list of installed apps, each with label, icon and package name, and hands it to the
 * NotificationView2. Apps already in NotificationAppListManager's list are marked as checked.
 * requestNotificationAppData shows loading, maps the installed packages in
 * buildNotificationPackList, then hides loading and delivers the list, or reports an empty result
 * on error. If the package list has at most one entry, the build posts a new request one second
 * later and returns an empty list for this pass.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.cylalia.lib_core.bean.notification.NotificationPackBean;
import com.cylalia.lib_core.common.NotificationAppListManager;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.NotificationView;
import app.contract.LifecycleView;
import app.contract.NotificationView2;

import app.repository.ApiRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.mvp.BasePresenter;

public class NotificationAppPresenter extends BasePresenter implements NotificationView {
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the presenter, and
     * the delayed retry runs there.
     */
    private Handler handler = new Handler();

    public NotificationAppPresenter(NotificationView2 view) {
        super(view);
    }

    @Override
    protected LifecycleView createModel() {
        return new ApiRepository(context);
    }

    @Override
    public void requestNotificationAppData() {
        if (view != null) {
            view.showLoading();
        }
        // Flowable.just calls getInstalledPackages right away on the calling thread, before any
        // scheduler from ioToMainThread applies. doFinally hides the loading view after both
        // success and error.
        addDisposable(Flowable.just(context.getPackageManager().getInstalledPackages(0)).map(this::buildNotificationPackList).compose(RxSchedulers.ioToMainThread()).doFinally(this::hideLoadingView).subscribe(this::onNotificationListLoaded, this::onNotificationLoadError));
    }

    private List buildNotificationPackList(List<PackageInfo> packageInfos) {
        List list = NotificationAppListManager.getInstance().getAppList();
        Objects.toString(list);
        List<NotificationPackBean> notificationPackBeans = new ArrayList<>();
        // package list not available yet, retry later
        if (packageInfos.size() == 1 || packageInfos.size() == 0) {
            // The empty list from this pass is still delivered to the view, and each retry shows
            // loading again. Retries repeat every second while the list stays at one entry or
            // fewer.
            handler.postDelayed(this::reloadAppData, 1000);
            return notificationPackBeans;
        }
        for (PackageInfo packageInfo : packageInfos) {
            // An app is kept when it is not a system app, or when it is already selected. So a
            // system app appears only if its package name is in the saved list.
            if (list.contains(packageInfo.packageName) || !isSystemApp(packageInfo)) {
                NotificationPackBean notificationPackBean = new NotificationPackBean();
                notificationPackBean.setAppName(context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString());
                notificationPackBean.setIcon(context.getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
                notificationPackBean.setPackageName(packageInfo.packageName);
                notificationPackBean.setChecked(list.contains(packageInfo.packageName));
                notificationPackBeans.add(notificationPackBean);
            }
        }
        // Package names are compared case-insensitively with o2 first, giving descending order:
        // "com.b" comes before "com.a".
        Collections.sort(notificationPackBeans, (o1, o2) -> o2.getPackageName().compareToIgnoreCase(o1.getPackageName()));
        return notificationPackBeans;
    }

    /**
     * Updated system apps carry FLAG_UPDATED_SYSTEM_APP and are counted as system apps too.
     */
    private boolean isSystemApp(PackageInfo pi) {
        boolean isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        boolean isSysUpd = (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        return isSysApp || isSysUpd;
    }

    private void reloadAppData() {
        requestNotificationAppData();
    }

    private void hideLoadingView() {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void onNotificationListLoaded(List<NotificationPackBean> notificationPackBeans) {
        Logger.logTagged(getClass().getSimpleName(), "notificationPackBeans = " + notificationPackBeans.toString());
        if (view != null) {
            ((NotificationView2) view).onResponseNotificationList(notificationPackBeans);
        }
    }

    private void onNotificationLoadError(Throwable throwable) {
        Logger.logWarning(getClass().getSimpleName(), "throwable = " + throwable.getMessage());
        if (view != null) {
            ((NotificationView2) view).onResponseNotificationEmpty();
        }
    }
}
