/*
 * Plays one sleep-music track handed over in the launching Intent, with a rotating cover, a
 * circular progress view and a remaining-time label. The MediaPlayer is prepared asynchronously;
 * once ready it asks for audio focus, starts playing and starts a one-second Timer. Each tick
 * counts elapsed seconds, reads the player position and posts numbered messages to a main-thread
 * Handler, which updates the UI, enforces a 30-second audition on paid tracks and ends the
 * optional sleep countdown. The next button switches between a minutes wheel and a looping
 * countdown, and a back press first reports listening time to the presenter once 60 seconds have
 * passed.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.common.PointMissionTypeEnum;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.StatusPresenter;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageUtils2;
import com.cylalia.lib_core.widgets.CircleImageView;
import com.cylalia.lib_core.widgets.CircleProgress3;
import com.cylalia.lib_core.widgets.VipDialog;
import com.cylalia.lib_core.widgets.pickerview.contrarywind.view.WheelView;

import app.contract.CallbackDataService;
import app.contract.HealthDataResponseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import adapter.ListWheelAdapter;

public class SleepMusicPlayActivity extends BaseBluetoothDataActivity<CallbackDataService>
        implements HealthDataResponseView {
    private String tag = SleepMusicPlayActivity.class.getSimpleName();

    /**
     * Read again in onResume as well as at setup, so coming back from the VIP page lifts the
     * audition limit without reopening the screen.
     */
    protected boolean isVip = false;
    /**
     * Together with isFree and isVip, decides whether a paid track is held to the 30-second
     * audition and whether the countdown wheel may be used.
     */
    protected boolean isPurchased;
    /**
     * Read by PlayTimerTask on the Timer thread; while true, no counters advance and no progress
     * messages are posted.
     */
    private boolean isPaused = false;
    /**
     * While true, progress messages leave timeText alone so the countdown messages own that label.
     */
    private boolean isSleepTimerRunning = false;
    /**
     * Flips on each allowed press of the next button: false means the wheel is hidden and the next
     * press shows it, true means the wheel is showing and the next press starts the countdown.
     */
    private boolean isTimerSet = false;

    /**
     * Both values are in milliseconds as MediaPlayer reports them; the label code divides their
     * difference by 1000.
     */
    private int totalDuration = 0;
    private int currentPosition = 0;

    private ImageButton backButton;
    private TextView toolbarTitle2;
    private ImageView bgImage;
    private RelativeLayout reminderLayout;
    private ImageView closeImage;
    private ImageView playPauseImage;
    private RelativeLayout timerLayout;
    private CircleImageView musicImage;
    private CircleProgress3 progressView;
    private WheelView timeWheel;
    private Button nextButton;
    private TextView titleText;
    private TextView vipText;

    private TextView timeText;

    private Button vipButton;
    /**
     * Raw list of Integer minutes; values are cast back to Integer when read from the wheel
     * position.
     */
    private List timeOptions;

    private VipDialog vipDialog;

    /**
     * Null until the cover image load finishes; the blur and cover views use it from then on.
     */
    private Bitmap coverBitmap;

    private MediaPlayer mediaPlayer;
    private Timer playTimer;
    private TimerTask playTimerTask;
    /**
     * Counted by the timer task, not taken from the player, so seeking does not change it; 30
     * triggers the audition limit and 60 enables the listening report on back.
     */
    private int elapsedSeconds;
    /**
     * Wall-clock milliseconds at setup; the finish screen gets it divided by 1000.
     */
    private long startTime;
    /**
     * Only when true does either the end of the track or the end of the countdown open
     * MusicFinishActivity.
     */
    private boolean launchFlag;
    /**
     * Set by the presenter callback so the second back press leaves instead of reporting again.
     */
    private boolean pointCompleted;

    // 睡眠计时器
    private int sleepTimerElapsed;
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity; this
     * moves every UI change requested by the Timer thread onto that thread. Codes: 1 progress
     * tick, 2 audition limit reached, 3 countdown finished, 4 countdown tick.
     */
    private Handler handler4 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    progressView.setValue(currentPosition);
                    if (!musicInfo.isFree() && !isPurchased) {
                        if (isVip && !isSleepTimerRunning) {
                            // Remaining track time in seconds, e.g. total 180000 ms and position
                            // 45000 ms give 135, shown as "00:02:15"; a non-VIP on an unpurchased
                            // paid track keeps the audition text instead.
                            int playDuration = (totalDuration - currentPosition) / 1000;
                            timeText.setText(formatTime(playDuration));
                        }

                    } else {
                        if (!isSleepTimerRunning) {
                            int playDuration = (totalDuration - currentPosition) / 1000;
                            timeText.setText(formatTime(playDuration));
                        }
                    }
                    break;
                case 4:
                    // Remaining countdown seconds, e.g. 900 total minus 61 elapsed gives 839,
                    // shown as "00:13:59".
                    int playDuration = sleepTimerTotal - sleepTimerElapsed;
                    timeText.setText(formatTime(playDuration));
                    break;
                case 3:
                    timeText.setText(formatTime(0));
                    // Countdown done: the label shows zero and playback pauses; the finish screen
                    // gets the countdown length in seconds, whereas natural completion passes
                    // totalDuration / 1000.
                    requestFocusAndPause();
                    //暂停播放，跳转
                    if (launchFlag) {
                        MusicFinishActivity.startActivity(
                                context,
                                musicInfo,
                                startTime / 1000,
                                sleepTimerTotal
                        );
                    }

                    break;

                case 2:
                    // The tick that reaches 30 seconds returns before reading the position; once
                    // paused, later ticks do nothing, and pressing play again restarts from the
                    // top with a fresh 30 seconds.
                    requestFocusAndPause();
                    //提示用户去购买VIP
                    showToast(getString(R.string.app_get_vip));
                    break;
            }
        }

    };
    /**
     * Countdown length in seconds, selectedMinutes * 60.
     */
    private int sleepTimerTotal;
    private Animation rotateAnimation;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener playFocusListener;
    private AudioManager.OnAudioFocusChangeListener pauseFocusListener;
    protected SleepMusicInfo musicInfo;

    @Override
    protected void onResume() {
        super.onResume();
        isVip = UserOperationManager.get().isVip();
    }


    /**
     * Nulling the field afterwards turns later pausePlayer and startPlayer calls into no-ops.
     */
    private void releasePlayer() {
        // 释放播放资源
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            launchFlag = intent.getBooleanExtra("flag", false);
            // When no parcelable is stored under "music", musicInfo stays null and initSavedState
            // skips cover, player and labels.
            musicInfo = intent.getExtras().getParcelable("music");

        }
    }


    /**
     * Splits seconds into two-digit hours, minutes and seconds, e.g. 3725 gives 1, 2 and 5 and
     * returns "01:02:05"; hours above 99 print with more digits.
     */
    private String formatTime(int duration) {
        int hh = duration / 3600;
        int mm = duration % 3600 / 60;
        int ss = duration % 3600 % 60;
        return (hh > 9 ? "" + hh : "0" + hh) + ":" + (mm > 9 ? "" + mm : "0" + mm) + ":" + (ss > 9 ? "" + ss : "0" + ss);
    }


    /**
     * Listeners are attached right after prepareAsync; playback itself only starts from
     * onPrepared. If setDataSource throws, the trace is printed and the player is never prepared,
     * so nothing plays.
     */
    private void preparePlayer(Uri uri) {
        // 准备播放器
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Focus is requested before the timer starts, so the first tick already sees
                    // isPaused cleared when focus was granted.
                    requestFocusAndPlay();
                    startPlayTimer();
                    totalDuration = mp.getDuration();
                    Logger.logInfo(tag, "totalDuration = " + totalDuration);
                    // The progress maximum is in milliseconds, matching the currentPosition values
                    // set on each tick.
                    progressView.setMaxValue(totalDuration);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Not reached once the countdown is set, because that path turns on looping
                    // and clears this listener.
                    requestFocusAndPause();
                    // 播放完成
                    if (launchFlag) {
                        MusicFinishActivity.startActivity(
                                context,
                                musicInfo,
                                startTime / 1000,
                                totalDuration / 1000
                        );
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pausePlayer() {
        // 暂停播放
        Logger.logInfo(tag, "pause");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Shows the play icon and stops the cover rotation, so the UI matches the player state.
     */
    private void pausePlayback() {
        pausePlayer();
        playPauseImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.audio_play_button));
        isPaused = true; // 更新暂停状态
        stopRotateAnimation();// 暂停旋转动画
    }

    private void startPlayer() {
        // 开始播放
        Logger.logInfo(tag, "play");
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void resumePlayback() {
        startPlayer();
        playPauseImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.audio_pause_button));
        isPaused = false; // 更新暂停状态
        startRotateAnimation(); // 启动旋转动画
    }

    /**
     * Unlike the play-button resume, this path restarts without asking for audio focus.
     */
    private void restartPlayback() {
        restartFromStart();
        playPauseImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.audio_pause_button));
        isPaused = false; // 更新暂停状态
        startRotateAnimation(); // 启动旋转动画
    }

    private void restartFromStart() {
        Logger.logInfo(tag, "reStart");
        // 从头开始播放
        elapsedSeconds = 0;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0); // 设置播放位置为开始位置
            mediaPlayer.start(); // 开始播放
        }
    }

    private void requestFocusAndPlay() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        // Every call reuses one listener. Only a permanent AUDIOFOCUS_LOSS pauses; transient
        // losses are logged and ignored. Playback resumes only when focus is granted.
        if (playFocusListener == null) {
            playFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        Logger.logInfo(tag, "focusChange = " + focusChange);
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_LOSS:
                                pausePlayback();
                                break;

                        }
                    }
            };
        }
        int result = audioManager.requestAudioFocus(playFocusListener,
                AudioManager.STREAM_MUSIC,    // 音频流类型
                AudioManager.AUDIOFOCUS_GAIN);  // 获得焦点的持续时间
        // When focus is denied, the player stays paused and the icon is unchanged.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            resumePlayback();
        }
    }

    /**
     * Uses a second, logging-only listener; the pause and its UI change happen only when this
     * focus request is granted, otherwise playback carries on.
     */
    private void requestFocusAndPause() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (pauseFocusListener == null) {
            pauseFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        Logger.logInfo(tag, "focusChange2 = " + focusChange);
                    }
            };
        }
        int result = audioManager.requestAudioFocus(pauseFocusListener,
                AudioManager.STREAM_MUSIC,    // 音频流类型
                AudioManager.AUDIOFOCUS_GAIN);  // 获得焦点的持续时间
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            pausePlayback();
        }
    }

    private void startSleepTimer() {
        isSleepTimerRunning = true;
        sleepTimerElapsed = 0;
        // e.g. 45 selected minutes give 2700 seconds; selectedMinutes must be read from the wheel
        // before this runs.
        sleepTimerTotal = selectedMinutes * 60;
    }

    /**
     * 进入活动
     */
    public static void startActivity(Context context, SleepMusicInfo musicInfo) {
        AppRouter.getInstance().startSleepMusicActivity(context, musicInfo);
    }

    /**
     * Same as the two-argument form, with a flag that decides whether the finish screen opens
     * afterwards.
     */
    public static void startActivity(Context context, SleepMusicInfo musicInfo, boolean flag) {
        AppRouter.getInstance().startSleepMusicActivity(context, musicInfo, flag);
    }

    @Override
    protected void initData2() {
        // Binds every view that initSavedState and the handler use, so it has to run before them;
        // the listed buttons all route clicks to onClick.
        backButton = findViewById(R.id.ib_back);
        toolbarTitle2 = findViewById(R.id.tv_toolbar);
        bgImage = findViewById(R.id.iv_bg);
        reminderLayout = findViewById(R.id.rl_reminder);
        closeImage = findViewById(R.id.iv_close);
        playPauseImage = findViewById(R.id.iv_play_pause);
        musicImage = findViewById(R.id.iv_music);
        progressView = findViewById(R.id.cp_pro);
        timeWheel = findViewById(R.id.options1);
        timerLayout = findViewById(R.id.rl_timer);
        titleText = findViewById(R.id.tv_title);
        vipText = findViewById(R.id.tv_vip);
        timeText = findViewById(R.id.tv_time);
        nextButton = findViewById(R.id.btn_next);
        vipButton = findViewById(R.id.btn_vip);

        backButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        playPauseImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }



    /**
     * Stops the progress ticks; afterwards the handler gets no more progress or countdown
     * messages.
     */
    void cancelTimers() {
        if (playTimerTask != null) {
            playTimerTask.cancel();
        }
        if (playTimer != null) {
            playTimer.cancel();
        }
    }

    @Override
    protected CallbackDataService createPresenter() {
        return new StatusPresenter(this);
    }

    /**
     * Built once and reused; its VIP button closes the dialog and opens the VIP page.
     */
    public void showVipDialog() {

        if (vipDialog == null) {
            vipDialog = new VipDialog(this).build();
            vipDialog.setVipClickListener(v -> {
                if (v.getId() == R.id.btn_vip) {
                    vipDialog.dismiss4();
                    //跳转VIP页面
                    AppRouter.getInstance().startVipActivity(context);
                }
            });
        }

        vipDialog.show();
    }

    void onTimersCleared() {

    }

    // 启动旋转动画
    void startRotateAnimation() {
        if (rotateAnimation == null) {
            // Spins the cover about its own centre, one turn every 30 seconds, forever, at
            // constant speed.
            rotateAnimation = new RotateAnimation(
                    0,
                    360,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(30000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
        }
        musicImage.startAnimation(rotateAnimation);
    }

    /**
     * 播放进度timer
     */
    void startPlayTimer() {
        // A cancelled Timer cannot schedule again and a TimerTask can be scheduled only once, so
        // both are replaced on every call.
        if (playTimer == null) {
            playTimer = new Timer();
        } else {
            playTimer.cancel();
            playTimer = new Timer();
        }

        if (playTimerTask == null) {
            playTimerTask = new PlayTimerTask();
        } else {
            playTimerTask.cancel();
            playTimerTask = new PlayTimerTask();
        }
        // First run at once, then every 1000 ms on the Timer's background thread.
        playTimer.schedule(playTimerTask, 0, 1000); // 每秒更新一次
    }

    // 停止旋转动画
    void stopRotateAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    /**
     * Runs off the main thread, so it only changes fields and posts messages; all view work is
     * left to handler4.
     */
    class PlayTimerTask extends java.util.TimerTask {
        @Override
        public void run() {
            // 更新播放进度的逻辑
            if (!isPaused) {
                elapsedSeconds++;
                // Paid tracks stop counting toward the countdown once the audition ends for users
                // who are neither VIP nor buyers.
                if (!musicInfo.isFree() && elapsedSeconds >= 30) {
                    // 如果不为VIP，并且播放时间>=30秒，
                    if (!isVip && !isPurchased) {
                        handler4.sendEmptyMessage(2);
                        return;
                    }

                }

                currentPosition = mediaPlayer.getCurrentPosition();
                Logger.logInfo(tag, "curDuration = " + currentPosition);
                handler4.sendEmptyMessage(1);

                // The countdown sits inside the unpaused branch, so pausing also freezes it.
                if (isSleepTimerRunning) {
                    sleepTimerElapsed++;
                    if (sleepTimerElapsed >= sleepTimerTotal) {
                        isSleepTimerRunning = false;
                        handler4.sendEmptyMessage(3);
                    } else {
                        // 更新睡眠计时器
                        handler4.sendEmptyMessage(4);

                    }
                }
            }
        }
    }

    /**
     * Minutes picked on the wheel, one of the values in timeOptions.
     */
    private int selectedMinutes;// 选中的时间（分钟数）

    @Override
    public void onBackPressed() {
        // With at least 60 listened seconds not yet reported, only the report is sent and the
        // screen stays; onPointCompleteCallBack then sets the flag and calls this again to leave.
        // Shorter sessions leave at once.
        if (elapsedSeconds >= 60 && !pointCompleted) {
            presenter.pointComplete(PointMissionTypeEnum.LISTEN_SLEEP_MUSIC.getValue(), elapsedSeconds);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_close) {
            reminderLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_vip) {
            AppRouter.getInstance().startVipActivity(context);
        } else if (v.getId() == R.id.btn_next) {
            // Free or purchased tracks use the wheel without a VIP check; paid ones need VIP or
            // get the dialog.
            if (musicInfo.isFree() || isPurchased) {
                if (!isTimerSet) {
                    // 准备倒计时，隐藏中间封面、显示定时器滚轮
                    musicImage.setImageBitmap(ImageUtils2.blur(coverBitmap));
                    timerLayout.setVisibility(View.VISIBLE);
                    playPauseImage.setVisibility(View.INVISIBLE);
                    nextButton.setText(R.string.start);
                } else {
                    // 设置定时器，隐藏定时器滚轮、显示中间封面，播放暂停点，设置播放进度
                    musicImage.setImageBitmap(coverBitmap);
                    timerLayout.setVisibility(View.GONE);
                    playPauseImage.setVisibility(View.VISIBLE);
                    nextButton.setText(R.string.app_set_time);
                    // 循环播放定时器
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setOnCompletionListener(null);

                    // The wheel index picks the minutes, e.g. index 2 gives 45.
                    selectedMinutes = (Integer) timeOptions.get(timeWheel.getCurrentItem()); // 获取选中的时间（分钟数）
                    startSleepTimer();
                    // 继续播放
                    resumePlayback();
                }
                isTimerSet = !isTimerSet;
            } else {
                if (isVip) {
                    if (!isTimerSet) {
                        // 准备倒计时，隐藏中间封面、显示定时器滚轮
                        musicImage.setImageBitmap(ImageUtils2.blur(coverBitmap));
                        timerLayout.setVisibility(View.VISIBLE);
                        playPauseImage.setVisibility(View.INVISIBLE);
                        nextButton.setText(R.string.start);
                    } else {
                        // 设置定时器，隐藏定时器滚轮、显示中间封面，播放暂停点，设置播放进度
                        musicImage.setImageBitmap(coverBitmap);
                        timerLayout.setVisibility(View.GONE);
                        playPauseImage.setVisibility(View.VISIBLE);
                        nextButton.setText(R.string.app_set_time);
                        // 循环播放定时器
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setOnCompletionListener(null);

                        selectedMinutes = (Integer) timeOptions.get(timeWheel.getCurrentItem()); // 获取选中的时间（分钟数）
                        startSleepTimer();
                        // 继续播放
                        resumePlayback();
                    }
                    isTimerSet = !isTimerSet;
                }else {
                    showVipDialog();
                }

            }
        } else if (v.getId() == R.id.iv_play_pause) {
            if (!isPaused) {
                // 暂停播放
                requestFocusAndPause();
            } else {

                if (!musicInfo.isFree() && !isPurchased) {
                    //只有付费的才有权限判断
                    if (!isVip && elapsedSeconds >= 30) {
                        // 非VIP，播放超过30s，从头开始播放
                        restartPlayback();
                    } else {
                        // 继续播放
                        requestFocusAndPlay();
                    }
                } else {
                    //免费的、已购买的，直接继续播放
                    requestFocusAndPlay();
                }


            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers go before the player is released, so no tick reads a released player afterwards;
        // focus is then given up for both listeners.
        onTimersCleared();
        cancelTimers();
        releasePlayer();
        if (audioManager != null) {
            if (playFocusListener != null) {
                audioManager.abandonAudioFocus(playFocusListener);
            }
            if (pauseFocusListener != null) {
                audioManager.abandonAudioFocus(pauseFocusListener);
            }
        }
    }

    @Override
    public void onPointCompleteCallBack(IntegralReceiveResponse response) {
        // Marks the report done so the repeated back press skips it and leaves.
        pointCompleted = true;
        onBackPressed();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_music_play;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readIntentExtras();
        // Session start time, later sent to the finish screen in seconds.
        startTime = DateUtils.getCurrentTimeMillis();
        isVip = UserOperationManager.get().isVip();
        // 设置分割线的颜色
        timeWheel.setDividerColor(getResources().getColor(R.color.cl_sleep_music_driver));
        // 设置分割线之间的文字的颜色
        timeWheel.setTextColorOut(getResources().getColor(R.color.white));
        // 设置选中项的颜色
        timeWheel.setTextColorCenter(getResources().getColor(R.color.white));
        // 禁止循环
        timeWheel.setCyclic(false);
        // 初始化时间选项
        timeOptions = new ArrayList<>();
        // Wheel choices in minutes; the wheel order matches this list.
        timeOptions.add(15); // 15分钟
        timeOptions.add(30); // 30分钟
        timeOptions.add(45); // 45分钟
        timeOptions.add(60); // 60分钟
        timeOptions.add(90); // 1.5小时
        timeOptions.add(120); // 2小时

        // 设置时间选项到滚轮
        ListWheelAdapter adapter = new ListWheelAdapter(timeOptions);
        timeWheel.setAdapter(adapter);
        // Without music info the screen keeps its default labels and no player is created.
        if (musicInfo!=null){
            toolbarTitle2.setText(musicInfo.getGroup());
            titleText.setText(musicInfo.getTitle());//设置标题
            String img = musicInfo.getImg();//音乐封面
            // The image arrives asynchronously; until then coverBitmap is null, so the blurred
            // wheel background relies on this load having finished.
            ImageLoader.getInstance(context).loadBitmap(img, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    coverBitmap = resource;
                    bgImage.setImageBitmap(ImageUtils2.blur(coverBitmap));
                    musicImage.setImageBitmap(coverBitmap);
                }
            });
            preparePlayer(Uri.parse(musicInfo.getAudioFile()));
            // Free tracks and VIP users see no audition label or VIP button; other users on paid
            // tracks see both.
            if (musicInfo.isFree()) {
                //免费，不显示
                vipText.setVisibility(View.GONE);
                timeText.setText("");
                vipButton.setVisibility(View.GONE);
            } else {
                // 不免费
                if (isVip) {
                    // VIP
                    vipText.setVisibility(View.GONE);
                    timeText.setText("");
                    vipButton.setVisibility(View.GONE);
                } else {
                    // 非VIP
                    vipText.setVisibility(View.VISIBLE);
                    timeText.setText(R.string.app_sleep_music_audition);
                    vipButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text and dark navigation icons over the light navigation bar color.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true);
        immersionBar.init();
    }
}
