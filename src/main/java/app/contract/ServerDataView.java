/*
 * Declares the callbacks through which results reach a view. Most record types get three methods:
 * one taking a single entity, one taking a raw List, and one taking nothing for an empty result.
 * There are also success and failure pairs for login, registration, binding, medals, weight, QR
 * codes, downloads and account cancellation. It also re-declares view helpers for the Android
 * Context, a loading indicator and toasts. Every method carries @Override, so each must match a
 * declaration inherited through DataResponseView2.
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

public interface ServerDataView extends DataResponseView2 {
    @Override
    void onOfflineMapCallBack(List offlineMaps);

    /**
     * Hands out an android Context, the only method here that returns a value; all the others are
     * void.
     */
    @Override
    Context getViewContext();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData dataInfo);

    /**
     * Separate from the success callback, so an implementation handles the no-report case without
     * receiving an EcgReportData.
     */
    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onResponseAmzMac();

    @Override
    void onRefreshData();

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List result);

    /**
     * Temperature reuses one name for the single and list results, whereas the other types use a
     * separate ListData name; the static type of the argument picks the overload.
     */
    @Override
    void onResponseTemperatureData(TemperatureData bloodData);

    @Override
    void onResponseTemperatureData(List bloodData);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onGetMensturalFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse response);

    @Override
    void onGetMensturalSuccess(MensturalHistory2 response);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List bannerList);

    @Override
    void onResponseMedal(List medalDataList);

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    /**
     * Takes a bare int code with no message, unlike showToast and the String-taking failure
     * callbacks.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void showToast(String msg);

    /**
     * Step, blood, sleep, heart, oxygen, glucose and sport each repeat this trio: one entity, a
     * raw List whose elements arrive as Object, and a no-argument empty case.
     */
    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepListData(List stepDataList);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodListData(List bloodDataList);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepListData(List sleepDataList);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartListData(List heartDataList);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenListData(List oxygenDataList);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseListData(List glucoseDataList);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseSportData(SportDetailData sportDetData);

    @Override
    void onResponseSportListData(List sportDataList);

    @Override
    void onResponseSportEmptyData();

    /**
     * Separate from onResponseSportListData, so the two list results can be handled differently
     * even though both are raw Lists.
     */
    @Override
    void onResponseAllSport(List sportList);

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseUpdateUserInfoSuccess();

    /**
     * Unlike the neighbouring update-user callbacks, this failure carries a String argument.
     */
    @Override
    void onResponseUploadHeadImageFail(String response);

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeDataFromDao);

    /**
     * Three String parameters in a row, so swapping qrCode, username and password at a call site
     * still compiles.
     */
    @Override
    void onAuthInfoCallBack(String qrCode, String username, String password);

    @Override
    void showFailToast(String msg);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeListData(List qrCodeDataList);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onDownloadMedalFail();

    @Override
    void onDownloadMedalSuccess(List downloadMedalList);

    @Override
    void onResponseDownloadWeight(List weightList);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List weightPlanList);

    @Override
    void onResponseDownloadWeightPlanFail();

    /**
     * Receives a plain int rather than a list or entity.
     */
    @Override
    void onResponseFindByDevicePlan(int bindNumber);

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onResponseWeight(List weightList);

    @Override
    void onResponseLoginFail(String obj);

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseRegisterFail(String message);

    @Override
    void onResponseUpdatePasswordFail(String message);

    @Override
    void onResponseBindDeviceFail();

    /**
     * Success passes the DeviceAdapterData back, while onResponseBindDeviceFail takes nothing.
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onResponseLoginSuccess();

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void showSuccessToast(String dataString);

    @Override
    void onResponseMenstrual(List mensturalHistories);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onResponseLocaleChanged();

    /**
     * Success gets both the full set of finished files and the newly finished ones, while
     * onDownloadFilesFail gets only the full set; both are raw Lists.
     */
    @Override
    void onDownloadFileSuccess(List totalFinishedFiles, List newFinishedFiles);

    /**
     * Three int parameters ordered index, max, currentProgress; reordering them at a call site
     * compiles without error.
     */
    @Override
    void onDownloadFilesProgress(int index, int max, int currentProgress);

    @Override
    void onDownloadFilesFail(List totalFinishedFiles);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    /**
     * Takes a raw List of oxygen results, separate from onResponseOxygenListData above.
     */
    @Override
    void onResponseOxygen(List data);
}
