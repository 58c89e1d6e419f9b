/*
 * Declares the callbacks a screen implements to receive the results of health, account, device, QR
 * code, medal, menstrual, ECG and training-course requests, with each outcome reported through its
 * own method, mostly in success, fail and empty groups. Most members restate a DataResponseView2
 * method under @Override, which pins its signature here. The course and plan callbacks between the
 * section markers mostly carry no @Override. Many payloads are a raw List, so element types are
 * not checked at compile time and an implementer must cast each element.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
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
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.PlanContent;

import java.util.List;

public interface HealthDataView9 extends DataResponseView2 {

    @Override
    Context getViewContext();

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

    /**
     * Failure arrives as a bare int code, unlike String-message failure callbacks such as
     * onResponseRegisterFail, so any text shown for it must come from the implementer.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onResponseRegisterFail(String msg);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    /**
     * Paired with onResponseBannerDataEmpty, so an implementer handles both the filled and the
     * empty result; resultsData is a raw List with no checked element type.
     */
    @Override
    void onResponseBannerDataSuccess(List resultsData);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    void onResponseUploadHeadImageFail(String msg);

    /**
     * Blood, sport, step, sleep, oxygen, heart, glucose and temperature each follow the same trio:
     * one record, an empty signal with no argument, and a raw List of records.
     */
    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodListData(List bloodDataList);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportListData(List sportDataList);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepListData(List stepDataList);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(List sleepDataList);

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenListData(List sportDataList);

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartListData(List heartDataList);

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseListData(List sportDataList);

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    @Override
    void onResponseTemperatureEmptyData();

    /**
     * Overloads onResponseTemperatureData, and Java picks the overload from the argument's static
     * type: a TemperatureData goes to the single-record method above and any List comes here. A
     * bare null literal fails to compile as ambiguous, so a null argument needs a cast.
     */
    @Override
    void onResponseTemperatureData(List sleepDataList);

    /**
     * A second oxygen list callback besides onResponseOxygenListData; an implementer must handle
     * both, since this interface does not tie them together.
     */
    @Override
    void onResponseOxygen(List oxygenDataList);

    /**
     * Bind success carries a DeviceAdapterData, while unbind success and both failures carry
     * nothing.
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
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeListData(List qrCodeDataList);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onDownloadFileSuccess(List list, List listPath);

    @Override
    void onDownloadFilesProgress(int position, int totalSize, int totalFile);

    @Override
    void onDownloadFilesFail(List selectFiles);

    @Override
    void onOfflineMapCallBack(List offlineMaps);

    @Override
    void onResponseDownloadWeight(List valuesList);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List data);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseWeight(List weightList);

    @Override
    void onResponseAllSport(List list);

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onResponseFindByDevicePlan(int plan);

    @Override
    void onDownloadMedalSuccess(List medalInfo);

    @Override
    void onUploadMedalSuccess();

    @Override
    void onDownloadMedalFail();

    @Override
    void onUploadMedalFail();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onResponseMedal(List medalList);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    /**
     * Arguments come in the order openid, accessToken, openType, whereas
     * HealthServiceApi.getAuthInfo takes openType first and openId third; all are String, so
     * mixing the two orders swaps values with no compile error.
     */
    @Override
    void onAuthInfoCallBack(String openid, String accessToken, String openType);

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    /**
     * Menstrual results arrive on two paths: a single MensturalHistory2 with its own fail
     * callback, and a raw List with its own empty callback.
     */
    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);

    @Override
    void onGetMensturalFail();

    @Override
    void onResponseMenstrual(List list);

    @Override
    void onResponseMenstrualEmpty();
    // -----------------------------Start Sports Courses and Movements----------------------------------------- //

    void onResponseCourseData(CourseResult courseResult);

    void onResponseCourseDataFail();

    void onResponseActionListData(ActionList actionList);

    void onResponseActionListFail();

    void onResponseActionData(WarmUpDetail exercise);

    void onResponseActionFail();

    /**
     * Unlike the raw lists elsewhere, this list and the plan list below are typed, so their
     * elements need no cast.
     */
    void onResponseCourseExercise(List<PlanContent> exercise);

    void onResponseCourseExerciseFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    void onResponseCourseInfo(CourseData courseData);
    void onResponseCourseInfoFail();

    void onResponseFreeTrainInfo(CourseData courseData);

    void onResponseFreeTrainFail();

    void onResponseCourseSearch(CourseSearchResult courseSearchResult);

    void onResponseCourseSearchFail();

    void onResponsePlanListSuccess(List<PlanInfo> planInfoList);

    void onResponsePlanListFail();

    void onResponseAddCoursePlanSuccess();

    void onResponseAddCoursePlanFail();

    void onResponseReviseCoursePlanSuccess();

    void onResponseReviseCoursePlanFail();

    /**
     * Distinct from onResponseCourseInfo above: this one delivers a PlanInfo and pairs with
     * onResponseCourseFail, while that one delivers CourseData and pairs with
     * onResponseCourseInfoFail.
     */
    void onResponseCourseInfoSuccess(PlanInfo planInfo);

    void onResponseCourseFail();

    void onResponseEndPlanSuccess();

    void onResponseEndPlanFail();

    // -----------------------------end Sports Courses and Movements----------------------------------------- //

    @Override
    void onRequestEcgReportDataEmpty();

    /**
     * ECG reports and course records each report an empty result through their own no-argument
     * callback.
     */
    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List courseOnLineRecoreds);
}
