/*
 * Declares the callbacks a screen implements to receive results. It extends DataResponseView2, and
 * every method here carries @Override, so the interface adds no callbacks of its own; it restates
 * the parent's and keeps each signature checked against it. Most health data kinds get three
 * callbacks: a list result, an empty result and a single record. Account, device, QR code,
 * download, medal and weight operations mostly get success and fail pairs instead. Every callback
 * returns void, so the view passes nothing back to whoever calls it.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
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

import java.io.File;
import java.util.List;
import com.cylalia.lib_core.bean.health.Tempature;
import com.cylalia.lib_core.bean.health.MenstrualCycle;
import com.cylalia.lib_core.http.bean.GpsFileInfo;

/**
 * Any DataResponseView2 method left out here would still be inherited. The restated list therefore
 * changes nothing an implementer must provide.
 */
public interface DataView4 extends DataResponseView2 {

    @Override
    void onRefreshData();

    @Override
    void showToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    Context getViewContext();

    /**
     * Login success carries no data, while login failure carries a message string. Register,
     * password-update and head-image failures also carry a message, but no matching success
     * callback is declared for them.
     */
    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseRegisterFail(String msg);

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    void onResponseUploadHeadImageFail(String msg);

    /**
     * Bind success hands over the bound DeviceAdapterData, while unbind success and both fail
     * callbacks carry nothing.
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    /**
     * The sport list arrives as a raw List, unlike the typed lists for step, heart, sleep, oxygen,
     * blood and glucose. Implementers must cast sport elements themselves.
     */
    @Override
    void onResponseSportListData(List sportDataList);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseStepListData(List<StepData> stepDataList);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseHeartListData(List<HeartData> heartDataList);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseSleepListData(List<SleepData> sleepDataList);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseOxygenListData(List<OxygenData> oxygenDataList);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    /**
     * This is a second oxygen list callback, raw-typed, declared next to the typed
     * onResponseOxygenListData above.
     */
    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseBloodListData(List<BloodData> bloodDataList);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseGlucoseListData(List<GlucoseData> glucoseDataList);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    /**
     * Temperature has no ListData callback like the other kinds. Instead,
     * onResponseTemperatureData is overloaded for one TemperatureData or a List<Tempature>, and
     * the static type of the argument picks the overload.
     */
    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    @Override
    void onResponseTemperatureData(List<Tempature> temperatureDataList);

    @Override
    void onResponseQRCodeListData(List list);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseBannerDataSuccess(List beanList);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralBean);

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    /**
     * All three arguments are Strings in the order openId, nickname, userIcon, so the compiler
     * cannot catch swapped arguments.
     */
    @Override
    void onAuthInfoCallBack(String openId, String nickname, String userIcon);

    @Override
    void onRequestCourseDataSuccess(List list);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 history);

    @Override
    void onGetMensturalFail();

    @Override
    void onResponseMenstrual(List<MenstrualCycle> list);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecg);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfig);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();

    /**
     * Deprecated, yet implementers must still define it, since the interface declares it.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseAllSport(List<SportDetailData> sports);

    @Override
    void onResponseLocaleChanged();

    /**
     * Reports failure only as an int code, with no message.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onResponseFindByDevicePlan(int sportSize);

    /**
     * All three parameters are ints. The final on totalWeightSize is not part of the signature and
     * does not bind implementers.
     */
    @Override
    void onDownloadFilesProgress(int planSize, int progress, final int totalWeightSize);

    /**
     * Failure hands back the URL strings, while onDownloadFileSuccess below hands back two lists,
     * one of file paths and one of names.
     */
    @Override
    void onDownloadFilesFail(List<String> urlList);

    @Override
    void onDownloadFileSuccess(List<String> filePathList, List<String> nameList);

    /**
     * Weight and weight-plan results arrive as raw Lists, so their element type is not checked at
     * compile time. Medal results below are typed as List<MedalData>.
     */
    @Override
    void onResponseDownloadWeight(List weightResponseList);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(final List weightPlanResponseList);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseWeight(List weightList);

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onResponseMedal(List<MedalData> medalDatas);

    @Override
    void onDownloadMedalSuccess(List<MedalData> medalDatas);

    @Override
    void onDownloadMedalFail();

    @Override
    void onSaveMedalSuccess();

    /**
     * Finding the current user has three outcomes, success, fail and empty, matching the
     * update-user-info trio above.
     */
    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onGestureResult(GestureResult result);

    /**
     * Offline map results arrive as a typed list of GpsFileInfo.
     */
    @Override
    void onOfflineMapCallBack(List<GpsFileInfo> fileList);

}
