/*
 * Declares the view contract that receives health and account results. For each data type it has
 * single-record, list and empty callbacks. It also has success and failure callbacks for login,
 * registration, binding, downloads, medals, QR codes, weight and menstrual history, plus helpers
 * for loading indicators, toasts and the Android Context. A block of paged-report callbacks built
 * on HealthReportData lacks @Override, while the rest are marked @Override and must match methods
 * of DataResponseView2. Every method returns void except getViewContext.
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
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;

/**
 * The paged-report callbacks at the top take a typed List<HealthReportData>, unlike the raw List
 * parameters of the inherited callbacks further down.
 */
public interface HealthDataView extends DataResponseView2 {
    // 查询数据为空
    void onEmptyData();

    // 查询成功
    void onQuerySucceed(List<HealthReportData> list, boolean finishLoadMore, int currentPage, int totalPage, int pageSize);

    // 加载更多数据
    void onLoadMoreSucceed(List<HealthReportData> list);

    // 刷新
    @Override
    void onRefreshData();

    // 加载更多失败
    void onLoadMoreFail();

    // 上传成功
    void onUploadSucceed(HealthReportData healthReportData);

    // 查询失败
    void onQueryFail();

    // 上传失败
    void onUploadFail();

    /**
     * Raw List argument: the element type comes from whoever calls it, not from the signature.
     */
    @Override
    void onOfflineMapCallBack(List data);

    // 获取ECG详情数据为空
    @Override
    void onRequestEcgReportDataEmpty();

    // 获取ECG详情数据成功
    @Override
    void onRequestEcgReportDataSuccess(EcgReportData data);

    // 获取Banner数据成功
    @Override
    void onResponseBannerDataSuccess(List data);

    // 获取Banner数据为空
    @Override
    void onResponseBannerDataEmpty();

    // 获取所有运动类型成功
    @Override
    void onResponseAllSport(List data);


    // 获取点击登录失败
    @Override
    void onResponseLoginFail(String message);

    // 注册失败
    @Override
    void onResponseRegisterFail(String message);

    // 账号注销成功
    @Override
    void onCancelAccountSuccess();

    // 账号注销失败
    @Override
    void onCancelAccountFail();

    // 获取QR二维码信息
    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    // 获取QR二维码信息Fail
    @Override
    void onResponseQRFail();

    // 更新用户信息失败
    @Override
    void onResponseUpdateUserInfoFail();

    // 更新用户信息成功
    @Override
    void onResponseUpdateUserInfoSuccess();

    // qr 二维码 获取失败
    @Override
    void onResponseQRCodeFail();


    // 更新用户信息为空
    @Override
    void onResponseUpdateUserInfoEmpty();

    // 修改密码失败
    @Override
    void onResponseUpdatePasswordFail(String errorCode);

    // 上传头像失败
    @Override
    void onResponseUploadHeadImageFail(String message);

    // 获取经期历史记录失败
    @Override
    void onGetMensturalFail();

    /**
     * Three plain Strings in openID, token, account order; swapping any two still compiles, so the
     * order must be kept on both the calling and implementing side.
     */
    @Override
    void onAuthInfoCallBack(String openID, String token, String account);

    // 绑定设备成功
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData device);

    // 绑定设备失败
    @Override
    void onResponseBindDeviceFail();

    // 解绑定设备
    @Override
    void onResponseUnBindDeviceSuccess();

    // 解绑定设备
    @Override
    void onResponseUnBindDeviceFail();


    // 返回错误码
    @Override
    void onResponseCodeFail(int code);

    // 登录成功
    @Override
    void onResponseLoginSuccess();

    // 目标数据
    @Override
    void onResponseFindByDevicePlan(int plan);

    // 注册邮箱验证码发送成功
    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    // 忘记邮箱验证码发送成功
    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    // 查询当前用户信息成功
    @Override
    void onResponseFindCurrentUserInfoSuccess();

    // 成功状态下,但是用户数据为空,属于异常的业务
    @Override
    void onResponseFindCurrentUserInfoEmpty();


    // 查询当前用户信息失败
    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseAmzMac();

    // 语言环境已变更
    @Override
    void onResponseLocaleChanged();

    @Override
    Context getViewContext();

    /**
     * showLoading and hideLoading are separate calls with no counter in the interface, so how
     * repeated or nested calls balance out is left to the implementer.
     */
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

    /**
     * Each data type follows one pattern: a single-record callback, an empty-result callback and
     * one taking a raw List. For blood these are onResponseBloodData, onResponseBloodEmptyData and
     * onResponseBloodListData.
     */
    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseMedal(List medalData);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(List sleepData);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepListData(List stepData);

    @Override
    void onResponseSportData(SportDetailData sportData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportListData(List sportData);

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartListData(List heartData);

    @Override
    void onResponseBloodListData(List bloodData);

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenListData(List oxygenData);
    @Override
    void onResponseGlucoseData(GlucoseData oxygenData);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseListData(List oxygenData);

    /**
     * onResponseTemperatureData is overloaded on TemperatureData and List. Neither type is more
     * specific, so a call with a bare null argument is ambiguous and will not compile unless the
     * null is cast to one of them.
     */
    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseTemperatureData(List temperatureData);

    @Override
    void onRequestCourseDataSuccess(List list);

    @Override
    void onResponseOxygen(List heartData);

    @Override
    void onResponseWeight(List weightList);

    @Override
    void onRequestCourseDataEmpty();

    /**
     * Three ints in percent, index, size order; the signature fixes neither their ranges nor
     * whether index counts from 0 or 1.
     */
    @Override
    void onDownloadFilesProgress(int percent, int index, int size);

    /**
     * The success callback receives both local and online paths, while the failure callback below
     * receives only the local ones.
     */
    @Override
    void onDownloadFileSuccess(List localFilePaths, List onlineFilePaths);

    @Override
    void  onDownloadFilesFail(List localFilePaths);

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onDownloadMedalSuccess(List allData);

    @Override
    void onDownloadMedalFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onResponseQRCodeListData(List data);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onSaveMedalSuccess();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 mmm);

    @Override
    void  onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();
    /**
     * Downloaded weight records and weight plans each have a list callback and a failure callback,
     * with no empty-result variant.
     */
    @Override
    void onResponseDownloadWeight(List weightList);
    @Override
    void onResponseDownloadWeightFail();
    @Override
    void onResponseDownloadWeightPlan(List weightPlanList);
    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse result);

    /**
     * Deprecated like getHelpConfig in HealthDataPresenter, but still abstract, so every
     * implementer must provide it.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig data);
    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);
    @Override
    void onCheckVerSuccess();
    @Override
    void onCheckVerFail();
    @Override
    void onResponseMenstrualEmpty();

    /**
     * Menstrual results arrive here as an empty signal or a raw List, apart from
     * onGetMensturalSuccess, which carries a single MensturalHistory2.
     */
    @Override
    void onResponseMenstrual(List mensturalHistoryList);
}
