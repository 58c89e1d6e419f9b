/*
 * Draws a column chart of daily value ranges and lets the user pick a column by touch. The chart
 * has one rounded background track per column, five evenly spaced grid lines labelled from
 * minValue to maxValue (each divided by 10), and a bar from each entry's min to its max. Touching
 * a column stores its index in selectedIndex and forces a redraw. The redraw then draws a guide
 * line, a callout box with the range, unit and date, and passes that date to the TouchListener.
 * onMeasure and setData both derive barGap and pixelsPerUnit from the view size, column count and
 * value range, so onDraw depends on them having run.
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
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Each list entry must be a ColumnChartView.ValueBean whose time is its column index, counted from
 * startDate.
 */
public class GlucoseWeekView extends View {

  private final String tag = "GlucoseWeekView";
  private float chartTop; // 图表顶部位置
  private float bottomPadding; // 底部留空（px）
  private Paint normalPaint;
  private Paint beginPaint;
  private Paint endPaint;
  private Paint textPaint;
  private Paint linePaint;
  private Paint thumbBgPaint;
  private Paint thumbTextPaint;
  private int normalColor;
  private int beginColor;
  private int endColor;
  private int textColor;
  private int lineColor;
  private int thumbTextColor;
  private int thumbBgColor;
  private int thumbTextColorAlt; // 日期文字
  private float viewWidth;
  private float viewHeight;
  private float barWidth; // 柱宽度
  private float barGap; // 柱间隙
  /**
   * Right-hand space left free for the grid labels. It stays 0 until setData sets it, so a measure
   * done earlier spreads the columns across the full width.
   */
  private float edgePadding; // 边缘 padding
  private int maxValue = 70; // 最大值（默认 70）
  private int minValue = 30; // 最小值（默认 30）
  /**
   * Example with 1 px per dp: a 200 px view with chartTop 87 and bottomPadding 4 over the default
   * range 30 to 70 gives 109 / 40 = 2.725 px per unit.
   */
  private float pixelsPerUnit; // 每单位对应的像素高度
  private List dataList;
  /**
   * -1 means no column is selected; otherwise it is the column index matched against each entry's
   * time in onDraw.
   */
  private int selectedIndex = -1;
  private boolean touching;
  /**
   * Set only when a touch-down lands on a new column; it decides whether a move to another column
   * follows the finger or drops the selection.
   */
  private boolean dragging;
  private int touchedIndex;
  private Runnable invalidateTask;
  private int columnCount = 7; // 柱子数量（默认7）
  private String startDate = "2023-06-20";
  private int defaultDuration = 500;
  private float thumbHeight; // 滑块背景高度
  private float thumbWidth; // 滑块背景宽度
  private TouchListener listener;
  private final Context context;

  public interface TouchListener {
    void onTouch(String date);
  }

  public void setListener(TouchListener listener) {
    this.listener = listener;
  }

  public GlucoseWeekView(Context context) {
    super(context);
    this.context = context;
    initFromAttributes(context, null);
  }

