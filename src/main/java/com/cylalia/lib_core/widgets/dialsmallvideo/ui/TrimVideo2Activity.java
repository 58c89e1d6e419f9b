/*
 * Lets the user choose a time window and region of a local video, previews it in a loop with a
 * selectable filter, and turns the selection into a GIF through FFmpeg. init reads the launch
 * extras and loads the duration off the main thread; setupTimeline then builds the range bar and
 * starts thumbnail extraction, while the surface callback creates the MediaPlayer. Scrolling the
 * thumbnails and dragging the range bar rewrite trimStartMs, trimEndMs, scrollTimeMs and
 * cropStartMs, which the 100 ms playback ticker, the position marker and the crop commands read.
 * The complete button maps the crop box to video pixels and starts one of two callback chains,
 * each ending by posting the GIF path on the EventBus.
 */
package com.cylalia.lib_core.widgets.dialsmallvideo.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.marvhong.videoeffect.GlVideoView;
import com.marvhong.videoeffect.helper.MagicFilterType;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.widgets.dialsmallvideo.adapter.TrimVideoAdapter;
import com.cylalia.lib_core.widgets.dialsmallvideo.model.VideoEditInfo;
import com.cylalia.lib_core.widgets.dialsmallvideo.view.RangeSeekBar;
import com.cylalia.lib_core.widgets.dialsmallvideo.view.VideoThumbSpacingItemDecoration;
import com.cylalia.lib_core.widgets.dialsmallvideo.view.ViewfinderView;

import cache.CacheCleaner;

import filter.FilterResources;

import filter.state.MagicFilterManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import util.CacheDirUtils;
import com.cylalia.lib_core.tool.DisplayUtils;
import media.FrameCallback;
import media.FrameExtractor;
import media.VideoInfoReader;
import media.VideoTask;

import model.FilterItem;

import app.mvp.Lifecycle2;

public class TrimVideo2Activity extends BaseActivity {

    private static final String TAG = "TrimVideo2Activity";

    private GlVideoView glVideoView;
    private TextView tipText;
    private RecyclerView thumbList;
    private ImageView positionIcon;
    private LinearLayout seekBarLayout;
    private RelativeLayout surfaceLayout;

    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private MediaPlayer mediaPlayer;

    private ViewfinderView viewfinder;

    private int videoWidth;
    private int videoHeight;
    private View trimIndicator;
    private View effectIndicator;
    private LinearLayout trimContainer;
    private HorizontalScrollView effectScroll;
    private LinearLayout effectContainer;

    private TextView titleText;
    private ImageView completeButton;
    private ImageView backButton;


    private List effectItems = new ArrayList<>();
    private MagicFilterType[] filterTypes;

    /**
     * Clip length in milliseconds, overwritten in init from the duration extra (default 1000).
     * Because it is static, CropToGifCallback reads it directly, and it holds whatever value the
     * most recent init set.
     */
    static long cutDurationMs = 1000 * 1;
    private boolean isSeekPending;
    //是否正在裁剪
    boolean isCutting;

    String tempAviPath;
    String targetAviPath;

