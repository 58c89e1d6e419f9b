/*
 * Exposes network requests, file uploads and file downloads to React Native JavaScript under the
 * module name WearsNovaNetwork. request and upload parse a JSON options string with Gson and may
 * add the stored token header. They resolve the promise with the response body text, or reject it
 * with the IOException. Download calls report through onDownloadProgressChange device events
 * instead of promises: startDownload stores each progress callback in the downLoadProgress field
 * and a one-second Timer emits that field. Finish, fail, pause and cancel stop the timer and emit
 * a final status. There is one progress field and one timer, so every download shares them.
 */
package com.reactlibrary;

import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import wa.c_2;

public class WearsNovaNetworkModule extends ReactContextBaseJavaModule {
  private static final String TAG = WearsNovaNetworkModule.class.getSimpleName();
  private final ReactApplicationContext reactContext;
  /**
   * Read and written only inside methods or blocks synchronized on the module; null when no
   * progress ticker is running.
   */
  private Timer timer;

  /**
   * Latest download snapshot. Download callbacks write it and the timer thread reads it, hence
   * volatile; each onProgress and each downloadFail replaces it.
   */
  private volatile wa.a_2 downLoadProgress;

  /**
   * Stays null until setToken is called; while it is null, requests that ask for a token go out
   * without the token header.
   */
  private String token;

