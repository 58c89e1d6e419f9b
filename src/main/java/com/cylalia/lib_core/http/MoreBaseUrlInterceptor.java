package com.cylalia.lib_core.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base-URL switch: a request aimed at the base URL that was current when this client was built is
 * sent to ApiRetrofit.BASE_URL as it is now, so a server picked later (server_type) also reaches
 * the Api objects built before. Requests to other hosts (map API, full @Url calls) pass unchanged.
 */
public class MoreBaseUrlInterceptor implements Interceptor {
    private final String builtBaseUrl = ApiRetrofit.BASE_URL;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String baseUrl = ApiRetrofit.BASE_URL;
        if (!baseUrl.equals(builtBaseUrl) && url.startsWith(builtBaseUrl)) {
            HttpUrl newUrl = HttpUrl.get(baseUrl + url.substring(builtBaseUrl.length()));
            request = request.newBuilder().url(newUrl).build();
        }
        return chain.proceed(request);
    }
}
