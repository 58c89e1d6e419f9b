/*
 * Declares callbacks, each of which delivers one outcome of a data, account or device operation as
 * parameters rather than as a return value. Most data kinds come as a single record, a list and a
 * no-argument empty signal, while account, binding, medal, weight, menstrual and QR operations
 * have separate success and fail callbacks. Every member returns void except getViewContext, which
 * supplies an Android Context. All members except the three firmware download callbacks and the
 * two dial upload callbacks redeclare DataResponseView2 methods with @Override.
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
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;

public interface HealthResponseView extends DataResponseView2 {
    /**
     * Heart data arrives in three shapes: one HeartData, a list, or a no-argument empty signal;
     * blood, sport, step, oxygen, glucose and temperature follow similar patterns.
     */
    @Override
    void onResponseHeartData(HeartData heart);

    @Override
    void onResponseHeartListData(List heartList);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodListData(List bloodList);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseAllSport(List sportDataList);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportListData(List sportList);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    @Override
    void onResponseLoginSuccess();

    /**
     * Login and registration failures carry a String message, while verify-code checks report only
     * through the argument-free onCheckVerSuccess and onCheckVerFail.
     */
    @Override
    void onResponseLoginFail(String message);

    @Override
    void onResponseRegisterFail(String message);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    /**
     * Find-current-user and update-user-info each split their outcome into success, empty and fail
     * callbacks, so an implementation must handle all three.
     */
    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onRefreshData();

    @Override
    void onResponseUploadHeadImageFail(String error);

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceData);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepListData(List list);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseQRCodeListData(List qrCodeDataList);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseOxygenListData(List oxygenDataList);

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseSleepListData(List sleepList);

    @Override
    void onResponseSleepEmptyData();

    /**
     * Deprecated but still abstract here, so every implementation must keep a body for it.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseBannerDataSuccess(List bannerList);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseQRCodeFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onResponseMedal(List medalData);

    @Override
    void onResponseWeight(List weightList);

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseDownloadWeightPlan(List weightPlans);

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onOfflineMapCallBack(List offlineMapList);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onResponseMenstrual(List mensturalHistoryList);

    @Override
    void onGetMensturalFail();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);

    void onDownloadFirmwareFileSuccess(String fileLocalPath);

    /**
     * Progress comes as current and total lengths plus an int model, whereas
     * onDownloadFirmwareFileProgress gets a single progress value.
     */
    @Override
    void onDownloadFilesProgress(int currentLength, int totalLength, int model);

    void onDownloadFirmwareFileProgress(int progress);

    void onDownloadFirmwareFileFail();

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onDownloadMedalSuccess(List medals);

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();

    @Override
    void onSaveMedalSuccess();

    /**
     * Dial upload success and fail take no arguments, so nothing about the uploaded dial is passed
     * back.
     */
    void onDialUploadSuccess();

    void onDialUploadFail();

    @Override
    void onDownloadFilesFail(List remoteFileList);

    @Override
    void onDownloadFileSuccess(List remoteFileList, List fileList);

    @Override
    void onRequestCourseDataSuccess(List list);

    @Override
    void onRequestCourseDataEmpty();

    /**
     * The only member with a return value; together with the toast and loading members below it
     * matches the UI members also redeclared in SportTracksView2.
     */
    @Override
    Context getViewContext();

    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showToast(String msg);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void onResponseUpdatePasswordFail(String errorMsg);

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * Overload of onResponseTemperatureData taking a List, so which version runs is chosen by
     * argument type at compile time.
     */
    @Override
    void onResponseTemperatureData(List list);

    @Override
    void onAuthInfoCallBack(String requestNumber, String deviceId, String authInfo);

    /**
     * Receives a bare int code with no message, unlike the String-carrying fail callbacks.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onResponseDownloadWeight(List weightList);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseFindByDevicePlan(int plan);

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseListData(List glucoseList);

    /**
     * Takes an oxygen list just as onResponseOxygenListData does; both are separate members and
     * must each be implemented.
     */
    @Override
    void onResponseOxygen(List oxygenList);
}
