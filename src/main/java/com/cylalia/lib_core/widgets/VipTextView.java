/*
 * Draws its text by hand instead of through TextView. Each newline-separated line is painted with
 * a vertical three-color gradient, cut to the available width, and shifted right past an optional
 * start drawable, which is drawn vertically centered. The gradient colors come from attributes in
 * initColors or from setColors, and are read on every draw.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;

import java.util.Objects;

public class VipTextView extends AppCompatTextView {
    /**
     * Start, center and end colors of the gradient. With null positions, LinearGradient spaces
     * them evenly from the top to the bottom of each line.
     */
    private int[] colors = {Color.parseColor("#A17A40"), Color.parseColor("#DCB368"), Color.parseColor("#A17A40")};

    public VipTextView(@NonNull Context context) {
        super(context);
        initColors(null);
    }

    public VipTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initColors(attrs);
    }

    public VipTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(attrs);
    }

    private void initColors(AttributeSet attrs) {
        // When attrs is null the array still resolves, and each getColor falls back to its
        // default, which matches the field's initial colors.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipTextView);
        if (typedArray != null) {
            colors = new int[]{
                    typedArray.getColor(R.styleable.VipTextView_stratColor, Color.parseColor("#A17A40")),
                    typedArray.getColor(R.styleable.VipTextView_centerColor, Color.parseColor("#DCB368")),
                    typedArray.getColor(R.styleable.VipTextView_endColor, Color.parseColor("#A17A40")),
            };
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only what this method paints appears; TextView's own text
        // layout and compound drawable drawing do not run.
        final TextPaint paint = this.getPaint();

        String original = this.getText().toString();
        final String[] strings = original.split("\n");
        // The baseline of line n sits at paddingTop + n * (height + extra) + height. For example,
        // textSize 40 and extra 10 give height 50, with baselines at paddingTop + 50, + 110 and +
        // 170.
        float height = this.getTextSize() + getLineSpacingExtra();
        float y = getPaddingTop();
        // Index 0 of getCompoundDrawables is the left drawable.
        final Drawable startIcon = this.getCompoundDrawables()[0];
        int padding = this.getCompoundDrawablePadding();
        Objects.toString(startIcon);
        if (startIcon != null) {
            int measuredWidth = startIcon.getIntrinsicWidth();
            int measuredHeight = startIcon.getIntrinsicHeight();
            // Centers the icon, at its intrinsic size, within the height left after top and bottom
            // padding.
            int iconTop = (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom() - measuredHeight) / 2 + this.getPaddingTop();
            startIcon.setBounds(this.getPaddingLeft(), iconTop, this.getPaddingLeft() + measuredWidth, iconTop + measuredHeight);
            startIcon.draw(canvas);

            float textStart = this.getPaddingLeft() + measuredWidth + padding;
            for (String string : strings) {
                // Each line gets a new shader spanning its own band from y to y + height, so every
                // line shows the full gradient.
                paint.setShader(new LinearGradient(textStart, y, textStart, y + height, colors, null, Shader.TileMode.CLAMP));
                // Width left for text after padding, the icon and the drawable padding. Longer
                // lines are shortened by TextUtils.ellipsize using the view's ellipsize setting.
                int maxLength = this.getWidth() - this.getPaddingStart() - this.getPaddingEnd() - measuredWidth - padding;
                String text = TextUtils.ellipsize(string, paint, maxLength, this.getEllipsize()).toString();
                canvas.drawText(text, textStart, y + height, paint);
                y += getLineSpacingExtra() + height;
            }

        } else {
            float textStart = this.getPaddingLeft();
            for (String string : strings) {
                paint.setShader(new LinearGradient(textStart, y, textStart, y + height, colors, null, Shader.TileMode.CLAMP));
                int maxLength = this.getWidth() - this.getPaddingStart() - this.getPaddingEnd();
                String text = TextUtils.ellipsize(string, paint, maxLength, this.getEllipsize()).toString();
                canvas.drawText(text, textStart, y + height, paint);
                y += getLineSpacingExtra() + height;
            }
        }
    }

    /**
     * Replaces the gradient colors, which are used on the next draw. LinearGradient needs at least
     * two colors.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
