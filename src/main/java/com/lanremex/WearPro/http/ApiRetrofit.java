/*
 * Builds one OkHttpClient and two Retrofit instances on it, one for BASE_URL and one for
 * MAP_BASE_URL, and hands out the Api and MapApi services they create. init(Application) must run
 * first: getInstance throws until mApplication is set, and the client's cache directory and both
 * interceptors read it. The constructor must build mClient before the Retrofit instances, because
 * initRetrofit and initMapRetrofit read the field. Both services share the client's cache,
 * timeouts and interceptors.
 */
package com.lanremex.WearPro.http;

import android.app.Application;

import com.lanremex.WearPro.util.NetworkUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    private static final String BASE_URL = "https://service.example/api/";
    private static final String MAP_BASE_URL = "http://api.map.baidu.com/";
    /**
     * In seconds; connect, read and write each get their own 30-second limit.
     */
    private static final int TIME_OUT = 30;              //超时时间
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile ApiRetrofit mInstance;
    private static volatile Application mApplication;
    private OkHttpClient mClient;
    private Api mApi;
    private MapApi mMapApi;
    private Retrofit mRetrofit;
    private Retrofit mMapRetrofit;

    public ApiRetrofit() {
        mClient = initOkHttp();
        mRetrofit = initRetrofit();
        mMapRetrofit = initMapRetrofit();
        mApi = mRetrofit.create(Api.class);
        mMapApi = mMapRetrofit.create(MapApi.class);
    }

    public static ApiRetrofit getInstance() {
        testInitialize();
        // Unsynchronized fast path; the lock is taken only while mInstance is still null, and the
        // second check stops two threads from both constructing.
        if (mInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (mInstance == null) {
                    mInstance = new ApiRetrofit();
                }
            }
        }
        return mInstance;
    }

    public static void init(Application app) {
        // Must be set before getInstance, whose check throws while it is null; a later call
        // replaces it but keeps the already built instance.
        mApplication = app;
        mInstance = ApiRetrofit.getInstance();
    }

    private Retrofit initMapRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(MAP_BASE_URL)
            .client(mClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        return retrofit;
    }

    private OkHttpClient initOkHttp() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // 10 × 1024 × 1024 = 10,485,760 bytes of HTTP cache under the application cache directory.
        int cacheSize = 10 * 1024 * 1024;
        final Cache cache = new Cache(mApplication.getCacheDir(), cacheSize);
        Interceptor cacheInterceptor = chain -> {
            Request request = chain.request();
            // Without a network the request is marked FORCE_CACHE, so it is answered from the
            // cache only.
            if (!NetworkUtil.isNetworkAvailable((mApplication))) {
                request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            }

            Response response = chain.proceed(request);
            if (NetworkUtil.isNetworkAvailable(mApplication)) {
                // 0 × 60 = 0 seconds, so a response fetched online is stored but already stale.
                int maxAge = 0 * 60;
                response = response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")
                    .build();
            } else {
                // 60 × 60 × 24 × 28 = 2,419,200 seconds, so offline a cached response up to four
                // weeks past its freshness may still be used.
                int maxStale = 60 * 60 * 24 * 28; // 四周
                response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
            }
            return response;
        };
        /**
         * 设置头
         */
        Interceptor headerInterceptor = chain -> {
            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();
            requestBuilder.addHeader("Referer", "https://service.example");
            // Milliseconds since the epoch as decimal text, taken per request, so retries and
            // repeats carry different values.
            requestBuilder.addHeader("timestamp", System.currentTimeMillis() + "");
            return chain.proceed(requestBuilder
                .headers(
                    requestBuilder.build().headers())
                .build());
        };
        //设置超时和重连
        httpClientBuilder
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        //错误重连
        httpClientBuilder.retryOnConnectionFailure(true);

        //设置拦截器
        //缓存拦截器
        httpClientBuilder.addNetworkInterceptor(cacheInterceptor);
        // Application interceptors run in the order added: the header one first, then
        // RequestInterceptor, which therefore already sees Referer and timestamp.
        httpClientBuilder.addInterceptor(headerInterceptor);
        httpClientBuilder.addInterceptor(
            new RequestInterceptor(RequestInterceptor.Level.NONE));

        httpClientBuilder.cache(cache);
        return httpClientBuilder.build();
    }

    private Retrofit initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(mClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        return retrofit;
    }

    private static void testInitialize() {
        if (mApplication == null) {
            // Thrown from getInstance, and so from init if it is called with null.
            throw new ExceptionInInitializerError(
                "请先在全局Application中调用 ApiRetrofit.init() 初始化！");
        }
    }

    public Api getApi() {
        return mApi;
    }

    public MapApi getMapApi() {
        return mMapApi;
    }


}
