/*
 * Draws a 48-slot day chart in which each slot is a vertical bar spanning a min–max percentage
 * between 80% and 100%, above time labels and over quarter grid lines. A touched slot is
 * highlighted with a box showing its value and half-hour range. onMeasure turns the view size into
 * the slot gap and the pixels-per-percent scale; setData stores the list and recomputes them.
 * onDraw places each bar by its slot time. onTouchEvent maps a finger x to a slot, stores it in
 * selectedIndex and requests a redraw.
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

import java.lang.ref.WeakReference;
import java.util.List;

public class Spo2TouchView extends View {
   private final String tag = "Spo2TouchView";
   private Paint normalPaint;
   private Paint beginPaint;
   private Paint endPaint;
   private Paint labelPaint;
   private Paint gridPaint;

   private Paint highlightPaint;
   private Paint avgPaint;
   private List data;
   private int maxPercent = 100;
   private int minPercent = 80;
   private float viewWidth;
   private float viewHeight;
   private int normalColor;
   private int beginColor;
   private int endColor;
   private int labelColor;
   private int lineColor;


   private int thumbBgColor;
   private int avgTextColor;
   private int rangeTextColor;


   private float barStrokeWidth;
   /**
    * Slot index 0..47 of the highlighted bar, compared with each bean's time in onDraw; -1 means
    * nothing is selected.
    */
   private int selectedIndex = -1;
   /**
    * Pixels per percentage point between the 100% line at chartTop and the 80% baseline at
    * viewHeight - bottomInset.
    */
   private float percentScale;
   private float chartTop;
   private float avgBoxTop;
   private float avgBoxHeight;
   private float bottomInset;
   private float avgBoxWidth;
   private int pointCount = 48;
   private int highlightIndex = -1;
   private float barGap;

   private boolean touching;
   private boolean longPressed;
   private int longPressDelay = 500;
   /**
    * Slot under the most recent down, or under the move that last changed the selection;
    * startLongPress selects it.
    */
   private int downIndex;
   private final Context context;


   public static interface SelectionListener {
   }


   public Spo2TouchView(Context context) {
      super(context);
      this.context = context;
      init(context, null);
   }

   public Spo2TouchView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      init(context, attrs);
   }

   public Spo2TouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      init(context, attrs);
   }

   /**
    * Colors come from the view's XML attributes, falling back to the library color resources, and
    * the TypedArray is recycled once read. Bars are thick lines with round caps, so their ends
    * reach half a stroke past the endpoints; onDraw's clamps allow for this.
    */
   private void init(Context context, AttributeSet attrs) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
      normalColor = ta.getColor(R.styleable.StepTouchView_touch_color_normal,getResources().getColor(R.color.cl_step_normal));
      beginColor = ta.getColor(R.styleable.StepTouchView_touch_color_begin,getResources().getColor(R.color.cl_step_begin));
      endColor = ta.getColor(R.styleable.StepTouchView_touch_color_end,getResources().getColor(R.color.cl_step_end));
      labelColor = ta.getColor(R.styleable.StepTouchView_touch_color_text,getResources().getColor(R.color.cl_step_text2));
      lineColor = ta.getColor(R.styleable.StepTouchView_touch_color_line,getResources().getColor(R.color.cl_bp_line));
      avgTextColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb,getResources().getColor(R.color.cl_step_text));
      thumbBgColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_bg,getResources().getColor(R.color.cl_step_thumb_bg));
      rangeTextColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_text,getResources().getColor(R.color.cl_step_text2));
      ta.recycle();
      chartTop = AppUtils.dipToPixels(87f);
      avgBoxHeight = AppUtils.dipToPixels(57f);
      bottomInset = AppUtils.dipToPixels(20f);
      barStrokeWidth = AppUtils.dipToPixels(5f);
      normalPaint = new Paint();
      normalPaint.setStrokeWidth(barStrokeWidth);
      normalPaint.setColor(normalColor);
      normalPaint.setAntiAlias(true);
      normalPaint.setStrokeCap(Paint.Cap.ROUND);
      beginPaint = new Paint();
      beginPaint.setStrokeWidth(barStrokeWidth);
      beginPaint.setAntiAlias(true);
      beginPaint.setStrokeCap(Paint.Cap.ROUND);
      beginPaint.setColor(beginColor);
      endPaint = new Paint();
      endPaint.setStrokeWidth(barStrokeWidth);
      endPaint.setAntiAlias(true);
      endPaint.setStrokeCap(Paint.Cap.ROUND);
      endPaint.setColor(endColor);
      labelPaint = new Paint();
      labelPaint.setAntiAlias(true);
      labelPaint.setColor(labelColor);
      labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

      gridPaint = new Paint();
      gridPaint.setAntiAlias(true);
      gridPaint.setColor(lineColor);
      gridPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

      highlightPaint = new Paint();
      highlightPaint.setAntiAlias(true);
      highlightPaint.setColor(thumbBgColor);
      highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1f));
      avgBoxWidth = AppUtils.dipToPixels(120f);
      avgPaint = new Paint();
      avgPaint.setAntiAlias(true);
      avgPaint.setColor(avgTextColor);
      avgPaint.setTextSize(AppUtils.spToPx(context, 11.5f));

      longPressTask = new LongPressTask(this);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);


      // Labels the 48 half-hour slots: slot 0 is left-aligned at x = 0 and slot 47 ends at the
      // last slot's left edge. Every twelfth slot is centered on its slot and labelled i / 2
      // hours, so 12, 24 and 36 give 06:00, 12:00 and 18:00.
      for (int i = 0; i < 48; ++i) {
         String text;
         if (i == 0) {
            text = "00:00";
            canvas.drawText(text, (float) i * barStrokeWidth , this.viewHeight - this.bottomInset + AppUtils.dipToPixels(14f), this.labelPaint);
         } else if (i == 47) {
            text = "24:00";
            canvas.drawText(text, i * barStrokeWidth+i * barGap - labelPaint.measureText(text), this.viewHeight - this.bottomInset + AppUtils.dipToPixels(14f), this.labelPaint);
         } else if (i % 12 == 0) {
            int text1 = i / 2;
            String text2;
            if (text1 < 10) {
               text2 = "0" + text1 + ":00";
            } else {
               text2 = text1 + ":00";
            }

            canvas.drawText(text2, i * barStrokeWidth + i * barGap - this.labelPaint.measureText(text2) / 2f, this.viewHeight - this.bottomInset + AppUtils.dipToPixels(14f), this.labelPaint);
         }
      }

      canvas.drawLine(0f, this.chartTop, this.viewWidth, this.chartTop, this.gridPaint);
      canvas.drawText(this.maxPercent + "%", this.viewWidth - this.labelPaint.measureText(this.maxPercent + "%"), this.chartTop - AppUtils.dipToPixels(4f), this.labelPaint);
      // Grid lines sit at quarter steps down from 100%: with 80..100 the labels read 95%, 90% and
      // 85%, each line at chartTop plus the fraction of the 20-point span times percentScale.
      int tempValue = (int) (minPercent + (maxPercent - minPercent) * 0.75);
      canvas.drawLine(0f, this.chartTop + (maxPercent - minPercent) * 0.25f * percentScale, this.viewWidth, this.chartTop + (maxPercent - minPercent) * 0.25f * percentScale, this.gridPaint);
      canvas.drawText(tempValue + "%", this.viewWidth - this.labelPaint.measureText(tempValue + "%"), this.chartTop + (maxPercent - minPercent) * 0.25f * percentScale - AppUtils.dipToPixels(4f), this.labelPaint);
      tempValue = (int) (minPercent + (maxPercent - minPercent) * 0.5);
      canvas.drawLine(0f, this.chartTop + (maxPercent - minPercent) * 0.5f * percentScale, this.viewWidth, this.chartTop + (maxPercent - minPercent) * 0.5f * percentScale, this.gridPaint);
      canvas.drawText(tempValue + "%", this.viewWidth - this.labelPaint.measureText(tempValue + "%"), this.chartTop + (maxPercent - minPercent) * 0.5f * percentScale - AppUtils.dipToPixels(4f), this.labelPaint);
      tempValue = (int) (minPercent + (maxPercent - minPercent) * 0.25);
      canvas.drawLine(0f, this.chartTop + (maxPercent - minPercent) * 0.75f * percentScale, this.viewWidth, this.chartTop + (maxPercent - minPercent) * 0.75f * percentScale, this.gridPaint);
      canvas.drawText(tempValue + "%", this.viewWidth - this.labelPaint.measureText(tempValue + "%"), this.chartTop + (maxPercent - minPercent) * 0.75f * percentScale - AppUtils.dipToPixels(4f), this.labelPaint);
      canvas.drawLine(0f, this.viewHeight - this.bottomInset, this.viewWidth, this.viewHeight - this.bottomInset, this.gridPaint);
      canvas.drawText(minPercent + "%", this.viewWidth - this.labelPaint.measureText(minPercent + "%"), this.viewHeight - this.bottomInset - AppUtils.dipToPixels(4f), this.labelPaint);
      if (this.data != null && this.data.size() > 0) {
         // Draws at most pointCount beans; x comes from each bean's time, not from its position in
         // the list.
         int count = this.data.size() <= this.pointCount ? this.data.size() : this.pointCount;

         for (int i = 0; i < count; ++i) {
            // Every list element must be a ColumnChartView.ValueBean, or this cast throws.
            ColumnChartView.ValueBean bean = (ColumnChartView.ValueBean) this.data.get(i);
            int time = bean.getTime();
            int max = bean.getMax();
            int min = bean.getMin();



            // Gives a single-value reading at least one percentage point of height, so it still
            // draws as a visible bar.
            if (max == min) {
               min = max - 1;
            }
            // y grows downward from chartTop: with a 200 px plot, percentScale is 10, so 97% lands
            // at chartTop + 30 and 90% at chartTop + 100. Readings with max <= 0 draw nothing.
            if (max> 0) {
               float maxY = this.chartTop + (float) (maxPercent - max) * this.percentScale;
               float minY = this.chartTop + (float) (maxPercent - min) * this.percentScale;
               if (maxY < this.chartTop + this.barStrokeWidth / 2f){
                  maxY = this.chartTop + this.barStrokeWidth / 2f;
               }
               if (minY > this.viewHeight - this.bottomInset - this.barStrokeWidth / 2f){
                  minY = this.viewHeight - this.bottomInset - this.barStrokeWidth / 2f;
               }
               // If clamping pushed the top below the bottom, the top is moved 1 dp above the
               // bottom so the line keeps its direction.
               if (maxY > minY){
                  maxY = minY - AppUtils.dipToPixels(1f);
               }
                     // The selected slot draws a full-height marker line in beginColor first.
                     // Changing highlightPaint to thumbBgColor afterwards lets the box painted
                     // next cover the top of that line.
                     if (time ==selectedIndex){
                        highlightIndex = i;
                        highlightPaint.setColor(beginColor);
                        canvas.drawLine((float) selectedIndex * barStrokeWidth+(float) selectedIndex * barGap + barStrokeWidth / 2f, 0f, (float) selectedIndex * barStrokeWidth+(float) selectedIndex * barGap + barStrokeWidth / 2f, viewHeight - this.bottomInset - AppUtils.dipToPixels(1f), highlightPaint);
                           // Centers the box on the bar, then shifts it so it stays inside the
                           // view at either edge.
                           float startX = selectedIndex * barStrokeWidth + selectedIndex * barGap + barStrokeWidth / 2f - avgBoxWidth / 2f;
                           if (startX < 0f) {
                              startX = 0f;
                           } else if (startX > viewWidth - avgBoxWidth) {
                              startX = viewWidth - avgBoxWidth;
                           }
                           highlightPaint.setColor(thumbBgColor);
                           RectF rectF = new RectF(startX, 0, startX + avgBoxWidth, avgBoxHeight);
                           float cornerRadius = AppUtils.dipToPixels(6.7f);
                           canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, highlightPaint);


                           //avg
                           avgPaint.setColor(avgTextColor);
                           // avgPaint's size is set here on each draw (12, 20, then 12 sp),
                           // replacing the 11.5 sp from init; the value starts 2 dp after the
                           // label's measured width.
                           avgPaint.setTextSize(AppUtils.spToPx(context,12f));
                           String avgText = context.getString(R.string.string_avg)+"";
                           canvas.drawText(avgText,startX+AppUtils.dipToPixels(16f),AppUtils.dipToPixels(28f),avgPaint);
                           float width = avgPaint.measureText(avgText);

                           avgPaint.setTextSize(AppUtils.spToPx(context,20f));

                           canvas.drawText(bean.getData()+"%",startX+width+AppUtils.dipToPixels(18f),AppUtils.dipToPixels(28f),avgPaint);


                           avgPaint.setTextSize(AppUtils.spToPx(context,12f));
                           avgPaint.setColor(rangeTextColor);
                           // Slot time times 30 gives minutes: slot 3 reads 01:30-02:00, and slot
                           // 47 ends at 24:00.
                           canvas.drawText(formatTime(bean.getTime()*30)+"-"+formatTime((bean.getTime()+1)*30),startX+AppUtils.dipToPixels(14f),AppUtils.dipToPixels(43f),avgPaint);

                        canvas.drawLine((float) time * barStrokeWidth + (float) time * barGap + barStrokeWidth / 2f, maxY, (float) time * barStrokeWidth + (float) time * barGap + barStrokeWidth / 2f, minY, endPaint);
                     }else {
                        canvas.drawLine((float) time * barStrokeWidth + (float) time * barGap + barStrokeWidth / 2f, maxY, (float) time * barStrokeWidth + (float) time * barGap + barStrokeWidth / 2f, minY, beginPaint);
                     }
            }

         }
      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The size is taken from the specs whatever their mode, so the parent must supply exact
      // dimensions.
      this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
     this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
      this.setMeasuredDimension((int) this.viewWidth, (int) this.viewHeight);

      // Spreads the bars across the full width, slot i starting at i * (stroke + gap) and the last
      // bar ending at viewWidth. With a 1000 px width and a 15 px stroke: gap = (1000 - 720) / 47
      // ≈ 5.96 and pitch ≈ 20.96.
      this.barGap = (this.viewWidth - (float) this.pointCount * this.barStrokeWidth) / (float) (this.pointCount - 1);
      this.percentScale = (this.viewHeight - this.chartTop - this.bottomInset) / (float) (maxPercent - minPercent);
   }



   public void setListener(SelectionListener selectionListener) {
   }

   @Override
   public boolean performClick() {
      return super.performClick();
   }

   // Holds the view weakly and runs its long-press handling if it is still alive.
   private static class LongPressTask implements Runnable {
      private final WeakReference ref;

      LongPressTask(Spo2TouchView v) {
         ref = new WeakReference(v);
      }

      @Override
      public void run() {
         Spo2TouchView v = (Spo2TouchView) ref.get();
         if (v != null) {
            v.startLongPress();
         }
      }
   }

   private Runnable longPressTask;
   /**
    * Runs while the finger is still down: it marks the gesture as a long press so later moves drag
    * the selection, and it keeps the parent from taking the gesture. Otherwise it lets the parent
    * intercept again.
    */
   private void startLongPress() {
      if (touching) {
         longPressed = true;
         selectedIndex = downIndex;
         getParent().requestDisallowInterceptTouchEvent(true);
         invalidate();
      } else {
         getParent().requestDisallowInterceptTouchEvent(false);
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Claims the gesture from the parent at once. A down on a slot other than the selected one
      // selects it immediately through startLongPress, because touching is already true.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         getParent().requestDisallowInterceptTouchEvent(true);
         touching = true;
         float x = event.getX();
         if (x < 0) x = 0; else if (x > viewWidth) x = viewWidth;
         // With the pitch above, x = 500 maps to slot 23; x clamped to viewWidth maps to slot 47
         // as long as the width exceeds 48 strokes.
         int idx = (int) (x / (barStrokeWidth + barGap));
         downIndex = idx;
         // A down on the slot already selected leaves longPressed false, as the previous up
         // cleared it. A later move onto another slot then clears the selection and releases the
         // gesture.
         if (selectedIndex != idx) {
            selectedIndex = idx;
            startLongPress();
         }
         return true;
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
         float x = event.getX();
         if (x < 0) x = 0; else if (x > viewWidth) x = viewWidth;
         int idx = (int) (x / (barStrokeWidth + barGap));
         // Moves within the down slot or the selected slot keep the gesture; leaving both either
         // drags the selection along (long press) or gives the gesture back to the parent.
         if (idx != downIndex && idx != selectedIndex) {
            if (longPressed) {
               getParent().requestDisallowInterceptTouchEvent(true);
               touching = true;
               selectedIndex = idx;
               downIndex = idx;
               invalidate();
               return true;
            } else {
               getParent().requestDisallowInterceptTouchEvent(false);
               touching = false;
               clearSelection();
               return super.onTouchEvent(event);
            }
         } else {
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;
            return true;
         }
      } else {
         // Up, cancel and any other action release the parent and end the long press; the
         // selection stays drawn until the next touch or setData.
         getParent().requestDisallowInterceptTouchEvent(false);
         longPressed = false;
         return super.onTouchEvent(event);
      }
   }

   /**
    * Redraws only when a selection existed, so repeated clears cost nothing.
    */
   private void clearSelection() {
      if (selectedIndex != -1) {
         selectedIndex = -1;
         invalidate();
      }
   }

   /**
    * Takes minutes and returns zero-padded hours:minutes, e.g. 90 → "01:30".
    */
   private String formatTime(int time) {
      int m = time / 60;
      int s = time % 60;
      return (m > 9 ? m + ":" : "0" + m + ":")+(s > 9 ? s +"" : "0" + s +"");
   }

   /**
    * 设置数据
    */
   public void setData(List<ColumnChartView.ValueBean> data) {
      this.data = data;
      // New data drops any selection, since slot indices may refer to different readings.
      this.selectedIndex = -1;
      // Before the first measure viewHeight is 0, so the scale is left for onMeasure to compute.
      if (this.viewHeight != 0) {
         this.percentScale = (this.viewHeight - this.chartTop - this.bottomInset) / (float) (maxPercent - minPercent);
      }


         this.pointCount = 48;


      this.barStrokeWidth = AppUtils.dipToPixels(5f);
      // Divides by pointCount - 1, matching the gap onMeasure computes.
      this.barGap = (this.viewWidth - (float) this.pointCount * this.barStrokeWidth) / (float) (this.pointCount - 1);
      // The paints may not exist yet if this runs before init completes, hence the null checks.
      if (normalPaint != null) normalPaint.setStrokeWidth(barStrokeWidth);
      if (beginPaint != null) beginPaint.setStrokeWidth(barStrokeWidth);
      if (endPaint != null) endPaint.setStrokeWidth(barStrokeWidth);
      invalidate();
   }
}
