/*
 * Clips this layout's children to a rounded rectangle of its measured size before they draw, with
 * the corner radius from the round_radius attribute: 30 when that attribute is absent, 20 when the
 * layout is created without attributes.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;

public class MapRoundRelativeLayout extends RelativeLayout {

    private float cornerRadius = 20;// 圆角的大小
    private Path clipPath;// 裁剪画布用的圆角路径

    public MapRoundRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public MapRoundRelativeLayout(@NonNull Context context, @Nullable
                                    AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapRoundRelativeLayout(@NonNull Context context, @Nullable
                                    AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.MapRoundRelativeLayout);
            cornerRadius = typedArray.getDimension(R.styleable.
                    MapRoundRelativeLayout_round_radius, 30);
            typedArray.recycle();
        }
        clipPath = new Path();
    }

    // 按圆角裁剪画布后再绘制子View
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the measured size, so it follows size changes;
        // only dispatchDraw is clipped, so the layout's own background is not.
        clipPath.reset();
        clipPath.addRoundRect(
                new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                cornerRadius, cornerRadius, Path.Direction.CW);
        // Turns on anti-aliasing and bitmap filtering for drawing through this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        // From Android P, clipPath with Region.Op.REPLACE throws for apps targeting that level, so
        // the default intersecting clip is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.REPLACE);
        }
        super.dispatchDraw(canvas);
    }
}
