/*
 * Declares the result-side view contract for account, device, health-data, QR code, medal,
 * download and configuration responses. Every member is a re-declaration marked @Override, so each
 * must already exist in DataResponseView2 and the file adds no new obligation. Many data kinds
 * follow one pattern: a single-record callback, a list callback and an argument-less empty
 * callback, and some kinds also have a fail callback. Many list parameters use the raw List type,
 * so an implementation has to cast the elements itself.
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
 * Because the supertype already declares these members, an implementation of this interface can
 * also be used wherever DataResponseView2 is expected, with the same method set.
 */
public interface DataResultView extends DataResponseView2 {

    // 显示消息
    @Override
    void showToast(String message);

    // 显示失败消息
    @Override
    void showFailToast(String message);

    // 显示成功消息
    @Override
    void showSuccessToast(String message);

    // 显示Http错误消息
    @Override
    void onResponseCodeFail(int retCode);

    /**
     * Carries no argument, so an implementer has to read the new locale from its own context if it
     * needs it.
     */
    @Override
    void onResponseLocaleChanged();

    // 获取视图对应的上下文
    @Override
    Context getViewContext();

    // 显示正在加载对话框
    @Override
    void showLoading();

    // 隐藏正在加载对话框
    @Override
    void hideLoading();

    // 输出登录成功消息
    @Override
    void onResponseLoginSuccess();

    //输出登录失败消息
    @Override
    void onResponseLoginFail(String message);

    // 输出注册失败消息
    @Override
    void onResponseRegisterFail(String message);

    // 输出获取注册验证码成功消息
    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    // 输出获取忘记密码验证码成功消息
    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    // 输出结果
    @Override
    void onCheckVerSuccess();

    /**
     * Counterpart of onCheckVerSuccess, and neither carries a payload, so the view learns only
     * which outcome occurred.
     */
    @Override
    void onCheckVerFail();

    // 输出绑定结果
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    /**
     * Unlike the success callback, this one gets no DeviceAdapterData, so there is no device
     * detail to show on failure.
     */
    @Override
    void onResponseBindDeviceFail();

    // 输出解绑结果
    @Override
    void onResponseUnBindDeviceSuccess();

    /**
     * Failure side of the unbind result; like its success partner it takes no arguments.
     */
    @Override
    void onResponseUnBindDeviceFail();

    // 输出查询结果
    @Override
    void onResponseFindCurrentUserInfoSuccess();

    /**
     * Separates "query ran but found nothing" from both the success and the fail callback, so a
     * view can show an empty state instead of an error.
     */
    @Override
    void onResponseFindCurrentUserInfoEmpty();

    /**
     * Third outcome of the current-user lookup, reported without a message, unlike
     * onResponseLoginFail, which passes a String.
     */
    @Override
    void onResponseFindCurrentUserInfoFail();

    // 输出更新结果
    @Override
    void onResponseUpdateUserInfoSuccess();

    /**
     * Empty outcome of the user-info update, kept apart from success and failure in the same
     * three-way pattern as the lookup above.
     */
    @Override
    void onResponseUpdateUserInfoEmpty();

    /**
     * Failure of the user-info update, with no message text.
     */
    @Override
    void onResponseUpdateUserInfoFail();

    // 输出更新密码结果
    @Override
    void onResponseUpdatePasswordFail(String message);

    // 输出上传头像结果
    @Override
    void onResponseUploadHeadImageFail(String message);

    // 输出数据（步数）查询结果
    @Override
    void onResponseStepData(StepData stepData);

    /**
     * Raw List parameter, so the element type is not checked at compile time; a caller could pass
     * records of any class.
     */
    @Override
    void onResponseStepListData(List stepDataList);

    /**
     * Empty case for step data, paired with the single-record and list callbacks above.
     */
    @Override
    void onResponseStepEmptyData();

    //输出数据（体重）
    @Override
    void onResponseWeight(List weightList);

    //输出数据（下载体重）
    @Override
    void onResponseDownloadWeight(List weightList);

    /**
     * Failure of the weight download; the list overload above receives the data on success.
     */
    @Override
    void onResponseDownloadWeightFail();

    //输出数据（体重计划）
    @Override
    void onResponseDownloadWeightPlan(List planList);

    /**
     * Failure of the weight-plan download, with no details passed.
     */
    @Override
    void onResponseDownloadWeightPlanFail();
    //输出数据（运动数据）
    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    /**
     * List form of the sport result. Its parameter name matches the single-record callback, but
     * the type is a raw List.
     */
    @Override
    void onResponseSportListData(List sportDetailData);

    /**
     * Empty case for sport data.
     */
    @Override
    void onResponseSportEmptyData();

    // 输出数据（血氧）查询结果
    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    /**
     * Raw-list result for oxygen data, separate from onResponseOxygen below, which also takes a
     * raw List.
     */
    @Override
    void onResponseOxygenListData(List oxygenDataList);

    /**
     * Empty case for oxygen data.
     */
    @Override
    void onResponseOxygenEmptyData();

    /**
     * A second list-taking oxygen callback; which one fires depends on the caller, since both
     * accept any List.
     */
    @Override
    void onResponseOxygen(List oxygenList);

