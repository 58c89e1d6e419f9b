/*
 * Uploads the stored count of banner clicks for the current device MAC, at most once per calendar
 * day. The date of the last successful upload is kept under its own preference key. That date is
 * written only when the server reports success, so a failed upload is retried on the next call the
 * same day.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.WatchModel;
import app.contract.HealthDataView11;
import app.contract.HealthDataView10;

import app.repository.MacClickRepository;

public class BannerClickPresenter extends BluetoothDataPresenter implements HealthDataView10 {
    public BannerClickPresenter(HealthDataView11 view) {
        super(view);
    }

    @Override
    protected WatchModel createModel() {
        return new MacClickRepository(context);
    }

    @Override
    public void uploadMacClicks() {
        String token = UserOperationManager.get().getToken();
        String mac = UserOperationManager.get().getMac();
        // The MAC is appended to the key, so each device keeps its own counter. Nothing is sent
        // when the count is 0 or when the token or MAC is empty.
        int count = SPUtils.getUserInt(context, "amz_banner_click" + mac, 0);
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mac) && count != 0) {
            String preDay = (String) SPUtils.getUserPreference(context, "amz_banner_click_upload_day", "");
            // Year, month and day are kept, for example "20240315", so the same date in another
            // year compares unequal.
            String day = DateUtils.format("yyyyMMdd");
            // upload at most once per day
            if (preDay == null || "".equals(preDay) || !preDay.equals(day)) {
                // Errors are swallowed and no date is stored, so the next call tries again.
                addDisposable(((WatchModel) model).uploadMacClicks(token, mac, count).compose(RxSchedulers.ioToMainThread()).subscribe(s -> {
                    if (s.isSuccess()) {
                        SPUtils.putUserValue(context, "amz_banner_click_upload_day", day);
                    }
                }, throwable -> {

                }));
            }
        }
    }
}
