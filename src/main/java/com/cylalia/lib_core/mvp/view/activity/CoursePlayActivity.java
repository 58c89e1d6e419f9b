/*
 * Plays a downloaded exercise course as a sequence of actions, each a looping video clip with a
 * matching audio track, timed by a one-second tick. loadCourseDetails flattens the warm-up,
 * main-body and extrude details into aligned lists. downloadAllMedia fetches every file on worker
 * threads, and message 2 on the main-thread handler then builds the item list and starts an
 * opening countdown. When the countdown ends, loadFirstItem starts the tick task, which counts
 * total and per-action seconds and posts message 4 once an action's time is spent; that message
 * either opens a rest screen or moves on through playNextItem and loadCurrentItem. The shared
 * index, the paused and videoReady flags and the handler's message codes tie the buttons, timers
 * and player callbacks together, and the course ends on a finish screen through message 6.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.CourseListAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseItem;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CircleProgress;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;
import com.cylalia.lib_core.widgets.CourseListDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import app.mvp.Lifecycle2;

/**
 * 锻炼课程play
 */
public class CoursePlayActivity extends BaseActivity {

    /**
     * Course read from the launching intent; null when the intent has no extras, and every
     * playback path checks courseData != null first.
     */
    private CourseData courseData;
    /**
     * File names rather than URLs: the last path segment of each video URL, in item order, filled
     * by downloadAllMedia and joined to the download directory when an item loads.
     */
    private List<String> videoUrls;
    /**
     * Audio file names kept the same way as videoUrls, one per item at the same index.
     */
    private List<String> audioUrls;
    /**
     * videoPlayer draws onto jzVideo's surface; audioPlayer carries both the action audio and
     * every spoken prompt, so loading a prompt replaces whatever audio was playing.
     */
    private MediaPlayer videoPlayer;
    private MediaPlayer audioPlayer;

    /**
     * A cancelled Timer cannot be scheduled again, so startTimer builds a fresh one each time.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds counted by the tick task while not paused, across the whole course. It is written on
     * the timer thread and read on the main thread, hence volatile. It gates the finish screen at
     * 20 seconds and drives the calorie figure.
     */
    private volatile int totalElapsed = 0;

    private ImageView ivBack;
    private TextView tvTime;
    private SurfaceView jzVideo;
    private TextView tvCourseTitle;
    private TextView tvCourseIndex;
    private TextView tvCurIndex;
    private TextView tvMaxIndex;
    private RelativeLayout rlPop;
    private ProgressBar pbCourse;
    private TextView tvCaloric;

    private RelativeLayout rlBottom;
    private RelativeLayout rlBottom2;
    private ImageView ivReStart;
    private ImageView ivList;
    private ImageView ivPlayStatus;
    private ImageView ivPlayStatus2;
    private ImageView ivPre;
    private ImageView ivNext;

    private RelativeLayout rlPause;
    private RelativeLayout rlCountdown;
    private CircleProgress cpRest;
    private TextView tvRestTime;

    /**
     * Length in seconds of the current action, set when an item loads; the tick task ends the
     * action once actionElapsed passes it.
     */
    private int actionSeconds;
    /**
     * Seconds of the current action that ran with videoReady set; reset on every item load,
     * restart and rest.
     */
    private volatile int actionElapsed;
    /**
     * Length of the opening countdown; buildCourseItems sets it to 10 for source 5 and to 4
     * otherwise.
     */
    private int restSeconds = 10;
    /**
     * Launch source. It stays 1 only when the intent has no extras, because Bundle.getInt returns
     * 0 for a missing key.
     */
    private int source = 1;
    /**
     * Opening countdown; cancelled in onDestroy so its callbacks cannot load an item afterwards.
     */
    CountDownTimer restTimer;
    /**
     * cal divided by course duration, set in buildCourseItems and multiplied by totalElapsed on
     * every tick.
     */
    private float caloriesRatio;
    /**
     * Latest calorie figure, handed to the finish screen.
     */
    private float progress = 0.0F;
    /**
     * Taken in initSavedState and passed, divided by 1000, to the finish screen.
     */
    private long startTime;

    /**
     * While true the tick counts nothing. It is set by the tick itself when an action ends, by
     * onPause and by the pause toggles, and cleared when an item loads or playback resumes.
     */
    private volatile boolean paused = false;
    /**
     * True once the current clip is prepared, or at once when it cannot be loaded, so
     * actionElapsed grows only while a clip plays or when there is no clip to wait for.
     */
    private volatile boolean videoReady = false;
    /**
     * Set when the opening countdown ends; taps on the video surface are ignored until then.
     */
    private boolean restFinished = false;

    /**
     * Display data per action, in the same flattened order as the URL lists and restTimes; null
     * until the downloads finish.
     */
    private List<CourseItem> courseItems;
    /**
     * Current position in courseItems, videoUrls, audioUrls and restTimes alike.
     */
    private int index = 0;
    /**
     * Built on first use and reused afterwards; later opens only update its selected position.
     */
    private CourseListDialog courseListDialog;
    /**
     * Picks the _zh raw prompt resources; set from the locale in initSavedState.
     */
    boolean useChinese = false;

    /**
     * Rest seconds after each action, by item index. A value above 0 opens a rest screen when that
     * action ends, provided a later item exists.
     */
    private List<Integer> restTimes;

    private String tag = "CoursePlayActivity";

