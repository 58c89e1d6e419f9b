/*
 * Drives the points features: exchange, point completion and receipt, logs, owned cards, store and
 * tabs, each fetched through an IntegralRepository and delivered to an IntegralView3. Each request
 * method casts the inherited model to IntegralView, composes RxSchedulers.ioToMainThread, and
 * subscribes a result handler and an error handler through addDisposable. The home page, card and
 * store queries first read the stored firmware code and the device type; the home page query also
 * sends whether the user is logged in. Most handlers check isSuccess, but exchange branches on the
 * server code and point completion checks only for data.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.IntegralExchangeResponse;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;
import com.cylalia.lib_core.http.bean.IntegralLogResponse;
import com.cylalia.lib_core.http.bean.IntegralMineResponse;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.IntegralStoreResponse;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.IntegralView;
import app.contract.IntegralView2;
import app.contract.IntegralView3;

import app.device.WearBleManager;

import app.repository.IntegralRepository;

import java.util.List;

import app.mvp.BasePresenter;

/**
 * Requests arrive through IntegralView2, the model is typed IntegralView and the view
 * IntegralView3; the three interfaces play different roles despite their similar names.
 */
public class IntegralPresenter extends BasePresenter implements IntegralView2{

    public IntegralPresenter(IntegralView3 view) {
        super(view);
    }

    @Override
    protected IntegralView createModel() {
        // The returned IntegralRepository is what each request method casts to IntegralView.
        return new IntegralRepository(context);
    }

    @Override
    public void integralExchange(long exchangeId) {
        // exchangeId is a long, unlike the int ids of the point methods, and the reply goes to
        // onIntegralExchangeResult, which branches on error codes.
        addDisposable(((IntegralView) model).integralExchange(exchangeId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onIntegralExchangeResult(entity),
                        e -> onIntegralExchangeError(e)));
    }

    @Override
    public void pointComplete(int id, int pointId) {
        // Both ids are passed in the given order; the outcome is judged by the returned data, not
        // by isSuccess.
        addDisposable(((IntegralView) model).pointComplete(id, pointId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onPointCompleteResult(entity),
                                e -> onPointCompleteError(e))
        );
    }

    @Override
    public void pointReceive(int id) {
        addDisposable(((IntegralView) model).pointReceive(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onPointReceiveResult(entity),
                        e -> onPointReceiveError(e)));
    }

