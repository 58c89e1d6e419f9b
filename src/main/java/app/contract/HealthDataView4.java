/*
 * Redeclares the request surface of DataRequestPresenter member by member with @Override, and adds
 * music management on top. Unlike FeedBackView, it declares no feedback calls and no uploadImage
 * or uploadLogFile. The five music members, the only ones without @Override, add or delete a
 * MusicData record, list music on the device or downloaded music, and query music from a directory
 * URL with a MusicRequest. Every member returns void except the three argument-taking queryMedal
 * overloads, which hand back a List.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.http.bean.MusicRequest;

import java.io.File;
import java.util.List;

/**
 * As with FeedBackView, extending DataRequestPresenter obliges an implementation to provide every
 * inherited request as well as the music members.
 */
public interface HealthDataView4 extends DataRequestPresenter {
    @Override
    void requestBloodData(String time);

    @Override
    void requestHeartData(String time);

    @Override
    void requestAppConfig();

    /**
     * Range overload of requestBloodData; both this pair and the single-time form above pass times
     * as Strings, so the expected format is set by the implementation.
     */
    @Override
    void requestBloodData(String startTime, String endTime);

    @Override
    void bindDevice(int softwareVersion, int mcuVersion, String treaty, String mac, String description);

    @Override
    void queryAllSport();

    /**
     * Receives records as a List argument; the no-argument uploadSportData overload is declared
     * much further down and must also be implemented.
     */
    @Override
    void uploadSportData(List boList);

    @Override
    void downloadMedal();

    @Override
    void unbindDevice();

    @Override
    void loginEmailVerCode(String email, String code);

    @Override
    void loginOneStep(String country, String phone);

    @Override
    void cancelAccount();

    /**
     * Overload taking a GlucoseData plus an int; the int-only and no-argument requestRecentGlucose
     * overloads appear later, among the other recent-data calls.
     */
    @Override
    void requestRecentGlucose(GlucoseData upBoInfo, int upGlucoseEnough);

    @Override
    void requestMenstrual(String startTime, String endTime);

    @Override
    void getMensturalHistory();

    @Override
    void getRecentEcg();

    @Override
    void getOfflineMap();

    @Override
    void findByUpdateTime();

    /**
     * Deprecated yet still abstract, so implementations must keep supplying it while callers get a
     * compiler warning.
     */
    @Override
    @Deprecated
    void getHelpConfig();

    /**
     * add and delete both take a whole MusicData record rather than an id, so a caller needs the
     * full object even to remove one.
     */
    void add(MusicData musicData);

    void delete(MusicData musicData);

    /**
     * queryDeviceMusic and queryDownloadMusic take no arguments and return void, so the lists they
     * produce must be delivered outside this call.
     */
    void queryDeviceMusic();

    void queryDownloadMusic();

    /**
     * The only music query with inputs: a directory URL string plus a MusicRequest object.
     */
    void queryMusic(String musicDirUrl, MusicRequest musicRequest);

    /**
     * Same five leading arguments as the earlier bindDevice, with a trailing bindingCode; both
     * overloads are required.
     */
    @Override
    void bindDevice(int softwareVersion, int mcuVersion, String treaty, String mac, String description, String bindingCode);

    @Override
    void checkEmailVerifyCode(String email, String verCode);

    @Override
    void checkForgetEmail(String email);

    @Override
    void checkPhoneVerifyCode(int locale, String countryCode, String phone, String verCode);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void clearDialData();

    @Override
    void clearQRCode(Integer userId);

    @Override
    void deleteAllWeight();

    @Override
    void deleteSleepData(String date);

    @Override
    void deleteStepData(String date);

    @Override
    void deleteWeightPlan();

    /**
     * Takes remote and local file lists plus a target directory; being void, it cannot report
     * completion or failure through its return value.
     */
    @Override
    void downloadFirmwareFile(List remoteFiles, String localDir, List localFiles);

