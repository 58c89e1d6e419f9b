/*
 * Runs a timed rest screen that also shows a celebration view, without add or skip buttons.
 * startActivity launches it for a result. initData2 reads the rest length, name and image URL and
 * binds the views, including seven tappable layouts. initSavedState plays the start cue, begins
 * the countdown and starts the like view emitting. The countdown's finish is the only path here
 * that returns result 1000 and closes the screen. Each tapped layout sets one icon on the like
 * view and adds a view with its own value.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.widgets.CircleProgress;
import com.cylalia.lib_core.widgets.FloatLikeView;

import app.mvp.Lifecycle2;

public class CoursePauseActivity2 extends BaseActivity {

    private CircleProgress restProgress;
    private TextView restTimeText;
    private TextView actionText;
    private ImageView actionAvatar;
    private TextView actionNameText;

    /**
     * Receives the seven icons at start and a single icon on each tap of a layout.
     */
    private FloatLikeView likeView;

    private RelativeLayout gifLayout1;
    private RelativeLayout gifLayout2;
    private RelativeLayout gifLayout3;
    private RelativeLayout gifLayout4;
    private RelativeLayout gifLayout5;
    private RelativeLayout gifLayout6;
    private RelativeLayout gifLayout7;

    /**
     * Seconds left; each onTick overwrites it with the truncated remaining time.
     */
    private int restTime;
    private String name;
    private String url;
    /**
     * Held so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;
    //音频播
    private MediaPlayer mediaPlayer;

    /**
     * Set once in initSavedState; selects the _zh start and end cues when LocaleUtils reports
     * Chinese.
     */
    boolean chineseAudio;

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_pause2;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onFinish from finishing an activity already being destroyed; the
        // field is then cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mediaPlayer != null) {
            // Releasing and nulling the player makes playAudio and startPlayback no-ops for any
            // late callback.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * Starts sound from the prepared callback, because playAudio only requests an asynchronous
     * prepare.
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
     * Each call stops and resets the shared player before setting the new source. This lets the
     * end cue replace the start cue on the same instance. A thrown data-source error is only
     * printed.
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
        // Uses views bound in initData2, so that method must have run before this one.
        initMediaPlayer();
        chineseAudio = LocaleUtils.isChinese();
        // A null name shows as ":null", since string concatenation renders null that way.
        actionText.setText(":"+ name);
        actionNameText.setText(name);
        ImageLoader.getInstance(context).loadImage(url,actionAvatar);

        // Zero or negative rest skips both cue and countdown; the like view below still starts
        // emitting.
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

        // Gives the like view all seven celebration icons, the same ones each layout tap picks
        // singly.
        likeView.setLikeDrawables(R.mipmap.celebrate_icon_1,
                R.mipmap.celebrate_icon_2,
                R.mipmap.celebrate_icon_3,
                R.mipmap.celebrate_icon_4,
                R.mipmap.celebrate_icon_5,
                R.mipmap.celebrate_icon_6,
                R.mipmap.celebrate_icon_7);
        likeView.startEmitting(10,false);
    }

    private void startCountdown() {
        restTimeText.setText(restTime + "");
        restProgress.setMaxValue(restTime);
        restProgress.setValue(restTime);
        // Milliseconds for both total and interval: a 15-second rest gives 15000 and 1000.
        countDownTimer = new CountDownTimer(restTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncating division: 2300 ms left shows 2, and anything under 1000 shows 0.
                int current = (int) (millisUntilFinished / 1000);
                restTime = current;
                restTimeText.setText(current + "");
                restProgress.setValue(current);

                // The zero tick triggers the end cue; onFinish then returns to the caller.
                if(current == 0){
                    Uri breakend ;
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

    /**
     * The intent is used only as result data; CoursePlayActivity is named in it but not started
     * from here.
     */
    private void returnToPlay() {
        Intent intent = new Intent();
        intent.setClass(CoursePauseActivity2.this, CoursePlayActivity.class);
        setResult(1000, intent);
        finish();
    }

    /**
     * 开始休息界面
     */
    public static void startActivity(Activity activity, Integer restTime, String name, String url) {
        // Request code 1 pairs with result code 1000 from returnToPlay in the caller's
        // onActivityResult.
        Intent intent = new Intent();
        intent.setClass(activity, CoursePauseActivity2.class);
        intent.putExtra("restTime", restTime);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            // Default is 10 seconds when the extra is absent; without an intent restTime stays 0
            // and no timer starts.
            restTime = intent.getIntExtra("restTime", 10);
            name = intent.getStringExtra("name");
            url = intent.getStringExtra("url");
        }

        restProgress = (CircleProgress) findViewById(R.id.cp_rest);
        restTimeText = (TextView) findViewById(R.id.tv_rest_time);

        actionText = (TextView) findViewById(R.id.tv_action);
        actionAvatar = (ImageView) findViewById(R.id.iv_action_avatar);
        actionNameText = (TextView) findViewById(R.id.tv_action_name);

        likeView = (FloatLikeView) findViewById(R.id.fl_like);

        gifLayout1 = (RelativeLayout) findViewById(R.id.rl_gif1);
        gifLayout2 = (RelativeLayout) findViewById(R.id.rl_gif2);
        gifLayout3 = (RelativeLayout) findViewById(R.id.rl_gif3);
        gifLayout4 = (RelativeLayout) findViewById(R.id.rl_gif4);
        gifLayout5 = (RelativeLayout) findViewById(R.id.rl_gif5);
        gifLayout6 = (RelativeLayout) findViewById(R.id.rl_gif6);
        gifLayout7 = (RelativeLayout) findViewById(R.id.rl_gif7);

        // Each layout routes to onClick, which maps rl_gifN to celebrate_icon_N.
        gifLayout1.setOnClickListener(this);
        gifLayout2.setOnClickListener(this);
        gifLayout3.setOnClickListener(this);
        gifLayout4.setOnClickListener(this);
        gifLayout5.setOnClickListener(this);
        gifLayout6.setOnClickListener(this);
        gifLayout7.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Each branch swaps the like view to that layout's single icon before adding a view. The
        // float argument rises from 0.08 for the first layout to 0.95 for the seventh.
        if (i == R.id.rl_gif1) {
            likeView.setLikeDrawables(R.mipmap.celebrate_icon_1);
            likeView.addLikeView(0.08f);
        }else if (i == R.id.rl_gif2) {
            likeView.setLikeDrawables(R.mipmap.celebrate_icon_2);
            likeView.addLikeView(0.2f);

        }else if (i == R.id.rl_gif3) {
            likeView.setLikeDrawables(R.mipmap.celebrate_icon_3);
            likeView.addLikeView(0.35f);

        }else if (i == R.id.rl_gif4) {
            likeView.setLikeDrawables(R.mipmap.celebrate_icon_4);
            likeView.addLikeView(0.5f);

        }else if (i == R.id.rl_gif5) {
            likeView.setLikeDrawables(R.mipmap.celebrate_icon_5);
            likeView.addLikeView(0.65f);

        }else if (i == R.id.rl_gif6) {
            likeView.setLikeDrawables(R.mipmap.celebrate_icon_6);
            likeView.addLikeView(0.8f);

        }else if (i == R.id.rl_gif7) {
            likeView.setLikeDrawables(R.mipmap.celebrate_icon_7);
            likeView.addLikeView(0.95f);

        }
    }
}
