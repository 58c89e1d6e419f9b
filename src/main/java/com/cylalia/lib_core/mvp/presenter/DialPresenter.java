/*
 * Loads the clock-dial list for a WearDataView3, either from the local database or from the
 * server, and downloads one dial file over HTTP into a "dial" folder under the app's download
 * directory. getDialXkyList asks UserOperationManager.needRequest, with the key "ra_dial", whether
 * to call the server. On success the server path stamps that same key with the current time and
 * hands the list to the model to save. The other path reads the saved list back.
 * downloadFirmwareFile runs downloadFile on a new plain thread, so the download callbacks to the
 * view arrive on that thread.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.os.Environment;
import android.text.TextUtils;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.AppPresenter2;
import app.contract.HealthDataModel4;
import app.contract.WearDataView3;

import app.repository.ClockDialRepository2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DialPresenter extends BluetoothDataPresenter implements AppPresenter2 {

    public DialPresenter(WearDataView3 queryView) {
        super(queryView);
    }

    /**
     * Every cast of model to HealthDataModel4 in this class relies on the repository returned
     * here.
     */
    @Override
    protected HealthDataModel4 createModel() {
        return new ClockDialRepository2(context);
    }

    /**
     * Holds only the latest download thread; each call overwrites it, and nothing here joins or
     * interrupts earlier threads.
     */
    private Thread workerThread;

    @Override
    public void downloadFirmwareFile(String path) {
        workerThread = new Thread(() -> DialPresenter.this.downloadFile(path));
        workerThread.start();
    }


    @Override
    public void getDialXkyList(int page, int size) {
        // With no token the method returns without any request and without telling the view.
        String token = UserOperationManager.get().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        boolean requestApi = UserOperationManager.get().needRequest(this.context, "ra_dial", 2);
        Logger.logMessage("requestApi clock dial = " + requestApi);
        // When no fresh request is needed, the list saved in the database goes to the view as it
        // is, even if it is empty.
        if (!requestApi) {
            addDisposable(((HealthDataModel4) model).getDialListFromDb(page, size)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(this::handleDialListSuccess, this::handleDialListError)
            );
            return;
        }

        // The lambda captures page and size so that the result handler can save the returned data
        // under that page.
        addDisposable(((HealthDataModel4) model).getDialXkyList(token, page, size)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> handleDialListResult(page, size, response), this::handleDialListError)
        );
    }

    private void handleDialListResult(int page, int size, BaseEntity result) {
        if (result.isSuccess()) {

            // The time is stored as a millisecond string under the same "ra_dial" key given to
            // needRequest, and only after a successful response.
            SPUtils.putUserValue(context, "ra_dial", System.currentTimeMillis() + "");

            List data = (List) result.getData();
            // A null or empty list reaches neither view callback, but it is still passed to
            // saveClockDialToDao below.
            if (data != null && data.size() > 0) {
                if (view != null) {
                    ((WearDataView3) view).onRequestDialListSuccess(data);
                }
            }

            // 将获取到的数据同步到数据库中
            ((HealthDataModel4) model).saveClockDialToDao(page, size, data);

        } else {
            if (view != null) {
                ((WearDataView3) view).onRequestDialListFail();
            }
        }
    }

    private void handleDialListError(Throwable throwable) {
        if (view != null) {
            ((WearDataView3) view).onRequestDialListFail();
        }
    }

    private void handleDialListSuccess(List dialList) {
        if (view != null) {
            ((WearDataView3) view).onRequestDialListSuccess(dialList);
        }
    }


    private void downloadFile(String url) {
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;

        try {
            Logger.logWarning(getClass().getSimpleName(), "url = " + url);
            URL mURL = new URL(url);
            connection = (HttpURLConnection) mURL.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Connection", "Keep-Alive");
            // Asking for an uncompressed body keeps getContentLength comparable with the byte
            // length of the file on disk.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();                                 // 连接
            int responsCode = connection.getResponseCode();
            if (responsCode == HttpURLConnection.HTTP_OK) {
                // 服务器返回的数据的长度，相当于文件的总长度
                int fileLenth = connection.getContentLength();
                Logger.logWarning(getClass().getSimpleName(), "fileLength = " + fileLenth);
                is = connection.getInputStream();

                File file = new File(FileUtils.getAppDirectory(context, Environment.DIRECTORY_DOWNLOADS, "dial"));
                FileUtils.ensureDirectory(file);
                // The file name is the text after the last slash, so a URL ending in /dial_7.bin
                // saves to dial_7.bin in the dial folder.
                String urls[] = url.split("/"); // 对url进行解析，得到文件名
                String fileName = urls[urls.length - 1];
                // An existing file is kept only when its length equals the reported content
                // length. When the server sends no length, getContentLength gives -1, no file
                // length matches, and the body is written again.
                File textFile = new File(file, fileName);
                // 如果没有或长度不一致，就重新下载
                if (!textFile.exists() || textFile.length() != connection.getContentLength()) {
                    // 创建输出流
                    fos = new FileOutputStream(textFile.getAbsolutePath());
                    // 缓冲区的区域
                    byte[] bys = new byte[2048];
                    // Copies the body in 2048-byte chunks until read returns -1 at the end of the
                    // stream.
                    int len = 0;
                    while ((len = is.read(bys)) != -1) {
                        fos.write(bys, 0, len);
                    }
                } else {
                    Logger.logTagged(getClass().getSimpleName(), "file exists");
                }

                // The view gets the path both after a fresh write and when the existing file was
                // kept.
                if (view != null) {
                    ((WearDataView3) view).onDownloadFirmwareFileSuccess(textFile.getPath());
                }
            } else {
                if (view != null) {
                    ((WearDataView3) view).onDownloadFirmwareFileFail();
                }
            }
        } catch (IOException e) {
            // Any IOException, including a malformed URL or a timeout after the 10-second limits
            // above, ends in the fail callback.
            e.printStackTrace();
            if (view != null) {
                ((WearDataView3) view).onDownloadFirmwareFileFail();
            }
        } finally {
            // Each resource is closed in its own try, so a failure while closing one still lets
            // the others close.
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
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
