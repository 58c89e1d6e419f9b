/*
 * Declares the callbacks a screen implements to receive the results of data and account requests.
 * These cover health records (steps, sport, heart, blood, glucose, oxygen, sleep, temperature,
 * ECG), QR codes, watch faces, device binding, weight, file and firmware downloads, medals, and
 * toast, loading and Context helpers. Many data kinds come as a set of callbacks: a single item, a
 * list, and an empty notice, so each outcome arrives in its own method. The interface extends
 * HealthResponseView, and the methods marked @Override here are also declared there, so a single
 * implementation satisfies both types.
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
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;

import java.util.List;

/**
 * Any class implementing this must provide every method below plus those of HealthResponseView,
 * since none has a default body.
 */
public interface DataView3 extends HealthResponseView {
    void onDialUploadSuccess();

    void onDialUploadFail();

    void onRequestEcgReportDataSuccess(EcgReportData response);

    void onRequestEcgReportDataEmpty();

    void onResponseStepData(StepData response);

    /**
     * The raw List carries no element type, so the compiler checks nothing about what the list
     * holds; the implementer must cast each element to the type the caller put in.
     */
    void onResponseStepListData(List response);

    void onResponseStepEmptyData();

    void onResponseSportData(SportDetailData response);

    void onResponseSportListData(List response);

    void onResponseSportEmptyData();

    void onResponseAllSport(List response);

    void onResponseTemperatureData(TemperatureData item);

    /**
     * This overload shares its name with the TemperatureData version and is picked at compile time
     * from the argument's static type; a bare null argument matches both and does not compile
     * without a cast.
     */
    void onResponseTemperatureData(List item);

    void onResponseBloodData(BloodData item);

    void onResponseBloodListData(List bloodDataList);

    void onResponseBloodEmptyData();

    void onResponseGlucoseData(GlucoseData item);

    void onResponseGlucoseListData(List glucoseDataList);

    void onResponseGlucoseEmptyData();

    void onResponseHeartData(HeartData item);

    void onResponseHeartListData(List heartDataList);

    void onResponseHeartEmptyData();

    void onResponseOxygenData(OxygenData response);

    void onResponseOxygenListData(List oxyDataList);

    void onResponseSleepData(SleepData item);

    void onResponseOxygenEmptyData();

    void onResponseSleepListData(List mBaseSleepData);

    void onResponseSleepEmptyData();

    void onResponseQRCodeSuccess(QRCodeData response);

    void onResponseQRSuccess(QRCodeResp response);

    void onResponseQRFail();

    void onResponseMedal(List response);

    void onResponseQRCodeFail();

    void onResponseQRCodeEmptyData();

    void onResponseQRCodeListData(List baseQRCodeData);


    /**
     * The annotation makes the compiler warn at each use of this method, though it must still be
     * implemented.
     */
    @Deprecated
    void onResponseHelpConfig(HelpConfig response);

    @Override
    void onResponseLoginSuccess();
    @Override
    void onResponseRegisterFail(String extra);

    @Override
    void onCheckVerSuccess();

    @Override
    void onCheckVerFail();

    @Override
    void onResponseGetForgetVerifyCodeSuccess();

    @Override
    void onResponseLoginFail(String branch);

    /**
     * The String parameter names in these inherited callbacks do not restrict what text the caller
     * passes.
     */
    @Override
    void onResponseUpdatePasswordFail(String email);

    @Override
    void onResponseGetRegisterVerifyCodeSuccess();


    void onResponseThemeDialfaceSuccess(ServerThemeHomeBean response);

    void onResponseThemeDialfaceFail();

    void onResponseDialfaceTypeSuccess(List<WatchFaceData> data);

    void onResponseDialfaceTypeFail();

    void onResponseDialfacePagerSuccess(DialBean data);

    void onResponseDialfacePagerFail();

    void onResponsePayMyWatchFacesSuccess(List<WatchFaceData> data);

    void onResponsePayMyWatchFacesFail();

    void onDownloadRecord(List<WatchFaceData> data);

    void onResponseAppConfigSuccess(AppConfigData response);

    void onCancelAccountSuccess();

    void onCancelAccountFail();

    void onClearQRCodeDataSuccess();

    void onClearQRCodeDataFail();

    void onResponseBannerDataSuccess(List bannerItems);

    void onResponseBannerDataEmpty();

    void onRequestCourseDataSuccess(List response);

    void onRequestCourseDataEmpty();

    void onRefreshData();

    void onResponseBindDeviceSuccess(DeviceAdapterData bean);

    void onResponseBindDeviceFail();

    void onResponseUnBindDeviceSuccess();

    void onResponseUnBindDeviceFail();

    /**
     * The failure is reported as a bare int, with no meaning fixed by this interface.
     */
    void onResponseCodeFail(int i);

    void onResponseAmzMac();

    void onResponseFindCurrentUserInfoSuccess();

    void onResponseFindCurrentUserInfoFail();

    void onResponseFindCurrentUserInfoEmpty();

    /**
     * An int is passed here; the interface itself attaches no unit or range to it.
     */
    void onResponseFindByDevicePlan(int thursdayNoonTimeStamp);

    void onResponseOxygen(List oxygen);

    void onResponseTemperatureEmptyData();

    void onResponseMenstrual(List mensturalHistory);

    void onResponseMenstrualEmpty();

    void onResponseUpdateUserInfoSuccess();

    void onResponseUpdateUserInfoFail();

    void onResponseUpdateUserInfoEmpty();

    void onResponseUploadHeadImageFail(String errCode);

    void showToast(String str);

    void onResponseDownloadWeight(List data);

    void onResponseDownloadWeightFail();

    void onResponseDownloadWeightPlan(List data);

    void onResponseDownloadWeightPlanFail();

    void onResponseWeight(List data);

    void onOfflineMapCallBack(List url);

    /**
     * Three separate ints are passed, so a caller that swaps their order still compiles.
     */
    void onDownloadFilesProgress(int fileSize, int position, int progress);

    void onDownloadFilesFail(List desPath);

    /**
     * Both lists are raw, so their element types and any pairing between them are not checked by
     * the compiler.
     */
    void onDownloadFileSuccess(List fileList, List desPath);

    void onDownloadFirmwareFileProgress(int progress);

    void onDownloadFirmwareFileSuccess(String path);

    void onDownloadFirmwareFileFail();

    void onAuthInfoCallBack(String type, String branch, String url);


    void onGetMensturalFail();

    void onGetMensturalSuccess(MensturalHistory2 response);

    void onUploadMedalFail();

    void onDownloadMedalFail();

    void onUploadMedalSuccess();

    void onSaveMedalSuccess();

    void onDownloadMedalSuccess(List data);

    void onPointCompleteCallBack(IntegralReceiveResponse type);


    void onResponseLocaleChanged();

    void onGestureResult(GestureResult result);

    void showFailToast(String msg);

    void showSuccessToast(String msg);

    /**
     * Unlike the data callbacks, these UI helpers carry no request result and can be called from
     * any request path.
     */
    void showLoading();

    void hideLoading();

    /**
     * Exposes the Android Context through the contract, so code that holds only a DataView3 can
     * reach it without knowing the concrete view class.
     */
    Context getViewContext();

}
