/*
 * Downloads a firmware file over HTTP into a "dfu" folder under the app's external Downloads
 * directory. It reports the saved path or a failure to a DataView2 view. downloadFirmwareFile
 * starts a new thread running downloadFirmwareToFile, so the view callbacks run on that thread
 * rather than the main thread. onDetach runs the base detach and then interrupts the latest
 * thread.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.os.Environment;

import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;

import app.contract.ServerDataApi2;
import app.contract.WearPresenter2;
import app.contract.DataView2;

import app.repository.ApiServiceImplW0;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FirmwareDownloadPresenter2 extends BluetoothDataPresenter implements WearPresenter2 {
    /**
     * Holds only the most recent download thread, because each downloadFirmwareFile call replaces
     * it; null until the first call.
     */
    private Thread downloadThread;

    public FirmwareDownloadPresenter2(DataView2 view) {
        super(view);
    }

    private void downloadFirmwareToFile(String url){
        URL downloadUrl;
        File downloadFile = null;
        HttpURLConnection urlConnection = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            Logger.logWarning(getClass().getSimpleName(), "url = " + url);
            downloadUrl = new URL(url);
            urlConnection = (HttpURLConnection) downloadUrl.openConnection();
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            // Any status other than 200, including redirects or 206, reports failure before any
            // file is opened.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                if(view != null) {
                    ((DataView2) view).onDownloadFirmwareFileFail();
                }
                return;
            }
            // getContentLength returns -1 when the server sends no length, and an existing file
            // never has length -1, so in that case the file is always rewritten.
            int fileLength = urlConnection.getContentLength();
            Logger.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
            inputStream = urlConnection.getInputStream();
            File parentFile = new File(FileUtils.getExternalDirPath(context, Environment.DIRECTORY_DOWNLOADS, "dfu"));
            FileUtils.createDir(parentFile);
            // The file name is the last path segment of the URL, e.g. ".../fw/watch.bin" is saved
            // as watch.bin in the dfu folder.
            String[] split = url.split("/");
            downloadFile = new File(parentFile, split[split.length - 1]);
            // a file of the same size is treated as already downloaded
            if(downloadFile.exists() && downloadFile.length() == fileLength) {
                Logger.logTagged(getClass().getSimpleName(), "file exists");
            } else {
                // A file of a different size, such as one left partly written by a failed run, is
                // overwritten from the start in 2048-byte chunks until read returns -1.
                fileOutputStream = new FileOutputStream(downloadFile.getAbsolutePath());
                byte[] buffer = new byte[2048];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
            }
            // Success is reported both when an existing file is reused and after a fresh write,
            // always with the file's path.
            if(view != null) {
                ((DataView2) view).onDownloadFirmwareFileSuccess(downloadFile.getPath());
            }
        } catch (IOException e) {
            // An IOException from connect, read or write reports failure and leaves any partly
            // written file on disk for the size check to catch next time.
            e.printStackTrace();
            if(view != null) {
                ((DataView2) view).onDownloadFirmwareFileFail();
            }
        } finally {
            // Each close has its own try, so a failure closing one stream does not stop the other
            // from closing or the connection from disconnecting.
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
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
    protected ServerDataApi2 createModel() {
        return new ApiServiceImplW0(context);
    }

    @Override
    public void downloadFirmwareFile(String code, String url) {
        // Each call starts a fresh thread, so two calls can run at once and write to the same file
        // name.
        downloadThread = new Thread(()->downloadFirmwareToFile(url));
        downloadThread.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(downloadThread != null) {
            downloadThread.interrupt();
        }
    }
}
