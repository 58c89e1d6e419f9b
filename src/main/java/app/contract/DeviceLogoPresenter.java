/*
 * Declares a presenter contract with teardown and one query. The query takes a deviceType String
 * and returns a Flowable of BaseEntity wrapping a List of ServerDeviceLogoBean.
 */
package app.contract;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerDeviceLogoBean;

import app.mvp.Destroyable;

import io.reactivex.Flowable;

import java.util.List;

public interface DeviceLogoPresenter extends Destroyable {
    @Override
    void onDestroy();

    Flowable<BaseEntity<List<ServerDeviceLogoBean>>> getWatchLogoList(String deviceType);
}
