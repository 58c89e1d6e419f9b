/*
 * Declares the callbacks a view receives, grouped by feature: loading and toast display, login and
 * registration outcomes, per-metric health data, QR codes, device binding, medals, weight,
 * firmware and file downloads, and banners and themes. It also declares getViewContext for an
 * Android Context. Each health metric follows the same shape: a single-record success, an empty
 * case and a history list. Most features add a separate failure method, so an implementer handles
 * each outcome in its own method instead of inspecting a status. Nearly every member restates a
 * HealthResponseView method under @Override.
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
import com.cylalia.lib_core.http.bean.BannerBean;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerWatchFaceIndexBean;

import java.util.List;

public interface AppView extends HealthResponseView {
    /** 显示加载loading */
    @Override
    void showLoading();

    /** 隐藏加载loading */
    @Override
    void hideLoading();

    /** 响应点完成接口 */
    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse response);

    /** 响应登录接口成功 */
    @Override
    void onResponseLoginSuccess();

    /** 登录接口异常失败 */
    @Override
    void onResponseLoginFail(String st);

    /** 获取个人信息为空 */
    @Override
    void onResponseFindCurrentUserInfoEmpty();

    /** 获取个人信息接口失败 */
    @Override
    void onResponseFindCurrentUserInfoFail();

    /** 获取用户信息成功 */
    @Override
    void onResponseFindCurrentUserInfoSuccess();

    /** 本地语言改变 */
    @Override
    void onResponseLocaleChanged();

    /** 注册接口异常失败 */
    @Override
    void onResponseRegisterFail(String s);

    /** 三方登录回调 */
    @Override
    void onAuthInfoCallBack(String jsStr, String type, String code);

    /** 请求代码错误 */
    @Override
    void onResponseCodeFail(int code);

    /** 注销账号成功 */
    @Override
    void onCancelAccountSuccess();

    /** 注销账号失败 */
    @Override
    void onCancelAccountFail();

    //region 拓展api接口

    /** 发送注册手机验证码成功 */
    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    /** 请求忘记密码验证码成功 */
    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    //endregion 拓展api接口

    //region 运动数据接口

    /** 运动数据请求成功 */
    @Override
    void onResponseSportData(SportDetailData sportDetailBean);

    /** 运动数据为空 */
    @Override
    void onResponseSportEmptyData();

    /** 历史运动数据返回 */
    @Override
    void onResponseSportListData(List list);

    //endregion

    //region 步数数据接口

    /** 步数数据请求成功 */
    @Override
    void onResponseStepData(StepData stepDataBean);

    /** 步数数据为空 */
    @Override
    void onResponseStepEmptyData();

    /** 历史步数数据回调 */
    @Override
    void onResponseStepListData(List list);
    //endregion

    //region 睡眠数据接口

    /** 响应睡眠数据 */
    @Override
    void onResponseSleepData(SleepData sleepDataBean);

    /** 响应睡眠数据为空 */
    @Override
    void onResponseSleepEmptyData();

    /** 响应历史睡眠数据 */
    @Override
    void onResponseSleepListData(List list);

    //endregion

    /* region 体温数据获取 */
    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * This list callback reuses the name onResponseTemperatureData, where the other metrics use a
     * distinct ...ListData name. An implementer tells the single record from the history only by
     * parameter type.
     */
    @Override
    void onResponseTemperatureData(List list);

    @Override
    void onResponseTemperatureEmptyData();
    /* endregion */

    //region 血压数据接口

    /** 血压数据请求成功 */
    @Override
    void onResponseBloodData(BloodData bloodData);

    /** 血压数据为空 */
    @Override
    void onResponseBloodEmptyData();

    /** 历史血压数据回调 */
    @Override
    void onResponseBloodListData(List list);

    //endregion 血压数据接口

    //region 心率数据接口

    /** 心率数据请求成功 */
    @Override
    void onResponseHeartData(HeartData heartData);

    /** 心率数据为空 */
    @Override
    void onResponseHeartEmptyData();

    /** 历史心率数据回调 */
    @Override
    void onResponseHeartListData(List list);

    //endregion 心率数据接口

    //region 血氧数据接口

    /** 血氧数据请求成功 */
    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    /** 血氧数据为空 */
    @Override
    void onResponseOxygenEmptyData();

    /** 历史血氧数据回调 */
    @Override
    void onResponseOxygenListData(List list);

    /** 血氧数据列表回调 */
    @Override
    void onResponseOxygen(List list);

    //endregion 血氧数据接口

    //region 血糖数据接口

    /** 血糖数据请求成功 */
    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    /** 血糖数据为空 */
    @Override
    void onResponseGlucoseEmptyData();

    /** 历史血糖数据回调 */
    @Override
    void onResponseGlucoseListData(List list);

    //endregion 血糖数据接口

    //region 二维码数据接口

    /** 二维码数据请求成功 */
    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    /** 二维码数据请求失败 */
    @Override
    void onResponseQRCodeFail();

    /** 二维码数据为空 */
    @Override
    void onResponseQRCodeEmptyData();

    /** 历史二维码数据回调 */
    @Override
    void onResponseQRCodeListData(List list);

    //endregion 二维码数据接口

    /** 获取月经史回调 */
    @Override
    void onGetMensturalSuccess(MensturalHistory2 data);

    /** 获取月经史错误回调 */
    @Override
    void onGetMensturalFail();

    /** 路线导入数据回调 */
    @Override
    void onOfflineMapCallBack(List list);

    @Override
    void onResponseAmzMac();

    /* region 课程接口 */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    /**
     * List payloads in this interface are raw, so the element type is not checked at compile time
     * and implementations must cast. Only the banner and theme callbacks declared below use
     * generic lists.
     */
    @Override
    void onRequestCourseDataSuccess(List list); // 课程列表数据
    @Override
    void onRequestCourseDataEmpty(); // 课程列表为空
    /* endregion 课程接口 */

    /* region 心电图 */
    @Override
    void onResponseAppConfigSuccess(AppConfigData data);
    /**
     * The ECG outcome comes either as a success carrying an EcgReportData or as an argument-free
     * empty case.
     */
    @Override
    void onRequestEcgReportDataSuccess(EcgReportData reportData);
    @Override
    void onRequestEcgReportDataEmpty();
    /* endregion 心电图 */

    /* region verion check */
    @Override
    void onClearQRCodeDataSuccess();
    @Override
    void onClearQRCodeDataFail();
    @Override
    void onCheckVerSuccess(); // 检查服务器版本
    @Override
    void onCheckVerFail();
    /* endregion verion check */

    /* region device setting */
    @Override
    void onDialUploadSuccess(); // 表盘上传成功
    @Override
    void onDialUploadFail(); // 表盘上传失败
    /* endregion device setting */

    /* region 设备接口 */
    @Override
    void onRefreshData(); // 刷新设备数据
    /* endregion 设备接口 */

    /* region 绑定、解绑设备 */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData adapterData);
    /**
     * Bind failure carries no argument, so no reason reaches the view, whereas bind success hands
     * over a DeviceAdapterData.
     */
    @Override
    void onResponseBindDeviceFail();
    @Override
    void onResponseUnBindDeviceSuccess();
    @Override
    void onResponseUnBindDeviceFail();
    /* endregion 绑定、解绑设备 */

    /* region 运动 */
    @Override
    void onResponseAllSport(List list); // 运动列表数据
    /* endregion 运动 */

    /* region qr 二维码接口 */
    @Override
    void onResponseQRSuccess(QRCodeResp resp);
    /**
     * Unlike onResponseQRCodeSuccess above, this QR success takes a QRCodeResp rather than
     * QRCodeData, and each pair has its own failure method.
     */
    @Override
    void onResponseQRFail();
    /* endregion qr 二维码接口 */

    /* region medal 勋章接口*/
    @Override
    void onDownloadMedalSuccess(List list);
    @Override
    void onDownloadMedalFail();

    @Override
    void onSaveMedalSuccess();
    @Override
    void onUploadMedalSuccess();
    @Override
    void onUploadMedalFail();

    @Override
    void onResponseMedal(List list);
    /* endregion medal 勋章接口*/

    /* region weight 体重接口*/
    @Override
    void onResponseUpdateUserInfoEmpty();
    @Override
    void onResponseUpdateUserInfoFail();
    @Override
    void onResponseUpdateUserInfoSuccess();

    /**
     * The password-update and head-image-upload failures each pass a String, unlike the
     * argument-free update-user-info failure just above.
     */
    @Override
    void onResponseUpdatePasswordFail(String s);

    @Override
    void onResponseUploadHeadImageFail(String s);

    /**
     * The int has the same parameter name as the argument of the presenter's
     * findByDevicePlanAndNumber.
     */
    @Override
    void onResponseFindByDevicePlan(int planNumber_device);

    @Override
    void onResponseDownloadWeight(List list);
    @Override
    void onResponseDownloadWeightFail();
    @Override
    void onResponseDownloadWeightPlan(List list);
    @Override
    void onResponseDownloadWeightPlanFail();
    @Override
    void onResponseWeight(List list);
    /* endregion weight 体重接口*/

    /* region 固件更新*/
    @Override
    void onDownloadFirmwareFileSuccess(String path);
    @Override
    void onDownloadFirmwareFileFail();
    /**
     * Progress is a bare int, and nothing here fixes its range.
     */
    @Override
    void onDownloadFirmwareFileProgress(int progress);
    /* endregion 固件更新*/

    /* region 月经数据*/
    @Override
    void onResponseMenstrual(List list);
    @Override
    void onResponseMenstrualEmpty();
    /* endregion 月经数据*/

    /* region 手势识别回调*/
    @Override
    void onGestureResult(GestureResult resp);
    /* endregion 手势识别回调*/

    /* region 文件传输*/
    @Override
    void onDownloadFilesProgress(int index, int fileCount, int progress);
    /**
     * The presenter's List-based downloadFirmwareFile takes a List named params. Success returns a
     * params list next to the downloaded filePaths, and failure returns only a params list.
     */
    @Override
    void onDownloadFileSuccess(List filePaths, List params);
    @Override
    void onDownloadFilesFail(List params);
    /* endregion 文件传输*/

    /* region Banner信息*/
    @Override
    void onResponseBannerDataSuccess(List list);
    /**
     * This argument-free empty case belongs to the raw-list onResponseBannerDataSuccess above. It
     * is separate from onResponseBannersSuccess below, which pairs with onResponseBannersFail.
     */
    @Override
    void onResponseBannerDataEmpty();
    /* endregion Banner信息*/

    void onResponseBannersSuccess(List<BannerBean> list);
    void onResponseBannersFail();

    /**
     * Success passes a single ServerWatchFaceIndexBean rather than a list, and the failure carries
     * nothing.
     */
    void onResponseWatchFaceIndex(ServerWatchFaceIndexBean data);
    void onResponseWatchFaceIndexFail();

    /**
     * As with banners, success gets a typed list and failure takes no argument.
     */
    void onResponseThemeHomeSuccess(List<ServerThemeHomeBean> data);
    void onResponseThemeHomeFail();

    /**
     * The three toast methods take only the text to show, with separate variants for success and
     * failure.
     */
    @Override
    void showToast(String text);
    @Override
    void showSuccessToast(String text);
    @Override
    void showFailToast(String text);
    /**
     * Returns android.content.Context, and it is the only method in this interface that hands a
     * value back to its caller.
     */
    @Override
    Context getViewContext();
}
