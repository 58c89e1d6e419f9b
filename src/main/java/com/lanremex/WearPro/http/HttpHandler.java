package com.lanremex.WearPro.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
    * <p>Description :http 处理
    */

public interface HttpHandler {
    /**
     * 请求之后 输出结果
     */
    Response onHttpResultResponse(String bodyString, Interceptor.Chain chain,
        Response response
    );

    /**
     * 请求之前处理
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

}
