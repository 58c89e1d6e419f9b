/*
 * Draws a range bar chart. Each data entry becomes a rounded vertical bar from its min to its max
 * value, placed in the column slot given by its time field, over grey background tracks and five
 * labelled horizontal grid lines. setData supplies the list, value range, start date and column
 * count, and onMeasure and setData both derive the column gap and the pixels-per-unit scale that
 * onDraw relies on. Touch handling maps the finger's x to a column slot, stores it in
 * selectedIndex and redraws. onDraw then shows a vertical marker and a rounded thumb with the
 * entry's min-max and a date, and passes that date to the TouchListener.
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
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class HeartMonthView extends View {
 private final String tag = "HeartWeekView";
 /**
  * Pixels per value unit: the plot height between chartTop and the bottom line, divided by
  * maxValue - minValue. For example, a 600px view with a 261px chartTop, 12px bottom padding and a
  * range of 100-40 gives 327 / 60 = 5.45.
  */
 private float unitHeight;

 private Paint gridPaint;
 private Paint barPaint, selectedBarPaint;
 private Paint axisPaint;
 private Paint labelPaint, thumbTextPaint;//刻度文字, 滑块文字
 private Paint thumbPaint;

 private float sidePadding;

 /**
  * onDraw casts entries to ColumnChartView.ValueBean, so any other element type fails there, and
  * only the first columnCount entries are drawn.
  */
 private List columns;
 private int maxValue = 100;
 private int minValue = 40;
 private float chartTop;
 private float viewHeight, viewWidth;
 private float bottomPadding;
 private float barWidth;//柱状图的宽度
 private float columnGap;//柱状图的宽度间隔

 private final Context context;
 /**
  * Column slot under the finger, or -1 for none. onDraw matches it against each entry's getTime(),
  * not against its list position.
  */
 private int selectedIndex = -1;

 private int textColor;
 private int thumbColor;
 private int thumbBgColor;
 private int thumbTextColor;
 private int normalColor;
 private int axisColor;
 private int beginColor;
 private int endColor;

 private float thumbHeight;
 private float thumbWidth;

 private int columnCount = 7;
 private Runnable touchRunnable;
 private int touchDownIndex;
 /**
  * pressed holds while a touch is down on the chart. dragging is set by updateParentIntercept once
  * a press lands on a new slot, and it lets ACTION_MOVE carry the selection to other slots instead
  * of clearing it.
  */
 private boolean pressed;
 private boolean dragging;
 private TouchListener touchListener;
 private String startDate = "2023-06-20";
 private int animDuration = 500;

 public HeartMonthView(Context context) {
  super(context);
  this.context = context;
  initAttributes(context, null); // 初始化属性
 }

 /**
  * Holds the view only weakly, so this runnable never keeps it reachable, and it does nothing once
  * the view has been collected.
  */
 private static class WeakTouchRunnable implements Runnable {
  private final WeakReference viewRef;

  WeakTouchRunnable(HeartMonthView view) {
   this.viewRef = new WeakReference<>(view);
  }

  @Override
  public void run() {
   HeartMonthView view = (HeartMonthView) viewRef.get();
   if (view != null) refreshIntercept(view);
  }
 }

 static void refreshIntercept(HeartMonthView view) {
  view.updateParentIntercept();
 }

 /**
  * While pressed, commits touchDownIndex as the selection, enters drag mode and stops the parent
  * from intercepting the gesture; otherwise it hands interception back to the parent.
  */
 private void updateParentIntercept() {
  if (pressed) {
   dragging = true;
   selectedIndex = touchDownIndex;
   getParent().requestDisallowInterceptTouchEvent(true);
   invalidate();
  } else {
   getParent().requestDisallowInterceptTouchEvent(false);
  }
 }

 /**
  * Redraws only when something was selected, so repeated calls during a move do no extra work.
  */
 private void clearSelection() {
  if (selectedIndex != -1) {
   selectedIndex = -1;
   invalidate();
  }
 }

 private void initAttributes(Context context, @Nullable AttributeSet attrs) {
  // Colours come from the StepTouchView attribute set, and each falls back to a colour resource
  // when the XML does not give it.
  TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
  normalColor = typedArray.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
  beginColor = typedArray.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
  endColor = typedArray.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
  axisColor = typedArray.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
  textColor = typedArray.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
  thumbColor = typedArray.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
  thumbBgColor = typedArray.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
  thumbTextColor = typedArray.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
  typedArray.recycle();
  chartTop = AppUtils.dipToPixels(87f);
  thumbHeight = AppUtils.dipToPixels(57f);//滑块高度
  bottomPadding = AppUtils.dipToPixels(4f);
  // barWidth starts at 5dp and sidePadding at 0 until setData switches them to 7.7dp and 20dp.
  barWidth = AppUtils.dipToPixels(5f);

  // 初始化背景柱子的画笔
  gridPaint = new Paint();
  // Round caps extend half the stroke width past each end, which is why onDraw insets line ends by
  // barWidth / 2.
  gridPaint.setStrokeWidth(barWidth);
  gridPaint.setColor(normalColor);
  gridPaint.setAntiAlias(true);
  gridPaint.setStrokeCap(Paint.Cap.ROUND);

  // 初始化其他柱子的画笔
  barPaint = new Paint();
  barPaint.setStrokeWidth(barWidth);
  barPaint.setAntiAlias(true);
  barPaint.setStrokeCap(Paint.Cap.ROUND);
  barPaint.setColor(beginColor);

  // 初始化选中柱子的画笔
  selectedBarPaint = new Paint();
  selectedBarPaint.setStrokeWidth(barWidth);
  selectedBarPaint.setAntiAlias(true);
  selectedBarPaint.setStrokeCap(Paint.Cap.ROUND);
  selectedBarPaint.setColor(endColor);

  labelPaint = new Paint();
  labelPaint.setAntiAlias(true);
  labelPaint.setColor(textColor);
  labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

  axisPaint = new Paint();
  axisPaint.setAntiAlias(true);
  axisPaint.setColor(axisColor);
  axisPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

  // Also paints the selected column's marker line, so onDraw sets its colour before each use.
  thumbPaint = new Paint();
  thumbPaint.setAntiAlias(true);
  thumbPaint.setColor(thumbBgColor);
  thumbPaint.setStrokeWidth(AppUtils.dipToPixels(1f));
  String language = LanguageUtils.getLanguage();
  // A "zh" language gets a 120dp thumb and every other language a 160dp one.
  if (language != null && language.equals("zh")) {
   thumbWidth = AppUtils.dipToPixels(120f);
  } else {
   thumbWidth = AppUtils.dipToPixels(160f);
  }
  thumbTextPaint = new Paint();
  thumbTextPaint.setAntiAlias(true);
  thumbTextPaint.setColor(thumbColor);
  thumbTextPaint.setTextSize(AppUtils.spToPx(context, 11.5f));
  touchRunnable = new WeakTouchRunnable(this);
 }

 /**
  * Resets the selection and recomputes scale and spacing, but requests no redraw itself.
  * unitHeight is recomputed only once the view has been measured, while columnGap uses viewWidth,
  * which is 0 before the first measure; onMeasure repeats both calculations.
  */
 public void setData(List list, int maxValue, int minValue, String startDate, int columnCount) {
  this.columns = list;
  this.maxValue = maxValue;
  this.minValue = minValue;
  this.startDate = startDate;
  this.selectedIndex = -1;  // 重置选中状态
  if (viewHeight != 0) {
   unitHeight = (viewHeight - chartTop - bottomPadding) / (maxValue - minValue);
  }
  this.columnCount = columnCount;
  barWidth = AppUtils.dipToPixels(7.7f);
  sidePadding = AppUtils.dipToPixels(20f);
  // Spreads columnCount bars so that the last one ends sidePadding short of the right edge. For
  // example, width 1080px, padding 60px, bar 23.1px and 30 columns give (1080 - 60 - 693) / 29 ≈
  // 11.28px.
  columnGap = (viewWidth - sidePadding - barWidth * columnCount) / (columnCount - 1);
  if (gridPaint != null) {
   gridPaint.setStrokeWidth(barWidth);
  }
  if (barPaint != null) {
   barPaint.setStrokeWidth(barWidth);
  }
  if (selectedBarPaint != null) {
   selectedBarPaint.setStrokeWidth(barWidth);
  }
 }

 @Override
 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
  // Takes the spec sizes as they are, whatever the measure mode.
  int width = MeasureSpec.getSize(widthMeasureSpec);
  int height = MeasureSpec.getSize(heightMeasureSpec);
  viewWidth = width;
  viewHeight = height;

  setMeasuredDimension((int) viewWidth, (int) viewHeight);

  // 自动计算 columnGap
  columnGap = (viewWidth - sidePadding - barWidth * columnCount) / (columnCount - 1); // 根据总宽度和列数计算间隔
  unitHeight = (viewHeight - chartTop - bottomPadding) / (maxValue - minValue);
 }

 @Override
 protected void onDraw(Canvas canvas) {
  super.onDraw(canvas);
  // 绘制锚点背景
  for (int i = 0; i < columnCount; i++) {
   // Draws a background track for every column slot, even without data; column i is centred at i *
   // (barWidth + columnGap) + barWidth / 2.
   canvas.drawLine(
          i * barWidth + 0.5f * barWidth + i * columnGap,
          chartTop + barWidth / 2,
          i * barWidth + 0.5f * barWidth + i * columnGap,
          viewHeight - bottomPadding - barWidth / 2,
          gridPaint);
  }
  canvas.drawLine(0, chartTop, viewWidth, chartTop, axisPaint);
  canvas.drawText("" + maxValue, viewWidth - labelPaint.measureText("" + maxValue), chartTop - AppUtils.dipToPixels(4f), labelPaint);

  // The three inner grid lines sit at a quarter, half and three quarters of the plot height, each
  // labelled with the value found there. For the range 40 to 100 the labels read 100, 85, 70, 55
  // and 40 from top to bottom, right-aligned 4dp above each line.
  int value = (int)(minValue + 0.75f * (maxValue - minValue));
  canvas.drawLine(0, chartTop + unitHeight * 0.25f * (maxValue - minValue), viewWidth, chartTop + unitHeight * 0.25f * (maxValue - minValue), axisPaint);
  canvas.drawText("" + value, viewWidth - labelPaint.measureText("" + value), chartTop + unitHeight * 0.25f * (maxValue - minValue) - AppUtils.dipToPixels(4f), labelPaint);

  value = (int) (minValue + 0.5f * (maxValue - minValue));
  canvas.drawLine(0, chartTop + unitHeight * 0.5f * (maxValue - minValue), viewWidth, chartTop + unitHeight * 0.5f * (maxValue - minValue), axisPaint);
  canvas.drawText("" + value, viewWidth - labelPaint.measureText("" + value), chartTop + unitHeight * 0.5f * (maxValue - minValue) - AppUtils.dipToPixels(4f), labelPaint);

  value = (int) (minValue + 0.25f * (maxValue - minValue));
  canvas.drawLine(0, chartTop + unitHeight * 0.75f * (maxValue - minValue), viewWidth, chartTop + unitHeight * 0.75f * (maxValue - minValue), axisPaint);
  canvas.drawText("" + value, viewWidth - labelPaint.measureText("" + value), chartTop + unitHeight * 0.75f * (maxValue - minValue) - AppUtils.dipToPixels(4f), labelPaint);

  canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, axisPaint);
  canvas.drawText("" + minValue, viewWidth - labelPaint.measureText("" + minValue), viewHeight - bottomPadding - AppUtils.dipToPixels(4f), labelPaint);
  if (columns == null || columns.size() <= 0) return;
  int size = columns.size() <= columnCount ? columns.size() : columnCount;
  int selectIndex = -1;
  // Finds the list position of the entry whose slot is selected. Entries without a positive max
  // are skipped, so an empty slot draws no thumb.
  for (int k = 0; k < size; k++) {
   ColumnChartView.ValueBean entity = (ColumnChartView.ValueBean) columns.get(k);
   int index = entity.getTime();
   int max = entity.getMax();
   if (max <= 0) continue;
   if (index == selectedIndex) {
    selectIndex = k;
    break;
   }
  }
  if (selectIndex > -1 && selectedIndex != -1 && selectIndex < columns.size()) {
   ColumnChartView.ValueBean entity = (ColumnChartView.ValueBean) columns.get(selectIndex);
   int max = entity.getMax();//选中柱状图的最大值
   float top = chartTop + unitHeight * (maxValue - max);
   float bottom = viewHeight - bottomPadding;
   if (top < chartTop + barWidth / 2) {
    top = chartTop + barWidth / 2;
   }
   if (top > bottom - barWidth / 2) {
    top = bottom - AppUtils.dipToPixels(1f);
   }

//选中时间的锚点起始高度
   thumbPaint.setColor(beginColor);
   // Marker through the selected column from the top of the view to just above its bottom edge.
   canvas.drawLine((selectedIndex + 0.5f) * barWidth + selectedIndex * columnGap, 0, (selectedIndex + 0.5f) * barWidth + selectedIndex * columnGap, viewHeight-barWidth/4-AppUtils.dipToPixels(1f), thumbPaint);

   // Centres the thumb on the column, then clamps it so it stays inside the view at both edges.
   float left = (selectedIndex + 0.5f) * barWidth + selectedIndex * columnGap - thumbWidth / 2;
   if (left < 0) {
    left = 0;
   } else if (left > viewWidth - thumbWidth) {
    left = viewWidth - thumbWidth;
   }
   thumbPaint.setColor(thumbBgColor);
   RectF rectF = new RectF(left, 0, left + thumbWidth, thumbHeight);
   float xRadius = AppUtils.dipToPixels(6.7f);  // 水平圆角半径
   float yRadius = xRadius;  // 垂直圆角半径
   canvas.drawRoundRect(rectF, xRadius, yRadius, thumbPaint); // 绘制圆角矩形
   thumbTextPaint.setColor(thumbColor);
   thumbTextPaint.setTextSize(AppUtils.spToPx(context, 20));
   String content = entity.getMin() + "-" + entity.getMax();
   // The unit string follows the 20sp min-max text with a 3dp gap, using a width measured before
   // the size drops to 12sp.
   canvas.drawText(content, left + AppUtils.dipToPixels(16f), AppUtils.dipToPixels(28), thumbTextPaint);
   float width = thumbTextPaint.measureText(content);
   thumbTextPaint.setTextSize(AppUtils.spToPx(context, 12f));
   canvas.drawText(context.getString(R.string.heart_once), width + left + AppUtils.dipToPixels(19f), AppUtils.dipToPixels(28), thumbTextPaint);
   thumbTextPaint.setColor(thumbTextColor);
   content = DateUtils.getDateByOffset(entity.getTime(), startDate);
   canvas.drawText(content, left + AppUtils.dipToPixels(14f), AppUtils.dipToPixels(43), thumbTextPaint);
   // The listener gets the date text on every redraw while a selection exists, not only when the
   // selection changes.
   if(touchListener != null) {
    touchListener.onTouch(content);
   }
  }
