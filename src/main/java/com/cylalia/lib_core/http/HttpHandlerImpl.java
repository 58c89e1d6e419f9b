/*
 * Hooks into an HTTP layer: requests pass through unchanged, and after each response the body text
 * is parsed as JSON and a "login_token_fail" event is posted on the default EventBus when its code
 * is 402.
 */
package com.cylalia.lib_core.http;

import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.Logger;
import com.lanremex.WearPro.http.HttpHandler;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpHandlerImpl implements HttpHandler {

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(httpResult);
            // optInt gives 0 when "code" is missing or not numeric; a body that is not JSON
            // throws, and the catch only prints it.
            int code = jsonObject.optInt("code");
            Logger.logInfo("HttpHandlerImpl", "code = " + code);
            //登录过期
            if (code == 402) {
                Logger.logInfo("HttpHandlerImpl", "402");
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same response object is returned in every case, whether parsing succeeds or fails.
        return response;
    }
}
