/*
 * Extends BaseView and restates its context, toast, loading and refresh methods, then adds
 * callbacks whose parameters carry records such as StepData, SleepData, HeartData, QRCodeData and
 * weight and medal lists. Many results come as a trio: a single-record callback, an argument-free
 * empty callback and a typed list callback. Others come as success and fail pairs. Every method
 * except getViewContext returns void, so data passes only from the caller into the implementing
 * view.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.banner.BannerItem;
import com.cylalia.lib_core.bean.course.CourseData;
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
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.bean.health.MenstrualCycle;
import com.cylalia.lib_core.bean.health.Tempature;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.GpsFileInfo;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.WeightInfo;
import com.cylalia.lib_core.http.bean.WeightPlanInfo;

import java.util.List;

import app.mvp.BaseView;

public interface DataResponseView2 extends BaseView {
    @Override
    void onRefreshData();

    @Override
    Context getViewContext();

    /**
     * The success callback carries a DeviceAdapterData, but the fail callback has no argument, so
     * the view gets no reason for the failure.
     */
    void onResponseBindDeviceSuccess(DeviceAdapterData data);

    void onResponseBindDeviceFail();

    /**
     * Finding the current user has three outcomes, success, fail and empty. None of them carries a
     * payload, so the view cannot read the user from these calls.
     */
    void onResponseFindCurrentUserInfoSuccess();

    void onResponseFindCurrentUserInfoFail();

    void onResponseFindCurrentUserInfoEmpty();

    void onResponseFindByDevicePlan(int plan);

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

    /**
     * Step results use the trio shared by sleep, heart, sport, blood, glucose and oxygen: one
     * record, an argument-free empty signal, and a typed list.
     */
    void onResponseStepData(StepData data);

    void onResponseStepEmptyData();

    void onResponseStepListData(List<StepData> data);

    void onResponseSleepData(SleepData data);

    void onResponseSleepEmptyData();

    void onResponseSleepListData(List<SleepData> data);

    void onResponseHeartData(HeartData data);

    void onResponseHeartEmptyData();

    void onResponseHeartListData(List<HeartData> data);

    void onResponseSportData(SportDetailData data);

    void onResponseSportEmptyData();

    void onResponseSportListData(List<SportDetailData> data);

    void onResponseAllSport(List<SportDetailData> data);

    void onResponseMedal(List<MedalData> data);

    void onResponseMenstrual(List<MenstrualCycle> data);

    void onResponseMenstrualEmpty();

    void onResponseTemperatureEmptyData();

    void onResponseOxygenData(OxygenData data);

    void onResponseOxygenEmptyData();

    void onResponseBannerDataSuccess(List<BannerItem> data);

    void onResponseBannerDataEmpty();

    void onRequestEcgReportDataSuccess(EcgReportData ecgReport);

    void onRequestCourseDataSuccess(List<CourseData> courseData);

    void onRequestEcgReportDataEmpty();

    void onRequestCourseDataEmpty();

    @Deprecated
    void onResponseHelpConfig(HelpConfig data);

    void onResponseQRCodeSuccess(QRCodeData data);

    void onResponseQRCodeFail();

    void onResponseQRCodeEmptyData();

    void onClearQRCodeDataSuccess();

    void onClearQRCodeDataFail();

    void onResponseQRCodeListData(List<QRCodeData> data);

    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    void onResponseQRFail();

    void onResponseAppConfigSuccess(AppConfigData response);

    /**
     * File download reports failure with one list, progress with three ints and success with two
     * lists. The meaning of each progress int is set by the caller.
     */
    void onDownloadFilesFail(List<String> list);

    void onDownloadFilesProgress(int current, int download, int item);

    void onDownloadFileSuccess(List<String> list, List<String> paths);

    void onGestureResult(GestureResult gestureResult);

    void onGetMensturalFail();

    void onGetMensturalSuccess(MensturalHistory2 response);

    void onCancelAccountSuccess();

    void onCancelAccountFail();

    void onDownloadMedalSuccess(List<MedalData> donloadMedalList);

    void onDownloadMedalFail();

    void onUploadMedalSuccess();

    void onUploadMedalFail();

    void onSaveMedalSuccess();

    void onResponseUnBindDeviceSuccess();

    void onResponseUnBindDeviceFail();

    void onResponseBloodData(BloodData bloodData);

    void onResponseBloodEmptyData();

    void onResponseBloodListData(List<BloodData> bloodData);

    void onResponseGlucoseData(GlucoseData glucoseData);

    void onResponseGlucoseListData(List<GlucoseData> glucoseDataList);

    void onResponseGlucoseEmptyData();

    void onResponseOxygenListData(List<OxygenData> bloodData);

    /**
     * onResponseTemperatureData is overloaded: this form takes one TemperatureData, the next takes
     * a List<Tempature>. A literal null argument matches both unrelated types and will not compile
     * without a cast.
     */
    void onResponseTemperatureData(TemperatureData bloodData);

    void onResponseTemperatureData(List<Tempature> bloodData);

    /**
     * Takes BloodOxygen records, a different element type from the OxygenData list that
     * onResponseOxygenListData receives.
     */
    void onResponseOxygen(List<BloodOxygen> bloodData);

    void onCheckVerSuccess();

    void onCheckVerFail();

    void onResponseDownloadWeightPlan(List<WeightPlanInfo> data);

    void onResponseDownloadWeightPlanFail();

    void onResponseDownloadWeight(List<WeightInfo> data);

    void onResponseDownloadWeightFail();

    void onResponseWeight(List<Weight> data);

    /**
     * Tokens and expiry all arrive as Strings, so expiresTime must be parsed before any numeric
     * comparison.
     */
    void onAuthInfoCallBack(String accessToken, String refreshToken, String expiresTime);

    void onOfflineMapCallBack(List<GpsFileInfo> files);

    void onPointCompleteCallBack(IntegralReceiveResponse data);

    void onResponseGetRegisterVerifyCodeSuccess();

    void onResponseGetForgetVerifyCodeSuccess();

    /**
     * Failure callbacks for password update, login, registration and head-image upload pass a
     * message String, while most other fail callbacks pass nothing.
     */
    void onResponseUpdatePasswordFail(String message);

    void onResponseLocaleChanged();

    void onResponseLoginSuccess();

    void onResponseLoginFail(String message);

    void onResponseRegisterFail(String message);

    void onResponseUpdateUserInfoSuccess();

    void onResponseUpdateUserInfoEmpty();

    void onResponseUpdateUserInfoFail();

    void onResponseUploadHeadImageFail(String message);

    void onResponseAmzMac();

    /**
     * Carries only an int code. Turning that code into user-facing text is left to the
     * implementing view.
     */
    void onResponseCodeFail(int code);

}