//柱状图高度
  for (int i = 0; i < size; i++) {
   ColumnChartView.ValueBean entity = (ColumnChartView.ValueBean) columns.get(i);
   int index = entity.getTime();
   int max = entity.getMax();
   int min = entity.getMin();
   if (max <= 0) continue;

   // For example, with 5.45px per unit and chartTop 261, an entry of 60-80 spans y 370 to 479.
   float top = chartTop + unitHeight * (maxValue - max);
   float bottom = chartTop + unitHeight * (maxValue - min);
   Logger.logInfo(tag, "top = " + top + " bottom = " + bottom);
   // Keeps the round cap from rising above the top grid line. If min exceeds max, the bar shrinks
   // to a 1dp stub at the min position.
   if (top < chartTop + barWidth / 2) {
    top = chartTop + barWidth / 2;
   }
   if (top > bottom) {
    top = bottom - AppUtils.dipToPixels(1f);
   }
   if (index == selectedIndex) {
    // 绘制点击时间锚点
    canvas.drawLine((index + 0.5f) * barWidth + index * columnGap, top, (index + 0.5f) * barWidth + index * columnGap, bottom, selectedBarPaint);
   } else {
    canvas.drawLine((index + 0.5f) * barWidth + index * columnGap, top, (index + 0.5f) * barWidth + index * columnGap, bottom, barPaint);
   }
  }
 }

 @Override
 public boolean onTouchEvent(MotionEvent event) {
  if (event.getAction() == MotionEvent.ACTION_DOWN) {
   getParent().requestDisallowInterceptTouchEvent(true); // 禁止父类拦截事件
   pressed = true;
   float touchX = event.getX(); // 获取触摸点的 x 坐标
   if (touchX < 0) touchX = 0; // 如果小于 0，强制设置为 0
   else if (touchX > viewWidth) touchX = viewWidth; // 如果超过视图宽度，强制设置为视图宽度
   // Slots are barWidth + columnGap wide, starting at x 0, so each covers its bar plus the gap to
   // its right; with a 34.38px stride, x 500 gives slot 14. Touches past the last bar can yield
   // columnCount, which matches no entry.
   int newIndex = (int) (touchX / (barWidth + columnGap)); // 根据触摸点查找对应的柱状图索引
   touchDownIndex = newIndex;
   // Only a new slot enters drag mode and redraws; touching the slot that is already selected
   // leaves dragging as it was.
   if (selectedIndex != newIndex) {
    selectedIndex = newIndex;
    updateParentIntercept();
   }
   return true;
  } else if (event.getAction()==MotionEvent.ACTION_MOVE) {
   float touchX = event.getX(); // 获取触摸点的 x 坐标
   if (touchX < 0) touchX = 0; // 如果小于 0，强制设置为 0
   else if (touchX > viewWidth) touchX = viewWidth; // 如果超过视图宽度，强制设置为视图宽度
   int newIndex = (int) (touchX / (barWidth + columnGap)); // 根据触摸点查找对应的柱状图索引
   // Moves that stay within the pressed or selected slot keep the gesture.
   if (newIndex == touchDownIndex||newIndex == selectedIndex) {
    getParent().requestDisallowInterceptTouchEvent(true); // 禁止父类拦截事件
    pressed = true;
    return true;
   } else if (dragging) {
    getParent().requestDisallowInterceptTouchEvent(true);
    pressed = true;
    selectedIndex = newIndex;
    touchDownIndex = newIndex;
    invalidate(); // 触发重绘
    return true;
   } else {
    // Without drag mode, leaving the slot gives the gesture back to the parent and drops the
    // selection.
    getParent().requestDisallowInterceptTouchEvent(false); // 允许父类拦截事件
    pressed = false;
    clearSelection();
    return super.onTouchEvent(event);
   }
  } else {
   // Up, cancel and other actions end drag mode but keep the current selection and its thumb
   // visible.
   getParent().requestDisallowInterceptTouchEvent(false); // 允许父类拦截事件
   dragging = false;
   return super.onTouchEvent(event);
  }
 }

 @Override
 public boolean performClick() {
  return super.performClick(); // 调用父类的 performClick
 }

 public void setListener(TouchListener listener) {
  this.touchListener = listener;
 }

 public HeartMonthView(Context context, @Nullable AttributeSet attrs) {
  super(context, attrs);
  this.context = context;
  initAttributes(context, attrs); // 初始化属性
 }

 public HeartMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
  super(context, attrs, defStyleAttr);
  this.context = context;
  initAttributes(context, attrs); // 初始化属性
 }
 /**
  * Receives the selected entry's date text from onDraw.
  */
 public interface TouchListener {
  void onTouch(String tips);
 }
}
