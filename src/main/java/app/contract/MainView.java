/*
 * Gathers the callbacks a main screen implements to be told the results of login and registration,
 * QR codes, per-metric health records, medals, user info, weight, courses, ECG reports, banners,
 * menstrual history, device binding, firmware downloads and app config. Every member carries
 * @Override, so each is already declared by DataResponseView2 and redeclaring it adds no abstract
 * method beyond the supertype's. All but getViewContext return void, so an implementer learns each
 * outcome from which callback is invoked and what arguments it carries.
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

public interface MainView extends DataResponseView2 {
    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String error);

    @Override
    void onResponseRegisterFail(String error);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseUpdatePasswordFail(String error);

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    /**
     * The List parameters here and below are raw types, so the compiler checks no element type; an
     * implementer must cast elements, and a wrong element type fails only at the cast with a
     * ClassCastException.
     */
    @Override
    void onResponseQRCodeListData(List qrCodeDataList);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseLocaleChanged();

    /**
     * Step, sleep, heart, oxygen, blood, glucose, temperature and sport each follow the same trio:
     * one callback for a single record, one for a list and one for the empty case.
     */
    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepListData(List stepDataList);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepListData(List sleepDataList);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartListData(List heartDataList);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenListData(List oxygenDataList);

    @Override
    void onResponseOxygenEmptyData();

    /**
     * A second list callback for oxygen, separate from onResponseOxygenListData; both receive a
     * raw List.
     */
    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodListData(List bloodDataList);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseListData(List glucoseDataList);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * This list form overloads onResponseTemperatureData instead of using a ListData name, so a
     * call with a bare null argument is ambiguous between TemperatureData and List and will not
     * compile without a cast.
     */
    @Override
    void onResponseTemperatureData(List TemperatureDataList);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseSportData(SportDetailData sportData);

    @Override
    void onResponseSportListData(List sportDataList);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onDownloadMedalSuccess(List medalDatas);

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseMedal(List medalDatas);

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    /**
     * User info outcomes come as success, failure and empty, and none of them carries data; among
     * these user callbacks only the head image upload failure passes an error string.
     */
    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUploadHeadImageFail(String error);

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseDownloadWeight(List weightList);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseWeight(List weightList);

    @Override
    void onResponseDownloadWeightPlan(List weightPlanList);

    @Override
    void onResponseDownloadWeightPlanFail();


    @Override
    void onRequestCourseDataSuccess(List courseDataList);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseBannerDataSuccess(List bannerDataList);

    @Override
    void showToast(String s);

    @Override
    void showFailToast(String s);

    @Override
    void showSuccessToast(String s);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse integralReceiveResponse);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onResponseFindByDevicePlan(int planModeNumber);

    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory2);

    @Override
    void onGetMensturalFail();

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onOfflineMapCallBack(List onOfflineMaps);

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();
    @Override
    void onRefreshData();
    @Override
    void onResponseAllSport(List allSportDataList);
    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);
    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);
    @Override
    void onResponseQRFail();
    @Override
    void onClearQRCodeDataSuccess();
    @Override
    void onClearQRCodeDataFail();

    /**
     * Success reports two raw lists, files and names, while failure reports only the names list.
     */
    @Override
    void onDownloadFileSuccess(List files, List names);
    @Override
    void onDownloadFilesFail(List names);
    /**
     * Progress arrives as three ints: the total file count, the current index and a progress
     * value; this interface fixes no range for any of them.
     */
    @Override
    void onDownloadFilesProgress(int totalCount, int index, int progress);
    @Override
    void onGestureResult(GestureResult gestureResult);
    /**
     * Returns the id and token as separate strings together with a json string.
     */
    @Override
    void onAuthInfoCallBack(String id, String token,String json);
    /**
     * The only failure callback here that passes a numeric code rather than a string or nothing.
     */
    @Override
    void onResponseCodeFail(int code);

    @Override
    void onResponseAmzMac();
    @Override
    void onResponseMenstrual(List mensturalHistory2List);

    /**
     * The only member returning a value; it hands an Android Context to callers that need one.
     */
    @Override
    Context getViewContext();
}
