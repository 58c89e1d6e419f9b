/*
 * Declares a sub-interface of WearDataRepository whose members split into two kinds: calls that
 * return a raw Flowable to be subscribed to, and calls that return void, a record, a raw List, a
 * QRCodeResp or an AppConfigData directly. Record types such as StepData, HeartData, GlucoseData,
 * BloodData, OxygenData and TemperatureData recur in one shape: a Flowable upload taking a user id
 * and a list, Flowable reads overloaded by argument count, and a void save taking a list. Every
 * member carries @Override, so each matches a method the parent already declares.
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
 * Every member here redeclares an inherited method as abstract, and that also makes abstract
 * again, for implementers of this interface, any of them to which WearDataRepository gives a
 * default body.
 */
public interface HealthDataRepository extends WearDataRepository {
    /**
     * The File argument names a path rather than holding bytes, so the content used is whatever
     * sits at that path when the implementation reads it; uploadHeadImage takes a File the same
     * way.
     */
    @Override
    Flowable uploadSportImage(String sportTime, File file, String json);

    /**
     * This method and uploadSportNeedAnalysisData take the same parameter types, a String and a
     * List of SportDetailData, so only the method name decides which one a call reaches.
     */
    @Override
    Flowable uploadSportData(String userId, List<SportDetailData> sportDataList);

    @Override
    Flowable uploadSportNeedAnalysisData(String userId, List<SportDetailData> sportNeedAnalysis);


    /**
     * Of the app-config members, only this one answers through a Flowable; getAppConfigFromDao
     * returns the AppConfigData directly, and addAppConfig and delAppConfig return void.
     */
    @Override
    Flowable requestAppConfig();

    @Override
    Flowable getOfflineMap();

    /**
     * The country code is a String here and in loginPhone, loginPhoneVerCode and
     * updatePasswordByPhone, but an int in checkPhoneVerifyCode, sendRegisterPhoneVerifyCode and
     * its V2 form, so a caller must convert between the two forms.
     */
    @Override
    Flowable registerPhone(String countryCode, String phone, String pwd,
                           String code);

    @Override
    Flowable registerEmail(String email, String pwd, String verifyCode);

    @Override
    Flowable uploadHeadImage(ServerUserInfo sui, File file);

    @Override
    Flowable updateUserInfo(ServerUserInfo sui);

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable downloadMedal();

    @Override
    Flowable uploadMedal(List<MedalData> medalList);


    /**
     * All eight arguments are positional, and six of them are Strings, five in a row after the two
     * ints, so swapping deviceName with softwareVer, for example, still compiles; unbindDevice
     * needs only the MAC String.
     */
    @Override
    Flowable bindDevice(String mac, int deviceType, int bindType, String callbackUrl,
                        String adviceDeviceId, String deviceName,
                        String softwareVer, String hardwareVer);

    @Override
    Flowable loginAnonymously(String uuid);

    @Override
    Flowable loginEmail(String email, String pwd);

    @Override
    Flowable loginEmailVerCode(String email, String verifyCode);


    @Override
    Flowable loginGoogle(String googleIdToken);

    @Override
    Flowable loginGoogleWithId(String googleIdToken, String googleId, String email);

    @Override
    Flowable loginFacebook(String accessToken);

    @Override
    Flowable loginQQ(String id, String accessToken);

    @Override
    Flowable loginTwitter(String accessToken);

    @Override
    Flowable loginOneStep(String account, String pwd);

    @Override
    Flowable loginPhone(String countryCode, String account, String pwd);

    @Override
    Flowable loginWeChat(String authCode);

    @Override
    Flowable loginPhoneVerCode(String countryCode, String account, String verifyCode);

    @Override
    Flowable updatePasswordByPhone(String countryCode, String account, String pwd, String verCode);

    @Override
    Flowable unbindDevice(String macAddress);

    @Override
    Flowable updateFirmwareVersionFromServer(String mac, int deviceType, int firmwareVersion);


    @Override
    Flowable uploadStepData(String userId, List<StepData> data);

