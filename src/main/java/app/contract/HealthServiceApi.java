package app.contract;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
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
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.JoinPlanRequest;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanExtra;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.bean.health.Tempature;

public interface HealthServiceApi extends WearDataRepository {
    /**
     * update app config
     */
    @Override
    Flowable requestAppConfig();

    /**
     * Returns the value directly rather than through a Flowable, so the call completes on the
     * calling thread.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    /**
     * add app config to local dao
     */
    @Override
    void addAppConfig(AppConfigData appConfigData);

    /**
     * delete app config from local dao
     */
    @Override
    void delAppConfig();


    /**
     * get recent sport implementation
     */
    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    /**
     * register with email
     *
     * @param userName email address
     * @param password password to set
     * @param verCode  verification code
     */
    @Override
    Flowable registerEmail(String userName, String password, String verCode);

    /**
     * register with phone
     *
     * @param countryNum area code
     * @param userName   phone number
     * @param password   password to set
     * @param verCode    verification code
     */
    @Override
    Flowable registerPhone(String countryNum, String userName, String password, String verCode);

    /**
     * request for verification code
     *
     * @param countryNum area code
     * @param userName   phone number
     * @param authRegist authentication code
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryNum, String userName, String authRegist);

    /**
     * request for verification
     *
     * @param countryNum area code
     * @param userName   phone number
     * @param authRegist authentication code
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryNum, String userName, String authRegist);

    /**
     * request email vertification code
     *
     * @param email email address
     */
    @Override
    Flowable sendRegisterEmailVerifyCode(String email);


    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    /**
     * countryNum is an int here and in the send-code methods, but a String in registerPhone,
     * loginPhone and loginPhoneVerCode. Callers must convert between the two forms. This check
     * also takes an email alongside the phone fields.
     */
    @Override
    Flowable checkPhoneVerifyCode(int countryNum, String userName, String verCode, String email);

    /**
     * check if email address is valid
     *
     * @param email email address
     */
    @Override
    Flowable checkRegisterEmail(String email);

    /**
     * Counterpart of checkRegisterEmail for the forget flow. It takes the same single address
     * argument.
     */
    @Override
    Flowable checkForgetEmail(String email);

    /**
     * check if verification code is valid
     *
     * @param email   email address
     * @param verCode verification code
     */
    @Override
    Flowable checkEmailVerifyCode(String email, String verCode);

    /**
     * login by email
     *
     * @param email    email address
     * @param password password
     */
    @Override
    Flowable loginEmail(String email, String password);

    /**
     * login by email and verification code
     *
     * @param email   email address
     * @param verCode verification code
     */
    @Override
    Flowable loginEmailVerCode(String email, String verCode);

    /**
     * login by phone number
     *
     * @param countryCode area code
     * @param phoneNumber phone number
     * @param password    password
     */
    @Override
    Flowable loginPhone(String countryCode, String phoneNumber, String password);

    @Override
    Flowable loginOneStep(String token, String deviceCode);

    /**
     * login via phone number and verification code
     *
     * @param countryCode area code
     * @param phoneNumber phone number
     * @param verCode     verification code
     */
    @Override
    Flowable loginPhoneVerCode(String countryCode, String phoneNumber, String verCode);

    /**
     * login via facebook
     *
     * @param accessToken token from facebook
     */
    @Override
    Flowable loginFacebook(String accessToken);

    /**
     * Takes a single token. loginGoogleWithId below also passes an email and user name with the ID
     * token.
     */
    @Override
    Flowable loginGoogle(String token);

    @Override
    Flowable loginGoogleWithId(String idTokenString, String email, String userName);

    /**
     * login via twitter
     *
     * @param accessToken token from twitter
     */
    @Override
    Flowable loginTwitter(String accessToken);

    /**
     * login via wechat
     *
     * @param wxCode code from wechat
     */
    @Override
    Flowable loginWeChat(String wxCode);

    /**
     * login via qq
     *
     * @param openId      id qq openid
     * @param accessToken token from qq
     */
    @Override
    Flowable loginQQ(String accessToken, String openId);

    /**
     * not login, get a guest account
     */
    @Override
    Flowable loginAnonymously(String deviceId);

    /**
     * find current user info
     */
    @Override
    Flowable findCurrentUser(String deviceId);

    /**
     * find updates after a given time
     */
    @Override
    Flowable findByUpdateTime(String time);

    /**
     * send device for updates
     */
    @Override
    Flowable findByDevicePlanAndNumber(String devicePlanId, int number);

