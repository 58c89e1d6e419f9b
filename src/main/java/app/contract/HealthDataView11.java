/*
 * Declares the callbacks through which results reach a health data screen. Each method of
 * DataResponseView2 is restated with @Override, so the interface adds no member of its own. Many
 * results come in groups for one data kind: a single-record callback, a list callback and an
 * empty-data callback. Account, device, QR code, medal and weight operations have success and fail
 * pairs. Several callbacks take a raw List, so receivers must cast its elements.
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
import com.cylalia.lib_core.bean.health.Tempature;

public interface HealthDataView11 extends DataResponseView2 {


    @Override
    void showLoading();

    @Override
    void hideLoading();


    /**
     * The three toast callbacks share one String signature; the choice among them is made only by
     * method name.
     */
    @Override
    void showToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);
    @Override
    void onResponseSportEmptyData();

    /**
     * 点击刷新操作
     */
    @Override
    void onRefreshData();


    @Override
    void onResponseSleepData(SleepData data);
    @Override
    void onResponseSleepEmptyData();

    /**
     * Overloaded with the List<Tempature> form below; a bare null argument does not compile,
     * because neither parameter type is more specific than the other.
     */
    @Override
    void onResponseTemperatureData(TemperatureData data);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseTemperatureData(List<Tempature> temperatureDataList);


    @Override
    void onResponseStepEmptyData();



    @Override
    void onResponseHeartEmptyData();
    @Override
    void onResponseHeartData(HeartData data);
    /**
     * Heart, blood, oxygen and glucose each expose an empty callback, a single-record callback and
     * a typed list callback.
     */
    @Override
    void onResponseHeartListData(List<HeartData> datas);



    @Override
    void onResponseBloodEmptyData();
    @Override
    void onResponseBloodData(BloodData bloodData);
    @Override
    void onResponseBloodListData(List<BloodData> datas);

    @Override
    void onResponseOxygenEmptyData();


    @Override
    void onResponseOxygenData(OxygenData bloodData);

    @Override
    void onResponseOxygenListData(List<OxygenData> datas);

    /**
     * Unlike onResponseOxygenListData, this takes a raw List, so its elements arrive unchecked.
     */
    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData bloodData);

    @Override
    void onResponseGlucoseListData(List<GlucoseData> datas);



    @Override
    void onResponseQRCodeEmptyData();
    @Override
    void onResponseQRCodeListData(List<QRCodeData> datas);

    @Override
    void onResponseBindDeviceFail();
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData adapterData);

    @Override
    void onResponseUnBindDeviceFail();
    @Override
    void onResponseUnBindDeviceSuccess();

    /**
     * Reports failure as an int code rather than a message String, unlike the register, login and
     * password failure callbacks.
     */
    @Override
    void onResponseCodeFail(int errCode);
    @Override
    void onResponseQRFail();
    @Override
    void onResponseQRCodeFail();

    /**
     * Receives the same QRCodeResp type that handleQRCode returns on the presenter side.
     */
    @Override
    void onResponseQRSuccess(QRCodeResp result);


    @Override
    void onResponseQRCodeSuccess(QRCodeData result);


    @Override
    void onResponseRegisterFail(String msg);
    @Override
    void onResponseGetRegisterVerifyCodeSuccess();
    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    void onResponseFindByDevicePlan(int msg);

    @Override
    void onResponseLoginFail(String msg);
    @Override
    void onResponseUpdateUserInfoSuccess();

    /**
     * The weight callbacks take raw Lists, so the caller must know the element type when casting.
     */
    @Override
    void onResponseWeight(List result);
    @Override
    void onResponseDownloadWeight(List result);

    @Override
    void onResponseDownloadWeightPlan(List result);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseMenstrual(List result);

    @Override
    void onResponseMenstrualEmpty();
    /**
     * The failure detail is passed as a String.
     */
    @Override
    void onResponseUploadHeadImageFail(String fileSize);

    @Override
    void onResponseUpdateUserInfoFail();
    @Override
    void onResponseUpdateUserInfoEmpty();



    @Override
    void onResponseFindCurrentUserInfoSuccess();
    @Override
    void onResponseFindCurrentUserInfoFail();
    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseStepListData(List<StepData> stepDataList);


    @Override
    void onResponseStepData(StepData stepData);
    @Override
    void onResponseAppConfigSuccess(AppConfigData result);

    @Override
    void onResponseSportListData(List<SportDetailData> datas);

    @Override
    void onResponseLoginSuccess();


    @Override
    void onResponseSleepListData(List<SleepData> sleepDataList);


    @Override
    void onResponseAmzMac();

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestCourseDataSuccess( List  courseRespList);
    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess( EcgReportData ecgReportData);




    /**
     * Takes three int arguments in a fixed order; swapping any two still compiles.
     */
    @Override
    void onDownloadFilesProgress(int index, int currentFinishCount, int allCount);
    @Override
    void onDownloadFilesFail(List offlineMapRespList);

    /**
     * Takes two raw Lists of the same static type, so exchanging them is not caught by the
     * compiler.
     */
    @Override
    void onDownloadFileSuccess(List offlineMapRespList, List offlineMapFileList);

    @Override
    void onOfflineMapCallBack(List offlineMapFileList);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);


    @Override
    void onResponseLocaleChanged();
    /**
     * Takes three String values in a fixed order, so argument order alone keeps them apart.
     */
    @Override
    void onAuthInfoCallBack(String pushToken, String azureURL, String azureSASToken);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List bannerRespList);

    @Override
    void onUploadMedalSuccess();
    @Override
    void onUploadMedalFail();

    @Override
    void onDownloadMedalSuccess(List userMedalData);
    @Override
    void onDownloadMedalFail();
    @Override
    void onSaveMedalSuccess();

    @Override
    void onResponseMedal(List medalTypeDataList);

    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory2List);

    @Override
    void onGetMensturalFail();
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig healthConfig);

    @Override
    void onCheckVerFail();

    @Override
    void onCheckVerSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onResponseAllSport(List sportRecordLists);

    /**
     * Returns an Android Context and is the only member here that yields a value rather than
     * receiving one.
     */
    @Override
    Context getViewContext();
}