    /**
     * Target aspect ratio parts from the wP/hP extras. They size the viewfinder and glVideoView's
     * crop ratio and are passed on to the FFmpeg command builders.
     */
    int targetWidth = 1;
    int targetHeight = 1;
    /**
     * Inset in pixels on each side of the thumbnail strip. It is subtracted twice from the screen
     * width to give availableWidth, and it is the origin of the position marker.
     */
    private static final int HORIZONTAL_PADDING = DisplayUtils.dpToPx(56);
    private int maxFrameWidth = 200;
    /**
     * Screen width minus both insets. One sixth of it is the thumbnail width given to the adapter,
     * and the whole selection window maps onto it through pxPerMs.
     */
    private int availableWidth;
    //当前视频长度
    private long totalDuration;
    //记录开始时间
    long cropStartMs;
    private int selectedEffectIndex = -1;
    /**
     * Frame count from the count extra (default 30), forwarded to every FFmpeg command builder.
     */
    int imageCount = 30;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Longest selectable window in ms, set equal to cutDurationMs in init. For longer videos the
     * range bar spans only this much and the strip scrolls. One sixth of it is the time per
     * thumbnail slot in currentThumbIndex.
     */
    private static long maxDurationMs = 1000 * 1;
    //播放时滑动监听
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // scrolling is also read by the seek-complete listener, which restarts playback only while
        // it is false.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any state other than idle counts as scrolling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrolling = false;
            } else {
                scrolling = true;

            }
        }

        // Converts the strip's pixel offset into a time shift. Moves smaller than touchSlop from
        // the last accepted offset return early and leave scrollX unchanged, so slow drags
        // accumulate until they pass the slop. Example: with msPerPixel 3.125 and 320 px scrolled
        // past the inset, scrollTimeMs is 1000 and both trim bounds move 1000 ms later.
        @Override
        public void onScrolled(RecyclerView recyclerView, int d_x, int d_y) {
            super.onScrolled(recyclerView, d_x, d_y);
            scrolling = false;
            int x = scrollOffsetPx();
            if (Math.abs(scrollX - x) < touchSlop) {
                isSeekPending = false;
                return;
            }
            isSeekPending = true;
            // The code treats an offset of exactly -HORIZONTAL_PADDING as the unscrolled strip and
            // resets the shift to zero without seeking.
            if (x == -HORIZONTAL_PADDING) {
                scrollTimeMs = 0;
            } else {
                // Stays true during the seek so the seek-complete listener does not restart
                // playback mid-scroll.
                scrolling = true;
                scrollTimeMs = (long) (msPerPixel * (HORIZONTAL_PADDING + x));
                trimStartMs = rangeSeekBar.getSelectedMinValue() + scrollTimeMs;
                trimEndMs = rangeSeekBar.getSelectedMaxValue() + scrollTimeMs;
                // cropStartMs comes from the thumbnail slot nearest the new start rather than from
                // trimStartMs, so the crop begins at a sampled thumbnail time.
                int cutIndex = currentThumbIndex();
                List<VideoEditInfo> items = adapter.getItems();
                VideoEditInfo cutEditInfo = items.get(cutIndex);
                cropStartMs = cutEditInfo.time;
                // SEEK_CLOSEST needs API 26; older devices fall back to the int overload, which
                // has no seek mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(cropStartMs, MediaPlayer.SEEK_CLOSEST);
                } else {
                    mediaPlayer.seekTo((int) cropStartMs);
                }
            }
            // Updated only after an accepted move, which makes it the reference point for the next
            // slop check.
            scrollX = x;
        }
    };
    private int scrollX;
    private int touchSlop;
    private boolean scrolling;
    /**
     * Milliseconds of video per pixel of the whole thumbnail strip, set in setupTimeline.
     */
    private float msPerPixel;
    /**
     * Time shift from scrolling the strip. It is added to the range bar values to get absolute
     * trim times and subtracted again when placing the marker.
     */
    private long scrollTimeMs = 0;
    private static final int MSG_THUMB = 0;
    /**
     * Carries thumbnail items from the extractor callback to the adapter on the main thread.
     */
    private final UiHandler uiHandler = new UiHandler(this);
    private TrimVideoAdapter adapter;
    private VideoThumbSpacingItemDecoration thumbDecoration;
    private int estimatedFrameCount;
    /**
     * Pixels per millisecond of the selection window, used to place and move the position marker.
     */
    private float pxPerMs;
    private long frameTimeMs;
    private long sampleTimeMs;
    /**
     * True (the default) selects the JPG-then-GIF route; false selects the AVI-then-GIF route.
     */
    private boolean isImages;
    private String gifDir;
    private RangeSeekBar rangeSeekBar;
    //裁剪起始时间
    private long trimStartMs;
    //裁剪终止时间
    private long trimEndMs;
    //动画头控件X坐标移动的动画控制器
    private ValueAnimator positionAnimator;
    /**
     * Only the latest effect-height animator is kept, so onDestroy cancels just that one.
     */
    private ValueAnimator indicatorAnimator;
    //播放接口
    private Handler handler = new Handler();
    /**
     * Reposts itself every 100 ms, so updatePlayback polls the position about ten times a second
     * until stopPlayback or onDestroy removes it.
     */
    private Runnable playbackTicker = new Runnable() {
        @Override
        public void run() {
            updatePlayback();

            handler.postDelayed(this, 100L);
        }
    };

    private VideoTask mediaTask;
    private String thumbsDir;
    private String framesDir;
    private String videoPath;
    private VideoInfoReader videoInfo;
    private FrameExtractor frameExtractor;
    /**
     * Handles range bar drags. Both trim bounds are the bar's values plus the scroll shift. The
     * seek target is the loaded thumbnail at the start index, falling back to trimStartMs while
     * that item is absent.
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener() {
                @Override
                public void onRangeSeekBarValuesChanged(
                        RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
                    trimStartMs = minValue + scrollTimeMs;
                    trimEndMs = maxValue + scrollTimeMs;

                    int cutIndex = currentThumbIndex();
                    List<VideoEditInfo> items = adapter.getItems();
                    long seek = items != null && cutIndex < items.size() ? items.get(cutIndex).time : trimStartMs;
                    switch (action) {
                        // Pausing on touch keeps the ticker from looping the window while the user
                        // drags.
                        case MotionEvent.ACTION_DOWN:
                            scrolling = false;
                            stopPlayback();
                            break;
                        // On release, playback resumes from the window start. The tip shows the
                        // length in whole seconds by integer division, so a 2999 ms window reads 2
                        // s.
                        case MotionEvent.ACTION_UP:
                            scrolling = false;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mediaPlayer.seekTo(seek, MediaPlayer.SEEK_CLOSEST);
                            } else {
                                mediaPlayer.seekTo((int) (seek));
                            }
                            startPlayback();
                            long cutTime = (trimEndMs - trimStartMs) / 1000;
                            tipText.setText(String.format("裁剪 %d s", cutTime));
                            break;
                        // While dragging, the preview shows the frame under the dragged handle:
                        // the start thumbnail for the MIN handle, trimEndMs otherwise. scrolling
                        // stays true so seek completion does not start playback.
                        case MotionEvent.ACTION_MOVE:
                            scrolling = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mediaPlayer.seekTo(pressedThumb == RangeSeekBar.Thumb.MIN ? seek : trimEndMs, MediaPlayer.SEEK_CLOSEST);
                            } else {
                                mediaPlayer.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? seek : trimEndMs));
                            }
                            break;
                    }
                }
            };

    /**
     * Runs on the main thread when copying the source for the AVI route fails. Clearing isCutting
     * lets the complete button start another attempt.
     */
    private void onVideoCopyFailed() {
        isCutting = false;
        showToast("video copy error");
        dismissLoading(false);
    }

    /**
     * Marks the item, then animates the label's height over 300 ms: from 30 dp to 100 dp when
     * selected, or back from 100 dp to 30 dp when not. Each frame installs fresh bottom-gravity
     * FrameLayout params, replacing whatever params the label had.
     */
    private void animateIndicator(TextView textView, FilterItem item, boolean selected) {
        item.setSelected(selected);
        int startHeight = DisplayUtils.dpToPx(30);
        int endHeight = DisplayUtils.dpToPx(100);
        if (!selected) {
            startHeight = DisplayUtils.dpToPx(100);
            endHeight = DisplayUtils.dpToPx(30);
        }
        int finalStartHeight = startHeight;
        int finalEndHeight = endHeight;
        indicatorAnimator = ValueAnimator.ofInt(finalStartHeight, finalEndHeight);
        indicatorAnimator.setDuration(300);
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height,
                        Gravity.BOTTOM
                );
                textView.setLayoutParams(params);
                textView.requestLayout();
            }
        });
        indicatorAnimator.start();
    }

    /**
     * Inflates one clickable entry per effectItems element, in order, taking each icon from
     * filterTypes at the same index. The two lists must therefore have the same length and order,
     * as initData2 builds them. The captured index is what onEffectSelected uses to match children
     * back to items.
     */
    private void buildEffectViews() {
        effectContainer.removeAllViews();
        for (int i = 0; i < effectItems.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_video_effect, effectContainer, false);
            TextView tv = item.findViewById(R.id.tv);
            ImageView iv = item.findViewById(R.id.iv);
            FilterItem filterItem = (FilterItem) effectItems.get(i);
            int res = FilterResources.getIconRes(filterTypes[i]);
            Glide.with(TrimVideo2Activity.this).load(res).into(iv);
            tv.setText(filterItem.getName());
            int f_i = i;
            item.setOnClickListener(v -> onEffectSelected(f_i, v));
            effectContainer.addView(item);
        }
    }


    /**
     * Collects subscriptions so onDestroy can dispose them together.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Runs on the main thread once totalDuration is known. A video no longer than maxDurationMs
     * gets 6 slots spanning availableWidth. A longer video gets proportionally more slots, and the
     * range bar covers only maxDurationMs. Example: 10000 ms with a 3000 ms maximum gives 20
     * slots; at availableWidth 960 the strip is 3200 px and msPerPixel is 3.125.
     */
    private void setupTimeline() {
        boolean useWindow;
        int thumbCount;
        int thumbWidth;
        if (totalDuration <= maxDurationMs) {
            useWindow = false;
            thumbCount = 6;
            thumbWidth = availableWidth;
        } else {
            useWindow = true;
            // Truncated toward zero; for example 4500/3000*6 = 9.0 gives 9 slots.
            thumbCount = (int) (((totalDuration * 1.0f) / (maxDurationMs * 1.0f)) * 6);
            // The division happens before the multiplication, so the strip width is a whole
            // multiple of the per-thumbnail width the adapter uses.
            thumbWidth = availableWidth / 6 * thumbCount;
        }
        thumbDecoration = new VideoThumbSpacingItemDecoration(HORIZONTAL_PADDING, thumbCount);
        thumbList.addItemDecoration(thumbDecoration);
        if (useWindow) {
            rangeSeekBar = new RangeSeekBar(this, 0L, maxDurationMs);
            rangeSeekBar.setSelectedMinValue(0);
            rangeSeekBar.setSelectedMaxValue(maxDurationMs);
        } else {
            rangeSeekBar = new RangeSeekBar(this, 0L, totalDuration);
            rangeSeekBar.setSelectedMinValue(0);
            rangeSeekBar.setSelectedMaxValue(totalDuration);
        }
        rangeSeekBar.setMin_cut_time(cutDurationMs);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeListener);
        seekBarLayout.addView(rangeSeekBar);
        //ms/像素
        msPerPixel = ((totalDuration * 1.0f) / (thumbWidth)) * 1.0f;
        framesDir = CacheDirUtils.getFramesDir(this);
        thumbsDir = CacheDirUtils.getThumbsDir(this);

        int frameWidth = DisplayUtils.dpToPx(62);

        // Any exception while creating or starting the extractor closes the screen with a toast.
        try {
            frameExtractor = new FrameExtractor(
                    videoPath, maxDurationMs,
                    6, true, 0, new FrameCallback() {
                        private int lastProgress = -1;
                        long lastSaveTime = 0;

                        @Override
                        public void onFrameBitmap(Bitmap bitmap, long sampleTime, long frameTime, long srcFrameTime, int index) {
                            frameTimeMs = frameTime;
                            // Frames that fit in one window; for example, a 3000 ms maximum with
                            // 500 ms frames gives 6.
                            estimatedFrameCount = (int) (maxDurationMs / frameTime);
                            String fileName = System.currentTimeMillis() + "_" + sampleTime + ".jpeg";
                            File picFile = new File(framesDir, fileName);
                            if (bitmap != null) {
                                String path = CacheDirUtils.saveBitmap(bitmap, picFile);
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                VideoEditInfo item = new VideoEditInfo();
                                item.path = path;
                                item.time = sampleTime;
                                item.sampleTime = srcFrameTime;
                                Message message = uiHandler.obtainMessage(MSG_THUMB);
                                message.obj = item;
                                uiHandler.sendMessage(message);
                                lastSaveTime = System.currentTimeMillis();
                            } else {
                                VideoEditInfo item = new VideoEditInfo();
                                item.path = null;
                                item.time = sampleTime;
                                item.sampleTime = srcFrameTime;
                                Message message = uiHandler.obtainMessage(MSG_THUMB);
                                message.obj = item;
                                uiHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onTotalCount(int count) {
                            runOnUiThread(() -> setAdapterMode(count));
                        }

                        private void setAdapterMode(int count) {
                            if (count == 0) return;
                            adapter.setMode(count);
                        }

                        @Override
                        public void onProgress(int progress, int total) {
                        }

                        @Override
                        public void onFrameFinish() {
                        }

                        @Override
                        public void onSampleTime(long timeMs) {
                            sampleTimeMs = timeMs;
                        }
                    });
            frameExtractor.start();
        } catch (Exception e) {
            showToast("video info error");
            finish();
        }
        // The initial window starts at zero and ends at the maximum window or the whole video,
        // matching the range the bar was built with.
        trimStartMs = 0;
        trimEndMs = useWindow ? maxDurationMs : totalDuration;
        tipText.setText(String.format("裁剪 %d s", trimEndMs / 1000));
        // Maps the full window onto availableWidth; a 3000 ms window over 960 px gives 0.32 px per
        // ms.
        pxPerMs = availableWidth * 1.0f / (trimEndMs - trimStartMs);
    }

    /**
     * Loads videoPath into the existing MediaPlayer and prepares it asynchronously. The completion
     * listener calls this again, so reaching the end of the file reruns the whole setup rather
     * than just seeking. onPrepared sizes the view and starts playback.
     */
    private void setupPlayer(SurfaceTexture surfaceTexture) {
        try {
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            surface.release();
            // stop and reset return the player to its idle state, which setDataSource requires
            // when the player is reused.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            glVideoView.setVideoSize(width, height);
                        }
                    });

                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    setupPlayer(surfaceTexture);
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    ViewGroup.LayoutParams layoutParams;
                    layoutParams = glVideoView.getLayoutParams();
                    int i2 = mediaPlayer.getVideoWidth();
                    int i3 = mediaPlayer.getVideoHeight();
                    float f = (float) i2 / i3;
                    int width = surfaceLayout.getWidth();
                    int height = surfaceLayout.getHeight();
                    if (f > (float) width / height) {
                        layoutParams.width = width;
                        layoutParams.height = (int) (width / f);
                        viewfinder.setCropBounds(width,
                                layoutParams.height,
                                targetWidth, targetHeight);
                    } else {
                        layoutParams.width = (int) (height * f);
                        layoutParams.height = height;
                        viewfinder.setCropBounds(layoutParams.width,
                                height,
                                targetWidth, targetHeight);
                    }
                    glVideoView.setLayoutParams(layoutParams);
                    glVideoView.setCropRatio(targetWidth, targetHeight);
                    videoWidth = i2;
                    videoHeight = i3;
                    // Registered only after preparation. From then on, every completed seek
                    // restarts playback unless a scroll or drag has set scrolling.
                    mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mediaPlayer) {
                            if (!scrolling) {
                                mediaPlayer.start();
                            }
                        }
                    });
                    startPlayback();
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.prepareAsync();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback starts here: a new MediaPlayer is created each time the surface texture becomes
     * available, and the texture is kept in a field.
     */
    private void onSurfaceAvailable(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        mediaPlayer = new MediaPlayer();
        setupPlayer(surfaceTexture);
    }

    /**
     * Walks the strip's children in step with effectItems. The tapped entry grows unless it is
     * already selected and becomes the global filter type, and glVideoView gets a fresh filter
     * even on a repeat tap. Any other selected entry shrinks.
     */
    private void onEffectSelected(int index, View view) {
        for (int i = 0; i < effectContainer.getChildCount(); i++) {
            View child = effectContainer.getChildAt(i);
            TextView textView = child.findViewById(R.id.tv);
            FilterItem item = (FilterItem) effectItems.get(i);
            if (i == index) {
                if (!item.isSelected()) {
                    animateIndicator(textView, item, true);
                }
                MagicFilterManager.getInstance().setFilterType(filterTypes[i]);
                glVideoView.setFilter(FilterResources.createFilter());
            } else {
                if (item.isSelected()) {
                    animateIndicator(textView, item, false);
                }
            }
        }
    }

    /**
     * Called every 100 ms by the ticker to loop the window. With thumbnails loaded, the loop runs
     * from the start thumbnail's time for the bar's selected maximum, capped at sampleTimeMs once
     * that exceeds 1000. Example: item time 4000, maximum 3000 and sampleTimeMs 6500 give a limit
     * of 6500. Without thumbnails it loops from trimStartMs for cutDurationMs. At or past the
     * limit it seeks back and restarts the marker.
     */
    private void updatePlayback() {
        long position = mediaPlayer.getCurrentPosition();
        long seekPos = trimStartMs;
        long limit = trimStartMs + cutDurationMs;
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            int cutIndex = currentThumbIndex();
            List<VideoEditInfo> items = adapter.getItems();
            VideoEditInfo cutEditInfo = items.get(cutIndex);
            seekPos = cutEditInfo.time;
            limit = seekPos + rangeSeekBar.getSelectedMaxValue();
            if (sampleTimeMs > 1000) {
                limit = Math.min(limit, sampleTimeMs);
            }
            // Keeps the spacing decoration's count equal to the number of thumbnails loaded so
            // far.
            if (adapter.getItems().size() != thumbDecoration.getCount()) {
                thumbDecoration.setCount(adapter.getItems().size());
            }
        }
        if (position < limit) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(seekPos, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo((int) (seekPos));
        }
        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }
        startPositionAnimation();
    }

    /**
     * Starts or resumes the player, restarts the marker from the window start, and reposts the
     * ticker. Removing the callback first prevents a second ticker chain when this is called
     * during playback.
     */
    private void startPlayback() {
        mediaPlayer.start();
        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }
        startPositionAnimation();
        handler.removeCallbacks(playbackTicker);
        handler.post(playbackTicker);
    }

    /**
     * Maps trimStartMs to a thumbnail slot of maxDurationMs/6 ms, rounding up when the remainder
     * exceeds 100 ms. Example: a 3000 ms maximum gives 500 ms slots, so 1250 ms yields index 3
     * (remainder 250) and 1050 ms yields 2 (remainder 50). onResume and the range listener check
     * the index against the list size before using it.
     */
    private int currentThumbIndex() {
        long startS = trimStartMs;
        long interS = (maxDurationMs / 6);
        int cutIndex = (int) (startS / interS);
        if (startS % interS > 100) {
            cutIndex = cutIndex + 1;
        }
        return cutIndex;
    }

    /**
     * Pauses the player and removes the ticker only while playing, then always hides the marker
     * and cancels its animation. mediaPlayer is null until the surface becomes available, hence
     * the check.
     */
    private void stopPlayback() {
        scrolling = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(playbackTicker);

        }

        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();

        }
    }

    /**
     * Runs on AppUtils.threadPool. It recreates an empty cache temp directory, copies the source
     * video into it as src.mp4, and runs the cropVideoToJpg command with that directory as output.
     * CropToGifCallback then builds the GIF. A failed copy is reported on the main thread and no
     * command runs.
     */
    private void cropToImages(int x, int y, int width, int height) {
        String base = CacheDirUtils.getCacheDir(this) + File.separator + "temp";
        String imagesDir = CacheDirUtils.getCacheDir(this) + File.separator + "images";
        File tempFile = new File(base);
        FileUtils.clearDirectory(tempFile);
        tempFile.mkdirs();
        String srcPath = tempFile.getPath() + File.separator + "src.mp4";
        File file = new File(srcPath);
        if (file.exists()) file.delete();
        if (!FileUtils.copyVideoFile(videoPath, srcPath)) {
            runOnUiThread(this::onImageCopyFailed);
            return;
        }
        String codecInfo4 = FFmpegCommand.getCodecInfo(srcPath, 1);
        // Start is passed in seconds as a float. Duration is rounded up to whole seconds, so 3500
        // ms becomes 4 s.
        String jpg = FFmpegUtils.cropVideoToJpg(srcPath,
                base,
                cropStartMs / 1000f,
                (int) Math.ceil(cutDurationMs / 1000.0),
                x, y, width, height, imageCount, targetWidth, targetHeight);
        FFmpegCommand.runCmd(
                jpg,
                new CropToGifCallback(
                        this,
                        base,
                        srcPath,
                        x, y, width, height,
                        tempFile,
                        imagesDir));

    }

    /**
     * Same reset as onVideoCopyFailed, used by the image route.
     */
    private void onImageCopyFailed() {
        isCutting = false;
        showToast("video copy error");
        dismissLoading(false);
    }

    /**
     * Runs on AppUtils.threadPool. It copies the source to src.mp4 directly in the cache directory
     * and crops the chosen window and rectangle into tempAviPath, which onClick deleted
     * beforehand. GifConvertCallback then turns that AVI into the GIF.
     */
    private void cropToTempAvi(int x, int y, int width, int height) {
        String base = CacheDirUtils.getCacheDir(this);
        String srcPath = base + File.separator + "src.mp4";
        File file = new File(srcPath);
        if (file.exists()) file.delete();
        if (!FileUtils.copyVideoFile(videoPath, srcPath)) {
            runOnUiThread(this::onVideoCopyFailed);
            return;
        }
        String codecInfo0 = FFmpegCommand.getCodecInfo(srcPath, 1);

        String cmd = FFmpegUtils.cropVideo(
                srcPath,
                tempAviPath,
                cropStartMs / 1000f,
                (int) Math.ceil(cutDurationMs / 1000.0),
                x, y, width, height, imageCount, targetWidth, targetHeight);
        FFmpegCommand.runCmd(
                cmd,
                new GifConvertCallback(this));

    }

    /**
     * Returns one more than the highest N among files named prefix_N.gif in the GIF directory, or
     * 0 when none match or gifDir is unset. Example: dial_0.gif and dial_2.gif give 3. Names whose
     * second underscore part lacks .gif, or whose number does not parse, are skipped.
     */
    public int nextGifIndex() {
        if (gifDir == null) return 0;
        File[] files = new File(gifDir).listFiles();
        int index = 0;
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isFile()) {//如果是文件
                if (files[i].getName().endsWith(".gif")) {
                    String name = files[i].getAbsolutePath();
                    String fileName = name.substring(name.lastIndexOf("/") + 1);
                    if (fileName.contains("_")) {
                        try {
                            String[] split = fileName.split("_");
                            if (split[1].contains(".gif")) {
                                // split takes a regex, so the dot in ".gif" matches any character;
                                // for a name like dial_7.gif the result is still "7".
                                int curNum = Integer.parseInt(split[1].split(".gif")[0]);
                                // Equivalent to taking the larger of index and curNum + 1, so
                                // index stays above every number seen.
                                index = (index > curNum ? index : curNum + 1);
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }
                }

            }
        }
        return index;
    }


    /**
     * Holds the activity weakly and drops messages once it is gone or before its adapter exists;
     * onDestroy also clears any pending messages.
     */
    private static class UiHandler extends Handler {
        private final WeakReference activityRef;

        UiHandler(TrimVideo2Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TrimVideo2Activity activity = (TrimVideo2Activity) this.activityRef.get();
            if (activity != null && msg.what == MSG_THUMB && activity.adapter != null) {
                VideoEditInfo item = (VideoEditInfo) msg.obj;
                activity.adapter.addItem(item);
            }

        }
    }

    /**
     * Estimates the scroll offset from the first visible child, assuming every item has that
     * child's width. Example: position 3, width 160 and left edge -40 give 3*160+40 = 520.
     */
    private int scrollOffsetPx() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) thumbList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View child = layoutManager.findViewByPosition(position);
        return position * child.getWidth() - child.getLeft();
    }

    /**
     * Launch helper; the extra keys must match those read in init. width and height are the target
     * ratio parts, count is the frame count, maxDuration is the clip length in ms, and isImages
     * chooses the route.
     */
    public static void startActivity(Context context, String path, int width, int height, int count, long maxDuration, boolean isImages) {
        Intent intent = new Intent(context, TrimVideo2Activity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("wP", width);
        intent.putExtra("hP", height);
        intent.putExtra("count", count);
        intent.putExtra("duration", maxDuration);
        intent.putExtra("isImages", isImages);
        context.startActivity(intent);
    }

    /**
     * init runs first because it computes availableWidth, which the adapter needs for its
     * thumbnail width. The strip is then wired to the scroll listener, the surface listener is set
     * up to start the player, and the effect strip is built from filterTypes.
     */
    @Override
    protected void initData2() {
        init();
        glVideoView = findViewById(R.id.glsurfaceview);
        tipText = findViewById(R.id.video_shoot_tip);
        thumbList = findViewById(R.id.video_thumb_listview);
        positionIcon = findViewById(R.id.positionIcon);
        seekBarLayout = findViewById(R.id.id_seekBarLayout);
        surfaceLayout = findViewById(R.id.layout_surface_view);
        trimIndicator = findViewById(R.id.view_trim_indicator);
        effectIndicator = findViewById(R.id.view_effect_indicator);
        trimContainer = findViewById(R.id.ll_trim_container);
        effectScroll = findViewById(R.id.hsv_effect);
        effectContainer = findViewById(R.id.ll_effect_container);
        viewfinder = findViewById(R.id.viewfinderView);
        titleText = findViewById(R.id.tv_title);
        completeButton = findViewById(R.id.iv_complete);
        backButton = findViewById(R.id.iv_back);
        titleText.setText("编辑视频");
        backButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        thumbList.setLayoutManager(new LinearLayoutManager(
                TrimVideo2Activity.this,
                RecyclerView.HORIZONTAL,
                false));
        adapter = new TrimVideoAdapter(TrimVideo2Activity.this,
                availableWidth / 6);
        thumbList.setItemViewCacheSize(20);
        thumbList.setHasFixedSize(true);
        thumbList.setAdapter(adapter);
        thumbList.addOnScrollListener(scrollListener);
        glVideoView.setSurfaceTextureListener(this::onSurfaceAvailable);
        // The order here fixes the order of the effect strip and the indices onEffectSelected
        // relies on.
        filterTypes = new MagicFilterType[]{
                MagicFilterType.NONE,
                MagicFilterType.INVERT,
                MagicFilterType.SEPIA,
                MagicFilterType.BLACKANDWHITE,
                MagicFilterType.TEMPERATURE,
                MagicFilterType.OVERLAY,
                MagicFilterType.BARRELBLUR,
                MagicFilterType.POSTERIZE,
                MagicFilterType.CONTRAST,
                MagicFilterType.GAMMA,
                MagicFilterType.HUE,
                MagicFilterType.CROSSPROCESS,
                MagicFilterType.GRAYSCALE,
                MagicFilterType.CGACOLORSPACE,};

        // effectItems is filled from filterTypes so the two lists stay index-aligned.
        for (int i = 0; i < filterTypes.length; i++) {
            FilterItem filterItem1 = new FilterItem();
            filterItem1.setName(DisplayUtils.getString(FilterResources.getNameRes(filterTypes[i])));
            effectItems.add(filterItem1);
        }
        buildEffectViews();

    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trim_video2;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    /**
     * Reads the launch extras, with the duration extra setting both static durations. It then
     * prepares the cache paths and touch slop, reads the video duration on a new thread, and calls
     * setupTimeline from the main-thread observer.
     */
    protected void init() {
        videoPath = getIntent().getStringExtra("videoPath");
        isImages = getIntent().getBooleanExtra("isImages", true);
        targetWidth = getIntent().getIntExtra("wP", 1);
        targetHeight = getIntent().getIntExtra("hP", 1);
        imageCount = getIntent().getIntExtra("count", 30);
        cutDurationMs = getIntent().getLongExtra("duration", 1000);
        maxDurationMs = cutDurationMs;
        videoPath = getIntent().getStringExtra("videoPath");

        gifDir = CacheDirUtils.getGifDir(this);
        targetAviPath = CacheDirUtils.getCacheDir(this) + File.separator + "target.avi";
        tempAviPath = CacheDirUtils.getCacheDir(this) + File.separator + "temp.avi";
        videoInfo = new VideoInfoReader(videoPath);
        // Example: a 1080 px screen with a 168 px inset leaves 744 px.
        availableWidth = DisplayUtils.getScreenWidth() - HORIZONTAL_PADDING * 2;
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                String inputDur = videoInfo.getDuration();
                emitter.onNext(inputDur);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                //创建一个观察者
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // Reads the duration from videoInfo again instead of using s, then rounds
                        // it half-up to whole seconds, so 3499 ms becomes 3000 and 3500 becomes
                        // 4000.
                        totalDuration = Long.valueOf(videoInfo.getDuration());
                        float v = totalDuration / (float) 1000;
                        BigDecimal bigDecimal = new BigDecimal(v);
                        int ints = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        totalDuration = ints * 1000;
                        setupTimeline();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If reading the duration fails, the screen closes with a toast.
                        showToast("video info error");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The tab entries swap the trim and effect panels, back closes the screen, and complete starts
     * a single crop; further taps are ignored while isCutting is set.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_trim_tab) {
            trimIndicator.setVisibility(View.VISIBLE);
            effectIndicator.setVisibility(View.GONE);
            trimContainer.setVisibility(View.VISIBLE);
            effectScroll.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_effect_tab) {
            trimIndicator.setVisibility(View.GONE);
            effectIndicator.setVisibility(View.VISIBLE);
            trimContainer.setVisibility(View.GONE);
            effectScroll.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_complete) {
            if (isCutting) return;
            showLoadingForDuration(100000);
            isCutting = true;
            File gifFile = new File(tempAviPath);
            if (gifFile.exists()) {
                gifFile.delete();
            }
            // Converts the crop box from view pixels to video pixels. The displayed size is the
            // view's screen size times its scale. The short-side ratio scales x and width, and the
            // long-side ratio scales y and height. Example: 1080x607 shown for a 1920x1080 video
            // gives ratios 0.562 and 0.5625, so x 100 becomes 177.
            float cutStartLeft = glVideoView.getCutStartLeft();
            float cutStartRight = glVideoView.getCutStartRight();
            float cutStartTop = glVideoView.getCutStartTop();
            float cutStartBottom = glVideoView.getCutStartBottom();
            float scale = glVideoView.getScale();
            int x = Math.round(cutStartLeft);
            int y = Math.round(cutStartTop);
            // Negative offsets are clamped to 0 before scaling.
            if (x < 0) x = 0;
            if (y < 0) y = 0;
            int w = (int) (glVideoView.getScreenWidth() * scale);
            int h = (int) (glVideoView.getScreenHeight() * scale);
            int wS = Math.round(cutStartRight - cutStartLeft);
            int hS = Math.round(cutStartBottom - cutStartTop);
            int videoWidth = videoInfo.getWidth();
            int videoHeight = videoInfo.getHeight();
            int min0 = Math.min(w, h);
            int min1 = Math.min(videoWidth, videoHeight);
            int max0 = Math.max(w, h);
            int max1 = Math.max(videoWidth, videoHeight);
            float wP = (float) min0 / min1;
            float hP = (float) max0 / max1;
            int x_s = (int) (x / wP);
            int y_s = (int) (y / hP);
            int w_s = (int) (wS / wP);
            int h_s = (int) (hS / hP);
            int finalX = x_s;
            int finalY = y_s;
            int finalW_s = w_s;
            int finalH_s = h_s;
            // The file copy and FFmpeg launch run on AppUtils.threadPool rather than the main
            // thread.
            AppUtils.threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (isImages) {
                        cropToImages(finalX, finalY, finalW_s, finalH_s);
                    } else {
                        cropToTempAvi(finalX, finalY, finalW_s, finalH_s);
                    }
                }
            });
        }
    }

    /**
     * Disposes the duration subscription and resets the shared filter type to NONE so later
     * screens start unfiltered. It then cancels the animators, releases the player, reader and
     * extractor, and clears both handlers. Finally it deletes the extracted frames and the
     * trimmed-video cache subdirectory before calling super.
     */
    @Override
    protected void onDestroy() {
        disposables.dispose();
        CacheCleaner.clear();
        MagicFilterManager.getInstance().setFilterType(MagicFilterType.NONE);
        if (positionAnimator != null) {
            positionAnimator.cancel();
        }
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (videoInfo != null) {
            videoInfo.release();
        }
        if (frameExtractor != null) {
            frameExtractor.release();
        }
        thumbList.removeOnScrollListener(scrollListener);
        uiHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(framesDir)) {
            CacheDirUtils.deleteFile(new File(framesDir));
        }
        String cacheSubDir = CacheDirUtils.getCacheSubDir(this, "small_video/trimmedVideo");
        if (!TextUtils.isEmpty(cacheSubDir)) {
            CacheDirUtils.deleteFile(new File(cacheSubDir));
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayback();
    }

    /**
     * Seeks back to the start thumbnail and recomputes the window end. While that item is not
     * loaded yet it seeks to trimStartMs; the seek-complete listener resumes playback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            int cutIndex = currentThumbIndex();
            List<VideoEditInfo> items = adapter.getItems();
            long seek = items != null && cutIndex < items.size() ? items.get(cutIndex).time : trimStartMs;
            // For example, a start thumbnail at 4000 ms and a bar maximum of 3000 give a trimEndMs
            // of 7000.
            trimEndMs = seek + rangeSeekBar.getSelectedMaxValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(seek, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo((int) (seek));
            }
        }
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_write)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Slides the marker linearly across the window's on-screen span, from HORIZONTAL_PADDING plus
     * the start offset to HORIZONTAL_PADDING plus the end offset at pxPerMs, over the window
     * length in ms. Subtracting scrollTimeMs leaves the bar's own positions. Example: bar 0 to
     * 3000, pxPerMs 0.32 and a 168 px inset move from 168 to 1128 px over 3000 ms.
     */
    private void startPositionAnimation() {
        long currentMs = mediaPlayer.getCurrentPosition();
        if (positionIcon.getVisibility() == View.GONE) positionIcon.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        int[] loc = new int[2];
        int left = HORIZONTAL_PADDING;
        loc[0] = (int) (left + (trimStartMs - scrollTimeMs) * pxPerMs);

        int left2 = HORIZONTAL_PADDING;
        loc[1] = (int) (left2 + (trimEndMs - scrollTimeMs) * pxPerMs);
        long duration = (trimEndMs - scrollTimeMs) - (trimStartMs - scrollTimeMs);
        // An inverted window gives a zero-length animation, because ValueAnimator rejects a
        // negative duration.
        if (duration <= 0) duration = 0;
        positionAnimator = ValueAnimator.ofInt(loc).setDuration(duration);
        positionAnimator.setInterpolator(new LinearInterpolator());
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                params.leftMargin = animatedValue;
                positionIcon.setLayoutParams(params);
            }
        });
        positionAnimator.start();
    }

}
