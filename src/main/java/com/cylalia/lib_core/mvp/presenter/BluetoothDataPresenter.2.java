package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.ext.QRCodeSetting;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.http.bean.ServerBloodBean;
import com.cylalia.lib_core.http.bean.ServerGlucoseBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;
import app.contract.WearDataRepository;

import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lc.c_2;
import org.reactivestreams.Publisher;

import app.mvp.BasePresenter;

public abstract class BluetoothDataPresenter extends BasePresenter<WearDataRepository, DataResponseView2> implements DataRequestPresenter {

    private void notifyOxygenList(List list) {
        if (view != null) {
            view.onResponseOxygenListData(list);
        }
    }

    private void handleUnBindDeviceError(Throwable throwable) {
        if (view != null) {
            view.onResponseUnBindDeviceFail();
        }
    }

    private void saveSportDetailIcon(SportDetailData oldData, BaseEntity stringBaseEntity) {
        Logger.logWarning(getClass().getSimpleName(), "stringBaseEntity" + stringBaseEntity.toString());
        if (stringBaseEntity.isSuccess() && !TextUtils.isEmpty((CharSequence) stringBaseEntity.getData())) {
            oldData.setSportIconUrl((String) stringBaseEntity.getData());
            model.saveSportDetailDataToDao(oldData);
        } else {
            oldData.setSportIcon(null);
            model.saveSportDetailDataToDao(oldData);
        }
    }

