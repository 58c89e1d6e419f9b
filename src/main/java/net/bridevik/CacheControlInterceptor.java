package net.bridevik;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    public static CacheControlInterceptor instance;
    public int maxAge;

    public static CacheControlInterceptor getInstance() {
        if (instance == null) {
            synchronized (CacheControlInterceptor.class) {
                if (instance == null) {
                    instance = new CacheControlInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().build();
        Response originResponse = chain.proceed(request);
        int i = this.maxAge;
        // A set max age applies to one response only
        if (i != 0) {
            Response response = originResponse.newBuilder().header("Cache-Control", "public, max-age=" + i).removeHeader("Pragma").build();
            // With maxAge set to 60, the next response says max-age=60 and the one after it says
            // no-cache.
            this.maxAge = 0;
            return response;
        }
        return originResponse.newBuilder().header("Cache-Control", "no-cache").removeHeader("Pragma").build();
    }
}
