/*
 * Lists the callbacks a screen implements to receive results of health-data, account, QR, medal,
 * weight, course and download requests. Each outcome has its own method, often split into success,
 * empty and fail variants, so the implementer handles each case separately. Most members are
 * redeclared from DataResponseView2 with @Override. The fourteen without it, covering course
 * upload, sport save, sleep music, course and action, and temporary GPS, are added here, so every
 * implementing class must supply them too. getViewContext is the only method that returns a value;
 * all others return void.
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
import com.cylalia.lib_core.bean.sport.TemporarilyGpsBean;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;

import java.util.List;

public interface HealthDataView2 extends DataResponseView2 {

    @Override
    Context getViewContext();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showSuccessToast(String msg);

    @Override
    void showToast(String message);

    @Override
    void showFailToast(String msg);

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReport);

    /**
     * isEnd arrives as an int, not a boolean, so implementers compare it against the caller's
     * values rather than testing it directly.
     */
    void onUploadCourseSuccess(int isEnd);
    void onUploadCourseFail();

    @Override
    void onRequestEcgReportDataEmpty();

    /**
     * Success receives the saved SportDetailData, but failure carries nothing, so a fail handler
     * cannot inspect which record was affected.
     */
    void onResponseSaveSuccess(SportDetailData sportDetails);
    void onResponseSaveFail();

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseMenstrual(List bean);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 data);

    @Override
    void onGetMensturalFail();

    @Override
    void onResponseGlucoseData(GlucoseData data);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseBloodData(BloodData data);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseHeartData(HeartData data);

    @Override
    void onResponseHeartEmptyData();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig data);

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseTemperatureData(TemperatureData data);

    @Override
    void onResponseTemperatureEmptyData();

    /**
     * Overloads the single-record form. The static type of the argument, TemperatureData or List,
     * picks which one runs.
     */
    @Override
    void onResponseTemperatureData(List data);

    @Override
    void onResponseSleepData(SleepData data);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(List listData);

    @Override
    void onResponseStepData(StepData data);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepListData(List listData);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRSuccess(QRCodeResp data);

    @Override
    void onResponseQRCodeSuccess(QRCodeData qr);

    @Override
    void onResponseQRCodeListData(List dataList);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onResponseSportData(SportDetailData data);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportListData(List listData);

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData data);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseBloodListData(List listData);

    @Override
    void onResponseGlucoseListData(List listData);

    @Override
    void onResponseHeartListData(List listData);

    @Override
    void onResponseOxygenListData(List listData);

    @Override
    void onResponseOxygenData(OxygenData data);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onRefreshData();

    /**
     * onResponseOxygen and onResponseOxygenListData both take a raw List, so only the name chosen
     * by the caller separates them.
     */
    @Override
    void onResponseOxygen(List resultBean);

    @Override
    void onOfflineMapCallBack(List bean);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    /**
     * Receives the plan id as an int, while findByDevicePlanAndNumber in the data contract takes
     * planId as a String.
     */
    @Override
    void onResponseFindByDevicePlan(int devicePlanId);

    @Override
    void onResponseMedal(List list);

    @Override
    void onResponseAllSport(List listData);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();


    @Override
    void onDownloadMedalSuccess(List list);

    @Override
    void onDownloadMedalFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onResponseWeight(List list);

    @Override
    void onResponseBannerDataSuccess(List resultBean);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onGestureResult(GestureResult result);

    /**
     * Music info success carries a SleepMusicInfo, and the fail and record callbacks carry no
     * payload at all.
     */
    void onResponseMusicInfoData(SleepMusicInfo data);
    void onResponseMusicInfoFail();
    void onResponseMusicRecordSuccess();
    void onResponseMusicRecordFail();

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
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseRegisterFail(String msg);

    /**
     * Unlike the other fail callbacks, which take a String message, this one receives an int code.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    void onResponseUploadHeadImageFail(String msg);

    @Override
    void onResponseDownloadWeight(List list);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List list);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseAmzMac();

    /**
     * Success gets two lists while failure gets one list of route details, so the two handlers
     * cannot share a parameter shape.
     */
    @Override
    void onDownloadFileSuccess(List list, List typeList);

    @Override
    void onDownloadFilesFail(List routeDetailList);

    /**
     * All three arguments are ints in the order index, totalSize, progress, so the caller alone
     * keeps them from being swapped.
     */
    @Override
    void onDownloadFilesProgress(int index, int totalSize, int progress);

    @Override
    void onRequestCourseDataSuccess(List resultBean);

    @Override
    void onRequestCourseDataEmpty();

    /**
     * Three Strings in the order stravaId, stravaCallBackName, email, so a reversed call still
     * compiles.
     */
    @Override
    void onAuthInfoCallBack(String stravaId, String stravaCallBackName, String email);

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    void onResponseCourseData(CourseData data);
    void onResponseCourseFail();
    void onResponseActionData(WarmUpDetail data);
    void onResponseActionFail();

    /**
     * Success hands back the TemporarilyGpsBean, and failure carries nothing.
     */
    void onResponseSaveTempGpsDataSuccess(TemporarilyGpsBean data);
    void onResponseSaveTempGpsDataFail();

    /**
     * Neither account-cancel callback carries a payload, so the view learns only the outcome.
     */
    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();
}