    @Override
    public void queryIntegralHomePage() {
        // Reads preference file FIRMWARE_INFO, key FIRMWARE_CODE, with default "0". The stored
        // value must be a decimal integer string, or Integer.parseInt throws NumberFormatException
        // before any request is sent. With nothing stored, the request carries firmware code 0; a
        // stored "123" sends 123.
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        // The device type is read from the WearBleManager singleton at call time, not cached in
        // this presenter.
        int deviceType = WearBleManager.getInstance().getDeviceType();
        // Logged in means not anonymous, so an anonymous user sends false.
        boolean isLogin = !UserOperationManager.get().isAnonymous();
        addDisposable(((IntegralView) model).queryIntegralHomePage(deviceType, Integer.parseInt(firmwareCode), isLogin)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onIntegralHomePageResult(entity),
                        e -> onIntegralHomePageError(e))
        );
    }

    @Override
    public void queryIntegralLog(int page, int pageSize) {
        // Paging arguments pass straight through; unlike the home, card and store queries, no
        // device or firmware data is sent.
        addDisposable(((IntegralView) model).queryIntegralLog(page,pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onIntegralLogResult(entity),
                        e -> onIntegralLogError(e))
        );
    }

    @Override
    public void queryIntegralMineCard(int page, int pageSize) {
        // Uses the same firmware and device lookup as queryIntegralHomePage, without the login
        // flag.
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        addDisposable(((IntegralView) model).queryIntegralMineCard(deviceType, Integer.parseInt(firmwareCode), page, pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onIntegralMineResult(entity),
                        e -> onIntegralMineError(e))
        );
    }

    @Override
    public void queryIntegralStore(int page, int pageSize) {
        // Repeats the lookup a third time, so a change to how the firmware code is read must be
        // made in all three query methods.
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        addDisposable(((IntegralView) model).queryIntegralStore(deviceType, Integer.parseInt(firmwareCode), page, pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onIntegralStoreResult(entity),
                        e -> onIntegralStoreError(e))
        );
    }

    @Override
    public void queryTab() {
        // Tab data arrives as a raw List and is forwarded unchecked to onResponseTabListData.
        addDisposable(((IntegralView) model).queryTab()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onTabListResult(entity),
                        e -> onTabListError(e))
        );
    }

    /**
     * Error path for the home page query; its result handler is the last method in the class.
     */
    private void onIntegralHomePageError(Throwable throwable) {
        if (view != null){
            ((IntegralView3) view).onResponIntegralHomePageFail();
        }
    }

    private void onIntegralLogResult(BaseEntity entity) {
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((IntegralView3) view).onResponseIntegralLog((IntegralLogResponse) entity.getData());
            }
        }else {
            if (view != null){
                ((IntegralView3) view).onResponIntegralLogFail();
            }
        }
    }

    private void onIntegralLogError(Throwable throwable) {
        if (view != null){
            ((IntegralView3) view).onResponIntegralLogFail();
        }
    }

    private void onIntegralMineResult(BaseEntity entity) {
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((IntegralView3) view).onResponseIntegralMine((IntegralMineResponse) entity.getData());
            }
        }else {
            if (view != null){
                ((IntegralView3) view).onResponIntegralMineFail();
            }
        }
    }

    private void onIntegralMineError(Throwable throwable) {
        if (view != null){
            ((IntegralView3) view).onResponIntegralMineFail();
        }
    }

    private void onIntegralStoreResult(BaseEntity entity) {
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((IntegralView3) view).onResponseIntegralStore((IntegralStoreResponse) entity.getData());
            }
        }else {
            if (view != null){
                ((IntegralView3) view).onResponIntegralStoreFail();
            }
        }
    }

    private void onIntegralStoreError(Throwable throwable) {
        if (view != null){
            ((IntegralView3) view).onResponIntegralStoreFail();
        }
    }

    private void onTabListResult(BaseEntity entity) {
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((IntegralView3) view).onResponseTabListData((List) entity.getData());
            }
        }else {
            if (view != null){
                ((IntegralView3) view).onResponseTabListFail();
            }
        }
    }

    private void onTabListError(Throwable throwable) {
        if (view != null){
            ((IntegralView3) view).onResponseTabListFail();
        }
    }

    /**
     * Unlike the other handlers, a failed reply is split by entity.getCode(). Code 5108 shows a
     * toast from R.string.app_no_goods and calls no view method, so the view receives no fail
     * callback. Code 5109 goes to onResponIntegralExchangeInsufficientFail, and any other code,
     * such as 5000, goes to onResponIntegralExchangeFail.
     */
    private void onIntegralExchangeResult(BaseEntity entity) {
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((IntegralView3) view).onResponseIntegralExchange((IntegralExchangeResponse) entity.getData());
            }
        }else {
            // 5108: goods unavailable, 5109: not enough points
            if (entity.getCode() == 5108){
                AppUtils.showToast(AppUtils.getString2(R.string.app_no_goods));
            }else if (entity.getCode() == 5109){
                if (view != null){
                    ((IntegralView3) view).onResponIntegralExchangeInsufficientFail();
                }
            }else {
                if (view != null){
                    ((IntegralView3) view).onResponIntegralExchangeFail();
                }
            }
        }
    }

    /**
     * Stream errors never reach the code-based branching; they always take the generic exchange
     * failure.
     */
    private void onIntegralExchangeError(Throwable throwable) {
        if (view != null){
            ((IntegralView3) view).onResponIntegralExchangeFail();
        }
    }

    /**
     * Decides by whether getData() is non-null and ignores isSuccess, so a reply marked
     * unsuccessful that still carries data reaches onPointCompleteCallBack.
     */
    private void onPointCompleteResult(BaseEntity entity) {
        IntegralReceiveResponse data = (IntegralReceiveResponse) entity.getData();
        if (data != null) {
            ((IntegralView3) view).onPointCompleteCallBack(data);
        } else {
            ((IntegralView3) view).onPointCompleteFail();
        }
    }

    /**
     * Any error ends in onPointCompleteFail, and the cause is not logged.
     */
    private void onPointCompleteError(Throwable throwable) {
        ((IntegralView3) view).onPointCompleteFail();
    }

    private void onPointReceiveResult(BaseEntity entity) {
        // Receipt uses the usual isSuccess check, so it can treat the same data differently from
        // onPointCompleteResult.
        if ( entity != null && entity.isSuccess()) {
            if (view != null) {
                ((IntegralView3) view).onResponsePointReceiveSuccess((IntegralReceiveResponse) entity.getData());
            }
        } else {
            if (view != null) {
                ((IntegralView3) view).onResponsePointReceiveFail();
            }
        }
    }

    private void onPointReceiveError(Throwable throwable) {
        if (view != null) {
            ((IntegralView3) view).onResponsePointReceiveFail();
        }
    }

    /**
     * The home page data is cast to IntegralHomePageResponse before it is forwarded.
     */
    private void onIntegralHomePageResult(BaseEntity entity) {
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((IntegralView3) view).onResponseIntegralHomePage((IntegralHomePageResponse) entity.getData());
            }
        }else {
            if (view != null){
                ((IntegralView3) view).onResponIntegralHomePageFail();
            }
        }
    }
}
