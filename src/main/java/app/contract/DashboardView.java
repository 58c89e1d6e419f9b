/*
 * Declares the callbacks that a dashboard screen implements so its data loaders can report results
 * back to it. It extends DataResponseView2, so an implementer must also supply that interface's
 * methods. Most requests are answered through sibling methods: a success callback carrying the
 * result, plus a fail or empty callback carrying nothing. Each health metric (sport, temperature,
 * heart, oxygen, glucose, sleep, blood, step) gets a single-record, list and empty variant.
 * Nothing here fixes the thread or order in which the callbacks arrive.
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
import com.cylalia.lib_core.http.bean.AppNotify;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.VipTotal;

import java.util.List;
import com.cylalia.lib_core.bean.health.Tempature;

/**
 * Every method is abstract with no default body, so adding one here forces each implementing class
 * to change.
 */
public interface DashboardView extends DataResponseView2 {

    void onResponseVipData(VipTotal vipTotal);

    void onResponseVipFail();

    void onResponseWeatherInfoFail();

    void onResponseAppNotifyData(List<AppNotify> appNotifyList);

    void onResponseAppNotifyFail();

    /**
     * The reply result arrives as a bare int whose meaning this interface does not define; its
     * failure counterpart is onResponseReplayFail.
     */
    void onResponseReplayData(int i);

    void onResponseReplayFail();

    void onResponseLocationAddressSuccess();

    void onResponseLocationAddressFail();

    void onSaveEcgReportDataSuccess(EcgReportData orderData);

    void onSaveEcgReportDataFail();

    void onRequestEcgReportDataSuccess(EcgReportData orderData);

    void onRequestEcgReportDataEmpty();

    void onRequestCourseDataEmpty();
    /**
     * Raw List parameter: element types are unchecked, so the implementer has to cast items
     * itself. The same holds for banners, medals, weight and sport lists below.
     */
    void onRequestCourseDataSuccess(List list);

    void onResponseBannerDataEmpty();

    void onResponseBannerDataSuccess(List bannerInfos);

    /**
     * 请求第三方账户是否有登录 成功
     */
    void onAuthInfoCallBack(String appId, String openId, String token);

    /**
     * 离线地图加载文件列表
     */
    void onOfflineMapCallBack(List allCityModels);

    void onPointCompleteCallBack(IntegralReceiveResponse data);

    @Deprecated
    void onResponseHelpConfig(HelpConfig data);

    void onCheckVerSuccess();

    void onCheckVerFail();

    void onDownloadMedalSuccess(List ceMedalResponse);

    void onDownloadMedalFail();

    void onUploadMedalSuccess();

    void onUploadMedalFail();

    /**
     * 设备ID数据回调
     */
    void onResponseBindDeviceSuccess(DeviceAdapterData device);

    void onResponseBindDeviceFail();

    void onResponseUnBindDeviceSuccess();

    void onResponseUnBindDeviceFail();

    void onSaveMedalSuccess();

    void onResponseQRCodeEmptyData();

    void onResponseWeight(List e);

    void onResponseFindCurrentUserInfoSuccess();

    void onResponseFindCurrentUserInfoEmpty();

    void onResponseFindCurrentUserInfoFail();

    /**
     * Progress comes as three ints; the signature does not say whether position is zero-based or
     * whether progress is a count or a percentage.
     */
    void onDownloadFilesProgress(int position,int progress, int total);

    void onResponseDownloadWeightPlan(List responseData);

    void onResponseDownloadWeightPlanFail();


    void onResponseDownloadWeight(List responseData);

    void onResponseDownloadWeightFail();

    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    void onResponseUploadHeadImageFail(String string);

    void onResponseUpdatePasswordFail(String string);

    void onResponseUpdateUserInfoSuccess();

    void onResponseUpdateUserInfoFail();

    void onResponseAmzMac();

    void onResponseLocaleChanged();

    /**
     * Success hands back two string lists, while the matching failure, onDownloadFilesFail, takes
     * one raw List.
     */
    void onDownloadFileSuccess(List<String> dialFaceGsonBeans, List<String> fileList);

    void onDownloadFilesFail(List dialFaceGsonBeans);

    void onResponseFindByDevicePlan(int e);

    void onResponseMedal(List e);

    void onResponseAllSport(List list);

    void onResponseQRFail();
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    void onResponseQRCodeListData(List<QRCodeData> qrCodeDatas);

    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    void onResponseQRCodeFail();

    void onRefreshData();

    void onResponseSportData(SportDetailData sportDetailData);

    void onResponseSportListData(List<SportDetailData> sportDetailDataList);

    void onResponseSportEmptyData();

    void onClearQRCodeDataSuccess();

    void onClearQRCodeDataFail();

    /**
     * onResponseTemperatureData is overloaded on TemperatureData and List<Tempature>, so a call
     * passing a bare null literal fails to compile as ambiguous.
     */
    void onResponseTemperatureData(TemperatureData temperatureData);

    void onResponseTemperatureData(List<Tempature> temperatureDataList);

    void onResponseTemperatureEmptyData();

    void onResponseHeartData(HeartData HeartData);

    void onResponseHeartListData(List<HeartData> HeartDataList);

    void onResponseHeartEmptyData();

    void onResponseOxygenData(OxygenData oxyGenDetailData);

    void onResponseOxygenListData(List<OxygenData> oxyGenDetailDataList);

    void onResponseOxygenEmptyData();


    void onResponseGlucoseData(GlucoseData gLuDetailData);

    void onResponseGlucoseListData(List<GlucoseData> gLuDetailDataList);

    void onResponseGlucoseEmptyData();

    void onResponseSleepData(SleepData sleepDetailData);

    void onResponseSleepListData(List<SleepData> sleepDetailDataList);

    void onResponseSleepEmptyData();


    void onResponseBloodData(BloodData BloodData);

    void onResponseBloodListData(List<BloodData> BloodDataList);

    void onResponseBloodEmptyData();


    void onResponseStepData(StepData StepData);

    void onResponseStepListData(List<StepData> StepDataList);

    void onResponseStepEmptyData();

    void onGestureResult(GestureResult result);

    void onResponseMenstrual(List e);

    void onResponseMenstrualEmpty();

    void onCancelAccountSuccess();

    void onCancelAccountFail();

    /**
     * Menstrual data has two separate channels: a raw list with an empty callback above, and a
     * MensturalHistory2 object with a fail callback here.
     */
    void onGetMensturalSuccess(MensturalHistory2 s);

    void onGetMensturalFail();
}
