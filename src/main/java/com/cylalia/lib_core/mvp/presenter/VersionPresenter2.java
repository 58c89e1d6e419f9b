/*
 * Asks the server whether an app update exists and reports the result to a HealthDataView16.
 * checkUpdate sends the user token, a null second argument, the platform string "Android", the
 * language code and the current device MAC from AppConfig2. The Rx result comes back on the main
 * thread to one of the two handlers.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.AppConfig2;

import app.contract.AppDataApi;
import app.contract.DataRequestPresenter2;
import app.contract.HealthDataView16;

import app.repository.UpdateRepository;

public class VersionPresenter2 extends BluetoothDataPresenter implements DataRequestPresenter2 {

    public VersionPresenter2(HealthDataView16 view) {
        super(view);
    }

    @Override
    protected AppDataApi createModel() {
        return new UpdateRepository(context);
    }

    @Override
    public void checkUpdate() {
        // AppConfig2.currentDeviceMac is read at the moment checkUpdate runs, so the request
        // carries whichever device is current then.
        addDisposable(
                ((AppDataApi) model).checkUpdate(UserOperationManager.get().getToken(),
                                null,
                                "Android",
                                LanguageUtils.getLanguageCode(),
                                AppConfig2.currentDeviceMac)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(
                                this::handleVersionResponse,
                                this::handleVersionError
                        )
        );
    }

    /**
     * 处理版本检测响应
     */
    private void handleVersionResponse(BaseEntity entity) {
        // Three kinds of outcome map onto two callbacks. Success with a non-null bean gives
        // onResponseVersionSuccess. Success with null data, an unsuccessful entity or a thrown
        // error each give onResponseVersionFail.
        if (entity.isSuccess()) {
            ServerAppVersionBean bean = (ServerAppVersionBean) entity.getData();
            if (bean != null && view != null) {
                ((HealthDataView16) view).onResponseVersionSuccess(bean);
            } else if (view != null) {
                ((HealthDataView16) view).onResponseVersionFail();
            }
        } else {
            if (view != null) {
                ((HealthDataView16) view).onResponseVersionFail();
            }
        }
    }

    /**
     * 处理版本检测错误
     */
    private void handleVersionError(Throwable throwable) {
        // Any failure in the request, whether network or parsing, lands here and is reported just
        // like an unsuccessful response.
        if (view != null) {
            ((HealthDataView16) view).onResponseVersionFail();
        }
    }

}
