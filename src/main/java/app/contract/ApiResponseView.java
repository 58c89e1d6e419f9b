/*
 * Declares the callbacks a view implements to receive the outcomes of data, device and account
 * requests, along with loading and toast prompts and the Android Context it exposes. It extends
 * DataResponseView2 and repeats its methods with @Override, which the compiler checks, so each
 * method here must already exist in DataResponseView2 or one of its super-interfaces. Outcomes
 * arrive through separate methods rather than one status argument, so an implementer handles
 * success, failure and empty cases in different bodies. Each of the step, sport, oxygen, blood,
 * glucose, heart, sleep and temperature groups has an empty-data callback, a single-record
 * callback and a list callback.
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
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;

/**
 * As an interface, every method below is implicitly public and abstract, so an implementing view
 * must give each a body, plus any DataResponseView2 method not repeated here.
 */
public interface ApiResponseView extends DataResponseView2 {
    /**
     * 获取视图上下文
     */
    @Override
    Context getViewContext();

    /**
     * 显示loading
     */
    @Override
    void showLoading();

    /**
     * 隐藏loading
     */
    @Override
    void hideLoading();

    /**
     * 错误提示
     */
    @Override
    void showToast(String toast);

    /**
     * 成功提示
     */
    @Override
    void showSuccessToast(String toast);

    /**
     * 失败提示
     */
    @Override
    void showFailToast(String toast);

    /**
     * 配置获取成功
     */
    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    /**
     * Reports a failure as a bare int with no message text, so whatever the user is shown for it
     * is decided by the implementation.
     */
    @Override
    void onResponseCodeFail(int code);

    /**
     * 绑定成功
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onResponseBindDeviceFail();

    /**
     * 解绑成功
     */
    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseFindByDevicePlan(int deviceDataPlan);

    /**
     * 没有找到当前用户
     */
    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    /**
     * 步数空数据
     */
    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepData(StepData stepData);

    /**
     * 获取步数列表成功
     */
    @Override
    void onResponseStepListData(List stepData);

    /**
     * 运动空数据
     */
    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    /**
     * The List here and in the other list callbacks is raw, so the compiler does not check its
     * element type; an implementation casts each element, and a wrong type fails only at run time
     * with ClassCastException.
     */
    @Override
    void onResponseSportListData(List sportData);

    /**
     * 勋章
     */
    @Override
    void onResponseMedal(List aDouble);

    @Override
    void onUploadMedalFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onSaveMedalSuccess();

    /**
     * 血氧
     */
    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenListData(List oxygenData);

    /**
     * 血压
     */
    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodListData(List bloodData);

    /**
     * 血糖
     */
    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseListData(List glucoseData);

    /**
     * 心率
     */
    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartListData(List hearData);

    /**
     * 睡眠
     */
    @Override
    void onResponseSleepEmptyData();

    /**
     * The parameter shares its name with its type, so inside an implementation that keeps this
     * name the simple name SleepData refers to the parameter, because Java reads such an ambiguous
     * name as a variable first.
     */
    @Override
    void onResponseSleepData(SleepData SleepData);

    @Override
    void onResponseSleepListData(List SleepData);

    /**
     * 体温
     */
    @Override
    void onResponseTemperatureEmptyData();

    /**
     * Shares its name with the List overload below, so the argument's static type decides which
     * one runs: a TemperatureData reaches this method, and a List reaches the next.
     */
    @Override
    void onResponseTemperatureData(TemperatureData temperature);

    /**
     * Unlike the other groups, the temperature list case has no ListData name, so a search for
     * list callbacks by that suffix misses it.
     */
    @Override
    void onResponseTemperatureData(List temperature);

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseWeight(List weight);

    @Override
    void onResponseDownloadWeight(List weight);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List weightPlan);

    @Override
    void onResponseDownloadWeightPlanFail();

    /**
     * 二维码空数据
     */
    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeListData(List qrCodeData);

    @Override
    void onResponseQRCodeSuccess(QRCodeData value);

    @Override
    void onResponseQRCodeFail();

    /**
     * Takes a QRCodeResp, while onResponseQRCodeSuccess takes a QRCodeData; the names differ only
     * by the word Code, so match by parameter type when implementing or calling.
     */
    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onResponseLoginSuccess();

    /**
     * Login, register, head image and password failures carry a String, while other failures such
     * as bind, unbind and the QR ones carry none.
     */
    @Override
    void onResponseLoginFail(String apiFailData);

    @Override
    void onResponseRegisterFail(String apiFailData);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    /**
     * All three parameters are Strings, so swapping them still compiles; implementations and
     * callers rely on the declared order.
     */
    @Override
    void onAuthInfoCallBack(String platformName, String strUrl, String cancelCallbackUrl);

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onOfflineMapCallBack(List volist);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onRefreshData();

    @Override
    void onResponseUploadHeadImageFail(String apiFailData);

    @Override
    void onResponseUpdatePasswordFail(String apiFailData);

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onDownloadFilesProgress(int fileLength, int serverId, int progress);

    /**
     * Failure is reported for a List of server ids at once, and success by two Lists, rather than
     * by one call per file.
     */
    @Override
    void onDownloadFilesFail(List serverIds);

    /**
     * 下载文件成功
     */
    @Override
    void onDownloadFileSuccess(List serverIds, List localFilePaths);

    /**
     * ECG历史数据
     */
    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData data);

    @Override
    void onDownloadMedalSuccess(List medalDataList);

    @Override
    void onDownloadMedalFail();

    @Override
    void onRequestCourseDataSuccess(List data);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onResponseMenstrual(List mensturalList);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 data);

    @Override
    void onGetMensturalFail();

    @Override
    void onResponseLocaleChanged();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    /**
     * 帮助说明
     */
    @Deprecated
    @Override
    void onResponseHelpConfig(HelpConfig aDouble);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List bannerVOList);

    @Override
    void onResponseAllSport(List allSport);

    /**
     * Takes a raw List like onResponseOxygenListData but is a separate method, so an
     * implementation that handles one does not receive calls made to the other.
     */
    @Override
    void onResponseOxygen(List oxygenList);
}
