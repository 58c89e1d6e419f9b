/*
 * Declares the callbacks a screen implements to receive outcomes: loading and toast display, medal
 * and file-transfer results, login and registration, health readings, QR codes, account and device
 * binding, weight, temperature, menstrual and gesture results. Many reading types come as a triple
 * of a single-record callback, an empty-data callback and a raw List callback. Java requires an
 * implementing class to supply each of them, even if the screen only shows one. Apart from
 * onResponseAllSportData and onResponseAllSportEmptyData, the methods are marked @Override and
 * mirror DataResponseView. onResponseAllSportData is the only callback whose List is typed, as
 * List<SportDetailData>.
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
 * WatchFaceView extends the same DataResponseView with nearly the same members, so a change to a
 * parent signature must be mirrored in both interfaces and their implementers.
 */
public interface HealthDataView12 extends DataResponseView {

    /**
     * Returns an Android Context; nothing here says whether it may return null.
     */
    @Override
    Context getViewContext();

    /**
     * 显示加载框
     */
    @Override
    void showLoading();

    /**
     * 隐藏加载框
     */
    @Override
    void hideLoading();

    /**
     * 显示一个通用的toast，后台返回的 message
     */
    @Override
    void showToast(String message);

    /**
     * 显示一个成功的toast
     */
    @Override
    void showSuccessToast(String message);

    /**
     * 显示一个失败的toast
     */
    @Override
    void showFailToast(String message);

    /**
     * 下载勋章文件失败
     *
     */
    @Override
    void onDownloadMedalFail();

    /**
     * 下载勋章文件成功
     */
    @Override
    void onDownloadMedalSuccess(List achievement);

    /**
     * 上传勋章失败
     */
    @Override
    void onUploadMedalFail();

    /**
     * 上传勋章文件成功
     */
    @Override
    void onUploadMedalSuccess();

    /**
     * 保存勋章文件成功
     */
    @Override
    void onSaveMedalSuccess();

    /**
     * 请求帮助配置数据
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig response);

    /**
     * 文件下载失败
     */
    @Override
    void onDownloadFilesFail(List failDownloadList);

    /**
     * 文件下载完成
     */
    @Override
    void onDownloadFileSuccess(List failDownloadList, List successDownloadList);

    /**
     * 文件下载进度
     */
    @Override
    void onDownloadFilesProgress(int totalCount, int speedUnit, int failCount);

    /**
     * 校验更新失败
     */
    @Override
    void onCheckVerFail();

    /**
     * 校验更新成功
     */
    @Override
    void onCheckVerSuccess();

    /**
     * AmzMac 数据返回
     */
    @Override
    void onResponseAmzMac();

    /**
     * 登录失败
     */
    @Override
    void onResponseLoginFail(String message);

    /**
     * 注册失败
     */
    @Override
    void onResponseRegisterFail(String message);

    /**
     * 登录成功
     */
    @Override
    void onResponseLoginSuccess();

    /**
     * 获取心率数据成功
     *
     * @param response 心率数据
     */
    @Override
    void onResponseHeartData(HeartData response);

    /**
     * 获取心率数据为空
     */
    @Override
    void onResponseHeartEmptyData();

