/*
 * Declares the view-side callbacks that receive results, one void method per outcome, layered on
 * DataResponseView2. Only the two ticket callbacks are new here, and every other member
 * re-declares an inherited one under @Override. Most data kinds get a list callback, a single-item
 * callback and an empty callback. These are sport, step, sleep, temperature, oxygen, heart, blood,
 * glucose and QR code. Many operations get separate success and fail callbacks, so an implementer
 * must handle each branch. List parameters are raw, so elements arrive as Object and need a cast.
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
import com.cylalia.lib_core.http.bean.TicketResult;

import java.util.List;

public interface DataSyncView2 extends DataResponseView2 {

    /**
     * Returns an Android Context and is the only member here that returns a value; every other
     * callback is void.
     */
    @Override
    Context getViewContext();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showToast(String msg);

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse response);


    @Override
    void onRefreshData();

    /**
     * One of the two callbacks declared here rather than inherited. It pairs with
     * onResponseTicketFail, which carries no detail.
     */
    void onResponseTicketData(TicketResult ticketResult);

    void onResponseTicketFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    /**
     * medalDatas is a raw List, so its elements reach the implementer as Object.
     */
    @Override
    void onDownloadMedalSuccess(List medalDatas);

    @Override
    void onDownloadMedalFail();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onResponseMedal(List list);

    @Override
    void onResponseMenstrual(List qrCodeDatas);

    /**
     * The empty case has its own callback alongside onResponseMenstrual, so an implementer that
     * handles only the list callback misses this branch.
     */
    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 data);

    @Override
    void onGetMensturalFail();

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseDownloadWeight(List weights);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List weightPlans);

    @Override
    void onResponseDownloadWeightPlanFail();


    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    @Override
    void onOfflineMapCallBack(List data);

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();


    /**
     * Login success carries nothing, while the login and register failure callbacks carry an error
     * message String.
     */
    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String errorMsg);

    @Override
    void onResponseRegisterFail(String errorMsg);

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();


    /**
     * The three Strings arrive in the order token, open_id, uid, and a swapped call still
     * compiles.
     */
    @Override
    void onAuthInfoCallBack(String token, String open_id, String uid);


    @Override
    void onResponseUpdatePasswordFail(String errorMsg);

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    /**
     * Both arguments are raw Lists, so the compiler cannot catch the two being passed in swapped
     * order.
     */
    @Override
    void onDownloadFileSuccess(List file, List downloadType);

    @Override
    void onDownloadFilesFail(List msg);


    @Override
    void onResponseLocaleChanged();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);


    @Override
    void onResponseUploadHeadImageFail(String msg);


    @Override
    void onResponseSportListData(List sportDetailDatas);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseStepListData(List stepDatas);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseSleepListData(List sleepDatas);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepEmptyData();

    /**
     * Overloaded by argument type with the TemperatureData version below. A bare null matches both
     * and fails to compile as ambiguous.
     */
    @Override
    void onResponseTemperatureData(List temperatureDatas);

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onResponseBloodData(BloodData bloodData);

    /**
     * Oxygen has two list callbacks, this one and onResponseOxygenListData, with identical
     * raw-List signatures. The interface does not say which one a caller uses.
     */
    @Override
    void onResponseOxygen(List oxygenDatas);

    @Override
    void onResponseOxygenData(OxygenData oxygenDatas);

    @Override
    void onResponseOxygenListData(List oxygenDatas);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseHeartListData(List heartDatas);

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseBloodListData(List bloodDatas);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List data);

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestEcgReportDataEmpty();


    @Override
    void onResponseGlucoseListData(List glucoseDatas);

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseEmptyData();

    /**
     * Takes three ints in a fixed order, so swapping fileProgress and totalProgress compiles.
     */
    @Override
    void onDownloadFilesProgress(int fileProgress, int totalProgress, int type);

    @Override
    void onResponseWeight(List list);

    @Override
    void onResponseBannerDataSuccess(List data);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onResponseAllSport(List sportDatas);

    @Override
    void onResponseCodeFail(int code);

    @Override
    void onResponseFindByDevicePlan(int code);

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onCheckVerFail();

    @Override
    void onCheckVerSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseBindDeviceFail();

    /**
     * Bind success carries the DeviceAdapterData, while unbind success and both failure callbacks
     * take no arguments.
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceModelData);

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeListData(List qrCodeDatas);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeEmptyData();

}
