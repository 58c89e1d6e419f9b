/*
 * A press-and-hold icon button that draws a progress ring while the finger stays down. ACTION_DOWN
 * posts message 1 to AnimationHandler, which calls onRecordStart and starts progressAnimator
 * sweeping 0 to 360 degrees over click_duration ms. Each animation frame stores sweepAngle and
 * invalidates, and onDraw shows the select bitmap plus the arc while sweepAngle is above 0,
 * otherwise the normal bitmap. Releasing before 360 drops a still-queued message 1, reports state
 * 0 and posts message 2, which winds the arc back. A full sweep reports state 1 and clears the
 * arc.
 */
package com.cylalia.lib_core.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cylalia.lib_core.R;

import java.lang.ref.WeakReference;

/**
 * 自定义控件：带环状动画的选择View
 */
public class RoundAnimationView extends AppCompatImageView {
    private int state = 7;//空闲状态

    /**
     * Shared by the touch handler, both animators and onDraw: above 0 selects pressed drawing, and
     * its value on release or animation end decides whether the hold counts as finished.
     */
    private float sweepAngle;//扇形角的大小
    private Paint fillPaint;//画填充图形圆的画笔
    private Paint ringPaint;//环形画笔
    private Paint idleRingPaint;//空闲时环形画笔
    private Paint textPaint;

    private int fillColor;
    private int ringColor;

    private int selectResId;//选择的图标
    private int normalResId;//未选择时的图标
    /**
     * Both bitmaps are decoded once in readAttributes, but bitmapWidth and bitmapHeight come from
     * normalBitmap only, so the select icon is also centered using the normal icon's size.
     */
    Bitmap      normalBitmap   = null;
    Bitmap      selectBitmap   = null;
    //选择图标大小
    int         bitmapWidth    = 0;
    int bitmapHeight   = 0;
    //控件宽高的一半
    private int halfWidth;
    private int halfHeight;

    private int   radius;//小圆的半径
    private int   diameter;//小圆的直径
    private int   centerX;
    private int   centerY;
    private float strokeWidth;//进度弧线的线宽
    private float arcRadius;
    private       int     smallPadding;
    private float textHeight;//绘文字的高度
    private boolean showProgress     = true;//是否显示进度动画
    private ValueAnimator progressAnimator;//进度动画
    private ValueAnimator resetAnimator;//回到指定进度的动画
    private OnRecordListener recordListener;
    private boolean          pressed = false;//是否按下的标志
    /**
     * Messages with what 1 start the progress ring and messages with what 2 rewind it; nothing is
     * posted with a delay.
     */
    private AnimationHandler handler = new AnimationHandler(this);


