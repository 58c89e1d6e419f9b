/*
 * Extends the DataResponseView2 callback set with feedback and upload results. Feedback item types
 * and feedback history each arrive through a fail or success pair, and adding feedback and
 * uploading files or logs each report their own outcome. Every @Override member redeclares an
 * inherited callback with the same signature. Many inherited callbacks take a raw List, so the
 * compiler does not check element types and an implementer must cast each element to the expected
 * bean.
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
import com.cylalia.lib_core.bean.help.FeedBackItem;
import com.cylalia.lib_core.bean.help.FeedbackInfo;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;

/**
 * 数据请求和处理Service的View
 */
public interface FeedbackAndDataView extends DataResponseView2 {

    @Override
    void onAuthInfoCallBack(String isAllowed, String appPackageName, String authInfo);

    /**
     * Receives the uploaded size as a String rather than a number, so any arithmetic on it needs
     * parsing first.
     */
    void onUploadSuccess(String size);

    void onResponseFeedbackItemFail();

    /**
     * Delivers the selectable feedback categories; a failed load goes to
     * onResponseFeedbackItemFail instead, which has no parameter and so brings no list.
     */
    void onResponseFeedbackItem(List<FeedBackItem> feedBackItemList);

    void onResponseFeedbackFail();

    /**
     * Delivers the feedback history entries; the paired fail callback has no parameter, so it
     * carries no reason for the failure.
     */
    void onResponseFeedbackData(List<FeedbackInfo> feedbackInfoList);

    /**
     * The add-feedback outcome is reported with no payload in either the success or the fail case.
     */
    void onAddFeedBackSuccess();

    void onAddFeedBackFail();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String string);

    @Override
    void showSuccessToast(String string);

    @Override
    void showFailToast(String string);

    void onUploadFail();

    /**
     * Unlike onUploadFail, the log upload pair carries data: a file path on success and a message
     * on failure.
     */
    void onUploadLogSuccess(String filePath);

    void onUploadLogFail(String failMessage);

    @Override
    Context getViewContext();

    @Override
    void onCancelAccountFail();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onCheckVerSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onClearQRCodeDataSuccess();

    /**
     * Names and paths arrive as two separate raw lists rather than as pairs, so the signature
     * itself does not tie their lengths or order together.
     */
    @Override
    void onDownloadFileSuccess(List fileNameList, List filePathList);

    @Override
    void onDownloadFilesFail(List fileNameList);

    /**
     * Reports progress for one file among several as an index, a total and a progress value; the
     * signature does not fix the range of these ints.
     */
    @Override
    void onDownloadFilesProgress(int index, int total, int progress);

    @Override
    void onDownloadMedalFail();

    @Override
    void onDownloadMedalSuccess(List medalList);

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onGetMensturalFail();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);

    @Override
    void onOfflineMapCallBack(List offlineMapList);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse response);

    @Override
    void onRefreshData();

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List courseList);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onResponseAllSport(List sportList);

    @Override
    void onResponseAmzMac();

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

    /**
     * Blood, glucose, heart, oxygen, sleep, sport, step and temperature results each have a
     * single-record callback, an empty callback with no argument and a raw-list callback.
     */
    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodListData(List bloodList);

    /**
     * Takes a bare int code, so what each value means is decided by whoever invokes the callback.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onResponseDownloadWeight(List weightList);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List weightPlanList);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseFindByDevicePlan(int planNumber);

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
    void onResponseGlucoseListData(List glucoseList);

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartListData(List heartList);

    /**
     * Deprecated yet still abstract, so every implementing class must still provide a body for it.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseLoginFail(String failMessage);

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseMedal(List medalList);

    @Override
    void onResponseMenstrual(List menstrualList);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenListData(List oxygenList);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeListData(List qrCodeList);

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRSuccess(QRCodeResp response);

    @Override
    void onResponseRegisterFail(String failMessage);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(List sleepList);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportListData(List sportList);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepListData(List stepList);

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * Overloads the single-record form above with a raw List; a call passing a bare null matches
     * both and will not compile without a cast to pick one.
     */
    @Override
    void onResponseTemperatureData(List temperatureList);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUpdatePasswordFail(String failMessage);

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUploadHeadImageFail(String failMessage);

    @Override
    void onResponseWeight(List weightList);

    /**
     * Saving a medal has only a success callback here, while medal upload and download each also
     * have a fail callback.
     */
    @Override
    void onSaveMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onUploadMedalSuccess();
}
