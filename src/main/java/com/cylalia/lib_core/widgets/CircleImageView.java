/*
 * Draws the view's image clipped to a circle, with an optional stroked ring around it. Each image
 * setter turns its input into a Bitmap, and setupShader then builds a clamped BitmapShader and
 * sizes the outer and inner rectangles from the current view size. It calls updateShaderMatrix to
 * scale and center the bitmap in center-crop fashion, and onDraw paints the image circle and then
 * the border circle. Setup runs again when the size or border width changes, while a border color
 * change only repaints.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.cylalia.lib_core.R;

public class CircleImageView extends AppCompatImageView {

    private static final int ZERO = 0;
    private static final int ONE = 1;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    /**
     * This is the only scale type: getScaleType always reports it and setScaleType rejects any
     * other.
     */
    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Full view bounds go in borderRect, and drawableRect is that area inset by borderWidth on
     * every side, where the image circle is fitted.
     */
    private final RectF drawableRect = new RectF();
    private final RectF borderRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = ZERO;
    /**
     * This is null when no image is set or conversion failed, and onDraw then draws nothing.
     */
    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float circleRadius;
    private float borderRadius;
    /**
     * Setters can run from the superclass constructor, before this class's field initializers and
     * constructor body. ready stays false until then, and pendingSetup, which has no initializer
     * so an earlier value survives, records a setup call that had to wait.
     */
    private boolean ready;
    private boolean pendingSetup;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, ZERO);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The override of setScaleType never calls super, so the base type must be set here
        // directly.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // Border width in pixels defaults to 0 and border color to black when the XML attributes
        // are absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, ZERO);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, ZERO);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
        a.recycle();
        ready = true;

        // A setup deferred during superclass construction runs now that the paints exist and the
        // border values are loaded.
        if (pendingSetup) {
            setupShader();
            pendingSetup = false;
        }
    }

    /**
     * 圖片 轉 別的格式
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its bitmap as it is. A ColorDrawable is rendered into a 1x1
        // bitmap that the clamped shader stretches over the whole circle, and any other drawable
        // is drawn at its intrinsic size. Any exception yields null.
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap mBitmap;
            if (drawable instanceof ColorDrawable) {
                mBitmap = Bitmap.createBitmap(ONE, ONE, BITMAP_CONFIG);
            } else {
                mBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(mBitmap);
            // The bounds cover the whole bitmap so the drawable fills it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return mBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 初始化著色器
     */
    private void setupShader() {
        if (!ready) {
            pendingSetup = true;
            return;
        }

        // The earlier shader and radii stay in place when there is no bitmap.
        if (bitmap == null) {
            return;
        }
        // 設定第一個BitmapShader
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 設定線條平滑
        imagePaint.setAntiAlias(true);
        // 為imagePaint 設定shader
        imagePaint.setShader(bitmapShader);
        // 設定線條形式
        borderPaint.setStyle(Paint.Style.STROKE);
        // 設定線條平滑
        borderPaint.setAntiAlias(true);
        // 設定邊線顏色
        borderPaint.setColor(borderColor);
        // 設定線條寬度
        borderPaint.setStrokeWidth(borderWidth);

        // 獲取圖片大小
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // 取得寬高 抓取目前控件大小
        borderRect.set(ZERO, ZERO, getWidth(), getHeight());
        // 設定外圈半徑
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2, (borderRect.width() - borderWidth) / 2);
        // 設定內圖寬高
        drawableRect.set(borderWidth, borderWidth, borderRect.width() - borderWidth, borderRect.height() - borderWidth);
        // 設定內圈半徑
        circleRadius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);

        // 修改著色器 Matrix
        updateShaderMatrix();
        invalidate();
    }

    /**
     * 修改著色器 Matrix
     */
    private void updateShaderMatrix() {
        // The scale is chosen so the bitmap covers drawableRect on both axes, and the overflow on
        // one axis is centered. For example, a 200x100 bitmap in 92x92 gives scale 0.92, a scaled
        // width of 184 and dx -46.
        float scale;
        float dx = 0;
        float dy = 0;
        // The matrix is reset so transforms from an earlier setup don't accumulate.
        shaderMatrix.set(null);
        // 圖片寬高比大於控件寬高比
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            // 設定縮放比例
            scale = drawableRect.height() / (float) bitmapHeight;
            // 設定偏移量
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            // 設定縮放比例
            scale = drawableRect.width() / (float) bitmapWidth;
            // 設定偏移量
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }
        // 設定Matrix 縮放比例
        shaderMatrix.setScale(scale, scale);
        // 設定平移
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        // 設定著色器 Matrix
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable, or a bitmap made from it, nothing is drawn, not even the border.
        if (getDrawable() == null || bitmap == null) {
            return;
        }
        // Both circles share the view center, and the border is drawn second so its stroke covers
        // the image edge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both rectangles come from getWidth and getHeight, so they must be rebuilt for the new
        // size.
        setupShader();
    }

    public void setBorderColor(@ColorInt int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        // Color leaves the geometry unchanged, so a repaint is enough.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // Width changes both radii and the shader offset, so the full setup is needed.
        setupShader();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The drawable that super resolved from the resource is read back here.
        bitmap = drawableToBitmap(getDrawable());
        setupShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // CENTER_CROP is accepted without any effect, and every other value, including null,
        // throws.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

}