    public RoundAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //读取XML文件中自定义属性内容
        readAttributes(context, attrs);
        // Must run after readAttributes, because the paints read fillColor, ringColor and radius
        // that it sets.
        initPaints();
    }

    /**
     * Unset attributes fall back to the ic_sport_pause icon for both states, a white ring, 2000 ms
     * and showing progress.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        //自定义属性集合
        TypedArray typedArray = context.getTheme()
            .obtainStyledAttributes(attrs, R.styleable.RoundAnimationView, 0, 0);
        //选择时的图标
        selectResId = typedArray
            .getResourceId(R.styleable.RoundAnimationView_select, R.mipmap.ic_sport_pause);
        //未选择时图标
        normalResId = typedArray
            .getResourceId(R.styleable.RoundAnimationView_normal, R.mipmap.ic_sport_pause);
        normalBitmap = BitmapFactory.decodeResource(context.getResources(), normalResId);
        selectBitmap = BitmapFactory.decodeResource(context.getResources(), selectResId);
        bitmapWidth = normalBitmap.getWidth();
        bitmapHeight = normalBitmap.getHeight();
        //自定义属性的线宽
        strokeWidth = typedArray.getDimension(R.styleable.RoundAnimationView_strokeWidth, 1);
        //填充颜色
        fillColor = Color.TRANSPARENT;
        //环形颜色
        ringColor = typedArray.getColor(R.styleable.RoundAnimationView_ringColor, Color.WHITE);
        // Sizes are scaled from dp to pixels; at density 3.0, diameter is 90 px, radius and
        // arcRadius 45 px, smallPadding 42 px and strokeWidth 30 px.
        float density = context.getResources().getDisplayMetrics().density;
        smallPadding = (int) (14 * density);
        diameter = (int) (30 * density);
        strokeWidth = (int) (10 * density);
        halfWidth = getWidth() / 2;
        halfHeight = getHeight() / 2;
        radius = diameter / 2;
        arcRadius = radius;
        //长按动画持续时间
        int duration = typedArray.getInteger(R.styleable.RoundAnimationView_click_duration, 2000);
        showProgress = typedArray.getBoolean(R.styleable.RoundAnimationView_show_progress, true);
        // Built once here and reused for every press, so runProgressAnimator only ever finds it
        // null if construction failed.
        progressAnimator = ValueAnimator.ofFloat(0, 360);
        progressAnimator.setDuration(duration);
        // Recycled only after every attribute has been read, since the TypedArray can't be used
        // afterwards.
        typedArray.recycle();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        //初始化画笔
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);//设置线帽为圆头
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8);
        // 打开抗锯齿
        idleRingPaint = new Paint();
        idleRingPaint.setAntiAlias(true);
        idleRingPaint.setColor(ringColor);
        idleRingPaint.setStrokeCap(Paint.Cap.ROUND);
        idleRingPaint.setStyle(Paint.Style.STROKE);
        idleRingPaint.setStrokeWidth(8);
        //文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        // Text size is half of the small-circle radius using integer division, so a 45 px radius
        // gives 22 px; textHeight is ascent-to-descent rounded up.
        textPaint.setTextSize(radius / 2);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * 动画进行时长
     */
    private void runProgressAnimator() {
        if (progressAnimator == null) {
            return;
        }
        progressAnimator.start();
        //给进度动画添加变化监听
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前弧度大小
                sweepAngle = (float) animation.getAnimatedValue();
                //重绘
                invalidate();
            }
        });
        // ValueAnimator calls onAnimationEnd after cancel() too, so the 360 check separates a
        // completed hold from a release that cancelled it.
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //如果最后到达了360°画一个没有弧度的圆，并且因为是点的时间内没抬手，所以相当于事件已经取消
                if (sweepAngle >= 360) {
                    //调用长按停止的方法
                    if (recordListener != null) {
                        // State 1 is only reported when the arc reached the full circle before the
                        // animator ended.
                        recordListener.onStateChanged(1);
                    }
                    sweepAngle = 0;
                    invalidate();
                }
            }
        });
    }

    /**
     * 重绘时的方法
     *
     * @param canvas : 画板
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The center is recomputed on every draw, so it follows the current size even before
        // onLayout has run.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        //判断是否已经唤醒
        if (sweepAngle > 0) {
            //空档计算
            RectF arcRect = new RectF();
            // The pressed arc is inset from every edge by half of strokeWidth plus 7 px; at
            // density 2.0 strokeWidth is 20 px, giving a 17 px inset.
            arcRect.left = (strokeWidth / 2) + 7;//圆弧左上角x坐标
            arcRect.top = (strokeWidth / 2) + 7;//圆弧左上角y坐标
            arcRect.right = getWidth() - (strokeWidth / 2) - 7; //圆弧右下角x坐标
            arcRect.bottom = getHeight() - (strokeWidth / 2) - 7;//圆弧右下角y坐标
            //绘制图片
            canvas.drawBitmap(selectBitmap, centerX - bitmapWidth / 2, centerY - bitmapHeight / 2,
                textPaint);
            //画进度环
            if (showProgress) {
                // Starts at -90 degrees, the top of the circle, and sweeps clockwise by
                // sweepAngle.
                canvas.drawArc(arcRect, -90, sweepAngle, false, ringPaint);   //根据进度画圆弧
            }
        } else {
            RectF arcRect = new RectF();
            // The idle rectangle is a square of side 2 × arcRadius centered on the view.
            arcRect.left = centerX - arcRadius;//圆弧左上角x坐标
            arcRect.top = centerY - arcRadius;//圆弧左上角y坐标
            arcRect.right = centerX - arcRadius + arcRadius * 2;//圆弧右下角x坐标
            arcRect.bottom = centerY - arcRadius + arcRadius * 2;//圆弧右下角y坐标
            //画进度环
            if (showProgress) {
                canvas.drawArc(arcRect, 0, 0, false, idleRingPaint);   //根据进度画圆弧
            }
            //绘制图片
            canvas.drawBitmap(normalBitmap, centerX - bitmapWidth / 2, centerY - bitmapHeight / 2,
                textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //更新当前View的中心点坐标
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取触摸的动作，取决于手指的模式，一共有三种模式，按下，抬起，移动
        switch (event.getAction()) {
            // Pressing restarts from an empty arc and posts message 1 at once, so the ring begins
            // on the handler's next turn.
            case MotionEvent.ACTION_DOWN:
                //唤醒状态
                pressed = true;
                sweepAngle = 0;
                state = 10;//开始状态
                //发送Handler唤醒状态
                handler.sendEmptyMessage(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                //如果按住的事件未触发到360°就被抬起，则取消这个事件
                if (sweepAngle < 360) {
                    //如果事件未触发透明圆绘制的Runnable事件在Runnable queue中依然存在，
                    // 那么清除掉这个事件，因为我们不再需要在它到时间延时后触发这个事件了
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    //调用长按停止的方法
                    if (recordListener != null) {
                        recordListener.onStateChanged(0);
                    }
                    //发送Handler让圆弧复位动画开始
                    handler.sendEmptyMessage(2);
                }
                //停止进度动画
                progressAnimator.cancel();
                break;
        }
        // Returning true for every action keeps the view receiving the rest of the gesture,
        // including UP and CANCEL.
        return true;
    }

    @Override public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.recordListener = listener;
    }


    /**
     * 抽象接口
     */
    public abstract static class OnRecordListener {
        /**
         * Called from message 1 at the moment a press starts the progress ring.
         */
        public abstract void onRecordStart();

        /**
         * Receives 0 when a hold ends before the ring completes and 1 when the ring reaches 360
         * degrees.
         */
        public abstract void onStateChanged(int stateRecording);
    }

    /**
     * 动画执行过程
     */
    class AnimationHandler extends Handler {
        /**
         * The view is held through a WeakReference, and messages are ignored once it has been
         * cleared.
         */
        private WeakReference viewRef;

        public AnimationHandler(RoundAnimationView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef != null && viewRef.get() != null) {
                RoundAnimationView view = (RoundAnimationView) viewRef.get();
                switch (msg.what) {
                    case 1:
                        //如果还按着，就开始绘制进度环
                        if (view.recordListener != null) {
                            view.recordListener.onRecordStart();
                        }
                        runProgressAnimator();
                        break;
                    case 2:
                        //圆弧还原
                        if (sweepAngle < 180) {
                            resetAnimator = ValueAnimator.ofFloat(sweepAngle, 0);
                            resetAnimator.setDuration(500);
                            resetAnimator.start();
                            resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    sweepAngle = (float) animation.getAnimatedValue();
                                    invalidate();
                                }
                            });
                        } else {
                            sweepAngle = 0;
                            invalidate();
                        }
                        break;
                }
            }
        }
    }
}
