package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;
import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;
import app.contract.WearDataRepository;
import app.mvp.BasePresenter;
import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerHeartBean;
import com.cylalia.lib_core.http.bean.ServerOxygenBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lc.c_2;

public abstract class BluetoothDataPresenter extends BasePresenter implements DataRequestPresenter {

    private static final String TAG = BluetoothDataPresenter.class.getSimpleName();

    private List mergeOxygenData(BaseEntity baseEntity, List<OxygenData> oxygenDataList) {
        if (baseEntity.isSuccess()) {
            List<ServerOxygenBean> serverOxygenBeanList = (List<ServerOxygenBean>) baseEntity.getData();
            if (serverOxygenBeanList != null && serverOxygenBeanList.size() > 0) {
                String updateTimes = "";
                long updateTimes2 = 0;
                for (ServerOxygenBean serverOxygenBean : serverOxygenBeanList) {
                    boolean isFind = false;//true 修改本地数据， false 新增本地数据
                    // A server row counts only when avg, max and min are all positive. A rejected
                    // row is neither merged nor added, and its update time is not tracked either.
                    if (serverOxygenBean.getAvg() > 0 && serverOxygenBean.getMax() > 0 && serverOxygenBean.getMin() > 0) {
                        for (OxygenData localOxygenData : oxygenDataList) {
                            // A local row matches when its date-time string and its mid both equal
                            // the server row's date-time and uid. Only the first match is merged,
                            // because of the break below.
                            if (serverOxygenBean.getDateTime().equals(localOxygenData.getDateTimes()) &&
                                    serverOxygenBean.getUid() == localOxygenData.getMid()) {//数据存在 修改
                                isFind = true;
                                String detail = serverOxygenBean.getDetails();
                                // When a matched row has no details, it is marked found but left
                                // unchanged. The server's avg, max and min are then ignored and
                                // the local summary stays.
                                if (!TextUtils.isEmpty(detail)) {
                                    List<OxygenDetailData> detailDataList = localOxygenData.getOxygenDetailDataList();
                                    // Details are comma-separated entries of "value|yyyy-MM-dd
                                    // HH:mm:ss". An entry without "|" or with a non-numeric value
                                    // throws, and the whole merge stops there.
                                    String[] details = detail.split(",");
                                    for (String singleDetail : details) {
                                        String[] singleDetails = singleDetail.split("\\|");
                                        int oxygen = Integer.valueOf(singleDetails[0]);
                                        String detailDateTime = singleDetails[1];
                                        boolean isFind2 = false;//true 该详情值存在
                                        for (OxygenDetailData oxygenDetailData : detailDataList) {
                                            // A detail matches by its exact date-time string. If
                                            // the stored value differs from the server's, the
                                            // local value is kept and its upload flag is not set.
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
                                    // The list is put in ascending timestamp order before the
                                    // summary is recomputed. New entries were appended at the end.
                                    Collections.sort(detailDataList, (object1, object2) -> (int) (object1.getTimestamp() - object2.getTimestamp()));
                                    //根据详情列表计算血氧平均值
                                    int totalOxygen = 0;
                                    int minOxygen = 0;
                                    int maxOxygen = 0;
                                    for (int i = 0; i < detailDataList.size(); i++) {
                                        OxygenDetailData data = detailDataList.get(i);
                                        int oxygen = data.getOxygen();
                                        // The minimum starts at 0, so the first element seeds it.
                                        // Otherwise 0 would always remain the minimum.
                                        if (i == 0 || minOxygen > oxygen) {
                                            minOxygen = oxygen;
                                        }
                                        if (maxOxygen < oxygen) {
                                            maxOxygen = oxygen;
                                        }
                                        totalOxygen = totalOxygen + oxygen;
                                    }
                                    // Max and min are written back only when positive. A detail
                                    // list that is all zeros keeps the previous summary, while the
                                    // average is still overwritten.
                                    if (maxOxygen > 0) {
                                        localOxygenData.setMaxOxygen(maxOxygen);
                                    }
                                    if (minOxygen > 0) {
                                        localOxygenData.setMinOxygen(minOxygen);
                                    }
                                    int avgOxygen = 0;
                                    // For details 96, 98 and 97 the total is 291, the average is
                                    // 97, the min is 96 and the max is 98. Integer division drops
                                    // the remainder, so 96 and 97 give 96.
                                    if (detailDataList.size() > 0) {
                                        avgOxygen = totalOxygen / detailDataList.size();
                                    }
                                    // The oxygen and avgOxygen fields both receive the recomputed
                                    // average.
                                    localOxygenData.setOxygen(avgOxygen);
                                    localOxygenData.setAvgOxygen(totalOxygen / detailDataList.size());
                                    localOxygenData.setOxygenDetailDataList(detailDataList);
                                }
                                break;
                            }
                        }
                        if (!isFind) {
                            OxygenData oxygenData = new OxygenData();
                            // The mid field holds the server uid, and later merges compare against
                            // it.
                            oxygenData.setMid(serverOxygenBean.getUid());//userId
                            // Rows built from server data carry no device address, so an empty
                            // string is stored.
                            oxygenData.setMacAddress("");
                            oxygenData.setMaxOxygen(serverOxygenBean.getMax());
                            oxygenData.setMinOxygen(serverOxygenBean.getMin());
                            oxygenData.setOxygen(serverOxygenBean.getAvg());
                            oxygenData.setAvgOxygen(serverOxygenBean.getAvg());
                            oxygenData.setDateTimes(serverOxygenBean.getDateTime());
                            oxygenData.setTimestamp(DateUtils.toTimestamp(serverOxygenBean.getDateTime()));
                            oxygenData.setOxygenDetailTimestamp(DateUtils.toTimestamp(serverOxygenBean.getDateTime()));
                            // Rows created from server data already exist remotely, so they and
                            // their details start marked as uploaded.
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
                                        // New oxygen rows keep only detail times that contain a
                                        // space, meaning a date plus a time, and that parse to a
                                        // positive timestamp. Other entries are dropped without a
                                        // trace.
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
                        // The newest update time is tracked by its parsed value, and the raw
                        // string is kept alongside it. Because the tracker starts at 0, only
                        // values that parse above 0 are recorded.
                        long _updateTimes2 = DateUtils.parseUpdateTime(serverOxygenBean.getUpdateTime());
                        if (updateTimes2 < _updateTimes2) {
                            updateTimes = serverOxygenBean.getUpdateTime();
                            updateTimes2 = _updateTimes2;
                        }
                    }
                }
                // Both keys are written only when at least one accepted row supplied an update
                // time. A failed request or an empty list leaves the stored values untouched.
                if (!TextUtils.isEmpty(updateTimes)) {
                    SPUtils.putUserValue(context, "oxygen_updateTimes", updateTimes);
                    SPUtils.putUserValue(context, "oxygen_updateTimes2", updateTimes2);
                }
            }
        } else {
            // A 402 response is the only failure that produces a login_token_fail event. In every
            // failure case the local list is returned unchanged.
            if (baseEntity.getCode() == 402) {
                c_2.c().l(new ReceivedDataEvent("login_token_fail"));
            }
        }
        // The caller's list is updated in place: matched rows are modified and new rows are
        // appended. The same instance is returned.
        return oxygenDataList;
    }

    private List mergeHeartData(BaseEntity baseEntity, List<HeartData> heartDataList) {
        if (baseEntity.isSuccess()) {
            List<ServerHeartBean> serverHeartBeanList = (List<ServerHeartBean>) baseEntity.getData();
            if (serverHeartBeanList != null && serverHeartBeanList.size() > 0) {
                String updateTimes = "";
                long updateTimes2 = 0;
                for (ServerHeartBean serverHeartBean : serverHeartBeanList) {
                    boolean isFind = false;//true 修改本地数据， false 新增本地数据
                    Logger.logInfo(TAG, serverHeartBean.toString());
                    // Rows with any non-positive avg, max or min are skipped entirely. The
                    // update-time bookkeeping at the end of the loop body is skipped with them.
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
                                        // Heart detail entries may carry an optional third field,
                                        // a status. It defaults to 0 when absent.
                                        if (singleDetails.length >= 3) {
                                            status = Integer.valueOf(singleDetails[2]);
                                        }
                                        boolean isFind2 = false;//true 该详情值存在
                                        for (HeartDetailData heartDetailData : detailDataList) {
                                            if (heartDetailData.getDateTimes().equals(detailDateTime)) {
                                                isFind2 = true;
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
                                        // As in the oxygen path, the first element seeds the
                                        // minimum. For 70, 80 and 75 the min is 70, the max is 80
                                        // and the average is 225/3 = 75.
                                        if (i == 0 || minHeart > heart) {
                                            minHeart = heart;
                                        }
                                        if (maxHeart < heart) {
                                            maxHeart = heart;
                                        }
                                        totalHeart = totalHeart + heart;
                                    }
                                    // Only positive min and max replace the stored values. The
                                    // average is always written, even when it is 0.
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
                                // New heart rows use the server average as the heart rate too.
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
                                        // For new heart rows every detail entry is kept without a
                                        // time or timestamp check. The optional status field is
                                        // not read here, so status keeps the default of a new
                                        // HeartDetailData.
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
                // The heart keys mirror the oxygen keys and are written only when some accepted
                // row gave an update time.
                if (!TextUtils.isEmpty(updateTimes)) {
                    SPUtils.putUserValue(context, "heart_updateTimes", updateTimes);
                    SPUtils.putUserValue(context, "heart_updateTimes2", updateTimes2);
                }
            }
        } else {
            if (baseEntity.getCode() == 402) {
                c_2.c().l(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return heartDataList;
    }

    private void bindDevice2(ServerUserInfo serverUserInfo, int macId, int autoDetection, String version, String macAddress, String deviceName, BaseEntity baseEntity) {
        // Nothing is saved unless the request succeeded and returned device data.
        if (baseEntity.isSuccess() && baseEntity.getData() != null) {
            //绑定成功保存用户信息
            SPUtils.getUserEditor(context).putString(SPUtils.userInfoKey, new Gson().toJson(serverUserInfo)).apply();
            //保存device到本地
            DeviceAdapterData deviceAdapterData = (DeviceAdapterData) baseEntity.getData();
            // The firmware number is stored as a string.
            SPUtils.putValue(context, "FIRMWARE_INFO", "FIRMWARE_CODE", deviceAdapterData.getNumber() + "");//保存固件版本号
            ((WearDataRepository) model).saveDeviceAdapterData(deviceAdapterData);
            //修改serverUserInfo的device参数
            int uid = serverUserInfo.getUid();
            // The user JSON saved above was taken before this device is attached. The stored copy
            // therefore does not include it, while the in-memory object does.
            ServerUserInfo.ServerUserDevice device = new ServerUserInfo.ServerUserDevice(uid, macId, autoDetection, version, macAddress, deviceName);
            serverUserInfo.setDevice(device);
        }
    }

    /**
     * On a bind timeout the device is unbound first. Then the persisted adapter data is deleted
     * and the in-memory copy cleared, so no stale device remains. Only after that are the toast
     * and the bind_fail event issued.
     */
    private void handleBindTimeout() {
        unbindDevice3();
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // Adapter data may be absent if binding never got that far. In that case only the
        // in-memory reference is cleared.
        if (deviceAdapterData != null) {
            ((WearDataRepository) model).deleteDeviceAdapterData(deviceAdapterData);
        }
        UserOperationManager.get().setDeviceAdapterData(null);
        AppUtils.showToast(AppUtils.getString2(R.string.string_timeout));
        c_2.c().l(new ReceivedDataEvent("bind_fail", null));
    }

    private void handleLoginErrorCode(BaseEntity baseEntity) {
        if (view != null) {
            // Known server codes get specific messages, and any other code gets the generic login
            // failure text. Nothing is shown when no view is attached.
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
        if (baseEntity.isSuccess()) {
            //登陆成功
            ServerUserInfo serverUserInfo = (ServerUserInfo) baseEntity.getData();
            Logger.logInfo(getClass().getSimpleName(), "email server user data = " + serverUserInfo.toString());
            //保存用户信息到文件中
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            // The user info is stored first, then the view and listeners are told of success.
            SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(serverUserInfo));
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            c_2.c().l(new ReceivedDataEvent("login_success"));
        } else {
            // After a failed login, the last saved user info, if any, is restored into
            // UserOperationManager so the previous session stays usable. The login_fail event
            // fires only when such cached info exists.
            handleLoginErrorCode(baseEntity);
            String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(userInfoDataJson)) {
                ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfoData);
                c_2.c().l(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * Google的登陆结果处理
     */
    private void handleGoogleLoginResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            //登陆成功
            ServerUserInfo serverUserInfo = (ServerUserInfo) baseEntity.getData();
            Logger.logInfo(getClass().getSimpleName(), "google server user data = " + serverUserInfo.toString());
            //保存用户信息到文件中
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            // The Google id saved here comes from the server response.
            SPUtils.getUserEditor(context)
                    .putString(SPUtils.userInfoKey, new Gson().toJson(serverUserInfo))
                    .putString("google_id", serverUserInfo.getGoogleId())
                    .apply();
            if (view != null) {
                ((DataResponseView2) view).onResponseLoginSuccess();
            }
            c_2.c().l(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(baseEntity);
            String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(userInfoDataJson)) {
                ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfoData);
                c_2.c().l(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * GoogleId的登陆结果处理
     */
    private void handleGoogleIdLoginResult(String googleId, BaseEntity baseEntity) {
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
            c_2.c().l(new ReceivedDataEvent("login_success"));
        } else { //错误码处理
            handleLoginErrorCode(baseEntity);
            String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(userInfoDataJson)) {
                ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfoData);
                c_2.c().l(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    private void saveHeartList(List<HeartData> heartDataList) {
        ((WearDataRepository) model).saveHeartDataToDao(heartDataList);
    }

    private void saveGlucoseList(List<GlucoseData> glucoseDataList) {
        ((WearDataRepository) model).saveGlucoseDataToDao(glucoseDataList);
    }

    /**
     * A failed oxygen request is shown to the view as empty data. The throwable is not used.
     */
    private void handleOxygenError2(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseOxygenEmptyData();
        }
    }

    /**
     * Only the message is logged. The heart data stays as it was, including its upload flags.
     */
    private void logHeartUpdateError(Throwable throwable) {
        Logger.logWarning(getClass().getSimpleName(), "updateHeartData error = " + throwable.getMessage());
    }

    private void logGlucoseUpdateError(Throwable throwable) {
        Logger.logWarning(getClass().getSimpleName(), "updateGlucoseData error = " + throwable.getMessage());
    }

    /**
     * The throwable is not inspected. Any error leads to the generic failure text and the same
     * fallback to the cached user info.
     */
    private void handleLoginError3(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfoDataJson)) {
            ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfoData);
            c_2.c().l(new ReceivedDataEvent("login_fail"));
        }
    }

    private void handleLoginError4(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfoDataJson)) {
            ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfoData);
            c_2.c().l(new ReceivedDataEvent("login_fail"));
        }
    }

    private void handleLoginError5(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfoDataJson)) {
            ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfoData);
            c_2.c().l(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * A blood request error is reported as empty data.
     */
    private void handleBloodError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseBloodEmptyData();
        }
    }

    /**
     * A glucose request error is reported as empty data.
     */
    private void handleGlucoseError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseGlucoseEmptyData();
        }
    }

    /**
     * This follows the same fallback as the other login error handlers: show the generic failure
     * and reload the cached user if present.
     */
    private void handleAuthError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String userInfoDataJson = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfoDataJson)) {
            ServerUserInfo serverUserInfoData = new Gson().fromJson(userInfoDataJson, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfoData);
            c_2.c().l(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Only the first element of the list is used to derive the day's readings. A null or empty
     * list reports empty data.
     */
    private void showBloodData(int day, List<BloodData> bloodDataList) {
        if (bloodDataList != null && bloodDataList.size() > 0) {
            if (view != null) {
                List<BloodData> bloodDayDataList = ((WearDataRepository) model).getBloodDetailDataFromBloodData(bloodDataList.get(0), day);
                ((DataResponseView2) view).onResponseBloodData(bloodDayDataList);
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseBloodEmptyData();
            }
        }
    }

    /**
     * Only the first oxygen row is expanded for the requested day. A null or empty list reports
     * empty data.
     */
    private void showOxygenData(int day, List<OxygenData> oxygenDataList) {
        if (oxygenDataList != null && oxygenDataList.size() > 0) {
            if (view != null) {
                List<OxygenDetailData> oxygenDetailListData = ((WearDataRepository) model).getOxygenDetailDataFromOxygenData(oxygenDataList.get(0), day);
                ((DataResponseView2) view).onResponseOxygen(oxygenDetailListData);
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseOxygenEmptyData();
            }
        }
    }

    /**
     * Only the first glucose row is used. A null or empty list reports empty data.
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

    private int appConfigRetryCount = 0;

    /**
     * Rows are flagged as uploaded and saved only after a successful upload. On failure they are
     * left unflagged and are not saved here.
     */
    private void uploadTemperatureData2(List<TemperatureData> temperatureDataList, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            for (TemperatureData temperatureData : temperatureDataList) {
                temperatureData.setUpload(true);
            }
            ((WearDataRepository) model).saveTemperatureDataToDao(temperatureDataList);
        }
    }

}
