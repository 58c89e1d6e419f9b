/*
 * Declares a health data presenter contract by restating the operations of WearDataRepository,
 * with @Override on every method, so it adds no method of its own and an implementation must
 * supply the whole inherited set. Its operations fall into three kinds by return type. Void
 * methods store or delete local records and give the caller no completion signal. Methods
 * returning a List or entity hand back their result on the calling thread. Methods returning an
 * RxJava Flowable deliver results only to a subscriber. Many of these Flowables and Lists are raw,
 * so receivers must cast what they get.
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
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.bean.health.Tempature;

public interface HealthDataPresenter4 extends WearDataRepository {




    /**
     * This is the only lifecycle hook in the contract; it takes no argument and returns nothing,
     * so any teardown an implementation needs must happen inside it.
     */
    @Override
    void onDestroy();

    /**
     * Overloaded with the List form below; a call passing a bare null literal will not compile,
     * because null fits both DeviceAdapterData and List<DeviceAdapterData> and neither type is
     * more specific.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData data);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> dataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData data);

    @Override
    void addAppConfig(AppConfigData data);

    /**
     * The single-record and list saves for QR codes have distinct names rather than overloads, so
     * a null argument to either stays unambiguous.
     */
    @Override
    void saveQRCodeDataToDao(QRCodeData data);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> dataList);

    @Override
    void delAppConfig();

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    /**
     * Takes the same List<SleepData> as saveSleepDataToDao above, so the caller picks between the
     * two only by method name, never by argument type.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportDataList);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();


    /**
     * The delete methods are keyed by a String only and return void, so the caller learns neither
     * how many rows went nor whether the call failed.
     */
    @Override
    void deleteSleep(String mac);

    @Override
    void deleteStepData(String mac);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);


    /**
     * Returns its AppConfigData directly, unlike requestAppConfig further down, which yields a raw
     * Flowable that must be subscribed to.
     */
    @Override
    AppConfigData getAppConfigFromDao();


    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * Both blood overloads return BloodData, so adding or dropping the int argument does not
     * change how the caller reads the result.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData,int listMaxCount);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData,int listMaxCount);

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    /**
     * The one-argument form returns OxygenData, while the int overload below returns
     * List<BloodOxygen>, so switching between the overloads forces changes in the calling code.
     */
    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);


    @Override
    List<BloodOxygen> getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int listMaxCount);

    /**
     * The glucose pair is the reverse of oxygen: here the int overload returns a List<GlucoseData>
     * and the single-argument form returns one GlucoseData.
     */
    @Override
    List<GlucoseData> getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int listMaxCount);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    /**
     * The List<Tempature> it returns is the same element type that the view's
     * onResponseTemperatureData(List<Tempature>) overload accepts.
     */
    @Override
    List<Tempature> getTemperature(TemperatureData temperatureData, int listMaxCount);

    @Override
    Flowable<List<SleepData>> getSleepDataFromDao();

    @Override
    Flowable<List<SleepData>> getSleepDataFromDao(String mac);

    /**
     * Both parameters are String, so passing ทำเนียบ and stratTime in swapped order still
     * compiles; the same holds for every two-String FromDao overload below.
     */
    @Override
    Flowable<List<SleepData>> getSleepDataFromDao(String ทำเนียบ,String stratTime);

    /**
     * The int overload is picked only for an int argument, so a String or int call site never
     * resolves to the wrong sleep query.
     */
    @Override
    Flowable<List<SleepData>> getSleepDataFromDao(int number);

    @Override
    Flowable<List<StepData>> getStepDataFromDao();

    @Override
    Flowable<List<StepData>> getStepDataFromDao(String mac);

    @Override
    Flowable<List<StepData>> getStepDataFromDao(String ทำเนียบ,String stratTime);

    /**
     * Temperature has only the no-argument and one-String forms; unlike sleep, step, heart, blood,
     * oxygen and glucose, it has no two-String overload.
     */
    @Override
    Flowable<List<TemperatureData>> getTemperatureDataFromDao( String ทำเนียบ);

    @Override
    Flowable<List<TemperatureData>> getTemperatureDataFromDao();

    @Override
    Flowable<List<HeartData>> getHeartDataFromDao();

    @Override
    Flowable<List<HeartData>> getHeartDataFromDao( String ทำเนียบ);

    @Override
    Flowable<List<HeartData>> getHeartDataFromDao(String ทำเนียบ,String stratTime);


    @Override
    Flowable<List<BloodData>> getBloodDataFromDao();

    @Override
    Flowable<List<BloodData>> getBloodDataFromDao( String ทำเนียบ);

    @Override
    Flowable<List<BloodData>> getBloodDataFromDao(String ทำเนียบ,String stratTime);



    @Override
    Flowable<List<OxygenData>> getOxygenDataFromDao();

    @Override
    Flowable<List<OxygenData>> getOxygenDataFromDao( String ทำเนียบ);

    @Override
    Flowable<List<OxygenData>> getOxygenDataFromDao(String ทำเนียบ,String stratTime);



    @Override
    Flowable<List<GlucoseData>> getGlucoseDataFromDao();

    @Override
    Flowable<List<GlucoseData>> getGlucoseDataFromDao( String ทำเนียบ);

    @Override
    Flowable<List<GlucoseData>> getGlucoseDataFromDao(String ทำเนียบ,String stratTime);





    @Override
    Flowable<List<SportDetailData>> getSportDetailDataFromDao();

    @Override
    Flowable<List<SportDetailData>> getSportDetailDataNoUploadFromDao();

    @Override
    Flowable<List<SportDetailData>> getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable<List<SportDetailData>> getSportDataFromDao(String startTime);

    /**
     * This is the only FromDao query whose Flowable emits a single SportDetailData rather than a
     * List.
     */
    @Override
    Flowable<SportDetailData> getSportDataFromDaoLatest();

    @Override
    Flowable<List<SportDetailData>> getSportDataFromDao(String deviceMac, String startTime);





    /**
     * Unlike the other NoUpload sport queries, this one returns its List synchronously, so it runs
     * on whatever thread calls it.
     */
    @Override
    List<SportDetailData> getSportDetailImageNoUploadFromDao();

    @Override
    List queryAllSport();

    @Override
    List queryMedal();

    @Override
    List queryMedal(int type);

    /**
     * Overloads are told apart by the type of the first argument: queryMedal(int, int) takes an
     * int first, and queryMedal(String, int) takes a String first. All the overloads return a raw
     * List.
     */
    @Override
    List queryMedal(int type, int level);

    @Override
    List queryMedal(String userId, int type);

    @Override
    List queryMedal(String userId, int type, int level);

    @Override
    Flowable queryWeight();

    /**
     * Answers synchronously with a QRCodeResp, the same type the view receives in
     * onResponseQRSuccess.
     */
    @Override
    QRCodeResp handleQRCode(String qrCode);

    /**
     * isMainQR is a boxed Integer, so null can be passed here, whereas clearQRCodeData(int, int)
     * takes a primitive and cannot accept null.
     */
    @Override
    Flowable<List<QRCodeData>> getQRCodeDataFromDao(Integer isMainQR);

    @Override
    Flowable<List<QRCodeData>> getQRCodeDataFromDao(int type,Integer isMainQR);

    @Override
    Flowable clearQRCodeData(int type);

    @Override
    Flowable clearQRCodeData(int type, int isMainQR);

    /**
     * The NoUpload family returns typed Flowables, one per data kind, matching the typed save
     * methods above.
     */
    @Override
    Flowable<List<TemperatureData>> getTemperatureDataNoUploadFromDao( );

    @Override
    Flowable<List<SleepData>> getSleepDataNoUploadFromDao();

    @Override
    Flowable<List<StepData>> getStepDataNoUploadFromDao();

    @Override
    Flowable<List<HeartData>> getHeartDataNoUploadFromDao();

    @Override
    Flowable<List<BloodData>> getBloodDataNoUploadFromDao();

    @Override
    Flowable<List<OxygenData>> getOxygenDataNoUploadFromDao();

    @Override
    Flowable<List<GlucoseData>> getGlucoseDataNoUploadFromDao();

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable queryBanner(String bundleId, String equipmentNumber, int type, int device);

    @Override
    Flowable queryCourse(String bundleId);


    @Override
    Flowable uploadMedal(List<MedalData> postMedalInfo);

    @Override
    Flowable downloadMedal();


    /**
     * All four parameters are String, so the compiler cannot catch a misordered argument; mci and
     * mnc come first in every register and login call that takes them.
     */
    @Override
    Flowable  registerPhone(
            String mci,
            String mnc,
            String areacode,
            String phone);

    @Override
    Flowable  registerEmail(
            String mci,
            String mnc,
            String email);



    /**
     * The int type comes first, ahead of three Strings, so only the order of those three Strings
     * is at risk.
     */
    @Override
    Flowable  checkPhoneVerifyCode(
            int type,
            String phone,
            String areaCode,
            String code);

    @Override
    Flowable  checkEmailVerifyCode(
            String email,
            String code);

    @Override
    Flowable  checkRegisterEmail(
            String email );

    @Override
    Flowable sendRegisterEmailVerifyCode( String email  );
    @Override
    Flowable  loginOneStep(
            String oneStepToken,
            String accessToken);


    @Override
    Flowable  pointComplete(int taskType, int days );

    @Override
    Flowable getStravaOauthToken(String mc );
    /**
     * The update family shares one shape: updateTime is a String and endTime is a long, so the two
     * time bounds use different representations.
     */
    @Override
    Flowable updateStepData(String deviceMac, String updateTime, long endTime) ;
    @Override
    Flowable updateSleepData(String deviceMac, String updateTime, long endTime);
    @Override
    Flowable updateHeartData(String deviceMac, String updateTime, long endTime);
    @Override
    Flowable updateBloodData(String deviceMac, String updateTime, long endTime);
    @Override
    Flowable updateTemperatureData(String deviceMac, String updateTime, long endTime);


    @Override
    Flowable  updateGlucoseData(String deviceMac, String updateTime, long endTime);
    @Override
    Flowable  updateOxygenData(String deviceMac, String updateTime, long endTime);
    
    /**
     * Takes four Strings in a fixed order; any swap among them compiles without warning.
     */
    @Override
    Flowable  getAuthInfo(String mc, String nickName, String deviceId, String appVersion);

    @Override
    Flowable  updateFirmwareVersionFromServer(String mc, int type, int device);

    @Override
    Flowable   updateUserInfo(ServerUserInfo userInfo);
    @Override
    Flowable  uploadHeadImage(ServerUserInfo userInfo, File file);
    /**
     * Each upload pairs a device String with a typed list of the matching record kind. The result
     * is a raw Flowable, so the response type is unchecked.
     */
    @Override
    Flowable  uploadStepData(String deviceMac, List<StepData> uploadStepData);

    @Override
    Flowable  uploadSleepData(String deviceMac, List<SleepData> uploadSleepData);

    @Override
    Flowable  uploadTemperatureData(String deviceMac, List<TemperatureData> temperatureData);

    @Override
    Flowable  uploadBloodData(String deviceMac, List<BloodData> bloodDataList);

    @Override
    Flowable  uploadHeartData(String deviceMac, List<HeartData> heartDataList);

    @Override
    Flowable  uploadOxygenData(String deviceMac, List<OxygenData> oxygenDataList);

    @Override
    Flowable  uploadGlucoseData(String deviceMac, List<GlucoseData> glucoseDataList);

    @Override
    Flowable  uploadSportData(String deviceMac, List<SportDetailData> sportDetailsList);

    /**
     * Receives both a File and a separate String path; nothing in the signature ties the two
     * together, so the caller must keep them consistent.
     */
    @Override
    Flowable  uploadSportImage(String id, File file, String filePath);

    @Override
    Flowable uploadSportNeedAnalysisData(String deviceId, List<SportDetailData> needAnalysisSportBeanList);


    /**
     * This is the only network call whose Flowable is fully typed, emitting
     * BaseEntity<ServerUserInfo>.
     */
    @Override
    Flowable<BaseEntity<ServerUserInfo>> findCurrentUser(String token);
    @Override
    Flowable downloadWeightPlan();
    /**
     * The two long bounds are adjacent and of the same type, so reversing startDate and endDate
     * compiles.
     */
    @Override
    Flowable   downloadWeight(long startDate,long endDate);


    /**
     * Three int arguments (type, device, isMain) sit in a row between Strings; reordering them is
     * not caught by the compiler.
     */
    @Override
    Flowable uploadQrCode  (String bundle, String equipmentNumber, int type, int device, int isMain ,String qrCode );
    @Override
    Flowable getMenstrual(String deviceCode,String tag);
    @Override
    Flowable getMensturalHistory(String serverId);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable getRecentEcg();
    @Override
    Flowable getRecentSport();
    @Override
    Flowable getHelpConfig();
    /**
     * Takes seven Strings and two ints; the two ints follow mac, and every String must stay in
     * this exact order.
     */
    @Override
    Flowable bindDevice(String mac,int projectId, int productId,  String projectName,String shopName,String modelName,String firmwareVersion,String mj);

    @Override
    Flowable unbindDevice(String mac);

    @Override
    Flowable cancelAccount(String mac);

    @Override
    Flowable clearDialData();

    @Override
    Flowable  updateSportData(String deviceId, String updateTime, long endTime );
    /**
     * isMain is a boxed Integer, as in updateQRCode, so null is accepted by the signature.
     */
    @Override
    Flowable  clearQRCode(String serverId, Integer isMain);
    @Override
    Flowable  updateQRCode(String serverId, Integer isMain);

    /**
     * The login methods return raw Flowables, so each subscriber casts the emitted value itself.
     */
    @Override
    Flowable   loginPhone(String mci,String mnc,String phoneNumberWithAreaCode);

    @Override
    Flowable   loginEmail(String mci,String mnc);
    @Override
    Flowable   loginWeChat(String token);
    @Override
    Flowable   loginAnonymously(String ir);

    @Override
    Flowable   loginGoogle(String token);

    @Override
    Flowable   loginGoogleWithId(String mci,String mnc,String id);

    @Override
    Flowable    loginQQ(String mci,String mnc);

    @Override
    Flowable    loginTwitter(String token);

    @Override
    Flowable  loginFacebook( String token);
    @Override
    Flowable   loginEmailVerCode(String email,String verCode);
    @Override
    Flowable loginPhoneVerCode(String mci, String phoneNumberWithAreaCode, String verCode);
    @Override
    Flowable updatePasswordByEmail(String email,String verCode,String newPassword);
    @Override
    Flowable updatePasswordByPhone(String mci, String phoneNumberWithAreaCode, String verCode,String newPassword);
    @Override
    Flowable  findByUpdateTime(String date);
    @Override
    Flowable  findByDevicePlanAndNumber(String devicePlan, int groupId);

    @Override
    Flowable sendForgetEmailVerifyCode( String email  );
    /**
     * Has exactly the same parameter list as sendRegisterPhoneVerifyCode below, so the two differ
     * only by name at the call site.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int codeType, String phone, String areaCode);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int codeType, String phone, String areaCode);
    @Override
    Flowable  checkForgetEmail(String email );



}