    /**
     * getStepDataFromDao is overloaded only by count: no argument, one String, or two Strings; the
     * heart, glucose, blood and oxygen reads repeat that trio, and temperature has just the first
     * two forms.
     */
    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String day);

    @Override
    Flowable getStepDataFromDao(String from, String to);

    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * Because it returns void, there is no stream on which to watch for completion or an error, so
     * a failure can only reach the caller as a thrown exception.
     */
    @Override
    void deleteStepData(String id);

    /**
     * Its types, String, String and long, match those of updateHeartData and the other update
     * methods, though the parameter names differ; names are not part of a Java signature, so only
     * the position of each String matters.
     */
    @Override
    Flowable updateStepData(String id, String states, long time);

    @Override
    void saveStepDataToDao(List<StepData> new_data);

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);


    @Override
    Flowable getHelpConfig();

    /**
     * Unlike the other QR-code members, this returns a QRCodeResp directly rather than a Flowable,
     * so its result is in hand as soon as the call returns.
     */
    @Override
    QRCodeResp handleQRCode(String qrcode);

    /**
     * Three int parameters sit in a row between the two Strings, so an argument placed in the
     * wrong int slot still compiles.
     */
    @Override
    Flowable uploadQrCode(String qrcode, String description, int page, int size,int type,String address);


    @Override
    Flowable queryWeight();

    @Override
    Flowable updateQRCode(String qrContent, Integer id);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    /**
     * The one-argument form takes a boxed Integer, and the two-argument form takes an int followed
     * by an Integer; passing null as the first of two arguments won't compile, while either
     * Integer accepts null.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer deviceId);

    @Override
    Flowable getQRCodeDataFromDao(int type, Integer deviceId);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    Flowable clearQRCodeData(int cardStyle, int mapStyle);

    @Override
    Flowable clearQRCodeData(int type);


    @Override
    Flowable uploadTemperatureData(String user_id, List<TemperatureData> temperatureDataListInfo);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String day);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable updateTemperatureData(String id, String states, long time);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureData);


    @Override
    Flowable clearDialData();


    @Override
    Flowable queryCourse(String courseId);



    @Override
    Flowable checkEmailVerifyCode(String mail, String code);

    @Override
    Flowable checkForgetEmail(String mail);

    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String phone, String type, String verifyCode);



    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String type);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String type);

    @Override
    Flowable uploadBloodData(String userId, List<BloodData> bloodDataList);

    @Override
    Flowable uploadHeartData(String userId, List<HeartData> heartDataList);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String queryDay);

    @Override
    Flowable getHeartDataFromDao(String from, String to);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    /**
     * Both heart detail overloads return HeartData, and the blood ones likewise return BloodData,
     * whereas the position forms for glucose and oxygen, like getTemperature, return a raw List.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int position);

    @Override
    Flowable updateHeartData(String server_id, String content, long local_id);

    @Override
    void saveHeartDataToDao(List<HeartData> new_data);

    //=======================ecg

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String queryDay);

    @Override
    Flowable getGlucoseDataFromDao(String from, String to);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    /**
     * A raw List carries no element type, so each element arrives as Object and must be cast, and
     * a wrong cast surfaces only at run time as a ClassCastException.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int position);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    Flowable updateGlucoseData(String serverId, String content, long localId);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> newData);


    @Override
    Flowable uploadGlucoseData(String userId, List<GlucoseData> glucoseDataList);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String queryDay);

    @Override
    Flowable getBloodDataFromDao(String from, String to);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int position);

    @Override
    Flowable updateBloodData(String serverId, String content, long localId);

    @Override
    void saveBloodDataToDao(List<BloodData> newData);


    @Override
    Flowable cancelAccount(String account);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(String queryDay);

    /**
     * An int argument selects this overload, and a String or a bare null selects the queryDay
     * form, since null can't convert to int.
     */
    @Override
    Flowable getSleepDataFromDao(int length);

    @Override
    Flowable getSleepDataFromDao(String startCurrentDay,String startNextDay);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    void deleteSleep(String id);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    void onDestroy();

    @Override
    Flowable findCurrentUser(String userId);

    @Override
    Flowable findByUpdateTime(String updateTime);

    @Override
    Flowable findByDevicePlanAndNumber(String macAddress, int planNumber);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportDatas);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    /**
     * queryAllSport and getSportDetailImageNoUploadFromDao return a raw List directly; the other
     * sport reads return a Flowable.
     */
    @Override
    List queryAllSport();

    @Override
    Flowable getSportDataFromDao(String startMonth, String endMonth);

    @Override
    Flowable getSportDataFromDao(String startMonth);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable updateSportData(String serverId, String content, long localId);

    @Override
    Flowable pointComplete(int userId, int pointId);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable getMensturalHistory(String lastDay);

    @Override
    Flowable getMenstrual(String month, String lang);

    @Override
    Flowable getAuthInfo(String state, String code, String scope, String userType);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    void saveMedal(MedalData data);

    @Override
    void updateMedal(MedalData data);

    /**
     * queryMedal has five overloads, told apart by argument count and by a leading String:
     * (int,int), (String,int,int), (int), (String,int) and (); queryMedal(null, 3) resolves to
     * (String,int) because null can't be an int.
     */
    @Override
    List queryMedal(int pageSize, int pageSize2);

    @Override
    List queryMedal(String data, int pageSize, int pageSize2);

    @Override
    List queryMedal(int pagePostion);

    @Override
    List queryMedal(String data, int pagePostion);

    @Override
    List queryMedal();

    @Override
    List getTemperature(TemperatureData temperatureData, int position);

    @Override
    Flowable uploadOxygenData(String userId, List<OxygenData> oxygenDataList);

    @Override
    Flowable uploadSleepData(String userId, List<SleepData> sleepDataList);

    @Override
    void saveWeight(Weight weight);

    /**
     * The range is given as two longs here, while the FromDao reads take their days as Strings.
     */
    @Override
    Flowable downloadWeight(long startTime, long endTime);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * deleteWeightPlan and deleteAllWeight take no argument, so this contract can't narrow either
     * one to a user or a range.
     */
    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    /**
     * This method and saveSleepDataToDao share one parameter type, List<SleepData>, so only the
     * name separates them.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> dataServer);

    @Override
    void saveSleepDataToDao(List<SleepData> saveSleepData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> dataList);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData serverAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData serverAdapterData);

    @Override
    Flowable updateSleepData(String sleepId, String id, long creatTime);

    @Override
    Flowable updatePasswordByEmail(String userId, String oldPwd, String newPassWord);

    @Override
    Flowable clearQRCode(String qrCode,Integer deviceId);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String queryDay);

    @Override
    Flowable getOxygenDataFromDao(String from, String to);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int position);

    @Override
    Flowable updateOxygenData(String serverId, String content, long localId);

    @Override
    void saveOxygenDataToDao(List<OxygenData> newData);


    @Override
    Flowable queryBanner(String appId, String shopId, int lang, int category);

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();
}
