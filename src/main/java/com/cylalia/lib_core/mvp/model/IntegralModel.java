/*
 * Serves a points screen: reading tabs, a home page, owned cards, the store and a points log,
 * exchanging an item, and claiming or completing missions. It extends BaseModel rather than
 * BluetoothDataModel, and every method takes its token from UserOperationManager when it is
 * called. The three write calls build a small JSON body and compose RxUtils.applySchedulers. The
 * read calls return the service Flowable as it is, without that transformer.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.IntegralContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralModel extends BaseModel implements IntegralContract {
    public IntegralModel(Context context) {
        super(context);
    }

    @Override
    public Flowable queryTab() {
        return getApiService().queryTab(UserOperationManager.get().getToken());
    }

    @Override
    public Flowable queryIntegralHomePage(int currentPage, int pageSize, boolean goodsOnly) {
        return getApiService().queryIntegralHomePage(UserOperationManager.get().getToken(), currentPage, pageSize, goodsOnly);
    }

    /**
     * Sends the item id as a long under "id". If put fails, the stack trace is printed and an
     * empty body is sent.
     */
    @Override
    public Flowable integralExchange(long id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        return getApiService().integralExchange(UserOperationManager.get().getToken(), requestBody)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * type and state are passed to the service as filters next to the page values.
     */
    @Override
    public Flowable queryIntegralMineCard(int page, int pageSize, int type, int state) {
        return getApiService().queryIntegralMineCard(UserOperationManager.get().getToken(), page, pageSize, type, state);
    }

    @Override
    public Flowable queryIntegralStore(int page, int pageSize, int type, int state) {
        return getApiService().queryIntegralStore(UserOperationManager.get().getToken(), page, pageSize, type, state);
    }

    /**
     * The body holds only missionId, under the key of the same name.
     */
    @Override
    public Flowable pointReceive(int missionId) {
        JSONObject requestBodyMap = new JSONObject();
        try {
            requestBodyMap.put("missionId", missionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBodyMap.toString());

        return getApiService().pointReceive(UserOperationManager.get().getToken(), requestBody)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * The missionId argument is sent under the key "type" and number under "amount", and the
     * server reads them by those names.
     */
    @Override
    public Flowable pointComplete(int missionId, int number) {


        JSONObject requestBodyMap = new JSONObject();
        try {
            requestBodyMap.put("type", missionId);
            requestBodyMap.put("amount", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBodyMap.toString());

        return getApiService().pointComplete(UserOperationManager.get().getToken(), requestBody)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryIntegralLog(int page, int pageSize) {
        return getApiService().queryIntegralLog(UserOperationManager.get().getToken(), page, pageSize);
    }
}
