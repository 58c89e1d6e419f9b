/*
 * Extends DataResponseView2 and re-declares, each with @Override, every method DataResponseView2
 * declares, while adding none of its own. Two things change. Parameters typed List<T> in the
 * parent become raw List here, and two parameters are renamed, which Java ignores for overriding.
 * Raw List is the erasure of List<T>, so each raw version is accepted as an override. Code written
 * against these signatures, however, sees Object elements and must cast them.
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
 * Because it extends DataResponseView2, every HomeView is also a DataResponseView2 and a BaseView,
 * and it can be passed wherever those types are expected.
 */
public interface HomeView extends DataResponseView2 {
    @Override
    void onRefreshData();

    @Override
    Context getViewContext();

    /**
     * The parameter is named home2 here, but it is still the DeviceAdapterData of the parent
     * declaration. Parameter names play no part in overriding.
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData home2);

    @Override
    void onResponseBindDeviceFail();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindByDevicePlan(int plan);

    @Override
    void showToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void onResponseStepData(StepData data);

    @Override
    void onResponseStepEmptyData();

    /**
     * Raw List replaces the parent's List<StepData>. The raw type is that type's erasure, so this
     * counts as an override, but elements read through this signature are Object and need a cast.
     */
    @Override
    void onResponseStepListData(List data);

    @Override
    void onResponseSleepData(SleepData data);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseSleepListData(List data);

    @Override
    void onResponseHeartData(HeartData data);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseHeartListData(List data);

    @Override
    void onResponseSportData(SportDetailData data);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseSportListData(List data);

    @Override
    void onResponseAllSport(List data);

    @Override
    void onResponseMedal(List data);

    @Override
    void onResponseMenstrual(List data);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseOxygenData(OxygenData data);

    @Override
    void onResponseOxygenEmptyData();

    @Override
    void onResponseBannerDataSuccess(List data);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData ecgReport);

    /**
     * The parameter is named ecgReport here, but this overrides the parent's
     * onRequestCourseDataSuccess, whose list holds CourseData. The name does not change what the
     * caller passes.
     */
    @Override
    void onRequestCourseDataSuccess(List ecgReport);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onRequestCourseDataEmpty();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig data);

    @Override
    void onResponseQRCodeSuccess(QRCodeData data);

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onResponseQRCodeListData(List data);

    @Override
    void onResponseQRSuccess(QRCodeResp qrCodeResp);

    @Override
    void onResponseQRFail();

    @Override
    void onResponseAppConfigSuccess(AppConfigData response);

    @Override
    void onDownloadFilesFail(List list);

    @Override
    void onDownloadFilesProgress(int current, int download, int item);

    /**
     * Both lists are raw here, while the parent types both as List<String>.
     */
    @Override
    void onDownloadFileSuccess(List list, List paths);

    @Override
    void onGestureResult(GestureResult gestureResult);

    @Override
    void onGetMensturalFail();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 response);

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    @Override
    void onDownloadMedalSuccess(List donloadMedalList);

    @Override
    void onDownloadMedalFail();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseBloodListData(List bloodData);

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseListData(List glucoseDataList);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseOxygenListData(List bloodData);

    @Override
    void onResponseTemperatureData(TemperatureData bloodData);

    /**
     * Raw List overload next to the TemperatureData one above. A literal null argument still
     * matches both and fails to compile without a cast.
     */
    @Override
    void onResponseTemperatureData(List bloodData);

    /**
     * Overrides the parent's List<BloodOxygen> version despite the bloodData parameter name.
     */
    @Override
    void onResponseOxygen(List bloodData);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onResponseDownloadWeightPlan(List data);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseDownloadWeight(List data);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseWeight(List data);

    @Override
    void onAuthInfoCallBack(String accessToken, String refreshToken, String expiresTime);

    @Override
    void onOfflineMapCallBack(List files);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse data);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseUpdatePasswordFail(String message);

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String message);

    @Override
    void onResponseRegisterFail(String message);

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUploadHeadImageFail(String message);

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseCodeFail(int code);
}
