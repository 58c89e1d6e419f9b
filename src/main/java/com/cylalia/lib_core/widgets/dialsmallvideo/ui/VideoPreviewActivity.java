/*
 * Full-screen player for a video path passed in the Intent, with a thumbnail path shown once
 * playback ends. initData2 calls init to read both extras, wires the views, sizes the VideoView to
 * fit inside its container once the media is prepared, and starts playback. On completion the play
 * button and thumbnail appear, and tapping the button hides them and plays again. onPause pauses
 * playback and onDestroy stops it.
 */
package com.cylalia.lib_core.widgets.dialsmallvideo.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;

import app.mvp.Lifecycle2;

public class VideoPreviewActivity extends BaseActivity {

    FrameLayout container;
    VideoView videoView;
    ImageView thumbView;
    ImageView playButton;
    private String videoPath;
    private String thumbPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData2() {
        // init must run first because it sets videoPath, which setVideoPath uses below.
        init();
        container = (FrameLayout) findViewById(R.id.fl);
        videoView = (VideoView) findViewById(R.id.videoView);
        thumbView = (ImageView) findViewById(R.id.iv_thumb);
        playButton = (ImageView) findViewById(R.id.iv_play);
        // Sends play-button taps to the onClick override in this class.
        playButton.setOnClickListener(this);

        //设置视频路径
        videoView.setVideoPath(videoPath);
        //视频准备完成事件
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //修改videoview尺寸
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                // The cast to float avoids integer division; for example, 1920 / 1080 would
                // otherwise give 1.
                float ratio = (float)videoWidth / videoHeight;
                int width = container.getWidth();
                int height = container.getHeight();
                //和容器高宽比对比修改view尺寸
                if(ratio > (float)width / height){
                    layoutParams.width = width;
                    layoutParams.height = (int)(width / ratio);
                }else{
                    layoutParams.width = (int)(height * ratio);
                    layoutParams.height = height;
                }
                videoView.setLayoutParams(layoutParams);
            }
        });
        //播放完成事件
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restores the overlay that onClick hides and loads thumbPath into it.
                playButton.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.VISIBLE);
                Glide.with(VideoPreviewActivity.this)
                        .load(thumbPath)
                        .into(thumbView);
            }
        });
        // Playback starts right away without waiting for a tap. VideoView accepts start before
        // preparation finishes and begins playing once prepared.
        playVideo();
    }

    public void stopVideo(){
        if(videoView != null){
            videoView.stopPlayback();
        }
    }

    public void pauseVideo(){
        // The isPlaying check skips pausing when nothing is playing.
        if(videoView != null && videoView.isPlaying()){
            videoView.pause();
        }
    }

    public void playVideo(){
        videoView.start();
    }

    /**
     * 初始化
     */
    protected void init() {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //获取传递进来的数据
        videoPath = getIntent().getStringExtra("path");
        // Both values come from the "path" and "thumb" extras that the static startActivity below
        // sets.
        thumbPath = getIntent().getStringExtra("thumb");
    }

    @Override
    public void onClick(View view) {
        // Only the play button is handled; other views routed here are ignored.
        if(view.getId() == R.id.iv_play){
            thumbView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            playVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These flags are applied in onStart, so they are set again each time the activity becomes
        // visible. IMMERSIVE_STICKY lets a swipe reveal the bars only briefly.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * The extra keys must match the ones init reads.
     */
    public static void startActivity(Context context, String videoPath, String videoThumbPath) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", videoPath);
        intent.putExtra("thumb", videoThumbPath);
        context.startActivity(intent);
    }
}
