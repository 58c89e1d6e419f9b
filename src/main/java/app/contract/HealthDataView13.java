/*
 * Declares the callback side that receives health-data results. For oxygen, step, sport, sleep,
 * heart, glucose, blood and temperature it splits delivery into a single-record callback, a list
 * callback and an empty callback. It also pairs success and failure callbacks for login, user
 * info, device binding, QR codes, medals, weight, account cancellation and file downloads, and
 * adds toast and loading hooks. Every method re-declares a DataResponseView2 member under
 * @Override. getViewContext is the only member that returns a value, an Android Context; every
 * other member is void.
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

public interface HealthDataView13 extends DataResponseView2 {
    @Override
    Context getViewContext();

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseLoginSuccess();

    /**
     * The login, register, password and head-image failures carry a String description, while most
     * other failure callbacks here take no arguments and onResponseCodeFail takes only an int
     * code.
     */
    @Override
    void onResponseLoginFail(String des);

    @Override
    void onResponseRegisterFail(String des);

    @Override
    void onResponseUpdatePasswordFail(String des);

    /**
     * Oxygen has two list callbacks, this one and onResponseOxygenListData, both with raw List
     * parameters, so an implementer must handle each separately.
     */
    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseOxygenListData(List oxygenDataList);

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    /**
     * Each data type keeps three separate callbacks for one record, several records and none, so
     * an implementer need not test a list for emptiness to tell the cases apart.
     */
    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseWeight(List weightList);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepListData(List stepDataList);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportListData(List sportDetailDataList);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(List sleepDataList);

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

    @Override
    void onResponseUploadHeadImageFail(String des);

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    /**
     * The three toast callbacks differ only by name and all take one message String, so the name
     * alone selects plain, success or failure styling.
     */
    @Override
    void showToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void showFailToast(String message);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void onResponseCodeFail(int code);

    @Override
    void onRequestCourseDataSuccess(List courseDataList);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List bannerDataRespList);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    @Override
    void onResponseTemperatureEmptyData();

    /**
     * This List overload shares its name with the TemperatureData overload above, so a call
     * onResponseTemperatureData(null) is ambiguous and will not compile without a cast.
     */
    @Override
    void onResponseTemperatureData(List list);

    @Override
    void onRefreshData();

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeListData(List qrCodeDataList);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartListData(List heartDataList);

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseListData(List glucoseDataList);

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodListData(List bloodDataList);

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseAllSport(List sportDetailDataList);

    /**
     * Clearing QR code data has its own success and fail pair, separate from the
     * onResponseQRFail/onResponseQRSuccess and onResponseQRCodeFail/onResponseQRCodeSuccess pairs.
     */
    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onDownloadMedalSuccess(List medalDataList);

    @Override
    void onUploadMedalFail();

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseMedal(List medalDataList);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    @Override
    void onResponseDownloadWeight(List weightList);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List weightPlanList);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    /**
     * On success two raw Lists arrive together, the downloaded files and their URLs. On failure
     * only a URL list arrives.
     */
    @Override
    void onDownloadFileSuccess(List fileList, List fileUrlList);

    /**
     * Progress reports carry three ints: position within count and a progress value. The signature
     * fixes no range for any of them.
     */
    @Override
    void onDownloadFilesProgress(int position, int count, int progress);

    @Override
    void onDownloadFilesFail(List urls);

    @Override
    void onResponseFindByDevicePlan(int id);

    @Override
    void onOfflineMapCallBack(List list);

    @Override
    void onResponseAppConfigSuccess(AppConfigData config);

    @Override
    void onResponseAmzMac();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onAuthInfoCallBack(String name, String identify, String type);

    /**
     * Implementing this callback triggers a deprecation warning, as does calling it.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig config);

    /**
     * 经期
     */
    @Override
    void onResponseMenstrual(List list);

    @Override
    void onResponseMenstrualEmpty();

    /**
     * Menstrual results come through two pairs: a list-or-empty pair and a single
     * MensturalHistory2 success-or-fail pair.
     */
    @Override
    void onGetMensturalSuccess(MensturalHistory2 bean);

    @Override
    void onGetMensturalFail();

    /**
     * 手势信息
     */
    @Override
    void onGestureResult(GestureResult gestureResult);
}
