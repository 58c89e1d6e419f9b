/*
 * Runs a timed guided-breathing session. A 3-second countdown plays first. Then a session timer
 * shows the remaining time each second, while a second timer starts one inhale–hold–exhale cycle
 * per interval, each phase with its own audio clip, vibration and scale/fade animation on two
 * images. When that second timer runs out, the screen leaves through onBackPressed. Durations come
 * from the "min" and "data" extras. One MediaPlayer is reused for every clip and starts once
 * prepared. If the session tick counter reached 60, leaving first claims points through the
 * presenter, and its callback re-enters back handling.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.common.PointMissionTypeEnum;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.mvp.presenter.StatusPresenter;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.VibrateUtil;
import com.cylalia.lib_core.widgets.CircleProgress;

import app.contract.CallbackDataService;
import app.contract.HealthDataResponseView;

public class BreathPlayActivity extends BaseBluetoothDataActivity<CallbackDataService> implements HealthDataResponseView {

    private String logTag = BreathPlayActivity.class.getSimpleName();

    private ImageButton backButton;

    private TextView titleView;

    private RelativeLayout imageContainer;

    private ImageView breathImage;

    private ImageView breathImage2;

    private RelativeLayout timerLayout;

    private CircleProgress timerProgress;

    private TextView restTimeText;

    private TextView stateText;

    private TextView timeText;

    private MediaPlayer mediaPlayer;

    private DiscoverBreathInfo breathInfo;

    private CountDownTimer startCountdownTimer;

    /**
     * Session length in minutes, read from the "min" extra; stays 1 when the extra is absent.
     */
    private int durationMinutes = 1;

    /**
     * Reset to 0 when the countdown ends and incremented once per session-timer tick (about every
     * second); onBackPressed compares it with 60.
     */
    private int elapsedMinutes;

    private CountDownTimer inhaleTimer;

    /**
     * Phase lengths in milliseconds; initSavedState replaces these defaults with the
     * DiscoverBreathInfo seconds times 1000.
     */
    private int inhaleDuration = 5000;

    private CountDownTimer holdTimer;

    private int holdDuration = 1500;

    private CountDownTimer exhaleTimer;

    private int exhaleDuration = 5000;

    private CountDownTimer sessionEndTimer;

    private CountDownTimer sessionTimer;

    /**
     * Set only by the points callback, so the second pass through onBackPressed skips the claim
     * and really leaves.
     */
    private boolean pointCompleted;

    private void loadIntentExtras() {

        Intent intent = getIntent();

        if (intent != null) {

            // Must use the same "min" and "data" keys that startActivity writes.
            durationMinutes = intent.getIntExtra("min", 1);

            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                breathInfo = bundle.getParcelable("data");
            }

        }
    }

    /**
     * Pads minutes and seconds to two digits, e.g. 125 gives "02:05"; minutes above 99 keep all
     * digits, so 6000 gives "100:00".
     */
    private String formatTime(int seconds) {
        int minute = seconds / 60;
        int second = seconds % 60;
        StringBuilder timeBuilder = new StringBuilder();
        String minuteString = minute > 9 ? "" : "0";
        timeBuilder.append(minuteString).append(minute).append(":");
        String secondString = second > 9 ? "" : "0";
        timeBuilder.append(secondString).append(second);
        return timeBuilder.toString();
    }

    private void initMediaPlayer() {
        // The player starts with no data source; each playAudio call supplies one and prepares it
        // asynchronously, and this listener starts playback once preparation completes.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Logger.logInfo(logTag, "onPrepared2");
                startPlayback();
            }
        });
    }

    private void animateScale(ImageView view, float scale, int duration) {

        // A single value animates from the view's current scale to the target, so a duration of 0
        // jumps straight there; the breath cycle uses that to reset the ripple image before each
        // expansion.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scale);
        animatorX.setDuration(duration);
        animatorY.setDuration(duration);

        //two animation both play
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    private void animateScaleAlpha(ImageView view, float scale, float opacity1, float opacity2, int duration) {

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scale);

        // Five evenly spaced alpha keyframes keep opacity1 until 75% of the progress and only then
        // move to opacity2. With 1500 ms and 1→0, the ripple stays opaque most of the way and
        // fades near its largest size.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", opacity1, opacity1, opacity1, opacity1, opacity2);

        animatorX.setDuration(duration);
        animatorY.setDuration(duration);
        fadeIn.setDuration(duration);

        //three animations play together
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY).with(fadeIn);
        animatorSet.start();
    }

    private void animateScaleFade(ImageView view, float scale, float opacity1, float opacity2, int duration) {

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scale);

        // The mirror of animateScaleAlpha: alpha moves from opacity1 to opacity2 in the first
        // quarter of the progress and then holds, so 0→1 makes the image reappear early in the
        // exhale.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", opacity1, opacity2, opacity2, opacity2, opacity2);

        animatorX.setDuration(duration);
        animatorY.setDuration(duration);
        fadeIn.setDuration(duration);

        //three animations play together
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY).with(fadeIn);
        animatorSet.start();
    }

    private void startBreathCycle() {

        stateText.setText(R.string.app_breath_in);

        // The main image grows to 2.9× across the whole inhale and is shrunk back only in the
        // exhale phase.
        animateScale(breathImage, 2.9f, inhaleDuration);

        String inhaleAudioUrl = breathInfo.getInhaleAudio();
        playAudio(Uri.parse(inhaleAudioUrl));

        VibrateUtil.vibrate(BreathPlayActivity.this, 500L);


        // Ticks every 1500 ms, with the first as soon as it starts; each tick restarts a ripple on
        // the second image, so a longer inhale gives more ripples.
        inhaleTimer = new CountDownTimer(inhaleDuration, 1500L) {

            @Override
            public void onTick(long millisUntilFinished) {

                animateScale(breathImage2, 1.0f, 0);

                animateScaleAlpha(breathImage2, 5.8f, 1.0f, 0.0f, 1500);
            }

            @Override
            public void onFinish() {
                String holdAudio = breathInfo.getHoldAudio();
                playAudio(Uri.parse(holdAudio));
                VibrateUtil.vibrate(BreathPlayActivity.this, 500L);

                // With a 1500 ms interval, a default-length hold ticks only once, at its start,
                // which is where the hold text is set. A hold of 0 finishes at once without a
                // tick, so the text stays on inhale.
                holdTimer = new CountDownTimer(holdDuration, 1500L) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        animateScale(breathImage2, 1.0f, 0);

                        stateText.setText(R.string.app_breath_hold);

                        animateScaleAlpha(breathImage2, 5.8f, 1.0f, 0.0f, 1500);
                    }

                    @Override
                    public void onFinish() {

                        // Puts the ripple image at full size instantly so the exhale can shrink it
                        // back to 1.0 while it fades in.
                        animateScale(breathImage2, 5.8f, 0);

                        String exhaleAudio = breathInfo.getExhaleAudio();
                        playAudio(Uri.parse(exhaleAudio));
                        VibrateUtil.vibrate(BreathPlayActivity.this, 500L);

                        // Interval equals length, so the one useful tick at start launches the
                        // full-length exhale animations. onFinish is empty because the next cycle
                        // is started by sessionEndTimer, not by this chain.
                        exhaleTimer = new CountDownTimer(exhaleDuration, exhaleDuration) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                                stateText.setText(R.string.app_breath_out);

                                animateScale(breathImage, 1.0f, exhaleDuration);

                                animateScaleFade(breathImage2, 1.0f, 0.0f, 1.0f, exhaleDuration);
                            }

                            @Override
                            public void onFinish() {
                            }


                        };
                        exhaleTimer.start();
                    }
                };

                holdTimer.start();
            }

        };

        inhaleTimer.start();
    }

    private void startSessionTimer() {

        // Despite the name this holds milliseconds, which CountDownTimer expects: 5 minutes gives
        // 300000.
        int totalSeconds = durationMinutes * 60000;
        sessionTimer = new CountDownTimer(totalSeconds, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {

                elapsedMinutes += 1;

                // Remaining seconds are truncated, e.g. 299500 ms left shows "04:59".
                int seconds = (int) (millisUntilFinished / 1000L);
                timeText.setText(formatTime(seconds));
            }

            @Override
            public void onFinish() {

            }
        };

        sessionTimer.start();
    }

    private void startCountdown() {

        startCountdownTimer = new CountDownTimer(3000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {

                // The first tick arrives a little under 3000 ms, so integer division gives 2, 1,
                // 0; the text adds 1 to show 3, 2, 1 while the progress ring takes the truncated
                // value.
                int seconds = (int) (millisUntilFinished / 1000L);
                timerProgress.setValue(seconds);
                restTimeText.setText(seconds + 1 + "");

            }

            @Override
            public void onFinish() {

                // Both session timers start here with the same length, so the displayed time and
                // the breath cycles end together.
                imageContainer.setVisibility(View.VISIBLE);
                timerLayout.setVisibility(View.INVISIBLE);

                elapsedMinutes = 0;
                startSessionTimer();
                startSessionEndTimer();
            }
        };

        startCountdownTimer.start();
    }

    private void startSessionEndTimer() {

        int totalSeconds = durationMinutes * 60000;
        // One cycle is the sum of the phases, e.g. 5000 + 1500 + 5000 = 11500 ms. In a one-minute
        // session, cycles start at about 0, 11.5 s, 23 s and so on, with the first as soon as the
        // timer starts.
        int interval = inhaleDuration + holdDuration + exhaleDuration;

        // one breath cycle per tick, leaving when the session is over
        sessionEndTimer = new CountDownTimer(totalSeconds, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                startBreathCycle();
            }

            @Override
            public void onFinish() {

                // Routing the end through onBackPressed lets a long enough session claim points
                // before the screen closes.
                BreathPlayActivity.this.onBackPressed();
            }
        };

        sessionEndTimer.start();
    }

    private void cancelBreathTimers() {

        // Each cycle replaces these fields, so only the most recent phase timers are cancelled
        // here.
        if (exhaleTimer != null) {
            exhaleTimer.cancel();
        }

        if (holdTimer != null) {
            holdTimer.cancel();
        }

        if (inhaleTimer != null) {
            inhaleTimer.cancel();
        }
    }

    private void cancelSessionTimer() {
        if (sessionTimer != null) {
            sessionTimer.cancel();
        }
    }

    private void cancelSessionEndTimer() {
        if (sessionEndTimer != null) {
            sessionEndTimer.cancel();
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * The caller passes minutes and the breath data; both travel as extras that loadIntentExtras
     * reads back.
     */
    public static void startActivity(Context context, int min, DiscoverBreathInfo breathInfo) {
        Intent intent = new Intent();
        intent.setClass(context, BreathPlayActivity.class);

        intent.putExtra("min", min);

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", breathInfo);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breath_play;
    }

    @Override
    protected void initData2() {

        backButton = findViewById(R.id.ib_back);
        titleView = findViewById(R.id.tv_title);
        imageContainer = findViewById(R.id.rl_img);
        breathImage = findViewById(R.id.iv_breath);
        breathImage2 = findViewById(R.id.iv_breath2);
        timerLayout = findViewById(R.id.rl_timer);
        timerProgress = findViewById(R.id.cp_timer);
        restTimeText = findViewById(R.id.tv_rest_time);
        stateText = findViewById(R.id.tv_state);
        timeText = findViewById(R.id.tv_time);

        backButton.setOnClickListener(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        loadIntentExtras();

        if (breathInfo != null) {

            titleView.setText(breathInfo.getTitle());

            // Server values are in seconds. Without breathInfo the 5000/1500/5000 ms defaults
            // stay.
            inhaleDuration = breathInfo.getInhaleTime() * 1000;

            holdDuration = breathInfo.getHoldTime() * 1000;

            exhaleDuration = breathInfo.getExhaleTime() * 1000;
        }

        int totalSeconds = durationMinutes * 60;
        // Shows the full length before the countdown, e.g. 10 minutes shows "10:00".
        timeText.setText(formatTime(totalSeconds));
        // Max and start value of 3 match the 3-second countdown driven by startCountdown.
        timerProgress.setMaxValue(3f);
        timerProgress.setValue(3f);

        // The player must exist before playAudio, which does nothing while mediaPlayer is null;
        // the bundled clip then plays during the countdown.
        initMediaPlayer();
        startCountdown();
        playAudio(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.breath2));
    }

    @Override
    protected CallbackDataService createPresenter() {
        // Built with this activity as its view, which is where onPointCompleteCallBack is
        // declared.
        return new StatusPresenter(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        immersionBar.init();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    void playAudio(Uri audioUri) {

        if (mediaPlayer != null) {
            // Stop and reset return the player to its idle state so a new source can be set; any
            // clip still playing is cut off. Errors are only printed, and the next step is still
            // tried.
            mediaPlayer.stop();
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(context, audioUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Preparation is asynchronous; playback begins in the onPrepared listener through
                // startPlayback.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onBackPressed() {

        // Claims points at most once, after at least 60 session ticks. It returns without leaving:
        // the screen stays until onPointCompleteCallBack sets the flag and calls back here.
        if ((elapsedMinutes >= 60) && !pointCompleted) {

            presenter.pointComplete(PointMissionTypeEnum.BREATH_TRAINING.getValue(), elapsedMinutes);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back button shares onBackPressed so it gets the same points check.
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopPlayback();
        if (mediaPlayer != null) {
            // Clearing the field makes any later playAudio or startPlayback call, such as a
            // pending prepare callback, do nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Cancelling every timer stops callbacks that would touch views or restart audio after the
        // activity is gone.
        if (startCountdownTimer != null) {
            startCountdownTimer.cancel();
        }

        cancelBreathTimers();
        cancelSessionEndTimer();
        cancelSessionTimer();

        VibrateUtil.cancel(BreathPlayActivity.this);
    }

    @Override
    public void onPointCompleteCallBack(IntegralReceiveResponse response) {

        // point obtain
        pointCompleted = true;
        onBackPressed();
    }
}
