/*
 * Declares the main data presenter contract for blood, glucose, oxygen, step, sport, heart, sleep
 * and temperature records, and for device binding, accounts, medals, weight, QR codes and file
 * downloads. Every method here is re-declared from a supertype under @Override, so the interface
 * adds no new operation and only gives callers a narrower type to hold. Nearly all methods return
 * void, so their results cannot come back as return values. Only three of the four queryMedal
 * overloads return a List directly.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface DataPresenter2 extends DataRequestPresenter {

    @Override
    @Deprecated
    public void getHelpConfig();
    /**
     * Both lists are raw types, so the compiler does not check their element types. The final
     * modifiers on interface parameters have no effect on implementers.
     */
    @Override
    public void downloadFirmwareFile(List urls, String fileName, final List fileNames);
    /**
     * The two bindDevice overloads differ only by the trailing phoneName argument, so arity alone
     * picks the five- or six-argument form at the call site.
     */
    @Override
    public void bindDevice(int deviceId, final int appId, String bluetoothName, String address, String password);
    @Override
    public void bindDevice(final int deviceId, final int appId, final String bluetoothName, final String address, final String password, final String phoneName);
    @Override
    public void updateFirmwareVersion(final int type, final int version);
    @Override
    public void requestAppConfig();
    @Override
    public void onAttach();
    @Override
    public void onDetach();
    /**
     * Blood, glucose and oxygen each have a date-only overload and one with a leading tag. Both
     * arguments are Strings, so the argument count alone selects the overload.
     */
    @Override
    public void requestBloodData(String dateSearch);
    @Override
    public void requestGlucoseData(String dateSearch);
    @Override
    public void requestOxygenData(String dateSearch);
    @Override
    public void requestBloodData(String tag, String dateSearch);
    @Override
    public void requestGlucoseData(String tag, String dateSearch);
    @Override
    public void requestOxygenData(String tag, String dateSearch);
    /**
     * Step, sport, heart and sleep also get tag-first overloads below, but temperature has only
     * this single-date form.
     */
    @Override
    public void requestStepData(String date);
    @Override
    public void requestTemperatureData(String date);
    @Override
    public void requestSportData(String date);
    @Override
    public void requestHeartData(String date);
    @Override
    public void requestSleepData(String date);
    @Override
    public void requestStepData(String tag, String date);
    @Override
    public void requestSportData(String tag, String date);
    @Override
    public void requestSportDataFromDaoLatest();
    @Override
    public void requestHeartData(final String tag, String date);
    @Override
    public void requestSleepData(final String tag, String date);
    /**
     * Eight upload methods cover step through temperature and take no arguments, so whatever they
     * send must come from the implementation's own state.
     */
    @Override
    public void uploadStepData();
    @Override
    public void uploadHeartData();
    @Override
    public void uploadBloodData();
    @Override
    public void uploadGlucoseData();
    @Override
    public void uploadSportData();
    @Override
    public void uploadOxygenData();
    @Override
    public void uploadSleepData();
    @Override
    public void uploadTemperatureData();

    /**
     * This group updates seven kinds of record. Temperature is declared separately, as
     * updateTemperatureData further down.
     */
    @Override
    public void updateSportData();
    @Override
    public void updateStepData();
    @Override
    public void updateHeartData();
    @Override
    public void updateBloodData();
    @Override
    public void updateGlucoseData();
    @Override
    public void updateOxygenData();
    @Override
    public void updateSleepData();

    @Override
    public void uploadSportNeedAnalysisData();

    /**
     * This overload of the no-argument uploadSportData takes the records as a raw List argument.
     */
    @Override
    public void uploadSportData(List sportData);
    @Override
    public void uploadSportImage();
    /**
     * The sleep and step deletes are keyed only by the tag String.
     */
    @Override
    public void deleteSleepData(String tag);
    @Override
    public void deleteStepData(String tag);
    @Override
    public void unbindDevice();
    @Override
    public void findCurrentUser();
    @Override
    public void updateUserInfo();
    /**
     * The area is typed int for sending and checking phone codes, but String in registerPhone and
     * updatePasswordByPhone, so callers must convert it between the two forms.
     */
    @Override
    public void sendRegisterPhoneVerifyCode(final int area, String phone, final String tag);
    @Override
    public void sendRegisterPhoneVerifyCodeV2(final int area, String phone, final String tag);
    @Override
    public void registerPhone(final String area, final String phone, String code, String password);
    /**
     * The login family covers phone and email with a password or a code, anonymous login, and
     * token-based logins. loginQQ and loginOneStep take an openId plus a token, and
     * loginGoogleWithId takes three Strings.
     */
    @Override
    public void loginPhone(final String phone, final String password);
    @Override
    public void loginPhoneVerCode(String phone, String code, String tag);
    @Override
    public void sendForgetEmailVerifyCode(String email);
    @Override
    public void sendRegisterEmailVerifyCode(String email);
    @Override
    public void checkEmailVerifyCode(String email, String code);
    @Override
    public void updatePasswordByEmail(String email, String code, String password);
    @Override
    public void updatePasswordByPhone(final String area, final String phone, String code, String newPassword);
    @Override
    public void checkForgetEmail(String email);
    @Override
    public void checkPhoneVerifyCode(int area, String phone, String code, String tag);
    @Override
    public void checkRegisterEmail(String email);
    @Override
    public void registerEmail(String email, String code, String password);
    @Override
    public void loginEmail(String email, String password);
    @Override
    public void loginEmailVerCode(String email, String code);
    @Override
    public void loginAnonymously(String email);
    @Override
    public void loginQQ(String openId, String accessToken);
    @Override
    public void loginWeChat(String accessToken);
    @Override
    public void loginGoogle(String accessToken);
    @Override
    public void loginFacebook(String accessToken);
    @Override
    public void loginTwitter(String accessToken);
    @Override
    public void loginOneStep(String openId, String accessToken);
    @Override
    public void loginGoogleWithId(String openId, String username, String sdkId);
    @Override
    public void saveMedal(MedalData medal);
    /**
     * The List-returning queryMedal overloads are told apart by parameter types: String and int,
     * boolean and int, or int alone. The fourth overload takes nothing and returns void.
     */
    @Override
    public List queryMedal(String deviceName, int deviceId);

    @Override
    public List queryMedal(boolean valueOf, int id);
    @Override
    public List queryMedal(int id);

    @Override
    public void requestMenstrual(String tag, final String dateSearch);
    /**
     * Recent-record requests take a count for blood, glucose, requestRecentBo and heart. Glucose
     * also has a form starting from a given GlucoseData and a form with no arguments.
     */
    @Override
    public void requestRecentBlood(int number);
    @Override
    public void requestRecentGlucose(int number);
    @Override
    public void requestRecentGlucose(GlucoseData last, int number);
    @Override
    public void requestRecentGlucose();
    @Override
    public void requestRecentBo(int number);
    @Override
    public void requestRecentOxygen();
    @Override
    public void requestRecentTempature();
    @Override
    public void requestRecentSleep();
    @Override
    public void requestRecentSport();
    @Override
    public void requestRecentHeart(int number);
    @Override
    public void handleQRCode(String qrUrl);
    /**
     * requestQRCodeData is overloaded as (int, Integer) and (Integer). The boxed Integer
     * parameters can receive null, which an int parameter cannot.
     */
    @Override
    public void requestQRCodeData(int type, Integer index);
    /**
     * Height, weight and both type codes are passed as ints, with the path and device MAC as
     * Strings.
     */
    @Override
    public void uploadQrCode(String path, int height, int weight, int eleType, int oType, String deviceMac);
    @Override
    public void requestQRCodeData(Integer deviceLastTime);
    @Override
    public void clearQRCode(Integer deviceLastTime);
    @Override
    public void updateQRCode();
    @Override
    public void findByUpdateTime();
    /**
     * Weight-plan operations cover download, save and delete. The weight operations that follow
     * cover save, delete-all, ranged download and query.
     */
    @Override
    public void downloadWeightPlan();

    @Override
    public void saveWeightPlan(WeightPlan plan);

    @Override
    public void saveWeight(Weight weight);
    @Override
    public void deleteWeightPlan();

    @Override
    public void deleteAllWeight();

    @Override
    public void getAuthInfo(final String platForm, String code);

    @Override
    public void getRecentEcg();

    @Override
    public void getStravaOauthToken(String code);
    @Override
    public void cancelAccount();
    @Override
    public void findByDevicePlanAndNumber(int id);
    /**
     * The range bounds are longs, unlike the String dates the record requests above use.
     */
    @Override
    public void downloadWeight(long dateStart, long dateEnd);
    @Override
    public void queryWeight();
    @Override
    public void downloadMedal();
    @Override
    public void uploadMedal(List localList);
    @Override
    public void getMensturalHistory();
    @Override
    public void uploadHeadImage(File file);
    @Override
    public void pointComplete(int taskId, int value);
    @Override
    public void queryAllSport();
    @Override
    public void getOfflineMap();

    @Override
    public void updateTemperatureData();
    @Override
    public void queryCourse(String type);
    @Override
    public void queryMedal();

    /**
     * Banner queries are paged by an int page number and an int pageSize, together with type and
     * language Strings.
     */
    @Override
    public void queryBanner(String type, String lang, int page, int pageSize);

    @Override
    public void clearDialData();
}
