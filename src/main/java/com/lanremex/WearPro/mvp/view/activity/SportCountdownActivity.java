/*
 * Runs a 3-2-1-GO countdown before a workout, then hands the sport type and goal on to
 * SportActivity. start() packs the arguments into the Intent, and initData reads them back and
 * starts an RxJava interval that ticks once a second on the main thread. Each tick fades the
 * number in, sets its text and speaks it through VoiceBroadcaster. The "GO" tick also vibrates,
 * launches SportActivity and finishes. The subscription is kept in a field so onDestroy can stop
 * further ticks, and back presses are swallowed while the count runs.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.g.VoiceBroadcaster;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 运动倒计时界面
 */
public class SportCountdownActivity extends BaseActivity {
    /**
     * Built once in initViews and restarted on countDownText at every tick.
     */
    private AnimationSet mAnimationSet;

    /**
     * Assigned in initData and disposed in onDestroy.
     */
    private Disposable countDownDisposable;
    /**
     * Used only if getIntent() is null; a missing "type" extra yields 2 instead, and both values
     * are announced as running.
     */
    private  int sportType = 1;//运动类型  1、2:跑步 3:健走 4:爬山 5:骑行

    private TextView countDownText;

    /**
     * Reused buffer: cleared before every speak call so each tick speaks only its own words.
     */
    private List<String> speechTexts = new ArrayList<>();

    // 运动目标类型
    private int goalType = 1000;
    // 运动目标值
    private String goalValue = "";
    /**
     * goalStep is stored under the "goalType" key and read back into goalType in initData.
     */
    public static void start(Context context, int type, int goalStep, String goalValue) {
        Intent intent = new Intent(context, SportCountdownActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("goalType", goalStep);
        intent.putExtra("goalValue", goalValue);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_down;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 全局设置状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    protected void initViews() {
        countDownText = findViewById(R.id.count_down);
        initAnimation();
    }
    private void initAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        // From and to scales are both 1.0, so size never changes; the pivot 100,200 is in absolute
        // pixels, and the visible effect comes from the alpha fade.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, 100f, 200f);
        // true makes both children share the set's interpolator; setDuration on the set gives each
        // child 500 ms, half a tick.
        mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(alphaAnimation);
        mAnimationSet.setDuration(500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers a destroy before initData assigned it; nulling afterwards prevents a
        // second dispose.
        if (null != countDownDisposable) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 倒计时期间屏蔽返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            sportType = intent.getIntExtra("type", 2);
            goalType = intent.getIntExtra("goalType", 1000);
            // Null if the extra was not supplied; it is passed on to SportActivity unchanged.
            goalValue = intent.getStringExtra("goalValue");
        }
        // Emits 0 to 4, the first at once and then one per second; intervalRange runs on RxJava's
        // computation scheduler, so observeOn moves the view and speech work to the main thread.
        countDownDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Trace: aLong 0, 1, 2 give count 4, 3, 2 and show "3", "2", "1"; aLong 3
                    // gives count 1, the GO tick.
                    long count = 4 - aLong;
                    countDownText.startAnimation(mAnimationSet);
                    if (count == 1) {
                        speechTexts.clear();
                        // Speaks "start" plus the sport name; an unlisted sportType speaks only
                        // "start".
                        speechTexts.add("开始");
                        switch (sportType) {
                            case 1:
                            case 2:
                                speechTexts.add("跑步");
                                break;
                            case 3:
                                speechTexts.add("健走");
                                break;
                            case 4:
                                speechTexts.add("爬山");
                                break;
                            case 5:
                                speechTexts.add("骑行");
                                break;
                        }
                        VoiceBroadcaster.getInstance().speak(speechTexts);
                        countDownText.setText("GO");
                        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            // Duration in milliseconds, matching the 500 ms animation.
                            vibrator.vibrate(500);
                        }

                        // Finishing right after the launch keeps the countdown off the back stack.
                        SportActivity.start(mContext, sportType, goalType, goalValue);
                        finish();
                    } else {
                        // 3 - aLong equals count - 1, the number still remaining before GO.
                        countDownText.setText(String.valueOf(3 - aLong));
                        speechTexts.clear();
                        speechTexts.add(String.valueOf(3 - aLong));
                        VoiceBroadcaster.getInstance().speak(speechTexts);
                    }
                })
                .doOnComplete(() -> {
                })
                .subscribe();
    }
}
