/*
 * Contract a screen fulfils for presenters: supply a context, refresh data, and show toasts or a
 * loading indicator.
 */
package app.mvp;

import android.content.Context;

public interface BaseView {

    Context getViewContext();

    void onRefreshData();

    void showFailToast(String msg);

    void showSuccessToast(String msg);

    void showToast(String msg);

    void showLoading();

    void hideLoading();
}
