package com.cylalia.lib_core.mvp.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.common.MessageEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.MyQRCodeResp;
import com.cylalia.lib_core.http.bean.ServerSleepBean;
import com.cylalia.lib_core.http.bean.ServerSleepDetailBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LogUtils;
import com.cylalia.lib_core.tool.SPUtils;

import bus.EventDispatcher;
import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;
import app.contract.WearDataRepository;
import app.device.WearBleManager;
import java.util.ArrayList;
import java.util.List;

import app.mvp.BasePresenter;

public abstract class BluetoothDataPresenter extends BasePresenter implements DataRequestPresenter {

    private static final String TAG = BluetoothDataPresenter.class.getSimpleName();
    protected Handler handler = new Handler();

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
        if (view != null) {
            ((DataResponseView2) view).onResponseGlucoseEmptyData();
        }
    }

    /**
     * 发送注册验证码失败回调
     */
    private void onSendRegisterCodeError(Throwable tr) {
        if (view != null) {
            ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        LogUtils.error(getClass().getSimpleName(), "sendRegisterEmailVerifyCode = " + tr.getMessage());
    }

    /**
     * 找回邮箱请求回调
     */
    private void onCheckForgetEmailResult(String email, BaseEntity<String> result) {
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
        if (view != null) {
            ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_update_password_fail));
        }
    }

    /**
     * 修改密码失败回调（手机号）
     */
    private void onPhoneUpdatePasswordError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseUpdatePasswordFail(context.getString(R.string.string_update_password_fail));
        }
    }

    /**
     * 绑定设备回调
     */
    private void onBindDeviceResult(BaseEntity<DeviceAdapterData> result) {
        LogUtils.info(getClass().getSimpleName(), "bindDevice = " + result.toString());
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
        }
        if (result.isSuccess() && result.getData() != null) {//绑定设备成功
            DeviceAdapterData adapterData = result.getData();
            UserOperationManager.get().setDeviceAdapterData(adapterData);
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
            SPUtils.getEditor(context).putBoolean("bind_device", true).apply();
            EventDispatcher.getInstance().post(new MessageEvent("change_device_adapter_info"));
            if (WearBleManager.getInstance().getDeviceType() == 9
                    || WearBleManager.getInstance().getDeviceType() == 10) {
                EventDispatcher.getInstance().post(new MessageEvent("auto_syn_frk_data"));
            }
            EventDispatcher.getInstance().post(new MessageEvent("bind_success", null));
        } else {
            EventDispatcher.getInstance().post(new MessageEvent("bind_fail", null));
            if (result.getCode() == 402) {//登陆过期
                EventDispatcher.getInstance().post(new MessageEvent("login_token_fail"));
            } else if (result.getCode() == 17) {//DeviceType not exists
                EventDispatcher.getInstance().post(new MessageEvent("adapter_not_found"));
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
        unbindDevice3();
        EventDispatcher.getInstance().post(new MessageEvent("bind_fail", null));
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
            ((DataResponseView2) view).onResponseBindDeviceFail();
        }
    }

    /**
     * 校验回调
     */
    private void onCheckVersionResult(BaseEntity<String> result) {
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
        if (view != null) {
            ((DataResponseView2) view).onCancelAccountFail();
        }
    }

    /**
     * qq登录
     */
    private void onQqLoginResult(String accessToken, BaseEntity<ServerUserInfo> result) {
        if (result.isSuccess()) {
            ServerUserInfo serverUserInfo = result.getData();
            LogUtils.info(getClass().getSimpleName(), "qq server user data = " + serverUserInfo.toString());
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.getEditor(context).putString(SPUtils.KEY_SERVER_USER_INFO, new Gson().toJson(serverUserInfo))
                    .putString("qq_access_token", accessToken).apply();
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventDispatcher.getInstance().post(new MessageEvent("login_success"));
        } else {
            handleLoginErrorCode(result);
            //加载本地数据
            String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                EventDispatcher.getInstance().post(new MessageEvent("login_fail"));
            }
        }
    }

    /**
     * qq登录
     */
    private void onQqLoginError(Throwable tr) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        //加载本地数据
        String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
            EventDispatcher.getInstance().post(new MessageEvent("login_fail"));
        }
    }

    private void onTwitterLoginResult(BaseEntity<ServerUserInfo> result) {
        if (result.isSuccess()) {
            ServerUserInfo serverUserInfo = result.getData();
            LogUtils.info(getClass().getSimpleName(), "twitter server user data = " + serverUserInfo.toString());
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.put(context, SPUtils.KEY_SERVER_USER_INFO, new Gson().toJson(serverUserInfo));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventDispatcher.getInstance().post(new MessageEvent("login_success"));
        } else {
            handleLoginErrorCode(result);
            String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                EventDispatcher.getInstance().post(new MessageEvent("login_fail"));
            }
        }
    }

    /**
     * 邮箱登录
     */
    private void onEmailLoginResult(String email, String password, BaseEntity<ServerUserInfo> result) {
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
            EventDispatcher.getInstance().post(new MessageEvent("login_success"));
        } else {
            handleLoginErrorCode(result);
            String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                EventDispatcher.getInstance().post(new MessageEvent("login_fail"));
            }
        }
    }

    private void onEmailLoginError(Throwable tr) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        //加载本地数据
        String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
            EventDispatcher.getInstance().post(new MessageEvent("login_fail"));
        }
    }

    /**
     * 手机号登录
     */
    private void onPhoneLoginResult(String phone, BaseEntity<ServerUserInfo> result) {
        if (result.isSuccess()) {
            ServerUserInfo serverUserInfo = result.getData();
            serverUserInfo.setPhone(phone);
            LogUtils.info(getClass().getSimpleName(), "email server user data = " + serverUserInfo.toString());
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            SPUtils.put(context, SPUtils.KEY_SERVER_USER_INFO, new Gson().toJson(serverUserInfo));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            EventDispatcher.getInstance().post(new MessageEvent("login_success"));
        } else {
            handleLoginErrorCode(result);
            //加载本地数据
            String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                EventDispatcher.getInstance().post(new MessageEvent("login_fail"));
            }
        }
    }

    private void onPhoneLoginError(Throwable tr) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        //加载本地数据
        String userInfo = (String) SPUtils.get(context, SPUtils.KEY_SERVER_USER_INFO, "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
            EventDispatcher.getInstance().post(new MessageEvent("login_fail"));
        }
    }

    /**
     * 处理血糖数据
     */
    private void handleGlucoseData(List<GlucoseData> glucoseDaoList) {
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
        if (view != null) {
            ((DataResponseView2) view).onResponseHeartEmptyData();
        }
    }


    /**
     * 更新血氧数据失败回调
     */
    private void onUpdateOxygenError(Throwable throwable) {
        LogUtils.error(getClass().getSimpleName(), "updateOxygenData error = " + throwable.getMessage());
    }

    /**
     * 获取血氧数据成功回调
     */
    private void handleOxygenData(List<OxygenData> oxygenDataList) {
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
        if (view != null) {
            ((DataResponseView2) view).onResponseSleepEmptyData();
        }
    }

    private List convertServerSleepData(BaseEntity<List<ServerSleepBean>> data, List<SleepData> sleepDataList) {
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
                    if (needSaveSleepData == null) {
                        needSaveSleepData = new SleepData();
                        needSaveSleepData.setMacAddress("");
                    }
                    needSaveSleepData.setMid(serverSleepBean.getUid());
                    String fallSleepTime = serverSleepBean.getFallSleepTime();
                    String awakeTime = serverSleepBean.getAwakeTime();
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
                    needSaveSleepData.setTotalSleepDuration(serverSleepBean.getLightDuration() + serverSleepBean.getDeepDuration());
                    needSaveSleepData.setSleepDetailTimestamp(DateUtils.dateToTimestamp(serverSleepBean.getDateTime()));
                    needSaveSleepData.setUpload(true);
                    List<SleepDetailData> sleepDetailDataList = new ArrayList<>();
                    String sleepDetailBeanListStr = serverSleepBean.getDetails();
                    if (!TextUtils.isEmpty(sleepDetailBeanListStr)) {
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
                    sleepDataList.add(needSaveSleepData);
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
                EventDispatcher.getInstance().post(new MessageEvent("login_token_fail"));
            }
        }
        return sleepDataList;
    }

    /**
     * 隐藏加载框
     */
    private void dismissLoading2() {
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
        }
    }
}
