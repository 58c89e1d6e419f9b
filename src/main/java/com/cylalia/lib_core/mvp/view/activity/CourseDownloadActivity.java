/*
 * Downloads the video and audio files of the course passed in through the intent extras when the
 * start button is tapped. startDownload gathers URLs from the warm-up, main-body and extrude
 * sections in that order and starts one thread per file through downloadAsync. It also starts a
 * watcher thread that waits on a CountDownLatch sized to the file count. Each worker in
 * saveUrlToFile records the saved file name, sets the shared downloadFailed flag when its file
 * cannot be had, and counts the latch down. When all have counted down, the UI thread hides
 * loading and either finishes the screen or shows a failure toast.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.mvp.Lifecycle2;

public class CourseDownloadActivity extends BaseActivity {
    private String tag = CourseDownloadActivity.class.getSimpleName();
    private CourseData courseData;
    private ImageView backView5;
    private TextView titleView;
    private Button startButton;
    private int source = 1; // 默认为1
    /**
     * Names of saved or already present video files, appended by download threads in the order
     * they complete rather than URL order, and recreated on each start.
     */
    private ArrayList videoFileNames;
    private ArrayList audioFileNames;
    /**
     * One rest time per detail across all three sections, kept in the same order as the video
     * URLs.
     */
    private ArrayList restTimes;
    /** Set by a download thread whose file could not be had; read once every download has ended. */
    private volatile boolean downloadFailed;

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_download;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // courseData stays null when there are no extras, and then the start button only shows the
        // failure toast; source falls back to 1.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                courseData = extras.getParcelable("courseData");
                source = extras.getInt("source", 1);
            }
        }
    }

    @Override
    protected void initData2() {
        backView5 = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        startButton = (Button) findViewById(R.id.btn_start);

        // The activity handles both clicks itself, and onClick tells them apart by view id.
        backView5.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 重写以下方法来改变状态栏的颜色
        (immersionBar = ImmersionBar.with(this))
                .navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true);
        immersionBar.init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_start) {
            startDownload();
        }
    }

    private void startDownload() {
        if (courseData != null) {
            showLoading();
            List<WarmUpDetail> warmUpDetails = courseData.getWarmUpDetail();
            List<WarmUpDetail> mainBodyDetails = courseData.getMainBodyDetail();
            List<WarmUpDetail> extrudeDetails = courseData.getExtrudeDetail();
            ArrayList<String> videoUrls = new ArrayList<>();
            ArrayList<String> audioUrls = new ArrayList<>();
            videoFileNames = new ArrayList<>();
            audioFileNames = new ArrayList<>();
            restTimes = new ArrayList<>();
            // A null or empty section is skipped. Every detail adds its video URL, even a null
            // one, but adds an audio URL only when it is non-empty, so videoUrls has one entry per
            // detail while audioUrls may be shorter.
            if (warmUpDetails != null && warmUpDetails.size() > 0) {
                for (WarmUpDetail detail : warmUpDetails) {
                    videoUrls.add(detail.getActionVideoURL());
                    String audioURL = detail.getActionAudioURL();
                    if (audioURL != null && !audioURL.isEmpty()) {
                        audioUrls.add(audioURL);
                    }
                    restTimes.add(detail.getRestTime());
                }
            }
            if (mainBodyDetails != null && mainBodyDetails.size() > 0) {
                for (WarmUpDetail detail : mainBodyDetails) {
                    videoUrls.add(detail.getActionVideoURL());
                    String audioURL = detail.getActionAudioURL();
                    if (audioURL != null && !audioURL.isEmpty()) {
                        audioUrls.add(audioURL);
                    }
                    restTimes.add(detail.getRestTime());
                }
            }
            if (extrudeDetails != null && extrudeDetails.size() > 0) {
                for (WarmUpDetail detail : extrudeDetails) {
                    videoUrls.add(detail.getActionVideoURL());
                    String audioURL = detail.getActionAudioURL();
                    if (audioURL != null && !audioURL.isEmpty()) {
                        audioUrls.add(audioURL);
                    }
                    restTimes.add(detail.getRestTime());
                }
            }
            // There is one latch count per file thread started below; for example, 5 details with
            // 3 audio URLs give 8. With no details the count is 0, so the wait returns at once and
            // the screen finishes without downloading anything.
            int size = videoUrls.size() + audioUrls.size();
            try {
                // 构建CountDownLatch对象
                CountDownLatch countDownLatch = new CountDownLatch(size);
                // Reset before any thread starts, so a failure from an earlier tap does not carry
                // over into this run.
                downloadFailed = false;
                for (String videoUrl : videoUrls) {
                    downloadAsync(videoUrl, countDownLatch, true); // 下载视频文件
                }
                for (String audioUrl : audioUrls) {
                    downloadAsync(audioUrl, countDownLatch, false); // 下载音频文件
                }
                // Waits off the UI thread, so the loading shows while the files download. Once every
                // download thread has counted down, loading is hidden and the screen finished, or
                // the failure shown if a file could not be had.
                new Thread(() -> {
                    try {
                        // If the watcher is interrupted, the wait ends early and the UI callback
                        // still runs while downloads may still be in progress.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Hiding the loading view, toasting and finishing must happen on the main
                    // thread, so the watcher posts them there.
                    runOnUiThread(() -> {
                        hideLoading();
                        if (downloadFailed) {
                            showToast(getString(R.string.app_download_fail));
                        } else {
                            finish();
                        }
                    });
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.app_download_fail));
            }
        } else {
            showToast(getString(R.string.app_download_fail));
        }
    }

    private void downloadAsync(final String urlPath, final CountDownLatch countDownLatch,
                               final boolean isSaveVideo) {
        // Each file gets its own new thread, so all files of a course are fetched concurrently
        // with no cap on the number of threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveUrlToFile(urlPath, countDownLatch, isSaveVideo);
            }
        }).start();
    }

    private void saveUrlToFile(String urlPath, CountDownLatch countDownLatch,
                               boolean isSaveVideo) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            // Ten-second connect and read timeouts make a stalled server raise an IOException,
            // which marks the download failed instead of holding the latch forever.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "Keep-Alive");
            // Asking for the identity encoding keeps the body uncompressed, so Content-Length
            // matches the bytes on disk that the existing-file check compares against.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            int responseCode = conn.getResponseCode();
            // Any status other than 200, including redirects and 206, counts as a failure, and
            // nothing is written for that file.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //获得文件的长度
                int fileLength = conn.getContentLength();
                Logger.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
                inputStream = conn.getInputStream();
                File file = new File(FileUtils.buildFilePath(context, Environment.DIRECTORY_DOWNLOADS, "video"));
                FileUtils.ensureDirectory(file);
                // The name is the last segment after splitting the whole URL on '/', so a path
                // ending in /media/clip.mp4 gives clip.mp4. Two URLs with the same last segment
                // write the same file, and audio and video share one directory.
                String fileName = urlPath.split("/")[urlPath.split("/").length - 1];
                File realFile = new File(file, fileName);// 最终下载后文件存储的位置
                //判断文件是否存在
                if (realFile.exists() && realFile.length() == conn.getContentLength()) {
                    // 文件存在 不再下载
                    Logger.logTagged(getClass().getSimpleName(), "file exists");
                } else {
                    // A download is skipped only when a file of that name exists with a length
                    // equal to Content-Length. When the server sends no length, getContentLength
                    // returns -1, so the file is always fetched again. Otherwise the stream
                    // replaces any earlier file and is copied 2048 bytes at a time.
                    fos = new FileOutputStream(realFile.getAbsolutePath());
                    byte[] buffer = new byte[2048];
                    int len = -1;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                }
                // The name is recorded whether the file was newly written or already present, but
                // only after a 200 response.
                if (isSaveVideo) {
                    videoFileNames.add(fileName);
                } else {
                    audioFileNames.add(fileName);
                }
            } else {
                downloadFailed = true;
                Logger.logInfo(tag, "下载失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            downloadFailed = true;
            Logger.logInfo(tag, "下载失败");
        } finally {
            // The input stream, file stream and connection are released in finally, so a copy that
            // fails midway still frees them before the latch counts down.
            if (inputStream != null) {
                try {
                    inputStream.close();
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
            if (conn != null) {
                conn.disconnect();
            }
            // Every download counts down once, after its file is closed, whether the file was had
            // or not, so the wait always ends.
            countDownLatch.countDown();
        }
    }
}
