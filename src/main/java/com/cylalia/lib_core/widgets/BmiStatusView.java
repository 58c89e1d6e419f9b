/*
 * Draws a horizontal BMI scale covering BMI 13 to 32 as four colored segments: blue, green, orange
 * and red. Boundary values 18.5, 24 and 28 are written above the bar and category names below it.
 * A ring marker sits at the BMI computed from the latest setData values. onMeasure caches the
 * width and height that onDraw turns into positions; a track runs from paddingStart+radius to
 * viewWidth-paddingStart-radius. Each position along it is the track width times a fraction of
 * 190, which is BMI minus 13, times ten.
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

/**
 * 描述:体重状态
 */
public class BmiStatusView extends View {

    /**
     * Reused for every segment, end cap and marker circle, with its color switched before each
     * draw.
     */
    private Paint barPaint;
    private float radius;
    private float paddingStart;
    private int textColor;
    private int maxLabelLength = 8;
    private float weightKg = 70.0f;
    private float heightMeters = 1.70f;
    private boolean valueVisible = true;
    private float viewWidth;
    private float viewHeight;
    /**
     * Space above the bar for the boundary numbers; indicatorHeight is the space below for the
     * category names.
     */
    private float topMargin;
    private Paint textPaint;
    private float indicatorHeight;
    private final Context context;

