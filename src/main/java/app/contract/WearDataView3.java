/*
 * Declares the callback side of a contract: the methods an Android view implements to receive
 * results of health data, account, device, medal, QR code, download and firmware requests. It
 * extends DataResponseView2 and repeats most of its methods under @Override, so the compiler
 * rejects any that drift from the parent; the firmware download and dial list callbacks carry no
 * @Override. Most outcomes arrive as separate success, empty and fail methods rather than one
 * method with a status, so an implementer must handle each case. Lists are raw except the dial
 * list.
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
import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;

/**
 * Extends DataResponseView2, so implementers must supply the parent's methods as well as the ones
 * here.
 */
public interface WearDataView3 extends DataResponseView2 {
    /**
     * Returns an android.content.Context, giving callers access to resources and services through
     * the view.
     */
    @Override
    Context getViewContext();
    @Override
    void onOfflineMapCallBack(List records);
    /**
     * Overloaded with the List form below; a literal null argument is ambiguous and will not
     * compile without a cast such as (List) null.
     */
    @Override
    void onResponseTemperatureData(TemperatureData data);
    @Override
    void onResponseOxygenData(OxygenData data);
    @Override
    void onResponseGlucoseData(GlucoseData data);
    @Override
    void onResponseSportData(SportDetailData data);
    @Override
    void onResponseSportListData(List list);
    @Override
    void onResponseBloodData(BloodData data);
    @Override
    void onResponseHeartData(HeartData data);
    @Override
    void onResponseStepData(StepData data);
    @Override
    void onResponseSleepData(SleepData data);

    @Override
    void onResponseSleepListData(List list);
    @Override
    void onResponseStepListData(List list);
    @Override
    void onResponseHeartListData(List list);
    @Override
    void onResponseBloodListData(List list);
    @Override
    void onResponseOxygenListData(List list);
    @Override
    void onResponseGlucoseListData(List list);
    @Override
    void onResponseTemperatureData(List list);

    /**
     * Takes a raw List, as does onResponseOxygenListData, so nothing in the types separates the
     * two payloads.
     */
    @Override
    void onResponseOxygen(List list);

    /**
     * Paired with hideLoading; both take no arguments, so any counting or nesting of loading
     * states is up to the implementer.
     */
    @Override
    void showLoading();
    @Override
    void hideLoading();

    /**
     * Each empty callback takes no arguments, so an empty result carries no data back to the view.
     */
    @Override
    void onResponseTemperatureEmptyData();
    @Override
    void onResponseOxygenEmptyData();
    @Override
    void onResponseSportEmptyData();
    @Override
    void onResponseGlucoseEmptyData();
    @Override
    void onResponseHeartEmptyData();
    @Override
    void onResponseBloodEmptyData();
    @Override
    void onResponseStepEmptyData();
    @Override
    void onResponseSleepEmptyData();
    /**
     * The QR code results come as list, single success, empty and fail callbacks, and an
     * implementer must handle all four.
     */
    @Override
    void onResponseQRCodeListData(List list);
    @Override
    void onResponseQRCodeSuccess(QRCodeData data);
    @Override
    void onResponseQRCodeEmptyData();
    @Override
    void onResponseQRCodeFail();

    @Override
    void onRequestCourseDataSuccess(List list);

    @Override
    void onPointCompleteCallBack(IntegralReceiveResponse data);

    /**
     * Failure, success and plain toasts each take only a String message and return nothing.
     */
    @Override
    void showFailToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void onResponseBannerDataSuccess(List data);
    @Override
    void onResponseBannerDataEmpty();
    /*展示吐司*/
    @Override
    void showToast(String msg);

    @Override
    void onRefreshData();

    @Override
    void onRequestCourseDataEmpty();

    @Override
    void onRequestEcgReportDataSuccess(EcgReportData data);

    @Override
    void onRequestEcgReportDataEmpty();

    @Override
    void onGetMensturalSuccess(MensturalHistory2 data);
    @Override
    void onGetMensturalFail();

    @Override
    void onResponseAppConfigSuccess(AppConfigData data);

    @Override
    @Deprecated
    void onResponseHelpConfig(HelpConfig data);

    @Override
    void onCheckVerSuccess();
    @Override
    void onCheckVerFail();
    @Override
    void onResponseMedal(List list);
    @Override
    void onSaveMedalSuccess();
    /**
     * Passes two raw Lists, so the element types are unchecked.
     */
    @Override
    void onDownloadFileSuccess(List hasDownloadList, List remianDownloadList);
    /**
     * The three ints are positional, so a caller that swaps them still compiles.
     */
    @Override
    void onDownloadFilesProgress(int downloadListSize, int hasDownloadListSize, int remianDownloadListSize);
    @Override
    void onDownloadFilesFail(List result);

    /**
     * Reports the failure as a bare int code with no message.
     */
    @Override
    void onResponseCodeFail(int errorCode);

    @Override
    void onUploadMedalSuccess();

    @Override
    void onResponseWeight(List list);

    @Override
    void onResponseDownloadWeight(List list);

    @Override
    void onResponseDownloadWeightFail();

    @Override
    void onResponseDownloadWeightPlanFail();

    @Override
    void onResponseBindDeviceFail();

    /**
     * The success callback receives a DeviceAdapterData, while the fail callback above takes no
     * arguments.
     */
    @Override
    void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);


    @Override
    void onGestureResult(GestureResult result);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();

    @Override
    void onClearQRCodeDataSuccess();

    @Override
    void onClearQRCodeDataFail();

    @Override
    void onResponseFindCurrentUserInfoSuccess();

    @Override
    void onResponseFindCurrentUserInfoEmpty();

    @Override
    void onUploadMedalFail();

    @Override
    void onDownloadMedalFail();

    @Override
    void onResponseLocaleChanged();

    @Override
    void onResponseAllSport(List result);

    @Override
    void onCancelAccountSuccess();

    /**
     * Three String arguments in a row are positional, so argument order must match the
     * declaration.
     */
    @Override
    void onAuthInfoCallBack(String result, String uid, String expires_in);

    @Override
    void onCancelAccountFail();

    @Override
    void onResponseLoginSuccess();

    @Override
    void onResponseLoginFail(String msg);

    @Override
    void onResponseRegisterFail(String msg);
    @Override
    void onResponseGetForgetVerifyCodeSuccess();
    @Override
    void onResponseUpdatePasswordFail(String result);

    @Override
    void onResponseDownloadWeightPlan(List list);

    @Override
    void onResponseUnBindDeviceSuccess();

    @Override
    void onResponseUnBindDeviceFail();

    @Override
    void onResponseUploadHeadImageFail(String msg);

    @Override
    void onResponseUpdateUserInfoSuccess();

    @Override
    void onResponseUpdateUserInfoEmpty();

    @Override
    void onResponseUpdateUserInfoFail();

    @Override
    void onResponseMenstrual(List list);

    @Override
    void onResponseFindCurrentUserInfoFail();
    @Override
    void onResponseMenstrualEmpty();

    void onDownloadFirmwareFileSuccess(String gswFile);
    void onDownloadFirmwareFileFail();

    /**
     * Receives the result as a plain int.
     */
    @Override
    void onResponseFindByDevicePlan(int result);

    @Override
    void onDownloadMedalSuccess(List list);

    @Override
    void onResponseAmzMac();

    @Override
    void onResponseQRSuccess(QRCodeResp data);

    @Override
    void onResponseQRFail();

    void onRequestDialListSuccess(List<DialXkyData> list);
    void onRequestDialListFail();
}
