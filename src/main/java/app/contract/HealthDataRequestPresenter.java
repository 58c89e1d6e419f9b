/*
 * Declares the request side of a health-data contract: login, registration and password reset,
 * device binding, user info, fetching, uploading and deleting each health metric, medals, weight,
 * QR codes, watch faces and firmware downloads. Nearly every method returns void, so a caller
 * cannot read a result from the call itself; the view interface next to it declares callbacks that
 * take the same entity types. Every method except the last three restates a DataPresenter method
 * with @Override, so most of these signatures are fixed by the parent and must change there too.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

/**
 * Redeclaring each inherited method without a body makes it abstract here even if DataPresenter
 * gave it a default, so an implementing class must provide every one.
 */
public interface HealthDataRequestPresenter extends DataPresenter {
    /**
     * Nothing in this interface enforces that onAttach comes before onDetach, so implementations
     * should cope with either being skipped or repeated.
     */
    @Override
    void onAttach();

    @Override
    void onDetach();

    // 权限
    @Override
    void getAuthInfo(String authType, String authCode);
    @Override
    void pointComplete(int rewardCode,int score);

    @Override
    void loginOneStep(String phone, String ticket);
    @Override
    void loginPhone(String phone, String pwd);

    @Override
    void loginQQ(String openId, String accessToken);

    @Override
    void loginWeChat(String code);

    @Override
    void loginEmail(String email, String pwd);

    /**
     * Takes a phone and an email together with the code; the signature does not say whether both
     * must be set or only one.
     */
    @Override
    void loginPhoneVerCode(String phone, String email, String vercode);

    @Override
    void loginEmailVerCode(String phone, String email);

    @Override
    void loginAnonymously(String deviceId);
    @Override
    void loginFacebook(String token);
    @Override
    void loginGoogle(String token);

    @Override
    void loginGoogleWithId(String familyName, String givenName, String id);

    @Override
    void loginTwitter(String token);


    /**
     * The country code is a String here and in updatePasswordByPhone, but an int in the send and
     * check verify-code methods, so callers convert between the two forms.
     */
    @Override
    void registerPhone(String countryCode, String phone, String ver_code, String password);