    @Override
    void downloadWeight(long intervalStart, long intervalEnd);

    @Override
    void downloadWeightPlan();

    @Override
    void findByDevicePlanAndNumber(int recordId);

    @Override
    void findCurrentUser();

    @Override
    void getAuthInfo(String requestNumber, String deviceId);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void handleQRCode(String qrCode);

    @Override
    void loginAnonymously(String deviceSerial);

    @Override
    void loginEmail(String email, String password);

    @Override
    void loginFacebook(String token);

    @Override
    void loginGoogle(String code);

    @Override
    void loginGoogleWithId(String id, String idToken, String profileImage);

    @Override
    void loginPhone(String countryCode, String phone);

    @Override
    void loginPhoneVerCode(String countryCode, String phone, String verCode);

    @Override
    void loginQQ(String openId, String openKey);

    @Override
    void loginTwitter(String token);

    @Override
    void loginWeChat(String code);

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void pointComplete(int taskCode, int taskType);

    @Override
    void queryBanner(String lat, String lon, int height, int weight);

    @Override
    void queryCourse(String courseType);

    /**
     * This overload and the next two return a List synchronously, unlike the no-argument
     * queryMedal below, which is void.
     */
    @Override
    List queryMedal(int medalType);

    @Override
    List queryMedal(String medalKey, int medalType);

    @Override
    List queryMedal(boolean obtained, int medalType);

    @Override
    void queryMedal();

    @Override
    void queryWeight();

    @Override
    void registerEmail(String email, String psw, String verCode);

    @Override
    void registerPhone(String countryCode, String phone, String verCode, String psw);

    @Override
    void requestGlucoseData(String time);

    @Override
    void requestGlucoseData(String startTime, String endTime);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void requestOxygenData(String time);

    @Override
    void requestOxygenData(String startTime, String endTime);

    /**
     * Two requestQRCodeData overloads: this one adds an int recordId before the boxed Integer
     * userId, and the next takes only userId.
     */
    @Override
    void requestQRCodeData(int recordId, Integer userId);

    @Override
    void requestQRCodeData(Integer userId);

    @Override
    void requestRecentBlood(int upBoEnough);

    @Override
    void requestRecentBo(int upOxygenEnough);

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int upRecentGlucose);

    @Override
    void requestRecentHeart(int upHeartEnough);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentTempature();

    @Override
    void requestSleepData(String time);

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void requestSportData(String time);

    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestStepData(String time);

    @Override
    void requestStepData(String startTime, String endTime);

    @Override
    void requestTemperatureData(String time);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int locale, String countryCode, String phone);

    /**
     * Identical parameters to sendRegisterPhoneVerifyCode, so the choice between them rests only
     * on the name.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int locale, String countryCode, String phone);

    @Override
    void updateBloodData();

    @Override
    void updateFirmwareVersion(int position, int second);

    @Override
    void updateGlucoseData();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updatePasswordByEmail(String email, String psw, String repeatPsw);

    @Override
    void updatePasswordByPhone(String countryCode, String phone, String verCode, String psw);

    @Override
    void updateQRCode();

    @Override
    void updateSleepData();

    @Override
    void updateSportData();

    @Override
    void updateStepData();

    @Override
    void updateTemperatureData();

    @Override
    void updateUserInfo();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadHeadImage(File file);

    @Override
    void uploadHeartData();

    @Override
    void uploadMedal(List medals);

    @Override
    void uploadOxygenData();

    /**
     * After snCode, four int settings follow in the order currentStep, isRemoveQr, isUnlock,
     * isNotification; all are plain ints, so a misordered call still compiles.
     */
    @Override
    void uploadQrCode(String snCode, int currentStep, int isRemoveQr, int isUnlock, int isNotification, String description);

    @Override
    void uploadSleepData();

    @Override
    void uploadSportData();

    @Override
    void uploadSportImage();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadStepData();

    @Override
    void uploadTemperatureData();
}
