/*
 * Declares the data-access contract behind account login, registration and verification, device
 * binding, and the storage, upload and query of health, weight, glucose, QR code, medal and
 * menstrual records. Most network and database reads return an RxJava Flowable, so results arrive
 * only through a subscription. All of them use the raw type except queryDialfaceNew, which leaves
 * the emitted item unchecked by the compiler. Other methods return plain values or void, so their
 * result is available to the caller as soon as the call returns. The interface extends
 * WearDataRepository, so an implementation must also provide that interface's methods.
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
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 * Overloads in this interface are told apart only by parameter count and type, and many of them
 * take several Strings in a row, so argument order is not checked and must be matched by hand.
 */
public interface PermissionManager extends WearDataRepository {
    /**
     * This is the only lifecycle method declared here; when it is called relative to the others is
     * left to the implementation.
     */
    void onDestroy();

    Flowable loginAnonymously(String region);

    Flowable loginEmail(String email, String pwd);

    Flowable loginEmailVerCode(String email, String code);

    /**
     * The password comes first here, unlike loginEmail where the email comes first; both arguments
     * are Strings, so swapping them still compiles.
     */
    Flowable loginPhone(String pwd, String phone, String region);

    Flowable loginPhoneVerCode(String phone, String code, String region);

    Flowable loginOneStep(String code, String accessToken);

    Flowable loginGoogle(String accessToken);

    Flowable loginFacebook(String accessToken);

    Flowable loginTwitter(String accessToken);

    Flowable loginWeChat(String loginInfo);

    Flowable loginQQ(String openId, String accessToken);

    /**
     * The password again leads, ahead of the account id and the region.
     */
    Flowable loginGoogleWithId(String pwd, String accountId, String region);

    /**
     * The verification code comes first and the password last; the region comes before the phone,
     * while registerEmail has no region at all.
     */
    Flowable registerPhone(String ver, String region, String phone, String pwd);

    Flowable registerEmail(String ver, String email, String pwd);

    Flowable checkRegisterEmail(String email);

    Flowable checkForgetEmail(String email);

    /**
     * The region here is an int id, while the login and register methods take the region as a
     * String.
     */
    Flowable sendRegisterPhoneVerifyCode(int regionId, String phone, String branch);

    Flowable sendRegisterPhoneVerifyCodeV2(int regionId, String phone, String branch);

    Flowable checkPhoneVerifyCode(int regionId, String phone, String code, String account);

    Flowable sendRegisterEmailVerifyCode(String email);

    Flowable checkEmailVerifyCode(String email, String code);

    Flowable sendForgetEmailVerifyCode(String email);

    /**
     * The phone variant takes a region between account and password; the email variant has no
     * region, so the two methods' arguments do not line up by position.
     */
    Flowable updatePasswordByPhone(String account, String region, String pwd, String code);

    Flowable updatePasswordByEmail(String account, String pwd, String code);

    /**
     * There is an overload for a single record and one for a typed List, so batch and single saves
     * call different methods.
     */
    void saveDeviceAdapterData(DeviceAdapterData data);

    void saveDeviceAdapterData(List<DeviceAdapterData> data);

    void deleteDeviceAdapterData(DeviceAdapterData data);

    /**
     * The screen and size pair appears in the same order in bindDevice and
     * updateFirmwareVersionFromServer.
     */
    DeviceAdapterData requestDeviceAdapterInfo(int screen, int size);

    /**
     * Six Strings and two ints are passed by position; a swap among the Strings compiles without
     * error.
     */
    Flowable bindDevice(String productModel, int screen, int size, String branch, String blood, String deviceMac, String budUnique, String productCode);

    Flowable unbindDevice(String deviceMac);

    Flowable requestAppConfig();

    Flowable getHelpConfig();

    void saveSportDataToDao(List<SportDetailData> source);

    void saveStepDataToDao(List<StepData> source);

    void saveHeartDataToDao(List<HeartData> source);

    void saveBloodDataToDao(List<BloodData> source);

    void saveSportDetailDataToDao(SportDetailData source);

    void saveTemperatureDataToDao(List<TemperatureData> source);

    void saveOxygenDataToDao(List<OxygenData> source);

    void saveSleepDataToDao(List<SleepData> data);

