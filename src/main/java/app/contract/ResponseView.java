/*
 * Declares the callbacks that a view receives when a request or a local query ends. They cover
 * login and registration, user info, device binding, health records, weight, QR codes, medals,
 * banners and file downloads, plus loading indicators, toasts and access to the Android Context.
 * Results are split into separate success, fail and empty callbacks, so each outcome arrives
 * through its own method and there is no status argument to check. Every member marked @Override
 * must already be declared in DataResponseView2, and the compiler checks this. Implementers must
 * supply every method, since none has a default body.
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

/**
 * View回调抽象类
 */
public interface ResponseView extends DataResponseView2 {
    //Deprecated
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig  mHelpConfig);
    /**
     * The raw List leaves the element type open, so implementations cast the entries themselves.
     * The no-argument callback below handles the case where there is nothing to deliver.
     */
    @Override
    void onResponseMenstrual(List  mHelpConfig);
    @Override
    void onResponseMenstrualEmpty();
    /**
     * Success delivers the typed MensturalHistory2, while the failure callback below carries no
     * detail at all.
     */
    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);
    @Override
    void onGetMensturalFail();

    /**
     * Carries the error text, unlike most fail callbacks here, which take no argument.
     */
    @Override
    void onResponseRegisterFail(String errorMessage);
    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);
    @Override
    void onResponseQRSuccess(QRCodeResp dataResponse);
    @Override
    void onResponseQRFail();
    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);
    @Override
    void onRequestEcgReportDataEmpty();
    /**
     * Raw list again, so the entry type is whatever the caller passes in.
     */
    @Override
    void onOfflineMapCallBack(List mapList);
    /************************用户数据部分************************/
    //登录注册
    @Override
    void onResponseGetRegisterVerifyCodeSuccess();
    @Override
    void onResponseGetForgetVerifyCodeSuccess();
    @Override
    void onSaveMedalSuccess();


    /**
     * onResponseWeight and onResponseDownloadWeight both take a raw List with the same shape, so
     * the compiler cannot tell a mix-up between them apart.
     */
    @Override
    void onResponseWeight(List weightList);

    @Override
    void onResponseDownloadWeightPlan(List weightPlanList);
    @Override
    void onResponseDownloadWeightPlanFail();
    @Override
    void onResponseDownloadWeight(List weightList);
    @Override
    void onResponseDownloadWeightFail();
    /**
     * Reports failure as a numeric code rather than a message, so implementations must branch on
     * the int value themselves.
     */
    @Override
    void onResponseCodeFail(int resultCode);
    /**
     * All three arguments are Strings and are passed by position, so swapped arguments still
     * compile. The same keepAccessToken and token pair appears as the first two parameters of
     * ServerDataApi.getAuthInfo.
     */
    @Override
    void onAuthInfoCallBack(String keepAccessToken, String accessToken, String integralType);
    @Override
    void onResponseLoginSuccess();
    @Override
    void onResponseLoginFail(String message);
    @Override
    void onResponseUploadHeadImageFail(String message);
    @Override
    void onResponseFindCurrentUserInfoSuccess();
    @Override
    void onResponseFindCurrentUserInfoFail();
    @Override
    void onResponseFindCurrentUserInfoEmpty();
    @Override
    void onResponseUpdateUserInfoSuccess();
    @Override
    void onResponseUpdateUserInfoFail();
    @Override
    void onResponseUpdateUserInfoEmpty();
    /************************手表相关************************/
    @Override
    void onResponseUnBindDeviceSuccess();
    @Override
    void onResponseUnBindDeviceFail();
    /**
     * Receives only an int count, with no list of records.
     */
    @Override
    void onResponseFindByDevicePlan(int count);

    /**
     * The bound device arrives as a DeviceAdapterData, and the fail callback below gets nothing.
     */
    @Override
    void onResponseBindDeviceSuccess(
            DeviceAdapterData deviceAdapterData);
    @Override
    void onResponseBindDeviceFail();
    /************************语言请求相关************************/
    @Override
    void onResponseLocaleChanged();

    /**
     * 校验验证码成功
     */
    @Override
    void onCheckVerSuccess();
    /**
     * 校验验证码失败
     */
    @Override
    void onCheckVerFail();
    @Override
    void onResponseAmzMac();
    @Override
    void onResponseUpdatePasswordFail(String message);

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    /**
     * Overloaded with the List version below, and the compiler picks one by the argument's static
     * type. A bare null argument should be cast so that it selects the intended overload.
     */
    @Override
    void onResponseTemperatureData(TemperatureData TemperatureData);
    @Override
    void onResponseTemperatureData(List TemperatureDataList);
    @Override
    void onResponseTemperatureEmptyData();
    @Override
    void onResponseOxygenData(OxygenData oxygenData);
    @Override
    void onResponseOxygenEmptyData();
    @Override
    void onResponseGlucoseData(GlucoseData bloodData);
    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseBloodListData(List bloodDataList);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseGlucoseListData(List bloodDataList);

    @Override
    void onResponseHeartListData(List heartDataList);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseStepListData(List stepDataList);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseSportListData(List sportList);
    /**
     * Medal results arrive here as a raw list, separate from onDownloadMedalSuccess further down.
     */
    @Override
    void onResponseMedal(List medalList);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSleepListData(List sleepDataList);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseOxygenListData(List oxygenDataList);

    /**
     * The QR code outcomes are split four ways: empty, fail, a list, and a single QRCodeData.
     */
    @Override
    void onResponseQRCodeEmptyData();
    @Override
    void  onResponseQRCodeFail();
    @Override
    void onResponseQRCodeListData(List menstrualList);

    @Override
    void onResponseQRCodeSuccess(QRCodeData mLastMenstrual);

    @Override
    void onClearQRCodeDataSuccess();
    @Override
    void onClearQRCodeDataFail();
    /**
     * There are three toast variants, each taking a plain message string, and the choice between
     * them is left to the caller.
     */
    @Override
    void showToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void showFailToast(String message);
    /**
     * hideLoading and showLoading take no arguments, so the interface keeps no count of nested
     * loading calls.
     */
    @Override
    void hideLoading();

    @Override
    void showLoading();

    /**
     * Gives the presenter side a Context without holding one itself, and the value is tied to the
     * implementing view.
     */
    @Override
    Context getViewContext();

    @Override
    void onRefreshData();
    @Override
    void onUploadMedalSuccess();
    @Override
    void onUploadMedalFail();

    @Override
    void onRequestCourseDataSuccess(List e);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onResponseAllSport(List bloodDataList);
    @Override
    void onDownloadMedalSuccess(List medalList);
    @Override
    void onCancelAccountSuccess();
    @Override
    void onCancelAccountFail();
    @Override
    void onDownloadMedalFail();
    /**
     * Gesture recognition results arrive as a single GestureResult object.
     */
    @Override
    void onGestureResult(GestureResult result);

    /**
     * 固件文件下载处理
     */
    void onDownloadFirmwareFileSuccess(String result);
    void onDownloadFirmwareFileFail();
    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    @Override
    void onResponseBannerDataSuccess(List appConfigData);

    @Override
    void onResponseBannerDataEmpty();
    /**
     * Succeeded and failed items arrive as two separate raw lists in one call.
     */
    @Override
    void onDownloadFileSuccess(List succeed, List failed);

    @Override
    void onDownloadFilesFail(List failed);

    /**
     * Three positional ints, so argument order is not checked by the compiler.
     */
    @Override
    void onDownloadFilesProgress(int success, int fail, int index);
}
