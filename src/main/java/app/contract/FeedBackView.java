/*
 * Declares the full request surface of DataRequestPresenter, redeclaring nearly every member with
 * @Override, plus calls for feedback. Its shape is therefore fixed by that parent: login and
 * account flows, device binding, request, update and upload calls for each kind of health data,
 * and medal, weight, QR and firmware operations. Five members carry no @Override: two file uploads
 * and three feedback calls that list entries, fetch one entry by id and add an entry. Every member
 * returns void except the three queryMedal overloads that take arguments, so results of the rest
 * must reach the caller through some other channel.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.http.bean.FeedBack;

import java.io.File;
import java.util.List;

public interface FeedBackView extends DataRequestPresenter {

    @Override
    void queryAllSport();

    /**
     * First of two uploadSportData overloads: this one receives the records as a List argument,
     * while the next takes nothing and so must obtain its data elsewhere.
     */
    @Override
    void uploadSportData(List boList);

    @Override
    void uploadSportData();

    @Override
    void queryBanner(String lat, String lon, int height, int weight);

    @Override
    void updateFirmwareVersion(int position, int second);

    @Override
    void bindDevice(int softwareVersion, int mcuVersion, String treaty, String mac, String description);

    /**
     * Overload of bindDevice that adds a bindingCode after the same five arguments;
     * implementations must handle both forms.
     */
    @Override
    void bindDevice(int softwareVersion, int mcuVersion, String treaty, String mac, String description, String bindingCode);

    @Override
    void unbindDevice();

    @Override
    void findByUpdateTime();

    @Override
    void handleQRCode(String qrCode);

    @Override
    void downloadMedal();

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void uploadMedal(List medals);

    @Override
    void updateStepData();

    @Override
    void updateSleepData();

    @Override
    void clearDialData();

    @Override
    void updateUserInfo();



    /**
     * Deprecated yet still abstract, so every implementation must keep providing it while callers
     * get a compiler warning.
     */
    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void checkRegisterEmail(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void registerEmail(String email, String psw, String verCode);

    @Override
    void checkForgetEmail(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void checkEmailVerifyCode(String email, String verCode);

    @Override
    void updatePasswordByEmail(String email, String psw, String repeatPsw);

    /**
     * The phone verification calls take the locale as an int ahead of countryCode and phone; the
     * send variants below share that order.
     */
    @Override
    void checkPhoneVerifyCode(int locale, String countryCode, String phone, String verCode);

    @Override
    void sendRegisterPhoneVerifyCode(int locale, String countryCode, String phone);

    /**
     * Same parameters as sendRegisterPhoneVerifyCode, so the two can only be told apart by name.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int locale, String countryCode, String phone);

    @Override
    void loginPhoneVerCode(String countryCode, String phone, String verCode);

    @Override
    void loginPhone(String countryCode, String phone);

    @Override
    void registerPhone(String countryCode, String phone, String verCode, String psw);

    @Override
    void updatePasswordByPhone(String countryCode, String phone, String verCode, String psw);

    @Override
    void loginFacebook(String token);

    @Override
    void loginGoogle(String code);

    @Override
    void loginGoogleWithId(String id, String idToken, String profileImage);

    @Override
    void loginAnonymously(String deviceSerial);

    @Override
    void loginWeChat(String code);

    @Override
    void loginQQ(String openId, String openKey);

    @Override
    void loginTwitter(String token);

    @Override
    void loginEmail(String email, String password);

    @Override
    void loginOneStep(String country, String phone);

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void requestBloodData(String time);

    @Override
    void requestHeartData(String time);

    @Override
    void updateBloodData();

    @Override
    void uploadBloodData();

    @Override
    void updateHeartData();

    @Override
    void uploadHeartData();

    @Override
    void requestAppConfig();

    @Override
    void requestBloodData(String startTime, String endTime);

    @Override
    void requestStepData(String time);

    @Override
    void requestStepData(String startTime, String endTime);

    @Override
    void loginEmailVerCode(String email, String code);

    @Override
    void cancelAccount();

    /**
     * One of three requestRecentGlucose overloads, alongside one taking only an int and one taking
     * nothing.
     */
    @Override
    void requestRecentGlucose(GlucoseData upBoInfo, int upGlucoseEnough);

    @Override
    void requestTemperatureData(String time);

    @Override
    void requestMenstrual(String startTime, String endTime);

    @Override
    void getMensturalHistory();

    void uploadImage(File file);

    void uploadLogFile(File file);

    @Override
    void getRecentEcg();

    @Override
    void getOfflineMap();

    @Override
    void getAuthInfo(String requestNumber, String deviceId);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void findByDevicePlanAndNumber(int recordId);

    @Override
    void queryWeight();

    @Override
    void uploadSportImage();

    @Override
    void downloadWeight(long intervalStart, long intervalEnd);

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void downloadWeightPlan();

    @Override
    void queryCourse(String courseType);

    @Override
    void queryMedal();

    @Override
    void pointComplete(int taskCode, int taskType);

    @Override
    void updateQRCode();

    @Override
    void requestQRCodeData(Integer userId);

    @Override
    void requestQRCodeData(int recordId, Integer userId);

    /**
     * Apart from snCode and description, the four settings are passed as ints in the order
     * currentStep, isRemoveQr, isUnlock, isNotification; swapping two of them still compiles.
     */
    @Override
    void uploadQrCode(String snCode, int currentStep, int isRemoveQr, int isUnlock, int isNotification, String description);

    /**
     * userId is a boxed Integer here and in the requestQRCodeData overloads, so the type admits
     * null.
     */
    @Override
    void clearQRCode(Integer userId);

    @Override
    void requestRecentSport();

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentHeart(int upHeartEnough);

    @Override
    void requestRecentBlood(int upBoEnough);

    @Override
    void requestRecentBo(int upOxygenEnough);

    @Override
    void requestRecentGlucose(int upRecentGlucose);

    @Override
    void requestRecentOxygen();

    @Override
    void requestSportData(String time);

    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void uploadStepData();

    @Override
    void updateSportData();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void requestRecentGlucose();

    @Override
    void updateGlucoseData();

    @Override
    void requestGlucoseData(String time);

    @Override
    void uploadGlucoseData();

    @Override
    void deleteSleepData(String date);

    @Override
    void requestSleepData(String time);

    @Override
    void deleteStepData(String date);

    @Override
    void updateTemperatureData();

    @Override
    void uploadTemperatureData();

    @Override
    void requestOxygenData(String time);

    @Override
    void requestOxygenData(String startTime, String endTime);

    @Override
    void updateOxygenData();

    @Override
    void uploadOxygenData();

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void uploadSleepData();

    @Override
    void requestSleepData(String startTime, String endTime);

    /**
     * Takes remote and local file lists plus a target directory; because it is void, completion
     * has to be reported some other way.
     */
    @Override
    void downloadFirmwareFile(List remoteFiles, String localDir, List localFiles);

    @Override
    void findCurrentUser();

    /**
     * Unlike the no-argument queryMedal, which is void, this overload and the next two return a
     * List directly to the caller.
     */
    @Override
    List queryMedal(int medalType);

    @Override
    List queryMedal(String medalKey, int medalType);

    @Override
    List queryMedal(boolean obtained, int medalType);

    @Override
    void requestGlucoseData(String startTime, String endTime);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void uploadHeadImage(File file);

    void queryFeedBack();

    void queryFeedBackInfo(int dataId);

    void addFeedBack(FeedBack feedBack);
}
