/*
 * Pass-through HttpHandler: returns the given request and response unchanged and ignores
 * bodyString and chain.
 */
package com.lanremex.WearPro.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHandlerImpl implements HttpHandler {


    @Override
    public Response onHttpResultResponse(String bodyString, Interceptor.Chain chain,
        Response response
    ) {
        // The response is returned as is, so callers get exactly what the chain produced.
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }

}
