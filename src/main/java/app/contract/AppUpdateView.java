/*
 * Destroyable contract whose single query, checkUpdate, returns the server's version record
 * wrapped in BaseEntity as an RxJava Flowable.
 */
package app.contract;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;

import io.reactivex.Flowable;

import app.mvp.Destroyable;

/**
 * 版本号更新
 */

public interface AppUpdateView extends Destroyable {

    @Override
    void onDestroy();


    Flowable<BaseEntity<ServerAppVersionBean>> checkUpdate(String token, Integer appVersionCode, String appType, String type, String device);


}
