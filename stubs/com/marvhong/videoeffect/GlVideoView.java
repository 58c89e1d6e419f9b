/**
 * Stand-in for videoeffect's (marvhong) GlVideoView, an OpenGL view that shows a video through a
 * filter and a crop frame. Rendering is not done: no GL surface is created, so the code's surface
 * listener is never called and no video shows. The crop frame is worked out as the library's
 * callers read it: the largest centred region of the shown video with the crop ratio, in the view's
 * pixels (left, top, right, bottom), at scale 1.
 */
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.marvhong.videoeffect.filter.base.GlFilter;

public class GlVideoView extends GLSurfaceView {

    /** Told when the view's video surface exists. */
    public interface SurfaceTextureListener {
        void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture);
    }

    private SurfaceTextureListener surfaceTextureListener;
    private GlFilter filter;
    private int videoWidth;
    private int videoHeight;
    private int cropWidth;
    private int cropHeight;

    public GlVideoView(Context context) {
        super(context);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        surfaceTextureListener = listener;
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setCropRatio(int width, int height) {
        cropWidth = width;
        cropHeight = height;
    }

    public float getScale() {
        return 1f;
    }

    public int getScreenWidth() {
        return getWidth();
    }

    public int getScreenHeight() {
        return getHeight();
    }

    public float getCutStartLeft() {
        return (1f - widthFraction()) / 2f * getWidth();
    }

    public float getCutStartRight() {
        return (1f + widthFraction()) / 2f * getWidth();
    }

    public float getCutStartTop() {
        return (1f - heightFraction()) / 2f * getHeight();
    }

    public float getCutStartBottom() {
        return (1f + heightFraction()) / 2f * getHeight();
    }

    private float widthFraction() {
        if (videoWidth <= 0 || videoHeight <= 0 || cropWidth <= 0 || cropHeight <= 0) {
            return 1f;
        }
        float videoRatio = videoWidth / (float) videoHeight;
        float cropRatio = cropWidth / (float) cropHeight;
        return videoRatio > cropRatio ? cropRatio / videoRatio : 1f;
    }

    private float heightFraction() {
        if (videoWidth <= 0 || videoHeight <= 0 || cropWidth <= 0 || cropHeight <= 0) {
            return 1f;
        }
        float videoRatio = videoWidth / (float) videoHeight;
        float cropRatio = cropWidth / (float) cropHeight;
        return videoRatio > cropRatio ? 1f : videoRatio / cropRatio;
    }
}
