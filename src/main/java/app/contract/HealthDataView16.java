/*
 * Declares the callbacks through which results of health data, account, device, QR code and file
 * download requests reach a screen. It extends DataResponseView2 and repeats its declarations with
 * @Override. It adds only the two app version callbacks. For most data kinds there are three
 * callbacks: one item, a raw List, and an empty signal, so an implementation needs a handler for
 * each. getViewContext gives the code driving these callbacks an Android Context.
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
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;

import java.util.List;

public interface HealthDataView16 extends DataResponseView2 {

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    /**
     * First of the single-item, list and empty callbacks for glucose. Heart, blood, oxygen, sleep,
     * step, temperature, sport and QR code follow the same pattern.
     */
    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    /**
     * The list arrives as a raw List, so the implementation casts each element.
     */
    @Override
    void onResponseGlucoseListData(List glucoseDataList);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportListData(List sportDaoData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onOfflineMapCallBack(List list);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    /**
     * Receives only an int, not the matched object.
     */
    @Override
    void onResponseFindByDevicePlan(int integer);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseDownloadWeightPlan(List list);

    @Override
    void onResponseDownloadWeight(List downloadDatas);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onDownloadMedalFail();

    @Override
    void onDownloadMedalSuccess(List medalDatas);

    @Override
    void onResponseUploadHeadImageFail(String msg);

    @Override
    void onResponseWeight(List weight);

    @Override
    void onResponseMedal(List listMedalData);

    /**
     * Carries only a numeric code, unlike the failure callbacks that carry a String message.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onCheckVerFail();

    @Override
    void onCheckVerSuccess();

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartListData(List heartDataList);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodListData(List bloodDataList);

    @Override
    void onResponseBloodEmptyData();

    /**
     * Oxygen has two callbacks with the same raw List parameter, this one and
     * onResponseOxygenListData. Callers choose between them by name only.
     */
    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenListData(List oxygenDataList);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onGetMensturalFail();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 data);

    @Override
    void onResponseMenstrual(List data);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeDaoData);

    @Override
    void onResponseQRCodeListData(List list);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * Overloads the single-item temperature callback with a List, so a call passing a literal null
     * is ambiguous between the two and does not compile.
     */
    @Override
    void onResponseTemperatureData(List temperatureDataList);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List list);

    @Override
    void onRequestCourseDataSuccess(List list);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onResponseAllSport(List sportDaoList);

    @Override
    void onResponseQRSuccess(QRCodeResp qrCode);

    @Override
    void onResponseQRFail();

    /**
     * All three toast callbacks take one String. Which style is shown is chosen by the method
     * name, not by an argument.
     */
    @Override
    void showToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepListData(List sleepDataList);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepListData(List list);

    @Override
    void onResponseStepEmptyData();

    //http request
    @Override
    void onResponseRegisterFail(String msg);

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    /**
     * Finding the current user has separate empty, fail and success callbacks, and success carries
     * no user object.
     */
    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseBindDeviceFail();

    /**
     * Bind success carries the DeviceAdapterData, while unbind success carries nothing.
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    /**
     * Takes three Strings in the order accessToken, openId, loginType, so swapping them still
     * compiles.
     */
    @Override
    void onAuthInfoCallBack(String accessToken, String openId, String loginType);

    void onResponseVersionSuccess(ServerAppVersionBean version);

    void onResponseVersionFail();

    @Override
    void onResponseAmzMac();

    @Override
    void onRefreshData();

    @Override
    void onResponseLocaleChanged();

    @Override
    void hideLoading();

    @Override
    void showLoading();

    /**
     * Three ints in the order index, total, progress, so swapping any two still compiles.
     */
    @Override
    void onDownloadFilesProgress(int index, int total, int progress);

    @Override
    void onDownloadFilesFail(List failedFiles);

    /**
     * Success receives two raw Lists, list and files, and the caller casts their elements.
     */
    @Override
    void onDownloadFileSuccess(List list, List files);

    /**
     * Returns an Android Context, which lets code that holds only this interface reach platform
     * services.
     */
    @Override
    Context getViewContext();
}
