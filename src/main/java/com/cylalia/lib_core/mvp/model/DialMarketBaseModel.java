/*
 * Shared base for the dial market models: it stores a dial face in the local database and reports
 * a finished dial install to the server. The three dialInstallSucceedUpload overloads build JSON
 * bodies of different sizes and post them all to the same endpoint with the token, so the server
 * tells them apart only by which fields are present.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AppConfig2;
import com.mgmobi.DialMarketBaseContract;
import com.mgmobi.LocaleUtils;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.bean.dao.WatchFaceData;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DialMarketBaseModel extends BluetoothDataModel implements DialMarketBaseContract {
    public DialMarketBaseModel(Context context) {
        super(context);
    }

    @Override
    public Flowable saveDial(WatchFaceData watchFaceData) {
        // The insert runs at call time on the calling thread; the returned Flowable signals true
        // afterwards and does not carry the dao result.
        getAppDatabase().watchFaceDao().insert(watchFaceData);
        return Flowable.just(true);
    }

    /**
     * 安装星盘成功上报
     *
     * @param token        token
     * @param devicePlan   型号
     * @param number       机芯
     * @param watchFaceId  星盘id
     * @param watchFaceNo  星盘no
     * @param themeId      主题id
     * @param themeNo      主题no
     * @param source       渠道
     * @param version       app版本
     * @param lang          app语言
     * @return Flowable
     */
    @Override
    public Flowable dialInstallSucceedUpload(String token, int devicePlan, int number, long watchFaceId,
                                             String watchFaceNo, int themeId, String themeNo,
                                             String source, String version, String lang) {
        //上传安装结果
        JSONObject jsonObject = new JSONObject();
        // The caller supplies every value here, including source, version and lang, which the
        // shorter overloads fill in themselves.
        try {
            jsonObject.put("devicePlan", devicePlan);
            jsonObject.put("number", number);
            jsonObject.put("watchFaceId", watchFaceId);
            // If watchFaceNo, themeNo, source, version or lang is null, that key is dropped, since
            // JSONObject.put removes a mapping whose value is null.
            jsonObject.put("watchFaceNo", watchFaceNo);
            jsonObject.put("themeId", themeId);
            jsonObject.put("themeNo", themeNo);
            jsonObject.put("source", source);
            jsonObject.put("version", version);
            jsonObject.put("lang", lang);
        } catch (JSONException e) {
            // The keys are fixed literals and the values are ints, longs or strings, so put is not
            // expected to throw; if it did, the body would still be sent with the fields added so
            // far.
            e.printStackTrace();
        }
        // The charset in the media type makes OkHttp send the JSON text encoded as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApiService().dialInstallSucceedUpload(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * 安装星盘成功上报
     *
     * @param token        token
     * @param devicePlan   型号
     * @param number       机芯
     * @param watchFaceId  星盘id
     * @param watchFaceNo  星盘no
     * @param themeId      主题id
     * @param themeNo      主题no
     * @return Flowable
     */
    @Override
    public Flowable dialInstallSucceedUpload(String token, int devicePlan, int number, long watchFaceId,
                                             String watchFaceNo, int themeId, String themeNo) {
        //上传安装结果
        JSONObject jsonObject = new JSONObject();
        // Same body as the full overload, except source is always Android, version is
        // AppConfig2.currentDeviceMac, and lang comes from LocaleUtils.
        try {
            jsonObject.put("devicePlan", devicePlan);
            jsonObject.put("number", number);
            jsonObject.put("watchFaceId", watchFaceId);
            jsonObject.put("watchFaceNo", watchFaceNo);
            jsonObject.put("themeId", themeId);
            jsonObject.put("themeNo", themeNo);
            jsonObject.put("source", "Android");
            jsonObject.put("version", AppConfig2.currentDeviceMac);
            jsonObject.put("lang", LocaleUtils.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApiService().dialInstallSucceedUpload(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * The shortest form: themeId and themeNo are not sent at all, and source, version and lang are
     * filled as in the seven-argument overload.
     */
    @Override
    public Flowable dialInstallSucceedUpload(String token, int devicePlan, int number, long watchFaceId, String watchFaceNo) {
        //上传安装结果
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devicePlan", devicePlan);
            jsonObject.put("number", number);
            jsonObject.put("watchFaceId", watchFaceId);
            jsonObject.put("watchFaceNo", watchFaceNo);
            // source is the literal Android, and lang is read from LocaleUtils at call time, so a
            // language change between calls shows up in later reports.
            jsonObject.put("source", "Android");
            jsonObject.put("version", AppConfig2.currentDeviceMac);
            jsonObject.put("lang", LocaleUtils.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // Uses the same endpoint and transformer as the other overloads; only the body differs.
        return getApiService().dialInstallSucceedUpload(token, body).compose(RxUtils.applySchedulers());
    }

}
