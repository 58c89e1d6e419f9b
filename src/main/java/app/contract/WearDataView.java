package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MusicData;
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
import com.cylalia.lib_core.http.bean.MusicInfo;

import java.util.List;

/**
 * Every method here is abstract with no default body, so an implementing view must supply all of
 * them, even callbacks it never receives.
 */
public interface WearDataView extends DataResponseView2 {

    /**
     * get view context
     */
    Context getViewContext();

    /**
     * toast
     */
    void showToast(String msg);

    /**
     * success toast
     */
    void showSuccessToast(String msg);

    /**
     * fail toast
     */
    void showFailToast(String msg);

    /**
     * show loading
     */
    void showLoading();

    /**
     * hide loading
     */
    void hideLoading();

    /**
     * response result code fail
     */
    void onResponseCodeFail(int code);

    /**
     * response locale changed
     */
    void onResponseLocaleChanged();

    /**
     * response help config
     */
    @Deprecated
    void onResponseHelpConfig(HelpConfig config);

    /**
     * response app config
     */
    void onResponseAppConfigSuccess(AppConfigData data);

    /**
     * response bind device success
     */
    void onResponseBindDeviceSuccess(DeviceAdapterData data);

    /**
     * response bind device fail
     */
    void onResponseBindDeviceFail();

    /**
     * response unbind device
     */
    void onResponseUnBindDeviceSuccess();

    /**
     * response unbind fail
     */
    void onResponseUnBindDeviceFail();


    /**
     * response find by device and number
     */
    void onResponseFindByDevicePlan(int count);

    /**
     * Success, empty and fail are separate callbacks with no arguments, so the user info itself is
     * not passed through this interface.
     */
    void onResponseFindCurrentUserInfoSuccess();
    void onResponseFindCurrentUserInfoEmpty();
    void onResponseFindCurrentUserInfoFail();

    /**
     * Raw List: the compiler does not check the element type, so an implementer must cast each
     * item to whatever the sender put in.
     */
    void onResponseDownloadWeight(List weightList);

    void onResponseDownloadWeightFail();

    /**
     * Raw List, as with the weight list, so elements arrive unchecked.
     */
    void onResponseDownloadWeightPlan(List weightPlans);

    void onResponseDownloadWeightPlanFail();

    /**
     * Takes a raw List like onResponseDownloadWeight but has no paired fail callback.
     */
    void onResponseWeight(List weightList);



    /**
     * response login success
     */
    void onResponseLoginSuccess();

    /***
     *response login fail
     */
    void onResponseLoginFail(String content);

    /**
     * response register verify code success
     */
    void onResponseGetRegisterVerifyCodeSuccess();

    /**
     * response forget verify code success
     */
    void onResponseGetForgetVerifyCodeSuccess();

    /**
     * response register fail
     */
    void onResponseRegisterFail(String content);

    /**
     * response update success
     */
    void onResponseUpdateUserInfoSuccess();

    /**
     * response update fail
     */
    void onResponseUpdateUserInfoFail();

    /**
     * response update empty
     */
    void onResponseUpdateUserInfoEmpty();

    /**
     * response upload head image fail
     */
    void onResponseUploadHeadImageFail(String content);

    /**
     * response update password fail
     */
    void onResponseUpdatePasswordFail(String content);

    /**
     * response banner data success
     */
    void onResponseBannerDataSuccess(List data);

    /**
     * response banner data empty
     */
    void onResponseBannerDataEmpty();

    /**
     * response course data success
     */
    void onRequestCourseDataSuccess(List list);

    /**
     * response course data empty
     */
    void onRequestCourseDataEmpty();

    /**
     * response ecg report data success
     */
    void onRequestEcgReportDataSuccess(EcgReportData data);

    /**
     * response ecg report data empty
     */
    void onRequestEcgReportDataEmpty();

    /**
     * on response qr success
     */
    void onResponseQRSuccess(QRCodeResp data);

    /**
     * on response qr fail
     */
    void onResponseQRFail();


    /**
     * on response handle qr code success
     */
    void onResponseQRCodeSuccess(QRCodeData data);

    /**
     * on response handle qr code raw data
     */
    void onResponseQRCodeListData(List list);

    /**
     * on response handle qr code empty
     */
    void onResponseQRCodeEmptyData();

    /**
     * on response handle qr code fail
     */
    void onResponseQRCodeFail();


    /**
     * on response step data
     * @param data
     */
    void onResponseStepData(StepData data);

    /**
     * on response step list data
     * @param list
     */
    void onResponseStepListData(List list);

