/*
 * Declares the contract for reading and writing wearable health records (steps, sleep, oxygen,
 * temperature, blood, heart, glucose, sport), QR codes, medals, weight, device adapters, account
 * login and registration, and discover and course content. Almost every member is marked @Override
 * and so restates a method of WearDataRepository. The discover and course queries near the end are
 * declared here for the first time, and only they return a Flowable typed as BaseEntity of a
 * response bean. Each health-record group repeats one set of signatures: reads by no date, one
 * date or a start and end pair, a no-upload read, an update taking mac, startDate and minCount, an
 * upload taking mac and a list, and a void save of a list.
 */
package app.contract;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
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
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.ActionRequest;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverRequest;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.DiscoverTabBean;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface SyncRepository extends WearDataRepository {

    /**
     * addAppConfig takes the whole AppConfigData and delAppConfig takes no argument. Further down,
     * getAppConfigFromDao reads the config back synchronously and requestAppConfig returns a
     * Flowable.
     */
    @Override void addAppConfig(AppConfigData appConfigData);

    @Override void delAppConfig();

    //邮箱登录
    @Override Flowable loginEmail(String strEmail,String strPassword);

    //Step
    @Override Flowable getStepDataFromDao();
    /**
     * Dates are passed as plain Strings, so the accepted format is fixed by the implementation,
     * not by this contract. In the two-String range overload the arguments can be swapped and the
     * code still compiles.
     */
    @Override Flowable getStepDataFromDao(String date);
    @Override Flowable getStepDataFromDao(String startDate, String endDate);
    @Override Flowable getStepDataNoUploadFromDao();
    /**
     * The same (mac, startDate, long minCount) shape repeats for sleep, oxygen, temperature,
     * blood, heart, glucose and sport. Each returns a raw Flowable.
     */
    @Override Flowable updateStepData(String mac, String startDate, long minCount);
    /**
     * The caller supplies both the mac and the list to upload. The read that pairs with it,
     * getStepDataNoUploadFromDao, takes no arguments.
     */
    @Override Flowable uploadStepData(String mac, List<StepData> stepDataList);
    /**
     * This void save and deleteStepData give back no Flowable, so callers cannot watch for
     * completion or failure through a return value.
     */
    @Override void saveStepDataToDao(List<StepData> stepDataList);
    /**
     * Returns a StepData synchronously from a StepData argument, unlike the Flowable reads in this
     * group.
     */
    @Override StepData getStepDetailDataFromStepData(StepData item);
    @Override void deleteStepData(String date);

    //Sleep
    @Override void saveServerSleepDataToDao(List<SleepData> list);
    @Override void deleteSleep(String strDate);
    @Override Flowable getSleepDataFromDao();
    /**
     * This is the only health group with an int overload of its DAO read. An int argument resolves
     * here and a String resolves to the date overload.
     */
    @Override Flowable getSleepDataFromDao(int resultType);
    @Override Flowable getSleepDataFromDao(String date);
    @Override Flowable getSleepDataFromDao(String startDate, String endDate);
    @Override Flowable updateSleepData(String mac, String startDate, long minCount);
    @Override Flowable uploadSleepData(String mac, List<SleepData> sleepDataList);
    @Override Flowable getSleepDataNoUploadFromDao();
    @Override void saveSleepDataToDao(List<SleepData> sleepDataList);
    @Override SleepData getSleepDetailDataFromSleepData(SleepData item);

    //Oxygen
    @Override Flowable getOxygenDataFromDao();
    @Override Flowable getOxygenDataFromDao(String date);
    @Override Flowable getOxygenDataFromDao(String startDate, String endDate);
    @Override Flowable getOxygenDataNoUploadFromDao();//取未上传
    @Override Flowable updateOxygenData(String mac, String startDate, long minCount);
    @Override Flowable  uploadOxygenData(String mac, List<OxygenData> oxygenDataList);
    @Override void saveOxygenDataToDao(List<OxygenData> oxygenDataList);
    @Override OxygenData getOxygenDetailDataFromOxygenData(OxygenData item);
    /**
     * Passing an interval changes the return type from OxygenData to a raw List. Glucose works the
     * same way, but blood and heart do not.
     */
    @Override List getOxygenDetailDataFromOxygenData(OxygenData item, int interval);

    //Temperature
    @Override Flowable getTemperatureDataFromDao();
    /**
     * Temperature has no start and end overload and no single-record detail method.
     * getTemperature(item, interval) returns a raw List.
     */
    @Override Flowable getTemperatureDataFromDao(String date);
    @Override Flowable getTemperatureDataNoUploadFromDao();
    @Override Flowable updateTemperatureData(String mac, String startDate, long minCount);
    @Override Flowable uploadTemperatureData(String mac, List<TemperatureData> temperatureDataList);
    @Override void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);
    @Override List getTemperature(TemperatureData item, int interval);

    //Blood
    @Override Flowable getBloodDataFromDao();
    @Override Flowable getBloodDataFromDao(String date);
    @Override Flowable getBloodDataFromDao(String startDate, String endDate);
    @Override Flowable getBloodDataNoUploadFromDao();//取未上传
    @Override Flowable updateBloodData(String mac, String startDate, long minCount);
    @Override Flowable uploadBloodData(String mac, List<BloodData> bloodDataList);
    @Override void saveBloodDataToDao(List<BloodData> bloodDataList);
    @Override BloodData getBloodDetailDataFromBloodData(BloodData item);
    /**
     * For blood and heart, the interval overload returns the same record type as the one-argument
     * version.
     */
    @Override BloodData getBloodDetailDataFromBloodData(BloodData item, int interval);

    //Heart
    @Override Flowable getHeartDataFromDao();
    @Override Flowable getHeartDataFromDao(String date);
    @Override Flowable getHeartDataFromDao(String startDate, String endDate);
    @Override Flowable getHeartDataNoUploadFromDao();//取未上传
    @Override Flowable updateHeartData(String mac, String startDate, long minCount);
    @Override Flowable uploadHeartData(String mac, List<HeartData> heartDataList);
    @Override void saveHeartDataToDao(List<HeartData> heartDataList);
    @Override HeartData getHeartDetailDataFromHeartData(HeartData item);
    @Override HeartData getHeartDetailDataFromHeartData(HeartData item, int interval);

    //Glucose
    @Override Flowable getGlucoseDataFromDao();
    @Override Flowable getGlucoseDataFromDao(String date);
    @Override Flowable getGlucoseDataFromDao(String startDate, String endDate);
    @Override Flowable getGlucoseDataNoUploadFromDao();//取未上传
    @Override Flowable updateGlucoseData(String mac, String startDate, long minCount);
    @Override Flowable uploadGlucoseData(String mac, List<GlucoseData> glucoseDataList);
    @Override void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);
    @Override GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData item);
    @Override List getGlucoseDetailDataFromGlucoseData(GlucoseData item, int interval);

    //QRCode
    @Override Flowable getQRCodeDataFromDao(int resultType, Integer gatewayId);
    @Override Flowable getQRCodeDataFromDao(Integer resultType);
    @Override void saveQRCodeDataToDao(QRCodeData qrCodeData);
    @Override void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);
    /**
     * The clearQRCodeData overloads take primitive int ids, while clearQRCode and updateQRCode
     * take a String mac and a boxed Integer gatewayId.
     */
    @Override Flowable clearQRCodeData(int gatewayID, int deviceID);
    @Override Flowable clearQRCodeData(int gatewayID);
    @Override Flowable clearQRCode(String mac, Integer gatewayId);
    @Override Flowable updateQRCode(String mac, Integer gatewayId);
    /**
     * gatewayId, platformId and hardwareId are three adjacent ints, so passing them in the wrong
     * order compiles without warning.
     */
    @Override Flowable uploadQrCode(String mac, String content, int gatewayId, int platformId, int hardwareId, String imageFormat);
    /**
     * Returns QRCodeResp directly, not through a Flowable.
     */
    @Override QRCodeResp handleQRCode(String uuid);

    //Sport
    @Override Flowable getSportDetailDataFromDao();
    @Override Flowable getSportDetailDataNoUploadFromDao();//取未上传
    @Override Flowable getSportDetailDataNoUploadAnalysisFromDao();//取未上传
    /**
     * Takes a single SportDetailData, while saveSportDataToDao takes a List of them.
     */
    @Override void saveSportDetailDataToDao(SportDetailData sportDetailDataList);
    @Override Flowable uploadSportData(String mac, List<SportDetailData> sportDetailDataList);
    @Override Flowable uploadSportNeedAnalysisData(String mac, List<SportDetailData> sportDetailDataList);
    /**
     * The image goes up as a File tagged with a mac and a uuid. getSportDetailImageNoUploadFromDao
     * returns a raw List synchronously rather than a Flowable.
     */
    @Override Flowable uploadSportImage(String mac, File file, String uuid);
    @Override List getSportDetailImageNoUploadFromDao();
    @Override Flowable getRecentSport();
    @Override Flowable updateSportData(String mac, String startDate, long minCount);
    @Override Flowable getSportDataFromDao(String date);
    @Override Flowable getSportDataFromDao(String startDate, String endDate);
    @Override Flowable getSportDataFromDaoLatest();
    @Override void saveSportDataToDao(List<SportDetailData> sportDetailDataList);
    //保存设备
    @Override void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);
    /**
     * This list overload sits next to the single-object version. Deleting is only offered for a
     * single DeviceAdapterData.
     */
    @Override void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);
    @Override void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    //Medal
    @Override Flowable downloadMedal();
    @Override Flowable uploadMedal(List<MedalData> medalDataList);
    @Override void saveMedal(MedalData medalDataList);
    @Override void updateMedal(MedalData medalData);
    /**
     * All five queryMedal overloads return a raw List synchronously. Two Strings never meet here:
     * (int, int) and (String, int) are resolved by the type of the first argument.
     */
    @Override List queryMedal(int resultType);
    @Override List queryMedal(int isTarget, int resultType);
    @Override List queryMedal(String uuid, int resultType);
    @Override List queryMedal(String uuid, int isTarget, int resultType);
    @Override List queryMedal();

    /**
     * WeightPlan 体重目标
     * **/
    @Override Flowable downloadWeightPlan();
    /**
     * downloadWeightPlan returns a Flowable, while deleteWeightPlan and saveWeightPlan are void.
     */
    @Override void deleteWeightPlan();
    @Override void saveWeightPlan(WeightPlan weightPlan);

    /**
     * Weight  体重历史
     */
    @Override Flowable queryWeight();
    @Override void deleteAllWeight();
    @Override void saveWeight(Weight weight);
    /**
     * The range bounds are longs, unlike the String dates used by the health-record reads.
     */
    @Override Flowable downloadWeight(long startUtc, long endUtc);

    //query Server UserInfo
    @Override Flowable findCurrentUser(String mac);
    @Override Flowable findByUpdateTime(String uuid);
    @Override Flowable findByDevicePlanAndNumber(String mac, int number);

    @Override Flowable checkForgetEmail(String strEmail);
    @Override Flowable sendForgetEmailVerifyCode(String strEmail);
    @Override Flowable updatePasswordByEmail(String strEmail, String strVerificationCode, String strPassword);


    //system api
    @Override void onDestroy();
    @Override Flowable requestAppConfig();
    @Override AppConfigData getAppConfigFromDao();
    @Override Flowable getOfflineMap();
    @Override List queryAllSport();
    @Override Flowable clearDialData();
    /**
     * The phone methods all take an imageCode String as their last parameter.
     */
    @Override Flowable registerPhone(String strPhone, String strPassword, String strVerificationCode, String imageCode);
    @Override Flowable sendRegisterPhoneVerifyCode(int resultType, String strPhone, String imageCode);
    /**
     * Has the same signature as sendRegisterPhoneVerifyCode. The V2 suffix is the only difference.
     */
    @Override Flowable sendRegisterPhoneVerifyCodeV2(int resultType, String strPhone, String imageCode);
    @Override Flowable checkPhoneVerifyCode(int resultType, String strPhone, String strVerificationCode, String imageCode);
    @Override Flowable updatePasswordByPhone(String strPhone, String strVerificationCode, String strPassword, String imageCode);

    @Override Flowable registerEmail(String strEmail, String strPassword, String strVerificationCode);
    @Override Flowable sendRegisterEmailVerifyCode(String strEmail);
    @Override Flowable checkEmailVerifyCode(String strEmail, String strVerificationCode);

    @Override Flowable updateUserInfo(ServerUserInfo info);
    @Override Flowable uploadHeadImage(ServerUserInfo info, File headFile);
    @Override Flowable loginFacebook(String account_token);
    @Override Flowable loginGoogle(String account_token);
    @Override Flowable loginQQ(String account_uid, String qq_token);
    @Override Flowable loginTwitter(String account_uid);
    @Override Flowable loginWeChat(String wechatToken);
    @Override Flowable loginGoogleWithId(String loginType, String account_uid, String account_token);
    @Override Flowable loginPhone(String strPhone, String strPassword, String deviceType);
    @Override Flowable loginAnonymously(String alias);
    @Override Flowable unbindDevice(String mac);
    @Override Flowable loginEmailVerCode(String strEmail, String strVerificationCode);
    @Override Flowable loginPhoneVerCode(String phoneNumber, String smsVerifyCode, String areaCode);
    @Override Flowable loginOneStep(String phoneNumber, String smsVerifyCode);
    /**
     * Eight parameters, with the mac first. Five String parameters (deviceName, versionName,
     * historyData, uuid, alarmClock) follow the two ints, so mixing them up compiles.
     */
    @Override Flowable bindDevice(String mac, int gatewayId, int deviceId, String deviceName, String versionName, String historyData, String uuid
    ,String alarmClock);
    @Override Flowable pointComplete(int pointId, int eventType);
    @Override Flowable getMensturalHistory(String userId);
    @Override Flowable getMenstrual(String startTimeStr,String endTimeStr);

    @Override Flowable checkRegisterEmail(String strEmail);

    @Override Flowable updateFirmwareVersionFromServer(String strDeivceName, int gateWayId, int deviceId);
    @Override Flowable getRecentEcg();



    Flowable<BaseEntity<DiscoverResponse>> queryDiscover(DiscoverRequest discoverRequest);
    Flowable<BaseEntity<ArrayList<DiscoverTab>>> queryTab();
    /**
     * tabId and pageNum are both ints and can be swapped without a compile error.
     */
    Flowable<BaseEntity<DiscoverTabBean>> queryTabInfo(int tabId, int pageNum);

    Flowable<BaseEntity<CourseData>> queryCourseInfo(int courseId);
    Flowable<BaseEntity<PlanDetail>> queryPlanInfo(int courseId);
    Flowable<BaseEntity<WarmUpDetail>> queryAction(int actionId);
    Flowable<BaseEntity<SleepMusicInfo>> querySleepMusicInfo(int musicId);
    Flowable<BaseEntity<DiscoverBreathInfo>> queryBreath(int breathId);
    Flowable<BaseEntity<HealthIntroduceInfo>> queryHealthIntroduceInfo(int actionId);
    Flowable<BaseEntity<DiscoverIndex>> queryDiscoverIndex();
    Flowable<BaseEntity<ActionList>> queryActionList(ActionRequest actionRequest);
    /**
     * Has the same no-argument signature and return type as queryDiscoverIndex.
     */
    Flowable<BaseEntity<DiscoverIndex>> queryDiscoverIndex2();
    @Override Flowable cancelAccount(String uuid);

    /**
     * Takes four Strings, while the requester's getAuthInfo takes two.
     */
    @Override Flowable getAuthInfo(String platform,String msg,String deviceId,String deviceStr);
    @Override Flowable getHelpConfig();

    //获取广告信息
    @Override Flowable queryBanner(String sleepID, String requestUrl, int ver, int platform);


    //获取Strava授权信息
    @Override Flowable getStravaOauthToken(String code);

    //课程专区
    @Override Flowable queryCourse(String code);
}
