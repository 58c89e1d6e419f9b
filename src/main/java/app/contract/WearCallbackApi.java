/*
 * Command-style counterpart of the data repository: callers trigger account, device, upload,
 * download and query operations. Every method returns void except three queryMedal overloads, so
 * most results cannot come back as return values. Many commands drop the token, user info or
 * password parameters that the matching RxWearApi methods take. Most methods restate
 * DataRequestPresenter with @Override. Eight are declared only here, covering courses, actions,
 * sleep music, temporary GPS files, music records and saving one sport record.
 */
package app.contract;

import com.cylalia.lib_core.bean.course.UploadCourse;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.http.bean.MusicRecord;

import java.io.File;
import java.util.List;

public interface WearCallbackApi extends DataRequestPresenter {

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone,String type);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone,String type);
    @Override
    void registerEmail(String email, String password,String verifyCode);
    
    @Override
    void registerPhone(String countryCode, String phone, String password,String smsCode);
    
    @Override
    void loginEmail(String email, String password);
    
    /**
     * Takes only country code and phone, with no password, unlike RxWearApi.loginPhone.
     */
    @Override
    void loginPhone(String countryCode, String phone);

    @Override
    void loginEmailVerCode(String targetEmail, String verifyCode);

    @Override
    void loginPhoneVerCode(String countryCode, String phone, String verifyCode);

    @Override
    void uploadHeadImage(File imageFile);


    @Override
    void findCurrentUser();

    @Override
    void checkForgetEmail(String targetEmail);

    /**
     * Has no parameters, unlike RxWearApi.updateUserInfo, which takes a ServerUserInfo.
     */
    @Override
    void updateUserInfo();

    @Override
    void checkPhoneVerifyCode(int countryCode, String phone,String code,String type);

    @Override
    void checkEmailVerifyCode(String email,String code);


    @Override
    void checkRegisterEmail(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void updatePasswordByEmail(String email,String code,String password);

    @Override
    void updatePasswordByPhone(String countryCode, String phone,String code,String password);

    @Override
    void loginFacebook(String accessToken);

    @Override
    void loginQQ(String accessToken,String openId);

    @Override
    void loginTwitter(String accessToken);

    @Override
    void loginWeChat(String openId);

    @Override
    void loginGoogle(String accessToken);
    
    /**
     * The parameter order is googleId, token, email, while RxWearApi.loginGoogleWithId takes
     * token, userId, userName. All are Strings, so a mismatched mapping still compiles.
     */
    @Override
    void loginGoogleWithId(String googleId,String token, String email);

    @Override
    void loginAnonymously(String deviceId);

    @Override
    void loginOneStep(String token, String phone);

    /**
     * Takes two ints, while the matching RxWearApi method takes a token, fwType and fwVersion.
     */
    @Override
    void updateFirmwareVersion(int alarmTime, int alarmDecibel);

    @Override
    void unbindDevice();

    /**
     * The two bindDevice overloads differ only by the trailing Token String. The five-argument
     * form carries no token.
     */
    @Override
    void bindDevice(int deviceCap, int firmawreType, String deviceMac, String deviceVersion, String deviceCode, String Token);

    @Override
    void bindDevice(int deviceCap, int firmawreType, String deviceMac, String deviceVersion, String deviceCode);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void saveWeight(Weight weight);

    @Override
    void queryWeight();

    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void downloadMedal();

    /**
     * Takes a raw List, while RxWearApi.uploadMedal expects List<MedalData>.
     */
    @Override
    void uploadMedal(List medals);

    @Override
    void downloadWeightPlan();

    @Override
    void uploadStepData();

    @Override
    void uploadSportData();
    
    @Override
    void uploadHeartData();

    @Override
    void uploadSleepData();

    @Override
    void uploadBloodData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadTemperatureData();

    @Override
    void updateStepData();

    @Override
    void updateSportData();

    @Override
    void updateHeartData();

    @Override
    void updateBloodData();

    @Override
    void updateGlucoseData();

    @Override
    void updateOxygenData();

    @Override
    void updateTemperatureData();

    @Override
    @Deprecated
    void getHelpConfig();


    void queryAction(int level);

    void uploadCourse(String userName, UploadCourse uploadCourse);

    /**
     * The int argument selects this overload and a String selects the inherited
     * queryCourse(String).
     */
    void queryCourse(int uploadVideoId);

    @Override
    void queryCourse(String courseId);

    @Override
    void queryBanner(String company, String language, int user, int appEditon);

    @Override
    void updateSleepData();

    /**
     * Takes two raw Lists of names and lengths plus a host String, positionally.
     */
    @Override
    void downloadFirmwareFile(List fwName, String fwIp, List length);

    void querySleepMusicInfo(int musicId);

    void saveTempGpsData(File uploadFile, String type);

    /**
     * The List argument distinguishes it from the no-argument uploadSportData declared earlier.
     */
    @Override
    void uploadSportData(List sportDetailDataListV2);

    void uploadMusicRecord(MusicRecord musicRecord);

    @Override
    void uploadSportImage();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentHeart(int dayCount);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentBlood(int dayCount);

    /**
     * The three requestRecentGlucose overloads take (), (int dayCount) or (GlucoseData, int
     * bsType).
     */
    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int dayCount);

    @Override
    void requestRecentGlucose(GlucoseData youdaoData,int bsType);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentBo(int dayCount);

    @Override
    void clearDialData();

    /**
     * Takes a boxed Integer position only, while RxWearApi.clearQRCode takes a token and a type.
     */
    @Override
    void clearQRCode(Integer pos);

    /**
     * Parameter names differ from RxWearApi.uploadQrCode (barcode, token, methods, index, type,
     * value), and there is no token here.
     */
    @Override
    void uploadQrCode(String barcode, int typeCount, int layout, int marginLeft, int marginRight, String value);

    @Override
    void updateQRCode();

    @Override
    void handleQRCode(String value);

    /**
     * This no-argument form returns void, while the three overloads below return a raw List
     * synchronously.
     */
    @Override
    void queryMedal();

    @Override
    List queryMedal(int medalType);

    @Override
    List queryMedal(String date, int sportType);

    /**
     * The boolean first parameter keeps this overload distinct from queryMedal(String, int).
     */
    @Override
    List queryMedal(boolean dateOrWeek, int sportType);

    @Override
    void saveMedal(MedalData medal);

    @Override
    void deleteStepData(String date);

    @Override
    void deleteSleepData(String date);

    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void requestStepData(String dateTime);

    @Override
    void requestStepData(String startTime, String endTime);

    @Override
    void requestHeartData(String dateTime);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void requestSleepData(String dateTime);

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void requestBloodData(String dateTime);

    @Override
    void requestBloodData(String startTime, String endTime);

    @Override
    void requestGlucoseData(String dateTime);

    @Override
    void requestGlucoseData(String startTime, String endTime);

    @Override
    void requestOxygenData(String dateTime);

    @Override
    void requestOxygenData(String startTime, String endTime);

    /**
     * Only the single-date form of requestTemperatureData is declared. Every other record type
     * here also has a start/end overload.
     */
    @Override
    void requestTemperatureData(String dateTime);

    /**
     * Takes one SportDetailData and is not inherited.
     */
    void saveSportData(SportDetailData sportDetailData);

    @Override
    void pointComplete(int queryType, int sportType);

    @Override
    void queryAllSport();

    @Override
    void requestMenstrual(String startDate, String endDate);

    @Override
    void getMensturalHistory();

    @Override
    void findByUpdateTime();

    @Override
    void findByDevicePlanAndNumber(int updateType);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestQRCodeData(Integer qrCodeType);

    /**
     * Mirrors RxWearApi.getQRCodeDataFromDao, with a boxed versus primitive first parameter.
     */
    @Override
    void requestQRCodeData(int qrCodeType, Integer index);

    @Override
    void getOfflineMap();

    @Override
    void getStravaOauthToken(String code);

    @Override
    void getRecentEcg();

    void getTempGpsData(File file);

    /**
     * No password parameter, unlike RxWearApi.cancelAccount.
     */
    @Override
    void cancelAccount();

    /**
     * Takes two Strings, while RxWearApi.getAuthInfo takes four.
     */
    @Override
    void getAuthInfo(String q, String data);

    @Override
    void requestAppConfig();

    /**
     * onAttach and onDetach are lifecycle hooks restated from DataRequestPresenter.
     */
    @Override
    void onAttach();

    @Override
    void onDetach();

}
