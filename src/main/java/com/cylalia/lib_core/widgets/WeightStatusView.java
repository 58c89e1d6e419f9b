/*
 * Draws a horizontal BMI scale with four coloured sections. For the set height it shows the body
 * weight at each section boundary, puts a category label under each section and places a circular
 * marker at the current BMI. setData stores height, weight and the unit flag and triggers a
 * redraw. onMeasure records the view size that every position in onDraw is computed from. All x
 * positions map a 190-unit scale onto the bar width between the end dots, so unit u lies at
 * leftMargin + dotRadius + usable * u / 190, where usable is viewWidth minus two dot radii and two
 * left margins.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

public class WeightStatusView extends View {
    private final Context context;
    /**
     * Vertical space kept free above and below the bar; the bar sits midway between the two
     * margins.
     */
    private float topMargin, bottomMargin;
    private float leftMargin;
    /**
     * Radius of the end dots. The line paint's stroke is twice this, so the bar is as thick as a
     * dot is wide.
     */
    private float dotRadius;
    private Paint linePaint;
    private Paint textPaint;
    private int textColor;

    /**
     * Height is in metres and weight in kilograms, as the BMI formula and the kilogramsToPounds
     * conversion expect. The defaults give 70 / (1.7 squared) = 70 / 2.89, about 24.2.
     */
    private float height = 1.7f;
    private float weight = 70.0f;
    /**
     * When false, boundary weights are passed through kilogramsToPounds before they are displayed.
     */
    private boolean showDecimal = true;
    /**
     * Set in onMeasure and read by onDraw; both stay 0 until the first measure pass.
     */
    private float viewWidth, viewHeight;

    /**
     * Category labels of this length or longer are cut to five characters plus an ellipsis.
     */
    private int maxLabelLength = 8;

    public WeightStatusView(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    public WeightStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public WeightStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs from the one-argument constructor no value is found, so the cl_main_hint
        // default colour applies.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeightStatusView);
        textColor = typedArray.getColor(R.styleable.WeightStatusView_weight_text_color, getResources().getColor(R.color.cl_main_hint));
        // Recycled right after the single read, since the TypedArray is not used again.
        typedArray.recycle();

        leftMargin = AppUtils.dipToPixels(4.0f);
        dotRadius = AppUtils.dipToPixels(4.0f);
        topMargin = AppUtils.dipToPixels(30.0f);
        bottomMargin = AppUtils.dipToPixels(30.0f);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        // The stroke width equals the dot diameter. With FILL style, the same paint also fills the
        // end dots and the marker circles.
        linePaint.setStrokeWidth(dotRadius * 2);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(AppUtils.spToPx(context, 12.5f));
    }

    /**
     * Only stores the values and invalidates; the measured size is unaffected.
     */
    public void setData(float height, float weight, boolean showDecimal) {
        this.height = height;
        this.weight = weight;
        this.showDecimal = showDecimal;
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar spans BMI 13..32 in 190 units: thin, normal, overweight and heavy sections
        linePaint.setColor(Color.parseColor("#52A2F4"));
        // The left dot marks the start of the bar. Its centre y, midway between topMargin and
        // viewHeight minus bottomMargin, is reused by every line and circle below.
        canvas.drawCircle(leftMargin + dotRadius, topMargin + (viewHeight - topMargin - bottomMargin) / 2
                , dotRadius, linePaint);
        // The first section spans units 0 to 55. At 10 units per BMI point (190 units over 32
        // minus 13 = 19 points), that is BMI 13 to 18.5.
        canvas.drawLine(leftMargin + dotRadius, topMargin + (viewHeight - topMargin - bottomMargin) / 2,
                leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 55 / 190, topMargin + (viewHeight - topMargin - bottomMargin) / 2
                , linePaint);

        // Weight at the BMI boundary 18.5 for the current height
        float line1Weight = 18.5f * height * height;
        // Each boundary weight is centred over its boundary, with its baseline 20dp from the top.
        // With height 1.7, 18.5 × 2.89 = 53.465 before rounding.
        if (showDecimal) {
            String line1WeightString = "" + AppUtils.roundToOneDecimal(line1Weight);
            canvas.drawText(line1WeightString,
                    leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 55 / 190 - textPaint.measureText(line1WeightString) / 2,
                    AppUtils.dipToPixels(20.0f), textPaint);
        } else {
            String line1WeightString = "" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(line1Weight));
            canvas.drawText(line1WeightString,
                    leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 55 / 190 - textPaint.measureText(line1WeightString) / 2,
                    AppUtils.dipToPixels(20.0f), textPaint);
        }

        String thinString = context.getString(R.string.app_weight_thin);
        // Example: a 10-character label becomes its first five characters plus "...", 8 characters
        // in all. Labels shorter than 8 are drawn unchanged, and the threshold keeps substring(0,
        // 5) in range.
        if (thinString.length() >= maxLabelLength) {
            thinString = thinString.substring(0, 5) + "...";
        }
        // Centred at unit 27.5, the middle of the first section, with its baseline 10dp above the
        // bottom edge.
        canvas.drawText(thinString,
                leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 27.5f / 190 - textPaint.measureText(thinString) / 2,
                viewHeight - AppUtils.dipToPixels(10.0f), textPaint);

        linePaint.setColor(Color.parseColor("#3FE5A0"));
        // The second section runs from unit 55 to 110, which is BMI 18.5 to 24.
        canvas.drawLine(leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 55 / 190, topMargin + (viewHeight - topMargin - bottomMargin) / 2,
                leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 110 / 190, topMargin + (viewHeight - topMargin - bottomMargin) / 2
                , linePaint);

        // With height 1.7: 24 × 2.89 = 69.36 before rounding.
        float line2Weight = 24 * height * height;
        if (showDecimal) {
            String line2WeightString = "" + AppUtils.roundToOneDecimal(line2Weight);
            canvas.drawText(line2WeightString,
                    leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 110 / 190 - textPaint.measureText(line2WeightString) / 2,
                    AppUtils.dipToPixels(20.0f), textPaint);
        } else {
            String line2WeightString = "" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(line2Weight));
            canvas.drawText(line2WeightString,
                    leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 110 / 190 - textPaint.measureText(line2WeightString) / 2,
                    AppUtils.dipToPixels(20.0f), textPaint);
        }


        String normalString = context.getString(R.string.app_weight_normal);
        if (normalString.length() >= maxLabelLength) {
            normalString = normalString.substring(0, 5) + "...";
        }
        // Centred at unit 82.5, midway between 55 and 110.
        canvas.drawText(normalString
                , leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 82.5f / 190 - textPaint.measureText(normalString) / 2
                , viewHeight - AppUtils.dipToPixels(10.0f), textPaint);

        linePaint.setColor(Color.parseColor("#F19F1A"));
        // The third section runs from unit 110 to 150, which is BMI 24 to 28.
        canvas.drawLine(leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 110 / 190, topMargin + (viewHeight - topMargin - bottomMargin) / 2,
                leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 150 / 190, topMargin + (viewHeight - topMargin - bottomMargin) / 2
                , linePaint);

        // With height 1.7: 28 × 2.89 = 80.92 before rounding.
        float line3Weight = 28 * height * height;
        if (showDecimal) {
            String line3WeightString = "" + AppUtils.roundToOneDecimal(line3Weight);
            canvas.drawText(line3WeightString,
                    leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 150 / 190 - textPaint.measureText(line3WeightString) / 2,
                    AppUtils.dipToPixels(20.0f), textPaint);
        } else {
            String line3WeightString = "" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(line3Weight));
            canvas.drawText(line3WeightString,
                    leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 150 / 190 - textPaint.measureText(line3WeightString) / 2,
                    AppUtils.dipToPixels(20.0f), textPaint);
        }

        String overString = context.getString(R.string.app_weight_over_weight);
        if (overString.length() >= maxLabelLength) {
            overString = overString.substring(0, 5) + "...";
        }
        // Centred at unit 130, midway between 110 and 150.
        canvas.drawText(overString
                , leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 130 / 190 - textPaint.measureText(overString) / 2
                , viewHeight - AppUtils.dipToPixels(10.0f), textPaint);

        linePaint.setColor(Color.parseColor("#EA4B32"));
        // The last section runs from unit 150 to 190, which is BMI 28 to 32, ending at the right
        // dot.
        canvas.drawLine(leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 150 / 190, topMargin + (viewHeight - topMargin - bottomMargin) / 2,
                leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 190 / 190, topMargin + (viewHeight - topMargin - bottomMargin) / 2
                , linePaint);


        String heavyString = context.getString(R.string.app_weight_heavy);
        if (heavyString.length() >= maxLabelLength) {
            heavyString = heavyString.substring(0, 5) + "...";
        }
        // Centred at unit 170, midway between 150 and 190.
        canvas.drawText(heavyString
                , leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * 170 / 190 - textPaint.measureText(heavyString) / 2
                , viewHeight - AppUtils.dipToPixels(10.0f), textPaint);

        // Same x as unit 190 (viewWidth minus dotRadius minus leftMargin). It is drawn in the last
        // section's colour, which is still set on the paint.
        canvas.drawCircle(viewWidth - dotRadius - leftMargin, topMargin + (viewHeight - topMargin - bottomMargin) / 2
                , dotRadius, linePaint);


        // Marker position: BMI clamped to the bar range 13..32
        float calculatedBMI = weight / (height * height);
        float placedBMI;
        // Clamping keeps the marker on the bar: a BMI of 35 is drawn at 32, the right end, and 10
        // at 13, the left end.
        if (calculatedBMI <= 13) {
            placedBMI = 13;
        } else if (calculatedBMI >= 32) {
            placedBMI = 32;
        } else {
            placedBMI = calculatedBMI;
        }
        // Offset from the bar start in BMI points; usable / 19 gives pixels per point, matching
        // the sections' 10 units per point. The defaults give 24.22 - 13 = 11.22, just past the 24
        // boundary at 11.
        float movePlacedBMI = placedBMI - 13;
        linePaint.setColor(Color.parseColor("#DEEEFF"));
        // A larger 8.5dp halo is drawn first, so the coloured 6.5dp dot drawn next sits inside it.
        canvas.drawCircle(leftMargin + dotRadius + (viewWidth - dotRadius * 2 - leftMargin * 2) * movePlacedBMI / (32 - 13), topMargin + (viewHeight - topMargin - bottomMargin) / 2
                , AppUtils.dipToPixels(8.5f), linePaint);

        // These thresholds match the section boundaries, so the dot takes the colour of the
        // section under it. A BMI of exactly 18.5 counts as the second section.
        if (placedBMI < 18.5) {
            linePaint.setColor(Color.parseColor("#52A2F4"));
        } else if (placedBMI < 24) {
            linePaint.setColor(Color.parseColor("#3FE5A0"));
        } else if (placedBMI < 28) {
            linePaint.setColor(Color.parseColor("#F19F1A"));
        } else {
            linePaint.setColor(Color.parseColor("#EA4B32"));
        }
        canvas.drawCircle(leftMargin + dotRadius + movePlacedBMI * (viewWidth - dotRadius * 2 - leftMargin * 2) / (32 - 13), topMargin + (viewHeight - topMargin - bottomMargin) / 2
                , AppUtils.dipToPixels(6.5f), linePaint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the offered sizes as they are, so wrap_content takes all the space the parent
        // allows.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // The paint is updated as well, because onDraw reads the text colour only from textPaint.
        textPaint.setColor(textColor);
        invalidate();
    }
}
