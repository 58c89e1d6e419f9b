/*
 * Declares the callbacks a health screen receives: loading and toast display, then result hooks
 * for login, registration, profile, device binding, each health metric, QR codes, medals, courses,
 * banners, file downloads and account cancellation. Most results come in success, fail and empty
 * variants, so each outcome is reported through its own method rather than a status value. All but
 * seven methods carry @Override and restate DataResponseView2. The seven without it, covering
 * upgrade, image upload and firmware download results, are new here. Many list callbacks take a
 * raw List, which leaves the element type to the caller.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.dial.DialXkyUploadResp;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import java.util.List;
import com.cylalia.lib_core.http.bean.WeightInfo;
import com.cylalia.lib_core.http.bean.WeightPlanInfo;

public interface HealthDataView15 extends DataResponseView2 {

      @Override
      Context getViewContext();

      /**
       * showLoading and hideLoading carry no request id, so nothing in the contract ties a hide to
       * a particular show.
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
       * Success receives the EcgReportData, while an empty result has its own no-argument hook
       * below.
       */
      @Override
      void onRequestEcgReportDataSuccess(EcgReportData reportData);

      @Override
      void onRequestEcgReportDataEmpty();

      @Override
      void onResponseLoginSuccess();

      @Override
      void onResponseLoginFail(String msg);

      @Override
      void onResponseAmzMac();

      @Override
      void onResponseRegisterFail(String msg);

      @Override
      void onResponseGetRegisterVerifyCodeSuccess();

      @Override
      void onResponseGetForgetVerifyCodeSuccess();

      @Override
      void onResponseUpdatePasswordFail(String msg);

      @Override
      void onResponseUpdateUserInfoSuccess();

      @Override
      void onResponseUpdateUserInfoFail();

      @Override
      void onResponseUpdateUserInfoEmpty();

      @Override
      void onResponseUploadHeadImageFail(String msg);

      @Override
      void onResponseFindCurrentUserInfoSuccess();

      @Override
      void onResponseFindCurrentUserInfoFail();

      @Override
      void onResponseFindCurrentUserInfoEmpty();

      @Override
      void onResponseFindByDevicePlan(int plan);

      @Override
      void onSaveMedalSuccess();//保存勋章数据成功（首页）

      @Override
      void onResponseDownloadWeight(List<WeightInfo> list);

      @Override
      void onResponseDownloadWeightFail();

      @Override
      void onResponseDownloadWeightPlan(List<WeightPlanInfo> list);

      @Override
      void onResponseDownloadWeightPlanFail();

      @Override
      void onResponseBindDeviceSuccess(DeviceAdapterData deviceAdapterData);

      @Override
      void onResponseBindDeviceFail();

      @Override
      void onResponseUnBindDeviceSuccess();

      @Override
      void onResponseUnBindDeviceFail();

      @Override
      void onResponseAllSport(List<SportDetailData> data); //查询所有运动（首页详情）

      /**
       * Raw List: the element type is not stated, so implementers cast each item.
       */
      @Override
      void onResponseSportListData(List list);

      @Override
      void onResponseMedal(List<MedalData> data); //查询运动（首页）

      @Override
      void onRefreshData();

      @Override
      void onResponseSportEmptyData();

      @Override
      void onResponseSportData(SportDetailData sportDetailData);

      @Override
      void onResponseSleepListData(List list);

      @Override
      void onResponseSleepData(SleepData sleepData);

      @Override
      void onResponseSleepEmptyData();

      @Override
      void onResponseWeight(List<Weight> list);

      @Override
      void onResponseHeartListData(List list);

      @Override
      void onResponseHeartData(HeartData heartData);

      @Override
      void onResponseHeartEmptyData();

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
      void onResponseOxygenData(OxygenData oxygenData);

      @Override
      void onResponseOxygenListData(List list);

      /**
       * Separate from onResponseOxygenListData, although both take a raw List.
       */
      @Override
      void onResponseOxygen(List list);

      @Override
      void onResponseMenstrual(List list); //获取体温的月经标志

      @Override
      void onGetMensturalSuccess(MensturalHistory2 mensturalHistory);

      @Override
      void onGetMensturalFail();

      @Override
      void onResponseMenstrualEmpty();

      @Override
      void onResponseOxygenEmptyData();

      /**
       * Overloaded with the List form below, so a call with a bare null argument is ambiguous and
       * will not compile without a cast.
       */
      @Override
      void onResponseTemperatureData(TemperatureData temperatureData);

      @Override
      void onResponseTemperatureData(List list);

      @Override
      void onResponseTemperatureEmptyData();

      @Override
      void onResponseStepListData(List list);

      @Override
      void onResponseStepData(StepData stepData);

      @Override
      void onResponseStepEmptyData();

      @Override
      void onResponseQRSuccess(QRCodeResp qrCodeResp);

      @Override
      void onResponseQRFail();

      @Override
      void onResponseQRCodeSuccess(QRCodeData qrCodeData);

      @Override
      void onResponseQRCodeFail();

      @Override
      void onResponseQRCodeListData(List list);

      @Override
      void onResponseQRCodeEmptyData();

      @Override
      void onRequestCourseDataSuccess(List courseData);//课程

      @Override
      void onRequestCourseDataEmpty();//没数据（课程）

      @Override
      void onUploadMedalSuccess();//上传成功（首页）

      @Override
      void onUploadMedalFail();//上传失败（首页）

      @Override
      void onResponseAppConfigSuccess(AppConfigData appConfigData);

      @Override
      void onResponseBannerDataSuccess(List list);

      @Override
      void onResponseBannerDataEmpty();

      @Override
      void onDownloadMedalSuccess(List<MedalData> medalList);

      @Override
      void onDownloadMedalFail();

      @Override
      void onPointCompleteCallBack(IntegralReceiveResponse response);

      @Override
      void onResponseLocaleChanged();

      @Override
      void onOfflineMapCallBack(List list);

      @Override
      void onGestureResult(GestureResult gestureData);

      @Override
      void onCheckVerSuccess();

      @Override
      void onCheckVerFail();

      /**
       * The failure is reported as an int type rather than as a message.
       */
      @Override
      void onResponseCodeFail(int type);  //检查手机验证码失败

      /**
       * Still restated even though it is deprecated, so implementers must keep providing it.
       */
      @Override
      @Deprecated
      void onResponseHelpConfig(HelpConfig data);

      void onUpgradeFail();

      @Override
      void onCancelAccountSuccess(); //注销账号成功

      @Override
      void onCancelAccountFail(); //注销账号失败

      /**
       * Reports current and total counts alongside a progress value, all ints; the signature fixes
       * no range for them.
       */
      @Override
      void onDownloadFilesProgress(int current, int total, int progress);

      /**
       * Success carries two raw Lists, and failure carries one.
       */
      @Override
      void onDownloadFileSuccess(List files, List filesList);

      @Override
      void onDownloadFilesFail(List list);

      @Override
      void onAuthInfoCallBack(String accessToken, String uuId, String idToken);

      /**
       * These image upload hooks (exception, fail, success) are new here; only success carries
       * data, a DialXkyUploadResp.
       */
      void onUploadImageException(); //上传图片异常

      void onUploadImageFail(); //上传图片失败。

      void onUploadImageSuccess(DialXkyUploadResp dialXkyUploadResp); //上传图片成功


      @Override
      void onClearQRCodeDataSuccess();

      @Override
      void onClearQRCodeDataFail();

      void onUpgradeSuccess(String s);

      /**
       * Success reports the downloaded file's path as a String; failure carries nothing.
       */
      void onDownloadFirmwareFileSuccess(String filePath);

      void onDownloadFirmwareFileFail();

  }
