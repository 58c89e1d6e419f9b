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
import com.cylalia.lib_core.common.BusEvent;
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

import lc.c_2;

import okhttp3.ResponseBody;
import org.reactivestreams.Publisher;

import retrofit2.Response;

/**
 * Abstract presenter that turns repository results into DataResponseView2 callbacks, cached
 * records and bus events. Most handlers check view for null first, because a result can arrive
 * after the view has detached.
 */
public abstract class BluetoothDataPresenter extends BasePresenter implements DataRequestPresenter {

    private static final String TAG = "BluetoothDataPresenter";

    private int appConfigRetryCount = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * construct it on a thread that has one, such as the main thread.
     */
    protected Handler handler = new Handler();

    public BluetoothDataPresenter(DataResponseView2 mDataResponseView) {
        super(mDataResponseView);
    }

    /**
     * A null entity or a failed response gives no callback at all. A successful one may still pass
     * null data to the view.
     */
    private void handleHelpConfig(BaseEntity baseEntity) {
        if(baseEntity!=null&&baseEntity.isSuccess()) {
            HelpConfig helpConfig = (HelpConfig)baseEntity.getData();
            if (view != null) {
                ((DataResponseView2) view).onResponseHelpConfig(helpConfig);
            }
        }
    }

    int pendingCount = 0;

