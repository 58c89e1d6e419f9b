/*
 * Drives the game catalogue and payment flow: the paged game list, one game's details, paged
 * orders, creating a payment order and syncing a payment state. Each public method builds a model
 * request, runs it on an I/O thread and observes it on the main thread. The subscription is
 * registered with addDisposable, and a private handler routes the BaseEntity to a success or fail
 * callback on GameOrderView. Game-list, game-info and order queries carry a token, the firmware
 * code stored in preferences and the device type from WearBleManager. On the two game requests, a
 * 402 code is broadcast as a "login_token_fail" event instead of reaching the view.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.GameOrderPresenter;
import app.contract.GameOrderView;
import app.contract.GameView;
import app.mvp.BasePresenter;
import app.repository.GameOrderServiceImpl;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.common.PayMethod;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.PayClass;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;
import app.device.WearBleManager;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GamePayPresenter extends BasePresenter implements GameView {
    public GamePayPresenter(GameOrderView view) {
        super(view);
    }

    @Override
    protected GameOrderPresenter createModel() {
        return new GameOrderServiceImpl(context);
    }

    /**
     * The pay parameter sent to the view is chosen by the payMethod the server returned, not the
     * one requested. For example, a response whose payMethod maps to WXPAY sends
     * getPayParam().getWxPay(). A failed or null response reports the requested method instead, so
     * the view can tell which attempt failed.
     */
    private void handleOrderData(int requestPayMethod, BaseEntity response) {
        if (null != response && response.isSuccess()) {
            PayClass payClass = (PayClass) response.getData();
            // A successful response whose data is null produces no callback at all.
            if (null != payClass) {
                int payMethod = payClass.getPayMethod();
                PayMethod method = PayMethod.of(payMethod);
                switch (method) {
                    case ALIPAY:
                        if (null != view) {
                            ((GameOrderView) view).onResponseOrderData(payMethod, payClass.getPayParam().getAlipay());
                        }
                        break;
                    case WXPAY:
                        if (null != view) {
                            ((GameOrderView) view).onResponseOrderData(payMethod, payClass.getPayParam().getWxPay());
                        }
                        break;
                    case PAYPAL:
                        if (null != view) {
                            ((GameOrderView) view).onResponseOrderData(payMethod, payClass.getPayParam().getPaypal());
                        }
                        break;
                    case DUKPAY:
                        if (null != view) {
                            ((GameOrderView) view).onResponseOrderData(payMethod, payClass.getPayParam().getDukPay());
                        }
                        break;
                    // A payMethod that maps to none of the four listed cases ends here with no
                    // callback to the view.
                    default:
                        break;
                }

            }
        } else {
            if (null != view) {
                ((GameOrderView) view).onResponseOrderDataFail(requestPayMethod);
            }
        }
    }

    private void handleOrderDataError(int requestPayMethod, Throwable throwable) {
        if (null != view) {
            ((GameOrderView) view).onResponseOrderDataFail(requestPayMethod);
        }
    }

    @Override
    public void addOrder(PayClassOrderRequest payClassOrderRequest) {
        // The method is read before the request so both the success and error lambdas can pass the
        // method that was originally asked for.
        final int payMethod = payClassOrderRequest.getPayMethod();
        addDisposable(
                ((GameOrderPresenter) model).addOrder(payClassOrderRequest)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(baseEntity -> handleOrderData(payMethod, baseEntity),
                                throwable -> handleOrderDataError(payMethod, throwable))
        );
    }

    private void handleGameInfo(BaseEntity baseEntity) {
        // 402: the login token is no longer valid
        if (baseEntity.getCode() == 402) {
            // Returning here means neither onResponseGamesInfoSuccess nor onResponseGamesFail is
            // called; whoever receives the event handles the expired session.
            EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            return;
        }
        if (baseEntity.isSuccess()) {
            MySMGameInfo g = (MySMGameInfo) baseEntity.getData();
            // A successful response whose data is null also ends with no callback.
            if (null != g && null != view) {
                ((GameOrderView) view).onResponseGamesInfoSuccess(g);
            }
        } else {
            if (null != view) {
                ((GameOrderView) view).onResponseGamesFail();
            }
        }
    }

    private void handleGameInfoError(Throwable throwable) {
        ((GameOrderView) view).onResponseGamesFail();
    }

    @Override
    public void getGameInfo(int gameId) {
        String token = UserOperationManager.get().getToken();
        // The firmware code is stored as a string with default "0" and is parsed with
        // Integer.parseInt while the request is built. A non-numeric stored value therefore throws
        // NumberFormatException here, and no request is made.
        String code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        addDisposable(((GameOrderPresenter) model).getGameInfo(token, Integer.parseInt(code), deviceType, gameId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> handleGameInfo(baseEntity),
                        throwable -> handleGameInfoError(throwable))
        );
    }


    private void handleGames(BaseEntity baseEntity) {
        // Same 402 handling as handleGameInfo: an event is posted and the view gets no callback.
        if (baseEntity.getCode() == 402) {
            EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            return;
        }
        if (baseEntity.isSuccess()) {
            List games = (List) baseEntity.getData();
            if (null != games && null != view) {
                ((GameOrderView) view).onResponseGamesSuccess(games);
            }
        } else {
            if (null != view) {
                ((GameOrderView) view).onResponseGamesFail();
            }
        }
    }

    private void handleGamesError(Throwable throwable) {
        ((GameOrderView) view).onResponseGamesFail();
    }

    @Override
    public void getGames(int page) {
        String token = UserOperationManager.get().getToken();
        String code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        addDisposable(((GameOrderPresenter) model).getGames(token, Integer.parseInt(code), deviceType, page)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> handleGames(baseEntity),
                        throwable -> handleGamesError(throwable))
        );
    }

    @Override
    public void queryGameOrder(int type, int page) {
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        // Unlike getGames and getGameInfo, the token comes from the server user info. It falls
        // back to an empty string when none is stored, and the request is still sent.
        String token = userInfo != null ? userInfo.getToken() : "";
        String code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        addDisposable(((GameOrderPresenter) model).queryGameOrder(token, Integer.parseInt(code), deviceType, type, page)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> handleSMGameOrder(baseEntity),
                        throwable -> handleSMGameOrderError(throwable))
        );
    }

    private void handleSMGameOrder(BaseEntity baseEntity) {
        // The data is cast and passed on without a null check, so the view can receive a null
        // order object on a success code.
        if (null != baseEntity && baseEntity.isSuccess()) {
            SMGameOrder smGameOrder = (SMGameOrder) baseEntity.getData();
            if (null != view) {
                ((GameOrderView) view).onResponseSMGameOrder(smGameOrder);
            }
        } else {
            if (null != view) {
                ((GameOrderView) view).onResponseSMGameOrderFail();
            }
        }
    }

    private void handleSMGameOrderError(Throwable throwable) {
        // The throwable's message is logged under the "hq" tag before the view is told about the
        // failure.
        Logger.logInfo("hq", throwable.getMessage());
        if (null != view) {
            ((GameOrderView) view).onResponseSMGameOrderFail();
        }
    }

    @Override
    public void syncPlayStateNew(String uniquelyIdentifies, int payState) {
        // Only the identifier and state are sent; this request carries no token, firmware code or
        // device type.
        addDisposable(((GameOrderPresenter) model).syncPlayStateNew(uniquelyIdentifies, payState)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> handlePayState(baseEntity),
                        throwable -> handlePayStateError(throwable))
        );
    }

    private void handlePayState(BaseEntity baseEntity) {
        if (null != baseEntity && baseEntity.isSuccess()) {
            PayState payState = (PayState) baseEntity.getData();
            if (null != view) {
                ((GameOrderView) view).onResponsePayStateData(payState);
            }
        } else {
            if (null != view) {
                ((GameOrderView) view).onResponsePayStateFail();
            }
        }
    }

    private void handlePayStateError(Throwable throwable) {
        if (null != view) {
            ((GameOrderView) view).onResponsePayStateFail();
        }
    }


}
