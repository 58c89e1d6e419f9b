/*
 * Fetches and uploads a user's menstrual history through the API service, and each call returns a
 * Flowable composed with RxUtils.transformer().
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.mgmobi.Logger;
import com.mgmobi.MensturalDataSource;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MensturalModel extends BaseModel implements MensturalDataSource {

    /**
     * Log tag used by the upload method. It is public and non-final, so callers can replace it.
     */
    public String tag = "MensturalModel";

    public MensturalModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getMensturalHistory(String uid) {
        JSONObject json = new JSONObject();
        // The fetch sends an empty JSON object as its body, so only the uid tells the server what
        // to return.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().getMensturalHistory(uid, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable updateMensturalHistory(String uid, MensturalHistory2 history) {
        Gson gson = new Gson();
        String json = gson.toJson(history);
        // Logs the full serialized history before it is sent.
        Logger.d(tag, "json  = " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return getApiService().uploadMensturalHistory(uid, body).compose(RxUtils.transformer());
    }
}
