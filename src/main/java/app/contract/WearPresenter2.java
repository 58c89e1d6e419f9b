/*
 * Declares the action contract for account login and registration, device binding, QR codes,
 * medals, weight and per-metric health data, restating DataRequestPresenter's methods so they are
 * listed in one place. Every method returns void except three queryMedal overloads, which hand
 * back a raw List directly. Metric methods repeat one shape per data kind: request by a single
 * date or a start/end range, then upload and update. onAttach and onDetach are declared as a pair
 * with no argument saying what attaches.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface WearPresenter2 extends DataRequestPresenter {

    @Override
    void getAuthInfo(String clientId,String code);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void clearDialData();

    @Override
    void uploadTemperatureData();

    @Override
    void updateTemperatureData();

    @Override
    void findByUpdateTime();

    @Override
    void findByDevicePlanAndNumber(int planNumber);

    @Override
    void requestTemperatureData(String date);
    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentBlood(int count);

    @Override
    void requestRecentBo(int count);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentSleep();

    @Override
    void onDetach();

    @Override
    void onAttach();


    /**
     * The arguments here are position, type, page and size; the repository method of the same name
     * takes useId, type, page and position, so the two lists do not line up slot for slot.
     */
    @Override
    void queryBanner(String position, String type, int page, int size);

    @Override
    void queryCourse(String courseId);

    @Override
    void pointComplete(int taskId, int point);


    void downloadFirmwareFile(String fileUrl, String savePath);

    @Override
    void requestAppConfig();

    /**
     * areaNian is a String here, whereas the verify-code senders below take areaCode as an int, so
     * the same area value travels as different types across these calls.
     */
    @Override
    void registerPhone(String areaNian, String phone, String verityCode, String password);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String tag);

    @Override
    void sendRegisterPhoneVerifyCode(int areaCode, String phone, String tag);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void updatePasswordByPhone(String areaCode, String phone, String email, String verityCode);

    @Override
    void updatePasswordByEmail(String email, String verityCode, String password);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void registerEmail(String email, String verityCode, String password);

    @Override
    void checkForgetEmail(String email);

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void checkRegisterEmail(String email);

    /**
     * Takes the tag used by the matching send call plus the received code; the repository form of
     * this check takes an authId and no tag.
     */
    @Override
    void checkPhoneVerifyCode(int areaCode, String phone, String tag, String code);

    @Override
    void loginQQ(String openId, String token);

    @Override
    void loginWeChat(String token);

    @Override
    void loginEmailVerCode(String email, String code);

    @Override
    void loginEmail(String email, String password);

    @Override
    void loginPhoneVerCode(String phone, String code, String tag);

    @Override
    void loginPhone(String phone, String password);

    @Override
    void loginFacebook(String token);

    @Override
    void loginTwitter(String token);

    @Override
    void loginGoogle(String token);

    @Override
    void loginOneStep(String token, String thirdPlaty);

    @Override
    void loginAnonymously(String clientId);

    @Override
    void loginGoogleWithId(String token, String userId, String email);

    @Override
    void unbindDevice();

    @Override
    void bindDevice(int source, int versionCode, String token, String name, String deviceId);

    @Override
    void bindDevice(int source, int versionCode, String token, String name, String deviceId, String mac);

    @Override
    @Deprecated
    void getHelpConfig();

    /**
     * type is a boxed Integer, so null compiles as an argument here.
     */
    @Override
    void clearQRCode(Integer type);

    @Override
    void deleteAllWeight();

    @Override
    void queryWeight();

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteWeightPlan();

    @Override
    void downloadWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan plan);

    @Override
    void downloadWeight(long fromTime, long toTime);

    @Override
    void findCurrentUser();

    @Override
    void uploadHeadImage(File file);

    @Override
    void updateUserInfo();

    @Override
    void requestQRCodeData(int type, Integer number);

    @Override
    void requestQRCodeData(Integer number);

    @Override
    void updateQRCode();

    @Override
    void handleQRCode(String content);

    @Override
    void uploadQrCode(String content, int width, int height, int margin, int type, String name);

    @Override
    void queryAllSport();

    @Override
    void getOfflineMap();

    @Override
    void queryMedal();

    /**
     * These overloads return a raw List synchronously, unlike the void queryMedal() above, so the
     * result is computed before the call returns and each element comes back as Object needing a
     * cast.
     */
    @Override
    List queryMedal(boolean isNew, int typeId);

    @Override
    List queryMedal(String sportKey, int sportType);

    @Override
    List queryMedal(int medalId);

    @Override
    void saveMedal(MedalData data);

    @Override
    void downloadMedal();

    @Override
    void uploadMedal(List data);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startDate, String endDate);

    @Override
    void requestRecentHeart(int offset);

    @Override
    void uploadOxygenData();

    @Override
    void updateOxygenData();

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startDate, String endDate);

    @Override
    void uploadHeartData();

    @Override
    void updateHeartData();

    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startDate, String endDate);

    @Override
    void uploadSportImage();

    @Override
    void uploadBloodData();
    @Override
    void updateBloodData();
    @Override
    void requestGlucoseData(String date);
    @Override
    void requestGlucoseData(String startDate, String endDate);
    /**
     * requestRecentGlucose has three overloads: a last GlucoseData with an offset, an offset
     * alone, and, declared further down, no arguments at all.
     */
    @Override
    void requestRecentGlucose(GlucoseData lastData, int offset);
    @Override
    void requestRecentGlucose(int offset);
    @Override
    void uploadGlucoseData();
    @Override
    void updateGlucoseData();

    @Override
    void requestSportData(String date);

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void requestSportData(String startDate, String endDate);

    @Override
    void requestRecentGlucose();

    @Override
    void uploadSportData(List sportDetailData);

    @Override
    void uploadSportData();

    @Override
    void updateSportData();
    @Override
    void requestSleepData(String date);

    @Override
    void getRecentEcg();

    @Override
    void getMensturalHistory();

    @Override
    void requestMenstrual(String startDate, String endDate);

    @Override
    void requestSleepData(String startDate, String endDate);

    @Override
    void uploadSleepData();

    @Override
    void updateSleepData();

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startDate, String endDate);

    @Override
    void uploadStepData();

    @Override
    void updateStepData();

    @Override
    void deleteStepData(String date);

    @Override
    void deleteSleepData(String date);

    /**
     * Overloads the two-string downloadFirmwareFile with raw Lists of paths and addresses and an
     * idc String, while updateFirmwareVersion below takes idc as an int.
     */
    @Override
    void downloadFirmwareFile(List paths, String idc, List addresses);

    @Override
    void updateFirmwareVersion(int idc, int type);

    /**
     * Takes no arguments, whereas the repository's cancelAccount requires a useId.
     */
    @Override
    void cancelAccount();
}
