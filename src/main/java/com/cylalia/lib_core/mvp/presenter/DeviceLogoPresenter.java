/*
 * Fetches the watch logo list for the logged-in user and reports it to a DeviceLogoView.
 * getWatchLogoList reads the token and asks the WatchLogoRepository model for the list on the IO
 * scheduler. The result is delivered on the main thread, where handleLogoListResult splits it into
 * empty, success or failure callbacks. Stream errors also end in the failure callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.WatchLogoContract;
import app.contract.DeviceLogoView;

import app.repository.WatchLogoRepository;

import java.util.List;

import app.mvp.BasePresenter;

public class DeviceLogoPresenter extends BasePresenter implements WatchLogoContract {

    public DeviceLogoPresenter(DeviceLogoView view) {
        super(view);
    }

    @Override
    protected app.contract.DeviceLogoPresenter createModel() {
        return new WatchLogoRepository(context);
    }

    @Override
    public void getWatchLogoList() {
        String token = UserOperationManager.get().getToken();
        // With no token no request is made, and the view gets no callback at all.
        if (TextUtils.isEmpty(token)) return;
        this.addDisposable(((app.contract.DeviceLogoPresenter) model).getWatchLogoList(token)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleLogoListResult, this::handleLogoListError));
    }

    private void handleLogoListResult(BaseEntity data) {
        if (data.isSuccess()) {
            List wrapper = (List) data.getData();
            // A successful response with a null list calls nothing. A null view skips every
            // callback.
            if (wrapper != null && view != null) {
                if (wrapper.size() == 0) {
                    ((DeviceLogoView) view).onRequestDeviceLogoEmpty();
                } else {
                    ((DeviceLogoView) view).onRequestDeviceLogoSuccess(wrapper);
                }
            }
        } else {
            if (view != null) {
                ((DeviceLogoView) view).onRequestDeviceLogoFail();
            }
        }
    }

    /**
     * Transport or parsing errors give the view the same callback as a server-side failure.
     */
    private void handleLogoListError(Throwable e) {
        if (view != null) {
            ((DeviceLogoView) view).onRequestDeviceLogoFail();
        }
    }
}
