/*
 * Declares the app's data layer as one contract on top of HealthDataModel. Network requests and
 * most database reads return RxJava Flowable streams, which callers must subscribe to in order to
 * get results or errors. Most database writes, deletes and detail lookups are plain synchronous
 * calls that return void, an entity or a raw List. Most health metrics repeat one set of methods:
 * save a list to the database, read with no argument, one time string or a start and end pair, run
 * a query named for records not yet uploaded, and send data either as a JSON string with a
 * timestamp or as typed records with a device id.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.BannerBean;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.ServerWatchFaceIndexBean;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 * 数据仓库模型
 */
public interface DataRepository extends HealthDataModel {

    /**
     * query help config
     */
    public Flowable getHelpConfig();

    /**
     * request app config
     */
    public Flowable requestAppConfig();

    /**
     * add app config
     */
    public void addAppConfig(AppConfigData data);

    /**
     * delete app config
     */
    public void delAppConfig();

    /**
     * get app config
     */
    public AppConfigData getAppConfigFromDao();

    /**
     * get banners
     */
    public Flowable<BaseEntity<List<BannerBean>>> getBanners(String productKey);

    /**
     * query banner
     */
    public Flowable queryBanner(String productKey, String language, int page, int pageSize);

    /**
     * request theme home
     */
    public Flowable<BaseEntity<List<ServerThemeHomeBean>>> requestThemeHome(String id, int page, int pageSize);

    /**
     * request watch face index
     */
    public Flowable<BaseEntity<ServerWatchFaceIndexBean>> requestWatchFaceIndex(String id, int page, int pageSize);

    /**
     * query course
     */
    public Flowable queryCourse(String mac);

    /**
     * register by email
     */
    public Flowable registerEmail(String email, String password, String verifyCode);

    /**
     * register by phone
     */
    public Flowable registerPhone(String areaCode, String phone, String password, String verifyCode);

    /**
     * login by email
     */
    public Flowable loginEmail(String email, String password);

    /**
     * login by email verify code
     */
    public Flowable loginEmailVerCode(String email, String verifyCode);

    /**
     * login by phone
     */
    public Flowable loginPhone(String areaCode, String phone, String password);

    /**
     * login by phone verify code
     */
    public Flowable loginPhoneVerCode(String areaCode, String phone, String verifyCode);

    /**
     * login by qq
     */
    public Flowable loginQQ(String openId, String accessToken);

    /**
     * login by wechat
     */
    public Flowable loginWeChat(String code);

    /**
     * login by facebook
     */
    public Flowable loginFacebook(String code);

    /**
     * login by twitter
     */
    public Flowable loginTwitter(String code);

    /**
     * login by google
     */
    public Flowable loginGoogle(String code);

    /**
     * login by google id token
     */
    public Flowable loginGoogleWithId(String idToken,String name,String email);

    /**
     * login by one step
     */
    public Flowable loginOneStep(String mobileToken,String accessToken);

    /**
     * login by anonymous
     */
    public Flowable loginAnonymously(String nickName);

    /**
     * send register email verify code
     */
    public Flowable sendRegisterEmailVerifyCode(String email);

    /**
     * send forget email verify code
     */
    public Flowable sendForgetEmailVerifyCode(String email);

    /**
     * send register phone verify code
     */
    public Flowable sendRegisterPhoneVerifyCode(int areaCode, String phone, String content);

