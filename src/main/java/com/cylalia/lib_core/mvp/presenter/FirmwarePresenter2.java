/*
 * Downloads a firmware file over HTTP and asks the server for app information tied to the device's
 * stored firmware code and type, reporting both outcomes to an AppDataView. downloadFirmwareFile
 * hands the URL to a background thread running downloadFile. That method streams the response into
 * an "app" folder under the Downloads storage path and calls the view's success or fail callback
 * from that same thread. onRequestApps goes through the repository built by createModel, and its
 * Rx result reaches handleAppsResponse or handleAppsError on the main thread. onDetach interrupts
 * the latest download thread.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.os.Environment;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.FileUtils;

import app.contract.AppDataView;
import app.contract.AppServerApi;
import app.contract.HealthCloudView;

import app.repository.AppStoreRepository;

import app.device.WearBleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Optional;

public class FirmwarePresenter2 extends BluetoothDataPresenter implements HealthCloudView {

    /**
     * Holds only the most recently started download, because each call replaces it, so onDetach
     * can interrupt just that one.
     */
    private Thread downloadThread;

    public FirmwarePresenter2(AppDataView view) {
        super(view);
    }

    @Override
    protected AppServerApi createModel() {
        return new AppStoreRepository(context);
    }

    @Override
    public void downloadFirmwareFile(String firmwareUrl) {
        // The view callbacks in downloadFile run on this new thread, not on the main thread.
        downloadThread = new Thread(() -> {
            downloadFile(firmwareUrl);
        });
        downloadThread.start();
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // ofNullable covers detaching before any download was started, when the field is still
        // null.
        Optional.ofNullable(downloadThread).ifPresent(Thread::interrupt);
    }

    @Override
    public void onRequestApps() {
        // The stored firmware code is a string that defaults to "0" and is parsed to an int for
        // the request. A non-numeric value makes Integer.parseInt throw here, before the request
        // is built.
        String fmCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE","0");
        int type = WearBleManager.getInstance().getDeviceType();

        addDisposable(((AppServerApi) model).onRequestApps(UserOperationManager.get().getToken(), LanguageUtils.getLanguageCode(), Integer.parseInt(fmCode), type)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleAppsResponse, this::handleAppsError));
    }

    /**
     * 处理应用信息响应
     */
    private void handleAppsResponse(BaseEntity entity) {
        // A null entity and an entity that reports no success both end in onRequestAppsFail, the
        // same callback that a thrown error gets in handleAppsError.
        if (entity != null && entity.isSuccess()) {
            if (view != null) {
                ((AppDataView) view).onRequestAppsSuccess((List) entity.getData());
            }
        } else {
            if (view != null) {
                ((AppDataView) view).onRequestAppsFail();
            }
        }
    }

    /**
     * 处理应用信息错误
     */
    private void handleAppsError(Throwable throwable) {
        if (view != null) {
            ((AppDataView) view).onRequestAppsFail();
        }
    }


    private void downloadFile( String url) {
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            Logger.logWarning(getClass().getSimpleName(), "url = " + url);
            URL fileUrl = new URL(url);
            connection = (HttpURLConnection) fileUrl.openConnection();
            // Both the connect wait and the read wait are capped at 10000 ms. A timeout raises an
            // IOException, which ends in the catch block.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Connection", "Keep-Alive");
            // Asking for identity encoding keeps the body uncompressed, so the Content-Length
            // compared below counts the same bytes that get written to disk.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Any status other than 200, redirects included, reports failure. The return still
            // runs the finally block, which disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                if(view != null) {
                    ((AppDataView)view).onDownloadFirmwareFileFail();
                }
                return;
            }
            int fileLength = connection.getContentLength();
            Logger.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
            inputStream = connection.getInputStream();
            File filePath = new File(FileUtils.getStoragePath(context, Environment.DIRECTORY_DOWNLOADS, "app"));
            FileUtils.createDirectory(filePath);
            String[] split = url.split("/");
            // The name is the text after the last slash, e.g. ".../fw/a.bin" gives "a.bin". Any
            // query string stays in the name. Because split drops trailing empty strings,
            // ".../fw/" gives "fw".
            String fileName = split[split.length - 1];
            File targetFile = new File(filePath, fileName);
            // A name such as ".." would resolve outside the folder, so the target is rejected
            // unless its canonical parent is exactly the canonical download folder.
            if (!isInsideDirectory(filePath, targetFile)) {
                if(view != null) {
                    ((AppDataView)view).onDownloadFirmwareFileFail();
                }
                return;
            }
            // skip the download when a file of the same size is already present
            if(targetFile.exists() && targetFile.length() == connection.getContentLength()) {
                Logger.logTagged(getClass().getSimpleName(), "file exists");
            } else {
                outputStream = new FileOutputStream(targetFile.getAbsolutePath());
                byte[] buffer = new byte[2048];
                int len = 0;
                // Copies in 2048-byte chunks until read returns -1 at the end of the stream. An
                // existing file is overwritten from the start.
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            }
            // Success is reported with the path both when the file was just written and when an
            // existing one was kept.
            if(view != null) {
                ((AppDataView)view).onDownloadFirmwareFileSuccess(targetFile.getPath());
            }
        } catch (IOException e) {
            // Covers a malformed URL, connection and read failures, and the IOException that
            // canonical path resolution in isInsideDirectory can throw.
            e.printStackTrace();
            if(view != null) {
                ((AppDataView)view).onDownloadFirmwareFileFail();
            }
        } finally {
            // Each resource is closed in its own try, so a failing close of the input stream still
            // lets the output stream close and the connection disconnect.
            try {
                if(inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if(outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Both paths are made canonical before the file's parent is compared with the folder, which
     * resolves "." and ".." segments. A file with no parent yields false.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        File parent = file.getCanonicalFile().getParentFile();
        return parent != null && parent.equals(directory.getCanonicalFile());
    }
}
