/*
 * Declares the data-access contract for wearable health data. It covers lookups and saves in the
 * methods named ...FromDao and ...ToDao, server requests, login and registration calls, and health
 * report paging. It extends WearDataRepository, and nearly every method repeats a declaration from
 * it with @Override. The only methods added here are the List-returning lookups that take a long
 * argument and the three health report methods. Methods returning Flowable hand their result to
 * subscribers, and most use the raw type, so the element type is left to the implementation.
 * Methods returning a List, an entity or void give their result directly on the calling thread.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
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
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.bean.health.HealthReportResponse;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface HealthDataRepository2 extends WearDataRepository {
    //心电报告
    List<EcgReportData> getEcgReportFromDao(long time);

    /**
     * Raw Flowable: the items have no compile-time type, so a subscriber must cast them to what
     * the implementation emits, and a wrong cast fails only at run time with ClassCastException.
     */
    @Override
    Flowable getRecentEcg();

    //获取离线地图
    @Override
    Flowable getOfflineMap();

    //积分完成
    @Override
    Flowable pointComplete(int action, int taskId);

    //解绑设备
    @Override
    Flowable unbindDevice(String firmwareVersion);

    //绑定设备
    @Override
    Flowable bindDevice(String deviceName, int deviceCode, int version, String bluetoothAddress,
                        String macAddress, String iMEI, String firmwareVersion, String token);

    //缓存的设备列表
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterList);

    /**
     * Single-item overload of the List version above: a List argument selects that one, a
     * DeviceAdapterData selects this one.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * The one-argument form takes only a type, and the overload below adds a leading id. So
     * clearQRCodeData(3) and clearQRCodeData(7, 3) reach different methods.
     */
    @Override
    Flowable clearQRCodeData(int type);

    @Override
    Flowable clearQRCodeData(int id, int type);

    /**
     * type is a boxed Integer here and in clearQRCode, so a caller can pass null, which the
     * int-typed parameters of the other QR methods cannot receive.
     */
    @Override
    Flowable updateQRCode(String qrCode, Integer type);

    @Override
    Flowable clearQRCode(String name, Integer type);

    /**
     * The only QR method that returns its result directly instead of through a Flowable.
     */
    @Override
    QRCodeResp handleQRCode(String qr);

    @Override
    Flowable clearDialData();

    //生理数据更新
    @Override
    Flowable updateBloodData(String updateTime, String id, long regenerateTimestamp);

    /**
     * Like updateBloodData above and the other update methods, this takes updateTime and id as
     * Strings but regenerateTimestamp as a long. A time value is therefore passed as text in the
     * first argument and as a number in the third.
     */
    @Override
    Flowable updateOxygenData(String updateTime, String id, long regenerateTimestamp);

    @Override
    Flowable updateTemperatureData(String updateTime, String id, long regenerateTimestamp);

    @Override
    Flowable updateHeartData(String updateTime, String id, long regenerateTimestamp);

    @Override
    Flowable updateStepData(String updateTime, String id, long regenerateTimestamp);

    @Override
    Flowable updateSleepData(String updateTime, String id, long regenerateTimestamp);

    @Override
    Flowable updateSportData(String updateTime, String id, long regenerateTimestamp);

    @Override
    Flowable updateGlucoseData(String updateTime, String id, long regenerateTimestamp);

    //生理数据的获取
    @Override
    Flowable getGlucoseDataFromDao();

    /**
     * Each lookup family is overloaded by argument list: none, a single String lastTime, or
     * lastTime plus now. For blood, oxygen, heart and sleep there is also a long overload, and
     * Java picks by argument type. getBloodDataFromDao(0L) returns List<BloodData> at once, while
     * a String argument returns a Flowable.
     */
    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao();

    /**
     * Returns synchronously like the other long-argument lookups. Besides the ECG report lookup,
     * these exist only for blood, oxygen, heart and sleep.
     */
    List<BloodData> getBloodDataFromDao(long time);

    List<OxygenData> getOxygenDataFromDao(long time);

    List<HeartData> getHeartDataFromDao(long time);

    List<SleepData> getSleepDataFromDao(long time);

    /**
     * Takes a single String. The two-String overload further down takes lastTime and lastTwoSecond
     * instead.
     */
    @Override
    Flowable getSportDataFromDao(String time);

    /**
     * Takes a StepData and returns a StepData synchronously.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    Flowable findCurrentUser(String token);

    //更新用户信息
    @Override
    Flowable updateUserInfo(ServerUserInfo user);

    @Override
    Flowable uploadHeadImage(ServerUserInfo user, File file);

    //注销账号
    @Override
    Flowable cancelAccount(String userId);

    @Override
    Flowable loginGoogleWithId(String userId, String phone, String email);

    //小记录的获取（血氧，心率等）
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData,
                                           int i);

    /**
     * For glucose, adding the length argument changes the return type: this form returns
     * GlucoseData, and the overload below returns a raw List. The oxygen pair splits the same way,
     * while the heart and blood pairs return their entity type in both forms.
     */
    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(
            GlucoseData glucoseData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int length);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * Unlike the oxygen and glucose pairs, both heart overloads return HeartData.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int length);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int length);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    /**
     * Returns a raw List, so the caller casts each element.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int length);

    @Override
    Flowable requestAppConfig();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void onDestroy();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * Returns its raw List directly, while the three sport detail lookups above return Flowables.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable loginFacebook(String code);

    @Override
    Flowable findByUpdateTime(String updateTime);

    @Override
    Flowable updatePasswordByEmail(String encrypt, String encrypt2, String verifyCode);

    @Override
    Flowable getHelpConfig();

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();

    /**
     * Takes a String rather than a StepData, as deleteSleep does for sleep.
     */
    @Override
    void deleteStepData(String deviceStepData);

    @Override
    void deleteSleep(String deviceSleepData);

    //睡眠数据
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    //上传多媒体数据
    @Override
    Flowable uploadSportImage(String uuid, File file, String fileName);

    @Override
    void saveSportDataToDao(List<SportDetailData> deviceSportData);

    @Override
    Flowable uploadBloodData(String uuid, List<BloodData> dataByteList);

    @Override
    Flowable uploadTemperatureData(String uuid, List<TemperatureData> dataByteList);

    @Override
    Flowable uploadOxygenData(String uuid, List<OxygenData> dataByteList);

    @Override
    Flowable uploadStepData(String uuid, List<StepData> dataByteList);

    @Override
    Flowable uploadGlucoseData(String uuid, List<GlucoseData> dataByteList);

    @Override
    void saveOxygenDataToDao(List<OxygenData> list);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> dataList);

    @Override
    Flowable uploadHeartData(String uuid, List<HeartData> dataByteList);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);

    /**
     * Both sleep save methods take the same List<SleepData> type, so callers choose between them
     * by name only.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> list);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void saveStepDataToDao(List<StepData> list);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    /**
     * A call with one String argument resolves to this overload, not to the no-argument one above.
     */
    @Override
    Flowable getGlucoseDataFromDao(String lastTime);

    @Override
    Flowable getStepDataFromDao(String lastTime);

    @Override
    Flowable getSleepDataFromDao(String lastTime);

    /**
     * The second String is lastTwoSecond, not now, so this is not the date-range form used by the
     * other two-String lookups.
     */
    @Override
    Flowable getSportDataFromDao(String lastTime, String lastTwoSecond);

    @Override
    Flowable getHeartDataFromDao(String lastTime);

    @Override
    Flowable getBloodDataFromDao(String lastTime);

    @Override
    Flowable getOxygenDataFromDao(String lastTime);

    @Override
    Flowable getTemperatureDataFromDao(String lastTime);

    //日期范围的数据获取
    @Override
    Flowable getGlucoseDataFromDao(String lastTime, String now);

    @Override
    Flowable getStepDataFromDao(String lastTime, String now);

    @Override
    Flowable getSleepDataFromDao(String lastTime, String now);

    /**
     * Sleep has both an int and a long one-argument overload. getSleepDataFromDao(5) resolves to
     * this int form and returns a Flowable, while getSleepDataFromDao(5L) resolves to the long
     * form and returns List<SleepData>. An int variable also picks this one, because an exact
     * match beats widening.
     */
    @Override
    Flowable getSleepDataFromDao(int dayOfYear);

    @Override
    Flowable uploadSleepData(String uuid, List<SleepData> list);

    @Override
    Flowable uploadSportData(String uuid, List<SportDetailData> list);

    @Override
    Flowable getHeartDataFromDao(String lastTime, String now);

    @Override
    Flowable getBloodDataFromDao(String lastTime, String now);

    @Override
    Flowable getOxygenDataFromDao(String lastTime, String now);

    //未上传的本地数据
    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable uploadSportNeedAnalysisData(String uuid, List<SportDetailData> list);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getRecentSport();

    @Override
    Flowable findByDevicePlanAndNumber(String devicePlan, int number);

    @Override
    Flowable downloadWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    Flowable downloadWeight(long timeByYear, long timeByMonth);

    @Override
    void saveWeight(Weight weight);

    @Override
    Flowable queryWeight();

    @Override
    void deleteAllWeight();

    //勋章列表
    @Override
    List queryMedal(int type, int medalId);

    /**
     * All five queryMedal overloads return a raw List. In the int-only forms, the first int is the
     * type and a second int adds medalId.
     */
    @Override
    List queryMedal(int type);

    /**
     * In the String overloads the second argument changes meaning. queryMedal(id, 2) passes
     * pageNum 2, while queryMedal(id, 2, 1) passes pageSize 2 and pageNum 1.
     */
    @Override
    List queryMedal(String userId, int pageNum);

    @Override
    List queryMedal(String userId, int pageSize, int pageNum);

    @Override
    List queryMedal();

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void updateMedal(MedalData medalData);

    //勋章下载
    @Override
    Flowable downloadMedal();

    @Override
    Flowable uploadMedal(List<MedalData> medalList);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeDataDao);

    /**
     * type is a boxed Integer in both overloads, and the second one adds a leading int id.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer type);

    @Override
    Flowable getQRCodeDataFromDao(int id, Integer type);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> serverQRCodeList);

    //上传二维码
    @Override
    Flowable uploadQrCode(String userId, String recordList, int id,
                          int startTime, int endTime, String category);

    @Override
    List queryAllSport();

    //月经周期
    @Override
    Flowable getMenstrual(String currentTime, String now);

    @Override
    Flowable getMensturalHistory(String currentUserId);

    //微信
    @Override
    Flowable loginWeChat(String code);

    //qq
    @Override
    Flowable loginQQ(String userInfo, String accessToken);

    //推特
    @Override
    Flowable loginTwitter(String data);

    @Override
    Flowable getAuthInfo(String userId, String appid, String secret, String code);

    //更新固件
    @Override
    Flowable updateFirmwareVersionFromServer(String updateTime, int type, int id);

    @Override
    Flowable loginOneStep(String token, String usertype);

    //banner
    @Override
    Flowable queryBanner(String index, String openId, int pageSize, int language);

    /**
     * Takes its locale as a String, whereas queryBanner above takes language as an int.
     */
    @Override
    Flowable queryCourse(String locales);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable loginGoogle(String code);

    @Override
    Flowable loginPhone(String userId, String nation, String phone);

    @Override
    Flowable loginPhoneVerCode(String phone, String verCode, String language);

    @Override
    Flowable loginEmail(String type, String verifyCode);

    @Override
    Flowable loginEmailVerCode(String type, String verifyCode);

    @Override
    Flowable loginAnonymously(String code);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int type, String phone, String account);

    /**
     * Has the same parameters as sendRegisterPhoneVerifyCode above, so only the name distinguishes
     * the two.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int type, String phone, String account);

    //检查电话
    @Override
    Flowable checkPhoneVerifyCode(int type, String phone, String account, String account1);

    //注册电话
    @Override
    Flowable registerPhone(String data, String email, String account, String create_time);

    //注册邮箱
    @Override
    Flowable registerEmail(String encrypt, String encrypt2, String encrypt3);

    //检查注册邮箱
    @Override
    Flowable checkRegisterEmail(String data);

    @Override
    Flowable sendRegisterEmailVerifyCode(String data);

    @Override
    Flowable checkEmailVerifyCode(String email, String account);

    //通过手机更新密码
    @Override
    Flowable updatePasswordByPhone(String phone, String password, String verifyCode, String account);

    @Override
    Flowable sendForgetEmailVerifyCode(String data);

    @Override
    Flowable checkForgetEmail(String data);

    /**
     * query and loadMore have identical parameters and return types, so only the method name tells
     * them apart. The typed Flowable<BaseEntity<HealthReportResponse>> means subscribers need no
     * cast. pageNum comes before pageSize here, the reverse of queryMedal's three-argument form.
     */
    Flowable<BaseEntity<HealthReportResponse>> query(String userId, int pageNum, int pageSize);

    Flowable<BaseEntity<HealthReportResponse>> loadMore(String userId, int pageNum, int pageSize);

    /**
     * Typed only as a raw BaseEntity, so any payload in the response must be cast.
     */
    Flowable<BaseEntity> upload(String userId, HealthReportData healthReportData);

}
