/*
 * Redeclares the DataRequestPresenter contract under a second name. Every method carries
 * @Override, so the interface adds no method of its own, and any implementer of it satisfies
 * DataRequestPresenter too. Several signatures use raw List where the parent uses
 * List<SportDetailData>, List<String> or List<MedalData>. These are the parent's erasures, so they
 * still override. Code typed against this interface loses the element-type check and sees
 * unchecked warnings.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface MainDataPresenter extends DataRequestPresenter {

    /**
     * Same dateTime form as the parent. The start-and-end overloads are redeclared further down.
     */
    @Override
    void requestAppConfig();

    @Override
    void requestHeartData(String dateTime);

    @Override
    void requestOxygenData(String dateTime);

    @Override
    void requestBloodData(String dateTime);

    @Override
    void requestGlucoseData(String dateTime);

    @Override
    void requestTemperatureData(String dateTime);

    @Override
    void requestStepData(String dateTime);

    @Override
    void requestSportData(String dateTime);

    @Override
    void requestSleepData(String dateTime);

    /*--------------------UPLOAD DATA------------------------*/

    @Override
    void uploadHeartData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadTemperatureData();

    @Override
    void uploadStepData();

    @Override
    void uploadSportData();

    /**
     * The raw List parameter matches the erasure of the parent's List<SportDetailData>, so this
     * counts as an override. A caller holding this type can pass a list of any element type
     * without a compile-time error.
     */
    @Override
    void uploadSportData(List sportDetailData);

    @Override
    void uploadSleepData();

    @Override
    void deleteStepData(String fileName);

    @Override
    void deleteSleepData(String fileName);

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadSportImage();


    /*--------------------DELETE DATA------------------------*/
    @Override
    void clearDialData();

    @Override
    void updateHeartData();

    @Override
    void updateSleepData();

    @Override
    void updateBloodData();

    @Override
    void updateGlucoseData();

    @Override
    void updateOxygenData();

    @Override
    void updateTemperatureData();

    @Override
    void updateSportData();

    @Override
    void updateStepData();

    /*--------------------QR CODE DATA------------------------*/

    @Override
    void updateQRCode();

    /**
     * Keeps the boxed Integer userId, so a null argument still type-checks here.
     */
    @Override
    void clearQRCode(Integer userId);

    /**
     * Four adjacent ints in the order reign, type, deviceType, deviceId. The compiler cannot catch
     * them being swapped.
     */
    @Override
    void uploadQrCode(String qrcodeData, int reign, int type, int deviceType, int deviceId, String mac);

    @Override
    void requestQRCodeData(Integer userId);

    @Override
    void requestQRCodeData(int codeId, Integer userId);


    @Override
    void findCurrentUser();

    @Override
    void updateUserInfo();

    @Override
    void bindDevice(int deviceId, int deviceTypeInt, String deviceCodeName, String macAddress, String deviceMac);

    /**
     * Six-argument overload with deviceNumber before deviceMac. Every trailing argument is a
     * String, so getting their order right is up to the caller.
     */
    @Override
    void bindDevice(int deviceId, int deviceTypeInt, String deviceCodeName, String macAddress, String deviceNumber, String deviceMac);

    @Override
    void unbindDevice();

    @Override
    void updateFirmwareVersion(int deviceType, int childType);


    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void findByDevicePlanAndNumber(int deviceType);

    /**
     * Both raw Lists match the erasure of the parent's List<String> parameters. Through this type
     * a caller may pass lists of any element type.
     */
    @Override
    void downloadFirmwareFile(List files, String name, List typeList);

    /**
     * Times are longs here, not the Strings used by the request methods.
     */
    @Override
    void downloadWeight(long start, long end);

    @Override
    void deleteAllWeight();

    @Override
    void queryMedal();

    /**
     * A raw List return is accepted as overriding the parent's List<MedalData> only through
     * unchecked conversion. Callers typed against this interface get a raw List and must cast
     * entries to MedalData.
     */
    @Override
    List queryMedal(boolean isAscending, int limit);

    /**
     * Same raw-List return as above. Entries need a cast to MedalData at the call site.
     */
    @Override
    List queryMedal(String range, int limit);

    /**
     * Raw List return again, unchecked against the parent's List<MedalData>.
     */
    @Override
    List queryMedal(int year);

    @Override
    void saveMedal(MedalData dayData);

    /**
     * Raw List matches the parent's List<MedalData> by erasure, so elements passed through this
     * type are unchecked.
     */
    @Override
    void uploadMedal(List allData);

    @Override
    void downloadMedal();

    @Override
    void queryWeight();

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void downloadWeightPlan();

    @Override
    void deleteWeightPlan();

    @Override
    void checkForgetEmail(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void checkEmailVerifyCode(String email, String verifyCode);

    @Override
    void checkPhoneVerifyCode(int areaCode, String phone, String verifyCode, String userLabel);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int areaCode, String phone, String language);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String language);

    @Override
    void updatePasswordByPhone(String areaCode, String phone, String password, String verifyCode);

    @Override
    void updatePasswordByEmail(String email, String password, String verifyCode);


    @Override
    void getMensturalHistory();


    @Override
    void findByUpdateTime();

    @Override
    void getOfflineMap();

    @Override
    void getAuthInfo(String deviceCodeName, String authKey);

    @Override
    void queryCourse(String userId);

    @Override
    void requestMenstrual(String startTime, String endTime);


    @Override
    void requestBloodData(String startTime, String endTime);

    @Override
    void requestGlucoseData(String startTime, String endTime);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void requestOxygenData(String startTime, String endTime);

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void requestStepData(String startTime, String endTime);

    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void queryBanner(String type, String OStype, int versionCode, int language);

    @Override
    void loginGoogle(String code);

    @Override
    void pointComplete(int activityId, int type);

    @Override
    void getStravaOauthToken(String code);
    
    @Override
    void requestRecentHeart(int deviceType);

    @Override
    void requestRecentBo(int deviceType);
    
    @Override
    void queryAllSport();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentBlood(int deviceType);

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentOxygen();

    /**
     * The compiler picks among the three requestRecentGlucose overloads by argument count: none,
     * one int, or this pair.
     */
    @Override
    void requestRecentGlucose(GlucoseData data, int deviceType);

    @Override
    void requestRecentGlucose(int deviceType);

    @Override
    void getRecentEcg();

    @Override
    void cancelAccount();

    @Override
    void requestSportDataFromDaoLatest();

    /**
     * These hooks come from Lifecycle2 through DataRequestPresenter and are redeclared once more
     * here.
     */
    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void handleQRCode(String qrCode);

    @Override
    void loginGoogleWithId(String id, String userLabel, String tokenId);

    @Override
    void loginPhone(String phoneNumber, String passwd);

    @Override
    void loginPhoneVerCode(String phoneNumber, String timestamp, String verCode);

    @Override
    void loginEmail(String email, String passwd);

    @Override
    void loginEmailVerCode(String email, String verCode);

    @Override
    void loginAnonymously(String uuid);

    @Override
    void loginWeChat(String openId);

    @Override
    void loginQQ(String openId, String unionId);

    @Override
    void loginFacebook(String accessToken);

    @Override
    void loginTwitter(String accessToken);

    @Override
    void loginOneStep(String strParam, String sign);

    @Override
    void registerEmail(String email, String passwd, String verifyCode);

    @Override
    void registerPhone(String areaCode, String phone, String passwd, String verifyCode);

    @Override
    void uploadHeadImage(File headImage);
}
