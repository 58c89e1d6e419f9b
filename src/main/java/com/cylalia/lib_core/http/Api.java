/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so Retrofit can build an
 * implementation that turns each method's annotations into a request. Relative paths are resolved
 * against the base URL of whatever Retrofit instance creates it. All but four methods return a
 * Flowable of BaseEntity, the server's response wrapper, typed with the payload expected inside
 * it; where BaseEntity is raw, callers get only the wrapper with an untyped payload. Most calls
 * send the session token in a "token" header, while login, registration and password recovery send
 * none or an "appVersion" header. The request is made when the Flowable is subscribed, the methods
 * share no state, and no call order is enforced here.
 */
package com.cylalia.lib_core.http;

import com.cylalia.lib_core.bean.appstore.AppMarket;
import com.cylalia.lib_core.bean.banner.BannerItem;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.dial.DialCustomUploadResp;
import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.bean.dial.DialXkyUploadResp;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.health.HealthReportResponse;
import com.cylalia.lib_core.bean.help.FeedBackItem;
import com.cylalia.lib_core.bean.help.FeedbackRecord;
import com.cylalia.lib_core.bean.map.OfflineMap;
import com.cylalia.lib_core.bean.palying.BannerPalying;
import com.cylalia.lib_core.bean.palying.PalyingInfo;
import com.cylalia.lib_core.bean.pay.AliPayInfo;
import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.bean.pay.PayPalInfo;
import com.cylalia.lib_core.bean.pay.PayStatus;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.bean.pay.WXPayInfo;
import com.cylalia.lib_core.bean.theme.ThemeData;
import com.cylalia.lib_core.bean.theme.ThemeMineData;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.AmzMacBean;
import com.cylalia.lib_core.http.bean.AmzOrderBean;
import com.cylalia.lib_core.http.bean.AppNotify;
import com.cylalia.lib_core.http.bean.BannerBean;
import com.cylalia.lib_core.http.bean.CourseHistoryPlan;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.DiscoverTabBean;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.http.bean.GpsFileInfo;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.HealthIntroduceResponse;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.IntegralExchangeResponse;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;
import com.cylalia.lib_core.http.bean.IntegralLogResponse;
import com.cylalia.lib_core.http.bean.IntegralMineResponse;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.IntegralStoreResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.MusicResponse;
import com.cylalia.lib_core.http.bean.MyQRCodeResp;
import com.cylalia.lib_core.http.bean.PayClass;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.PayTicketResponse;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanExtra;
import com.cylalia.lib_core.http.bean.RecreationNews;
import com.cylalia.lib_core.http.bean.RedeemCodeResult;
import com.cylalia.lib_core.http.bean.ServerAnalysisInfo;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.http.bean.ServerBloodBean;
import com.cylalia.lib_core.http.bean.ServerClockDialBean;
import com.cylalia.lib_core.http.bean.ServerClockDialGroupBean;
import com.cylalia.lib_core.http.bean.ServerDeviceLogoBean;
import com.cylalia.lib_core.http.bean.ServerGlucoseBean;
import com.cylalia.lib_core.http.bean.ServerHeartBean;
import com.cylalia.lib_core.http.bean.ServerOxygenBean;
import com.cylalia.lib_core.http.bean.ServerSleepBean;
import com.cylalia.lib_core.http.bean.ServerSportBean;
import com.cylalia.lib_core.http.bean.ServerStepBean;
import com.cylalia.lib_core.http.bean.ServerTempBean;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.ServerWatchFaceIndexBean;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.http.bean.SleepMusicResponse;
import com.cylalia.lib_core.http.bean.SportTracksRequest;
import com.cylalia.lib_core.http.bean.TicketResult;
import com.cylalia.lib_core.http.bean.UploadImgEntry;
import com.cylalia.lib_core.http.bean.VipConfig;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.http.bean.WatchFaceCustomBean;
import com.cylalia.lib_core.http.bean.WeightInfo;
import com.cylalia.lib_core.http.bean.WeightPlanInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface Api {

    // App Version Update
    @POST("app/checkUpdate")
    Flowable<BaseEntity<ServerAppVersionBean>> checkUpdateVersion(@Header("token") String token
            , @Body RequestBody body);

    // Analytics
    @GET("sportAnalysis/getAnalysisInfo")
    Flowable<BaseEntity<ServerAnalysisInfo>> getAnalysisInfo(@Header("token") String userToken,
                                                             @Query("appSportId") int sportId,
                                                             @Query("sportType") int sportType);
    // resource
    @GET("found/indexV")
    Flowable<BaseEntity<DiscoverIndex>> queryDiscoverIndex2(@Header("token") String userToken);
    /**
     * Uses the same token-only request shape and the same DiscoverIndex result type as the
     * "found/indexV" call, so callers can switch between the two without touching response
     * handling.
     */
    @GET("found/index")
    Flowable<BaseEntity<DiscoverIndex>> queryDiscoverIndex(@Header("token") String userToken);

    /**
     * The caller builds the RequestBody, so the paging or filter fields and the content type are
     * decided outside this interface; a null body throws before anything is sent.
     */
    @POST("found/queryPage")
    Flowable<BaseEntity<DiscoverResponse>> queryDiscover(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Returns the tab list directly as an ArrayList inside the wrapper, which is the form the
     * tabDetail query below expects for its type and typeUnionId values.
     */
    @GET("found/tab")
    Flowable<BaseEntity<ArrayList<DiscoverTab>>> queryTab(@Header("token") String userToken);

    /**
     * type and typeUnionId pick the tab, and currentPage with pageSize page through it. Because
     * all four are primitive ints they are always sent, so a zero goes out as "0" and is never
     * omitted.
     */
    @GET("found/tabDetail")
    Flowable<BaseEntity<DiscoverTabBean>> queryTabInfo(@Header("token") String userToken,
                                                       @Query("type") int type,
                                                       @Query("typeUnionId") int item,
                                                       @Query("currentPage") int currentPage,
                                                       @Query("pageSize") int pageSize);
    //// media
    @POST("found/audio/queryPage")
    Flowable<BaseEntity<SleepMusicResponse>> querySleepMusic(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Fetches one audio item by whatever identifier the caller puts in the body, pairing with the
     * paged audio list query above.
     */
    @POST("found/audio/queryDetail")
    Flowable<BaseEntity<SleepMusicInfo>> querySleepMusicInfo(@Header("token") String userToken
            , @Body RequestBody body);
    //// news
    @POST("found/imageText/queryList")
    Flowable<BaseEntity<List<HealthIntroduceResponse>>> queryHealthIntroduce(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Detail counterpart of the image-text list call; the list returns a List of
     * HealthIntroduceResponse, while this returns a single HealthIntroduceInfo.
     */
    @POST("found/imageText/queryDetail")
    Flowable<BaseEntity<HealthIntroduceInfo>> queryHealthIntroduceInfo(@Header("token") String userToken
            , @Body RequestBody body);
    //// playing
    @GET("found/haveFun/banner")
    Flowable<BaseEntity<List<BannerPalying>>> queryPalyingBanner(@Header("token") String userToken);

    /**
     * Paging is sent only as query parameters, so the token header and the two ints fully describe
     * the request; the banner call above has no paging.
     */
    @GET("found/haveFun/list")
    Flowable<BaseEntity<PalyingInfo>> queryPalyingList(@Header("token") String userToken
            ,  @Query("currentPage") int currentPage
            , @Query("pageSize") int pageSize);

    // Breath
    @GET("found/breathing/queryDetail")
    Flowable<BaseEntity<DiscoverBreathInfo>> queryBreath(@Header("token") String userToken
            , @Query("id") int breathId);

    // own watch faces
    @GET("watchFace/mine")
    Flowable<BaseEntity<List<WatchFaceData>>> queryMyWatchFaces(
            @Header("token") String userToken,
            @Query("free") boolean free,
            @Query("devicePlan") int devicePlan,
            @Query("number") int number
    );

    /**
     * uid is placed in the path and URL-encoded by Retrofit, so a value containing "/" becomes
     * "%2F" instead of adding a path segment. A null uid throws IllegalArgumentException instead
     * of producing "pay/null/watchFaces".
     */
    @POST("pay/{uid}/watchFaces")
    Flowable<BaseEntity<List<WatchFaceData>>> payMyWatchFaces(@Path("uid") String uid,
                                                              @Header("token") String userToken,
                                                              @Body RequestBody body);

    // Membership Information
    @GET("membershipCard/getMembershipCard")
    Flowable<BaseEntity<VipTotal>> queryVip(@Header("token") String userToken
        , @Query("number") int number
        , @Query("devicePlan") int devicePlan);

    // membership configuration information
    @POST("membershipCard/membershipCardList")
    Flowable<BaseEntity<List<VipConfig>>> queryVipConfig(@Header("token") String userToken
        , @Header("language") String language, @Body RequestBody body);

    /**
     * Unlike queryVipConfig above, no "language" header is sent here, so any region or language
     * choice has to travel in the body.
     */
    @POST("membershipCard/regionCardList")
    Flowable<BaseEntity<List<VipConfig>>> queryNewVipConfig(@Header("token") String userToken
            , @Body RequestBody body);

    // Payment
    @POST("vipPay/paypal/create")
    Flowable<BaseEntity<VipOrderResult>> addOrderPP(@Header("token") String token, @Body RequestBody body);

    /**
     * Creates a membership order; the PayPal and WeChat variants around it share this signature
     * and VipOrderResult type, so only the path decides the payment channel.
     */
    @POST("vipPay/alipay/create")
    Flowable<BaseEntity<VipOrderResult>> addOrder(@Header("token") String token, @Body RequestBody body);

    /**
     * Same request shape as the Alipay membership order, differing only in path.
     */
    @POST("vipPay/wx/create")
    Flowable<BaseEntity<VipOrderResult>> addOrderWx(@Header("token") String token, @Body RequestBody body);

    /**
     * Polls or confirms a membership order's state. It is a separate endpoint from "pay/syncState"
     * below, which returns PayStatus rather than PayState.
     */
    @POST("vipPay/syncState")
    Flowable<BaseEntity<PayState>> syncState(@Header("token") String token, @Body RequestBody body);

    /**
     * Begins the general "pay/" family, as opposed to the "vipPay/" membership family. Each
     * channel here returns its own channel-specific info type instead of a shared order result.
     */
    @POST("pay/paypal/create")
    Flowable<BaseEntity<PayPalInfo>> payPPCreate(@Header("token") String token, @Body RequestBody body);

    /**
     * Alipay counterpart of the PayPal create call, returning AliPayInfo.
     */
    @POST("pay/alipay/create")
    Flowable<BaseEntity<AliPayInfo>> payAliCreate(@Header("token") String token, @Body RequestBody body);

    /**
     * WeChat counterpart, returning WXPayInfo.
     */
    @POST("pay/wx/create")
    Flowable<BaseEntity<WXPayInfo>> payWXCreate(@Header("token") String token, @Body RequestBody body);

    /**
     * Coupon purchase, returning PayTicketResponse instead of channel payment info.
     */
    @POST("pay/couponBuy")
    Flowable<BaseEntity<PayTicketResponse>> payTicketCreate(@Header("token") String token, @Body RequestBody body);

    /**
     * State check for orders created through the "pay/" family, returning PayStatus.
     */
    @POST("pay/syncState")
    Flowable<BaseEntity<PayStatus>> paySyncState(@Header("token") String token, @Body RequestBody body);

    // my order
    @POST("pay/{uid}/orders")
    Flowable<BaseEntity<List<PayOrder>>> payMyOrders(@Path("uid") String uid,
                                                     @Header("token") String userToken,
                                                     @Body RequestBody body);
    // service configuration
    @POST("app/globe/configs")
    Flowable<BaseEntity<AppConfigData>> appConfig();

    // watch faces
    @GET("watchFace/nonFree")
    Flowable<BaseEntity<List<WatchFaceData>>> queryDialfacePay(@Header("token") String userToken,
                                                       @Query("devicePlan") int devicePlan,
                                                       @Query("number") int number);
    /**
     * Paged form of the non-free watch face query: it adds currentPage and pageSize and returns a
     * DialBean instead of a bare List of WatchFaceData. The same pairing repeats for the new, hot
     * and dynamic categories below.
     */
    @GET("watchFace/nonFreePage")
    Flowable<BaseEntity<DialBean>> queryDialfacePay2(@Header("token") String userToken,
                                                     @Query("devicePlan") int devicePlan,
                                                     @Query("number") int number,
                                                     @Query("currentPage") int currentPage,
                                                     @Query("pageSize") int pageSize);

    /**
     * limit caps how many new faces come back in one unpaged call; the paged variant below uses
     * currentPage and pageSize instead.
     */
    @GET("watchFace/new")
    Flowable<BaseEntity<List<WatchFaceData>>> queryDialfaceNew(@Header("token") String userToken,
                                                               @Query("devicePlan") int devicePlan,
                                                               @Query("number") int number,
                                                               @Query("limit") int limit);

    /**
     * Paged variant of the new-faces query, with the same DialBean result as the other "Page"
     * endpoints.
     */
    @GET("watchFace/newPage")
    Flowable<BaseEntity<DialBean>> queryDialfaceNew2(@Header("token") String userToken,
                                                     @Query("devicePlan") int devicePlan,
                                                     @Query("number") int number,
                                                     @Query("currentPage") int currentPage,
                                                     @Query("pageSize") int pageSize);

    /**
     * Unpaged hot list, taking only devicePlan and number.
     */
    @GET("watchFace/hot")
    Flowable<BaseEntity<List<WatchFaceData>>> queryDialfaceHot(@Header("token") String userToken,
                                                               @Query("devicePlan") int devicePlan,
                                                               @Query("number") int number);
    /**
     * Paged hot list. For example, currentPage 2 with pageSize 20 is sent as
     * "currentPage=2&pageSize=20" next to devicePlan and number.
     */
    @GET("watchFace/hotPage")
    Flowable<BaseEntity<DialBean>> queryDialfaceHot2(@Header("token") String userToken,
                                                     @Query("devicePlan") int devicePlan,
                                                     @Query("number") int number,
                                                     @Query("currentPage") int currentPage,
                                                     @Query("pageSize") int pageSize);

    /**
     * Unpaged dynamic list, taking only devicePlan and number.
     */
    @GET("watchFace/dynamic")
    Flowable<BaseEntity<List<WatchFaceData>>> queryDialfaceDynamic(@Header("token") String userToken,
                                                           @Query("devicePlan") int devicePlan,
                                                           @Query("number") int number);
    /**
     * Paged dynamic list, with the same parameter set as the other "Page" endpoints.
     */
    @GET("watchFace/dynamicPage")
    Flowable<BaseEntity<DialBean>> queryDialfaceDynamic2(@Header("token") String userToken,
                                                         @Query("devicePlan") int devicePlan,
                                                         @Query("number") int number,
                                                         @Query("currentPage") int currentPage,
                                                         @Query("pageSize") int pageSize);

    /**
     * devicePlan and number go into the path rather than the query, so devicePlan 3 with number 12
     * requests "watchFace/adapter/3/12".
     */
    @GET("watchFace/adapter/{devicePlan}/{number}")
    Flowable<BaseEntity<List<WatchFaceData>>> queryAdapterDialface(@Header("token") String userToken,
                                                                   @Path("devicePlan") int devicePlan,
                                                                   @Path("number") int number);

    /**
     * Returns the custom face templates as WatchFaceCustomBean, which is a different type from the
     * WatchFaceData returned by the catalogue calls.
     */
    @GET("watchFace/custom")
    Flowable<BaseEntity<List<WatchFaceCustomBean>>> queryDialfaceCustomData(@Header("token") String userToken,
                                                     @Query("devicePlan") int devicePlan,
                                                     @Query("number") int number);

    /**
     * Each map entry becomes its own multipart body part named by its key, and a null key or value
     * throws. A null file part is skipped, so the request then carries only the map parts.
     */
    @Multipart
    @POST("watchFace/custom/create")
    Flowable<BaseEntity<DialCustomUploadResp>> createDialface(@Header("token") String userToken, @PartMap HashMap<String, Object> customParams,
                                                              @Part MultipartBody.Part file);

    /**
     * Same endpoint with several files. Retrofit adds each list element as a separate part in list
     * order and skips null elements, so callers with one image or many share this path.
     */
    @Multipart
    @POST("watchFace/custom/create")
    Flowable<BaseEntity<DialCustomUploadResp>> createDialface(@Header("token") String userToken, @PartMap HashMap<String, Object> customParams,
                                                              @Part List<MultipartBody.Part> file);

    /**
     * The face id is a path segment, and devicePlan and number still travel as query parameters,
     * so the server can answer for the requesting device.
     */
    @GET("watchFace/{id}")
    Flowable<BaseEntity<WatchFaceData>> queryDialface(@Path("id") int id, @Header("token") String userToken,
                                                      @Query("devicePlan") int devicePlan,
                                                      @Query("number") int number);


    /**
     * Returns a single theme as ServerThemeHomeBean, the element type of the list returned by
     * requestThemeHome below.
     */
    @GET("watchFace/theme/{id}")
    Flowable<BaseEntity<ServerThemeHomeBean>> queryThemeDialface(@Path("id") int id, @Header("token") String userToken,
                                                                 @Query("devicePlan") int devicePlan,
                                                                 @Query("number") int number);

    /**
     * Needs only the token; no device parameters are sent with this call.
     */
    @GET("watchFace/banners")
    Flowable<BaseEntity<List<BannerBean>>> getBanners(@Header("token") String userToken);

    /**
     * Returns the theme list filtered by the given device identifiers.
     */
    @GET("watchFace/theme")
    Flowable<BaseEntity<List<ServerThemeHomeBean>>> requestThemeHome(
            @Header("token") String userToken,
            @Query("devicePlan") int devicePlan,
            @Query("number") int number);

    /**
     * Aggregated watch face index for a device, returned as ServerWatchFaceIndexBean.
     */
    @GET("watchFace/index")
    Flowable<BaseEntity<ServerWatchFaceIndexBean>> requestWatchFaceIndex(
            @Header("token") String userToken,
            @Query("devicePlan") int devicePlan,
            @Query("number") int number);

    // Weather
    @POST("weather/day")
    Flowable<BaseEntity<HeWeatherBean>> getDayWeather(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Posts to "openWeather/day" with the same signature and result type as getOpenWeather below,
     * so the two methods issue identical requests.
     */
    @POST("openWeather/day")
    Flowable<BaseEntity<HeWeatherBean>> getDayWeather1(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Separate path from "weather/day", but it parses into the same HeWeatherBean, so callers can
     * share one weather handler.
     */
    @POST("weather/nowDay")
    Flowable<BaseEntity<HeWeatherBean>> getNowDayWeather(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Same path, signature and result type as getDayWeather1 above.
     */
    @POST("openWeather/day")
    Flowable<BaseEntity<HeWeatherBean>> getOpenWeather(@Header("token") String userToken
        , @Body RequestBody body);

    // actions

    @POST("action/queryByExample")
    Flowable<BaseEntity<ActionList>> queryActionList(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Detail lookup that pairs with the action list query above, returning a WarmUpDetail.
     */
    @POST("action/queryDetails")
    Flowable<BaseEntity<WarmUpDetail>> queryAction(@Header("token") String userToken
            , @Body RequestBody body);

    // plan
    @POST("found/plan/generate")
    Flowable<BaseEntity> joinPlan(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Returns extra plan items as a List of PlanExtra, based on whatever the caller's body
     * specifies.
     */
    @POST("found/plan/extras")
    Flowable<BaseEntity<List<PlanExtra>>> getExtras(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Single plan detail, returning the PlanDetail type that the current and history detail calls
     * also return.
     */
    @POST("found/plan/queryDetail")
    Flowable<BaseEntity<PlanDetail>> queryPlanInfo(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Returns a List of PlanDetail, because more than one plan can be current at once according to
     * this type.
     */
    @POST("found/plan/current")
    Flowable<BaseEntity<List<PlanDetail>>> queryCurrentPlan(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Returns a HistoryPlan summary; the detail of one historic plan comes from the
     * "found/plan/details" call below.
     */
    @POST("found/plan/history")
    Flowable<BaseEntity<HistoryPlan>> queryHistoryPlan(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Shares the PlanDetail result type with queryPlanInfo but uses a different path.
     */
    @POST("found/plan/details")
    Flowable<BaseEntity<PlanDetail>> queryHistoryPlanInfo(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Raw BaseEntity: only the wrapper's status fields are typed, and no payload is parsed.
     */
    @POST("found/plan/terminate")
    Flowable<BaseEntity> endPlan(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Raw result as well, so callers learn only from the wrapper whether the record was accepted.
     */
    @POST("found/plan/record/upload")
    Flowable<BaseEntity> uploadMusicRecord(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Changes a plan's notice time using the body's fields; the result carries no payload.
     */
    @POST("found/plan/modifyNoticeTime")
    Flowable<BaseEntity> updatePlanTime(@Header("token") String userToken
            , @Body RequestBody body);


    // appCofig
    @POST("app/configs")
    Flowable<BaseEntity<AppConfigData>> queryAppConfigs(@Header("token") String userToken
            , @Body RequestBody body);

    // help and feedback
    @GET("feedback/getRepliedCount")
    Flowable<BaseEntity<Integer>> queryReplay(@Header("token") String userToken);

    /**
     * Paged list of feedback sessions; the sessionId from one entry feeds queryFeedbackInfo below.
     */
    @GET("feedback/queryFeedbackList")
    Flowable<BaseEntity<FeedbackRecord>> queryFeedback(@Header("token") String userToken,
                                                       @Query("currentPage") int currentPage,
                                                       @Query("pageSize") int pageSize);

    /**
     * Returns every message in one session as a list; sessionId is a primitive int, so it is
     * always sent.
     */
    @GET("feedback/queryFeedback")
    Flowable<BaseEntity<List<FeedBackItem>>> queryFeedbackInfo(@Header("token") String userToken,
                                                               @Query("sessionId") int sessionId);

    /**
     * Creates feedback from the body; the result carries no typed payload.
     */
    @POST("feedback/newAdd")
    Flowable<BaseEntity> addFeedBack(@Header("token") String userToken
            , @Body RequestBody body);

    @Multipart
    @POST("sport/uploadImage")
    Flowable<BaseEntity<String>> uploadSportImage(@Header("token") String userToken
            , @QueryMap HashMap<String, Object> params, @Part MultipartBody.Part file);

    //新文件上传接口
    @Multipart
    @POST("feedback/upload")
    Flowable<BaseEntity<String>> uploadImage(@Header("token")  String token, @QueryMap HashMap<String, Object> params,
                                             @Part MultipartBody.Part file);

    /**
     * No token header and no body, so Retrofit sends a POST with an empty body.
     */
    @POST("app/help/config")
    Flowable<BaseEntity<HelpConfig>> helpConfig();

    // theme skin
    @GET("themeSkin/mine")
    Flowable<BaseEntity<ThemeMineData>> queryThemeMine(@Header("token") String userToken,
                                                       @Query("currentPage") int currentPage,
                                                       @Query("pageSize") int pageSize);

    /**
     * Reports a theme installation; the result carries no payload.
     */
    @POST("themeSkin/install/upload")
    Flowable<BaseEntity> themeSkinInstallUpload(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Returns a plain String payload inside the wrapper.
     */
    @POST("clockDial/upgrade")
    Flowable<BaseEntity<String>> upgrade(@Header("token") String userToken
        , @Body RequestBody body);

    @Multipart
    @POST("clockDial/upload")
    Flowable<BaseEntity<DialXkyUploadResp>> uploadClockDial(@Header("token") String userToken
            , @PartMap HashMap<String, Object> params, @Part MultipartBody.Part file);

    /**
     * Returns DialXkyData entries, the same family as the DialXkyUploadResp returned by
     * uploadClockDial.
     */
    @GET("clockDial/findByClockDials")
    Flowable<BaseEntity<List<DialXkyData>>> getClockDials(@Header("token") String userToken,
                                                          @Query("devicePlan") int devicePlan,
                                                          @Query("number") int number);

    /**
     * Reports a successful face install; the result carries no payload.
     */
    @POST("watchFace/install/upload")
    Flowable<BaseEntity> dialInstallSucceedUpload(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Course search returning CourseSearchResult, the same result type as queryAllCourse below.
     */
    @POST("course/queryByExample")
    Flowable<BaseEntity<CourseSearchResult>> queryCourseByExample(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Returns past exercise entries as a List of PlanContent, separate from the "found/plan"
     * history calls.
     */
    @POST("exercise/history")
    Flowable<BaseEntity<List<PlanContent>>> queryHistoryPlanInfo2(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Uploads an exercise record; the result carries no payload.
     */
    @POST("exercise/upload")
    Flowable<BaseEntity> uploadCourse(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Sends number before devicePlan, and Retrofit keeps that order in the query string; the
     * device endpoints below use the same two keys.
     */
    @GET("adapter/watchApps")
    Flowable<BaseEntity<List<AppMarket>>> queryApps(@Header("token") String userToken,
                                                    @Query("number") int number,
                                                    @Query("devicePlan") int devicePlan);

    /**
     * Shares the CourseSearchResult type with queryCourseByExample, so paging and list handling
     * can be reused.
     */
    @POST("course/queryAllList")
    Flowable<BaseEntity<CourseSearchResult>> queryAllCourse(@Header("token") String userToken
        , @Body RequestBody body);

    /**
     * Returns a MensturalHistory2 object built from the query in the body.
     */
    @POST("menstrualCycle/query")
    Flowable<BaseEntity<MensturalHistory2>> getMensturalHistory(@Header("token") String userToken,
                                                                @Body RequestBody body);

    /**
     * Adds menstrual cycle records; the result carries no payload.
     */
    @POST("menstrualCycle/add")
    Flowable<BaseEntity> uploadMensturalHistory(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Returns the stored MyQRCodeResp for the uploaded code.
     */
    @POST("qrcode/add")
    Flowable<BaseEntity<MyQRCodeResp>> uploadQrCode(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Although the method is named update, it posts to "qrcode/query" and returns a list of stored
     * codes.
     */
    @POST("qrcode/query")
    Flowable<BaseEntity<List<MyQRCodeResp>>> updateQrCode(@Header("token") String userToken,
                                                           @Body RequestBody body);

    /**
     * Clears stored codes for whatever the body identifies; the result carries no payload.
     */
    @POST("qrcode/clear")
    Flowable<BaseEntity> clearQrCode(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Music list for the watch, returned as a MusicResponse.
     */
    @POST("watchMusic/query")
    Flowable<BaseEntity<MusicResponse>> queryMusic(@Header("token") String userToken,
                                                   @Body RequestBody body);

    /**
     * type filters the game list; all three ints are primitive and always sent.
     */
    @GET("adapter/games")
    Flowable<BaseEntity<List<MySMGameInfo>>> getGames(@Header("token") String userToken,
                                                  @Query("number") int number,
                                                  @Query("devicePlan") int devicePlan,
                                                  @Query("type") int type);

    /**
     * Uses gid to pick one game and returns a single MySMGameInfo instead of a list.
     */
    @GET("adapter/game")
    Flowable<BaseEntity<MySMGameInfo>> getGameInfo(@Header("token") String userToken,
                                                   @Query("number") int number,
                                                   @Query("devicePlan") int devicePlan,
                                                   @Query("gid") int gid);

    @Multipart
    @POST("feedback/uploadLogFile")
    Flowable<BaseEntity<String>> uploadLogFile(@Header("token")  String token, @QueryMap HashMap<String, Object> params,
                                               @Part MultipartBody.Part file);

    @Multipart
    @POST("user/uploadImage")
    Flowable<BaseEntity<UploadImgEntry>> uploadHeadImage(@Header("token")  String token, @PartMap HashMap<String, Object> params,
                                                         @Part MultipartBody.Part file);

    /**
     * Paged game order query for one device, returning an SMGameOrder.
     */
    @GET("order/watchGame")
    Flowable<BaseEntity<SMGameOrder>> queryGameOrder(@Header("token")  String token,
                                 @Query("devicePlan") int devicePlan,
                                 @Query("number") int number,
                                 @Query("currentPage") int currentPage,
                                 @Query("pageSize") int pageSize);

    /**
     * Binding returns the DeviceAdapterData for the device, the same type that the adapter lookups
     * below return.
     */
    @POST("device/bind")
    Flowable<BaseEntity<DeviceAdapterData>> bindDevice(@Header("token")  String token, @Body RequestBody body);

    /**
     * Result carries no payload, so callers can only check the wrapper's status.
     */
    @POST("adapter/snCheck")
    Flowable<BaseEntity> snCheck(@Header("token")  String token, @Body RequestBody body);

    /**
     * GET with only the token; no device identifier is sent.
     */
    @GET("device/unbind")
    Flowable<BaseEntity> unbindDevice(@Header("token")  String token);

    /**
     * A null updateTime drops the parameter, which makes this request identical to the
     * single-argument overload below.
     */
    @GET("adapter/findByUpdateTime")
    Flowable<BaseEntity<List<DeviceAdapterData>>> findByUpdateTime(@Header("token")  String token, @Query("updateTime") String updateTime);

    /**
     * Same path without updateTime, so the server receives no update-time filter.
     */
    @GET("adapter/findByUpdateTime")
    Flowable<BaseEntity<List<DeviceAdapterData>>> findByUpdateTime(@Header("token")  String token);

    /**
     * Despite the name, only the number query parameter is sent; no devicePlan value reaches the
     * server from this method.
     */
    @GET("adapter/findByDevicePlanAndNumber")
    Flowable<BaseEntity<DeviceAdapterData>> findByDevicePlanAndNumber(@Header("token")  String token, @Query("number") int number);

    /**
     * Weekly plan home data, returned as CourseResult.
     */
    @POST("weeklyPlan/index")
    Flowable<BaseEntity<CourseResult>> queryCourseHome(@Header("token")  String token, @Body RequestBody body);

    /**
     * Weekly plan detail, returned as PlanInfo.
     */
    @POST("weeklyPlan/details")
    Flowable<BaseEntity<PlanInfo>> queryCourseInfo(@Header("token")  String token, @Body RequestBody body);

    /**
     * Weekly plan history, returned as CourseHistoryPlan, which is distinct from the HistoryPlan
     * of the "found/plan" family.
     */
    @POST("weeklyPlan/history")
    Flowable<BaseEntity<CourseHistoryPlan>> queryHistoryPlan2(@Header("token")  String token, @Body RequestBody body);

    /**
     * Ends a weekly plan; the result carries no payload.
     */
    @POST("weeklyPlan/terminate")
    Flowable<BaseEntity> endCoursePlan(@Header("token")  String token, @Body RequestBody body);

    /**
     * Creates a weekly plan from the body; the result carries no payload.
     */
    @POST("weeklyPlan/21DayPlan")
    Flowable<BaseEntity> addCoursePlan(@Header("token")  String token, @Body RequestBody body);

    /**
     * Revises a weekly plan; the result carries no payload.
     */
    @POST("weeklyPlan/revise")
    Flowable<BaseEntity> reviseCoursePlan(@Header("token")  String token, @Body RequestBody body);

    /**
     * Overloaded with the token-only queryCourse below; this body-taking form posts to
     * "course/queryDetails" and returns a single CourseData.
     */
    @POST("course/queryDetails")
    Flowable<BaseEntity<CourseData>> queryCourse(@Header("token")  String token, @Body RequestBody body);

    /**
     * Returns the generated CourseData, the same type that queryCourse returns.
     */
    @POST("course/generate")
    Flowable<BaseEntity<CourseData>> queryFreeTrain(@Header("token") String token, @Body RequestBody body);

    /**
     * This overload has no body parameter, so Retrofit sends a POST with an empty body to
     * "course/recommend" and expects a list.
     */
    @POST("course/recommend")
    Flowable<BaseEntity<List<CourseData>>> queryCourse(@Header("token")  String token);
    // Bloodpressure
    @POST("bloodpressure/add")
    Flowable<BaseEntity> uploadBloodData(@Header("token")  String token, @Body RequestBody body);

    @POST("bloodpressure/findByUpdateTime")
    Flowable<BaseEntity<List<ServerBloodBean>>> updateBloodData(@Header("token")  String token,
                                                                 @Query("updateTime") String updateTime,
                                                                 @Query("timestamp") long timestamp);

    // blood glucose
    @POST("bloodglucose/add")
    Flowable<BaseEntity> uploadGlucoseData(@Header("token")  String token, @Body RequestBody body);

    /**
     * Same query-only POST shape as the blood pressure download, with results parsed into
     * ServerGlucoseBean.
     */
    @POST("bloodglucose/findByUpdateTime")
    Flowable<BaseEntity<List<ServerGlucoseBean>>> updateGlucoseData(@Header("token")  String token,
                                                                 @Query("updateTime") String updateTime,
                                                                 @Query("timestamp") long timestamp);


    // heart rate
    @POST("heart/add")
    Flowable<BaseEntity> uploadHeartData(@Header("token")  String token, @Body RequestBody body);

    /**
     * Same shape, with results parsed into ServerHeartBean.
     */
    @POST("heart/findByUpdateTime")
    Flowable<BaseEntity<List<ServerHeartBean>>> updateHeartData(@Header("token")  String token,
                                                                 @Query("updateTime") String updateTime,
                                                                 @Query("timestamp") long timestamp);

    // Oxygen
    @POST("bloodoxygen/add")
    Flowable<BaseEntity> uploadOxygenData(@Header("token")  String token, @Body RequestBody body);

    /**
     * Same shape, with results parsed into ServerOxygenBean.
     */
    @POST("bloodoxygen/findByUpdateTime")
    Flowable<BaseEntity<List<ServerOxygenBean>>> updateOxygenData(@Header("token")  String token,
                                                                @Query("updateTime") String updateTime,
                                                                @Query("timestamp") long timestamp);

    // Sleep
    @POST("sleep/add")
    Flowable<BaseEntity> uploadSleepData(@Header("token")  String token, @Body RequestBody body);

    /**
     * Same shape, with results parsed into ServerSleepBean.
     */
    @POST("sleep/findByUpdateTime")
    Flowable<BaseEntity<List<ServerSleepBean>>> updateSleepData(@Header("token")  String token,
                                                                 @Query("updateTime") String updateTime,
                                                                 @Query("timestamp") long timestamp);

    // Temperature
    @POST("temperature/add")
    Flowable<BaseEntity> uploadTempData(@Header("token")  String token, @Body RequestBody body);

    /**
     * Same shape, with results parsed into ServerTempBean.
     */
    @POST("temperature/findByUpdateTime")
    Flowable<BaseEntity<List<ServerTempBean>>> updateTempData(@Header("token")  String token,
                                                                @Query("updateTime") String updateTime,
                                                                @Query("timestamp") long timestamp);

    // steps
    @POST("step/add")
    Flowable<BaseEntity> uploadStepData(@Header("token")  String token, @Body RequestBody body);

    /**
     * Same shape, with results parsed into ServerStepBean.
     */
    @POST("step/findByUpdateTime")
    Flowable<BaseEntity<List<ServerStepBean>>> updateStepData(@Header("token")  String token,
                                                               @Query("updateTime") String updateTime,
                                                               @Query("timestamp") long timestamp);

    // Sports
    @POST("sport/add")
    Flowable<BaseEntity> uploadSportData(@Header("token")  String token, @Body RequestBody body);

    /**
     * Same shape, with results parsed into ServerSportBean.
     */
    @POST("sport/findByUpdateTime")
    Flowable<BaseEntity<List<ServerSportBean>>> updateSportData(@Header("token")  String token,
                                                                 @Query("updateTime") String updateTime,
                                                                 @Query("timestamp") long timestamp);

    /**
     * Uploads analysis data separately from "sport/add"; the result carries no payload.
     */
    @POST("sportAnalysis/upload")
    Flowable<BaseEntity> uploadSportAnalysis(@Header("token")  String token, @Body RequestBody body);

    // watch dial
    @GET("acdg/list")
    Flowable<BaseEntity<List<ServerClockDialGroupBean>>> findClockDialGroup(@Header("token")  String token);

    /**
     * groupId is a Long, so null omits the parameter instead of sending "0".
     */
    @GET("acd/list")
    Flowable<BaseEntity<List<ServerClockDialBean>>> findClockDialByGroupId(@Header("token")  String token, @Query("groupId") Long groupId);

    /**
     * Returns device logo entries as ServerDeviceLogoBean; only the token is sent.
     */
    @GET("watch/logos")
    Flowable<BaseEntity<List<ServerDeviceLogoBean>>> findDeviceLogo(@Header("token")  String token);

    //// health report
    @POST("health/report/upload")
    Flowable<BaseEntity> uploadHealthReport(@Header("token")  String token, @Body RequestBody body);

    /**
     * Reads reports back as a HealthReportResponse, matching the upload call above.
     */
    @POST("health/report/query")
    Flowable<BaseEntity<HealthReportResponse>> queryHealthReport(@Header("token")  String token, @Body RequestBody body);

    // external links
    @POST
    Flowable<Response<ResponseBody>> externalLinks(@Url String url, @Body RequestBody body);

    /**
     * The result is Response of ResponseBody rather than BaseEntity, so the raw status, headers
     * and unparsed body reach the caller. A non-2xx status is emitted as a value, not as an error.
     * The Authorization value is sent exactly as given, so any scheme prefix must already be in
     * the string.
     */
    @POST
    Flowable<Response<ResponseBody>> externalLinks(@Url String url, @Header("Authorization") String userToken, @Body RequestBody body);

    /**
     * Adds track data and returns a String payload.
     */
    @POST("sportTracks/addTracks")
    Flowable<BaseEntity<String>> uploadTracks(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Despite the result type's name, SportTracksRequest is what this call parses the response
     * into.
     */
    @POST("sportTracks/findTracks")
    Flowable<BaseEntity<SportTracksRequest>> sportTracksFindTracks(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Returns an Integer payload; the unlike call below has the same shape.
     */
    @POST("sportTracks/likes")
    Flowable<BaseEntity<Integer>> sportTracksLikes(@Header("token") String userToken
            , @Body RequestBody body);

    /**
     * Mirror of the like call with the same body and Integer result.
     */
    @POST("sportTracks/noLikes")
    Flowable<BaseEntity<Integer>> sportTracksNoLikes(@Header("token") String userToken
            , @Body RequestBody body);

    // coupons
    @GET("coupon/list")
    Flowable<BaseEntity<TicketResult>> queryTicket(@Header("token") String userToken,
                                                   @Query("type") int type,
                                                   @Query("status") int status,
                                                   @Query("currentPage") int currentPage,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("number") Integer number,
                                                   @Query("devicePlan") Integer devicePlan
    );

    // medal
    @POST("medal/upload")
    Flowable<BaseEntity> uploadMedal(@Header("token") String token, @Body RequestBody body);

    /**
     * Fetches medals as a List of MedalData for the query in the body.
     */
    @POST("medal/getAll")
    Flowable<BaseEntity<List<MedalData>>> downloadMedal(@Header("token") String token, @Body RequestBody body);

    // theme
    @GET("themeSkin/index")
    Flowable<BaseEntity<ThemeData>> queryTheme(@Header("token") String token);

    // weight
    @POST("weight/upload")
    Flowable<BaseEntity<Integer>> uploadWeight(@Header("token") String token, @Body RequestBody body);

    /**
     * Returns weight records as a List of WeightInfo.
     */
    @POST("weight/getAll")
    Flowable<BaseEntity<List<WeightInfo>>> downloadWeight(@Header("token") String token, @Body RequestBody body);

    /**
     * Deletes the weight records identified by the body; the result carries no payload.
     */
    @POST("weight/del")
    Flowable<BaseEntity> deleteWeight(@Header("token") String token, @Body RequestBody body);

    /**
     * Returns an Integer payload, the same type uploadWeight returns.
     */
    @POST("weight/addPlan")
    Flowable<BaseEntity<Integer>> uploadWeightPlan(@Header("token") String token, @Body RequestBody body);

    /**
     * Returns weight plans as a List of WeightPlanInfo.
     */
    @POST("weight/getPlanList")
    Flowable<BaseEntity<List<WeightPlanInfo>>> downloadWeightPlan(@Header("token") String token, @Body RequestBody body);

    /**
     * Ends a weight plan; the result carries no payload.
     */
    @POST("weight/endPlan")
    Flowable<BaseEntity> endWeightPlan(@Header("token") String token, @Body RequestBody body);

    // map
    @GET("maps/getOfflineMap")
    Flowable<BaseEntity<List<GpsFileInfo>>> getOfflineMap();

    /**
     * Returns an OfflineMap describing the file generated from the body's request, unlike
     * getOfflineMap above, which needs no token and returns GpsFileInfo entries.
     */
    @POST("airoha/optionalMap/generateFile")
    Flowable<BaseEntity<OfflineMap>> generateMapFile(@Header("token") String token, @Body RequestBody body);

    // point
    @GET("point/index")
    Flowable<BaseEntity<IntegralHomePageResponse>> queryIntegralHomePage(@Header("token")  String token,
                                 @Query("devicePlan") int devicePlan,
                                 @Query("number") int number,
                                 @Query("needSignIn") boolean needSignIn);

    /**
     * Claims points; the result type is shared with pointComplete below.
     */
    @POST("point/pointReceive")
    Flowable<BaseEntity<IntegralReceiveResponse>> pointReceive(@Header("token")  String token,
                                                        @Body RequestBody body);

    /**
     * Paged point log; only the token and the paging values are sent.
     */
    @GET("point/log")
    Flowable<BaseEntity<IntegralLogResponse>> queryIntegralLog(@Header("token")  String token,
                                @Query("currentPage") int currentPage,
                                @Query("pageSize") int pageSize);

    /**
     * Paged list of the user's owned store items for one device.
     */
    @GET("point/store/mine")
    Flowable<BaseEntity<IntegralMineResponse>> queryIntegralMineCard(@Header("token")  String token,
                                         @Query("devicePlan") int devicePlan,
                                         @Query("number") int number,
                                         @Query("currentPage") int currentPage,
                                         @Query("pageSize") int pageSize);

    /**
     * Paged store listing for one device, with the same parameters as the "mine" query.
     */
    @GET("point/store")
    Flowable<BaseEntity<IntegralStoreResponse>> queryIntegralStore(@Header("token")  String token,
                                        @Query("devicePlan") int devicePlan,
                                        @Query("number") int number,
                                        @Query("currentPage") int currentPage,
                                        @Query("pageSize") int pageSize);

    /**
     * Exchanges points according to the body and returns an IntegralExchangeResponse.
     */
    @POST("point/store/exchange")
    Flowable<BaseEntity<IntegralExchangeResponse>> integralExchange(@Header("token")  String token,
                                                        @Body RequestBody body);

    /**
     * Reports a completed task and returns the same IntegralReceiveResponse type as pointReceive.
     */
    @POST("point/complete")
    Flowable<BaseEntity<IntegralReceiveResponse>> pointComplete(@Header("token")  String token,
                                                        @Body RequestBody body);

    // user
    @GET("user/checkEmail")
    Flowable<BaseEntity> checkForgetEmail(@Query("email") String email,@Query("app") Integer app);

    /**
     * No token header; app is an Integer, so null drops it, and a null email drops that parameter
     * too.
     */
    @GET("user/sendEmailVerifyCode")
    Flowable<BaseEntity> sendForgetEmailVerifyCode(@Query("email") String email,@Query("app") Integer app);

    /**
     * Sends the app version in an "appVersion" header instead of a token, as the other code and
     * phone calls in this group do.
     */
    @POST("login/verifyEmailVerificationCode")
    Flowable<BaseEntity> checkEmailVerifyCode(@Header("appVersion") String appVersion, @Body RequestBody body);

    /**
     * Neither a token nor an appVersion header is sent; everything needed travels in the body.
     */
    @POST("user/updatePasswordByEmail")
    Flowable<BaseEntity> updatePasswordByEmail(@Body RequestBody body);

    /**
     * Despite its name, this posts to "phone/updatePasswd" with the same signature as
     * updatePasswordByPhone below, so both issue identical requests.
     */
    @POST("phone/updatePasswd")
    Flowable<BaseEntity> getPhoneNumber(@Header("appVersion") String appVersion, @Body RequestBody body);

    /**
     * Identical request to getPhoneNumber above.
     */
    @POST("phone/updatePasswd")
    Flowable<BaseEntity> updatePasswordByPhone(@Header("appVersion") String appVersion, @Body RequestBody body);

    /**
     * Posts a phone verification code together with the appVersion header.
     */
    @POST("phone/verifyCode ")
    Flowable<BaseEntity> checkPhoneVerifyCode(@Header("appVersion") String appVersion, @Body RequestBody body);

    /**
     * Same query-only shape as the forgotten-password email calls, under the register path.
     */
    @GET("register/sendEmailVerifyCode")
    Flowable<BaseEntity> sendRegisterEmailVerifyCode(@Query("email") String email,@Query("app") Integer app);

    /**
     * Checks an email before registration; app null drops that parameter.
     */
    @GET("register/checkEmail")
    Flowable<BaseEntity> checkRegisterEmail(@Query("email") String email,@Query("app") Integer app);

    /**
     * Returns ServerUserInfo, as every login and registration call here does.
     */
    @POST("register/email")
    Flowable<BaseEntity<ServerUserInfo>> registerEmail(@Body RequestBody body);

    /**
     * Phone registration also sends the appVersion header.
     */
    @POST("phone/register")
    Flowable<BaseEntity<ServerUserInfo>> registerPhone(@Header("appVersion") String appVersion, @Body RequestBody body);

    /**
     * No header at all; the phone data travels in the body.
     */
    @POST("phone/sendVerifyCode")
    Flowable<BaseEntity> sendRegisterPhoneVerifyCode(@Body RequestBody body);

    /**
     * Second version of the send-code call, with the same signature.
     */
    @POST("phone/sendVerifyCodeV2")
    Flowable<BaseEntity> sendRegisterPhoneVerifyCodeV2(@Body RequestBody body);

    /**
     * Email login, sent without a token header.
     */
    @POST("login/email")
    Flowable<BaseEntity<ServerUserInfo>> loginEmail(@Body RequestBody body);

    /**
     * QQ login; the body carries the third-party login data.
     */
    @POST("login/qq")
    Flowable<BaseEntity<ServerUserInfo>> loginQQ(@Body RequestBody body);

    /**
     * WeChat login; a second variant follows under "login/weixin2".
     */
    @POST("login/weixin")
    Flowable<BaseEntity<ServerUserInfo>> loginWeChat(@Body RequestBody body);

    /**
     * Same signature as loginWeChat, differing only in path.
     */
    @POST("login/weixin2")
    Flowable<BaseEntity<ServerUserInfo>> loginWeChat2(@Body RequestBody body);

    /**
     * Facebook login, sent without a token header.
     */
    @POST("login/facebook")
    Flowable<BaseEntity<ServerUserInfo>> loginFacebook(@Body RequestBody body);

    /**
     * Twitter login, sent without a token header.
     */
    @POST("login/twitter")
    Flowable<BaseEntity<ServerUserInfo>> loginTwitter(@Body RequestBody body);

    /**
     * Google login, sent without a token header.
     */
    @POST("login/google")
    Flowable<BaseEntity<ServerUserInfo>> loginGoogle(@Body RequestBody body);

    /**
     * Anonymous login still returns ServerUserInfo, so callers can treat it like any other login.
     */
    @POST("login/anonymous")
    Flowable<BaseEntity<ServerUserInfo>> loginAnonymously(@Body RequestBody body);

    /**
     * Email code login, which also sends the appVersion header.
     */
    @POST("login/emailCode")
    Flowable<BaseEntity<ServerUserInfo>> loginEmailVerCode(@Header("appVersion") String appVersion, @Body RequestBody body);

    /**
     * Phone login with the appVersion header.
     */
    @POST("phone/phoneNumber")
    Flowable<BaseEntity<ServerUserInfo>> loginPhone(@Header("appVersion") String appVersion, @Body RequestBody body);

    /**
     * Phone verification code login with the appVersion header.
     */
    @POST("phone/verificationCode")
    Flowable<BaseEntity<ServerUserInfo>> loginPhoneVerCode(@Header("appVersion") String appVersion, @Body RequestBody body);

    /**
     * One-step phone login with the appVersion header.
     */
    @POST("phone/oneClickLogin")
    Flowable<BaseEntity<ServerUserInfo>> loginOneStep(@Header("appVersion") String appVersion, @Body RequestBody body);

    /**
     * No body parameter, so Retrofit sends the POST with an empty body and only the token
     * identifies the account.
     */
    @POST("user/cancelAccount")
    Flowable<BaseEntity> cancelAccount(@Header("token") String token);

    /**
     * Updates profile fields from the body; the result carries no payload.
     */
    @POST("user/updateUser")
    Flowable<BaseEntity> updateUser(@Header("token")  String token, @Body RequestBody body);

    /**
     * Returns the current user as the same ServerUserInfo type that the login calls return.
     */
    @GET("user/findCurrentUser")
    Flowable<BaseEntity<ServerUserInfo>> findCurrentUser(@Header("token") String token);

    // Card Number to coupon code
    @POST("redeem/redeemCodes")
    Flowable<BaseEntity<RedeemCodeResult>> getRedeemCodeResult(@Header("token") String token,
                                                               @Body RequestBody body);

    @GET
    Flowable<RecreationNews> getmixnews(@Url String url
            , @Query("lang") String language
            , @Query("cty") String cty
            , @Query("limit") int limit
            , @Query("offset") int offset
            , @Query("cc") String cc
            , @Query("c") String c
            , @Query("ts") long ts
            , @Query("uuid") String uuid
            , @Query("ip") String ip
            );

    /**
     * Takes a full URL from the caller and expects the whole response body as a String, with no
     * wrapper.
     */
    @POST
    Flowable<String> newsClick(@Url String url, @Body RequestBody body);

    /**
     * The file is the only part; if it is null Retrofit skips it, and OkHttp refuses to build a
     * multipart body with no parts.
     */
    @Multipart
    @POST("amz-api/image/upload")
    Flowable<BaseEntity<String>> uploadAzmImage(@Header("token") String token, @Part MultipartBody.Part file);

    /**
     * Adds a fast-exchange entry from the body; the result carries no payload.
     */
    @POST("amz-api/fast-exchange/add")
    Flowable<BaseEntity> addAmzFastExchange(@Header("token") String token, @Body RequestBody body);

    // homepage banner
    @GET("adapter/banners")
    Flowable<BaseEntity<List<BannerItem>>> queryBanner(@Header("token") String userToken,
                                                   @Query("number") int number,
                                                   @Query("devicePlan") int devicePlan);

    // notice
    @GET("app/notice")
    Flowable<BaseEntity<List<AppNotify>>> queryNotify(@Header("token") String userToken
            , @Query("number") Integer number
            , @Query("devicePlan") Integer devicePlan);

    // mac clicks
    @POST("amz-api/mac/clicks")
    Flowable<BaseEntity> uploadMacClicks(@Header("token") String userToken, @Body RequestBody body);

    /**
     * Returns a String payload for the device data in the body.
     */
    @POST("device/auth")
    Flowable<BaseEntity<String>> requestDeviceAuth(@Header("token") String token, @Body RequestBody body);

    /**
     * Firmware check keyed by devicePlan and number, returning a FirmwareUpdateBean.
     */
    @GET("firmware/checkUpdate")
    Flowable<BaseEntity<FirmwareUpdateBean>> updateFirmware(@Header("token") String token, @Query("devicePlan") int devicePlan, @Query("number") int number);

    /**
     * POST whose inputs are all query parameters, so an empty body is sent. Here number is a
     * String, unlike the int number used elsewhere, and any null argument drops its parameter.
     */
    @POST("airoha/auth/getAuthInfo")
    Flowable<BaseEntity<String>> getAuthInfo(@Header("token")  String token, @Query("deviceId") String deviceId
            , @Query("type") String type, @Query("number") String number, @Query("mac") String mac);


    // order
    @POST("pay/order/create")
    Flowable<BaseEntity<PayClass>> addOrderNew(@Header("token") String token, @Body RequestBody body);

    /**
     * State check for orders from "pay/order/create", reusing the PayState type of the vipPay sync
     * call.
     */
    @POST("pay/order/syncState")
    Flowable<BaseEntity<PayState>> syncStateNew(@Header("token") String token, @Body RequestBody body);

    //amz
    @GET("amz-api/mac/verify")
    Flowable<BaseEntity<AmzMacBean>> verifyAmzMac(@Header("token") String token, @Query("mac") String mac);

    /**
     * Verifies an order from the body and returns an AmzOrderBean; the MAC check above uses a
     * query parameter instead.
     */
    @POST("amz-api/order/verify")
    Flowable<BaseEntity<AmzOrderBean>> verifyAmzOrder(@Header("token") String token, @Body RequestBody body);

    /**
     * Adds feedback in the "amz-api" family; the result carries no payload.
     */
    @POST("amz-api/feedback/add")
    Flowable<BaseEntity> addAmzFeedback(@Header("token") String token, @Body RequestBody body);

    /**
     * Requests an email code; the verify call below completes the flow.
     */
    @POST("amz-api/email/code/get")
    Flowable<BaseEntity> getAmzEmailCode(@Header("token") String token, @Body RequestBody body);

    /**
     * Checks the emailed code against whatever the body carries; the result carries no payload.
     */
    @POST("amz-api/email/code/verify")
    Flowable<BaseEntity> verifyAmzEmailCode(@Header("token") String token, @Body RequestBody body);
}
