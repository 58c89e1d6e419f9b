/*
 * Serves a watch-face list screen with paged server queries by category (dynamic, hot, new, paid,
 * owned, theme), a purchase call, and one local download-record lookup. Each remote method passes
 * its arguments to the API service from DialMarketBaseModel and composes RxUtils.applySchedulers
 * onto the returned Flowable, so callers get a stream with those schedulers already applied. The
 * variants ending in 2 add dfTypeId and watchFacePlan filters to the page arguments.
 * queryDownloadRecord is the only method that reads the local database instead of the server.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DialThemeDialFaceListContract;
import com.mgmobi.RxUtils;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DialThemeDialFaceListModel extends DialMarketBaseModel implements DialThemeDialFaceListContract{


    public DialThemeDialFaceListModel(Context context) {
        super(context);
    }

    /**
     * Sends watchfacePlan under "devicePlan" and paymentType under "number" in a JSON body, while
     * the token and watch-face id travel as separate service arguments. If a put fails, the stack
     * trace is printed and any keys already added are still sent.
     */
    @Override
    public Flowable payMyWatchFaces(String token, String dfId,int watchfacePlan,int paymentType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devicePlan",watchfacePlan);
            jsonObject.put("number",paymentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        return getApiService().payMyWatchFaces(token,dfId,requestBody)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryDialfaceDynamic(String token, int page, int pageSize) {
        return getApiService().queryDialfaceDynamic(token, page, pageSize).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryDialfaceDynamic2(String token, int page, int pageSize, int dfTypeId,int watchFacePlan) {
        return getApiService().queryDialfaceDynamic2(token, page, pageSize, dfTypeId,watchFacePlan).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryDialfaceHot(String token, int page, int pageSize) {
        return getApiService().queryDialfaceHot(token, page, pageSize).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryDialfaceHot2(String token, int page, int pageSize, int dfTypeId,int watchFacePlan) {
        return getApiService().queryDialfaceHot2(token, page, pageSize, dfTypeId,watchFacePlan).compose(RxUtils.applySchedulers());
    }

    /**
     * Unlike the other unfiltered category queries, this one passes a fixed fourth argument of 100
     * to the service.
     */
    @Override
    public Flowable queryDialfaceNew(String token, int page, int pageSize) {
        return getApiService().queryDialfaceNew(token, page, pageSize,100).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryDialfaceNew2(String token, int page, int pageSize, int dfTypeId, int watchFacePlan) {
        return getApiService().queryDialfaceNew2(token, page, pageSize, dfTypeId, watchFacePlan).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryDialfacePay(String token, int page, int pageSize) {
        return getApiService().queryDialfacePay(token, page, pageSize).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryDialfacePay2(String token, int page, int pageSize, int dfTypeId, int watchFacePlan) {
        return getApiService().queryDialfacePay2(token, page, pageSize, dfTypeId, watchFacePlan).compose(RxUtils.applySchedulers());
    }

    /**
     * The DAO query runs right away on the calling thread, because Flowable.just receives a value
     * that is already computed; subscribers only get that finished list. A fixed last argument of
     * 1 goes to the DAO with the plan and page values.
     */
    @Override
    public Flowable queryDownloadRecord(int devicePlan, int page, int pageSize) {
        return Flowable.just(
                getDatabase().watchFaceDao().query(devicePlan,page,pageSize, 1)
        );
    }

    /**
     * The service takes flag before the page arguments, so the order differs from this method's
     * parameter order.
     */
    @Override
    public Flowable queryMyDialface(String token, int page, int pageSize, boolean flag) {
        return getApiService().queryMyWatchFaces(token,flag,page,pageSize).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryThemeDialface(int page, String token, int pageSize, int themeId) {
        return getApiService().queryThemeDialface(page,token,pageSize,themeId).compose(RxUtils.applySchedulers());
    }
}