    /**
     * Has exactly the same parameter list as sendRegisterPhoneVerifyCode, so Java requires a
     * distinct name rather than an overload; areaCode is an int here, while registerPhone and
     * loginPhone take it as a String.
     */
    public Flowable sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String content);

    /**
     * check register email
     */
    public Flowable checkRegisterEmail(String email);

    /**
     * check forget email
     */
    public Flowable checkForgetEmail(String email);

    /**
     * update password by email
     */
    public Flowable updatePasswordByEmail(String email, String password, String verifyCode);

    /**
     * update password by phone
     */
    public Flowable updatePasswordByPhone(String areaCode, String phone, String password, String verifyCode);

    /**
     * check email verify code
     */
    public Flowable checkEmailVerifyCode(String verifyCode, String email);

    /**
     * check phone verify code
     */
    public Flowable checkPhoneVerifyCode(int areaCode, String phone, String verifyCode, String content);


    /**
     * update user info
     */
    public Flowable updateUserInfo(ServerUserInfo userInfo);

    /**
     * upload head image
     */
    public Flowable uploadHeadImage(ServerUserInfo userInfo, File file);

    /**
     * bind device
     */
    public Flowable bindDevice(String mac, int firmwareId, int hardwareId, String name, String address, String algo, String protocol, String channel);

    /**
     * unbind device
     */
    public Flowable unbindDevice(String mac);

    /**
     * find by plan and number
     */
    public Flowable findByDevicePlanAndNumber(String id, int number);

    /**
     * Returns a raw Flowable, as most remote calls here do, so subscribers receive Object items
     * and must cast them to the type the implementation emits; a wrong cast fails only at runtime
     * with ClassCastException.
     */
    public Flowable findCurrentUser(String api);

    /**
     * The update time is passed as a String, while downloadWeight takes long bounds, so the
     * expected time format is set by the implementation, not by this signature.
     */
    public Flowable findByUpdateTime(String time);

    /**
     * handle qr code
     */
    public QRCodeResp handleQRCode(String code);

    /**
     * The type argument is a String here, whereas getQRCodeDataFromDao and clearQRCodeData take an
     * int type, so callers must convert between the two forms.
     */
    public Flowable uploadQrCode(String content, String name, int width, int height, int temperature, String type);

    /**
     * save qr code to dao
     */
    public void saveQRCodeDataToDao(QRCodeData data);

    /**
     * save qr code list to dao
     */
    public void saveQRCodeDataListToDao(List<QRCodeData> list);

    /**
     * get qr code from dao
     */
    public Flowable getQRCodeDataFromDao(Integer uuid);

    /**
     * get qr code from dao
     */
    public Flowable getQRCodeDataFromDao(int type, Integer uuid);

    /**
     * clear qr code data
     */
    public Flowable clearQRCode(String account, Integer uuid);

    /**
     * clear qr code data
     */
    public Flowable clearQRCodeData(int uuid);

    /**
     * clear qr code data
     */
    public Flowable clearQRCodeData(int type, int uuid);

    /**
     * update qr code
     */
    public Flowable updateQRCode(String account, Integer uuid);

    /**
     * get step
     */
    public Flowable getStepDataFromDao(String startTime, String endTime);

    /**
     * get step
     */
    public Flowable getStepDataFromDao(String startTime);

    /**
     * get step
     */
    public Flowable getStepDataFromDao();

    /**
     * get step data no upload
     */
    public Flowable getStepDataNoUploadFromDao();

    /**
     * save step data
     */
    public void saveStepDataToDao(List<StepData> list);

    /**
     * get step detail data from step data
     */
    public StepData getStepDetailDataFromStepData(StepData stepData);

    /**
     * delete step data
     */
    public void deleteStepData(String dateTime);

    /**
     * update step data
     */
    public Flowable updateStepData(String deviceId, String json, long currentTime);

    /**
     * Takes typed StepData records, while updateStepData takes a device id with a prebuilt JSON
     * string and a long timestamp, so step data can be sent in either shape.
     */
    public Flowable uploadStepData(String deviceId, List<StepData> list);

    /**
     * get sport
     */
    public Flowable getSportDataFromDao(String startTime,String endTime);

    public Flowable getSportDataFromDao(String startTime);

    /**
     * Has no parameters yet uses its own name; getSportDetailDataFromDao and getRecentSport are
     * further zero-argument sport reads, each returning an untyped Flowable.
     */
    public Flowable getSportDataFromDaoLatest();

    /**
     * get sport data no upload
     */
    public Flowable getSportDetailDataNoUploadFromDao();

    /**
     * save sport data
     */
    public void saveSportDataToDao(List<SportDetailData> list);

    /**
     * update sport data
     */
    public Flowable updateSportData(String deviceId, String json, long currentTime);

    public Flowable getRecentSport();

    /**
     * Same parameter shape as uploadSportNeedAnalysisData, a device id plus a SportDetailData
     * list, but declared separately, so both must be implemented even if they share logic.
     */
    public Flowable uploadSportData(String deviceId, List<SportDetailData> list);

    /**
     * get sport need analysis
     */
    public Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * upload sport need analysis data
     */
    public Flowable uploadSportNeedAnalysisData(String deviceId, List<SportDetailData> list);

    /**
     * get sport images no upload
     */
    public List getSportDetailImageNoUploadFromDao();

    /**
     * Both a File and a String path are passed. getSportDetailImageNoUploadFromDao returns a raw
     * List directly, unlike the Flowable no-upload queries for other data, so its work finishes on
     * the calling thread before it returns.
     */
    public Flowable uploadSportImage(String deviceId, File file, String path);

    /**
     * query all sport
     */
    public List queryAllSport();

    /**
     * query medal
     */
    public List queryMedal();

    /**
     * The medal queries are overloaded by argument types: queryMedal(5) binds here, queryMedal(5,
     * 2) binds to the int-int form, and a String first argument selects the titles forms; all
     * return a raw List synchronously.
     */
    public List queryMedal(int medalId);

    public List queryMedal(int medalId, int medalType);

    public List queryMedal(String titles, int medalType);

    /**
     * Adds a medalTag argument to the titles form; passing null for titles still compiles and
     * resolves here, because no other three-argument overload exists.
     */
    public List queryMedal(String titles, int medalType, int medalTag);

    /**
     * save medal
     */
    public void saveMedal(MedalData medalData);

    /**
     * update medal
     */
    public void updateMedal(MedalData medalData);

    /**
     * upload medal server data
     */
    public Flowable uploadMedal(List<MedalData> list);

    /**
     * download medal server data
     */
    public Flowable downloadMedal();

    /**
     * point complete
     */
    public Flowable pointComplete(int type, int count);

    /****************************life*****************************/

    /**
     * save heart data to dao
     */
    public void saveHeartDataToDao(List<HeartData> list);

    /**
     * The heart reads overload by the number of String arguments: none, one time string, or a
     * start and end pair; getHeartDataFromDao(null) compiles and selects the one-argument form,
     * since it is the only single-parameter overload.
     */
    public Flowable getHeartDataFromDao();

    public Flowable getHeartDataFromDao(String time);

    public Flowable getHeartDataFromDao(String start, String end);

    /**
     * get heart data no upload
     */
    public Flowable getHeartDataNoUploadFromDao();

    /**
     * get heart detail data
     */
    public HeartData getHeartDetailDataFromHeartData(HeartData heartData);
    /**
     * The index overload returns a single HeartData, while the flag overloads for oxygen and
     * glucose return a raw List, so callers cannot treat these detail lookups uniformly.
     */
    public HeartData getHeartDetailDataFromHeartData(HeartData heartData, int index);

    /**
     * update heart data
     */
    public Flowable updateHeartData(String deviceId, String json, long currentTime);

    public Flowable uploadHeartData(String deviceId, List<HeartData> list);

    /**
     * sleep
     * @param data
     */
    public void saveSleepDataToDao(List<SleepData> data);

    /**
     * Same parameter list as saveSleepDataToDao, so Java needs a separate name; both are
     * synchronous void writes, and the caller picks one by choosing the method.
     */
    public void saveServerSleepDataToDao(List<SleepData> data);

    public Flowable getSleepDataFromDao();

    /**
     * Overloaded with the String time form: a literal such as getSleepDataFromDao(1) binds here, a
     * String binds to the time form, and a null argument picks the String form because int cannot
     * be null.
     */
    public Flowable getSleepDataFromDao(int type);

    public Flowable getSleepDataFromDao(String time);

    public Flowable getSleepDataFromDao(String start, String end);

    public Flowable getSleepDataNoUploadFromDao();

    /**
     * A synchronous delete keyed by a single time string, matching the shape of deleteStepData.
     */
    public void deleteSleep(String time);

    public Flowable updateSleepData(String deviceId, String json, long currentTime);

    public Flowable uploadSleepData(String deviceId, List<SleepData> list);

    public SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    public Flowable getOxygenDataFromDao();

    public Flowable getOxygenDataFromDao(String time);

    public Flowable getOxygenDataFromDao(String time, String endTime);

    public Flowable getOxygenDataNoUploadFromDao();

    public OxygenData getOxygenDetailDataFromOxygenData(OxygenData data);
    /**
     * Same name and first argument as the single-record form; the extra int flag changes the
     * return type to a raw List, which Java allows because the parameter lists differ.
     */
    public List getOxygenDetailDataFromOxygenData(OxygenData data, int flag);
    public Flowable updateOxygenData(String deviceId, String json, long currentTime);

    public Flowable uploadOxygenData(String deviceId, List<OxygenData> list);

    public void saveOxygenDataToDao(List<OxygenData> list);

    public Flowable getBloodDataFromDao();

    public Flowable getBloodDataFromDao(String time);

    public Flowable getBloodDataFromDao(String time, String endTime);

    public Flowable getBloodDataNoUploadFromDao();

    public BloodData getBloodDetailDataFromBloodData(BloodData data);
    /**
     * Unlike the flag forms for oxygen and glucose, the blood flag overload still returns one
     * BloodData rather than a List.
     */
    public BloodData getBloodDetailDataFromBloodData(BloodData data, int flag);
    public void saveBloodDataToDao(List<BloodData> list);

    public Flowable updateBloodData(String deviceId, String json, long currentTime);

    public Flowable uploadBloodData(String deviceId, List<BloodData> list);

    public Flowable getGlucoseDataFromDao();

    public Flowable getGlucoseDataFromDao(String time);

    public Flowable getGlucoseDataFromDao(String time, String endTime);

    public Flowable getGlucoseDataNoUploadFromDao();
    public List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int flag);
    public GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    public Flowable updateGlucoseData(String deviceId, String json, long currentTime);

    public Flowable uploadGlucoseData(String deviceId, List<GlucoseData> list);

    public void saveGlucoseDataToDao(List<GlucoseData> list);


    /**
     * Temperature declares only the no-argument and single-time reads here; no start and end
     * overload is declared for it, unlike heart, sleep, oxygen, blood and glucose.
     */
    public Flowable getTemperatureDataFromDao();

    public Flowable getTemperatureDataFromDao(String time);

    /**
     * get temperature data no upload
     */
    public Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Takes the same record plus int flag shape as the oxygen and glucose detail overloads and
     * likewise returns a raw List, but under a different name.
     */
    public List getTemperature(TemperatureData data, int flag);

    /**
     * update temperature data
     */
    public Flowable updateTemperatureData(String deviceId, String json, long currentTime);

    public Flowable uploadTemperatureData(String deviceId, List<TemperatureData> list);

    public void saveTemperatureDataToDao(List<TemperatureData> list);

    public Flowable queryWeight();

    public void saveWeight(Weight w);

    /**
     * Returns a Flowable, unlike saveWeight and the other void save methods, so callers must
     * subscribe to observe its completion or errors.
     */
    public Flowable saveDial(WatchFaceData bean);

    public void saveDeviceAdapterData(List<DeviceAdapterData> dataList);

    /**
     * Single-record overload of the list form; Java picks between them by the static type of the
     * argument.
     */
    public void saveDeviceAdapterData(DeviceAdapterData data);

    public void deleteDeviceAdapterData(DeviceAdapterData data);

    public void deleteAllWeight();

    /**
     * The bounds are long values, unlike the String time arguments of the database reads, so the
     * two kinds of time argument are not interchangeable.
     */
    public Flowable downloadWeight(long startTime, long endTime);

    public void saveWeightPlan(WeightPlan bean);

    public void deleteWeightPlan();

    public Flowable downloadWeightPlan();

    public Flowable getRecentEcg();

    public Flowable updateFirmwareVersionFromServer(String deviceId, int deviceType, int type);

    public Flowable getStravaOauthToken(String code);

    public Flowable clearDialData();

    public Flowable getSportDetailDataFromDao();

    /**
     * Three overloads with five, seven and eleven parameters share the same first five; every
     * implementation must provide all three, since none has a default body.
     */
    public Flowable dialInstallSucceedUpload(String deviceId, int deviceType, int version, long dialId, String key);
    public Flowable dialInstallSucceedUpload(String deviceId, int deviceType, int version, long dialId, String key, int limit, String with);
    /**
     * month, animation, little and lunar2 are Strings while limit is an int; the seven-argument
     * form carries limit plus a single String named with.
     */
    public Flowable dialInstallSucceedUpload(String deviceId, int deviceType, int version, long dialId, String key, int limit, String month, String animation, String little, String lunar2);

    public Flowable getOfflineMap();

    public Flowable getAuthInfo(String code, String key, String type, String data);

    public Flowable getMenstrual(String uid, String type);

    public Flowable getMensturalHistory(String uid);

    /**
     * Takes the user id as a String and returns a raw Flowable, as getMenstrual and
     * getMensturalHistory also do with their uid.
     */
    public Flowable cancelAccount(String uid);

    public void saveSportDetailDataToDao(SportDetailData sportDetailData);

    void onDestroy();
}