    private void handleEmailPasswordLoginResult(String email, String password, BaseEntity<ServerUserInfo> stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            ServerUserInfo data = stringBaseEntity.getData();
            data.setEmail(email);
            data.setPassword(password);
            Logger.logInfo(getClass().getSimpleName(), "email server user data = " + data.toString());
            UserOperationManager.get().setServerUserInfo(data);
            SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(data));
            if (view != null) {
                view.onResponseLoginSuccess();
            }
            c_2.c().l(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(stringBaseEntity);
            String json = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(json)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(json, ServerUserInfo.class));
                c_2.c().l(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    private void handleOxygenEmptyError(Throwable throwable) {
        if (view != null) {
            view.onResponseOxygenEmptyData();
        }
    }

    private static final String TAG;

    private List mergeServerBloodData(BaseEntity baseEntity, List<BloodData> parseBloodList) {
        if (baseEntity.isSuccess()) {
            List<ServerBloodBean> serverBloodBeans = (List<ServerBloodBean>) baseEntity.getData();
            if (serverBloodBeans != null && serverBloodBeans.size() > 0) {
                long maxUpdateTimes2 = 0;
                String maxUpdateTimes = "";
                for (ServerBloodBean serverBloodBean : serverBloodBeans) {
                    if (serverBloodBean.getAvgDBP() > 0 &&
                            serverBloodBean.getAvgSBP() > 0 &&
                            serverBloodBean.getMaxDBP() > 0 &&
                            serverBloodBean.getMaxSBP() > 0 &&
                            serverBloodBean.getMinDBP() > 0 &&
                            serverBloodBean.getMinSBP() > 0) {
                        boolean isExist = false;
                        for (BloodData bloodData : parseBloodList) {
                            if (serverBloodBean.getDateTime().equals(bloodData.getDateTimes())) {
                                if (serverBloodBean.getUid() == bloodData.getMid()) {
                                    final String bloodDetailStr = serverBloodBean.getDetails();
                                    if (!TextUtils.isEmpty(bloodDetailStr)) {
                                        //详情不为空 拼接新值 进行全量覆盖
                                        List<BloodDetailData> oldBloodDetails = bloodData.getBloodDetails();
                                        // each detail is "SBP|DBP|dateTime"
                                        String[] details = bloodDetailStr.split(",");
                                        for (String detailStr : details) {
                                            String[] detailSplit = detailStr.split("\\|");
                                            int SBP = Integer.parseInt(detailSplit[0]);
                                            int DBP = Integer.parseInt(detailSplit[1]);
                                            String dateTime = detailSplit[2];
                                            //新增
                                            boolean isExistOld = false;
                                            for (BloodDetailData oldBloodDetail : oldBloodDetails) {
                                                if (oldBloodDetail.getDateTimes().equals(dateTime)) {
                                                    isExistOld = true;
                                                    oldBloodDetail.setUpload(true);
                                                    break;
                                                }
                                            }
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

                                        Collections.sort(oldBloodDetails, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
                                        //统计
                                        int minSBP = 0, maxSBP = 0;
                                        int minDBP = 0, maxDBP = 0;
                                        int allSBP = 0, allDBP = 0;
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
                                        bloodData.setAvgDBP(oldBloodDetails.size() > 0 ? allDBP / oldBloodDetails.size() : 0);
                                        bloodData.setBloodDetails(oldBloodDetails);
                                    }
                                    isExist = true;
                                    break;
                                }
                            }

                        }
                        long parseLong = DateUtils.parseUpdateTime(serverBloodBean.getUpdateTime());
                        if (maxUpdateTimes2 < parseLong) {
                            maxUpdateTimes = serverBloodBean.getUpdateTime();
                            maxUpdateTimes2 = parseLong;
                        }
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
                if (!TextUtils.isEmpty(maxUpdateTimes)) {
                    SPUtils.putUserValue(context, "blood_updateTimes", maxUpdateTimes);
                    SPUtils.putUserValue(context, "blood_updateTimes2", maxUpdateTimes2);
                }
            }
        } else {
            if (baseEntity.getCode() == 402) {
                c_2.c().l(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return parseBloodList;
    }


    private Publisher uploadSportAnalysisData(List<SportDetailData> allParseSportData, List<SportDetailData> canUploadSportData) {
        String token = UserOperationManager.get().getToken();
        if (canUploadSportData.size() > 0 && !TextUtils.isEmpty(token)) {
            allParseSportData.addAll(canUploadSportData);
            return model.uploadSportNeedAnalysisData(token, canUploadSportData);
        } else {
            return Flowable.just(new BaseEntity());
        }
    }


    private void handleLoginError2(Throwable throwable) {
        if (view != null) {
            view.onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String json = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(json)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(json, ServerUserInfo.class));
            c_2.c().l(new ReceivedDataEvent("login_fail"));
        }
    }

    private void handleQRCodeList(List<QRCodeData> qrCodeData) {
        if (qrCodeData != null && qrCodeData.size() > 0) {
            QRCodeSetting qrCodeSetting = UserOperationManager.get().getQRCodeSetting();
            List<QRCodeData> qrCodeDataList = new ArrayList<>();
            for (int i = 0; i < qrCodeData.size(); i++) {
                QRCodeData data = qrCodeData.get(i);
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
                view.onResponseQRCodeListData(qrCodeDataList);
            }
        } else {
            if (view != null) {
                view.onResponseQRCodeEmptyData();
            }
        }
    }

    private void saveBloodData(List<BloodData> bloodData) {
        model.saveBloodDataToDao(bloodData);
    }

    private void handleSportUploadResult2(List<SportDetailData> canUploadSportData, BaseEntity stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            for (SportDetailData detailData : canUploadSportData) {
                detailData.setUploadAnalysis(true);
            }
            model.saveSportDataToDao(canUploadSportData);
        }
    }

    private void handleEmailLoginResult(String email, BaseEntity<ServerUserInfo> stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            ServerUserInfo data = stringBaseEntity.getData();
            data.setEmail(email);
            Logger.logInfo(getClass().getSimpleName(), "email server user data = " + data.toString());
            UserOperationManager.get().setServerUserInfo(data);
            SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(data));
            if (view != null) {
                view.onResponseLoginSuccess();
            }
            c_2.c().l(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(stringBaseEntity);
            String json = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(json)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(json, ServerUserInfo.class));
                c_2.c().l(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    private void handleQRCodeEmptyError(Throwable throwable) {
        if (view != null) {
            view.onResponseQRCodeEmptyData();
        }
    }

    private void logUpdateBloodError(Throwable throwable) {
        Logger.logWarning(getClass().getSimpleName(), "updateBloodData error = " + throwable.getMessage());
    }

    private Publisher uploadStepData2(List<StepData> parseStepData, List<StepData> canUploadStepData) {
        String token = UserOperationManager.get().getToken();
        if (canUploadStepData.size() > 0 && !TextUtils.isEmpty(token)) {
            parseStepData.addAll(canUploadStepData);
            return model.uploadStepData(token, canUploadStepData);
        } else {
            return Flowable.just(new BaseEntity());
        }
    }

    private void handleLoginFailure(Throwable throwable) {
        if (view != null) {
            view.onResponseLoginFail(context.getString(R.string.string_login_fail));
        }
        String json = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(json)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(json, ServerUserInfo.class));
            c_2.c().l(new ReceivedDataEvent("login_fail"));
        }
    }

    private void handleSortedQRCodeList(List<QRCodeData> qrCodeData) {
        if (qrCodeData != null && qrCodeData.size() > 0) {
            Collections.sort(qrCodeData);
            if (view != null) {
                view.onResponseQRCodeListData(qrCodeData);
            }
        } else {
            if (view != null) {
                view.onResponseQRCodeEmptyData();
            }
        }
    }

    private void handleFirmwareUpdateInfo(BaseEntity<FirmwareUpdateBean> firmwareUpdateBeanBaseEntity) {
        if (firmwareUpdateBeanBaseEntity.isSuccess()) {
            FirmwareUpdateBean data = firmwareUpdateBeanBaseEntity.getData();
            SPUtils.putValue(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", new Gson().toJson(data));
            SPUtils.putUserValue(context, "ra_firmware_cu", System.currentTimeMillis() + "");
            c_2.c().l(new ReceivedDataEvent("receive_firmware_update_info_success", data));
        } else {
            c_2.c().l(new ReceivedDataEvent("receive_firmware_update_info_fail"));
        }
    }


    private void handleStepUploadResult(List<StepData> canUploadStepData, BaseEntity stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            for (StepData data : canUploadStepData) {
                data.setUpload(true);
            }
            model.saveStepDataToDao(canUploadStepData);
        }


    }

    private void handleFacebookLoginResult(BaseEntity<ServerUserInfo> stringBaseEntity) {
        if (stringBaseEntity.isSuccess()) {
            ServerUserInfo data = stringBaseEntity.getData();
            Logger.logInfo(getClass().getSimpleName(), "facebook server user data = " + data.toString());
            UserOperationManager.get().setServerUserInfo(data);
            SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(data));
            if (view != null) {
                view.onResponseLoginSuccess();
            }
            c_2.c().l(new ReceivedDataEvent("login_success"));
        } else {
            handleLoginErrorCode(stringBaseEntity);
            String json = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
            if (!TextUtils.isEmpty(json)) {
                UserOperationManager.get().setServerUserInfo(new Gson().fromJson(json, ServerUserInfo.class));
                c_2.c().l(new ReceivedDataEvent("login_fail"));
            }
        }
    }

    private void handleQRCodeLoadError(Throwable throwable) {
        if (view != null) {
            view.onResponseQRCodeEmptyData();
        }
    }

    private List mergeServerGlucoseData(BaseEntity baseEntity, List parseGlucoseList) {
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
                                        for (String detailStr : details) {
                                            String[] detailSplit = detailStr.split("\\|");
                                            int glucose = Integer.parseInt(detailSplit[0]);
                                            String dateTime = detailSplit[1];
                                            //新增
                                            boolean isExistOld = false;
                                            for (GlucoseDetailData oldBloodDetail : oldBloodDetails) {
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
                                        parseData.setAvgGlucose(allGlucose / oldBloodDetails.size());
                                        parseData.setGlucoseDetailDataList(oldBloodDetails);
                                    }
                                    isExists = true;
                                    break;
                                }
                            }
                        }
                        long parseCloudTimes = DateUtils.parseUpdateTime(serverGlucoseBean.getUpdateTime());
                        if (maxUpdateTimes2 < parseCloudTimes) {
                            maxUpdateTimes = serverGlucoseBean.getUpdateTime();
                            maxUpdateTimes2 = parseCloudTimes;
                        }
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
                    SPUtils.putUserValue(context, "glucose_updatetimes", maxUpdateTimes);
                    SPUtils.putUserValue(context, "glucose_updatetimes2", maxUpdateTimes2);
                }
            }
        } else {
            if (baseEntity.getCode() == 402) {
                c_2.c().l(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return parseGlucoseList;
    }

    private Publisher uploadTemperatureData3(List allParseTemperatureData, List canUploadTemperatureData) {
        String token = UserOperationManager.get().getToken();
        if (canUploadTemperatureData != null && canUploadTemperatureData.size() > 0 && !TextUtils.isEmpty(token)) {
            allParseTemperatureData.addAll(canUploadTemperatureData);
            return model.uploadTemperatureData(token, canUploadTemperatureData);
        } else {
            return Flowable.just(new BaseEntity());
        }
    }

}
