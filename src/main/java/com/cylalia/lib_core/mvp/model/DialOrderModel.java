/*
 * Posts the device plan and number as JSON to the dial order payment endpoint, passing the package
 * name and token to the API as separate arguments.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DialOrderContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DialOrderModel extends BaseModel implements DialOrderContract {
    public DialOrderModel(Context context) {
        super(context);
    }

    @Override
    public Flowable payMyOrders(String token, String packageName, int devicePlan, int number) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devicePlan", devicePlan);
            jsonObject.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // In this API call packageName comes before token, unlike the other API calls in these
        // models, which take the token first.
        return getApiService().payMyOrders(packageName, token, body).compose(RxUtils.applySchedulers());
    }
}
