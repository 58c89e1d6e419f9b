/*
 * Builds one OkHttp client and two Retrofit instances on it, one for BASE_URL and one for the map
 * host, and hands out the Api and MapApi services they create. init must run first: it stores the
 * Application that the cache directory and header values need, applies the api.base.url and
 * strava.base.url system properties, then builds the singleton. Every request from either service
 * passes the same interceptor chain, which can redirect Strava URLs, adds common headers, logs,
 * and rewrites cache headers for offline use.
 */
package com.cylalia.lib_core.http;

import android.app.Application;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.NetworkUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    /**
     * 默认服务器地址
     */
   public static String BASE_URL = "https://api.service.example/service-api/";
    public static String BASE_URL1 = "https://api.service.example/service-api/";
    public static String BASE_URL2 = "http://192.168.110.182/service-api/";
    public static String BASE_URL3 = "http://203.0.113.10/mobile/";
    /**
     * 百度地图服务器地址
     */
    private static final String MAP_BASE_URL = "http://api.map.baidu.com/";
    /**
     * Strava's address, and where its requests go instead when -Dstrava.base.url is given (null:
     * to Strava itself).
     */
    private static final String STRAVA_URL = "https://www.strava.com/";
    private static volatile String stravaBaseUrl;

    /**
     * 单例Retrofit对象
     */
    private static volatile ApiRetrofit mInstance;
    /**
     * Set only by init; initOkHttp dereferences it while the instance is being built, so
     * getInstance refuses to run while it is null.
     */
    private static volatile Application mApplication;
    /**
     * Seconds; used for the connect, read and write timeouts alike.
     */
    private static final int TIME_OUT = 30;
    public static  boolean showLog = false;

    /**
     * Field initializers run top to bottom, so mClient must stay above the Retrofit fields that
     * pass it to client(); placed below them, they would be given null.
     */
    private OkHttpClient mClient = initOkHttp();
    private Retrofit mRetrofit = initRetrofit();
    private Retrofit mMapRetrofit = initMapRetrofit();
    /**
     * 实例化需要的接口
     */
    private Api mApi = mRetrofit.create(Api.class);
    /**
     * Both services use mClient, so map requests also carry the custom headers, the cache rules
     * and the logging.
     */
    private MapApi mMapApi = mMapRetrofit.create(MapApi.class);

    /**
     * 第一次调用此方法必须先调用init方法初始化Application
     *
     * @return ApiRetrofit
     */
    public static ApiRetrofit getInstance() {
        // Runs on every call, but can only throw before init, since init sets mApplication before
        // it builds the instance.
        testInitialize();
        // Double-checked locking: the volatile field publishes a fully built instance, and the
        // second null test inside the lock keeps two threads from both constructing one.
        if (mInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (mInstance == null) {
                     mInstance = new ApiRetrofit();
                }
            }
        }
        return mInstance;
    }

    /**
     * application调用此方法初始化
     *
     * @param application 应用的application
     */
    public static void init(Application application) {
        mApplication = application;
        // A start or test command points the app at another server, e.g. a local stand-in, with
        // -Dapi.base.url=http://127.0.0.1:PORT/ (ending in "/"); it wins over the server_type choice.
        String baseUrl = System.getProperty("api.base.url");
        if (baseUrl != null) {
            // BASE_URL is read only when the singleton is constructed, so it must be set before
            // the getInstance call below; an init after the instance exists changes BASE_URL but
            // not the Retrofit already built.
            BASE_URL = baseUrl;
        }
        // Likewise -Dstrava.base.url=http://127.0.0.1:PORT/ sends the requests to Strava there.
        stravaBaseUrl = System.getProperty("strava.base.url");
        getInstance();
    }

    /**
     * 获取百度地图的Retrofit对象
     * @return 百度地图的Retrofit
     */
    private Retrofit initMapRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(MAP_BASE_URL)
                .client(mClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * OkHttp配置
     *
     * @return 返回OkHttp
     */
    private OkHttpClient initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 10240 * 1024 = 10,485,760 bytes, a 10 MiB disk cache in the app cache directory.
        Cache cache = new Cache(mApplication.getCacheDir(), 10240 * 1024);
        Interceptor cacheInterceptor = chain -> {
            Request request = chain.request();
            // Offline, the request is forced to the cache, so only a stored response can answer
            // it.
            if (!NetworkUtils.isNetworkConnected(mApplication)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response originalResponse = chain.proceed(request);
            if (NetworkUtils.isNetworkConnected(mApplication)) {
                // max-age=0 lets a response be stored but makes it stale at once, so an online
                // request goes back to the server.
                int maxAge = 0;
                // 有网络时 设置缓存超时时间0个小时
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 无网络时，设置超时为4周
                int maxStale = 60 * 60 * 24 * 28;
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, so a cached response up to 28 days stale
                // is accepted.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
        };

        Interceptor headerInterceptor = chain -> {
            Request request = chain.request();
            Headers.Builder builder1 = request.headers().newBuilder();
            builder1.add("Referer", "https://www.portal.example");
            builder1.add("timestamp", System.currentTimeMillis() + "");//毫秒时间戳
            // The DateUtils result times 1000; the 1000L operand makes the multiplication long.
            builder1.add("zeroTimestamp", DateUtils.toEpochSeconds(DateUtils.dateToTimestamp(new Date())) *1000L +"");
            builder1.add("appResource", mApplication.getString(R.string.app_resource));
            builder1.add("platform", "android");
            builder1.add("language", LocaleUtils.getAppLanguage(mApplication));
            builder1.add("Accept-Language", LocaleUtils.getAppLanguage(mApplication));
            builder1.add("appVersion", AppConstants.currentDeviceMac);
            // "cn" when AppConstants.locked is set, otherwise "us".
            builder1.add("region", AppConstants.locked ? "cn" : "us");
            builder1.add("uid", UserOperationManager.get().getUid() + "");
            // headers() replaces the whole header set, but builder1 began as a copy of the
            // request's headers, so the existing ones are kept alongside the added ones.
            return chain.proceed(request.newBuilder()
                .headers(builder1.build())
                .build());
        };

        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        // Lets OkHttp retry on a connection failure, on top of the 30-second timeouts.
        builder.retryOnConnectionFailure(true);
        // A network interceptor runs after all the application interceptors below, around the
        // actual exchange with the server.
        builder.addNetworkInterceptor(cacheInterceptor);
        // Application interceptors run in the order they are added: base-URL handling, Strava
        // redirect, headers, then logging, so the logger sees the final URL and headers.
        builder.addInterceptor(new MoreBaseUrlInterceptor());
        builder.addInterceptor(chain -> {
            String url = chain.request().url().toString();
            return chain.proceed(stravaBaseUrl == null || !url.startsWith(STRAVA_URL) ? chain.request()
                    : chain.request().newBuilder().url(stravaBaseUrl + url.substring(STRAVA_URL.length())).build());
        });
        builder.addInterceptor(headerInterceptor);
        // The log level is read at each request, so a later change of showLog reaches the one
        // client that the singleton holds.
        builder.addInterceptor(chain -> new RequestInterceptor(showLog ? RequestInterceptor.Level.ALL : RequestInterceptor.Level.NONE).intercept(chain));

        // The cache built above, whose headers the network interceptor rewrites.
        builder.cache(cache);

        return builder.build();
    }

    private Retrofit initRetrofit() {
        // BASE_URL is captured here at construction, so a later assignment to the public field
        // does not reach this Retrofit.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static void testInitialize() {
        if (mApplication == null) {
            // Thrown from getInstance when init has not yet stored an Application.
            throw new ExceptionInInitializerError("请先在全局Application中调用 ApiRetrofit.init() 初始化！");
        }
    }

    public Api getApi() {
        // Returns the same service object on every call; it is created once along with the
        // singleton.
        return mApi;
    }

    public MapApi getMapApi() {
        return mMapApi;
    }
}
