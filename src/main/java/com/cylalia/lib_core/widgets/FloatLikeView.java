/*
 * Floats short-lived icons up this FrameLayout. addLikeView adds an ImageView and pops its alpha
 * and scale for 200 ms. The view then rises for 3000 ms along a random cubic Bezier path, from
 * just above the bottom header to the top edge, fading as it goes, and is removed at the end.
 * startEmitting runs a timed ValueAnimator that calls addLikeView once per integer step, which
 * sets the size of a burst. Paths depend on viewWidth, viewHeight and headerHeight, which
 * onMeasure fills in.
 */
package com.cylalia.lib_core.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;

import java.util.ArrayList;
import java.util.Random;

public class FloatLikeView extends FrameLayout {
    private ValueAnimator animator;

    /**
     * The drawable size is read lazily from the first drawable. headerHeight is the height kept
     * clear at the bottom.
     */
    private int drawableWidth = 0, drawableHeight = 0, viewWidth, viewHeight, headerHeight = 0;

    private int childHeight = 0;

    private Random random;

    /**
     * Holds Drawable objects; every read casts back to Drawable. It never becomes empty, because
     * setLikeDrawables ignores empty input.
     */
    private ArrayList likeDrawables;

    /**
     * One LayoutParams instance is shared by every added ImageView. It is built once, so it keeps
     * the size and margins from the first addLikeView call.
     */
    private FrameLayout.LayoutParams layoutParams;

    private AnimatorSet animatorSet;

    private final Context context;

    public FloatLikeView(@NonNull Context context) {
        this(context, null);
    }

