/*
 * Declares the callbacks a screen receives for health-data work: login and registration outcomes,
 * device binding and unbinding, user info, loading and toast display, and, for each health metric,
 * results or an empty outcome. Every method carries @Override, and the compiler accepts that only
 * when a supertype declares the method, so this interface adds no new members and only restates
 * those of DataResponseView2. The request interface's methods mostly return void, and these
 * callbacks take the same entity types, such as StepData, SportDetailData and MedalData.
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
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;
import com.cylalia.lib_core.bean.health.Tempature;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.http.bean.WeightInfo;
import com.cylalia.lib_core.http.bean.WeightPlanInfo;

/**
 * Restating inherited methods without bodies makes any parent default abstract again, so an
 * implementer has to write each one.
 */
public interface HealthDataResponseView extends DataResponseView2 {
    /**
     * Returns an Android Context, which implementations can use for resources or system services.
     */
    @Override
    Context getViewContext();

    // 权限
    @Override
    void onAuthInfoCallBack(String authType, String authName, String authCode);
    @Override
    void onGestureResult(GestureResult result);
    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse data);
    /**
     * A raw List, so the element type is not fixed by the signature and receivers cast the
     * elements.
     */
    @Override
    void onOfflineMapCallBack(List maps);
    @Override
    void onRefreshData();

    @Override
    void onResponseLoginSuccess();
    @Override
    void onResponseLoginFail(String message);
    @Override
    void onResponseGetForgetVerifyCodeSuccess();
    @Override
    void onResponseGetRegisterVerifyCodeSuccess();
    @Override
    void onResponseFindByDevicePlan(int usePlan);
    @Override
    void onResponseBindDeviceFail();

    /**
     * Success hands over the DeviceAdapterData, while the failure callback carries no reason.
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceSettingData);

    @Override
    void onResponseCodeFail(int fromCode);

    @Override
    void onResponseBannerDataSuccess(List datas);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void showToast(String msg);

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseUnBindDeviceSuccess();
    @Override
    void onResponseUnBindDeviceFail();
    @Override
    void onResponseAppConfigSuccess(AppConfigData device);
    @Override
    void onResponseFindCurrentUserInfoSuccess();
    @Override
    void onResponseFindCurrentUserInfoFail();

    /**
     * Deprecated like getHelpConfig in the request interface, so implementations still have to
     * provide it.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig data);

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    /**
     * There is no counter or token, so a hideLoading call cannot be tied to a particular
     * showLoading.
     */
    @Override
    void showLoading();
    @Override
    void hideLoading();
    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void onResponseRegisterFail(String msg);

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    void onResponseUploadHeadImageFail(String msg);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeListData(List<QRCodeData> datas);

    @Override
    void onResponseQRCodeSuccess(QRCodeData data);

    @Override
    void onResponseQRCodeEmptyData();

    /**
     * QRCode callbacks carry QRCodeData, while these shorter QR ones carry QRCodeResp, so the two
     * are separate result types.
     */
    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRSuccess(QRCodeResp data);

    /**
     * Step, heart, sleep, sport, oxygen, blood and glucose each have three callbacks: one record,
     * a list, and an empty result; an implementation should handle all three because the
     * signatures do not say which a request produces.
     */
    @Override
    void onResponseStepData(StepData data);

    @Override
    void onResponseStepListData(List<StepData> datas);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseHeartData(HeartData data);

    @Override
    void onResponseHeartListData(List<HeartData> datas);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseSleepData(SleepData data);

    @Override
    void onResponseSleepListData(List<SleepData> datas);

    @Override
    void onResponseSleepEmptyData();


    @Override
    void onResponseMedal(List datas);

    @Override
    void onResponseSportData(SportDetailData data);

    @Override
    void onResponseSportListData(List<SportDetailData> datas);

    @Override
    void onResponseSportEmptyData();


    @Override
    void onResponseWeight(List<Weight> weights);

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onResponseOxygenData(OxygenData data);

    @Override
    void onResponseOxygenListData(List<OxygenData> datas);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseBloodData(BloodData data);

    @Override
    void onResponseBloodListData(List<BloodData> datas);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData data);

    @Override
    void onResponseGlucoseListData(List<GlucoseData> datas);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseTemperatureData(TemperatureData data);
    /**
     * An overload by parameter type: a List of Tempature from the health package rather than
     * TemperatureData, and unlike other metrics there is no separately named list callback.
     */
    @Override
    void onResponseTemperatureData(List<Tempature> datas);

    @Override
    void onResponseTemperatureEmptyData();
    /**
     * Takes BloodOxygen records, a different class from the OxygenData used by the oxygen data
     * callbacks.
     */
    @Override
    void onResponseOxygen(List<BloodOxygen> temp);

    /**
     * Only download success carries medal data; the upload, save and failure callbacks carry none.
     */
    @Override
    void onDownloadMedalSuccess(List<MedalData> medals);

    @Override
    void onDownloadMedalFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onSaveMedalSuccess();


    @Override
    void onUploadMedalFail();

    //下载字体文件成功
    @Override
    void onDownloadFileSuccess(List<String> names, List<String> path);

    /**
     * 下载文件失败
     */
    @Override
    void onDownloadFilesFail(List<String> names);

    /**
     * 下载进度
     *
     * @param progress  下载当前进度
     * @param totalSize 文件的大小
     * @param index     下载的文件进行到第几个了
     */
    @Override
    void onDownloadFilesProgress(int progress, int totalSize, int index);

    // 检查版本成功
    @Override
    void onCheckVerSuccess();
    // 检查版本失败
    @Override
    void onCheckVerFail();

    /**
     * Downloaded weights arrive as WeightInfo, not the Weight entity used by onResponseWeight, and
     * plans arrive as WeightPlanInfo.
     */
    @Override
    void onResponseDownloadWeight(List<WeightInfo> weights);

    @Override
    void onResponseDownloadWeightFail();
    @Override
    void onResponseDownloadWeightPlanFail();
    @Override
    void onResponseDownloadWeightPlan(List<WeightPlanInfo> weights);

    /**
     * A raw List with its own Empty partner, while onGetMensturalSuccess carries a
     * MensturalHistory2 instead.
     */
    @Override
    void onResponseMenstrual(List ovulations);
    @Override
    void onResponseMenstrualEmpty();
    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);
    @Override
    void onGetMensturalFail();
    // 拉取搜索课程列表成功
    @Override
    void onRequestCourseDataSuccess(List courseResponse);
    // 拉取搜索课程列表失败
    @Override
    void onRequestCourseDataEmpty();
    // 拉取心电报告成功
    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);
    // 拉取心电报告失败
    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    /**
     * Receives a whole sport list, separate from onResponseSportListData.
     */
    @Override
    void onResponseAllSport(List<SportDetailData> sportDetailData);

}
