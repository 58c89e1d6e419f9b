/*
 * Declares the presenter-side data contract by extending DataRequestPresenter and re-declaring its
 * methods, almost all with @Override, so the compiler checks each signature against the parent and
 * the build breaks if the parent changes one. Nearly every method returns void, so a caller only
 * starts an action and gets no value back from the call. The three queryMedal overloads that take
 * arguments are the only ones that return something, a raw List. requestMenstrualData,
 * requestMenstrualData2 and updateMensturalHistory carry no @Override, so no such check covers
 * them.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.io.File;
import java.util.List;

public interface CallbackDataService2 extends DataRequestPresenter {

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    @Override
    void saveMedal(MedalData medal);

    //=================================== 更新本地数据 ===================================

    @Override
    void deleteStepData(String date);

    @Override
    void deleteSleepData(String date);

    //=================================== 手环传输数据 ===================================

    @Override
    void clearDialData();

    /**
     * The two bindDevice overloads differ only by macAddress, inserted between appIcon and
     * deviceName. Every one of these parameters is a String, so passing arguments in the wrong
     * position still compiles.
     */
    @Override
    void bindDevice(int mtu, int deviceType, String appIcon, String deviceName, String firmeware);

    @Override
    void bindDevice(int mtu, int deviceType, String appIcon, String macAddress, String deviceName, String firmeware);

    @Override
    void unbindDevice();

    @Override
    void pointComplete(int type, int id);

    /**
     * Most data kinds here come as a pair: one date, or a start and end date. Dates are plain
     * Strings, so the type enforces no format, and the overload is chosen only by how many
     * arguments are passed.
     */
    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startDate, String endDate);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startDate, String endDate);

    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startDate, String endDate);

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startDate, String endDate);

    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String startDate, String endDate);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestTemperatureData(String date);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startDate, String endDate);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String startDate, String endDate);

    @Override
    void requestMenstrual(String startDate, String endDate);

    void requestMenstrualData(String startDate, String endDate);

    void requestMenstrualData2(String startDate, String endDate);

    @Override
    void requestRecentSport();

    /**
     * The recent-heart and recent-blood requests take an int, while the per-day request methods
     * above take a String date.
     */
    @Override
    void requestRecentHeart(int date);

    @Override
    void requestRecentBlood(int date);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentBo(int days);

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentGlucose();

    /**
     * Three requestRecentGlucose overloads exist: no argument, an int, or a GlucoseData with an
     * int type. The call resolves by argument count and types.
     */
    @Override
    void requestRecentGlucose(int date);

    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int type);

    @Override
    void getRecentEcg();

    @Override
    void getOfflineMap();

    @Override
    void updateFirmwareVersion(int deviceType, int version);

    //=================================== 服务器数据更新 ===================================

    @Override
    void updateStepData();

    @Override
    void updateSportData();

    @Override
    void updateHeartData();

    @Override
    void updateBloodData();

    @Override
    void updateSleepData();

    @Override
    void updateTemperatureData();

    @Override
    void updateOxygenData();

    @Override
    void updateGlucoseData();

    //=================================== 服务器数据上传 ===================================

    @Override
    void uploadStepData();

    @Override
    void uploadSportData();

    /**
     * recordList is a raw List, so the compiler accepts any element type and checks nothing when
     * elements are read.
     */
    @Override
    void uploadSportData(List recordList);

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadSportImage();

    @Override
    void uploadHeartData();

    @Override
    void uploadBloodData();

    @Override
    void uploadSleepData();

    @Override
    void uploadTemperatureData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadGlucoseData();

    @Override
    void handleQRCode(String content);

    /**
     * type, size, mWidth and mHeight are four consecutive ints, so swapping any of them compiles
     * without error.
     */
    @Override
    void uploadQrCode(String content,
                      int type,
                      int size,
                      int mWidth,
                      int mHeight,
                      String name
    );

    /**
     * id is a boxed Integer, so null can be passed. A call with one int argument is boxed and goes
     * to this one-argument form, not the (int, Integer) one.
     */
    @Override
    void requestQRCodeData(Integer id);

    @Override
    void requestQRCodeData(int type, Integer id);

    @Override
    void clearQRCode(Integer id);

    @Override
    void updateQRCode();

    //=================================== 服务器数据查询 ===================================

    @Override
    void getAuthInfo(String code, String grantType);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void downloadWeight(long start, long end); //下载历史记录

    @Override
    void queryWeight();

    @Override
    void findCurrentUser();

    @Override
    void findByUpdateTime();

    @Override
    void downloadWeightPlan();

    @Override
    void downloadMedal();

    @Override
    void getMensturalHistory();

    void updateMensturalHistory(MensturalHistory2 dateList);

    @Override
    void uploadMedal(List medalList);

    /**
     * Unlike the void methods around them, these queryMedal overloads hand back a raw List
     * directly. The no-argument queryMedal below returns void.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String eventId, int status);

    @Override
    List queryMedal(boolean isVisible, int status);

    @Override
    void queryMedal();

    @Override
    void findByDevicePlanAndNumber(int deviceId);

    /**
     * urls and versionName are both raw Lists, so nothing at compile time ties their element types
     * or lengths together.
     */
    @Override
    void downloadFirmwareFile(List urls, String fileName, List versionName);

    @Override
    void queryCourse(String menuId);

    @Override
    void queryBanner(String orgId, String typeId, int type, int status); //广告轮播图

    //=================================== 服务器数据 ===================================
    @Override
    void queryAllSport(); //查询所有用户运动信息

    //=================================== 服务器数据 ===================================

    @Override
    void requestAppConfig();

    //=================================== 服务器数据 ===================================

    @Override
    void loginGoogle(String token);

    @Override
    void loginGoogleWithId(String token, String email, String userId);

    @Override
    void loginQQ(String token, String openId);

    @Override
    void loginWeChat(String code);

    @Override
    void loginEmail(String email, String password);

    @Override
    void loginEmailVerCode(String email, String code);

    @Override
    void loginPhone(String phone, String password);

    /**
     * The phone country code is a String here and in registerPhone. The verify-code senders below
     * take the area code as an int.
     */
    @Override
    void loginPhoneVerCode(String phone, String code, String phoneCountryCodes);

    @Override
    void loginTwitter(String json);

    @Override
    void loginFacebook(String token);

    @Override
    void loginOneStep(String account, String verCode);

    @Override
    void loginAnonymously(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void checkForgetEmail(String email);

    @Override
    void updatePasswordByEmail(String email, String password, String code);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void registerEmail(String email, String password, String verCode);

    @Override
    void updatePasswordByPhone(String phone, String password, String code, String phoneCountryCodes);

    @Override
    void sendRegisterPhoneVerifyCode(int areaCode, String phone, String fToken);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String fToken);

    @Override
    void checkPhoneVerifyCode(int areaCode, String phone, String number, String fToken);

    @Override
    void registerPhone(String account, String password, String verCode, String phoneCountryCodes);

    @Override
    void cancelAccount();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void updateUserInfo();

    @Override
    void uploadHeadImage(File file);

}