    /**
     * request device update from server
     *
     * @param deviceCode       device identifier
     * @param projectId        project id
     * @param upgradeTypeValue upgrade type
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceCode, int projectId, int upgradeTypeValue);

    /**
     * update user info
     */
    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    /**
     * update user with image
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File file);

    /**
     * send email to reset password
     *
     * @param email  email address
     * @param code   verification code
     * @param newPwd new password
     */
    @Override
    Flowable updatePasswordByEmail(String email, String code, String newPwd);

    /**
     * send phone to reset password
     *
     * @param ac     area code
     * @param phone  phone number
     * @param code   verification code
     * @param newPwd new password
     */
    @Override
    Flowable updatePasswordByPhone(String ac, String phone, String code, String newPwd);

    /**
     * get flies for given category
     *
     * @param ac      area code
     * @param langual type of file
     * @param current selected page
     * @param size    page size
     */
    @Override
    Flowable queryBanner(String ac, String langual, int current, int size);

    /**
     * No-argument overload. The variant filtered by start time is declared further down.
     */
    @Override
    Flowable getTemperatureDataFromDao();

    /**
     * bind device
     *
     * @param type    authroziation type
     * @param name    device name
     * @param address mac address
     * @param token   token
     */
    @Override
    Flowable bindDevice(String type, int projectId, int deviceType,
                        String address, String name, String token, String deviceCode, String version);

    /**
     * unbind device
     *
     * @param address mac address
     */
    @Override
    Flowable unbindDevice(String address);

    /**
     * upload sleep data
     *
     * @param ac     area code
     * @param jsonss json strings
     */
    @Override
    Flowable uploadSleepData(String ac, List<SleepData> jsonss);

    /**
     * upload sport data
     *
     * @param type     authroziation type
     * @param encrypts encrypted data
     */
    @Override
    Flowable uploadSportData(String type, List<SportDetailData> encrypts);

    /**
     * upload sport image
     *
     * @param type      authroziation type
     * @param jsonArray json strings
     * @param id
     */
    @Override
    Flowable uploadSportImage(String type, File jsonArray, String id);

    /**
     * upload step data
     *
     * @param type     authroziation type
     * @param encrypts data to upload
     */
    @Override
    Flowable uploadStepData(String type, List<StepData> encrypts);

    /**
     * upload oxygen data
     *
     * @param type     authroziation type
     * @param encrypts data to upload
     */
    @Override
    Flowable uploadOxygenData(String type, List<OxygenData> encrypts);

    /**
     * upload blood data
     *
     * @param type      authroziation type
     * @param jsonArray json strings
     */
    @Override
    Flowable uploadBloodData(String type, List<BloodData> jsonArray);

    /**
     * upload glucose data
     *
     * @param type      authroziation type
     * @param jsonArray json strings
     */
    @Override
    Flowable uploadGlucoseData(String type, List<GlucoseData> jsonArray);

    /**
     * upload heart data
     *
     * @param type     authroziation type
     * @param encrypts data to upload
     */
    @Override
    Flowable uploadHeartData(String type, List<HeartData> encrypts);

    /**
     * upload temperature data
     *
     * @param type     authroziation type
     * @param encrypts data to upload
     */
    @Override
    Flowable uploadTemperatureData(String type, List<TemperatureData> encrypts);

    /**
     * type is a boxed Integer here and in getQRCodeDataFromDao(Integer) and clearQRCode, so null
     * can be passed. The (int, Integer) lookup and the clearQRCodeData overloads use a primitive
     * int type instead.
     */
    @Override
    Flowable updateQRCode(String data, Integer type);

    /**
     * get shared qr code
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer type);

    /**
     * get qr code
     *
     * @param type     data type
     * @param location index
     */
    @Override
    Flowable getQRCodeDataFromDao(int type, Integer location);

    /**
     * Stores one record and returns nothing. The list overload below takes a raw List, so its
     * element type is unchecked.
     */
    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    /**
     * clear on server
     */
    @Override
    Flowable clearQRCode(String data, Integer type);

    /**
     * clear on server
     */
    @Override
    Flowable clearQRCodeData(int location);

    /**
     * With a single int argument, the call resolves to clearQRCodeData(int location), not to this
     * two-argument form.
     */
    @Override
    Flowable clearQRCodeData(int type, int location);

    /**
     * get sleep data first
     *
     * @param userId user id
     */
    @Override
    Flowable getSleepDataFromDao(String userId);

