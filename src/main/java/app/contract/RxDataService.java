/*
 * Declares the data layer behind health-data sync, account sign-in, medals, weight, app config and
 * QR features, each method re-declared with @Override from a supertype. Most calls return a raw
 * Flowable, so subscribers receive untyped items and must cast them. DAO saves and deletes return
 * void, and lookups such as queryMedal, queryAllSport, getAppConfigFromDao and handleQRCode
 * compute their result during the call itself. For most health kinds the signatures form a set: an
 * update taking deviceId, userId and a long version, DAO reads by user and by date, a
 * not-yet-uploaded read, a list save, and an upload taking a path plus a list.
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

public interface RxDataService extends WearDataRepository {

    /**
     * onDestroy is the only lifecycle hook re-declared here, while CallbackDataService re-declares
     * onAttach and onDetach.
     */
    @Override
    void onDestroy();

    /**
     * 获取离线地图包
     */
    @Override
    Flowable getOfflineMap();

    @Override
    Flowable getHelpConfig();

    /**
     * Returns the QRCodeResp directly rather than through a Flowable, so the work happens on the
     * caller's thread before returning.
     */
    @Override
    QRCodeResp handleQRCode(String qrCode);

    @Override
    Flowable unbindDevice(String deviceId);

    /**
     * Compared with CallbackDataService.bindDevice, this adds deviceType and userId, and its
     * deviceId is a String rather than an int.
     */
    @Override
    Flowable bindDevice(String deviceId, int mode, int deviceType, String macAddress, String deviceName, String userId, String account, String skus);

    @Override
    Flowable findCurrentUser(String userId);

    @Override
    Flowable findByUpdateTime(String userId);

    @Override
    Flowable getAuthInfo(String userId, String type, String serialNo, String appId);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable updateFirmwareVersionFromServer(String deviceId, int subDeviceType, int upgradeType);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable updateTemperatureData(String deviceId, String userId, long version);

    @Override
    Flowable updateSportData(String deviceId, String userId, long version);

    /**
     * Uploads that take a path followed by a typed list include sport analysis, glucose, blood,
     * oxygen, heart, sleep and step data as well.
     */
    @Override
    Flowable uploadSportData(String path, List<SportDetailData> sportDataList);

    @Override
    Flowable uploadMedal(List<MedalData> medals);

    @Override
    Flowable uploadSportImage(String fileName, File file, String userId);

    @Override
    Flowable downloadMedal();

    @Override
    Flowable getRecentEcg();

    /**
     * The overloads resolve by argument types. queryMedal(2) selects (type), queryMedal(2, 1)
     * selects (type, status), and queryMedal("u1", 2, 1) selects (userId, type, status).
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(int type, int status);

    @Override
    List queryMedal(String userId, int type);

    @Override
    List queryMedal(String userId, int type, int status);

    @Override
    List queryAllSport();

    @Override
    Flowable uploadSportNeedAnalysisData(String path, List<SportDetailData> sportDetail);

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    List getSportDetailImageNoUploadFromDao();

    /**
     * Returns a List for a record plus an index, like the glucose and oxygen (data, index)
     * overloads. The blood and heart (data, index) overloads return a single object instead.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int index);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> dataList);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String userId);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Unlike the other uploads, the first argument is a userId, not a path. Both are Strings, so
     * swapping them compiles.
     */
    @Override
    Flowable uploadTemperatureData(String userId, List<TemperatureData> dataList);

    @Override
    Flowable updateGlucoseData(String deviceId, String userId, long version);

    @Override
    Flowable uploadGlucoseData(String path, List<GlucoseData> glucoseList);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String userId);

    @Override
    Flowable getGlucoseDataFromDao(String userId, String date);

    /**
     * The two overloads return different shapes: with an index the result is a List, and without
     * one it is a single GlucoseData.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int index);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> dataList);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    /**
     * The first two parameters are userId and date, not the deviceId, userId order the other
     * update calls use. All are Strings, so copying that order compiles but sends wrong values.
     */
    @Override
    Flowable updateBloodData(String userId, String date, long version);

    @Override
    Flowable uploadBloodData(String path, List<BloodData> dataList);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String userId);

    @Override
    Flowable getBloodDataFromDao(String userId, String date);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * Returns one BloodData even when given an index, where the glucose and oxygen index overloads
     * return a List.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int index);

    @Override
    void saveBloodDataToDao(List<BloodData> dataList);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable updateOxygenData(String deviceId, String userId, long version);

    @Override
    Flowable uploadOxygenData(String path, List<OxygenData> oxygenList);

    @Override
    Flowable uploadHeartData(String path, List<HeartData> heartList);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String userId);

    @Override
    Flowable getOxygenDataFromDao(String userId, String date);

    @Override
    void saveOxygenDataToDao(List<OxygenData> dataList);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int index);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable updateHeartData(String deviceId, String userId, long version);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String userId);

    @Override
    Flowable getHeartDataFromDao(String userId, String date);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int index);

    @Override
    void saveHeartDataToDao(List<HeartData> dataList);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable updateSleepData(String deviceId, String userId, long version);

    @Override
    void saveSleepDataToDao(List<SleepData> dataList);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(String userId);

    @Override
    Flowable getSleepDataFromDao(String userId, String date);

    /**
     * Overloaded on one argument: an int selects this days form and a String the userId form. A
     * null literal can only match the String form.
     */
    @Override
    Flowable getSleepDataFromDao(int days);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    void saveServerSleepDataToDao(List<SleepData> dataList);

    @Override
    void deleteSleep(String startTime);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable uploadSleepData(String path, List<SleepData> sleepList);

    @Override
    Flowable requestAppConfig();

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void addAppConfig(AppConfigData config);

    @Override
    void delAppConfig();

    @Override
    void saveWeight(Weight weight);

    @Override
    Flowable queryWeight();

    @Override
    void deleteAllWeight();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    Flowable downloadWeight(long startTime, long endTime);

    @Override
    void deleteWeightPlan();

    @Override
    Flowable downloadWeightPlan();

    /**
     * Overloaded for one record and for a List. A bare null argument is ambiguous between the two
     * and fails to compile without a cast.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * Takes a String planId that the CallbackDataService version of this method does not take.
     */
    @Override
    Flowable findByDevicePlanAndNumber(String planId, int sportType);

    @Override
    void deleteStepData(String startTime);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDataFromDao(String userId, String date);

    @Override
    Flowable getSportDataFromDao(String userId);

    @Override
    void saveSportDataToDao(List<SportDetailData> dataList);

    @Override
    Flowable updateStepData(String deviceId, String userId, long version);

    @Override
    void saveStepDataToDao(List<StepData> dataList);

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String userId);

    @Override
    Flowable getStepDataFromDao(String userId, String date);

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable uploadStepData(String path, List<StepData> stepList);

    @Override
    Flowable loginAnonymously(String deviceId);

    @Override
    Flowable loginEmail(String email, String password);

    /**
     * The parameters are userId, nickName and password, with no email or verification code.
     */
    @Override
    Flowable registerEmail(String userId, String nickName, String password);

    @Override
    Flowable loginEmailVerCode(String email, String verCode);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable checkRegisterEmail(String email);

    /**
     * The first parameter is named count here, while the CallbackDataService method of the same
     * name calls it email.
     */
    @Override
    Flowable checkEmailVerifyCode(String count, String verCode);

    @Override
    Flowable loginOneStep(String account, String password);

    @Override
    Flowable loginGoogle(String token);

    @Override
    Flowable loginWeChat(String token);

    @Override
    Flowable loginQQ(String token, String openId);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginTwitter(String token);

    @Override
    Flowable loginGoogleWithId(String token, String id, String any);

    @Override
    Flowable checkPhoneVerifyCode(int phone, String internationalPrefix, String verCode, String enCode);

    @Override
    Flowable registerPhone(String phone, String internationalPrefix, String password, String verCode);

    @Override
    Flowable loginPhoneVerCode(String verCode, String password, String enCode);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int phone, String internationalPrefix, String enCode);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int phone, String internationalPrefix, String enCode);

    @Override
    Flowable loginPhone(String phone, String internationalPrefix, String password);

    @Override
    Flowable updatePasswordByPhone(String phone, String password, String verCode, String verCodeToken);

    @Override
    Flowable updatePasswordByEmail(String email, String password, String verCode);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable queryBanner(String position, String locale, int size, int retries);

    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File file);

    @Override
    Flowable pointComplete(int userId, int userLevel);

    @Override
    Flowable clearDialData();

    @Override
    Flowable cancelAccount(String enCode);

    @Override
    Flowable getMenstrual(String userId, String date);

    @Override
    Flowable getMensturalHistory(String userId);

    @Override
    Flowable queryCourse(String courseTypeActivity);

    @Override
    Flowable getQRCodeDataFromDao(int qrSource, Integer id);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    /**
     * Here deviceType is a String and comes before version, the reverse of the CallbackDataService
     * order.
     */
    @Override
    Flowable uploadQrCode(String deviceType, String version, int model, int sceneId, int sceneType, String verCode);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> dataList);

    /**
     * Takes verCode before the Integer id, the same order that updateQRCode uses.
     */
    @Override
    Flowable clearQRCode(String verCode, Integer id);

    @Override
    Flowable getQRCodeDataFromDao(Integer id);

    @Override
    Flowable updateQRCode(String verCode, Integer id);

    /**
     * Both clearQRCodeData overloads take a primitive int id, unlike clearQRCode, updateQRCode and
     * getQRCodeDataFromDao, which take an Integer. A null Integer forwarded here unboxes and
     * throws NullPointerException.
     */
    @Override
    Flowable clearQRCodeData(int qrSource, int id);

    /**
     * A single int argument resolves here, so clearQRCodeData(5) never reaches the (qrSource, id)
     * form.
     */
    @Override
    Flowable clearQRCodeData(int id);

    @Override
    void saveMedal(MedalData medal);

    @Override
    void updateMedal(MedalData medal);
}
