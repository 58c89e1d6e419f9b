/*
 * Re-declares, with @Override on every member, the callbacks of DataResponseView2, which take
 * results as arguments: loading and toast display, an Android Context, and per-topic outcomes.
 * Most topics come as a set of callbacks, such as list data, a single record and a separate empty
 * case, or paired success and fail methods. Each callback returns void apart from getViewContext,
 * so data flows only into the implementer.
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

public interface WearDataView2 extends DataResponseView2 {

    @Override
    void showToast(String msg);

    /**
     * Returns an android.content.Context, so code that holds only this interface can still reach
     * Android resources or services.
     */
    @Override
    Context getViewContext();

    /**
     * Raw List parameter, so the element type is unchecked; the same holds for every List-taking
     * callback in this interface.
     */
    @Override
    void onResponseMenstrual(List data);

    @Override
    void onResponseMenstrualEmpty();

    /**
     * onResponseOxygen and onResponseOxygenListData both take a raw List under different names, so
     * an implementer must handle each one separately.
     */
    @Override
    void onResponseOxygen(List data);

    /**
     * 请求登录结果
     */
    @Override
    void onResponseLoginSuccess();

    /**
     * 请求登录结果
     */
    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseRegisterFail(String msg);

    /**
     * 用户请求获取验证码结果
     */
    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    /**
     * 用户请求获取验证码结果
     */
    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    /**
     * 验证码验证成功结果
     */
    @Override
    void onCheckVerSuccess();

    /**
     * 验证码验证失败结果
     */
    @Override
    void onCheckVerFail();

    @Override
    void hideLoading();

    /**
     * loading...
     */
    @Override
    void showLoading();

    /**
     * 心率数据列表长度为 0
     */
    @Override
    void onResponseHeartEmptyData();

    @Override
    void onRefreshData();

    /**
     * 心率统计数据: 当天/周/月/年
     */
    @Override
    void onResponseHeartListData(List data);

    /**
     * 心率单表统计数据
     */
    @Override
    void onResponseHeartData(HeartData data);


    /**
     * 血压统计数据: 当天/周/月/年
     */
    @Override
    void onResponseBloodListData(List data);

    /**
     * 血压数据为空
     */
    @Override
    void onResponseBloodEmptyData();

    /**
     * 血压数据表统计数据
     */
    @Override
    void onResponseBloodData(BloodData data);

    /**
     * 血氧数据列表长度为 0
     */
    @Override
    void onResponseOxygenEmptyData();


    /**
     * 血氧统计数据: 当天/周/月/年
     */
    @Override
    void onResponseOxygenListData(List data);

    /**
     * 血氧统计数据
     */
    @Override
    void onResponseOxygenData(OxygenData data);

    /**
     * 血糖数据列表长度为 0
     */
    @Override
    void onResponseGlucoseEmptyData();


    /**
     * 血糖统计数据: 当天/周/月/年
     */
    @Override
    void onResponseGlucoseListData(List data);

    /**
     * 血糖统计数据
     */
    @Override
    void onResponseGlucoseData(GlucoseData data);

    /**
     * 步数统计数据
     */
    @Override
    void onResponseStepData(StepData data);

    /**
     * 步数睡眠数据列表长度为 0
     */
    @Override
    void onResponseStepEmptyData();

    /**
     * 步数睡眠统计数据: 当天/周/月/年
     */
    @Override
    void onResponseStepListData(List data);

    /**
     * 步数睡眠统计数据: 当天/周/月/年
     */
    @Override
    void onResponseSleepListData(List data);

    /**
     * 步数睡眠数据
     */
    @Override
    void onResponseSleepData(SleepData data);

    /**
     * 步数睡眠数据列表长度为 0
     */
    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSportData(SportDetailData data);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportListData(List data);


    /**
     * 绑定设备成功
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData data);


    /**
     * 绑定设备失败
     */
    @Override
    void onResponseBindDeviceFail();

    /**
     * 解绑定设备成功
     */
    @Override
    void onResponseUnBindDeviceSuccess();

    /**
     * 解绑定设备失败
     */
    @Override
    void onResponseUnBindDeviceFail();

    /**
     * 用户请求网络返回的 code 表示失败
     */
    @Override
    void onResponseCodeFail(int code);

    /**
     * 用户更新密码失败
     */
    @Override
    void onResponseUpdatePasswordFail(String msg);

    /**
     * 上传用户头像失败
     */
    @Override
    void onResponseUploadHeadImageFail(String msg);

    /**
     * User-info lookup and user-info update each have success, empty and fail callbacks, and all
     * of them take no arguments.
     */
    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoFail();


    /**
     * QR callbacks fall into two groups with similar names: QRCode success, fail and empty, and QR
     * success and fail, where success carries a QRCodeResp.
     */
    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRCodeListData(List data);

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    /**
     * Course and ECG report requests each have a success and an empty callback, but no fail
     * callback.
     */
    @Override
    void onRequestCourseDataSuccess(List data);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData reportData);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onResponseAllSport(List data);

    @Override
    void onResponseAmzMac();

    /**
     * Three int parameters in the order position, progress, tag; swapping them still compiles, so
     * keep this order.
     */
    @Override
    void onDownloadFilesProgress(int position, int progress, int tag);

    @Override
    void onDownloadFilesFail(List nameList);

    /**
     * Takes two raw Lists, names then tags; both are unchecked, so nothing at build time keeps
     * their element types apart.
     */
    @Override
    void onDownloadFileSuccess(List nameList, List tagList);

    @Override
    void onSaveMedalSuccess();

    @Override
    void onDownloadMedalSuccess(List aDao);

    @Override
    void onDownloadMedalFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    /**
     * Banner results come as a raw list or an empty signal, with no fail callback here.
     */
    @Override
    void onResponseBannerDataSuccess(List data);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseWeight(List list);

    @Override
    void onResponseDownloadWeight(List list);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List list);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseFindByDevicePlan(int mynumber);

    /**
     * Alongside showToast, these split messages into failure and success variants, each taking a
     * single String.
     */
    @Override
    void showFailToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void onOfflineMapCallBack(List data);

    /**
     * Three String parameters in the order authUrl, platform, token; a reordered call still
     * compiles.
     */
    @Override
    void onAuthInfoCallBack(String authUrl,String platform,String token);

    @Override
    void onGestureResult(GestureResult gestureResult);

    /**
     * Deprecated like the presenter's getHelpConfig, so Java flags calls to it as deprecated use.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig config);

    @Override
    void onResponseAppConfigSuccess(AppConfigData config);

    /**
     * Account cancellation reports success or failure without arguments.
     */
    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse receiveResponse);

    @Override
    void onResponseMedal(List medalData);

    /**
     * Success carries a MensturalHistory2, while failure carries nothing.
     */
    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);

    @Override
    void onGetMensturalFail();

    /**
     * Overloaded with onResponseTemperatureData(List) below; Java picks by the static argument
     * type, so a List-typed variable reaches the list form even when it is empty.
     */
    @Override
    void onResponseTemperatureData(TemperatureData data);

    @Override
    void onResponseTemperatureEmptyData();

    /**
     * List form of the temperature overload; unlike other topics there is no separate ListData
     * name, so the argument type alone picks it.
     */
    @Override
    void onResponseTemperatureData(List data);



}
