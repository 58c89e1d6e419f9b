/*
 * Pays for an existing order by posting the device plan and model number as JSON, along with the
 * order id and token.
 */
package app.repository;

import android.content.Context;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.contract.PayPresenter;
import app.mvp.BaseModel;

import com.cylalia.lib_core.tool.RxSchedulers;

public class MyOrderRepository extends BaseModel implements PayPresenter {
    public MyOrderRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable payMyOrders(String token, String orderId, int schemeId, int deviceType) {
        JSONObject json = new JSONObject();
        try {
            // The scheme id goes under devicePlan and the device type under number.
            json.put("devicePlan", schemeId);
            json.put("number", deviceType);
        } catch (JSONException e) {
            // A failed put is only printed, and the body is still sent.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        // The API takes the order id before the token, the reverse of this method's parameter
        // order.
        return getApi2().payMyOrders(orderId, token, body).compose(RxSchedulers.ioToMainThread());
    }

}
