/*
 * Declares the callbacks a screen implements to receive the results of data requests: showing and
 * hiding loading, success, failure and empty notifications for binding, login, QR codes, health
 * and sport records, medals, weight and account actions, plus toasts and a Context accessor. Every
 * method except the news pair is redeclared from DataResponseView2 with @Override. Most list
 * results arrive as a raw List, so the implementation must cast the elements itself.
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
import com.cylalia.lib_core.http.bean.RecreationNews;

import java.util.List;

/**
 * The blanket suppression silences compiler warnings for the whole interface, including those for
 * the raw List parameters used throughout.
 */
@SuppressWarnings("all")
public interface AppDataView2 extends DataResponseView2 {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onResponseBindDeviceFail();

    /**
     * Reports failure as an int, while onResponseRegisterFail reports its code as a String, so one
     * handler for both needs a conversion.
     */
    @Override
    void onResponseCodeFail(int code);

    /**
     * Many requests have both a success callback and a separate Empty one, so an implementation
     * has to handle each rather than rely on the success path alone.
     */
    @Override
    void onRequestCourseDataSuccess(List data);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    /**
     * Login success carries no payload, while failure carries a message String.
     */
    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseRegisterFail(String code);

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void showToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUploadHeadImageFail(String msg);

    @Override
    void onResponseQRCodeSuccess(QRCodeData code);

    /**
     * Sits beside onResponseQRCodeSuccess: a list of records arrives here as a raw List, and a
     * single QRCodeData arrives there.
     */
    @Override
    void onResponseQRCodeListData(List codeData);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onResponseAppConfigSuccess(AppConfigData data);

    @Override
    void onOfflineMapCallBack(List list);

    @Override
    void onAuthInfoCallBack(String localData, String image, String name);

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData data);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onDownloadFilesProgress(int index, int total, int progress);

    @Override
    void onDownloadFilesFail(List list);

    /**
     * The second list lets a single callback report failed items alongside successful ones,
     * separately from onDownloadFilesFail, which carries only one list.
     */
    @Override
    void onDownloadFileSuccess(List listSuccess, List listFail);

    @Override
    void onResponseAmzMac();

    @Override
    void onRefreshData();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    /**
     * The only method in this interface that returns a value; every other member is a void
     * notification.
     */
    @Override
    Context getViewContext();

    void onRequestNewsSuccess(RecreationNews data);

    void onRequestNewsFail();

    /********************** 体脂秤 **************************/
    @Override
    void onResponseDownloadWeight(List list);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List list);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseFindByDevicePlan(int i);

    @Override
    void onResponseWeight(List list);

    @Override
    void onResponseBannerDataSuccess(List data);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onDownloadMedalSuccess(List medalDataList);

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseAllSport(List allData);

    @Override
    void onGetMensturalSuccess(MensturalHistory2 historyBean);

    @Override
    void onGetMensturalFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    /**
     * 历史日期接口回调
     */
    @Override
    void onResponseMenstrual(List bean);

    /**
     * 历史日期数据为空
     */
    @Override
    void onResponseMenstrualEmpty();


    @Override
    void onResponseSportListData(List sportData);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseMedal(List medalList);

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    /**
     * Deprecated but still abstract, so every implementation must still provide it.
     */
    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);


    /**
     * Step, heart, blood, oxygen, glucose and sleep each have a ListData, a single-record Data and
     * an EmptyData callback, whereas temperature overloads onResponseTemperatureData for its
     * single and list cases.
     */
    @Override
    void onResponseStepListData(List stepData);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepEmptyData();

    // 血氧
    @Override
    void onResponseOxygen(List oxygen);


    /**********心率************/
    @Override
    void onResponseHeartListData(List heartData);

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartEmptyData();

    /**********血压************/
    @Override
    void onResponseBloodListData(List bloodData);

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodEmptyData();


    /**********血氧************/
    @Override
    void onResponseOxygenListData(List oxygenData);

    /**
     * Besides this trio, onResponseOxygen also takes a List, so two different callbacks can carry
     * oxygen lists.
     */
    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenEmptyData();

    /**********血糖************/
    @Override
    void onResponseGlucoseListData(List glucoseData);

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseEmptyData();

    /**********健康数据**************/

    @Override
    void onResponseTemperatureEmptyData();


    /**
     * 睡眠接口回调
     */
    @Override
    void onResponseSleepListData(List sleepData);

    /**
     * 睡眠接口回调
     */
    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepEmptyData();

    /**
     * 体温接口回调
     */
    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * 体温接口回调
     */
    @Override
    void onResponseTemperatureData(List temperatureData);

    /**
     * The success, fail and empty outcomes of the current-user lookup carry no payload.
     */
    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onResponseLocaleChanged();

}
