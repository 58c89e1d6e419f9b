/*
 * Builds the two network calls of a news feed: a paged feed request filled with the device locale,
 * the signed-in user's id and the device IP, and a click-tracking event posted as a JSON body.
 * Both methods read the current user from UserOperationManager when they are called, not when the
 * Flowable is subscribed.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AppExecutor;
import com.mgmobi.LocaleUtils;
import com.mgmobi.RecreationContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecreationModel extends BluetoothDataModel implements RecreationContract {
    public RecreationModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getmixnews(int page, int pageSize) {
        String country = LocaleUtils.getCountry();
        String lang = LocaleUtils.getLanguage();
        // The uid is sent as a string in both requests. The timestamp argument below is Unix
        // seconds: currentTimeMillis divided by 1000.
        int uid = UserOperationManager.get().getUid();
        String ip = AppExecutor.getIpAddress();
        new StringBuilder().append("ip:").append(ip);
        return getApiService().getmixnews("https://feed.provider.example/ad/mixnews",
                country, lang, page,
                pageSize, "YOUR_APP_ID", "Health", System.currentTimeMillis() / 1000L, String.valueOf(uid), ip);
    }

    @Override
    public Flowable newsClick(String link) {
        int uid = UserOperationManager.get().getUid();
        // Despite the variable name, the "country" field is filled with LocaleUtils.getLanguage().
        String country = LocaleUtils.getLanguage();
        RequestBody requestBody;
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("event", "click");
            mObject.put("user_id", String.valueOf(uid));
            mObject.put("type", "seq-news");
            mObject.put("channel", "新闻渠道");
            mObject.put("category", "none");
            mObject.put("link", link);
            mObject.put("country", country);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException is only printed, so the tracker body is still sent with whatever fields
        // were added before the failure.
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mObject.toString());
        return getApiService().newsClick("https://api2.provider.example/v1/tracker", requestBody).compose(RxUtils.applySchedulers());
    }
}
