/*
 * Sends a redeem-code request: the codes, the device plan values and the MAC address are packed
 * into a JSON body and posted with a token supplied by the caller.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.RedeemCodeContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemCodeModel extends BaseModel implements RedeemCodeContract {
    public RedeemCodeModel(Context context) {
        super(context);
    }

    @Override
    public Flowable redeem(final String token, final int devicePlan, final int devicePlanNew, final String macAddress, final String codes) {
        RequestBody requestBody;
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("codes", codes);
            mObject.put("devicePlan", devicePlan);
            // devicePlanNew is sent under the JSON key "number".
            mObject.put("number", devicePlanNew);
            mObject.put("macAddress", macAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON fails, the error is only printed and the partly filled body is
        // still posted.
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mObject.toString());
        return getApiService().getRedeemCodeResult(token, requestBody).compose(RxUtils.applySchedulers());
    }
}
