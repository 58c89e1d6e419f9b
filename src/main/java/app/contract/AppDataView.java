/*
 * Declares the callbacks a data or network layer uses to hand results back to a screen. They cover
 * loading and toast control, login and account flows, user info, health records, device binding,
 * QR codes, medals, weight, file downloads and app listings. Each of the eight health record kinds
 * (step, sleep, sport, blood, glucose, oxygen, temperature, heart) has a single-record callback, a
 * list callback and an empty callback, so an implementer must handle all three outcomes. Only the
 * firmware-download pair and the app-listing pair lack @Override; every other method restates one
 * from DataResponseView2.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.appstore.AppMarket;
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

public interface AppDataView extends DataResponseView2 {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void onRefreshData();

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    /**
     * Carries only a numeric code with no message, so any mapping from code to user-facing text is
     * up to the implementer.
     */
    @Override
    void onResponseCodeFail(int code);

    /**
     * Deprecation does not lift the obligation: as an abstract interface method it must still be
     * implemented, and uses of it only draw compiler warnings.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseRegisterFail(String msg);

    @Override
    void onResponseUpdatePasswordFail(String message);

    /**
     * User-info lookup reports three distinct outcomes, and none of them carries the user data
     * itself.
     */
    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUploadHeadImageFail(String failInfo);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    /**
     * The list callbacks take a raw List, so the compiler does not check element types and an
     * implementer must cast each element to the expected record type.
     */
    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepListData(List list);

    @Override
    void onResponseSleepListData(List list);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSportListData(List list);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodListData(List list);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseListData(List list);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseOxygenData(OxygenData data);

    @Override
    void onResponseOxygenListData(List list);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseTemperatureData(TemperatureData data);

    /**
     * This overloads the single-record method by parameter type, so a call passing a bare null
     * literal is ambiguous between TemperatureData and List and will not compile without a cast.
     */
    @Override
    void onResponseTemperatureData(List list);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartListData(List list);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseMedal(List list);

    @Override
    void onResponseMenstrual(List list);

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceData);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRCodeListData(List list);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseMenstrualEmpty();

    /**
     * Delivers only a count, not the matching records.
     */
    @Override
    void onResponseFindByDevicePlan(int count);

    @Override
    void onResponseAllSport(List list);

    @Override
    void onResponseBannerDataSuccess(List list);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData data);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List data);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onDownloadMedalSuccess(List medals);

    @Override
    void onDownloadMedalFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onResponseOxygen(List list);

    @Override
    void onResponseWeight(List medals);

    /**
     * Firmware download reports a single local file path on success and nothing on failure, unlike
     * the multi-file callbacks that follow.
     */
    void onDownloadFirmwareFileSuccess(String filePath);

    void onDownloadFirmwareFileFail();

    /**
     * Progress for a multi-file download arrives as three ints: a file index, a length and a
     * progress value.
     */
    @Override
    void onDownloadFilesProgress(int fileIndex , int length , int progress);

    /**
     * Success receives both the URL list and the path list, while the failure callback below
     * receives only the URLs.
     */
    @Override
    void onDownloadFileSuccess(List fileUrls , List filePaths);

    @Override
    void onDownloadFilesFail(List fileUrls);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory2);

    @Override
    void onGetMensturalFail();

    @Override
    void onCheckVerFail();

    @Override
    void onCheckVerSuccess();

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeight(List list);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseDownloadWeightPlan(List list);

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onClearQRCodeDataSuccess();
    @Override
    void onClearQRCodeDataFail();

    /**
     * Gives non-UI code access to an Android Context through the view.
     */
    @Override
    Context getViewContext();

    /**
     * Delivers the three authorization strings together in one call.
     */
    @Override
    void onAuthInfoCallBack(String openId, String authCode, String state);

    @Override
    void onOfflineMapCallBack(List offlineMapInfos);

    @Override
    void onResponseAmzMac();

    /**
     * Unlike the raw lists elsewhere, this list is typed, so elements need no cast.
     */
    void onRequestAppsSuccess(List<AppMarket> appMarkets);

    void onRequestAppsFail();

}
