/*
 * Declares, as an interface over WearDataRepository, data calls for accounts, device binding,
 * medals, QR codes, weight and the health records for steps, sleep, sport, heart, blood, oxygen,
 * glucose and temperature. Calls that return a raw Flowable give their result only to a
 * subscriber. Calls that return List or a record give it on return. Every member carries
 * @Override, so each signature must match WearDataRepository exactly, and changing a parameter
 * here alone stops compilation. Flowable and List have no type arguments, so callers must cast
 * what they receive.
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
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 *
 * 与数据相关的model
 */
public interface HealthDataModel3  extends WearDataRepository{

    @Override
    Flowable getRecentSport();
    @Override
    Flowable getRecentEcg();



    /**
     * getAuthInfo takes four Strings in the order type, token, result, by; since all share one
     * type, a swapped pair still compiles, so callers must keep this order themselves.
     */
    @Override
    Flowable getAuthInfo(String type,String token,String result, String by);

    /**
     * loginFacebook, loginTwitter, loginGoogle and loginWeChat share one single-String signature,
     * so only the method chosen selects the provider; nothing in the type ties the openid to that
     * provider.
     */
    @Override
    Flowable loginFacebook(String openid);

    @Override
    Flowable loginTwitter(String openid);
    @Override
    Flowable loginGoogle(String openid);

    @Override
    Flowable loginGoogleWithId(String name,String email,String openid);

    @Override
    Flowable loginWeChat(String openid);

    @Override
    Flowable loginQQ(String openid,String unionid);

    @Override
    Flowable loginAnonymously(String nikeName);

    @Override
    Flowable loginOneStep(String nikeName,String openid);

    /**
     * bindDevice takes two ints followed by six Strings; swapping type with typeNumber, or two
     * Strings such as pid and vid, still compiles, so the declared order is the only guard.
     */
    @Override
    Flowable bindDevice(String uuid,int type,int typeNumber,String mac,String pid,String vid,String token,String bleName);

    @Override
    Flowable unbindDevice(String uuid);

    @Override
    Flowable loginEmail(String email,String password);

    @Override
    Flowable loginPhone(String areaCode,String phone,String password);

    @Override
    Flowable loginEmailVerCode(String email,String checkCode);

    @Override
    Flowable loginPhoneVerCode(String areaCode,String phone,String code);

    @Override
    Flowable registerEmail(String account,String password,String code);

    /**
     * registerPhone takes areacode and phoneCode as Strings, whereas the verify-code senders below
     * take the area code as an int, so a caller moving between them must convert.
     */
    @Override
    Flowable registerPhone(String areacode,String phoneCode,String phone,String password);

    /**
     * sendRegisterPhoneVerifyCode and its V2 form have identical parameter lists and differ only
     * by name, so which one runs is decided purely by the method called; isResend is a String, not
     * a boolean.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int areaCode,String phone,String isResend);
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int areaCode,String phone,String isResend);

    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File file);

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable getMensturalHistory(String token);



    @Override
    Flowable clearDialData();

    /**
     * uploadMedal takes a typed List<MedalData>, so its elements are checked at compile time,
     * while saveMedal and updateMedal act on one record and return nothing, giving no outcome
     * through the return value.
     */
    @Override
    Flowable uploadMedal(List<MedalData> user_code);

    @Override
    Flowable downloadMedal();

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void addAppConfig(AppConfigData appConfig);


    @Override
    void delAppConfig();

    @Override
    void deleteAllWeight();

    @Override
    Flowable pointComplete(int type,int number);