    /**
     * A request error is shown as empty data, the same as a response with no records.
     */
    private void handleGlucoseFailure(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).onResponseGlucoseEmptyData();
        }
    }

    private void handleForgetEmailCodeError(Throwable throwable){
        if(view != null){
            ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.logWarning(getClass().getSimpleName(),"sendForgetEmailVerifyCode = "+throwable.getMessage());
    }

    /**
     * The failure event is posted first. Then every medal is marked not uploaded and saved one by
     * one.
     */
    private void handleMedalUploadFailure(List<MedalData> medalBeans, Throwable throwable) {
        c_2.c().l(new BusEvent("upload_medal_fail"));
        for(MedalData medalData:medalBeans){
            medalData.setUpload(false);
            ((WearDataRepository)model).saveMedal(medalData);
        }

    }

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
     * Only the first record is turned into detail data. A null or empty list gets the same
     * empty-data callback as a request error.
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

    private void hideProgress() {
        if(view!= null){
            ((DataResponseView2)view).hideLoading();
        }
    }

    /**
     * The returned Publisher is always usable. With a null or empty list, or no token, the chain
     * gets a fresh BaseEntity and no network call. doneList only collects records that were
     * actually sent, so the later result handler marks just those.
     */
    private Publisher uploadOxygenBatch(List<OxygenData> doneList, List<OxygenData> oxygenDaoDataList){
        String token = UserOperationManager.get().getToken();
        if(oxygenDaoDataList!=null &&oxygenDaoDataList.size()>0&&!TextUtils.isEmpty(token)) {
            doneList.addAll(oxygenDaoDataList);
            return ((WearDataRepository)model).uploadOxygenData(token,oxygenDaoDataList);
        }
        else{
            BaseEntity baseEntity = new BaseEntity();
            return Flowable.just(baseEntity);
        }
    }

    private void handleMensturalError(Throwable throwable){
        if(view != null){
            ((DataResponseView2)view).onGetMensturalFail();
        }
    }

    private void handleGlucoseRequestError(Throwable throwable){
        if(view != null){
            ((DataResponseView2)view).onResponseGlucoseEmptyData();
        }
    }

    /**
     * Codes 2, 3 and 4 get their own toast. Any other failure code gets the generic
     * verification-code failure toast.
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
     * Records are marked uploaded and saved only on success. On failure nothing is written back.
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
     * A failure shows the raw code in a toast through AppUtils, whether or not a view is attached.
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

    private void handleHeartListResult(List<HeartData> heartData) {
        if (view != null) {
            ((DataResponseView2)view).onResponseHeartListData(heartData);
        }
    }

    private void handleRegisterEmailError(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.logWarning(getClass().getSimpleName(),"sendRegisterEmailVerifyCode = "+throwable.getMessage());
    }

    /**
     * The response fields are copied by the constructor, then overwritten with the caller's mid,
     * index, type, text and remark. The record is saved before receive_qrcode_success is posted,
     * so listeners can read it from the DAO. A success with null data posts no event at all.
     */
    private void handleQRCodeReceived( int mid, int index, int type, String codeText, final String remark, final BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            MyQRCodeResp qrCodeResp = (MyQRCodeResp)baseEntity.getData();
            if(qrCodeResp!=null) {
                QRCodeData qrCodeData = new QRCodeData(qrCodeResp);
                qrCodeData.setMid(mid);
                qrCodeData.setIndex(index);
                qrCodeData.setType(type);
                qrCodeData.setQrCodeText(codeText);
                qrCodeData.setRemark(remark);
                ((WearDataRepository)model).saveQRCodeDataToDao(qrCodeData);

                c_2.c().l(new BusEvent("receive_qrcode_success", qrCodeData));
            }
        }
        else{
            c_2.c().l(new BusEvent("receive_qrcode_fail"));
        }
    }

    /**
     * Reports the last entry of the list, while the heart, glucose and oxygen handlers use the
     * first.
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
     * Errors here end in the same empty-data callback as an empty heart list.
     */
    private void handleHeartError(Throwable throwable) {
        if(view!=null){
            ((DataResponseView2)view).onResponseHeartEmptyData();
        }
    }

    private void dismissLoading(){
        if(view!= null){
            ((DataResponseView2)view).hideLoading();
        }
    }

    /**
     * Same contract as uploadOxygenBatch: doneList grows only when an upload is issued. Otherwise
     * a fresh BaseEntity keeps the stream going.
     */
    private Publisher uploadSleepBatch(List<SleepData> doneList, List<SleepData> sleepDataList) {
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

    private void handleEcgReportError(Throwable throwable){
        if(view != null){
            ((DataResponseView2)view).onRequestEcgReportDataEmpty();
        }
    }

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
     * Codes 22 and 1003 share the already-registered toast with code 5. Codes 6 and 24 go to
     * onResponseRegisterFail instead of a toast.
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
     * The body is read once with string(), which can throw IOException. Both branches send cmd
     * "strava_token": on success it carries the token, otherwise msg "Bad Request".
     */
    private void sendStravaToken(Gson gson, Response<ResponseBody> response) throws IOException {
        if(response.isSuccessful()){
            //转化GSON
            StravaAuthorize.StravaToken getStravaToken = gson.fromJson(response.body().string(),StravaAuthorize.StravaToken.class);
            StravaAuthorize data = new StravaAuthorize();
            data.setCmd("strava_token");
            data.setData(getStravaToken);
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

    private void handleHeartRequestError(Throwable throwable) {
        if(view!=null){
            ((DataResponseView2)view).onResponseHeartEmptyData();
        }
    }

    private void handleRegisterEmailFailure(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.logWarning(getClass().getSimpleName(),"sendRegisterEmailVerifyCode = "+throwable.getMessage());
    }

    /**
     * pendingCount goes up once per sport batch that is sent. In this class it only feeds the log
     * line below.
     */
    private Publisher uploadSportBatch(List<SportDetailData> doneList, List<SportDetailData> sportDetailDataList){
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
     * A network error sends the same "Bad Request" message as an unsuccessful HTTP response, so
     * the receiver cannot tell the two apart.
     */
    private void sendStravaError(Gson gson, Throwable throwable) {
        StravaAuthorize data = new StravaAuthorize();
        data.setCmd("strava_token");
        data.setMsg("Bad Request");
        GxMessage.send("com.lanremex.strava", gson.toJson(data), "strava", (s, s1, s2) ->
                Log.i("zl", "data is sendback: "+s+",receiver:"+s1));
    }

    /**
     * A non-null empty list still goes to onResponseMenstrual. Only null counts as empty here.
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

    private void dismissProgress() {
        if(view!= null){
            ((DataResponseView2)view).hideLoading();
        }
    }

    private void handleSportUploadResult(List<SportDetailData> sportDetailDataList, BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            for (SportDetailData sportDetailData : sportDetailDataList) {
                sportDetailData.setUpload(true);
            }
            ((WearDataRepository)model).saveSportDataToDao(sportDetailDataList);
        }
    }

    private void handleQRCodeResult(QRCodeResp qrCodeResp) {
        if(view != null){
            if(!qrCodeResp.isValid()){
                ((DataResponseView2)view).onResponseQRSuccess(qrCodeResp);
            }
            else {
                ((DataResponseView2)view).onResponseQRFail();
            }
        }
    }

    private void handleMenstrualError(Throwable throwable){
        Logger.logTagged(TAG,"requestMenstrual is null ");
        ((DataResponseView2)view).onResponseMenstrualEmpty();
    }

    /**
     * Same code mapping as handleRegisterPhoneCodeResult. In addition, onResponseCodeFail always
     * receives the raw code on any failure while a view is attached.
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
     * The list is saved in both branches. Only a successful response flips the upload flag, so
     * failed records are stored with their flag unchanged.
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

    private void handleQRCodeError(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).onResponseQRFail();
        }
        Logger.logWarning(getClass().getSimpleName(),"handleQRCode error = "+throwable.getMessage());
    }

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

    private void handleSendRegisterError(Throwable throwable) {
        if(view != null){
            ((DataResponseView2)view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.logWarning(getClass().getSimpleName(),"sendRegisterEmailVerifyCode = "+throwable.getMessage());
    }

    /**
     * On a stream error the records are still saved with their upload flag as it was.
     */
    private void saveSportOnError(List<SportDetailData> sportDetailDataList, Throwable throwable) {
        ((WearDataRepository)model).saveSportDataToDao(sportDetailDataList);
    }

    /**
     * On success the server user is kept in memory and as JSON under userInfoKey, then
     * login_success is posted.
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
            c_2.c().l(new BusEvent("login_success"));
        }
        else{
            handleLoginErrorCode(baseEntity);
            // After a failure the last cached user is restored. login_fail is posted only when a
            // cached copy exists, so a first-ever failed login posts no event.
            String serverUserInfoJson = (String) SPUtils.getUserPreference(context,SPUtils.userInfoKey,"");
            if(!TextUtils.isEmpty(serverUserInfoJson)){
                ServerUserInfo serverUserInfo = new Gson().fromJson(serverUserInfoJson,ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfo);
                c_2.c().l(new BusEvent("login_fail"));
            }
        }
    }

    private void handleOxygenError(Throwable throwable) {
        if(view != null) {
            ((DataResponseView2)view).onResponseOxygenEmptyData();
        }
    }

    /**
     * On success the device is cleared from the cached user JSON and the view hears of success
     * before any Bluetooth teardown. On failure, code 402 posts login_token_fail and no fail
     * callback; any other code calls onResponseUnBindDeviceFail.
     */
    private void handleUnbindResult(ServerUserInfo serverUserInfo, BaseEntity baseEntity) {
        if(baseEntity.isSuccess()) {
            serverUserInfo.setDevice(null);
            SPUtils.putUserValue(context,SPUtils.userInfoKey,new Gson().toJson(serverUserInfo));
            String networkSharingMac = (String) SPUtils.getUserPreference(context,SPUtils.networkSharingMacKey,"");
            // The address is read while the device is still connected, before bonds are removed.
            // It stays null when no device is connected.
            BluetoothDevice bluetoothDevice = WearBleManager.getInstance().getConnectDevice();
            String address = null;
            if(bluetoothDevice!=null){
                address = bluetoothDevice.getAddress();
            }
            if (view != null) {
                ((DataResponseView2)view).onResponseUnBindDeviceSuccess();
            }
            // Bond removal runs only for these device types and only on API 28 or later.
            if((WearBleManager.getInstance().getDeviceType()== 1
                    ||WearBleManager.getInstance().getDeviceType()== 7
                    ||WearBleManager.getInstance().getDeviceType()== 9
                    ||WearBleManager.getInstance().getDeviceType() == 10
                    ||WearBleManager.getInstance().getDeviceType() == 3
            )&&Build.VERSION.SDK_INT>=28){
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
                try{
                    // Device type 10 with subtype 2 is unbound through the helper by the address
                    // captured above. All other devices only clear the saved audio MAC.
                    if(WearBleManager.getInstance().getDeviceType() == 10&&WearBleManager.getInstance().getDeviceSubType()==2){
                        AppUtils.helper.unbind(address);
                    }else {
                        BluetoothConnectManager.getInstance().clearSavedAudioMac();
                    }
                }catch (Exception e){
                    // Exceptions here are dropped. The view has already been told the unbind
                    // succeeded.
                    e.getMessage();
                }
            }


        }
        else{
            if(baseEntity.getCode()==402) {
                c_2.c().l(new BusEvent("login_token_fail"));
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
     * The bitmap goes to one fixed file, SportImage.png, in the cache dir, so each call overwrites
     * the last image. The sport time is sent as text in the form "yyyy-MM-dd HH:mm:ss". If the
     * icon bitmap fails to load, a fresh BaseEntity is returned and nothing is uploaded.
     */
    private Publisher uploadSportImage2(SportDetailData sportDetailData2){
        Bitmap mapImage = BitmapUtils.loadBitmap(sportDetailData2.getSportIcon());
        if(mapImage !=null){
            String rootDir = FileUtils.getCacheDir(context);
            File imagePre = new File(rootDir, "SportImage.png");
            ImageUtils.saveAsPng(imagePre.getPath(),100,mapImage);
            String token = UserOperationManager.get().getToken();
            return ((WearDataRepository)model).uploadSportImage(token, imagePre, DateUtils.formatDate(sportDetailData2.getSportTimes(),"yyyy-MM-dd HH:mm:ss"));
        }
        else{
            BaseEntity baseEntity = new BaseEntity();
            return Flowable.just(baseEntity);
        }
    }

    private void handleLoginError(Throwable throwable) {
        if(view != null) {
            ((DataResponseView2)view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        // A network error follows the same fallback as a failed response: restore the cached user,
        // and post login_fail only if one exists.
        String serverUserInfoJson = (String) SPUtils.getUserPreference(context,SPUtils.userInfoKey,"");
        if(!TextUtils.isEmpty(serverUserInfoJson)){
            ServerUserInfo serverUserInfo = new Gson().fromJson(serverUserInfoJson,ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            c_2.c().l(new BusEvent("login_fail"));
        }
    }
}