    // 输出数据（心率）查询结果
    @Override
    void onResponseHeartData(HeartData heartData);

    /**
     * List result for heart data, with a raw List type.
     */
    @Override
    void onResponseHeartListData(List heartDataList);

    /**
     * Empty case for heart data.
     */
    @Override
    void onResponseHeartEmptyData();

    // 输出数据（睡眠）查询结果
    @Override
    void onResponseSleepData(SleepData sleepData);

    /**
     * List result for sleep data, with a raw List type.
     */
    @Override
    void onResponseSleepListData(List sleepDataList);

    /**
     * Empty case for sleep data.
     */
    @Override
    void onResponseSleepEmptyData();

    // 输出数据（血压）查询结果
    @Override
    void onResponseBloodData(BloodData bloodData);

    /**
     * List result for blood data, with a raw List type.
     */
    @Override
    void onResponseBloodListData(List bloodDataList);

    /**
     * Empty case for blood data.
     */
    @Override
    void onResponseBloodEmptyData();

    // 输出数据（体温）查询结果
    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * Overloads the single-record temperature callback under the same name; Java picks the
     * overload by the argument's static type, so a List and a TemperatureData reach different
     * implementations.
     */
    @Override
    void onResponseTemperatureData(List temperatureDataList);

    /**
     * Empty case for temperature data.
     */
    @Override
    void onResponseTemperatureEmptyData();

    // 输出数据（经期）查询结果
    @Override
    void onResponseMenstrual(List menstrualHistories);

    /**
     * Empty case for the menstrual list callback above.
     */
    @Override
    void onResponseMenstrualEmpty();

    // 输出数据（血糖）查询结果
    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    /**
     * List result for glucose data; the parameter name starts with a capital letter but is only a
     * parameter name.
     */
    @Override
    void onResponseGlucoseListData(List GlucoseDataList);

    /**
     * Empty case for glucose data.
     */
    @Override
    void onResponseGlucoseEmptyData();

    // 输出QRCode
    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    // 请求失败处理
    @Override
    void onResponseQRCodeFail();

    // 请求QRCode数据为空
    @Override
    void onResponseQRCodeEmptyData();

    // 输出QRCode列表
    @Override
    void onResponseQRCodeListData(List qrCodeDataList);

    // 输出QR
    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    // 获取数据失败处理
    @Override
    void onResponseQRFail();

    // 处理请求QR code清除成功
    @Override
    void onClearQRCodeDataSuccess();

    // 处理请求QR code清除失败
    @Override
    void onClearQRCodeDataFail();

    // 刷新数据
    @Override
    void onRefreshData();

    //手势识别结果
    @Override
    void onGestureResult(GestureResult gestureResult);

    //获取课程列表成功后回调
    @Override
    void onRequestCourseDataSuccess(List sportDetailDataList);

    //获取心电报告
    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    /**
     * Empty outcome of the ECG report request, carrying nothing, next to the success callback,
     * which passes an EcgReportData.
     */
    @Override
    void onRequestEcgReportDataEmpty();

    //获取课程列表为空
    @Override
    void onRequestCourseDataEmpty();

    //获取勋章列表
    @Override
    void onResponseMedal(List medalList);

    //保存勋章
    @Override
    void onSaveMedalSuccess();

    //上传勋章成功
    @Override
    void onUploadMedalSuccess();

    // 上传勋章失败
    @Override
    void onUploadMedalFail();

    //下载勋章列表
    @Override
    void onDownloadMedalSuccess(List fail);

    //下载失败
    @Override
    void onDownloadMedalFail();

    //获取经期历史成功
    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);

    // 输出Amz Mac结果
    @Override
    void onResponseAmzMac();

    // 输出表盘方案查询结果
    @Override
    void onResponseFindByDevicePlan(int plan);

    //Banner数据
    @Override
    void onResponseBannerDataSuccess(List bannerDataList);

    /**
     * Empty case for banner data, paired with the raw-list success callback above.
     */
    @Override
    void onResponseBannerDataEmpty();

    // 积分任务完成回调
    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse pointResponse);

    // 获取离线地图信息
    @Override
    void onOfflineMapCallBack(List octopusOfflineMapInfoDTOList);

    /**
     * Delivers the loaded AppConfigData; no empty or fail counterpart is declared here.
     */
    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    // 请求文件下载进度信息结果
    @Override
    void onDownloadFilesProgress(int percent, int openSize, int totalSize);

    // 下载文件成功
    @Override
    void onDownloadFileSuccess(List fails,List uriList);

    // 批量下载文件失败，返回失败列表
    @Override
    void onDownloadFilesFail(List failLists);

    // 获取AuthInfo信息成功
    @Override
    void onAuthInfoCallBack(String deviceName,String address, String agreeCode);

    // 查询所有运动
    @Override
    void onResponseAllSport(List sportDetailData);

    // 查询经期历史失败
    @Override
    void onGetMensturalFail();

    /**
     * Success of account cancellation, with no payload.
     */
    @Override
    void onCancelAccountSuccess();

    /**
     * Failure of account cancellation, with no message.
     */
    @Override
    void onCancelAccountFail();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);
}
