/*
 * Submits redeem codes for a device as a JSON body through getApi2(), using a token supplied by
 * the caller.
 */
package app.repository;

import android.content.Context;

import app.contract.RedeemCodePresenter;

import app.mvp.BaseModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.cylalia.lib_core.tool.RxSchedulers;

public class RedeemServiceImpl extends BaseModel implements RedeemCodePresenter {

    public RedeemServiceImpl(Context context) {
        super(context);
    }

    @Override
    public Flowable redeem(String token, int type, int num, String macAddress, String codes) {

        // Builds the body with the keys codes, devicePlan (from type), number (from num) and
        // macAddress.
        JSONObject queryParam = new JSONObject();
        try {
            queryParam.put("codes", codes);
            queryParam.put("devicePlan", type);
            queryParam.put("number", num);
            queryParam.put("macAddress", macAddress);
        } catch (JSONException e) {
            // On failure the error is only printed, and the body is sent with whatever keys were
            // already added.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), queryParam.toString());

        return getApi2().getRedeemCodeResult(token, requestBody).compose(RxSchedulers.ioToMainThread());
    }
}