    /**
     * 积分任务完成回调
     */
    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse receiveData);

    /**
     * 所有运动类型数据
     */
    @Override
    void onResponseAllSport(List data);

    /**
     * 获取血压数据成功
     *
     * @param response 血压数据
     */
    @Override
    void onResponseBloodData(BloodData response);

    /**
     * 血压数据为空
     */
    @Override
    void onResponseBloodEmptyData();

    /**
     * 获取步数数据成功
     *
     * @param response 步数数据
     */
    @Override
    void onResponseStepData(StepData response);

    /**
     * 获取步数数据为空
     */
    @Override
    void onResponseStepEmptyData();

    /**
     * 获取运动数据成功
     *
     * @param response 运动数据
     */
    @Override
    void onResponseSportData(SportDetailData response);

    /**
     * 获取运动数据为空
     */
    @Override
    void onResponseSportEmptyData();


    /**
     * 获取血压数据列表成功
     *
     * @param response 血压数据列表
     */
    @Override
    void onResponseBloodListData(List response);

    /**
     * 获取心率数据列表成功
     *
     * @param response 心率数据列表
     */
    @Override
    void onResponseHeartListData(List response);

    /**
     * 获取步数数据列表成功
     *
     * @param response 步数数据列表
     */
    @Override
    void onResponseStepListData(List response);

    /**
     * 获取运动数据列表成功
     *
     * @param all_sport 运动数据列表
     */
    @Override
    void onResponseSportListData(List all_sport);

    /**
     * 查询用户信息失败
     */
    @Override
    void onResponseFindCurrentUserInfoFail();

    /**
     * 查询用户信息成功
     */
    @Override
    void onResponseFindCurrentUserInfoSuccess();

    /**
     * 查询用户信息为空
     */
    @Override
    void onResponseFindCurrentUserInfoEmpty();

    /**
     * appConfig请求成功
     */
    @Override
    void onResponseAppConfigSuccess(AppConfigData response);

    /**
     * 二维码数据请求成功
     */
    @Override
    void onResponseQRCodeSuccess(QRCodeData model);

    /**
     * 二维码数据为空
     */
    @Override
    void onResponseQRCodeEmptyData();

    /**
     * 二维码数据请求失败
     */
    @Override
    void onResponseQRCodeFail();

    /**
     * 二维码数据列表返回
     */
    @Override
    void onResponseQRCodeListData(List response);

    /**
     * 更新模块列表
     */
    @Override
    void onRefreshData();

    /**
     * 清除二维码数据成功
     */
    @Override
    void onClearQRCodeDataSuccess();

    /**
     * 清除二维码数据失败
     */
    @Override
    void onClearQRCodeDataFail();

    /**
     * 更新用户信息成功
     */
    @Override
    void onResponseUpdateUserInfoSuccess();

    /**
     * 更新用户信息失败
     */
    @Override
    void onResponseUpdateUserInfoFail();

    /**
     * 更新用户信息为空
     */
    @Override
    void onResponseUpdateUserInfoEmpty();

    /**
     * 上传头像失败
     */
    @Override
    void onResponseUploadHeadImageFail(String message);

    /**
     * 解绑成功
     */
    @Override
    void onResponseUnBindDeviceSuccess();

    /**
     * 绑定成功
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData response);

    /**
     * 解绑失败
     */
    @Override
    void onResponseUnBindDeviceFail();

    /**
     * 绑定失败
     */
    @Override
    void onResponseBindDeviceFail();

    /**
     * 语言已切换
     */
    @Override
    void onResponseLocaleChanged();

    /**
     * 处理二维码成功
     */
    @Override
    void onResponseQRSuccess(QRCodeResp response);

    /**
     * 处理二维码失败
     */
    @Override
    void onResponseQRFail();

    /**
     * 返回错误码
     */
    @Override
    void onResponseCodeFail(int applicationCode);

    /**
     * 授权信息返回
     */
    @Override
    void onAuthInfoCallBack(String authorizationUrl, String redirectUri, String requestUrl);

    /**
     * 离线地图数据返回
     */
    @Override
    void onOfflineMapCallBack(List offlineMaps);

    /**
     * Success and empty pair for course data. The success list is raw, so its element type is not
     * checked and implementers must cast.
     */
    @Override
    void onRequestCourseDataSuccess(List response);

    @Override
    void onRequestCourseDataEmpty();

    /**
     * The ECG report arrives as a typed EcgReportData object rather than a raw list, with a
     * separate empty callback.
     */
    @Override
    void onRequestEcgReportDataSuccess(EcgReportData response);

    @Override
    void onRequestEcgReportDataEmpty();

    /**
     * Oxygen, glucose and sleep each follow the empty / single record / raw list triple already
     * used for heart, blood, step and sport.
     */
    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenData(OxygenData response);

    @Override
    void onResponseOxygenListData(List response);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData response);

    @Override
    void onResponseGlucoseListData(List response);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepData(SleepData response);

    @Override
    void onResponseSleepListData(List response);

    /**
     * Banner results come as an empty signal or a raw List, with no failure callback of their own.
     */
    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List response);

    /**
     * Weight plan downloads report success with a raw List and failure with no detail. No separate
     * empty callback is declared for them.
     */
    @Override
    void onResponseDownloadWeightPlan(List response);
    @Override
    void onResponseDownloadWeightPlanFail();

    /**
     * Takes a primitive int, so the result cannot be null, and the interface gives its values no
     * meaning.
     */
    @Override
    void onResponseFindByDevicePlan(int response);

    /**
     * Downloaded weight records follow the same success list / bare failure pattern as weight
     * plans.
     */
    @Override
    void onResponseDownloadWeight(List response);
    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseWeight(List response);

    // 所有运动数据返回
    void onResponseAllSportData(List<SportDetailData> arrayList);

    // 所有运动数据为空
    void onResponseAllSportEmptyData();

    /**
     * Menstrual results come as a raw List or an empty signal. Download success and failure of the
     * menstrual history are reported separately, through onGetMensturalSuccess and
     * onGetMensturalFail.
     */
    @Override
    void onResponseMenstrual(List response);

    @Override
    void onResponseMenstrualEmpty();

    /**
     * Overloaded with the List form below. The static type of the argument picks the overload, so
     * a null argument should be cast to choose one.
     */
    @Override
    void onResponseTemperatureData(TemperatureData response);
    @Override
    void onResponseTemperatureData(List response);

    @Override
    void onResponseTemperatureEmptyData();

    /**
     * These verification-code success callbacks take no arguments and have no matching failure
     * method in this interface.
     */
    @Override
    void onResponseGetRegisterVerifyCodeSuccess();
    @Override
    void onResponseGetForgetVerifyCodeSuccess();
    /**
     * Unlike the two verify-code success callbacks above, this failure carries a message String.
     */
    @Override
    void onResponseUpdatePasswordFail(String message);


    /**
     * A second raw-List oxygen callback besides onResponseOxygenListData. Both take the same
     * parameter type, so only the method name decides which one a caller triggers.
     */
    @Override
    void onResponseOxygen(List response);

    /**
     * Medal results arrive as a raw List, separate from onDownloadMedalSuccess, which also takes a
     * raw List.
     */
    @Override
    void onResponseMedal(List response);

    // 下载月经数据失败了
    @Override
    void onGetMensturalFail();
    // 下载月经数据成功了
    @Override
    void onGetMensturalSuccess(MensturalHistory2 response);


    // 注销成功
    @Override
    void onCancelAccountSuccess();
    // 注销失败
    @Override
    void onCancelAccountFail();

    // 手势数据解析完成
    @Override
    void onGestureResult(GestureResult gestureResult);
}
