/*
 * Serves a games screen: paged game lists and game details, order queries, order creation and
 * syncing a payment state. Request bodies are built as JSON, by hand or with Gson, and every call
 * composes RxUtils.applySchedulers onto the API service Flowable. Methods without a token
 * parameter read the token from UserOperationManager when they are called.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.mgmobi.GameContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class GameModel extends BluetoothDataModel implements GameContract {


    public GameModel(Context context) {
        super(context);
    }

    /**
     * Sends orderNumber as "outTradeNo" and type as "payType". If building the JSON fails, the
     * stack trace is printed and the partial body is still sent.
     */
    @Override
    public Flowable syncPlayStateNew(String orderNumber, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("outTradeNo", orderNumber);
            jsonObject.put("payType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());


        return getApiService().syncStateNew(UserOperationManager.get().getToken(), requestBody)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable getGames(String token, int currentPage, int pageSize, int type) {
        return getApiService().getGames(token, currentPage, pageSize, type)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable getGameInfo(String token, int currentPage, int pageSize, int id) {
        return getApiService().getGameInfo(token, currentPage, pageSize, id)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * The service takes state before gameId, so these two are swapped relative to this method's
     * parameters; both are Integer and may be null.
     */
    @Override
    public Flowable queryGameOrder(String token, Integer gameId, Integer state, int currentPage, int pageSize) {
        return getApiService().queryGameOrder(token, state, gameId, currentPage, pageSize)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * The order request is serialized whole with Gson and posted to the addOrderNew endpoint with
     * the stored token.
     */
    @Override
    public Flowable addOrder(PayClassOrderRequest data) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(data));

        return getApiService().addOrderNew(UserOperationManager.get().getToken(), requestBody)
                .compose(RxUtils.applySchedulers());
    }
}
