/*
 * Runs a timed breathing session: a three-second ring countdown, then a looping breath video with
 * inhale, hold and exhale prompts, after which the screen closes itself when the chosen minutes
 * run out. initSavedState reads the minutes extra, shows the total time, prepares the looping
 * MediaPlayer from a raw resource and starts the ring countdown. Once the TextureView supplies a
 * surface, the video plays and handler23 pauses it 200 ms later, leaving a still frame. When the
 * ring countdown finishes, playback resumes together with the breath countdown. onDestroy cancels
 * both timers, clears pending handler messages and releases the player.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mvp.Lifecycle2;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CircleProgress;

public class SleepBreathActivity extends BaseActivity {
    /**
     * The value is stored under the key "min", which readMinutesExtra reads back with a default of
     * 1.
     */
    public static void startActivity(Context context, int min) {
        Intent intent = new Intent();
        intent.setClass(context, SleepBreathActivity.class);
        intent.putExtra("min", min);
        context.startActivity(intent);
    }

    private String tag = SleepBreathActivity.class.getSimpleName();
    private ImageButton backButton;//回退按钮view
    private TextureView breathView;
    private RelativeLayout timerLayout;
    private CircleProgress circleProgress;
    private TextView restTimeText;

    private TextView stateText;//呼吸状态
    private TextView timeText;//呼吸总时间


    private MediaPlayer mediaPlayer;
    private CountDownTimer hideTimer;
    private CountDownTimer breathTimer;

    /**
     * Session length. It stays 1 unless the launching intent carries a min extra, and it sets both
     * the total shown at start and the breath countdown's length.
     */
    private int minutes = 1;//单位分钟

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initData2() {
        backButton = findViewById(R.id.ib_back);
        breathView = findViewById(R.id.tv_breath);
        timerLayout = findViewById(R.id.rl_timer);
        circleProgress = findViewById(R.id.cp_timer);
        restTimeText = findViewById(R.id.tv_rest_time);
        stateText = findViewById(R.id.tv_state);
        timeText = findViewById(R.id.tv_time);
        backButton.setOnClickListener(this);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ib_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (breathTimer != null) {
            breathTimer.cancel();
        }
        // Drops any pending pause message so handler23 does not act after the activity is
        // destroyed.
        handler23.removeCallbacksAndMessages(null);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_breath;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readMinutesExtra();
        timeText.setText(formatTime(minutes * 60));
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.breath);
        prepareMediaPlayer(uri);
        circleProgress.setMaxValue(3);
        startRingCountdown();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true)
                .navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true);
        immersionBar.init();
    }

    private void releasePlayer() {
        // The null check, plus clearing the field afterwards, makes a second call do nothing, as
        // when onDestroy follows the breath timer's onFinish.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void readMinutesExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            minutes = intent.getIntExtra("min", 1);
        }
    }

    /**
     * 时间格式化
     */
    private String formatTime(int second) {
        // Turns seconds into mm:ss, padding each part below 10 with a leading zero. For example,
        // 65 gives 01:05 and 5400 (90 minutes) gives 90:00.
        int mm = second / 60;
        int ss = second % 60;
        return (mm > 9 ? "" : "0") + mm + ":" + (ss > 9 ? "" : "0") + ss;
    }

    private void prepareMediaPlayer(Uri uri) {
        mediaPlayer = new MediaPlayer();
        // Looping keeps the video running for sessions longer than the clip. prepare() runs
        // synchronously, and a failure here is only printed.
        mediaPlayer.setLooping(true);
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Playback needs a Surface, so it waits until the TextureView provides one and then draws
        // the video into it.
        breathView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Surface previewSurface = new Surface(surface);
                mediaPlayer.setSurface(previewSurface);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        resumePlayer();
                        handler23.sendEmptyMessageDelayed(1, 200);
                    }
                });
                // prepare() has already run, so the first-frame preview starts here as well.
                resumePlayer();
                handler23.sendEmptyMessageDelayed(1, 200);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    private void pausePlayer() {
        Logger.logInfo(tag, "play");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    private void resumePlayer() {
        Logger.logInfo(tag, "play");
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Only message 1 is handled, and it pauses the player. It is sent 200 ms after the first
     * start, so just an opening frame shows during the ring countdown.
     */
    private Handler handler23 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    pausePlayer();
                    break;
            }
        }
    };

    /**
     * 呼吸循环共19秒：第0秒吸气，第5秒屏气，第12秒呼气
     */
    private void startBreathCountdown() {
        // Counts down the whole session in one-second ticks, updating the remaining time and, from
        // the elapsed seconds, the breathing prompt.
        breathTimer = new CountDownTimer(minutes * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int now = (int) (millisUntilFinished / 1000);
                timeText.setText(formatTime(now));
                // Elapsed seconds modulo 19 picks the phase. With minutes 1 and now 41, sum is 19
                // and k is 0, so the inhale prompt shows; at sum 24, k is 5 and the prompt
                // switches to hold. Any other k keeps the previous prompt.
                int sum = minutes * 60 - now;
                int k = sum % 19;
                if (k == 0) {//吸气
                    stateText.setText(R.string.app_breath_in);
                } else if (k == 5) {//屏气
                    stateText.setText(R.string.app_breath_hold);
                } else if (k == 12) {//呼气
                    stateText.setText(R.string.app_breath_out);
                }
            }

            @Override
            public void onFinish() {
                // Releases the player before finishing, so audio and video stop at the end of the
                // session.
                releasePlayer();
                finish();
            }
        };
        breathTimer.start();
    }

    private void startRingCountdown() {
        // Three seconds in one-second steps, matching the circleProgress maximum of 3 set in
        // initSavedState.
        hideTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int now = ((int) (millisUntilFinished / 1000));
                circleProgress.setValue(now);
                // Integer division floors the remaining seconds, so the label adds 1. With 2500 ms
                // left, now is 2, the ring value is 2 and the text reads 3.
                restTimeText.setText(((now + 1) + ""));
            }

            @Override
            public void onFinish() {
                // Starts the session timer and the paused video together, then hides the countdown
                // ring.
                startBreathCountdown();
                resumePlayer();
                timerLayout.setVisibility(View.INVISIBLE);
            }
        };
        hideTimer.start();
    }
}
