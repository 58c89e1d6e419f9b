/*
 * Sends GET, JSON POST and multipart upload requests through one shared OkHttp client, and
 * downloads files with resume support through a Range header. getInstance must run first, because
 * it creates the client and the calls map that the other methods use. Any url not starting with
 * "http" is prefixed with BASE_URL. Downloads are stored by name in calls so that cancelDownload
 * and pauseDownload can cancel the running Call. The response body is appended to the target file,
 * and progress is reported through DownloadListener.
 */
package com.cylalia.lib_core.rn.http;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.cylalia.lib_core.http.RequestInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpManager {
    /**
     * Kept so doGet can rebuild okHttpClient with a new connect timeout; every other method uses
     * whichever client was built last.
     */
    private static OkHttpClient.Builder clientBuilder;
    private static OkHttpClient okHttpClient;

    /**
     * Download calls keyed by the name given to downloadFile; created only in getInstance, so
     * getInstance must run before any download.
     */
    private static Map<String, Call> calls;

    public static String BASE_URL = "https://www.device-service.example/api/";

    private static volatile HttpManager okHttpUtil;

    /**
     * Creates the instance once under the class lock, along with the client (RequestInterceptor at
     * Level.NONE) and an empty calls map.
     */
    public static synchronized HttpManager getInstance() {
        if (okHttpUtil == null) {
            synchronized (HttpManager.class) {
                if (okHttpUtil == null) {
                    okHttpUtil = new HttpManager();
                    if (clientBuilder == null) {
                        clientBuilder = new OkHttpClient.Builder();
                        clientBuilder.addInterceptor(new RequestInterceptor(RequestInterceptor.Level.NONE));
                        okHttpClient = clientBuilder.build();
                    }
                    calls = new HashMap<>();
                }
            }
        }
        return okHttpUtil;
    }

    public void doGet(String url, Map<String, String> header, Callback callback) {
        doGet(url, header, 1500, false, callback);
    }

    public void doGet(String url, Callback callback) {
        doGet(url, null, 1500, false, callback);
    }

    /**
     * Rebuilds okHttpClient from the shared builder with timeoutMills as its connect timeout, so
     * that timeout also holds for later doPost, upload and download calls until the next doGet.
     */
    public void doGet(String url, Map<String, String> header, int timeoutMills, boolean cache, Callback callback) {
        if (url != null && !url.startsWith("http")) {
            url = BASE_URL + url;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (header != null) {
            builder.headers(Headers.of(header));
        }
        Request request = builder.build();

        if (clientBuilder != null) {
            clientBuilder.connectTimeout(timeoutMills, TimeUnit.MILLISECONDS);
            okHttpClient = clientBuilder.build();
        }
        // enqueue returns at once; OkHttp calls the callback later on one of its worker threads,
        // not on the caller's thread.
        okHttpClient.newCall(request).enqueue(callback);
    }

    public void doPost(String url, Map<String, String> header, Object body, Callback callback) {
        doPost(url, header, body, 1500, false, callback);
    }

    public void doPost(String url, Map<String, String> header, Object body, int timeoutMills, boolean cache, Callback callback) {
        if (url != null && !url.startsWith("http")) {
            url = BASE_URL + url;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (header != null) {
            Headers headers = Headers.of(header);
            builder.headers(headers);
        }

        // Gson turns the body into JSON; a null body becomes the text "null".
        String json = new Gson().toJson(body);

        Request request = builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    public void upload(String url, Map<String, String> header, File file, String fileType, String fileSuffix, Callback callback) {
        if (url != null && !url.startsWith("http")) {
            url = BASE_URL + url;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (header != null) {
            Headers headers = Headers.of(header);
            builder.headers(headers);
        }

        // The file part is typed image/png for every upload; fileType and fileSuffix only fill the
        // plain form fields "name" and "filename".
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", fileType)
                .addFormDataPart("filename", fileSuffix)
                .addFormDataPart("image", file.getName(), body)
                .build();

        Request request = builder.post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

//    文件下载
    private final int sBufferSize = 8192;

    /**
     * Resumes from whatever is already on disk: a 1000-byte partial file sends "bytes=1000-", and
     * a missing file (length 0) sends "bytes=0-", which asks for the whole file.
     */
    public void downloadFile(String name, String url, File targetFile, DownloadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        String range = "bytes=";
        // A fixed locale keeps the digits in the header in ASCII.
        range += String.format(Locale.CHINESE, "%d-", targetFile.length());
        Request request = new Request.Builder()
                .url(url)
                .header("range", range)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.onFail("net work error");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A non-2xx reply is closed before onFail so its connection is released; nothing
                // is written.
                if (!response.isSuccessful()) {
                    response.close();
                    if (listener != null) {
                        listener.onFail("net work error");
                    }
                    return;
                }
                // 206 means the server honoured the range, so new bytes are appended; any other
                // success such as 200 carries the whole file, so the stale partial file is deleted
                // and writing starts from zero.
                if (response.code() != 206 && targetFile.exists()) {
                    targetFile.delete();
                }
                writeResponseToDisk(targetFile, response, listener);
            }
        });
        // A repeated name replaces the earlier entry, so only the newest call under that name can
        // be cancelled or paused.
        calls.put(name, call);
    }

    /**
     * 文件写入本地
     *
     * @param inputStream   InputStream
     * @param totalLength   文件总长度
     * @param downloadListener 下载回调
     */
    private void writeFileFromIS(final File file, final InputStream inputStream, final long totalLength, final DownloadListener downloadListener) {
        // onStart fires a second time after the one in downloadFile.
        RandomAccessFile randomAccessFile = null;
        if (downloadListener != null) {
            downloadListener.onStart();
        }
        try {
            // "rw" creates the file if needed without truncating it, and seeking to its length
            // makes every write an append.
            randomAccessFile = new RandomAccessFile(file, "rw");
            // Counts only this response's bytes, so progress runs against this response's length:
            // with 1000 bytes on disk and a 206 body of 4000, the fraction goes from 0 to 1 over
            // those 4000 bytes.
            long currentLength = 0;
            randomAccessFile.seek(file.length());
            // 创建缓冲区
            byte[] data = new byte[sBufferSize];
            int len;
            // 从输入流中读取数据到缓冲区中
            while ((len = inputStream.read(data, 0, sBufferSize)) != -1) {
                randomAccessFile.write(data, 0, len);
                currentLength += len;
                if (downloadListener != null) {
                    // When the server sends no length, contentLength is -1 and the reported
                    // fraction is negative.
                    downloadListener.onProgress(totalLength, currentLength, (float) currentLength / totalLength);
                }

            }
            if (downloadListener != null) {
                downloadListener.onFinish(file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (downloadListener != null) {
                downloadListener.onFail("IOException");
            }
        } finally {
            // Both the stream, which closes the response body, and the file are closed whether
            // writing finished or failed.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将响应流写入磁盘
     *
     * @param targetFile   文件路径
     * @param response 响应
     */
    private void writeResponseToDisk(File targetFile, Response response, DownloadListener downloadListener) {
        InputStream inputStream = response.body().byteStream();
        long totalLength = response.body().contentLength();
        // Runs on OkHttp's callback thread, so every listener method fired during writing arrives
        // there too.
        writeFileFromIS(targetFile, inputStream, totalLength, downloadListener);
    }

    /**
     * Cancels the call, reports onCancel and forgets the name; an unknown name does nothing and
     * fires no callback.
     */
    public void cancelDownload(String name, DownloadListener downloadListener) {
        if (calls != null) {
            Call call = calls.get(name);
            if (call != null) {
                call.cancel();
                if (downloadListener != null) {
                    downloadListener.onCancel();
                }
                calls.remove(name);
            }
        }
    }

    /**
     * Cancels but keeps the entry; calling downloadFile again with the same target file resumes,
     * since the Range header starts at the file's current length.
     */
    public void pauseDownload(String name, DownloadListener downloadListener) {
        if (calls != null) {
            Call call = calls.get(name);
            if (call != null) {
                call.cancel();
                if (downloadListener != null) {
                    downloadListener.onPause();
                }
            }
        }
    }

    /**
     * 下载监听
     */
    public interface DownloadListener {
        void onStart();

        /**
         * tmpFileSize is the number of bytes written from the current response, and progress is
         * tmpFileSize divided by totalFileSize.
         */
        void onProgress(long totalFileSize, long tmpFileSize, float progress);

        /**
         * Receives the absolute path of the written file.
         */
        void onFinish(String path);

        void onPause();

        void onCancel();

        void onFail(String errorInfo);
    }
}
