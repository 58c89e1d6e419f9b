/*
 * Declares the callbacks a screen implements to receive results. Most come in pairs or triples for
 * one request: a success carrying data, and a fail or empty signal. It restates DataResponseView's
 * methods with @Override and adds onRequestQRCodeSuccess and onRequestQRCodeFail. List payloads
 * are raw, so the implementer casts each element. getViewContext is the only method that returns a
 * value.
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

public interface HealthView2 extends DataResponseView {

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeEmptyData();

    /**
     * This and the other List callbacks take raw List. A wrong element type is not caught at
     * compile time and surfaces only as a ClassCastException when an element is cast.
     */
    @Override
    void onResponseQRCodeListData(List qrCodeDataList);

    @Override
    void onOfflineMapCallBack(List mapList);

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onDownloadFilesFail(List list);

    /**
     * All three arguments are int, so values above 2147483647 cannot be passed.
     */
    @Override
    void onDownloadFilesProgress(int fileSize,int totalSize, int fileIndex);

    /**
     * The two lists are separate raw parameters. Nothing in the interface ties their lengths or
     * order together.
     */
    @Override
    void onDownloadFileSuccess(List url, List filePath);

    @Override
    void onResponseOxygen(List heartListBeans);

    @Override
    void onResponseAmzMac();

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List heartListBeans);


    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onDownloadMedalSuccess(List medalList);

    @Override
    void onDownloadMedalFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    @Override
    void onRefreshData();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    /**
     * expiresAt arrives as a String, so comparing it with a time requires parsing in the
     * implementation.
     */
    @Override
    void onAuthInfoCallBack(String accessToken, String expiresAt, String refreshToken);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onResponseBloodListData(List bloodDataList);

    @Override
    void onResponseStepListData(List stepDataList);

    @Override
    void onResponseHeartListData(List heartDataList);

    @Override
    void onResponseOxygenListData(List oxygenDataList);

    @Override
    void onResponseSportListData(List sportDataList);

    @Override
    void onResponseSleepListData(List sleepDataList);

    /**
     * Overloaded with onResponseTemperatureData(TemperatureData) below. The compiler chooses
     * between them by the argument's static type.
     */
    @Override
    void onResponseTemperatureData(List temperatureDataList);

    @Override
    void onResponseGlucoseListData(List glucoseDataList);

    void onRequestQRCodeSuccess(QRCodeData qrCodeData);

    void onRequestQRCodeFail();

    @Override
    void onResponseAllSport(List sportList);

    @Override
    void onResponseMedal(List medalList);

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onClearQRCodeDataSuccess();
    @Override
    void hideLoading();
    @Override
    void showLoading();

    @Override
    void onResponseDownloadWeightPlan(List weightPlanList);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseDownloadWeight(List weightList);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseWeight(List weightList);

    @Override
    void onResponseMenstrual(List mensturalHistoryList);

    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);

    @Override
    void onGetMensturalFail();

    @Override
    void onResponseMenstrualEmpty();

    /**
     * Returns an Android Context. Any caller that keeps a reference to it also keeps that context
     * reachable for as long as it holds on.
     */
    @Override
    Context getViewContext();

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List bannerList);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodEmptyData();

    /**
     * Reports failure with only an int code and no message. The login, register and password
     * failures pass a String instead.
     */
    @Override
    void onResponseCodeFail(int code);

    /**
     * The plan arrives as an int, the same type findByDevicePlanAndNumber in HealthModel takes for
     * plan.
     */
    @Override
    void onResponseFindByDevicePlan(int plan);

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartEmptyData();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseLoginFail(String message);

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseRegisterFail(String message);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseUpdatePasswordFail(String message);

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUploadHeadImageFail(String message);

    /**
     * The three toast callbacks each take a single String. Which one is called decides the kind of
     * toast, not the text.
     */
    @Override
    void showFailToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void showToast(String message);

}
