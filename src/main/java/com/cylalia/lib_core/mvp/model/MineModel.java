/*
 * Sends an app update check to the server, with the app, platform, language, version and
 * distribution channel in a JSON body.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AppConfig2;
import com.mgmobi.MineDataSource;
import com.mgmobi.RxUtils;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MineModel extends BluetoothDataModel implements MineDataSource {

    public MineModel(Context context) {
        super(context);
    }

    @Override
    public Flowable checkUpdate(String uid, Integer app, String platform, String lang, String version) {
        JSONObject json = new JSONObject();
        try {
            json.put("app", app);
            json.put("platform", platform);
            json.put("lang", lang);
            // from starts as "gp" and is replaced by "cn" when AppConfig2.isCnVersion is set,
            // because put overwrites an existing key.
            json.put("from", "gp");
            json.put("version", version);
            if (AppConfig2.isCnVersion) {   //国内版本
                json.put("from", "cn");
            }

        } catch (JSONException e) {
            // A JSONException is only printed. The request still goes out with whatever fields
            // were added before the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().checkUpdateVersion(uid, body).compose(RxUtils.transformer());
    }
}