  public GlucoseWeekView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initFromAttributes(context, attrs);
  }

  public GlucoseWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initFromAttributes(context, attrs);
  }

  /**
   * 设置数据
   *
   * @param dataList 数据列表
   * @param maxValue 最大值
   * @param minValue 最小值
   * @param startDate 起始日期yyyy-MM-dd
   * @param columnCount 柱子数量
   */
  public void setData(List dataList, int maxValue, int minValue, String startDate, int columnCount) {
    // The new list is drawn on the next redraw; only its first columnCount entries are used.
    this.dataList = dataList;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.startDate = startDate;
    this.selectedIndex = -1; // 重置选中状态

    // 重新计算 pixelsPerUnit
    if (viewHeight != 0) {
      pixelsPerUnit = (viewHeight - chartTop - bottomPadding) / (maxValue - minValue);
    }

    this.columnCount = columnCount;
    barWidth = AppUtils.dipToPixels(12); // 重置柱宽度
    edgePadding = AppUtils.dipToPixels(20); // 重置 padding
    // Uses the same formula as onMeasure, dividing by columnCount - 1.
    // The redraw at the end shows the new data.
    barGap = (viewWidth - edgePadding - barWidth * columnCount) / (columnCount - 1);

    // The bar paints use barWidth as stroke width, so each line drawn with them is as thick as a
    // column.
    if (normalPaint != null) {
      normalPaint.setStrokeWidth(barWidth);
    }
    if (beginPaint != null) {
      beginPaint.setStrokeWidth(barWidth);
    }
    if (endPaint != null) {
      endPaint.setStrokeWidth(barWidth);
    }
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // 绘制每列的背景柱
    for (int i = 0; i < columnCount; i++) {
      // Column i is centred at i * (barWidth + barGap) + barWidth / 2. With barWidth 12 and barGap
      // 42.67, column 1 sits at 60.67. The ends are pulled in by half a bar width because the
      // round caps reach that far past each end.
      float x = i * barWidth + i * barGap + barWidth / 2;
      canvas.drawLine(
          x,
          chartTop + barWidth / 2,
          x,
          viewHeight - bottomPadding - barWidth / 2,
          normalPaint);
    }

    // 绘制横线和刻度 - 5条线
    float y70 = chartTop;
    canvas.drawLine(0, y70, viewWidth, y70, linePaint);
    String s1 = maxValue / 10F + "";
    canvas.drawText(
        s1, viewWidth - textPaint.measureText(s1), y70 - AppUtils.dipToPixels(4), textPaint);

    // The three inner lines sit at quarter steps between chartTop and the baseline. For each, the
    // label is the matching value truncated to an int and then divided by 10. With range 30 to 73,
    // 30 + 43 * 3 / 4 = 62.25 becomes 62, shown as "6.2".
    float y60 = chartTop + (maxValue - minValue) / 4F * pixelsPerUnit;
    canvas.drawLine(0, y60, viewWidth, y60, linePaint);
    String s15 = (int) (minValue + (maxValue - minValue) * 3 / 4F) / 10F + "";
    canvas.drawText(
        s15,
        viewWidth - textPaint.measureText(s15),
        y60 - AppUtils.dipToPixels(4),
        textPaint);

    float y50 = chartTop + (maxValue - minValue) * 2 / 4F * pixelsPerUnit;
    canvas.drawLine(0, y50, viewWidth, y50, linePaint);
    String s2 = (int) (minValue + (maxValue - minValue) * 2 / 4F) / 10F + "";
    canvas.drawText(
        s2,
        viewWidth - textPaint.measureText(s2),
        y50 - AppUtils.dipToPixels(4),
        textPaint);

    float y40 = chartTop + (maxValue - minValue) * 3 / 4F * pixelsPerUnit;
    canvas.drawLine(0, y40, viewWidth, y40, linePaint);
    String s25 = (int) (minValue + (maxValue - minValue) / 4F) / 10F + "";
    canvas.drawText(
        s25,
        viewWidth - textPaint.measureText(s25),
        y40 - AppUtils.dipToPixels(4),
        textPaint);

    // The baseline is the bottom of the plot area, since pixelsPerUnit spreads the range over the
    // height between chartTop and bottomPadding.
    float y30 = viewHeight - bottomPadding;
    canvas.drawLine(0, y30, viewWidth, y30, linePaint);
    String s3 = minValue / 10F + "";
    canvas.drawText(
        s3,
        viewWidth - textPaint.measureText(s3),
        y30 - AppUtils.dipToPixels(4),
        textPaint);

    // 绘制柱子
    if (dataList != null && dataList.size() > 0) {
      int size = dataList.size();
      // Caps the loop at columnCount so extra entries are ignored.
      size = size <= columnCount ? dataList.size() : columnCount;
      for (int i = 0; i < size; i++) {
        ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) dataList.get(i);
        int time = valueBean.getTime();
        int max = valueBean.getMax();
        int min = valueBean.getMin();
        // Entries with max of 0 or less get no bar; only their background track shows.
        if (max > 0) {
          // The y position grows downward from maxValue. Example with scale 2.725: max 62 gives
          // top 87 + 8 * 2.725 = 108.8, and min 48 gives bottom 146.95.
          float top = chartTop + pixelsPerUnit * (maxValue - max);
          float bottom = chartTop + pixelsPerUnit * (maxValue - min);
          Logger.logInfo(tag, "top = " + top + " bottom = " + bottom);
          // These clamps keep the round caps inside the track. If both ends fall outside the same
          // limit, top may end up below bottom, so it is reset to 1 dp above bottom and a short
          // dot is drawn.
          if (top < chartTop + barWidth / 2) {
            top = chartTop + barWidth / 2;
          }
          if (bottom > viewHeight - bottomPadding - barWidth / 2) {
            bottom = viewHeight - bottomPadding - barWidth / 2;
          }
          if (top > bottom) {
            top = bottom - AppUtils.dipToPixels(1);
          }
          if (time == selectedIndex) {
            // Guide line from the top of the view down to just above the baseline, marking the
            // selected column.
            thumbBgPaint.setColor(beginColor);
            canvas.drawLine(
                selectedIndex * barWidth + selectedIndex * barGap + barWidth / 2,
                0,
                selectedIndex * barWidth + selectedIndex * barGap + barWidth / 2,
                viewHeight - bottomPadding - AppUtils.dipToPixels(1),
                thumbBgPaint);
            float x = selectedIndex * barWidth + selectedIndex * barGap + barWidth / 2;

            // Centres the callout on the column, then shifts it to stay within the view. Example:
            // a column at x = 6 with a 140 dp box gives -64, which becomes 0.
            float countX = x - thumbWidth / 2;
            if (countX < 0) {
              countX = 0;
            } else if (countX > viewWidth - thumbWidth) {
              countX = viewWidth - thumbWidth;
            }
            float thumbLeft = countX;
            thumbBgPaint.setColor(thumbBgColor);
            RectF thumbBgRect = new RectF(thumbLeft, 0, thumbWidth + thumbLeft, thumbHeight);
            canvas.drawRoundRect(thumbBgRect, AppUtils.dipToPixels(6.7F), AppUtils.dipToPixels(6.7F), thumbBgPaint);

            // 绘制数值
            thumbTextPaint.setColor(thumbTextColor);
            // Shows each value divided by 10. Example: min 48 and max 62 give "4.8-6.2".
            String minMax = valueBean.getMin() / 10F + "-" + valueBean.getMax() / 10F;
            thumbTextPaint.setTextSize(AppUtils.spToPx(context, 20));
            canvas.drawText(minMax, thumbLeft + AppUtils.dipToPixels(16), AppUtils.dipToPixels(28), thumbTextPaint);

            // 绘制单位
            float minMaxWidth = thumbTextPaint.measureText(minMax);
            thumbTextPaint.setTextSize(AppUtils.spToPx(context, 12));
            canvas.drawText(context.getString(R.string.app_glucose_unit), thumbLeft + minMaxWidth + AppUtils.dipToPixels(18), AppUtils.dipToPixels(28), thumbTextPaint);

            // 绘制日期
            thumbTextPaint.setTextSize(AppUtils.spToPx(context, 12));
            thumbTextPaint.setColor(thumbTextColorAlt);
            // The date comes from DateUtils using the entry's time and startDate. The same string
            // goes to the listener, which is called during every draw while a column is selected.
            String time1 = DateUtils.getDateByOffset(valueBean.getTime(), startDate);
            canvas.drawText(time1, thumbLeft + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43), thumbTextPaint);

            if (listener != null) {
              listener.onTouch(time1);
            }

            // The selected bar uses endPaint; all other bars use beginPaint.
            canvas.drawLine(
                time * barWidth + time * barGap + barWidth / 2,
                top,
                time * barWidth + time * barGap + barWidth / 2,
                bottom,
                endPaint);
          } else {
            canvas.drawLine(
                time * barWidth + time * barGap + barWidth / 2,
                top,
                time * barWidth + time * barGap + barWidth / 2,
                bottom,
                beginPaint);
          }
        }
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Uses the spec sizes as given, whatever the measure mode.
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension((int) viewWidth, (int) viewHeight);
    // 重新计算 barGap - 根据 columnCount 动态计算
    barGap = (viewWidth - edgePadding - barWidth * columnCount) / (columnCount - 1);
    // 重新计算 pixelsPerUnit
    pixelsPerUnit = (viewHeight - chartTop - bottomPadding) / (maxValue - minValue);
  }

  private void initFromAttributes(Context context, AttributeSet attrs) {
    // Reads the StepTouchView attributes. Each color falls back to a resource color when it is not
    // set in XML, and all reads must come before recycle.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
    normalColor = ta.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
    beginColor = ta.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
    endColor = ta.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
    textColor = ta.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
    lineColor = ta.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
    thumbTextColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
    thumbBgColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
    thumbTextColorAlt = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
    ta.recycle();

    chartTop = AppUtils.dipToPixels(87);
    thumbHeight = AppUtils.dipToPixels(57);
    bottomPadding = AppUtils.dipToPixels(4); // 底部留4dp空余
    barWidth = AppUtils.dipToPixels(12); // 柱宽度12dp

    normalPaint = new Paint();
    normalPaint.setStrokeWidth(barWidth);
    normalPaint.setColor(normalColor);
    normalPaint.setAntiAlias(true);
    // The round cap is what gives the bars and tracks their rounded ends.
    normalPaint.setStrokeCap(Paint.Cap.ROUND);

    beginPaint = new Paint();
    beginPaint.setStrokeWidth(barWidth);
    beginPaint.setAntiAlias(true);
    beginPaint.setStrokeCap(Paint.Cap.ROUND);
    beginPaint.setColor(beginColor);

    endPaint = new Paint();
    endPaint.setStrokeWidth(barWidth);
    endPaint.setAntiAlias(true);
    endPaint.setStrokeCap(Paint.Cap.ROUND);
    endPaint.setColor(endColor);

    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(textColor);
    textPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setColor(lineColor);
    linePaint.setTextSize(AppUtils.spToPx(context, 10.6f));

    thumbBgPaint = new Paint();
    thumbBgPaint.setAntiAlias(true);
    thumbBgPaint.setColor(thumbBgColor);
    thumbBgPaint.setStrokeWidth(AppUtils.dipToPixels(1));

    thumbWidth = AppUtils.dipToPixels(140);

    thumbTextPaint = new Paint();
    thumbTextPaint.setAntiAlias(true);
    thumbTextPaint.setColor(thumbTextColor);
    thumbTextPaint.setTextSize(AppUtils.spToPx(context, 11.5f));

    // The task holds the view only weakly, so a queued run does not keep a detached view alive.
    invalidateTask = new WeakViewTask(this);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Claims the gesture at once so a scrolling parent does not take the horizontal drag.
      getParent().requestDisallowInterceptTouchEvent(true);
      touching = true;
      float positionX = event.getX();
      if (positionX < 0) {
        positionX = 0;
      } else if (positionX > viewWidth) {
        positionX = viewWidth;
      }
      // Column i covers x from i * (barWidth + barGap) up to the next column. Example with a step
      // of 54.67: x = 100 gives column 1. Because x is clamped to the width, the result never
      // passes the column of the right edge.
      touchedIndex = (int) (positionX / (barWidth + barGap));
      // Touching the column that is already selected leaves dragging unchanged, so a later move to
      // another column clears the selection instead of following the finger.
      if (selectedIndex != touchedIndex) {
        selectedIndex = touchedIndex;
        updateTouchState();
      }
      return true;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      float positionX = event.getX();
      if (positionX < 0) {
        positionX = 0;
      } else if (positionX > viewWidth) {
        positionX = viewWidth;
      }
      int currentPosition = (int) (positionX / (barWidth + barGap));
      // The finger reached a column other than the touched and selected one. When dragging, the
      // selection follows it; otherwise the view releases the parent, drops the selection and lets
      // the parent scroll.
      if (currentPosition != touchedIndex && currentPosition != selectedIndex) {
        if (dragging) {
          getParent().requestDisallowInterceptTouchEvent(true);
          touching = true;
          selectedIndex = currentPosition;
          touchedIndex = currentPosition;
          invalidate();
          return true;
        } else {
          getParent().requestDisallowInterceptTouchEvent(false);
          touching = false;
          clearSelection();
          return super.onTouchEvent(event);
        }
      }
      // Still on the same column, so the view keeps the gesture.
      getParent().requestDisallowInterceptTouchEvent(true);
      touching = true;
      return true;
    } else {
      // Up, cancel and any other action end the drag and hand interception back to the parent.
      getParent().requestDisallowInterceptTouchEvent(false);
      dragging = false;
      return super.onTouchEvent(event);
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  private void clearSelection() {
    // Redraws only when something was selected, which also hides the callout.
    if (selectedIndex != -1) {
      selectedIndex = -1;
      invalidate();
    }
  }

  private void updateTouchState() {
    // With a touch in progress, the selection moves to the touched column and the drag mode
    // starts; otherwise only the parent's interception is restored.
    if (touching) {
      dragging = true;
      selectedIndex = touchedIndex;
      getParent().requestDisallowInterceptTouchEvent(true);
      invalidate();
    } else {
      getParent().requestDisallowInterceptTouchEvent(false);
    }
  }

  /**
   * Wraps the view in a WeakReference; run does nothing once the view has been collected.
   */
  private static class WeakViewTask implements Runnable {

    private final WeakReference viewRef;

    WeakViewTask(GlucoseWeekView view) {
      viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
      GlucoseWeekView view = (GlucoseWeekView) viewRef.get();
      if (view != null) {
        runPendingUpdate(view);
      }
    }
  }

  /**
   * Package-level bridge that lets the static nested task reach the private updateTouchState.
   */
  static void runPendingUpdate(GlucoseWeekView view) {
    view.updateTouchState();
  }
}
