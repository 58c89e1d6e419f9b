/*
 * Bridges HTTP requests, file uploads and file downloads from React Native JavaScript to
 * HttpManager. Request and upload bodies go back through promises, and download state is reported
 * as JSON "onDownloadProgressChange" events. Download progress callbacks only store the newest
 * DownLoadProgress per vid in progressMap. A shared one-second Timer, started with the first
 * active download, emits the entries whose vid is still in activeIds. Pause, cancel, finish and
 * failure each drop the vid from activeIds and progressMap, stop the timer once no download is
 * active, and send one final event with state 2, 4, 3 or 5 respectively, while progress updates
 * carry state 1.
 */
package com.cylalia.lib_core.rn;

import android.os.Environment;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.rn.http.HttpManager;
import com.cylalia.lib_core.rn.http.module.DownLoadProgress;
import com.cylalia.lib_core.rn.http.module.DownloadFileBean;
import com.cylalia.lib_core.rn.http.module.HttpBean;

import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WearsNovaNetworkModule extends ReactContextBaseJavaModule {

    private static final String TAG = "WearsNovaNetworkModule";

    private final ReactApplicationContext reactContext;
    private Timer timer;

    private DownLoadProgress downLoadProgress;
    /**
     * Latest progress snapshot per vid, written by the download callbacks and read by the timer
     * thread, which is why the map is wrapped as synchronized.
     */
    private final Map<String, DownLoadProgress> progressMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Vids whose downloads are running. The timer only emits entries listed here, and cancelTime
     * keeps the timer alive while this set is non-empty.
     */
    private final Set<String> activeIds = Collections.synchronizedSet(new HashSet<>());
    private String token;

    /**
     * 设置 token
     * @param token token
     */
    public void setToken(String token) {
        this.token = token;
    }

    @NonNull
    @Override
    public String getName() {
        // Name under which JavaScript reaches this module through NativeModules.
        return "WearsNovaNetwork";
    }

    public WearsNovaNetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * 取消定时器
     */
    private synchronized void cancelTime() {
        // Stops the shared timer only when activeIds is empty, so one download ending does not
        // silence the progress events of the others. Callers remove their vid from activeIds
        // before calling this.
        if (timer != null && activeIds.isEmpty()) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 目录
     * @return 目录路径
     */
    @NonNull
    private String createDir() {
        // Downloads land in the app-specific external Downloads directory under a "file/"
        // subfolder, created with any missing parents on first use. The returned path ends with a
        // slash.
        String savePath = reactContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        savePath += "/file/";
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return savePath;
    }

    /**
     * 删除文件
     */
    private void deleteFile(String fileType) {
        // Rebuilds the path that startDownload uses, so fileType must be the same URL suffix,
        // leading slash included, that was appended when the download started. A missing file is
        // ignored.
        String savePath = reactContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        savePath += "/file/";
        savePath += fileType;
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 创建文件
     * @param file 文件
     * @return true/false
     */
    private boolean createFile(File file) {
        // Returns true both when the file already exists and when it is created. Only an
        // IOException from createNewFile yields false, which makes startDownload report failure
        // instead of downloading.
        boolean flag = true;
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 下载失败
     */
    private void downloadFail(DownloadFileBean httpBean, String savePath) {
        // Builds a fresh state-5 record with zero sizes and progress rather than reusing the last
        // progress entry, and emits it at once instead of waiting for the timer.
        DownLoadProgress downLoadProgress = new DownLoadProgress();
        downLoadProgress.setVid(httpBean.getVid());
        downLoadProgress.setUrl(httpBean.getUrl());
        downLoadProgress.setLocalPath(savePath);
        downLoadProgress.setTotalFileSize(0);
        downLoadProgress.setTmpFileSize(0);
        downLoadProgress.setProgress(0);
        downLoadProgress.setState(5);
        this.downLoadProgress = downLoadProgress;
        String content = new Gson().toJson(downLoadProgress);
        sendEvent(reactContext, "onDownloadProgressChange", content);
    }

    /**
     * 发送信息到 rn
     * @param reactContext context
     * @param eventName 事件名称
     * @param params 数据
     */
    private void sendEvent(ReactContext reactContext, String eventName, String params) {
        // Sends the JSON string through DeviceEventEmitter, so JavaScript listeners receive it
        // under eventName and must parse it themselves.
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * 开启定时器
     */
    private synchronized void startTime() {
        // This guard means concurrent downloads share a single timer; a second start while one is
        // running only relies on its vid having been added to activeIds.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // The first tick fires one second after scheduling and then every second, so a download
        // that finishes within the first second can emit no state-1 event at all.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Iterating a Collections.synchronizedMap view requires holding the map's lock,
                // otherwise a concurrent put from onProgress could throw
                // ConcurrentModificationException.
                synchronized (progressMap) {
                    for (Map.Entry<String, DownLoadProgress> entry : progressMap.entrySet()) {
                        // Entries are also checked against activeIds so that a vid whose download
                        // has just ended, but whose entry is still in the map, is not reported
                        // again.
                        if (activeIds.contains(entry.getKey())) {
                            String content = new Gson().toJson(entry.getValue());
                            sendEvent(reactContext, "onDownloadProgressChange", content);
                        }
                    }
                }
            }
        }, 1000, 1000);
    }
    /**
     * 请求
     */
    @ReactMethod
    public void request(String params, @NonNull Promise promise) {
        if (params != null) {
            HttpBean httpBean = new Gson().fromJson(params, HttpBean.class);
            if (httpBean != null) {
                int signType = httpBean.getSignType();
                // 请求头
                Map<String, String> headMap = httpBean.getHeader();
                // With signType 1, the session token from UserOperationManager and the current
                // language are written into the headers, replacing any caller values under "token"
                // and "language". Other signType values send the caller's headers unchanged.
                if (signType == 1) {
                    if (headMap == null) {
                        headMap = new HashMap<>();
                    }
                    headMap.put("token", UserOperationManager.get().getToken());
                    headMap.put("language", LocaleUtils.getLanguage());
                    httpBean.setHeader(headMap);
                }
                String method = httpBean.getMethod();
                // Only a case-insensitive "post" uses doPost with the body from data. Any other
                // method, including null, becomes a GET and data is not sent.
                if (method != null && method.equalsIgnoreCase("post")) {
                    HttpManager.getInstance().doPost(httpBean.getUrl(), httpBean.getHeader(), httpBean.getData(), new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            Logger.info(TAG, "onFailure = " + e.getMessage());
                            // The promise is rejected with the IOException itself, so JavaScript
                            // sees a rejected call rather than a resolved error body.
                            promise.reject(e);
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            // Whatever the HTTP status, the raw body text resolves the promise.
                            // string() consumes the body, so it can be read only once.
                            String content = response.body().string();
                            Logger.info(TAG, "onSuccess = " + content);
                            promise.resolve(content);
                        }
                    });
                } else {
                    HttpManager.getInstance().doGet(httpBean.getUrl(), httpBean.getHeader(), new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            Logger.info(TAG, "onFailure = " + e.getMessage());
                            promise.reject(e);
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            if (response != null) {
                                String content = response.body().string();
                                promise.resolve(content);
                            } else {
                                promise.reject("");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 文件上传
     * @param jsonParams 参数
     * @param promise 成功后调用
     */
    @ReactMethod
    public void upload(String jsonParams, @NonNull Promise promise) {
        Logger.info(TAG, "json " + jsonParams);
        if (jsonParams != null) {
            HttpBean httpBean = new Gson().fromJson(jsonParams, HttpBean.class);
            if (httpBean != null) {
                int signType = httpBean.getSignType();
                // 请求头
                Map<String, String> headMap = httpBean.getHeader();
                // Same header signing as request: signType 1 adds the token and language headers.
                if (signType == 1) {
                    if (headMap == null) {
                        headMap = new HashMap<>();
                    }
                    headMap.put("token", UserOperationManager.get().getToken());
                    headMap.put("language", LocaleUtils.getLanguage());
                    httpBean.setHeader(headMap);
                }
                String filePath = httpBean.getLocalFile();
                if (filePath != null && filePath.startsWith("file://")) {
                    filePath = filePath.substring(7, filePath.length());
                    Logger.info(TAG, "path" + filePath);
                } else if (filePath == null) {
                    promise.reject(new IllegalArgumentException("No file path given"));
                    return;
                }
                // headMap already holds any signed headers; name and fileName are passed to
                // HttpManager.upload unchanged.
                HttpManager.getInstance().upload(httpBean.getUrl(), headMap, new File(filePath), httpBean.getName(), httpBean.getFileName(), new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        Logger.info(TAG, "onFailure  " + e.getMessage());
                        promise.reject(e);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // Resolves with the raw response body, as request does.
                        String content = response.body().string();
                        Logger.info(TAG, "content = " + content);
                        promise.resolve(content);
                    }
                });
            }
        }
    }

    /**
     * 开启下载
     * @param jsonParams 参数
     */
    @ReactMethod
    public void startDownload(String jsonParams) {
        Logger.info(TAG, "startDownload " + jsonParams);
        if (jsonParams != null) {
            final DownloadFileBean httpBean = new Gson().fromJson(jsonParams, DownloadFileBean.class);
            if (httpBean != null) {
                String url = httpBean.getUrl();
                String fileName = url.substring(url.lastIndexOf("/"), url.length());
                String savePath = createDir();
                savePath += fileName;
                final String path = savePath;
                File file = new File(savePath);
                // 创建文件
                boolean flag = createFile(file);
                if (flag) {
                    // The vid is marked active before the timer starts, so a tick can report it as
                    // soon as onProgress has stored an entry.
                    activeIds.add(httpBean.getVid());
                    startTime();
                    HttpManager.getInstance().downloadFile(httpBean.getVid(), httpBean.getUrl(), file, new HttpManager.DownloadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(long totalFileSize, long tmpFileSize, float progress) {
                            // Only records the latest values; nothing is sent here, and the timer
                            // emits the stored entry at its next tick.
                            DownLoadProgress downLoadProgress = new DownLoadProgress();
                            downLoadProgress.setVid(httpBean.getVid());
                            downLoadProgress.setUrl(httpBean.getUrl());
                            downLoadProgress.setLocalPath(path);
                            downLoadProgress.setTotalFileSize(totalFileSize);
                            downLoadProgress.setTmpFileSize(tmpFileSize);
                            downLoadProgress.setProgress(progress);
                            downLoadProgress.setState(1);
                            WearsNovaNetworkModule.this.downLoadProgress = downLoadProgress;
                            progressMap.put(httpBean.getVid(), downLoadProgress);
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onFail(String errorInfo) {
                            // The vid leaves activeIds before cancelTime so the timer can stop
                            // when this was the last download. errorInfo is not forwarded;
                            // JavaScript only sees state 5.
                            activeIds.remove(httpBean.getVid());
                            progressMap.remove(httpBean.getVid());
                            cancelTime();
                            downloadFail(httpBean, path);
                        }

                        @Override
                        public void onFinish(String filepath) {
                            activeIds.remove(httpBean.getVid());
                            cancelTime();
                            // Removing the entry stops later ticks from re-sending it. If no
                            // onProgress arrived before finishing, there is no entry and no
                            // completion event is emitted.
                            DownLoadProgress finished = progressMap.remove(httpBean.getVid());
                            if (finished != null) {
                                finished.setState(3);
                                String content = new Gson().toJson(finished);
                                sendEvent(reactContext, "onDownloadProgressChange", content);
                            }
                        }
                    });
                } else {
                    // createFile failed, so the failure is reported without calling HttpManager or
                    // touching activeIds.
                    downloadFail(httpBean, path);
                }
            }
        }
    }

    /**
     * 取消下载
     * @param jsonParams 参数
     */
    @ReactMethod
    public void cancelDownload(String jsonParams) {
        if (jsonParams != null) {
            DownloadFileBean httpBean = new Gson().fromJson(jsonParams, DownloadFileBean.class);
            if (httpBean != null) {
                String url = httpBean.getUrl();
                // Same last-segment derivation as startDownload, so the file at that path is
                // deleted before HttpManager is asked to cancel.
                String fileType = url.substring(url.lastIndexOf("/"), url.length());
                deleteFile(fileType);
                HttpManager.getInstance().cancelDownload(httpBean.getVid(), new HttpManager.DownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(long totalFileSize, long tmpFileSize, float progress) {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onCancel() {
                        // Same cleanup order as onFinish. The final event reuses the last stored
                        // progress values with state 4.
                        activeIds.remove(httpBean.getVid());
                        cancelTime();
                        DownLoadProgress cancelled = progressMap.remove(httpBean.getVid());
                        if (cancelled != null) {
                            cancelled.setState(4);
                            String content = new Gson().toJson(cancelled);
                            sendEvent(reactContext, "onDownloadProgressChange", content);
                        }
                    }

                    @Override
                    public void onFail(String errorInfo) {

                    }

                    @Override
                    public void onFinish(String filepath) {

                    }
                });
            }
        }
    }

    /**
     * 暂停下载
     * @param jsonParams 参数
     */
    @ReactMethod
    public void pauseDownload(String jsonParams) {
        Logger.info(TAG, "startDownload " + jsonParams);
        if (jsonParams != null) {
            final DownloadFileBean httpBean = new Gson().fromJson(jsonParams, DownloadFileBean.class);
            if (httpBean != null) {
                HttpManager.getInstance().pauseDownload(httpBean.getVid(), new HttpManager.DownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(long totalFileSize, long tmpFileSize, float progress) {

                    }

                    @Override
                    public void onPause() {
                        // The stored entry is removed, so after a pause nothing of this vid
                        // remains in the module, and a later startDownload begins tracking afresh.
                        // The event reuses the last values with state 2.
                        activeIds.remove(httpBean.getVid());
                        cancelTime();
                        DownLoadProgress paused = progressMap.remove(httpBean.getVid());
                        if (paused != null) {
                            paused.setState(2);
                            String content = new Gson().toJson(paused);
                            sendEvent(reactContext, "onDownloadProgressChange", content);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFail(String errorInfo) {

                    }

                    @Override
                    public void onFinish(String filepath) {

                    }
                });
            }
        }
    }
}