    @Override
    void registerEmail(String email, String ver_code, String password);
    @Override
    void checkForgetEmail(String email);
    @Override
    void checkRegisterEmail(String email);
    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String platform);

    /**
     * Same parameters as sendRegisterPhoneVerifyCode, so the choice between the two cannot be made
     * from the signature alone.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String platform);

    @Override
    void checkPhoneVerifyCode(int countryCode,String phone, String platform,String code);

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void updatePasswordByEmail(String email, String verify, String password);

    @Override
    void updatePasswordByPhone(String phone, String vercode, String password, String countryCode);

    @Override
    void unbindDevice();
    /**
     * Two overloads differ by arity: this five-argument form takes deviceVer, while the
     * six-argument form takes deviceCode and deviceBleName instead.
     */
    @Override
    void bindDevice(int deviceId, int bleId,String mac,String deviceProtocol, String deviceVer);
    @Override
    void bindDevice(int deviceId,int bleId,String mac,String deviceCode,String deviceBleName, String deviceProtocol);
    @Override
    void findByDevicePlanAndNumber(int productNumber);
    /**
     * The deprecation is repeated on the override, so calls made through this interface still
     * raise a compiler deprecation warning.
     */
    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void findCurrentUser();
    @Override
    void findByUpdateTime();
    @Override
    void updateUserInfo();
    @Override
    void updateFirmwareVersion(int deviceId, int productId);
    @Override
    void uploadHeadImage(File file);

    @Override
    void queryCourse(String type);

    /**
     * Each metric has a single-date form and a start/end form; all dates are Strings, so their
     * format is agreed with the implementation and not checked by the types.
     */
    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startTime, String endTime);

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startTime, String endTime);

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void requestSportData(String date);
    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestBloodData(String date);
    @Override
    void requestBloodData(String startTime, String endTime);

    @Override
    void requestTemperatureData(String date);
    @Override
    void requestGlucoseData(String date);
    @Override
    void requestGlucoseData(String startTime, String endTime);
    @Override
    void requestAppConfig();
    /**
     * Delete takes only a start time, unlike the start/end range form of the request methods.
     */
    @Override
    void deleteStepData(String startTime);

    @Override
    void deleteSleepData(String startTime);
    @Override
    void uploadSportData();

    @Override
    void uploadSportNeedAnalysisData();

    /**
     * The no-argument uploadSportData passes no records, so it must find what it uploads by other
     * means; this form hands the records over directly.
     */
    @Override
    void uploadSportData(List<SportDetailData> sportDetailDatas);

    @Override
    void updateStepData();
    @Override
    void updateHeartData();

    @Override
    void updateSportData();

    @Override
    void updateOxygenData();

    @Override
    void updateBloodData();

    @Override
    void updateSleepData();

    @Override
    void updateTemperatureData();
    @Override
    void updateGlucoseData();
    // 设置获取某一个勋章的信息
    @Override
    List queryMedal(int id);
    /**
     * Three medal queries return a raw List, so callers cast the elements themselves; the
     * no-argument form returns nothing.
     */
    @Override
    List queryMedal(String type, int isSport);
    // 设置能否更新并能否同步到设备上
    @Override
    List queryMedal(boolean isDownload, int isSport);
    // 查询个人的勋章信息
    @Override
    void queryMedal();

    @Override
    void downloadMedal();

    @Override
    void saveMedal(MedalData medal);

    @Override
    void uploadMedal(List<MedalData> data);

    /**
     * Unlike the String-dated health requests, weight takes its start and end as long values.
     */
    @Override
    void downloadWeight( long startTime, long endTime);
    @Override
    void downloadWeightPlan();


    @Override
    void uploadHeartData();
    @Override
    void uploadStepData();

    @Override
    void uploadOxygenData();
    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();
    @Override
    void uploadTemperatureData();
    @Override
    void uploadSleepData();

    @Override
    void uploadSportImage();

    @Override
    void saveWeight(Weight weight);


    @Override
    void queryWeight();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    @Override
    void dialInstallSucceedUpload(long dialId, String deviceCode);

    /**
     * Adds status and failReason, so an install outcome other than success can be reported.
     */
    @Override
    void dialInstallSucceedUpload(long dialId, String deviceCode, int status, String failReason);

    @Override
    void clearDialData();

    /**
     * isDelete and isDefaulted are int flags, and releateId is the same key that handleQRCode
     * takes.
     */
    @Override
    void uploadQrCode(String id, int deviceId,int userId, int isDelete, int isDefaulted, String releateId);

    /**
     * A boxed Integer, so null is legal at the type level; what null means is left to the
     * implementation.
     */
    @Override
    void clearQRCode(Integer id);

    @Override
    void updateQRCode();

    @Override
    void requestQRCodeData(Integer id);
    @Override
    void requestQRCodeData(int deviceCode,Integer deviceId);

    @Override
    void saveDial(WatchFaceData wf);

    @Override
    void downloadFirmwareFile(String url);


    /**
     * Fetches several keys and file names for one dialId; the view's onDownloadFilesProgress
     * reports which file is in progress by index.
     */
    @Override
    void downloadFirmwareFile(List<String> s3keyList, String dialId, List<String> fileNames);

    @Override
    void handleQRCode(String releateId);
    @Override
    void getMensturalHistory();
    @Override
    void requestMenstrual(String startTime, String endTime);

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentBlood(int everyNumber);

    @Override
    void requestRecentHeart(int everyNumber);

    @Override
    void requestRecentBo(int type);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentGlucose();
    @Override
    void requestRecentGlucose(int everyDayNumber);

    @Override
    void queryBanner(String bannerPlace, String phoneModel, int systemVersion, int localVersion);

    @Override
    void getOfflineMap();

    // 获取ecg近期心电图
    @Override
    void getRecentEcg();
    @Override
    void queryAllSport();

    /**
     * Third glucose overload, next to the no-argument and per-day-count forms, adding a
     * GlucoseData argument.
     */
    @Override
    void requestRecentGlucose(GlucoseData temp, int everyNumber);
    @Override
    void getStravaOauthToken(String s);

    @Override
    void cancelAccount();

    // 表盘
    void createDialface(String dialId, long deviceId);

    void createDialface(String dialId, List<String> largeList, long smallList, int force);


    void queryDialfaceCustomData();

}