    void saveServerSleepDataToDao(List<SleepData> data);

    /**
     * Each update method takes a path, a data String and a long named unique, in that order, for
     * one record kind.
     */
    Flowable updateTemperatureData(String path, String data, long unique);

    Flowable updateSportData(String path, String data, long unique);

    Flowable updateStepData(String path, String data, long unique);

    Flowable updateHeartData(String path, String data, long unique);

    Flowable updateBloodData(String path, String data, long unique);

    Flowable updateOxygenData(String path, String data, long unique);

    Flowable updateSleepData(String path, String data, long unique);

    /**
     * Unlike the raw read methods, the upload methods take typed Lists, so the compiler checks the
     * element type of what is sent.
     */
    Flowable uploadTemperatureData(String email, List<TemperatureData> source);

    Flowable uploadSportData(String email, List<SportDetailData> source);

    Flowable uploadSportNeedAnalysisData(String email, List<SportDetailData> source);

    Flowable uploadStepData(String email, List<StepData> source);

    Flowable uploadHeartData(String email, List<HeartData> source);

    Flowable uploadBloodData(String email, List<BloodData> source);

    Flowable uploadSportImage(String filePath, File file, String bloodPressure);

    Flowable uploadOxygenData(String email, List<OxygenData> source);

    Flowable uploadSleepData(String email, List<SleepData> source);

    /**
     * The read overloads differ only in how many Strings they take; with one String, the name is
     * date here, while getBloodDataFromDao(String) names it email, so the single-argument forms
     * are not interchangeable.
     */
    Flowable getSportDataFromDao(String startDate, String endDate);

    Flowable getSportDataFromDao(String date);

    Flowable getSportDataFromDaoLatest();

    Flowable getStepDataFromDao(String date, String email);

    Flowable getStepDataFromDao(String email);

    Flowable getStepDataFromDao();

    Flowable getHeartDataFromDao();

    /**
     * With two Strings, the email comes first and the start date second, the same as in the blood,
     * glucose, oxygen and sleep versions.
     */
    Flowable getHeartDataFromDao(String email, String startDate);

    Flowable getHeartDataFromDao(String date);

    Flowable getBloodDataFromDao();

    Flowable getBloodDataFromDao(String email, String startDate);

    Flowable getBloodDataFromDao(String email);

    Flowable getSportDetailDataFromDao();

    void deleteStepData(String date);

    /**
     * These helpers return their result directly rather than through a Flowable.
     */
    StepData getStepDetailDataFromStepData(final StepData source);

    BloodData getBloodDetailDataFromBloodData(BloodData source);

    /**
     * Here the format overload keeps the return type BloodData, while the oxygen, glucose and
     * temperature methods that take a format return a raw List.
     */
    BloodData getBloodDetailDataFromBloodData(BloodData source, int bloodFormat);

    OxygenData getOxygenDetailDataFromOxygenData(OxygenData source);

    /**
     * Adding the int format changes the return type from OxygenData to a raw List, so callers
     * switching overloads must change how they handle the result.
     */
    List getOxygenDetailDataFromOxygenData(OxygenData source, int dataFormat);

    List getTemperature(TemperatureData source, int dataFormat);

    void addAppConfig(AppConfigData appConfigData);

    void delAppConfig();

    /**
     * Start and end are both longs, so reversed arguments still compile.
     */
    Flowable downloadWeight(long startTime, long endTime);

    void saveWeight(Weight weight);

    void deleteAllWeight();

    Flowable queryWeight();

    void saveWeightPlan(WeightPlan plan);

    Flowable downloadWeightPlan();

