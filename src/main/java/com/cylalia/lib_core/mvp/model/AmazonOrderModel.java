/*
 * Posts an order id with its merchant and shop ids as a JSON body to the order check endpoint,
 * using the token, and returns the response with the shared scheduler transformer.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AmazonOrderContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonOrderModel extends BaseModel implements AmazonOrderContract {
    public AmazonOrderModel(Context context) {
        super(context);
    }

    @Override
    public Flowable verifyOrder(String token, long amzMerchantId, long amzShopId, String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The ids go out as JSON numbers and orderId as a string.
            jsonObject.put("amzMerchantId", amzMerchantId);
            jsonObject.put("amzShopId", amzShopId);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The charset in the media type makes OkHttp encode the JSON text as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApiService().verifyAmzOrder(token, body).compose(RxUtils.applySchedulers());
    }
}