    /**
     * The argument type selects the meaning. An int is a sampling interval, a String is a user id,
     * and two Strings form a time range. Passing a numeric id as an int would silently pick this
     * overload.
     */
    @Override
    Flowable getSleepDataFromDao(int samplingInterval);

    /**
     * No-argument overload, separate from the user id, sampling interval and time range variants.
     */
    @Override
    Flowable getSleepDataFromDao();

    /**
     * Takes a raw List. Sleep data that comes from the server goes through the separate
     * saveServerSleepDataToDao below.
     */
    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    /**
     * Separate save path from saveSleepDataToDao. Both take raw Lists, so the compiler does not
     * check the element type.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDatas);
    /**
     * get sleep data for a given time range
     *
     * @param startTime time range
     * @param endTime   time range
     */
    @Override
    Flowable getSleepDataFromDao(String startTime, String endTime);

    /**
     * get step data
     *
     * @param startTime time range
     * @param endTime   time range
     */
    @Override
    Flowable getStepDataFromDao(String startTime, String endTime);

    /**
     * get recent step data
     *
     * @param startTime time range
     */
    @Override
    Flowable getStepDataFromDao(String startTime);

    /**
     * No-argument overload of the step queries, alongside the start-only and start/end variants.
     */
    @Override
    Flowable getStepDataFromDao();

    /**
     * Synchronous. It takes a StepData and returns a StepData rather than a Flowable.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    /**
     * Takes a raw List and returns nothing, so no completion is reported to the caller.
     */
    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    /**
     * @return last sport data
     */
    @Override
    Flowable getSportDataFromDaoLatest();

    /**
     * get exercise first
     *
     * @param startTime start time
     */
    @Override
    Flowable getSportDataFromDao(String startTime);

    /**
     * get sport data
     *
     * @param startTime start time
     * @param endTime   end time
     */
    @Override
    Flowable getSportDataFromDao(String startTime, String endTime);

    /**
     * get recent exercise record
     */
    @Override
    List queryAllSport();

    /**
     * Raw List of sport records. A single detail record goes through saveSportDetailDataToDao
     * instead.
     */
    @Override
    void saveSportDataToDao(List<SportDetailData> sportDetailDataList);

    /**
     * save exercise detail
     */
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    /**
     * get recent exercise detail
     */
    @Override
    Flowable getSportDetailDataFromDao();

    /**
     * get exercise data upload
     */
    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * get exercise data
     */
    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * update sleep data
     *
     * @param startTime start time
     * @param endTime   end time
     */
    @Override
    Flowable updateSleepData(String startTime, String endTime, long detailId);

    /**
     * update exercise details
     *
     * @param startTime start time
     * @param id        exercise id
     */
    @Override
    Flowable updateSportData(String startTime, String id, long mCurrentTime);

    /**
     * get exercise images not uploaded
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    /**
     * @param startTime start time
     */
    @Override
    Flowable getTemperatureDataFromDao(String startTime);

    /**
     * save medal data
     */
    @Override
    void saveMedal(MedalData medalData);


    /**
     * get sleep detail data
     */
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    /**
     * Keyed by user id, the same key as getSleepDataFromDao(String userId).
     */
    @Override
    void deleteSleep(String userId);

    /**
     * get temperature data
     *
     * @param temperature temperature data
     * @param position    position of the specified temperature
     */
    @Override
    List<Tempature> getTemperature(TemperatureData temperature, int position);

