/*
 * Declares the callbacks a screen implements to receive health-app results: loading and toast
 * display, login, registration and user-info outcomes, device bind and unbind, QR codes,
 * downloads, medals, weight plans and app config. Most record types get three forms, a
 * single-record callback, an empty callback and a raw-List callback, and many outcomes come as
 * success/fail or data/empty pairs, so an implementer must handle each branch. getViewContext
 * hands out the Android Context behind the view.
 */
package app.contract;

import android.content.Context;

import com.haibin.calendarview.Calendar;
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
import java.util.Map;

/**
 * Extends DataResponseView2, so implementers also owe that interface's methods.
 */
public interface HealthDataView14 extends DataResponseView2 {
    void onSetSuccess();
    void onSetFail();
    /**
     * Receives a String-keyed map of Calendar values from the imported calendar view, unlike
     * onResponseMenstrual, which takes a raw List.
     */
    public void onResponseMenstrualData(Map<String, Calendar> schemes);
    public void onGestureResult(GestureResult bean);
    void onSaveMedalSuccess();

    void onRefreshData();
    void showLoading();
    void hideLoading();
    void showToast(String tip);
    void showSuccessToast(String tip);

    void onResponseLoginSuccess();
    void onResponseLoginFail(String msg);
    void onResponseRegisterFail(String msg);
    void onResponseBindDeviceSuccess(DeviceAdapterData adapterData);
    void onResponseBindDeviceFail();

    void onResponseFindCurrentUserInfoSuccess();
    void onResponseFindCurrentUserInfoEmpty();
    void onResponseFindCurrentUserInfoFail();
    void onResponseUpdateUserInfoSuccess();
    void onResponseUpdateUserInfoFail();
    void onResponseUpdateUserInfoEmpty();
    void onResponseGetRegisterVerifyCodeSuccess();
    void onResponseGetForgetVerifyCodeSuccess();
    void onResponseUpdatePasswordFail(String msg);
    void onResponseUploadHeadImageFail(String msg);
    void onResponseUnBindDeviceSuccess();
    void onResponseUnBindDeviceFail();
    void onResponseQRSuccess(QRCodeResp qrCodeResp);
    void onResponseQRFail();
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);
    void onResponseQRCodeFail();
    /**
     * Raw List, as in most list callbacks here, so element types are not checked at compile time.
     */
    void onResponseQRCodeListData(List data);
    void onResponseStepData(StepData stepData);
    void onResponseStepEmptyData();
    void onResponseStepListData(List stepDatas);
    void onResponseSportData(SportDetailData data);

    void onResponseSportEmptyData();
    void onResponseSleepData(SleepData sleepData);
    void onResponseSleepEmptyData();
    void onResponseSleepListData(List sleeps);
    void onResponseHeartData(HeartData heartData);
    void onResponseHeartEmptyData();
    void onResponseHeartListData(List heartDatas);
    void onResponseBloodData(BloodData bloodData);
    void onResponseBloodEmptyData();
    void onResponseBloodListData(List bloodDatas);
    void onResponseOxygenData(OxygenData oxygenData);
    void onResponseOxygenEmptyData();
    void onResponseOxygenListData(List oxygenDatas);
    /**
     * Second list callback for oxygen beside onResponseOxygenListData; both take a raw List.
     */
    void onResponseOxygen(List oxygenList);
    void onResponseGlucoseData(GlucoseData glucoseData);
    void onResponseGlucoseEmptyData();
    void onResponseGlucoseListData(List glucoseDatas);

    void onRequestCourseDataEmpty();
    void onRequestEcgReportDataEmpty();


    void onResponseQRCodeEmptyData();

    /**
     * Carries only an int code, with no message string.
     */
    void onResponseCodeFail(int code);

    void onResponseTemperatureData(TemperatureData temperatureData);

    void onResponseTemperatureEmptyData();

    /**
     * Overloads the TemperatureData form by parameter type; a call passing a bare null literal
     * matches both overloads and fails to compile as ambiguous.
     */
    void onResponseTemperatureData(List models);

    void showFailToast(String string);
    void onResponseWeight(List weights);
    void onResponseMedal(List medals);
    void onUploadMedalSuccess();
    void onUploadMedalFail();
    void onDownloadMedalSuccess(List medalData);
    void onDownloadMedalFail();

    void onResponseAllSport(List data);
    void onResponseDownloadWeight(List weights);

    void onResponseDownloadWeightFail();
    void onResponseSportListData(List stepDatas);
    void onResponseMenstrual(List mensturalHistoryList);
    void onResponseMenstrualEmpty();
    /**
     * Reports a single int id rather than a list.
     */
    void onResponseFindByDevicePlan(int  id);
    void onResponseDownloadWeightPlan(List planList);

    void onResponseDownloadWeightPlanFail();

    void onCheckVerSuccess();

    void onCheckVerFail();

    void onRequestCourseDataSuccess(List courseEntities);

    void onClearQRCodeDataSuccess();

    void onClearQRCodeDataFail();
    void onCancelAccountSuccess();

    void onResponseLocaleChanged();

    void onCancelAccountFail();

    void onRequestEcgReportDataSuccess(EcgReportData data);

    void onAuthInfoCallBack(String platfrom, String name, String imgUrl);
    void onResponseBannerDataEmpty();
    void onResponseBannerDataSuccess(List bannerResults);
    void onResponseAmzMac();

    /**
     * Receives two raw lists, the same shape as the two List parameters of the presenter's
     * downloadFirmwareFile.
     */
    void onDownloadFileSuccess(List paths,List paths1);
    void onDownloadFilesProgress(int index, int total, int progress);
    void onDownloadFilesFail(List urls);


    void onResponseAppConfigSuccess(AppConfigData data);

    void onPointCompleteCallBack(IntegralReceiveResponse responseData);
    @Deprecated void onResponseHelpConfig(HelpConfig data);
    void onOfflineMapCallBack(List data);
    void onGetMensturalSuccess(MensturalHistory2 data);
    void onGetMensturalFail();
    /**
     * Lets callers obtain the Android Context through the view interface.
     */
    Context getViewContext();
}
