/*
 * Rounds the corners of a bitmap as a Glide transformation, with the rounded corners chosen by a
 * CornerType. transform takes an ARGB_8888 bitmap the size of the source, from the pool or newly
 * created. It fills a rounded-rectangle path with a shader of the source, then draws the source
 * again with SRC_IN, so only pixels inside the shape remain. drawCorners turns the corner type
 * into the eight-value radii array that drawRoundedPath adds to the path. Call setTargetSize or
 * setSize before the transform runs so the radius is scaled from display pixels to source pixels.
 */
package com.cylalia.lib_core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 图片圆角处理
 */
public class RoundTransform extends BitmapTransformation {
    /**
     * Corner radius as it should look on screen; it is used unchanged when no target size has been
     * set.
     */
    private float radius;        // 图片圆角大小
    private CornerType cornerType;    // 圆角类型
    /**
     * Zero (the default) for either width or height turns radius scaling off in transform.
     */
    private int targetWidth;    // 图片展示内容的宽度, 如设置ImageView的android:layout_width="60dp", 那么targetWidth填充60dp对应的px
    private int targetHeight;    // 图片展示内容的高度, 如设置ImageView的android:layout_height="80dp", 那么targetHeight填充80dp对应的px

    /**
     * 圆角类型
     *
     */
    public enum CornerType {
        // 全部圆角、左上角、右上角、左下角、右下角
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        // 上边圆角(左上角、右上角)、下边圆角(左下角、右下角)、左边圆角(左上角、左下角)、右边圆角(右上角、右下角)
        TOP, BOTTOM, LEFT, RIGHT,
        // 左上角和右下角、右上角和左下角
        TOP_LEFT_BOTTOM_RIGHT, TOP_RIGHT_BOTTOM_LEFT,
        // 三个角为圆角(左上角、右上角、右下角; 右上角、右下角、左下角)
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT, TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    /**
     * @param radius 图片展示内容(获取targetWidth、targetHeight)减小后的圆角大小
     */
    public RoundTransform(float radius) {
        // 默认圆角尺寸, 4个角都是圆角
        this(radius, CornerType.ALL);
    }

