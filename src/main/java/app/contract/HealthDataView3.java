/*
 * Callback contract that a screen implements so the code holding it can report results back. It
 * covers loading and toast controls plus one method per outcome. These are grouped per data kind
 * as an Empty call, a ListData call with a raw List and a single-item call, or else as
 * Success/Fail pairs. Only getViewContext returns a value; every other member is void, so results
 * flow one way, into the view.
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
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.DiscoverTabInfo;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;

import java.util.ArrayList;
import java.util.List;

public interface HealthDataView3 extends DataResponseView2 {
    //返回当前界面实例
    @Override
    Context getViewContext();

    //显示Loading
    @Override
    void showLoading();

    //隐藏Loading
    @Override
    void hideLoading();

    //显示Toast信息
    @Override
    void showToast(String msg);

    /**
     * Takes the message text directly, like showToast and showSuccessToast; failures known only by
     * a number go through onResponseCodeFail instead.
     */
    @Override
    void showFailToast(String failMsg);

    @Override
    void showSuccessToast(String successMsg);

    /**
     * 请求失败，返回错误码
     *
     * @param code 错误码
     */
    @Override
    void onResponseCodeFail(int code);

    /**
     * No payload is passed on success, while the login and register failure callbacks below each
     * receive a message string.
     */
    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseRegisterFail(String msg);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    /**
     * An empty banner result has its own callback, kept apart from onResponseBannerDataSuccess.
     */
    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List bannerData);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List courseList);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    //授权信息回调
    @Override
    void onAuthInfoCallBack(String code, String expirationTime, String token);

    //bind成功
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    //bind失败
    @Override
    void onResponseBindDeviceFail();

    //解绑
    @Override
    void onResponseUnBindDeviceSuccess();

    //解绑失败
    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseSportEmptyData();

    /**
     * The final modifier on an interface parameter does not bind implementors, which may drop it.
     * The raw List delivers items as Object, so each must be cast.
     */
    @Override
    void onResponseSportListData(final List list);

    @Override
    void onResponseSportData(SportDetailData sportData);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartListData(final List list);

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodListData(final List list);

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepListData(final List stepData);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(final List sleepData);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenListData(final List oxygenData);

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    /**
     * Takes a raw List just like onResponseOxygenListData but is a separate entry point, so an
     * implementer has to fill in both and keep them apart.
     */
    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseListData(final List glucoseData);

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeListData(final List qrCodeData);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseTemperatureEmptyData();

    /**
     * Overloaded with the TemperatureData form below. Java picks between them from the argument's
     * static type at compile time, so a List-typed argument reaches this one.
     */
    @Override
    void onResponseTemperatureData(final List temperatureData);

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    @Override
    void onResponseAllSport(List list);

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onResponseMenstrual(List menstrualList);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUploadHeadImageFail(String msg);

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    /**
     * 体重数据
     */
    @Override
    void onResponseWeight(List weightRealms);

    //medal data
    @Override
    void onResponseMedal(List medalList);

    //upload medal to server
    @Override
    void onUploadMedalSuccess();

    //fail
    @Override
    void onUploadMedalFail();

    //download medal success
    @Override
    void onDownloadMedalSuccess(List medals);

    //download medal fail
    @Override
    void onDownloadMedalFail();

    //save medal for db finish
    @Override
    void onSaveMedalSuccess();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 object);

    @Override
    void onGetMensturalFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    //download Weight success
    @Override
    void onResponseDownloadWeight(List weightReal);

    //download Weight fail
    @Override
    void onResponseDownloadWeightFail();

    //download WeightPlan success
    @Override
    void onResponseDownloadWeightPlan(List weightReal);

    //download WeightPlan fail
    @Override
    void onResponseDownloadWeightPlanFail();

    //request OfflineMap success
    @Override
    void onOfflineMapCallBack(List locationData);

    /**
     * Reports only an int result, and this interface declares no fail callback for this query.
     */
    @Override
    void onResponseFindByDevicePlan(int number);

    //clear data
    @Override
    void onClearQRCodeDataSuccess();

    //fail
    @Override
    void onClearQRCodeDataFail();

    /**
     * 文件下载成功
     */
    @Override
    void onDownloadFileSuccess(List fileName, List progress);

    //download files fail
    @Override
    void onDownloadFilesFail(List failFileName);

    //progress
    @Override
    void onDownloadFilesProgress(int position, int length, int progress);

    /**
     * Gesture results have this single callback, with no matching fail or empty method declared
     * here.
     */
    @Override
    void onGestureResult(GestureResult result);

    //注销账号
    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    //Refresh View
    @Override
    void onRefreshData();

    /**
     * From here on each result kind gets a Data/Fail pair. The data method takes the parsed
     * response object and the fail method takes nothing, so no failure cause reaches the view.
     */
    void onResponseDiscoverData(DiscoverResponse mDiscoverResponse);

    void onResponseDiscoverFail();

    void onResponseDiscoverIndex(DiscoverIndex mDiscoverIndex);

    void onResponseDiscoverIndexFail();

    /**
     * Unlike the other list callbacks, the parameter is the concrete ArrayList<DiscoverTab>, so a
     * caller holding only a List must copy it into an ArrayList first.
     */
    void onResponseTabListData(ArrayList<DiscoverTab> mDiscoverTabList);

    void onResponseTabListFail();

    /**
     * Typed as List<DiscoverTabInfo>, so items need no cast, unlike the raw List callbacks above.
     */
    void onResponseTabInfoData(List<DiscoverTabInfo> mList);

    void onResponseTabInfoFail();

    void onResponsePlanInfoData(PlanDetail mPlanDetail);

    void onResponsePlanInfoFail();

    void onResponseBreathData(DiscoverBreathInfo mInfo);

    void onResponseBreathFail();

    void onResponseMusicInfoData(SleepMusicInfo mInfo);

    void onResponseMusicInfoFail();

    void onResponseActionListData(ActionList actionList);

    void onResponseActionListFail();

    void onResponseActionData(WarmUpDetail detail);

    void onResponseActionFail();

    void onResponseHealthIntroduceInfoData(HealthIntroduceInfo healthIntroduceInfo);

    void onResponseHealthIntroduceInfoFail();

    /**
     * Separate from the earlier onRequestCourseDataEmpty/onRequestCourseDataSuccess pair, which
     * reports a raw list. An implementation therefore has two distinct sets of course callbacks to
     * handle.
     */
    void onResponseCourseInfo(CourseData courseData);

    void onResponseCourseFail();
}
