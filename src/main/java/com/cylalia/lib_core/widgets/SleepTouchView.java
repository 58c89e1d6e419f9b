/*
 * Renders a night's sleep as a timeline of stage bars and lets the user drag across it to inspect
 * one stage. `setData` supplies the segments and clears the selection. `onMeasure` fixes the view
 * size and the height of one band unit. `onDraw` derives pixels-per-minute from the summed segment
 * durations and stacks stages in vertical bands. It then draws a marker and an info bubble for the
 * selected minute. `onTouchEvent` maps x positions back to minutes with the pixels-per-minute
 * value from the last draw, and asks the parent not to intercept while a drag is active.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SleepTouchView extends View {
    private final String  logTag = "SleepTouchView";
    private HealthSleepDetailData sleepData;
    private boolean touching ;
    private boolean dragging ;
    /**
     * Minute offset from the start of sleep that the user selected. A value of -1 means nothing is
     * selected and no bubble is drawn.
     */
    private int selectedIndex = -1;
    private int awakeColor;
    private int eyeMoveColor;
    private int lightColor;
    private int deepColor;
    private int emptyColor;
    private  int  thumbColor;
    private  int  timeRangeColor;
    private  int  thumbBgColor;

    private float viewWidth;
    private float viewHeight;

    private float chartTop;
    private float thumbBottom;
    private float thumbWidth;

    private Paint awakePaint;
    private Paint eyeMovePaint;
    private Paint lightPaint;
    private Paint deepPaint;
    private Paint emptyPaint;
    private Paint awakeLinePaint;
    private Paint    thumbBgPaint;
    private  Paint   textPaint;

    private float lineStrokeWidth;
    private float unitHeight;

    /**
     * Holds the minute total of the segments being drawn; `onDraw` recomputes it on every pass.
     */
    private  int   defaultMinutes  = 500;
    private  int    totalMinutes;

    /**
     * Computed in `onDraw` and reused by `onTouchEvent` to turn an x coordinate into a minute
     * index.
     */
    private  float     pixelsPerMinute;
    private  final   Context   context;
    private  WeakViewRunnable  refreshTask ;

    /**
     * Holds the view only through a weak reference. Running it after the view has been collected
     * does nothing; otherwise it re-applies the parent-intercept state.
     */
    private static class WeakViewRunnable  implements  Runnable {
        private final  WeakReference viewRef;
        WeakViewRunnable(SleepTouchView sleepTouchView) {
            viewRef  =  new WeakReference(sleepTouchView);
        }

        @Override
        public void run() {
            SleepTouchView  sleepTouchView  = (SleepTouchView) viewRef.get();
            if (sleepTouchView != null) {
                  sleepTouchView.updateParentIntercept();
            }
        }
    }

    /**
     * While a finger is down, this marks a drag and stops the parent, for example a scrolling
     * container, from taking the gesture. It then repaints the selection. Otherwise it hands
     * interception back to the parent.
     */
    private void updateParentIntercept() {
        if (touching) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
    }

    public SleepTouchView(Context context) {
        super(context);
        this.context  =  context;
        initFromAttributes(context, null);
    }

    public SleepTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context  =  context;
        initFromAttributes(context, attrs);
    }

    public SleepTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context  =  context;
        initFromAttributes(context, attrs);
    }

    /**
     * Each colour falls back to a library colour resource when the attribute is absent. Awake and
     * empty share the same default.
     */
    private void initFromAttributes(Context context, AttributeSet set) {
        TypedArray   array  =  context.obtainStyledAttributes(set,R.styleable.SleepTouchView);
        this.awakeColor  =  array.getColor(R.styleable.SleepTouchView_sleep_touch_awake,getResources().getColor(R.color.cl_sleep_awake));
        this.eyeMoveColor =  array.getColor(R.styleable.SleepTouchView_sleep_touch_eye_move,getResources().getColor(R.color.cl_sleep_eye));
        this.lightColor =  array.getColor(R.styleable.SleepTouchView_sleep_touch_light,getResources().getColor(R.color.cl_sleep_light2));
        this.deepColor =   array.getColor(R.styleable.SleepTouchView_sleep_touch_deep,getResources().getColor(R.color.cl_sleep_deep2));
        this.emptyColor =  array.getColor(R.styleable.SleepTouchView_sleep_touch_empty,getResources().getColor(R.color.cl_sleep_awake));
        this.thumbColor  =  array.getColor(R.styleable.SleepTouchView_sleep_touch_thumb,getResources().getColor(R.color.cl_sleep_thumb));
        this.timeRangeColor  =  array.getColor(R.styleable.SleepTouchView_sleep_touch_thumb2,getResources().getColor(R.color.cl_sleep_thumb2));
        this.thumbBgColor =  array.getColor(R.styleable.SleepTouchView_sleep_touch_thumb_bg,getResources().getColor(R.color.cl_sleep_thumb_bg));

        array.recycle();
        awakePaint  =  new Paint();
        awakePaint.setAntiAlias(true);
        awakePaint.setColor(this.awakeColor);

        eyeMovePaint  =  new Paint();
        eyeMovePaint.setAntiAlias(true);
        eyeMovePaint.setColor(this.eyeMoveColor);

        lightPaint  =  new Paint();
        lightPaint.setAntiAlias(true);
        lightPaint.setColor(this.lightColor);

        deepPaint  =  new Paint();
        deepPaint.setAntiAlias(true);
        deepPaint.setColor(this.deepColor);

        emptyPaint  =  new Paint();
        emptyPaint.setAntiAlias(true);
        emptyPaint.setColor(this.emptyColor);
        emptyPaint.setTextSize(AppUtils.spToPx(context,23.1f));

        lineStrokeWidth   =  AppUtils.dipToPixels(0);
        awakeLinePaint  =  new Paint();
        awakeLinePaint.setAntiAlias(true);
        awakeLinePaint.setColor(this.awakeColor);
        awakeLinePaint.setStrokeWidth(lineStrokeWidth);

        thumbBgPaint  =  new Paint();
        thumbBgPaint.setAntiAlias(true);
        thumbBgPaint.setColor(this.thumbBgColor);
        thumbBgPaint.setStrokeWidth(AppUtils.dipToPixels(1.5f));
        thumbBgPaint.setStyle(Paint.Style.FILL);

        textPaint  =  new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(AppUtils.spToPx(context, 12));

        // The chart bars start 87dp from the top, below the bubble, which occupies the top 57dp.
        chartTop   =  AppUtils.dipToPixels(87);
        thumbBottom   =  AppUtils.dipToPixels(57);
        // Chinese labels are shorter, so the bubble is 120dp wide for "zh" and 140dp for every
        // other language.
        String  des  =  LanguageUtils.getLanguage();
        if (des != null && des.equals("zh")) {
            thumbWidth  = AppUtils.dipToPixels(120);
        } else {
            thumbWidth  = AppUtils.dipToPixels(140);
        }


        refreshTask  =  new WeakViewRunnable(this);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String  tag  =  "SleepTouchView";
        if (sleepData  != null) {
            // The date parse happens before the segment loop, so the selection search below can
            // turn minute offsets into clock times.
            List<SleepChartView.SleepSegment>  segmentList = sleepData.getChartDataList();
                totalMinutes = 0;
                String   fallAsleepTime =  sleepData.getFallSleepTime();
                SimpleDateFormat  sf  =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date  fallAsleepDateTime  =  null;
                try {
                    // A null or unparseable fall-asleep time leaves `fallAsleepDateTime` null. The
                    // bars are still drawn, but the bubble is skipped.
                    fallAsleepDateTime  =  sf.parse(fallAsleepTime);
                } catch (Exception   e) {
                    e.printStackTrace();
                }

                if (segmentList != null && segmentList.size() > 0) {
                    for (SleepChartView.SleepSegment segment : segmentList) {
                        totalMinutes =  totalMinutes + segment.getSleepDuration();
                    }

                    Logger.logInfo(tag, "mins="+totalMinutes);
                // Falling back to 300 minutes keeps `pixelsPerMinute` finite when every segment
                // has zero duration.
                if (totalMinutes  ==  0) {
                    totalMinutes  =  300;
                }

                // For example, a 600px view showing 300 minutes gives 2px per minute.
                pixelsPerMinute = viewWidth / totalMinutes;

                float beginX  = 0;
                // Each segment becomes a vertical line whose stroke width equals its duration in
                // pixels. Centring it at `beginX + lineWidth/2` fills exactly `beginX` to `beginX
                // + lineWidth`. Only types 0 to 3 draw and advance `beginX`.
                for (SleepChartView.SleepSegment segment : segmentList) {
                    int   type   =  segment.getSleepType();
                    int   duration  = segment.getSleepDuration();
                    // Bands below `chartTop` are measured in tenths of the chart height. With
                    // 200px of chart, `unitHeight` is 20: awake covers 0–50, eye movement 50–100,
                    // light 100–150 and deep 150 to the bottom.
                    if (type  == 0) {
                        float  lineWidth  =  duration * pixelsPerMinute;
                        awakePaint.setStrokeWidth(lineWidth);
                        float  x  =  beginX + lineWidth/2;
                        canvas.drawLine(x,chartTop + 0,x,chartTop +  unitHeight * 2.5f, awakePaint);
                        beginX = beginX +  lineWidth;
                    } else if (type  == 1) {
                        float  lineWidth  =  duration * pixelsPerMinute;
                        lightPaint.setStrokeWidth(lineWidth);
                        float  x  =  beginX + lineWidth/2;
                        canvas.drawLine(x,chartTop  + unitHeight * 5,x,chartTop + unitHeight * 7.5f, lightPaint);
                        beginX = beginX +  lineWidth;
                    } else if (type  == 2) {
                        float  lineWidth  =  duration * pixelsPerMinute;
                        deepPaint.setStrokeWidth(lineWidth);
                        float  x  =  beginX + lineWidth/2;
                        canvas.drawLine(x,chartTop  + unitHeight * 7.5f,x,viewHeight, deepPaint);
                        beginX = beginX +  lineWidth;
                    } else if (type  == 3) {
                        float  lineWidth  =  duration * pixelsPerMinute;
                        eyeMovePaint.setStrokeWidth(lineWidth);
                        float  x  =  beginX + lineWidth/2;
                        canvas.drawLine(x,chartTop  + unitHeight * 2.5f,x,chartTop +  unitHeight * 5, eyeMovePaint);
                        beginX = beginX +  lineWidth;
                    }
                }
            }




            int    allMinutes  =   0;
            if (segmentList != null && segmentList.size() > 0 &&  selectedIndex  >= 0) {
                // The bubble centre follows the selected minute but is clamped to stay fully
                // inside the view. For example, with a 280px bubble in a 1000px view, the centre
                // stays between 140 and 860.
                float  startX  =  (selectedIndex +  0.5f) * pixelsPerMinute;
                if (startX < thumbWidth/2) {
                    startX  =   thumbWidth/2;
                } else if (startX > viewWidth - thumbWidth/2) {
                    startX  =   viewWidth -  thumbWidth/2;
                }

                    // Finds the first segment whose cumulative end reaches the selected minute.
                    // With durations 30 and 60 and a selection of 45, the running total is 30 and
                    // then 90, so the second segment matches, spanning minutes 30 to 90.
                    for (SleepChartView.SleepSegment segment : segmentList) {
                        int duration = segment.getSleepDuration();
                        allMinutes = allMinutes + duration;
                        if (allMinutes >= selectedIndex) {
                            int startTime = allMinutes - duration;
                            if (fallAsleepDateTime != null) {
                                // Start and end are the fall-asleep time plus minute offsets in
                                // milliseconds. They are converted to seconds for `DateUtils`.
                                long start = fallAsleepDateTime.getTime() + startTime * 60 * 1000;
                                long end = fallAsleepDateTime.getTime() + allMinutes * 60 * 1000;
                                String startTimeStr = DateUtils.formatSecondsToTime("" + start / 1000);
                                String endTimeStr = DateUtils.formatSecondsToTime("" + end / 1000);
                                int type = segment.getSleepType();
                                String typeString = "";
                                if (type == 0) {
                                    typeString = context.getString(R.string.wake_sleep);
                                } else if (type == 1) {
                                    typeString = context.getString(R.string.light_sleep);
                                    thumbBgPaint.setColor(lightColor);
                                } else if (type == 2) {
                                    typeString = context.getString(R.string.deep_sleep);
                                    thumbBgPaint.setColor(deepColor);
                                } else if (type == 3) {
                                    typeString = context.getString(R.string.app_eye_move);
                                    thumbBgPaint.setColor(eyeMoveColor);
                                }

                                // The marker line takes the stage colour, and the paint is reset
                                // to the bubble background right afterwards. This keeps the stage
                                // colour off the bubble and off the next draw.
                                canvas.drawLine(selectedIndex * pixelsPerMinute, 0, selectedIndex * pixelsPerMinute, viewHeight, thumbBgPaint);
                                thumbBgPaint.setColor(thumbBgColor);
                                RectF rectF = new RectF(startX - thumbWidth / 2f, 0, startX + thumbWidth / 2, thumbBottom);
                                float   radius   =  AppUtils.dipToPixels(6.7f);
                                canvas.drawRoundRect(rectF, radius,radius, thumbBgPaint);

                                // The label, duration and unit share one baseline at 28dp. Each is
                                // offset by the measured width of the text before it: label at
                                // 14dp, number 16dp past the label, unit 19dp past the number. The
                                // time range sits on a second line at 43dp.
                                textPaint.setTextSize(AppUtils.spToPx(context, 12));
                                textPaint.setColor(thumbColor);
                                canvas.drawText(typeString, startX - thumbWidth / 2f + AppUtils.dipToPixels(14), AppUtils.dipToPixels(28), textPaint);
                                float width  = textPaint.measureText(typeString);

                                textPaint.setTextSize(AppUtils.spToPx(context, 20));
                                String  minStr  =  "" + segment.getSleepDuration();
                                canvas.drawText(minStr, startX - thumbWidth / 2f + width + AppUtils.dipToPixels(16), AppUtils.dipToPixels(28), textPaint);
                                float  minWidth  = textPaint.measureText(minStr);

                                textPaint.setTextSize(AppUtils.spToPx(context, 12));
                                String  minUnitStr  =  context.getString(R.string.string_minute_unit);
                                canvas.drawText(minUnitStr, startX - thumbWidth / 2f + width + minWidth  + AppUtils.dipToPixels(19), AppUtils.dipToPixels(28), textPaint);

                                textPaint.setColor(timeRangeColor);
                                canvas.drawText(startTimeStr + "-" + endTimeStr, startX - thumbWidth / 2f + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43), textPaint);
                            }
                            break;
                        }
                    }
                }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes directly whatever the measure mode, so the view fills whatever size
        // the parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int)viewWidth, (int)viewHeight);
        // Divides the area below `chartTop` into ten units. `onDraw` uses them to place the four
        // stage bands.
        unitHeight   =  (viewHeight - chartTop)/10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without segments there is nothing to select, so the event gets the default View
        // handling.
        if (sleepData == null) return super.onTouchEvent(event);
        List<SleepChartView.SleepSegment>  segmentList = sleepData.getChartDataList();
        if (segmentList == null || segmentList.size() == 0) return super.onTouchEvent(event);

        // The DOWN is always consumed, so the gesture's MOVE events reach this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            touching =  true;
            float xPos  = event.getX();
            event.getY();

            // The x position is clamped into the view before dividing, so the index lies between 0
            // and the total minute count. For example, at 2px per minute a touch at x=150 selects
            // minute 75.
            if (xPos < 0) {
                xPos  =  0;
            }
            if (xPos > viewWidth) {
                xPos  =  viewWidth;
            }
            int pos  =  (int)(xPos/pixelsPerMinute);
            Logger.logInfo(logTag, "down pos ="  + pos);
            if (pos < 0) {
                pos = 0;
            }
            // A drag, and the parent lock, begins only when the press lands on a minute other than
            // the current selection. Pressing the already selected minute leaves `dragging` false.
            if (pos != selectedIndex) {
                selectedIndex  =  pos;
                updateParentIntercept();
            }
            super.onTouchEvent(event);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float xPos  = event.getX();
            if (xPos < 0) {
                xPos  =  0;
            }
            if (xPos > viewWidth) {
                xPos  =  viewWidth;
            }
            int pos  =  (int)(xPos/pixelsPerMinute);
            Logger.logInfo(logTag, "move pos ="  + pos + "touchPos = " + selectedIndex);
            // While dragging, every move keeps the parent from intercepting. A change of minute
            // also updates the selection and repaints. Without an active drag, moves fall through
            // to default handling.
            if (pos == selectedIndex) {
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            } else {
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    selectedIndex = pos;
                    invalidate();
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            }
        } else {
            // Up, cancel and any other action end the drag and release the parent. The selection
            // is kept, so the bubble stays visible after the finger lifts.
            touching = false;
            dragging = false;
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * New data drops any previous selection, since a minute index from the old night may not fit
     * the new one.
     */
    public void setData(HealthSleepDetailData data) {
        sleepData = data;
        selectedIndex = -1;
        invalidate();

    }
}
