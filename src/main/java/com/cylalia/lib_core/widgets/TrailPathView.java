/*
 * Draws a route as a straight-line polyline through a list of points given in this view's pixel
 * coordinates. A start icon is drawn at the first point and an end icon at the last. setPoints
 * supplies the list and requests a redraw; nothing is drawn while the list is null or empty.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;

import java.util.List;

public class TrailPathView extends View {
    private List<Point> points;
    private float viewWidth;
    private float viewHeight;
    private Paint routePaint;
    private Paint markerPaint;
    private Bitmap startIcon;
    private Bitmap endIcon;
    private final Context viewContext;

    public TrailPathView(Context context) {
        super(context);
        viewContext = context;
        initPaints();
    }

    public TrailPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;
        initPaints();
    }
    public TrailPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = context;
        initPaints();
    }
    /**
     * Sets up a 6 px anti-aliased stroke in the route color and decodes both icons once for each
     * view from mipmap resources.
     */
    private void initPaints(){
        //初始化画笔
        routePaint = new Paint();
        routePaint.setAntiAlias(true);
        routePaint.setStyle(Paint.Style.STROKE);
        routePaint.setStrokeWidth(6);
        routePaint.setColor(ContextCompat.getColor(viewContext,
                R.color.color_healthy_map_line));

        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);

        startIcon = BitmapFactory.decodeResource(viewContext.getResources(), R.mipmap.healthy_origin_icon);
        endIcon = BitmapFactory.decodeResource(viewContext.getResources(), R.mipmap.healthy_end_icon);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null || points.size() == 0)return;
        Path path = new Path();
        // The first point starts the path and each later point adds a segment; a single point
        // draws no line, but both icons are still drawn.
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            if (i == 0) {
                path.moveTo(point.x / 1.0f, point.y / 1.0f);
            } else {
                path.lineTo(point.x / 1.0f, point.y / 1.0f);
            }
        }

        // Icons are drawn after the route so that they cover it. Each is centred horizontally on
        // its point and lifted by two thirds of its height; a 60 px icon has its top at y - 40.
        canvas.drawPath(path, routePaint);

        // 在起点绘制图标
        canvas.drawBitmap(startIcon, points.get(0).x / 1.0f - startIcon.getWidth() / 2.0f, points.get(0).y / 1.0f - startIcon.getHeight() / 1.5F, markerPaint);

        // 在终点绘制图标
        canvas.drawBitmap(endIcon, points.get(points.size() - 1).x / 1.0f - endIcon.getWidth() / 2.0f, points.get(points.size() - 1).y / 1.0f - endIcon.getHeight() / 1.5F, markerPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass result is replaced with the raw spec sizes, whatever the measure mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = widthSize;
        viewHeight = heightSize;
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }
    /**
     * The list is kept as given, so later changes to it appear on the next redraw.
     */
    public void setPoints(List<Point> points) {
        this.points = points;
        // 在数据设置完成后刷新视图
        invalidate();
    }
}
