/*
 * Wraps game and order endpoints from getApi2() as Flowables composed with the shared RxSchedulers
 * transformer. The query methods pass the caller's token straight through and getGameInfo sends
 * none. addOrder and syncPlayStateNew instead read the token from UserOperationManager and send a
 * JSON body. That body comes from Gson for addOrder and from a hand-built JSONObject for
 * syncPlayStateNew.
 */
package app.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.GameOrderPresenter;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class GameOrderServiceImpl extends HealthDataRepository2 implements GameOrderPresenter {

    public GameOrderServiceImpl(Context context) {
        super(context);
    }

    @Override
    public Flowable queryGameOrder(String token, Integer pageNum, Integer pageSize, int type, int orderStateType) {
        return getApi2().queryGameOrder(token, pageSize, pageNum, type, orderStateType).compose(RxSchedulers.ioToMainThread());
    }


    @Override
    public Flowable addOrder(PayClassOrderRequest request) {
        // The whole PayClassOrderRequest is serialized by Gson into the JSON body, so its field
        // names become the request's keys.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request));
        return getApi2().addOrderNew(UserOperationManager.get().getToken(), requestBody).compose(RxSchedulers.ioToMainThread());
    }


    @Override
    public Flowable syncPlayStateNew(String orderNo, int state) {
        // The body carries two keys: orderNo is sent as outTradeNo, and state is sent as payType.
        JSONObject queryParam = new JSONObject();

        try {
            queryParam.put("outTradeNo", orderNo);
            queryParam.put("payType", state);
        } catch (Exception e) {
            // If building the object fails, the exception is only printed and the request is still
            // sent with whatever keys were added.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), queryParam.toString());
        return getApi2().syncStateNew(UserOperationManager.get().getToken(), requestBody).compose(RxSchedulers.ioToMainThread());
    }


    @Override
    public Flowable getGameInfo(String gameId, int target, int dataType, int fatherCode) {
        // This call sends no token, unlike the others.
        return getApi2().getGameInfo(gameId, target, dataType, fatherCode).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getGames(String token, int currentPage, int continent, int country) {
        return getApi2().getGames(token, currentPage, continent, country).compose(RxSchedulers.ioToMainThread());
    }
}
