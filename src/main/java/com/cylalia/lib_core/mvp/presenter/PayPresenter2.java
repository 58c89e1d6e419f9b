/*
 * Relays payment, order, VIP, ticket, dial-face and game-order requests from a VipPayView to the
 * repository that createModel supplies, then passes the results back to the view. Each public
 * request method gets a Flowable from the repository, applies RxSchedulers.ioToMainThread, hands
 * the subscription to addDisposable, and routes the outcome to a pair of private success and error
 * handlers. Most handlers check the inherited view for null and treat a null or unsuccessful
 * BaseEntity the same way as a thrown error. Requests that need session context take the token
 * from UserOperationManager, the firmware code from preferences and the device type from
 * WearBleManager. queryLocalDeviceAdapterData is the one method that returns its result directly
 * instead of through a view callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.common.PayMethod;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.PayClass;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.TicketResult;
import com.cylalia.lib_core.http.bean.VipOrderRequest;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthRepositoryContract;
import app.contract.RequestView;
import app.contract.VipPayView;

import app.repository.OrderRepository2;

import io.reactivex.Flowable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.device.WearBleManager;

public class PayPresenter2 extends BluetoothDataPresenter implements RequestView {

    public PayPresenter2(VipPayView vipPayView) {
        super(vipPayView);
    }

    /**
     * A successful entity passes its SMGameOrder data to the view. A null entity, or one whose
     * isSuccess is false, gets the same failure callback that handleGameOrderError uses, so the
     * view sees one failure signal whether the server refused the request or the call threw.
     */
    private void handleGameOrderResponse(BaseEntity<SMGameOrder> entity) {
        if (entity != null && entity.isSuccess()) {
            if (view != null) {
                ((VipPayView)view).onResponseSMGameOrder(entity.getData());
            }
        } else {
            if (view != null) {
                ((VipPayView)view).onResponseSMGameOrderFail();
            }
        }
    }

    /**
     * Logs the throwable's message under the "hq" tag before it notifies the view. The view gets
     * no detail about the cause.
     */
    private void handleGameOrderError(Throwable throwable) {
        Logger.logInfo("hq", throwable.getMessage());
        if (view != null) {
            ((VipPayView)view).onResponseSMGameOrderFail();
        }
    }

    /**
     * Follows the same pattern as handleGameOrderResponse for ticket queries: data on success, and
     * onResponseTicketFail for a null or unsuccessful entity.
     */
    private void handleTicketResponse(BaseEntity<TicketResult> entity) {
        if (entity != null && entity.isSuccess()) {
            if (view != null) {
                ((VipPayView)view).onResponseTicketData(entity.getData());
            }
        } else {
            if (view != null) {
                ((VipPayView)view).onResponseTicketFail();
            }
        }
    }

    private void handleTicketError(Throwable throwable) {
        Logger.logInfo("hq", throwable.getMessage());
        if (view != null) {
            ((VipPayView)view).onResponseTicketFail();
        }
    }

    /**
     * The condition is inverted compared with the game and ticket handlers, but the outcome is the
     * same: failure for a null or unsuccessful entity, data otherwise.
     */
    private void handleVipResponse(BaseEntity<VipTotal> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((VipPayView)view).onResponseVipFail();
            }
        } else {
            if (view != null) {
                ((VipPayView)view).onResponseVipData(entity.getData());
            }
        }
    }

    /**
     * Unlike the game and ticket error handlers, this one drops the throwable without logging it.
     */
    private void handleVipError(Throwable throwable) {
        if (view != null) {
            ((VipPayView)view).onResponseVipFail();
        }
    }

    /**
     * The entity is raw, so getData is cast unchecked to a raw List. The element type is whatever
     * the repository deserialised, and a payload that is not a List throws ClassCastException at
     * this cast.
     */
    private void handleVipConfigResponse(BaseEntity entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((VipPayView)view).onResponseVipConfigFail();
            }
        } else {
            if (view != null) {
                ((VipPayView)view).onResponseVipConfigData((List) entity.getData());
            }
        }
    }

    private void handleVipConfigError(Throwable throwable) {
        if (view != null) {
            ((VipPayView)view).onResponseVipConfigFail();
        }
    }

    /**
     * Uses the same two view callbacks as handlePlayStateNewResponse. When syncPlayState and
     * syncPlayStateNew are both in flight, the view cannot tell which request a result belongs to.
     */
    private void handlePlayStateResponse(BaseEntity<PayState> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((VipPayView)view).onResponsePayStateFail();
            }
        } else {
            if (view != null) {
                ((VipPayView)view).onResponsePayStateData(entity.getData());
            }
        }
    }

    private void handlePlayStateError(Throwable throwable) {
        if (view != null) {
            ((VipPayView)view).onResponsePayStateFail();
        }
    }

    private void handlePlayStateNewResponse(BaseEntity<PayState> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((VipPayView)view).onResponsePayStateFail();
            }
        } else {
            if (view != null) {
                ((VipPayView)view).onResponsePayStateData(entity.getData());
            }
        }
    }

    private void handlePlayStateNewError(Throwable throwable) {
        if (view != null) {
            ((VipPayView)view).onResponsePayStateFail();
        }
    }

    /**
     * Builds the dial-face query from session and device state. Only the action string
     * "queryDialfacePay" produces a request; any other action returns without a request or any
     * view callback.
     */
    private void requestDialfacePay(String action, int pageNo, int pageSize) {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // With no server user, the request still goes out, carrying an empty token. The reply code
        // then decides the outcome, including the 402 path in handleDialfacePagerResponse.
        String token = serverUserInfo != null ? serverUserInfo.getToken() : "";
        // The firmware code is stored as a string and defaults to "0" when absent.
        // Integer.parseInt below runs on the caller's thread before any Flowable exists, so the
        // stored value must be a decimal integer string.
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        int bindWatch = WearBleManager.getInstance().getDeviceType();

        Flowable<BaseEntity<DialBean>> single = null;

        if ("queryDialfacePay".equals(action)) {
            // 查询付费表盘
            single = ((HealthRepositoryContract) model).queryDialfacePay2(token, bindWatch, Integer.parseInt(firmwareCode), pageNo, pageSize);
        }

        // Catches the unmatched-action case, which leaves single null above.
        if (single == null) {
            return;
        }

        addDisposable(single.compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleDialfacePagerResponse, this::handleDialfacePagerError));
    }

    /**
     * On success it dispatches on the pay method written in the returned PayClass, not on the one
     * requested. On failure it dispatches on the requested method that addOrder captured. For
     * example, a request with the ALIPAY code whose reply carries the PAYPAL code reaches
     * onResponseVipOrderPPData. A null PayClass, or a method outside the four cases, ends with no
     * view callback.
     */
    private void handleAddOrderResponse(PayMethod payMethod, int payMethodCode, BaseEntity<PayClass> entity) {
        if (entity != null && entity.isSuccess()) {
            PayClass order = entity.getData();
            if (order != null) {
                // DUKPAY is the only branch that forwards this numeric code to the view, together
                // with the DukPay parameters.
                int payMethod2 = order.getPayMethod();
                switch (PayMethod.of(payMethod2)) {
                    case ALIPAY:
                        if (view != null) {
                            ((VipPayView)view).onResponseVipOrderData(order.getPayParam().getAlipay());
                        }
                        break;
                    case WXPAY:
                        if (view != null) {
                            ((VipPayView)view).onResponseVipOrderWxData(order.getPayParam().getWxPay());
                        }
                        break;
                    case DUKPAY:
                        if (view != null) {
                            ((VipPayView)view).onResponseOrderData(payMethod2, order.getPayParam().getDukPay());
                        }
                        break;
                    case PAYPAL:
                        if (view != null) {
                            ((VipPayView)view).onResponseVipOrderPPData(order.getPayParam().getPaypal());
                        }
                        break;
                }
            }
        } else {
            // Uses the requested method because an unsuccessful entity may carry no PayClass to
            // read a method from.
            switch (payMethod) {
                case ALIPAY:
                    if (view != null) {
                        ((VipPayView)view).onResponseVipOrderFail();
                    }
                    break;
                case PAYPAL:
                    if (view != null) {
                        ((VipPayView)view).onResponseVipOrderPPFail();
                    }
                    break;
                case WXPAY:
                    if (view != null) {
                        ((VipPayView)view).onResponseVipOrderWxFail();
                    }
                    break;
                case DUKPAY:
                    if (view != null) {
                        ((VipPayView)view).onResponseOrderDataFail(payMethodCode);
                    }
                    break;
            }
        }
    }

    /**
     * Routes each method to the same failure callback as the unsuccessful branch of
     * handleAddOrderResponse, so a thrown error and a refused order look the same to the view.
     */
    private void handleAddOrderError(PayMethod payMethod, int payMethodCode, Throwable throwable) {
        switch (payMethod) {
            case ALIPAY:
                if (view != null) {
                    ((VipPayView)view).onResponseVipOrderFail();
                }
                break;
            case PAYPAL:
                if (view != null) {
                    ((VipPayView)view).onResponseVipOrderPPFail();
                }
                break;
            case WXPAY:
                if (view != null) {
                    ((VipPayView)view).onResponseVipOrderWxFail();
                }
                break;
            case DUKPAY:
                if (view != null) {
                    ((VipPayView)view).onResponseOrderDataFail(payMethodCode);
                }
                break;
        }
    }

    /**
     * The ALIPAY branch of handleAddOrderResponse also uses onResponseVipOrderData and
     * onResponseVipOrderFail, so both order paths reach the view through the same two callbacks.
     */
    private void handleVipOrderResponse(BaseEntity<VipOrderResult> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((VipPayView)view).onResponseVipOrderFail();
            }
        } else {
            if (view != null) {
                ((VipPayView)view).onResponseVipOrderData(entity.getData());
            }
        }
    }

    private void handleVipOrderError(Throwable throwable) {
        if (view != null) {
            ((VipPayView)view).onResponseVipOrderFail();
        }
    }

    /**
     * The PayPal callbacks are shared in the same way with the PAYPAL branch of
     * handleAddOrderResponse.
     */
    private void handleVipOrderPPResponse(BaseEntity<VipOrderResult> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((VipPayView)view).onResponseVipOrderPPFail();
            }
        } else {
            if (view != null) {
                ((VipPayView)view).onResponseVipOrderPPData(entity.getData());
            }
        }
    }

    private void handleVipOrderPPError(Throwable throwable) {
        if (view != null) {
            ((VipPayView)view).onResponseVipOrderPPFail();
        }
    }

    /**
     * The Wx callbacks are shared in the same way with the WXPAY branch of handleAddOrderResponse.
     */
    private void handleVipOrderWxResponse(BaseEntity<VipOrderResult> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((VipPayView)view).onResponseVipOrderWxFail();
            }
        } else {
            if (view != null) {
                ((VipPayView)view).onResponseVipOrderWxData(entity.getData());
            }
        }
    }

    private void handleVipOrderWxError(Throwable throwable) {
        if (view != null) {
            ((VipPayView)view).onResponseVipOrderWxFail();
        }
    }

    /**
     * The route depends on the server status code rather than isSuccess. Code 200 delivers the
     * DialBean page. Code 402 posts a ReceivedDataEvent carrying "login_token_fail" on the default
     * EventBus instead of calling the view. Any other code reports failure; for example, code 500
     * reaches onResponseDialfacePagerFail.
     */
    private void handleDialfacePagerResponse(BaseEntity<DialBean> response) {
        switch (response.getCode()) {
            case 200:
                ((VipPayView)view).onResponseDialfacePagerSuccess(response.getData());
                break;
            case 402:
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((VipPayView)view).onResponseDialfacePagerFail();
                break;
        }
    }

    private void handleDialfacePagerError(Throwable throwable) {
        if (view != null) {
            ((VipPayView)view).onResponseDialfacePagerFail();
        }
    }

    @Override
    public void addOrder(PayClassOrderRequest orderRequest) {
        // The code is read and converted once, before subscribing, so both lambdas capture the
        // requested method and its raw code for the failure paths.
        int payMethodCode = orderRequest.getPayMethod();
        PayMethod payMethod = PayMethod.of(payMethodCode);

        addDisposable(((HealthRepositoryContract) model).addOrder(orderRequest)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> handleAddOrderResponse(payMethod, payMethodCode, response), throwable -> handleAddOrderError(payMethod, payMethodCode, throwable)));
    }

    @Override
    public void addVipOrder(VipOrderRequest request) {
        addDisposable(((HealthRepositoryContract) model).addVipOrder(request)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleVipOrderResponse, this::handleVipOrderError));
    }

    @Override
    public void addVipOrderPP(VipOrderRequest request) {
        addDisposable(((HealthRepositoryContract) model).addVipOrderPP(request)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleVipOrderPPResponse, this::handleVipOrderPPError));
    }

    @Override
    public void addVipOrderWx(VipOrderRequest request) {
        addDisposable(((HealthRepositoryContract) model).addVipOrderWx(request)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleVipOrderWxResponse, this::handleVipOrderWxError));
    }

    @Override
    protected HealthRepositoryContract createModel() {
        // Every public method casts the inherited model to HealthRepositoryContract, so this
        // factory must keep returning an implementation of that interface.
        return new OrderRepository2(context);
    }

    @Override
    public void queryDialfacePay2(int pageNo, int pageSize) {
        // Passes the fixed action string that requestDialfacePay recognises.
        requestDialfacePay("queryDialfacePay", pageNo, pageSize);
    }

    @Override
    public void queryGameOrder(int pageNo, int pageSize) {
        // Uses the same session inputs as requestDialfacePay, but this repository call takes the
        // firmware code before the device type, the reverse of the order passed to
        // queryDialfacePay2.
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        String token = serverUserInfo != null ? serverUserInfo.getToken() : "";
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        int bindWatch = WearBleManager.getInstance().getDeviceType();

        addDisposable(((HealthRepositoryContract) model).queryGameOrder(token, Integer.parseInt(firmwareCode), bindWatch, pageNo, pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleGameOrderResponse, this::handleGameOrderError));
    }

    @Override
    public DeviceAdapterData queryLocalDeviceAdapterData() {
        // Runs synchronously on the caller's thread. It returns null unless a device is bound and
        // both the stored watch type and the firmware code differ from their -1 defaults, which
        // mark a value as absent. For example, a bound device with WATCH 3 and firmware "-1"
        // returns null without calling the repository.
        Boolean isBind = (Boolean) SPUtils.getUserPreference(context, "bind_device", false);
        DeviceAdapterData deviceAdapterData = null;
        if (isBind) {
            int bindWatch = (int) SPUtils.getUserPreference(context, "WATCH", -1);
            String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "-1");
            int firmwareCodeNum = Integer.parseInt(firmwareCode);
            if (bindWatch != -1 && firmwareCodeNum != -1) {
                deviceAdapterData = ((HealthRepositoryContract) model).requestLocalDeviceAdapterInfo(bindWatch, firmwareCodeNum);
                // Whatever the repository returns, null included, is also stored on
                // UserOperationManager. When the guard above fails, the stored value is left
                // unchanged.
                UserOperationManager.get().setDeviceAdapterData(deviceAdapterData);
            }
        }
        return deviceAdapterData;
    }

    @Override
    public void queryTicket(int page, int pageSize, Integer ticketType, Integer ticketState) {
        // ticketType and ticketState are boxed Integers and are passed through as given, so a null
        // reaches the repository unchanged.
        addDisposable(((HealthRepositoryContract) model).queryTicket(page, pageSize, ticketType, ticketState)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleTicketResponse, this::handleTicketError));
    }

    @Override
    public void queryVip(int page, int pageSize) {
        addDisposable(((HealthRepositoryContract) model).queryVip(page, pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleVipResponse, this::handleVipError));
    }

    @Override
    public void queryVipConfig(int uid) {
        addDisposable(((HealthRepositoryContract) model).queryVipConfig(uid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleVipConfigResponse, this::handleVipConfigError));
    }

    @Override
    public void syncPlayState(String playState) {
        addDisposable(((HealthRepositoryContract) model).syncPlayState(playState)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handlePlayStateResponse, this::handlePlayStateError));
    }

    @Override
    public void syncPlayStateNew(String playState, int uid) {
        // Differs from syncPlayState only in passing uid. Its results end in the same view
        // callbacks.
        addDisposable(((HealthRepositoryContract) model).syncPlayStateNew(playState, uid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handlePlayStateNewResponse, this::handlePlayStateNewError));
    }
}
