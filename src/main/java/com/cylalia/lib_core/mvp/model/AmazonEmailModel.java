/*
 * Sends two JSON requests tied to an email address: getCode posts the merchant, shop and user ids
 * with the device MAC and the email, and verifyCode posts the email with a code. Both go through
 * the API service with the token and the RxUtils scheduler transformer.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AmazonEmailContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonEmailModel extends BaseModel implements AmazonEmailContract {
    public AmazonEmailModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getCode(String token, long merchantId, long shopId, long userId, String macAddress, String email) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("merchantId", merchantId);
            jsonObject.put("shopId", shopId);
            jsonObject.put("userId", userId);
            jsonObject.put("macAddress", macAddress);
            jsonObject.put("email", email);
        } catch (JSONException e) {
            // Here put can only fail for a null key or a non-finite number, and this code passes
            // neither, so the catch just logs and the body is still built from whatever was added.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApiService().getAmzEmailCode(token, body).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable verifyCode(String token, String email, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApiService().verifyAmzEmailCode(token, body).compose(RxUtils.applySchedulers());
    }
}
