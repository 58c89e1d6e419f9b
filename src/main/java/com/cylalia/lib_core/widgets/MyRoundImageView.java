/*
 * A custom ImageView that draws its drawable clipped to a circle, a rounded rectangle or an oval,
 * with a stroked border painted by a three-colour linear gradient. The constructor reads styled
 * attributes, then init creates the paths, matrix and bitmap paint. onMeasure forces a square and
 * computes the image radius in circle mode, and onSizeChanged stores the size and builds the outer
 * and inner rectangles for the other two modes. onDraw rebuilds the border paint and the bitmap
 * shader on every frame, then draws the image first and the border over it. The setters change
 * state and invalidate, and some re-run onSizeChanged with the current size so the rectangles pick
 * up the new values.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cylalia.lib_core.R;

/**
 * 以圆形和圆角矩形功能的图片控件
 */
public class MyRoundImageView extends AppCompatImageView {
    /**
     * Reset and reconfigured at the start of every onDraw, so any setting made on it elsewhere
     * lasts only until the next draw.
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor;
    private float borderWidth;
    private float cornerRadius;
    /**
     * When all four are zero, updatePaths uses cornerRadius for every corner; a single non-zero
     * value switches to per-corner mode, and the other three corners then become square.
     */
    private float leftTopRadius, leftBottomRadius, rightTopRadius, rightBottomRadius;
    /**
     * The outer path carries the border stroke and the inner path fills with the image;
     * updatePaths builds both from outerRect and innerRect, which only onSizeChanged assigns, and
     * only for types 1 and 2.
     */
    private Path outerPath, innerPath;
    private RectF outerRect, innerRect;
    /**
     * Shape mode: 0 circle, 1 rounded rectangle, 2 oval.
     */
    private int type;
    /**
     * Assigned only in onMeasure when type is 0.
     */
    private int viewSize; // 视图的边长
    private Paint bitmapPaint;
    private float imageRadius; // 圆形图片半径
    private int gradientStartColor, gradientCenterColor, gradientEndColor;
    private float gradientAngle = 0f;
    private BitmapShader bitmapShader;
    private Matrix shaderMatrix;

