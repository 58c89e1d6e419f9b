/*
 * Declares the callbacks that hand request outcomes to an implementer: empty, single-record and
 * list results for each health metric, and success or failure for login, registration, user info,
 * device binding, QR codes, weight downloads, medals, file downloads and account cancellation. It
 * also asks for toast messages, loading state and an Android Context. Apart from getViewContext
 * every method returns void, so data flows one way into the implementer, and the caller picks
 * which of a metric's empty, single or list callbacks fires.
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
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;

public interface HealthDataView6 extends DataResponseView2 {

    //============ 响应：邮箱 ver 登录 ==============
    @Override
    void onResponseRegisterFail(String message);

    @Override
    void onResponseLoginFail(String message);

    @Override
    void onResponseLoginSuccess();


    /**
     * The only member here that returns a value, an Android Context for the caller to use.
     */
    @Override
    Context getViewContext();

    @Override
    void showToast(String message);

    @Override
    void showFailToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void onRefreshData();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    /**
     * Reports failure as an int code rather than a message string, unlike the login and register
     * failure callbacks.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoSuccess();


    /*运动*/
    @Override
    void onResponseSportEmptyData();

    /**
     * Raw List parameter: the element type is not declared, so an implementer must cast each
     * element.
     */
    @Override
    void onResponseSportListData(List list);
    /*运动*/

    /*步数*/
    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepData(StepData stepData);

    /**
     * Steps have both a single-record and a list callback; which one fires is the caller's choice.
     */
    @Override
    void onResponseStepListData(List stepDataList);

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfig);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);
    /*步数*/

    /*睡眠*/
    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(List list);

    @Override
    void onResponseSleepData(SleepData sleepData);
    /*睡眠*/

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenListData(List list);

    /**
     * Both this and onResponseOxygenListData take a raw List; only the method name tells the
     * implementer which one was called.
     */
    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseListData(List list);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartListData(List list);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodListData(List bloodList);

    /*体温*/
    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * Overloads onResponseTemperatureData by parameter type; a call with a bare null does not
     * compile because both TemperatureData and List accept it and neither is more specific, so a
     * null must be cast, as in (List) null.
     */
    @Override
    void onResponseTemperatureData(List temperatureData);

    @Override
    void onResponseFindByDevicePlan(int number);

    @Override
    void onResponseUploadHeadImageFail(String errorMessage);

    @Override
    void onResponseUpdatePasswordFail(String errorMessage);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    /**
     * Marked deprecated as well as overridden, so calling it through this interface draws a
     * deprecation warning.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeListData(List qrCodeDataList);

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();

    /*经期*/
    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onResponseMenstrual(List oxygenDetailDataList);
    /*经期*/

    @Override
    void onResponseWeight(List weightList);

    /**
     * onResponseWeight and onResponseDownloadWeight both take a raw List; only the download has a
     * matching fail callback.
     */
    @Override
    void onResponseDownloadWeight(List weightList);


    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List weightPlanList);

    @Override
    void onResponseDownloadWeightPlanFail();


    @Override
    void onAuthInfoCallBack(String openId, String nickName, String headIconUrl);

    @Override
    void onOfflineMapCallBack(List offlineMapData);

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);

    @Override
    void onGetMensturalFail();


    @Override
    void onResponseAmzMac();

    /**
     * Progress comes as three ints, total, current and progress, with no range fixed by the
     * signature.
     */
    @Override
    void onDownloadFilesProgress(int total, int current, int progress);

    @Override
    void onDownloadFilesFail(List path);

    /**
     * Receives two raw Lists, file and path, while the fail callback gets only the path list.
     */
    @Override
    void onDownloadFileSuccess(List file, List path);


    @Override
    void onDownloadMedalSuccess(List medal);

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseLocaleChanged();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List bannerDataList);

    @Override
    void onRequestEcgReportDataEmpty();

    /**
     * Pairs with onRequestEcgReportDataEmpty, which carries no data.
     */
    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestCourseDataSuccess(List courseList);

    @Override
    void onRequestCourseDataEmpty();

    /**
     * Receives the IntegralReceiveResponse as is; there is no separate fail callback for this
     * result.
     */
    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    @Override
    void onResponseMedal(List medalDataList);


    @Override
    void onResponseAllSport(List list);

    void onResponseDayTempEmptyData();

    /**
     * Unlike the other list callbacks, typed List<TemperatureDetailData>, so the compiler checks
     * the element type.
     */
    void onResponseDayTempData(List<TemperatureDetailData> list);

    @Override
    void onCancelAccountFail();

    @Override
    void onCancelAccountSuccess();

    /**
     * Delivers a GestureResult; no matching empty or fail callback is declared here.
     */
    @Override
    void onGestureResult(GestureResult gestureResult);
}