    /**
     * The queryMedal overloads differ by parameter types: (int), (int, int), (String, int),
     * (String, int, int) and the no-argument form near the end. A call with two ints picks the
     * isSynced/type form, so a type passed first is read as isSynced. Each returns a raw List
     * whose elements need casting.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(int isSynced, int type);

    @Override
    List queryMedal(String bleAddress, int isFirst, int type);

    @Override
    List queryMedal(String bleAddress, int type);

    /**
     * The detail extractors are not uniform: the int-taking overload returns a single record for
     * blood and heart but a raw List for glucose and oxygen, so callers cannot treat them
     * interchangeably.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int i);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodData);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int i);

    //心率数据相关
    @Override
    void saveHeartDataToDao(List<HeartData> heartData);
    //----血氧数据相关
    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenData);


    //血糖数据相关
    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseData);

    //体温数据相关
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureData);

    //睡眠数据相关
    @Override
    void saveSleepDataToDao(List<SleepData> sleepData);


    /**
     * saveServerSleepDataToDao has exactly the signature of saveSleepDataToDao, so only the method
     * name decides which save path runs.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepData);

    @Override
    Flowable getMenstrual(String start,String end);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeData);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    Flowable clearQRCodeData(int isSynced);

    @Override
    Flowable clearQRCodeData(int isSynced, int isVisible);

    /**
     * The one-argument getQRCodeDataFromDao takes a boxed Integer and accepts null, but the int
     * isSynced of the two-argument forms and of clearQRCodeData would throw NullPointerException
     * if given a null Integer variable, because unboxing happens at the call.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer anInt);

    @Override
    Flowable getQRCodeDataFromDao(int isSynced, Integer isVisible);

    /**
     * clearQRCode and updateQRCode take visible as a boxed Integer, so a null value passes through
     * to the implementation unchanged.
     */
    @Override
    Flowable clearQRCode(String uuid, Integer visible);

    @Override
    Flowable updateQRCode(String token, Integer visible);

    /**
     * uploadQrCode takes token, uuid, three ints and the gif String; the HealthDataView10 version
     * takes a different set of ints and no token, so arguments are not passed across one to one.
     */
    @Override
    Flowable uploadQrCode(String token, String uuid, int qrCodeType, int qrCode_time, int createType, String qrCodeGif);

