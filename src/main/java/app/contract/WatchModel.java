/*
 * Declares the data-layer contract by extending WearDataRepository and redeclaring its methods,
 * plus uploadMacClicks, which carries no @Override. Network calls and most queries return raw
 * Flowable, so subscribers receive untyped items and must cast them. A few reads, such as the
 * config, QR handling, detail and medal lookups, return plain values, so their results exist as
 * soon as the call returns. Most record kinds share one shape: a no-argument read, a one-day read,
 * a start/end read, a list save, a NoUploadFromDao read, an upload of a list tagged with a device
 * string, and an update taking two Strings and a long. Redeclaring an inherited method without a
 * body keeps it abstract here even if the parent supplies a default, so every implementer must
 * provide each one.
 */
package app.contract;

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
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface WatchModel extends WearDataRepository {

    @Override
    Flowable findCurrentUser(String token);

    @Override
    Flowable requestAppConfig();

    /**
     * The two clearQRCodeData overloads differ only by the extra int, so a call with one int
     * argument selects this one and a call with two selects the next.
     */
    @Override
    Flowable clearQRCodeData(int expire);

    @Override
    Flowable clearQRCodeData(int expire, int order);

    @Override
    void deleteAllWeight();

    /**
     * The type parameter is a boxed Integer, so null compiles as an argument here and in
     * updateQRCode.
     */
    @Override
    Flowable clearQRCode(String token, Integer type);

    @Override
    Flowable updateQRCode(String token, Integer type);

    /**
     * Returns a QRCodeResp directly rather than a Flowable, so any exception it throws reaches the
     * caller at once instead of arriving as a stream error.
     */
    @Override
    QRCodeResp handleQRCode(String content);

    /**
     * Config access is synchronous: the getter returns the object, and add and delete return void,
     * so callers get no Flowable to observe completion or errors.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void addAppConfig(AppConfigData data);

    @Override
    void delAppConfig();

    /**
     * The raw List result leaves element types unchecked at compile time, so callers must cast
     * each element.
     */
    @Override
    List getTemperature(TemperatureData data, int temperatura);

    /**
     * The delete methods return void, so a caller has no stream through which to learn of
     * completion or failure.
     */
    @Override
    void deleteStepData(String day);

    @Override
    void deleteSleep(String day);

    @Override
    void deleteWeightPlan();

    @Override
    Flowable getSportDataFromDao(String day);

    /**
     * With a single argument a call resolves to the Integer-only overload below, even when an int
     * is passed, because it is the only one-argument version; passing an int and then a type
     * selects this one.
     */
    @Override
    Flowable getQRCodeDataFromDao(int when, Integer type);

    @Override
    Flowable getQRCodeDataFromDao(Integer type);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrcode);

    /**
     * Takes a list where saveQRCodeDataToDao above takes one record.
     */
    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrcodes);

    @Override
    Flowable getSportDataFromDao(String st, String en);

    @Override
    Flowable pointComplete(int pointId, int status);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getMensturalHistory(String year);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable getOfflineMap();

    /**
     * Sleep reads have four overloads: no argument, an int page, one String day, or a String start
     * and end; a single int argument picks the page version, a single String the day version.
     */
    @Override
    Flowable getSleepDataFromDao(String day);

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getSleepDataFromDao(String st, String en);

    @Override
    Flowable getMenstrual(String st, String en);

    @Override
    void saveSportDataToDao(List<SportDetailData> data);

    @Override
    void saveSportDetailDataToDao(SportDetailData item);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(int page);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    /**
     * Takes a SleepData and returns a SleepData; the step, blood, heart, oxygen and glucose detail
     * methods follow the same pattern for their one-argument forms.
     */
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData data);

    @Override
    void saveSleepDataToDao(List<SleepData> sleeps);

    @Override
    void saveServerSleepDataToDao(List<SleepData> sleeps);

    @Override
    StepData getStepDetailDataFromStepData(StepData data);

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * Returns a raw List directly, unlike the Flowable returned by the two NoUpload sport reads
     * above.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    //blood
    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String day);

    @Override
    void saveBloodDataToDao(List<BloodData> bloods);

    @Override
    Flowable getBloodDataFromDao(String st, String en);

    /**
     * Both blood detail overloads return a single BloodData, as do the heart pair below, whereas
     * the two-argument oxygen and glucose versions return a raw List.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data, int type);

    //healrt
    @Override
    Flowable getHeartDataFromDao(String day);

    @Override
    void saveHeartDataToDao(List<HeartData> hearts);

    @Override
    Flowable getHeartDataFromDao(String st, String en);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data, int type);

    @Override
    Flowable queryWeight();

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String day);

    /**
     * Step and sport ranges, like sleep, heart, blood, oxygen and glucose ranges, pass start and
     * end as Strings, not as numbers.
     */
    @Override
    Flowable getStepDataFromDao(String start, String end);

    @Override
    Flowable getStepDataNoUploadFromDao();

    //heart

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    //ox

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygens);

    @Override
    Flowable getOxygenDataFromDao(String day);

    @Override
    Flowable getOxygenDataFromDao(String st, String en);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData data);

    /**
     * Unlike the one-argument overload above, this returns a raw List, so switching between the
     * two changes the result type a caller must handle.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData data, int type);

    //gl

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoses);

    @Override
    Flowable getGlucoseDataFromDao(String day);

    @Override
    Flowable getGlucoseDataFromDao(String st, String en);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData data);

    /**
     * Returns a raw List, while the one-argument overload returns a single GlucoseData.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData data, int type);
    //tem

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatures);

    /**
     * Temperature has only this one-day read and the no-argument read; it has no start/end
     * overload, unlike step, sleep, heart, blood, oxygen, glucose and sport.
     */
    @Override
    Flowable getTemperatureDataFromDao(String day);

    //blood

    @Override
    Flowable getBloodDataNoUploadFromDao();

    //ox
    @Override
    Flowable getOxygenDataNoUploadFromDao();

    //gl

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    /**
     * Every update*Data method shares this parameter list of two Strings and a long named
     * currentTimeMillis; the two Strings are told apart only by position, so swapping them still
     * compiles.
     */
    @Override
    Flowable updateTemperatureData(String mac, String s, long currentTimeMillis);

    @Override
    Flowable updateOxygenData(String mac, String s, long currentTimeMillis);

    @Override
    Flowable updateGlucoseData(String mac, String s, long currentTimeMillis);

    @Override
    Flowable updateBloodData(String mac, String s, long currentTimeMillis);

    @Override
    Flowable unbindDevice(String mac);

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable checkRegisterEmail(String email);

    /**
     * The country code is an int here and in the send-verify-code methods, but a String in
     * registerPhone and updatePasswordByPhone, so callers must convert between them.
     */
    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String phone, String code, String type);

    @Override
    Flowable registerEmail(String mEdEmail, String et1, String es1);

    @Override
    Flowable loginEmail(String et, String es);

    /**
     * The only Flowable in this interface with a type argument, so subscribers receive BaseEntity
     * items without a cast.
     */
    Flowable<BaseEntity> uploadMacClicks(String mac, String timezone, int utcOffset);

    /**
     * Takes the device string first, then two ints and five more Strings, so position alone keeps
     * the Strings apart; the presenter's bindDevice puts the device string third.
     */
    @Override
    Flowable bindDevice(String mac, int type, int deviceType, String name, String code, String timezone, String version, String ids);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable loginWeChat(String code);

    @Override
    void updateMedal(MedalData medal);

    @Override
    Flowable loginEmailVerCode(String email, String code);

    @Override
    Flowable loginPhoneVerCode(String code, String phone, String s);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginGoogle(String token);

    @Override
    Flowable loginGoogleWithId(String mac2, String id, String email);

    @Override
    Flowable loginPhone(String mac2, String code, String phone);

    /**
     * Overloaded for a whole list or a single DeviceAdapterData; a List argument always selects
     * the list version.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> list);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData ddd);

    @Override
    Flowable loginTwitter(String token);

    @Override
    Flowable loginOneStep(String account, String token);

    /**
     * All four parameters are Strings and two share the clientId name, so argument order is not
     * checked by the compiler.
     */
    @Override
    Flowable getAuthInfo(String clientId, String grantType, String clientId1, String key);

    @Override
    Flowable loginAnonymously(String id);

    /**
     * Orders phone, country code, then two further Strings; the presenter's registerPhone uses a
     * different order, so forwarded arguments must be remapped.
     */
    @Override
    Flowable registerPhone(String phone, String countryCode, String et, String code);

    @Override
    Flowable loginQQ(String token, String tokenSecre);

    @Override
    void onDestroy();

    //update


    @Override
    Flowable updateSleepData(String mac, String s, long currentTimeMillis);

    @Override
    Flowable updateUserInfo(ServerUserInfo user);

    @Override
    Flowable uploadHeadImage(ServerUserInfo user, File file);

    /**
     * Unlike the String-based day and range reads, this range is given as two longs.
     */
    @Override
    Flowable downloadWeight(long st, long en);

    @Override
    Flowable updateHeartData(String mac, String s, long currentTimeMillis);
    //upload

    @Override
    Flowable updateSportData(String mac, String s, long currentTimeMillis);

    /**
     * The upload methods take typed lists, such as List<GlucoseData>, together with a device
     * string, so element types are checked here even where the presenter passes raw lists.
     */
    @Override
    Flowable uploadGlucoseData(String mac, List<GlucoseData> glucoses);

    @Override
    Flowable uploadMedal(List<MedalData> medal);

    @Override
    Flowable uploadOxygenData(String mac, List<OxygenData> list);

    /**
     * Takes a device string, the content, three ints and a target name; the presenter's
     * uploadQrCode has four ints and no device string, so the values do not map one to one.
     */
    @Override
    Flowable uploadQrCode(String mac, String content, int fileStorageId, int x, int y, String targetName);

    @Override
    Flowable uploadHeartData(String mac, List<HeartData> list);

    @Override
    Flowable uploadBloodData(String mac, List<BloodData> list);

    @Override
    Flowable uploadSportImage(String mac, File compressedFile, String targetName);

    /**
     * Same parameter types as uploadSportData below; only the method name separates the two
     * uploads.
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String mac, List<SportDetailData> list);

    @Override
    Flowable uploadSportData(String mac, List<SportDetailData> list);

    @Override
    Flowable uploadTemperatureData(String mac, List<TemperatureData> temperas);

    @Override
    Flowable uploadSleepData(String mac, List<SleepData> list);

    @Override
    Flowable updateStepData(String mac, String s, long currentTimeMillis);

    //download
    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable uploadStepData(String mac, List<StepData> list);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String code);

    @Override
    Flowable cancelAccount(String contrary);

    /**
     * Puts phone before countryCode; the presenter's updatePasswordByPhone puts countryCode first,
     * and all four are Strings, so a swap would compile silently.
     */
    @Override
    Flowable updatePasswordByPhone(String phone, String countryCode, String countryCode1, String et);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String code);

    @Override
    void saveWeight(Weight data);

    @Override
    Flowable updatePasswordByEmail(String email, String code, String password);

    @Override
    void saveWeightPlan(WeightPlan data);

    /**
     * Five queryMedal overloads all return a raw List directly: (), (int), (int, int), (String,
     * int) and (String, int, int); a first argument of String rather than int selects the
     * device-string variants.
     */
    @Override
    List queryMedal(int state);

    @Override
    List queryMedal(int state, int state1);

    @Override
    List queryMedal(String mac, int state);

    @Override
    List queryMedal();

    @Override
    List queryMedal(String mac, int state, int state1);

    @Override
    List queryAllSport();

    @Override
    Flowable clearDialData();

    /**
     * Combines a device string with an int plan number, while the presenter's version takes only
     * the int.
     */
    @Override
    Flowable findByDevicePlanAndNumber(String mac, int planNumber);

    @Override
    Flowable findByUpdateTime(String time);

    @Override
    Flowable downloadMedal();

    @Override
    Flowable updateFirmwareVersionFromServer(String mac, int type, int version);

    @Override
    void saveMedal(MedalData data);

    /**
     * Same parameter list as the presenter's queryBanner, so arguments can be forwarded unchanged.
     */
    @Override
    Flowable queryBanner(String mac, String title, int sign, int state);

    @Override
    Flowable queryCourse(String regex);

    @Override
    void saveStepDataToDao(List<StepData> data);
}
