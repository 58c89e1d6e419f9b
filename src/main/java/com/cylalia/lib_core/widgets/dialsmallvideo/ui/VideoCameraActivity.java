package com.cylalia.lib_core.widgets.dialsmallvideo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.AppUtils;

import app.mvp.Lifecycle2;

/**
 * 拍摄视频：打开系统相机录一段视频（不超过 duration 毫秒），录好后交给裁剪页，
 * 与从相册选视频后的流程相同；取消录制则关闭本页
 */
public class VideoCameraActivity extends BaseActivity {

    private int targetWidth = 1;
    private int targetHeight = 1;
    private int maxCount = 5;
    private long maxDuration = 1000;
    private boolean trimVideo, showImages;

    private final ActivityResultLauncher<Intent> recordLauncher;

    public VideoCameraActivity() {
        // Registered at construction, before the activity starts; launched in initSavedState.
        recordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onRecorded(result.getResultCode() == RESULT_OK && result.getData() != null
                        ? result.getData().getData() : null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_album;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initData2() {
        // Same extras and defaults as VideoAlbumActivity.
        targetWidth = getIntent().getIntExtra("wP", 1);
        targetHeight = getIntent().getIntExtra("hP", 1);
        maxCount = getIntent().getIntExtra("count", 5);
        maxDuration = getIntent().getLongExtra("duration", 1000);
        trimVideo = getIntent().getBooleanExtra("isTrimVideo", false);
        showImages = getIntent().getBooleanExtra("isImages", true);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The camera counts whole seconds; a limit below one second still records one.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) Math.max(1, maxDuration / 1000));
        try {
            recordLauncher.launch(intent);
        } catch (Exception e) {
            finish();
        }
    }

    private void onRecorded(Uri uri) {
        if (uri == null) {
            finish();
            return;
        }
        // Copying the recording to a file is disk I/O, so it runs on the shared pool.
        AppUtils.threadPool.execute(() -> {
            String videoPath = AppUtils.copyVideoUriToFile(context, uri);
            runOnUiThread(() -> openTrimmer(videoPath));
        });
    }

    private void openTrimmer(String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            if (trimVideo) {
                TrimVideo2Activity.startActivity(this, videoPath, targetWidth, targetHeight, maxCount, maxDuration, showImages);
            } else {
                TrimVideoActivity.startActivity(this, videoPath, targetWidth, targetHeight, maxCount, maxDuration);
            }
        }
        finish();
    }
}
