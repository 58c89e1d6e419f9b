/*
 * Declares the callbacks a screen implements to receive the outcomes of wearable-app requests.
 * These cover loading and toast display, plus success, failure and empty results for plans,
 * courses, login, device binding, QR codes, file downloads, medals, weight and each health metric.
 * Most health metrics get a trio of callbacks: one record, a raw List of records, and an empty
 * signal. getViewContext is the only method here that returns a value, handing back an Android
 * Context.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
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
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanExtra;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;

import java.util.List;

public interface WearView2 extends DataResponseView2 {

    Context getViewContext();

    void showToast(String str);

    void showLoading();

    void hideLoading();

    void showSuccessToast(String str);

    void showFailToast(String str);

    /**
     * Success delivers the parsed MensturalHistory2, while the failure callback carries nothing,
     * so failure causes cannot be told apart through it.
     */
    void onGetMensturalSuccess(MensturalHistory2 history);

    void onGetMensturalFail();

    void onPointCompleteCallBack(IntegralReceiveResponse response);

    void onRefreshData();

    void onResponsePlanInfoData(PlanDetail planDetail);

    void onResponsePlanInfoFail();

    /**
     * Success passes only the plan id and no PlanDetail.
     */
    void onResponseJoinPlanSuccess(int planId);

    void onResponseJoinPlanFail();

    void onResponseCurrentPlanData(List<PlanDetail> plans);

    void onResponseCurrentPlanFail();

    void onResponsePlanHistoryData(HistoryPlan historyPlan);

    void onResponseHistoryPlanInfoData(PlanDetail planDetail);

    void onResponseHistoryPlanInfoFail();

    void onResponsePlanHistoryFail();

    /**
     * Delivers one WarmUpDetail per call with its position and an isLast flag, so a series arrives
     * as several calls rather than one list. onResponseCourseData follows the same shape.
     */
    void onResponseActionData(WarmUpDetail warmUpDetail, int index, boolean isLast);

    void onResponseActionFail();

    void onResponseCourseData(CourseData courseData, int index, boolean isLast);

    void onResponseCourseFail();

    void onResponsePlanTimeSuccess();

    void onResponsePlanTimeFail();

    void onResponsePlanExtraData(List<PlanExtra> extras);

    void onResponsePlanExtraFail();

    void onResponseEndPlanSuccess();

    void onResponseEndPlanFail();
    void onResponseLoginSuccess();
    void onResponseMusicInfoData(SleepMusicInfo musicInfo);

    void onResponseMusicInfoFail();

    /**
     * ECG reports have success and empty callbacks but no failure callback.
     */
    void onRequestEcgReportDataSuccess(EcgReportData reportData);

    void onRequestEcgReportDataEmpty();

    void onResponseHeartData(HeartData heartData);

    void onResponseHeartListData(List dataList);

    void onResponseHeartEmptyData();

    /**
     * onResponseOxygen and onResponseOxygenListData both take a raw List, so the two are
     * distinguished only by name.
     */
    void onResponseOxygen(List dataList);

    void onResponseOxygenData(OxygenData oxygenData);

    void onResponseOxygenListData(List dataList);

    void onResponseOxygenEmptyData();

    /**
     * The head image, register, login and password failure callbacks carry a String message, while
     * onResponseCodeFail takes an int code instead.
     */
    void onResponseUploadHeadImageFail(String msg);

    void onResponseRegisterFail(String msg);

    void onResponseLoginFail(String msg);

    void onResponseUpdatePasswordFail(String msg);

    void onResponseCodeFail(int code);

    void onResponseSleepData(SleepData sleepData);

    void onResponseSleepListData(List dataList);

    void onResponseSleepEmptyData();

    void onResponseStepData(StepData stepData);

    void onResponseStepListData(List dataList);

    void onResponseStepEmptyData();

    void onResponseSportData(SportDetailData sportDetailData);

    void onResponseSportListData(List dataList);

    /**
     * Deprecated alongside getHelpConfig in WearPresenter3, so implementers and callers see a
     * deprecation warning.
     */
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    void onResponseSportEmptyData();

    void onResponseBloodData(BloodData bloodData);

    void onResponseBloodListData(List dataList);

    void onResponseBloodEmptyData();

    void onResponseGlucoseData(GlucoseData glucoseData);

    void onResponseGlucoseListData(List dataList);

    void onResponseGlucoseEmptyData();

    /**
     * Overloaded with the List form below on two unrelated parameter types. A call with a literal
     * null is therefore ambiguous at compile time and must be cast to pick one.
     */
    void onResponseTemperatureData(TemperatureData temperatureData);

    void onResponseTemperatureData(List dataList);

    void onResponseTemperatureEmptyData();

    void onResponseMenstrual(List dataList);

    void onResponseMenstrualEmpty();

    void onResponseBannerDataSuccess(List banners);

    void onResponseBannerDataEmpty();

    void onRequestCourseDataSuccess(List courses);

    void onRequestCourseDataEmpty();

    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    void onResponseQRCodeListData(List dataList);

    void onResponseQRCodeFail();

    void onResponseQRCodeEmptyData();

    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    /**
     * Success passes files and paths as two raw Lists, while failure passes only files, and the
     * signatures do not tie the list sizes together.
     */
    void onDownloadFileSuccess(List files, List paths);

    /**
     * Reports the current index out of total plus a progress int, and the interface sets no range
     * for progress.
     */
    void onDownloadFilesProgress(int index, int total, int progress);

    void onDownloadFilesFail(List files);

    void onOfflineMapCallBack(List maps);

    void onClearQRCodeDataSuccess();

    void onClearQRCodeDataFail();

    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    void onResponseBindDeviceFail();

    void onResponseUnBindDeviceSuccess();

    void onResponseUnBindDeviceFail();

    void onResponseAmzMac();

    void onResponseQRSuccess(QRCodeResp resp);

    void onResponseQRFail();

    /**
     * onResponseWeight and onResponseDownloadWeight both take a raw List of weights, but only the
     * download path has a failure callback.
     */
    void onResponseWeight(List weights);

    void onSaveMedalSuccess();

    void onResponseDownloadWeight(List weights);

    void onResponseDownloadWeightFail();

    void onResponseDownloadWeightPlan(List weightPlans);

    void onResponseDownloadWeightPlanFail();

    void onDownloadMedalSuccess(List medals);

    void onDownloadMedalFail();

    void onUploadMedalSuccess();

    void onUploadMedalFail();

    void onResponseMedal(List medals);

    void onCheckVerSuccess();

    void onCheckVerFail();


    /**
     * Account cancellation reports only success or failure, with no message or code.
     */
    void onCancelAccountSuccess();

    void onCancelAccountFail();

    void onGestureResult(GestureResult gestureResult);

    /**
     * Returns the plan as an int, mirroring the int parameter of findByDevicePlanAndNumber in
     * WearPresenter3.
     */
    void onResponseFindByDevicePlan(int plan);

    /**
     * Looking up and updating user info each have three outcomes (success, empty and fail), and
     * none of these callbacks carries data.
     */
    void onResponseFindCurrentUserInfoSuccess();

    void onResponseFindCurrentUserInfoEmpty();

    void onResponseFindCurrentUserInfoFail();

    void onResponseUpdateUserInfoSuccess();

    void onResponseUpdateUserInfoEmpty();

    void onResponseUpdateUserInfoFail();
    void onResponseLocaleChanged();

    void onResponseGetRegisterVerifyCodeSuccess();

    void onResponseGetForgetVerifyCodeSuccess();

    void onResponseAllSport(List data);
    /**
     * Carries the platform String back with a token and a user id, so this one callback serves
     * every platform passed to getAuthInfo.
     */
    void onAuthInfoCallBack(String platform, String token, String userId);
}
