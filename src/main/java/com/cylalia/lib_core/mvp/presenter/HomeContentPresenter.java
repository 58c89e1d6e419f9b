/*
 * Fetches home-screen banners, the theme home list and a watch face index from the server through
 * ThemeRepository2 and passes the results to an AppView. Each request reads the token from the
 * current server user info and uses an empty string when there is none. The theme and index
 * requests also send the device type and the stored firmware code. Each response handler branches
 * on the entity code the same way: 200 hands the data to the view, 402 posts a "login_token_fail"
 * event on the default EventBus, and any other code calls the view's fail method. A thrown error
 * also reaches the fail method.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.ServerWatchFaceIndexBean;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DataRepository;
import app.contract.HealthDataView5;
import app.contract.AppView;

import app.repository.ThemeRepository2;

import app.device.WearBleManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeContentPresenter extends DialFirmwarePresenter implements HealthDataView5 {
    public HomeContentPresenter(AppView view) {
        super(view);
    }

    @Override
    protected DataRepository createModel() {
        return new ThemeRepository2(context);
    }

    @Override
    public void getBanners() {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // Missing user info does not stop the request; it goes out with an empty token.
        String token = serverUserInfo != null ? serverUserInfo.getToken() : "";
        addDisposable(((DataRepository) model)
                .getBanners(token)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        this::handleBannersResponse,
                        this::handleBannersError
                )
        );
    }

    /**
     * 处理banner响应
     */
    private void handleBannersResponse(BaseEntity entity) {
        int code = entity.getCode();
        switch (code) {
            // The data is cast to a raw List and handed to the view without its elements being
            // checked.
            case 200: {
                ((AppView) view).onResponseBannersSuccess((List) entity.getData());
                break;
            }
            // For a 402 the view gets neither a success nor a fail callback; only the EventBus
            // event is posted.
            case 402: {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            }
            default:
                ((AppView) view).onResponseBannersFail();
        }
    }

    /**
     * 处理banner错误
     */
    private void handleBannersError(Throwable throwable) {
        if (view != null) {
            ((AppView) view).onResponseBannersFail();

        }
    }

    @Override
    public void requestThemeHome() {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        String token = serverUserInfo != null ? serverUserInfo.getToken() : "";
        // Same firmware code lookup as in the other requests: it is stored as a string defaulting
        // to "0" and parsed to an int, and a non-numeric value throws before the request is built.
        String fmCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int type = WearBleManager.getInstance().getDeviceType();
        // The repository receives the arguments in the order token, device type, firmware code.
        addDisposable(((DataRepository) model)
                .requestThemeHome(token, type, Integer.parseInt(fmCode))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleThemeHomeResponse, this::handleThemeHomeError
        ));
    }

    /**
     * 处理表盘列表响应
     */
    private void handleThemeHomeResponse(BaseEntity entity) {
        int code = entity.getCode();
        switch (code) {
            // The theme list data is passed on as a raw List, as the banners are.
            case 200: {
                ((AppView) view).onResponseThemeHomeSuccess((List) entity.getData());
                break;
            }
            case 402: {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            }
            default:
                ((AppView) view).onResponseThemeHomeFail();
        }
    }

    /**
     * 处理表盘列表错误
     */
    private void handleThemeHomeError(Throwable throwable) {
        if (view != null) {
            ((AppView) view).onResponseThemeHomeFail();
        }
    }

    @Override
    public void requestWatchFaceIndex() {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        String token = serverUserInfo != null ? serverUserInfo.getToken() : "";
        String fmCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int type = WearBleManager.getInstance().getDeviceType();
        // Sends the same token, device type and firmware code as requestThemeHome, but to the
        // watch face index request.
        addDisposable(((DataRepository) model)
                .requestWatchFaceIndex(token, type, Integer.parseInt(fmCode))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleWatchFaceIndexResponse, this::handleWatchFaceIndexError));
    }

    /**
     * 处理watchFaceIndex响应
     */
    private void handleWatchFaceIndexResponse(BaseEntity entity) {
        int code = entity.getCode();
        switch (code) {
            // Unlike the other two requests, the index data here is a single
            // ServerWatchFaceIndexBean rather than a list.
            case 200: {
                ((AppView) view).onResponseWatchFaceIndex((ServerWatchFaceIndexBean) entity.getData());
                break;
            }
            // Same token-failure route as for the banners and the theme home list.
            case 402: {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            }
            default:
                ((AppView) view).onResponseWatchFaceIndexFail();
        }
    }

    /**
     * 处理watchFaceIndex错误
     */
    private void handleWatchFaceIndexError(Throwable throwable) {
        if (view != null) {
            ((AppView) view).onResponseWatchFaceIndexFail();
        }
    }

}
