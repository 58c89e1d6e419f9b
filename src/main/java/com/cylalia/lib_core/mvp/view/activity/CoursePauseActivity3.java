/*
 * Runs a timed rest screen with add and skip buttons. startActivity launches it for a result.
 * initData2 reads the rest length, name and image URL and binds the views. initSavedState shows
 * the action, plays a start cue and starts a countdown, which updates restTime, the number and the
 * ring on every tick. The timer's finish or the skip button returns result 1000 and closes the
 * screen; add restarts the timer once with 20 more seconds, and onDestroy stops the timer and
 * player they share.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.widgets.CircleProgress;

import app.mvp.Lifecycle2;

public class CoursePauseActivity3 extends BaseActivity {

    private CircleProgress restProgress;
    private TextView restTimeText;
    private TextView addButton;
    private TextView jumpButton;

    private TextView actionText;
    private ImageView actionAvatar;
    private TextView actionNameText;

    /**
     * Remaining seconds, kept current by onTick so a later extension adds to what is left.
     */
    private int restTime;
    private String name;
    private String url;
    /**
     * Replaced by every startCountdown call; callers cancel the previous timer first.
     */
    CountDownTimer countDownTimer;
    //音频播
    private MediaPlayer mediaPlayer;

    boolean chineseAudio;
    /**
     * Holds the simple class name, "CoursePauseActivity3".
     */
    protected String tag = CoursePauseActivity3.class.getSimpleName();

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_pause3;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops onFinish from reaching returnToPlay after destruction has begun.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Later playAudio or startPlayback calls see null and do nothing.
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * Playback begins in the prepared callback, since playAudio only prepares asynchronously.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                startPlayback();
            }
        });
    }

    void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Stop and reset return the player to a state where a new source can be set, so the end cue
     * can follow the start cue on one player.
     */
    void playAudio(Uri uri){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(context, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Relies on views found in initData2, which therefore must run earlier.
        initMediaPlayer();
        chineseAudio = LocaleUtils.isChinese();
        actionText.setText(":"+ name);
        actionNameText.setText(name);
        ImageLoader.getInstance(context).loadImage(url,actionAvatar);

        // Without a positive rest no cue plays and no timer runs, so only the skip button closes
        // the screen.
        if (restTime > 0) {
            Uri breakstart;
            if(chineseAudio){
                breakstart = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.breakstart_zh);

            }else {
                breakstart = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.breakstart);

            }
            playAudio(breakstart);
            startCountdown();
        }
    }

    private void startCountdown() {
        restTimeText.setText(restTime + "");
        restProgress.setMaxValue(restTime);
        restProgress.setValue(restTime);
        // A 45-second rest yields a 45000 ms timer with 1000 ms ticks.
        countDownTimer = new CountDownTimer(restTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncation means 5900 ms left displays 5.
                int current = (int) (millisUntilFinished / 1000);
                restTime = current;
                restTimeText.setText(current + "");
                restProgress.setValue(current);

                // Under one second left reads as 0, which plays the end cue just before onFinish.
                if(current == 0){
                    Uri breakend;
                    if(chineseAudio){
                        breakend = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.breakend_zh);

                    }else {
                        breakend = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.breakend);

                    }
                    playAudio(breakend);
                }
            }

            @Override
            public void onFinish() {
                // 倒计时结束后的操作

                returnToPlay();
            }
        };
        countDownTimer.start();

    }

    private void returnToPlay() {
        Intent intent = new Intent();
        intent.setClass(CoursePauseActivity3.this, CoursePlayActivity.class);
        // Result code 1000 reaches the caller whether the timer ran out or skip was pressed.
        setResult(1000, intent);
        finish();
    }

    /**
     * 开始休息界面
     */
    public static void startActivity(Activity activity, Integer restTime, String name,String url) {
        // Starts with request code 1 for the caller's onActivityResult.
        Intent intent = new Intent();
        intent.setClass(activity, CoursePauseActivity3.class);
        intent.putExtra("restTime", restTime);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra gives 10 seconds; with no intent restTime stays 0 and no countdown
            // starts.
            restTime = intent.getIntExtra("restTime", 10);
            name = intent.getStringExtra("name");
            url = intent.getStringExtra("url");
        }

        restProgress = (CircleProgress) findViewById(R.id.cp_rest);
        restTimeText = (TextView) findViewById(R.id.tv_rest_time);

        addButton = (TextView) findViewById(R.id.btn_add);
        jumpButton =  (TextView) findViewById(R.id.btn_jump);

        actionText = (TextView) findViewById(R.id.tv_action);
        actionAvatar = (ImageView) findViewById(R.id.iv_action_avatar);
        actionNameText = (TextView) findViewById(R.id.tv_action_name);

        addButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_add) {
            // Must cancel before restarting, because startCountdown overwrites the only reference
            // to the old timer.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Example: 12 seconds left becomes 32, and the ring's maximum is reset to 32.
            restTime = restTime + 20;
            startCountdown();
            // Disabled after one press, so the rest can be extended only once.
            addButton.setEnabled(false);
        } else if (i == R.id.btn_jump) {
            //放回课程播放
            returnToPlay();
        }
    }
}
