/*
 * Builds the JSON body for the app update check and posts it with the token through the API
 * service, wrapping the result in the shared RxUtils scheduler transformer.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AppConfig2;
import com.mgmobi.RxUtils;
import com.mgmobi.VersionCheckContract;
import com.cylalia.lib_core.base.BaseModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutModel extends BaseModel implements VersionCheckContract {
    public AboutModel(Context context) {
        super(context);
    }

    @Override
    public Flowable checkUpdate(String token, Integer app, String platform, String lang, String from) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app", app);
            jsonObject.put("platform", platform);
            jsonObject.put("lang", lang);
            // The from key is first written as gp, and the put below replaces it with cn when
            // AppConfig2.isChinaChannel is set, because JSONObject.put overwrites an existing key.
            // The from argument itself is sent under version.
            jsonObject.put("from", "gp");
            jsonObject.put("version", from);
            if (AppConfig2.isChinaChannel){
                jsonObject.put("from", "cn");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApiService().checkUpdateVersion(token,body).compose(RxUtils.applySchedulers());
    }

}
