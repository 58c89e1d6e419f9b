/*
 * Declares the view-side callbacks a presenter uses to report results. Most data kinds get a
 * single-record callback, a list callback and an empty callback. Login, user info, binding, QR
 * codes, medals, weight, downloads and account cancellation get success or failure callbacks. It
 * also exposes getViewContext and hooks for loading indicators and toasts. Every method except the
 * last two re-declares a DataResponseView2 member under @Override.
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

public interface DataView2 extends DataResponseView2 {

    /**
     * This is the only method here that returns a value, handing the presenter an Android Context.
     */
    @Override
    Context getViewContext();

    @Override
    void onResponseCodeFail(int code);

    /**
     * The list callbacks throughout take raw List types, so nothing checks their element types at
     * compile time.
     */
    @Override
    void onResponseAllSport(List response);

    /**
     * Sport follows the same three-part pattern as heart, sleep, step, blood, glucose and oxygen:
     * one record, no record, or a list.
     */
    @Override
    public void onResponseSportData(SportDetailData sportDetailData);
    @Override
    public void onResponseSportEmptyData();

    @Override
    public void onResponseSportListData(List oxygenDatas);

    @Override
    public void onResponseHeartData(HeartData listBase);
    @Override
    public void onResponseHeartEmptyData();

    @Override
    public void onResponseHeartListData(List oxygenDatas);

    @Override
    public void onResponseMedal(List listMedal);
    @Override
    public void onResponseOxygen(List oxygenDatas);

    @Override
    public void onResponseSleepData(SleepData listBase);
    @Override
    public void onResponseSleepEmptyData();
    @Override
    public void onResponseSleepListData(List sleepDatas);

    @Override
    public void onResponseStepData(StepData listBase);
    @Override
    public void onResponseStepEmptyData();

    @Override
    public void onResponseStepListData(List stepDatas);

    @Override
    public void onResponseTemperatureData(TemperatureData listBase);
    /**
     * Temperature's list callback is an overload of onResponseTemperatureData rather than a
     * separately named method. A call passing a bare null would therefore be ambiguous and fail to
     * compile.
     */
    @Override
    public void onResponseTemperatureData(java.util.List listBase);
    @Override
    public void onResponseTemperatureEmptyData();

    /**
     * A successful login carries nothing, while the failure callback carries a message String.
     */
    @Override
    public void onResponseLoginSuccess();

    @Override
    public void onResponseLoginFail(String msg);

    @Override
    public void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    public void onResponseUpdatePasswordFail(String msg);

    @Override
    public void onCheckVerFail();
    /**
     * The auth callback delivers three Strings together.
     */
    @Override
    public void onAuthInfoCallBack(String open_id, String access_token, String integralTaskMedal);
    /**
     * Finding the current user and updating user info each report success, empty or failure.
     * Uploading the head image reports only failure, with a message.
     */
    @Override
    public void onResponseFindCurrentUserInfoSuccess();
    @Override
    public void onResponseFindCurrentUserInfoEmpty();
    @Override
    public void onResponseFindCurrentUserInfoFail();
    @Override
    public void onResponseUpdateUserInfoSuccess();

    @Override
    public void onResponseUploadHeadImageFail(String msg);
    @Override
    public void onResponseUpdateUserInfoEmpty();
    @Override
    public void onResponseUpdateUserInfoFail();
    /**
     * Only a successful bind carries data, a DeviceAdapterData. The fail and unbind callbacks take
     * no arguments.
     */
    @Override
    public void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    public void onResponseBindDeviceFail();

    @Override
    public void onResponseUnBindDeviceSuccess();

    @Override
    public void onResponseUnBindDeviceFail();

    @Override
    public void onResponseGetForgetVerifyCodeSuccess();
    /**
     * This is deprecated on this interface too, so implementing or calling it through DataView2
     * raises a deprecation warning.
     */
    @Override
    @Deprecated
    public void onResponseHelpConfig(HelpConfig helpConfig);
    @Override
    public void onCheckVerSuccess();
    @Override
    public void onResponseLocaleChanged();
    @Override
    public void onResponseAmzMac();
    @Override
    public void onPointCompleteCallBack(IntegralReceiveResponse response);
    @Override
    public void onGetMensturalSuccess(MensturalHistory2 menstrualHistoryData);
    @Override
    public void onGetMensturalFail();
    @Override
    public void onResponseBloodData(BloodData listBase);

    @Override
    public void onResponseBloodEmptyData();
    @Override
    public void onResponseBloodListData(List listBase);

    /**
     * Weight results arrive through onResponseWeight, a download success or failure, and a
     * separate plan download success or failure.
     */
    @Override
    public void onResponseWeight(List weights);

    @Override
    public void onResponseDownloadWeight(List data);

    @Override
    public void onResponseDownloadWeightFail();

    @Override
    public void onResponseDownloadWeightPlan(List data);

    @Override
    public void onResponseDownloadWeightPlanFail();
    @Override
    public void onRequestEcgReportDataSuccess(EcgReportData listBase);

    @Override
    public void onRequestEcgReportDataEmpty();
    /**
     * The showLoading and hideLoading pair lets a presenter toggle a progress indicator without
     * knowing how the view draws it.
     */
    @Override
    public void showLoading();

    @Override
    public void hideLoading();
    @Override
    public void onRequestCourseDataEmpty();
    @Override
    public void onResponseFindByDevicePlan(int last);

    @Override
    public void onOfflineMapCallBack(List list);
    @Override
    public void onResponseRegisterFail(String error);

    @Override
    public void onRefreshData();
    /**
     * These two failure callbacks differ only in name. The two success callbacks below carry
     * different types, QRCodeResp and QRCodeData.
     */
    @Override
    public void onResponseQRFail();
    @Override
    public void onResponseQRCodeFail();
    @Override
    public void onResponseQRSuccess(QRCodeResp data);
    @Override
    public void onResponseQRCodeSuccess(QRCodeData data);
    @Override
    public void onRequestCourseDataSuccess(List list);


    @Override
    public void onSaveMedalSuccess();

    /**
     * QR code lists also have an empty callback, and clearing QR data reports success or failure.
     */
    @Override
    public void onResponseQRCodeListData(List list);

    @Override
    public void onResponseQRCodeEmptyData();

    @Override
    public void onClearQRCodeDataSuccess();

    @Override
    public void onClearQRCodeDataFail();

    /**
     * Medal download success carries the downloaded list, while upload success and both failures
     * carry nothing. Saving a medal reports only success.
     */
    @Override
    public void onDownloadMedalSuccess(List medals);

    @Override
    public void onDownloadMedalFail();

    @Override
    public void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    public void onResponseGlucoseListData(List glucoseData);

    @Override
    public void onResponseGlucoseEmptyData();

    @Override
    public void onUploadMedalSuccess();

    @Override
    public void onCancelAccountSuccess();

    @Override
    public void onCancelAccountFail();

    @Override
    public void onResponseAppConfigSuccess(AppConfigData appConfigData);
    /**
     * Three toast variants each take a display String: failure, success and neutral.
     */
    @Override
    public void showFailToast(String string);

    @Override
    public void showSuccessToast(String string);

    @Override
    public void showToast(String string);

    @Override
    public void onGestureResult(GestureResult result);

    /**
     * These menstrual callbacks are separate from onGetMensturalSuccess, which carries a
     * MensturalHistory2 rather than a list.
     */
    @Override
    public void onResponseMenstrual(List menstrualHistoryDataList);
    @Override
    public void onResponseMenstrualEmpty();

    @Override
    public void onResponseOxygenEmptyData();

    @Override
    public void onResponseOxygenData(OxygenData listBase);

    @Override
    public void onResponseOxygenListData(List oxygenDatas);

    @Override
    public void onUploadMedalFail();
    @Override
    public void onResponseBannerDataEmpty();

    @Override
    public void onResponseBannerDataSuccess(List bannerDatas);

    /**
     * Multi-file downloads report failure with the file paths, progress as separate total, current
     * and percent ints, and success with parallel URL and path lists.
     */
    @Override
    public void onDownloadFilesFail(List filePaths);

    @Override
    public void onDownloadFilesProgress(int total, int current, int percent);

    @Override
    public void onDownloadFileSuccess(List firmwareUrls, List filePaths);

    public void onDownloadFirmwareFileFail();

    public void onDownloadFirmwareFileSuccess(String filePath);
}
