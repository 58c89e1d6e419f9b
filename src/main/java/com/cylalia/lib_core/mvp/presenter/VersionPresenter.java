/*
 * Checks the server for a newer app version and reports it to a VersionView. checkUpdate sends the
 * token, the platform string "Android", the current language and the stored device MAC to the
 * VersionRepository model, with null as the second argument. The result is delivered on the main
 * thread. A successful response with data reaches onResponseVersionSuccess. Missing data, a failed
 * response or a stream error all call onResponseVersionFail.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.AppUpdateView;
import app.contract.UpdateView;
import app.contract.VersionView;

import app.repository.VersionRepository;

import app.mvp.BasePresenter;

public class VersionPresenter extends BasePresenter implements UpdateView {

    public VersionPresenter(VersionView view) {
        super(view);
    }

    /**
     * 检测版本
     */
    @Override
    public void checkUpdate() {
        String token = UserOperationManager.get().getToken();
        String country = LocaleUtils.getLanguage();
        // The device MAC address is what gets sent as the deviceName argument.
        String deviceName = AppConfig2.currentDeviceMac;
        addDisposable(((AppUpdateView) model).checkUpdate(token,null, "Android",country, deviceName)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleVersionResult, this::handleVersionError));
    }

    private void handleVersionResult(BaseEntity<ServerAppVersionBean> serverVersionData) {
        if(serverVersionData.isSuccess()){
            ServerAppVersionBean versionData = serverVersionData.getData();
            // A successful response without data is reported as a failure rather than being
            // dropped.
            if(versionData!=null&&view!=null){
                ((VersionView) view).onResponseVersionSuccess(versionData);
            }else if(view!=null){
                ((VersionView) view).onResponseVersionFail();
            }
        }else {
            if(view!=null){
                ((VersionView) view).onResponseVersionFail();
            }
        }
    }

    /**
     * Transport or parsing errors give the view the same failure callback as a rejected response.
     */
    private void handleVersionError(Throwable throwable){
        if(view!=null){
            ((VersionView) view).onResponseVersionFail();
        }
    }

    @Override
    protected AppUpdateView createModel() {
        return new VersionRepository(context);
    }
}
