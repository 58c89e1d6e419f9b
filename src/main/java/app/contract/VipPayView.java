/*
 * Declares the view callbacks for a VIP payment screen: VIP config and totals, orders by payment
 * route, an SMGameOrder, pay state, tickets and dial-face pages, each with a fail counterpart. It
 * also declares most of HealthDataView14's callbacks with identical signatures, so a class
 * implementing both interfaces needs each shared method only once. The login, device, record,
 * medal, weight and download callbacks it carries are the same as in that interface. As an
 * interface it fixes names and parameter types, not the order in which callbacks arrive.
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
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.TicketResult;
import com.cylalia.lib_core.http.bean.VipConfig;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.http.bean.VipTotal;

import java.util.List;

/**
 * Extends DataResponseView2, the same parent as HealthDataView14.
 */
public interface VipPayView extends DataResponseView2 {
    void showLoading();
    void hideLoading();
    void showToast(String tip);
    void showSuccessToast(String tip);
    /**
     * Parameter named tip here but string in HealthDataView14; the signature is the same, so one
     * implementation satisfies both.
     */
    void showFailToast(String tip);
    /**
     * Typed List<VipConfig>, unlike the raw List parameters used by most callbacks below.
     */
    void onResponseVipConfigData(List<VipConfig> vipConfigs);
    void onResponseVipConfigFail();
    void onResponseVipFail();
    void onResponseVipData(VipTotal vipTotal);
    void onResponseVipOrderFail();
    /**
     * Order results come in one pair per suffix (none, Wx, PP), each with its own fail method, and
     * all carry a VipOrderResult.
     */
    void onResponseVipOrderData(VipOrderResult orderResult);
    void onResponseVipOrderWxFail();
    void onResponseVipOrderWxData(VipOrderResult orderResult);
    void onResponseVipOrderPPFail();
    void onResponseVipOrderPPData(VipOrderResult orderResult);
    void onResponseSMGameOrderFail();
    /**
     * Uses its own SMGameOrder type rather than VipOrderResult.
     */
    void onResponseSMGameOrder(SMGameOrder orderResult);
    /**
     * Route-generic form: one fail and one data callback keyed by an int payWay, in place of a
     * separate pair per route.
     */
    void onResponseOrderDataFail(int payWay);
    void onResponseOrderData(int payWay, VipOrderResult orderResult);
    void onResponsePayStateFail();
    /**
     * Pay state arrives as a PayState object, with a separate fail callback carrying no detail.
     */
    void onResponsePayStateData(PayState payState);
    void onResponseTicketFail();
    void onResponseTicketData(TicketResult ticketResult);
    void onResponseDialfacePagerFail();
    /**
     * Dial-face page results arrive as a DialBean.
     */
    void onResponseDialfacePagerSuccess(DialBean dialBean);

    /**
     * From here the callbacks match HealthDataView14's signatures, starting with the medal save,
     * upload and download results.
     */
    void onSaveMedalSuccess();
    void onUploadMedalSuccess();
    void onUploadMedalFail();
    void onDownloadMedalSuccess(List medalData);
    void onDownloadMedalFail();

    void onRefreshData();
    /**
     * Login and registration failures carry a message string, while success carries nothing.
     */
    void onResponseLoginSuccess();
    void onResponseLoginFail(String msg);
    void onResponseRegisterFail(String msg);
    /**
     * Bind success passes the DeviceAdapterData, while bind failure carries nothing.
     */
    void onResponseBindDeviceSuccess(DeviceAdapterData adapterData);
    void onResponseBindDeviceFail();