    /**
     * on response step empty data
     */
    void onResponseStepEmptyData();

    /**
     * on response sport list data
     * @param list
     */
    void onResponseSportListData(List list);

    /**
     * on response heart data
     * @param data
     */
    void onResponseHeartData(HeartData data);

    /**
     * on response heart list data
     * @param list
     */
    void onResponseHeartListData(List list);

    /**
     * on response heart empty data
     */
    void onResponseHeartEmptyData();

    /**
     * on response blood data
     * @param data
     */
    void onResponseBloodData(BloodData data);

    /**
     * on response oxygen data
     * @param data
     */
    void onResponseOxygenData(OxygenData data);

    /**
     * on response oxygen list
     * @param list
     */
    void onResponseOxygen(List list);

    /**
     * on response blood list data
     * @param list
     */
    void onResponseBloodListData(List list);

    /**
     * on response blood empty data
     */
    void onResponseBloodEmptyData();

    /**
     * on response oxygen empty data
     */
    void onResponseOxygenEmptyData();

    /**
     * on response oxygen list data
     * @param list
     */
    void onResponseOxygenListData(List list);


    /**
     * on response menstrual data
     * @param list
     */
    void onResponseMenstrual(List list);

    /**
     * Empty counterpart of onResponseMenstrual. It takes no arguments, so the view learns nothing
     * about the query that came back empty.
     */
    void onResponseMenstrualEmpty();

    /**
     * on response sleep data
     * @param data
     */
    void onResponseSleepData(SleepData data);

    /**
     * on response sleep list data
     * @param list
     */
    void onResponseSleepListData(List list);

    /**
     * on response sleep empty data
     */
    void onResponseSleepEmptyData();

    /**
     * on response sport data
     * @param data
     */
    void onResponseSportData(SportDetailData data);

    /**
     * on response sport empty data
     */
    void onResponseSportEmptyData();

    /**
     * on response temperature data
     * @param data
     */
    void onResponseTemperatureData(TemperatureData data);

    /**
     * on response temperature list data
     * @param list
     */
    void onResponseTemperatureData(List list);

    /**
     * on response temperature empty data
     */
    void onResponseTemperatureEmptyData();

    /**
     * response glucose data
     * @param data
     */
    void onResponseGlucoseData(GlucoseData data);

    /**
     * response glucose list data
     * @param list
     */
    void onResponseGlucoseListData(List list);

    /**
     * response glucose empty data
     */
    void onResponseGlucoseEmptyData();


    /**
     * on response music data
     * @param data
     */
    void onResponseMusic(List<MusicData> data);

    /**
     * query music success
     * @param list
     */
    void onQuerySuccess(List<MusicInfo> list);

    /**
     * query music fail
     */
    void onQueryFail();

    /**
     * on response medal data
     * @param data
     */
    void onResponseMedal(List data);

    /**
     * Saving a medal has only a success callback. Upload and download below each have a separate
     * fail callback.
     */
    void onSaveMedalSuccess();

    void onUploadMedalSuccess();

    void onUploadMedalFail();

    /**
     * Raw List, so medal items are not type checked on arrival.
     */
    void onDownloadMedalSuccess(List data);

    void onDownloadMedalFail();

    void onRefreshData();

    /**
     * Both lists are raw and separate. Nothing in the signature fixes their element type or ties
     * an entry in one to an entry in the other.
     */
    void onDownloadFileSuccess(List filePath, List url);
    void onDownloadFilesFail(List filePath);
    /**
     * With ints, a fraction truncates unless you multiply first: 30 * 100 / 120 gives 25, while 30
     * / 120 * 100 gives 0.
     */
    void onDownloadFilesProgress(int flag, int max, int progress);

    /**
     * 添加积分完成
     */
    void onPointCompleteCallBack(IntegralReceiveResponse response);


    void onCheckVerSuccess();

    void onCheckVerFail();
    /**
     * Success carries a MensturalHistory2 while the fail callback carries nothing, so no error
     * detail reaches the view.
     */
    void onGetMensturalSuccess(MensturalHistory2 data);

    void onGetMensturalFail();

    void onCancelAccountSuccess();

    void onCancelAccountFail();

    void onClearQRCodeDataSuccess();

    void onClearQRCodeDataFail();

    void onOfflineMapCallBack(List datas);
    /**
     * on response all sport
     */
    void onResponseAllSport(List data);


    void onResponseAmzMac();

    /**
     * All three parameters are Strings, so arguments passed in the wrong order still compile.
     */
    void onAuthInfoCallBack(String content, String key, String type);

    void onGestureResult(GestureResult result);
}