  public WearsNovaNetworkModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "WearsNovaNetwork";
  }

  /**
   * The payload is always a JSON string, so JavaScript listeners receive text and must parse it
   * themselves.
   */
  private void sendEvent(ReactContext reactContext, String eventName, String params) {
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
      .emit(eventName, params);
  }

  public void setToken(String token) {
    this.token = token;
  }

  @ReactMethod
  public void request(String options, Promise promise) {
    if (options != null) {
      Gson gson = new Gson();
      c_2 param = gson.fromJson(options, c_2.class);
      if (param != null) {
        // Only a value of exactly 1 adds the token, and only into a header map that already
        // exists; a missing map is not created, so the token is dropped.
        int needToken = param.g();
        Map<String, String> header = param.c();
        if (needToken == 1 && header != null) {
          if (token != null) {
            header.put("token", token);
          }
        }
        String method = param.e();
        // The match ignores case, so "POST" or "Post" take the f branch, which also passes
        // param.a(); any other or null method takes the d branch, which passes no such argument.
        if (method != null && method.equalsIgnoreCase("post")) {
          va.a_2.h().f(param.h(), param.c(), param.a(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
              promise.reject(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
              // The body text is resolved whatever the status code; only an IOException from the
              // call rejects the promise.
              String content = response.body().string();
              promise.resolve(content);
            }
          });
        } else {
          va.a_2.h().d(param.h(), param.c(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
              promise.reject(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
              String content = response.body().string();
              promise.resolve(content);
            }
          });
        }
      }
    }
  }


  @ReactMethod
  public void upload(String json, Promise promise) {

    if (json != null) {
      Gson gson = new Gson();
      c_2 param = gson.fromJson(json, c_2.class);
      if (param != null) {

        int needToken = param.g();
        Map<String, String> header = param.c();
        if (needToken == 1 && header != null) {
          if (token != null) {
            header.put("token", token);
          }
        }
        String path = param.d();
        if (path != null) {
          if (path.startsWith("file://")) {
            path = path.substring(7, path.length());
          }
        } else {
          promise.reject(new IllegalArgumentException("No file path given"));
          return;
        }
        // header is the same map returned by param.c(), so it includes the token added above.
        va.a_2.h().j(param.h(), header, new File(path), param.f(), param.b(), new Callback() {
          @Override
          public void onFailure(@NonNull Call call, @NonNull IOException e) {
            promise.reject(e);
          }

          @Override
          public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            String content = response.body().string();
            promise.resolve(content);
          }
        });
      }
    }
  }


  @ReactMethod
  public void cancelDownload(String json) {
    if (json != null) {
      Gson gson = new Gson();
      wa.b_2 downloadParam = gson.fromJson(json, wa.b_2.class);
      if (downloadParam != null) {
        String downloadUrl = downloadParam.a();
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"), downloadUrl.length());
        deleteFile(fileName);
        // Only onCancel reacts: it stops the ticker and re-emits the last snapshot with status
        // value 4.
        va.a_2.h().b(downloadParam.b(), new va.a_2.b_2() {
          @Override
          public void onStart() {

          }

          @Override
          public void onProgress(long total, long progress, float rate) {

          }

          @Override
          public void onFinish(String filePath) {

          }

          @Override
          public void onCancel() {
            cancelTime();
            if (downLoadProgress != null) {
              downLoadProgress.c(4);
              String json = gson.toJson(downLoadProgress);
              sendEvent(reactContext, "onDownloadProgressChange", json);
            }
          }

          @Override
          public void onPause() {

          }

          @Override
          public void onFail(String msg) {

          }
        });
      }
    }
  }


  @ReactMethod
  public void pauseDownload(String json) {
    if (json != null) {
      Gson gson = new Gson();
      wa.b_2 downloadParam = gson.fromJson(json, wa.b_2.class);
      if (downloadParam != null) {
        // Only onPause reacts: it stops the ticker and re-emits the last snapshot with status
        // value 2, so a later startDownload is needed to resume ticking.
        va.a_2.h().i(downloadParam.b(), new va.a_2.b_2() {

          @Override
          public void onStart() {

          }

          @Override
          public void onProgress(long total, long progress, float rate) {

          }

          @Override
          public void onFinish(String filePath) {

          }

          @Override
          public void onCancel() {

          }

          @Override
          public void onPause() {
            cancelTime();
            if (downLoadProgress != null) {
              downLoadProgress.c(2);
              String json = gson.toJson(downLoadProgress);
              sendEvent(reactContext, "onDownloadProgressChange", json);
            }
          }

          @Override
          public void onFail(String msg) {

          }
        });
      }
    }
  }


  @ReactMethod
  public void startDownload(String json) {
    if (json != null) {
      Gson gson = new Gson();
      wa.b_2 downloadParam = gson.fromJson(json, wa.b_2.class);
      if (downloadParam != null) {
        String downloadUrl = downloadParam.a();
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"), downloadUrl.length());
        String path = createDir() + fileName;

        File file = new File(path);
        if (createFile(file)) {
          // Clearing the previous download's snapshot keeps the new ticker silent until this
          // download's first progress callback.
          downLoadProgress = null;
          startTime();
          // Captured by the callbacks below, which report it as the file location.
          String finalPath = path;
          va.a_2.h().g(downloadParam.b(), downloadParam.a(), file, new va.a_2.b_2() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long total, long progress, float rate) {
              // A new object per callback means the timer thread never serializes a snapshot that
              // is only half updated.
              wa.a_2 download = new wa.a_2();
              download.g(downloadParam.b());
              download.f(downloadParam.a());
              download.a(finalPath);
              download.e(total);
              download.d(progress);
              download.b(rate);
              download.c(1);
              downLoadProgress = download;
            }

            @Override
            public void onFinish(String filePath) {
              cancelTime();
              // If onProgress never ran, no finish event is emitted.
              if (downLoadProgress != null) {
                downLoadProgress.c(3);
                String json = gson.toJson(downLoadProgress);
                sendEvent(reactContext, "onDownloadProgressChange", json);
              }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onFail(String msg) {
              cancelTime();
              // Reports status value 5 with zero sizes; downloadFail emits at once because the
              // timer has just been stopped.
              downloadFail(downloadParam, finalPath);
            }
          });
        } else {
          // A file that cannot be created is reported like a failed download, and the timer is
          // never started.
          downloadFail(downloadParam, path);
        }
      }
    }
  }

  private synchronized void startTime() {
    Gson gson = new Gson();
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    // A task from a replaced or cancelled timer may still be running; comparing against owner
    // under the same lock stops it emitting after startTime or cancelTime has moved on.
    final Timer owner = timer;
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        synchronized (WearsNovaNetworkModule.this) {
          if (timer == owner && downLoadProgress != null) {
            String json = gson.toJson(downLoadProgress);
            sendEvent(reactContext, "onDownloadProgressChange", json);
          }
        }
      }
    };
    // The first tick comes after one second, then one every second; with no new progress the same
    // snapshot is emitted again.
    timer.schedule(timerTask, 1000, 1000);
  }

  /**
   * The field is cleared after cancelling, and startTime makes a new Timer rather than reusing it.
   */
  private synchronized void cancelTime() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }


  @NonNull
  private String createDir() {
    String path;
    File fileDir;
    // From Android Q on, the app-specific downloads directory is used; older versions use the
    // external storage root. Both append "/file/".
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      /**
       * App-specific external storage path; the data here is not scanned by the MediaScanner
       * and is removed when the application is uninstalled.
       */
      path = reactContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/file/";
      fileDir = new File(path);
    } else {
      path = Environment.getExternalStorageDirectory().getPath() + "/file/";
      fileDir = new File(path);
    }
    if (!fileDir.exists()) {
      // mkdirs also creates missing parent directories.
      fileDir.mkdirs();
    }
    return path;
  }

  /**
   * Returns true when the file already exists, leaving its contents in place; it returns false
   * only when createNewFile throws.
   */
  private boolean createFile(File file) {
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
        return false;
      }
    }
    return true;
  }

  /**
   * Rebuilds the same directory path as createDir, but without creating it; a missing file is
   * ignored.
   */
  private void deleteFile(String fileName) {
    String path;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      path = reactContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/file/";
    } else {
      path = Environment.getExternalStorageDirectory().getPath() + "/file/";
    }
    path = path + fileName;
    File file = new File(path);
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * Builds a fresh snapshot rather than changing the last progress one: status value 5, with
   * total, progress and rate all zero.
   */
  private void downloadFail(wa.b_2 downloadParam, String finalPath) {
    wa.a_2 downloadDetail = new wa.a_2();
    downloadDetail.g(downloadParam.b());
    downloadDetail.f(downloadParam.a());
    downloadDetail.a(finalPath);
    downloadDetail.e(0);
    downloadDetail.d(0);
    downloadDetail.b(0.0f);
    downloadDetail.c(5);
    downLoadProgress = downloadDetail;
    Gson gson = new Gson();
    String json = gson.toJson(downLoadProgress);
    sendEvent(reactContext, "onDownloadProgressChange", json);
  }
}
