/*
 * Presenter logic that links a DataResponseView2 screen to the WearDataRepository held in model,
 * covering login and registration, device bind and unbind, and the sync of step, sport, sleep,
 * heart, oxygen, blood, glucose and temperature records. Public methods start RxJava requests,
 * switch threads with RxSchedulers.ioToMainThread, register most subscriptions through
 * addDisposable and pass results to private handlers. Those handlers call the view, update
 * UserOperationManager and preferences, or post ReceivedDataEvent and MessageEvent objects on
 * EventBus. Download syncs zip the server delta with the local DAO list, merge the two, save the
 * result and post the newest record, keeping per-type update-time cursors in user preferences that
 * start from the register time. Upload methods collect records not yet uploaded inside flatMap,
 * send them and mark them uploaded when the server reports success.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import cn.wandersnail.bluetooth.BTManager;
import com.tallaren.mas.Tallaren;
import com.tallaren.mas.api.GxMessage;
import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.StravaAuthorize;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.common.BluetoothConnectManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.MyQRCodeResp;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;
import app.contract.WearDataRepository;
import app.device.WearBleManager;
import app.mvp.BasePresenter;
import io.reactivex.Flowable;
import java.io.File;
import java.io.IOException;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import okhttp3.ResponseBody;
import org.reactivestreams.Publisher;
import retrofit2.Response;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.ext.QRCodeSetting;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.http.bean.ServerBloodBean;
import com.cylalia.lib_core.http.bean.ServerGlucoseBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.http.bean.ServerHeartBean;
import com.cylalia.lib_core.http.bean.ServerOxygenBean;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.common.MessageEvent;
import com.cylalia.lib_core.http.bean.ServerSleepBean;
import com.cylalia.lib_core.http.bean.ServerSleepDetailBean;
import com.cylalia.lib_core.tool.LogUtils;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.ServerSportBean;
import com.cylalia.lib_core.http.bean.ServerStepBean;
import com.cylalia.lib_core.http.bean.ServerStepDetailBean;
import org.json.JSONObject;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.http.bean.ServerTempBean;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.http.bean.UploadImgEntry;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import io.reactivex.functions.Consumer;
import java.util.Date;
import io.reactivex.disposables.Disposable;

/**
 * Abstract presenter that turns repository results into DataResponseView2 callbacks, cached
 * records and bus events. Most handlers check view for null first, because a result can arrive
 * after the view has detached.
 *
 * Base presenter for synced wearable data, login and email checks. It casts view to
 * DataResponseView2 and model to WearDataRepository. view may be null, so each callback checks it
 * before touching the UI; work on model and preferences still runs when it is null.
 *
 * Every view callback checks view for null first, so results that arrive with no view attached are
 * dropped.
 *
 * Every view callback is guarded by a null check, because the view can be missing when a result
 * arrives. The view is treated as DataResponseView2 and the model as WearDataRepository.
 *
 * Abstract presenter that runs repository requests for DataResponseView2. It casts model to
 * WearDataRepository and view to DataResponseView2 in every method, so both must be of those
 * types. Every subscription goes through addDisposable.
 *
 * Abstract presenter that syncs health data between the server and the local store through the
 * WearDataRepository held in model. Every stream is registered with addDisposable, and results are
 * delivered through the view or as EventBus events.
 */
public abstract class BluetoothDataPresenter extends BasePresenter implements DataRequestPresenter {

    /**
     * Built from BluetoothDataPresenter.class, so this tag stays the same in subclasses, unlike
     * the getClass().getSimpleName() tags used by many log calls here, which report the runtime
     * subclass name.
     */
    private static final String TAG = BluetoothDataPresenter.class.getSimpleName();

    /**
     * Package-level access to TAG; it returns the fixed base-class name, not the name of a
     * subclass.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Counts the 200 ms waits requestAppConfig has made while AppConfig2.updating was set; it is
     * reset to zero when the third wait gives up.
     */
    private int appConfigRetryCount = 0;

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * presenter. Construction therefore has to happen on a thread with a Looper, or the
     * constructor throws.
     *
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * construct it on a thread that has one, such as the main thread.
     */
    protected Handler handler = new Handler();

    /**
     * Raised by one in uploadSportBatch each time a non-empty sport batch is sent with a token;
     * inside this class it is read only by that method's log line, and nothing here resets it.
     */
    int pendingCount = 0;
    int count = 0;

    public BluetoothDataPresenter(DataResponseView2 mDataResponseView) {
        super(mDataResponseView);
    }

    /**
     * Result of getHelpConfig. A null entity or a failed one is dropped with no view callback, and
     * getHelpConfig's error consumer is empty too, so the view hears nothing in those cases.
     */
    private void handleHelpConfig(BaseEntity baseEntity) {
        if(baseEntity!=null&&baseEntity.isSuccess()) {
            HelpConfig helpConfig = (HelpConfig)baseEntity.getData();
            if (view != null) {
                ((DataResponseView2) view).onResponseHelpConfig(helpConfig);
            }
        }
    }

