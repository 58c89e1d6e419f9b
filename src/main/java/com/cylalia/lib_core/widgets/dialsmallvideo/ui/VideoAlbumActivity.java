/*
 * Opens the system video picker when the activity starts and copies the chosen video to a local
 * file on a background thread. It then starts one of two trimming screens, with limits read from
 * the launching Intent, and finishes. The flow runs initSavedState → pickMediaLauncher →
 * handlePickedUri → resolveVideoPath on AppUtils.threadPool → openTrimmer on the UI thread. A
 * four-column grid built in initData2 also sends taps to openTrimmer.
 */
package com.cylalia.lib_core.widgets.dialsmallvideo.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.widgets.dialsmallvideo.adapter.VideoGridAdapter;
import com.cylalia.lib_core.widgets.dialsmallvideo.view.DividerGridItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import media.VideoInfo;

import app.mvp.Lifecycle2;

/**
 * 视频选择器处理页面
 */
public class VideoAlbumActivity extends BaseActivity implements VideoGridAdapter.OnItemClickListener {

    private CompositeDisposable disposables2 = new CompositeDisposable();
    private VideoGridAdapter adapter;
    private List videos = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Each of these defaults equals the fallback that initData2 passes to getIntent, so the values
     * are the same whether or not initData2 has run.
     */
    private int targetWidth = 1;
    private int targetHeight = 1;
    private int maxCount = 5;
    private long maxDuration = 1000;
    private boolean trimVideo, showImages;

    ActivityResultLauncher pickMediaLauncher;

    public VideoAlbumActivity() {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, and running it in the constructor meets that.
        this.pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> handlePickedUri(uri));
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
    protected void initSavedState(Bundle savedInstanceState) {
        // Restricts the picker to videos. The choice arrives later in handlePickedUri through the
        // launcher callback.
        pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                .build());
    }

    private void handlePickedUri(Uri uri) {
        // PickVisualMedia returns a null Uri when the user cancels; the activity then stays open
        // with nothing started.
        if (uri != null) {
            // Copying the video is file I/O, so it runs on the shared pool instead of the main
            // thread.
            AppUtils.threadPool.execute(() -> resolveVideoPath(uri));
        }
    }

    private void resolveVideoPath(Uri uri) {
        String videoPath = AppUtils.copyVideoUriToFile(this.context, uri);

        // Starting another activity and calling finish are done on the UI thread, so control hops
        // back here.
        runOnUiThread(() -> openTrimmer(videoPath));
    }

    private void openTrimmer(String videoPath) {
        // A null or empty path from the copy starts nothing and leaves this activity open.
        if (!TextUtils.isEmpty(videoPath)) {
            if (trimVideo)
                TrimVideo2Activity.startActivity(this, videoPath, targetWidth, targetHeight, maxCount, maxDuration, showImages);
            else
                TrimVideoActivity.startActivity(this, videoPath, targetWidth, targetHeight, maxCount, maxDuration);
            // Finishing here means that backing out of the trimmer does not return to this screen.
            finish();
        }
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.album));
        // Reads the extras "wP", "hP", "count", "duration", "isTrimVideo" and "isImages". The
        // static startActivity below sets none of them, so its launches use these defaults.
        targetWidth = getIntent().getIntExtra("wP",1);
        targetHeight = getIntent().getIntExtra("hP",1);
        maxCount = getIntent().getIntExtra("count",5);
        maxDuration = getIntent().getLongExtra("duration",1000);
        trimVideo = getIntent().getBooleanExtra("isTrimVideo",false);
        showImages = getIntent().getBooleanExtra("isImages",true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Four columns, matching the quarter-screen-width cells that VideoGridAdapter builds.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));

        // The adapter keeps a reference to this same list.
        adapter = new VideoGridAdapter(this, videos);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position, VideoInfo videoInfo) {
        // Uses the same route as the picker, including the empty-path check and finish.
        openTrimmer(videoInfo.getPath());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videos = null;
    }

    public static void startActivity(Context context) {
        // Starts with no extras, so every limit takes its default from initData2.
        context.startActivity(new Intent(context, VideoAlbumActivity.class));
    }
}
