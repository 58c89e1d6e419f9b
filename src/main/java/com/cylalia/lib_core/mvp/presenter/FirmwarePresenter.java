/*
 * Handles file transfers for a HealthDataView15: downloading a file over HTTP on a new thread,
 * asking the server to upgrade the watch panel, and uploading an image. The download writes into a
 * directory that FileUtils builds from the downloads directory name and "dial", then reports the
 * saved path or a failure. The two server calls go through the DialUploadRepository model with
 * RxJava, running on the IO scheduler and delivering results on the main thread. Both server calls
 * read the token from the stored user info and fall back to an empty string when none is stored.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.os.Environment;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dial.DialXkyUploadResp;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.WearDataModel;
import app.contract.SyncView2;
import app.contract.HealthDataView15;

import app.repository.DialUploadRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class FirmwarePresenter extends BluetoothDataPresenter implements SyncView2 {

    /**
     * Reassigned by each downloadFirmwareFile call.
     */
    private Thread workerThread;

    public FirmwarePresenter(HealthDataView15 view) {
        super(view);
    }

    @Override
    protected WearDataModel createModel() {
        return new DialUploadRepository(context);
    }

    @Override
    public void downloadFirmwareFile(String url) {
        // The download runs on a plain Thread, not through RxSchedulers, so the view callbacks
        // inside downloadFile arrive on that background thread rather than the main thread.
        workerThread = new Thread(() -> downloadFile(url));
        workerThread.start();
    }

    private void downloadFile(String versionUrl) {
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        int len;
        // Copy buffer of 2048 bytes. Each read writes only the len bytes it actually returned.
        byte[] buffer = new byte[2048];
        try {
            Logger.logWarning(getClass().getSimpleName(), "url = " + versionUrl);
            URL url = new URL(versionUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Connecting and reading each give up after 10 seconds and raise an IOException, which
            // the outer catch turns into onDownloadFirmwareFileFail.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            // Identity encoding keeps the body uncompressed, so getContentLength matches the bytes
            // written to disk and can be compared with an existing file's size. It is -1 when the
            // server sends no length.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            // Any status other than 200 is reported as a failure without reading the body.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                int fileLength = urlConnection.getContentLength();
                Logger.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
                is = urlConnection.getInputStream();
                try {
                    File sdPath = new File(FileUtils.getExternalDirPath(context, Environment.DIRECTORY_DOWNLOADS, "dial"));
                    FileUtils.ensureDirectory(sdPath);
                    // The saved name is the last path segment of the URL. For example, a URL
                    // ending in /fw/a.bin is saved as a.bin.
                    String[] str = versionUrl.split("/");
                    String filename = str[str.length - 1];
                    File file = new File(sdPath, filename);
                    // A file already on disk with the same byte length as the response is kept
                    // without rewriting, and its path is still reported as a success.
                    if (file.exists() && file.length() == urlConnection.getContentLength()) {
                        Logger.logTagged(getClass().getSimpleName(), "file exists");
                    } else {
                        // Opening the stream truncates any older file of the same name before the
                        // copy loop fills it.
                        fos = new FileOutputStream(file.getAbsolutePath());
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    }
                    if (view != null) {
                        ((HealthDataView15) view).onDownloadFirmwareFileSuccess(file.getPath());//下载固件文件成功
                    }
                } catch (IOException e) {
                    // This inner catch covers directory creation and file writing, so disk errors
                    // produce the same failure callback as network errors.
                    e.printStackTrace();
                    if (view != null) {
                        ((HealthDataView15) view).onDownloadFirmwareFileFail();
                    }
                }
            } else {
                if (view != null) {
                    ((HealthDataView15) view).onDownloadFirmwareFileFail();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (view != null) {
                ((HealthDataView15) view).onDownloadFirmwareFileFail();
            }
        } finally {
            // The streams are closed in finally on every path. A failed close is only logged, so
            // the later closes and the disconnect still run.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    public void upgradeWatchPanel(String url, String md5code, Long timestamp) {
        ServerUserInfo info = UserOperationManager.get().getServerUserInfo();
        String token = info != null ? info.getToken() : "";
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        // v is getNewDialCenter from the stored device adapter data, or 0 when none is stored. It
        // is sent with the panel URL, MD5 code and timestamp.
        int v = data != null ? data.getNewDialCenter() : 0;
        this.addDisposable(((WearDataModel) model).upgradeWatchPanel(token, url, md5code, timestamp, v)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleUpgradeResult, this::handleUpgradeError));
    }

    private void handleUpgradeResult(BaseEntity<String> data) {
        if (data.isSuccess()) {
            // On success, the response's data string is passed to onUpgradeSuccess as the MD5
            // code.
            String md5Code = data.getData();
            ((HealthDataView15) view).onUpgradeSuccess(md5Code);
        } else {
            if (view != null) {
                ((HealthDataView15) view).onUpgradeFail();
            }
        }
    }

    private void handleUpgradeError(Throwable e) {
        if (view != null) {
            ((HealthDataView15) view).onUpgradeFail();
        }
    }

    @Override
    public void uploadImage(File file,  Long mediaType) {
        ServerUserInfo info = UserOperationManager.get().getServerUserInfo();
        String token = info != null ? info.getToken() : "";
        this.addDisposable(((WearDataModel) model).uploadImage(token, file, mediaType)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleUploadResult, this::handleUploadError));
    }

    private void handleUploadResult(BaseEntity<DialXkyUploadResp> baseEntity) {
        if (baseEntity.isSuccess()) {
            // On success, the parsed upload response goes straight to onUploadImageSuccess.
            DialXkyUploadResp model = baseEntity.getData();
            ((HealthDataView15) view).onUploadImageSuccess(model);
        } else if (baseEntity.getCode() == 402) {
            // Token失效
            EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
        } else {
            // Code 402 is handled in the branch above by posting a ReceivedDataEvent on the
            // EventBus instead of calling the view, so only other failure codes reach
            // onUploadImageFail.
            if (view != null) {
                ((HealthDataView15) view).onUploadImageFail();
            }
        }
    }

    /**
     * Transport or parsing errors use onUploadImageException, a callback kept apart from
     * onUploadImageFail for rejected responses.
     */
    private void handleUploadError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView15) view).onUploadImageException();
        }
    }
}
