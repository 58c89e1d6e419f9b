/*
 * Declares the data-access contract that one object offers for accounts, device binding, QR codes,
 * health and sport records, medals, weight and app configuration, by redeclaring
 * WearDataRepository's methods with @Override and adding checkUpdate. Methods returning a raw
 * Flowable deliver results and errors only through that stream, so each subscriber must cast the
 * items it receives. Methods returning void, a List or a record type give their result directly on
 * the caller's thread. Record types share one pattern of signatures: update*Data takes a start
 * time, an end time and a numeric device id, while the save*ToDao, get*FromDao and upload*Data
 * families take lists, date strings or a device id in String form.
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
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface AppDataApi extends WearDataRepository {

    /**
     * Returns void, so unlike most methods here there is no stream to subscribe to after calling
     * it.
     */
    @Override
    void onDestroy();

    /**
     * The final modifiers on interface parameters do not bind implementing classes. productId and
     * bluetoothType are primitives, so a missing value cannot be passed as null, whereas any of
     * the String arguments can be.
     */
    @Override
    Flowable bindDevice(final String userId, final int productId, final int bluetoothType, final String address, final String name, final String version, final String company, final String nickName);

    @Override
    Flowable unbindDevice(String userId);

    @Override
    Flowable queryCourse(String language);

    @Override
    Flowable clearDialData();

    @Override
    Flowable loginAnonymously(String androidId);

    @Override
    Flowable sendRegisterEmailVerifyCode(final String email);

    @Override
    Flowable registerEmail(String email, String password, String code);

    @Override
    Flowable checkRegisterEmail(String email);

    /**
     * Has exactly the same parameter list as the V2 method below, so only the name tells them
     * apart and switching between them needs no change to the arguments.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String language);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String language);

    @Override
    Flowable checkPhoneVerifyCode(int countryCode, final String phone, String verifyCode, String language);

    /**
     * countryCode is a String here and in loginPhone, loginPhoneVerCode and updatePasswordByPhone,
     * but an int in the send and check verify-code methods above, so a caller carrying one value
     * through the phone flow must convert it between steps.
     */
    @Override
    Flowable registerPhone(String countryCode, String phone, String password, String code);

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginFacebook(String userId);

    @Override
    Flowable loginGoogle(String idToken);

    @Override
    Flowable loginGoogleWithId(String googleId,String userName,String image);

    @Override
    Flowable loginTwitter(String idToken);

    @Override
    Flowable loginQQ(String qqOpenId,String qqToken);

    @Override
    Flowable loginWeChat(String weChatOpenId);

    @Override
    Flowable loginOneStep(String accessCode, String appId);

    @Override
    Flowable loginPhone(String countryCode, String phone, String password);

    @Override
    Flowable loginPhoneVerCode(String countryCode, String phone, String code);

    @Override
    Flowable loginEmailVerCode(String email, String code);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable updatePasswordByEmail(String email, String code, String password);

    @Override
    Flowable updatePasswordByPhone(String countryCode, String phone, String code, String password);

    @Override
    Flowable updateUserInfo(final ServerUserInfo userInfo);

    @Override
    Flowable findCurrentUser(String userId);

    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File file);

    /**
     * deviceType is a boxed Integer here, in updateQRCode and in getQRCodeDataFromDao, so null
     * compiles; the clearQRCodeData overloads take a primitive int, and passing them a null
     * Integer throws NullPointerException when it is unboxed at the call site.
     */
    @Override
    Flowable clearQRCode(final String deviceId, Integer deviceType);

    /**
     * Overloaded by arity: a call with one int binds to this form, a call with two ints to the
     * index-and-type form below.
     */
    @Override
    Flowable clearQRCodeData(int deviceType);

    @Override
    Flowable clearQRCodeData(int index, int deviceType);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);


    @Override
    Flowable updateQRCode(final String status, Integer deviceType);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable uploadQrCode(String content, String address, int width, int height, int index, String num);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    Flowable getQRCodeDataFromDao(int index, Integer deviceType);

    /**
     * A single int argument resolves to this overload through boxing; with two arguments the first
     * is taken as the primitive index.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer deviceType);

    /**
     * Returns its QRCodeResp directly rather than through a Flowable, so the work runs on the
     * caller's thread.
     */
    @Override
    QRCodeResp handleQRCode(final String content);


    /**
     * The update*Data methods for step, heart, blood, oxygen, temperature, sleep, glucose and
     * sport all share this (String, String, long) shape, while the upload methods for step, heart,
     * blood, oxygen, temperature and sleep take the device id as a String, so the id has to be
     * converted between the two families.
     */
    @Override
    Flowable updateStepData(String startTime, String endTime, long deviceId);

    @Override
    void saveStepDataToDao(List<StepData> list);

    @Override
    void deleteStepData(String today);

    @Override
    void saveHeartDataToDao(List<HeartData> list);

    @Override
    Flowable updateHeartData(String startTime, String endTime, long deviceId);

    @Override
    Flowable updateBloodData(String startTime, String endTime, long deviceId);

    @Override
    void saveBloodDataToDao(List<BloodData> list);

    @Override
    void saveOxygenDataToDao(List<OxygenData> list);

    @Override
    Flowable updateOxygenData(String startTime, String endTime, long deviceId);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> list);

    @Override
    Flowable updateTemperatureData(String startTime, String endTime, long deviceId);

    @Override
    Flowable uploadStepData(String deviceId, List<StepData> list);

    @Override
    Flowable uploadHeartData(String deviceId, List<HeartData> list);

    /**
     * The list parameter is named stepData but typed List<BloodData>; the type, not the name,
     * decides what can be passed.
     */
    @Override
    Flowable uploadBloodData(String deviceId, List<BloodData> stepData);

    @Override
    Flowable uploadOxygenData(String deviceId, List<OxygenData> list);

    @Override
    Flowable uploadTemperatureData(String deviceId, List<TemperatureData> list);

    @Override
    Flowable uploadSleepData(String deviceId, List<SleepData> list);

    /**
     * Shares its name with the next method but returns a raw List. Java chooses between them by
     * argument count, not by the expected result, so supplying the int type is what yields a list
     * instead of a single OxygenData; the glucose pair below follows the same split.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData data, int type);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData data);

    @Override
    StepData getStepDetailDataFromStepData(StepData data);

    @Override
    List getTemperature(TemperatureData data, int type);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData data, int type);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData data);

    /**
     * Unlike the oxygen and glucose forms, adding the int type here still yields a single
     * HeartData rather than a List, and both blood overloads likewise return BloodData.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data, int type);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data, int type);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData data);

    @Override
    Flowable updateSleepData(String startTime, String endTime, long deviceId);

    /**
     * Four overloads share this name: none, one date string, an int length, or a start and end
     * date. A single String binds here and a single int to the length form, so passing a number as
     * text changes which overload runs.
     */
    @Override
    Flowable getSleepDataFromDao(String today);

    @Override
    void saveSleepDataToDao(List<SleepData> list);

    /**
     * Takes the same List<SleepData> as saveSleepDataToDao, so only the name separates the two and
     * the compiler cannot catch a call to the wrong one.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> list);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(int length);

    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    @Override
    void deleteSleep(String today);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    Flowable getGlucoseDataFromDao(String startDate);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable updateGlucoseData(String startTime, String endTime, long deviceId);

    /**
     * Its first argument is watchDataType rather than a device id, and saveGlucoseDataToDao's
     * parameter is named heartDataList although it is typed List<GlucoseData>.
     */
    @Override
    Flowable uploadGlucoseData(String watchDataType, List<GlucoseData> data);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> heartDataList);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHeartDataFromDao(String startDate);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    Flowable getBloodDataFromDao(String startDate);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    Flowable getOxygenDataFromDao(String startDate);

    @Override
    Flowable getTemperatureDataFromDao(String startDate);

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getStepDataFromDao(String today);

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao();

    /**
     * The *NoUploadFromDao queries take no arguments, so any selection they make is fixed by the
     * implementation rather than by the caller.
     */
    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    void saveSportDataToDao(List<SportDetailData> list);

    @Override
    void saveSportDetailDataToDao(SportDetailData data);

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable updateSportData(String startTime, String endTime, long deviceId);

    @Override
    Flowable uploadSportData(String startDate, List<SportDetailData> list);

    @Override
    Flowable uploadSportImage(String mapUrl, File map, String description);

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable uploadSportNeedAnalysisData(String s, List<SportDetailData> sportDatas);

    /**
     * Unlike the other *NoUploadFromDao queries it returns a List directly, so it runs on the
     * caller's thread and cannot report errors through a stream.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    Flowable<BaseEntity<ServerAppVersionBean>> checkUpdate(String packageName, Integer versionCode, String language, String channel, String systemVersion);

    @Override
    void saveMedal(MedalData medalData);

    /**
     * Five overloads: none, a count, a String id with a target, an int id with a target, and a
     * String id with a page and a target. The static type of the id decides the form:
     * queryMedal(3, 10) binds to the int-id version, while queryMedal("3", 10) binds to the String
     * one.
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int count);

    @Override
    List queryMedal(String id, int target);

    @Override
    List queryMedal(int id, int target);

    @Override
    List queryMedal(String id, int page, int target);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    List queryAllSport();

    @Override
    Flowable queryWeight();

    @Override
    void deleteAllWeight();

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan plan);

    @Override
    Flowable uploadMedal(List<MedalData> uploadList);

    @Override
    Flowable downloadMedal();

    /**
     * Takes its time window as two longs, unlike the String start and end times of the update*Data
     * methods.
     */
    @Override
    Flowable downloadWeight(long last, long currentTime);

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable findByDevicePlanAndNumber(String devicePlan, int number);

    @Override
    Flowable findByUpdateTime(String updateTime);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable getMensturalHistory(String token);

    @Override
    Flowable getMenstrual(String token, String startTime);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable queryBanner(String app, String language, int page, int pageSize);

    @Override
    void addAppConfig(AppConfigData app);

    @Override
    void delAppConfig();

    /**
     * Returns the stored configuration directly on the caller's thread, whereas requestAppConfig
     * below delivers its result only through a Flowable.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable pointComplete(int type, int dbValue);

    @Override
    Flowable getAuthInfo(String android, String provider, String openId, String token);

    @Override
    Flowable checkEmailVerifyCode(final String code, final String email);

    @Override
    Flowable updateFirmwareVersionFromServer(final String number, final int firmType, final int verType);

    @Override
    Flowable cancelAccount(String open);

}
