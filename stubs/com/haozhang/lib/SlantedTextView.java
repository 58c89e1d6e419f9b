/**
 * Stand-in for SlantedTextView (haozhang): a coloured triangle band across the view's top-right
 * corner with its text on the slant, as a corner tag.
 */
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("slantedText".equals(attrs.getAttributeName(i)) && attrs.getAttributeValue(i) != null) {
                    text = attrs.getAttributeValue(i);
                }
            }
        }
    }

    public SlantedTextView setText(String text) {
        this.text = text != null ? text : "";
        invalidate();
        return this;
    }

    public SlantedTextView setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Path band = new Path();
        band.moveTo(0, 0);
        band.lineTo(w, 0);
        band.lineTo(w, h);
        band.close();
        canvas.drawPath(band, bandPaint);
        canvas.save();
        canvas.rotate(45, w / 2f, h / 2f);
        canvas.drawText(text, w / 2f, h / 2f - (h / 4f), textPaint);
        canvas.restore();
    }
}