    /**
     * save temperature data
     */
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureData);

    /**
     * @return downloaded medal
     */
    @Override
    Flowable downloadMedal();

    /**
     * @param jsonArray unlocked medal
     */
    @Override
    Flowable uploadMedal(List<MedalData> jsonArray);

    /**
     * get medal data
     */
    @Override
    List queryMedal();

    /**
     * get medal data
     */
    @Override
    List queryMedal(int status);

    /**
     * get medal data
     */
    @Override
    List queryMedal(int num, int status);

    /**
     * get medal data
     */
    @Override
    List queryMedal(String medalId, int num);

    /**
     * get medal data
     */
    @Override
    List queryMedal(String medalId, int num, int status);

    /**
     * update medal
     */
    @Override
    void updateMedal(MedalData medalData);

    /**
     * update step data
     *
     * @param mCurrentTime time range
     * @param startTime    start time
     */
    @Override
    Flowable updateStepData(String mCurrentTime, String startTime, long active_seconds);

    /**
     * @param exerciseId exercise data id
     *                   delete step data on givn time
     */
    @Override
    void deleteStepData(String exerciseId);

    /**
     * Takes no user or time argument.
     */
    @Override
    void deleteAllWeight();

    /**
     * Stores one Weight record. queryWeight below reads the records back through a Flowable.
     */
    @Override
    void saveWeight(Weight weightInfo);

    /**
     * Reactive read. It has no filter parameters, unlike downloadWeight, which takes a start and
     * end time as longs.
     */
    @Override
    Flowable queryWeight();

    /**
     * get blood pressure data
     *
     * @param startTime start time
     */
    @Override
    Flowable getBloodDataFromDao(String startTime);

    /**
     * get blood pressure data
     *
     * @param startTime start time
     * @param endTime   end time
     */
    @Override
    Flowable getBloodDataFromDao(String startTime, String endTime);

    /**
     * No-argument overload. The start-only and start/end variants above take Strings.
     */
    @Override
    Flowable getBloodDataFromDao();

    /**
     * get blood pressure data
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int position);

    /**
     * Returns a single BloodData, as the position overload above does. The glucose and oxygen
     * position overloads return Lists instead.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * Raw List of blood records, stored without any completion signal.
     */
    @Override
    void saveBloodDataToDao(List<BloodData> data);

    /**
     * get glucose data
     *
     * @param string start time
     */
    @Override
    Flowable getGlucoseDataFromDao(String string);

    /**
     * get glucose data for a given time
     *
     * @param startTime start time
     * @param endTime   end time
     */
    @Override
    Flowable getGlucoseDataFromDao(String startTime, String endTime);

    /**
     * No-argument overload of the glucose queries.
     */
    @Override
    Flowable getGlucoseDataFromDao();

    /**
     * get glucose data
     *
     * @param glucoseData blood glucose data
     * @param position    position of specified glucose data
     */

    @Override
    List<GlucoseData> getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData,int position);
    /**
     * The position overload above returns List<GlucoseData>. This one returns a single GlucoseData
     * for the same input type.
     */
    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    /**
     * save glucose data
     */
    @Override
    void saveGlucoseDataToDao(List<GlucoseData> data);

    /**
     * get oxygen data for a given time
     *
     * @param startTime start time
     * @param endTime   end time
     */
    @Override
    Flowable getOxygenDataFromDao(String startTime, String endTime);

    /**
     * get oxygen data for a given time
     *
     * @param startTime start time
     */
    @Override
    Flowable getOxygenDataFromDao(String startTime);

    /**
     * No-argument overload of the oxygen queries.
     */
    @Override
    Flowable getOxygenDataFromDao();

    /**
     * get oxygen data
     *
     * @param oxygenData blood oxygen data
     * @param position   position of blood oxygen details data
     */
    @Override
    List<BloodOxygen> getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int position);
    /**
     * The position overload above returns List<OxygenData>. This one returns a single OxygenData.
     */
    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    /**
     * save oxygen data
     */
    @Override
    void saveOxygenDataToDao(List<OxygenData> data);


    /**
     * get heart rate data for a given time
     *
     * @param startTime start time
     */
    @Override
    Flowable getHeartDataFromDao(String startTime);

    /**
     * get heart rate data for a given time
     *
     * @param startTime start time
     */
    @Override
    Flowable getHeartDataFromDao(String startTime, String endTime);

    /**
     * No-argument overload of the heart queries.
     */
    @Override
    Flowable getHeartDataFromDao();

    /**
     * get heart rate detail
     *
     * @param heartData heart rate data
     * @param position   position of heart rate detail data
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int position);

    /**
     * Both heart overloads return a single HeartData, unlike the glucose and oxygen position
     * overloads, which return Lists.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * save heart rate data
     */
    @Override
    void saveHeartDataToDao(List<HeartData> data);

    /**
     * The blood, glucose, oxygen, heart, sleep and temperature updates all take (String, String,
     * long) with the time first. updateSportData takes (startTime, id, mCurrentTime), and
     * updateStepData takes (mCurrentTime, startTime, active_seconds). The String arguments are
     * positional and easy to swap.
     */
    @Override
    Flowable updateBloodData(String mCurrentTime, String s, long detailId);

    @Override
    Flowable updateGlucoseData(String mCurrentTime, String s, long detailId);

    @Override
    Flowable updateOxygenData(String mCurrentTime, String s, long detailId);

    @Override
    Flowable updateHeartData(String mCurrentTime, String s, long detailId);

    /**
     * get blood pressure data not yet uploaded
     */
    @Override
    Flowable getBloodDataNoUploadFromDao();

    /**
     * get glucose data not yet uploaded
     */
    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    /**
     * get oxygen data not yet uploaded
     */
    @Override
    Flowable getOxygenDataNoUploadFromDao();

    /**
     * get heart data not yet uploaded
     */
    @Override
    Flowable getHeartDataNoUploadFromDao();

    /**
     * get help data
     */
    @Override
    Flowable getHelpConfig();

    /**
     * save data
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * List overload of the single-record save above. A null literal argument would be ambiguous
     * between the two overloads.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDatas);

    /**
     * delete data
     */
    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);


    /**
     * Takes no arguments, so it returns whatever set the implementation holds.
     */
    @Override
    Flowable getOfflineMap();

    /**
     * get step data not yet uploaded
     */
    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * get sleep data not yet uploaded
     */
    @Override
    Flowable getSleepDataNoUploadFromDao();

    /**
     * get temperature data not yet uploaded
     */
    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * clear dial data
     */
    @Override
    Flowable clearDialData();

    /**
     * get authorization information method
     *
     * @param openType     open platform types
     * @param accessToken  api callback field
     * @param openId       third party user id
     * @param userEmailSex user nickname
     */
    @Override
    Flowable getAuthInfo(String openType, String accessToken, String openId,
                         String userEmailSex);

    /**
     * update temperature data
     *
     * @param mCurrentTime body temperature data
     * @param detailId      ID
     * @param detailId2     ID
     */
    @Override
    Flowable updateTemperatureData(String mCurrentTime, String detailId, long detailId2);

    /**
     * save weight plan
     */
    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * delete weight plan
     */
    @Override
    void deleteWeightPlan();

    /**
     * download weight plan to backup data
     */
    @Override
    Flowable downloadWeightPlan();

    /**
     * download health weight data
     */
    @Override
    Flowable downloadWeight(long startTime, long endTime);


    /**
     * Keyed by user id. getMenstrual below queries by start and end time instead.
     */
    @Override
    Flowable getMensturalHistory(String userId);

    /**
     * qr code
     */
    @Override
    Flowable uploadQrCode(String isUpload, String state, int deviceId, int status, int sportId,
                          String deviceNumber);

    /**
     * qr code
     */
    @Override
    QRCodeResp handleQRCode(String code);


    /**
     * get menstrual data
     */
    @Override
    Flowable getMenstrual(String startTime, String endTime);

    /**
     * Cancel account
     *
     * @param userId user id
     */
    @Override
    Flowable cancelAccount(String userId);

    /**
     * upload sport data
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String key, List<SportDetailData> data);


    /**
     * Both parameters are ints, so swapping params and type still compiles.
     */
    @Override
    Flowable pointComplete(int params, int type);

    /**
     * Strava login process
     */
    @Override
    Flowable getStravaOauthToken(String code);

    // -----------------------------Start Sports Courses and Movements----------------------------------------- //
    /**
     * query motion course list
     */
    Flowable<BaseEntity<CourseData>> queryCourse(int type);

    /**
     * Query a list of motion courses
     */
    @Override
    Flowable queryCourse(String tag);

    /**
     * query current plan
     */
    Flowable<BaseEntity<List<PlanDetail>>> queryCurrentPlan();

    /**
     * query action of action_id
     */
    Flowable<BaseEntity<WarmUpDetail>> queryAction(int actionId);

    /**
     * query motion plan
     */
    Flowable<BaseEntity<PlanDetail>> queryPlanInfo(int courseId);
    /**
     * query history motion plan
     */
    Flowable<BaseEntity<PlanDetail>> queryHistoryPlanInfo(int historyPlanId);
    /**
     * query historical training plans
     */
    Flowable<BaseEntity<HistoryPlan>> queryPlanHistory();

    /**
     * Add training plan
     */
    Flowable<BaseEntity> joinPlan(JoinPlanRequest joinPlanRequest);
    /**
     * Modify training plan
     */
    Flowable<BaseEntity> updatePlanTime(int planId, long time);
    /**
     * End of training plan
     */
    Flowable<BaseEntity> endPlan(int planId);
    /**
     * Get plan data division
     */
    Flowable<BaseEntity<List<PlanExtra>>> getExtras();
    /**
     * Query music details
     */
    Flowable<BaseEntity<SleepMusicInfo>> querySleepMusicInfo(int musicId);
    // -----------------------------end Sports Courses and Movements ----------------------------------------- //

    @Override
    void onDestroy();
}
