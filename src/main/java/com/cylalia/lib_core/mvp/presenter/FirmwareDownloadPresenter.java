/*
 * Downloads a firmware file over HTTP into a "dfu" folder under the app's external downloads
 * directory, then gives the ResponseView the saved path or a failure. Each downloadFirmwareFile
 * call starts a new thread and stores it in the thread field, which onDetach interrupts. The view
 * callbacks run on that worker thread, not on the main thread.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.os.Environment;

import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;

import app.contract.HealthRepository;
import app.contract.ResponseView;
import app.contract.AppPresenter;

import app.repository.ApiServiceImplV0;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FirmwareDownloadPresenter extends BluetoothDataPresenter implements AppPresenter {

    /**
     * Holds only the most recently started download thread, so an earlier thread is no longer
     * referenced once a second download starts.
     */
    private Thread thread;

    public FirmwareDownloadPresenter(ResponseView view) {
        super(view);
    }

    @Override
    protected HealthRepository createModel() {
        return new ApiServiceImplV0(context);
    }

    @Override
    public void downloadFirmwareFile(String fileName, String url) {
        // The saved file's name comes from the last path segment of the URL, inside downloadFile.
        thread = new Thread(() -> downloadFile(url));
        thread.start();
    }

    private void downloadFile(String fileUrl) {
        URL url;
        HttpURLConnection conn = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            Logger.logWarning(getClass().getSimpleName(), "url = " + fileUrl);
            url = new URL(fileUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "Keep-Alive");
            // "identity" asks the server not to compress the body, so getContentLength can match
            // the byte count on disk in the size check below.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // 建立连接
            conn.connect();
            // Any status other than 200, including 206 or a redirect, reports failure without
            // writing a file. The finally block still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                if (view != null) {
                    ((ResponseView) view).onDownloadFirmwareFileFail();
                }
                return;
            }
            Logger.logWarning(getClass().getSimpleName(), "fileLength = " + conn.getContentLength());
            input = conn.getInputStream();
            //外部下载路径

            File file = new File(FileUtils.getExternalDirPath(context, Environment.DIRECTORY_DOWNLOADS, "dfu"));
            FileUtils.createDirectory(file);
            // For a URL ending in "a/b/fw.bin", the last element of the split is "fw.bin", which
            // becomes the file name.
            String[] split = fileUrl.split("/");
            String firmwareFileName = split[split.length - 1];
            File firmwareFile = new File(file, firmwareFileName);
            // An existing file whose length equals Content-Length is reused without reading the
            // body. If the server sends no length, getContentLength is -1, which never equals a
            // file length, so the file is written again.
            if (firmwareFile.exists() && firmwareFile.length() == conn.getContentLength()) {
                Logger.logTagged(getClass().getSimpleName(),"file exists");
            } else {
                // FileOutputStream truncates the existing file of a different size, and the body
                // is then copied in 2048-byte chunks.
                output = new FileOutputStream(firmwareFile.getAbsolutePath());
                byte[] buffer = new byte[2048];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            }
            // Success is reported both for a reused file and for a newly written one.
            if (view != null) {
                ((ResponseView) view).onDownloadFirmwareFileSuccess(firmwareFile.getPath());
            }
        } catch (IOException e) {
            // Connect or read timeouts (10 s each), bad URLs and write errors all reach this
            // single fail callback.
            e.printStackTrace();
            if (view != null) {
                ((ResponseView) view).onDownloadFirmwareFileFail();
            }
        } finally {
            // Each close has its own try, so a failing input close does not skip closing the
            // output or disconnecting.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // super.onDetach runs first, and only the thread from the latest download call is
        // interrupted.
        if (null!=thread){
            thread.interrupt();
        }
    }
}