    public FloatLikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLikeDrawables();
    }

    /**
     * dx is the fraction (0 to 1) of the free width where the path starts. The pop set runs before
     * the rise, and the end listener removes the view, so each icon leaves the layout after about
     * 3200 ms.
     */
    private void animateLikeView(ImageView view, float dx) {
        // 上升时透明度从0.5f到1，缩放从0.6到1.6
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view,
                "alpha", 0.5f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view,
                "scaleX", 0.6f, 1.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view,
                "scaleY", 0.6f, 1.6f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(alpha, scaleX, scaleY);
        scaleSet.setDuration(200);
        scaleSet.setTarget(view);

        PointF p1 = randomPoint(1); // 第一个控制点，Y轴取整个上升路程内的随机值
        PointF p2 = randomPoint(2); // 第二个控制点，Y轴取上升路程一半范围内的随机值
        BezierEvaluator evaluator = new BezierEvaluator(p1, p2);
        // Starts just above the header: viewWidth 1080, drawableWidth 120 and dx 0.5 give x = 480;
        // viewHeight 1600, headerHeight 200 and drawableHeight 120 give y = 1280.
        PointF start = new PointF((viewWidth - drawableWidth) * dx,
                viewHeight - headerHeight - drawableHeight);
        // nextInt(300) gives 0 to 299 and the sign is random, so the end x lies at most 299 px
        // either side of the centre.
        float endX = viewWidth / 2f + (random.nextBoolean() ? 1 : -1) * random.nextInt(300);
        PointF end = new PointF(endX, 0); // 结束点，随机的X轴，顶部
        ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, start, end);// 根据贝塞尔估值计算器evaluator，在start和end之间曲线运动
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (view == null) {
                    return;
                }
                PointF point = (PointF) animation.getAnimatedValue();
                view.setX(point.x);
                view.setY(point.y);
                view.setAlpha(1 - animation.getAnimatedFraction()); // 透明度随着动画的进度改变而改变，直到消失
            }
        });
        valueAnimator.setTarget(view);
        // 两个动画加入到一个集合中
        animatorSet = new AnimatorSet();
        animatorSet.setTarget(view);
        animatorSet.playSequentially(scaleSet, valueAnimator);// 透明度和缩放同时进行，然后进行上升，同时属性动画改变布局属性上升，以及透明度
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FloatLikeView.this.removeView(view);
            }
        });
        animatorSet.start();
    }

    /**
     * x is anywhere across the width and y is in [0, travel / factor); with travel 1280 and factor
     * 2, y stays below 640. Random.nextInt throws for a bound of zero or less, so this needs a
     * measured width and a positive travel.
     */
    private PointF randomPoint(int factor) {
        PointF point = new PointF();
        point.x = random.nextInt(viewWidth);
        point.y = random.nextInt((viewHeight - headerHeight - drawableHeight) / factor);
        return point;
    }

    private void initLikeDrawables() {
        likeDrawables = new ArrayList();
        likeDrawables.add(ContextCompat.getDrawable(context, R.mipmap.celebrate_icon_1));
        random = new Random();
    }

    /**
     * Replaces any running emitter and caps the count at 30. A view is added only when the integer
     * value changes, so number 10 adds 10 views over 3000 ms. With isFinish true the emitter
     * repeats forever; otherwise it plays twice. lastValue survives a repeat, so the jump back to
     * 0 can add one extra view.
     */
    public void startEmitting(int number, boolean isFinish) {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }

        animator = ValueAnimator.ofInt(0, Math.min(number, 30));
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(isFinish ? -1 : 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int lastValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (value == lastValue) {  // 数值未变化时不重复添加
                    return;
                }
                addLikeView(0.5f);
                lastValue = value;
            }
        });
        animator.start();
    }

    /**
     * The margins are only the initial spot; animateLikeView sets x and y on every frame.
     */
    public void addLikeView(float dx) {
        if (drawableWidth == 0 || drawableHeight == 0 || layoutParams == null) {
            drawableWidth = ((Drawable) likeDrawables.get(0)).getIntrinsicWidth();
            drawableHeight = ((Drawable) likeDrawables.get(0)).getIntrinsicHeight();
            layoutParams = new FrameLayout.LayoutParams(drawableWidth, drawableHeight);
            layoutParams.setMargins((int) ((viewWidth - drawableWidth) * dx), viewHeight + 30, 0, 0);
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable((Drawable) likeDrawables.get(random.nextInt(likeDrawables.size())));
        imageView.setLayoutParams(layoutParams);

        addView(imageView);
        animateLikeView(imageView, dx);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // At the first pass that finds children, measures the child at index 0 and keeps its
        // height as headerHeight. Later passes leave it unchanged.
        int childCount = this.getChildCount();
        if (this.childHeight == 0 && childCount > 0) {
            View child = this.getChildAt(0);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            this.childHeight = child.getMeasuredHeight();
            this.headerHeight = this.childHeight;
        }

        this.viewHeight = this.getMeasuredHeight();
        this.viewWidth = this.getMeasuredWidth();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Replaces the pool that addLikeView picks from at random. The icon size is not re-read, so
     * new drawables appear in the first drawable's box.
     */
    public void setLikeDrawables(@DrawableRes int... ids) {
        if (ids == null || ids.length <= 0)
            return;

        likeDrawables.clear();
        for (int id : ids) {
            likeDrawables.add(ContextCompat.getDrawable(context, id));
        }
    }

    /**
     * Computes B(t) = (1-t)^3 P0 + 3(1-t)^2 t P1 + 3(1-t) t^2 P2 + t^3 P3, with the control points
     * fixed per path. At fraction 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
     */
    private static class BezierEvaluator implements TypeEvaluator {
        private final PointF pointF1;
        private final PointF pointF2;

        public BezierEvaluator(PointF pointF1, PointF pointF2) {
            this.pointF1 = pointF1;
            this.pointF2 = pointF2;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            PointF p0 = (PointF) startValue;//起点
            PointF p3 = (PointF) endValue;//终点
            float timeLeft = 1.0f - fraction;
            PointF point = new PointF();//结果
            point.x = timeLeft * timeLeft * timeLeft * p0.x//对x值赋值
                    + 3 * timeLeft * timeLeft * fraction * pointF1.x
                    + 3 * timeLeft * fraction * fraction * pointF2.x
                    + fraction * fraction * fraction * p3.x;
            point.y = timeLeft * timeLeft * timeLeft * p0.y //对y值赋值
                    + 3 * timeLeft * timeLeft * fraction * pointF1.y
                    + 3 * timeLeft * fraction * fraction * pointF2.y//贝塞尔的四个点计算
                    + fraction * fraction * fraction * p3.y;
            return point;
        }
    }
}