    public MyRoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public MyRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRoundImageView(@NonNull Context context,
                            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyRoundImageView,
                defStyleAttr, 0);
        // Without attributes the view is an oval with a white border, and the corner radius
        // defaults to 10dp converted to pixels.
        type = ta.getInt(R.styleable.MyRoundImageView_type, 2);
        borderColor = ta.getColor(R.styleable.MyRoundImageView_border_color, Color.WHITE);
        borderWidth = ta.getDimension(R.styleable.MyRoundImageView_border_width, 0f);
        cornerRadius = ta.getDimension(R.styleable.MyRoundImageView_corner_radius, dpToPx(10));
        leftTopRadius = ta.getDimension(R.styleable.MyRoundImageView_leftTop_corner_radius, 0);
        leftBottomRadius = ta.getDimension(R.styleable.MyRoundImageView_leftBottom_corner_radius, 0);
        rightTopRadius = ta.getDimension(R.styleable.MyRoundImageView_rightTop_corner_radius, 0);
        rightBottomRadius = ta.getDimension(R.styleable.MyRoundImageView_rightBottom_corner_radius, 0);
        // Each gradient colour defaults to borderColor, so if no gradient colours are given the
        // border is a single solid colour.
        gradientStartColor = ta.getColor(R.styleable.MyRoundImageView_border_stratColor, borderColor);
        gradientCenterColor = ta.getColor(R.styleable.MyRoundImageView_border_centerColor, borderColor);
        gradientEndColor = ta.getColor(R.styleable.MyRoundImageView_border_endColor, borderColor);
        gradientAngle = ta.getFloat(R.styleable.MyRoundImageView_border_gradient_angle, 45f); // 默认从左上到右下
        ta.recycle();
        // Must run after the attributes are read and before any draw, because onDraw and
        // updateShader use the objects it creates.
        init();
    }

    // 创建线性渐变（支持任意角度）
    private LinearGradient createGradient(int width, int height) {
        // 根据角度计算渐变的起点和终点
        float angle = (float) Math.toRadians(gradientAngle);
        // The diagonal length lets the gradient span the whole view at any angle. Example: 300x400
        // gives 500; at 45° dx and dy are about 353.6, so the gradient runs from about (-26.8,
        // 23.2) to (326.8, 376.8).
        float gradientLength = (float) Math.sqrt(width * width + height * height);
        float dx = (float) Math.cos(angle) * gradientLength;
        float dy = (float) Math.sin(angle) * gradientLength;

        // Start and end are symmetric about the view centre, so the centre colour at stop 0.5
        // lands exactly on the centre.
        float startX = width / 2f - dx / 2f;
        float startY = height / 2f - dy / 2f;
        float endX = width / 2f + dx / 2f;
        float endY = height / 2f + dy / 2f;

        return new LinearGradient(
                startX, startY, endX, endY,
                new int[]{gradientStartColor, gradientCenterColor, gradientEndColor},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP
        );
    }

    private int dpToPx(int dp) {
        // The cast truncates the converted pixel value toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Drawable转Bitmap
     *
     * @param drawable Drawable
     * @return Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's bitmap is used as is, without rendering the drawable again.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size take the view size, and at least 1, because
        // Bitmap.createBitmap rejects a zero width or height.
        if (width <= 0) width = Math.max(getWidth(), 1);
        if (height <= 0) height = Math.max(getHeight(), 1);
        // A new ARGB_8888 bitmap is made on each call; since updateShader runs from every onDraw,
        // a drawable that is not a BitmapDrawable is rasterized again on every frame.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Needs outerRect and innerRect to be set, which happens in onSizeChanged when type is 1 or 2.
     */
    private void updatePaths() {
        outerPath.reset();
        innerPath.reset();
        if (leftTopRadius == 0 && leftBottomRadius == 0 && rightTopRadius == 0 &&
                rightBottomRadius == 0) {
            // 顺时针方向绘制，每个角都有两个半径（用于椭圆圆角）
            outerPath.addRoundRect(
                    outerRect,
                    new float[]{
                            cornerRadius, cornerRadius,  // 左上角
                            cornerRadius, cornerRadius,  // 右上角
                            cornerRadius, cornerRadius,  // 右下角
                            cornerRadius, cornerRadius   // 左下角
                    },
                    Path.Direction.CW
            );
            // 同样更新内部路径
            innerPath.addRoundRect(
                    innerRect,
                    new float[]{
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius
                    },
                    Path.Direction.CW
            );
        } else {
            // 顺时针方向绘制，每个角都有两个半径（用于椭圆圆角）
            outerPath.addRoundRect(
                    outerRect,
                    new float[]{
                            leftTopRadius, leftTopRadius,  // 左上角
                            rightTopRadius, rightTopRadius,  // 右上角
                            rightBottomRadius, rightBottomRadius,  // 右下角
                            leftBottomRadius, leftBottomRadius   // 左下角
                    },
                    Path.Direction.CW
            );
            // 同样更新内部路径
            innerPath.addRoundRect(
                    innerRect,
                    new float[]{
                            leftTopRadius, leftTopRadius,
                            rightTopRadius, rightTopRadius,
                            rightBottomRadius, rightBottomRadius,
                            leftBottomRadius, leftBottomRadius
                    },
                    Path.Direction.CW
            );
        }
    }

    private void init() {
        outerPath = new Path();
        innerPath = new Path();
        shaderMatrix = new Matrix();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    // 初始化BitmapShader并设置缩放和平移矩阵
    private void updateShader() {
        // Returns before creating a shader when there is no drawable, leaving bitmapPaint with the
        // shader it already had.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1f;
        // Example: a 200x100 bitmap with viewSize 300 gives scale 3, dx (600-300)/2 = 150 and dy
        // 0, so the scaled bitmap is shifted left by 150 to centre it.
        if (type == 0) { // 计算缩放因子和平移偏移量（让图片居中裁剪）
            int minBitmap = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = viewSize * 1.0f / minBitmap;
            float dx = (bitmap.getWidth() * scale - viewSize) / 2;
            float dy = (bitmap.getHeight() * scale - viewSize) / 2;
            // 设置矩阵：先缩放，再平移
            shaderMatrix.setTranslate(-dx, -dy);
        } else if (type == 1 || type == 2) { // 圆角矩形和椭圆同样计算缩放/平移
            // 按宽高比缩放（CENTER_CROP效果）
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // Example: a 400x200 view and a 100x100 bitmap give scaleX 4 and scaleY 2, so
                // scale is 4; dx is 0 and dy is (400-200)/2 = 100, so the vertical overflow is
                // cropped evenly.
                float scaleX = getWidth() * 1.0f / bitmap.getWidth();
                float scaleY = getHeight() * 1.0f / bitmap.getHeight();
                scale = Math.max(scaleX, scaleY); // 按最大缩放比适配
                float dx = (bitmap.getWidth() * scale - getWidth()) / 2;
                float dy = (bitmap.getHeight() * scale - getHeight()) / 2;
                shaderMatrix.setTranslate(-dx, -dy);
            }
        }
        // When neither branch scales, scale stays 1 and the bitmap is drawn at its own size.
        shaderMatrix.preScale(scale, scale);
        bitmapShader.setLocalMatrix(shaderMatrix);
        bitmapShader.setLocalMatrix(shaderMatrix); // 应用矩阵到Shader
        bitmapPaint.setShader(bitmapShader); // 绑定到Paint
    }

    /**
     * 设置边框颜色
     *
     * @param borderColor 边框颜色
     * @return 当前实例
     */
    public MyRoundImageView setBorderColor(int borderColor) {
        // Overwrites all three gradient colours, so this replaces any gradient set by
        // setGradientColors with a solid colour.
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            this.gradientStartColor = borderColor;
            this.gradientCenterColor = borderColor;
            this.gradientEndColor = borderColor;
            invalidate();
        }
        return this;
    }

    public MyRoundImageView setGradientColors(
            int startColor, int centerColor, int endColor) {
        this.gradientStartColor = startColor;
        this.gradientCenterColor = centerColor;
        this.gradientEndColor = endColor;
        invalidate();
        return this;
    }

    /**
     * 设置边框宽度
     *
     * @param borderWidthDp 边框宽度
     * @return 当前实例
     */
    public MyRoundImageView setBorderWidthDp(int borderWidthDp) {
        // The dp value becomes whole pixels, and that is compared with the float border width.
        int width = dpToPx(borderWidthDp);
        if (this.borderWidth != width) {
            this.borderWidth = width;
            // Re-runs onSizeChanged with the current size so the rectangles are rebuilt with the
            // new border width; in circle mode only the new measure pass updates imageRadius.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            requestLayout();
            invalidate();
        }
        return this;
    }

    /**
     * 设置圆角矩形的圆角半径
     *
     * @param radiusDp 圆角半径（dp）
     * @return 当前实例
     */
    public MyRoundImageView setCornerRadiusDp(int radiusDp) {
        int radius = dpToPx(radiusDp);
        // No path rebuild is needed here, because onDraw calls updatePaths on each draw in
        // rounded-rectangle mode.
        if (this.cornerRadius != radius) {
            this.cornerRadius = radius;
            invalidate();
        }
        return this;
    }

    /**
     * 设置圆角矩形的圆角半径
     *
     * @param radius 圆角半径（px）
     * @return 当前实例
     */
    public MyRoundImageView setCornerRadius(int radius) {
        if (this.cornerRadius != radius) {
            this.cornerRadius = radius;
            invalidate();
        }
        return this;
    }

    /**
     * 设置显示类型
     *
     * @param type 显示类型 0-圆形，1-圆角矩形，2-椭圆
     * @return 当前实例
     */
    public MyRoundImageView setType(int type) {
        if (this.type != type) {
            this.type = type;
            // Values outside 0 to 2 fall back to 2 (oval), but only after the inequality check, so
            // an invalid value still triggers a rebuild.
            if (this.type != 1 && this.type != 0 && this.type != 2) {
                this.type = 2;
            }
            // Rebuilds the rectangles for the new mode, and requests layout so onMeasure can add
            // or drop the square constraint.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            requestLayout();
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // reset clears the shader and stroke settings as well, so each of them is set again below.
        borderPaint.reset();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE); // 描边样式（关键）
        // Uses the size stored by onSizeChanged; rebuilding the gradient here lets colour changes
        // show after invalidate.
        LinearGradient gradient = createGradient(viewWidth, viewHeight);
        borderPaint.setShader(gradient);
        borderPaint.setStrokeWidth(borderWidth); // 设置边框宽度
        // With no drawable nothing is drawn, not even the border.
        if (getDrawable() == null) {
            return;
        }
        updateShader();
        if (type == 1) { // 圆角矩形
            updatePaths(); // 更新路径
            bitmapPaint.setColorFilter(getColorFilter());
            // The image is filled first and the border stroked over it; the stroke is centred on
            // the outer path, which is inset by half the width, so it stays inside the view.
            canvas.drawPath(innerPath, bitmapPaint);
            canvas.drawPath(outerPath, borderPaint);
        } else if (type == 0) {
            bitmapPaint.setColorFilter(getColorFilter());
            // 绘制圆形图片
            canvas.drawCircle(imageRadius + borderWidth + getPaddingStart(),
                    imageRadius + borderWidth + getPaddingTop(), imageRadius, bitmapPaint);
            // Both circles share the centre at imageRadius plus borderWidth plus padding from the
            // top-left corner.
            canvas.drawCircle(imageRadius + borderWidth + getPaddingStart(),
                    imageRadius + borderWidth + getPaddingTop(), imageRadius + borderWidth / 2 +
                            getPaddingStart(), borderPaint); // 绘制圆形边框
        } else {
            // Oval mode draws straight from the rectangles, with no path.
            canvas.drawOval(innerRect, bitmapPaint);
            canvas.drawOval(outerRect, borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the measured size is already set when the shape is not a circle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == 0) {
            // 强制正方形（取较小值）
            viewSize = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec));
            // 半径 = 视图边长/2 - 边框宽度 - 水平内边距/2
            imageRadius = viewSize / 2f - borderWidth - (getPaddingStart() + getPaddingEnd()) / 2f;
            setMeasuredDimension(viewSize, viewSize);
        }
    }

    // 保存视图尺寸
    private int viewWidth, viewHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stored before the type check so onDraw has a size for its gradient in circle mode too.
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
        // Circle mode needs no rectangles; its geometry comes from onMeasure.
        if (type != 1 && type != 2) return;
        // Example: w 200 and border 8 give an outer rectangle from 4 to 196; the inner rectangle
        // is further inset by the padding on each side.
        outerRect = new RectF(borderWidth / 2, borderWidth / 2,
                w - borderWidth / 2, h - borderWidth / 2);
        innerRect = new RectF(borderWidth / 2 + getPaddingStart(),
                borderWidth / 2 + getPaddingTop(),
                w - borderWidth / 2 - getPaddingEnd(),
                h - borderWidth / 2 - getPaddingBottom());
        LinearGradient gradient = createGradient(w, h);
        borderPaint.setShader(gradient);
    }

    public void setBitmapAlpha(float alpha) {
        if (bitmapPaint != null) {
            // Alpha is given as 0 to 1 and mapped to 0 to 255 by truncation, so 0.5 becomes 127.
            bitmapPaint.setAlpha((int) (alpha * 255));
            invalidate();
        }
    }
}
