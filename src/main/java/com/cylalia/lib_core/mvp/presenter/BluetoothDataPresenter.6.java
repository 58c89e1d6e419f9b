package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerTempBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.WearDataRepository;
import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;

import io.reactivex.Flowable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lc.c_2;
import org.reactivestreams.Publisher;

import app.mvp.BasePresenter;

/**
 * Every view callback checks view for null first, so results that arrive with no view attached are
 * dropped.
 */
public abstract class BluetoothDataPresenter extends BasePresenter<DataResponseView2, WearDataRepository> implements DataRequestPresenter {

    private static final String TAG;

    /**
     * Local QR code data is cleared only after the server reports success.
     */
    private void clearQrCodeIfSuccess(Integer qrCode, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            model.clearQRCodeData(qrCode);
        }
    }

    private void onBannerError(Throwable throwable) {
        Logger.logInfo(TAG, "get banner exception");
        if (null != view){
            view.onResponseBannerDataEmpty();
        }
    }

    private void notifySleepList(List value) {
        if (null != view){
            view.onResponseSleepListData(value);
        }
    }

    private void saveStepData(List value) {
        model.saveStepDataToDao(value);
    }

    private void notifyClearQrCodeResult(BaseEntity baseEntity) {
        if (view != null){
            if (baseEntity.isSuccess()){
                view.onClearQRCodeDataSuccess();
            }else{
                view.onClearQRCodeDataFail();
            }
        }
    }

    private void handleCourseData(BaseEntity listBaseEntity) {
        // A null entity is handled the same as a failed one.
        if (null != listBaseEntity && listBaseEntity.isSuccess()){
            if (view != null){
                view.onRequestCourseDataSuccess((List) listBaseEntity.getData());
            }
        }else{
            if (view != null){
                view.onRequestCourseDataEmpty();
            }
        }
    }

    private void onSleepDataError2(Throwable throwable) {
        if (null != view){
            view.onResponseSleepEmptyData();
        }
    }

    // Merges the server temperature records into the local list and remembers the latest update time.
    private List mergeTemperatureData(BaseEntity<List<ServerTempBean>> baseEntity, List<TemperatureData> temperatureDataList) {
        // The caller's list is modified in place and also returned. A failed response returns it
        // unchanged.
        if (baseEntity.isSuccess()){
            List<ServerTempBean> tempBeanList = baseEntity.getData();
            if (tempBeanList != null && tempBeanList.size() > 0) {
                long currTemperatureTime = 0;
                String lastUploadTemperatureTimeStr = "";
                for (ServerTempBean tempBean : tempBeanList) {
                    // Records with any summary value at or below zero are skipped entirely. They
                    // neither merge into the list nor advance the saved update time.
                    if (tempBean.getAvg() > 0 && tempBean.getMax() > 0 && tempBean.getMin() > 0) {
                        TemperatureData temperatureData1 = null;
                        for (TemperatureData temperatureData : temperatureDataList) {
                            // A server record matches a local day only when both the date string
                            // and uid equal the local date and mid. The break below makes the
                            // first match win.
                            if (tempBean.getDateTime().equals(temperatureData.getDateTimes()) && tempBean.getUid() == temperatureData.getMid()) {
                                temperatureData1 = temperatureData;
                                // When the server sends no details, the matched local record is
                                // left as it is.
                                String details = tempBean.getDetails();
                                if (!TextUtils.isEmpty(details)) {
                                    List<TemperatureDetailData> detailDataList = temperatureData1.getTempDetailData();
                                    // Each entry of details has the form "body-shell|yyyy-MM-dd
                                    // HH:mm:ss". For example "36.5-33.2|<time>" gives body 36.5
                                    // and shell 33.2. Because '-' is the separator, neither value
                                    // may carry a sign. An entry without '|' or '-', or with a
                                    // non-numeric value, throws out of this method.
                                    String[] detailArray = details.split(",");
                                    for (String detail : detailArray) {
                                        String[] detailArray2 = detail.split("\\|");
                                        String[] detailArray3 = detailArray2[0].split("-");
                                        String bodyTempStr = detailArray3[0];
                                        double bodyTemp = Double.parseDouble(bodyTempStr);
                                        String shellTempStr = detailArray3[1];
                                        double shellTemp = Double.parseDouble(shellTempStr);
                                        String dateTimes = detailArray2[1];
                                        boolean hasSameDetail = false;
                                        // A detail whose time string is already stored is never
                                        // replaced. It counts as present either way, but it is
                                        // marked uploaded only when both temperatures compare
                                        // exactly equal to the server's.
                                        for (TemperatureDetailData temperatureDetailData : detailDataList) {
                                            if (temperatureDetailData.getDateTimes().equals(dateTimes)) {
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
                                    // Orders details newest first by timestamp before the summary
                                    // is recomputed.
                                    Collections.sort(detailDataList, (o1, o2) -> (int) (o2.getTimestamp() - o1.getTimestamp()));
                                    double minBodyTemp = 0;
                                    double maxBodyTemp = 0;
                                    double minShellTemp = 0;
                                    double maxShellTemp = 0;
                                    double totalBodyTemp = 0;
                                    double totalShellTemp = 0;
                                    // For a matched day, min, max and average are recomputed from
                                    // the merged detail list, so the server's summary values are
                                    // not used. Min is seeded from the first entry and max starts
                                    // at 0.
                                    for (int i = 0; i < detailDataList.size(); i++) {
                                        TemperatureDetailData temperatureDetailData1 = detailDataList.get(i);
                                        double bodyTemp = temperatureDetailData1.getBodyTemp();
                                        double shellTemp = temperatureDetailData1.getShellTemp();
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
                                    // A zero result leaves the stored min or max unchanged, while
                                    // both averages are always overwritten. Example: bodies 36.0
                                    // and 36.6 give min 36.0, max 36.6 and avg 36.3.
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
                                break;
                            }
                        }
                        // With no local match, a new day is built from the server's summary
                        // values, marked uploaded, and appended to the caller's list.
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
                        // Keeps the newest update time over accepted records, storing both its
                        // parsed value and the raw string.
                        long currTemperatureTime2 = DateUtils.toUpdateTimestamp(tempBean.getUpdateTime());
                        if (currTemperatureTime < currTemperatureTime2) {
                            currTemperatureTime = currTemperatureTime2;
                            lastUploadTemperatureTimeStr = tempBean.getUpdateTime();
                        }
                    }
                }
                // Both preference keys are written only if some accepted record had an update
                // timestamp above 0, because the running maximum starts at 0 and the comparison is
                // strict.
                if (!TextUtils.isEmpty(lastUploadTemperatureTimeStr)) {
                    SPUtils.putUserValue(context, "temperature_updateTimes", lastUploadTemperatureTimeStr);
                    SPUtils.putUserValue(context, "temperature_updateTimes2", currTemperatureTime);
                }
            }
        } else {
            // Code 402 posts a "login_token_fail" event; any other failure only returns the list.
            if (baseEntity.getCode() == 402){
                c_2.c().l(new ReceivedDataEvent("login_token_fail"));
            }
        }
        return temperatureDataList;
    }

    private void notifyClearQrCodeError(Throwable throwable) {
        if (view != null){
            view.onClearQRCodeDataFail();
        }
    }

    private void notifyCourseError(Throwable throwable) {
        if (view != null){
            view.onRequestCourseDataEmpty();
        }
    }

    /**
     * Only the first record reaches the view. A null or empty list reports empty sport data.
     */
    private void notifySportList(List<SportDetailData> value) {
        if (value != null && value.size() > 0){
            if (view != null){
                view.onResponseSportData(value.get(0));
            }
        }else{
            if (view != null){
                view.onResponseSportEmptyData();
            }
        }
    }

    private void saveTemperatureData(List<TemperatureData> value) {
        model.saveTemperatureDataToDao(value);
    }

    /**
     * Downloads each URL in order into filePath, naming the file after the URL's last path
     * segment. A non-200 response or IOException reports onDownloadFilesFail with the paths
     * collected so far and moves on. onDownloadFileSuccess is still called at the end with every
     * collected path, including files that were already present.
     */
    private void downloadFiles(List<String> urlList, String filePath, List idList) {
        int downProgress = 0;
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
                    httpConnection.setConnectTimeout(10 * 1000);
                    httpConnection.setReadTimeout(10 * 1000);
                    httpConnection.setRequestMethod("GET");
                    httpConnection.setRequestProperty("Connection", "Keep-Alive");
                    // Requesting an uncompressed body lets the Content-Length be compared with the
                    // size of the file already on disk.
                    httpConnection.setRequestProperty("Accept-Encoding", "identity");
                    httpConnection.setChunkedStreamingMode(0);
                    httpConnection.connect();
                    int responseCode = httpConnection.getResponseCode();
                    // Follow a single redirect
                    if (responseCode == 302) {
                        // Only a 302 is followed, and only once. A second redirect or any other
                        // non-200 code is handled as a failure for this URL.
                        String location = httpConnection.getHeaderField("Location");
                        httpConnection = (HttpURLConnection) new URL(location).openConnection();
                        httpConnection.setConnectTimeout(10 * 1000);
                        httpConnection.setReadTimeout(10 * 1000);
                        httpConnection.setRequestMethod("GET");
                        httpConnection.setRequestProperty("Connection", "Keep-Alive");
                        httpConnection.setRequestProperty("Accept-Encoding", "identity");
                        httpConnection.setChunkedStreamingMode(0);
                        httpConnection.connect();
                        responseCode = httpConnection.getResponseCode();
                    }
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                    } else {
                        if (view != null) {
                            view.onDownloadFilesFail(fileList);
                        }
                        continue;
                    }
                    // This is -1 when the server sends no length. In that case the size check
                    // below never matches and the file is fetched again.
                    int fileLength = httpConnection.getContentLength();
                    if (view != null) {
                        // Announces file i+1 of the total at 0 percent before its body is read.
                        view.onDownloadFilesProgress(downProgress, i + 1, urlList.size());
                    }
                    Logger.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
                    is = httpConnection.getInputStream();
                    File desDir = new File(filePath);
                    FileUtils.createDirs(desDir);
                    // Any query string stays in the file name, and URLs sharing a last segment
                    // write to the same file.
                    String[] urlSplit = url.split("/");
                    String b = urlSplit[urlSplit.length - 1];
                    File desFile = new File(desDir, b);
                    // Skip the download when a file of the same size is already there
                    if (desFile.exists() && desFile.length() == fileLength) {
                        Logger.logTagged(getClass().getSimpleName(), "file exists");
                        if (view != null) {
                            view.onDownloadFilesProgress(100, i + 1, urlList.size());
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
                        float d = (float) total / desFile.length();
                        float p = d * 100;
                        int progress = Math.round(p);
                        // Keeps the reported value from going above 100.
                        if (progress > 100) {
                            progress = 100;
                        }
                        if (view != null) {
                            view.onDownloadFilesProgress(progress, i + 1, urlList.size());
                        }
                    }
                    fileList.add(desFile.getAbsolutePath());
                } catch (IOException ex) {
                    ex.printStackTrace();
                    if (view != null) {
                        view.onDownloadFilesFail(fileList);
                    }
                } finally {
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
                }
            }
            if (view != null) {
                view.onDownloadFileSuccess(fileList, idList);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void notifyWeightList(List value) {
        // A null list is still delivered to the view as null rather than being dropped.
        if (value != null){
            if (view != null) {
                Logger.logTagged(TAG, "requestMenstrual not null ");
                view.onResponseWeight(value);
            }
        }else{
            Logger.logTagged(TAG, "requestMenstrual is null ");
            if (view != null) {
                view.onResponseWeight(null);
            }
        }
    }

    private void notifySportError(Throwable throwable) {
        if (null != view){
            view.onResponseSportEmptyData();
        }
    }

    private void logTemperatureUpdateError(Throwable throwable) {
        Logger.logWarning(getClass().getSimpleName(), "updateTemperatureData error = "+throwable.getMessage());
    }

    private void handleMedalResult(BaseEntity baseEntity) {
        // A null entity is reported as a failed download.
        if (baseEntity != null && baseEntity.isSuccess()){
            if (view != null){
                view.onDownloadMedalSuccess((List) baseEntity.getData());
            }
        }else{
            if (view != null){
                view.onDownloadMedalFail();
            }
        }
    }

    private void notifyWeightError(Throwable throwable) {
        Logger.logTagged(TAG, "requestMenstrual is null ");
        if (view != null) {
            view.onResponseWeight(null);
        }
    }

    private void notifySportListData(List<SportDetailData> value) {
        if (value != null && value.size() > 0){
            if (view != null){
                view.onResponseSportListData(value);
            }
        }else{
            if (view != null){
                view.onResponseSportEmptyData();
            }
        }
    }

    /**
     * The user info JSON, with base setting marked finished, is saved before the change event is
     * posted, so listeners reading the preference see the new value.
     */
    private void handleUserInfoUpdate(ServerUserInfo serverUserInfo, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()){
            serverUserInfo.setFinishBaseSetting(true);
            String userJsonStr = new Gson().toJson(serverUserInfo);
            SPUtils.putUserValue(context, SPUtils.userInfoKey, userJsonStr);
            c_2.c().l(new ReceivedDataEvent("receive_change_user_info"));
            if (view != null){
                view.onResponseUpdateUserInfoSuccess();
            }
        }else{
            if (view != null){
                view.onResponseUpdateUserInfoFail();
            }
        }
    }

    private void notifyMedalError(Throwable throwable) {
        if (view != null){
            view.onDownloadMedalFail();
        }
    }

    /**
     * On success this logs in with the same credentials instead of notifying the view. Codes 2 to
     * 8 map to specific messages and any other code to the generic failure text.
     */
    private void handleRegisterResult(String email, String password, BaseEntity<String> baseEntity) {
        if (baseEntity.isSuccess()){
            loginEmail(email, password);
        }else{
            if (view != null){
                if (baseEntity.getCode() == 2){
                    view.onResponseRegisterFail(context.getString(R.string.string_incorrect_email_format));
                }else if (baseEntity.getCode() == 3){
                    view.onResponseRegisterFail(context.getString(R.string.string_email_already_exists));
                }else if (baseEntity.getCode() == 4){
                    view.onResponseRegisterFail(context.getString(R.string.string_email_does_not_exists));
                }else if (baseEntity.getCode() == 5){
                    view.onResponseRegisterFail(context.getString(R.string.string_user_already_exists));
                }else if (baseEntity.getCode() == 6){
                    view.onResponseRegisterFail(context.getString(R.string.string_user_does_not_exists));
                }else if (baseEntity.getCode() == 7){
                    view.onResponseRegisterFail(context.getString(R.string.string_verification_code_time_out));
                }else if (baseEntity.getCode() == 8){
                    view.onResponseRegisterFail(context.getString(R.string.string_verification_code_error));
                }else{
                    view.onResponseRegisterFail(context.getString(R.string.string_register_fail));
                }
            }
        }
    }

    private void onSportLoadError(Throwable throwable) {
        if (view != null){
            view.onResponseSportEmptyData();
        }
    }

    private void notifyUserInfoUpdateError(Throwable throwable) {
        if (null != view){
            view.onResponseUpdateUserInfoFail();
        }
    }

    private void handleWeightDownload(BaseEntity baseEntity) {
        // A null entity is reported as a failed download.
        if (baseEntity != null && baseEntity.isSuccess()){
            if (view != null) {
                view.onResponseDownloadWeight((List) baseEntity.getData());
            }
        }else{
            Logger.logInfo(TAG, "weight is null");
            if (view != null) {
                view.onResponseDownloadWeightFail();
            }
        }
    }

    private void notifyRegisterError(Throwable throwable) {
        if (null != view){
            view.onResponseRegisterFail(context.getString(R.string.string_register_fail));
        }
    }

    private void notifySportDetail(SportDetailData value) {
        if (value != null){
            if (view != null){
                view.onResponseSportData(value);
            }
        }else{
            if (view != null){
                view.onResponseSportEmptyData();
            }
        }
    }

    /**
     * The filtered records are appended to notUploadBloodDataList before the upload is started.
     * With no records or no token, a single empty BaseEntity is emitted so the chain still
     * continues.
     */
    private Publisher buildBloodUploadFlow(List notUploadBloodDataList, List filterBloodDataList) {
        String token = UserOperationManager.get().getToken();
        if (filterBloodDataList != null && filterBloodDataList.size() > 0 && !TextUtils.isEmpty(token)) {
            notUploadBloodDataList.addAll(filterBloodDataList);
            return model.uploadBloodData(token, filterBloodDataList);
        } else {
            return Flowable.just(new BaseEntity());
        }
    }

}
