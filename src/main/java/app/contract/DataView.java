/*
 * Declares the callbacks that report results to a screen: loading and toast control, a Context
 * getter, and per-feature result methods, many in success, failure and empty variants. It restates
 * the methods of DataResponseView2 under @Override, which makes each one abstract here even if a
 * default exists there, and it adds three ECG-report callbacks of its own. An implementing view
 * must therefore define every method. Many callbacks take a raw List, so implementations cast the
 * elements themselves.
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

public interface DataView extends DataResponseView2 {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void showFailToast(String message);

    @Override
    Context getViewContext();

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String message);

    @Override
    void onResponseUploadHeadImageFail(String message);

    /**
     * Overloaded with onResponseTemperatureData(TemperatureData), so a call with a bare null
     * argument is ambiguous and will not compile unless the null is cast.
     */
    @Override
    void onResponseTemperatureData(List mEventData);

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindByDevicePlan(int planNumber);

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdatePasswordFail(String message);

    /**
     * Carries only an int code, with no message string.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onGetMensturalSuccess(MensturalHistory2 datas);

    @Override
    void onGetMensturalFail();

    @Override
    void onResponseMenstrual(List datas);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onDownloadMedalSuccess(List medal);

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseMedal(List medal);

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig config);

    @Override
    void onResponseLocaleChanged();

    /**
     * Overloaded with the List<EcgReportData> form further down, so a bare null argument is
     * ambiguous and needs a cast.
     */
    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List data);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRefreshData();


    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List data);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse response);

    @Override
    void onResponseAppConfigSuccess(AppConfigData data);

    @Override
    void onResponseAllSport(List sportDetailDatas);

    @Override
    void onResponseRegisterFail(String error);

    @Override
    void onDownloadFilesProgress(int loading, int currentFile, int totalFile);

    /**
     * On success the view receives separate image and video lists; on failure it receives only the
     * list still needing download.
     */
    @Override
    void onDownloadFileSuccess(List imageList, List videoList);

    @Override
    void onDownloadFilesFail(List needDownloadList);

    @Override
    void onResponseSportData(SportDetailData data);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseWeight(List weights);

    @Override
    void onResponseDownloadWeight(List weights);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List weightPlans);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onUploadMedalSuccess();


    @Override
    void onUploadMedalFail();

    @Override
    void onResponseStepData(StepData data);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseTemperatureData(TemperatureData data);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseHeartData(HeartData data);

    void onSaveEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onResponseHeartListData(List data);

    void onSaveEcgReportDataFail();

    /**
     * Takes a typed List<EcgReportData>, unlike most list callbacks here, which take a raw List.
     */
    void onRequestEcgReportDataSuccess(List<EcgReportData> ecgReportData);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseBloodData(BloodData data);

    @Override
    void onResponseBloodListData(List data);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData data);

    @Override
    void onResponseGlucoseListData(List data);

    @Override
    void onResponseGlucoseEmptyData();

    /**
     * Has a distinct name from onResponseOxygenListData although both take a raw List, so a caller
     * cannot substitute one for the other.
     */
    @Override
    void onResponseOxygen(List data);

    @Override
    void onResponseOxygenData(OxygenData data);

    @Override
    void onResponseOxygenListData(List data);

    @Override
    void onResponseOxygenEmptyData();


    @Override
    void onResponseStepListData(List data);

    @Override
    void onResponseSportListData(List data);

    @Override
    void onResponseSleepData(SleepData data);

    @Override
    void onResponseSleepListData(List data);

    @Override
    void onResponseSleepEmptyData();

    /**
     * The success callback carries the DeviceAdapterData, while the fail callback carries nothing.
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData data);

    @Override
    void onResponseBindDeviceFail();


    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeListData(List data);

    @Override
    void onResponseQRCodeSuccess(QRCodeData data);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    /**
     * Receives the same QRCodeResp type that DataApi.handleQRCode returns.
     */
    @Override
    void onResponseQRSuccess(QRCodeResp resp);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseAmzMac();

    @Override
    void onOfflineMapCallBack(List url);

    /**
     * Takes three strings and has no paired failure callback in this interface.
     */
    @Override
    void onAuthInfoCallBack(String date, String iv, String value);

    @Override
    void onGestureResult(GestureResult ges);

}
