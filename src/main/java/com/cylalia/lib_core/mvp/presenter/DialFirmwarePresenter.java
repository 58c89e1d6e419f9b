/*
 * Reports watch-face installs to the server, stores installed watch-face data locally, and
 * downloads firmware files into a "dial" folder under the downloads storage directory. This
 * abstract class gets its model and view from BluetoothDataPresenter and casts them to
 * HealthDataModel and HealthResponseView. Upload and save run through Rx on IO with results on the
 * main thread, tracked with addDisposable. The download instead runs on a plain new thread with
 * HttpURLConnection and reports progress, success and failure straight to the view. Upload results
 * are routed by the entity code: 200 succeeds, 402 posts a token-failure event, and any other code
 * fails.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.os.Environment;

import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DataPresenter;
import app.contract.HealthResponseView;

import app.contract.HealthDataModel;

import app.device.WearBleManager;

import io.reactivex.Flowable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * 表盘、固件
 */
public abstract class DialFirmwarePresenter extends BluetoothDataPresenter implements DataPresenter {

    public DialFirmwarePresenter(HealthResponseView view) {
        super(view);
    }

    @Override
    public void dialInstallSucceedUpload(long dialId, String dialName) {
        // Passing -1 and null makes the full overload treat style and plan as absent, so it picks
        // the shorter five-argument upload call.
        dialInstallSucceedUpload(dialId, dialName, -1, null);
    }

    /**
     * @param dialId    表盘ID
     * @param dialName  表盘名称
     * @param category  样式  -1：表示不存在
     * @param planValue 方案  null：表示不存在
     */
    @Override
    public void dialInstallSucceedUpload(long dialId, String dialName, int category, String planValue) {
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        // With no stored user info, the upload still goes out, carrying an empty token.
        String token = userInfo != null ? userInfo.getToken() : "";
        // The firmware version is stored as a string preference with default "0" and parsed to int
        // below, so with nothing stored the upload sends version 0.
        String firmwareVersionSP = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        //设备类型
        int deviceType = WearBleManager.getInstance().getDeviceType();
        Flowable<BaseEntity> flowable;
        // Either sentinel alone drops both extra fields: category 3 with a null planValue still
        // uses the five-argument call.
        if (category == -1 || planValue == null) {
            flowable = ((HealthDataModel) model).dialInstallSucceedUpload(token, deviceType, Integer.parseInt(firmwareVersionSP), dialId, dialName);
        } else {
            flowable = ((HealthDataModel) model).dialInstallSucceedUpload(token, deviceType, Integer.parseInt(firmwareVersionSP), dialId, dialName, category, planValue);
        }
        addDisposable(
                flowable.compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleDialUploadResponse, this::handleDialUploadError)
        );
    }

    /**
     * 保存表盘数据
     *
     * @param dialData 表盘数据
     */
    @Override
    public void saveDial(WatchFaceData dialData) {
        addDisposable(
                ((HealthDataModel) model).saveDial(dialData)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(e -> {
                            // The value emitted by the save is ignored; on success an event
                            // carrying the same dialData is posted, and errors are swallowed
                            // without any view callback.
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_atk_dial_install_succeed", dialData));
                        }, e -> {
                        })
        );
    }

    private void handleDialUploadResponse(BaseEntity uploadEntity) {
        // Routing uses the raw code rather than isSuccess; code 402 posts a "login_token_fail"
        // event on EventBus and calls no view method.
        switch (uploadEntity.getCode()) {
            case 200:
                ((HealthResponseView) view).onDialUploadSuccess();
                break;
            case 402:
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((HealthResponseView) view).onDialUploadFail();
                break;
        }
    }

    private void handleDialUploadError(Throwable error) {
        if (view != null) {
            ((HealthResponseView) view).onDialUploadFail();
        }
    }

    @Override
    public void downloadFirmwareFile(String fileUrl) {
        // Network and file work run on a new thread for each call, and nothing here tracks or
        // cancels it. The view callbacks inside downloadFirmwareToFile run on that thread.
        new Thread(() -> downloadFirmwareToFile(fileUrl)).start();
    }

    private void downloadFirmwareToFile(String fileUrl) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            Logger.logWarning(getClass().getSimpleName(), "url = " + fileUrl);
            URL url = new URL(fileUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Connection", "Keep-Alive");
            // "identity" asks the server for an uncompressed body, so the content length describes
            // the same bytes that end up on disk.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            // Any status other than 200 reports failure without creating or touching the target
            // file.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                if (view != null) {
                    ((HealthResponseView) view).onDownloadFirmwareFileProgress(0);
                }

                // HttpURLConnection returns -1 here when the server sends no length.
                int fileLength = connection.getContentLength();
                Logger.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
                inputStream = connection.getInputStream();
                String dialDirectory = FileUtils.getStorageDir(context, Environment.DIRECTORY_DOWNLOADS, "dial");
                File file = new File(dialDirectory);
                FileUtils.createDirectory(file);
                // The file name is the last path segment of the URL: for ".../fw/v2.bin" it is
                // "v2.bin". A query string would stay part of the name.
                String[] splitUrl = fileUrl.split("/");
                int urlLength = splitUrl.length;
                String fileName = splitUrl[urlLength - 1];
                File target = new File(file, fileName);

                // When a file of that name already has the announced length, the body is not read
                // and 100 is reported. The success callback below still fires with the existing
                // path. With an unknown length of -1 this check never matches, so the file is
                // downloaded again.
                if (target.exists() && target.length() == connection.getContentLength()) {
                    Logger.logTagged(getClass().getSimpleName(), "file exists");
                    if (view != null) {
                        ((HealthResponseView) view).onDownloadFirmwareFileProgress(100);
                    }
                } else {
                    // Opening the stream this way truncates any earlier file of the same name
                    // before writing.
                    outputStream = new FileOutputStream(target.getAbsolutePath());
                    byte[] buffer = new byte[2048];
                    int bytesRead;
                    int totalRead = 0;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                        totalRead += bytesRead;
                        // progress against the announced size; not reported while the size is unknown
                        float totalLength = fileLength > 0 ? (float) fileLength : (float) target.length();
                        // Example: with fileLength 4096, one 2048-byte read gives 2048/4096 = 50,
                        // and a second gives 100. When fileLength is -1, the divisor is the
                        // current file size, but the result is not reported.
                        int finalProgress = Math.round(((float) totalRead / totalLength) * 100f);
                        // Clamps the value in case more bytes arrive than the server announced.
                        if (finalProgress > 100) {
                            finalProgress = 100;
                        }
                        if (view != null && fileLength > 0) {
                            ((HealthResponseView) view).onDownloadFirmwareFileProgress(finalProgress);
                        }
                    }
                }
                // Reached both after a fresh download and when the existing file was reused.
                if (view != null) {
                    ((HealthResponseView) view).onDownloadFirmwareFileSuccess(target.getPath());
                }
            } else {
                if (view != null) {
                    ((HealthResponseView) view).onDownloadFirmwareFileFail();
                }
            }
        } catch (IOException e) {
            // Covers a malformed URL, connect or read timeouts after 10 seconds, and write
            // failures. A partly written target file is left on disk.
            e.printStackTrace();
            if (view != null) {
                ((HealthResponseView) view).onDownloadFirmwareFileFail();
            }
        } finally {
            // Each resource is closed in its own try, so a failure closing one does not skip
            // closing the other or the disconnect.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
