/*
 * Lists the callbacks a view implements: loading and toast controls, plus result notifications for
 * accounts, device binding, health records, downloads, QR codes, medals and weight. Many outcomes
 * are split into separate Success, Fail and Empty methods, so an implementation handles each case
 * in its own method rather than by inspecting a status value. All but four methods carry @Override
 * and restate HealthResponseView; the image-upload and custom dial-face callbacks are new here.
 * Apart from getViewContext, every method returns void.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dial.DialCustomUploadResp;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.WatchFaceCustomBean;

import java.util.List;

/**
 * Because this extends HealthResponseView, an implementer must also supply anything that interface
 * declares beyond the restated methods.
 */
public interface HealthDataView7 extends HealthResponseView {
    /**
     * This is the only method here that returns a value, and it hands an Android Context to
     * whatever drives the view.
     */
    @Override
    Context getViewContext();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showFailToast(String id);

    @Override
    void showSuccessToast(String id);

    @Override
    void showToast(String msg);

    /**
     * Callback lists are raw Lists, so elements arrive as Object and implementers must cast them;
     * a list of the wrong element type fails only when an element is cast.
     */
    @Override
    void onResponseMenstrual(List mensturals);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    /**
     * The failure code arrives as an int here, but as a String in the register, login, password
     * and head-image failure callbacks below.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseAmzMac();

    /**
     * Despite the parameter name userId, the argument is a whole DeviceAdapterData object.
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData userId);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseHeartListData(List heartDataList);

    @Override
    void onResponseOxygen(List oxygenDataList);

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseGlucoseListData(List glucoseDataList);

    @Override
    void onResponseBloodListData(List bloodlistList);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseStepListData(List stepDataList);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseOxygenListData(List oxygenDataList);

    @Override
    void onResponseSportListData(List sportDataList);

    @Override
    void onRequestCourseDataSuccess(List courseList);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onResponseWeight(List weightList);

    @Override
    void onResponseDownloadWeight(List weightList);

    @Override
    void onResponseDownloadWeightPlan(List weightPlanList);

    @Override
    void onSaveMedalSuccess();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 historys);

    @Override
    void onGetMensturalFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onDownloadMedalSuccess(List medalDataList);

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseMedal(List medal);

    @Override
    void onOfflineMapCallBack(List offlineMapList);

    @Override
    void onDownloadFirmwareFileSuccess(String filePath);

    @Override
    void onDownloadFirmwareFileFail();

    @Override
    void onDownloadFirmwareFileProgress(int progress);

    /**
     * urlList and pathList are both raw Lists passed in that order, so swapping them compiles
     * silently.
     */
    @Override
    void onDownloadFileSuccess(List urlList, List pathList);

    @Override
    void onDownloadFilesFail(List urlList);

    /**
     * All three counters are ints in the order success, total, progress, so an out-of-order call
     * still compiles.
     */
    @Override
    void onDownloadFilesProgress(int success, int total, int progress);

    @Override
    void onResponseSleepListData(List sleepDataList);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseBannerDataSuccess(List bannerDataList);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseAllSport(List mServerSportDataList);

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onResponseQRCodeListData(List qrCodeDataList);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onAuthInfoCallBack(String authId, String name, String accessToken);

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRCodeFail();

    @Override
    void onRefreshData();

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * This overloads the single TemperatureData callback. Passing a bare null is ambiguous between
     * the two and does not compile, so cast the null to pick one.
     */
    @Override
    void onResponseTemperatureData(List temperatureDataList);

    @Override
    void onResponseTemperatureEmptyData();

    void onUpLoadImageSuccess(DialCustomUploadResp dialCustomUploadResp);

    void onUpLoadImageFail();

    @Override
    void onDialUploadSuccess();

    @Override
    void onDialUploadFail();

    @Override
    void onResponseAppConfigSuccess(AppConfigData appData);

    @Override
    void onGestureResult(GestureResult param);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseFindByDevicePlan(int device);

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    /**
     * Register and login failures pass their code as a String, unlike the int in
     * onResponseCodeFail.
     */
    @Override
    void onResponseRegisterFail(String code);

    @Override
    void onResponseLoginFail(String code);

    @Override
    void onResponseLoginSuccess(); //登录成功

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseUpdatePasswordFail(String code);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseUploadHeadImageFail(String code);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    void onResponseDialfaceCustomSuccess(List<WatchFaceCustomBean> list);

    void onResponseDialfaceCustomFail();
}