    @Override
    void saveStepDataToDao(List<StepData> stepData);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportData);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    /**
     * saveDeviceAdapterData is overloaded for one record and for a List; a bare null argument
     * matches both equally and fails to compile, so a typed variable or cast is needed.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteSleep(String token);

    @Override
    void deleteStepData(String token);

    @Override
    Flowable getHelpConfig();

    /**
     * getSleepDataFromDao has four forms: none, String maxDayVersion, int equalDayVersion and
     * (token, dayVersion). The single-argument forms differ only by String versus int, so
     * getSleepDataFromDao(null) resolves to the String form.
     */
    @Override
    Flowable getSleepDataFromDao(String maxDayVersion);

    @Override
    Flowable getSleepDataFromDao(int equalDayVersion);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    /**
     * updateSleepData names its trailing long lastUpdateTime, while the other update calls name it
     * number and place a String startTime before it.
     */
    @Override
    Flowable updateSleepData(String token,String maxDayVersion,long lastUpdateTime);

    @Override
    Flowable getHeartDataFromDao(String maxDayVersion);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String maxDayVersion);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String token, String dayVersion);

    @Override
    Flowable getBloodDataFromDao(String maxDayVersion);

    @Override
    Flowable getBloodDataFromDao();
    @Override
    Flowable getBloodDataFromDao(String token, String dayVersion);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    List queryAllSport();


    /**
     * updateHeartData, updateOxygenData, updateBloodData, updateTemperatureData and
     * updateGlucoseData share (String token, String startTime, long number); startTime is a
     * String, so its format is not checked by the compiler.
     */
    @Override
    Flowable updateHeartData(String token, String startTime,long number);

    @Override
    Flowable updateOxygenData(String token, String startTime,long number);

    @Override
    Flowable updateBloodData(String token, String startTime,long number);

    @Override
    Flowable updateTemperatureData(String token, String startTime,long number);

    @Override
    Flowable updateGlucoseData(String token, String startTime,long number);



    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String maxDayVersion);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String maxDayVersion);

    @Override
    Flowable getGlucoseDataFromDao(String token, String dayVersion);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int i);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int i);

    @Override
    Flowable getStravaOauthToken(String token);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    List getTemperature(TemperatureData temperatureData, int type);

    @Override
    Flowable updateFirmwareVersionFromServer(String token, int deviceType,int newDeviceType);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * uploadSportData and uploadSportNeedAnalysisData take token first, whereas uploadStepData
     * through uploadTemperatureData take uuid first; every upload list is typed, unlike the raw
     * lists the queries return.
     */
    @Override
    Flowable uploadSportData(String token, List<SportDetailData> sportDetailList);

    /**
     * uploadSportImage places token last, after the File, unlike the other upload calls, where the
     * identifier comes first.
     */
    @Override
    Flowable uploadSportImage(String uuid, File img,String token);

    @Override
    Flowable uploadSportNeedAnalysisData(String token, List<SportDetailData> needAnalysisList);

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String maxDayVersion);

    @Override
    Flowable getStepDataFromDao(String token, String dayVersion);

    @Override
    Flowable uploadStepData(String uuid, List<StepData> stepList);

    @Override
    Flowable uploadSleepData(String uuid, List<SleepData> sleepList);

    @Override
    Flowable uploadHeartData(String uuid, List<HeartData> heartList);

    @Override
    Flowable uploadBloodData(String uuid, List<BloodData> bloodList);

    @Override
    Flowable uploadOxygenData(String uuid, List<OxygenData> oxygenList);

    @Override
    Flowable uploadGlucoseData(String uuid, List<GlucoseData> glucoseList);

    @Override
    Flowable uploadTemperatureData(String uuid, List<TemperatureData> temperatureList);

    @Override
    Flowable getSportDataFromDao(String token, String dayVersion);
    @Override
    Flowable getSportDataFromDao(String dayVersion);

    @Override
    Flowable updateStepData(String token, String startTime,long number);


    @Override
    Flowable updateSportData(String token, String startTime,long number);

    @Override
    Flowable getSleepDataFromDao(String token, String dayVersion);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getHeartDataFromDao(String token, String dayVersion);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    /**
     * updatePasswordByPhone takes areaCode as a String, while checkPhoneVerifyCode takes it as an
     * int.
     */
    @Override
    Flowable updatePasswordByEmail(String email,String password,String verifyCode);
    @Override
    Flowable updatePasswordByPhone(String areaCode,String phone,String password,String verifyCode);


    @Override
    Flowable cancelAccount(String uuid);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable checkRegisterEmail(String email);
    @Override
    Flowable  checkForgetEmail(String email);
    @Override
    Flowable checkEmailVerifyCode(String email,String checkCode);
    @Override
    Flowable checkPhoneVerifyCode(int areaCode,String phone,String password,String code);

    /**
     * downloadWeight takes start and end as longs; the signature enforces no order between them,
     * so start greater than end still compiles.
     */
    @Override
    Flowable downloadWeight(long start, long end);

    /**
     * findByDevicePlanAndNumber takes the plan as a String, whereas saveWeightPlan takes a
     * WeightPlan object.
     */
    @Override
    Flowable findByDevicePlanAndNumber(String weightPlanTemp, int number);

    @Override
    void saveWeight(Weight weight);
    @Override
    void saveWeightPlan(WeightPlan weightPlanTemp);
    @Override
    void deleteWeightPlan();

    @Override
    Flowable queryBanner(String token, String hideId, int screen, int type);

    /**
     * handleQRCode returns a QRCodeResp directly rather than a Flowable, so its work is finished
     * when the call returns.
     */
    @Override
    QRCodeResp handleQRCode(String decodeNuforceQR);

    @Override
    Flowable queryCourse(String id);

    @Override
    void onDestroy();

    @Override
    List queryMedal();

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable findByUpdateTime(String token);

    @Override
    Flowable queryWeight();

    /**
     * findCurrentUser takes a token here, whereas the HealthDataView10 method of the same name
     * takes no arguments.
     */
    @Override
    Flowable findCurrentUser(String token);
}
