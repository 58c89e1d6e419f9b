/*
 * Declares the presenter contract for health screens, extending DataRequestPresenter and adding
 * loading and shaping methods for sleep, step, heart, blood, glucose and oxygen data. Each of
 * these metrics has request methods for a day, week, month and year, plus deal methods that turn
 * stored records into the matching HealthXxxDetailData object. Week and month shaping share one
 * method, switched by isMonthMode. Year shaping takes a list of already built detail objects
 * rather than raw records. Every request method returns void, so only the deal methods and three
 * queryMedal overloads hand a value back to the caller.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;

import java.io.File;
import java.util.List;

public interface HealthPresenter extends DataRequestPresenter {
    /**
     * This no-argument form returns void, unlike the three List-returning queryMedal overloads
     * further down, so its caller gets nothing back directly.
     */
    @Override
    void queryMedal();
    /**
     * Day requests take only a start time, while the week, month and year requests take both ends
     * of a range. Every request and deal method in these groups also carries an int type, whose
     * meaning is left to the implementation.
     */
    void requestDaySleepData(String startTime, int type);
    /**
     * Takes the same startTime and type parameters as requestDaySleepData, so a day request can
     * hand its own arguments on when shaping a single SleepData record.
     */
    HealthSleepDetailData dealSleepData(SleepData sleepData, String startTime, int type);
    void requestWeekSleepData(String startTime, String endTime, int type);
    void requestMonthSleepData(String startTime, String endTime, int type);
    void requestYearSleepData(String startTime, String endTime, int type);
    /**
     * One method serves both week and month: isMonthMode picks the mode and startTime/endTime
     * bound the range, so switching views changes only the flag and the dates.
     */
    HealthSleepDetailData dealSleepWeekOrMonthData(List<SleepData> dataList, boolean isMonthMode, String startTime, String endTime, int type);
    /**
     * Year shaping consumes HealthSleepDetailData objects, not SleepData records, so a year view
     * is built from results that have already been shaped.
     */
    HealthSleepDetailData dealSleepYearData(List<HealthSleepDetailData> detailList, String startTime, String endTime, int type);

    void requestDayStepData(String startTime, int type);
    /**
     * Single-record day shaping for steps, with the same parameter layout as the sleep version.
     */
    HealthStepDetailData dealStepData(StepData stepData,String startTime,int type);
    void requestWeekStepData(String startTime, String endTime, int type);
    void requestMonthStepData(String startTime, String endTime, int type);
    void requestYearStepData(String startTime, String endTime, int type);
    HealthStepDetailData dealStepWeekOrMonthData(List<StepData> dataList, boolean isMonthMode, String startTime, String endTime, int type);
    /**
     * Two overloads share this name. The list form builds and returns a HealthStepDetailData. This
     * form takes one StepData together with an existing detail object and returns void, so its
     * effect has to land on the passed detail or elsewhere.
     */
    void dealStepWeekOrMonthData(StepData stepData, HealthStepDetailData dealData,boolean isMonthMode,String startTime,String endTime,int type);
    /**
     * Like the sleep year method, this takes shaped HealthStepDetailData objects rather than
     * StepData records.
     */
    HealthStepDetailData dealStepYearData(List<HealthStepDetailData> dataList, String startTime, String endTime, int type);

    void requestDayHeartData(String startTime, int type);
    HealthHeartDetailData dealHeartData(HeartData heartData,String startTime,int type);
    void requestWeekHeartData(String startTime, String endTime, int type);
    void requestMonthHeartData(String startTime, String endTime, int type);
    void requestYearHeartData(String startTime, String endTime, int type);
    HealthHeartDetailData dealHeartWeekOrMonthData(List<HeartData> dataList, boolean isMonthMode, String startTime, String endTime, int type);
    /**
     * Per-record heart overload. It mirrors the step form: one HeartData, an existing
     * HealthHeartDetailData, no return value.
     */
    void dealHeartWeekOrMonthData(HeartData heartData, HealthHeartDetailData dealData, boolean isMonthMode, String startTime, String endTime, int type);
    HealthHeartDetailData dealHeartYearData(List<HealthHeartDetailData> dataList, String startTime, String endTime, int type);

    void requestDayBloodData(String startTime, int type);
    /**
     * Day shaping for blood; it returns a HealthBloodDetailData built from one BloodData.
     */
    HealthBloodDetailData dealBloodData(BloodData bloodData, String startTime, int type);
    void requestWeekBloodData(String startTime, String endTime, int type);
    void requestMonthBloodData(String startTime, String endTime, int type);
    void requestYearBloodData(String startTime, String endTime, int type);
    HealthBloodDetailData dealBloodWeekOrMonthData(List<BloodData> dataList, boolean isMonthMode, String startTime, String endTime, int type);
    /**
     * Per-record blood overload, with the same shape as the step and heart forms.
     */
    void dealBloodWeekOrMonthData(BloodData bloodData, HealthBloodDetailData dealData, boolean isMonthMode, String startTime, String endTime, int type);
    HealthBloodDetailData dealBloodYearData(List<HealthBloodDetailData> dataList, String startTime, String endTime, int type);

    void requestDayGlucoseData(String startTime, int type);
    /**
     * Takes a GlucoseData record, whatever the parameter is called, and returns a
     * HealthGlucoseDetailData.
     */
    HealthGlucoseDetailData dealGlucoseData(GlucoseData heartData,String startTime,int type);
    void requestWeekGlucoseData(String startTime, String endTime, int type);
    void requestMonthGlucoseData(String startTime, String endTime, int type);
    void requestYearGlucoseData(String startTime, String endTime, int type);
    /**
     * Glucose declares only the list form of the week/month method. Step, heart, blood and oxygen
     * each also declare a per-record overload.
     */
    HealthGlucoseDetailData dealGlucoseWeekOrMonthData(List<GlucoseData> dataList, boolean isMonthMode, String startTime, String endTime, int type);
    HealthGlucoseDetailData dealGlucoseYearData(List<HealthGlucoseDetailData> dataList, String startTime, String endTime, int type);

    void requestDayOxygenData(String startTime, int type);
    /**
     * Takes an OxygenData record, whatever the parameter is called, and returns a
     * HealthOxygenDetailData.
     */
    HealthOxygenDetailData dealOxygenData(OxygenData stepData,String startTime,int type);
    void requestWeekOxygenData(String startTime, String endTime, int type);
    void requestMonthOxygenData(String startTime, String endTime, int type);
    void requestYearOxygenData(String startTime, String endTime, int type);
    HealthOxygenDetailData dealOxygenWeekOrMonthData(List<OxygenData> dataList, boolean isMonthMode, String startTime, String endTime, int type);
    /**
     * Per-record oxygen overload, with the parameters named dao and detail; like the others it
     * returns void.
     */
    void dealOxygenWeekOrMonthData(OxygenData dao, HealthOxygenDetailData detail, boolean isMonthMode, String startTime, String endTime, int type);
    HealthOxygenDetailData dealOxygenYearData(List<HealthOxygenDetailData> dataList, String startTime, String endTime, int type);

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void requestAppConfig();

    /**
     * Overloaded with a one-date form and a start/end form. These inherited string-date requests
     * sit beside the requestDay/Week/Month/Year methods above, which take an extra int type.
     */
    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startDate, String endDate);

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startDate, String endDate);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startDate, String endDate);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startDate, String endDate);

    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startDate, String endDate);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String startDate, String endDate);

    @Override
    void requestTemperatureData(String date);

    /**
     * Takes a raw List, so element types are not checked at compile time and the caller must pass
     * what the implementation expects. The overload below takes no data at all.
     */
    @Override
    void uploadSportData(List dataList);

    @Override
    void uploadSportData();

    @Override
    void uploadSportImage();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void requestSportData(String date);

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updateGlucoseData();

    @Override
    void updateTemperatureData();

    @Override
    void updateSportData();

    @Override
    void uploadHeadImage(File imageFile);

    @Override
    void queryWeight();

    /**
     * Both lists are raw, so their element types are not checked; version is the only typed value
     * besides them.
     */
    @Override
    void downloadFirmwareFile(List urlList, String version, List failList);

    /**
     * Takes long start and end times, unlike the String dates used by the other requests; this
     * signature does not fix their unit.
     */
    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void downloadWeightPlan();

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void checkForgetEmail(String email);

    @Override
    void updateUserInfo();

    @Override
    void findCurrentUser();

    @Override
    void findByUpdateTime();

    @Override
    void findByDevicePlanAndNumber(int number);

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void unbindDevice();

    /**
     * The six-argument overload below adds a trailing String code after the same five device
     * values, in the same order.
     */
    @Override
    void bindDevice(int deviceId, int deviceNumber, String deviceName, String deviceAddress, String deviceCode);
    @Override
    void bindDevice(int deviceId, int deviceNumber, String deviceName, String deviceAddress, String deviceCode, String code);

    @Override
    void updatePasswordByEmail(String email, String code, String newPassword);

    @Override
    void updatePasswordByPhone(String phone, String phoneCode, String code, String newPassword);

    @Override
    void loginEmailVerCode(String email, String verCode);

    @Override
    void loginEmail(String email, String pwd);

    @Override
    void deleteStepData(String date);

    @Override
    void deleteSleepData(String date);

    @Override
    void saveMedal(MedalData medalData);

    /**
     * These three overloads return a raw List straight to the caller and differ only in their
     * parameters. Overload resolution picks among them by argument types, so queryMedal(true, t)
     * and queryMedal(t) reach different methods.
     */
    @Override
    List queryMedal(String medalKey, int type);

    @Override
    List queryMedal(boolean isNew, int type);

    @Override
    List queryMedal(int type);

    @Override
    void uploadMedal(List list);

    @Override
    void downloadMedal();

    @Override
    void queryAllSport();

    @Override
    void queryBanner(String adverPlace, String appType, int startSize, int maxSize);

    @Override
    void updateSleepData();

    @Override
    void updateStepData();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void requestRecentSport();

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void updateBloodData();

    /**
     * Takes two ints, a type and a customTarget; customTarget also appears on one
     * requestRecentGlucose overload.
     */
    @Override
    void pointComplete(int type, int customTarget);

    @Override
    void requestRecentGlucose();

    /**
     * requestRecentGlucose has three forms: no arguments, a GlucoseData with a customTarget, and
     * an int count. A call with a single int resolves to the count form.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int customTarget);

    @Override
    void requestRecentGlucose(int count);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentTempature();

    /**
     * Blood, heart and Bo recent requests take an int count, while oxygen, temperature and sleep
     * recent requests take none.
     */
    @Override
    void requestRecentBlood(int count);

    @Override
    void requestRecentHeart(int count);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentBo(int count);

    @Override
    void uploadHeartData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadStepData();

    @Override
    void uploadSleepData();

    @Override
    void uploadTemperatureData();

    @Override
    void queryCourse(String date);

    @Override
    void getRecentEcg();

    @Override
    void getAuthInfo(String userId, String appId);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void cancelAccount();

    @Override
    void loginGoogle(String idToken);

    /**
     * Unlike loginGoogle, which takes only an idToken, this form also passes serverAuthCode and
     * id.
     */
    @Override
    void loginGoogleWithId(String serverAuthCode,String idToken,String id);

    @Override
    void loginFacebook(String token);
    @Override
    void loginQQ(String accessToken, String openId);
    @Override
    void loginWeChat(String code);
    @Override
    void loginTwitter(String token);
    @Override
    void loginOneStep(String token, String openId);

    @Override
    void registerEmail(String email, String sendCode, String password);

    @Override
    void registerPhone(String phone, String phoneCode, String sendCode, String password);

    @Override
    void sendRegisterPhoneVerifyCode(int countryId, String countryCode, String phone);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryId, String countryCode, String phone);

    @Override
    void checkPhoneVerifyCode(int countryId, String countryCode, String phone,String verCode);

    @Override
    void loginPhoneVerCode(String phone,String phoneCode,String verCode);

    @Override
    void loginPhone(String areaCode,String phone);

    @Override
    void handleQRCode(String content);

    /**
     * Takes a boxed Integer, so a caller may pass null here. The requestQRCodeData overloads
     * likewise pair an Integer type, once with an int number.
     */
    @Override
    void clearQRCode(Integer type);

    @Override
    void updateQRCode();

    /**
     * Argument order matters: path, deviceId, height, width, sliderNumber, then deviceName. height
     * comes before width.
     */
    @Override
    void uploadQrCode(String path, int deviceId, int height, int width, int sliderNumber, String deviceName);

    @Override
    void requestQRCodeData(Integer type);

    @Override
    void requestQRCodeData(int number, Integer type);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    /**
     * Takes no range, unlike requestMenstrual below, which takes start and end dates.
     */
    @Override
    void getMensturalHistory();

    @Override
    void requestMenstrual(String startDate, String endDate);

    @Override
    void getOfflineMap();

    /**
     * Range overload of the single-date requestSportData declared above.
     */
    @Override
    void requestSportData(String startDate, String endDate);

    @Override
    void updateFirmwareVersion(int oldVersion, int newVersion);

    @Override
    void clearDialData();

    /**
     * Anonymous login takes only a device id string.
     */
    @Override
    void loginAnonymously(String deviceId);
}
