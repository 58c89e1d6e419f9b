/*
 * Shows the history of AI exchanges in one of two layouts and drives a voice-input overlay. The
 * "type" extra picks either a question-and-answer list or a two-column image grid. It also sets
 * how many records the presenter is asked for, and onQAHistoryData hands the result to the
 * matching adapter. Tapping an item opens AIInfoActivity. Tapping the hint area, or a voice-open
 * event, covers the screen with a layer bitmap, plays the voice animation and starts recording;
 * five seconds later, or on a voice-close event, the load animation replaces it. handler7 holds
 * the delayed tasks, and onDestroy clears them and stops any recorder.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.AIImageAdapter;
import com.cylalia.lib_core.adapter.AIQAAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.AIData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.AudioRecorder;
import com.cylalia.lib_core.tool.ImageUtils2;

import app.contract.AiChatView;
import app.contract.AiHistoryPresenter;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AIActivity extends BaseActivity<AiHistoryPresenter> implements AiChatView {

    /**
     * Type value for image history; launch passes it as the "type" extra and it selects the grid
     * layout.
     */
    public static int TYPE_IMAGE = 1;

    /**
     * Default type when the extra is absent; it selects the linear list and a history limit of 50.
     */
    public static int TYPE_Q_AND_A = 0;
    private View backView3;
    private final AIQAAdapter qaAdapter = new AIQAAdapter();
    private final AIImageAdapter imageAdapter = new AIImageAdapter();
    /**
     * Created with the no-argument constructor, so it posts to the thread that built the activity;
     * onDestroy removes every task it still holds.
     */
    private final Handler handler7 = new Handler();
    private AppCompatImageView stateImage;
    private View layerView;
    private AudioRecorder audioRecorder;
    /**
     * The animation currently on stateImage, kept so the next playStateAnimation can stop it
     * before swapping.
     */
    private AnimationDrawable loadAnimation;
    /**
     * Set in initData2 before queryHistory is called, so it is known when onQAHistoryData decides
     * which adapter gets the data.
     */
    private int currentType;

    /**
     * Switches the state image to the looping load animation with 100dp side margins, then calls
     * the onLoadStarted hook.
     */
    private void startLoading() {
        playStateAnimation(R.drawable.animation_load, 100);
        onLoadStarted();
    }

    /**
     * Sets equal left and right margins of margin dp (converted to pixels) on stateImage, then
     * stops and clears any previous animation so only one runs. It then loads animationId as a
     * looping AnimationDrawable; the cast requires an animation-list resource. Voice input passes
     * 30 and loading passes 100, so the load image is drawn narrower.
     */
    private void playStateAnimation(int animationId, int margin) {
        int margin1 = (int) AppUtils.dipToPixels(margin);
        ConstraintLayout.LayoutParams vp = (ConstraintLayout.LayoutParams) stateImage.getLayoutParams();
        vp.leftMargin = margin1;
        vp.rightMargin = margin1;
        stateImage.setLayoutParams(vp);
        if (null != loadAnimation) {
            loadAnimation.stop();
            stateImage.setBackground(null);
        }
        loadAnimation = (AnimationDrawable) getResources().getDrawable(animationId, getTheme());
        loadAnimation.setOneShot(false);
        stateImage.setBackgroundDrawable(loadAnimation);
        loadAnimation.start();
    }

    /**
     * Clears layerView's old background before setting a new bitmap from ImageUtils2, then plays
     * the voice animation and starts recording. It needs layerView and stateImage, which initData2
     * looks up.
     */
    private void startVoiceInput() {
        layerView.setVisibility(View.VISIBLE);
        layerView.setBackgroundDrawable(null);
        Bitmap bitmap = ImageUtils2.createLayerBitmap(this, 5.0F);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        layerView.setBackgroundDrawable(drawable);
        playStateAnimation(R.drawable.animation_voice, 30);
        startRecording();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context, start
     * this screen.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, AIActivity.class).putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_historical_records));
        int type = getIntent().getIntExtra("type", TYPE_Q_AND_A);
        this.currentType = type;
        // Q&A history asks for 50 records, image history for 10.
        presenter.queryHistory(type, type == TYPE_Q_AND_A ? 50 : 10);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        if (this.currentType == TYPE_Q_AND_A) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(qaAdapter);
            qaAdapter.setListener(new AIQAAdapter.OnItemClickListener() {
                @Override
                public void onItem(AIData data) {
                    AIInfoActivity.start(context, data);
                }
            });
        } else {
            // Grid mode adds 10dp horizontal padding and uses two columns.
            int padding = (int) AppUtils.dipToPixels(10);
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(imageAdapter);
            imageAdapter.setListener(new AIImageAdapter.OnItemClickListener() {
                @Override
                public void onItem(AIData data) {
                    AIInfoActivity.start(context, data);
                }
            });
        }

        stateImage = findViewById(R.id.iv_state);
        layerView = findViewById(R.id.layout_layer);
        backView3 = findViewById(R.id.iv_back);
        backView3.setOnClickListener(this);
        View startTouch = findViewById(R.id.layout_hint2);
        startTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceInput();
                // Five seconds after voice input begins, the screen switches to the loading state;
                // onDestroy removes this task if the activity goes first.
                handler7.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLoading();
                    }
                }, 5000);
            }
        });
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected AiHistoryPresenter createPresenter() {
        return new com.cylalia.lib_core.mvp.presenter.AiHistoryPresenter(this);
    }

    /**
     * 开始录音逻辑
     */
    public void startRecording() {
        // Stops an earlier recorder, with an empty callback, before a new one writes to the same
        // file.
        if (null != audioRecorder) {
            audioRecorder.stopRecording(result -> {
            });
        }
        this.audioRecorder = new AudioRecorder();
        // Every recording goes to the same chat_temp.pcm under cacheDir/audioCache. The folder is
        // created if needed and the old file is deleted, so each session starts empty; an
        // IOException is rethrown unchecked.
        String s = getCacheDir() + File.separator + "audioCache" + File.separator + "chat_temp.pcm";
        File file = new File(s);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The amplitude listener ignores the level it receives.
        audioRecorder.startRecording(s, 10, new AudioRecorder.AmplitudeListener() {
            @Override
            public void onAmplitudeLevel(int level) {

            }
        });
    }

    /**
     * Hook run after the load animation starts; empty here.
     */
    public void onLoadStarted() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed tasks so they cannot touch views after the activity is destroyed.
        handler7.removeCallbacksAndMessages(null);
        if (null != audioRecorder) {
            audioRecorder.stopRecording(result -> {
            });
            audioRecorder = null;
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent busEvent) {
        super.onMessageEvent(busEvent);
        // Dispatches on the event's type string; any other type is ignored.
        switch (busEvent.getType()) {
            case "cmd_ai_voice_open":
                // If the event arrives before initData2 has found layerView, voice input is
                // retried once after one second.
                if (null != this.layerView) {
                    startVoiceInput();
                } else {
                    handler7.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startVoiceInput();
                        }
                    }, 1000);
                }
                break;
            case "cmd_ai_qa_close":
                finish();
                break;
            case "cmd_ai_voice_close":
                // Loading starts only once the views exist; otherwise the event is dropped.
                if (null != this.stateImage) {
                    startLoading();
                }
                break;
        }
    }

    @Override
    public void onQAHistoryData(List data) {
        if (this.currentType == TYPE_Q_AND_A) {
            qaAdapter.setData(data);
        } else {
            imageAdapter.setData(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_q_and_a_activity;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false).navigationBarDarkIcon(false).t0();
        immersionBar.init();
        AppUtils.setupStatusBar(this);
    }
}