    /**
     * Error path of requestGlucoseData(beginTime, endTime); a failed DAO read is shown to the view
     * as empty glucose data rather than as an error.
     */
    private void handleGlucoseFailure(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).onResponseGlucoseEmptyData();
        }
    }

    /**
     * Shared by checkForgetEmail's error branch and sendForgetEmailVerifyCode. The toast needs a
     * view, but the warning is logged whether or not one is attached.
     */
    private void handleForgetEmailCodeError(Throwable throwable){
        if(view != null){
            ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.logWarning(getClass().getSimpleName(),"sendForgetEmailVerifyCode = "+throwable.getMessage());
    }

    /**
     * Error path of uploadMedal: posts upload_medal_fail, then saves every medal of the batch with
     * its upload flag cleared, so the local store keeps them as not uploaded.
     */
    private void handleMedalUploadFailure(List<MedalData> medalBeans, Throwable throwable) {
        EventBus.getDefault().post(new ReceivedDataEvent("upload_medal_fail"));
        for(MedalData medalData:medalBeans){
            medalData.setUpload(false);
            ((WearDataRepository)model).saveMedal(medalData);
        }

    }

    /**
     * Result of getMensturalHistory. The payload is cast to MensturalHistory2 only when isSuccess
     * is true; any other result goes to onGetMensturalFail.
     */
    private void handleMensturalResult(BaseEntity baseEntity) {
        if(baseEntity.isSuccess()){
            MensturalHistory2 mensturalHistory = (MensturalHistory2)baseEntity.getData();
            if(view!=null){
                ((DataResponseView2)view).onGetMensturalSuccess(mensturalHistory);
            }
        }
        else{
            if(view!=null){
                ((DataResponseView2)view).onGetMensturalFail();
            }
        }
    }

    /**
     * Result of requestGlucoseData(dateString). Only the first record of the DAO list is expanded
     * through getGlucoseDetailDataFromGlucoseData; a null or empty list is reported as empty data.
     */
    private void handleGlucoseResult(List<GlucoseData> glucoseDaoDataList) {
        if(glucoseDaoDataList!=null&&glucoseDaoDataList.size()>0){
            if (view != null) {
                ((DataResponseView2)view).onResponseGlucoseData(((WearDataRepository)model).getGlucoseDetailDataFromGlucoseData(glucoseDaoDataList.get(0)));
            }
        }
        else{
            if(view != null){
                ((DataResponseView2)view).onResponseGlucoseEmptyData();
            }
        }
    }

    /**
     * doFinally action of sendRegisterEmailVerifyCode, so the loading view is hidden after both
     * success and error.
     */
    private void hideProgress() {
        if(view!= null){
            ((DataResponseView2)view).hideLoading();
        }
    }

    /**
     * flatMap step of uploadOxygenData. It copies the pending records into doneList before
     * sending, so the subscriber can flag exactly the records that went out. With no records or no
     * token it emits a fresh BaseEntity and leaves doneList empty, so handleOxygenUploadResult has
     * nothing to mark whatever that entity's isSuccess returns.
     */
    private Publisher<BaseEntity> uploadOxygenBatch(List<OxygenData> doneList, List<OxygenData> oxygenDaoDataList){
        String token = UserOperationManager.get().getToken();
        if(oxygenDaoDataList!=null &&oxygenDaoDataList.size()>0&&!TextUtils.isEmpty(token)) {
            // doneList is the list created in uploadOxygenData and captured by both lambdas;
            // filling it here is how the batch reaches the result handler.
            doneList.addAll(oxygenDaoDataList);
            return ((WearDataRepository)model).uploadOxygenData(token,oxygenDaoDataList);
        }
        else{
            BaseEntity baseEntity = new BaseEntity();
            return Flowable.just(baseEntity);
        }
    }

    /**
     * Error path of getMensturalHistory; it ends in the same onGetMensturalFail callback as a
     * failed response.
     */
    private void handleMensturalError(Throwable throwable){
        if(view != null){
            ((DataResponseView2)view).onGetMensturalFail();
        }
    }

    /**
     * Error path of requestGlucoseData(dateString); shown as empty glucose data.
     */
    private void handleGlucoseRequestError(Throwable throwable){
        if(view != null){
            ((DataResponseView2)view).onResponseGlucoseEmptyData();
        }
    }

    /**
     * Result of sendRegisterEmailVerifyCode. Success shows the sent-to-email toast and then
     * onResponseGetRegisterVerifyCodeSuccess. On failure code 2 gives the format toast, 3 the
     * already-exists toast, 4 the does-not-exist toast and any other code the generic failure
     * toast. The loading view is hidden by the caller's doFinally, not here.
     */
    private void handleEmailCodeResult(BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            if (view != null) {
                ((DataResponseView2)view).showToast(context.getString(R.string.string_verification_code_is_send_to_email));
                ((DataResponseView2)view).onResponseGetRegisterVerifyCodeSuccess();
            }
        }
        else{
            if(view!=null){
                if(baseEntity.getCode()==2){
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_incorrect_email_format));
                }
                else if(baseEntity.getCode()==3){
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_email_already_exists));
                }
                else if(baseEntity.getCode()==4){
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_email_does_not_exists));
                }
                else {
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
                }
            }
        }
    }

    /**
     * Result of uploadOxygenData. Success marks each sent oxygen record uploaded and saves the
     * whole batch back; on failure nothing is saved, so the stored flags stay as they were.
     */
    private void handleOxygenUploadResult(List<OxygenData> oxygenDaoDataList, BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            for (OxygenData oxygenDaoData : oxygenDaoDataList) {
                oxygenDaoData.setUpload(true);
            }
            ((WearDataRepository)model).saveOxygenDataToDao(oxygenDaoDataList);
        }
    }

    /**
     * Result of getOfflineMap. On success the payload goes to the view as a raw List; on failure a
     * toast with the numeric code is shown through AppUtils even when no view is attached, e.g.
     * code 500 shows "Response error code:500".
     */
    private void handleOfflineMapResult(BaseEntity baseEntity) {
        if(baseEntity.isSuccess()){
            if(view!=null){
                ((DataResponseView2)view).onOfflineMapCallBack((List) baseEntity.getData());
            }
        }
        else{
            AppUtils.showToast("Response error code:"+baseEntity.getCode());
        }
    }

    /**
     * Result of requestHeartData(startDate, endDate): the whole DAO list goes to the view, empty
     * or not.
     */
    private void handleHeartListResult(List<HeartData> heartData) {
        if (view != null) {
            ((DataResponseView2)view).onResponseHeartListData(heartData);
        }
    }

    /**
     * Error path of sendRegisterEmailVerifyCode; toast when a view exists, warning logged in every
     * case.
     */
    private void handleRegisterEmailError(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.logWarning(getClass().getSimpleName(),"sendRegisterEmailVerifyCode = "+throwable.getMessage());
    }

    /**
     * Result of uploadQrCode. On success the returned MyQRCodeResp is wrapped in a QRCodeData and
     * then overwritten with the caller's values: mid is the uid, index the platform argument, type
     * the controlType, plus text and remark. The record is saved and posted with
     * receive_qrcode_success. A success with a null payload posts nothing; a failed result posts
     * receive_qrcode_fail.
     */
    private void handleQRCodeReceived( int mid, int index, int type, String codeText, final String remark, final BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            MyQRCodeResp qrCodeResp = (MyQRCodeResp)baseEntity.getData();
            if(qrCodeResp!=null) {
                QRCodeData qrCodeData = new QRCodeData(qrCodeResp);
                qrCodeData.setMid(mid);
                // uploadQrCode passes its platform argument into this index slot and controlType
                // into the type slot below.
                qrCodeData.setIndex(index);
                qrCodeData.setType(type);
                qrCodeData.setQrCodeText(codeText);
                qrCodeData.setRemark(remark);
                ((WearDataRepository)model).saveQRCodeDataToDao(qrCodeData);

                EventBus.getDefault().post(new ReceivedDataEvent("receive_qrcode_success", qrCodeData));
            }
        }
        else{
            EventBus.getDefault().post(new ReceivedDataEvent("receive_qrcode_fail"));
        }
    }

    /**
     * Result of getRecentEcg. The last element of the list is shown, not the first as in most
     * recent-data handlers here; a null or empty list goes to onRequestEcgReportDataEmpty.
     */
    private void handleEcgReportResult(List<EcgReportData> ecgDetailDataList) {
        if(ecgDetailDataList != null && ecgDetailDataList.size() > 0){
            if(view != null) {
                ((DataResponseView2)view).onRequestEcgReportDataSuccess(ecgDetailDataList.get(ecgDetailDataList.size()-1));
            }
        }
        else{
            if(view != null) {
                ((DataResponseView2)view).onRequestEcgReportDataEmpty();
            }
        }
    }

    /**
     * Error path of requestHeartData(startDate, endDate); reported as empty heart data.
     */
    private void handleHeartError(Throwable throwable) {
        if(view!=null){
            ((DataResponseView2)view).onResponseHeartEmptyData();
        }
    }

    /**
     * doFinally action of sendRegisterPhoneVerifyCode.
     */
    private void dismissLoading(){
        if(view!= null){
            ((DataResponseView2)view).hideLoading();
        }
    }

    /**
     * flatMap step of uploadSleepData, with the same contract as uploadOxygenBatch: the batch is
     * copied into doneList for the result handler, and an empty list or missing token yields a
     * fresh BaseEntity with doneList left empty.
     */
    private Publisher<BaseEntity> uploadSleepBatch(List<SleepData> doneList, List<SleepData> sleepDataList) {
        String token = UserOperationManager.get().getToken();
        if(sleepDataList!=null &&sleepDataList.size()>0&&!TextUtils.isEmpty(token)) {
            doneList.addAll(sleepDataList);
            return ((WearDataRepository)model).uploadSleepData(token,sleepDataList);
        }
        else{
            BaseEntity baseEntity = new BaseEntity();
            return Flowable.just(baseEntity);
        }
    }

    /**
     * Error path of getRecentEcg; a failed read is shown as no report.
     */
    private void handleEcgReportError(Throwable throwable){
        if(view != null){
            ((DataResponseView2)view).onRequestEcgReportDataEmpty();
        }
    }

    /**
     * Result of requestHeartData(beginTime): the first DAO record is expanded through
     * getHeartDetailDataFromHeartData without a day offset; a null or empty list reports empty
     * heart data.
     */
    private void handleHeartResult(List<HeartData> heartDaoDataList) {
        if(heartDaoDataList!=null&&heartDaoDataList.size()>0){
            if(view != null) {
                ((DataResponseView2)view).onResponseHeartData(((WearDataRepository)model).getHeartDetailDataFromHeartData(heartDaoDataList.get(0)));
            }
        }
        else{
            if(view != null) {
                ((DataResponseView2)view).onResponseHeartEmptyData();
            }
        }
    }

    /**
     * Result of sendRegisterPhoneVerifyCode. Success shows the phone code toast and the
     * register-code callback. On failure codes 2, 3 and 4 show the email-format, exists and
     * not-exists toasts; 5, 22 and 1003 show the phone-already-registered toast; 6 and 24 go to
     * onResponseRegisterFail with a message instead of a toast; any other code shows the generic
     * code failure toast.
     */
    private void handleRegisterPhoneCodeResult(BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            if (view != null) {
                ((DataResponseView2)view).showToast(context.getString(R.string.app_phone_ver_code));
                ((DataResponseView2)view).onResponseGetRegisterVerifyCodeSuccess();
            }
        }
        else{
            if(view!=null){
                if(baseEntity.getCode()==2){
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_incorrect_email_format));
                }
                else if(baseEntity.getCode()==3){
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_email_already_exists));
                }
                else if(baseEntity.getCode()==4){
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_email_does_not_exists));
                }
                else if(baseEntity.getCode()==5){
                    ((DataResponseView2)view).showToast(context.getString(R.string.app_phone_has_register));
                }
                else if(baseEntity.getCode()==6){
                    ((DataResponseView2)view).onResponseRegisterFail(context.getString(R.string.string_user_does_not_exists));
                }
                else if(baseEntity.getCode()==22||baseEntity.getCode()==1003){
                    ((DataResponseView2)view).showToast(context.getString(R.string.app_phone_has_register));
                }
                else if(baseEntity.getCode()==24){ //user does not register
                    ((DataResponseView2)view).onResponseRegisterFail(context.getString(R.string.app_phone_not_register));
                }
                else {
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
                }
            }
        }
    }

    /**
     * Result of uploadSleepData. The outcome is logged, and on success each sent sleep record is
     * flagged uploaded and the batch saved back.
     */
    private void handleSleepUploadResult(List<SleepData> sleepDataList, BaseEntity baseEntity) {
        Logger.logInfo(TAG,"upload sleep "+baseEntity.isSuccess());
        if(baseEntity.isSuccess()) {
            for (SleepData sleepData : sleepDataList) {
                sleepData.setUpload(true);
            }
            ((WearDataRepository)model).saveSleepDataToDao(sleepDataList);

        }
    }

    /**
     * Success callback of getStravaOauthToken. A successful HTTP response body is parsed into
     * StravaAuthorize.StravaToken and sent on as a strava_token command; any other HTTP status
     * sends the same command with the message "Bad Request", so the receiver hears back in both
     * cases.
     */
    private void sendStravaToken(Gson gson, Response<ResponseBody> response) throws IOException {
        // response.body().string() consumes the body, so it can be read once. An IOException from
        // it escapes the consumer, and RxJava's lambda subscriber hands an exception thrown in
        // onNext to the error consumer, sendStravaError.
        if(response.isSuccessful()){
            //转化GSON
            StravaAuthorize.StravaToken getStravaToken = gson.fromJson(response.body().string(),StravaAuthorize.StravaToken.class);
            StravaAuthorize data = new StravaAuthorize();
            data.setCmd("strava_token");
            data.setData(getStravaToken);
            // GxMessage.send targets the receiver named in the first argument with the "strava"
            // tag; the callback only logs what was sent back and to whom.
            GxMessage.send("com.lanremex.strava", gson.toJson(data), "strava", (s, s1, s2) ->
                    Log.i("zl", "data is sendback: "+s+",receiver:"+s1));
        }else {
            StravaAuthorize data = new StravaAuthorize();
            data.setCmd("strava_token");
            data.setMsg("Bad Request");
            GxMessage.send("com.lanremex.strava", gson.toJson(data), "strava", (s, s1, s2) ->
                    Log.i("zl", "data is sendback: "+s+",receiver:"+s1));
        }
    }

    /**
     * Error path of requestHeartData(beginTime); reported as empty heart data.
     */
    private void handleHeartRequestError(Throwable throwable) {
        if(view!=null){
            ((DataResponseView2)view).onResponseHeartEmptyData();
        }
    }

    /**
     * Error path of sendRegisterPhoneVerifyCode. The log text still names
     * sendRegisterEmailVerifyCode, so search logs by that text.
     */
    private void handleRegisterEmailFailure(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.logWarning(getClass().getSimpleName(),"sendRegisterEmailVerifyCode = "+throwable.getMessage());
    }

    /**
     * flatMap step of uploadSportData. The list is dereferenced without a null check, so the DAO
     * stream has to emit a list. A non-empty list with a token is copied into doneList, counted in
     * pendingCount and sent; otherwise a fresh BaseEntity is emitted and doneList stays empty.
     */
    private Publisher<BaseEntity> uploadSportBatch(List<SportDetailData> doneList, List<SportDetailData> sportDetailDataList){
        String token = UserOperationManager.get().getToken();
        if(sportDetailDataList.size()>0&&!TextUtils.isEmpty(token)) {
            doneList.addAll(sportDetailDataList);
            pendingCount++;
            Logger.logTagged("zl","count:"+pendingCount+",sportDetailDataList:"+sportDetailDataList);
            return ((WearDataRepository)model).uploadSportData(token,sportDetailDataList);
        }
        else{
            BaseEntity baseEntity = new BaseEntity();
            return Flowable.just(baseEntity);
        }
    }

    /**
     * Error callback of getStravaOauthToken. The receiver gets a strava_token command with "Bad
     * Request" and no token, the same reply as a non-success HTTP status.
     */
    private void sendStravaError(Gson gson, Throwable throwable) {
        StravaAuthorize data = new StravaAuthorize();
        data.setCmd("strava_token");
        data.setMsg("Bad Request");
        GxMessage.send("com.lanremex.strava", gson.toJson(data), "strava", (s, s1, s2) ->
                Log.i("zl", "data is sendback: "+s+",receiver:"+s1));
    }

    /**
     * Result of requestMenstrual. Any non-null list, even an empty one, goes to
     * onResponseMenstrual; only a null list reaches onResponseMenstrualEmpty.
     */
    private void handleMenstrualResult(List menstrualDataList){
        if(menstrualDataList!=null){
            if(view != null){
                Logger.logTagged(TAG,"requestMenstrual not null ");
                ((DataResponseView2)view).onResponseMenstrual(menstrualDataList);
            }
        }
        else{
            Logger.logTagged(TAG,"requestMenstrual is null ");
            ((DataResponseView2)view).onResponseMenstrualEmpty();
        }
    }

    /**
     * doFinally action of sendRegisterPhoneVerifyCodeV2.
     */
    private void dismissProgress() {
        if(view!= null){
            ((DataResponseView2)view).hideLoading();
        }
    }

    /**
     * Result of uploadSportData(): success flags each sent record uploaded and saves the batch;
     * failure saves nothing, leaving the stored records as they were.
     */
    private void handleSportUploadResult(List<SportDetailData> sportDetailDataList, BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            for (SportDetailData sportDetailData : sportDetailDataList) {
                sportDetailData.setUpload(true);
            }
            ((WearDataRepository)model).saveSportDataToDao(sportDetailDataList);
        }
    }

    /**
     * Result of handleQRCode: isValid on the parsed response chooses between onResponseQRSuccess
     * and onResponseQRFail; with no view attached nothing happens.
     */
    private void handleQRCodeResult(QRCodeResp qrCodeResp) {
        if(view != null){
            if(qrCodeResp.isValid()){
                ((DataResponseView2)view).onResponseQRSuccess(qrCodeResp);
            }
            else {
                ((DataResponseView2)view).onResponseQRFail();
            }
        }
    }

    /**
     * Error path of requestMenstrual; a failed read is shown the same way as a null result.
     */
    private void handleMenstrualError(Throwable throwable){
        Logger.logTagged(TAG,"requestMenstrual is null ");
        if(view != null){
            ((DataResponseView2)view).onResponseMenstrualEmpty();
        }
    }

    /**
     * Result of sendRegisterPhoneVerifyCodeV2. Codes map to the same toasts and register-fail
     * callbacks as handleRegisterPhoneCodeResult, and afterwards onResponseCodeFail receives the
     * raw code for any failure; e.g. code 22 shows the phone-already-registered toast and then
     * calls onResponseCodeFail(22).
     */
    private void handleRegisterCodeResult(BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            if (view != null) {
                ((DataResponseView2)view).showToast(context.getString(R.string.app_phone_ver_code));
                ((DataResponseView2)view).onResponseGetRegisterVerifyCodeSuccess();
            }
        }
        else{
            if(view!=null){
                if(baseEntity.getCode()==2){
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_incorrect_email_format));
                }
                else if(baseEntity.getCode()==3){
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_email_already_exists));
                }
                else if(baseEntity.getCode()==4){
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_email_does_not_exists));
                }
                else if(baseEntity.getCode()==5){
                    ((DataResponseView2)view).showToast(context.getString(R.string.app_phone_has_register));
                }
                else if(baseEntity.getCode()==6){
                    ((DataResponseView2)view).onResponseRegisterFail(context.getString(R.string.string_user_does_not_exists));
                }
                else if(baseEntity.getCode()==22||baseEntity.getCode()==1003){
                    ((DataResponseView2)view).showToast(context.getString(R.string.app_phone_has_register));
                }
                else if(baseEntity.getCode()==24){ //user does not register
                    ((DataResponseView2)view).onResponseRegisterFail(context.getString(R.string.app_phone_not_register));
                }
                else {
                    ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
                }
                ((DataResponseView2)view).onResponseCodeFail(baseEntity.getCode());
            }
        }
    }

    /**
     * Result of uploadSportData(List). Success flags the records uploaded before saving; failure
     * saves them as they came in, so the caller's records are stored either way.
     */
    private void handleSportSaveResult(List<SportDetailData> sportDetailDataList, BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            for (SportDetailData sportDetailData : sportDetailDataList) {
                sportDetailData.setUpload(true);
            }
            ((WearDataRepository)model).saveSportDataToDao(sportDetailDataList);
        }
        else{
            ((WearDataRepository)model).saveSportDataToDao(sportDetailDataList);
        }
    }

    /**
     * Error path of handleQRCode. It only sees errors raised after the Flowable is built, because
     * the repository parse runs before Flowable.just is called.
     */
    private void handleQRCodeError(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).onResponseQRFail();
        }
        Logger.logWarning(getClass().getSimpleName(),"handleQRCode error = "+throwable.getMessage());
    }

    /**
     * Result of requestRecentOxygen: the first DAO record is expanded by
     * getOxygenDetailDataFromOxygenData; a null or empty list means empty oxygen data.
     */
    private void handleOxygenResult(List<OxygenData> oxygenDaoDataList) {
        if(oxygenDaoDataList!=null&&oxygenDaoDataList.size()>0){
            if(view != null) {
                ((DataResponseView2)view).onResponseOxygenData(((WearDataRepository)model).getOxygenDetailDataFromOxygenData(oxygenDaoDataList.get(0)));
            }
        }
        else{
            if(view != null) {
                ((DataResponseView2)view).onResponseOxygenEmptyData();
            }
        }
    }

    /**
     * Error path of sendRegisterPhoneVerifyCodeV2; toast when a view exists, warning logged in
     * every case.
     */
    private void handleSendRegisterError(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.logWarning(getClass().getSimpleName(),"sendRegisterEmailVerifyCode = "+throwable.getMessage());
    }

    /**
     * Error path of uploadSportData(List): the records are still saved locally, keeping whatever
     * upload flag they already had.
     */
    private void saveSportOnError(List<SportDetailData> sportDetailDataList, Throwable throwable) {
        ((WearDataRepository)model).saveSportDataToDao(sportDetailDataList);
    }

    /**
     * Result of loginAnonymously. Success stores the returned user in UserOperationManager and as
     * JSON under userInfoKey, tells the view and posts login_success. Failure shows a
     * code-specific message through handleLoginErrorCode, then reloads the last cached user from
     * preferences; login_fail is posted only when such a cache exists, so a failure with nothing
     * cached posts no event.
     */
    private void handleAnonymousLoginResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            ServerUserInfo serverUserInfo = (ServerUserInfo) baseEntity.getData();
            Logger.logInfo(getClass().getSimpleName(),"anonymously server user data = "+serverUserInfo.toString());
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.putUserValue(context,SPUtils.userInfoKey,new Gson().toJson(serverUserInfo));
            if(view != null) {
                ((DataResponseView2)view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new ReceivedDataEvent("login_success"));
        }
        else{
            handleLoginErrorCode(baseEntity);
            // Reads the JSON written by an earlier successful login; an empty string means no user
            // has been cached yet, and the manager is then left as it was.
            String serverUserInfoJson = (String) SPUtils.getUserPreference(context,SPUtils.userInfoKey,"");
            if(!TextUtils.isEmpty(serverUserInfoJson)){
                ServerUserInfo serverUserInfo = new Gson().fromJson(serverUserInfoJson,ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfo);
                EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * Error path of requestOxygenData(beginTime); reported as empty oxygen data.
     */
    private void handleOxygenError(Throwable throwable) {
        if(view != null) {
            ((DataResponseView2)view).onResponseOxygenEmptyData();
        }
    }

    /**
     * Result of unbindDevice. serverUserInfo is the local user object captured when the request
     * started. Success clears its device, persists it, tells the view and then drops the Bluetooth
     * bonds and links. Code 402 posts login_token_fail; other failures call
     * onResponseUnBindDeviceFail. The result is logged after both branches.
     */
    private void handleUnbindResult(ServerUserInfo serverUserInfo, BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            // This is the object unbindDevice took from UserOperationManager.getServerUserInfo, so
            // the in-memory user loses its device as well as the stored JSON.
            serverUserInfo.setDevice(null);
            SPUtils.putUserValue(context,SPUtils.userInfoKey,new Gson().toJson(serverUserInfo));
            // Read before any link is torn down; a non-empty value selects the classic-Bluetooth
            // cleanup branch below instead of the bond and audio cleanup.
            String networkSharingMac = (String) SPUtils.getUserPreference(context,SPUtils.networkSharingMacKey,"");
            // The connected device is captured now because later steps remove bonds; address stays
            // null when nothing is connected.
            BluetoothDevice bluetoothDevice = WearBleManager.getInstance().getConnectDevice();
            String address = null;
            if(bluetoothDevice!=null){
                address = bluetoothDevice.getAddress();
            }
            if (view != null) {
                ((DataResponseView2)view).onResponseUnBindDeviceSuccess();
            }
            // For WearBleManager device types 1, 3, 7, 9 and 10 on Android P (API 28) or later,
            // the bond of the connected device is also removed here; other types or older Android
            // versions skip this step.
            if((WearBleManager.getInstance().getDeviceType()== 1
                    ||WearBleManager.getInstance().getDeviceType()== 7
                    ||WearBleManager.getInstance().getDeviceType()== 9
                    ||WearBleManager.getInstance().getDeviceType() == 10
                    ||WearBleManager.getInstance().getDeviceType() == 3
            )&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                BluetoothConnectManager.getInstance().removeBond(WearBleManager.getInstance().getConnectDevice());
            }
            // When a network sharing MAC is stored, the Tallaren link is closed first, then its
            // write callback is dropped, then the classic bond is removed and BTManager is
            // destroyed.
            if(!TextUtils.isEmpty(networkSharingMac)) {
                // linkStatusChange is only sent when the manifest declares "tallaren" meta-data.
                // setWriteCallback(null) runs either way.
                if(!TextUtils.isEmpty(AppUtils.getManifestMetaData(context,"tallaren"))) {
                    Tallaren.linkStatusChange(false, s -> {
                    });
                }
                Tallaren.setWriteCallback(null);
                BTManager.getInstance().removeBond(networkSharingMac);
                BTManager.getInstance().destroy();
            }else {
                // Without a sharing MAC, device type 10 with sub type 2 removes the bond for the
                // address captured above, and any other device only has its saved audio MAC
                // cleared. Exceptions from either call are caught and ignored, so the success
                // callback already sent to the view stands.
                try{
                    if(WearBleManager.getInstance().getDeviceType() == 10&&WearBleManager.getInstance().getDeviceSubType()==2){
                        AppUtils.helper.removeBond(address);
                    }else {
                        BluetoothConnectManager.getInstance().clearSavedAudioMac();
                    }
                }catch (Exception e){
                    e.getMessage();
                }
            }


        }
        else{
            // 402 goes to the bus as login_token_fail and skips onResponseUnBindDeviceFail; every
            // other failure code reaches the view.
            if(baseEntity.getCode()==402) {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            }
            else{
                if(view!=null) {
                    ((DataResponseView2)view).onResponseUnBindDeviceFail();
                }
            }
        }
        Logger.logInfo(getClass().getSimpleName(),"unbindDevice = "+baseEntity.toString());
    }

    /**
     * The bitmap goes to SportImage.png in a cache subfolder named by the record's sport time and
     * type, so each record has its own image file. The sport time is sent as text in the form "yyyy-MM-dd HH:mm:ss". If the
     * icon bitmap fails to load, a fresh BaseEntity is returned and nothing is uploaded.
     */
    private Publisher<? extends BaseEntity> uploadSportImage2(SportDetailData sportDetailData2){
        // Decodes the stored icon. When it cannot be loaded, the fresh BaseEntity below carries no
        // URL, so saveSportDetailIcon clears that record's icon instead of storing a URL.
        Bitmap mapImage = BitmapUtils.loadBitmap(sportDetailData2.getSportIcon());
        if(mapImage !=null){
            String rootDir = FileUtils.getCacheDir(context);
            File imageDir = new File(rootDir, "SportImage_" + sportDetailData2.getSportTimes() + "_" + sportDetailData2.getSportType());
            FileUtils.createDirs(imageDir);
            File imagePre = new File(imageDir, "SportImage.png");
            // The PNG is written at quality 100 before the upload, and the same File object is
            // then handed to uploadSportImage.
            ImageUtils.saveAsPng(imagePre.getPath(),100,mapImage);
            String token = UserOperationManager.get().getToken();
            return ((WearDataRepository)model).uploadSportImage(token, imagePre, DateUtils.formatDate(sportDetailData2.getSportTimes(),"yyyy-MM-dd HH:mm:ss"));
        }
        else{
            // No upload happens for this record; the empty entity still flows to the subscriber so
            // the record gets saved with its icon cleared.
            BaseEntity baseEntity = new BaseEntity();
            return Flowable.just(baseEntity);
        }
    }

    /**
     * Error path of loginAnonymously: the view gets the generic login failure text, then the
     * cached user, if any, is restored and login_fail is posted.
     */
    private void handleLoginError(Throwable throwable) {
        if(view != null) {
            ((DataResponseView2)view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String serverUserInfoJson = (String) SPUtils.getUserPreference(context,SPUtils.userInfoKey,"");
        if(!TextUtils.isEmpty(serverUserInfoJson)){
            ServerUserInfo serverUserInfo = new Gson().fromJson(serverUserInfoJson,ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Result of requestOxygenData(startDate, endDate); the raw list is passed on, even when empty.
     */
    private void notifyOxygenList(List list) {
        if (view != null) {
            ((DataResponseView2) view).onResponseOxygenListData(list);
        }
    }

    /**
     * Error path of unbindDevice. A network error never reaches the Bluetooth cleanup in
     * handleUnbindResult, so bonds and links stay as they were.
     */
    private void handleUnBindDeviceError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseUnBindDeviceFail();
        }
    }

    /**
     * Result for one record in uploadSportImage. A success carrying a non-empty URL stores the URL
     * on the record; anything else, including the fresh BaseEntity emitted when the icon could not
     * be loaded, clears the local sport icon. The record is saved in both cases.
     */
    private void saveSportDetailIcon(SportDetailData oldData, BaseEntity stringBaseEntity) {
        Logger.logWarning(getClass().getSimpleName(), "stringBaseEntity" + stringBaseEntity.toString());
        // getData is cast to CharSequence, so a successful payload is expected to be a String or
        // null.
        if (stringBaseEntity.isSuccess() && !TextUtils.isEmpty((CharSequence) stringBaseEntity.getData())) {
            oldData.setSportIconUrl((String) stringBaseEntity.getData());
            ((WearDataRepository) model).saveSportDetailDataToDao(oldData);
        } else {
            oldData.setSportIcon(null);
            ((WearDataRepository) model).saveSportDetailDataToDao(oldData);
        }
    }

    /**
     * Result of loginEmail. The email and password that were sent are copied into the returned
     * user before it is cached, so the stored JSON includes them; onFindCurrentUserResult later
     * carries this password over to refreshed user data.
     */
    private void handleEmailPasswordLoginResult(String email, String password, BaseEntity<ServerUserInfo> stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            ServerUserInfo data = stringBaseEntity.getData();
            data.setEmail(email);
            data.setPassword(password);
            Logger.logInfo(getClass().getSimpleName(), "email server user data = " + data.toString());
            UserOperationManager.get().setServerUserInfo(data);
            SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(data));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(stringBaseEntity);
            String json = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(json)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(json, ServerUserInfo.class));
                EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * Error path of requestOxygenData(startDate, endDate); reported as empty oxygen data.
     */
    private void handleOxygenEmptyError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseOxygenEmptyData();
        }
    }

    /**
     * Zip combiner of updateBloodData. It merges the server's daily blood pressure records into
     * the local list and returns that same list, mutated, for saving. Server entries with any
     * non-positive summary value are ignored. A matching local day has its details merged and its
     * summary rebuilt; an unmatched day is added as a new uploaded record. The newest server
     * update time is kept as the next sync cursor.
     */
    private List<BloodData> mergeServerBloodData(BaseEntity baseEntity, List<BloodData> parseBloodList) {
        if (baseEntity.isSuccess()) {
            List<ServerBloodBean> serverBloodBeans = (List<ServerBloodBean>) baseEntity.getData();
            if (serverBloodBeans != null && serverBloodBeans.size() > 0) {
                // Cursor pair kept in step: the parsed millis for comparing and the raw server
                // string for the next request.
                long maxUpdateTimes2 = 0;
                String maxUpdateTimes = "";
                for (ServerBloodBean serverBloodBean : serverBloodBeans) {
                    // All six summary values must be positive; a record failing this is skipped
                    // completely and does not move the update cursor.
                    if (serverBloodBean.getAvgDBP() > 0 &&
                            serverBloodBean.getAvgSBP() > 0 &&
                            serverBloodBean.getMaxDBP() > 0 &&
                            serverBloodBean.getMaxSBP() > 0 &&
                            serverBloodBean.getMinDBP() > 0 &&
                            serverBloodBean.getMinSBP() > 0) {
                        boolean isExist = false;
                        for (BloodData bloodData : parseBloodList) {
                            // A local record matches on the same date string and a uid equal to
                            // the local mid; only the first such record is used.
                            if (serverBloodBean.getDateTime().equals(bloodData.getDateTimes())) {
                                if (serverBloodBean.getUid() == bloodData.getMid()) {
                                    final String bloodDetailStr = serverBloodBean.getDetails();
                                    // With an empty details string the local record is left as it
                                    // is but still counts as found, so no duplicate day is added.
                                    if (!TextUtils.isEmpty(bloodDetailStr)) {
                                        //详情不为空 拼接新值 进行全量覆盖
                                        List<BloodDetailData> oldBloodDetails = bloodData.getBloodDetails();
                                        // each detail is "SBP|DBP|dateTime"
                                        String[] details = bloodDetailStr.split(",");
                                        // Each comma-separated detail is "SBP|DBP|time"; e.g.
                                        // "120|80|t1,130|85|t2" yields two readings. A detail with
                                        // fewer than three fields or non-numeric values throws,
                                        // and the exception ends the zip in logUpdateBloodError.
                                        for (String detailStr : details) {
                                            String[] detailSplit = detailStr.split("\\|");
                                            int SBP = Integer.parseInt(detailSplit[0]);
                                            int DBP = Integer.parseInt(detailSplit[1]);
                                            String dateTime = detailSplit[2];
                                            //新增
                                            boolean isExistOld = false;
                                            // A local detail with the same time string is only
                                            // marked uploaded; its pressure values are not
                                            // compared or replaced.
                                            for (BloodDetailData oldBloodDetail : oldBloodDetails) {
                                                if (oldBloodDetail.getDateTimes().equals(dateTime)) {
                                                    isExistOld = true;
                                                    oldBloodDetail.setUpload(true);
                                                    break;
                                                }
                                            }
                                            // A time not yet stored becomes a new uploaded detail;
                                            // its own timestamp is parsed from the detail time and
                                            // its day timestamp from the record's date.
                                            if (!isExistOld) {
                                                BloodDetailData newData = new BloodDetailData();
                                                newData.setSBP(SBP);
                                                newData.setDBP(DBP);
                                                newData.setDateTimes(dateTime);
                                                newData.setTimestamp(DateUtils.parseDateTimeWithFormat(dateTime, "yyyy-MM-dd HH:mm:ss"));
                                                newData.setBloodDetailTimestamp(DateUtils.parseDateTime(serverBloodBean.getDateTime()));
                                                newData.setUpload(true);
                                                oldBloodDetails.add(newData);
                                            }
                                        }

                                        // Sorted oldest first by timestamp before the summary is
                                        // rebuilt.
                                        Collections.sort(oldBloodDetails, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
                                        //统计
                                        int minSBP = 0, maxSBP = 0;
                                        int minDBP = 0, maxDBP = 0;
                                        int allSBP = 0, allDBP = 0;
                                        // Min starts from the first detail, max from zero, and
                                        // both sums grow per detail. For readings 120/80, 130/85
                                        // and 110/70: SBP min 110, max 130, average 360/3 = 120;
                                        // DBP min 70, max 85, average 235/3 = 78 by integer
                                        // division.
                                        for (int i = 0; i < oldBloodDetails.size(); i++) {
                                            int SBP = oldBloodDetails.get(i).getSBP();
                                            int DBP = oldBloodDetails.get(i).getDBP();
                                            if (i == 0) {
                                                minSBP = SBP;
                                                minDBP = DBP;
                                            } else {
                                                if (minSBP > SBP) {
                                                    minSBP = SBP;
                                                }
                                                if (minDBP > DBP) {
                                                    minDBP = DBP;
                                                }
                                            }
                                            if (maxSBP < SBP) {
                                                maxSBP = SBP;
                                            }
                                            if (maxDBP < DBP) {
                                                maxDBP = DBP;
                                            }
                                            allDBP += DBP;
                                            allSBP += SBP;
                                        }

                                        //赋值最大值
                                        if (maxDBP > 0) {
                                            // Each rebuilt min and max replaces the stored value
                                            // only when it is positive, so a detail list with
                                            // all-zero values keeps the previous summary.
                                            bloodData.setMaxDBP(maxDBP);
                                        }
                                        //赋值最大压
                                        if (maxSBP > 0) {
                                            bloodData.setMaxSBP(maxSBP);
                                        }

                                        //赋值最小舒张压
                                        if (minDBP > 0) {
                                            bloodData.setMinDBP(minDBP);
                                        }
                                        //赋值最小收缩压
                                        if (minSBP > 0) {
                                            bloodData.setMinSBP(minSBP);
                                        }

                                        //平均
                                        bloodData.setAvgSBP(oldBloodDetails.size() > 0 ? allSBP / oldBloodDetails.size() : 0);
                                        // Averages use integer division over the merged detail
                                        // count. Since details were non-empty, every entry was
                                        // either kept or added, so the count here is at least one.
                                        bloodData.setAvgDBP(oldBloodDetails.size() > 0 ? allDBP / oldBloodDetails.size() : 0);
                                        bloodData.setBloodDetails(oldBloodDetails);
                                    }
                                    isExist = true;
                                    break;
                                }
                            }

                        }
                        // Every accepted server record, matched or new, competes for the cursor;
                        // the string with the largest parsed update time wins.
                        long parseLong = DateUtils.parseUpdateTime(serverBloodBean.getUpdateTime());
                        if (maxUpdateTimes2 < parseLong) {
                            maxUpdateTimes = serverBloodBean.getUpdateTime();
                            maxUpdateTimes2 = parseLong;
                        }
                        // An unmatched day becomes a new record built from the server summary,
                        // with an empty MAC and the upload flag set.
                        if (!isExist) {
                            BloodData newBloodData = new BloodData();
                            newBloodData.setMid(serverBloodBean.getUid());
                            newBloodData.setMacAddress("");
                            newBloodData.setMaxDBP(serverBloodBean.getMaxDBP());
                            newBloodData.setMinDBP(serverBloodBean.getMinDBP());
                            newBloodData.setAvgDBP(serverBloodBean.getAvgDBP());
                            newBloodData.setMaxSBP(serverBloodBean.getMaxSBP());
                            newBloodData.setMinSBP(serverBloodBean.getMinSBP());
                            newBloodData.setAvgSBP(serverBloodBean.getAvgSBP());
                            newBloodData.setDateTimes(serverBloodBean.getDateTime());
                            newBloodData.setTimestamp(DateUtils.parseDateTime(serverBloodBean.getDateTime()));
                            newBloodData.setBloodDetailTimestamp(DateUtils.parseDateTime(serverBloodBean.getDateTime()));
                            newBloodData.setUpload(true);
                            List<BloodDetailData> bloodDetailDataList = new ArrayList<>();
                            String stringDetails = serverBloodBean.getDetails();
                            // New records take their details as given; unlike the matched branch
                            // there is no sorting and no summary rebuild.
                            if (!TextUtils.isEmpty(stringDetails)) {
                                String[] details = stringDetails.split(",");
                                for (String detailStr : details) {
                                    String[] detailSplit = detailStr.split("\\|");
                                    int SBP = Integer.parseInt(detailSplit[0]);
                                    int DBP = Integer.parseInt(detailSplit[1]);
                                    String dateTime = detailSplit[2];
                                    BloodDetailData newData = new BloodDetailData();
                                    newData.setSBP(SBP);
                                    newData.setDBP(DBP);
                                    newData.setDateTimes(dateTime);
                                    newData.setTimestamp(DateUtils.parseDateTimeWithFormat(dateTime, "yyyy-MM-dd HH:mm:ss"));
                                    newData.setBloodDetailTimestamp(DateUtils.parseDateTime(serverBloodBean.getDateTime()));
                                    newData.setUpload(true);
                                    bloodDetailDataList.add(newData);
                                }
                            }
                            newBloodData.setBloodDetails(bloodDetailDataList);
                            parseBloodList.add(newBloodData);
                        }
                    }
                }
                // Saved only when at least one record was accepted; updateBloodData reads both
                // keys and falls back to the register time while they are empty.
                if (!TextUtils.isEmpty(maxUpdateTimes)) {
                    SPUtils.putUserValue(context, "blood_updateTimes", maxUpdateTimes);
                    SPUtils.putUserValue(context, "blood_updateTimes2", maxUpdateTimes2);
                }
            }
        } else {
            // A failed response leaves the local list untouched; code 402 also posts
            // login_token_fail.
            if (baseEntity.getCode() == 402) {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            }
        }
        // The returned list is the DAO list itself, so the following doOnNext saves updated and
        // added records together.
        return parseBloodList;
    }

    /**
     * flatMap step of uploadSportNeedAnalysisData: a non-empty batch with a token is copied into
     * allParseSportData and sent for analysis; otherwise a fresh BaseEntity is emitted and the
     * collected list stays empty.
     */
    private Publisher<BaseEntity> uploadSportAnalysisData(List<SportDetailData> allParseSportData, List<SportDetailData> canUploadSportData) {
        String token = UserOperationManager.get().getToken();
        if (canUploadSportData.size() > 0 && !TextUtils.isEmpty(token)) {
            allParseSportData.addAll(canUploadSportData);
            return ((WearDataRepository) model).uploadSportNeedAnalysisData(token, canUploadSportData);
        } else {
            return Flowable.just(new BaseEntity());
        }
    }

    /**
     * Error path shared by loginEmail and loginEmailVerCode: generic failure text, then the cached
     * user is restored with a login_fail event when one exists.
     */
    private void handleLoginError2(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String json = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(json)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(json, ServerUserInfo.class));
            EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Result of requestQRCodeData(id). A record survives only if its type appears in the
     * QRCodeSetting list, and its index becomes that position: with a setting list [3, 1] and
     * records of type 1 and 2, the type 1 record gets index 1 and the type 2 record is dropped.
     * The kept records are sorted by QRCodeData's own ordering.
     */
    private void handleQRCodeList(List<QRCodeData> qrCodeData) {
        if (qrCodeData != null && qrCodeData.size() > 0) {
            QRCodeSetting qrCodeSetting = UserOperationManager.get().getQRCodeSetting();
            List<QRCodeData> qrCodeDataList = new ArrayList<>();
            for (int i = 0; i < qrCodeData.size(); i++) {
                QRCodeData data = qrCodeData.get(i);
                // When there is no setting or its list is empty no record is kept, and the view
                // then gets an empty list through onResponseQRCodeListData rather than the
                // empty-data callback.
                if (qrCodeSetting != null && qrCodeSetting.getList() != null && qrCodeSetting.getList().size() > 0) {
                    int index = qrCodeSetting.getList().indexOf(data.getType());
                    if (index >= 0) {
                        data.setIndex(index);
                        qrCodeDataList.add(data);
                    }
                }
            }
            Collections.sort(qrCodeDataList);

            if (view != null) {
                ((DataResponseView2) view).onResponseQRCodeListData(qrCodeDataList);
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseQRCodeEmptyData();
            }
        }
    }

    /**
     * doOnNext step of updateBloodData; it saves the merged list before the subscriber posts the
     * newest record.
     */
    private void saveBloodData(List<BloodData> bloodData) {
        ((WearDataRepository) model).saveBloodDataToDao(bloodData);
    }

    /**
     * Result of uploadSportNeedAnalysisData; success sets the separate uploadAnalysis flag, not
     * the upload flag, on each sent record.
     */
    private void handleSportUploadResult2(List<SportDetailData> canUploadSportData, BaseEntity stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            for (SportDetailData detailData : canUploadSportData) {
                detailData.setUploadAnalysis(true);
            }
            ((WearDataRepository) model).saveSportDataToDao(canUploadSportData);
        }
    }

    /**
     * Result of loginEmailVerCode. Only the email is copied into the returned user, since this
     * path receives no password.
     */
    private void handleEmailLoginResult(String email, BaseEntity<ServerUserInfo> stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            ServerUserInfo data = stringBaseEntity.getData();
            data.setEmail(email);
            Logger.logInfo(getClass().getSimpleName(), "email server user data = " + data.toString());
            UserOperationManager.get().setServerUserInfo(data);
            SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(data));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(stringBaseEntity);
            String json = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(json)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(json, ServerUserInfo.class));
                EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * Error path of requestQRCodeData(id); reported as empty QR data.
     */
    private void handleQRCodeEmptyError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseQRCodeEmptyData();
        }
    }

    /**
     * Error path of updateBloodData, which also receives exceptions thrown while
     * mergeServerBloodData parses details.
     */
    private void logUpdateBloodError(Throwable throwable) {
        Logger.logWarning(getClass().getSimpleName(), "updateBloodData error = " + throwable.getMessage());
    }

    /**
     * flatMap step of uploadStepData, with the same contract as the other batch helpers: copy into
     * parseStepData and send, or emit a fresh BaseEntity with nothing collected.
     */
    private Publisher<BaseEntity> uploadStepData2(List<StepData> parseStepData, List<StepData> canUploadStepData) {
        String token = UserOperationManager.get().getToken();
        if (canUploadStepData.size() > 0 && !TextUtils.isEmpty(token)) {
            parseStepData.addAll(canUploadStepData);
            return ((WearDataRepository) model).uploadStepData(token, canUploadStepData);
        } else {
            return Flowable.just(new BaseEntity());
        }
    }

    /**
     * Error path of loginGoogle.
     */
    private void handleLoginFailure(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfo = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfo)) {
            ServerUserInfo serverUserInfo = new Gson().fromJson(userInfo, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Result of requestQRCodeData(source, priority): the DAO list is sorted in place with
     * QRCodeData's ordering and passed on whole, without the type filter used by handleQRCodeList.
     */
    private void handleSortedQRCodeList(List<QRCodeData> qrCodeData) {
        if (qrCodeData != null && qrCodeData.size() > 0) {
            Collections.sort(qrCodeData);
            if (view != null) {
                ((DataResponseView2) view).onResponseQRCodeListData(qrCodeData);
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseQRCodeEmptyData();
            }
        }
    }

    /**
     * Result of updateFirmwareVersion. Success stores the update info as JSON under FIRMWARE_INFO
     * / FIRMWARE_INFO_SERVICE, records the current time in millis as a string under ra_firmware_cu
     * and posts the data with receive_firmware_update_info_success; failure posts
     * receive_firmware_update_info_fail.
     */
    private void handleFirmwareUpdateInfo(BaseEntity<FirmwareUpdateBean> firmwareUpdateBeanBaseEntity) {
        if (firmwareUpdateBeanBaseEntity.isSuccess()) {
            FirmwareUpdateBean data = firmwareUpdateBeanBaseEntity.getData();
            SPUtils.putValue(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", new Gson().toJson(data));
            SPUtils.putUserValue(context, "ra_firmware_cu", System.currentTimeMillis() + "");
            EventBus.getDefault().post(new ReceivedDataEvent("receive_firmware_update_info_success", data));
        } else {
            EventBus.getDefault().post(new ReceivedDataEvent("receive_firmware_update_info_fail"));
        }
    }

    /**
     * Result of uploadStepData; success flags each sent day uploaded and saves the batch, failure
     * saves nothing.
     */
    private void handleStepUploadResult(List<StepData> canUploadStepData, BaseEntity stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            for (StepData data : canUploadStepData) {
                data.setUpload(true);
            }
            ((WearDataRepository) model).saveStepDataToDao(canUploadStepData);
        }


    }

    /**
     * Result of loginFacebook. The returned user is cached as it is, with the same failure
     * fallback to the cached user as the other login handlers.
     */
    private void handleFacebookLoginResult(BaseEntity<ServerUserInfo> stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            ServerUserInfo data = stringBaseEntity.getData();
            Logger.logInfo(getClass().getSimpleName(), "facebook server user data = " + data.toString());
            UserOperationManager.get().setServerUserInfo(data);
            SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(data));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(stringBaseEntity);
            String json = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(json)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(json, ServerUserInfo.class));
                EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * Error path of requestQRCodeData(source, priority); reported as empty QR data.
     */
    private void handleQRCodeLoadError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseQRCodeEmptyData();
        }
    }

    /**
     * Zip combiner of updateGlucoseData, built like the blood merge: accepted server days have
     * positive avg, max and min, matches use date and uid, and the newest update time becomes the
     * cursor. The DAO list is returned mutated.
     */
    private List<GlucoseData> mergeServerGlucoseData(BaseEntity baseEntity, List parseGlucoseList) {
        if (baseEntity.isSuccess()) {
            List<ServerGlucoseBean> serverGlucoseBeans = (List<ServerGlucoseBean>) baseEntity.getData();
            if (serverGlucoseBeans != null && serverGlucoseBeans.size() > 0) {
                long maxUpdateTimes2 = 0;//记录最新的一条时间戳
                String maxUpdateTimes = "";//记录最新的一条服务器时间
                for (ServerGlucoseBean serverGlucoseBean : serverGlucoseBeans) {
                    if (serverGlucoseBean.getAvg() > 0 && serverGlucoseBean.getMax() > 0 && serverGlucoseBean.getMin() > 0) {
                        boolean isExists = false;
                        for (int children = 0; children < parseGlucoseList.size(); children++) {
                            GlucoseData parseData = (GlucoseData) parseGlucoseList.get(children);
                            if (serverGlucoseBean.getDateTime().equals(parseData.getDateTimes())) {
                                if (serverGlucoseBean.getUid() == parseData.getMid()) {
                                    final String glucoseDetailStr = serverGlucoseBean.getDetails();
                                    if (!TextUtils.isEmpty(glucoseDetailStr)) {
                                        //详情不为空 拼接新值 进行全量覆盖
                                        List<GlucoseDetailData> oldBloodDetails = parseData.getGlucoseDetailDataList();
                                        // each detail is "glucose|dateTime"
                                        String[] details = glucoseDetailStr.split(",");
                                        // Each detail is "glucose|time", e.g. "6|t1,8|t2"; a
                                        // missing time field or a non-numeric value throws and the
                                        // zip ends in logGlucoseUpdateError.
                                        for (String detailStr : details) {
                                            String[] detailSplit = detailStr.split("\\|");
                                            int glucose = Integer.parseInt(detailSplit[0]);
                                            String dateTime = detailSplit[1];
                                            //新增
                                            boolean isExistOld = false;
                                            for (GlucoseDetailData oldBloodDetail : oldBloodDetails) {
                                                // Unlike the blood merge, a detail with the same
                                                // time is marked uploaded only when its glucose
                                                // value also matches; a differing value keeps its
                                                // local value and flag.
                                                if (oldBloodDetail.getDateTimes().equals(dateTime)) {
                                                    if (oldBloodDetail.getGlucose() == glucose) {
                                                        oldBloodDetail.setUpload(true);
                                                    }
                                                    isExistOld = true;
                                                    break;
                                                }
                                            }
                                            if (!isExistOld) {
                                                GlucoseDetailData newData = new GlucoseDetailData();
                                                newData.setGlucose(glucose);
                                                newData.setDateTimes(dateTime);
                                                newData.setTimestamp(DateUtils.parseDateTimeWithFormat(dateTime, "yyyy-MM-dd HH:mm:ss"));
                                                newData.setGlucoseDetailTimestamp(DateUtils.parseDateTime(serverGlucoseBean.getDateTime()));
                                                newData.setUpload(true);
                                                oldBloodDetails.add(newData);
                                            }
                                        }

                                        Collections.sort(oldBloodDetails, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
                                        //统计
                                        int minGlucose = 0, maxGlucose = 0;
                                        int allGlucose = 0;
                                        for (int i = 0; i < oldBloodDetails.size(); i++) {
                                            int glucose = oldBloodDetails.get(i).getGlucose();
                                            // min takes the first value or any smaller one. For
                                            // values 5, 8 and 6: min 5, max 8, sum 19, average
                                            // 19/3 = 6 by integer division.
                                            if (i == 0 || minGlucose > glucose) {
                                                minGlucose = glucose;
                                            }
                                            if (maxGlucose < glucose) {
                                                maxGlucose = glucose;
                                            }
                                            allGlucose += glucose;
                                        }

                                        //赋值最大值
                                        if (maxGlucose > 0) {
                                            parseData.setMaxGlucose(maxGlucose);
                                        }
                                        //赋值最小值
                                        if (minGlucose > 0) {
                                            parseData.setMinGlucose(minGlucose);
                                        }

                                        //平均
                                        parseData.setGlucose(oldBloodDetails.size() > 0 ? allGlucose / oldBloodDetails.size() : 0);
                                        // Both the displayed glucose and the average get the
                                        // integer mean of the merged details.
                                        parseData.setAvgGlucose(allGlucose / oldBloodDetails.size());
                                        parseData.setGlucoseDetailDataList(oldBloodDetails);
                                    }
                                    isExists = true;
                                    break;
                                }
                            }
                        }
                        // The cursor is updated for every accepted record, matched or not.
                        long parseCloudTimes = DateUtils.parseUpdateTime(serverGlucoseBean.getUpdateTime());
                        if (maxUpdateTimes2 < parseCloudTimes) {
                            maxUpdateTimes = serverGlucoseBean.getUpdateTime();
                            maxUpdateTimes2 = parseCloudTimes;
                        }
                        // A new day takes max, min and avg from the server summary; avg fills both
                        // glucose and avgGlucose.
                        if (!isExists) {
                            GlucoseData newGlucoseData = new GlucoseData();
                            newGlucoseData.setMid(serverGlucoseBean.getUid());
                            newGlucoseData.setMacAddress("");
                            newGlucoseData.setMaxGlucose(serverGlucoseBean.getMax());
                            newGlucoseData.setMinGlucose(serverGlucoseBean.getMin());
                            newGlucoseData.setGlucose(serverGlucoseBean.getAvg());
                            newGlucoseData.setAvgGlucose(serverGlucoseBean.getAvg());
                            newGlucoseData.setDateTimes(serverGlucoseBean.getDateTime());
                            newGlucoseData.setTimestamp(DateUtils.parseDateTime(serverGlucoseBean.getDateTime()));
                            newGlucoseData.setGlucoseDetailTimestamp(DateUtils.parseDateTime(serverGlucoseBean.getDateTime()));
                            newGlucoseData.setUpload(true);
                            List<GlucoseDetailData> glucoseDetailDataList = new ArrayList<>();
                            String stringDetails = serverGlucoseBean.getDetails();
                            if (!TextUtils.isEmpty(stringDetails)) {
                                String[] details = stringDetails.split(",");
                                for (String detailStr : details) {
                                    String[] detailSplit = detailStr.split("\\|");
                                    int glucose = Integer.parseInt(detailSplit[0]);
                                    String dateTime = detailSplit[1];
                                    // For new days a detail is kept only when its time contains a
                                    // space, as a date-and-time string does, and parses to a
                                    // positive timestamp; other details are dropped without a log.
                                    if (dateTime.contains(" ")) {
                                        GlucoseDetailData newData = new GlucoseDetailData();
                                        newData.setGlucose(glucose);
                                        newData.setDateTimes(dateTime);
                                        newData.setTimestamp(DateUtils.parseDateTimeWithFormat(dateTime, "yyyy-MM-dd HH:mm:ss"));
                                        newData.setGlucoseDetailTimestamp(DateUtils.parseDateTime(serverGlucoseBean.getDateTime()));
                                        newData.setUpload(true);
                                        if (newData.getTimestamp() > 0L) {
                                            glucoseDetailDataList.add(newData);
                                        }
                                    }
                                }
                            }
                            newGlucoseData.setGlucoseDetailDataList(glucoseDetailDataList);
                            parseGlucoseList.add(newGlucoseData);
                        }
                    }
                }


                if (!TextUtils.isEmpty(maxUpdateTimes)) {
                    // These lower-case key names are the ones updateGlucoseData reads; the other
                    // types spell their keys with updateTimes.
                    SPUtils.putUserValue(context, "glucose_updatetimes", maxUpdateTimes);
                    SPUtils.putUserValue(context, "glucose_updatetimes2", maxUpdateTimes2);
                }
            }
        } else {
            if (baseEntity.getCode() == 402) {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return parseGlucoseList;
    }

    /**
     * flatMap step of uploadTemperatureData, with the same contract as the other batch helpers.
     */
    private Publisher<BaseEntity> uploadTemperatureData3(List allParseTemperatureData, List canUploadTemperatureData) {
        String token = UserOperationManager.get().getToken();
        if (canUploadTemperatureData != null && canUploadTemperatureData.size() > 0 && !TextUtils.isEmpty(token)) {
            allParseTemperatureData.addAll(canUploadTemperatureData);
            return ((WearDataRepository) model).uploadTemperatureData(token, canUploadTemperatureData);
        } else {
            return Flowable.just(new BaseEntity());
        }
    }

    /**
     * Zip combiner of updateOxygenData. Server days need positive avg, max and min. A local day
     * with the same date and uid has its "oxygen|time" details merged and its summary rebuilt;
     * other days are added as new uploaded records. Only accepted records move the oxygen cursor.
     * Returns the DAO list mutated.
     */
    private List<OxygenData> mergeOxygenData(BaseEntity baseEntity, List<OxygenData> oxygenDataList) {
        if (baseEntity.isSuccess()) {
            List<ServerOxygenBean> serverOxygenBeanList = (List<ServerOxygenBean>) baseEntity.getData();
            if (serverOxygenBeanList != null && serverOxygenBeanList.size() > 0) {
                String updateTimes = "";
                long updateTimes2 = 0;
                for (ServerOxygenBean serverOxygenBean : serverOxygenBeanList) {
                    boolean isFind = false;//true 修改本地数据， false 新增本地数据
                    if (serverOxygenBean.getAvg() > 0 && serverOxygenBean.getMax() > 0 && serverOxygenBean.getMin() > 0) {
                        for (OxygenData localOxygenData : oxygenDataList) {
                            if (serverOxygenBean.getDateTime().equals(localOxygenData.getDateTimes()) &&
                                    serverOxygenBean.getUid() == localOxygenData.getMid()) {//数据存在 修改
                                // Set before the details are looked at, so a matching day with
                                // empty details is left untouched and not added again.
                                isFind = true;
                                String detail = serverOxygenBean.getDetails();
                                if (!TextUtils.isEmpty(detail)) {
                                    List<OxygenDetailData> detailDataList = localOxygenData.getOxygenDetailDataList();
                                    String[] details = detail.split(",");
                                    for (String singleDetail : details) {
                                        String[] singleDetails = singleDetail.split("\\|");
                                        int oxygen = Integer.valueOf(singleDetails[0]);
                                        String detailDateTime = singleDetails[1];
                                        boolean isFind2 = false;//true 该详情值存在
                                        for (OxygenDetailData oxygenDetailData : detailDataList) {
                                            // A detail with the same time is flagged uploaded only
                                            // if its oxygen value matches; otherwise it keeps its
                                            // local value and flag.
                                            if (oxygenDetailData.getDateTimes().equals(detailDateTime)) {
                                                isFind2 = true;
                                                if (oxygenDetailData.getOxygen() == oxygen) {
                                                    oxygenDetailData.setUpload(true);
                                                }
                                                break;
                                            }
                                        }
                                        if (!isFind2) {//添加新值
                                            OxygenDetailData oxygenDetailData = new OxygenDetailData();
                                            oxygenDetailData.setOxygen(oxygen);
                                            oxygenDetailData.setDateTimes(detailDateTime);
                                            oxygenDetailData.setTimestamp(DateUtils.toTimestampWithFormat(detailDateTime, "yyyy-MM-dd HH:mm:ss"));
                                            oxygenDetailData.setOxygenDetailTimestamp(DateUtils.toTimestamp(serverOxygenBean.getDateTime()));
                                            oxygenDetailData.setUpload(true);
                                            detailDataList.add(oxygenDetailData);
                                        }
                                    }
                                    // Oldest first by timestamp, as in the blood and glucose
                                    // merges.
                                    Collections.sort(detailDataList, (object1, object2) -> (int) (object1.getTimestamp() - object2.getTimestamp()));
                                    //根据详情列表计算血氧平均值
                                    int totalOxygen = 0;
                                    int minOxygen = 0;
                                    int maxOxygen = 0;
                                    for (int i = 0; i < detailDataList.size(); i++) {
                                        OxygenDetailData data = detailDataList.get(i);
                                        int oxygen = data.getOxygen();
                                        // For values 97, 95 and 99: min 95, max 99, sum 291,
                                        // average 97; the average fills both oxygen and avgOxygen.
                                        if (i == 0 || minOxygen > oxygen) {
                                            minOxygen = oxygen;
                                        }
                                        if (maxOxygen < oxygen) {
                                            maxOxygen = oxygen;
                                        }
                                        totalOxygen = totalOxygen + oxygen;
                                    }
                                    if (maxOxygen > 0) {
                                        localOxygenData.setMaxOxygen(maxOxygen);
                                    }
                                    if (minOxygen > 0) {
                                        localOxygenData.setMinOxygen(minOxygen);
                                    }
                                    int avgOxygen = 0;
                                    if (detailDataList.size() > 0) {
                                        avgOxygen = totalOxygen / detailDataList.size();
                                    }
                                    localOxygenData.setOxygen(avgOxygen);
                                    localOxygenData.setAvgOxygen(totalOxygen / detailDataList.size());
                                    localOxygenData.setOxygenDetailDataList(detailDataList);
                                }
                                // Stops at the first matching local day; a later local record with
                                // the same date and uid is not touched.
                                break;
                            }
                        }
                        if (!isFind) {
                            OxygenData oxygenData = new OxygenData();
                            oxygenData.setMid(serverOxygenBean.getUid());//userId
                            oxygenData.setMacAddress("");
                            oxygenData.setMaxOxygen(serverOxygenBean.getMax());
                            oxygenData.setMinOxygen(serverOxygenBean.getMin());
                            oxygenData.setOxygen(serverOxygenBean.getAvg());
                            oxygenData.setAvgOxygen(serverOxygenBean.getAvg());
                            oxygenData.setDateTimes(serverOxygenBean.getDateTime());
                            oxygenData.setTimestamp(DateUtils.toTimestamp(serverOxygenBean.getDateTime()));
                            oxygenData.setOxygenDetailTimestamp(DateUtils.toTimestamp(serverOxygenBean.getDateTime()));
                            oxygenData.setUpload(true);
                            {
                                List<OxygenDetailData> oxygenDetailDataList = new ArrayList<>();
                                String details = serverOxygenBean.getDetails();
                                if (!TextUtils.isEmpty(details)) {
                                    String[] detailArray = details.split(",");
                                    for (String singleDetail : detailArray) {
                                        String[] singleDetails = singleDetail.split("\\|");
                                        int oxygen = Integer.valueOf(singleDetails[0]);
                                        String detailDateTime = singleDetails[1];
                                        // New days keep a detail only if its time contains a space
                                        // and its timestamp parses to a positive value.
                                        if (detailDateTime.contains(" ")) {
                                            OxygenDetailData oxygenDetailData = new OxygenDetailData();
                                            oxygenDetailData.setOxygen(oxygen);
                                            oxygenDetailData.setDateTimes(detailDateTime);
                                            oxygenDetailData.setTimestamp(DateUtils.toTimestampWithFormat(detailDateTime, "yyyy-MM-dd HH:mm:ss"));
                                            oxygenDetailData.setOxygenDetailTimestamp(DateUtils.toTimestamp(serverOxygenBean.getDateTime()));
                                            oxygenDetailData.setUpload(true);
                                            if (oxygenDetailData.getTimestamp() > 0) {
                                                oxygenDetailDataList.add(oxygenDetailData);
                                            }
                                        }

                                    }
                                }
                                oxygenData.setOxygenDetailDataList(oxygenDetailDataList);
                                oxygenDataList.add(oxygenData);
                            }
                        }
                        // Inside the accepted branch, so rejected records never move the cursor.
                        long _updateTimes2 = DateUtils.parseUpdateTime(serverOxygenBean.getUpdateTime());
                        if (updateTimes2 < _updateTimes2) {
                            updateTimes = serverOxygenBean.getUpdateTime();
                            updateTimes2 = _updateTimes2;
                        }
                    }
                }
                if (!TextUtils.isEmpty(updateTimes)) {
                    SPUtils.putUserValue(context, "oxygen_updateTimes", updateTimes);
                    SPUtils.putUserValue(context, "oxygen_updateTimes2", updateTimes2);
                }
            }
        } else {
            if (baseEntity.getCode() == 402) {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return oxygenDataList;
    }

    /**
     * Zip combiner of updateHeartData, following the oxygen merge, with one addition: a detail may
     * carry a third field holding a status.
     */
    private List<HeartData> mergeHeartData(BaseEntity baseEntity, List<HeartData> heartDataList) {
        if (baseEntity.isSuccess()) {
            List<ServerHeartBean> serverHeartBeanList = (List<ServerHeartBean>) baseEntity.getData();
            if (serverHeartBeanList != null && serverHeartBeanList.size() > 0) {
                String updateTimes = "";
                long updateTimes2 = 0;
                for (ServerHeartBean serverHeartBean : serverHeartBeanList) {
                    boolean isFind = false;//true 修改本地数据， false 新增本地数据
                    Logger.logInfo(TAG, serverHeartBean.toString());
                    if (serverHeartBean.getAvg() > 0 && serverHeartBean.getMax() > 0 && serverHeartBean.getMin() > 0) {
                        for (HeartData localHeartData : heartDataList) {
                            if (serverHeartBean.getDateTime().equals(localHeartData.getDateTimes()) &&
                                    serverHeartBean.getUid() == localHeartData.getMid()) {//数据存在 修改
                                String detail = serverHeartBean.getDetails();
                                if (!TextUtils.isEmpty(detail)) {
                                    List<HeartDetailData> detailDataList = localHeartData.getHeartDetails();
                                    String[] details = detail.split(",");
                                    for (String singleDetail : details) {
                                        String[] singleDetails = singleDetail.split("\\|");
                                        int heart = Integer.valueOf(singleDetails[0]);
                                        String detailDateTime = singleDetails[1];
                                        int status = 0;
                                        // Details are "heart|time" or "heart|time|status";
                                        // "72|t1|1" gives heart 72 with status 1, while "72|t1"
                                        // leaves status 0.
                                        if (singleDetails.length >= 3) {
                                            status = Integer.valueOf(singleDetails[2]);
                                        }
                                        boolean isFind2 = false;//true 该详情值存在
                                        for (HeartDetailData heartDetailData : detailDataList) {
                                            if (heartDetailData.getDateTimes().equals(detailDateTime)) {
                                                isFind2 = true;
                                                // A stored detail with the same time is flagged
                                                // uploaded only when the heart value matches.
                                                if (heartDetailData.getHeart() == heart) {
                                                    heartDetailData.setUpload(true);
                                                }
                                                break;
                                            }
                                        }
                                        if (!isFind2) {//添加新值
                                            HeartDetailData heartDetailData = new HeartDetailData();
                                            heartDetailData.setHeart(heart);
                                            heartDetailData.setDateTimes(detailDateTime);
                                            heartDetailData.setTimestamp(DateUtils.toTimestampWithFormat(detailDateTime, "yyyy-MM-dd HH:mm:ss"));
                                            heartDetailData.setDetailTimestamp(DateUtils.toTimestamp(serverHeartBean.getDateTime()));
                                            heartDetailData.setStatus(status);
                                            heartDetailData.setUpload(true);
                                            detailDataList.add(heartDetailData);
                                        }
                                    }
                                    Collections.sort(detailDataList, (object1, object2) -> (int) (object1.getTimestamp() - object2.getTimestamp()));

                                    //根据详情列表计算心率平均值
                                    int totalHeart = 0;
                                    int minHeart = 0;
                                    int maxHeart = 0;
                                    for (int i = 0; i < detailDataList.size(); i++) {
                                        HeartDetailData data = detailDataList.get(i);
                                        int heart = data.getHeart();
                                        // For values 70, 90 and 80: min 70, max 90, average 80.
                                        // Only avgHeart is rebuilt here; heartRate keeps its
                                        // stored value.
                                        if (i == 0 || minHeart > heart) {
                                            minHeart = heart;
                                        }
                                        if (maxHeart < heart) {
                                            maxHeart = heart;
                                        }
                                        totalHeart = totalHeart + heart;
                                    }
                                    // Positive values only, so a detail list of zeros keeps the
                                    // old min and max.
                                    if (minHeart > 0) {
                                        localHeartData.setMinHeart(minHeart);
                                    }
                                    if (maxHeart > 0) {
                                        localHeartData.setMaxHeart(maxHeart);
                                    }
                                    int avgHeart = 0;
                                    if (detailDataList.size() > 0) {
                                        avgHeart = totalHeart / detailDataList.size();
                                    }
                                    localHeartData.setAvgHeart(avgHeart);
                                    localHeartData.setHeartDetails(detailDataList);
                                }
                                isFind = true;
                                break;
                            }
                        }
                        if (!isFind) {//添加新值
                            {
                                HeartData heartData = new HeartData();
                                heartData.setMid(serverHeartBean.getUid());//userId
                                heartData.setMacAddress("");
                                heartData.setAvgHeart(serverHeartBean.getAvg());
                                heartData.setMaxHeart(serverHeartBean.getMax());
                                heartData.setMinHeart(serverHeartBean.getMin());
                                // A new day uses the server average as its heartRate too. Its
                                // details are read without the status field, and setStatus is not
                                // called for them.
                                heartData.setHeartRate(serverHeartBean.getAvg());
                                heartData.setDateTimes(serverHeartBean.getDateTime());
                                heartData.setTimestamp(DateUtils.toTimestamp(serverHeartBean.getDateTime()));
                                heartData.setDetailTimestamp(DateUtils.toTimestamp(serverHeartBean.getDateTime()));
                                heartData.setUpload(true);
                                List<HeartDetailData> heartDetailDataList = new ArrayList<>();
                                String details = serverHeartBean.getDetails();
                                if (!TextUtils.isEmpty(details)) {
                                    String[] detailArray = details.split(",");
                                    for (String singleDetail : detailArray) {
                                        String[] singleDetails = singleDetail.split("\\|");
                                        int heart = Integer.valueOf(singleDetails[0]);
                                        String detailDateTime = singleDetails[1];
                                        HeartDetailData heartDetailData = new HeartDetailData();
                                        heartDetailData.setHeart(heart);
                                        heartDetailData.setDateTimes(detailDateTime);
                                        heartDetailData.setTimestamp(DateUtils.toTimestampWithFormat(detailDateTime, "yyyy-MM-dd HH:mm:ss"));
                                        heartDetailData.setDetailTimestamp(DateUtils.toTimestamp(serverHeartBean.getDateTime()));
                                        heartDetailData.setUpload(true);
                                        heartDetailDataList.add(heartDetailData);
                                    }
                                }
                                heartData.setHeartDetails(heartDetailDataList);
                                heartDataList.add(heartData);
                            }
                        }
                        long _updateTimes2 = DateUtils.parseUpdateTime(serverHeartBean.getUpdateTime());
                        if (updateTimes2 < _updateTimes2) {
                            updateTimes = serverHeartBean.getUpdateTime();
                            updateTimes2 = _updateTimes2;
                        }
                    }
                }
                if (!TextUtils.isEmpty(updateTimes)) {
                    SPUtils.putUserValue(context, "heart_updateTimes", updateTimes);
                    SPUtils.putUserValue(context, "heart_updateTimes2", updateTimes2);
                }
            }
        } else {
            if (baseEntity.getCode() == 402) {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return heartDataList;
    }

    /**
     * doOnNext step of bindDevice, placed before the compose step. On a success with data it
     * stores the adapter's firmware number under FIRMWARE_INFO / FIRMWARE_CODE, which getAuthInfo
     * reads later, saves the adapter record and attaches a ServerUserDevice to the user before
     * writing the user JSON. Failures are left to onBindDeviceResult.
     */
    private void bindDevice2(ServerUserInfo serverUserInfo, int macId, int autoDetection, String version, String macAddress, String deviceName, BaseEntity baseEntity) {
        if (baseEntity.isSuccess() && baseEntity.getData() != null) {
            //保存device到本地
            DeviceAdapterData deviceAdapterData = (DeviceAdapterData) baseEntity.getData();
            SPUtils.putValue(context, "FIRMWARE_INFO", "FIRMWARE_CODE", deviceAdapterData.getNumber() + "");//保存固件版本号
            ((WearDataRepository) model).saveDeviceAdapterData(deviceAdapterData);
            //修改serverUserInfo的device参数
            int uid = serverUserInfo.getUid();
            // The device record is built from the user's uid plus the five values bindDevice
            // forwards, in the order they arrive.
            ServerUserInfo.ServerUserDevice device = new ServerUserInfo.ServerUserDevice(uid, macId, autoDetection, version, macAddress, deviceName);
            serverUserInfo.setDevice(device);
            //绑定成功保存用户信息
            SPUtils.getUserEditor(context).putString(SPUtils.userInfoKey, new Gson().toJson(serverUserInfo)).apply();
        }
    }

    /**
     * Posted by onBindDeviceResult 5 s after an isSn bind on device type 10. It undoes the local
     * binding: unbindDevice3 resets preferences and disconnects, the saved adapter record is
     * deleted, the manager's adapter is cleared, a timeout toast appears and bind_fail is posted.
     */
    private void handleBindTimeout() {
        unbindDevice3();
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            ((WearDataRepository) model).deleteDeviceAdapterData(deviceAdapterData);
        }
        UserOperationManager.get().setDeviceAdapterData(null);
        AppUtils.showToast(AppUtils.getString2(R.string.string_timeout));
        EventBus.getDefault().post(new ReceivedDataEvent("bind_fail", null));
    }

    /**
     * Maps a failed login code to a message for onResponseLoginFail: 2 email format, 3 email
     * exists, 4 email missing, 5 user exists, 6 user missing, 7 code timed out, 8 wrong code, 9
     * wrong password, 24 phone not registered, anything else the generic login failure. Without a
     * view nothing is shown.
     */
    private void handleLoginErrorCode(BaseEntity baseEntity) {
        if (view != null) {
            switch (baseEntity.getCode()) {
                case 2:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_incorrect_email_format));
                    break;
                case 3:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_email_already_exists));
                    break;
                case 4:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_email_does_not_exists));
                    break;
                case 5:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_user_already_exists));
                    break;
                case 6:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_user_does_not_exists));
                    break;
                case 7:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_verification_code_time_out));
                    break;
                case 8:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_verification_code_error));
                    break;
                case 9:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_password_error));
                    break;
                case 24:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.app_phone_not_register));
                    break;
                default:
                    ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
                    break;
            }
        }
    }

    /**
     * 邮箱的登陆结果处理
     */
    private void handleEmailLoginResult(BaseEntity baseEntity) {
        // Reached from loginOneStep; the returned user is cached without adding the email or
        // password that were sent.
        if (baseEntity.isSuccess()) {
            //登陆成功
            ServerUserInfo serverUserInfo = (ServerUserInfo) baseEntity.getData();
            Logger.logInfo(getClass().getSimpleName(), "email server user data = " + serverUserInfo.toString());
            //保存用户信息到文件中
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(serverUserInfo));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(baseEntity);
            String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(userInfoDataJson)) {
                ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfoData);
                EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * Google的登陆结果处理
     */
    private void handleGoogleLoginResult(BaseEntity baseEntity) {
        // Result of loginGoogle; the google_id stored next to the user JSON comes from the
        // returned user itself.
        if (baseEntity.isSuccess()) {
            //登陆成功
            ServerUserInfo serverUserInfo = (ServerUserInfo) baseEntity.getData();
            Logger.logInfo(getClass().getSimpleName(), "google server user data = " + serverUserInfo.toString());
            //保存用户信息到文件中
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            // One editor writes both keys and applies them together.
            SPUtils.getUserEditor(context)
                    .putString(SPUtils.userInfoKey, new Gson().toJson(serverUserInfo))
                    .putString("google_id", serverUserInfo.getGoogleId())
                    .apply();
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(baseEntity);
            String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(userInfoDataJson)) {
                ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfoData);
                EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * GoogleId的登陆结果处理
     */
    private void handleGoogleIdLoginResult(String googleId, BaseEntity baseEntity) {
        // Result of loginGoogleWithId; here google_id is set to the idToken the caller passed, not
        // to a value from the response.
        if (baseEntity.isSuccess()) {
            //登陆成功
            ServerUserInfo serverUserInfo = (ServerUserInfo) baseEntity.getData();
            Logger.logInfo(getClass().getSimpleName(), "google server user data = " + serverUserInfo.toString());
            //保存用户信息到文件中
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.getUserEditor(context)
                    .putString(SPUtils.userInfoKey, new Gson().toJson(serverUserInfo))
                    .putString("google_id", googleId)
                    .apply();
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new ReceivedDataEvent("login_success"));
        } else { //错误码处理
            handleLoginErrorCode(baseEntity);
            String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(userInfoDataJson)) {
                ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfoData);
                EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * doOnNext step of updateHeartData; saves the merged list before the newest record is posted.
     */
    private void saveHeartList(List<HeartData> heartDataList) {
        ((WearDataRepository) model).saveHeartDataToDao(heartDataList);
    }

    /**
     * doOnNext step of updateGlucoseData; saves the merged list before the newest record is
     * posted.
     */
    private void saveGlucoseList(List<GlucoseData> glucoseDataList) {
        ((WearDataRepository) model).saveGlucoseDataToDao(glucoseDataList);
    }

    /**
     * Error path of requestRecentBo; reported as empty oxygen data.
     */
    private void handleOxygenError2(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseOxygenEmptyData();
        }
    }

    /**
     * Error path of updateHeartData, which also receives exceptions thrown inside mergeHeartData.
     */
    private void logHeartUpdateError(Throwable throwable) {
        Logger.logWarning(getClass().getSimpleName(), "updateHeartData error = " + throwable.getMessage());
    }

    /**
     * Error path of updateGlucoseData, which also receives exceptions thrown inside
     * mergeServerGlucoseData.
     */
    private void logGlucoseUpdateError(Throwable throwable) {
        Logger.logWarning(getClass().getSimpleName(), "updateGlucoseData error = " + throwable.getMessage());
    }

    /**
     * Error path of loginFacebook.
     */
    private void handleLoginError3(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfoDataJson)) {
            ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfoData);
            EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Error path of loginGoogleWithId.
     */
    private void handleLoginError4(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfoDataJson)) {
            ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfoData);
            EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Error path of loginTwitter.
     */
    private void handleLoginError5(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfoDataJson)) {
            ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfoData);
            EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Error path of requestRecentBlood.
     */
    private void handleBloodError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseBloodEmptyData();
        }
    }

    /**
     * Error path of requestRecentGlucose(int).
     */
    private void handleGlucoseError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseGlucoseEmptyData();
        }
    }

    /**
     * Error path of loginOneStep.
     */
    private void handleAuthError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfoDataJson)) {
            ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfoData);
            EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Result of requestRecentBlood: the caller's bloodType value arrives here as day and is
     * forwarded with the first DAO record to getBloodDetailDataFromBloodData.
     */
    private void showBloodData(int day, List<BloodData> bloodDataList) {
        if (bloodDataList != null && bloodDataList.size() > 0) {
            if (view != null) {
                BloodData bloodDayDataList = ((WearDataRepository) model).getBloodDetailDataFromBloodData(bloodDataList.get(0), day);
                ((DataResponseView2) view).onResponseBloodData(bloodDayDataList);
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseBloodEmptyData();
            }
        }
    }

    /**
     * Result of requestRecentBo: bo arrives as day and goes with the first DAO record to
     * getOxygenDetailDataFromOxygenData, which returns a list of BloodOxygen.
     */
    private void showOxygenData(int day, List<OxygenData> oxygenDataList) {
        if (oxygenDataList != null && oxygenDataList.size() > 0) {
            if (view != null) {
                List<BloodOxygen> oxygenDetailListData = ((WearDataRepository) model).getOxygenDetailDataFromOxygenData(oxygenDataList.get(0), day);
                ((DataResponseView2) view).onResponseOxygen(oxygenDetailListData);
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseOxygenEmptyData();
            }
        }
    }

    /**
     * Result of requestRecentGlucose(int): the first record and the day value produce the list
     * shown through onResponseGlucoseListData.
     */
    private void showGlucoseData(int day, List<GlucoseData> glucoseDataList) {
        if (glucoseDataList != null && glucoseDataList.size() > 0) {
            if (view != null) {
                List<GlucoseData> glucoseDetailListData = ((WearDataRepository) model).getGlucoseDetailDataFromGlucoseData(glucoseDataList.get(0), day);
                ((DataResponseView2) view).onResponseGlucoseListData(glucoseDetailListData);
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseGlucoseEmptyData();
            }
        }
    }

    /**
     * Result of uploadTemperatureData; success flags each sent record uploaded and saves them,
     * failure saves nothing.
     */
    private void uploadTemperatureData2(List<TemperatureData> temperatureDataList, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            for (TemperatureData temperatureData : temperatureDataList) {
                temperatureData.setUpload(true);
            }
            ((WearDataRepository) model).saveTemperatureDataToDao(temperatureDataList);
        }
    }

    /**
     * Result of updateQRCode. A failed response is ignored. Each MyQRCodeResp becomes a QRCodeData
     * owned by the current uid, carrying text, checksum, size, type, remark and buffer, and the
     * whole list is saved in one DAO call. A successful response has to carry a list, since it is
     * iterated directly.
     */
    private void saveQrCodeData(BaseEntity<List<MyQRCodeResp>> result) {
        if (!result.isSuccess()) {
            return;
        }
        List<MyQRCodeResp> qrCodeRespList = result.getData();
        List<QRCodeData> qrCodeDataList = new ArrayList<>();
        QRCodeData qrCodeData;
        for (MyQRCodeResp qrCodeResp : qrCodeRespList) {
            qrCodeData = new QRCodeData();
            qrCodeData.setQrCodeText(qrCodeResp.getQrCodeText());
            qrCodeData.setMid(UserOperationManager.get().getUid());
            qrCodeData.setChecksum(qrCodeResp.getCheckSum());
            qrCodeData.setWidth(qrCodeResp.getWidth());
            qrCodeData.setHeight(qrCodeResp.getHeight());
            qrCodeData.setType(qrCodeResp.getType());
            qrCodeData.setRemark(qrCodeResp.getRemark());
            qrCodeData.setData(qrCodeResp.getBuffer());
            qrCodeDataList.add(qrCodeData);
        }
        ((WearDataRepository) model).saveQRCodeDataListToDao(qrCodeDataList);
    }

    /**
     * 获取血糖数据失败回调
     */
    private void onGlucoseDataError(Throwable throwable) {
        // Error path of requestRecentGlucose(); reported as empty glucose data.
        if (view != null) {
            ((DataResponseView2) view).onResponseGlucoseEmptyData();
        }
    }

    /**
     * 发送注册验证码失败回调
     */
    private void onSendRegisterCodeError(Throwable tr) {
        // Error path of checkEmailVerifyCode; that chain's doFinally hides the loading view, so
        // this only toasts and logs.
        if (view != null) {
            ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        LogUtils.error(getClass().getSimpleName(), "sendRegisterEmailVerifyCode = " + tr.getMessage());
    }

    /**
     * 找回邮箱请求回调
     */
    private void onCheckForgetEmailResult(String email, BaseEntity<String> result) {
        // Result of checkForgetEmail. Success goes straight on to sendForgetEmailVerifyCode for
        // the same address. Failure codes 2, 3 and 4 show their toasts, other codes show none, and
        // the loading view is hidden on any failure with a view attached.
        if (result.isSuccess()) {
            sendForgetEmailVerifyCode(email);
        } else if (view != null) {
            if (result.getCode() == 2) {
                ((DataResponseView2) view).showToast(context.getString(R.string.string_incorrect_email_format));
            } else if (result.getCode() == 3) {
                ((DataResponseView2) view).showToast(context.getString(R.string.string_email_already_exists));
            } else if (result.getCode() == 4) {
                ((DataResponseView2) view).showToast(context.getString(R.string.string_email_does_not_exists));
            }
            ((DataResponseView2) view).hideLoading();
        }
        LogUtils.debug(getClass().getSimpleName(), "checkForgetEmail = " + result.toString());
    }

    /**
     * 修改密码回调（邮箱）
     */
    private void onEmailUpdatePasswordResult(String email, String password, BaseEntity<String> result) {
        // Result of updatePasswordByEmail. Success logs in at once with loginEmail, so the view
        // next hears from the login handlers. Codes 2 to 8 map to specific messages, any other
        // code to the register failure text.
        if (result.isSuccess()) {
            loginEmail(email, password);
        } else if (view != null) {
            if (result.getCode() == 2) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_incorrect_email_format));
            } else if (result.getCode() == 3) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_email_already_exists));
            } else if (result.getCode() == 4) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_email_does_not_exists));
            } else if (result.getCode() == 5) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_user_already_exists));
            } else if (result.getCode() == 6) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_user_does_not_exists));
            } else if (result.getCode() == 7) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_verification_code_time_out));
            } else if (result.getCode() == 8) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_verification_code_error));
            } else {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_register_fail));
            }
        }
    }

    /**
     * 修改密码回调（手机号）
     */
    private void onPhoneUpdatePasswordResult(String phone, String password, BaseEntity<String> result) {
        // Result of updatePasswordByPhone. Success starts loginPhone with the two values it was
        // handed; failures map codes the same way as the email variant.
        if (result.isSuccess()) {
            loginPhone(phone, password);
        } else if (view != null) {
            if (result.getCode() == 2) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_incorrect_email_format));
            } else if (result.getCode() == 3) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_email_already_exists));
            } else if (result.getCode() == 4) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_email_does_not_exists));
            } else if (result.getCode() == 5) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_user_already_exists));
            } else if (result.getCode() == 6) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_user_does_not_exists));
            } else if (result.getCode() == 7) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_verification_code_time_out));
            } else if (result.getCode() == 8) {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_verification_code_error));
            } else {
                ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_register_fail));
            }
        }
    }

    /**
     * 修改密码失败回调（邮箱）
     */
    private void onEmailUpdatePasswordError(Throwable throwable) {
        // Network error of updatePasswordByEmail: a single generic update-failure message.
        if (view != null) {
            ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_update_password_fail));
        }
    }

    /**
     * 修改密码失败回调（手机号）
     */
    private void onPhoneUpdatePasswordError(Throwable throwable) {
        // Network error of updatePasswordByPhone: a single generic update-failure message.
        if (view != null) {
            ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_update_password_fail));
        }
    }

    /**
     * 绑定设备回调
     */
    private void onBindDeviceResult(BaseEntity<DeviceAdapterData> result) {
        // Result of bindDevice, arriving after bindDevice2 has already stored the adapter and user
        // data on success.
        LogUtils.info(getClass().getSimpleName(), "bindDevice = " + result.toString());
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
        }
        // Success needs both isSuccess and a payload; a success with null data follows the failure
        // branch and posts bind_fail.
        if (result.isSuccess() && result.getData() != null) {//绑定设备成功
            DeviceAdapterData adapterData = result.getData();
            UserOperationManager.get().setDeviceAdapterData(adapterData);
            // An adapter flagged isSn on device type 10 is not reported as bound yet: earlier
            // callbacks on the handler are removed, handleBindTimeout is scheduled 5000 ms later,
            // an acknowledgement is sent through WearBleManager and the method returns before the
            // success callbacks below.
            if (adapterData.isSn()
                    && WearBleManager.getInstance().getDeviceType() == 10) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(this::handleBindTimeout, 5000);
                WearBleManager.getInstance().getAlexaAckSender().send();
                return;
            }
            if (view != null) {
                ((DataResponseView2) view).onResponseBindDeviceSuccess(adapterData);
            }
            // bind_device is set through SPUtils.getEditor, while unbindDevice3 clears a key of
            // the same name through getUserEditor.
            SPUtils.getEditor(context).putBoolean("bind_device", true).apply();
            EventBus.getDefault().post(new MessageEvent("change_device_adapter_info"));
            // Device types 9 and 10 also post auto_syn_frk_data before bind_success.
            if (WearBleManager.getInstance().getDeviceType() == 9
                    || WearBleManager.getInstance().getDeviceType() == 10) {
                EventBus.getDefault().post(new MessageEvent("auto_syn_frk_data"));
            }
            EventBus.getDefault().post(new MessageEvent("bind_success", null));
        } else {
            // bind_fail is posted first for every failure; 402 then posts login_token_fail and 17
            // adapter_not_found, while other codes undo the local binding with unbindDevice3 and
            // notify the view. These events are MessageEvent instances, while handleBindTimeout
            // posts bind_fail as a ReceivedDataEvent.
            EventBus.getDefault().post(new MessageEvent("bind_fail", null));
            if (result.getCode() == 402) {//登陆过期
                EventBus.getDefault().post(new MessageEvent("login_token_fail"));
            } else if (result.getCode() == 17) {//DeviceType not exists
                EventBus.getDefault().post(new MessageEvent("adapter_not_found"));
            } else {
                unbindDevice3();
                if (view != null) {
                    ((DataResponseView2) view).onResponseBindDeviceFail();
                }
            }
        }
    }

    /**
     * 绑定设备失败回调
     */
    private void onBindDeviceError(Throwable tr) {
        // Network error of bindDevice: unbinds locally, posts bind_fail and hides loading before
        // the failure callback.
        unbindDevice3();
        EventBus.getDefault().post(new MessageEvent("bind_fail", null));
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
            ((DataResponseView2) view).onResponseBindDeviceFail();
        }
    }

    /**
     * 校验回调
     */
    private void onCheckVersionResult(BaseEntity<String> result) {
        // Result of checkEmailVerifyCode: success calls onCheckVerSuccess; failure codes 2, 3, 4
        // and 8 pick specific toasts and any other code the generic code failure toast.
        if (result.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).onCheckVerSuccess();
            }
        } else {
            if (view != null) {
                if (result.getCode() == 2) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_incorrect_email_format));
                } else if (result.getCode() == 3) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_already_exists));
                } else if (result.getCode() == 4) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_does_not_exists));
                } else if (result.getCode() == 8) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_verification_code_error));
                } else {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
                }
            }
        }
    }

    /**
     * 取消账号成功回调
     */
    private void onCancelAccountResult(BaseEntity<String> result) {
        // Result of cancelAccount; isSuccess picks between the success and failure callbacks.
        if (view != null) {
            if (result.isSuccess()) {
                ((DataResponseView2) view).onCancelAccountSuccess();
            } else {
                ((DataResponseView2) view).onCancelAccountFail();
            }
        }
    }

    /**
     * 取消账号失败回调
     */
    private void onCancelAccountError(Throwable tr) {
        // Network error of cancelAccount, reported as a failed cancel.
        if (view != null) {
            ((DataResponseView2) view).onCancelAccountFail();
        }
    }

    /**
     * qq登录
     */
    private void onQqLoginResult(String accessToken, BaseEntity<ServerUserInfo> result) {
        // Result of loginQQ. Success stores the user JSON under SPUtils.KEY_SERVER_USER_INFO
        // together with the caller's token as qq_access_token, and posts a MessageEvent rather
        // than a ReceivedDataEvent, so bus subscribers must listen for that class. Failure falls
        // back to the JSON stored under the same key.
        if (result.isSuccess()) {
            ServerUserInfo serverUserInfo = result.getData();
            LogUtils.info(getClass().getSimpleName(), "qq server user data = " + serverUserInfo.toString());
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.getEditor(context).putString(SPUtils.KEY_SERVER_USER_INFO, new Gson().toJson(serverUserInfo))
                    .putString("qq_access_token", accessToken).apply();
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new MessageEvent("login_success"));
        } else {
            handleLoginErrorCode(result);
            //加载本地数据
            String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                EventBus.getDefault().post(new MessageEvent("login_fail"));
            }
        }
    }

    /**
     * qq登录
     */
    private void onQqLoginError(Throwable tr) {
        // Network error of loginQQ; restores the user cached under KEY_SERVER_USER_INFO and posts
        // login_fail as a MessageEvent when one exists.
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        //加载本地数据
        String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
            EventBus.getDefault().post(new MessageEvent("login_fail"));
        }
    }

    /**
     * Result of loginTwitter; the same flow as the QQ handler, without an extra token key.
     */
    private void onTwitterLoginResult(BaseEntity<ServerUserInfo> result) {
        if (result.isSuccess()) {
            ServerUserInfo serverUserInfo = result.getData();
            LogUtils.info(getClass().getSimpleName(), "twitter server user data = " + serverUserInfo.toString());
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.put(context, SPUtils.KEY_SERVER_USER_INFO, new Gson().toJson(serverUserInfo));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new MessageEvent("login_success"));
        } else {
            handleLoginErrorCode(result);
            String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                EventBus.getDefault().post(new MessageEvent("login_fail"));
            }
        }
    }

    /**
     * 邮箱登录
     */
    private void onEmailLoginResult(String email, String password, BaseEntity<ServerUserInfo> result) {
        // Result of loginPhone. The first argument, loginPhone's phone number, is stored with
        // setPhone and the password with setPassword before caching; both events are MessageEvent
        // instances.
        if (result.isSuccess()) {
            ServerUserInfo serverUserInfo = result.getData();
            serverUserInfo.setPhone(email);
            serverUserInfo.setPassword(password);
            LogUtils.info(getClass().getSimpleName(), "email server user data = " + serverUserInfo.toString());
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.put(context, SPUtils.KEY_SERVER_USER_INFO, new Gson().toJson(serverUserInfo));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new MessageEvent("login_success"));
        } else {
            handleLoginErrorCode(result);
            String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                EventBus.getDefault().post(new MessageEvent("login_fail"));
            }
        }
    }

    /**
     * Network error of loginPhone.
     */
    private void onEmailLoginError(Throwable tr) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        //加载本地数据
        String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
            EventBus.getDefault().post(new MessageEvent("login_fail"));
        }
    }

    /**
     * 手机号登录
     */
    private void onPhoneLoginResult(String phone, BaseEntity<ServerUserInfo> result) {
        // Result of loginPhoneVerCode; only the phone number is copied into the returned user,
        // since this path carries no password.
        if (result.isSuccess()) {
            ServerUserInfo serverUserInfo = result.getData();
            serverUserInfo.setPhone(phone);
            LogUtils.info(getClass().getSimpleName(), "email server user data = " + serverUserInfo.toString());
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.put(context, SPUtils.KEY_SERVER_USER_INFO, new Gson().toJson(serverUserInfo));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new MessageEvent("login_success"));
        } else {
            handleLoginErrorCode(result);
            //加载本地数据
            String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                EventBus.getDefault().post(new MessageEvent("login_fail"));
            }
        }
    }

    /**
     * Network error of loginPhoneVerCode.
     */
    private void onPhoneLoginError(Throwable tr) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        //加载本地数据
        String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
            EventBus.getDefault().post(new MessageEvent("login_fail"));
        }
    }

    /**
     * 处理血糖数据
     */
    private void handleGlucoseData(List<GlucoseData> glucoseDaoList) {
        // Result of requestRecentGlucose(): the first record is expanded without a day offset.
        if (glucoseDaoList != null && glucoseDaoList.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseGlucoseData(((WearDataRepository) model).getGlucoseDetailDataFromGlucoseData(glucoseDaoList.get(0)));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseGlucoseEmptyData();
            }
        }
    }

    /**
     * 获取心率数据成功回调
     */
    private void handleHeartData(int offsetDay, List<HeartData> heartDataList) {
        // Result of requestRecentHeart: the heartRate argument arrives as offsetDay and is passed
        // with the first DAO record to getHeartDetailDataFromHeartData.
        if (heartDataList != null && heartDataList.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseHeartData(((WearDataRepository) model).getHeartDetailDataFromHeartData(heartDataList.get(0), offsetDay));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseHeartEmptyData();
            }
        }
    }

    /**
     * 获取心率数据失败回调
     */
    private void onHeartDataError(Throwable tr) {
        // Error path of requestRecentHeart.
        if (view != null) {
            ((DataResponseView2) view).onResponseHeartEmptyData();
        }
    }

    /**
     * 更新血氧数据失败回调
     */
    private void onUpdateOxygenError(Throwable throwable) {
        // Error path of updateOxygenData, including exceptions thrown inside mergeOxygenData.
        LogUtils.error(getClass().getSimpleName(), "updateOxygenData error = " + throwable.getMessage());
    }

    /**
     * 获取血氧数据成功回调
     */
    private void handleOxygenData(List<OxygenData> oxygenDataList) {
        // Result of requestOxygenData(beginTime); the same shape as handleOxygenResult.
        if (oxygenDataList != null && oxygenDataList.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseOxygenData(((WearDataRepository) model).getOxygenDetailDataFromOxygenData(oxygenDataList.get(0)));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseOxygenEmptyData();
            }
        }
    }

    /**
     * 获取血氧数据失败回调
     */
    private void onOxygenDataError(Throwable throwable) {
        // Error path of requestRecentOxygen.
        if (view != null) {
            ((DataResponseView2) view).onResponseOxygenEmptyData();
        }
    }

    /**
     * 保存血氧数据到本地
     */
    private void saveOxygenData(List oxygenDataList) {
        ((WearDataRepository) model).saveOxygenDataToDao(oxygenDataList);
    }

    /**
     * 获取睡眠数据成功回调
     */
    private void handleSleepData(List<SleepData> sleepDataList) {
        // Result of requestRecentSleep: the first record from getSleepDataFromDao(1) is expanded
        // with getSleepDetailDataFromSleepData.
        if (sleepDataList != null && sleepDataList.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseSleepData(((WearDataRepository) model).getSleepDetailDataFromSleepData(sleepDataList.get(0)));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseSleepEmptyData();
            }
        }
    }

    /**
     * 获取睡眠数据失败回调
     */
    private void onSleepDataError(Throwable tr) {
        // Error path of requestRecentSleep.
        if (view != null) {
            ((DataResponseView2) view).onResponseSleepEmptyData();
        }
    }

    /**
     * Zip combiner of updateSleepData. Each server night is matched to a local record by date
     * string alone, without comparing the uid, then its summary is overwritten from the server and
     * its details replaced with the server list. Unmatched nights are created and appended. No
     * value filter applies, so every server record can move the cursor.
     */
    private List<SleepData> convertServerSleepData(BaseEntity<List<ServerSleepBean>> data, List<SleepData> sleepDataList) {
        if (data.isSuccess()) {
            String updateTime = "";
            long updateTime2 = 0;
            List<ServerSleepBean> sleepBeanList = data.getData();
            if (sleepBeanList != null && sleepBeanList.size() > 0) {
                for (ServerSleepBean serverSleepBean : sleepBeanList) {
                    LogUtils.info(TAG, "serverSleepBean = " + serverSleepBean.toString());
                    SleepData needSaveSleepData = null;
                    for (SleepData sleepData : sleepDataList) {
                        if (serverSleepBean.getDateTime().equals(sleepData.getDateTimes())) {
                            needSaveSleepData = sleepData;
                            break;
                        }
                    }
                    boolean isNewSleepData = needSaveSleepData == null;
                    if (needSaveSleepData == null) {
                        needSaveSleepData = new SleepData();
                        needSaveSleepData.setMacAddress("");
                    }
                    needSaveSleepData.setMid(serverSleepBean.getUid());
                    String fallSleepTime = serverSleepBean.getFallSleepTime();
                    String awakeTime = serverSleepBean.getAwakeTime();
                    // Times 16 characters long, in the "yyyy-MM-dd HH:mm" form, get ":00" appended
                    // to reach the 19-character "yyyy-MM-dd HH:mm:ss" form; other lengths, and
                    // null, are stored unchanged.
                    if (fallSleepTime != null && fallSleepTime.length() == 16) {
                        fallSleepTime += ":00";
                    }
                    if (awakeTime != null && awakeTime.length() == 16) {
                        awakeTime += ":00";
                    }
                    needSaveSleepData.setFallSleepTime(fallSleepTime);
                    needSaveSleepData.setAwakeTime(awakeTime);
                    needSaveSleepData.setLightSleepDuration(serverSleepBean.getLightDuration());
                    needSaveSleepData.setDeepSleepDuration(serverSleepBean.getDeepDuration());
                    needSaveSleepData.setAwakeDuration(serverSleepBean.getAwakeDuration());
                    needSaveSleepData.setAwakeCount(serverSleepBean.getAwakeCount());
                    needSaveSleepData.setDateTimes(serverSleepBean.getDateTime());
                    needSaveSleepData.setTimestamp(DateUtils.dateToTimestamp(serverSleepBean.getDateTime()));
                    // Total sleep is light plus deep; awake time is not included. For light 240
                    // and deep 120 the total is 360.
                    needSaveSleepData.setTotalSleepDuration(serverSleepBean.getLightDuration() + serverSleepBean.getDeepDuration());
                    needSaveSleepData.setSleepDetailTimestamp(DateUtils.dateToTimestamp(serverSleepBean.getDateTime()));
                    needSaveSleepData.setUpload(true);
                    // A fresh list is built for each night, so existing local details are replaced
                    // rather than merged, unlike the heart or oxygen merges.
                    List<SleepDetailData> sleepDetailDataList = new ArrayList<>();
                    String sleepDetailBeanListStr = serverSleepBean.getDetails();
                    if (!TextUtils.isEmpty(sleepDetailBeanListStr)) {
                        // Sleep details arrive as a JSON array of ServerSleepDetailBean objects,
                        // not the delimited strings used by the other types; malformed JSON throws
                        // and the zip ends in logSleepUpdateError.
                        List<ServerSleepDetailBean> sleepDetailBeanList = new Gson().fromJson(sleepDetailBeanListStr,
                                new TypeToken<List<ServerSleepDetailBean>>() {
                                }.getType());
                        if (sleepDetailBeanList != null && sleepDetailBeanList.size() > 0) {
                            for (ServerSleepDetailBean sleepDetailBean : sleepDetailBeanList) {
                                LogUtils.info(TAG, "sleepDetailBean = " + sleepDetailBean.toString());
                                SleepDetailData sleepDetailData = new SleepDetailData();
                                sleepDetailData.setEndDateTimes(sleepDetailBean.getEndTime());
                                sleepDetailData.setBeginDateTimes(sleepDetailBean.getBeginTime());
                                sleepDetailData.setBeginTime(DateUtils.stringToTimestamp(sleepDetailBean.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                                sleepDetailData.setEndTime(DateUtils.stringToTimestamp(sleepDetailBean.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                                sleepDetailData.setSleepBeginMode(sleepDetailBean.getSleepMode());
                                sleepDetailData.setSleepDuration(sleepDetailBean.getSleepDuration());
                                sleepDetailData.setSleepDetailTimestamp(DateUtils.dateToTimestamp(serverSleepBean.getDateTime()));
                                sleepDetailData.setUpload(true);
                                sleepDetailDataList.add(sleepDetailData);
                            }
                        }
                    }
                    needSaveSleepData.setSleepDetails(sleepDetailDataList);
                    LogUtils.info(TAG, "needSaveSleepData = " + needSaveSleepData.toString());
                    // Matched records were changed in place, so only new ones need appending.
                    if (isNewSleepData) {
                        sleepDataList.add(needSaveSleepData);
                    }
                    // The sleep cursor is parsed with dateTimeToMillis, while the other merges use
                    // parseUpdateTime or similar helpers.
                    long updateTime2Server = DateUtils.dateTimeToMillis(serverSleepBean.getUpdateTime());
                    if (updateTime2 < updateTime2Server) {
                        updateTime2 = updateTime2Server;
                        updateTime = serverSleepBean.getUpdateTime();
                    }
                }
                if (!TextUtils.isEmpty(updateTime)) {
                    SPUtils.put(context, "sleep_updateTimes", updateTime);
                    SPUtils.put(context, "sleep_updateTimes2", updateTime2);
                }
            }
        } else {
            if (data.getCode() == 402) {//登陆过期
                EventBus.getDefault().post(new MessageEvent("login_token_fail"));
            }
        }
        return sleepDataList;
    }

    /**
     * 隐藏加载框
     */
    private void dismissLoading2() {
        // doFinally action of checkEmailVerifyCode.
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
        }
    }

    //登录微信
    private void handleWeChatLoginError(Throwable throwable) {
        // Network error of loginWeChat.
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfo = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfo)) {
            ServerUserInfo serverUserInfo = new Gson().fromJson(userInfo, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Result of requestRecentSport; the first element is cast to SportDetailData, so
     * getRecentSport has to emit SportDetailData items.
     */
    private void handleSportData(List serverSportBeans) {
        if (serverSportBeans == null || serverSportBeans.size() <= 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseSportEmptyData();
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseSportData((SportDetailData) serverSportBeans.get(0));
            }
        }

    }

    /**
     * doOnNext step of updateSleepData; it saves through saveServerSleepDataToDao, not the
     * saveSleepDataToDao used after an upload.
     */
    private void saveSleepData(List list) {
        ((WearDataRepository) model).saveServerSleepDataToDao(list);
    }

    /**
     * doFinally action of sendForgetEmailVerifyCode, also called by checkForgetEmail's error
     * lambda.
     */
    private void hideLoadingView() {
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
        }
    }

    /**
     * Result of loginWeChat; success stores the login code as wechat_code together with the user
     * JSON in one apply.
     */
    private void handleWeChatLoginResult(String unionCode, BaseEntity load) {
        if (load.isSuccess()) {
            ServerUserInfo serverUserInfo = (ServerUserInfo) load.getData();
            Logger.info(getClass().getSimpleName(), "weChat server user data = " + serverUserInfo.toString());
            //保存服务器用户信息
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.getUserEditor(context).putString(SPUtils.userInfoKey, new Gson().toJson(serverUserInfo))
                    .putString("wechat_code", unionCode).apply();
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventBus.getDefault().post(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(load);
            String userInfo = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(userInfo)) {
                ServerUserInfo serverUserInfo = new Gson().fromJson(userInfo, ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfo);
                EventBus.getDefault().post(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * Error path of requestRecentSport.
     */
    private void handleSportError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseSportEmptyData();
        }
    }

    /**
     * Error path of updateSleepData, including exceptions from convertServerSleepData.
     */
    private void logSleepUpdateError(Throwable throwable) {
        Logger.error(getClass().getSimpleName(), "updateSleepData error = " + throwable.getMessage());
    }

    /**
     * Result of checkPhoneVerifyCode; codes map the same way as in onCheckVersionResult, and the
     * caller's doFinally hides the loading view.
     */
    private void handleVerifyEmailResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).onCheckVerSuccess();
            }
        } else {
            if (view != null) {
                if (baseEntity.getCode() == 2) {
                    //邮箱格式不正确
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_incorrect_email_format));
                } else if (baseEntity.getCode() == 3) {
                    //邮箱已经存在
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_already_exists));
                } else if (baseEntity.getCode() == 4) {
                    //邮箱不存在
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_does_not_exists));
                } else if (baseEntity.getCode() == 8) {
                    //验证码错误
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_verification_code_error));
                } else {
                    //获取验证码失败
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
                }
            }
        }
    }

    /**
     * Result of requestRecentTempature; the first record goes through getTemperature before
     * display.
     */
    private void handleTemperatureData(List temperatureData) {
        if (temperatureData == null || temperatureData.size() <= 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseTemperatureEmptyData();
            }
        } else {
            if (view != null) {
                //偏差值 20
                ((DataResponseView2) view).onResponseTemperatureData(((WearDataRepository) model).getTemperature((TemperatureData) temperatureData.get(0), 20));
            }
        }
    }

    /**
     * @param baseEntity 请求结果
     * @param sportData  本地数据库
     * @return 更新到本地数据库需要的列表
     */
    private List convertSportData(BaseEntity baseEntity, List sportData) {
        // Unlike the other merges this builds a new list holding only the records created or
        // updated from the server response, so the later save touches just those.
        List needSaveSportDataList = new ArrayList();
        if (baseEntity.isSuccess()) {
            List<ServerSportBean> listServerSportBeans = (List<ServerSportBean>) baseEntity.getData();
            if (listServerSportBeans != null && listServerSportBeans.size() > 0) {
                long updateTime = 0;
                String lastUpdateTime = "";
                for (ServerSportBean serverSportBean : listServerSportBeans) {
                    Logger.error(getClass().getSimpleName(), " serverSportBean = " + serverSportBean.toString());
                    // Records without a date cannot be matched or timestamped; they are skipped
                    // before any other work and do not move the cursor.
                    if (TextUtils.isEmpty(serverSportBean.getDateTime())) {
                        continue;
                    }
                    SportDetailData sportDetailData = null;
                    for (Object object : sportData) {
                        SportDetailData result = (SportDetailData) object;
                        //表里面是否有这个时间值,
                        if (result.getDateTimes().equals(serverSportBean.getDateTime()) && serverSportBean.getType() == result.getSportType()) {
                            sportDetailData = result;
                            break;
                        }
                    }
                    // New records start with an empty MAC and empty altitude details; the altitude
                    // field is set again further down from the server value.
                    if (sportDetailData == null) {
                        sportDetailData = new SportDetailData();
                        sportDetailData.setMac("");
                        sportDetailData.setAltitudeDetails("");
                    }
                    sportDetailData.setMid(serverSportBean.getUid());//对应UserInfo中uid
                    sportDetailData.setSportType(serverSportBean.getType());
                    sportDetailData.setStepNumber(serverSportBean.getStep());//步数
                    sportDetailData.setCalorie(serverSportBean.getCalories());//卡里路
                    sportDetailData.setDistance(serverSportBean.getDistance());
                    sportDetailData.setPace(serverSportBean.getPace());
                    sportDetailData.setDuration(serverSportBean.getDuration());
                    sportDetailData.setSpeed(serverSportBean.getSpeed());
                    sportDetailData.setCadence(serverSportBean.getCadence());
                    sportDetailData.setStride(serverSportBean.getStride());
                    sportDetailData.setHeart(serverSportBean.getHeartRate());
                    sportDetailData.setAltitude(serverSportBean.getAltitude());
                    sportDetailData.setMaxStride(serverSportBean.getMaxStride());
                    sportDetailData.setMinStride(serverSportBean.getMinStride());
                    //图表折线信息
                    sportDetailData.setSpeedDetails(serverSportBean.getSpeedArr());
                    sportDetailData.setPaceDetails(serverSportBean.getPaceArr());
                    sportDetailData.setCalorieDetails(serverSportBean.getCalorieArr());
                    sportDetailData.setHeartDetails(serverSportBean.getHeartRateArr());
                    sportDetailData.setStepFrequencyDetails(serverSportBean.getCadenceArr());
                    sportDetailData.setStrideDetails(serverSportBean.getStrideArr());
                    //运动轨迹
                    sportDetailData.setSportTrajectoryDetails(serverSportBean.getCoordinateArr());
                    sportDetailData.setSport_id(serverSportBean.getExtSportId());

                    //解析扩展信息
                    String ext = serverSportBean.getExt();
                    // The ext JSON is read field by field with getInt, getDouble and getString,
                    // which throw on a missing key. One catch covers the block, so parsing stops
                    // at the first missing field and the fields before it stay set: an ext lacking
                    // fatloss still sets the heart, pace, speed, cadence and heart-rate zone
                    // values but nothing after them.
                    if (!TextUtils.isEmpty(ext)) {
                        try {
                            JSONObject jsonObject = new JSONObject(ext);
                            sportDetailData.setMaxHeart(jsonObject.getInt("maxHeartRate"));//最大心率，数值
                            sportDetailData.setMinHeart(jsonObject.getInt("minHeartRate"));//最小心率，数值
                            sportDetailData.setMaxPace(jsonObject.getInt("maxPace"));//最大配速
                            sportDetailData.setMinPace(jsonObject.getInt("minPace"));//最小配速
                            sportDetailData.setMaxSpeed(jsonObject.getDouble("maxSpeed"));//最大速度
                            sportDetailData.setMinSpeed(jsonObject.getDouble("minSpeed"));//最小速度
                            sportDetailData.setMaxCadence(jsonObject.getInt("maxCadence"));//最大频率
                            sportDetailData.setMinCadence(jsonObject.getInt("minCadence"));//最小频率
                            sportDetailData.setHeartRateZoneArr(jsonObject.getString("heartRateZoneArr"));//心率区间
                            sportDetailData.setFatloss(jsonObject.getInt("fatloss"));//消耗脂肪
                            sportDetailData.setRiseHeight(jsonObject.getInt("riseHeight"));//上升高度
                            sportDetailData.setDropHeight(jsonObject.getInt("dropHeight"));//下降高度
                            sportDetailData.setUpDistance(jsonObject.getInt("upDistance"));//爬坡距离
                            sportDetailData.setMaxAltitude(jsonObject.getInt("maxAltitude"));//最大海拔
                            sportDetailData.setMinAltitude(jsonObject.getInt("minAltitude"));//最小海拔
                            //训练效果
                            sportDetailData.setAerobicEffect(jsonObject.getInt("aerobicEffect"));//有氧效果
                            sportDetailData.setAnaerobicEffect(jsonObject.getInt("anaerobicEffect"));//无氧效果
                            sportDetailData.setRecoveryTime(jsonObject.getInt("recoveryTime"));//建议恢复时间
                            sportDetailData.setHrRecovery(jsonObject.getInt("hrRecovery"));//心率恢复
                            sportDetailData.setVerSpeed(jsonObject.getInt("verSpeed"));//垂直速度
                            sportDetailData.setAvgHorSpeed(jsonObject.getInt("avgHorSpeed"));//平均水平速度
                            //GPS相关
                            sportDetailData.setGpsMinuteArr(jsonObject.getString("gpsMinuteArr"));
                            sportDetailData.setGpsRoundArr(jsonObject.getString("gpsRoundArr"));
                            sportDetailData.setGpsCoordinateArr(jsonObject.getString("gpsCoordinateArr"));
                            //游泳数据
                            sportDetailData.setRoundDistance(jsonObject.getInt("roundDistance"));//泳道长
                            sportDetailData.setLaps(jsonObject.getInt("laps"));//趟数
                            sportDetailData.setSwolf(jsonObject.getInt("swolf"));//swolf
                            sportDetailData.setAvgStrokes(jsonObject.getInt("avgStrokes"));//划水数
                            sportDetailData.setSwimStyle(jsonObject.getInt("swimStyle"));//游泳样式
                            sportDetailData.setPoolLength(jsonObject.getInt("poolLength"));//游泳池的长度
                            //铁三
                            sportDetailData.setSwimDistance(jsonObject.getInt("swimDistance"));
                            sportDetailData.setSwimDuration(jsonObject.getInt("swimDuration"));
                            sportDetailData.setCycleDistance(jsonObject.getInt("cycleDistance"));
                            sportDetailData.setCycleDuration(jsonObject.getInt("cycleDuration"));
                            sportDetailData.setRunDistance(jsonObject.getInt("runDistance"));
                            sportDetailData.setRunDuration(jsonObject.getInt("runDuration"));
                            sportDetailData.setFirstTranDuration(jsonObject.getInt("firstTranDuration"));
                            sportDetailData.setSecondTranDuration(jsonObject.getInt("secondTranDuration"));
                            sportDetailData.setSwimSportId(jsonObject.getInt("swimSportId"));
                            sportDetailData.setCycleSportId(jsonObject.getInt("cycleSportId"));
                            sportDetailData.setRunSportId(jsonObject.getInt("runSportId"));
                        } catch (Exception e) {
                            Logger.error(TAG, "解析运动数据错误：" + "ext：" + ext);
                        }
                    }

                    // Server records count as uploaded; the sport start timestamp is derived from
                    // the date string.
                    sportDetailData.setUpload(true);//已经上传到服务器
                    sportDetailData.setSportTimes(DateUtils.dateTimeToTimestamp(serverSportBean.getDateTime()));//运动开始的时间 ，时间戳
                    sportDetailData.setDateTimes(serverSportBean.getDateTime());
                    sportDetailData.setAltitudeDetails(TextUtils.isEmpty(serverSportBean.getAltitudeArr()) ? "" : serverSportBean.getAltitudeArr());
                    sportDetailData.setDeviceType(serverSportBean.getDeviceType());
                    // A missing trajectory chart URL is stored as an empty string rather than
                    // null.
                    sportDetailData.setSportIconUrl(TextUtils.isEmpty(serverSportBean.getTrajectoryChartUrl()) ? "" : serverSportBean.getTrajectoryChartUrl());

                    needSaveSportDataList.add(sportDetailData);
                    Logger.error(getClass().getSimpleName(), "time = " + serverSportBean.getDateTime() + " ; distance = " + serverSportBean.getDistance());
                    //保存最后一条消息时间
                    long currentTime = DateUtils.updateTimeToTimestamp(serverSportBean.getUpdateTime());
                    if (updateTime < currentTime) {
                        lastUpdateTime = serverSportBean.getUpdateTime();
                        updateTime = currentTime;
                    }
                }
                if (!TextUtils.isEmpty(lastUpdateTime)) {
                    SPUtils.putUserValue(context, "sport_updateTimes", lastUpdateTime);//更新时间
                    SPUtils.putUserValue(context, "sport_updateTimes2", updateTime);
                }
            }
        } else {
            // Code 402 sends a "login_token_fail" event through EventBus.getDefault().post. Any other failure code
            // only returns the empty list.
            if (baseEntity.getCode() == 402) {
                //token过期
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return needSaveSportDataList;
    }

    /**
     * Error path of checkPhoneVerifyCode; its doFinally hides the loading view.
     */
    private void handleSendVerifyCodeError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.error(getClass().getSimpleName(), "sendRegisterEmailVerifyCode = " + throwable.getMessage());
    }

    /**
     * Result of pointComplete. The payload is cast to IntegralReceiveResponse without checking
     * isSuccess, so a failed response passes its data, possibly null, to the view.
     */
    private void handlePointComplete(BaseEntity baseEntity) {
        if (view != null) {
            ((DataResponseView2) view).onPointCompleteCallBack((IntegralReceiveResponse) baseEntity.getData());
        }
    }

    /**
     * Error path of requestTemperatureData(beginTime).
     */
    private void handleTemperatureError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseTemperatureEmptyData();
        }
    }

    /**
     * doOnNext step of updateSportData, saving only the records convertSportData returned.
     */
    private void saveSportData(List loadResult) {
        ((WearDataRepository) model).saveSportDataToDao(loadResult);
    }

    //检测邮箱是否存在的接口
    private void handleCheckRegisterEmail(String email, BaseEntity baseEntity) {
        // Result of checkRegisterEmail. Success means the email is free, so the register code is
        // requested next through sendRegisterEmailVerifyCode, whose doFinally hides the loading
        // view. Failure toasts by code and hides the loading view here.
        if (baseEntity.isSuccess()) {
            //没有存在，请求验证码
            sendRegisterEmailVerifyCode(email);
        } else {
            if (view != null) {
                if (baseEntity.getCode() == 2) {
                    //邮箱格式不正确
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_incorrect_email_format));
                } else if (baseEntity.getCode() == 3) {
                    //邮箱已经存在
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_already_exists));
                } else if (baseEntity.getCode() == 4) {
                    //邮箱不存在
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_does_not_exists));
                } else {
                    //获取验证码失败
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
                }
                ((DataResponseView2) view).hideLoading();
            }
        }
        Logger.debug(getClass().getSimpleName(), "checkRegisterEmail = " + baseEntity.toString());
    }

    /**
     * Network error of pointComplete: the view gets a null response.
     */
    private void handlePointError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onPointCompleteCallBack(null);
        }
    }

    /**
     * Error path of updateSportData, including exceptions from convertSportData.
     */
    private void logSportUpdateError(Throwable throwable) {
        Logger.error(getClass().getSimpleName(), "updateSportData error = " + throwable.getMessage());
    }

    /**
     * Network error of checkRegisterEmail; the loading view is hidden here because that chain has
     * no doFinally.
     */
    private void handleCheckRegisterEmailError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
            ((DataResponseView2) view).hideLoading();
        }
        Logger.error(getClass().getSimpleName(), "checkRegisterEmail = " + throwable.getMessage());
    }

    /**
     * Result of queryBanner; a null or failed entity goes to onResponseBannerDataEmpty, success
     * passes the raw List.
     */
    private void handleBannerData(BaseEntity listBaseEntity) {
        if (listBaseEntity != null && listBaseEntity.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).onResponseBannerDataSuccess((List) listBaseEntity.getData());
            }
        } else {
            Logger.info(TAG, "banner is null");
            if (view != null) {
                ((DataResponseView2) view).onResponseBannerDataEmpty();
            }
        }
    }

    /**
     * Error path of requestSleepData(beginTime).
     */
    private void handleSleepError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseSleepEmptyData();
        }
    }

    /**
     * Zip combiner of updateStepData. Server days are matched to local ones by date and uid;
     * matched days gain the server hourly details missing locally, with the totals raised by those
     * details. Unmatched days are built from the server summary. Returns only the days it touched.
     */
    private List convertStepData(BaseEntity listBaseEntity, List stepDataList) {
        Logger.info(TAG, "listBaseEntity" + listBaseEntity.toString());
        List needUpdateList = new ArrayList();
        if (listBaseEntity.isSuccess()) {
            Logger.info(TAG, "getStepData Success ");
            List<ServerStepBean> listServerStepBeans = (List<ServerStepBean>) listBaseEntity.getData();
            if (listServerStepBeans != null && listServerStepBeans.size() > 0) {
                Logger.info(TAG, "data size = " + listServerStepBeans.size());
                String lastUpdateTime = "";
                long updateTime = 0;
                for (ServerStepBean serverStepBean : listServerStepBeans) {
                    Logger.info(TAG, "serverStepBean = " + serverStepBean.toString());
                    boolean isUpdate = false;
                    for (Object obj : stepDataList) {
                        StepData stepData = (StepData) obj;

                        if (serverStepBean.getDateTime().equals(stepData.getDateTimes()) && serverStepBean.getUid() == stepData.getMid()) {//表里面是否有这个时间值
                            stepData.setDateTimes(serverStepBean.getDateTime());
                            //更新该时段的总步数
                            int totalStep = stepData.getTotalStep();
                            // Local distance is stored in kilometres and turned into metres here
                            // so server detail distances, added unscaled below, share the unit; it
                            // is divided by 1000 again when written back. For 3.2 km plus a 500 m
                            // detail the stored total becomes 3.7.
                            double totalDistance = stepData.getTotalDistance() * 1000;//米为单位
                            double totalCalories = stepData.getTotalCalorie();
                            List<StepDetailData> stepDetailDataList = stepData.getStepDetails();

                            //修改步数详情
                            //解析json详情
                            String details = serverStepBean.getDetails();
                            if (!TextUtils.isEmpty(details)) {
                                List<ServerStepDetailBean> serverStepDetailBeans = new Gson().fromJson(details, new TypeToken<List<ServerStepDetailBean>>() {
                                }.getType());
                                if (serverStepDetailBeans != null && serverStepDetailBeans.size() > 0) {
                                    //更新详情
                                    for (ServerStepDetailBean serverStepDetailBean : serverStepDetailBeans) {
                                        // Details with zero or negative steps are skipped before
                                        // any lookup.
                                        if (serverStepDetailBean.getStep() <= 0) {
                                            continue;
                                        }
                                        //查找当前时间的详情是否存在
                                        String dateTimes = serverStepDetailBean.getDateTime();
                                        if (TextUtils.isEmpty(dateTimes)) {//是默认数据
                                            // A detail without a time is filed at midnight of the
                                            // day: day "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00:00".
                                            dateTimes = serverStepBean.getDateTime() + " 00:00:00";
                                        }
                                        boolean isHasDetail = false;
                                        for (StepDetailData detailData : stepDetailDataList) {
                                            Logger.info(TAG, "stepDetailData1 = " + detailData.toString());
                                            String stepTime = detailData.getDateTimes();
                                            // A local detail without a time string falls back to
                                            // its detail timestamp formatted as date-time for the
                                            // comparison.
                                            if (TextUtils.isEmpty(stepTime)) {
                                                stepTime = DateUtils.timestampToDateTime(detailData.getStepDetailTimestamp() + "");
                                            }
                                            // Only local details with positive real steps can
                                            // match; a zero-step local entry at the same time lets
                                            // the server detail be added beside it.
                                            if (stepTime.equals(dateTimes) && detailData.getRealStep() > 0) {//表里面是否有这个时间值
                                                isHasDetail = true;
                                                if (detailData.getRealStep() == serverStepDetailBean.getStep()) {
                                                    //步数一致，标记为已上传
                                                    detailData.setUpload(true);
                                                }
                                                break;
                                            }
                                        }
                                        // A server detail missing locally is added as uploaded,
                                        // and its steps, distance and calories are added to the
                                        // day's totals: 5000 local steps plus an 800-step server
                                        // hour gives 5800. Matched details leave the totals
                                        // unchanged, even when their counts differ.
                                        if (!isHasDetail) {
                                            StepDetailData stepDetailData = new StepDetailData();

                                            stepDetailData.setUpload(true);
                                            stepDetailData.setTimestamp(DateUtils.dateTimeToTimestamp(dateTimes));
                                            // The hour is read back from the timestamp formatted
                                            // as "HH"; a 14:00 entry gives 14.
                                            stepDetailData.setHour(Integer.parseInt(DateUtils.formatTimestamp(DateUtils.dateTimeToTimestamp(dateTimes), "HH")));
                                            stepDetailData.setDateTimes(dateTimes);
                                            stepDetailData.setRealStep(serverStepDetailBean.getStep());
                                            stepDetailData.setRealCalorie(serverStepDetailBean.getCalories());
                                            stepDetailData.setRealDistance(serverStepDetailBean.getDistance() / 1000.0);
                                            stepDetailData.setStepDetailTimestamp(DateUtils.dateToTimestamp(serverStepBean.getDateTime()));
                                            stepDetailDataList.add(stepDetailData);
                                            totalStep += serverStepDetailBean.getStep();
                                            totalDistance += serverStepDetailBean.getDistance();
                                            totalCalories += serverStepDetailBean.getCalories();

                                        }
                                    }
                                }
                            }
                            //修改步数总数
                            stepData.setTotalStep(totalStep);
                            stepData.setTotalCalorie(totalCalories);
                            stepData.setTotalDistance(totalDistance / 1000.0);//km为单位
                            // The whole day is marked uploaded after the merge, whatever the state
                            // of its details.
                            stepData.setUpload(true);
                            stepData.setStepDetails(stepDetailDataList);
                            Logger.info(TAG, "stepData = " + stepData.toString());
                            needUpdateList.add(stepData);
                            isUpdate = true;
                            break;
                        }
                    }
                    if (!isUpdate) {//没有数据存在
                        StepData stepData = new StepData();
                        stepData.setMid(serverStepBean.getUid());
                        stepData.setMacAddress("");
                        // Totals come from the server summary; distance arrives in metres and is
                        // stored in kilometres, so 4200 becomes 4.2.
                        stepData.setTotalStep(serverStepBean.getStep());
                        stepData.setTotalCalorie(serverStepBean.getCalories());
                        stepData.setTotalDistance(serverStepBean.getDistance() / 1000.0);//km为单位
                        stepData.setDateTimes(serverStepBean.getDateTime());
                        stepData.setTimestamp(DateUtils.dateToTimestamp(serverStepBean.getDateTime()));
                        stepData.setStepDetailTimestamp(DateUtils.dateToTimestamp(serverStepBean.getDateTime()));//记录当天零点时间戳，
                        // Server-built days get device type 0.
                        stepData.setDeviceType(0);
                        stepData.setUpload(true);
                        List<StepDetailData> stepDetailDataList = new ArrayList<>(1);
                        //解析json详情
                        String details = serverStepBean.getDetails();
                        if (!TextUtils.isEmpty(details)) {
                            List<ServerStepDetailBean> serverStepDetailBeans = new Gson().fromJson(details, new TypeToken<List<ServerStepDetailBean>>() {
                            }.getType());
                            if (serverStepDetailBeans != null && serverStepDetailBeans.size() > 0) {
                                // Unlike the matched branch every detail is kept here, including
                                // ones with zero steps; a detail without a time is placed at hour
                                // 0 of the day.
                                for (ServerStepDetailBean serverStepDetailBean : serverStepDetailBeans) {
                                    //保存到详情数据中
                                    StepDetailData stepDetailData = new StepDetailData();
                                    stepDetailData.setUpload(true);
                                    if (TextUtils.isEmpty(serverStepDetailBean.getDateTime())) {
                                        stepDetailData.setTimestamp(DateUtils.dateTimeToTimestamp(serverStepBean.getDateTime() + " 00:00:00"));
                                        stepDetailData.setHour(0);
                                        stepDetailData.setDateTimes(serverStepBean.getDateTime() + " 00:00:00");
                                    } else {
                                        stepDetailData.setTimestamp(DateUtils.dateTimeToTimestamp(serverStepDetailBean.getDateTime()));
                                        stepDetailData.setHour(Integer.parseInt(DateUtils.formatTimestamp(DateUtils.dateTimeToTimestamp(serverStepDetailBean.getDateTime()), "HH")));
                                        stepDetailData.setDateTimes(serverStepDetailBean.getDateTime());
                                    }
                                    stepDetailData.setRealStep(serverStepDetailBean.getStep());
                                    stepDetailData.setRealCalorie(serverStepDetailBean.getCalories());
                                    stepDetailData.setRealDistance(serverStepDetailBean.getDistance() / 1000.0);
                                    stepDetailData.setStepDetailTimestamp(DateUtils.dateToTimestamp(serverStepBean.getDateTime()));//记录当天零点时间戳，

                                    stepDetailDataList.add(stepDetailData);
                                }
                            }
                        }
                        stepData.setStepDetails(stepDetailDataList);
                        Logger.info(TAG, "stepData2 = " + stepData.toString());
                        needUpdateList.add(stepData);
                    }
                    long currentTime = DateUtils.updateTimeToTimestamp(serverStepBean.getUpdateTime());
                    if (updateTime < currentTime) {
                        lastUpdateTime = serverStepBean.getUpdateTime();
                        updateTime = currentTime;
                    }
                }
                if (!TextUtils.isEmpty(lastUpdateTime)) {
                    SPUtils.putUserValue(context, "step_updateTimes", lastUpdateTime);//更新时间
                    SPUtils.putUserValue(context, "step_updateTimes2", updateTime);
                }
                Logger.info(TAG, "needSaveStepDataList = " + needUpdateList.size());
            }
        } else {
            Logger.info(TAG, "getStepData fail ");
            // 402 posts login_token_fail; any failure returns the empty list, so nothing is saved.
            if (listBaseEntity.getCode() == 402) {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return needUpdateList;
    }

    /**
     * doOnNext step of clearQRCode: the local QR record for the id is cleared only when the server
     * reports success, and before the view is told.
     */
    private void clearQrCodeIfSuccess(Integer qrCode, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            ((WearDataRepository) model).clearQRCodeData(qrCode);
        }
    }

    /**
     * Network error of queryBanner; reported as empty banner data.
     */
    private void onBannerError(Throwable throwable) {
        Logger.logInfo(TAG, "get banner exception");
        if (null != view){
            ((DataResponseView2) view).onResponseBannerDataEmpty();
        }
    }

    /**
     * Shared by both requestSleepData overloads; the raw list, empty or not, goes to the view.
     */
    private void notifySleepList(List value) {
        if (null != view){
            ((DataResponseView2) view).onResponseSleepListData(value);
        }
    }

    /**
     * doOnNext step of updateStepData, placed before the compose step in that chain.
     */
    private void saveStepData(List value) {
        ((WearDataRepository) model).saveStepDataToDao(value);
    }

    /**
     * Result of clearQRCode; success and failure each map to their own callback.
     */
    private void notifyClearQrCodeResult(BaseEntity baseEntity) {
        if (view != null){
            if (baseEntity.isSuccess()){
                ((DataResponseView2) view).onClearQRCodeDataSuccess();
            }else{
                ((DataResponseView2) view).onClearQRCodeDataFail();
            }
        }
    }

    /**
     * Result of queryCourse; a null or failed entity reports empty.
     */
    private void handleCourseData(BaseEntity listBaseEntity) {
        if (null != listBaseEntity && listBaseEntity.isSuccess()){
            if (view != null){
                ((DataResponseView2) view).onRequestCourseDataSuccess((List) listBaseEntity.getData());
            }
        }else{
            if (view != null){
                ((DataResponseView2) view).onRequestCourseDataEmpty();
            }
        }
    }

    /**
     * Error path of requestSleepData(startDate, endDate).
     */
    private void onSleepDataError2(Throwable throwable) {
        if (null != view){
            ((DataResponseView2) view).onResponseSleepEmptyData();
        }
    }

    // Merges the server temperature records into the local list and remembers the latest update time.
    private List<TemperatureData> mergeTemperatureData(BaseEntity<List<ServerTempBean>> baseEntity, List<TemperatureData> temperatureDataList) {
        // Body and shell temperatures are merged together: each detail is "body-shell|time", so
        // "36.5-33.2|t1" gives body 36.5 and shell 33.2. Only days with positive avg, max and min
        // are used.
        if (baseEntity.isSuccess()){
            List<ServerTempBean> tempBeanList = baseEntity.getData();
            if (tempBeanList != null && tempBeanList.size() > 0) {
                long currTemperatureTime = 0;
                String lastUploadTemperatureTimeStr = "";
                for (ServerTempBean tempBean : tempBeanList) {
                    if (tempBean.getAvg() > 0 && tempBean.getMax() > 0 && tempBean.getMin() > 0) {
                        TemperatureData temperatureData1 = null;
                        for (TemperatureData temperatureData : temperatureDataList) {
                            if (tempBean.getDateTime().equals(temperatureData.getDateTimes()) && tempBean.getUid() == temperatureData.getMid()) {
                                temperatureData1 = temperatureData;
                                String details = tempBean.getDetails();
                                if (!TextUtils.isEmpty(details)) {
                                    List<TemperatureDetailData> detailDataList = temperatureData1.getTempDetailData();
                                    String[] detailArray = details.split(",");
                                    for (String detail : detailArray) {
                                        String[] detailArray2 = detail.split("\\|");
                                        // The two values are split on "-"; a detail without it
                                        // throws at detailArray3[1] and ends the zip in
                                        // logTemperatureUpdateError.
                                        String[] detailArray3 = detailArray2[0].split("-");
                                        String bodyTempStr = detailArray3[0];
                                        double bodyTemp = Double.parseDouble(bodyTempStr);
                                        String shellTempStr = detailArray3[1];
                                        double shellTemp = Double.parseDouble(shellTempStr);
                                        String dateTimes = detailArray2[1];
                                        boolean hasSameDetail = false;
                                        for (TemperatureDetailData temperatureDetailData : detailDataList) {
                                            if (temperatureDetailData.getDateTimes().equals(dateTimes)) {
                                                // Double.compare is used for both values; the stored
                                                // detail is flagged uploaded only when body and
                                                // shell both match exactly.
                                                if (Double.compare(temperatureDetailData.getBodyTemp(), bodyTemp) == 0
                                                        && Double.compare(temperatureDetailData.getShellTemp(), shellTemp) == 0) {
                                                    temperatureDetailData.setUpload(true);
                                                }
                                                hasSameDetail = true;
                                                break;
                                            }
                                        }
                                        if (!hasSameDetail) {
                                            TemperatureDetailData temperatureDetailData2 = new TemperatureDetailData();
                                            temperatureDetailData2.setBodyTemp(bodyTemp);
                                            temperatureDetailData2.setShellTemp(shellTemp);
                                            temperatureDetailData2.setDateTimes(dateTimes);
                                            temperatureDetailData2.setTimestamp(DateUtils.toTimestampWithPattern(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                            temperatureDetailData2.setDetailTimestamp(DateUtils.toTimestamp(tempBean.getDateTime()));
                                            temperatureDetailData2.setUpload(true);
                                            detailDataList.add(temperatureDetailData2);
                                        }
                                    }
                                    // Sorted newest first (o2 before o1), the opposite order from
                                    // the other merges.
                                    Collections.sort(detailDataList, (o1, o2) -> (int) (o2.getTimestamp() - o1.getTimestamp()));
                                    double minBodyTemp = 0;
                                    double maxBodyTemp = 0;
                                    double minShellTemp = 0;
                                    double maxShellTemp = 0;
                                    double totalBodyTemp = 0;
                                    double totalShellTemp = 0;
                                    for (int i = 0; i < detailDataList.size(); i++) {
                                        TemperatureDetailData temperatureDetailData1 = detailDataList.get(i);
                                        double bodyTemp = temperatureDetailData1.getBodyTemp();
                                        double shellTemp = temperatureDetailData1.getShellTemp();
                                        // For body values 36.5, 36.9 and 36.7: min 36.5, max 36.9,
                                        // average 110.1/3 = 36.7 in double arithmetic. Shell
                                        // values are handled the same way in parallel.
                                        if (i == 0) {
                                            minBodyTemp = bodyTemp;
                                            minShellTemp = shellTemp;
                                        } else {
                                            if (Double.compare(minBodyTemp, bodyTemp) > 0) {
                                                minBodyTemp = bodyTemp;
                                            }
                                            if (Double.compare(minShellTemp, shellTemp) > 0) {
                                                minShellTemp = shellTemp;
                                            }
                                        }
                                        if (Double.compare(maxBodyTemp, bodyTemp) < 0) {
                                            maxBodyTemp = bodyTemp;
                                        }
                                        if (Double.compare(maxShellTemp, shellTemp) < 0) {
                                            maxShellTemp = shellTemp;
                                        }
                                        totalBodyTemp += bodyTemp;
                                        totalShellTemp += shellTemp;
                                    }
                                    // Min and max replace stored values only when positive; the
                                    // two averages are rewritten in every pass through this
                                    // branch.
                                    if (minBodyTemp > 0) {
                                        temperatureData1.setMinTemp(minBodyTemp);
                                    }
                                    if (maxBodyTemp > 0) {
                                        temperatureData1.setMaxTemp(maxBodyTemp);
                                    }
                                    if (minShellTemp > 0) {
                                        temperatureData1.setMinShellTemp(minShellTemp);
                                    }
                                    if (maxShellTemp > 0) {
                                        temperatureData1.setMaxShellTemp(maxShellTemp);
                                    }
                                    temperatureData1.setAvgTemp(detailDataList.size() > 0 ? totalBodyTemp / detailDataList.size() : 0);
                                    temperatureData1.setAvgShellTemp(detailDataList.size() > 0 ? totalShellTemp / detailDataList.size() : 0);
                                    temperatureData1.setTempDetailData(detailDataList);
                                }
                                // temperatureData1 was set on the match, so even a match with
                                // empty details stops the day from being added again.
                                break;
                            }
                        }
                        // A new day takes every summary value from the server, including the shell
                        // temperatures, and uses the averages as its current body and shell
                        // values.
                        if (null == temperatureData1) {
                            temperatureData1 = new TemperatureData();
                            temperatureData1.setMid(tempBean.getUid());
                            temperatureData1.setMacAddress("");
                            temperatureData1.setAvgTemp(tempBean.getAvg());
                            temperatureData1.setMaxTemp(tempBean.getMax());
                            temperatureData1.setMinTemp(tempBean.getMin());
                            temperatureData1.setBodyTemp(tempBean.getAvg());
                            temperatureData1.setAvgShellTemp(tempBean.getAvgShellTemp());
                            temperatureData1.setMaxShellTemp(tempBean.getMaxShellTemp());
                            temperatureData1.setMinShellTemp(tempBean.getMinShellTemp());
                            temperatureData1.setShellTemp(tempBean.getAvgShellTemp());
                            temperatureData1.setDateTimes(tempBean.getDateTime());
                            temperatureData1.setTimestamp(DateUtils.toTimestamp(tempBean.getDateTime()));
                            temperatureData1.setDetailTimestamp(DateUtils.toTimestamp(tempBean.getDateTime()));
                            temperatureData1.setUpload(true);
                            List<TemperatureDetailData> detailDataList = new ArrayList<>();
                            String details = tempBean.getDetails();
                            if (!TextUtils.isEmpty(details)) {
                                // New days keep every detail, without the space or timestamp
                                // checks used for oxygen and glucose.
                                String[] detailArray = details.split(",");
                                for (String detail : detailArray) {
                                    String[] detailArray2 = detail.split("\\|");
                                    String[] detailArray3 = detailArray2[0].split("-");
                                    String bodyTempStr = detailArray3[0];
                                    double bodyTemp = Double.parseDouble(bodyTempStr);
                                    String shellTempStr = detailArray3[1];
                                    double shellTemp = Double.parseDouble(shellTempStr);
                                    String dateTimes = detailArray2[1];
                                    TemperatureDetailData temperatureDetailData2 = new TemperatureDetailData();
                                    temperatureDetailData2.setBodyTemp(bodyTemp);
                                    temperatureDetailData2.setShellTemp(shellTemp);
                                    temperatureDetailData2.setDateTimes(dateTimes);
                                    temperatureDetailData2.setTimestamp(DateUtils.toTimestampWithPattern(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                    temperatureDetailData2.setDetailTimestamp(DateUtils.toTimestamp(tempBean.getDateTime()));
                                    temperatureDetailData2.setUpload(true);
                                    detailDataList.add(temperatureDetailData2);
                                }
                            }
                            temperatureData1.setTempDetailData(detailDataList);
                            temperatureDataList.add(temperatureData1);
                        }
                        // Cursor parsed with toUpdateTimestamp; only accepted days take part.
                        long currTemperatureTime2 = DateUtils.toUpdateTimestamp(tempBean.getUpdateTime());
                        if (currTemperatureTime < currTemperatureTime2) {
                            currTemperatureTime = currTemperatureTime2;
                            lastUploadTemperatureTimeStr = tempBean.getUpdateTime();
                        }
                    }
                }
                if (!TextUtils.isEmpty(lastUploadTemperatureTimeStr)) {
                    SPUtils.putUserValue(context, "temperature_updateTimes", lastUploadTemperatureTimeStr);
                    SPUtils.putUserValue(context, "temperature_updateTimes2", currTemperatureTime);
                }
            }
        } else {
            if (baseEntity.getCode() == 402){
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return temperatureDataList;
    }

    /**
     * Network error of clearQRCode.
     */
    private void notifyClearQrCodeError(Throwable throwable) {
        if (view != null){
            ((DataResponseView2) view).onClearQRCodeDataFail();
        }
    }

    /**
     * Network error of queryCourse.
     */
    private void notifyCourseError(Throwable throwable) {
        if (view != null){
            ((DataResponseView2) view).onRequestCourseDataEmpty();
        }
    }

    /**
     * Result of requestSportData(beginTime): only the first record is shown.
     */
    private void notifySportList(List<SportDetailData> value) {
        if (value != null && value.size() > 0){
            if (view != null){
                ((DataResponseView2) view).onResponseSportData(value.get(0));
            }
        }else{
            if (view != null){
                ((DataResponseView2) view).onResponseSportEmptyData();
            }
        }
    }

    /**
     * doOnNext step of updateTemperatureData.
     */
    private void saveTemperatureData(List<TemperatureData> value) {
        ((WearDataRepository) model).saveTemperatureDataToDao(value);
    }

    /**
     * Runs on the plain thread started by downloadFirmwareFile, so every view callback here is
     * made from that background thread. URLs are fetched one after another; a failed URL reports
     * onDownloadFilesFail with the paths gathered so far and the loop moves on. After the loop
     * onDownloadFileSuccess receives the gathered paths and idList, even when some downloads
     * failed.
     */
    private void downloadFiles(List<String> urlList, String filePath, List idList) {
        // Not reassigned anywhere, so the first progress call for each file reports 0.
        int downProgress = 0;
        // Shared across iterations and set back to null in finally, so each URL opens its own
        // connection.
        HttpURLConnection httpConnection = null;
        List<String> fileList = new ArrayList<>();
        try {
            for (int i=0;i<urlList.size();i++){
                String url = urlList.get(i);
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    Logger.logWarning(getClass().getSimpleName(), "url = "+url);
                    URL urls = new URL(url);
                    httpConnection = (HttpURLConnection) urls.openConnection();
                    // 10 s connect and read timeouts; a timeout raises an IOException that fails
                    // only this URL.
                    httpConnection.setConnectTimeout(10 * 1000);
                    httpConnection.setReadTimeout(10 * 1000);
                    httpConnection.setRequestMethod("GET");
                    httpConnection.setRequestProperty("Connection", "Keep-Alive");
                    // identity asks the server not to compress the body, so the content length
                    // matches the bytes written to disk.
                    httpConnection.setRequestProperty("Accept-Encoding", "identity");
                    httpConnection.connect();
                    int responseCode = httpConnection.getResponseCode();
                    // Follow a single redirect
                    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                        String location = httpConnection.getHeaderField("Location");
                        httpConnection.disconnect();
                        httpConnection = (HttpURLConnection) new URL(location).openConnection();
                        httpConnection.setConnectTimeout(10 * 1000);
                        httpConnection.setReadTimeout(10 * 1000);
                        httpConnection.setRequestMethod("GET");
                        httpConnection.setRequestProperty("Connection", "Keep-Alive");
                        httpConnection.setRequestProperty("Accept-Encoding", "identity");
                        httpConnection.connect();
                        responseCode = httpConnection.getResponseCode();
                    }
                    // Any status other than 200 after the redirect step counts as a failure for
                    // this URL only.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                    } else {
                        if (view != null) {
                            ((DataResponseView2) view).onDownloadFilesFail(fileList);
                        }
                        continue;
                    }
                    // getContentLength returns -1 when the size is unknown.
                    int fileLength = httpConnection.getContentLength();
                    if (view != null) {
                        ((DataResponseView2) view).onDownloadFilesProgress(downProgress, i + 1, urlList.size());
                    }
                    Logger.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
                    is = httpConnection.getInputStream();
                    File desDir = new File(filePath);
                    FileUtils.createDirs(desDir);
                    // The file is named after the last path segment of the URL, so
                    // ".../files/fw.bin" is saved as fw.bin in filePath, and two URLs ending alike
                    // write to the same file.
                    String[] urlSplit = url.split("/");
                    String b = urlSplit[urlSplit.length - 1];
                    File desFile = new File(desDir, b);
                    // Skip the download when a file of the same size is already there
                    if (desFile.exists() && desFile.length() == fileLength) {
                        Logger.logTagged(getClass().getSimpleName(), "file exists");
                        if (view != null) {
                            ((DataResponseView2) view).onDownloadFilesProgress(100, i + 1, urlList.size());
                        }
                        fileList.add(desFile.getAbsolutePath());
                        continue;
                    }
                    os = new FileOutputStream(desFile.getAbsolutePath());
                    byte[] data = new byte[2 * 1024];
                    int total = 0;
                    int len;
                    while ((len = is.read(data)) != -1) {
                        os.write(data, 0, len);
                        total += len;
                        // Progress is bytes written over content length: 1024 of 4096 gives 0.25,
                        // reported as 25. The value is rounded and capped at 100.
                        float d = (float) total / fileLength;
                        float p = d * 100;
                        int progress = Math.round(p);
                        if (progress > 100) {
                            progress = 100;
                        }
                        // not reported while the size is unknown
                        if (view != null && fileLength > 0) {
                            ((DataResponseView2) view).onDownloadFilesProgress(progress, i + 1, urlList.size());
                        }
                    }
                    fileList.add(desFile.getAbsolutePath());
                } catch (IOException ex) {
                    // An IOException fails only this URL; the view is told and the loop goes on to
                    // the next.
                    ex.printStackTrace();
                    if (view != null) {
                        ((DataResponseView2) view).onDownloadFilesFail(fileList);
                    }
                } finally {
                    // Both streams and the connection are released in finally for every URL,
                    // including the skip and continue paths.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                        httpConnection = null;
                    }
                }
            }
            if (view != null) {
                ((DataResponseView2) view).onDownloadFileSuccess(fileList, idList);
            }
        } catch (Throwable throwable) {
            // Anything else thrown, such as a runtime exception from a view callback, is rethrown
            // unchecked and ends the download thread.
            throw rethrow(throwable);
        }
    }

    /**
     * Throws an unchecked throwable as it is and wraps a checked one in a RuntimeException, so the
     * caller can write "throw rethrow(t)".
     */
    private static RuntimeException rethrow(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        return new RuntimeException(throwable);
    }

    /**
     * Result of queryWeight: the list, or null, goes to onResponseWeight; the log texts name
     * requestMenstrual.
     */
    private void notifyWeightList(List value) {
        if (value != null){
            if (view != null) {
                Logger.logTagged(TAG, "requestMenstrual not null ");
                ((DataResponseView2) view).onResponseWeight(value);
            }
        }else{
            Logger.logTagged(TAG, "requestMenstrual is null ");
            if (view != null) {
                ((DataResponseView2) view).onResponseWeight(null);
            }
        }
    }

    /**
     * Error path of requestSportData(beginTime).
     */
    private void notifySportError(Throwable throwable) {
        if (null != view){
            ((DataResponseView2) view).onResponseSportEmptyData();
        }
    }

    /**
     * Error path of updateTemperatureData, including exceptions from mergeTemperatureData.
     */
    private void logTemperatureUpdateError(Throwable throwable) {
        Logger.logWarning(getClass().getSimpleName(), "updateTemperatureData error = "+throwable.getMessage());
    }

    /**
     * Result of downloadMedal; a null or failed entity calls onDownloadMedalFail.
     */
    private void handleMedalResult(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()){
            if (view != null){
                ((DataResponseView2) view).onDownloadMedalSuccess((List) baseEntity.getData());
            }
        }else{
            if (view != null){
                ((DataResponseView2) view).onDownloadMedalFail();
            }
        }
    }

    /**
     * Network error of queryWeight: the view receives null, the same as a null list.
     */
    private void notifyWeightError(Throwable throwable) {
        Logger.logTagged(TAG, "requestMenstrual is null ");
        if (view != null) {
            ((DataResponseView2) view).onResponseWeight(null);
        }
    }

    /**
     * Result of requestSportData(startDate, endDate): a non-empty list is shown whole.
     */
    private void notifySportListData(List<SportDetailData> value) {
        if (value != null && value.size() > 0){
            if (view != null){
                ((DataResponseView2) view).onResponseSportListData(value);
            }
        }else{
            if (view != null){
                ((DataResponseView2) view).onResponseSportEmptyData();
            }
        }
    }

    /**
     * Result of updateUserInfo. serverUserInfo is the object taken from UserOperationManager, so
     * setFinishBaseSetting(true) also changes the in-memory user; it is then persisted and
     * receive_change_user_info posted before the view is told.
     */
    private void handleUserInfoUpdate(ServerUserInfo serverUserInfo, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()){
            serverUserInfo.setFinishBaseSetting(true);
            String userJsonStr = new Gson().toJson(serverUserInfo);
            SPUtils.putUserValue(context, SPUtils.userInfoKey, userJsonStr);
            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_user_info"));
            if (view != null){
                ((DataResponseView2) view).onResponseUpdateUserInfoSuccess();
            }
        }else{
            if (view != null){
                ((DataResponseView2) view).onResponseUpdateUserInfoFail();
            }
        }
    }

    /**
     * Network error of downloadMedal.
     */
    private void notifyMedalError(Throwable throwable) {
        if (view != null){
            ((DataResponseView2) view).onDownloadMedalFail();
        }
    }

    /**
     * Result of registerEmail. Success logs in at once through loginEmail with the two values
     * passed in; failures map codes 2 to 8 to messages and others to the generic register failure.
     */
    private void handleRegisterResult(String email, String password, BaseEntity<ServerUserInfo> baseEntity) {
        if (baseEntity.isSuccess()){
            loginEmail(email, password);
        }else{
            if (view != null){
                if (baseEntity.getCode() == 2){
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_incorrect_email_format));
                }else if (baseEntity.getCode() == 3){
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_email_already_exists));
                }else if (baseEntity.getCode() == 4){
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_email_does_not_exists));
                }else if (baseEntity.getCode() == 5){
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_user_already_exists));
                }else if (baseEntity.getCode() == 6){
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_user_does_not_exists));
                }else if (baseEntity.getCode() == 7){
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_verification_code_time_out));
                }else if (baseEntity.getCode() == 8){
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_verification_code_error));
                }else{
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_register_fail));
                }
            }
        }
    }

    /**
     * Error path of requestSportData(startDate, endDate).
     */
    private void onSportLoadError(Throwable throwable) {
        if (view != null){
            ((DataResponseView2) view).onResponseSportEmptyData();
        }
    }

    /**
     * Network error of updateUserInfo; the finish-setting flag is left as it was.
     */
    private void notifyUserInfoUpdateError(Throwable throwable) {
        if (null != view){
            ((DataResponseView2) view).onResponseUpdateUserInfoFail();
        }
    }

    /**
     * Result of downloadWeight; a null or failed entity calls onResponseDownloadWeightFail.
     */
    private void handleWeightDownload(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()){
            if (view != null) {
                ((DataResponseView2) view).onResponseDownloadWeight((List) baseEntity.getData());
            }
        }else{
            Logger.logInfo(TAG, "weight is null");
            if (view != null) {
                ((DataResponseView2) view).onResponseDownloadWeightFail();
            }
        }
    }

    /**
     * Network error of registerEmail.
     */
    private void notifyRegisterError(Throwable throwable) {
        if (null != view){
            ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_register_fail));
        }
    }

    /**
     * Result of requestSportDataFromDaoLatest; a null record counts as empty.
     */
    private void notifySportDetail(SportDetailData value) {
        if (value != null){
            if (view != null){
                ((DataResponseView2) view).onResponseSportData(value);
            }
        }else{
            if (view != null){
                ((DataResponseView2) view).onResponseSportEmptyData();
            }
        }
    }

    /**
     * flatMap step of uploadBloodData, with the same contract as the other batch helpers.
     */
    private Publisher<BaseEntity> buildBloodUploadFlow(List notUploadBloodDataList, List filterBloodDataList) {
        String token = UserOperationManager.get().getToken();
        if (filterBloodDataList != null && filterBloodDataList.size() > 0 && !TextUtils.isEmpty(token)) {
            notUploadBloodDataList.addAll(filterBloodDataList);
            return ((WearDataRepository) model).uploadBloodData(token, filterBloodDataList);
        } else {
            return Flowable.just(new BaseEntity());
        }
    }

    /**
     * Network error of downloadWeight; the log text mentions banner.
     */
    private void onDownloadWeightError(Throwable throwable) {
        Logger.logInfo(TAG, "get banner exception");
        if (view != null) {
            ((DataResponseView2) view).onResponseDownloadWeightFail();
        }
    }

    /**
     * Result of registerPhone. Success logs in with loginPhone. Failures map 2 to 8 as in
     * registerEmail, 22 and 1003 to phone already registered, 24 to phone not registered, and any
     * other code to the register failure text with the number appended, e.g. code 30 gives that
     * text followed by 30.
     */
    private void onRegisterResult(String phone, String password, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            loginPhone(phone, password);
            return;
        }
        if (view != null) {
            if (baseData.getCode() == 2) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_incorrect_email_format));
                return;
            }
            if (baseData.getCode() == 3) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_email_already_exists));
                return;
            }
            if (baseData.getCode() == 4) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_email_does_not_exists));
                return;
            }
            if (baseData.getCode() == 5) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_user_already_exists));
                return;
            }
            if (baseData.getCode() == 6) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_user_does_not_exists));
                return;
            }
            if (baseData.getCode() == 7) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_verification_code_time_out));
                return;
            }
            if (baseData.getCode() == 8) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_verification_code_error));
                return;
            }
            if (baseData.getCode() != 22 && baseData.getCode() != 1003) {
                if (baseData.getCode() == 24) {
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.app_phone_not_register));
                    return;
                }
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_register_fail) + baseData.getCode());
                return;
            }
            ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.app_phone_has_register));
        }
    }

    /**
     * Result of requestStepData(beginTime): the first record is expanded with
     * getStepDetailDataFromStepData.
     */
    private void onStepDataResult(List list) {
        if (list != null && list.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseStepData(((WearDataRepository) model).getStepDetailDataFromStepData((StepData) list.get(0)));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseStepEmptyData();
            }
        }
    }

    /**
     * Result of uploadBloodData: success flags each sent day uploaded and saves the batch.
     */
    private void onBloodUploadResult(List list, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            for (BloodData bloodData : (List<BloodData>) list) {
                bloodData.setUpload(true);
            }
            ((WearDataRepository) model).saveBloodDataToDao(list);
        }
    }

    /**
     * Result of downloadWeightPlan; a null or failed entity reports failure.
     */
    private void onDownloadWeightPlanResult(BaseEntity baseData) {
        if (baseData != null && baseData.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).onResponseDownloadWeightPlan((List) baseData.getData());
            }
        } else {
            Logger.logInfo(TAG, "weight is null");
            if (view != null) {
                ((DataResponseView2) view).onResponseDownloadWeightPlanFail();
            }
        }
    }

    /**
     * Network error of registerPhone.
     */
    private void onRegisterError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_register_fail));
        }
    }

    /**
     * Error path of requestStepData(beginTime).
     */
    private void onStepDataError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseStepEmptyData();
        }
    }

    // Adds the pending records to the collected list and uploads them, or emits an empty entity when there is nothing to send
    private Publisher<BaseEntity> uploadGlucoseBatch(List uploadedList, List pendingList) {
        String token = UserOperationManager.get().getToken();
        if (pendingList != null && pendingList.size() > 0 && !TextUtils.isEmpty(token)) {
            uploadedList.addAll(pendingList);
            return ((WearDataRepository) model).uploadGlucoseData(token, pendingList);
        }
        return Flowable.just(new BaseEntity());
    }

    /**
     * Network error of downloadWeightPlan.
     */
    private void onDownloadWeightPlanError(Throwable throwable) {
        Logger.logInfo(TAG, "get banner exception");
        if (view != null) {
            ((DataResponseView2) view).onResponseDownloadWeightPlanFail();
        }
    }

    /**
     * Network error of requestAppConfig: discovery is switched off in AppConfig2 and the view gets
     * the success callback with null, the same signal as a missing config.
     */
    private void onAppConfigError(Throwable throwable) {
        Logger.logInfo(TAG, "request discover fail");
        AppConfig2.discoverEnabled = false;
        if (view != null) {
            ((DataResponseView2) view).onResponseAppConfigSuccess(null);
        }
    }

    /**
     * Result of requestStepData(startDate, endDate); the raw list goes to the view.
     */
    private void onStepListResult(List list) {
        if (view != null) {
            ((DataResponseView2) view).onResponseStepListData(list);
        }
    }

    /**
     * Result of uploadGlucoseData: success flags each sent day uploaded and saves the batch.
     */
    private void onGlucoseUploadResult(List list, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            for (GlucoseData glucoseData : (List<GlucoseData>) list) {
                glucoseData.setUpload(true);
            }
            ((WearDataRepository) model).saveGlucoseDataToDao(list);
        }
    }

    /**
     * Result of findByDevicePlanAndNumber: success passes the adapter's device plan to the view;
     * 402 posts login_token_fail; other failures are dropped.
     */
    private void onFindByDevicePlanResult(BaseEntity baseData) {
        if (baseData.isSuccess()) {
            DeviceAdapterData data = (DeviceAdapterData) baseData.getData();
            if (view != null) {
                ((DataResponseView2) view).onResponseFindByDevicePlan(data.getDevicePlan());
            }
        } else if (baseData.getCode() == 402) {
            EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
        }
    }

    /**
     * Result of requestBloodData(beginTime): the first record is expanded with
     * getBloodDetailDataFromBloodData.
     */
    private void onBloodDataResult(List list) {
        if (list != null && list.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseBloodData(((WearDataRepository) model).getBloodDetailDataFromBloodData((BloodData) list.get(0)));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseBloodEmptyData();
            }
        }
    }

    /**
     * Error path of requestStepData(startDate, endDate).
     */
    private void onStepListError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseStepEmptyData();
        }
    }

    /**
     * Result of uploadHeadImage. Success copies the new head and cover image values into userInfo,
     * the object taken from UserOperationManager, then calls updateUserInfo, which sends that same
     * object to the server. Failure calls onResponseUploadHeadImageFail.
     */
    private void onUploadHeadImageResult(ServerUserInfo userInfo, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            UploadImgEntry data = (UploadImgEntry) baseData.getData();
            userInfo.setHeadImage(data.getHeadImage());
            userInfo.setCoverImage(data.getCoverImage());
            updateUserInfo();
            return;
        }
        if (view != null) {
            ((DataResponseView2) view).onResponseUploadHeadImageFail(context.getString(R.string.string_update_user_fail));
        }
    }

    /**
     * Result of findByUpdateTime. On success with data, the first record's update time becomes the
     * device_update_times cursor for the next call and the whole list is saved; empty or failed
     * results change nothing.
     */
    private void onFindByUpdateTimeResult(BaseEntity baseData) {
        if (baseData.isSuccess()) {
            List data = (List) baseData.getData();
            if (data != null && data.size() > 0) {
                DeviceAdapterData first = (DeviceAdapterData) data.get(0);
                SPUtils.putUserValue(context, "device_update_times", first.getUpdateTime());
                ((WearDataRepository) model).saveDeviceAdapterData(data);
            }
        }
    }

    /**
     * Error path of requestBloodData(beginTime).
     */
    private void onBloodDataError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseBloodEmptyData();
        }
    }

    /**
     * Result of requestTemperatureData(beginTime): the first record is shown as stored, without
     * the getTemperature step used by requestRecentTempature.
     */
    private void onTemperatureDataResult(List list) {
        if (list != null && list.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseTemperatureData((TemperatureData) list.get(0));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseTemperatureEmptyData();
            }
        }
    }

    /**
     * Network error of uploadHeadImage.
     */
    private void onUploadHeadImageError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseUploadHeadImageFail(context.getString(R.string.string_update_user_fail));
        }
    }

    /**
     * Result of findCurrentUser. A non-null user from the server receives the password held by the
     * current in-memory user, since the fetched one replaces it; it is then cached,
     * receive_service_user_info is posted and the view told. A success with null data reports
     * empty; 402 posts login_token_fail and returns; other failures report failure.
     */
    private void onFindCurrentUserResult(BaseEntity baseData) {
        if (baseData.isSuccess()) {
            ServerUserInfo userInfo = (ServerUserInfo) baseData.getData();
            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            if (userInfo != null) {
                userInfo.setPassword(serverUserInfo.getPassword());
                UserOperationManager.get().setServerUserInfo(userInfo);
                SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(userInfo));
                EventBus.getDefault().post(new ReceivedDataEvent("receive_service_user_info"));
                if (view != null) {
                    ((DataResponseView2) view).onResponseFindCurrentUserInfoSuccess();
                }
            } else {
                if (view != null) {
                    ((DataResponseView2) view).onResponseFindCurrentUserInfoEmpty();
                }
            }
        } else {
            if (baseData.getCode() == 402) {
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                return;
            }
            if (view != null) {
                ((DataResponseView2) view).onResponseFindCurrentUserInfoFail();
            }
        }
    }

    /**
     * Result of requestBloodData(startDate, endDate); the raw list goes to the view.
     */
    private void onBloodListResult(List list) {
        if (view != null) {
            ((DataResponseView2) view).onResponseBloodListData(list);
        }
    }

    /**
     * Error path of requestRecentTempature.
     */
    private void onTemperatureDataError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseTemperatureEmptyData();
        }
    }

    // Adds the pending records to the collected list and uploads them, or emits an empty entity when there is nothing to send
    private Publisher<BaseEntity> uploadHeartBatch(List uploadedList, List pendingList) {
        String token = UserOperationManager.get().getToken();
        if (pendingList != null && pendingList.size() > 0 && !TextUtils.isEmpty(token)) {
            uploadedList.addAll(pendingList);
            return ((WearDataRepository) model).uploadHeartData(token, pendingList);
        }
        return Flowable.just(new BaseEntity());
    }

    /**
     * Network error of findCurrentUser.
     */
    private void onFindCurrentUserError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseFindCurrentUserInfoFail();
        }
    }

    /**
     * Error path of requestBloodData(startDate, endDate).
     */
    private void onBloodListError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseBloodEmptyData();
        }
    }

    /**
     * doFinally action of checkPhoneVerifyCode.
     */
    private void hideViewLoading() {
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
        }
    }

    /**
     * Result of uploadHeartData: success flags each sent day uploaded and saves the batch.
     */
    private void onHeartUploadResult(List list, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            for (HeartData heartData : (List<HeartData>) list) {
                heartData.setUpload(true);
            }
            ((WearDataRepository) model).saveHeartDataToDao(list);
        }
    }

    /**
     * Result of getAuthInfo: success hands the returned string and the caller's key and value back
     * to the view; failure only writes the code to the log.
     */
    private void onGetAuthInfoResult(String authKey, String authValue, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).onAuthInfoCallBack((String) baseData.getData(), authKey, authValue);
            }
            return;
        }
        AppUtils.writeLog("Response error code:" + baseData.getCode());
    }

    /**
     * Result of requestGlucoseData(beginTime, endTime); the raw list goes to the view.
     */
    private void onGlucoseListResult(List list) {
        if (view != null) {
            ((DataResponseView2) view).onResponseGlucoseListData(list);
        }
    }

    /**
     * Result of sendForgetEmailVerifyCode. Success toasts and calls
     * onResponseGetForgetVerifyCodeSuccess; failure toasts by code 2, 3 or 4 or the generic text,
     * then passes the code to onResponseCodeFail.
     */
    private void onForgetVerifyCodeResult(BaseEntity baseData) {
        if (baseData.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).showToast(context.getString(R.string.string_verification_code_is_send_to_email));
                ((DataResponseView2) view).onResponseGetForgetVerifyCodeSuccess();
            }
        } else {
            if (view != null) {
                if (baseData.getCode() == 2) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_incorrect_email_format));
                } else if (baseData.getCode() == 3) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_already_exists));
                } else if (baseData.getCode() == 4) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_does_not_exists));
                } else {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
                }
                ((DataResponseView2) view).onResponseCodeFail(baseData.getCode());
            }
        }
    }

    /**
     * Result of uploadMedal: success posts upload_medal_success and failure upload_medal_fail, and
     * in both cases each medal is saved with its upload flag set.
     */
    private void onUploadMedalResult(List list, BaseEntity baseData) {
        if (baseData != null && baseData.isSuccess()) {
            EventBus.getDefault().post(new ReceivedDataEvent("upload_medal_success"));
        } else {
            EventBus.getDefault().post(new ReceivedDataEvent("upload_medal_fail"));
        }
        for (MedalData medalData : (List<MedalData>) list) {
            medalData.setUpload(true);
            ((WearDataRepository) model).saveMedal(medalData);
        }
    }

    /**
     * Clears the binding locally without a server call: the adapter data and weekly flag are
     * reset, bind_device, deviceName, mac and battery are cleared in user preferences,
     * response_bind is posted with the device that is still connected, and only then is the device
     * disconnected.
     */
    public void unbindDevice3() {
        UserOperationManager.get().resetDeviceAdapterData();
        HealthSyncManager.getInstance().resetWeekFlag();
        SPUtils.getUserEditor(context).putBoolean("bind_device", false)
                .putString("deviceName", "")
                .putString("mac", "")
                .putInt("battery", 0)
                .apply();
        EventBus.getDefault().post(new ReceivedDataEvent("response_bind",
                WearBleManager.getInstance().getConnectDevice()));
        WearBleManager.getInstance().disconnectDevice();
    }

    @Override
    public void bindDevice(int number, int devicePlan, String deviceMac, String deviceName, String mac) {
        // The five-argument form forwards to the six-argument bindDevice with a null otherJson.
        this.bindDevice(number, devicePlan, deviceMac, deviceName, mac, null);
    }

    @Override
    public void cancelAccount() {
        String token = UserOperationManager.get().getToken();
        // The token is read once before subscribing, so a later login does not change this
        // request.
        addDisposable(((WearDataRepository) model).cancelAccount(token)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onCancelAccountResult(baseData), throwable -> onCancelAccountError(throwable)));
    }

    /**
     * Hides the loading view in doFinally on both outcomes; results go to onCheckVersionResult and
     * errors to onSendRegisterCodeError.
     */
    @Override
    public void checkEmailVerifyCode(String codeAccount, String code) {
        addDisposable(((WearDataRepository) model).checkEmailVerifyCode(codeAccount, code)
                .compose(RxSchedulers.ioToMainThread())
                .doFinally(this::dismissLoading2)
                .subscribe(baseData -> onCheckVersionResult(baseData), throwable -> onSendRegisterCodeError(throwable)));
    }

    @Override
    public void checkForgetEmail(String email) {
        // A failed check shows the verification-code failure toast and hides the loading.
        addDisposable(((WearDataRepository) model).checkForgetEmail(email)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onCheckForgetEmailResult(email, baseData), throwable -> {
                    handleForgetEmailCodeError(throwable);
                    hideLoadingView();
                }));
    }

    /**
     * Same flow as checkEmailVerifyCode for phone codes, using handleVerifyEmailResult and
     * handleSendVerifyCodeError.
     */
    @Override
    public void checkPhoneVerifyCode(int codeType, String codeAccount, String verifyCode, String account) {
        addDisposable(((WearDataRepository) model).checkPhoneVerifyCode(codeType, codeAccount, verifyCode, account)
                .compose(RxSchedulers.ioToMainThread())
                .doFinally(this::hideViewLoading)
                .subscribe(baseData -> handleVerifyEmailResult(baseData), throwable -> handleSendVerifyCodeError(throwable)));
    }

    /**
     * No doFinally here: the failure handlers hide the loading view, and on success the chained
     * sendRegisterEmailVerifyCode hides it.
     */
    @Override
    public void checkRegisterEmail(String email) {
        addDisposable(((WearDataRepository) model).checkRegisterEmail(email)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleCheckRegisterEmail(email, baseData), throwable -> handleCheckRegisterEmailError(throwable)));
    }

    /**
     * Fire-and-forget: both the result and any error are ignored.
     */
    @Override
    public void clearDialData() {
        addDisposable(((WearDataRepository) model).clearDialData()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(result -> {
                }, throwable -> {
                }));
    }

    /**
     * The id is captured by the doOnNext step, so the local record is cleared after a successful
     * server clear and before the view is notified.
     */
    @Override
    public void clearQRCode(Integer codeId) {
        String token = UserOperationManager.get().getToken();
        addDisposable(((WearDataRepository) model).clearQRCode(token, codeId)
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(baseData -> clearQrCodeIfSuccess(codeId, baseData))
                .subscribe(baseData -> notifyClearQrCodeResult(baseData), throwable -> notifyClearQrCodeError(throwable)));
    }

    /**
     * Runs synchronously on the caller's thread, like the other delete and save passthroughs
     * below.
     */
    @Override
    public void deleteAllWeight() {
        ((WearDataRepository) model).deleteAllWeight();
    }

    @Override
    public void deleteSleepData(String date) {
        ((WearDataRepository) model).deleteSleep(date);
    }

    @Override
    public void deleteStepData(String date) {
        ((WearDataRepository) model).deleteStepData(date);
    }

    @Override
    public void deleteWeightPlan() {
        ((WearDataRepository) model).deleteWeightPlan();
    }

    /**
     * The download thread is not registered through addDisposable, so it is not tracked with the
     * presenter's other subscriptions.
     */
    @Override
    public void downloadFirmwareFile(List firmwareList, String savePath, List resultList) {
        new Thread(() -> downloadFiles(firmwareList, savePath, resultList)).start();
    }

    @Override
    public void downloadMedal() {
        addDisposable(((WearDataRepository) model).downloadMedal()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleMedalResult(baseData), throwable -> notifyMedalError(throwable)));
    }

    @Override
    public void downloadWeight(long startTime, long endTime) {
        addDisposable(((WearDataRepository) model).downloadWeight(startTime, endTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleWeightDownload(baseData), throwable -> onDownloadWeightError(throwable)));
    }

    @Override
    public void downloadWeightPlan() {
        addDisposable(((WearDataRepository) model).downloadWeightPlan()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onDownloadWeightPlanResult(baseData), throwable -> onDownloadWeightPlanError(throwable)));
    }

    /**
     * Needs a cached user; without one nothing is requested. Errors are ignored.
     */
    @Override
    public void findByDevicePlanAndNumber(int number) {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        if (serverUserInfo != null) {
            String token = serverUserInfo.getToken();
            addDisposable(((WearDataRepository) model).findByDevicePlanAndNumber(token, number)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(baseData -> onFindByDevicePlanResult(baseData), throwable -> {
                    }));
        }
    }

    @Override
    public void findByUpdateTime() {
        // Empty on first use; onFindByUpdateTimeResult stores the next value.
        String updateTime = (String) SPUtils.getUserValue(context, "device_update_times", "");
        addDisposable(((WearDataRepository) model).findByUpdateTime(updateTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onFindByUpdateTimeResult(baseData), throwable -> {
                }));
    }

    /**
     * With no token the view is told the user is empty straight away and no request is made.
     */
    @Override
    public void findCurrentUser() {
        if (!TextUtils.isEmpty(UserOperationManager.get().getToken())) {
            addDisposable(((WearDataRepository) model).findCurrentUser(UserOperationManager.get().getToken())
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(baseData -> onFindCurrentUserResult(baseData), throwable -> onFindCurrentUserError(throwable)));
            return;
        }
        if (view != null) {
            ((DataResponseView2) view).onResponseFindCurrentUserInfoEmpty();
        }
    }

    @Override
    public void getAuthInfo(String authKey, String authValue) {
        // The firmware code saved by bindDevice2, or "0" when none has been stored, is sent with
        // the device MAC.
        String firmwareCode = (String) SPUtils.getValue(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        String mac = UserOperationManager.get().getMac();
        addDisposable(((WearDataRepository) model).getAuthInfo(authKey, authValue, firmwareCode, mac)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onGetAuthInfoResult(authKey, authValue, baseData),
                        throwable -> AppUtils.writeLog("airoha/auth/getAuthInfo:" + throwable.getMessage())));
    }

    @Override
    public void getHelpConfig() {
        addDisposable(((WearDataRepository) model).getHelpConfig()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleHelpConfig(baseData), throwable -> {
                }));
    }

    @Override
    public void getMensturalHistory() {
        String token = UserOperationManager.get().getToken();
        addDisposable(((WearDataRepository) model).getMensturalHistory(token)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleMensturalResult(baseData), throwable -> handleMensturalError(throwable)));
    }

    @Override
    public void getOfflineMap() {
        addDisposable(((WearDataRepository) model).getOfflineMap()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleOfflineMapResult(baseData), throwable -> AppUtils.writeLog(throwable.getMessage())));
    }

    @Override
    public void getRecentEcg() {
        addDisposable(((WearDataRepository) model).getRecentEcg()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(list -> handleEcgReportResult(list), throwable -> handleEcgReportError(throwable)));
    }

    @Override
    public void getStravaOauthToken(String code) {
        // One Gson instance serves both the success and the error reply.
        Gson gson = new Gson();
        addDisposable(((WearDataRepository) model).getStravaOauthToken(code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> sendStravaToken(gson, response), throwable -> sendStravaError(gson, throwable)));
    }

    @Override
    public void handleQRCode(String barCode) {
        // The repository's handleQRCode runs here, on the calling thread, before Flowable.just
        // wraps its result; an exception from it propagates to the caller instead of reaching
        // handleQRCodeError.
        addDisposable(Flowable.just(((WearDataRepository) model).handleQRCode(barCode))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(resp -> handleQRCodeResult(resp), throwable -> handleQRCodeError(throwable)));
    }

    /**
     * The login methods below share one shape: request, thread switch, then a result handler that
     * caches the user and an error handler that restores the cached one.
     */
    @Override
    public void loginAnonymously(String verCode) {
        addDisposable(((WearDataRepository) model).loginAnonymously(verCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleAnonymousLoginResult(baseData), throwable -> handleLoginError(throwable)));
    }

    @Override
    public void loginEmail(String email, String password) {
        addDisposable(((WearDataRepository) model).loginEmail(email, password)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleEmailPasswordLoginResult(email, password, baseData), throwable -> handleLoginError2(throwable)));
    }

    @Override
    public void loginEmailVerCode(String email, String verCode) {
        addDisposable(((WearDataRepository) model).loginEmailVerCode(email, verCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleEmailLoginResult(email, baseData), throwable -> handleLoginError2(throwable)));
    }

    @Override
    public void updateFirmwareVersion(int deviceType, int updateType) {
        // No token means no request and no event.
        String token = UserOperationManager.get().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Logger.logTagged(TAG, "requestApi firmware = " + true);
        addDisposable(((WearDataRepository) model)
                .updateFirmwareVersionFromServer(token, deviceType, updateType)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleFirmwareUpdateInfo,
                        throwable -> EventBus.getDefault().post(new ReceivedDataEvent("receive_firmware_update_info_fail"))
                ));
    }

    @Override
    public void updateHeartData() {
        if (!UserOperationManager.get().isAnonymous()) {
            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            if (serverUserInfo != null && !TextUtils.isEmpty(serverUserInfo.getToken())) {
                String token = serverUserInfo.getToken();
                // Two cursors: a server time string and a millisecond value, both written by
                // mergeHeartData.
                String updateTimes = (String) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "heart_updateTimes", "");
                long updateTimes2 = (long) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "heart_updateTimes2", 0L);
                // On first sync, or while the keys are empty, both cursors fall back to the user's
                // register time and timestamp.
                if (TextUtils.isEmpty(updateTimes)) {
                    updateTimes = serverUserInfo.getRegisterTime();
                }
                if (updateTimes2 == 0) {
                    updateTimes2 = serverUserInfo.getRegisterTimestamp();
                }
                // zip pairs the server response with the current DAO list so the merge sees both;
                // the merged list is saved, then its last element is posted as
                // receive_response_heart_data.
                addDisposable(
                        Flowable.zip(((WearDataRepository) this.model).updateHeartData(token, updateTimes, updateTimes2), ((WearDataRepository) model).getHeartDataFromDao(), (listBaseEntity, heartData) -> mergeHeartData(listBaseEntity, heartData))
                                .compose(RxSchedulers.ioToMainThread())
                                .doOnNext(this::saveHeartList)
                                .subscribe(heartDataList -> {
                                    if (heartDataList != null && heartDataList.size() > 0) {
                                        // The last element is the last local record or, when the
                                        // server added days, the last one appended by the merge.
                                        HeartData heartData = heartDataList.get(heartDataList.size() - 1);
                                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_heart_data", heartData));
                                    }
                                }, this::logHeartUpdateError));
            }
        }
    }

    @Override
    public void updateBloodData() {
        // Same sync pattern as updateHeartData, using the blood cursors and
        // receive_response_blood_data.
        if (!UserOperationManager.get().isAnonymous()) {
            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            if (serverUserInfo != null && !TextUtils.isEmpty(serverUserInfo.getToken())) {
                String token = serverUserInfo.getToken();
                String updateTimes = (String) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "blood_updateTimes", "");
                long updateTimes2 = (long) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "blood_updateTimes2", 0L);
                if (TextUtils.isEmpty(updateTimes)) {
                    updateTimes = serverUserInfo.getRegisterTime();
                }
                if (updateTimes2 == 0) {
                    updateTimes2 = serverUserInfo.getRegisterTimestamp();
                }
                addDisposable(
                        Flowable.zip(
                                ((WearDataRepository) model).updateBloodData(token, updateTimes, updateTimes2),
                                ((WearDataRepository) model).getBloodDataFromDao(),
                                this::mergeServerBloodData)
                                .compose(RxSchedulers.ioToMainThread())
                                .doOnNext(this::saveBloodData)
                                .subscribe(bloodDataList -> {
                                    if (bloodDataList != null && bloodDataList.size() > 0) {
                                        BloodData bloodData = bloodDataList.get(bloodDataList.size() - 1);
                                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_blood_data", bloodData));
                                    }
                                }, this::logUpdateBloodError));
            }
        }
    }

    @Override
    public void updateGlucoseData() {
        // Same pattern again; the glucose cursor keys are spelled with lower-case updatetimes.
        if (!UserOperationManager.get().isAnonymous()) {
            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            if (serverUserInfo != null && !TextUtils.isEmpty(serverUserInfo.getToken())) {
                String token = serverUserInfo.getToken();
                String updateTimes = (String) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "glucose_updatetimes", "");
                long updateTimes2 = (long) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "glucose_updatetimes2", 0L);
                if (TextUtils.isEmpty(updateTimes)) {
                    updateTimes = serverUserInfo.getRegisterTime();
                }
                if (updateTimes2 == 0) {
                    updateTimes2 = serverUserInfo.getRegisterTimestamp();
                }
                addDisposable(
                        Flowable.zip(((WearDataRepository) model).updateGlucoseData(token, updateTimes, updateTimes2), ((WearDataRepository) model).getGlucoseDataFromDao(),
                                this::mergeServerGlucoseData)
                                .compose(RxSchedulers.ioToMainThread())
                                .doOnNext(this::saveGlucoseList)
                                .subscribe(glucoseDataList -> {
                                    if (glucoseDataList != null && glucoseDataList.size() > 0) {
                                        GlucoseData glucoseData = glucoseDataList.get(glucoseDataList.size() - 1);
                                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_glucose_data", glucoseData));
                                    }
                                }, this::logGlucoseUpdateError));
            }
        }
    }

    /**
     * The token argument is also stored as qq_access_token by onQqLoginResult.
     */
    @Override
    public void loginQQ(String uid, String token) {
        addDisposable(((WearDataRepository) model)
                .loginQQ(uid, token)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> onQqLoginResult(token, response),
                        this::onQqLoginError));
    }

    /**
     * The WeChat code is stored as wechat_code when login succeeds.
     */
    @Override
    public void loginWeChat(String code) {
        addDisposable(((WearDataRepository) model)
                .loginWeChat(code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> handleWeChatLoginResult(code, response),
                        this::handleWeChatLoginError));
    }

    @Override
    public void loginFacebook(String code) {
        addDisposable(((WearDataRepository) model)
                .loginFacebook(code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleFacebookLoginResult,
                        this::handleLoginError3));
    }

    @Override
    public void loginGoogle(String serverAuthCode) {
        addDisposable(((WearDataRepository) model)
                .loginGoogle(serverAuthCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleGoogleLoginResult,
                        this::handleLoginFailure));
    }

    @Override
    public void loginGoogleWithId(String idToken, String email, String familyName) {
        addDisposable(((WearDataRepository) model)
                .loginGoogleWithId(idToken, email, familyName)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> handleGoogleIdLoginResult(idToken, response),
                        this::handleLoginError4));
    }

    @Override
    public void loginTwitter(String oauthToken) {
        addDisposable(((WearDataRepository) model)
                .loginTwitter(oauthToken)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::onTwitterLoginResult,
                        this::handleLoginError5));
    }

    /**
     * Results go to handleEmailLoginResult(BaseEntity), which stores the returned user unchanged.
     */
    @Override
    public void loginOneStep(String email, String pwd) {
        addDisposable(((WearDataRepository) model)
                .loginOneStep(email, pwd)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleEmailLoginResult,
                        this::handleAuthError));
    }

    @Override
    public void loginPhoneVerCode(String phoneNum, String verCode, String regionCode) {
        addDisposable(((WearDataRepository) model)
                .loginPhoneVerCode(phoneNum, verCode, regionCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> onPhoneLoginResult(phoneNum, response),
                        this::onPhoneLoginError));
    }

    /**
     * Sends a fixed "+86" region code; the result handler onEmailLoginResult stores the phone
     * number and password in the user.
     */
    @Override
    public void loginPhone(String phoneNum, String password) {
        addDisposable(((WearDataRepository) model)
                .loginPhone(phoneNum, password, "+86")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> onEmailLoginResult(phoneNum, password, response),
                        this::onEmailLoginError));
    }

    /**
     * bloodType is forwarded as the day argument of showBloodData.
     */
    @Override
    public void requestRecentBlood(int bloodType) {
        addDisposable(((WearDataRepository) model)
                .getBloodDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(list -> showBloodData(bloodType, list),
                        this::handleBloodError));
    }

    @Override
    public void requestRecentGlucose(int glucoseType) {
        addDisposable(((WearDataRepository) model)
                .getGlucoseDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(list -> showGlucoseData(glucoseType, list),
                        this::handleGlucoseError));
    }

    @Override
    public void requestRecentBo(int bo) {
        addDisposable(((WearDataRepository) model)
                .getOxygenDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(oxygenDataList -> showOxygenData(bo, oxygenDataList),
                        this::handleOxygenError2));
    }

    @Override
    public void requestRecentHeart(int heartRate) {
        addDisposable(((WearDataRepository) model)
                .getHeartDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(heartDataList -> handleHeartData(heartRate, heartDataList),
                        this::onHeartDataError));
    }

    @Override
    public void requestRecentOxygen() {
        addDisposable(((WearDataRepository) model)
                .getOxygenDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleOxygenResult,
                        this::onOxygenDataError));
    }

    /**
     * Reads with argument 1 and shows the first record of the result.
     */
    @Override
    public void requestRecentSleep() {
        addDisposable(((WearDataRepository) model)
                .getSleepDataFromDao(1)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleSleepData,
                        this::onSleepDataError));
    }

    @Override
    public void requestRecentSport() {
        addDisposable(((WearDataRepository) model)
                .getRecentSport()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleSportData,
                        this::handleSportError));
    }

    @Override
    public void requestRecentTempature() {
        addDisposable(((WearDataRepository) model)
                .getTemperatureDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleTemperatureData,
                        this::onTemperatureDataError));
    }

    @Override
    public void pointComplete(int taskId, int type) {
        addDisposable(((WearDataRepository) model)
                .pointComplete(taskId, type)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handlePointComplete,
                        this::handlePointError));
    }

    /**
     * Reads synchronously on the caller's thread and passes the list straight to the view.
     */
    @Override
    public void queryAllSport() {
        List<SportDetailData> sportDetailData = ((WearDataRepository) model).queryAllSport();
        if (view != null) {
            ((DataResponseView2) view).onResponseAllSport(sportDetailData);
        }
    }

    /**
     * Saves synchronously, then reports success without checking the save.
     */
    @Override
    public void saveMedal(MedalData medalData) {
        ((WearDataRepository) model).saveMedal(medalData);
        if (view != null) {
            ((DataResponseView2) view).onSaveMedalSuccess();
        }
    }

    @Override
    public void queryMedal() {
        List<MedalData> allMedal = ((WearDataRepository) model).queryMedal();
        if (view != null) {
            ((DataResponseView2) view).onResponseMedal(allMedal);
        }
    }

    @Override
    public void requestGlucoseData(String beginTime, String endTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getGlucoseDataFromDao(beginTime, endTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::onGlucoseListResult,
                                this::handleGlucoseFailure));
    }

    @Override
    public void requestQRCodeData(Integer id) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getQRCodeDataFromDao(id)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleQRCodeList,
                                this::handleQRCodeEmptyError));
    }

    @Override
    public void requestHeartData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getHeartDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleHeartResult,
                                this::handleHeartRequestError));
    }

    @Override
    public void requestBloodData(String beginTime) {

        addDisposable(
                ((WearDataRepository) this.model)
                        .getBloodDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::onBloodDataResult,
                                this::onBloodDataError));
    }

    @Override
    public void requestOxygenData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getOxygenDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleOxygenData,
                                this::handleOxygenError));
    }

    @Override
    public void requestMenstrual(String beginTime, String endTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getMenstrual(beginTime, endTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleMenstrualResult,
                                this::handleMenstrualError));
    }

    @Override
    public void requestTemperatureData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getTemperatureDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::onTemperatureDataResult,
                                this::handleTemperatureError));
    }

    @Override
    public void requestSleepData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getSleepDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::notifySleepList,
                                this::handleSleepError));
    }

    @Override
    public void  queryBanner(String bloodPressure,String afterMeals,int bloodType,int preDinner) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .queryBanner(bloodPressure,afterMeals,bloodType,preDinner)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleBannerData,
                                this::onBannerError));
    }

    @Override
    public void  queryCourse(String content) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .queryCourse(content)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleCourseData,
                                this::notifyCourseError));
    }

    @Override
    public void requestSportData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getSportDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::notifySportList,
                                this::notifySportError));
    }

    /**
     * Errors are ignored; the view is only told when the DAO emits.
     */
    @Override
    public void requestSportDataFromDaoLatest() {
        addDisposable(
                ((WearDataRepository) this.model).getSportDataFromDaoLatest()
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::notifySportDetail,
                                throwable -> {}));
    }

    @Override
    public void queryWeight() {
        addDisposable(
                ((WearDataRepository) this.model)
                        .queryWeight()
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(
                                this::notifyWeightList,
                                this::notifyWeightError)
        );
    }

    @Override
    public void saveWeightPlan(WeightPlan weightPlan) {
        ((WearDataRepository) this.model).saveWeightPlan(weightPlan);
    }

    @Override
    public void saveWeight(Weight weight) {
        ((WearDataRepository) this.model).saveWeight(weight);
    }

    @Override
    public void requestStepData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getStepDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::onStepDataResult,
                                this::onStepDataError));
    }

    /**
     * Needs a cached user; its token is read before the request and the same object is passed to
     * handleUnbindResult for updating.
     */
    @Override
    public void unbindDevice() {
        ServerUserInfo localServerUserInfo = UserOperationManager.get().getServerUserInfo();
        if (localServerUserInfo != null) {
            String oldToken = localServerUserInfo.getToken();
            addDisposable(((WearDataRepository) model)
                    .unbindDevice(oldToken)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(response -> handleUnbindResult(localServerUserInfo, response),
                            this::handleUnBindDeviceError));
        }
    }

    /**
     * Loads the app configuration, reusing the cached copy when it was stored today and a fetch
     * has already succeeded (AppConfig2.syncing), otherwise requesting it. AppConfig2.updating
     * marks a request in flight.
     */
    @Override
    public void requestAppConfig() {
        Logger.logTagged(TAG, "requestAppConfig");
        // Another request is in flight: check again later, giving up after three tries
        if (AppConfig2.updating) {
            AppUtils.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.logTagged(TAG, "等待其他requestAppConfig");
                    // Worked through: the first wait sets the count to 1 and calls
                    // requestAppConfig again; if still updating, the count reaches 2 and it tries
                    // once more; on the third wait the count is 3, so it is reset to 0, updating
                    // is cleared and this call makes no request.
                    appConfigRetryCount++;
                    if (appConfigRetryCount < 3) {
                        requestAppConfig();
                    } else {
                        appConfigRetryCount = 0;
                        AppConfig2.updating = false;
                    }
                }
            }, 200);
            return;
        }
        // Without a model nothing happens.
        if (model != null) {
            AppConfigData cachedConfig = ((WearDataRepository) model).getAppConfigFromDao();
            if (cachedConfig != null) {
                Logger.logTagged(TAG, "isRequestAppConfig = " + AppConfig2.syncing);
                if (AppConfig2.syncing) {
                    long timestamp = cachedConfig.getTimestamp();
                    // The cached copy is reused when its timestamp formats to today's date: a
                    // config stored this morning is reused, one from yesterday triggers a new
                    // request.
                    if (DateUtils.formatDate(new Date(timestamp)).equals(DateUtils.formatDate(new Date()))) {
                        AppConfig2.updating = false;
                        UserOperationManager.get().setAppConfigData(cachedConfig);
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_app_config"));
                        if (view != null)
                            ((DataResponseView2) view).onResponseAppConfigSuccess(cachedConfig);
                        return;
                    }
                }
            }

            // Set before the request so concurrent callers wait in the branch above.
            AppConfig2.updating = true;
            Logger.logTagged(TAG, "needOnLineRequest");
            addDisposable(
                    ((WearDataRepository) model).requestAppConfig()
                            .compose(RxSchedulers.ioToMainThread())
                            .subscribe(new Consumer<BaseEntity<AppConfigData>>() {
                                @Override
                                public void accept(BaseEntity<AppConfigData> baseEntity) {
                                    handleAppConfigResult(baseEntity);
                                }

                                private void handleAppConfigResult(BaseEntity<AppConfigData> baseEntity) {
                                    if (baseEntity.isSuccess()) {
                                        AppConfig2.syncing = true;
                                        AppConfig2.updating = false;
                                        AppConfigData appConfigData = baseEntity.getData();
                                        if (appConfigData != null) {
                                            // The fetch time becomes the config's timestamp, which
                                            // the same-day check above compares.
                                            appConfigData.setTimestamp(System.currentTimeMillis());
                                            // The cached row's id is kept, or null when there was
                                            // none, before addAppConfig stores the new data.
                                            appConfigData.setId(cachedConfig != null ? cachedConfig.getId() : null);
                                            ((WearDataRepository) model).addAppConfig(appConfigData);
                                            SPUtils.putUserValue(context, "discover_timestamp", System.currentTimeMillis());
                                            UserOperationManager.get().setAppConfigData(appConfigData);
                                            EventBus.getDefault().post(new ReceivedDataEvent("receive_app_config"));
                                            if (view != null)
                                                ((DataResponseView2) view).onResponseAppConfigSuccess(appConfigData);
                                        } else {
                                            // A successful response without data deletes the
                                            // stored config and reports null to the view.
                                            SPUtils.putUserValue(context, "discover_timestamp", System.currentTimeMillis());
                                            ((WearDataRepository) model).delAppConfig();
                                            if (view != null)
                                                ((DataResponseView2) view).onResponseAppConfigSuccess(null);
                                        }
                                    } else {
                                        // A failed response clears the in-flight flag and reports
                                        // null, leaving syncing as it was.
                                        AppConfig2.updating = false;
                                        if (view != null)
                                            ((DataResponseView2) view).onResponseAppConfigSuccess(null);
                                    }
                                }
                            }, this::onAppConfigError)
            );
        }
    }

    @Override
    public void sendRegisterEmailVerifyCode(String email) {
        addDisposable(
                ((WearDataRepository) model)
                        .sendRegisterEmailVerifyCode(email)
                        .compose(RxSchedulers.ioToMainThread())
                        .doFinally(this::hideProgress)
                        .subscribe(this::handleEmailCodeResult,
                                this::handleRegisterEmailError)
        );
    }

    /**
     * Hides the loading view in doFinally; results and errors go to the forget-code handlers.
     */
    @Override
    public void sendForgetEmailVerifyCode(String email) {
        this.addDisposable(
                ((WearDataRepository) this.model)
                        .sendForgetEmailVerifyCode(email)
                        .compose(RxSchedulers.ioToMainThread())
                        .doFinally(this::hideLoadingView)
                        .subscribe(this::onForgetVerifyCodeResult,
                                this::handleForgetEmailCodeError)
        );
    }

    /**
     * The three arguments are forwarded as given; on success the result handler logs in with the
     * first two.
     */
    @Override
    public void registerEmail(String phoneNum, String verCode, String password) {
        this.addDisposable(
                ((WearDataRepository) this.model)
                        .registerEmail(phoneNum, verCode, password)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(response -> handleRegisterResult(phoneNum, verCode, response),
                                this::notifyRegisterError)
        );
    }

    @Override
    public void sendRegisterPhoneVerifyCode(int requestType, String phoneNum, String ccode) {
        this.addDisposable(
                ((WearDataRepository) this.model)
                        .sendRegisterPhoneVerifyCode(requestType, phoneNum, ccode)
                        .compose(RxSchedulers.ioToMainThread())
                        .doFinally(this::dismissLoading)
                        .subscribe(this::handleRegisterPhoneCodeResult,
                                this::handleRegisterEmailFailure)
        );
    }

    @Override
    public void registerPhone(String phoneNum, String verCode, String password, String regionCode) {
        this.addDisposable(
                ((WearDataRepository) this.model)
                        .registerPhone(phoneNum, verCode, password, regionCode)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(response -> onRegisterResult(phoneNum, password, response),
                                this::onRegisterError)
        );
    }

    /**
     * The V2 result handler also passes any failure code to onResponseCodeFail.
     */
    @Override
    public void sendRegisterPhoneVerifyCodeV2(int requestType, String phoneNum, String ccode) {
        addDisposable(((WearDataRepository) model)
                .sendRegisterPhoneVerifyCodeV2(requestType, phoneNum, ccode)
                .compose(RxSchedulers.ioToMainThread())
                .doFinally(this::dismissProgress)
                .subscribe(this::handleRegisterCodeResult,
                        this::handleSendRegisterError));
    }

    @Override
    public void updateOxygenData() {
        // Anonymous users and users without a token skip the sync.
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        String updateTimes = (String) SPUtils.getUserPreference(context, "oxygen_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "oxygen_updateTimes2", 0L);
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        // Oxygen sync in the same order as the heart sync: zip and merge, save, then post the last
        // merged record.
        addDisposable(Flowable.zip(((WearDataRepository) model).updateOxygenData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getOxygenDataFromDao(), (serverEntity, oxygenDataList) -> {
            return mergeOxygenData(serverEntity, oxygenDataList);
        })
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(saveOxygenDataList -> saveOxygenData(saveOxygenDataList))
                .subscribe(saveDataList -> {
                    if (saveDataList == null || saveDataList.size() <= 0) return;
                    OxygenData oxygenData = saveDataList.get(saveDataList.size() - 1);
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", oxygenData));
                }, error -> onUpdateOxygenError(error)));
    }

    @Override
    public void updatePasswordByEmail(String email, String password, String code) {
        // The disposable is built first and then registered; the effect is the same as the inline
        // form used elsewhere.
        Disposable disposable = ((WearDataRepository) model)
                .updatePasswordByEmail(email, password, code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(serverEntity -> {
                    onEmailUpdatePasswordResult(email, password, serverEntity);
                }, e -> {
                    onEmailUpdatePasswordError(e);
                });
        addDisposable(disposable);
    }

    @Override
    public void updatePasswordByPhone(String phone, String password, String code, String areaCode) {
        Disposable disposable = ((WearDataRepository) model)
                .updatePasswordByPhone(phone, password, code, areaCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(serverEntity -> {
                    onPhoneUpdatePasswordResult(phone, code, serverEntity);
                }, e -> {
                    onPhoneUpdatePasswordError(e);
                });
        addDisposable(disposable);
    }

    // qrCode
    @Override
    public void updateQRCode() {
        // The request passes null as the second argument; failures are ignored and only a
        // successful response is saved.
        String token = UserOperationManager.get().getToken();

        addDisposable(((WearDataRepository) model)
                .updateQRCode(token, null)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(serverEntity -> {
                    saveQrCodeData(serverEntity);
                }, e -> {

                }));

    }

    @Override
    public void updateSleepData() {
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        String updateTimes = (String) SPUtils.getUserPreference(context, "sleep_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "sleep_updateTimes2", 0L);
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        // Sleep sync: the merged list is saved through saveServerSleepDataToDao and its last
        // element posted as receive_response_sleep_data.
        addDisposable(Flowable.zip(((WearDataRepository) model).updateSleepData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getSleepDataFromDao(), (serverEntity, sleepDataList) -> {
            return convertServerSleepData(serverEntity, sleepDataList);
        })
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(sleepDataList -> saveSleepData(sleepDataList))
                .subscribe(saveDataList -> {
                    if (saveDataList == null || saveDataList.size() <= 0) return;
                    SleepData sleepData = saveDataList.get(saveDataList.size() - 1);
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sleep_data", sleepData));
                }, error -> logSleepUpdateError(error)));
    }

    @Override
    public void updateSportData() {
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        String updateTimes = (String) SPUtils.getUserPreference(context, "sport_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "sport_updateTimes2", 0L);
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        // Sport sync: only records returned by convertSportData are saved, and update_sport_data
        // is posted on each emission, even when nothing changed.
        addDisposable(Flowable.zip(((WearDataRepository) model).updateSportData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getSportDetailDataFromDao(), (serverEntity, sportDetailDataList) -> {
            return convertSportData(serverEntity, sportDetailDataList);
        })
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(sportDetailDataList -> saveSportData(sportDetailDataList))
                .subscribe(saveDataList -> {
                    EventBus.getDefault().post(new ReceivedDataEvent("update_sport_data"));
                }, error -> logSportUpdateError(error)));
    }

    @Override
    public void updateStepData() {
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        String updateTimes = (String) SPUtils.getUserPreference(context, "step_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "step_updateTimes2", 0L);
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        Logger.logInfo(TAG, "updateStepData ");
        // Here the save in doOnNext is placed before the compose step, unlike the other sync
        // methods; the subscriber then posts the record dated today, if the merge returned one.
        addDisposable(Flowable.zip(((WearDataRepository) model).updateStepData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getStepDataFromDao(), (serverEntity, stepDataList) -> {
            return convertStepData(serverEntity, stepDataList);
        })
                .doOnNext(saveStepDataList -> saveStepData(saveStepDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(saveDataList -> {
                    if (saveDataList == null || saveDataList.size() <= 0) return;
                    // Today's date from DateUtils.formatDate is compared with each day's
                    // dateTimes; only the first match is posted.
                    String todayDateString = DateUtils.formatDate(new Date());
                    for (StepData stepData: (List<StepData>) saveDataList) {
                        if (stepData.getDateTimes().equals(todayDateString)) {
                            Logger.logInfo(TAG, "today stepData  = " + stepData.toString());
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_response_step_data", stepData));
                            break;
                        }
                    }
                }, error -> {
                    Logger.logWarning(TAG, "updateStepData error = " + error.getMessage());
                }));
    }

    @Override
    public void updateTemperatureData() {
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        String updateTimes = (String) SPUtils.getUserPreference(context, "temperature_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "temperature_updateTimes2", 0L);
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        // Temperature sync: same order, posting the last merged day as receive_response_temp_data.
        addDisposable(Flowable.zip(((WearDataRepository) model).updateTemperatureData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getTemperatureDataFromDao(), (serverEntity, temperatureDataList) -> {
            return mergeTemperatureData(serverEntity, temperatureDataList);
        })
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(saveDataList -> saveTemperatureData(saveDataList))
                .subscribe(saveDataList -> {
                    if (saveDataList == null || saveDataList.size() <= 0) return;
                    TemperatureData temperatureData = saveDataList.get(saveDataList.size() - 1);
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_temp_data", temperatureData));
                }, error -> logTemperatureUpdateError(error)));

    }

    @Override
    public void updateUserInfo() {
        // Sends the in-memory user; with none cached the view gets onResponseUpdateUserInfoEmpty.
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        if (null != serverUserInfo) {
            Logger.logInfo(TAG, "serverUserInfo = " + serverUserInfo.toString());
            addDisposable((((WearDataRepository) model).updateUserInfo(serverUserInfo))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(entity -> handleUserInfoUpdate(serverUserInfo, entity),
                            throwable -> notifyUserInfoUpdateError(throwable)));
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseUpdateUserInfoEmpty();
            }
        }
    }

    @Override
    public void uploadBloodData() {
        // Anonymous users do not upload; most of the upload methods below share this check.
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        // Filled by buildBloodUploadFlow inside flatMap and read by the result handler, so both
        // see the same batch; errors are swallowed.
        final List uploadBloodDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getBloodDataNoUploadFromDao()
                .flatMap(noUploadDataList -> buildBloodUploadFlow(uploadBloodDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onBloodUploadResult(uploadBloodDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadGlucoseData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<GlucoseData> uploadGlucoseDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getGlucoseDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadGlucoseBatch(uploadGlucoseDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onGlucoseUploadResult(uploadGlucoseDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadHeadImage(File file) {
        // The cached user, possibly null, is sent with the file and later updated with the
        // returned image values.
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        addDisposable(((WearDataRepository) model).uploadHeadImage(serverUserInfo, file)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onUploadHeadImageResult(serverUserInfo, entity),
                        throwable -> onUploadHeadImageError(throwable)));
    }

    @Override
    public void uploadHeartData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List uploadHeartDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getHeartDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadHeartBatch(uploadHeartDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onHeartUploadResult(uploadHeartDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadMedal(List list) {
        // No anonymous check here; the result handler sets each medal's upload flag to true, the
        // error handler sets it to false.
        addDisposable(((WearDataRepository) model).
                uploadMedal((List<MedalData>) list)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onUploadMedalResult(list, entity),
                        throwable -> handleMedalUploadFailure(list, throwable)));
    }

    @Override
    public void uploadOxygenData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<OxygenData> uploadOxygenDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getOxygenDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadOxygenBatch(uploadOxygenDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleOxygenUploadResult(uploadOxygenDataList, entity),
                        throwable -> {

                        }));
    }

    // qrCode
    @Override
    public void uploadQrCode(String content, int controlType, int platform, int w, int h, String remarks) {
        String token = UserOperationManager.get().getToken();
        int userId = UserOperationManager.get().getUid();
        // Width and height are capped together: if either exceeds 80 both become 80, so 100 by 60
        // is sent as 80 by 80.
        if (w > 80 || h > 80) {
            w = h = 80;
        }
        Disposable disposable = ((WearDataRepository) model)
                .uploadQrCode(token, content, controlType, w, h, remarks)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(serverEntity -> {
                    // platform is handed to handleQRCodeReceived as the index and controlType as
                    // the type.
                    handleQRCodeReceived(userId, platform, controlType, content, remarks, serverEntity);
                }, e -> {
                    // A network error posts receive_qrcode_fail, the same event as a failed
                    // response.
                    e.printStackTrace();
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_qrcode_fail"));
                });
        addDisposable(disposable);
    }

    @Override
    public void uploadSleepData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<SleepData> uploadSleepDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getSleepDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadSleepBatch(uploadSleepDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleSleepUploadResult(uploadSleepDataList, entity),
                        throwable -> Logger.logInfo(TAG, "upload sleep " + throwable.getMessage())));
    }

    @Override
    public void uploadSportData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<SportDetailData> uploadSportDetailDataList = new ArrayList<>();

        addDisposable(((WearDataRepository) model)
                .getSportDetailDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadSportBatch(uploadSportDetailDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleSportUploadResult(uploadSportDetailDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadSportImage() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }

        // The records still needing an image are read synchronously, and each gets its own stream,
        // so one failed image does not stop the others.
        List<SportDetailData> list = ((WearDataRepository) model).getSportDetailImageNoUploadFromDao();
        Logger.logWarning(getClass().getSimpleName(), "mUploadSportDataList = " + list.size());
        for (SportDetailData sportDetailData: list) {
            addDisposable(Flowable.just(sportDetailData)
                    .flatMap(data -> uploadSportImage2(data))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(entity -> saveSportDetailIcon(sportDetailData, entity),
                            throwable -> {

                            }));
        }
    }

    @Override
    public void uploadSportNeedAnalysisData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<SportDetailData> uploadSportDetailDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getSportDetailDataNoUploadAnalysisFromDao()
                .flatMap(noUploadDataList -> uploadSportAnalysisData(uploadSportDetailDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleSportUploadResult2(uploadSportDetailDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadStepData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<StepData> uploadStepDataList = new ArrayList<>();

        addDisposable(((WearDataRepository) model)
                .getStepDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadStepData2(uploadStepDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleStepUploadResult(uploadStepDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadTemperatureData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<TemperatureData> uploadTemperatureDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getTemperatureDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadTemperatureData3(uploadTemperatureDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> uploadTemperatureData2(uploadTemperatureDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void bindDevice(final int productId, final int deviceType, final String deviceName, final String bluetoothMac, final String sn, final String otherJson) {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // An empty token is sent when no user is cached.
        String token = "";
        if (null != serverUserInfo) {
            token = serverUserInfo.getToken();
        }
        // The stored session key is forwarded both to the server and to bindDevice2.
        String sessionKey = (String) SPUtils.getUserPreference(context, "bind_device_server_sessionkey", "");
        final ServerUserInfo finalServerUserInfo = serverUserInfo;
        final String finalSessionKey = sessionKey;
        // bindDevice2 runs in doOnNext before compose, so the adapter and user are stored before
        // onBindDeviceResult runs.
        addDisposable(((WearDataRepository) model).bindDevice(token, productId, deviceType, deviceName, bluetoothMac, sn, sessionKey, otherJson)
                .doOnNext(serverEntity -> bindDevice2(finalServerUserInfo, productId, deviceType, deviceName, bluetoothMac, finalSessionKey, serverEntity))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onBindDeviceResult(entity), throwable -> onBindDeviceError(throwable)));
    }

    @Override
    public List queryMedal(String date, int source) {
        return ((WearDataRepository) model).queryMedal(date, source);
    }

    @Override
    public List queryMedal(int source) {
        return ((WearDataRepository) model).queryMedal(source);
    }

    @Override
    public void requestBloodData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getBloodDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> onBloodListResult(array), throwable -> onBloodListError(throwable)));
    }

    @Override
    public void requestGlucoseData(String dateString) {
        addDisposable(((WearDataRepository) model).getGlucoseDataFromDao(dateString)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> handleGlucoseResult(array), throwable -> handleGlucoseRequestError(throwable)));
    }

    @Override
    public void requestHeartData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getHeartDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> handleHeartListResult(array), throwable -> handleHeartError(throwable)));
    }

    @Override
    public void requestOxygenData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getOxygenDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> notifyOxygenList(array), throwable -> handleOxygenEmptyError(throwable)));
    }

    @Override
    public void requestQRCodeData(int source, Integer priority) {
        addDisposable(((WearDataRepository) model).getQRCodeDataFromDao(source, priority)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(list -> handleSortedQRCodeList(list), throwable -> handleQRCodeLoadError(throwable)));
    }

    @Override
    public void requestRecentGlucose(GlucoseData glucoseData, int offset) {
        // Synchronous: the given record is expanded with the offset and shown without a DAO read.
        if (view != null) {
            ((DataResponseView2) view).onResponseGlucoseListData(((WearDataRepository) model).getGlucoseDetailDataFromGlucoseData(glucoseData, offset));
        }
    }

    @Override
    public void requestSleepData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getSleepDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> notifySleepList(array), throwable -> onSleepDataError2(throwable)));
    }

    @Override
    public void requestSportData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getSportDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> notifySportListData(array), throwable -> onSportLoadError(throwable)));
    }

    @Override
    public void requestStepData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getStepDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> onStepListResult(array), throwable -> onStepListError(throwable)));
    }

    @Override
    public List queryMedal(boolean isDistance, int type) {
        // isDistance true maps to 0 and false to 1 for the repository query.
        return ((WearDataRepository) model).queryMedal(isDistance ? 0 : 1, type);
    }

    @Override
    public void requestRecentGlucose() {
        addDisposable(((WearDataRepository) model).getGlucoseDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> handleGlucoseData(array), throwable -> onGlucoseDataError(throwable)));
    }

    /**
     * 上传运动数据
     */
    @Override
    public void uploadSportData(List uploadSportDataList) {
        final List<SportDetailData> uploadSportDataList2 = uploadSportDataList;
        String token = UserOperationManager.get().getToken();
        // Sends the caller's list directly, without the anonymous or empty checks of
        // uploadSportData(); the records are saved locally whether the request succeeds, fails or
        // errors.
        addDisposable(((WearDataRepository) model).uploadSportData(token, uploadSportDataList2)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> handleSportSaveResult(uploadSportDataList2, response),
                        error -> saveSportOnError(uploadSportDataList2, error)));
    }
}
