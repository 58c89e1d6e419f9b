/*
 * Draws a twelve-column range chart of percentage values between 80 and 100, one rounded vertical
 * bar per column from an item's minimum to its maximum, over five labelled grid lines. setData
 * stores the list and start date, onMeasure derives bar spacing and pixels per percentage point
 * from the view size, and onDraw reads those fields on each frame. Touch handling maps an x
 * position to a column index in selectedIndex. onDraw turns that index into a highlighted bar, a
 * marker line and a tooltip, and passes the tooltip's formatted month to the TouchListener. The
 * view also decides when its parent may take over the gesture, so a horizontal drag can move
 * across columns.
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

import java.lang.ref.WeakReference;
import java.util.List;

public class Spo2YearView extends View {
    /**
     * Raw list; onDraw casts each element to ColumnChartView.ValueBean and uses its getTime() as
     * the column index, so every element must be of that type.
     */
    private List data; // 当前数据
    private final Context context;
    private final String tag = "Spo2YearView";
    private Paint gridPaint,normalPaint,beginPaint,endPaint,textPaint;
    /**
     * Vertical pixels per percentage point, (viewHeight - chartTop - bottomMargin) / (maxValue -
     * minValue); e.g. 900 px tall with chartTop 261 px and bottomMargin 60 px gives 579 / 20 =
     * 28.95.
     */
    private float pixelsPerUnit;
    private float viewHeight, viewWidth;
    private int maxValue = 100;
    private int minValue = 80;
    /**
     * Column currently highlighted, or -1 for none; onDraw compares it against each item's time
     * value.
     */
    private int selectedIndex = -1;
    private int normalColor,beginColor,endColor,textColor,lineColor,thumbColor,thumbBgColor,thumbTextColor;
    private float chartTop;
    private int columnCount = 12;
    private float barWidth;
    private float barGap;
    /**
     * True while a finger is down on a column this view keeps; updateParentIntercept reads it to
     * choose whether to block the parent.
     */
    private boolean touching;
    /**
     * Set once updateParentIntercept commits a selection; on ACTION_MOVE it decides whether
     * leaving the pressed column moves the selection or hands the gesture back to the parent.
     */
    private boolean dragging;
    /**
     * Column under the last ACTION_DOWN, or the last column reached while dragging.
     */
    private int downIndex;
    private float tooltipHeight, bottomMargin,tooltipWidth;
    private Paint thumbPaint;
    private Paint thumbTextPaint;
    private TouchListener listener;

    private Runnable invalidateTask;

    /**
     * Calls updateParentIntercept through a WeakReference, so running it after the view has been
     * collected does nothing.
     */
    private static class WeakViewRunnable implements Runnable {
        private final WeakReference viewRef;

        WeakViewRunnable(Spo2YearView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            Spo2YearView view = (Spo2YearView)this.viewRef.get();
            if (view != null) {
                view.updateParentIntercept();
            }
        }
    }
    /**
     * While touching, commits downIndex as the selection, marks the gesture as a drag, keeps the
     * parent from intercepting and redraws; otherwise it only releases the parent.
     */
    private void updateParentIntercept() {
        if(touching){
            dragging=true;
            selectedIndex=downIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        }else{
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }
    /**
     * Invalidates only when a selection existed, so clearing an empty selection causes no redraw.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }
    /**
     * Receives the formatted month string of the selected item each time onDraw paints it.
     */
    public interface TouchListener{
        void onTouch(String timeStr);
    }


    private int dayCount = 500;
    /**
     * Base date passed with an item's time to DateUtils.formatTime to build the tooltip text;
     * setData replaces it.
     */
    private String startDate = "2023-06-20";

    public Spo2YearView(Context context) {
        super(context);
        this.context = context;
        initFromAttributes(context, null); // 使用 null AttributeSet 初始化
    }

    public Spo2YearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFromAttributes(context, attrs); // 使用提供的 AttributeSet 初始化
    }

    public Spo2YearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initFromAttributes(context, attrs); // 使用提供的 AttributeSet 初始化
    }

    /**
     * Reads colors from the StepTouchView styleable, each with a resource color as fallback, then
     * converts fixed dp sizes to pixels and builds the paints. The bar paints use barWidth as
     * stroke width with round caps, so each bar is a thick line whose ends reach barWidth/2 past
     * its end points; onDraw insets bars by that half width to keep the caps inside the plot.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
        normalColor = a.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
        beginColor = a.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
        endColor = a.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        textColor = a.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
        lineColor = a.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
        thumbColor = a.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        thumbBgColor = a.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        thumbTextColor = a.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        // The TypedArray is recycled only after all colors are read and must not be used after
        // this.
        a.recycle();
        chartTop= AppUtils.dipToPixels((float) 87);//上边距
        tooltipHeight = AppUtils.dipToPixels(57);//提示高度
        bottomMargin = AppUtils.dipToPixels(20);//底部间距
        barWidth = AppUtils.dipToPixels(10);//柱宽
        normalPaint = new Paint();
        normalPaint.setStrokeWidth(barWidth);
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);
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
        textPaint.setTextSize(AppUtils.spToPx(context, (float) 10.6));
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(lineColor);
        gridPaint.setTextSize(AppUtils.spToPx(context, (float) 10.6));
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(thumbBgColor);
        thumbPaint.setStrokeWidth(AppUtils.dipToPixels(1));
        tooltipWidth = AppUtils.dipToPixels(120);//提示宽度
        thumbTextPaint = new Paint();
        thumbTextPaint.setAntiAlias(true);
        thumbTextPaint.setColor(thumbColor);
        thumbTextPaint.setTextSize(AppUtils.spToPx(context, (float) 11.5));

        invalidateTask = new WeakViewRunnable(this);
    }

    /**
     * Replacing the data also clears any selection. pixelsPerUnit is recomputed only once the view
     * has a height. Before the first measure viewWidth is also 0, so the gap computed here holds
     * only until onMeasure sets it from the real width.
     */
    public void setData( List data,String date) {
        this.data = data;
        this.startDate=date;
        selectedIndex=-1;
        if(viewHeight!=0){
            pixelsPerUnit = (viewHeight - chartTop-bottomMargin) / (maxValue-minValue);
        }
        columnCount =12;//柱数量
        barWidth=AppUtils.dipToPixels(10);//柱宽
        // Divides by one fewer than the column count, matching the gap onMeasure computes.
        barGap=(viewWidth-columnCount*barWidth)/(columnCount-1);//柱子间距
        if(normalPaint!=null)normalPaint.setStrokeWidth(barWidth);//默认柱
        if(beginPaint!=null)beginPaint.setStrokeWidth(barWidth);//开始柱
        if(endPaint!=null)endPaint.setStrokeWidth(barWidth);//结束柱
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // X轴标签
        for (int i = 0; i < columnCount; i++) {
            // Draws a full-height track at each column center x = i*barGap + barWidth*(i+0.5) with
            // the normal paint, so empty columns still show, and data bars are drawn over it
            // later. With 1080 px width, 30 px bars and a 65.45 px gap, column 0 centers at 15 and
            // column 11 at 1065. Labels run from 1 to 12.
            canvas.drawLine(i*barGap+barWidth*(i+0.5f), chartTop+barWidth/2, i*barGap+barWidth*(i+0.5f), viewHeight - bottomMargin-barWidth/2, normalPaint);
            String label = "" + (i + 1);
            canvas.drawText(label,(float)i*barGap+barWidth*(0.5f+i) - textPaint.measureText(label)/2, viewHeight - bottomMargin + AppUtils.dipToPixels(14), textPaint);
        }

        // Five grid lines split the plot into quarters from chartTop down to the baseline, each
        // labelled right-aligned just above it; with the defaults the labels read 100%, 95%, 90%,
        // 85% and 80%.
        canvas.drawLine(0, chartTop, viewWidth, chartTop, gridPaint);
        canvas.drawText(maxValue+"%", viewWidth - textPaint.measureText(maxValue+"%"), chartTop - AppUtils.dipToPixels(4), textPaint);
        int value3 = (int) (minValue+0.75f * (maxValue-minValue));
        canvas.drawLine(0, chartTop+ (0.25f * (maxValue-minValue)) * pixelsPerUnit, viewWidth, chartTop + (0.25f * (maxValue-minValue)) * pixelsPerUnit, gridPaint);
        canvas.drawText(value3+"%", viewWidth - textPaint.measureText(value3+"%"), chartTop + (0.25f * (maxValue-minValue)) * pixelsPerUnit - AppUtils.dipToPixels(4), textPaint);
        int value2 = (int) (minValue+0.5f * (maxValue-minValue));
        canvas.drawLine(0, chartTop + (0.5f * (maxValue-minValue)) * pixelsPerUnit, viewWidth, chartTop + (0.5f * (maxValue-minValue)) * pixelsPerUnit, gridPaint);
        canvas.drawText(value2+"%", viewWidth - textPaint.measureText(value2+"%"), chartTop + (0.5f * (maxValue-minValue)) * pixelsPerUnit - AppUtils.dipToPixels(4), textPaint);
        int value1 = (int) (minValue+0.25f * (maxValue-minValue));
        canvas.drawLine(0, chartTop + (0.75f * (maxValue-minValue)) * pixelsPerUnit, viewWidth, chartTop + (0.75f * (maxValue-minValue)) * pixelsPerUnit, gridPaint);
        canvas.drawText(value1+"%", viewWidth - textPaint.measureText(value1+"%"), chartTop + (0.75f * (maxValue-minValue)) * pixelsPerUnit - AppUtils.dipToPixels(4), textPaint);
        canvas.drawLine(0, viewHeight - bottomMargin, viewWidth, viewHeight - bottomMargin, gridPaint);
        canvas.drawText(minValue+"%", viewWidth - textPaint.measureText(minValue+"%"), viewHeight - bottomMargin - AppUtils.dipToPixels(4), textPaint);

        if (data != null&&data.size()>0) {

            // At most columnCount items are drawn; extra list entries are ignored.
            int items=data.size()>columnCount?columnCount:data.size();
            for(int i=0;i<items;i++){
                ColumnChartView.ValueBean item = (ColumnChartView.ValueBean) data.get(i);
                int time = item.getTime();
                int topValue = item.getMax();
                int bottomValue = item.getMin();
                // 检查是否 topValue 为 0，如果是，则跳过这一点
                if (topValue > 0) {
                    // Values map downward from chartTop: at 28.95 px per point with chartTop 261,
                    // a maximum of 98 gives topY = 2*28.95 + 261 = 318.9 and a minimum of 92 gives
                    // bottomY = 492.6. Items whose maximum is 0 or less are skipped.
                    float topY = (maxValue - topValue) * pixelsPerUnit + chartTop;
                    float bottomY = (maxValue - bottomValue) * pixelsPerUnit +chartTop;

                    // 防止柱子顶部被裁剪
                    topY = topY < chartTop + barWidth/2 ? chartTop + barWidth/2 : topY;
                    // Clamps the bottom by half the bar width so the round cap stays above the
                    // baseline, mirroring the top clamp.
                    bottomY = bottomY > viewHeight - bottomMargin - barWidth/2 ? viewHeight - bottomMargin - barWidth/2 : bottomY;
                    // 确保柱子框不会倒置
                    topY = topY > bottomY ? bottomY - AppUtils.dipToPixels(1) : topY;
                    // An item counts as selected when its time value equals selectedIndex, so both
                    // the bar's x position and the selection come from time, not from the list
                    // position.
                    if(time==selectedIndex)//选中
                    {
                        // thumbPaint is shared: it is set to beginColor for the marker line here
                        // and switched to thumbBgColor before the tooltip box, so this order
                        // produces both colors.
                        thumbPaint.setColor(beginColor);
                        //竖条
                        canvas.drawLine(selectedIndex*barGap+barWidth*(selectedIndex+0.5f), 0, selectedIndex*barGap+barWidth*(selectedIndex+0.5f), viewHeight - bottomMargin-AppUtils.dipToPixels(1), thumbPaint);
                        //提示
                        float thumbX=(selectedIndex+0.5f)*barWidth +selectedIndex*barGap-tooltipWidth/2;
                        // Centers the tooltip on the column, then clamps it to the view edges;
                        // e.g. a 360 px tooltip over column 0 at x 15 would start at -165, so it
                        // is pinned to 0.
                        if(thumbX<0)thumbX=0;
                        else if(thumbX>viewWidth-tooltipWidth)thumbX=viewWidth-tooltipWidth;

                        thumbPaint.setColor(thumbBgColor);
                        RectF backgroundRect = new RectF(thumbX, 0, thumbX + tooltipWidth, tooltipHeight);
                        float radius=AppUtils.dipToPixels((float) 6.7);
                        canvas.drawRoundRect(backgroundRect, radius, radius, thumbPaint);
                        thumbTextPaint.setColor(thumbColor);
                        // thumbTextPaint's size and color are set anew for each tooltip line on
                        // every draw, the range at 20 sp and the date at 12 sp.
                        thumbTextPaint.setTextSize(AppUtils.spToPx(context, 20));
                        canvas.drawText(item.getMin()+"%-"+item.getMax()+"%", AppUtils.dipToPixels(16) + thumbX, AppUtils.dipToPixels(28), thumbTextPaint);
                        thumbTextPaint.setTextSize(AppUtils.spToPx(context, 12));
                        thumbTextPaint.setColor(thumbTextColor);
                        String s=DateUtils.formatTime(item.getTime(), startDate, "yyyy-MM");

                        canvas.drawText(s, AppUtils.dipToPixels(14) + thumbX, AppUtils.dipToPixels(43), thumbTextPaint);
                        // The listener is called from onDraw, so it fires on every redraw while a
                        // column stays selected, not only when the selection changes.
                        if(listener!=null)listener.onTouch(s);

                        // The selected bar uses endPaint and all other bars beginPaint;
                        // normalPaint draws only the background tracks.
                        canvas.drawLine((float)time*barGap+barWidth*(0.5f+time), topY, (float)time * barGap + barWidth * (0.5f + time), bottomY, endPaint);
                    }else{
                        canvas.drawLine((float)time*barGap+barWidth*(0.5f+time), topY, (float)time * barGap + barWidth * (0.5f + time), bottomY, beginPaint);
                    }

                }

            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the measure mode, so the parent must give this view
        // definite dimensions.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);

        // 计算每个点占用的空间，包括间距
        barGap =  (viewWidth -  barWidth * columnCount) / (columnCount - 1);//间隔
        // barGap spreads the leftover width over columnCount-1 gaps, so the first bar meets the
        // left edge and the last bar the right edge; pixelsPerUnit scales the 20-point range to
        // the plot height.
        pixelsPerUnit = (viewHeight - chartTop -  bottomMargin) / (maxValue-minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 处理触摸事件以更新选中的列
        switch (event.getAction()) {
            // On down, the parent is blocked and the column is found as x / (barWidth + barGap)
            // after clamping x to the view; e.g. 1080 / 95.45 gives 11, so the last column is
            // reachable. If that column differs from the current selection it is selected at once
            // and dragging starts; pressing the column already selected leaves dragging false.
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                dragging = false;
                float x = event.getX();
                if (x < 0) {
                    x = 0;
                } else if (x > viewWidth) {
                    x = viewWidth;
                }
                downIndex = (int)( x / (barWidth+ barGap));
                if (selectedIndex != downIndex) {
                    selectedIndex = downIndex;
                    updateParentIntercept();
                }
                return true;
            // On move, staying on the pressed or selected column keeps the gesture. Reaching
            // another column moves the selection when dragging; otherwise the selection is cleared
            // and the parent may take over the gesture.
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                if (x < 0) {
                    x = 0;
                } else if (x > viewWidth) {
                    x = viewWidth;
                }
                int index = (int) (x / (barWidth + barGap));
                // 如果触摸位置离开了按下的那一列且不是当前选中的列
                if (index != downIndex && index != selectedIndex) {
                    if (dragging) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        touching = true;
                        selectedIndex=index;
                        downIndex = index; // 更新当前的索引为新的目标索引
                        invalidate();
                        return true;
                    }else{
                        getParent().requestDisallowInterceptTouchEvent(false);
                        touching=false;
                        clearSelection();;
                        return super.onTouchEvent(event);
                    }
                }else{
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    return true;
                }
            // Other actions, including up and cancel, release the parent; the selection stays
            // shown after the finger lifts.
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.onTouchEvent(event);
        }

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the callbacks.
     */
    public void setListener(TouchListener listener) {
        this.listener = listener;
    }
}