    public BmiStatusView(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    public BmiStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public BmiStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Only the text color comes from XML, falling back to the cl_main_hint color; all other sizes
     * are fixed dp or sp values converted to pixels.
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeightStatusView);
        textColor = ta.getColor(R.styleable.WeightStatusView_weight_text_color, getResources().getColor(R.color.cl_main_hint));
        ta.recycle();
        paddingStart = AppUtils.dipToPixels(4f);
        radius = AppUtils.dipToPixels(4f);
        topMargin = AppUtils.dipToPixels(30f);
        indicatorHeight = AppUtils.dipToPixels(30f);
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        // A stroke width of twice the radius makes the bar as thick as the round end caps.
        barPaint.setStrokeWidth(radius * 2);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(AppUtils.spToPx(context, 12.5f));
    }

    /**
     * Stores the values and redraws; heightMeters is in meters and weightKg in kilograms.
     */
    public void setData(float heightMeters, float weightKg, boolean valueVisible) {
        this.heightMeters = heightMeters;
        this.weightKg = weightKg;
        this.valueVisible = valueVisible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //偏瘦
        barPaint.setColor(Color.parseColor("#52A2F4"));
        // The bar's center line lies midway between topMargin and the top of the label area at the
        // bottom.
        canvas.drawCircle(paddingStart + radius, topMargin + (viewHeight - topMargin - indicatorHeight) / 2, radius, barPaint);
        // Ends at 55/190 of the track, which is BMI 13+5.5 = 18.5.
        canvas.drawLine(paddingStart + radius, topMargin + (viewHeight - topMargin - indicatorHeight) / 2,
                paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (55) / 190,
                topMargin + (viewHeight - topMargin - indicatorHeight) / 2, barPaint);
        String weightThin = AppUtils.roundToOneDecimal(18.5f) + "";
        canvas.drawText(weightThin, paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (55) / 190
                - textPaint.measureText(weightThin) / 2f, AppUtils.dipToPixels(20f), textPaint);
        String tipsWeightThin = context.getString(R.string.app_bmi_thin);
        // Labels of 8 or more characters are cut to their first 5 plus "...", so a 10-character
        // label becomes 8 characters; a 7-character label is drawn whole.
        if (tipsWeightThin.length() >= maxLabelLength) {
            tipsWeightThin = tipsWeightThin.substring(0, 5) + "...";
        }
        // 27.5/190 is the midpoint of the first segment, so the label is centered under it; the
        // others use 82.5, 130 and 170 the same way.
        canvas.drawText(tipsWeightThin, paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (27.5f) / 190
                - textPaint.measureText(tipsWeightThin) / 2f, viewHeight - AppUtils.dipToPixels(10f), textPaint);
        //正常
        barPaint.setColor(Color.parseColor("#3FE5A0"));
        // 110/190 maps to BMI 24 and 150/190 to BMI 28, matching the labels drawn above.
        canvas.drawLine(paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (55) / 190,
                topMargin + (viewHeight - topMargin - indicatorHeight) / 2,
                paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (110) / 190,
                topMargin + (viewHeight - topMargin - indicatorHeight) / 2, barPaint);
        String weightNormal = AppUtils.roundToOneDecimal(24f) + "";
        canvas.drawText(weightNormal, paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (110) / 190
                - textPaint.measureText(weightNormal) / 2f, AppUtils.dipToPixels(20f), textPaint);
        String tipsWeightNormal = context.getString(R.string.app_bmi_normal);
        if (tipsWeightNormal.length() >= maxLabelLength) {
            tipsWeightNormal = tipsWeightNormal.substring(0, 5) + "...";
        }
        canvas.drawText(tipsWeightNormal, paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (82.5f) / 190
                - textPaint.measureText(tipsWeightNormal) / 2f, viewHeight - AppUtils.dipToPixels(10f), textPaint);
        //超重
        barPaint.setColor(Color.parseColor("#F19F1A"));
        canvas.drawLine(paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (110) / 190,
                topMargin + (viewHeight - topMargin - indicatorHeight) / 2,
                paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (150) / 190,
                topMargin + (viewHeight - topMargin - indicatorHeight) / 2, barPaint);
        String weightOverWeight = AppUtils.roundToOneDecimal(28f) + "";
        canvas.drawText(weightOverWeight, paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (150) / 190
                - textPaint.measureText(weightOverWeight) / 2f, AppUtils.dipToPixels(20f), textPaint);
        String tipsWeightOverWeight = context.getString(R.string.app_bmi_over_weight);
        if (tipsWeightOverWeight.length() >= maxLabelLength) {
            tipsWeightOverWeight = tipsWeightOverWeight.substring(0, 5) + "...";
        }
        canvas.drawText(tipsWeightOverWeight, paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (130) / 190
                - textPaint.measureText(tipsWeightOverWeight) / 2f, viewHeight - AppUtils.dipToPixels(10f), textPaint);
        //重度
        barPaint.setColor(Color.parseColor("#EA4B32"));
        canvas.drawLine(paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (150) / 190,
                topMargin + (viewHeight - topMargin - indicatorHeight) / 2,
                paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (190) / 190,
                topMargin + (viewHeight - topMargin - indicatorHeight) / 2, barPaint);
        String tipsWeightHeavy = context.getString(R.string.app_bmi_heavy);
        if (tipsWeightHeavy.length() >= maxLabelLength) {
            tipsWeightHeavy = tipsWeightHeavy.substring(0, 5) + "...";
        }
        canvas.drawText(tipsWeightHeavy, paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * (170) / 190
                - textPaint.measureText(tipsWeightHeavy) / 2f, viewHeight - AppUtils.dipToPixels(10f), textPaint);
        //最后一个圆圈
        canvas.drawCircle(viewWidth - radius - paddingStart, topMargin + (viewHeight - topMargin - indicatorHeight) / 2, radius, barPaint);
        // The BMI is clamped to the drawn range 13 to 32; with heightMeters 0 the result is
        // Infinity, which the clamp turns into 32.
        float bmi = weightKg / (heightMeters * heightMeters);
        if (bmi < 13f)
            bmi = 13f;
        else if (bmi > 32f)
            bmi = 32f;
        // The BMI offset is mapped over the 19-unit range: the default 70 kg at 1.70 m gives BMI
        // about 24.2, kai about 11.2, so the marker sits about 59% along the track.
        float kai = bmi - 13f;
        barPaint.setColor(Color.parseColor("#DEEEFF"));
        // A light 8.5 dp disc is drawn first, then a 6.5 dp disc in the category color on top,
        // which forms a ring.
        canvas.drawCircle(paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * kai / 19f, topMargin + (viewHeight - topMargin - indicatorHeight) / 2, AppUtils.dipToPixels(8.5f), barPaint);

        // The thresholds are the same ones the segments use, so the marker's color matches the
        // segment under it; 24.2 draws orange.
        if (bmi < 18.5f) {
            barPaint.setColor(Color.parseColor("#52A2F4"));
        } else if (bmi < 24f) {
            barPaint.setColor(Color.parseColor("#3FE5A0"));
        } else if (bmi < 28f) {
            barPaint.setColor(Color.parseColor("#F19F1A"));
        } else {
            barPaint.setColor(Color.parseColor("#EA4B32"));
        }
        canvas.drawCircle(paddingStart + radius + (viewWidth - radius * 2 - paddingStart * 2) * kai / 19f, topMargin + (viewHeight - topMargin - indicatorHeight) / 2, AppUtils.dipToPixels(6.5f), barPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken whatever the mode, so with wrap_content the view fills the size
        // its parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    /**
     * Updates the paint too, because onDraw reads the color from textPaint, not from textColor.
     */
    public void setTextColor(int color) {
        textColor = color;
        textPaint.setColor(textColor);
        invalidate();
    }
}