    void onResponseFindCurrentUserInfoSuccess();
    void onResponseFindCurrentUserInfoEmpty();
    void onResponseFindCurrentUserInfoFail();
    void onResponseUpdateUserInfoSuccess();
    void onResponseUpdateUserInfoFail();
    void onResponseUpdateUserInfoEmpty();
    void onResponseGetRegisterVerifyCodeSuccess();
    void onResponseGetForgetVerifyCodeSuccess();
    void onResponseUpdatePasswordFail(String msg);
    void onResponseUploadHeadImageFail(String msg);
    void onResponseUnBindDeviceSuccess();
    void onResponseUnBindDeviceFail();
    void onResponseQRSuccess(QRCodeResp qrCodeResp);
    void onResponseQRFail();
    void onResponseQRCodeSuccess(QRCodeData qrCodeData);
    void onResponseQRCodeFail();
    /**
     * Raw List, so element types are not checked at compile time.
     */
    void onResponseQRCodeListData(List data);
    void onResponseStepData(StepData stepData);
    void onResponseStepEmptyData();
    void onResponseStepListData(List stepDatas);
    void onResponseSportData(SportDetailData data);

    void onResponseSportEmptyData();
    void onResponseSleepData(SleepData sleepData);
    void onResponseSleepEmptyData();
    void onResponseSleepListData(List sleeps);
    void onResponseHeartData(HeartData heartData);
    void onResponseHeartEmptyData();
    void onResponseHeartListData(List heartDatas);
    void onResponseBloodData(BloodData bloodData);
    void onResponseBloodEmptyData();
    void onResponseBloodListData(List bloodDatas);
    void onResponseOxygenData(OxygenData oxygenData);
    void onResponseOxygenEmptyData();
    void onResponseOxygenListData(List oxygenDatas);
    /**
     * Second oxygen list callback beside onResponseOxygenListData.
     */
    void onResponseOxygen(List oxygenList);
    void onResponseGlucoseData(GlucoseData glucoseData);
    void onResponseGlucoseEmptyData();
    void onResponseGlucoseListData(List glucoseDatas);

    void onRequestCourseDataEmpty();
    void onRequestEcgReportDataEmpty();


    void onResponseQRCodeEmptyData();

    /**
     * Carries only an int code, with no message string.
     */
    void onResponseCodeFail(int code);

    void onResponseTemperatureData(TemperatureData temperatureData);

    void onResponseTemperatureEmptyData();

    /**
     * Overloads the TemperatureData form by type, so passing a bare null literal is ambiguous and
     * will not compile.
     */
    void onResponseTemperatureData(List models);


    void onResponseWeight(List weights);
    void onResponseMedal(List medals);




    void onResponseAllSport(List data);
    void onResponseDownloadWeight(List weights);

    void onResponseDownloadWeightFail();
    void onResponseSportListData(List stepDatas);
    void onResponseMenstrual(List mensturalHistoryList);
    void onResponseMenstrualEmpty();
    /**
     * Reports a single int id rather than a list.
     */
    void onResponseFindByDevicePlan(int  id);
    void onResponseDownloadWeightPlan(List planList);

    void onResponseDownloadWeightPlanFail();

    void onCheckVerSuccess();

    void onCheckVerFail();

    void onRequestCourseDataSuccess(List courseEntities);

    void onClearQRCodeDataSuccess();

    void onClearQRCodeDataFail();
    void onCancelAccountSuccess();

    void onResponseLocaleChanged();

    void onCancelAccountFail();

    void onRequestEcgReportDataSuccess(EcgReportData data);

    void onAuthInfoCallBack(String platfrom, String name, String imgUrl);
    void onResponseBannerDataEmpty();
    void onResponseBannerDataSuccess(List bannerResults);
    void onResponseAmzMac();


    /**
     * Two raw lists, shaped like the two List parameters of the presenter's downloadFirmwareFile.
     */
    void onDownloadFileSuccess(List paths,List paths1);
    void onDownloadFilesProgress(int index, int total, int progress);
    void onDownloadFilesFail(List urls);

    void onResponseAppConfigSuccess(AppConfigData data);

    /**
     * Parameter is named data here and responseData in HealthDataView14; the types match, so one
     * method serves both.
     */
    void onPointCompleteCallBack(IntegralReceiveResponse data);
    @Deprecated void onResponseHelpConfig(HelpConfig data);
    void onOfflineMapCallBack(List data);
    void onGestureResult(GestureResult bean);
    void onGetMensturalSuccess(MensturalHistory2 data);
    void onGetMensturalFail();

    /**
     * Lets callers obtain the Android Context through the view interface.
     */
    Context getViewContext();

}