    /**
     * Packs the course and source into extras that initData2 reads back; FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start it.
     */
    public static void startActivity(Context context, CourseData data, int source) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("courseData", data);
        bundle.putInt("source", source);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads the extras into source and courseData, binds the views and routes clicks on the video
     * surface and six buttons to onClick.
     */
    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                source = bundle.getInt("source");
                courseData = bundle.getParcelable("courseData");
            }
        }
        ivBack = findViewById(R.id.iv_back);
        tvTime = findViewById(R.id.tv_time);
        jzVideo = findViewById(R.id.jz_video);
        tvCourseTitle = findViewById(R.id.tv_course_title);
        tvCourseIndex = findViewById(R.id.tv_course_index);
        tvCurIndex = findViewById(R.id.tv_cur_index);
        tvMaxIndex = findViewById(R.id.tv_max_index);
        rlPop = findViewById(R.id.rl_pop);
        pbCourse = findViewById(R.id.pb_course);
        tvCaloric = findViewById(R.id.tv_caloric);
        rlBottom = findViewById(R.id.rl_bottom);
        rlBottom2 = findViewById(R.id.rl_bottom2);
        ivReStart = findViewById(R.id.iv_re_start);
        ivList = findViewById(R.id.iv_list);
        ivPlayStatus = findViewById(R.id.iv_play_status);
        ivPlayStatus2 = findViewById(R.id.iv_play_status2);
        ivPre = findViewById(R.id.iv_pre);
        ivNext = findViewById(R.id.iv_next);
        rlCountdown = findViewById(R.id.rl_countdown);
        cpRest = findViewById(R.id.cp_rest);
        tvRestTime = findViewById(R.id.tv_rest_time);
        rlPause = findViewById(R.id.rl_pause);
        jzVideo.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivReStart.setOnClickListener(this);
        ivList.setOnClickListener(this);
        ivPlayStatus.setOnClickListener(this);
        ivPre.setOnClickListener(this);
        ivNext.setOnClickListener(this);
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Creates each player only if it is absent, so repeated calls keep the existing instances and
     * their listeners.
     */
    void initMedia() {
        Logger.logInfo(tag, "initMedia");
        if (videoPlayer == null) {
            initVideoPlayer();
        }
        if (audioPlayer == null) {
            initAudioPlayer();
        }
    }

    /**
     * These helpers check for null because onDestroy releases the players and clears the fields.
     * Seeking does not change the play state; callers start playback themselves.
     */
    void rewindVideo() {
        if (videoPlayer != null) {
            videoPlayer.seekTo(0);
        }
    }

    void rewindAudio() {
        if (audioPlayer != null) {
            audioPlayer.seekTo(0);
        }
    }

     void pauseVideo() {
        if(videoPlayer != null){
            videoPlayer.pause();
        }
    }

     void pauseAudio() {
        if(audioPlayer != null){
            audioPlayer.pause();
        }
    }

     void playVideo() {
        Logger.logInfo(tag, "play");
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

     void playAudio() {
        if (audioPlayer != null) {
            audioPlayer.start();
        }
    }

     /**
      * stop and reset return the shared audio player to idle before the new source is set. A
      * missing file leaves it idle with no source, so that item has no audio. Failures are only
      * printed, and playback starts from the audio OnPreparedListener, not here.
      */
     void loadAudioFile(String file){
        if(audioPlayer != null){
            audioPlayer.stop();
            audioPlayer.reset();
            File file1 = new File(file);
            if(file1.exists()){
                try {
                    audioPlayer.setDataSource(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    audioPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

     /**
      * Used for the first item. It differs from loadVideoFromPath only in clearing videoReady
      * after the reset instead of before it. A missing file or a failed prepare sets videoReady at
      * once, so the action's time still runs without a clip.
      */
     void loadVideoFile(String file){
        Logger.logInfo(tag, "play first");
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.reset();
            videoReady = false;
            File file1 = new File(file);
            if(file1.exists()){
                try {
                    videoPlayer.setDataSource(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    videoPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    videoReady = true;
                }
            } else {
                videoReady = true;
            }
        }
    }

     /**
      * Same steps as loadAudioFile; used for the first item.
      */
     void loadAudioFromPath(String file){
        if(audioPlayer != null){
            audioPlayer.stop();
            audioPlayer.reset();
            File file1 = new File(file);
            if(file1.exists()){
                try {
                    audioPlayer.setDataSource(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    audioPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

     /**
      * Plays a packaged raw resource by android.resource URI through the shared audio player,
      * which cuts off any action audio; the OnPreparedListener starts it. Action audio comes back
      * only when the next item's audio is loaded.
      */
     void playPromptUri(Uri uri){
        if(audioPlayer != null){
            audioPlayer.stop();
            audioPlayer.reset();

            try {
                audioPlayer.setDataSource(context, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                audioPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

     /**
      * videoReady goes false before the reset so ticks stop counting action time until onPrepared
      * fires for the new clip; if the clip cannot be prepared it goes true at once so the action
      * still runs its time. If the file is missing the player is left reset with no source.
      */
     void loadVideoFromPath(String file) {
        if (videoPlayer != null) {
            videoReady = false;
            videoPlayer.stop();
            videoPlayer.reset();
            File file1 = new File(file);
            if(file1.exists()){
                try {
                    videoPlayer.setDataSource(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    videoPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    videoReady = true;
                }
            } else {
                videoReady = true;
            }
        }
    }

     /**
      * Replaces the timer and the task, since neither can be scheduled again after cancel, and
      * zeroes totalElapsed. A delay of 0 runs the first tick at once, then once every 1000 ms.
      * Only loadFirstItem calls it, so the course clock starts from zero there.
      */
     void startTimer() {
        if(timer == null){
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }
        if(timerTask == null){
            timerTask = new PlayTickTask();
        } else {
            timerTask.cancel();
            timerTask = new PlayTickTask();
        }
        totalElapsed = 0;
        timer.schedule(timerTask, 0, 1000);
    }

     void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

     void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

     /**
      * Stops ticking for good; startTimer must run again before counting resumes.
      */
     void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Synchronized on the activity, the same monitor PlayTickTask holds, so a reset cannot land
     * between a tick's increment and its end-of-action check.
     */
    private synchronized void resetActionElapsed() {
        actionElapsed = 0;
    }

    /**
     * A result with request code 1 and result code 1000 posts message 5 after 200 ms. That message
     * resumes the video, and message 10 then pauses it and advances to the next item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1000) {
            handler.sendEmptyMessageDelayed(5, 200);
        }
    }

    /**
     * The branches that act on playback run only when courseData exists and videoUrls is
     * non-empty; without media, back just leaves, and the video surface and play button only show
     * the controls.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            // With media present, leaving asks first, and 20 seconds of total time decides whether
            // the finish screen is offered.
            if(courseData != null && videoUrls != null && videoUrls.size() > 0){
                if(totalElapsed >= 20){
                    CommonAlertDialog2 dialog = new CommonAlertDialog2(this).build();
                    dialog.setMessage(getString(R.string.app_course_finish_tip2));
                    // Resume restarts both players, hides the controls and clears paused, so the
                    // tick counts again.
                    dialog.setPositiveButton(getString(R.string.app_course_go), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            playVideo();
                            playAudio();
                            hideControls();
                            paused = false;
                        }
                    });
                    // After at least 20 seconds, finishing plays the finish prompt, and 2 s later
                    // message 6 opens the finish screen with the elapsed time and calories.
                    dialog.setNegativeButton(getString(R.string.app_course_finish), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            handler.sendEmptyMessageDelayed(6, 2000);
                            String packageName = CoursePlayActivity.this.getPackageName();
                            String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.finish_zh : "android.resource://" + packageName + "/" + R.raw.finish;
                            playPromptUri(Uri.parse(uri));
                        }
                    });
                    dialog.show();
                    return;
                }else{
                    CommonAlertDialog2 dialog = new CommonAlertDialog2(this).build();
                    dialog.setMessage(getString(R.string.app_course_finish_tip1));
                    dialog.setPositiveButton(getString(R.string.app_course_go), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            playVideo();
                            playAudio();
                            hideControls();
                            paused = false;
                        }
                    });
                    // Under 20 seconds, finishing clears the auto-play setting and closes without
                    // a finish screen.
                    dialog.setNegativeButton(getString(R.string.app_course_finish), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            UserOperationManager.get().setAutoPlay(null);
                            finish();
                        }
                    });
                    dialog.show();
                    return;
                }
            }
            // Reached only when there is no course or no media yet; leaves at once.
            UserOperationManager.get().setAutoPlay(null);
            finish();
        }else if (id == R.id.jz_video) {
            // Taps toggle pause only after the opening countdown. paused flips after the players
            // change, which stops or resumes the tick's counting.
            if(restFinished) {
                if (courseData != null && videoUrls != null && videoUrls.size() > 0) {
                    if (paused) {
                        playVideo();
                        playAudio();
                        hideControls();
                    } else {
                        pauseVideo();
                        pauseAudio();
                        showControls();
                    }
                    paused = !paused;
                } else {
                    showControls();
                }
            }
        }else if (id == R.id.iv_re_start) {
            if (courseData != null && videoUrls != null && videoUrls.size() > 0) {
                // Restarts the current action: actionElapsed goes to 0 and both tracks rewind,
                // while totalElapsed keeps counting.
                resetActionElapsed();
                rewindVideo();
                rewindAudio();
                paused = false;
                hideControls();
                playVideo();
                playAudio();
            }
        }else if (id == R.id.iv_list) {
            if (courseData != null && videoUrls != null && videoUrls.size() > 0) {
                // The dialog is built once with the item list and index of that moment, and later
                // opens move only its selection. Picking an item loads it at once, with no prompt
                // and no rest.
                if (courseListDialog == null) {
                    courseListDialog = new CourseListDialog(context).build(courseItems, index);
                    courseListDialog.setListener(new CourseListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            index = position;
                            courseListDialog.dismiss();
                            loadCurrentItem();
                        }
                    });
                    courseListDialog.setCancelable(true);
                }
                courseListDialog.setPosition(index);
                courseListDialog.show();
            }
        }else if (id == R.id.iv_play_status) {
            // Same toggle as a tap on the video surface, but without the restFinished check, so it
            // also works during the opening countdown.
            if (courseData != null && videoUrls != null && videoUrls.size() > 0) {
                if (paused) {
                    playVideo();
                    playAudio();
                    hideControls();
                } else {
                    pauseVideo();
                    pauseAudio();
                    showControls();
                }
                paused = !paused;
            } else {
                showControls();
            }
        }else if (id == R.id.iv_pre) {
            // index changes at once, but the item loads only when message 7 or 8 runs 2 s later,
            // after the prompt. The upper bound for next comes from videoUrls, which has one
            // entry per item in courseItems.
            if (courseData != null && videoUrls != null && videoUrls.size() > 0) {
                if (index >= 1) {
                    index--;
                    String packageName = this.getPackageName();
                    String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.pre_zh : "android.resource://" + packageName + "/" + R.raw.pre;
                    playPromptUri(Uri.parse(uri));
                    handler.sendEmptyMessageDelayed(7, 2000);
                } else {
                    showToast(getString(R.string.app_has_first));
                }
            }
        }else if (id == R.id.iv_next) {
            if (courseData != null && videoUrls != null && videoUrls.size() > 0) {
                if (index < videoUrls.size() - 1) {
                    index++;
                    String packageName = this.getPackageName();
                    String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.next_zh : "android.resource://" + packageName + "/" + R.raw.next;
                    playPromptUri(Uri.parse(uri));
                    handler.sendEmptyMessageDelayed(8, 2000);
                } else {
                    showToast(getString(R.string.app_has_last));
                }
            }
        }
    }

    /**
     * Cancels the countdown, stops both players and the tick, and drops queued handler messages so
     * a delayed 6, 7, 8 or 9 cannot run after destruction. Release comes last, and the fields are
     * nulled so the null-checking helpers do nothing from then on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (restTimer != null) {
            restTimer.cancel();
        }
        stopVideo();
        stopAudio();
        cancelTimer();
        handler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Any departure from the screen, including opening a rest screen, pauses both players and the
     * tick and shows the controls. onResume restarts nothing, so playback resumes only through a
     * button, a tap or message 5.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
        pauseAudio();
        paused = true;
        showControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the Timer thread once per second. Each unpaused tick adds to totalElapsed, and to
     * actionElapsed while videoReady is set. The action ends on the tick where actionElapsed first
     * exceeds actionSeconds, so a 30-second action posts message 4 when the count reaches 31.
     * Setting paused stops further counting until an item loads; otherwise message 1 refreshes the
     * display on the main thread.
     */
    class PlayTickTask extends TimerTask {
        @Override
        public void run() {
            synchronized (CoursePlayActivity.this) {
                if(!paused) {
                    totalElapsed++;
                    if(videoReady){
                        actionElapsed++;
                    }
                    if(actionElapsed > actionSeconds){
                        handler.sendEmptyMessage(4);
                        paused = true;
                        return;
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * The surface and the prepare and completion listeners are attached only in surfaceCreated, so
     * the player has none of them until the SurfaceView's surface exists.
     */
    private void initVideoPlayer(){
        videoPlayer = new MediaPlayer();
        jzVideo.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Logger.logInfo(tag, "surfaceCreated");
                videoPlayer.setSurface(holder.getSurface());
                videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Logger.logInfo(tag, "onPrepared");
                        // The length label and the progress bar maximum come from actionSeconds,
                        // which is set before the clip loads; setting videoReady lets
                        // actionElapsed start growing.
                        tvMaxIndex.setText(actionSeconds + "''");
                        pbCourse.setMax(actionSeconds);
                        videoReady = true;
                        playVideo();
                    }
                });
                videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Logger.logInfo(tag, "onCompletion");
                        // Loops the clip while action time remains; for example, a 10 s clip in a
                        // 30 s action restarts at about 10 s and 20 s. Once actionElapsed reaches
                        // actionSeconds, the clip stays stopped at its end.
                        if(courseData != null && videoUrls != null && videoUrls.size() > 0){
                            if(actionElapsed < actionSeconds){
                                rewindVideo();
                                playVideo();
                            }
                        }
                    }
                });
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    /**
     * Every prepared source, whether action audio or a prompt, starts playing as soon as it is
     * prepared.
     */
    private void initAudioPlayer(){
        audioPlayer = new MediaPlayer();
        audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.logInfo(tag, "onPrepared2");
                playAudio();
            }
        });
    }

    /**
     * No presenter; the playback logic lives in this activity.
     */
    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_play;
    }

    /**
     * The players must exist before any item loads, because the load helpers skip a null player.
     * startTime marks the start of the course for the finish screen.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        initMedia();
        useChinese = LocaleUtils.isChineseLocale();
        startTime = DateUtils.getCurrentTime();
        loadCourseDetails();
    }

    /**
     * Dark status-bar text, navigation bar in R.color.color_write with dark icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        (immersionBar = ImmersionBar.with(this)).statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        immersionBar.init();
    }

    private void loadCourseDetails(){
        if(courseData != null){
            showLoading();
            List<WarmUpDetail> warmUp = courseData.getWarmUpDetail();
            List<WarmUpDetail> mainBody = courseData.getMainBodyDetail();
            List<WarmUpDetail> extrude = courseData.getExtrudeDetail();
            List<String> videoTemp = new ArrayList<>();
            List<String> audioTemp = new ArrayList<>();
            videoUrls = new ArrayList<>();
            audioUrls = new ArrayList<>();
            restTimes = new ArrayList<>();
            // The sections are read in the order warm-up, main body, extrude, the same order
            // buildCourseItems uses, so one index names the same action in every list.
            if(warmUp != null && warmUp.size() > 0){
                for (WarmUpDetail warmUpDetail : warmUp){
                    String url = warmUpDetail.getActionVideoURL();
                    if(url != null && !url.isEmpty()){
                        videoTemp.add(url);
                    } else {
                        videoTemp.add("");
                    }
                    String url2 = warmUpDetail.getActionAudioURL();
                    if(url2 != null && !url2.isEmpty()){
                        audioTemp.add(url2);
                    } else {
                        audioTemp.add("");
                    }
                    // restTimes and the URL lists get one entry per detail, an empty URL standing
                    // in as "", so all of them stay aligned with courseItems.
                    restTimes.add(warmUpDetail.getRestTime());
                }
            }
            if(mainBody != null && mainBody.size() > 0){
                for (WarmUpDetail warmUpDetail : mainBody){
                    String url = warmUpDetail.getActionVideoURL();
                    if(url != null && !url.isEmpty()){
                        videoTemp.add(url);
                    } else {
                        videoTemp.add("");
                    }
                    String url2 = warmUpDetail.getActionAudioURL();
                    if(url2 != null && !url2.isEmpty()){
                        audioTemp.add(url2);
                    } else {
                        audioTemp.add("");
                    }
                    restTimes.add(warmUpDetail.getRestTime());
                }
            }
            if(extrude != null && extrude.size() > 0){
                for (WarmUpDetail warmUpDetail : extrude){
                    String url = warmUpDetail.getActionVideoURL();
                    if(url != null && !url.isEmpty()){
                        videoTemp.add(url);
                    } else {
                        videoTemp.add("");
                    }
                    String url2 = warmUpDetail.getActionAudioURL();
                    if(url2 != null && !url2.isEmpty()){
                        audioTemp.add(url2);
                    } else {
                        audioTemp.add("");
                    }
                    restTimes.add(warmUpDetail.getRestTime());
                }
            }
            downloadAllMedia(videoTemp, audioTemp);
        }else{
            Logger.logInfo(tag, "course is null");
            showToast(getString(R.string.app_download_fail));
        }
    }
    /**
     * On a background thread, records each URL's last path segment as its file name, starts one
     * download thread per URL, then blocks on a latch sized to the URL count until each download
     * counts down. An empty URL fails inside downloadFile and still counts down, and with no URLs
     * the latch is zero and await returns at once. Message 2 follows whether or not each download
     * succeeded; message 3 is sent only if this thread itself throws.
     */
    private void downloadAllMedia(List<String> videoTemp, List<String> audioTemp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int allSize = videoTemp.size() + audioTemp.size();
                try {
                    CountDownLatch latch = new CountDownLatch(allSize);
                    for (String url : videoTemp) {
                        String[] sArray = url.split("/");
                        String file = sArray[sArray.length - 1];
                        videoUrls.add(file);
                        downloadInThread(url, latch);
                    }
                    for (String url : audioTemp) {
                        String[] sArray = url.split("/");
                        String file = sArray[sArray.length - 1];
                        audioUrls.add(file);
                        downloadInThread(url, latch);
                    }
                    latch.await();
                    Logger.logInfo(tag, "2");
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logInfo(tag, "3");
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    /**
     * One new thread per file, so all downloads run at the same time.
     */
    private void downloadInThread(String url, CountDownLatch latch){
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile(url, latch);
            }
        }).start();
    }

    /**
     * Saves a URL into the download video directory under its last path segment. An existing file
     * whose length equals Content-Length is kept; otherwise it is overwritten, which also covers a
     * response with no length, reported as -1. The HTTP_OK path, the other-status path and the
     * IOException path each count the latch down, and the IOException path includes
     * MalformedURLException for an empty URL.
     */
    private void downloadFile(String url, CountDownLatch latch){
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            Logger.logInfo(tag, "file path = " + url);
            URL url2 = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url2.openConnection();
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setReadTimeout(10 * 1000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            // Identity encoding keeps the body uncompressed, so its byte count matches
            // Content-Length for the existing-file check.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.connect();
            if(httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Logger.logWarning(this.getClass().getSimpleName(), "fileLength = " + httpURLConnection.getContentLength());
                inputStream = httpURLConnection.getInputStream();
                File dir = new File(FileUtils.getStoragePath(context, Environment.DIRECTORY_DOWNLOADS, "video"));
                FileUtils.createDirs(dir);
                String[] sArray = url.split("/");
                String file = sArray[sArray.length - 1];
                File file2 = new File(dir, file);
                if(file2.exists() && file2.length() == httpURLConnection.getContentLength()){
                    Logger.logTagged(this.getClass().getSimpleName(), "file exists");
                }else {
                    fileOutputStream = new FileOutputStream(file2.getAbsolutePath());
                    byte[] buffer = new byte[1024 * 2];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, length);
                    }
                }
                Logger.logInfo(tag, "下载成功" + file);
                latch.countDown();
            } else {
                Logger.logInfo(tag, "下载失败");
                latch.countDown();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logInfo(tag, "下载失败");
            latch.countDown();
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not stop the
            // other from closing.
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs it, the main thread for an activity, so
     * messages from the tick and download threads reach the views on that thread. Codes: 1 tick
     * display, 2 downloads done, 3 download error, 4 action over, 5 back from rest, 6 finish
     * screen, 7 to 9 load the current item, 10 advance after rest.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // progress is caloriesRatio times total seconds, and progress divided by 1000 goes to
            // LocaleUtils.round with 2 places; a ratio of 0.5 after 120 s gives 60, passed on as
            // 0.06.
            if (msg.what == 1) {
                tvTime.setText(formatSeconds(totalElapsed));
                tvCurIndex.setText("" + actionElapsed);
                pbCourse.setProgress(actionElapsed);
                progress = caloriesRatio * totalElapsed;
                tvCaloric.setText(String.valueOf(LocaleUtils.round(progress / 1000, 2)));
            } else if (msg.what == 2) {
                hideLoading();
                buildCourseItems();
            } else if (msg.what == 3) {
                hideLoading();
                showToast(getString(R.string.app_download_fail));
            } else if (msg.what == 4){
                // While the index is inside restTimes, a rest happens only if this action's rest
                // time is positive and a next item exists; otherwise play advances straight away.
                // actionElapsed is cleared before the rest screen opens.
                if(index < restTimes.size()){
                    int restTime = restTimes.get(index);
                    if(restTime > 0){
                        if(courseItems != null && index < courseItems.size() - 1){
                            CourseItem item = courseItems.get(index + 1);
                            pauseVideo();
                            pauseAudio();
                            actionElapsed = 0;
                            // The rest screen gets the rest seconds and the next item's name and
                            // image. Source 5 gets CoursePauseActivity2; otherwise
                            // CoursePauseActivity3 is used only when AppConstants.weiboInstalled
                            // is set and the config's pause-banner flag equals "Y", and
                            // CoursePauseActivity in every other case.
                            if(source == 5){
                                CoursePauseActivity2.startActivity(CoursePlayActivity.this, restTime, item.getName(), item.getImgUrl());
                            }else{
                                if(AppConstants.weiboInstalled){
                                    AppConfigData data = UserOperationManager.get().getAppConfigData();
                                    if(data != null){
                                        String adCoursePlayPauseBanner =  data.getAdCoursePlayPauseBanner();
                                        if(adCoursePlayPauseBanner != null){
                                            if("Y".equals(adCoursePlayPauseBanner)){
                                                CoursePauseActivity3.startActivity(CoursePlayActivity.this, restTime, item.getName(), item.getImgUrl());
                                            }else{
                                                CoursePauseActivity.startActivity(CoursePlayActivity.this, restTime, item.getName(), item.getImgUrl());
                                            }
                                        }else{
                                            CoursePauseActivity.startActivity(CoursePlayActivity.this, restTime, item.getName(), item.getImgUrl());
                                        }
                                    }else{
                                        CoursePauseActivity.startActivity(CoursePlayActivity.this, restTime, item.getName(), item.getImgUrl());
                                    }
                                }else{
                                    CoursePauseActivity.startActivity(CoursePlayActivity.this, restTime, item.getName(), item.getImgUrl());
                                }
                            }
                        }else{
                            playNextItem();
                        }
                    }else{
                        playNextItem();
                    }
                }else{
                    // With the index past restTimes the course ends, showing the finish screen
                    // only after at least 20 total seconds.
                    if(totalElapsed >= 20){
                        String packageName = CoursePlayActivity.this.getPackageName();
                        String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.finish_zh : "android.resource://" + packageName + "/" + R.raw.finish;
                        playPromptUri(Uri.parse(uri));
                        handler.sendEmptyMessageDelayed(6, 2000);
                    }else{
                        showToast(getString(R.string.app_course_finish_tip3));
                        finish();
                    }
                }
            } else if (msg.what == 5){
                // After a rest, the video plays for 200 ms, then message 10 pauses it and moves
                // on. onPause had left paused true, and loading the next item clears it.
                playVideo();
                handler.sendEmptyMessageDelayed(10, 200);
            } else if (msg.what == 6){
                // Opens the finish screen with the source, the course, the start time divided by
                // 1000, the total seconds and the calorie progress, then closes.
                AppRouter.getInstance().startCourseFinishActivity(CoursePlayActivity.this, source, courseData, startTime/1000, totalElapsed, progress);
                finish();
            } else if (msg.what == 7){
                // Messages 7, 8 and 9 differ only in who posts them: the previous button, the next
                // button and playNextItem.
                loadCurrentItem();
            } else if (msg.what == 8){
                loadCurrentItem();
            } else if (msg.what == 9){
                loadCurrentItem();
            } else if (msg.what == 10){
                pauseVideo();
                playNextItem();
            }
        }
    };

    /**
     * mm:ss with a leading zero below 10, so 125 gives 02:05; minutes are not capped, so 6000
     * gives 100:00.
     */
    private String formatSeconds(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(min > 9 ? "" : "0").append(min).append(":").append(sec > 9 ? "" : "0").append(sec);
        return sb.toString();
    }

    /**
     * Runs on message 2 after the downloads finish. It needs a non-empty videoUrls, which holds
     * one entry per flattened detail, so a course with no details stops at the failure toast.
     */
    private void buildCourseItems() {
        if (courseData == null || videoUrls == null || videoUrls.size() <= 0) {
            showToast(getString(R.string.app_play_course_fail));
            return;
        }
        List<WarmUpDetail> warmUp = courseData.getWarmUpDetail();
        List<WarmUpDetail> mainBody = courseData.getMainBodyDetail();
        List<WarmUpDetail> extrude = courseData.getExtrudeDetail();
        courseItems = new ArrayList<>();
        if (warmUp != null && warmUp.size() > 0) {
            for (WarmUpDetail warmUpDetail : warmUp) {
                CourseItem item = new CourseItem();
                item.setName(warmUpDetail.getActionTitle());
                item.setImgUrl(warmUpDetail.getActionThumbnail());
                item.setActionType(warmUpDetail.getActionType());
                item.setActionCounts(warmUpDetail.getActionCounts());
                item.setActionDuration(warmUpDetail.getActionDuration());
                item.setActionTotalDuration(warmUpDetail.getTotalPlayingTime());
                item.setTotalActionCounts(warmUpDetail.getTotalActionCounts());
                courseItems.add(item);
            }
        }
        if (mainBody != null && mainBody.size() > 0) {
            for (WarmUpDetail warmUpDetail : mainBody) {
                CourseItem item = new CourseItem();
                item.setName(warmUpDetail.getActionTitle());
                item.setImgUrl(warmUpDetail.getActionThumbnail());
                item.setActionType(warmUpDetail.getActionType());
                item.setActionCounts(warmUpDetail.getActionCounts());
                item.setActionDuration(warmUpDetail.getActionDuration());
                item.setActionTotalDuration(warmUpDetail.getTotalPlayingTime());
                item.setTotalActionCounts(warmUpDetail.getTotalActionCounts());
                courseItems.add(item);
            }
        }
        if (extrude != null && extrude.size() > 0) {
            for (WarmUpDetail warmUpDetail : extrude) {
                CourseItem item = new CourseItem();
                item.setName(warmUpDetail.getActionTitle());
                item.setImgUrl(warmUpDetail.getActionThumbnail());
                item.setActionType(warmUpDetail.getActionType());
                item.setActionCounts(warmUpDetail.getActionCounts());
                item.setActionDuration(warmUpDetail.getActionDuration());
                item.setActionTotalDuration(warmUpDetail.getTotalPlayingTime());
                item.setTotalActionCounts(warmUpDetail.getTotalActionCounts());
                courseItems.add(item);
            }
        }
        // Float division: cal 300 over a duration of 600 gives 0.5 per elapsed second. A duration
        // of 0 makes the ratio infinite, or NaN when cal is also 0.
        caloriesRatio = (float) courseData.getCal() / (float) courseData.getCourseDuration();
        // Source 5 shows rlPop and ivPlayStatus2 and hides rlBottom2. Other sources hide rlPop;
        // source 3 shows ivPlayStatus2 and hides rlBottom2, and all the rest do the reverse.
        if(source == 5){
            restSeconds = 10;
            rlPop.setVisibility(View.VISIBLE);
            ivPlayStatus2.setVisibility(View.VISIBLE);
            rlBottom2.setVisibility(View.GONE);
        }else{
            restSeconds = 4;
            rlPop.setVisibility(View.INVISIBLE);
            if(source == 3){
                ivPlayStatus2.setVisibility(View.VISIBLE);
                rlBottom2.setVisibility(View.INVISIBLE);
            }else{
                ivPlayStatus2.setVisibility(View.INVISIBLE);
                rlBottom2.setVisibility(View.VISIBLE);
            }
        }
        // The opening overlay covers the video while startRestCountdown runs; its onFinish hides
        // the overlay and loads the first item.
        rlPause.setVisibility(View.VISIBLE);
        rlCountdown.setVisibility(View.VISIBLE);
        startRestCountdown();
    }

    /**
     * Loads the item at index without touching the timer, so totalElapsed keeps counting; index
     * must already be in range, since get throws otherwise. It clears paused, hides the controls,
     * then loads video and audio, whose OnPreparedListeners start playback.
     */
    private void loadCurrentItem(){
        CourseItem item = courseItems.get(index);
        String name = item.getName();
        String actionType = item.getActionType();
        // A count action uses its total playing time when that is positive. Otherwise it uses
        // totalActionCounts over actionCounts times actionDuration: 30, 10 and 8 give 30/10*8 = 24
        // s. An actionCounts of 0 makes the float quotient infinite and the int cast yields
        // Integer.MAX_VALUE; if both counts are 0 the NaN casts to 0.
        if(actionType != null && actionType.equalsIgnoreCase("count")){
            if(item.getActionTotalDuration() > 0){
                actionSeconds = item.getActionTotalDuration();
            }else{
                actionSeconds = (int)(((float) item.getTotalActionCounts()/(float) item.getActionCounts()) * item.getActionDuration());
            }
        }else{
            // Other types use the total playing time as it is; a value of 0 ends the action on the
            // first ready tick.
            actionSeconds = item.getActionTotalDuration();
        }
        resetActionElapsed();
        tvCourseTitle.setText(name);
        tvCourseIndex.setText((index + 1) + "/" + courseItems.size());
        paused = false;
        hideControls();
        String rootPath = FileUtils.getStoragePath(context, Environment.DIRECTORY_DOWNLOADS, "video");
        // The path joins the download directory and the stored file name, which is where
        // downloadFile saved it; an index beyond a list loads nothing for that track.
        if(videoUrls != null && index < videoUrls.size()){
            loadVideoFromPath(rootPath + "/" + videoUrls.get(index));
        }
        if(audioUrls != null && index < audioUrls.size()){
            loadAudioFile(rootPath + "/" + audioUrls.get(index));
        }
    }

    /**
     * Advances index first. With an item left, it plays the next prompt and loads the item 2 s
     * later through message 9; otherwise it ends the course as message 4 does, with the finish
     * screen only after 20 total seconds.
     */
    private void playNextItem(){
        index++;
        Logger.logInfo(tag, "index = " + index);
        if(courseItems != null && index < courseItems.size()){
            String packageName = this.getPackageName();
            String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.next_zh : "android.resource://" + packageName + "/" + R.raw.next;
            playPromptUri(Uri.parse(uri));
            handler.sendEmptyMessageDelayed(9, 2000);
        }else{
            if(totalElapsed >= 20){
                String packageName = CoursePlayActivity.this.getPackageName();
                String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.finish_zh : "android.resource://" + packageName + "/" + R.raw.finish;
                playPromptUri(Uri.parse(uri));
                handler.sendEmptyMessageDelayed(6, 2000);
            }else{
                showToast(getString(R.string.app_course_finish_tip3));
                finish();
            }
        }
    }

    /**
     * Called from the countdown's onFinish. It sets actionSeconds the same way loadCurrentItem
     * does and loads the first clip and audio. Then startTimer zeroes totalElapsed and starts
     * ticking, and ticks count toward the action only once videoReady is set.
     */
    private void loadFirstItem(){
        if(courseItems != null && courseItems.size() > 0){
            index = 0;
            CourseItem item = courseItems.get(0);
            String name = item.getName();
            String actionType = item.getActionType();
            if(actionType != null && actionType.equalsIgnoreCase("count")){
                Logger.logInfo(tag, "total = " + item.getActionTotalDuration() + " duration = " + item.getActionDuration() + " total = " + item.getTotalActionCounts() + " counts = " + item.getActionCounts());
                if(item.getActionTotalDuration() > 0){
                    actionSeconds = item.getActionTotalDuration();
                }else{
                    actionSeconds = (int)(((float) item.getTotalActionCounts()/(float) item.getActionCounts()) * item.getActionDuration());
                }
            }else{
                actionSeconds = item.getActionTotalDuration();
            }
            actionElapsed = 0;
            tvCourseTitle.setText(name);
            tvCourseIndex.setText((index + 1) + "/" + courseItems.size());
            String rootPath = FileUtils.getStoragePath(context, Environment.DIRECTORY_DOWNLOADS, "video");
            if(videoUrls != null && index < videoUrls.size()){
                loadVideoFile(rootPath + "/" + videoUrls.get(index));
            }
            if(audioUrls != null && index < audioUrls.size()){
                loadAudioFromPath(rootPath + "/" + audioUrls.get(index));
            }
            startTimer();
        }else{
            showToast(getString(R.string.app_play_course_fail));
        }
    }

    /**
     * Opening countdown of restSeconds that ticks each second. Each tick shows the whole seconds
     * left, truncated, and the values 3, 2, 1 and 0 also play spoken prompts, each cutting off the
     * one before; 0 shows GO. The progress ring falls with the same value.
     */
    private void startRestCountdown(){
        tvRestTime.setText("" + restSeconds);
        cpRest.setMaxValue(restSeconds);
        cpRest.setValue(restSeconds);
        rlPause.setBackgroundColor(getResources().getColor(R.color.cl_course_bg));
        restTimer = new CountDownTimer(restSeconds * 1000, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // Truncation means 2999 ms left reads as 2, so each prompt sounds once its second
                // has begun.
                int second = (int)(millisUntilFinished/1000);
                if(second == 3){
                    tvRestTime.setText("" + second);
                    String packageName = CoursePlayActivity.this.getPackageName();
                    String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.three_zh : "android.resource://" + packageName + "/" + R.raw.three;
                    playPromptUri(Uri.parse(uri));
                }else if(second == 2){
                    tvRestTime.setText("" + second);
                    String packageName = CoursePlayActivity.this.getPackageName();
                    String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.two_zh : "android.resource://" + packageName + "/" + R.raw.two;
                    playPromptUri(Uri.parse(uri));
                }else if(second == 1){
                    tvRestTime.setText("" + second);
                    String packageName = CoursePlayActivity.this.getPackageName();
                    String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.one_zh : "android.resource://" + packageName + "/" + R.raw.one;
                    playPromptUri(Uri.parse(uri));
                }else if(second == 0){
                    tvRestTime.setText("GO");
                    String packageName = CoursePlayActivity.this.getPackageName();
                    String uri = useChinese ? "android.resource://" + packageName + "/" + R.raw.go_zh : "android.resource://" + packageName + "/" + R.raw.go;
                    playPromptUri(Uri.parse(uri));
                }else {
                    tvRestTime.setText("" + second);
                }
                cpRest.setValue(second);
            }

            // Restores the overlay's pause background for later pauses, hides both overlays,
            // enables taps on the video surface, clears paused and starts the first item.
            @Override
            public void onFinish() {
                rlPause.setBackgroundColor(getResources().getColor(R.color.cl_pause_bg));
                rlPause.setVisibility(View.INVISIBLE);
                rlCountdown.setVisibility(View.INVISIBLE);
                restFinished = true;
                paused = false;
                loadFirstItem();
            }
        }.start();
    }

    /**
     * hideControls hides rlBottom with GONE, so it takes no layout space, and hides rlPause with
     * INVISIBLE; showControls makes both visible again.
     */
    private void showControls(){
        rlPause.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
    }

    private void hideControls(){
        rlPause.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.GONE);
    }

}
