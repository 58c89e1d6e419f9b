/*
 * Fetches the device logo list for a model number from the client from getApi2(), composed with
 * RxSchedulers.ioToMainThread(); no token is sent.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DeviceLogoPresenter;

import io.reactivex.Flowable;

import app.mvp.BaseModel;

public class WatchLogoRepository extends BaseModel implements DeviceLogoPresenter {
    public WatchLogoRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable getWatchLogoList(String modelNo) {
        return getApi2().findDeviceLogo(modelNo).compose(RxSchedulers.ioToMainThread());
    }
}
