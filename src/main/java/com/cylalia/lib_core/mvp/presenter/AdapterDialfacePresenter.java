/*
 * Fetches watch faces suited to the connected device in two chained steps. First the locally saved
 * dial list is loaded from the DialServerApi model. Only when that list arrives is the server
 * queried, using the user's token, the device type and the stored firmware code. The server list
 * and the local list are then handed to the WearView in one call, while a 402 reply instead posts
 * a login_token_fail event on the EventBus.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.SyncRequester;
import app.contract.WearView;
import app.contract.DialServerApi;

import app.repository.DialListRepository;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.device.WearBleManager;

public class AdapterDialfacePresenter extends BluetoothDataPresenter implements SyncRequester {

    public AdapterDialfacePresenter(WearView view) {
        super(view);
    }

    @Override
    protected DialServerApi createModel() {
        return new DialListRepository(context);
    }

    @Override
    public void queryAdapterDialface() {
        // Entry point: requestDialface runs only after the local list is delivered, and an error
        // while loading the local list reports failure without any server call.
        addDisposable(((DialServerApi) model).queryLocalSaveDialList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::requestDialface,
                        this::onDialfaceLocalError));
    }

    private void onDialfaceLocalError(Throwable throwable) {
        if (view!=null){
            ((WearView)view).onResponseAdapterDialfaceFail();
        }
    }

    private void requestDialface(List localDialfaces) {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // With no logged-in user the request still goes out, carrying an empty token.
        String token;
        if (serverUserInfo != null){
            token = serverUserInfo.getToken();
        }else {
            token = "";
        }
        // The firmware code is kept as a string preference and must parse as an int; when nothing
        // is stored, the default "0" gives firmware code 0.
        String firmwareCode = (String)SPUtils.getPreference(context,"FIRMWARE_INFO","FIRMWARE_CODE","0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        addDisposable(((DialServerApi) model).queryAdapterDialface(token,deviceType,Integer.parseInt(firmwareCode))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(result -> onDialfaceResult(localDialfaces, result),
                        error -> onDialfaceError(localDialfaces, error)));
    }

    private void onDialfaceResult(List localDialfaces, BaseEntity response) {
        // A 402 only posts the token event and leaves the view untouched; any code other than 200
        // or 402 still passes the local list, with a null server list, before signalling failure.
        switch (response.getCode()){
            case 200:
                List serverDialfaces = (List) response.getData();
                ((WearView)view).onResponseAdapterDialfaceSuccess(serverDialfaces, localDialfaces);
                break;
            case 402:
                //token无效
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((WearView)view).onResponseAdapterDialfaceSuccess(null, localDialfaces);
                ((WearView)view).onResponseAdapterDialfaceFail();
                break;
        }
    }

    /**
     * A network error takes the same path as an unexpected server code, so the local list still
     * reaches the view.
     */
    private void onDialfaceError(List localDialfaces, Throwable error) {
        if (view!=null){
            ((WearView)view).onResponseAdapterDialfaceSuccess(null, localDialfaces);
            ((WearView)view).onResponseAdapterDialfaceFail();
        }
    }
}
