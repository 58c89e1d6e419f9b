/*
 * Draws one day of heart-rate samples as a curve over a 1440-minute axis, with hour labels, five
 * value grid lines, a gradient fill under the curve and a popup for a touched minute. setData
 * stores the samples and value range, onSizeChanged turns the view size into pixels per minute and
 * per unit of value, and pointAt uses both to place every sample. onTouchEvent only records the
 * touched minute in touchIndex and invalidates. onDraw then matches that minute against the
 * samples, stores the match in selectedIndex and selectedPos, and draws the popup from them. Every
 * list element must be a ColumnChartView.ValueBean, because onDraw casts each one.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.List;

public class HeartRateTouchView extends View {
   private static final String TAG = HeartRateTouchView.class.getSimpleName();
   
   private final Context context;
   /**
    * Both paths are reused across draws and reset at the first point of each curve segment;
    * fillPath runs 1dp below linePath.
    */
   private Path linePath = new Path();
   private Path fillPath = new Path();
   private Paint valuePaint;
   private Paint fillPaint;
   private Paint labelPaint;
   private Paint axisPaint;
   private Paint thumbPaint;
   private Paint thumbTextPaint;
   /**
    * Horizontal pixels per minute; stays 0 until onSizeChanged runs.
    */
   private float minuteWidth;
   /**
    * Vertical pixels per unit of value, from the space between chartTop and the bottom axis
    * divided by maxValue minus minValue.
    */
   private float valueScale;
   private float viewWidth;
   private float viewHeight;
   private int valueColor;
   private int textColor;
   private int lineColor;
   private int thumbTextColor;
   private int touchTimeColor;
   private int thumbBgColor;
   /**
    * Samples in time order, each a ColumnChartView.ValueBean whose getTime is a minute of the day
    * and getData the value.
    */
   private List dataList;
   private int maxValue = 160;
   private int minValue = 40;
   /**
    * Subtracted from each sample's minute before it is mapped to an x position.
    */
   private int timeOffset = 0;
   /**
    * Top grid line in pixels; the 87dp above it leaves room for the 57dp popup drawn from y 0.
    */
   private float chartTop;
   private float leftPadding;
   private float rightPadding;
   private float bottomPadding;
   private float thumbWidth;
   private float thumbHeight;
   /**
    * Minute of the sample currently shown in the popup, or -1 for no popup; set in onDraw, not in
    * the touch handler.
    */
   private int selectedIndex = -1;
   /**
    * List index of that sample, read by onDraw to fetch its value and time.
    */
   private int selectedPos = -1;
   /**
    * Minute under the finger, from the x position; onDraw selects a sample only if one has exactly
    * this minute.
    */
   private int touchIndex = -1;
   /**
    * Set once a down event has gone through updateParentIntercept; lets later moves change the
    * selection.
    */
   private boolean dragging;
   private boolean touching;
   
   
   public HeartRateTouchView(Context context) {
      super(context);
      this.context = context;
      initAttributes(context, null);
   }
   
   
   public HeartRateTouchView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      initAttributes(context, attrs);
   }
   
   public HeartRateTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      initAttributes(context, attrs);
   }
   
   /**
    * Called from ACTION_DOWN, where touching is already true, so it marks the gesture as a drag,
    * keeps the parent from stealing it and redraws so onDraw can select the touched minute.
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
   
   /**
    * Resets only selectedIndex, which is enough to hide the popup because onDraw checks it before
    * selectedPos.
    */
   private void clearSelection() {
      if (selectedIndex != -1) {
         selectedIndex = -1;
         invalidate();
      }
   }
   
   /**
    * Formats minutes of the day as HH:MM with zero padding, e.g. 65 gives "01:05" and 605 gives
    * "10:05".
    */
   private String formatTime(int minutes) {
      int hour = minutes / 60;
      int minute = minutes % 60;
      String hourStr = hour > 9 ? hour + ":" : "0" + hour + ":";
      String minuteStr = minute > 9 ? minute + "" : "0" + minute;
      return hourStr + minuteStr;
   }
   
   /**
    * Maps a value and a minute to pixels: x grows from leftPadding by minuteWidth per minute, y
    * falls from the bottom axis toward chartTop as the value rises. Values outside minValue to
    * maxValue are clamped to the bottom axis or to chartTop; with 160 and 40, a value of 100 lands
    * halfway, at chartTop plus 60 times valueScale.
    */
   private Point pointAt(int heartRate, int minuteIndex) {
      Point point = new Point();
      point.x = (int) (leftPadding + minuteIndex * minuteWidth);
      
      if (heartRate < minValue) {
         point.y = (int) (chartTop + (maxValue - minValue) * valueScale);
      } else if (heartRate > maxValue) {
         point.y = (int) chartTop;
      } else {
         point.y = (int) (chartTop + (maxValue - heartRate) * valueScale);
      }
      return point;
   }
   
   
   /**
    * Reads colours from two styleables with resource defaults, then builds every paint and sets
    * the fixed dp paddings.
    */
   private void initAttributes(Context context, AttributeSet attrs) {
      TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.HeartRateView);
      valueColor = typedArr.getColor(R.styleable.HeartRateView_color_hr_value, getResources().getColor(R.color.cl_heart));
      textColor = typedArr.getColor(R.styleable.HeartRateView_color_hr_text, getResources().getColor(R.color.cl_step_text2));
      // The StepTouchView array supplies the grid line and popup time colours and is recycled
      // before the remaining HeartRateView reads.
      TypedArray touchArr = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
      lineColor = touchArr.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
      touchTimeColor = touchArr.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
      touchArr.recycle();
      thumbTextColor = typedArr.getColor(R.styleable.HeartRateView_color_hr_thumb, getResources().getColor(R.color.cl_step_text));
      thumbBgColor = typedArr.getColor(R.styleable.HeartRateView_color_hr_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
      
      typedArr.recycle();
      
      leftPadding = ScreenUtils.dp2px(context, 2f);
      rightPadding = ScreenUtils.dp2px(context, 20f);
      chartTop = AppUtils.dpToPx(87f);
      thumbHeight = AppUtils.dpToPx(57f);
      bottomPadding = ScreenUtils.dp2px(context, 20f);
      
      valuePaint = new Paint();
      valuePaint.setAntiAlias(true);
      // Rounds the corners of the stroked curve by 20px, on top of the round joins and caps.
      valuePaint.setPathEffect(new CornerPathEffect(20));
      valuePaint.setColor(valueColor);
      valuePaint.setStyle(Paint.Style.STROKE);
      valuePaint.setStrokeWidth(ScreenUtils.dp2px(context, 2f));
      valuePaint.setStrokeJoin(Paint.Join.ROUND);
      valuePaint.setStrokeCap(Paint.Cap.ROUND);
      
      fillPaint = new Paint();
      fillPaint.setAntiAlias(true);
      fillPaint.setStyle(Paint.Style.FILL);
      
      labelPaint = new Paint();
      labelPaint.setAntiAlias(true);
      labelPaint.setColor(textColor);
      labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));
      
      axisPaint = new Paint();
      axisPaint.setAntiAlias(true);
      axisPaint.setColor(lineColor);
      axisPaint.setTextSize(AppUtils.spToPx(context, 10.6f));
      
      thumbPaint = new Paint();
      thumbPaint.setAntiAlias(true);
      thumbPaint.setColor(thumbBgColor);
      thumbPaint.setStrokeWidth(AppUtils.dpToPx(1f));
      
      // The popup is 120dp wide when the language is "zh" and 140dp for all others.
      String language = LanguageUtils.getLanguage();
      if (language != null && language.equals("zh")) {
         thumbWidth = AppUtils.dpToPx(120f);
      } else {
         thumbWidth = AppUtils.dpToPx(140f);
      }
      thumbTextPaint = new Paint();
      thumbTextPaint.setAntiAlias(true);
      thumbTextPaint.setColor(thumbTextColor);
      thumbTextPaint.setTextSize(AppUtils.spToPx(context, 11.5f));
   }
   
   
   /**
    * Expects maxValue greater than minValue, since their difference divides the drawing height.
    */
   public void setData(List dataList, int maxValue, int minValue, int timeOffset) {
      this.dataList = dataList;
      this.maxValue = maxValue;
      this.minValue = minValue;
      this.timeOffset = timeOffset;
      
      // Before the first measure viewHeight is 0, so the scale is left for onSizeChanged to
      // compute.
      if (viewHeight > 0) {
         valueScale = (viewHeight - chartTop - bottomPadding) / (maxValue - minValue);
      }
      invalidate();
   }
   
   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      
      // Labels sit 14dp below the bottom axis: "00:00" starts at the left edge, hours 6, 12 and 18
      // are centred on their minute, and the text "24:00" is centred on hour index 23.
      for (int i = 0; i < 24; i++) {
         if (i == 0) {
            canvas.drawText("00:00", leftPadding + i * 60 * minuteWidth, viewHeight - bottomPadding + AppUtils.dpToPx(14f), labelPaint);
         } else if (i == 23) {
            canvas.drawText("24:00", leftPadding + i * 60 * minuteWidth - labelPaint.measureText("24:00") / 2, viewHeight - bottomPadding + AppUtils.dpToPx(14f), labelPaint);
         } else if (i % 6 == 0) {
            String time = i < 10 ? "0" + i + ":00" : i + ":00";
            canvas.drawText(time, leftPadding + i * 60 * minuteWidth - labelPaint.measureText(time) / 2, viewHeight - bottomPadding + AppUtils.dpToPx(14f), labelPaint);
         }
      }

      // Five grid lines split the range into quarters, each labelled right-aligned 4dp above it.
      // With 160 and 40 the labels read 160, 130, 100, 70 and 40 from the top down.
      canvas.drawLine(0, chartTop, viewWidth, chartTop, axisPaint);
      canvas.drawText(maxValue + "", viewWidth - labelPaint.measureText(maxValue + ""), chartTop - AppUtils.dpToPx(4f), labelPaint);

      canvas.drawLine(0, chartTop + (maxValue - minValue) * 0.25f * valueScale, viewWidth, chartTop + (maxValue - minValue) * 0.25f * valueScale, axisPaint);
      canvas.drawText((int) (minValue + (maxValue - minValue) * 0.75f) + "", viewWidth - labelPaint.measureText((int) (minValue + (maxValue - minValue) * 0.75f) + ""), chartTop + (maxValue - minValue) * 0.25f * valueScale - AppUtils.dpToPx(4f), labelPaint);

      canvas.drawLine(0, chartTop + (maxValue - minValue) * 0.5f * valueScale, viewWidth, chartTop + (maxValue - minValue) * 0.5f * valueScale, axisPaint);
      canvas.drawText((int) (minValue + (maxValue - minValue) * 0.5f) + "", viewWidth - labelPaint.measureText((int) (minValue + (maxValue - minValue) * 0.5f) + ""), chartTop + (maxValue - minValue) * 0.5f * valueScale - AppUtils.dpToPx(4f), labelPaint);

      canvas.drawLine(0, chartTop + (maxValue - minValue) * 0.75f * valueScale, viewWidth, chartTop + (maxValue - minValue) * 0.75f * valueScale, axisPaint);
      canvas.drawText((int) (minValue + (maxValue - minValue) * 0.25f) + "", viewWidth - labelPaint.measureText((int) (minValue + (maxValue - minValue) * 0.25f) + ""), chartTop + (maxValue - minValue) * 0.75f * valueScale - AppUtils.dpToPx(4f), labelPaint);

      // Since valueScale spans chartTop to viewHeight minus bottomPadding, this bottom line is
      // where minValue and anything below it are drawn.
      canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, axisPaint);
      canvas.drawText(minValue + "", viewWidth - labelPaint.measureText(minValue + ""), viewHeight - bottomPadding - AppUtils.dpToPx(4f), labelPaint);

      // The fill fades from the curve colour at chartTop to fully transparent at the bottom axis;
      // a new shader is made on every draw.
      fillPaint.setShader(new LinearGradient(0, chartTop, 0, viewHeight - bottomPadding, valueColor, Color.parseColor("#00000000"), Shader.TileMode.CLAMP));

      if (dataList != null) {
         // At most 1440 samples are drawn, one per minute of the day; an empty list draws no curve
         // and no popup.
         int tmpMaxIndex = 24 * 60;
         if (dataList.size() <= tmpMaxIndex) {
            tmpMaxIndex = dataList.size();
         }
         boolean isFirstPoint = true;
         int rangeStartMin = -1, lastTargetMin = -1, rangeStartIndex = -1;
         float tmpLastX = Float.NaN, tmpLastY = Float.NaN;
         float lastLastX = Float.NaN, lastLastY = Float.NaN;
         for (int i = 0; i < tmpMaxIndex; i++) {
            ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) dataList.get(i);
            int targetMinute = valueBean.getTime();
            lastTargetMin = targetMinute;
            // A sample whose minute equals the touched minute becomes the selection; if none
            // matches, the previous selection stays.
            if (targetMinute == touchIndex) {
               selectedPos = i;
               selectedIndex = lastTargetMin;
            }

            Point point = pointAt(valueBean.getData(), targetMinute - timeOffset);
            float x = point.x;
            float y = point.y;

            // Remembers where the current segment starts, for closing the fill and for the
            // single-point case.
            if (rangeStartMin == -1) {
               rangeStartMin = targetMinute;
               rangeStartIndex = i;
            }

            float preX, preY, postX, postY;
            int nextMinute;

            // After a segment break tmpLastX is NaN, so the previous point is read again from the
            // list, or taken as the current point for the very first sample.
            if (Float.isNaN(tmpLastX)) {
               if (i > 0) {
                  ColumnChartView.ValueBean preVB = (ColumnChartView.ValueBean) dataList.get(i - 1);
                  int preTargetMin = preVB.getTime();
                  Point prePoint = pointAt(preVB.getData(), preTargetMin - timeOffset);
                  preX = prePoint.x;
                  preY = prePoint.y;
               } else {
                  preX = x;
                  preY = y;
               }

               tmpLastX = preX;
               tmpLastY = preY;
            } else {
               preX = tmpLastX;
               preY = tmpLastY;
            }

            if (Float.isNaN(lastLastX)) {
               if (i > 1) {
                  ColumnChartView.ValueBean preVB = (ColumnChartView.ValueBean) dataList.get(i - 2);
                  int preTargetMin = preVB.getTime();
                  Point prePoint = pointAt(preVB.getData(), preTargetMin - timeOffset);
                  lastLastX = prePoint.x;
                  lastLastY = prePoint.y;
               } else {
                  lastLastX = preX;
                  lastLastY = preY;
               }
            }

            // The next sample's point serves as the forward neighbour; the last sample uses
            // itself, which also makes its gap 0, so it never breaks a segment.
            if (i < tmpMaxIndex - 1) {
               ColumnChartView.ValueBean postVB = (ColumnChartView.ValueBean) dataList.get(i + 1);
               nextMinute = postVB.getTime();
               Point postPoint = pointAt(postVB.getData(), nextMinute - timeOffset);
               postX = postPoint.x;
               postY = postPoint.y;
            } else {
               nextMinute = targetMinute;
               postX = x;
               postY = y;
            }

            // The first point of a segment starts both paths; later points add a cubic curve from
            // the previous point.
            if (isFirstPoint) {
               linePath.reset();
               fillPath.reset();
               linePath.moveTo(x, y);
               fillPath.moveTo(x, y + ScreenUtils.dp2px(context, 1f));
            } else {
               float cp1x = lastLastX;
               float cp1y = lastLastY;
               float cp2x = x;
               float cp2y = y;

               float x1 = preX;
               float y1 = preY;
               float x2 = cp1x;
               float y2 = cp1y;
               float x3 = cp2x;
               float y3 = cp2y;
               float x4 = postX;
               float y4 = postY;

               // Control points follow a Catmull-Rom pattern: the first lies past the previous
               // point along the line from the point before it to the current one, the second lies
               // before the current point along the line from the previous to the next one, each
               // scaled by t.
               float t = 0.2f;

               float dx = x3 - x2;
               float dy = y3 - y2;

               float dx2 = x4 - x1;
               float dy2 = y4 - y1;

               // Only positive differences are capped, at two minutes in x and five value units in
               // y; negative ones pass unchanged. For example, with minuteWidth 0.7px a ten-minute
               // span of 7px is cut to 1.4px, so the first control point sits only 0.28px past the
               // previous point.
               if (dx > 2 * minuteWidth) {
                  dx = 2 * minuteWidth;
               }
               if (dx2 > 2 * minuteWidth) {
                  dx2 = 2 * minuteWidth;
               }
               if (dy > 5 * valueScale) {
                  dy = 5 * valueScale;
               }
               if (dy2 > 5 * valueScale) {
                  dy2 = 5 * valueScale;
               }

               float bendX1 = x1 + t * dx;
               float bendY1 = y1 + t * dy;
               float bendX2 = x3 - t * dx2;
               float bendY2 = y3 - t * dy2;

               linePath.cubicTo(bendX1, bendY1, bendX2, bendY2, x, y);
               fillPath.cubicTo(bendX1, bendY1 + ScreenUtils.dp2px(context, 1f), bendX2, bendY2 + ScreenUtils.dp2px(context, 1f), x, y + ScreenUtils.dp2px(context, 1f));
            }

            // a gap of 30 minutes or more to the next sample ends the current segment
            if (nextMinute - lastTargetMin >= 30) {
               if (rangeStartMin != -1 && lastTargetMin != -1 && rangeStartIndex != -1) {
                  // A segment of one sample is drawn as a 1dp circle. Longer segments close the
                  // fill down to the bottom axis, back under the first point and up to 1dp below
                  // it, then stroke the line over the fill.
                  if (rangeStartMin == lastTargetMin) {
                     Point tmpPoint = pointAt(((ColumnChartView.ValueBean) dataList.get(rangeStartIndex)).getData(), rangeStartMin - timeOffset);
                     canvas.drawCircle(tmpPoint.x, tmpPoint.y, ScreenUtils.dp2px(context, 1f), valuePaint);
                  } else {
                     fillPath.lineTo(leftPadding + (lastTargetMin - timeOffset) * minuteWidth, viewHeight - bottomPadding);
                     fillPath.lineTo(leftPadding + (rangeStartMin - timeOffset) * minuteWidth, viewHeight - bottomPadding);
                     fillPath.lineTo(leftPadding + (rangeStartMin - timeOffset) * minuteWidth, chartTop + (maxValue - ((ColumnChartView.ValueBean) dataList.get(rangeStartIndex)).getData()) * valueScale + ScreenUtils.dp2px(context, 1f));
                     fillPath.close();
                     canvas.drawPath(fillPath, fillPaint);

                     canvas.drawPath(linePath, valuePaint);
                  }
               }

               // Clears all neighbour and range state so the next sample starts a new segment with
               // moveTo.
               isFirstPoint = true;
               rangeStartMin = -1;
               lastTargetMin = -1;
               lastLastX = Float.NaN;
               rangeStartIndex = -1;
               lastLastY = Float.NaN;
               tmpLastX = Float.NaN;
               lastLastY = Float.NaN;
               tmpLastY = Float.NaN;
            } else {
               // Shifts the neighbour window one sample on: the previous point becomes the one
               // before it and the current point becomes the previous.
               lastLastX = tmpLastX;
               lastLastY = tmpLastY;
               tmpLastX = x;
               isFirstPoint = false;
               tmpLastY = y;
            }
         }

         // The last segment has no following gap to end it, so it is drawn here. This runs for any
         // non-empty list, because the last sample always takes the no-break branch.
         if (!isFirstPoint && rangeStartMin != -1 && lastTargetMin != -1 && rangeStartIndex != -1) {
            if (rangeStartMin == lastTargetMin) {
               Point tmpPoint = pointAt(((ColumnChartView.ValueBean) dataList.get(rangeStartIndex)).getData(), rangeStartMin - timeOffset);
               canvas.drawCircle(tmpPoint.x, tmpPoint.y, ScreenUtils.dp2px(context, 1f), valuePaint);
            } else {
               fillPath.lineTo(leftPadding + (lastTargetMin - timeOffset) * minuteWidth, viewHeight - bottomPadding);
               fillPath.lineTo(leftPadding + (rangeStartMin - timeOffset) * minuteWidth, viewHeight - bottomPadding);
               fillPath.lineTo(leftPadding + (rangeStartMin - timeOffset) * minuteWidth, chartTop + (maxValue - ((ColumnChartView.ValueBean) dataList.get(rangeStartIndex)).getData()) * valueScale + ScreenUtils.dp2px(context, 1f));
               fillPath.close();
               canvas.drawPath(fillPath, fillPaint);

               canvas.drawPath(linePath, valuePaint);
            }
         }

         // Draws the popup only while a selection exists and its list index is still inside the
         // current list.
         if (selectedIndex != -1) {
            if (selectedPos > -1 && selectedPos < dataList.size()) {
               ColumnChartView.ValueBean tmpValue = (ColumnChartView.ValueBean) dataList.get(selectedPos);
               float cirTop = chartTop + (maxValue - tmpValue.getData()) * valueScale + minuteWidth / 2;
               float cirBottom = viewHeight - bottomPadding - minuteWidth / 2;
               if (cirTop < chartTop + minuteWidth / 2) {
                  cirTop = chartTop + minuteWidth / 2;
               }
               if (cirTop > cirBottom) {
                  cirTop = cirBottom - AppUtils.dpToPx(1f);
               }
               
               thumbPaint.setColor(valueColor);
               // The marker line is drawn in the curve colour, half a minute right of the selected
               // minute, from the top down to 1dp above the bottom axis.
               canvas.drawLine(leftPadding + (selectedIndex + 0.5f) * minuteWidth, 0, leftPadding + (selectedIndex + 0.5f) * minuteWidth, viewHeight - bottomPadding - AppUtils.dpToPx(1f), thumbPaint);
               
               // Centres the popup on the marker and clamps it inside the view. For example, a
               // marker at 100px with a 420px popup gives -110, which is moved to 0.
               float x = leftPadding + (selectedIndex + 0.5f) * minuteWidth - thumbWidth / 2;
               if (x < 0) {
                  x = 0;
               } else if (x > viewWidth - thumbWidth) {
                  x = viewWidth - thumbWidth;
               }

               // thumbPaint is shared by the marker and the popup background, so its colour is
               // switched back before the rectangle is drawn.
               thumbPaint.setColor(thumbBgColor);
               RectF rectF = new RectF(x, 0, x + thumbWidth, thumbHeight);
               float radius = AppUtils.dpToPx(6.7f);
               canvas.drawRoundRect(rectF, radius, radius, thumbPaint);


               thumbTextPaint.setColor(thumbTextColor);

               // The text size changes within each draw: the value uses 20sp, the unit string that
               // follows it 12sp, and the time keeps 12sp on a second baseline at 43dp.
               thumbTextPaint.setTextSize(AppUtils.spToPx(context, 20f));
               String valTxt = tmpValue.getData() + "";
               canvas.drawText(valTxt, x + AppUtils.dpToPx(16f), AppUtils.dpToPx(28f), thumbTextPaint);

               float valueLength = thumbTextPaint.measureText(valTxt);

               thumbTextPaint.setTextSize(AppUtils.spToPx(context, 12f));
               // The unit starts 3dp after the value's measured width, counted from the value's
               // 16dp inset.
               canvas.drawText(context.getString(R.string.heart_once), x + valueLength + AppUtils.dpToPx(19f), AppUtils.dpToPx(28f), thumbTextPaint);

               thumbTextPaint.setColor(touchTimeColor);
               canvas.drawText(formatTime(tmpValue.getTime()), x + AppUtils.dpToPx(14f), AppUtils.dpToPx(43f), thumbTextPaint);
            }
         }
      }
   }
   
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Takes the size from each spec whatever its mode, so the view fills whatever space the
      // parent offers.
      viewWidth = MeasureSpec.getSize(widthMeasureSpec);
      viewHeight = MeasureSpec.getSize(heightMeasureSpec);
      
      setMeasuredDimension((int) viewWidth, (int) viewHeight);
   }
   
   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // Spreads 1440 minutes over the width minus leftPadding twice and rightPadding, so minute 0
      // sits at leftPadding and minute 1439 at the right edge of that span. For example, a width
      // of 1080 with 6 and 60 padding gives 1008 / 1439, about 0.70px per minute.
      minuteWidth = (w - 2 * leftPadding - rightPadding) / (24 * 60 - 1);
      // Uses the range current at this moment; setData recomputes it when the range changes later.
      valueScale = (h - chartTop - bottomPadding) / (maxValue - minValue);
   }
   
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // A press claims the gesture, converts the clamped x to a minute and redraws; the sample is
      // selected during the draw, not here.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         getParent().requestDisallowInterceptTouchEvent(true);
         touching = true;
         float curValue = event.getX();
         if (curValue < 0) {
            curValue = 0;
         }
         if (curValue > viewWidth) {
            curValue = viewWidth;
         }
         // The cast truncates, so x just left of leftPadding still gives minute 0. For example, x
         // 360 with padding 6 and 0.7px per minute gives minute 505, shown as 08:25.
         touchIndex = (int) ((curValue - leftPadding) / minuteWidth);
         Logger.logInfo(TAG, "onTouchEvent = " + touchIndex + "curIndex = " + selectedIndex);

         updateParentIntercept();
         return true;
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
         float curValue = event.getX();
         if (curValue < 0) {
            curValue = 0;
         }
         if (curValue > viewWidth) {
            curValue = viewWidth;
         }

         int curIndex = (int) ((curValue - leftPadding) / minuteWidth);
         Logger.logInfo(TAG, "onTouchMove index = " + curIndex + "curIndex = " + selectedIndex);

         // Moves within the same minute keep the gesture without redrawing.
         if (curIndex == touchIndex || curIndex == selectedIndex) {
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;
            return true;
         }

         // While dragging, the new minute replaces touchIndex and the redraw moves the popup to
         // it, if a sample has that minute.
         if (dragging) {
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;
            touchIndex = curIndex;
            invalidate();
            return true;
         } else {
            // Without a drag the view releases the gesture to the parent and hides the popup.
            getParent().requestDisallowInterceptTouchEvent(false);
            touching = false;
            clearSelection();
            return super.onTouchEvent(event);
         }
      }
      
      // Up, cancel and other actions let the parent intercept again but keep touchIndex and the
      // selection, so the popup stays after the finger lifts.
      getParent().requestDisallowInterceptTouchEvent(false);
      return super.onTouchEvent(event);
   }
   
   
}
