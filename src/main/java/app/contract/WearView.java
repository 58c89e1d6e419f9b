/*
 * Declares the callbacks a screen implements to receive outcomes: success, failure and empty
 * results for login, device binding, user info, each health metric, QR codes, weight, medals, file
 * downloads and banners, plus loading and toast hooks. Every method except getViewContext returns
 * void, so the view only takes data in. Many metrics use a trio of single-record, list and empty
 * callbacks, so an implementer must handle all three branches rather than expect a non-empty list.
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
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;
import com.cylalia.lib_core.bean.health.Tempature;
import com.cylalia.lib_core.http.bean.WeightInfo;
import com.cylalia.lib_core.http.bean.WeightPlanInfo;

/**
 * Extends DataResponseView2, so implementers inherit its methods too. Several callbacks take a raw
 * List, which leaves element types unchecked.
 */
public interface WearView extends DataResponseView2 {

    void onRefreshData();

    //登录
    void onResponseCodeFail(int code);
    void onResponseLocaleChanged();
    /**
     * The only method that returns a value. The implementer supplies the Android Context tied to
     * this view.
     */
    Context getViewContext();
    void onResponseLoginSuccess();
    void onResponseLoginFail(String message);
    void onResponseRegisterFail(String message);

    //设备
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    void onResponseBindDeviceFail();

    void onResponseUnBindDeviceSuccess();

    void onResponseUnBindDeviceFail();

    /**
     * Local and remote dial faces arrive as two separate lists in a single call.
     */
    void onResponseAdapterDialfaceSuccess(List<WatchFaceData> localDialList, List<WatchFaceData> urlDialList);

    void onResponseAdapterDialfaceFail();

    void onResponseAmzMac();

    void onResponseFindByDevicePlan(int planId);

    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    //信息
    void onResponseFindCurrentUserInfoSuccess();

    void onResponseFindCurrentUserInfoFail();

    void onResponseFindCurrentUserInfoEmpty();

    void onResponseUploadHeadImageFail(String failMsg);

    void onResponseUpdateUserInfoSuccess();

    void onResponseUpdateUserInfoFail();

    void onResponseUpdateUserInfoEmpty();

    void onResponseUpdatePasswordFail(String failMsg);

    //恢复出厂
    void onClearQRCodeDataSuccess();

    void onClearQRCodeDataFail();

    //血压
    void onResponseBloodData(BloodData bloodData);

    void onResponseBloodListData(List<BloodData> bloodDataList);

    void onResponseBloodEmptyData();

    //步数
    void onResponseStepData(StepData stepData);

    void onResponseStepListData(List<StepData> stepDataList);

    void onResponseStepEmptyData();

    //睡眠
    void onResponseSleepData(SleepData sleepData);

    void onResponseSleepListData(List<SleepData> sleepDataList);

    void onResponseSleepEmptyData();

    //血氧
    void onResponseOxygenData(OxygenData oxygenData);

    void onResponseOxygenListData(List<OxygenData> oxygenDataList);

    void onResponseOxygenEmptyData();

    //体温
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * Overloads the single-record name with a list of Tempature rather than TemperatureData. The
     * parameter type alone picks which method runs.
     */
    void onResponseTemperatureData(List<Tempature> temperatureDataList);

    void onResponseTemperatureEmptyData();

    //血糖
    void onResponseGlucoseData(GlucoseData glucoseData);

    void onResponseGlucoseListData(List<GlucoseData> glucoseDataList);

    void onResponseGlucoseEmptyData();

    //心率
    void onResponseHeartData(HeartData heartData);

    void onResponseHeartListData(List<HeartData> heartDataList);

    void onResponseHeartEmptyData();

    //经期
    void onResponseMenstrualEmpty();

    /**
     * Raw List, so each element must be cast by the implementer.
     */
    void onResponseMenstrual(List menstrualHistoryList);

    void onGetMensturalSuccess(MensturalHistory2 history);

    void onGetMensturalFail();

    //运动
    void onResponseSportData(SportDetailData sportDetailData);

    void onResponseSportListData(List<SportDetailData> sportDetailDataList);

    void onResponseSportEmptyData();

    void onResponseAllSport(List sportList);

    //二维码
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    void onResponseQRCodeFail();

    /**
     * A second QR pair, separate from onResponseQRCodeSuccess/Fail. Its success carries a
     * QRCodeResp rather than a QRCodeData.
     */
    void onResponseQRFail();

    void onResponseQRSuccess(QRCodeResp codeResp);

    void onResponseQRCodeEmptyData();

    void onResponseQRCodeListData(List<QRCodeData> qrCodeDataList);

    //手势识别
    void onGestureResult(GestureResult gestureResult);

    //体重
    void onResponseWeight(List<Weight> weightList);

    void onResponseDownloadWeight(List<WeightInfo> weightList);

    void onResponseDownloadWeightFail();

    void onResponseDownloadWeightPlan(List<WeightPlanInfo> weightPlanList);

    void onResponseDownloadWeightPlanFail();

    //勋章
    void onResponseMedal(List<MedalData> medalList);
    void onSaveMedalSuccess();
    void onDownloadMedalSuccess(List<MedalData> medalList);
    void onDownloadMedalFail();
    void onUploadMedalSuccess();
    void onUploadMedalFail();

    void onPointCompleteCallBack(IntegralReceiveResponse response);

    void showLoading();

    void hideLoading();

    void showSuccessToast(String msg);

    void showFailToast(String msg);

    void showToast(String msg);

    void onResponseOxygen(List data);

    void onResponseGetRegisterVerifyCodeSuccess();

    void onResponseGetForgetVerifyCodeSuccess();

    /**
     * expiresIn arrives as a String, so any numeric use needs parsing by the implementer.
     */
    void onAuthInfoCallBack(String openId, String accessToken, String expiresIn);

    void onCancelAccountSuccess();
    void onCancelAccountFail();
    void onRequestCourseDataSuccess(List data);
    void onRequestCourseDataEmpty();

    void onOfflineMapCallBack(List data);

    void onRequestEcgReportDataSuccess(EcgReportData data);

    void onRequestEcgReportDataEmpty();
    /**
     * currentIndex and totalCount give the position within a batch. The range of progress is not
     * fixed by this signature.
     */
    void onDownloadFilesProgress(int currentIndex, int totalCount, int progress);

    void onDownloadFilesFail(List<String> failList);
    /**
     * Success delivers two lists of strings side by side. Failure delivers only the list of
     * entries that failed.
     */
    void onDownloadFileSuccess(List<String> markList, List<String> filePathList);

    void onCheckVerSuccess();
    void onCheckVerFail();

    //banner
    void onResponseBannerDataSuccess(List bannerDataList);
    void onResponseBannerDataEmpty();

    /**
     * Deprecated together with getHelpConfig in WearPresenter.
     */
    @Deprecated
    void onResponseHelpConfig(HelpConfig data);

}