    /**
     * @param radius 图片展示内容(获取targetWidth、targetHeight)减小后的圆角大小
     * @param cornerType 图片圆角类型
     */
    public RoundTransform(float radius, CornerType cornerType) {
        // Target size stays 0 here, so the radius is used as given until setTargetSize is called.
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A missing source yields null instead of a transformed bitmap.
        if (toTransform == null) {
            return null;
        }


        // The output keeps the source's own size and ignores outWidth and outHeight, so the
        // corners are placed on the source's edges.
        Bitmap inputBitmap = pool.get(toTransform.getWidth(),toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (inputBitmap == null) {
            inputBitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        Canvas canvas = new Canvas(inputBitmap);
        paint.setAntiAlias(true);
        BitmapShader bitmapShader;

        // TileMode：图片区域超出时的处理方式(CLAMP：延伸边缘像素; REPEAT：重复图片; MIRROR：镜像图片)
        bitmapShader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);

        // A fresh Path for each call matters because addRoundRect appends to the path; a reused
        // path would pile up shapes from earlier calls.
        Path path = new Path();
        // 按展示宽度与图片宽度的比例换算圆角大小, 不修改原始圆角
        float cornerRadius = radius;
        // Only the width ratio sets the scale; height just has to be nonzero. Example: radius 10,
        // targetWidth 60, source width 300 gives widthScale 0.2 and cornerRadius 50 source pixels,
        // which shrinks back to 10 when the image is shown 60 pixels wide.
        if (targetWidth != 0 && targetHeight != 0) {
            float widthScale = targetWidth / (float) toTransform.getWidth();
            cornerRadius = radius / widthScale;
        }

        // 绘制圆角矩形
        drawCorners(cornerRadius, canvas, paint, path, toTransform.getWidth(), toTransform.getHeight());

        //设置Paint要绘制Bitmap
        paint.setFilterBitmap(true);
        // SRC_IN keeps source pixels only where the destination already has alpha, so the shape
        // drawn above acts as the mask and must be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // The caller receives the new bitmap; toTransform itself is not drawn on.
        return inputBitmap;
    }

    /**
     * @param targetWidth ImageView中的Width
     * @param targetHeight ImageView中的Height
     */
    public void setTargetSize(int targetWidth, int targetHeight) {
        // Values are in pixels and are kept on the instance, so they apply to every later
        // transform call on this object.
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    /**
     * Maps cornerType to the radii array Path.addRoundRect expects: x,y pairs in the order
     * top-left, top-right, bottom-right, bottom-left. For example, BOTTOM_LEFT sets only indices 6
     * and 7. A null cornerType makes the switch throw NullPointerException before the default
     * branch is reached.
     */
    private void drawCorners(float radius, Canvas canvas, Paint paint, Path path, int width, int height) {
        switch (cornerType) {
            case ALL:
                drawRoundedPath(new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
                        canvas, paint, path, width, height);
                break;

            case TOP_LEFT:
                drawRoundedPath(new float[]{radius, radius, 0, 0, 0, 0, 0, 0},
                        canvas, paint, path, width, height);
                break;

            case TOP_RIGHT:
                drawRoundedPath(new float[]{0, 0, radius, radius, 0, 0, 0, 0},
                        canvas, paint, path, width, height);
                break;

            case BOTTOM_LEFT:
                drawRoundedPath(new float[]{0, 0, 0, 0, 0, 0, radius, radius},
                        canvas, paint, path, width, height);
                break;

            case BOTTOM_RIGHT:
                drawRoundedPath(new float[]{0, 0, 0, 0, radius, radius, 0, 0},
                        canvas, paint, path, width, height);
                break;

            case TOP:
                drawRoundedPath(new float[]{radius, radius, radius, radius, 0, 0, 0, 0},
                        canvas, paint, path, width, height);
                break;

            case BOTTOM:
                drawRoundedPath(new float[]{0, 0, 0, 0, radius, radius, radius, radius},
                        canvas, paint, path, width, height);
                break;

            case LEFT:
                drawRoundedPath(new float[]{radius, radius, 0, 0, 0, 0, radius, radius},
                        canvas, paint, path, width, height);
                break;

            case RIGHT:
                drawRoundedPath(new float[]{0, 0, radius, radius, radius, radius, 0, 0},
                        canvas, paint, path, width, height);
                break;

            case TOP_LEFT_BOTTOM_RIGHT:
                drawRoundedPath(new float[]{radius, radius, 0, 0, radius, radius, 0, 0},
                        canvas, paint, path, width, height);
                break;

            case TOP_RIGHT_BOTTOM_LEFT:
                drawRoundedPath(new float[]{0, 0, radius, radius, 0, 0, radius, radius},
                        canvas, paint, path, width, height);
                break;

            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawRoundedPath(new float[]{radius, radius, radius, radius, radius, radius, 0, 0},
                        canvas, paint, path, width, height);
                break;

            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawRoundedPath(new float[]{0, 0, radius, radius, radius, radius, radius, radius},
                    canvas, paint, path, width, height);
                break;

            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    /**
     * 绘制圆角矩形
     *
     * @param radius 圆角尺寸数组
     * @param canvas 画布
     * @param paint 画笔
     * @param path 路径
     * @param width 矩形宽
     * @param height 矩形高
     */
    private void drawRoundedPath(float[] radius, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The rectangle starts at the origin and spans the whole bitmap, so the rounded corners
        // fall on the bitmap's own corners.
        RectF rectF = new RectF(0, 0, width, height);
        // The radii array must hold at least eight values, one x,y pair for each corner.
        path.addRoundRect(rectF, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * The target size the corner radius is scaled to; same as setTargetSize.
     */
    public void setSize(int width, int height) {
        setTargetSize(width, height);
    }
}
