/*
 * Declares the view callbacks that receive request results, extending DataResponseView2. Each
 * abstract method carries @Override, so it must redeclare a method inherited through
 * DataResponseView2. The nine weight and weight-plan methods with empty default bodies carry no
 * @Override. They stay no-ops unless an implementer overrides them. Most readings arrive in three
 * shapes: a single record, a raw List, and a no-argument empty form. Loading and toast helpers and
 * a Context accessor sit alongside them.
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
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;

public interface DataResponseView extends DataResponseView2 {

    /**
     * Both lists are raw, so their element types are not checked at compile time. The implementer
     * must cast each entry.
     */
    @Override
    void onDownloadFileSuccess(List androidUpdateFileList, List hCUpdateFileList);

    /**
     * Empty default body. An implementer that ignores weight plans need not override this or the
     * other weight defaults.
     */
    default void onResponseWeightPlan(List<WeightPlan> weightPlanList, List<Weight> weightList) {}

    default void onEndWeightPlanSuccess() {}

    default void onEndWeightPlanFail() {}

    @Override
    void onResponseDownloadWeight(List weightList1);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List weightPlanList1);

    @Override
    void onResponseDownloadWeightPlanFail();

    /**
     * Only an int code is passed, with no message string alongside it.
     */
    @Override
    void onResponseFindByDevicePlan(int code);

    default void onUploadWeightSuccess() {}

    default void onUploadWeightFail() {}

    default void onDeleteWeightSuccess() {}

    default void onDeleteWeightFail() {}

    @Override
    void onResponseWeight(List<Weight> weights);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestCourseDataSuccess(List courseBeans);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse response);

    @Override
    void onResponseAppConfigSuccess(AppConfigData appConfigData);

    @Override
    void onResponseUploadHeadImageFail(String errorInfo);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseQRSuccess(QRCodeResp data);

    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeListData(List qrCodeListData);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseBannerDataSuccess(List bannerResponses);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig helpConfig);

    @Override
    void onDownloadFilesFail(List deviceAdapterDataList);

    /**
     * All three values are ints. A percentage such as doneSize * 100 / totalSize needs a zero
     * check on totalSize. It also overflows int once doneSize passes 21474836 unless widened to
     * long first; for example, 50 of 200 gives 25.
     */
    @Override
    void onDownloadFilesProgress(int fileType, int totalSize, int doneSize);

    @Override
    void onOfflineMapCallBack(List offlineMapDataList);

    /**
     * All three parameters are Strings, so only their order, errorInfo then authData then authKey,
     * tells them apart. A swapped argument still compiles.
     */
    @Override
    void onAuthInfoCallBack(String errorInfo, String authData, String authKey);

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData data);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onDownloadMedalSuccess(List medalDataList);

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseMedal(List medalDataList);

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseLocaleChanged();

    @Override
    void onCancelAccountFail();

    @Override
    void onCancelAccountSuccess();

    default void onUploadWeightPlanSuccess() {}

    default void onUploadWeightPlanFail() {}

    /**
     * The only method here that returns a value; every other callback is void.
     */
    @Override
    Context getViewContext();

    @Override
    void hideLoading();

    @Override
    void showLoading();

    @Override
    void showToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void showFailToast(String message);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);

    @Override
    void onGetMensturalFail();

    @Override
    void onRefreshData();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReportData);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onResponseAllSport(List sportList);

    @Override
    void onResponseAmzMac();

    /**
     * Blood results come in three shapes: a single BloodData, the empty callback below, and a raw
     * List. Glucose, heart, oxygen, sleep, sport, step and temperature follow the same pattern,
     * and an implementer handles each shape separately.
     */
    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodListData(List bloodDataList);

    /**
     * Receives only an int code. The login and register failure callbacks receive an error String
     * instead.
     */
    @Override
    void onResponseCodeFail(int code);

    /**
     * User-info lookups report success, failure and empty as three separate no-argument calls.
     */
    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseGlucoseListData(List glucoseDataList);

    @Override
    void onResponseHeartData(HeartData heartData);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartListData(List heartDataList);

    /**
     * Login success carries no data, while the failure callback below receives an error string.
     */
    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String errorInfo);

    @Override
    void onResponseMenstrual(List menstrualList);

    @Override
    void onResponseMenstrualEmpty();

    /**
     * A second list callback for oxygen besides onResponseOxygenListData. Both take a raw List, so
     * an implementer must handle both names.
     */
    @Override
    void onResponseOxygen(List oxygenList);

    @Override
    void onResponseOxygenData(OxygenData oxygenData);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseOxygenListData(List oxygenDataList);

    @Override
    void onResponseRegisterFail(String errorInfo);

    @Override
    void onResponseSleepData(SleepData sleepData);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(List sleepDataList);

    @Override
    void onResponseSportData(SportDetailData sportDetailData);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportListData(List sportDataList);

    @Override
    void onResponseStepData(StepData stepData);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseStepListData(List stepDataList);

    @Override
    void onResponseTemperatureData(TemperatureData temperatureData);

    /**
     * Overloads onResponseTemperatureData by parameter type. A bare null argument matches both
     * forms, and neither is more specific, so it fails to compile without a cast.
     */
    @Override
    void onResponseTemperatureData(List temperatureDataList);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseUpdatePasswordFail(String errorInfo);

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoEmpty();
}
