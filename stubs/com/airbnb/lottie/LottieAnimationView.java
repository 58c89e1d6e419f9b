/**
 * Stand-in for Lottie's LottieAnimationView. Playing an After Effects animation is rendering: the
 * stand-in keeps the animation's asset name, repeat count and whether it is playing, and draws
 * nothing of it.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    private String animationName;
    private int repeatCount;
    private boolean animating;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(String assetName) {
        animationName = assetName;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void playAnimation() {
        animating = true;
    }

    public void cancelAnimation() {
        animating = false;
    }
}
