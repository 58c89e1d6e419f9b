package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;
import app.contract.WearDataRepository;
import app.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.ServerSportBean;
import com.cylalia.lib_core.http.bean.ServerStepBean;
import com.cylalia.lib_core.http.bean.ServerStepDetailBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.ArrayList;
import java.util.List;

import lc.c_2;

import org.json.JSONObject;

/**
 * Base presenter for synced wearable data, login and email checks. It casts view to
 * DataResponseView2 and model to WearDataRepository. view may be null, so each callback checks it
 * before touching the UI; work on model and preferences still runs when it is null.
 */
public abstract class BluetoothDataPresenter extends BasePresenter implements DataRequestPresenter {

    private static final String TAG = "BluetoothDataPresenter";

    private int appConfigRetryCount = 0;
    //登录微信
    private void handleWeChatLoginError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        // An empty preference means there is no earlier login. Nothing is restored and no event is
        // sent, so the view callback is the only signal.
        String userInfo = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfo)) {
            ServerUserInfo serverUserInfo = new Gson().fromJson(userInfo, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            c_2.c().l(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Only the first list element reaches the view, cast to SportDetailData. An empty or null list
     * reports no data.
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

    private void saveSleepData(List list) {
        ((WearDataRepository) model).saveServerSleepDataToDao(list);
    }

    private void hideLoadingView() {
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
        }
    }

    /**
     * On success the server user is held in UserOperationManager and persisted with the WeChat
     * code. Later failures can fall back to that cached copy.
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
            c_2.c().l(new ReceivedDataEvent("login_success"));
        } else {
            // On failure the cached user from an earlier login is restored, if there is one. The
            // "login_fail" event is sent only in that case.
            handleLoginErrorCode(load);
            String userInfo = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(userInfo)) {
                ServerUserInfo serverUserInfo = new Gson().fromJson(userInfo, ServerUserInfo.class);
                UserOperationManager.get().setServerUserInfo(serverUserInfo);
                c_2.c().l(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    /**
     * Network errors are shown as empty data, the same as a response with no records.
     */
    private void handleSportError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseSportEmptyData();
        }
    }

    private void logSleepUpdateError(Throwable throwable) {
        Logger.error(getClass().getSimpleName(), "updateSleepData error = " + throwable.getMessage());
    }

    private void handleVerifyEmailResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).onCheckVerSuccess();
            }
        } else {
            if (view != null) {
                // Code 8 is handled only here. The email check maps it to the generic failure
                // toast.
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

    private void handleLoginFailure(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        // Same fallback as a failed WeChat login: restore the cached user and send "login_fail"
        // only when a cached copy exists.
        String userInfo = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfo)) {
            ServerUserInfo serverUserInfo = new Gson().fromJson(userInfo, ServerUserInfo.class);
            UserOperationManager.get().setServerUserInfo(serverUserInfo);
            c_2.c().l(new ReceivedDataEvent("login_fail"));
        }
    }

    /**
     * Only the first element is converted and shown. It is passed through getTemperature with the
     * offset of 20.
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
        // Merges server sport records into the local rows passed in. Matched rows are changed in
        // place and also returned, so the caller must save the returned list to keep them. A
        // failed response yields an empty list.
        List needSaveSportDataList = new ArrayList();
        if (baseEntity.isSuccess()) {
            List<ServerSportBean> listServerSportBeans = (List<ServerSportBean>) baseEntity.getData();
            if (listServerSportBeans != null && listServerSportBeans.size() > 0) {
                long updateTime = 0;
                String lastUpdateTime = "";
                for (ServerSportBean serverSportBean : listServerSportBeans) {
                    Logger.error(getClass().getSimpleName(), " serverSportBean = " + serverSportBean.toString());
                    // Records with no date-time are skipped before the update-time check, so their
                    // updateTime never moves the stored sync mark.
                    if (TextUtils.isEmpty(serverSportBean.getDateTime())) {
                        continue;
                    }
                    SportDetailData sportDetailData = null;
                    // A local row matches only when both the date-time text and the sport type are
                    // equal. Two sports starting at the same time stay separate rows.
                    for (Object object : sportData) {
                        SportDetailData result = (SportDetailData) object;
                        //表里面是否有这个时间值,
                        if (result.getDateTimes().equals(serverSportBean.getDateTime()) && serverSportBean.getType() == result.getSportType()) {
                            sportDetailData = result;
                            break;
                        }
                    }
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
                    if (!TextUtils.isEmpty(ext)) {
                        // JSONObject.getInt/getDouble/getString throw when a key is missing or has
                        // the wrong type. The first bad key stops the parse: fields set before it
                        // keep the new values, and fields after it keep whatever the row already
                        // held. The record is still saved.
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

                    sportDetailData.setUpload(true);//已经上传到服务器
                    sportDetailData.setSportTimes(DateUtils.dateTimeToTimestamp(serverSportBean.getDateTime()));//运动开始的时间 ，时间戳
                    sportDetailData.setDateTimes(serverSportBean.getDateTime());
                    sportDetailData.setAltitudeDetails(TextUtils.isEmpty(serverSportBean.getAltitudeArr()) ? "" : serverSportBean.getAltitudeArr());
                    sportDetailData.setDeviceType(serverSportBean.getDeviceType());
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
                // Both keys are written only when some record parsed to a timestamp above 0.
                // Otherwise the earlier sync mark stays as it was.
                if (!TextUtils.isEmpty(lastUpdateTime)) {
                    SPUtils.putUserValue(context, "sport_updateTimes", lastUpdateTime);//更新时间
                    SPUtils.putUserValue(context, "sport_updateTimes2", updateTime);
                }
            }
        } else {
            // Code 402 sends a "login_token_fail" event through c_2.c().l. Any other failure code
            // only returns the empty list.
            if (baseEntity.getCode() == 402) {
                //token过期
                c_2.c().l(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return needSaveSportDataList;
    }

    private void handleSendVerifyCodeError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
        }
        Logger.error(getClass().getSimpleName(), "sendRegisterEmailVerifyCode = " + throwable.getMessage());
    }

    /**
     * The result is cast to IntegralReceiveResponse whether or not the request succeeded.
     */
    private void handlePointComplete(BaseEntity baseEntity) {
        if (view != null) {
            ((DataResponseView2) view).onPointCompleteCallBack((IntegralReceiveResponse) baseEntity.getData());
        }
    }

    private void handleTemperatureError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseTemperatureEmptyData();
        }
    }

    private void saveSportData(List loadResult) {
        ((WearDataRepository) model).saveSportDataToDao(loadResult);
    }

    //检测邮箱是否存在的接口
    private void handleCheckRegisterEmail(String email, BaseEntity baseEntity) {
        // Success here means the email is free, and the verification code is requested next.
        // Loading is hidden only on failure, so on success it stays up for that request.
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

    private void handlePointError(Throwable throwable) {
        // Failures pass null, so the view's point callback must accept null.
        if (view != null) {
            ((DataResponseView2) view).onPointCompleteCallBack(null);
        }
    }

    /**
     * Only the first SleepData is turned into detail data for the view. An empty or null list
     * reports no data.
     */
    private void handleSleepData(List loadResult) {

        if (loadResult == null || loadResult.size() <= 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseSleepEmptyData();
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseSleepData(((WearDataRepository) model).getSleepDetailDataFromSleepData((SleepData) loadResult.get(0)));
            }
        }
    }

    private void logSportUpdateError(Throwable throwable) {
        Logger.error(getClass().getSimpleName(), "updateSportData error = " + throwable.getMessage());
    }

    private void handleCheckRegisterEmailError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
            ((DataResponseView2) view).hideLoading();
        }
        Logger.error(getClass().getSimpleName(), "checkRegisterEmail = " + throwable.getMessage());
    }

    private void handleBannerData(BaseEntity listBaseEntity) {
        // A null entity is treated like a failed response and shows the empty banner state.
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

    private void handleSleepError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseSleepEmptyData();
        }
    }

    /**
     * Merges server step days into the local StepData rows passed in. Matched rows are changed in
     * place and also returned. Distances are kept in km on the rows, but server distances are in
     * metres.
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

                        // A day matches only when both the date text and the uid equal the local
                        // row's. The same day for another uid becomes a new row.
                        if (serverStepBean.getDateTime().equals(stepData.getDateTimes()) && serverStepBean.getUid() == stepData.getMid()) {//表里面是否有这个时间值
                            stepData.setDateTimes(serverStepBean.getDateTime());
                            //更新该时段的总步数
                            int totalStep = stepData.getTotalStep();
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
                                        // Zero-step details are ignored when merging. The new-day
                                        // branch below keeps them.
                                        if (serverStepDetailBean.getStep() <= 0) {
                                            continue;
                                        }
                                        //查找当前时间的详情是否存在
                                        String dateTimes = serverStepDetailBean.getDateTime();
                                        // A detail without a time is filed at midnight of its day:
                                        // the day string plus " 00:00:00".
                                        if (TextUtils.isEmpty(dateTimes)) {//是默认数据
                                            dateTimes = serverStepBean.getDateTime() + " 00:00:00";
                                        }
                                        boolean isHasDetail = false;
                                        for (StepDetailData detailData : stepDetailDataList) {
                                            Logger.info(TAG, "stepDetailData1 = " + detailData.toString());
                                            String stepTime = detailData.getDateTimes();
                                            if (TextUtils.isEmpty(stepTime)) {
                                                // Rows with no stored time text are compared by
                                                // formatting their timestamp. That lets them match
                                                // the server's text form.
                                                stepTime = DateUtils.timestampToDateTime(detailData.getStepDetailTimestamp() + "");
                                            }
                                            // Local details with no real steps never count as a
                                            // match. A server detail for the same hour is then
                                            // added beside them.
                                            if (stepTime.equals(dateTimes) && detailData.getRealStep() > 0) {//表里面是否有这个时间值
                                                isHasDetail = true;
                                                // When the step counts differ, the local detail is
                                                // kept as it is and not marked uploaded. The server
                                                // value is neither stored nor added to the totals.
                                                if (detailData.getRealStep() == serverStepDetailBean.getStep()) {
                                                    //步数一致，标记为已上传
                                                    detailData.setUpload(true);
                                                }
                                                break;
                                            }
                                        }
                                        // Only details added here raise the day totals. Details
                                        // that already exist were counted in the stored totals.
                                        if (!isHasDetail) {
                                            StepDetailData stepDetailData = new StepDetailData();

                                            stepDetailData.setUpload(true);
                                            stepDetailData.setTimestamp(DateUtils.dateTimeToTimestamp(dateTimes));
                                            // The hour is parsed from the "HH" format of the
                                            // detail timestamp, so it is 0 to 23.
                                            stepDetailData.setHour(Integer.parseInt(DateUtils.formatTimestamp(DateUtils.dateTimeToTimestamp(dateTimes), "HH")));
                                            stepDetailData.setDateTimes(dateTimes);
                                            stepDetailData.setRealStep(serverStepDetailBean.getStep());
                                            stepDetailData.setRealCalorie(serverStepDetailBean.getCalories());
                                            // The server gives metres; the detail stores km, so
                                            // 300 becomes 0.3.
                                            stepDetailData.setRealDistance(serverStepDetailBean.getDistance() / 1000.0);
                                            stepDetailData.setStepDetailTimestamp(DateUtils.dateToTimestamp(serverStepDetailBean.getDateTime()));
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
                            stepData.setUpload(true);
                            stepData.setStepDetails(stepDetailDataList);
                            Logger.info(TAG, "stepData = " + stepData.toString());
                            needUpdateList.add(stepData);
                            isUpdate = true;
                            break;
                        }
                    }
                    // No local row for this day and uid: a new row is built from the server
                    // totals. The details are not summed into those totals.
                    if (!isUpdate) {//没有数据存在
                        StepData stepData = new StepData();
                        stepData.setMid(serverStepBean.getUid());
                        stepData.setMacAddress("");
                        stepData.setTotalStep(serverStepBean.getStep());
                        stepData.setTotalCalorie(serverStepBean.getCalories());
                        stepData.setTotalDistance(serverStepBean.getDistance() / 1000.0);//km为单位
                        stepData.setDateTimes(serverStepBean.getDateTime());
                        stepData.setTimestamp(DateUtils.dateToTimestamp(serverStepBean.getDateTime()));
                        // The day's midnight timestamp is recorded for the row and for each of its
                        // details.
                        stepData.setStepDetailTimestamp(DateUtils.dateToTimestamp(serverStepBean.getDateTime()));//记录当天零点时间戳，
                        stepData.setDeviceType(0);
                        stepData.setUpload(true);
                        List<StepDetailData> stepDetailDataList = new ArrayList<>(1);
                        //解析json详情
                        String details = serverStepBean.getDetails();
                        if (!TextUtils.isEmpty(details)) {
                            List<ServerStepDetailBean> serverStepDetailBeans = new Gson().fromJson(details, new TypeToken<List<ServerStepDetailBean>>() {
                            }.getType());
                            if (serverStepDetailBeans != null && serverStepDetailBeans.size() > 0) {
                                for (ServerStepDetailBean serverStepDetailBean : serverStepDetailBeans) {
                                    //保存到详情数据中
                                    StepDetailData stepDetailData = new StepDetailData();
                                    stepDetailData.setUpload(true);
                                    // A detail without a time gets hour 0 and the midnight
                                    // timestamp of its day.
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
                    // Runs for every step record, whether matched or new, so each one can move the
                    // sync mark.
                    long currentTime = DateUtils.updateTimeToTimestamp(serverStepBean.getUpdateTime());
                    if (updateTime < currentTime) {
                        lastUpdateTime = serverStepBean.getUpdateTime();
                        updateTime = currentTime;
                    }
                }
                // The sync keys are written only when a record's updateTime parsed above 0.
                if (!TextUtils.isEmpty(lastUpdateTime)) {
                    SPUtils.putUserValue(context, "step_updateTimes", lastUpdateTime);//更新时间
                    SPUtils.putUserValue(context, "step_updateTimes2", updateTime);
                }
                Logger.info(TAG, "needSaveStepDataList = " + needUpdateList.size());
            }
        } else {
            Logger.info(TAG, "getStepData fail ");
            // Code 402 sends "login_token_fail". Any other failure code only returns the empty
            // list.
            if (listBaseEntity.getCode() == 402) {
                c_2.c().l(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return needUpdateList;
    }


}
