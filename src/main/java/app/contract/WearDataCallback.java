/*
 * Declares the callbacks an implementing view receives, extending DataResponseView2, redeclaring
 * its members with @Override, and adding twelve day and week-or-month health detail methods. Apart
 * from getViewContext, each method returns void, so results reach the implementer only as
 * arguments to these calls. Several metrics (sport, step, heart, blood, temperature, oxygen,
 * sleep, glucose, QR code) have an argument-free empty variant, a List variant and a single-record
 * variant, so an implementer must handle each shape it can be sent. List parameters are raw, so
 * implementations cast elements themselves.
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
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;

public interface WearDataCallback extends DataResponseView2 {
    @Override
    Context getViewContext();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String m);

    @Override
    void showSuccessToast(String m);

    @Override
    void showFailToast(String m);

    /**
     * The three String parameters are positional, so a caller that swaps token, openId or
     * thirdPartyName still compiles and passes the wrong values.
     */
    @Override
    void onAuthInfoCallBack(String token, String openId, String thirdPartyName);;

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportListData(List data);

    @Override
    void onResponseSportData(SportDetailData o);

    @Override
    void onResponseAllSport(List data);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepListData(List data);

    @Override
    void onResponseStepData(StepData data);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartListData(List listData);

    @Override
    void onResponseHeartData(HeartData data);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodListData(List listData);

    @Override
    void onResponseBloodData(BloodData data);

    @Override
    void onResponseLoginSuccess();

    /**
     * This overload and the TemperatureData one below share a name, and Java picks between them at
     * compile time from the argument's static type, not from the runtime object.
     */
    @Override
    void onResponseTemperatureData(List data);

    @Override
    void onResponseRegisterFail(String msg);

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseTemperatureData(TemperatureData data);

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenListData(List listData);

    @Override
    void onResponseOxygenData(OxygenData data);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(List sleepDataList);

    @Override
    void onResponseSleepData(SleepData sleepData);

    /**
     * Each metric's day and week-or-month methods take the same Health*DetailData type, so the
     * argument alone does not tell an implementation which range it covers; only the method that
     * is called does.
     */
    void onResponseDayStepData(HealthStepDetailData data);

    void onResponseWeekOrMonthStepData(HealthStepDetailData data);

    void onResponseDayHeartData(HealthHeartDetailData data);

    void onResponseWeekOrMonthHeartData(HealthHeartDetailData data);

    void onResponseDayBloodData(HealthBloodDetailData data);

    void onResponseWeekOrMonthBloodData(HealthBloodDetailData data);

    void onResponseDayOxygenData(HealthOxygenDetailData data);

    void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData data);

    void onResponseDaySleepData(HealthSleepDetailData data);

    void onResponseWeekOrMonthSleepData(HealthSleepDetailData data);

    void onResponseDayGlucoseData(HealthGlucoseDetailData data);

    void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData data);

    @Override
    void onResponseUploadHeadImageFail(String m);

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig config);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseListData(List data);

    @Override
    void onResponseGlucoseData(GlucoseData data);

    @Override
    void onSaveMedalSuccess();

    /**
     * Takes a raw List and is declared separately from onResponseOxygenListData, so
     * implementations must handle each entry point on its own.
     */
    @Override
    void onResponseOxygen(List weekCalendars);

    @Override
    void onGestureResult(GestureResult g);

    @Override
    void onResponseMenstrual(List menstrual);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 weekCalendars);

    @Override
    void onGetMensturalFail();

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List courses);;

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse over);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeListData(List dataList);

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseBannerDataSuccess(List data);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onRefreshData();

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
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData data);

    @Override
    void onOfflineMapCallBack(List maps);

    /**
     * The count is a primitive int, so this callback can never be sent null and an implementation
     * needs no null check for it.
     */
    @Override
    void onResponseFindByDevicePlan(int totalCount);

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onResponseLocaleChanged();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData models);

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    /**
     * Failures reported here carry only an int code and no message String, unlike
     * onResponseLoginFail and the other String-based failure callbacks.
     */
    @Override
    void onResponseCodeFail(int code);

    /**
     * Both parameters are raw Lists of unstated element type, so passing them in swapped order
     * still compiles.
     */
    @Override
    void onDownloadFileSuccess(List files, List urls);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    /**
     * The three int arguments share a type, so max, pos and currentProgress depend purely on
     * argument order; swapping them compiles without warning.
     */
    @Override
    void onDownloadFilesProgress(int max,int pos, int currentProgress);

    @Override
    void onDownloadMedalFail();

    /**
     * The failure callback receives only the URL list, not the files list that the success
     * callback also gets.
     */
    @Override
    void onDownloadFilesFail(List urls);

    @Override
    void onDownloadMedalSuccess(List data);

    @Override
    void onResponseWeight(List weight);

    @Override
    void onResponseMedal(List medalData);

    @Override
    void onResponseDownloadWeight(List weights);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseUnBindDeviceSuccess();

    /**
     * Takes no argument, so any result it signals must be read from state outside this call.
     */
    @Override
    void onResponseAmzMac();

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseDownloadWeightPlan(List data);
}
