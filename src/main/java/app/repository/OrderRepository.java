/*
 * Sends an order number with two shop-related ids to the client from getApi2() for verification,
 * as a JSON body with the caller's token, composed with RxSchedulers.ioToMainThread().
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.AmzOrderModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.BaseModel;

public class OrderRepository extends BaseModel implements AmzOrderModel {
    public OrderRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable verifyOrder(String token, long shopId, long merchantId, String orderNumber) {
        JSONObject params = new JSONObject();
        try {
            params.put("amzMerchantId",shopId);
            params.put("amzShopId",merchantId);
            // orderNumber is sent as a string under orderId. A null value drops the key instead of
            // sending null.
            params.put("orderId",orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().verifyAmzOrder(token, body).compose(RxSchedulers.ioToMainThread());
    }
}
