/*
 * Declares requests rather than callbacks: sign-up and login by several channels, QR code
 * handling, health-metric fetch, upload and update calls, firmware and dial downloads, device
 * binding and weight records. Almost every method is marked @Override and so redeclares a
 * DataPresenter member with the same signature; getBanners, requestThemeHome and
 * requestWatchFaceIndex are the three it adds. Apart from the three queryMedal overloads that
 * return a List, every call returns void, so its result is not handed back to the caller directly.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

/**
 * App健康数据API
 */
public interface HealthDataView5 extends DataPresenter {
    @Override
    void registerEmail(String account, String verifyCode, String password);

    @Override
    void registerPhone(String account, String areaCode, String verifyCode, String password);

    @Override
    void loginEmail(String account, String password);

    @Override
    void loginPhone(String account, String password);

    /**
     * Anonymous login takes only a device identifier string and no password.
     */
    @Override
    void loginAnonymously(String imei);

    @Override
    void loginEmailVerCode(String account, String verifyCode);

    @Override
    void loginPhoneVerCode(String account, String areaCode, String verifyCode);

    @Override
    void loginOneStep(String account, String verifyCode);

    @Override
    void loginGoogle(String code);

    @Override
    void getAuthInfo(String appPackageName, String deviceType);

    @Override
    void updatePasswordByEmail(String account, String newPassword, String verifyCode);

    @Override
    void updatePasswordByPhone(String account, String areaCode, String newPassword, String verifyCode);

    @Override
    void checkRegisterEmail(String email);

    /**
     * Two overloads exist: this one takes a boxed Integer device type, and the next takes an int
     * QR type plus a boxed count. Boxed parameters can receive null, and an implementation that
     * unboxes them without a check throws NullPointerException.
     */
    @Override
    void requestQRCodeData(Integer deviceType);

    @Override
    void requestQRCodeData(int qrType, Integer count);

    @Override
    void clearQRCode(Integer clearReason);

    @Override
    void updateQRCode();

    @Override
    void loginWeChat(String accessToken);

    @Override
    void loginFacebook(String accessToken);

    @Override
    void loginGoogleWithId(String account, String name, String accessToken);

    @Override
    void loginQQ(String account, String accessToken);

    @Override
    void loginTwitter(String accessToken);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void checkForgetEmail(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String isoCode);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String isoCode);

    @Override
    void checkEmailVerifyCode(String email, String verifyCode);

    @Override
    void checkPhoneVerifyCode(int countryCode, String phone, String verifyCode, String isoCode);

    /**
     * Deprecated but still abstract, so every implementation must supply a body.
     */
    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void queryMedal();

    /**
     * Unlike the void queryMedal(), these three overloads return a raw List directly, taking a
     * type alongside an account flag, a MAC address or nothing more; callers must cast the
     * elements.
     */
    @Override
    List queryMedal(boolean isUseAccount, int type);

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String macAddress, int type);

    @Override
    void updateUserInfo();

    @Override
    void uploadHeadImage(File headImgFile);

    @Override
    void queryCourse(String deviceId);

    @Override
    void uploadMedal(List medalList);

    @Override
    void downloadMedal();

    @Override
    void uploadQrCode(String deviceId, int width, int height, int sport_type, int language, String deviceSN);

    @Override
    void getMensturalHistory();

    @Override
    void updateFirmwareVersion(int mcuUpdate, int mtuSize);

    @Override
    void getStravaOauthToken(String authCode);

    @Override
    void downloadWeightPlan();

    @Override
    void deleteWeightPlan();

    /**
     * Many metric requests come in two overloads, one taking a single date string and one taking a
     * start and end string; the string format is not fixed by this signature, and
     * requestTemperatureData has only the single-date form.
     */
    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startTime, String endTime);

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startTime, String endTime);

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startTime, String endTime);

    @Override
    void requestTemperatureData(String date);

    /**
     * The first overload takes a raw list of file names and a raw list of URLs with one target
     * path string; the second takes a single URL.
     */
    @Override
    void downloadFirmwareFile(List fileNameList, String filePath, List fileUrlList);

    @Override
    void downloadFirmwareFile(String urlAddress);

    @Override
    void deleteSleepData(String businessKey);

    @Override
    void deleteStepData(String businessKey);

    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void deleteAllWeight();

    @Override
    void dialInstallSucceedUpload(long deviceId, String QrCode, int dialId, String dialName);

    /**
     * The shorter overload omits the dial id and name, so it reports an install with only the
     * device id and QR code.
     */
    @Override
    void dialInstallSucceedUpload(long deviceId, String QrCode);

    @Override
    void getRecentEcg();

    @Override
    void getOfflineMap();

    @Override
    void clearDialData();

    /**
     * Declared here rather than inherited, and it takes no filter, unlike queryBanner, which needs
     * a device id, a business module, a display model and a template.
     */
    void getBanners();

    @Override
    void queryBanner(String deviceId, String businessModule, int displayModel, int bannerTemplate);

    @Override
    void findCurrentUser();

    @Override
    void queryAllSport();

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void uploadSportImage();

    @Override
    void requestMenstrual(String startTime, String endTime);

    @Override
    void uploadGlucoseData();

    @Override
    void requestGlucoseData(String startTime, String endTime);

    @Override
    void requestGlucoseData(String date);

    @Override
    void uploadTemperatureData();

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int size);

    /**
     * requestRecentGlucose has three forms: no argument, a size alone, or a size with a
     * GlucoseData record alongside it.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int size);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentTempature();

    @Override
    void updateTemperatureData();

    @Override
    void requestRecentBlood(int size);

    @Override
    void requestRecentBo(int size);

    @Override
    void requestRecentHeart(int size);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentSport();

    @Override
    void updateSleepData();

    @Override
    void updateGlucoseData();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updateSportData();

    @Override
    void updateBloodData();

    @Override
    void updateStepData();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void queryWeight();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void saveDial(WatchFaceData dialDownloadData);

    @Override
    void handleQRCode(String qrCode);

    @Override
    void saveWeight(Weight weight);

    @Override
    void uploadSportData(List sportDetailList);

    /**
     * One overload uploads a supplied raw list; this one takes no argument, and the source of its
     * data is left to the implementation.
     */
    @Override
    void uploadSportData();

    @Override
    void findByUpdateTime();

    @Override
    void findByDevicePlanAndNumber(int planNumber);

    @Override
    void uploadHeartData();

    @Override
    void uploadStepData();

    /**
     * Has the same signature as IntegralView2.pointComplete, so a class implementing both
     * interfaces satisfies both with one method.
     */
    @Override
    void pointComplete(int code, int type);

    @Override
    void uploadSleepData();

    @Override
    void uploadBloodData();

    @Override
    void uploadOxygenData();

    @Override
    void unbindDevice();

    @Override
    void bindDevice(int channel, int deviceType, String deviceMac, String deviceName, String deviceModel, String hardware);

    @Override
    void cancelAccount();

    /**
     * The two bindDevice overloads differ only in the trailing hardware string, which this shorter
     * form does not take.
     */
    @Override
    void bindDevice(int channel, int deviceType, String deviceMac, String deviceName, String deviceModel);

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void requestAppConfig();

    /**
     * Like getBanners, it has no inherited counterpart, so code holding only a DataPresenter
     * reference cannot call it.
     */
    void requestThemeHome();

    void requestWatchFaceIndex();
}