    void deleteWeightPlan();

    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData source);

    List getGlucoseDetailDataFromGlucoseData(GlucoseData source, int dataFormat);

    Flowable getGlucoseDataFromDao();

    Flowable getGlucoseDataFromDao(String email, String startDate);

    Flowable getGlucoseDataFromDao(String email);

    Flowable getTemperatureDataFromDao(String email);

    Flowable getTemperatureDataNoUploadFromDao();

    void deleteSleep(String date);

    AppConfigData getAppConfigFromDao();

    Flowable updateGlucoseData(String path, String data, long unique);

    void saveGlucoseDataToDao(List<GlucoseData> source);

    Flowable uploadGlucoseData(String email, List<GlucoseData> source);

    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * This is the only NoUpload query that returns a List directly instead of a Flowable.
     */
    List getSportDetailImageNoUploadFromDao();

    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    HeartData getHeartDetailDataFromHeartData(HeartData source, int heartFormat);

    HeartData getHeartDetailDataFromHeartData(HeartData source);

    SleepData getSleepDetailDataFromSleepData(SleepData source);

    Flowable findByDevicePlanAndNumber(String productModel, int number);

    Flowable findCurrentUser(String email);

    Flowable findByUpdateTime(String date);

    Flowable updateUserInfo(ServerUserInfo bean);

    Flowable uploadHeadImage(ServerUserInfo bean, File file);

    Flowable updateFirmwareVersionFromServer(String joinKey, int screen, int size);

    Flowable downloadMedal();

    Flowable cancelAccount(String token);

    Flowable pointComplete(int type, int isRead);

    Flowable queryCourse(String sportId);

    Flowable queryBanner(String type, String source, int page, int isRead);

    /**
     * This is the only method here with a typed Flowable, so subscribers receive a BaseEntity
     * wrapping a List of WatchFaceData without casting.
     */
    Flowable<BaseEntity<List<WatchFaceData>>> queryDialfaceNew(String type, int page, int size);

    Flowable clearDialData();

    QRCodeResp handleQRCode(String text);

    /**
     * The contact id is a boxed Integer, so a null can be passed; the one-argument and
     * two-argument forms are chosen by count.
     */
    Flowable getQRCodeDataFromDao(Integer contactId);

    Flowable getQRCodeDataFromDao(int size, Integer contactId);

    void saveQRCodeDataToDao(QRCodeData data);

    void saveQRCodeDataListToDao(List<QRCodeData> source);

    /**
     * One overload takes a size alone, the other takes a size and a page; both are ints, so their
     * order is not checked.
     */
    Flowable clearQRCodeData(int size);

    Flowable clearQRCodeData(int size, int page);

    Flowable updateQRCode(String name, Integer contactId);

    Flowable clearQRCode(String name, Integer contactId);

    Flowable uploadQrCode(String branch, String upc, int size, int page, int postCategoryId, String urlBuild);

    /**
     * The five queryMedal overloads are chosen by count and type: (int, int) and (String, int) are
     * told apart by the type of the first argument, so an int literal picks the size and page
     * form.
     */
    List queryMedal(String startDate, int endDate, int page);

    void saveMedal(MedalData data);

    void updateMedal(MedalData data);

    List queryMedal(int size, int page);

    List queryMedal(String startDate, int endDate);

    List queryMedal(int endDate);

    List queryMedal();

    List queryAllSport();

    /**
     * The upload takes a typed List of MedalData, while the local queryMedal reads return raw
     * Lists.
     */
    Flowable uploadMedal(List<MedalData> source);

    Flowable getMenstrual(String email, String startDate);

    Flowable getMensturalHistory(String email);

    Flowable getOfflineMap();

    Flowable getRecentEcg();

    Flowable getRecentSport();

    Flowable getStravaOauthToken(String accessToken);

    /**
     * Four Strings are passed by position with no type check among them.
     */
    Flowable getAuthInfo(String accessToken, String branch, String blood, String url);

    Flowable getOxygenDataFromDao(String email);

    Flowable getSleepDataFromDao(String email);

    Flowable getOxygenDataFromDao(String email, String startDate);

    Flowable getSleepDataFromDao(String email, String startDate);

    /**
     * This overload takes an int size, while the other one-argument form takes a String email; the
     * argument type alone decides which one runs.
     */
    Flowable getSleepDataFromDao(int size);

    Flowable getStepDataNoUploadFromDao();

    Flowable getHeartDataNoUploadFromDao();

    Flowable getBloodDataNoUploadFromDao();

    Flowable getOxygenDataNoUploadFromDao();

    Flowable getGlucoseDataNoUploadFromDao();

    Flowable getSleepDataNoUploadFromDao();

    Flowable getTemperatureDataFromDao();

    Flowable getOxygenDataFromDao();

    Flowable getSleepDataFromDao();

}
