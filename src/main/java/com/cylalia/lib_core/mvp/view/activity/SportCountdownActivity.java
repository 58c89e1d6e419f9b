/*
 * Runs a three-second countdown before a workout, then launches SportActivity with the type and
 * goal from the intent. A four-step interval stream calls onTick on the main thread. The first
 * three ticks display and speak 3, 2 and 1, each with a fade-in animation. The last tick speaks a
 * start word plus the sport name, shows GO, vibrates, launches SportActivity and finishes. The
 * back key is blocked, and onDestroy disposes the stream.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.tool.VoiceAnnouncer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mvp.Lifecycle2;

public class SportCountdownActivity extends BaseActivity {

    private Disposable disposable;
    private int type = 1;
    private int goalType = 1000;
    private String goalValue = "";
    private AnimationSet animationSet;
    private TextView countDownText;
    /**
     * This list is reused for every announcement and is cleared before each one is built.
     */
    private List voice = new ArrayList();

    /**
     * The tick value maps as follows: 0 gives l = 4 and shows "3", 1 shows "2", 2 shows "1", and 3
     * gives l = 1, which is the GO step.
     */
    private void onTick(Long aLong) {
        long l = 4 - aLong;
        countDownText.startAnimation(animationSet);
        if (l == 1) {
            voice.clear();
            voice.add("开始");
            // Types 1 and 2 speak the same sport word. Any type outside 1 to 5 speaks only the
            // start word.
            switch (type) {
                case 1:
                case 2:
                    voice.add("跑步");
                    break;
                case 3:
                    voice.add("健走");
                    break;
                case 4:
                    voice.add("爬山");
                    break;
                case 5:
                    voice.add("骑行");
                    break;
            }
            VoiceAnnouncer.getInstance().speak(voice);
            countDownText.setText("GO");
            Vibrator vibrator = (Vibrator) this.context.getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
            // The goal values come straight from the intent, and goalValue may be null if the
            // extra was absent.
            SportActivity.launch(this.context, type, goalType, goalValue);
            finish();
        } else {
            countDownText.setText("" + (3 - aLong));
            voice.clear();
            voice.add(3 - aLong + "");
            VoiceAnnouncer.getInstance().speak(voice);
        }
    }

    public static void startCountdown(Context context, int type, int goalType, String goalValue) {
        AppRouter.getInstance().startSportCountdownActivity(context, type, goalType, goalValue);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_down;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initData2() {
        countDownText = findViewById(R.id.count_down);

        // The set fades from 0.1 to full opacity over 500 ms, and it replays on every tick.
        Animation alphaAnimation = new AlphaAnimation(0.1f, 1f);
        Animation scaleAnimation = new ScaleAnimation(1, 1, 1, 1, 100, 200);

        // 动画集合
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        // 设置持续时间
        animationSet.setDuration(500);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // The field defaults above apply only when there is no intent. With an intent, a
            // missing type becomes 2.
            type = intent.getIntExtra("type", 2);
            goalType = intent.getIntExtra("goalType", 1000);
            goalValue = intent.getStringExtra("goalValue");
        }

        // Emits 0 to 3, the first at once and then one per second, observed on the main thread so
        // onTick can touch views.
        disposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    SportCountdownActivity.this.onTick(aLong);
                })
                .doOnComplete(() -> {
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any remaining ticks, so a screen destroyed mid-countdown never reaches
        // the GO step and launches SportActivity.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns without calling super, so its default handling is skipped. All
        // other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
