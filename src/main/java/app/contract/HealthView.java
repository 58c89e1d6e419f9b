/*
 * Declares the view contract for health screens: it extends DataResponseView2 and redeclares its
 * callbacks with @Override, adding no methods of its own. Most data types have a set of callbacks:
 * one taking a single record, one taking a raw List and one for the empty case. Account, device,
 * medal, weight, QR code and file actions have success and fail variants. Every method returns
 * void except getViewContext, which hands back an Android Context.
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

public interface HealthView extends DataResponseView2 {
    /**
     * showLoading and hideLoading are declared as a pair; the contract itself sets no order for
     * calling them.
     */
    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    /**
     * QR code results come in four shapes: one QRCodeData, a raw List, an empty signal and a fail
     * signal.
     */
    @Override
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);

    @Override
    void onResponseQRCodeListData(List dataList);

    @Override
    void onResponseQRCodeEmptyData();

    @Override
    void onResponseQRCodeFail();

    @Override
    void onResponseMedal(List dataList);

    @Override
    void onResponseMenstrual(List dataList);

    @Override
    void onResponseMenstrualEmpty();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 bean);

    @Override
    void onGetMensturalFail();

    @Override
    void onDownloadMedalSuccess(List dataList);

    /**
     * A typical per-type set is a list callback, a single-record callback and an empty callback;
     * heart, oxygen, step, blood, glucose and sport follow the same set.
     */
    @Override
    void onResponseSleepListData(List dataList);

    @Override
    void onResponseSleepData(SleepData data);

    @Override
    void onResponseSleepEmptyData();

    @Override
    void onResponseStepListData(List dataList);

    @Override
    void onResponseStepData(StepData data);

    @Override
    void onResponseStepEmptyData();

    @Override
    void onResponseHeartListData(List dataList);

    @Override
    void onResponseHeartData(HeartData data);

    @Override
    void onResponseHeartEmptyData();

    @Override
    void onResponseOxygenListData(List dataList);

    @Override
    void onResponseOxygenData(OxygenData data);

    @Override
    void onResponseOxygenEmptyData();

    /**
     * Temperature reuses one name for both the List and the TemperatureData overload, where other
     * types use separate ListData names. Overload resolution therefore picks by argument type.
     */
    @Override
    void onResponseTemperatureData(List dataList);

    @Override
    void onResponseTemperatureData(TemperatureData data);

    @Override
    void onResponseTemperatureEmptyData();

    @Override
    void onResponseUploadHeadImageFail(String msg);

    /**
     * Weight results arrive through separate callbacks for local weight lists, downloaded weight
     * lists and downloaded plan lists, each download with its own fail signal.
     */
    @Override
    void onResponseWeight(List dataList);

    @Override
    void onResponseDownloadWeight(List dataList);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlan(List dataList);

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseRegisterFail(String msg);

    @Override
    void onResponseUpdatePasswordFail(String msg);

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseBloodData(BloodData bloodData);

    @Override
    void onResponseBloodListData(List list);

    @Override
    void onResponseBloodEmptyData();

    @Override
    void onResponseGlucoseData(GlucoseData glucoseData);

    @Override
    void onResponseGlucoseListData(List list);

    @Override
    void onResponseGlucoseEmptyData();

    @Override
    void onResponseSportData(SportDetailData sportData);

    @Override
    void onResponseSportListData(List dataList);

    @Override
    void onResponseSportEmptyData();

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseFindCurrentUserInfoFail();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onSaveMedalSuccess();

    @Override
    void onUploadMedalSuccess();

    @Override
    void onUploadMedalFail();

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseBannerDataSuccess(List dataList);

    @Override
    void onResponseBannerDataEmpty();

    @Override
    void onRefreshData();

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig config);

    @Override
    void onRequestCourseDataSuccess(List dataList);

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData data);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse response);

    @Override
    void onResponseOxygen(List dataList);

    /**
     * Receives three strings in order: openid, accessToken, refreshToken.
     */
    @Override
    void onAuthInfoCallBack(String openid, String accessToken, String refreshToken);

    @Override
    void onGestureResult(GestureResult result);

    @Override
    void onCancelAccountSuccess();

    @Override
    void onCancelAccountFail();

    /**
     * File downloads report success with two raw lists, failure with a single raw list, and
     * progress through three ints.
     */
    @Override
    void onDownloadFileSuccess(List urlList, List nameList);

    @Override
    void onDownloadFilesFail(List failList);

    @Override
    void onResponseAppConfigSuccess(AppConfigData bean);

    @Override
    void onResponseAllSport(List sportDataList);

    @Override
    void onResponseLocaleChanged();

    /**
     * Three ints in order: an overall progress, then the counts of successful and failed files.
     */
    @Override
    void onDownloadFilesProgress(int progress,int successSize,int failSize);

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onOfflineMapCallBack(List result);

    @Override
    void onResponseBindDeviceFail();

    /**
     * Reports a failure by int code alone, with no message string.
     */
    @Override
    void onResponseCodeFail(int code);

    /**
     * The only method here that returns a value, an Android Context supplied by the view.
     */
    @Override
    Context getViewContext();

    @Override
    void onResponseFindByDevicePlan(int  number);

    /**
     * This QR pair uses QRCodeResp, while onResponseQRCodeSuccess above takes a QRCodeData.
     */
    @Override
    void onResponseQRSuccess(QRCodeResp data);

    @Override
    void onResponseQRFail();
}
